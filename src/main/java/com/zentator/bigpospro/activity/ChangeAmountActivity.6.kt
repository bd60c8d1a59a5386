package com.zentator.bigpospro.activity

import android.content.DialogInterface
import android.view.KeyEvent
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.adapter.CartProductAdapter
import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.base.BaseActivity
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.getCartID
import com.zentator.bigpospro.helpers.config.checkRetail
import com.zentator.bigpospro.helpers.config.isTAAddCartSetting
import com.zentator.bigpospro.helpers.config.surchargeSelection
import com.zentator.bigpospro.helpers.config.redeemAmtPopup
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.isFollowMotherPrinter
import com.zentator.bigpospro.helpers.config.getProduct
import com.zentator.bigpospro.helpers.config.setSafeOnClickListener
import com.zentator.bigpospro.helpers.config.ReceiptExtension
import com.zentator.bigpospro.helpers.invoice.NewReceiptAutoPrint
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.zentator.bigpospro.interfaces.refreshmodel.PermissionGranted
import com.zentator.bigpospro.iot.helpers.GetSportDataBy
import com.zentator.bigpospro.printerconfig.star.receipts.StarPrintBillReceipts
import com.imin.library.SystemPropManager

class ChangeAmountActivity : BaseActivity(), PermissionGranted.OnDataRefresh {

    var cartProductAdapter: CartProductAdapter? = null
    var isSplit = false
    private var cartList = ArrayList<HashMap<String, Any?>>()
    var cartDetail = HashMap<String, Any?>()
    private var customerDetail = HashMap<String, Any?>()
    private var settingData = HashMap<String, Any?>()
    var context: ChangeAmountActivity = this@ChangeAmountActivity
    private var receiptPrintDic = HashMap<String, Any?>()
    private var email = ""
    private var contactNo = ""
    private val tempArry = ArrayList<HashMap<String, Any?>>()

    companion object {
        // Companion values are shared by every instance of this activity, not held per screen.
        var isPaymentStart = false
        var serverID = ""
    }

    fun setDisableView() {
        findViewById<ImageView>(R.id.imgCustInfo).isEnabled = false
        findViewById<LinearLayout>(R.id.llDiscount).isEnabled = false
        findViewById<RecyclerView>(R.id.rcvCartList).isEnabled = false
        findViewById<ImageView>(R.id.imgAddSelectCustomer).isEnabled = false
        findViewById<LinearLayout>(R.id.llCustomerAddOnly).isEnabled = false
        findViewById<LinearLayout>(R.id.llRedeemedAmount).isEnabled = false
        findViewById<LinearLayout>(R.id.llTakeAwayCharge).isEnabled = false
        findViewById<LinearLayout>(R.id.llServiceChange).isEnabled = false
        findViewById<LinearLayout>(R.id.llTagNumber).isEnabled = false
        findViewById<LinearLayout>(R.id.llStaffName).isEnabled = false
        findViewById<LinearLayout>(R.id.llOrderVoucher).isEnabled = false
        findViewById<LinearLayout>(R.id.llSurcharge).isEnabled = false
        findViewById<ImageView>(R.id.ivPromotionSelection).isEnabled = false
        findViewById<LinearLayout>(R.id.llPromotion).isEnabled = false

        // Besides the header controls, the adapter's rows are locked so cart lines can no longer
        // be edited.
        cartProductAdapter?.lockAllRows()
    }

    private val barcode: StringBuffer = StringBuffer()

