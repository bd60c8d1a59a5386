package com.zentator.bigpospro.helpers.refund

import android.app.Activity
import android.widget.LinearLayout
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.shiftreport.ShiftTestSupport
import com.zentator.bigpospro.helpers.transactions.Transactions
import com.zentator.bigpospro.database.DBHelper
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

// Job 45: one item of a paid bill refunded in cash, as RefundDictionaryListener hands it to the
// payment dialog's createReturnInvoice
@RunWith(RobolectricTestRunner::class)
class OneItemRefundTest {
    @Test
    fun oneItemRefundMakesAReturnInvoiceAndLowersTheShiftCash() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        ShiftTestSupport.setupTerminal(activity)
        val shiftId = ShiftTestSupport.openShift("100")
        ShiftTestSupport.cashSale(activity, 45001, 25.0)
        val view = LinearLayout(activity)

        val invoice = Transactions.getData(view, activity, hashMapOf("pageNumber" to 0, "searchTxt" to "45001"))["TranData"]
            .checkArrayList().single()
        val line = invoice["orderDetail"].checkArrayList().single()
        line["isSelected"] = true
        line["return_qty"] = "1"
        val dataDic = hashMapOf<String, Any>(
            "tableDetailArr" to arrayListOf(line),
            "invoiceDetail" to invoice,
            "loginID" to "1",
            "terminalID" to "1",
            "localID" to "R45001",
            "footerArr" to arrayListOf(
                hashMapOf("title" to StringFile.SUBTOTAL_txt, "value" to "25.00"),
                hashMapOf("title" to StringFile.REFUND_AMOUNT_txt, "value" to "25.00")
            )
        )
        val payment = arrayListOf(hashMapOf<String, Any>("id" to "1", "title" to "Cash", "type" to "Cash", "value" to "25.00"))
        var status = false
        RefundTransactions.createReturnInvoice(view, activity, payment, dataDic, object : RefreshWithDictionary {
            override fun onValuesReceive(type: String, dataDic: HashMap<String, Any?>) {
                status = dataDic["status"].checkBoolean()
            }
        })
        assertTrue(status)

        val refund = DBHelper.getInstance(activity)
            .selectQry("select * from mst_invoice where other_invoice_id = 45001 and invoice_status = 1").single()
        assertEquals(25.0, refund["grand_total"].anyDouble(), 0.001)
        assertEquals("R45001", refund["localID"].checkString())

        val report = ShiftTestSupport.report(shiftId)
        assertEquals(25.0, ShiftTestSupport.summary(report)["Refunds"].anyDouble(), 0.001)
        assertEquals(25.0, ShiftTestSupport.cashDrawer(report)["Cash Refunds"].anyDouble(), 0.001)
        assertEquals(100.0, ShiftTestSupport.expectedCash(report), 0.001)
    }
}
