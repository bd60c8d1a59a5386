/*
 * Runs with a chosen tag entry. It writes tag_number into the shared reference, so the caller
 * holding latestTagNo sees it, copies it into mergeTables, and then starts the adapter's merge
 * with these tables.
 */
package com.zentator.bigpospro.adapter

import android.view.View
import com.zentator.bigpospro.helpers.config.checkString
import kotlin.jvm.internal.Ref

class TableLayoutAdapterCheckTagNumCallback(private val latestTagNo: Ref.ObjectRef<String>,
                                            private val mergeTables: HashMap<String, Any>,
                                            private val tableAdapter: TableLayoutAdapter,
                                            private val view: View) : Function1<HashMap<String, Any?>, Unit> {

    override fun invoke(it: HashMap<String, Any?>) {
        latestTagNo.element = checkString(it["tag_number"])
        mergeTables["tag_number"] = latestTagNo.element
        tableAdapter.mergetable(view, tableAdapter.context, mergeTables)
    }

}