    // Collects scanner input key by key and looks up the product when Enter arrives.
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // While a split is in progress or tempArry holds entries, keys are not buffered as barcode
        // input and go straight to the default dispatch.
        if (isSplit || tempArry.size > 0) {
            return super.dispatchKeyEvent(event)
        }
        if (event?.action == KeyEvent.ACTION_DOWN) {
            val c = event.unicodeChar.toChar()
            // Keys with no character, such as modifiers, report a unicodeChar of 0 and are
            // skipped. Enter itself adds a newline, which the trim before the lookup removes.
            if (c.code != 0) {
                barcode.append(c)
            }
        }
        if (event?.action == KeyEvent.ACTION_DOWN && event?.keyCode == KeyEvent.KEYCODE_ENTER) {
            var isTakeAway = false
            // Take-away is only considered outside retail mode; in retail the product is always
            // added with isTakeAway false.
            if (!checkRetail(settingData)) {
                isTakeAway = isTAAddCartSetting(this)
            }

            // IMINSCANNER is set on every Enter. It becomes "true" only on a D1w model with
            // IMINWEIGHT "true", so the weighing branch in the callback depends on this scan.
            if (SystemPropManager.getModel().contains("D1w")) {
                if (Preferences.getPreference(
                        App.context,
                        Consts.IMINWEIGHT
                    ) == "true"
                ) {
                    Preferences.setPreference(App.context, Consts.IMINSCANNER, "true")
                } else {
                    Preferences.setPreference(App.context, Consts.IMINSCANNER, "false")
                }
            } else {
                Preferences.setPreference(App.context, Consts.IMINSCANNER, "false")
            }
            getProduct(this, barcode.toString().trim(), findViewById<LinearLayout>(R.id.llChangeAmtMain), customerDetail, cartList, isTakeAway, object : RefreshWithDictionary {
                override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                    // A "tableLock" result rebuilds the cart from an empty map and list instead of
                    // adding the scanned product.
                    if (tag == "tableLock") {
                        setCartData(HashMap(), ArrayList(), true, mainScreenTag = "tableLock")
                    } else {
                        if (SystemPropManager.getModel().contains("D1w")) {
                            if ((Preferences.getPreference(
                                    App.context,
                                    Consts.IMINWEIGHT
                                ) == "true") && (Preferences.getPreference(
                                    App.context,
                                    Consts.IMINSCANNER
                                ) == "true")
                                && dataDic["arrSearch"].checkArrayList()[0]["pricing_type"] == "1"
                            ) {
                                openProductDetailDialog(
                                    0, dataDic["arrSearch"].checkArrayList()[0],
                                    false
                                )
                                // Resetting the flag stops a later result from reopening the
                                // detail dialog unless a new scan sets it again.
                                Preferences.setPreference(App.context, Consts.IMINSCANNER, "false")
                            }
                        }
                        // The cart is refreshed with the lookup result even after the detail
                        // dialog has been opened.
                        setCartData(
                            dataDic["cartDic"].checkHashMap(),
                            dataDic["CartDetail"].checkArrayList(),
                            true,
                            dataDic["table_orderData"].checkArrayList(),
                            "AddProduct"
                        )
                    }
                }
            })
            // The buffer is cleared right after the lookup starts, whatever the result, so the
            // next scan begins empty. The lookup keeps its own copy of the string.
            barcode.delete(0, barcode.length)
        }
        // Scanner keys are still passed on to the default dispatch after buffering.
        return super.dispatchKeyEvent(event)
    }

    private fun handleCommonClick() {
        findViewById<ImageView>(R.id.ivPromotionSelection).setOnClickListener {
            popupPromotionSelection()
        }

        findViewById<LinearLayout>(R.id.llPromotion).setOnClickListener {
            popupPromotionSelection(true)
        }

        findViewById<ImageView>(R.id.ivClosearrowright).setOnClickListener {
            val posOpenTableData = GetSportDataBy(this, getCartID(this))
            // A cart with open table data is unlocked through the API instead of closing the
            // screen directly.
            if(posOpenTableData.size>0){
                apiCallForUnlockCart(posOpenTableData)
            }else{
                finish()
            }
        }

        findViewById<TextView>(R.id.tvNewSale).setOnClickListener {
            finish()
        }

        findViewById<LinearLayout>(R.id.llServiceChange).setOnClickListener {
            enableDisableServiceOrTakeAwayCharge()
        }

        findViewById<LinearLayout>(R.id.llTakeAwayCharge).setOnClickListener {
            enableDisableServiceOrTakeAwayCharge(true)
        }

        findViewById<LinearLayout>(R.id.llOrderVoucher).setOnClickListener {
            openVoucherPopup()
        }
        findViewById<LinearLayout>(R.id.llOnlineReceipt).setOnClickListener {
            // email and contactNo are fields, so with no customer they keep the values from the
            // previous click.
            if (customerDetail.isNotEmpty()) {
                email = customerDetail["email"].checkString()
                contactNo = customerDetail["contact_no"].checkString()
            }
            var country = ""
            if (!customerDetail.isNullOrEmpty()) {
                country = customerDetail.get("country").checkString()
            }

            if (contactNo.isNotEmpty()) {
                if (country.isNotEmpty()) {
                    // The dial code goes in front of the stored number. "MY" adds only "+6", so a
                    // number stored as 0123456789 becomes +60123456789. Countries not listed keep
                    // the number unchanged.
                    when (country) {
                        "SG" -> {
                            contactNo = "+65$contactNo"
                        }
                        "MY" -> {
                            contactNo = "+6$contactNo"
                        }
                        "VN" -> {
                            contactNo = "+84$contactNo"
                        }
                        "AU" -> {
                            contactNo = "+61$contactNo"
                        }
                        "TH" -> {
                            contactNo = "+66$contactNo"
                        }
                        "LK" -> {
                            contactNo = "+94$contactNo"
                        }
                    }
                } else {
                    // With no country, only "+" is added in front.
                    contactNo = "+$contactNo"
                }
            }

            val bitmap = StarPrintBillReceipts.receiptView(context, receiptPrintDic["receiptData"].checkHashMap())

            // If no receipt bitmap can be built, no PDF is made and nothing is sent.
            bitmap?.let {
                val pdfPath = ReceiptExtension().createPdf(it, this)
                apiCallForOnlineReceipt(email, contactNo, pdfPath)
            }
        }


        findViewById<LinearLayout>(R.id.llPrintReceipt).setOnClickListener {
            val followMotherPrinter = isFollowMotherPrinter(this)
            // A child device prints itself only when it does not follow the mother printer.
            receiptPrintDic["isChildIpadPrint"] = !followMotherPrinter
            val newReceiptAutoPrint = NewReceiptAutoPrint
            newReceiptAutoPrint.setOnResult { }
            newReceiptAutoPrint.CheckReciptPrinter(context, receiptPrintDic)
        }

        findViewById<LinearLayout>(R.id.llRedeemedAmount).setOnClickListener {
            redeemAmtPopup(
                this,
                findViewById<LinearLayout>(R.id.llChangeAmtMain),
                cartDetail,
                customerDetail,
                settingData, supportFragmentManager
            ) { setCartData(it, cartList, true, null, "AddProduct") }
        }

        findViewById<LinearLayout>(R.id.llCustomerAddOnly).setOnClickListener {
            // This row only adds a customer; removing one goes through imgAddSelectCustomer.
            if (customerDetail.size == 0) {
                searchCustomerDialog()
            }
        }
        findViewById<ImageView>(R.id.imgAddSelectCustomer).setOnClickListener {
            if (customerDetail.size == 0) {
                searchCustomerDialog()
            } else {
                CommonUtils.showMessageOKCancel(
                    this,
                    StringFile.remove_customer_in_order_msg_txt,
                    StringFile.remove_txt,
                    StringFile.cancel_txt,
                    true,
                    "customer"
                ) { _, results ->
                    if (results == DialogInterface.BUTTON_POSITIVE) {
                        // A fresh empty map replaces the customer rather than clearing the old
                        // one, and the cart is recalculated with the flag set to false.
                        val selectedCustomer = HashMap<String, Any?>()
                        customerDetail = selectedCustomer
                        setCartData(
                            cartDetail,
                            cartList,
                            false,
                            tableData = null,
                            mainScreenTag = "AddProduct"
                        )
                    }
                }
            }
        }
        findViewById<ImageView>(R.id.imgCustInfo).setOnClickListener {
            editCustomerDialog(true)
        }

        findViewById<LinearLayout>(R.id.llDiscount).setSafeOnClickListener { DiscountDialog(true, 0) }
        findViewById<LinearLayout>(R.id.llTagNumber).setOnClickListener {
            tagNumberDialog()
        }
        findViewById<LinearLayout>(R.id.llStaffName).setOnClickListener {
            selectStaffName()
        }
        // The new cart detail returned by the surcharge dialog is applied to the current cartList.
        findViewById<LinearLayout>(R.id.llSurcharge).setSafeOnClickListener {
            surchargeSelection(this, supportFragmentManager, cartDetail) { setCartData(it, cartList, true, null, "AddProduct") }
        }
    }
}
