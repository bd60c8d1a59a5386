package com.zentator.bigpospro.activity

import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.config.checkString
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * A LAN printer found by the search gets its tags in the allocation dialog; Done saves it in the
 * printers table and it shows in the screen's list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PrinterListActivityTest {

    @Test
    fun lanPrinterWithReceiptTagIsSavedAndListed() {
        App.application = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(PrinterListActivity::class.java).setup().get()
        val listedBefore = activity.addedPrinterList.size

        activity.openAllocatePrinterListDialog(hashMapOf("ip" to "127.0.0.1", "name" to "Front counter", "isFor" to "LAN"))
        val dialog = ShadowDialog.getLatestDialog()
        val tags = dialog.findViewById<RecyclerView>(R.id.rcvPrinterTypeList)
        tags.measure(0, 0)
        tags.layout(0, 0, 600, 1000)
        // The switch ignores a tap within a second of the last one (and of the clock's start).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val receiptRow = tags.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Receipt Printer", receiptRow.findViewById<TextView>(R.id.tvPrinterFor).text.toString())
        receiptRow.findViewById<SwitchCompat>(R.id.switchOnOf).performClick()
        dialog.findViewById<TextView>(R.id.tvDone).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val rows = SqliteManager.getSelectResult("select * from printers where name = 'Front counter'")
        assertEquals(1, rows.size)
        assertEquals("127.0.0.1", rows[0]["ip"].checkString())
        assertEquals("Receipt Printer", rows[0]["tag"].checkString())
        assertEquals(Consts.LANTYPE_ESC_POS, rows[0]["type"].checkString())
        assertEquals(listedBefore + 1, activity.addedPrinterList.size)
        assertEquals("127.0.0.1", activity.addedPrinterList.last()["ip"].checkString())
    }
}
