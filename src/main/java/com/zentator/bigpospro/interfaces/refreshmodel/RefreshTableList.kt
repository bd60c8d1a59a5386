/*
 * Delivers a table data map and a tag to the single listener set on the shared RefreshTableList
 * instance.
 */
package com.zentator.bigpospro.interfaces.refreshmodel

class RefreshTableList private constructor() {
    private var mListener: OnDataRefresh? = null
    var state: Boolean = false

    /**
     * The listener must be non-null, so registering replaces any previous one and this method
     * cannot clear it.
     */
    fun setListener(listener: OnDataRefresh) {
        mListener = listener
    }

    /**
     * With the defaults, a bare call sends an empty map and an empty tag.
     */
    fun notifyCartData(
        tableData: HashMap<String, Any> = hashMapOf(),
        tag:String = ""
    ){
        mListener?.onDataReceived(tableData,tag)
    }

    companion object {
        private var mInstance: RefreshTableList? = null

        @get:JvmName("instance")
        val instance: RefreshTableList
            get() {
                if (mInstance == null) {
                    mInstance = RefreshTableList()
                }
                return mInstance!!
            }

        fun getInstance() = instance
    }

    interface OnDataRefresh {
        fun onDataReceived(tableData: HashMap<String, Any>, tag:String)
    }
}
