/*
 * Hands transaction status flags from any caller to at most one registered listener of each kind,
 * through one shared instance. Until a listener is set, the matching notify call does nothing.
 * Each set call replaces the earlier listener instead of adding a second one.
 */
package com.zentator.bigpospro.interfaces.refreshmodel

class RefreshTransactionModel private constructor() {

    companion object {
        private var mInstance: RefreshTransactionModel? = null
        /**
         * Creates the instance on the first call and returns that same object on every later call.
         */
        fun getInstance(): RefreshTransactionModel {
            if (mInstance == null) {
                mInstance =
                    RefreshTransactionModel()
            }
            return mInstance!!
        }
    }

    private var mListener: OnTransactionListener? = null
    private var mCancelListener: OnTransactionCancelListener? = null

    interface OnTransactionListener {
        fun onTransactionDataReceived(status: Boolean)
    }

    interface OnTransactionCancelListener {
        fun onTransactionCancelReceived(status: Boolean)
    }

    fun setListener(listener: OnTransactionListener) {
        mListener = listener
    }

    fun setCancelListener(listener: OnTransactionCancelListener) {
        mCancelListener = listener
    }

    fun notifyStateChange(status: Boolean) {
        if (mListener != null) mListener!!.onTransactionDataReceived(status)
    }

    fun  notifyCancelStateChange(status: Boolean) {
        if (mCancelListener != null) mCancelListener!!.onTransactionCancelReceived(status)
    }

}
