/*
 * Passes a waiter map and a tag from a caller to the listener registered on the shared
 * RefreshAddWaiterList. Nothing is queued, so a notification sent while no listener is set is
 * dropped.
 */
package com.zentator.bigpospro.interfaces.refreshmodel

/**
 * Single shared instance with one listener slot; the listener can be replaced, or cleared with null.
 */
class RefreshAddWaiterList private constructor() {
    private var mListener: OnDataRefresh? = null
    var state: Boolean = false

    fun setListener(listener: OnDataRefresh?) {
        mListener = listener
    }

    /**
     * Both arguments have defaults, so a bare call delivers a new empty map and an empty tag.
     */
    fun notifyCartData(
        waiterList: HashMap<String, Any> = hashMapOf(),
        tag:String = ""
    ){
        mListener?.onDataReceived(waiterList,tag)
    }

    companion object {
        private var mInstance: RefreshAddWaiterList? = null

        @get:JvmName("instance")
        val instance: RefreshAddWaiterList
            get() {
                if (mInstance == null) {
                    mInstance = RefreshAddWaiterList()
                }
                return mInstance!!
            }

        fun getInstance() = instance
    }

    interface OnDataRefresh {
        fun onDataReceived(waiterList: HashMap<String, Any>, tag:String)
    }
}
