/*
 * Pushes a table data map to a single OnTableListener kept on a lazily built shared instance.
 */
package com.zentator.bigpospro.interfaces.refreshmodel

class RefreshTableLayoutModel private constructor() {
    private var mListener: OnTableListener? = null

    /**
     * Passing null clears the listener, and notifyStateChange calls made after that are dropped.
     */
    fun setListener(listener: OnTableListener?) {
        mListener = listener
    }

     fun notifyStateChange(tabledata:HashMap<String,Any>
    ){
        mListener?.onTableDataReceived(tabledata)
    }

    companion object {
        private var mInstance: RefreshTableLayoutModel? = null

        @get:JvmName("instance")
        val instance: RefreshTableLayoutModel
            get() {
                // The instance is built on the first read and the same object is returned
                // afterwards, so all callers share one listener slot.
                if (mInstance == null) {
                    mInstance = RefreshTableLayoutModel()
                }
                return mInstance!!
            }

        fun getInstance() = instance
    }

    interface OnTableListener {
        fun onTableDataReceived(tabledata:HashMap<String,Any>)
    }
}
