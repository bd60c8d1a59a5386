package com.zentator.bigpospro.util.stickyHeaderRecycleview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView that keeps section headers on top: an adapter that is a KmStickyListener gets a
 * KmHeaderItemDecoration when it is set, in place of the previous adapter's one.
 */
class KmRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private var headerItemDecoration: KmHeaderItemDecoration? = null

    override fun setAdapter(adapter: Adapter<*>?) {
        super.setAdapter(adapter)
        headerItemDecoration?.let { removeItemDecoration(it) }
        headerItemDecoration = null
        if (adapter is KmStickyListener) {
            headerItemDecoration = KmHeaderItemDecoration(adapter).also { addItemDecoration(it) }
        }
    }
}
