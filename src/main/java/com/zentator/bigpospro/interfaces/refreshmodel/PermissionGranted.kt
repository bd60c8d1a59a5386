/*
 * Relays a tag, an id and image strings from whichever code calls notifyWithTag to one registered
 * OnDataRefresh listener, through one shared instance created on first access.
 */
package com.zentator.bigpospro.interfaces.refreshmodel

class PermissionGranted private constructor() {
    private var mListener: OnDataRefresh? = null
    var state: Boolean = false

    fun setListener(listener: OnDataRefresh?) {
        mListener = listener
    }

    /**
     * Forwards the four strings unchanged, and does nothing when no listener is set; imgPrimary
     * becomes an empty string when the caller omits it.
     */
    fun notifyWithTag(tag:String,id:String,imgUrl:String,imgPrimary:String = ""){
        mListener?.onDataReceived(tag,id,imgUrl,imgPrimary)
    }

    companion object {
        private var mInstance: PermissionGranted? = null

        /**
         * The JvmName lets Java see this getter as instance(), so it does not clash with the
         * getInstance function below on the JVM.
         */
        @get:JvmName("instance")
        val instance: PermissionGranted
            get() {
                if (mInstance == null) {
                    mInstance = PermissionGranted()
                }
                return mInstance!!
            }

        fun getInstance() = instance
    }

    interface OnDataRefresh {
        fun onDataReceived(tag: String,id:String,imgUrl:String,imgPrimary:String)
    }
}
