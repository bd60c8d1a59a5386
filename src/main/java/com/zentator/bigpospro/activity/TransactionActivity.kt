package com.zentator.bigpospro.activity

import android.os.Bundle
import android.view.View
import com.zentator.bigpospro.R
import com.zentator.bigpospro.adapter.TransactionAdapter
import com.zentator.bigpospro.adapter.TransactionItemAdapter
import com.zentator.bigpospro.adapter.TransactionRefundItemAdapter
import com.zentator.bigpospro.base.BaseActivity
import com.zentator.bigpospro.fragment.invoice.InvoiceReceiptFragment
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.ReceiptExtension
import com.zentator.bigpospro.helpers.config.InvoiceMaster
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.setSafeOnClickListener
import com.zentator.bigpospro.interfaces.refreshmodel.PermissionGranted
import com.zentator.bigpospro.interfaces.refreshmodel.RefreshTransactionModel
import com.zentator.bigpospro.printerconfig.star.receipts.StarPrintBillReceipts
import kotlinx.android.synthetic.main.activity_transaction.*

class TransactionActivity : BaseActivity(), PermissionGranted.OnDataRefresh{

    var transactionAdapter : TransactionAdapter? = null
    var canceltrans = false
    var isLoading = false
    var isLastPage= false
    var pageno=0


    var isRefundEnable = false

    var isFullRefund = false
    var isRMFullRefund = false


    var temptransactionlist = ArrayList<HashMap<String,Any>>()
    var orderdetaillist = ArrayList<HashMap<String,Any>>()
    var orderdetailRefundlist = ArrayList<HashMap<String,Any>>()

    var tableArr = ArrayList<HashMap<String,Any>>()

    var footertableArr = ArrayList<HashMap<String,Any>>()
    val itemDic = ArrayList<HashMap<String,Any>>()
    var tempArr = ArrayList<HashMap<String,Any>>()


    var invoiceDetails = HashMap<String,Any>()
    var settingData = HashMap<String,Any>()
    var surchargeSettingData = HashMap<String,Any>()
    var Dic = HashMap<String,Any>()

    var search = ""

    var transactionRefundItemAdapter: TransactionRefundItemAdapter? = null
    var userId = ""
    var transactionItemAdapter: TransactionItemAdapter? = null
    var deliveryType = "0"

    var receiptData = HashMap<String,Any>()
    var currentViewOrderIndex = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_transaction)
        StringFile.openTableSelection = true
        PermissionGranted.getInstance().setListener(this)
        init()
        handleClickListener()
        setFont()
    }


    private fun handleClickListener(){
        ivClosearrowright.setOnClickListener {
            finish()
        }

        llRefund.setOnClickListener {


            // Scanning and searching are locked while a refund is being picked, so the viewed
            // order cannot change mid-refund.
            ivQrcode.isEnabled = false
            edSearchinvoice.isEnabled = false
            RefundItem()

        }

        ivQrcode.setOnClickListener {
            openCameraFragment()
        }

        llCancel.setOnClickListener {
            isRefundEnable = false
            itemDic.clear()
            ivQrcode.isEnabled = true
            edSearchinvoice.isEnabled = true
            llNextCancel.visibility = View.GONE
            llRefundCancel.visibility = View.VISIBLE
            RefreshTransactionModel.getInstance().notifyCancelStateChange(true)
            vBottom.visibility = View.VISIBLE
            llPaymenttype.visibility = View.VISIBLE
            llChangeAmount.visibility = View.GONE
            // Redraws the viewed order, dropping any refund selections cleared from itemDic above.
            setData(currentViewOrderIndex)
        }

        llCanceltrans.setOnClickListener {
            canceltrans = true
            cancelItem()
        }

        llNext.setOnClickListener {
            nextButActions()
        }

        ivInvoicereceipt.setSafeOnClickListener {


            val temp = HashMap<String, Any>()
            // The viewed order is copied into a new map so the dialog gets its own top-level map;
            // currentViewOrderIndex must be a valid index into temptransactionlist.
            temp.putAll(temptransactionlist[currentViewOrderIndex].checkHashMap())

            // Any exception while creating or showing the dialog is swallowed, leaving the tap
            // with no effect.
            try {
                val fragment = InvoiceReceiptFragment(preview = false, temp)
                fragment.show(supportFragmentManager, "dialog")
            }
            catch (e:Exception){

            }

        }

        ivOnlineReceipt.setOnClickListener {

            val customerDic = invoiceDetails["CustDic"].checkHashMap()

            var email = ""
            var contact = ""
            var countryCode = ""
            // With no customer map, email, contact and country stay empty, so no dial code is
            // added and empty values are sent.
            if (customerDic.count() != 0) {
                email = customerDic["email"].checkString()
                contact = customerDic["contact_no"].checkString()
                countryCode = customerDic["country"].checkString()
            }

            // Prefix the customer's number with the dial code of their country
            if (contact.length > 0) {
                // Country codes not listed here leave the number unchanged; with no country at all
                // the number only gets a leading plus.
                if (countryCode.length > 0) {
                    when(countryCode){
                        "AU" -> { contact = "+61$contact" }
                        "LK" -> { contact = "+94$contact" }
                        "MY" -> { contact = "+6$contact" }
                        "SG" -> { contact = "+65$contact" }
                        "TH" -> { contact = "+66$contact" }
                        "VN" -> { contact = "+84$contact" }
                    }
                } else {
                    contact = "+$contact"
                }
            }

            val temp = HashMap<String, Any>()
            temp.putAll(temptransactionlist[currentViewOrderIndex].checkHashMap())
            val invoiceMaster = InvoiceMaster(llTransactionMain, this)
            invoiceMaster.setOnResult { receiptData = it.checkHashMap() }
            invoiceMaster.getInvoiceReceipt(temp)
            // Builds the receipt from receiptData as last stored by the setOnResult callback
            // above, so it only reflects this invoice if that callback has already run.
            val bitmap = StarPrintBillReceipts.receiptView(this,receiptData.checkHashMap())
            // A null bitmap skips both the PDF and the online receipt call, so the tap has no
            // visible effect.
            if(bitmap != null) {
                val path = ReceiptExtension().createPdf(bitmap,this)
                apiCallForOnlineReceipt(email,contact,path)
            }
        }

    }

}
