/*
 * Runs the payment screen of a sale: it shows the cart handed over in Consts.datas with its footer
 * totals, still lets the cashier change lines, customer, discounts, charges, vouchers, staff and
 * tag number, and records payments until the order can be invoiced. Every cart change goes through
 * setupCartWithFullDetails and setCartData, which recompute paymentTotal, refresh both adapters
 * and, when given a screen tag, broadcast the cart through RefreshCartWithParam. Most payment
 * flows here end the same way: they fill tempDic, append it to tempArry and call generateInvoice.
 * generateInvoice either keeps a split payment open by storing the balance in splitedRestOfTotal,
 * or hands tempArry to InvoiceMaster, whose result switches the screen to the change panel and
 * locks editing. Request methods set LOAD_API before they go out, so a retry from setErrorUI
 * repeats the same request through callInterruptedApi.
 */
package com.zentator.bigpospro.activity

import android.app.Dialog
import android.os.Handler
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import com.zentator.bigpospro.adapter.CartProductAdapter
import com.zentator.bigpospro.adapter.PaymentTypeAdapter
import com.zentator.bigpospro.base.BaseActivity
import com.zentator.bigpospro.fragment.paymentprogress.ScannerFragment
import com.zentator.bigpospro.fragment.qr_code.QrCodeShowFragment
import com.zentator.bigpospro.helpers.config.InvoiceMaster
import com.zentator.bigpospro.helpers.config.PosBool
import com.zentator.bigpospro.interfaces.refreshmodel.PermissionGranted
import com.zentator.bigpospro.model.PrinterTags
import com.zentator.bigpospro.viewmodel.GBPayViewModel
import com.zentator.bigpospro.viewmodel.OGFRewardViewModel
import com.zentator.bigpospro.viewmodel.TillPaymentViewModel
import io.dalsatix.sdk.model.auth.Config
import java.util.ArrayList
import java.util.HashMap
import android.graphics.drawable.GradientDrawable
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.Colors
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.isBLayout
import com.zentator.bigpospro.global.setFonts
import kotlinx.android.synthetic.main.activity_change_amount.*
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.zentator.bigpospro.enums.OrderFromEnums
import com.zentator.bigpospro.helpers.config.isEnableTagNumberInTableMode
import com.zentator.bigpospro.helpers.config.isVietnamAC
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.intOrDecimalPoint
import com.zentator.bigpospro.helpers.config.RoundingWithComma
import com.zentator.bigpospro.helpers.config.Roundvalue2F
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.RoundingAny
import com.zentator.bigpospro.helpers.config.getProductTotalPoints
import com.zentator.bigpospro.helpers.config.isIminHaveQRShowOption
import com.zentator.bigpospro.helpers.config.secondScreenQRCode
import com.zentator.bigpospro.helpers.config.formatForRtl
import com.zentator.bigpospro.helpers.config.roundingWithSettings
import com.zentator.bigpospro.helpers.config.setupCustomerData
import com.zentator.bigpospro.helpers.config.setupTableDic
import com.zentator.bigpospro.helpers.config.taxTitleReceipt
import com.zentator.bigpospro.interfaces.refreshmodel.RefreshCartWithParam
import android.content.Intent
import android.widget.LinearLayout
import com.zentator.bigpospro.R
import com.zentator.bigpospro.fragment.loyalty.MultiVoucherPopupFragment
import com.zentator.bigpospro.fragment.payment.ProductAmountEnterFragment
import com.zentator.bigpospro.fragment.payment.SubPaymentDialogFragment
import com.zentator.bigpospro.fragment.qr_code.QrScannerFragment
import com.zentator.bigpospro.helpers.config.isSplitPaymentEnable
import com.zentator.bigpospro.helpers.config.openVoucherPopupExtension
import com.zentator.bigpospro.helpers.config.isValidGlideContext
import com.zentator.bigpospro.helpers.config.getRoudingValue
import com.zentator.bigpospro.http.fomoapi.paymentStatus
import com.zentator.bigpospro.http.fomoapi.FomoPayApi
import com.zentator.bigpospro.http.rmapi.RmPaymentApi
import com.zentator.bigpospro.interfaces.OnClickRefresh
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import java.util.LinkedHashMap
import android.content.DialogInterface
import android.os.Looper
import android.util.TypedValue
import com.zentator.bigpospro.global.AddCartData
import com.zentator.bigpospro.helpers.config.EmployeeActivityLog
import com.zentator.bigpospro.helpers.config.RoundingReturn2Digit
import com.zentator.bigpospro.helpers.config.roundingAnyDouble
import com.zentator.bigpospro.helpers.config.insertEmployeeLogs
import com.zentator.bigpospro.helpers.config.setLog
import com.zentator.bigpospro.helpers.config.getCurrency
import com.zentator.bigpospro.http.tillpaymentapi.checkTillPaymentdataAndUpdate
import android.view.KeyEvent
import androidx.recyclerview.widget.RecyclerView
import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.getCartID
import com.zentator.bigpospro.helpers.config.checkRetail
import com.zentator.bigpospro.helpers.config.isTAAddCartSetting
import com.zentator.bigpospro.helpers.config.surchargeSelection
import com.zentator.bigpospro.helpers.config.redeemAmtPopup
import com.zentator.bigpospro.helpers.config.isFollowMotherPrinter
import com.zentator.bigpospro.helpers.config.getProduct
import com.zentator.bigpospro.helpers.config.setSafeOnClickListener
import com.zentator.bigpospro.helpers.config.ReceiptExtension
import com.zentator.bigpospro.helpers.invoice.NewReceiptAutoPrint
import com.zentator.bigpospro.iot.helpers.GetSportDataBy
import com.zentator.bigpospro.printerconfig.star.receipts.StarPrintBillReceipts
import com.imin.library.SystemPropManager
import com.zentator.bigpospro.global.getLayoutType
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.helpers.config.ServiceCharge
import com.zentator.bigpospro.helpers.config.addEditItemDialog
import com.zentator.bigpospro.helpers.config.addRemoveCustomerToCartExtension
import com.zentator.bigpospro.helpers.config.customerDetailsViewExtension
import com.zentator.bigpospro.helpers.config.deleteItemOrCartExtenstion
import com.zentator.bigpospro.helpers.config.discountDialogExtension
import com.zentator.bigpospro.helpers.config.getCartFooterDic
import com.zentator.bigpospro.helpers.config.getCartProductsArr
import com.zentator.bigpospro.helpers.config.openStaffChangePopup
import com.zentator.bigpospro.helpers.config.searchCustomerDialogExtension
import com.zentator.bigpospro.http.RequestInterfaceSmartPay
import com.zentator.bigpospro.model.TransactionMain
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.zentator.bigpospro.fragment.pairingcode.PairingCodeFragment
import com.zentator.bigpospro.global.sha256
import com.zentator.bigpospro.model.TransactionStatusMain
import com.google.gson.Gson
import java.util.UUID
import com.zentator.bigpospro.been.AssemblyPackHelper
import com.zentator.bigpospro.been.RequestBean
import com.zentator.bigpospro.been.ResponseBean
import com.zentator.bigpospro.interfaces.OnWebSocket
import com.zentator.bigpospro.helpers.config.getIpay88Type
import okhttp3.ResponseBody
import com.zentator.bigpospro.helpers.config.getPaymentListParam
import com.zentator.bigpospro.helpers.config.getSelectedTableData
import com.zentator.bigpospro.helpers.config.getTillTerminalID
import com.zentator.bigpospro.helpers.config.promotionSelection
import com.zentator.bigpospro.helpers.config.showTimeoutAlert
import com.zentator.bigpospro.helpers.loyalty.ogfvoucher.OGFInsertVoucherData
import com.zentator.bigpospro.http.RequestInterfaceReceipt
import com.zentator.bigpospro.model.UploadReceiptRes
import com.zentator.bigpospro.viewmodelobserver.observeOnce
import java.io.File
import okhttp3.RequestBody
import android.os.Bundle
import android.content.Context
import androidx.lifecycle.ViewModelProvider
import com.zentator.bigpospro.fragment.tag.TagNumberDialogFragment
import com.zentator.bigpospro.helpers.config.getRMTerminalID
import com.zentator.bigpospro.helpers.config.getSettingDataInJSON
import com.zentator.bigpospro.helpers.config.isJoinSever
import com.zentator.bigpospro.helpers.config.showNetworkRetryAlert
import com.zentator.bigpospro.http.RequestInterface
import com.zentator.bigpospro.http.RequestInterfaceIpay
import com.zentator.bigpospro.http.rmapi.RmTerminalPaymentApi
import com.zentator.bigpospro.interfaces.OnReturnValue
import com.zentator.bigpospro.iot.viewmodel.CheckDuplicateBookingViewModel
import com.zentator.bigpospro.localserverapi.LocalServerApiCalls
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Implements PermissionGranted.OnDataRefresh so that a granted camera permission comes back
 * through onDataReceived, which starts the merchant scan again.
 */
class ChangeAmountActivity : BaseActivity() , PermissionGranted.OnDataRefresh {
    /**
     * Dismissed by alertWithRetryPaymentCheckAPI when the cashier gives up the QR payment check;
     * null while no QR fragment is held.
     */
    var qrFragment: QrCodeShowFragment? = null
    // RM
    lateinit var config: Config
    /**
     * Created in onCreate with ViewModelProvider before setupViewModelForOGFReward observes it; as
     * a lateinit it throws if read before that.
     */
    lateinit var ogfRewardViewModel: OGFRewardViewModel
    /**
     * Gateway configuration of the chosen payment; the till observers pass it to the waiting
     * dialog and to the payment intent calls, so it has to be assigned before a till payment
     * starts, or the lateinit read throws.
     */
    lateinit var selectedPaymentData: HashMap<String, Any?>
    /**
     * These four views belong to paymentStatusDialog and are looked up only when that dialog is
     * built, so paymentStatusDialog must take its build branch before any of them is touched.
     */
    lateinit var tvPaymentStatus: TextView
    lateinit var tvOkPayment: TextView
    lateinit var imgStatus: ImageView
    lateinit var imgClose: ImageView
    /**
     * The payment being recorded: gateway flows write value, tranctionDetail, payment_status and
     * similar keys into it and then append it to tempArry, which generateInvoice and InvoiceMaster
     * read. It is created empty in onCreate.
     */
    lateinit var tempDic: HashMap<String, Any?>
    /**
     * Waiting dialog of a terminal payment, replaced on each paymentWaitingDialogWithCancel call;
     * dismissScanFragmentDialog checks isInitialized because it can run before any waiting dialog
     * exists.
     */
    lateinit var scanFragment: ScannerFragment

    var paymentAdapter: PaymentTypeAdapter? = null

    /**
     * Top-level copy of Consts.datas taken in onCreate; branch, split, customer and cart sections
     * are read from it once at start-up.
     */
    var data = HashMap<String, Any?>()
    /**
     * Status drawn by paymentStatusDialog, using the code legend written above that method;
     * building a new dialog resets it to 0.
     */
    var payment_type = 0
    /**
     * Cart lines on screen; setCartData replaces them only when asked to refresh products or while
     * the list is still empty, so footer-only updates keep the current lines.
     */
    var cartList = ArrayList<HashMap<String, Any?>>()
    /**
     * Payment methods listed by PaymentTypeAdapter; setupCartWithFullDetails refills this list in
     * place and then notifies the adapter built from it.
     */
    var paymentList = ArrayList<HashMap<String, Any>>()
    var outOfStockProdList = ArrayList<HashMap<String, Any>>()
    var cartDetail = HashMap<String, Any?>()
    var SaveOrder = HashMap<String, Any>()
    /**
     * Selected customer; an empty map means no customer, and several branches (redeem row, voucher
     * choice, closing on an empty cart) test exactly that.
     */
    var customerDetail = HashMap<String, Any?>()
    var settingData= HashMap<String, Any?>()
    var splitData= HashMap<String, Any?>()
    var branchData = HashMap<String, Any?>()
    var fullCartDetail = HashMap<String, Any?>()
    /**
     * Amount due, as a string: grand total minus rounding_value, or the split share minus
     * rounding_value for a split order. setCartData recomputes it on every cart change.
     */
    var paymentTotal = "0"
    var cartProductAdapter: CartProductAdapter?=null
    var isPrintAlways = false
    /**
     * Balance still open after one or more split payments; empty until generateInvoice first finds
     * a shortfall, and while it is empty the code falls back to paymentTotal.
     */
    var splitedRestOfTotal = ""
    /**
     * Read from the start-up data; when true, scanner input and the voucher popup are ignored,
     * paymentTotal comes from splitData, and the completion log lists the split lines.
     */
    var isSplit = false
    /**
     * Tag number and pax sent to InvoiceMaster with each invoice attempt; checkTagNumber updates
     * both.
     */
    var tag_number = ""
    var number_of_pax = ""
    var context: ChangeAmountActivity = this
    /**
     * Created in onCreate once the layout exists; generateInvoice sets its onResult before each
     * invoice request.
     */
    var invoiceMaster: InvoiceMaster? = null
    /**
     * Invoice result kept by changeAmount; it is empty until an order completes, so the print and
     * online receipt buttons have no receipt data before that.
     */
    var receiptPrintDic = HashMap<String, Any?>()
    /**
     * Cleared when the first split payment is recorded and set again when the invoice result
     * reports the order complete.
     */
    var isAllowBackPress = true
    /**
     * False while an invoice request is in flight; the invoice result sets it back, and
     * generateInvoice also posts an 8-second timer that sets it back if the result has not done
     * so.
     */
    var isAllowPaymentClick = true

    private var isSendPrinter = false
    private var transCCCharge = 0.0


    /**
     * Null means the next paymentStatusDialog call builds a new dialog in the processing state;
     * apiCallForTransaction sets it to null for each new terminal transaction.
     */
    var paymentStatusDialog: Dialog?=null
    /**
     * Request codes are distinct values from 2 to 7; a new code needs an unused value so results
     * can be told apart.
     */
    // Request codes of the API calls that can be resumed after an interruption
    val REQUEST_FOR_TRANSACTION = 2
    val REQUEST_FOR_TRANSACTION_STATUS = 3
    val REQUEST_FOR_IPAY88_TRANSACTION = 4
    val REQUEST_FOR_IPAY88_TRANSACTION_STATUS = 5
    val REQUEST_FOR_SENT_EMAIL = 6
    val REQUEST_FOR_ONLINE_RECEIPT = 7
    var subject = ""
    var welcome_line = ""
    var email = ""
    var custName = ""
    var pdfPath = ""
    var paymentTypeTxt = ""
    var contactNo = ""
    /**
     * Polling URL returned by the terminal transaction call; apiCallForTransactionStatus queries
     * it until a final status arrives.
     */
    var PULLINGURL = ""
    val tempArry= ArrayList<HashMap<String, Any?>>()
    var transactionType = ""
    var transactionTotal = ""
    var merchantScanType = ""
    var merchantCode = ""
    var offline_merchant_id = ""
    var merchant_key = ""
    var offline_sub_merchant_id = ""
    /**
     * Sent as PaymentId in the SOAP payment request and as payment_id with the reward insert; it
     * starts as "0".
     */
    var PaymentId = "0"
    var BarcodeNo = ""
    /**
     * Reference of the current SOAP payment: a new UUID per setupTransValues call, used in the
     * signature and again by setipayTranStatus, which therefore has to follow the same
     * setupTransValues call.
     */
    var refNo = ""
    /**
     * SOAP body built by setupTransValues and sent by apiCallForiPayTransaction.
     */
    var requestTransaction = ""
    var requestTransactionStatus = ""
    var rmShopId = ""
    var appType = ""
    var paymentSelecteId = ""
    var title = ""
    var subPaymentSelected:String = ""
    /**
     * Handler() without arguments takes the looper of the thread constructing the activity, which
     * is the main thread; it schedules the 5-second status polls.
     */
    var handler = Handler()

