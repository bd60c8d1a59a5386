/*
 * Sends edited cart lines, cart totals and customer details to one OnEditListener held by a shared
 * instance created on first access.
 */
package com.zentator.bigpospro.interfaces.refreshmodel

class RefreshEditCartdataModel private constructor() {
    private var mListener: OnEditListener? = null

    /**
     * Accepts only a non-null listener, so once set the slot can be replaced through this method
     * but not emptied.
     */
    fun setEditListener(listener: OnEditListener) {
        mListener = listener
    }

    /**
     * All three arguments are required and reach the listener in the same order; before any
     * listener is registered the call is dropped.
     */
    fun notifyStateChange(cartdata:ArrayList<HashMap<String,Any?>>,
                          carttotaldetail: HashMap<String,Any?>,
                          CustomerDetail: HashMap<String,Any?>
    ){
        mListener?.onEditDataReceived(cartdata,carttotaldetail,CustomerDetail)
    }

    companion object {
        private var mInstance: RefreshEditCartdataModel? = null

        @get:JvmName("instance")
        val instance: RefreshEditCartdataModel
            get() {
                if (mInstance == null) {
                    mInstance = RefreshEditCartdataModel()
                }
                return mInstance!!
            }

        fun getInstance() = instance
    }

    interface OnEditListener {
        fun onEditDataReceived(cartdata:ArrayList<HashMap<String,Any?>>,carttotaldetail: HashMap<String,Any?>,customerDetail: HashMap<String,Any?>)
    }
}
