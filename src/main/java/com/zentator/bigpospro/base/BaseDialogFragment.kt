package com.zentator.bigpospro.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import androidx.fragment.app.DialogFragment

/**
 * Parent of the app's dialog fragments. The host BaseActivity is kept from onAttach (or from
 * setContext) and is read under the names the subclasses use.
 */
open class BaseDialogFragment : DialogFragment() {
    var LOAD_API = 0
    var receiver: BroadcastReceiver? = null
    var filter = IntentFilter()
    lateinit var baseActivity: BaseActivity

    val context_: BaseActivity get() = baseActivity
    val progressContext: BaseActivity get() = baseActivity
    val mContext: BaseActivity get() = baseActivity

    // Set before super.onAttach(context), which calls the subclasses' onAttach(activity)
    override fun onAttach(context: Context) {
        (context as? BaseActivity)?.let { setContext(it) }
        super.onAttach(context)
    }

    fun setContext(activity: BaseActivity) {
        baseActivity = activity
    }

    // The subclasses use context as their host activity, which is set from onAttach on.
    override fun getContext(): BaseActivity = baseActivity
}