    /**
     * Pending poll task; it starts empty and is replaced by each poll before it is posted, so
     * removeRunnableInBackground always removes the latest one.
     */
    var runnable = Runnable {
    }
    var requestCount = 0
    var retryRequestCount = 0
    private var printerTag = emptyArray<String>()
    private var printerTags = ArrayList<PrinterTags>()
    /**
     * Order id checked again by the retry alerts of the QR and terminal payment checks.
     */
    var rmLastRequestOrderId = ""
    /**
     * Both view models are created lazily by viewModels() on first access and are scoped to this
     * activity.
     */
    val gbPayViewModel: GBPayViewModel by viewModels()
    val tillViewModel: TillPaymentViewModel by viewModels()
    /**
     * Characters typed by a keyboard-style barcode scanner, collected in dispatchKeyEvent and
     * cleared after each Enter.
     */
    private val barcode = StringBuffer()

    /**
     * Values here are shared by every instance of this activity and outlive it, so they keep their
     * last value until reassigned.
     *
     * These companion values are shared by every instance and outlive any single activity.
     */
    companion object {
        // Shared across all instances of this activity, so the value outlives any single screen.
        // Companion values are shared by every instance of this activity, not held per screen.
        var isPaymentStart = false
        // Server-side id of the current cart, written by getServerCartIdCallAPI; on a device that
        // has not joined a server it is the local cart id.
        var serverID = ""
    }


    // Repeats the API call that was interrupted, chosen by its request code
    private fun callInterruptedApi() {
        // LOAD_API holds the code most recently set by a request method or by setErrorUI, and the
        // retry rebuilds the request from the fields those methods stored. An unknown code does
        // nothing. The REQUEST_FOR_IPAY88_TRANSACTION case goes through setupTransValues, so the
        // repeated request carries a new refNo and a new signature.
        val apiType = LOAD_API
        if (apiType == REQUEST_FOR_TRANSACTION) {
            apiCallForTransaction()
        } else if (apiType == REQUEST_FOR_TRANSACTION_STATUS) {
            apiCallForTransactionStatus()
        } else if (apiType == REQUEST_FOR_IPAY88_TRANSACTION) {
            setupTransValues()
        } else if (apiType == REQUEST_FOR_IPAY88_TRANSACTION_STATUS) {
            setipayTranStatus()
        } else if (apiType == REQUEST_FOR_SENT_EMAIL) {
            apiCallForSentEmailReceipt(subject, welcome_line, email, custName, pdfPath)
        } else if (apiType == REQUEST_FOR_ONLINE_RECEIPT) {
            apiCallForOnlineReceipt(email, contactNo, pdfPath)
        }
    }

    /**
     * Sets the static captions, colours and fonts of the cart and change panels. Some captions are
     * assigned again at the end of the method, and that later value is the one shown:
     * tvPrintReceipt ends with printer_receipt_txt.
     */
    private fun setLabel() {
        tvAddCustomer.text = StringFile.Add_Customer_txt
        tvLabelName.text = StringFile.ITEM_txt
        tvLabelQty.text = StringFile.QTY_txt
        tvLabelAmount.text = StringFile.AMT_txt
        tvNoCartAvailable.text = StringFile.no_data_available_txt
        tvLabelSubtotal.text = StringFile.SUBTOTAL_txt
        tvLabeldiscount.text = StringFile.DISCOUNT_txt
        tvLabelPromotionDis.text = StringFile.promotion_discount_txt
        tvLabelServicecharge.text = StringFile.SERVICE_CHARGE_txt
        tvAmountRedeemedTitle.text = StringFile.amount_redeemed_upper_txt
        tvLabelgrandtotal.text = StringFile.GRANDTOTAL_txt
        tvRoundingAmtTitle.text = StringFile.rounding_upper_cas_txt
        tvProductPointTitle.text = StringFile.product_points
        tvTakeAwayChargeTitle.text = StringFile.take_away_txt
        tvOnlineReceipt.text = StringFile.online_receipt_txt
        tvPrintReceipt.text = StringFile.print_receipt_title_txt
        tvNewSale.text = StringFile.new_Order_txt
        tvTagNumberTitle.text = StringFile.tag_number_txt
        tvStaffNameTitle.text = StringFile.staff_txt
        tvOrderVoucherTitle.text = StringFile.voucher_amount_txt
        tvOGFRewardTitle.text = StringFile.ogf_reward_amt_txt


        tvLabeldiscount.setTextColor(Colors.mainColor)
        tvLabelServicecharge.setTextColor(Colors.mainColor)
        tvTakeAwayChargeTitle.setTextColor(Colors.mainColor)
        tvAmountRedeemedTitle.setTextColor(Colors.mainColor)
        tvOrderVoucherTitle.setTextColor(Colors.mainColor)
        tvOGFRewardTitle.setTextColor(Colors.textcolor)

        setFonts(tvCustomerName, "R")
        setFonts(tvCustomerEmail, "R")
        setFonts(tvAddCustomer, "R")
        setFonts(tvLabelName, "R")
        setFonts(tvLabelQty, "R")
        setFonts(tvLabelAmount, "R")
        setFonts(tvNoCartAvailable, "B")
        setFonts(tvLabelSubtotal, "R")
        setFonts(tvLabeldiscount, "R")
        setFonts(tvLabelPromotionDis, "R")
        setFonts(tvLabeltax, "R")
        setFonts(tvLabelServicecharge, "R")
        setFonts(tvAmountRedeemedTitle, "R")
        setFonts(tvLabelgrandtotal, "R")
        setFonts(tvProductPointTitle, "R")
        setFonts(tvTakeAwayChargeTitle, "R")
        setFonts(tvSubtotal, "R")
        setFonts(tvPromotionDis, "R")
        setFonts(tvDiscount, "R")
        setFonts(tvProductPoint, "R")
        setFonts(tvTax, "R")
        setFonts(tvServicecharge, "R")
        setFonts(tvTakeAwayCharge, "R")
        setFonts(tvRedeemedAmount, "R")
        setFonts(tvGrandtotal, "R")
        setFonts(tvRoundingAmt, "R")
        setFonts(tvRoundingAmtTitle, "R")
        setFonts(tvNewSale, "B")
        setFonts(tvOnlineReceipt, "B")
        setFonts(tvPrintReceipt, "B")
        setFonts(tvTotalPaidTitle, "B")
        setFonts(tvTotalPaidAmt, "B")
        setFonts(tvChangeAmtTitle, "B")
        setFonts(tvChangeAmt, "B")
        setFonts(tvTagNumberTitle, "R")
        setFonts(tvTagNumber, "R")
        setFonts(tvStaffNameTitle, "R")
        setFonts(tvStaffName, "R")
        setFonts(tvOrderVoucherTitle, "R")
        setFonts(tvOrderVoucherAmount, "R")
        setFonts(tvSurchargeTitle, "R")
        setFonts(tvSurchargeValue, "R")
        setFonts(tvOGFRewardTitle, "R")
        setFonts(tvOGFRewardAmount, "R")
        // With the B layout the new-sale button gets the shared gradient background; otherwise it
        // uses the plain main and text colours.
        if (isBLayout(this)) {
            val gradientDrawable: GradientDrawable = CommonUtils.Gradientdrawable()
            tvNewSale.background = gradientDrawable
        } else {
            tvNewSale.setTextColor(Colors.textcolor)
            tvNewSale.setBackgroundColor(Colors.mainColor)
        }
        tvChangeAmtTitle.text = StringFile.change_txt
        tvOnlineReceipt.text = StringFile.online_receipt_txt
        tvPrintReceipt.text = StringFile.printer_receipt_txt
        tvNewSale.text = StringFile.new_Order_txt
        tvTotalPaidTitle.text = StringFile.total_paid_txt
        tvStaffNameTitle.text = StringFile.staff_txt
    }

    /**
     * Draws the cart footer and lines and recomputes paymentTotal. isRefreshProduct true replaces
     * cartList with cartdata; false keeps the current lines and refreshes only the footer.
     * tableData and mainScreenTag only matter for the broadcast at the end.
     */
    fun setCartData(cartdetail: HashMap<String, Any?>, cartdata: ArrayList<HashMap<String, Any?>>, isRefreshProduct : Boolean, tableData : List<Map<String, Any?>>? = arrayListOf(), mainScreenTag : String = "") {
        // An empty cartList is always filled, so even a footer-only call can load the first lines.
        if (isRefreshProduct || cartList.size == 0) {
            cartList.clear()
            cartList.addAll(cartdata)
        }

        // With lines present, cartdetail becomes the footer shown; with none left, the screen
        // closes unless a customer is attached.
        if (cartList.size > 0) {
            cartDetail = cartdetail
            relCardMain.visibility = View.VISIBLE
            tvNoCartAvailable.visibility = View.GONE

            // The staff row appears when userData or user_list has entries, or the order came from
            // a service order; the name is taken only from the first userData entry, so with only
            // user_list it stays blank.
            val checkUsers = cartDetail["userData"]?.checkArrayList() ?: emptyList()
            if (checkUsers.isNotEmpty() || cartDetail["user_list"].checkArrayList().size > 0 || cartDetail["order_from"]?.checkString() == OrderFromEnums.SERVICE_ORDER.orderFrom) {
                llStaffName.visibility = View.VISIBLE
                val waiter = checkUsers.firstOrNull()?.checkHashMap()
                tvStaffName.text = waiter?.get("name")?.checkString() ?: ""
            } else {
                llStaffName.visibility = View.GONE
            }

            // The surcharge row shows whenever surchargeListData has entries; the caption adds
            // "(name rate%)" only when surchargeDataDic is filled, and otherwise reads the plain
            // caption with 0.00.
            if (cartDetail["surchargeListData"].checkArrayList().size > 0) {
                val surchargeDic = cartDetail["surchargeDataDic"].checkHashMap()
                val surchargeAmount = surchargeDic["surcharge_amount"].checkString()
                val surchargeName = surchargeDic["name"].checkString()
                val surchargeRate = surchargeDic["surcharge_rate"].intOrDecimalPoint()
                llSurcharge.visibility = View.VISIBLE
                viewSurcharge.visibility = View.VISIBLE
                if (surchargeDic.isNotEmpty()) {
                    tvSurchargeTitle.text = StringFile.surcharge_txt + "($surchargeName " + surchargeRate + "%)"
                    tvSurchargeValue.text = surchargeAmount.RoundingWithComma()
                } else {
                    tvSurchargeTitle.text = StringFile.surcharge_txt
                    tvSurchargeValue.text = "0.00"
                }

            } else {
                llSurcharge.visibility = View.GONE
                viewSurcharge.visibility = View.GONE
            }

            tvSubtotal.text = cartDetail["sub_total"].RoundingWithComma()
            val orderPromoDis = cartDetail["PromotionDiscount"].anyDouble()
            tvPromotionDis.text = orderPromoDis.RoundingWithComma()

            // calDiscount receives sub-total, discount type, discount and promotion discount, with
            // string defaults for missing values; only its discount entry is shown.
            val itemDiscount = CommonUtils.calDiscount(
                cartDetail["sub_total"].checkString("0.00"),
                cartDetail["discount_type"].checkString("-2"),
                cartDetail["discount"].checkString("0.00"),
                cartDetail["PromotionDiscount"].checkString("0.00")
            )

            tvDiscount.text = itemDiscount["discount"].RoundingWithComma()
            tvTax.text = cartDetail["tax"].RoundingWithComma()

            val taxData = cartDetail["tax_data"].checkArrayList()
            // The tax caption is built from the first tax_data entry, or from an empty map when
            // there is none.
            tvLabeltax.text = taxTitleReceipt(settingData, if (taxData.isNotEmpty()) taxData[0].checkHashMap() else HashMap(), false)
            // The tag row is hidden only when all three hold: isTagNumber is not set, no
            // tag_number is stored and table-mode tag numbers are off. Any one of them shows it.
            if (!cartDetail["isTagNumber"].checkBoolean() && cartdetail["tag_number"].checkString().isEmpty() && !isEnableTagNumberInTableMode(cartdetail)){
                llTagNumber.visibility = View.GONE
                viewTagNumber.visibility = View.GONE
            } else {
                llTagNumber.visibility = View.VISIBLE
                viewTagNumber.visibility = View.VISIBLE
                tvTagNumber.text = cartDetail["tag_number"].checkString()
            }

            // Shown only when the setting is the string "1"; any other value, including a missing
            // one, hides the row.
            if (settingData["enable_service_charge"].checkString() == "1"){
                llServiceChange.visibility = View.VISIBLE
                viewServiceChange.visibility = View.VISIBLE
                tvServicecharge.text = cartDetail["service_charge_amount"].RoundingWithComma()
            } else {
                llServiceChange.visibility = View.GONE
                viewServiceChange.visibility = View.GONE
            }

            if (cartDetail["isItemTakeAway"].checkBoolean()) {
                llTakeAwayCharge.visibility = View.VISIBLE
                viewTakeAwayCharge.visibility = View.VISIBLE
                tvTakeAwayCharge.text = cartDetail["full_bill_takeaway_charge"].RoundingWithComma()
            } else {
                viewTakeAwayCharge.visibility = View.GONE
                llTakeAwayCharge.visibility = View.GONE
            }
            // Any non-zero rounding_value, positive or negative, shows the rounding row.
            val roundingVal = cartDetail["rounding_value"].anyDouble()
            if (roundingVal != 0.0) {
                llRoundingAmt.visibility = View.VISIBLE
                viewRoundingAmt.visibility = View.VISIBLE
                tvRoundingAmt.text = roundingVal.RoundingWithComma().formatForRtl()
            } else {
                viewRoundingAmt.visibility = View.GONE
                llRoundingAmt.visibility = View.GONE
            }

            val voucherAmount = cartDetail["voucher_amount"].checkString()
            if (voucherAmount.anyDouble() > 0) {
                llOrderVoucher.visibility = View.VISIBLE
                viewOrderVoucher.visibility = View.VISIBLE
                tvOrderVoucherAmount.text = voucherAmount.RoundingWithComma()
            } else {
                viewOrderVoucher.visibility = View.GONE
                llOrderVoucher.visibility = View.GONE
            }

            val ogfRewardAmount = cartDetail["ogf_reward_amount"].checkString()
            if (ogfRewardAmount.anyDouble() > 0) {
                llOGFReward.visibility = View.VISIBLE
                viewOGFReward.visibility = View.VISIBLE
                tvOGFRewardAmount.text = ogfRewardAmount.RoundingWithComma()
            } else {
                viewOGFReward.visibility = View.GONE
                llOGFReward.visibility = View.GONE
            }

            // Example: if roundingWithSettings leaves grand_total at 10.00 and rounding_value is
            // 0.05, paymentTotal is 9.95 before RoundingAny formats it. A split order takes
            // Grand_Total from splitData instead, formatted by Roundvalue2F. Both total views show
            // grandTotal, not paymentTotal.
            val grandTotal = cartDetail["grand_total"].roundingWithSettings(settingData)
            paymentTotal = (grandTotal.anyDouble() - roundingVal).RoundingAny()
            if (isSplit) {
                paymentTotal = (splitData["Grand_Total"].anyDouble() - roundingVal).Roundvalue2F()
            }
            tvGrandtotal.text = grandTotal.RoundingWithComma()
            tvTotalPrice.text = grandTotal.RoundingWithComma()

            // A device with the QR option mirrors the amount due, with its currency, on the second
            // screen.
            if (isIminHaveQRShowOption(this)){
                this.secondScreenQRCode(settingData["currency"].checkString() + " " + paymentTotal.RoundingWithComma())
            }
            // The redeem row needs all of: a customer, redeem enabled in settings, is_member "1"
            // and a positive loyalty_points balance.
            if (customerDetail.size > 0 && settingData["is_redeem_enable"].checkString() == "1") {
                if (customerDetail["is_member"].checkString() == "1") {
                    if (customerDetail["loyalty_points"].anyDouble() > 0) {
                        llRedeemedAmount.visibility = View.VISIBLE
                        viewRedeemedAmount.visibility = View.VISIBLE
                        tvRedeemedAmount.text = cartDetail["redeem_point_amount"].RoundingWithComma()
                    } else {
                        llRedeemedAmount.visibility = View.GONE
                        viewRedeemedAmount.visibility = View.GONE
                    }
                } else {
                    llRedeemedAmount.visibility = View.GONE
                    viewRedeemedAmount.visibility = View.GONE
                }

            } else {
                llRedeemedAmount.visibility = View.GONE
                viewRedeemedAmount.visibility = View.GONE
            }

            val productTotalPoint = cartList.getProductTotalPoints()
            if (productTotalPoint > 0) {
                llProductPoint.visibility = View.VISIBLE
                viewProductPoint.visibility = View.VISIBLE
                tvProductPoint.text = productTotalPoint.RoundingWithComma()
            } else {
                llProductPoint.visibility = View.GONE
                viewProductPoint.visibility = View.GONE
            }

            // Only a product refresh redraws the lines; the payment adapter receives the new total
            // on every call, so the listed amounts follow each footer change.
            if (isRefreshProduct) {
                cartProductAdapter?.refreshCart(cartList, cartDetail, rcvCartList)
            }
            paymentAdapter?.refreshTotal(paymentTotal)
        }else{
            // An empty cart with no customer leaves the screen; with a customer attached the
            // screen stays.
            if (customerDetail.isEmpty()) { finish() }
        }

        // With a tag, the cart is broadcast through RefreshCartWithParam; the tag itself is a key
        // set to true, such as "AddProduct" or "FooterRefresh", so listeners can tell the kind of
        // change. A null tableData is sent as an empty list.
        if (mainScreenTag.isNotEmpty()){
            val dicData = hashMapOf<String, Any>(
                "cartList" to cartList,
                "cartDetail" to cartDetail,
                "customerDetail" to customerDetail,
                "tableData" to (tableData ?: arrayListOf()),
                mainScreenTag to true
            )
            RefreshCartWithParam.getInstance().notifyCartData(dicData)
        }
    }
    /**
     * Merges a full cart answer into fullCartDetail and customerDetail. Payment methods are
     * replaced only when isRefreshPayment is true and paymentData.data is non-empty; otherwise the
     * current list stays. In onCreate this runs before setPaymentData, so paymentAdapter is still
     * null and the notify is skipped.
     */
    fun setupCartWithFullDetails(cartFullDetails: HashMap<String, Any?>, isRefreshPayment : Boolean = false) {
        fullCartDetail = setupTableDic(cartFullDetails, fullCartDetail)
        customerDetail = setupCustomerData(fullCartDetail, customerDetail)
        val paymentData = cartFullDetails["paymentData"].checkHashMap()["data"].checkArrayList()
        if (isRefreshPayment && paymentData.size > 0) {
            paymentList.clear()
            paymentList.addAll(paymentData)
            paymentAdapter?.notifyDataSetChanged()
        }
    }
    /**
     * Builds the payment list with the paymentTotal of that moment; in onCreate that is before
     * setCartData, which then passes the real total through refreshTotal. Clearing tempArry
     * discards any payment recorded earlier. The click listener is onClickRefreshListener, created
     * on this first use.
     */
    private fun setPaymentData() {
        tempArry.clear()
        rcvPaymentList.layoutManager = LinearLayoutManager(this)
        paymentAdapter = PaymentTypeAdapter(context = this, total = paymentTotal, isShowDefaultPayList = !this.isVietnamAC(), paymentType = paymentList, splitData = HashMap(), settingData = settingData, ccChargeTran = 0.0, onClick = this.onClickRefreshListener)
        rcvPaymentList.adapter = paymentAdapter
    }


