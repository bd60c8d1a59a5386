/*
 * Forwards a permission result, given as the IsApprove string, together with the request data, the
 * selected cart item, the cart lines and the cart totals, to one OnPermissionListener on a shared
 * instance.
 */
package com.zentator.bigpospro.interfaces.refreshmodel

class RefreshPermissionModel private constructor() {
    private var mListener: OnPermissionListener? = null

    fun setPermissionListener(listener: OnPermissionListener) {
        mListener = listener
    }

     /**
      * Every argument is required and reaches the listener unchanged; with no listener registered
      * nothing happens.
      */
     fun notifyStateChange(data:HashMap<String,Any>,
                           IsApprove:String,
                           selectedcartitem:HashMap<String,Any>,
                           cartdata:ArrayList<HashMap<String,Any>>,
                           carttotaldetail: HashMap<String,Any>
    ){
        mListener?.onDataReceived(data,IsApprove,selectedcartitem,cartdata,carttotaldetail)
    }

    companion object {
        private var mInstance: RefreshPermissionModel? = null

        /**
         * This companion has no JvmName and no getInstance function, so Java callers reach the
         * instance through Companion.getInstance().
         */
        val instance: RefreshPermissionModel
            get() {
                if (mInstance == null) {
                    mInstance = RefreshPermissionModel()
                }
                return mInstance!!
            }
    }

    interface OnPermissionListener {
        fun onDataReceived(data:HashMap<String,Any>,isApprove:String,
                           selectedcartitem:HashMap<String,Any>,
                           cartdata:ArrayList<HashMap<String,Any>>,
                           carttotaldetail: HashMap<String,Any>)
    }
}
