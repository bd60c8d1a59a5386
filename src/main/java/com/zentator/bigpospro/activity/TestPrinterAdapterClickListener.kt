/*
 * Copies the tapped saved printer's ip, type and settings into three Ref holders. These act as out
 * values for whoever built the listener. checkString gets "0" as the ip default and an empty
 * string for the other two.
 */
package com.zentator.bigpospro.activity

import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.interfaces.OnClickRefresh
import kotlin.jvm.internal.Ref

internal class TestPrinterAdapterClickListener(
    private val printerIP: Ref.ObjectRef<String>,
    private val activity: PrinterListActivity,
    private val printerType: Ref.ObjectRef<String>,
    private val starPrinterSettings: Ref.ObjectRef<String>
) : OnClickRefresh {
    /**
     * Only position is read, and both string arguments are ignored. Each tap overwrites all three
     * Refs.
     */
    override fun onValuesReceive(position: Int, stringType: String, d: String) {
        printerIP.element = checkString(
            this@TestPrinterAdapterClickListener,
            activity.addedPrinterList[position]["ip"],
            "0"
        )
        printerType.element = checkString(
            this@TestPrinterAdapterClickListener,
            activity.addedPrinterList[position]["type"],
            ""
        )
        starPrinterSettings.element = checkString(
            this@TestPrinterAdapterClickListener,
            activity.addedPrinterList[position]["settings"],
            ""
        )
    }
}
