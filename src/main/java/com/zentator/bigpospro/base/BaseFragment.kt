package com.zentator.bigpospro.base

import android.content.Context
import androidx.fragment.app.Fragment

/**
 * Parent of the app's plain fragments. The host BaseActivity is kept from onAttach (or from
 * setContext).
 */
open class BaseFragment : Fragment() {
    lateinit var baseActivity: BaseActivity

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context as? BaseActivity)?.let { setContext(it) }
    }

    fun setContext(activity: BaseActivity) {
        baseActivity = activity
    }

    // The subclasses use context as their host activity, which is set from onAttach on.
    override fun getContext(): BaseActivity = baseActivity
}