    /**
     * Starts a till payment by asking tillViewModel for the gateway's sub-types; the answer is
     * handled by the paymentSubTypeResponse observer in setupViewModelForTillPayment, which fills
     * tempDic and creates the payment intent.
     */
    fun openTillPopup(paymentGatewayType: String, selectedPaymentDic: HashMap<String, Any?>) {
        val listSubPayment = arrayListOf(
            hashMapOf("name" to "Card", "type" to "Till"),
        )
        tillViewModel.getPaymentSubTypeAPICall(
            context = context,
            payment_scan_type = "0", supportFragmentManager = supportFragmentManager,
            payment_gateway_id = paymentGatewayType,
            selectedPaymentDic = selectedPaymentDic,
        )
    }

    /**
     * Does nothing once a payment is recorded or for a split order. With a customer, a choice
     * between merchant and custom voucher comes first, and the custom entry opens the customer
     * voucher popup; without a customer that popup opens directly. isCheckVoucherType is false on
     * every path here.
     */
    fun openVoucherPopup() {
        val listSubPayment = arrayListOf<HashMap<String, Any>>(
            hashMapOf("name" to StringFile.merchant_voucher_txt, "type" to "Loyalty Voucher"),
            hashMapOf("name" to StringFile.custom_voucher_txt, "type" to "Loyalty Voucher"),
        )
        val voucherData = tempArry

        if (voucherData.size == 0 && !isSplit) {
            if (customerDetail.size > 0) {
                val subPaymentDailog = SubPaymentDialogFragment(listSubPayment.size, listSubPayment,
                    object : OnClickRefresh {
                        override fun onValuesReceive(
                            position: Int,
                            tag: String,
                            tag2: String
                        ) {
                            openVoucherDialog(tag == StringFile.custom_voucher_txt,false)
                        }
                    }
                )
                subPaymentDailog.show(supportFragmentManager, "")

            } else {
                openVoucherDialog(true,false)
            }
        }
    }

    /**
     * Packs the current cart and customer for the voucher UI; isCustomerVoucher picks
     * MultiVoucherPopupFragment, otherwise openVoucherPopupExtension. Both results reload the full
     * cart and redraw the footer with isRefreshProduct false, so the lines stay as shown, and
     * broadcast it as FooterRefresh.
     */
    private fun openVoucherDialog(isCustomerVoucher: Boolean = false,isCheckVoucherType:Boolean = true) {
        val arrayVoucherPopupData: HashMap<String, Any?> = hashMapOf()
        arrayVoucherPopupData["isCustomerVoucher"] = isCustomerVoucher
        arrayVoucherPopupData["customerDetail"] = customerDetail
        arrayVoucherPopupData["cartDetail"] = cartDetail
        arrayVoucherPopupData["CartArr"] = cartList
        arrayVoucherPopupData["isItemVoucher"] = false
        arrayVoucherPopupData["isCheckVoucherType"] = isCheckVoucherType

        if (isCustomerVoucher) {
            val voucherPopup = MultiVoucherPopupFragment.newInstance(arrayVoucherPopupData)
            voucherPopup.onResult = { dicNewCartData ->
                setupCartWithFullDetails(dicNewCartData)
                setCartData(
                    getCartFooterDic(dicNewCartData),
                    getCartProductsArr(dicNewCartData),
                    false, mainScreenTag = "FooterRefresh")
            }
            voucherPopup.show(supportFragmentManager, "dialog")
        } else {
            openVoucherPopupExtension(supportFragmentManager, arrayVoucherPopupData) { dicNewCartData ->
                setupCartWithFullDetails(dicNewCartData)
                setCartData(
                    getCartFooterDic(dicNewCartData),
                    getCartProductsArr(dicNewCartData),
                    false, mainScreenTag = "FooterRefresh")
            }
        }
    }

    //region payment dialog
    fun merchantIpay88Payment() {
        // Runs only while isValidGlideContext holds. Without camera permission it asks for it, and
        // onDataReceived calls this method again once the permission is granted.
        if (isValidGlideContext(this)) {
            if (context.checkCameraPermission())
            {
                val scanBarcodeDialog = QrScannerFragment.newInstance(isForPayment = true)
                // A result of "false" or an empty one is ignored. merchantScanType "1" sends the
                // code to the RM merchant scan API; empty or "0" builds the SOAP request through
                // setupTransValues; any other value does nothing.
                scanBarcodeDialog.onResult = {
                    if (it != "false" && it.isNotEmpty())
                    {
                        BarcodeNo = it

                        if (merchantScanType.isNotEmpty() && merchantScanType != "0")
                        {
                            if (merchantScanType == "1")
                            {
                                // The loader stays up until merchantIpay88Refresh receives the
                                // answer and calls cancelDialog.
                                context.showDialog()
                                RmPaymentApi.rmMerchantScanPaymentAPICall(
                                    context = context,
                                    view = findViewById<LinearLayout>(R.id.llChangeAmtMain),
                                    authCode = BarcodeNo,
                                    transactionTotal = transactionTotal,
                                    rmShopId = rmShopId,
                                    settingData = settingData,
                                    config = config,
                                    refreshWithDictionary = merchantIpay88Refresh(this) ,
                                )
                            }
                        } else {
                            setupTransValues()
                        }
                    }
                }
                scanBarcodeDialog.show(supportFragmentManager, "dialog")
            } else {
                context.askCameraPermission()
            }
        }
    }


    /**
     * Receives the merchant scan answer. Any status other than "SUCCESS" only closes the loader.
     * On success the payment is appended to tempArry before the PIN screen opens, and invoicing
     * waits for that screen to return RESULT_OK to onActivityResult under CLOSE_REQUEST_CODE.
     */
    private  class merchantIpay88Refresh(
        private var changeAmountActivity: ChangeAmountActivity,
    ): RefreshWithDictionary {
        override fun onValuesReceive(tag: String, data: HashMap<String, Any?>) {
            val success = data["status"].checkString() == "SUCCESS"
            changeAmountActivity.cancelDialog()
            if (success)
            {
                // The RM quick-pay answer carries no customer, so the cart's customer stays.
                changeAmountActivity.customerDetail = data["CustomerDetail"] as? HashMap<String, Any?> ?: changeAmountActivity.customerDetail

                val intent = Intent(changeAmountActivity.context, PinConfirmationActivity::class.java)
                intent.putExtra("isAdminPinClick", false)
                intent.putExtra("isSalePay", true)
                // The PIN screen is told to ask for permission when either the BPOE or the AUPE
                // flag of the cart is set, each read with a false default.
                intent.putExtra(
                    "isPermissionRequired",
                    changeAmountActivity.cartDetail.PosBool("BPOE", false) || changeAmountActivity.cartDetail.PosBool(
                        "AUPE",
                        false
                    ),
                )

                // Each successful scan appends its payment, with the gateway's answer, to tempArry.
                // Once it is non-empty, openVoucherPopup no longer opens anything.
                changeAmountActivity.tempDic["tranctionDetail"] = data
                changeAmountActivity.tempArry.add(changeAmountActivity.tempDic)

                changeAmountActivity.startActivityForResult(intent, CLOSE_REQUEST_CODE)
            }
        }

    }


    fun fomoPayPaymentResponse(
        paymentData: HashMap<String, Any?>,
        dataSales: HashMap<String, Any?>,
        fomoSaleRequest: LinkedHashMap<String, String>,
        isCheckWithCancelButtonClick: Boolean = false
    ) {
        // The loader is shown here only for a check started by the cancel button; status and
        // message are removed from dataSales before it goes to FomoPayPaymentResponseCallback with
        // the status request built from fomoSaleRequest and paymentData.
        if (isCheckWithCancelButtonClick) {
            showDialog()
        }
        dataSales.remove("status")
        dataSales.remove("message")
        FomoPayApi.FomoSignatureAPICall(context,
            fomoSaleRequest.paymentStatus(paymentData),
            paymentData,
           FomoPayPaymentResponseCallback(isCheckWithCancelButtonClick ,this , dataSales, paymentData, fomoSaleRequest))
    }

