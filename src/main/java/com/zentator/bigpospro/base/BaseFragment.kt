package com.zentator.bigpospro.base

import android.content.Context
import androidx.fragment.app.Fragment

/**
 * Parent of the app's plain fragments. The host BaseActivity is kept from onAttach (or from
 * setContext).
 */
open class BaseFragment : Fragment() {
    lateinit var context_2: BaseActivity

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context as? BaseActivity)?.let { setContext(it) }
    }

    fun setContext(activity: BaseActivity) {
        context_2 = activity
    }

    // The subclasses use context as their host activity, which is set from onAttach on.
    override fun getContext(): BaseActivity = context_2
}
