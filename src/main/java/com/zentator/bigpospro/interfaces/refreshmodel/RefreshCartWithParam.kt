/*
 * Hands a cart map plus isFor and tag strings to one optional OnRefreshCartData listener held by a
 * lazily created shared instance.
 */
package com.zentator.bigpospro.interfaces.refreshmodel

class RefreshCartWithParam private constructor() {
    private var mListener: OnRefreshCartData? = null

    fun setListener(listener: OnRefreshCartData?) {
        mListener = listener
    }

     /**
      * cartData is required, while isFor and tag default to empty strings; with no listener set
      * the call has no effect.
      */
     fun notifyCartData(
        cartData: HashMap<String, Any>,
        isFor:String = "",
        tag:String = ""
    ){
        mListener?.onCartDataReceived(cartData,isFor,tag)

    }

    companion object {
        private var mInstance: RefreshCartWithParam? = null

        @get:JvmName("instance")
        val instance: RefreshCartWithParam
            get() {
                if (mInstance == null) {
                    mInstance = RefreshCartWithParam()
                }
                return mInstance!!
            }

        fun getInstance() = instance
    }

    interface OnRefreshCartData {
        fun onCartDataReceived(cartData: HashMap<String, Any>, isFor: String, tag:String)
    }
}