    /**
     * Gets the amount to charge and hands it, with the available amount, to onAmountEnter. With
     * split payment on or an override, and for any type but "OGF", a dialog asks for it; otherwise
     * the rounded due amount is passed at once as both values.
     */
    fun amountEnterPopup(
        payableAmount: String,
        paymentType: String,
        isCCPayment: Boolean = false,
        isOVerrideAmount: Boolean = false,
        onAmountEnter: (String , String) -> Unit
    ) {
        // A card payment shows payableAmount as given; other types show the open split balance, or
        // paymentTotal when none is open. The amount is then rounded with getRoudingValue for this
        // payment type before it is shown.
        if ((isSplitPaymentEnable(this) || isOVerrideAmount) && paymentType != "OGF") {
            var displayAmt = payableAmount
            if (!isCCPayment) {
                displayAmt = splitedRestOfTotal.ifEmpty { paymentTotal }
            }

            val displayAmount = settingData.getRoudingValue(displayAmt, paymentType)
            val productAmountEnter = ProductAmountEnterFragment.newInstance(displayAmount.RoundingAny() , isOVerrideAmount, isSplitPaymentEnable(this), true)

            // An entry above originalAmount, or an empty or non-positive one, only shows a toast
            // and nothing is passed on.
            productAmountEnter.onResult = { enteredAmt ->
                val availableAmt = productAmountEnter.originalAmount
                var enteredAmount = enteredAmt
                if (availableAmt.toDouble() < enteredAmt.toDouble()) {
                        showToast(context, StringFile.payment_amount_greater_then_balance)
                } else {
                    if (enteredAmt.isEmpty() || enteredAmt.toDouble() <= 0) {
                        showToast(context, StringFile.payment_amount_zero)
                    } else {
                        // When the shown amount exceeds what is available and the full available
                        // amount is typed, the available amount, rounded, is passed on instead of
                        // the typed one. Example: displayAmt 120, available 100, typed 100 gives
                        // "100" rounded.
                        if (displayAmt.toDouble() > availableAmt.toDouble() && enteredAmt.toDouble() >= availableAmt.toDouble())
                        {
                            enteredAmount = availableAmt.RoundingAny()
                        }
                        onAmountEnter(enteredAmount , availableAmt)
                    }
                }
            }
            productAmountEnter.show(supportFragmentManager, "dialog")
        } else {
            // Without the dialog the rounded amount serves as both the entered and the available
            // amount; an empty payableAmount falls back to paymentTotal.
            val displayAmount = settingData.getRoudingValue(payableAmount.ifEmpty { paymentTotal }, paymentType)
            onAmountEnter(displayAmount , displayAmount)
        }
    }


    fun generateInvoice() {
        // With split payment on, the recorded payments are totalled: card types (Debit Card,
        // Credit Card, Till) count without their chargeAmount, only the last payment is rounded,
        // and buffer holds the rounding difference of the open balance. A shortfall stores the
        // balance and returns; full cover logs the split and goes on to the invoice.
        if (isSplitPaymentEnable(this)) {
            val repeatingPaymentTotal =
                if (splitedRestOfTotal.isEmpty()) paymentTotal else splitedRestOfTotal

            var total = 0.0
            var paymentTypes = ""
            var buffer = 0.0

            // Example, paymentTotal 100: a Cash payment of 40 gives total 40 and buffer 0, so 100
            // > 40 and splitedRestOfTotal becomes 60. A Credit Card payment of 61 with
            // chargeAmount 1 then gives 40 - 1 + 61 = 100, if the roundings leave those values
            // unchanged, so the invoice is generated.
            for (i in tempArry.indices) {
                val tempDict = checkHashMap(tempArry[i])
                val paymentTypeTxt = tempDict["type"].checkString()
                if (arrayOf("Debit Card", "Credit Card", "Till").contains(paymentTypeTxt)) {
                    total -= tempDict["chargeAmount"].anyDouble()
                }

                var description = tempDict["value"].checkString()
                if (paymentTypes.isNotEmpty()) paymentTypes += ", "
                paymentTypes += "(${tempDict["type"].checkString()}, ${CommonUtils.getCurrencySign()}${RoundingAny(tempDict["value"])})"

                // The last payment absorbs the rounding difference of the remaining total
                if (i == tempArry.size - 1) {
                    buffer = repeatingPaymentTotal.anyDouble() - settingData.getRoudingValue(
                        repeatingPaymentTotal,
                        tempDict["type"].checkString()
                    ).anyDouble()

                    if (arrayOf("Debit Card", "Credit Card", "Till").contains(
                            tempDict["type"].checkString()
                        )
                    ) {
                        buffer = (repeatingPaymentTotal.anyDouble() + tempDict["chargeAmount"].anyDouble()) - settingData.getRoudingValue(
                            (repeatingPaymentTotal.anyDouble() + tempDict["chargeAmount"].anyDouble()).toString(),
                            tempDict["type"].checkString()
                        ).anyDouble()
                    }
                    description = settingData.getRoudingValue(
                        description,
                        tempDict["type"].checkString()
                    )
                }

                total += description.anyDouble()
            }

            // The first recorded split payment locks the cart, the back press and the close arrow,
            // and sets isPaymentStart.
            if (tempArry.size == 1) {
                setDisableView()
                isAllowBackPress = false
                findViewById<ImageView>(R.id.ivClosearrowright).isEnabled = false
                isPaymentStart = true
            }

            // A shortfall recomputes the balance from scratch: paymentTotal minus every value,
            // plus every card charge, so a charge never counts as payment towards the order. The
            // total shown uses the Cash rounding.
            if (paymentTotal.anyDouble() > RoundingReturn2Digit(total.roundingAnyDouble() + buffer)) {
                var restOfPayment = paymentTotal.anyDouble()
                for (i in tempArry.indices) {
                    val tempDictionary = checkHashMap(tempArry[i])
                    restOfPayment -= tempDictionary["value"].anyDouble()
                    if (arrayOf("Debit Card", "Credit Card", "Till").contains(
                            tempDictionary["type"].checkString()
                        )
                    ) {
                        restOfPayment += tempDictionary["chargeAmount"].anyDouble()
                    }
                }
                splitedRestOfTotal = RoundingAny(restOfPayment)
                paymentAdapter?.refreshTotal(splitedRestOfTotal)


                findViewById<TextView>(R.id.tvTotalPrice).text =
                    settingData.getRoudingValue(
                        splitedRestOfTotal,
                        "Cash"
                    ).RoundingWithComma()
                if (isIminHaveQRShowOption(this)) {
                    secondScreenQRCode(
                        settingData["currency"].checkString() + " " + splitedRestOfTotal.RoundingWithComma()
                    )
                }

                // Returning leaves the invoice for a later payment; tempArry keeps every payment
                // so far.
                return

            } else {
                // Reached only when the payments cover paymentTotal; paymentTypes lists them as
                // (type, amount) pairs for the employee log.
                insertEmployeeLogs(
                    "Payment",
                    EmployeeActivityLog.payment_method_split_Dis,
                    CommonUtils.getCurrencySign() + paymentTotal,
                    paymentTypes,
                )
            }
        }

        // Set before each request, so the retry from the alert below reuses it. A completed order
        // fills the change panel, re-enables back and close, logs the split lines or the single
        // payment, and broadcasts isOrderComplete, or isSplitOrderComplete for a split order.
        invoiceMaster?.onResult = {

            if (it["isOrderComplete"].checkBoolean()) {
                changeAmount(it)
                findViewById<LinearLayout>(R.id.llPaymentDetails).visibility =
                    View.GONE
                findViewById<LinearLayout>(R.id.llChangeAmout).visibility = View.VISIBLE
                isAllowBackPress = true
                findViewById<ImageView>(R.id.ivClosearrowright).isEnabled = true
                // Each non-empty split line becomes "(name, qty, subtotal, variants)" with missing
                // parts left out, joined by commas, for the split-order log.
                if (isSplit) {
                    var splitedTitle = ""
                    for (index in 0 until cartList.size) {
                        val splitedCart = cartList[index]
                        if(splitedCart.isNotEmpty()){
                            var productName = ""
                            if (splitedCart["product_name"].checkString().isNotEmpty()) {
                                productName = splitedCart["product_name"].checkString()
                            }

                            var pcount = ""
                            if (splitedCart["Qty"].checkString().isNotEmpty()) {
                                pcount = "${StringFile.QTY_txt}: ${splitedCart["Qty"]}"
                                productName += ", $pcount"
                            }

                            var ptotal = ""
                            if (splitedCart["product_price"].checkString().isNotEmpty()) {
                                ptotal =
                                    "${StringFile.SUBTOTAL_txt}: ${getCurrency(this)}${splitedCart["product_price"]}"
                                productName += ", $ptotal"
                            }

                            var productWithChoidis = ""

                            if (checkArrayList(splitedCart["sub_variation"]).isNotEmpty()) {
                                productWithChoidis =
                                    AddCartData.getCartProductVariants(
                                        checkArrayList(
                                            splitedCart["sub_variation"]
                                        )
                                    )
                                productName += ", $productWithChoidis"
                            }
                            productName = "($productName)"
                            if (splitedTitle.isNotEmpty()) {
                                splitedTitle += ", "
                            }
                            splitedTitle += productName
                        }
                    }
                    insertEmployeeLogs(
                        "Split order",
                        EmployeeActivityLog.split_order_Dis,
                        splitedTitle
                    )
                }

                RefreshCartWithParam.getInstance().notifyCartData(
                    hashMapOf(if (isSplit) "isSplitOrderComplete" to true else "isOrderComplete" to true)
                )

                // Payment log
                if (paymentTypeTxt.isNotEmpty() && !isSplitPaymentEnable(this)) {
                    // Logged only for a single-payment flow: paymentTypeTxt must be set and split
                    // payment off; the amount paid comes from tempDic and the change from the
                    // result.
                    val extraDetails =
                        "(${StringFile.Pay_txt}: ${CommonUtils.getCurrencySign()} ${RoundingAny(tempDic["value"])}, ${StringFile.CHANGE_AMOUNT_txt}: ${CommonUtils.getCurrencySign()} ${RoundingAny(it["change_amount"].checkString("0"))})"
                    insertEmployeeLogs(
                        "Payment",
                        EmployeeActivityLog.payment_method_Dis,
                        paymentTypeTxt,
                        CommonUtils.getCurrencySign() + paymentTotal,
                        extraDetails,
                    )
                }

            } else {
                // A failure offers Try Again only when the result asks for it and the change panel
                // is still hidden. The text is msgCode, " : " and the message, e.g. code E1 gives
                // "E1 :  " plus the message; with no code it starts with a space. Try Again
                // repeats the request with the current tempArry.
                if (it["isShowRetryAlert"].checkBoolean() && findViewById<LinearLayout>(R.id.llChangeAmout).visibility == View.GONE) {

                    var errorMessage = it["massage"].checkString()
                    if (errorMessage.isEmpty()) {
                        errorMessage = StringFile.something_went_wrong_txt
                    }
                    var errorCode = ""
                    if (it["msgCode"].checkString().isNotEmpty()) {
                        errorCode = "${it["msgCode"].checkString()} : "
                    }
                    CommonUtils.showMessageOKCancelWithoutOutsideCancel(
                        context,
                        "$errorCode $errorMessage",
                        StringFile.Try_Again_txt,
                        StringFile.cancel_txt,
                        false,
                        "payment",
                    ) { _, which ->
                        when (which) {
                            DialogInterface.BUTTON_POSITIVE -> {
                                invoiceMaster?.generateInvoice(
                                    tempArry.checkTillPaymentdataAndUpdate(
                                        settingData
                                    ), splitData,
                                    tag_number, number_of_pax, settingData,
                                )
                            }
                        }
                    }
                }
            }
            isAllowPaymentClick = true
        }
        // Cleared before the request and set back by the result; tempArry passes through
        // checkTillPaymentdataAndUpdate before it reaches InvoiceMaster.
        isAllowPaymentClick = false
        invoiceMaster?.generateInvoice(
            tempArry.checkTillPaymentdataAndUpdate(
                settingData
            ), splitData,
            tag_number, number_of_pax, settingData,
        )

        // If the result has not re-enabled payments within 8 seconds, this timer does so, provided
        // the activity is still valid then; exceptions while posting are ignored.
        try {
            if (isValidGlideContext() && !isAllowPaymentClick)
                Handler(Looper.getMainLooper()).postDelayed({
                    if (isValidGlideContext()) {
                        isAllowPaymentClick = true
                        setLog("Looper executedddddddddddddddddd")
                    } else {
                        setLog("Looper Not valid executedddddddddddddddddd")

                    }

                }, 8000)
        } catch (e: Exception) {
        }
    }

