/*
 * Attaches a sticky-header adapter to KmRecyclerView twice and then removes it, checking that
 * exactly one KmHeaderItemDecoration is present while such an adapter is set and none after.
 */
package com.zentator.bigpospro.util.stickyHeaderRecycleview

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class KmRecyclerViewTest {

    /**
     * An empty adapter that also implements KmStickyListener, with position 0 as the only header;
     * having no items, it is just enough to make the list install its decoration.
     */
    private class StickyAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), KmStickyListener {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(View(parent.context)) {}
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
        override fun getItemCount() = 0
        override fun getHeaderPositionForItem(itemPosition: Int) = 0
        override fun getHeaderLayout(headerPosition: Int?): Int? = null
        override fun bindHeaderData(header: View?, headerPosition: Int) {}
        override fun isHeader(itemPosition: Int) = itemPosition == 0
    }

    @Test
    fun aStickyAdapterGetsOneHeaderDecorationThatGoesWithIt() {
        val list = KmRecyclerView(RuntimeEnvironment.getApplication())
        list.adapter = StickyAdapter()
        // A second sticky adapter must replace the first one's decoration, not add another.
        list.adapter = StickyAdapter()
        assertEquals(1, list.itemDecorationCount)
        assertTrue(list.getItemDecorationAt(0) is KmHeaderItemDecoration)

        // Clearing the adapter must remove the decoration as well.
        list.adapter = null
        assertEquals(0, list.itemDecorationCount)
    }
}
