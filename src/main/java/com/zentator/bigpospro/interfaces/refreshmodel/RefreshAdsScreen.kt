/*
 * Carries cart totals, customer details, cart lines, a mode string, a tag and an optional Context
 * and Bitmap from a caller to the single listener on the shared RefreshAdsScreen instance. The
 * maps and list reach the listener as the same references the caller passed.
 */
package com.zentator.bigpospro.interfaces.refreshmodel

import android.content.Context
import android.graphics.Bitmap

class RefreshAdsScreen private constructor() {
    private var mListener: OnDataRefresh? = null
    var state: Boolean = false

    /**
     * Takes only a non-null listener, so a later call replaces the earlier one and this method
     * cannot clear the slot.
     */
    fun setListener(listener: OnDataRefresh) {
        mListener = listener
    }

     /**
      * Only isFor has no default; every other argument falls back to an empty map or list, an
      * empty tag or null.
      */
     fun notifyCartData(
                        cartdetail:HashMap<String,Any?> = hashMapOf(),
                        CustomerDetail: HashMap<String,Any?> = hashMapOf(),
                        cartdata:ArrayList<HashMap<String,Any?>> = arrayListOf(),
                        isFor:String,
                        tag:String = "",
                        context:Context? = null,
                        bitmap: Bitmap? = null
    ){
        mListener?.onDataReceived(cartdetail,CustomerDetail,cartdata,isFor,tag,context,bitmap)

    }

    companion object {
        private var mInstance: RefreshAdsScreen? = null

        @get:JvmName("instance")
        val instance: RefreshAdsScreen
            get() {
                if (mInstance == null) {
                    mInstance = RefreshAdsScreen()
                }
                return mInstance!!
            }

        fun getInstance() = instance
    }

    interface OnDataRefresh {
        fun onDataReceived(cartdetail:HashMap<String,Any?>,customerDetail:HashMap<String,Any?>,cartdata:ArrayList<HashMap<String,Any?>>,
                           isFor:String, tag:String,context:Context? = null,image:Bitmap? = null)
    }
}