    private fun changeAmount(details: HashMap<String, Any?>) {
        // Keeps the invoice result as receiptPrintDic and marks it as a payment receipt on the
        // same map, so the print and online receipt buttons see the flag. A positive change is
        // shown; otherwise the change row is hidden and the paid caption and amount shrink to the
        // _12sdp size. The cart is then locked.
        val changeAmount = details["change_amount"].checkString("0")
        receiptPrintDic = details
        details["isPaymentReceipt"] = true

        if (changeAmount.anyDouble() > 0) {
            findViewById<TextView>(R.id.tvChangeAmt).text = changeAmount.RoundingWithComma()
        } else {
            findViewById<LinearLayout>(R.id.llChangeAmt).visibility = View.GONE
            findViewById<TextView>(R.id.tvTotalPaidTitle).setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen._12sdp)
            )
            findViewById<TextView>(R.id.tvTotalPaidAmt).setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen._12sdp)
            )
        }

        val paidAmount = details["paid_amount"].RoundingWithComma()

        // The QR-capable second screen switches to a total-paid view with the currency and paid
        // amount.
        if (isIminHaveQRShowOption(this)) {
            secondScreenQRCode(
                "totalPaid", otherData = hashMapOf(
                    "isShowPaid" to true,
                    "title" to arrayOf(
                        StringFile.total_paid_txt,
                        settingData["currency"].checkString() + " " + paidAmount
                    ),
                    "alignment" to intArrayOf(0, 0)
                )
            )
        }


        findViewById<TextView>(R.id.tvTotalPaidAmt).text = paidAmount
        setDisableView()

    }


    /**
     * Disables every cart control that could change the order and locks the cart rows; it runs
     * after the first split payment and again when the order completes.
     */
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

        cartProductAdapter?.lockAllRows()
    }


    // Collects scanner input key by key and looks up the product when Enter arrives.
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // Scanner input is passed straight on for split orders and once any payment is recorded,
        // so no product can be added mid-payment.
        if (isSplit || tempArry.size > 0) {
            return super.dispatchKeyEvent(event)
        }
        if (event?.action == KeyEvent.ACTION_DOWN) {
            // Keys without a character, such as modifier keys, report 0 and are not stored.
            val c = event.unicodeChar.toChar()
            if (c.code != 0) {
                barcode.append(c)
            }
        }
        // Enter starts the lookup with the buffered text trimmed; the buffer is cleared afterwards
        // whatever the lookup returns.
        if (event?.action == KeyEvent.ACTION_DOWN && event?.keyCode == KeyEvent.KEYCODE_ENTER) {
            var isTakeAway = false
            // The take-away add-to-cart setting applies only outside retail mode.
            if (!checkRetail(settingData)) {
                isTakeAway = isTAAddCartSetting(this)
            }

            // On a model whose name contains D1w, IMINSCANNER copies the IMINWEIGHT preference; on
            // any other model it is set to false.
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
                    // tableLock empties the cart through setCartData, which closes the screen when
                    // no customer is attached.
                    if (tag == "tableLock") {
                        setCartData(HashMap(), ArrayList(), true, mainScreenTag = "tableLock")
                    } else {
                        // On that model, with both preferences on and a first search result whose
                        // pricing_type is "1", the product dialog opens for that result in add
                        // mode and IMINSCANNER is reset, so a later scan does not reopen it until
                        // the flag is set again.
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
                                    0, HashMap<String, Any?>(dataDic["arrSearch"].checkArrayList()[0]),
                                    false
                                )
                                Preferences.setPreference(App.context, Consts.IMINSCANNER, "false")
                            }
                        }
                        setCartData(
                            dataDic.getCartFooterDic(),
                            dataDic.getCartProductsArr(),
                            true,
                            dataDic["table_orderData"].checkArrayList(),
                            "AddProduct"
                        )
                    }
                }
            })
            barcode.delete(0, barcode.length)
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * Wires the click handlers of the cart panel; the dialogs opened here return a new cart, which
     * is drawn through setCartData.
     */
    private fun handleCommonClick() {
        findViewById<ImageView>(R.id.ivPromotionSelection).setOnClickListener {
            popupPromotionSelection()
        }

        findViewById<LinearLayout>(R.id.llPromotion).setOnClickListener {
            popupPromotionSelection(true)
        }

        // Closing with sport bookings tied to this cart unlocks them first and closes only when
        // the unlock succeeds; without bookings it closes at once.
        findViewById<ImageView>(R.id.ivClosearrowright).setOnClickListener {
            val posOpenTableData = GetSportDataBy(getCartID(this))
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
            // email and contactNo are fields, so with no customer they are cleared rather than
            // kept from the previous click.
            if (customerDetail.isNotEmpty()) {
                email = customerDetail["email"].checkString()
                contactNo = customerDetail["contact_no"].checkString()
            } else {
                email = ""
                contactNo = ""
            }
            var country = ""
            if (!customerDetail.isNullOrEmpty()) {
                country = customerDetail.get("country").checkString()
            }

            // A listed country prefixes its dialling code, e.g. SG with 12345678 gives
            // +6512345678; an unlisted country leaves the number as it is, and no country at all
            // adds only "+".
            if (contactNo.isNotEmpty()) {
                if (country.isNotEmpty()) {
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
                    contactNo = "+$contactNo"
                }
            }

            // The receipt image is drawn from receiptData of the invoice result; without a bitmap
            // nothing is sent.
            val bitmap = StarPrintBillReceipts.receiptView(context, receiptPrintDic["receiptData"].checkHashMap())

            bitmap?.let {
                val pdfPath = ReceiptExtension().createPdf(it, this)
                apiCallForOnlineReceipt(email, contactNo, pdfPath)
            }
        }


        findViewById<LinearLayout>(R.id.llPrintReceipt).setOnClickListener {
            // isChildIpadPrint is the opposite of the follow-mother-printer setting, and onResult
            // of the shared NewReceiptAutoPrint object is set to a no-op before printing.
            val followMotherPrinter = isFollowMotherPrinter(this)
            receiptPrintDic["isChildIpadPrint"] = !followMotherPrinter
            val newReceiptAutoPrint = NewReceiptAutoPrint
            newReceiptAutoPrint.onResult = { }
            newReceiptAutoPrint.CheckReciptPrinter(context, receiptPrintDic)
        }

        // The redeem dialog result replaces lines and footer and is broadcast as AddProduct.
        findViewById<LinearLayout>(R.id.llRedeemedAmount).setOnClickListener {
            redeemAmtPopup(
                this,
                findViewById<LinearLayout>(R.id.llChangeAmtMain),
                cartDetail,
                customerDetail,
                settingData, supportFragmentManager
            ) { setCartData(getCartFooterDic(it), getCartProductsArr(it), true, null, "AddProduct") }
        }

        findViewById<LinearLayout>(R.id.llCustomerAddOnly).setOnClickListener {
            // This row only adds a customer; removal goes through imgAddSelectCustomer.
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
                    StringFile.Remove_txt,
                    StringFile.cancel_txt,
                    true,
                    "customer"
                ) { _, results ->
                    if (results == DialogInterface.BUTTON_POSITIVE) {
                        // The customer is removed through isShowCustomer(false), and the cart is
                        // recalculated with the flag set to false.
                        isShowCustomer(false)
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
            // Opens the customer details view when a customer is attached, or the customer search
            // when none is.
            editCustomerDialog(true)
        }

        findViewById<LinearLayout>(R.id.llDiscount).setSafeOnClickListener { DiscountDialog(true, 0) }
        findViewById<LinearLayout>(R.id.llTagNumber).setOnClickListener {
            tagNumberDialog()
        }
        findViewById<LinearLayout>(R.id.llStaffName).setOnClickListener {
            selectStaffName()
        }
        // The cart reloaded by the surcharge dialog replaces the footer and the lines shown.
        findViewById<LinearLayout>(R.id.llSurcharge).setSafeOnClickListener {
            surchargeSelection(this, supportFragmentManager, cartDetail) { setCartData(getCartFooterDic(it), getCartProductsArr(it), true, null, "AddProduct") }
        }
    }

    // region[Declare]


    // endregion


    // region[API Call]


    private fun apiCallForTransactionError(throwable: Throwable) {
        // The retry of this alert sends the terminal transaction again through callInterruptedApi.
        setErrorUI(findViewById<LinearLayout>(R.id.llChangeAmtMain), throwable, REQUEST_FOR_TRANSACTION)
    }


    /**
     * Sends the transaction total to the SmartPay terminal and starts polling its status.
     */
    internal fun apiCallForTransaction() {

        // Set first, so a retry after any failure below repeats this call.
        LOAD_API = REQUEST_FOR_TRANSACTION
        if (CommonUtils.isNetworkAvailablewithPopup(context, findViewById<LinearLayout>(R.id.llChangeAmtMain))) {
            showDialog()
            val pay = RequestInterfaceSmartPay.Factory_2.create(context)
            try {
                // The register name is the branch name followed by the terminal id.
                val name = branchData["name"].checkString() + " " + CommonUtils.getTerminalData(App.context).terminal_id
                val businessName = settingData["business_name"].checkString()

                val params = hashMapOf<String, Any?>()
                params["POSRegisterID"] = Preferences.getPreference(context, "uuid")
                params["POSRegisterName"] = name
                params["POSBusinessName"] = businessName
                params["TransactionMode"] = "ASYNC"
                params["POSVendorName"] = "ExampleVendor"
                params["TransactionType"] = transactionType
                // The amount goes in minor units: transactionTotal 12.34 becomes Roundvalue2F of
                // 1234.0. A transactionTotal that is not a number throws here and lands in the
                // catch, which closes the loader and shows the error.
                params["AmountTotal"] = Roundvalue2F(transactionTotal!!.toDouble() * 100)
                mCompositeDisposable.add(
                    pay.transactions(params)
                        .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(
                            {
                                this.dissmissDialog()
                                // A body with data starts polling; a body without data does
                                // nothing further. A missing body means an error answer, whose
                                // error text is shown with a pair-now choice.
                                val status = it.body()
                                if (status != null) {
                                    if (status.getData() != null) {
                                        PULLINGURL =
                                            status.getData()!!.getPollingUrl() ?: ""
                                        // Clearing paymentStatusDialog makes the call below build
                                        // a fresh dialog in the processing state; the poll's
                                        // answer comes later on the main thread, after that dialog
                                        // is showing.
                                        paymentStatusDialog = null
                                        apiCallForTransactionStatus()
                                        paymentStatusDialog()
                                    }

                                } else {
                                    val json = JSONObject(it.errorBody()?.string() ?: "")

                                    CommonUtils.showMessageOKCancel(
                                        context,
                                        json.getString("error") ?: "",
                                        StringFile.pair_now_txt,
                                        StringFile.cancel_txt, true, "pair_again"
                                    ) { dialog, which ->
                                        apiCallForTransactionPairClick(dialog, which)
                                    }
                                }
                            }, { it1: Throwable ->
                                apiCallForTransactionError(it1)
                            }

                        )
                )
            } catch (e: Exception) {
                this.dissmissDialog()
                showToast(e.toString())
            }
        }
    }


    /**
     * which -1 is DialogInterface.BUTTON_POSITIVE, the pair-now choice, and sends the transaction
     * again; any other button closes the alert.
     */
    private fun apiCallForTransactionPairClick(dialog: DialogInterface, which: Int) {
        if (which == -1) {
            apiCallForTransaction()
        } else {
            dialog.dismiss()
        }
    }

    // endregion

    // region[Put Customer to Cart]

    /**
     * get working for remove selected customer from cart and api call
     */
    private fun removeCustomerConfirm(dialog: DialogInterface, which: Int) {
        if (which == -1) {
            //remove
            showToast(StringFile.Customer_remove_to_cart_txt, 0)
            isShowCustomer(false)
        } else {
            dialog.dismiss()
        }
    }
    // endregion

    // region[Add Customer click]

    /**
     * click on customer detail view to add customer
     * @param view - reference view clicked
     */
    private fun customerDetailClick(view: View) {
        // With a customer, the details view opens and its result goes to customerDetailCallback;
        // without one, the customer search opens.
        if (customerDetail.size > 0) {
            customerDetailsViewExtension(
                findViewById<LinearLayout>(R.id.llChangeAmtMain),
                customerDetail
            ) { customerDetailCallback(it) }
        } else if (customerDetail.size == 0) {
            searchCustomerDialog()
        }
    }

    // endregion

    // region[Tag Number click]


    /**
     * click on tag number option on cart
     * @param view - reference view clicked
     */
    private fun tagNumberClick(view: View) {
        // Opens the tag dialog with allowCancel false.
        checkTagNumber(false)
    }

    // endregion

    // region[Staff Change Click]

    /**
     * click on staff  option on cart
     * @param view - reference view clicked
     */
    private fun staffChangeClick(view: View) {
        // The chosen staff comes back through staffChangeCallback.
        openStaffChangePopup(
            context,
            findViewById<LinearLayout>(R.id.llChangeAmtMain),
            supportFragmentManager,
            cartDetail,
            this::staffChangeCallback
        )
    }


    // endregion

    // region[Take away charge click]

    /**
     * Turns the service or take-away charge on or off and refreshes the cart footer.
     * @param isTakeAway - true for the take-away charge
     */
    fun enableDisableServiceOrTakeAwayCharge(isTakeAway: Boolean = false) {
        // The order id is the id of CommonUtils.tableData; is_take_away picks which of the two
        // charges is switched.
        val params = hashMapOf<String, Any?>()
        params["CartDetail"] = cartDetail
        params["cartID"] = getCartID(context)
        params["order_id"] = CommonUtils.tableData["id"].checkString()
        params["layout_type"] = getLayoutType(context)
        params["is_take_away"] = isTakeAway

        val serviceCharge = ServiceCharge()
        // Set before the request; isRefresh from the answer decides whether the lines are
        // replaced, and the cart is broadcast as FooterRefresh.
        serviceCharge.onResult = { cartList, cartFooterData, isRefresh ->
            setCartData(cartFooterData, cartList, isRefresh, mainScreenTag = "FooterRefresh")
        }
        serviceCharge.enableDisServiceTakeChange(params, findViewById<LinearLayout>(R.id.llChangeAmtMain), context)
    }


    // endregion

    // region[Discount]

    /**
     * To set discount on cart
     * @param isFullorder - can be true or false
     * @param position - position of cart product item work
     * @param STR_CART_ID - Cart id for discount
     * @param isShowQTY - to show qty selection option.
     */
    fun DiscountDialog(
        isFullorder: Boolean, position: Int, STR_CART_ID: String = "", isShowQTY: Boolean = false
    ) {
        // The tag number is read from the shown text, so a tag set on this screen travels with the
        // discount; getDiscountCallback picks the broadcast tag by full-order or line discount.
        discountDialogExtension(
            this,
            context,
            findViewById<LinearLayout>(R.id.llChangeAmtMain),
            hashMapOf(
                "isFullOrder" to isFullorder,
                "cartDetail" to cartDetail,
                "cartList" to cartList,
                "customerDetail" to customerDetail,
                "STR_CART_ID" to STR_CART_ID,
                "isShowQTY" to isShowQTY,
                "position" to position,
                "isCheckOutOfStock" to true,
                "currency" to settingData["currency"].checkString(),
                "settingData" to settingData,
                "tag_number" to findViewById<TextView>(R.id.tvTagNumber).text.checkString()
            ), getDiscountCallback(isFullorder)
        )
    }

    // endregion

    // region[Delete item]


    /**
     * Delete item or the whole cart
     * @param position - index of product in cart
     */
    fun deleteItemOrCart(position: Int) {
        deleteItemOrCartExtenstion(
            this, context, findViewById<LinearLayout>(R.id.llChangeAmtMain), hashMapOf(
                "position" to position,
                "isCheckOutOfStock" to true,
                "cartList" to cartList,
                "cartDetail" to cartDetail,
                "fullCartDetail" to fullCartDetail,
                "tag_number" to findViewById<TextView>(R.id.tvTagNumber).text.checkString()
            )
        ) {
            // The out-of-stock list and the customer are replaced from the answer before the
            // redraw, and isClearCart closes the screen after it.
            outOfStockProdList.clear()
            outOfStockProdList.addAll(checkArrayList(it["outOfStockProductArr"]))

            customerDetail = setupCustomerData(it, customerDetail)

            setCartData(getCartFooterDic(it), getCartProductsArr(it), true, mainScreenTag = "FullRefresh")

            if (it["isClearCart"].checkBoolean()) {
                finish()
            }
        }
    }

    // endregion

    // region[Edit Dialog of product item]


    /**
     * Open edit dialog.
     * @param position - index of product item in cart
     * @param selectedcartitem - selected cart data info dic
     * @param isUpdate - Update or add to cart
     */
    private fun openProductDetailDialog(
        position: Int,
        selectedcartitem: HashMap<String, Any?>,
        isUpdate: Boolean
    ) {
        // Also used by the scanner path with isUpdate false to add a searched product; the result
        // is handled like a delete: stock list, customer, full redraw, and closing when the cart
        // was cleared.
        addEditItemDialog(
            this,
            supportFragmentManager,
            hashMapOf(
                "position" to position,
                "CartArr" to cartList,
                "selectedcartitem" to selectedcartitem,
                "is_send_kichen" to selectedcartitem["is_send_kichen"].checkString(),
                "customerDetail" to customerDetail,
                "isUpdate" to isUpdate,
                "isCheckOutOfStock" to true,
                "cartDetail" to cartDetail,
                "settingData" to settingData
            )
        ) {
            outOfStockProdList.clear()
            outOfStockProdList.addAll(checkArrayList(it["outOfStockProductArr"]))
            val cartDic = getCartFooterDic(it)
            val cartProducts = getCartProductsArr(it)
            customerDetail = setupCustomerData(it, customerDetail)
            setCartData(cartDic,
                cartProducts,
                true,
                mainScreenTag = "FullRefresh")

            if (it["isClearCart"].checkBoolean()) {
                finish()
            }
        }
    }

    // endregion

    // region[Customer]

    // region[search customer]

    /**
     * for get customer data from search
     */
    private fun searchCustomerDialog() {
        searchCustomerDialogExtension(
            findViewById<LinearLayout>(R.id.llChangeAmtMain),
            context,
            hashMapOf("settingData" to settingData)
        ) {
            // The search result is loaded into fullCartDetail and customerDetail before
            // isShowCustomer(true) reads the name and email, so this order matters; payment
            // methods are replaced too when the answer lists them.
            setupCartWithFullDetails(it, true)
            isShowCustomer(true)
            setCartData(getCartFooterDic(it), getCartProductsArr(it), true, mainScreenTag = "FullRefresh")
        }
    }

    // endregion

    // region[Customer details]

    /*** Show/Hide customer detail
     * @param isShow - can be true or false
     */
    private fun isShowCustomer(isShow: Boolean) {
        // true only draws the customer already in customerDetail. false with a stored id removes
        // the customer through addRemoveCustomerToCartExtension and clears the map only when its
        // answer arrives; without an id the map is cleared at once. The panel switches to the add
        // state immediately in both cases.
        if (isShow) {
            val first_name = customerDetail["firstname"].checkString()
            val last_name = customerDetail["lastname"].checkString()
            findViewById<TextView>(R.id.tvCustomerName).text = "$first_name $last_name"
            findViewById<TextView>(R.id.tvCustomerEmail).text = customerDetail["email"].checkString()

            findViewById<TextView>(R.id.tvAddCustomer).setVisibility(View.GONE)
            findViewById<LinearLayout>(R.id.llAfterCustomerAdd).setVisibility(View.VISIBLE)

            findViewById<ImageView>(R.id.imgAddSelectCustomer).setImageResource(R.drawable.ic_remove)
        } else {
            if (customerDetail["id"].checkString().isNotEmpty()) {
                addRemoveCustomerToCartExtension(
                    findViewById<LinearLayout>(R.id.llChangeAmtMain), this, customerDetail
                ) {
                    customerDetail.clear()
                    setupCartWithFullDetails(it, true)
                    setCartData(getCartFooterDic(it), getCartProductsArr(it), true, mainScreenTag = "FullRefresh")
                }
            } else {
                customerDetail.clear()
            }
            findViewById<TextView>(R.id.tvAddCustomer).setVisibility(View.VISIBLE)
            findViewById<LinearLayout>(R.id.llAfterCustomerAdd).setVisibility(View.GONE)

            findViewById<ImageView>(R.id.imgAddSelectCustomer).setImageResource(R.drawable.ic_add)
        }
    }

    // endregion

    // endregion


    // Part of the ChangeAmountActivity class. This section handles the transaction status polling,
    // the payment status dialog and the building of the transaction request. It uses these members
    // declared in other parts of the class:
    //   var tvPaymentStatus: TextView
    //   var tvOkPayment: TextView
    //   var imgStatus: ImageView
    //   var imgClose: ImageView
    //   fun generateInvoice()
    //   private fun apiCallForTransaction()
    //   private fun apiCallForiPayTransaction()
    // REQUEST_FOR_TRANSACTION_STATUS and tempArry are assigned during construction in another part.


    private fun apiCallForTransactionDialogResult(
        activity: ChangeAmountActivity,
        di: DialogInterface,
        which: Int
    ) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            PairingCodeFragment(object : OnClickRefresh {
                override fun onValuesReceive(position: Int, currentTab: String, type: String) {
                    // Position 0 reports a successful pairing, -1 a failed one.
                    if (position == 0) activity.apiCallForTransaction()
                }
            }).show(
                activity.supportFragmentManager,
                "dialog"
            )
        } else {
            di.dismiss()
        }
    }

    private fun apiCallForTransactionError(activity: ChangeAmountActivity, e: Throwable) {
        activity.dissmissDialog()
        showToast(activity, e.toString())
    }

    /**
     * Queries PULLINGURL once: a pending transaction is asked again after 5 seconds, and a final
     * result sets payment_type and redraws paymentStatusDialog. A null status counts as an empty
     * string, matches no branch and ends polling.
     */
    private fun apiCallForTransactionStatus() {

        // Set first, so a retry repeats the status query.
        LOAD_API = REQUEST_FOR_TRANSACTION_STATUS

        if (CommonUtils.isNetworkAvailablewithPopup(context, findViewById<LinearLayout>(R.id.llChangeAmtMain))) {
            val pay = RequestInterfaceSmartPay.Factory_2.create(context)
            try {
                mCompositeDisposable.add(
                    pay.checkTransactionStatus(PULLINGURL)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ result ->

                            val body = result.body()
                            if (body != null) {
                                // A PENDING status already carrying OK-DECLINED ends as declined
                                // without waiting for COMPLETED.
                                if (body.getTransactionStatus() ?: "" == "PENDING") {
                                    if (body.getData()?.getTransactionResult() ?: "" == "OK-DECLINED") {
                                        payment_type = 6
                                        paymentStatusDialog()
                                    } else {


                                        //try again
                                        runnable = Runnable {
                                            apiCallForTransactionStatus()
                                        }

                                        // The new task is stored in runnable before posting, so
                                        // removeRunnableInBackground and onDestroy can cancel the
                                        // next poll.
                                        handler.postDelayed(runnable, 5000) //run per 5 secs
                                    }

                                } else if (body.getTransactionStatus() ?: "" == "COMPLETED") {
                                    // Results map to payment_type as OK-ACCEPTED 1, FAILED 2,
                                    // FAILED-INTERFACE 3, CANCELLED 4, DELAYED-TRANSACTION 5 once
                                    // its alert is closed, OK-DECLINED 6; any other result is
                                    // ignored.
                                    when (body.getData()?.getTransactionResult() ?: "") {

                                        "OK-ACCEPTED" -> {

                                            val json =
                                                Gson().toJson(body, TransactionStatusMain::class.java)
                                            // The accepted response is stored as JSON under
                                            // "tranctionDetail" in tempDic, with the amount sent
                                            // as its value, and that same map instance is
                                            // appended to tempArry.
                                            tempDic["value"] = transactionTotal
                                            tempDic["tranctionDetail"] =
                                                CommonUtils.convertStringToJson(json)
                                            tempArry.add(tempDic)


                                            payment_type = 1
                                            paymentStatusDialog()

                                        }
                                        "OK-DECLINED" -> {
                                            payment_type = 6
                                            paymentStatusDialog()
                                        }
                                        "DELAYED-TRANSACTION" -> {
                                            // For a delayed result the alert offers another status
                                            // query; closing it shows the delayed state instead.
                                            CommonUtils.showMessageOKCancelWithTitle(
                                                context,
                                                body.getData()?.getTransactionResult() ?: "",
                                                "",
                                                StringFile.Try_Again_txt,
                                                StringFile.close_txt,
                                                true,
                                                "payment"
                                            ) { landingBackground, which ->
                                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                                    apiCallForTransactionStatus()
                                                } else {
                                                    payment_type = 5
                                                    paymentStatusDialog()
                                                }
                                            }
                                        }
                                        "CANCELLED" -> {
                                            payment_type = 4
                                            paymentStatusDialog()
                                        }
                                        "FAILED-INTERFACE" -> {
                                            payment_type = 3
                                            paymentStatusDialog()
                                        }
                                        "FAILED" -> {
                                            payment_type = 2
                                            paymentStatusDialog()
                                        }
                                        else -> {

                                        }

                                    }
                                }
                            } else {
                                // An error answer's body is parsed as JSON and its error text is
                                // shown; polling stops there.
                                val responseBody: ResponseBody? = result.errorBody()
                                val jObjError = JSONObject(responseBody?.string())

                                showToast(this, jObjError.getString("error"))


                            }

                        }, { error -> showToast(this, error.toString()) })
                )
            } catch (ex: Exception) {
                showToast(this, ex.toString())
            }
        }
    }


    // type==0 //processing
    // type==1 //Payment Success
    // type==2 //Payment Failed
    // type==3 // FAILED-INTERFACE
    // type==4 // CANCELLED
    // type==5 // DELAYED-TRANSACTION
    // type==6 // DECLINED


    private fun paymentStatusDialog() {
        // Builds the dialog once per transaction and redraws it for payment_type. Building resets
        // payment_type to 0, so the first call shows processing whatever the caller set. OK calls
        // generateInvoice only for type 1 and dismisses the dialog in every case; while processing
        // the button is disabled.
        if (paymentStatusDialog == null) {
            payment_type = 0
            paymentStatusDialog = Dialog(context)
            paymentStatusDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            paymentStatusDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            paymentStatusDialog!!.setCancelable(false)
            paymentStatusDialog!!.setContentView(R.layout.popup_payment_status_dialog)

            tvPaymentStatus = paymentStatusDialog!!.findViewById<View>(R.id.textview) as TextView

            tvOkPayment = paymentStatusDialog!!.findViewById<View>(R.id.happy_btn_ok) as TextView
            imgStatus = paymentStatusDialog!!.findViewById<View>(R.id.imgStatus) as ImageView

            imgClose = paymentStatusDialog!!.findViewById<View>(R.id.img_close) as ImageView

            if (StringFile.layoutType == "B") {
                tvOkPayment.background = CommonUtils.GradientdrawableRadius(50f)
            } else {
                tvOkPayment.background =
                    ContextCompat.getDrawable(context, R.drawable.btn_drawable_yellow)
            }

        }

        // Each redraw first resets the button to enabled with the OK caption; the branches below
        // change it where needed.
        tvOkPayment.isEnabled = true
        tvOkPayment.alpha = 1f
        tvOkPayment.text = StringFile.OK_txt

        imgClose.setOnClickListener {
            paymentStatusDialog?.dismiss()
        }

        if (payment_type == 0) {
            tvOkPayment.isEnabled = false
            tvOkPayment.alpha = 0.6f
            tvOkPayment.text = StringFile.OK_txt
            tvPaymentStatus.text = StringFile.processing_txt
            imgStatus.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.transaction_in_pending
                )
            )
        } else if (payment_type == 1) {
            tvPaymentStatus.text = StringFile.payment_successful_txt
            imgStatus.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.transaction_success
                )
            )

        } else if (payment_type == 2) {
            imgStatus.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.payment_error
                )
            )
            tvPaymentStatus.text = StringFile.payment_failed_txt

        } else if (payment_type == 3) {
            imgStatus.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.payment_error
                )
            )
            tvPaymentStatus.text = StringFile.payment_failed_interface_txt
        } else if (payment_type == 4) {
            imgStatus.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.payment_error
                )
            )
            tvPaymentStatus.text = StringFile.payment_cancel_txt
        } else if (payment_type == 5) {
            imgStatus.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.transaction_delay
                )
            )
            tvPaymentStatus.text = StringFile.payment_delayed_txt

            // Only the delayed state shows the close icon and captions the button Try Again.
            imgClose.visibility = View.VISIBLE
            tvOkPayment.text = StringFile.Try_Again_txt

        } else if (payment_type == 6) {
            imgStatus.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.payment_error
                )
            )
            tvPaymentStatus.text = StringFile.payment_Declined_txt
        }

        tvOkPayment.setOnClickListener {
            if (payment_type==1){
                generateInvoice()
            }
            paymentStatusDialog?.dismiss()
        }

        try {
            // Shown centred at half the screen width, and only when not already showing, so later
            // calls only redraw it; failures while showing are ignored.
            if (paymentStatusDialog != null) {
                if (!paymentStatusDialog!!.isShowing) {
                    val window = WindowManager.LayoutParams()

                    window.copyFrom(paymentStatusDialog?.window?.attributes)
                    val displayMetrics = DisplayMetrics()
                    windowManager?.defaultDisplay?.getMetrics(displayMetrics)
                    window.width = (displayMetrics.widthPixels * 0.5f).toInt()
                    window.height = WindowManager.LayoutParams.WRAP_CONTENT
                    window.gravity = Gravity.CENTER
                    paymentStatusDialog?.window?.attributes = window
                    paymentStatusDialog?.show()
                }
            }

        } catch (ignored: Exception) {
        }

    }


    fun setupTransValues() {

        // Builds the SOAP payment request for the scanned BarcodeNo and sends it. refNo has to be
        // set before getHashFromString, which signs it; each call makes a new one, so a repeated
        // request is a new reference.
        refNo = UUID.randomUUID().toString()


        var username = ""
        var userEmail = ""
        var userContact = ""
        // Name, email and contact come from the customer, otherwise from the business settings; a
        // fixed placeholder fills each one still empty, and ProdDesc is the business name or the
        // same placeholder name.
        if (customerDetail.isNotEmpty()) {
            username = customerDetail["firstname"].checkString()
            if (customerDetail["lastname"].checkString().isNotEmpty()) {
                username += " " + customerDetail["lastname"].checkString()
            }

            userEmail = customerDetail["email"].checkString()
            userContact = customerDetail["contact_no"].checkString()

        } else {
            username = checkString(settingData["business_name"], "")
            userEmail = checkString(settingData["email"], "")
            userContact = checkString(settingData["whatsapp_phone_no"], "")
        }

        if (username.isEmpty()) {
            username = "Default Merchant"
        }

        if (userEmail.isEmpty()) {
            userEmail = "info@merchant.example"
        }

        if (userContact.isEmpty()) {
            userContact = "60100000000"
        }

        var Description = checkString(settingData["business_name"], "")

        if (Description.isEmpty()) {
            Description = "Default Merchant"
        }

        val currency = checkString(settingData["currency"], "")


        // The signature covers merchant key, merchant code, refNo, amount, currency and barcode,
        // so all of them must hold their final values here.
        val hash = getHashFromString()

        // Free-text values are XML-escaped so they cannot break the SOAP envelope
        requestTransaction = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><soapenv:Envelope " +
                "xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" " +
                "xmlns:mob=\"https://www.mobile88.com\" xmlns:mhp=\"http://schemas.datacontract.org/2004/07/MHPHGatewayService.Model\">" +
                "<soapenv:Header/><soapenv:Body><mob:EntryPageFunctionality><mob:requestModelObj>" +
                "<mhp:Amount>${Roundvalue2F(transactionTotal.toDouble())}</mhp:Amount><mhp:BackendURL></mhp:BackendURL>" +
                "<mhp:BarcodeNo>${BarcodeNo}</mhp:BarcodeNo><mhp:Currency>${currency}</mhp:Currency>" +
                "<mhp:MerchantCode>${merchantCode}</mhp:MerchantCode><mhp:PaymentId>${PaymentId}</mhp:PaymentId>" +
                "<mhp:ProdDesc>${TextUtils.htmlEncode(Description)}</mhp:ProdDesc><mhp:RefNo>$refNo</mhp:RefNo><mhp:Remark></mhp:Remark>" +
                "<mhp:Signature>${hash}</mhp:Signature><mhp:SignatureType>SHA256</mhp:SignatureType>" +
                "<mhp:UserContact>${TextUtils.htmlEncode(userContact)}</mhp:UserContact><mhp:UserEmail>${TextUtils.htmlEncode(userEmail)}</mhp:UserEmail>" +
                "<mhp:UserName>${TextUtils.htmlEncode(username)}</mhp:UserName><mhp:lang>UTF-8</mhp:lang></mob:requestModelObj>" +
                "</mob:EntryPageFunctionality></soapenv:Body></soapenv:Envelope>"

        apiCallForiPayTransaction()
    }

    private fun getHashFromString(): String? {

        // SHA-256 of merchant_key, merchantCode, refNo, the amount without its decimal point,
        // currency and BarcodeNo, in that order. Example: if Roundvalue2F gives 12.30, the amount
        // part is 1230. The amount is formatted as in the request, so both agree.
        val currency = checkString(settingData["currency"], "")

        val str =
            merchant_key + merchantCode + refNo + Roundvalue2F(transactionTotal.toDouble()).replace(".", "") + currency + BarcodeNo

        return str.sha256()
    }


    // This file shows part of the class ChangeAmountActivity. This part holds the
    // payment flows (till, GB Pay, OGF reward), the online receipt upload and the
    // promotion selection dialog.
    // Members of the class used here, declared in other parts:
    //   var fullCartDetail: HashMap<String, Any?>
    //   val ogfRewardViewModel: OGFRewardViewModel
    //   val gbPayViewModel: GBPayViewModel
    //   val selectedPaymentData: HashMap<String, Any?>
    //   val tillViewModel: TillPaymentViewModel
    //   fun setCartData(map: HashMap<String, Any?>, list: ArrayList<HashMap<String, Any?>>, z: Boolean, list1: ArrayList<HashMap<String, Any?>>? = ..., s: String)
    //   fun generateInvoice()
    //   private fun paymentWaitingDialogWithCancel(paymentType: String, terminalId: String, paymentConfig: HashMap<String, Any?>)


    private fun setupViewModelForTillPayment() {
        // Registers the till view model handlers with observeOnce; together they carry a till
        // payment from sub-type to intent, terminal, status and invoice.
        tillViewModel.apply {

            // An intent id means the intent exists: the loader closes, the waiting dialog opens
            // and the intent is sent to the till terminal.
            observeOnce(paymentIntentID, this@ChangeAmountActivity) {
                dissmissDialog()
                paymentWaitingDialogWithCancel("TillTerminal", getTillTerminalID(this@ChangeAmountActivity), selectedPaymentData)
                paymentProceedWithIntentAPICall(this@ChangeAmountActivity, getTillTerminalID(this@ChangeAmountActivity), selectedPaymentData)
            }
            // Errors close the loader, close the waiting dialog only when isClosePaymentProcess is
            // set, and always stop the status job; a timeout alert takes priority over a message,
            // and an empty message shows nothing.
            observeOnce(errorMessageResponse, this@ChangeAmountActivity) {
                dissmissDialog()
                if (it["isClosePaymentProcess"].checkBoolean()) {
                    dismissScanFragmentDialog()
                }
                cancelPaymentStatusJob()
                if (it["isShowRetryTimeout"].checkBoolean()) {
                    showTimeoutAlert()
                } else if (it["message"].checkString().isNotEmpty()) {
                    showToast(it["message"].checkString())
                }
            }
            observeOnce(isShowProgressLoader, this@ChangeAmountActivity) { show ->
                if (show) {
                    context.showDialog()
                } else {
                    dissmissDialog()
                }
            }
            // Success completes tempDic with the amount, the card sub-method and the transaction
            // details, then invoices it.
            observeOnce(paymentSuccessResponse, this@ChangeAmountActivity) {
                dismissScanFragmentDialog()
                tempDic["value"] = transactionTotal
                tempDic["sub_payment_method"] = "Card"
                tempDic["payment_status"] = "1"
                tempDic["tranctionDetail"] = it["transactionDetails"].checkHashMap()
                tempArry.add(tempDic)

                generateInvoice()

            }
            // The till flow starts here. This fills tempDic, then creates the payment intent. The
            // intent ID opens the waiting dialog and sends the intent to the terminal, whose status
            // is then polled, and a success response later completes the same tempDic.
            observeOnce(paymentSubTypeResponse, this@ChangeAmountActivity) {
                tempDic["payment_type"] = it["payment_type"].checkString()
                tempDic["id"] = it["id"].checkString()
                tempDic["title"] = it["name"].checkString()
                tempDic["type"] = it["type"].checkString()
                showDialog()
                createPaymentIntentAPICall(this@ChangeAmountActivity, transactionTotal, selectedPaymentData)
            }
        }
    }

    private fun setupViewModelForGBPay() {
        // The loader opens on request and closes on an error or once the QR is ready; the chosen
        // sub-payment type is kept in subPaymentSelected and becomes payment_type when the payment
        // succeeds.
        gbPayViewModel.apply {
            observeOnce(isShowProgressDialog, this@ChangeAmountActivity) {
                showDialog()
            }
            observeOnce(storePaymentType, this@ChangeAmountActivity) {
                subPaymentSelected = it
            }
            observeOnce(errorMessage, this@ChangeAmountActivity) {
                dissmissDialog()
                showToast(it)

            }
            observeOnce(qrGenerateSuccessResponse, this@ChangeAmountActivity) {
                dissmissDialog()
                showGBPayQR(this@ChangeAmountActivity, supportFragmentManager, it)
            }
            observeOnce(paymentSuccessResponse, this@ChangeAmountActivity) {
                tempDic["value"] = transactionTotal
                tempDic["sub_payment_method"] = "gbpay"
                tempDic["payment_status"] = "1"
                tempDic["payment_type"] = subPaymentSelected
                tempDic["tranctionDetail"] = it
                tempArry.add(tempDic)
                generateInvoice()
            }

        }
    }

    private fun apiCallForOnlineReceipt(email : String, contactNo : String, pdfPath : String){
        // Uploads the receipt PDF with email and phone and shows the returned URL as a QR code.
        // email and pdfPath are stored and LOAD_API set so callInterruptedApi can repeat the
        // upload; that repeat reads contactNo from the field the click handler filled. The loader
        // opens before the network check and closes on every branch.
        showDialog()
        LOAD_API = REQUEST_FOR_ONLINE_RECEIPT
        this.email = email
        this.pdfPath = pdfPath
        if(mCommonUtils.isNetworkAvailablewithPopup(
                this, findViewById(R.id.llChangeAmtMain))
        ) {
            val imgFile = File(pdfPath)
            try {
                val params = HashMap<String?, RequestBody?>()
                params["UploadForm[email]"] = mCommonUtils.createPartFromString(email)
                params["UploadForm[contact_no]"] = mCommonUtils.createPartFromString(contactNo)
                params["UploadForm[telegram_chat_id]"] = mCommonUtils.createPartFromString("")
                params["UploadForm[line_user_id]"] = mCommonUtils.createPartFromString("")
                RequestInterfaceReceipt.Factory.create(this).apply {
                    mCompositeDisposable.add(
                        API_UPLOAD_ONLINE_RECEIPT(mCommonUtils.createFileRequestBody("UploadForm[documents]",imgFile),params)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe({
                                dissmissDialog()
                                // A missing body or an empty URL shows the generic error; a failed
                                // call shows it too, without the retry alert.
                                if(it.body() != null){
                                    if((it.body() as UploadReceiptRes).url.isNotEmpty()){
                                        val url = (it.body() as UploadReceiptRes).url
                                        QrCodeShowFragment.newInstance("showOnlineReceipt",url)
                                            .show(supportFragmentManager, "dialog")
                                    }else{
                                        showToast(StringFile.something_went_wrong_txt)
                                    }
                                }else{
                                    showToast(StringFile.something_went_wrong_txt)
                                }
                            }, {
                                dissmissDialog()
                                showToast(StringFile.something_went_wrong_txt)
                            })
                    )
                }
            } catch (e: java.lang.Exception) {
                showToast(e.toString())
                dissmissDialog()
            }
        }else{
            dissmissDialog()
        }
    }

    private fun setupViewModelForOGFReward() {
        // Unlike the other view models these handlers use observe, so every emission is handled. A
        // positive totalReward stores the payment in the local cart payment table and invoices
        // once that insert finishes; a zero or missing reward only closes the waiting dialog.
        ogfRewardViewModel.apply {
            errorMessage.observe(this@ChangeAmountActivity) {
                dissmissDialog()
                dismissScanFragmentDialog()
                showToast(it)
            }
            paymentSuccessResponse.observe(this@ChangeAmountActivity) {
                dismissScanFragmentDialog()
                var totalRewardAmount = it["rewardConfirmation"].checkHashMap()["totalReward"].anyDouble()
                if (totalRewardAmount > 0.0) {

                    // The insert gets the cart, layout and PaymentId, plus the order context in
                    // tempOrderDic, which carries splitData only for a split order.
                    val insertOption = hashMapOf<String, Any?>()
                    insertOption["cart_id"] = getCartID()
                    insertOption["layout_type"] = getLayoutType()
                    insertOption["payment_id"] = PaymentId

                    // Insert '.mst_cart_payment' data in local table
                    val tempOrderDic = HashMap<String, Any?>()
                    tempOrderDic["cartID"] = getCartID()
                    tempOrderDic["tableID"] = getSelectedTableData(this@ChangeAmountActivity)["id"].checkString()
                    tempOrderDic["layout_type"] = getLayoutType()
                    tempOrderDic["paymentDic"] = getPaymentListParam(this@ChangeAmountActivity)
                    if (isSplit) {
                        tempOrderDic["splitData"] = splitData
                    }
                    insertOption["tempOrderDic"] = tempOrderDic
                    insertOption["mst_cart_payment"] = it
                    val obj = OGFInsertVoucherData()
                    obj.insertMSTCartPayment(this@ChangeAmountActivity, findViewById(R.id.llChangeAmtMain), insertOption) {
                        generateInvoice()
                    }
                }
            }
        }
    }

    fun dismissScanFragmentDialog() {
        // Does nothing until paymentWaitingDialogWithCancel has created a waiting dialog.
        if (::scanFragment.isInitialized){
            scanFragment.dismiss()
        }
    }

    private fun popupPromotionSelection(isFullOrder: Boolean = false) {
        // isFullOrder is true when opened from the promotion row and false from the icon; the
        // result reloads table and customer data and redraws the whole cart as FullRefresh.
        promotionSelection(supportFragmentManager,cartDetail,cartList,customerDetail,settingData, isFullOrder = isFullOrder) {
            fullCartDetail = setupTableDic(it,fullCartDetail)
            customerDetail = setupCustomerData(fullCartDetail,customerDetail)
            setCartData(it.getCartFooterDic(), it.getCartProductsArr(),true, mainScreenTag = "FullRefresh")
        }
    }


    // region[Screen setup and payment flow helpers]

    // The cart, customer and payment data arrive in Consts.datas, filled by the pay button or the
    // split-order dialog just before this screen starts.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_amount)
        // The reward view model must exist before setupViewModelForOGFReward observes it.
        ogfRewardViewModel = ViewModelProvider(this)[OGFRewardViewModel::class.java]
        // HashMap copies only the top level of what checkHashMap returns; nested maps and lists
        // are not copied.
        data = HashMap(Consts.datas.checkHashMap())
        settingData = getSettingDataInJSON()
        branchData = HashMap(data["branchData"].checkHashMap())
        isPrintAlways = data["isPrintAlways"].checkBoolean()
        isSplit = data["isSplit"].checkBoolean()
        splitData = HashMap(data["splitData"].checkHashMap())
        tempDic = HashMap()
        // Only a split order takes the customer from CustomerData; otherwise
        // setupCartWithFullDetails sets it from the cart data below.
        if (isSplit) customerDetail = HashMap(data["CustomerData"].checkHashMap())
        PermissionGranted.getInstance().setListener(this)
        // InvoiceMaster gets the root layout, so it has to be built after setContentView.
        invoiceMaster = InvoiceMaster(findViewById(R.id.llChangeAmtMain), this, isPrintAlways)
        setLabel()
        handleCommonClick()
        // The adapter starts with the still empty cartList and cartDetail; the setCartData call
        // below fills and refreshes it.
        cartProductAdapter = CartProductAdapter(this, cartList, cartDetail, settingData, 0, isSplit, true, object : OnClickRefresh {
            // Cart rows can be edited, deleted or discounted from here as on the dashboard.
            override fun onValuesReceive(position: Int, currentTab: String, type: String) {
                // Row actions use the tapped cart line; a line discount passes the line id and
                // shows the quantity choice.
                val selectedCartItem = cartList[position]
                when (currentTab) {
                    "edit" -> openProductDetailDialog(position, selectedCartItem, true)
                    "delete" -> deleteItemOrCart(position)
                    "discount" -> DiscountDialog(false, position, selectedCartItem["id"].checkString(), true)
                }
            }
        })
        rcvCartList.layoutManager = LinearLayoutManager(this)
        rcvCartList.adapter = cartProductAdapter
        // Order matters: payments and customer are loaded before the payment adapter is built and
        // before the customer panel is drawn, setCartData then sets paymentTotal and passes it to
        // that adapter, and the observers and socket are registered last.
        setupCartWithFullDetails(data, true)
        setPaymentData()
        isShowCustomer(customerDetail.isNotEmpty())
        setCartData(getCartFooterDic(data), getCartProductsArr(data), true, data["table_orderData"].checkArrayList())
        setupViewModelForTillPayment()
        setupViewModelForGBPay()
        setupViewModelForOGFReward()
        setupIpay88TerminalSocket()
    }

    // Socket results of the iPay88 card terminal a SubPaymentCallback pick started: status 1 sends
    // the sale of transactionTotal, any other status carries the terminal's JSON reply.
    private fun setupIpay88TerminalSocket() {
        CommonUtils.setOnWebSocket(object : OnWebSocket {
            override fun onWebSocket(status: Int, response: String) {
                // Status 1 sends a sale for transactionTotal in minor units with a dash-free UUID
                // as order id, e.g. 12.30 becomes 1230 if Roundvalue2F gives two decimals. appType
                // "1" selects app type "00" and the card caption; any other value selects "01" and
                // the platform type from the reply.
                if (status == 1) {
                    val bean = RequestBean()
                    bean.appId = "Zentator"
                    bean.appType = if (appType == "1") "00" else "01"
                    bean.transType = "00"
                    bean.orderId = UUID.randomUUID().toString().replace("-", "")
                    bean.amount = transactionTotal.anyDouble().Roundvalue2F().replace(".", "").toLong()
                    AssemblyPackHelper().assemblyData(bean)
                    return
                }
                val bean = Gson().fromJson(response, ResponseBean::class.java)
                // The reply is handled on the main thread: resultCode T00 records the payment and
                // invoices it, any other code shows resultMsg.
                runOnUiThread {
                    if (bean.resultCode == "T00") {
                        val platform = bean.transactionPlatform.toString()
                        tempDic["id"] = paymentSelecteId
                        tempDic["title"] = title
                        tempDic["value"] = transactionTotal
                        tempDic["tranctionDetail"] = CommonUtils.convertStringToJson(response)
                        tempDic["sub_payment_method"] = "ipay88"
                        tempDic["payment_status"] = "1"
                        tempDic["payment_type"] = if (appType == "1") StringFile.card_payment_txt else platform.getIpay88Type()
                        tempDic["payment_type_id"] = if (appType == "1") "0" else platform
                        tempArry.add(tempDic)
                        generateInvoice()
                    } else {
                        showToast(bean.resultMsg)
                    }
                }
            }
        })
    }

    // The PIN confirmation after an RM merchant scan: approved, the scanned payment is invoiced.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request or result code is left to the base class.
        if (requestCode == CLOSE_REQUEST_CODE && resultCode == RESULT_OK) generateInvoice()
    }

    override fun onDestroy() {
        // The pending status poll is removed before the activity goes, so no query runs for a
        // destroyed screen.
        removeRunnableInBackground()
        super.onDestroy()
    }

    // The camera permission asked for the merchant scan is now granted.
    override fun onDataReceived(tag: String, id: String, imgUrl: String, imgPrimary: String) {
        // Only the camereTitle tag restarts the merchant scan; other tags are ignored.
        if (tag == camereTitle) merchantIpay88Payment()
    }

    /**
     * Created on first use, which is setPaymentData passing it to the payment adapter.
     */
    val onClickRefreshListener: OnClickRefresh by lazy { ChangeAmountPaymentListener(this) }

    // Set to "1" once a gateway payment (FomoPay, Revenue Monster, iPay88, Till) has started.
    var offline_c_negative = ""

    // The card charge of the Till payment in progress.
    var ccc = 0.0

    fun removeRunnableInBackground() {
        // removeCallbacks removes only the Runnable now stored in runnable, which is the poll that
        // is pending.
        handler.removeCallbacks(runnable)
    }

    fun cancelDialog() {
        dissmissDialog()
    }

    // Shows the failure of a request with a retry: the retry repeats the request of requestCode.
    private fun setErrorUI(view: View, throwable: Throwable, requestCode: Int) {
        // The loader closes and LOAD_API is set to requestCode, so Retry runs callInterruptedApi
        // for that request; declining does nothing further.
        dissmissDialog()
        LOAD_API = requestCode
        showNetworkRetryAlert(throwable.message ?: StringFile.something_went_wrong_txt) { isRetry ->
            if (isRetry) callInterruptedApi()
        }
    }

    // The cart id the local server knows this cart by; a main device is that server itself.
    fun getServerCartIdCallAPI(cartID: String) {
        // The local server answers asynchronously, so serverID keeps its previous value until the
        // callback runs.
        if (isJoinSever()) {
            LocalServerApiCalls.apiCallForGetServerCartId(context, cartID, object : OnReturnValue {
                override fun onReturnValue(value: String, bool: Boolean) {
                    serverID = value
                }
            })
        } else {
            serverID = cartID
        }
    }

    // Waits for the customer on a payment terminal; cancelling goes to PaymentWaitingCancelCallback.
    fun paymentWaitingDialogWithCancel(paymentType: String, terminalId: String = "", paymentConfig: Map<String, Any?> = HashMap()) {
        // Each call makes a new ScannerFragment and stores it in scanFragment, so
        // dismissScanFragmentDialog closes the latest one; the log line records payment type,
        // terminal and gateway.
        setLog("Waiting for $paymentType payment on terminal $terminalId (${paymentConfig["payment_gateway"].checkString()})")
        scanFragment = ScannerFragment.newInstance()
        scanFragment.onResult = PaymentWaitingCancelCallback(paymentType, this)
        scanFragment.show(supportFragmentManager, "")
    }

    // Polls the Revenue Monster QR payment of checkoutId; the answer goes to RmTransactionStatusCallback.
    fun apiCallForRmTransactionStatus(checkoutId: String, isCheckWithRetry: Boolean = false) {
        // isCheckWithRetry goes both to the API and to RmTransactionStatusCallback, which also
        // keeps checkoutId for later checks.
        RmPaymentApi.checkRmPaymentStatus(this, checkoutId, config, isCheckWithRetry, RmTransactionStatusCallback(isCheckWithRetry, this, checkoutId))
    }

    // Asks whether to check the Revenue Monster QR payment again; cancel gives the payment up.
    fun alertWithRetryPaymentCheckAPI(alertMessage: String, isShowAlertDialog: Boolean = true) {
        // The pending poll is cancelled before asking. Retry checks rmLastRequestOrderId again;
        // cancel stops the payment job, closes the QR fragment and calls secondScreenQRCode
        // without a text.
        removeRunnableInBackground()
        showNetworkRetryAlert(alertMessage, isShowAlertDialog) { isRetry ->
            if (isRetry) {
                apiCallForRmTransactionStatus(rmLastRequestOrderId, true)
            } else {
                RmPaymentApi.cancelPaymentJob()
                qrFragment?.dismiss()
                secondScreenQRCode()
            }
        }
    }

    // Checks the Revenue Monster terminal payment again, asking first unless it polls on its own.
    fun alertWithRetryRMTerminalPaymentCheckAPI(alertMessage: String, isShowAlertDialog: Boolean = true, isRetryWithInternetCheck: Boolean = false, isShowLoader: Boolean = true) {
        removeRunnableInBackground()
        // With isRetryWithInternetCheck the status is queried at once, passing the loader flag and
        // true to RmPaymentStatusCallback; otherwise an alert asks first, and its retry always
        // shows the loader and passes false. Cancel closes the waiting dialog and sends a cancel
        // to the terminal.
        if (isRetryWithInternetCheck) {
            RmTerminalPaymentApi.rmPaymentStatusApi(this, rmLastRequestOrderId, config, isShowLoader, RmPaymentStatusCallback(this, true))
        } else {
            showNetworkRetryAlert(alertMessage, isShowAlertDialog) { isRetry ->
                if (isRetry) {
                    RmTerminalPaymentApi.rmPaymentStatusApi(this, rmLastRequestOrderId, config, true, RmPaymentStatusCallback(this, false))
                } else {
                    dismissScanFragmentDialog()
                    RmTerminalPaymentApi.rmTerminalPaymentCancelApi(context, getRMTerminalID(), config)
                }
            }
        }
    }

    // Records the paid Revenue Monster terminal payment and saves the invoice.
    fun setupRMTerminalPaymentDataWithInvoice(paymentResult: HashMap<String, Any?>) {
        tempDic["value"] = transactionTotal
        tempDic["sub_payment_method"] = "rmpayment"
        tempDic["payment_status"] = "1"
        // payment_type is the method from the result, with transactionType given as checkString's
        // default.
        tempDic["payment_type"] = paymentResult["method"].checkString(transactionType)
        tempDic["tranctionDetail"] = paymentResult
        tempArry.add(tempDic)
        generateInvoice()
    }

    // Sends the iPay88 SOAP request built by setupTransValues and polls its status.
    private fun apiCallForiPayTransaction() {
        // Failures show the retry alert with REQUEST_FOR_IPAY88_TRANSACTION, whose retry rebuilds
        // the request through setupTransValues with a new refNo. Any result other than 1 or 6
        // shows ErrDesc, or the generic failure text when it is empty or absent.
        LOAD_API = REQUEST_FOR_IPAY88_TRANSACTION
        if (CommonUtils.isNetworkAvailablewithPopup(context, findViewById<LinearLayout>(R.id.llChangeAmtMain))) {
            showDialog()
            mCompositeDisposable.add(
                RequestInterfaceIpay.create(context).transaction(requestTransaction.toRequestBody("text/xml; charset=utf-8".toMediaType()))
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .subscribe({
                        dissmissDialog()
                        val result = it.body()?.result
                        // Status 1 is paid; 6 is still waiting for the customer, so the status is asked.
                        if (result != null && result.Status == "1") {
                            tempDic["tranctionDetail"] = CommonUtils.convertStringToJson(Gson().toJson(result))
                            tempArry.add(tempDic)
                            generateInvoice()
                        } else if (result != null && result.Status == "6") {
                            setipayTranStatus()
                        } else {
                            showToast(result?.ErrDesc?.ifEmpty { null } ?: StringFile.payment_failed_txt)
                        }
                    }, { setErrorUI(findViewById<LinearLayout>(R.id.llChangeAmtMain), it, REQUEST_FOR_IPAY88_TRANSACTION) })
            )
        }
    }

    // Asks iPay88 for the result of the payment refNo once more.
    private fun setipayTranStatus() {
        // The inquiry reuses merchantCode, refNo and the formatted amount of the last request, so
        // it has to follow setupTransValues. Status 1 records the payment and invoices; anything
        // else shows the failure text, with no further query.
        LOAD_API = REQUEST_FOR_IPAY88_TRANSACTION_STATUS
        requestTransactionStatus = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">" +
                "<soap:Body><TxDetailsInquiryCardInfo xmlns=\"https://www.mobile88.com/epayment/webservice\">" +
                "<MerchantCode>$merchantCode</MerchantCode><ReferenceNo>$refNo</ReferenceNo>" +
                "<Amount>${Roundvalue2F(transactionTotal.toDouble())}</Amount><Version></Version>" +
                "</TxDetailsInquiryCardInfo></soap:Body></soap:Envelope>"
        if (CommonUtils.isNetworkAvailablewithPopup(context, findViewById<LinearLayout>(R.id.llChangeAmtMain))) {
            showDialog()
            mCompositeDisposable.add(
                RequestInterfaceIpay.create(context).transactionStatus(requestTransactionStatus.toRequestBody("text/xml; charset=utf-8".toMediaType()))
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .subscribe({
                        dissmissDialog()
                        val result = it.body()?.body?.entryPageResponse?.entryPageResult
                        if (result != null && result.Status == "1") {
                            tempDic["tranctionDetail"] = CommonUtils.convertStringToJson(Gson().toJson(result))
                            tempArry.add(tempDic)
                            generateInvoice()
                        } else {
                            showToast(StringFile.payment_failed_txt)
                        }
                    }, { setErrorUI(findViewById<LinearLayout>(R.id.llChangeAmtMain), it, REQUEST_FOR_IPAY88_TRANSACTION_STATUS) })
            )
        }
    }

    // Emails the receipt PDF to the customer through the backend.
    private fun apiCallForSentEmailReceipt(subject: String, welcomeLine: String, email: String, custName: String, pdfPath: String) {
        // All arguments are stored before the network check so callInterruptedApi can send the
        // same email again; a response that is not successful shows the generic error.
        LOAD_API = REQUEST_FOR_SENT_EMAIL
        this.subject = subject
        this.welcome_line = welcomeLine
        this.email = email
        this.custName = custName
        this.pdfPath = pdfPath
        if (mCommonUtils.isNetworkAvailablewithPopup(this, findViewById(R.id.llChangeAmtMain))) {
            showDialog()
            val params = HashMap<String, RequestBody>()
            params["subject"] = mCommonUtils.createPartFromString(subject)
            params["welcome_line"] = mCommonUtils.createPartFromString(welcomeLine)
            params["email"] = mCommonUtils.createPartFromString(email)
            params["customer_name"] = mCommonUtils.createPartFromString(custName)
            mCompositeDisposable.add(
                RequestInterface.Factory.create(this).API_SEND_EMAIL(mCommonUtils.createFileRequestBody("pdf", File(pdfPath)), params)
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .subscribe({
                        dissmissDialog()
                        if (!it.isSuccessful) showToast(StringFile.something_went_wrong_txt)
                    }, { setErrorUI(findViewById<LinearLayout>(R.id.llChangeAmtMain), it, REQUEST_FOR_SENT_EMAIL) })
            )
        }
    }

    // Releases the courts this cart holds before leaving the screen.
    private fun apiCallForUnlockCart(openTableData: ArrayList<HashMap<String, Any?>>) {
        showDialog()
        // The unlock answer is handled on the main thread: an errorMessage keeps the screen open
        // and shows it, otherwise the screen closes.
        ViewModelProvider(this)[CheckDuplicateBookingViewModel::class.java].unlockCourt(this, hashMapOf("booking" to openTableData)) {
            runOnUiThread {
                dissmissDialog()
                if (it["errorMessage"].checkString().isNotEmpty()) showToast(it["errorMessage"].checkString()) else finish()
            }
        }
    }

    private fun customerDetailCallback(dataDic: HashMap<String, Any?>) {
        // The answer is copied before setupCartWithFullDetails reads it, and the customer panel is
        // drawn from the customerDetail that call produced.
        setupCartWithFullDetails(HashMap(dataDic), true)
        isShowCustomer(customerDetail.isNotEmpty())
        setCartData(getCartFooterDic(dataDic), getCartProductsArr(dataDic), true, mainScreenTag = "FullRefresh")
    }

    private fun editCustomerDialog(isEdit: Boolean) {
        // Editing opens the details view only when a customer is attached; otherwise the search
        // opens.
        if (isEdit && customerDetail.isNotEmpty()) customerDetailClick(findViewById(R.id.imgCustInfo)) else searchCustomerDialog()
    }

    private fun tagNumberDialog() {
        tagNumberClick(findViewById(R.id.llTagNumber))
    }

    private fun selectStaffName() {
        staffChangeClick(findViewById(R.id.llStaffName))
    }

    // Asks for the tag number (and pax) of the order; allowCancel lets the dialog be closed without one.
    private fun checkTagNumber(allowCancel: Boolean) {
        // The dialog starts from the shown tag; its result updates tag_number, pax only when pax
        // is enabled, cartDetail and the shown tag, without redrawing the cart.
        val tagNumberDialog = TagNumberDialogFragment.newInstance(allowCancel, HashMap(settingData.checkHashMap()), findViewById<TextView>(R.id.tvTagNumber).text.toString())
        tagNumberDialog.onResult = {
            tag_number = it["tag_number"].checkString()
            if (it["isPaxEnable"].checkBoolean()) number_of_pax = it["number_of_pax"].checkString()
            cartDetail["tag_number"] = tag_number
            findViewById<TextView>(R.id.tvTagNumber).text = tag_number
        }
        tagNumberDialog.show(supportFragmentManager, "")
    }

    private fun staffChangeCallback(dataDic: HashMap<String, Any?>) {
        // A staff change replaces lines and footer and is broadcast as FooterRefresh.
        setCartData(getCartFooterDic(dataDic), getCartProductsArr(dataDic), true, mainScreenTag = "FooterRefresh")
    }

    /**
     * A full-order discount is broadcast as FooterRefresh and a line discount as FullRefresh; both
     * replace the lines.
     */
    private fun getDiscountCallback(isFullOrder: Boolean): (HashMap<String, Any?>) -> Unit = { cartData ->
        setCartData(getCartFooterDic(cartData), getCartProductsArr(cartData), true, mainScreenTag = if (isFullOrder) "FooterRefresh" else "FullRefresh")
    }

    // endregion

}
