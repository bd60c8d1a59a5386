/*
 * Keeps four independent listener slots on one shared instance. changeState routes table data,
 * table name, pax count and tag to a refresh listener or a main listener, and can ask a close
 * listener to close an activity. setValuesForDrawer forwards a menu string to a click listener.
 * Each slot is set or cleared with null through its own setter, and a notification reaches only
 * the listeners present when it is made.
 */
package com.zentator.bigpospro.interfaces.refreshmodel

class RefreshTablePaxModel private constructor() {
    private var mListener: OnCustomStateListener? = null
    private var mRefreshListener: OnRefreshStateListener? = null
    private var mListenerCloseActivity: OnCloseActivityListener? = null
    private var mOnclick: OnClickListener? = null
    /**
     * Takes the value passed to changeState, but only when a refresh or main listener is present
     * to be notified.
     */
    var state: Boolean = false

    fun setListener(listener: OnCustomStateListener?) {
        mListener = listener
    }

    fun setRefreshstateListener(listener:  OnRefreshStateListener?) {
        mRefreshListener = listener
    }

    fun setListenerClose(listener:  OnCloseActivityListener?) {
        mListenerCloseActivity = listener
    }

    fun setClickListener(listener:  OnClickListener?) {
        mOnclick = listener
    }

    fun setValuesForDrawer(menu:String){
        mOnclick?.onClick(menu)
    }

     /**
      * The three checks are separate ifs rather than else branches, so one call can fire several
      * listeners. With all listeners set and isClosePrev true, the close listener runs and then
      * the main listener gets the data. With isClosePrev false, the refresh listener and then the
      * main listener get it.
      */
     fun changeState(value: Boolean,
                     isClosePrev:Boolean,
                     data:HashMap<String,Any>,
                     tableName:String,
                     paxCounter:String,
                     tag:String){

         if (mListenerCloseActivity != null && isClosePrev) {
             // Calls the no-argument overload, which signals the close listener rather than the
             // data listener.
             this.notifyStateChange()
         }
         if (mRefreshListener != null && !isClosePrev) {
             this.state = value
             this.notifyRefreshStatechange(data,tableName,paxCounter,tag)
         }
         if (mListener != null) {
            this.state = value
                this.notifyStateChange(data,tableName,paxCounter,tag)
        }
    }

    private fun notifyStateChange(data:HashMap<String,Any>,
                                  tableName:String,
                                  paxCounter:String,
                                  tag:String){
        mListener?.onDataReceived(data,tableName,paxCounter,tag)
    }

    private fun notifyRefreshStatechange(data:HashMap<String,Any>,
                                         tableName:String,
                                         paxCounter:String,
                                         tag:String){
        mRefreshListener?.onDataReceived(data,tableName,paxCounter,tag)
    }

    private fun notifyStateChange(){
        mListenerCloseActivity?.onCloseActivity()
    }

    companion object {
        private var mInstance: RefreshTablePaxModel? = null

        @get:JvmName("instance")
        val instance: RefreshTablePaxModel
            get() {
                if (mInstance == null) {
                    mInstance = RefreshTablePaxModel()
                }
                return mInstance!!
            }

        fun getInstance() = instance
    }

    interface OnRefreshStateListener {
        fun onDataReceived(data: HashMap<String, Any>, tableName:String, paxCounter:String, tag:String)
    }

    interface OnCustomStateListener {
        fun onDataReceived(data: HashMap<String, Any>, tableName:String, paxCounter:String, tag:String)
    }

    interface OnClickListener {
        fun onClick(isFor:String)
    }

    interface OnCloseActivityListener {
        fun onCloseActivity()
    }
}
