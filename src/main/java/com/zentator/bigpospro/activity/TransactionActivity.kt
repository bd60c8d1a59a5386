/*
 * Lists past sales page by page under date header rows, lets the user search by text or scan a
 * receipt QR code, and binds the chosen invoice's amounts, payments and lines to the screen.
 * getTransactionData fetches a page and flattens it into temptransactionlist. setData and
 * setUpData copy one row into invoiceDetails and rebuild orderdetaillist, the button states and
 * the item adapters. In refund mode every selection change reruns updateFooterArrSetUp, which
 * recomputes the refund subtotal, tax, service charge, surcharge, card charges, rounding and
 * refund amount into footertableArr and the on-screen rows. Cancel and refund both start with a
 * permission check; cancel sends invoices paid online through the payment dialog before
 * InvoiceCancel, and refund hands the selected lines to RefundDictionaryListener.
 */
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
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentator.bigpospro.global.Colors
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.hideKeyboard
import com.zentator.bigpospro.global.isBLayout
import com.zentator.bigpospro.global.onTextChanged
import com.zentator.bigpospro.interfaces.RefreshWithArrayList
import com.zentator.bigpospro.util.BaseStatusBar
import com.zentator.bigpospro.util.CustomEditText
import com.zentator.bigpospro.util.stickyHeaderRecycleview.KmHeaderItemDecoration
import com.zentator.bigpospro.util.stickyHeaderRecycleview.KmRecyclerView
import com.zentator.bigpospro.util.stickyHeaderRecycleview.KmStickyListener
import android.widget.EditText
import com.zentator.bigpospro.global.setFonts
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.intOrDecimalPoint
import com.zentator.bigpospro.helpers.config.RoundingWithComma
import com.zentator.bigpospro.helpers.config.StringFormater
import com.zentator.bigpospro.helpers.config.toInteger
import com.zentator.bigpospro.helpers.config.dateFormateWithTimeZone
import com.zentator.bigpospro.helpers.config.getTransactionDateWithFormat
import com.zentator.bigpospro.helpers.config.getCurrentLocal
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkArrayListToHashMap
import com.zentator.bigpospro.helpers.config.addProcessBY
import com.zentator.bigpospro.helpers.config.formatForRtl
import com.zentator.bigpospro.helpers.config.getPaymentType
import com.zentator.bigpospro.helpers.config.constToOtherTranslation
import com.zentator.bigpospro.helpers.config.taxTitleReceipt
import com.zentator.bigpospro.interfaces.OnClickRefresh
import com.zentator.bigpospro.interfaces.OnClickRefreshWithDictionary
import java.util.Date
import android.content.Context
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.getRefundedItemArr
import com.zentator.bigpospro.helpers.transactions.Transactions
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.zentator.bigpospro.helpers.config.isEnableRounding
import com.zentator.bigpospro.helpers.config.roundingWithSettings
import com.zentator.bigpospro.helpers.config.checkNaN
import com.zentator.bigpospro.helpers.config.Roundvalue2F
import com.zentator.bigpospro.helpers.config.RoundingReturn2Digit
import com.zentator.bigpospro.helpers.config.RoundingAny
import com.zentator.bigpospro.helpers.config.roundingAnyDouble
import com.zentator.bigpospro.helpers.config.TranProductPrice
import com.zentator.bigpospro.helpers.config.taxCal
import com.zentator.bigpospro.helpers.config.getTaxValue
import com.zentator.bigpospro.helpers.config.getTakeAwayCharge
import com.zentator.bigpospro.helpers.config.isItemHaveDiscount
import com.zentator.bigpospro.helpers.config.getPromotionForDeinInProductPrice
import com.zentator.bigpospro.helpers.config.taxDisCalForRefundOrderDiscount
import com.zentator.bigpospro.helpers.config.serviceChargeCal
import com.zentator.bigpospro.helpers.config.cheTaxInclusive as isCheTaxInclusive
import com.zentator.bigpospro.helpers.config.GetTaxString
import com.zentator.bigpospro.helpers.config.isFullRefund as isFullRefundSetting
import com.zentator.bigpospro.helpers.product.ProductDataManager
import com.zentator.bigpospro.helpers.promotion.DiscountType
import com.zentator.bigpospro.helpers.surcharge.SurchargeCal
import com.zentator.bigpospro.helpers.surcharge.isSurchargeSubtotalForRefund
import com.zentator.bigpospro.http.tillpaymentapi.isAllTypesOFTillPayment
import com.zentator.bigpospro.http.tillpaymentapi.getAppCCCharge
import com.zentator.bigpospro.fragment.payment.PaymentDialogFragment
import com.zentator.bigpospro.helpers.config.changeFormat
import com.zentator.bigpospro.helpers.config.getCurrentDate
import com.zentator.bigpospro.helpers.config.getPaymentTerminalStatus
import com.zentator.bigpospro.helpers.config.isFomoQROrderType
import com.zentator.bigpospro.helpers.config.isGBPayQROrderType
import com.zentator.bigpospro.helpers.config.isRMQROrderType
import com.zentator.bigpospro.helpers.config.isTillQROrderType
import com.zentator.bigpospro.helpers.config.IsEnableCreditCardRounding
import com.zentator.bigpospro.helpers.payment.GetPaymentDetails
import com.zentator.bigpospro.fragment.qr_code.QrCodeShowFragment
import com.zentator.bigpospro.fragment.qr_code.QrScannerFragment
import com.zentator.bigpospro.fragment.reason.ReasonFragment
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.helpers.config.GetTerminalID
import com.zentator.bigpospro.helpers.config.decodeBase64
import com.zentator.bigpospro.helpers.config.getUserID
import com.zentator.bigpospro.helpers.permissions.CheckPermissions
import com.zentator.bigpospro.helpers.refund.InvoiceCancel
import com.zentator.bigpospro.http.RequestInterfaceReceipt
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import kotlin.jvm.internal.Ref
import okhttp3.RequestBody

/**
 * Screen that lists transactions page by page, filters them by invoice number or SN, and shows the
 * selected transaction's totals, payment and refund actions.
 *
 * Shows the transaction list and the totals of one selected invoice at a time.
 */
class TransactionActivity : BaseActivity(), PermissionGranted.OnDataRefresh{

    /**
     * Built only after the first page arrives in init, so it is null until then and every later
     * use goes through ?. calls. It is given temptransactionlist itself rather than a copy, which
     * is why that list is cleared and refilled in place instead of being replaced.
     */
    var transactionAdapter : TransactionAdapter? = null
    /**
     * Set when the cancel-transaction button is pressed. It is cleared again when the permission
     * check is refused, or when InvoiceCancel answers inside cancelOrderWithRefreshView.
     */
    var canceltrans = false
    /**
     * Raised at the start of every getTransactionData call and lowered only inside its result
     * callback. While it is true the scroll listener asks for no further page, so a request that
     * never answers also stops further paging.
     */
    var isLoading = false
    /**
     * True once a fetched page held fewer than 10 transactions, after which the scroll listener
     * stops asking for more. Every fetch recomputes it, including the search and scan fetches on
     * page 0.
     */
    var isLastPage= false
    /**
     * Zero-based page sent as pageNumber. Search, the close button and a QR scan reset it to 0
     * before they fetch; reaching the bottom of the list adds 1 and appends the result.
     */
    var pageno=0


    /**
     * Refund selection mode. It turns on only after RefundItem's permission check approves, and
     * the Cancel button turns it off. setUpData reads it to pick the refund adapter and to show
     * the promotion net of earlier refunds; updateFooterArrSetUp reads it to decide which rows
     * count.
     */
    var isRefundEnable = false

    /**
     * Recomputed on each updateFooterArrSetUp run. It starts true and turns false in refund mode
     * when any line with an id is unselected or not returned in full, and whenever the full-refund
     * setting is off. It decides whether till card charges are kept.
     */
    var isFullRefund = false
    /**
     * True when the rounded refund subtotal equals the rounded invoice subtotal, as found by the
     * last updateFooterArrSetUp run.
     */
    var isRMFullRefund = false


    /**
     * Rows behind the invoice list: for each date, one header row with Type 1 followed by that
     * date's invoices with Type 2. A date group is never empty, so in a non-empty list index 0 is
     * a header and index 1 is the first invoice.
     */
    var temptransactionlist = ArrayList<HashMap<String,Any?>>()
    /**
     * Lines of the invoice on screen, filled by setupInvioceArr from orderDetail through
     * getRefundedItemArr. Each line gets is_Refund set to the current mode before the item adapter
     * is built over the list.
     */
    var orderdetaillist = ArrayList<HashMap<String,Any?>>()
    /**
     * Rows the refund adapter shows: copies of lines not yet returned, plus at most one
     * whole-order promotion row and one bill-discount row, all built by setRefundListData. The
     * adapter holds this same instance, so the list is cleared and refilled in place.
     */
    var orderdetailRefundlist = ArrayList<HashMap<String,Any?>>()

    /**
     * Holds the data array from the payment-details response in the cancel flow.
     */
    var tableArr = ArrayList<HashMap<String,Any>>()

    /**
     * Summary rows from the last updateFooterArrSetUp run, in the order they were added: subtotal
     * first, then the optional rows, the refund amount and, for refunded invoices, the payments
     * and change.
     */
    var footertableArr: ArrayList<HashMap<String, Any?>> = arrayListOf()
    /**
     * Copies of the refund rows that are currently selected; despite its name it is a list. The
     * refund adapter's callback rebuilds it from scratch on every change. setData, entering refund
     * mode and Cancel clear it, and nextButActions will not continue while it is empty.
     */
    val itemDic = ArrayList<HashMap<String,Any?>>()
    var tempArr = ArrayList<HashMap<String,Any>>()


    /**
     * Copy of the invoice on screen, replaced by each setUpData call. updateFooterArrSetUp also
     * writes surchargeDataDic into it, so that key reflects the last refund selection.
     */
    var invoiceDetails: HashMap<String, Any?> = HashMap()
    /**
     * Replaced from every fetch response, including appended pages. The tax title, rounding,
     * service-charge and full-refund decisions all read it.
     */
    var settingData: HashMap<String, Any?> = hashMapOf()
    /**
     * Replaced from every fetch response. Only surcharge_include_discount is read from it, and
     * only when a refund carries a surcharge.
     */
    var surchargeSettingData: HashMap<String, Any?> = hashMapOf()
    /**
     * Invoice and terminal ids from the last scanned QR code. A copy is sent only with the scan's
     * own fetch. Calls that leave out the argument send an empty filter, because
     * getTransactionData's parameter of the same name shadows this field.
     */
    var Dic = HashMap<String,Any>()

    /**
     * Text sent as searchTxt; an empty string means no search filter.
     */
    var search = ""

    var transactionRefundItemAdapter: TransactionRefundItemAdapter? = null
    /**
     * Id of the user tied to the invoice on screen: updated_by for status 2, created_by for every
     * other status.
     */
    var userId = ""
    var transactionItemAdapter: TransactionItemAdapter? = null
    /**
     * Holds the delivery value of the last payment entry of the last invoice that had payments.
     * When it is "1", setDisableButtons greys out refund. It is overwritten only when an invoice
     * has payment entries.
     */
    var deliveryType = "0"

    /**
     * Filled through InvoiceMaster's onResult, then rendered into the receipt bitmap for the
     * online receipt.
     */
    var receiptData = HashMap<String,Any>()
    /**
     * Index into temptransactionlist of the invoice on screen. It starts at 1, the first row after
     * the leading date header. The receipt, refund and cancel actions all act on this row.
     */
    var currentViewOrderIndex = 1

    /**
     * Order matters here. The layout must be set before any view is looked up, and init starts the
     * first page load before the click handlers are wired.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_transaction)
        StringFile.isOpenTableSelection = true
        // Registers this screen so that onDataReceived hears the camera tag once that permission
        // is granted.
        PermissionGranted.getInstance().setListener(this)
        init()
        handleClickListener()
        setFont()
    }


    /**
     * Wires the header and footer buttons. Refund and cancel-transaction each begin with a
     * permission check. The two receipt buttons act on the row at currentViewOrderIndex and do
     * nothing when that index is past the end of the list.
     */
    private fun handleClickListener(){
        ivClosearrowright.setOnClickListener {
            finish()
        }

        llRefund.setOnClickListener {


            // Scanning and searching are locked before the permission check so that the viewed
            // invoice cannot change meanwhile. RefundItem unlocks them if permission is refused;
            // otherwise Cancel, through setData, unlocks them.
            ivQrcode.isEnabled = false
            edSearchinvoice.isEnabled = false
            RefundItem()

        }

        ivQrcode.setOnClickListener {
            openCameraFragment()
        }

        llCancel.setOnClickListener {
            // Leaves refund mode. The selection is dropped, the payment rows come back, and
            // setData rebinds the same invoice, which now picks the normal item adapter and shows
            // the full promotion amount again.
            isRefundEnable = false
            itemDic.clear()
            ivQrcode.isEnabled = true
            edSearchinvoice.isEnabled = true
            llNextCancel.visibility = View.GONE
            llRefundCancel.visibility = View.VISIBLE
            // RefundItem sends false when refund mode starts, and this true is its counterpart.
            RefreshTransactionModel.getInstance().notifyCancelStateChange(true)
            vBottom.visibility = View.VISIBLE
            llPaymenttype.visibility = View.VISIBLE
            llChangeAmount.visibility = View.GONE
            setData(currentViewOrderIndex)
        }

        llCanceltrans.setOnClickListener {
            // The flag is set before the permission check, and cancelItem clears it if permission
            // is refused.
            canceltrans = true
            cancelItem()
        }

        llNext.setOnClickListener {
            nextButActions()
        }

        ivInvoicereceipt.setSafeOnClickListener {


            val temp = HashMap<String, Any>()
            // Guards against an index past the end, for instance after a search returned fewer
            // rows.
            if (currentViewOrderIndex >= temptransactionlist.size) return@setSafeOnClickListener
            temp.putAll(temptransactionlist[currentViewOrderIndex].checkHashMap())

            // Any failure while creating or showing the dialog is swallowed, so the tap simply has
            // no effect.
            try {
                val fragment = InvoiceReceiptFragment(isNewReceipt = false, temp)
                fragment.show(supportFragmentManager, "dialog")
            }
            catch (e:Exception){

            }

        }

        ivOnlineReceipt.setOnClickListener {

            // Email, phone and country come from the attached customer. A walk-in sale leaves all
            // three empty, and the upload still goes out with empty fields.
            val customerDic = invoiceDetails["CustDic"].checkHashMap()

            var email = ""
            var contact = ""
            var countryCode = ""
            if (customerDic.count() != 0) {
                email = customerDic["email"].checkString()
                contact = customerDic["contact_no"].checkString()
                countryCode = customerDic["country"].checkString()
            }

            // Prefix the customer's number with the dial code of their country
            if (contact.length > 0) {
                // A country code outside the listed ones leaves the number as typed. With no
                // country, only a plus sign is added, so 123456 becomes +123456.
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
            if (currentViewOrderIndex >= temptransactionlist.size) return@setOnClickListener
            temp.putAll(temptransactionlist[currentViewOrderIndex].checkHashMap())
            // receiptView reads receiptData right after getInvoiceReceipt returns. It sees this
            // invoice's data only if onResult has run by then; otherwise it uses whatever
            // receiptData held before.
            val invoiceMaster = InvoiceMaster(llTransactionMain, this)
            invoiceMaster.onResult = { receiptData = it.checkHashMap() }
            invoiceMaster.getInvoiceReceipt(temp)
            val bitmap = StarPrintBillReceipts.receiptView(this,receiptData.checkHashMap())
            // Without a bitmap nothing is uploaded, and no message is shown.
            if(bitmap != null) {
                val path = ReceiptExtension().createPdf(bitmap,this)
                apiCallForOnlineReceipt(email,contact,path)
            }
        }

    }


    /**
     * Function to set up the Views.
     * Set name to Views
     * Set click Listener.
     */
    private fun init() {

        // Sets the status bar colour and the translated labels from StringFile.
        findViewById<BaseStatusBar>(R.id.base_status_bar).setBackgroundColor(
            ContextCompat.getColor(
            this, R.color.white
        ))
        findViewById<TextView>(R.id.tvTransaction).text = StringFile.Transaction_txt
        findViewById<CustomEditText>(R.id.edSearchinvoice).hint = StringFile.Invoice_Number_or_SN_txt
        findViewById<TextView>(R.id.tvWalkincust).text = StringFile.walk_in_Customer_txt
        findViewById<TextView>(R.id.tvLabelSubtotal).text = StringFile.SUBTOTAL_txt
        findViewById<TextView>(R.id.tvLabelPromotonDiscount).text = StringFile.promotion_discount_txt
        findViewById<TextView>(R.id.tvProductPointTitle).text = StringFile.product_points
        findViewById<TextView>(R.id.tvLabeldiscount).text =StringFile. DISCOUNT_txt
        findViewById<TextView>(R.id.tvLabelServicecharge).text = StringFile.SERVICE_CHARGE_txt
        findViewById<TextView>(R.id.tvAmountRedeemedTitle).text = StringFile.amount_redeemed_upper_txt
        findViewById<TextView>(R.id.tvLabelgrandtotal).text = StringFile.GRANDTOTAL_txt
        findViewById<TextView>(R.id.tvLabelrefundamount).text =StringFile. REFUND_AMOUNT_txt
        findViewById<TextView>(R.id.tvLabelchangeamount).text = StringFile.CHANGE_AMOUNT_txt
        findViewById<TextView>(R.id.tvRefund).text = StringFile.Refund_txt
        findViewById<TextView>(R.id.tvCanceltrans).text =StringFile. Cancel_Transaction_txt
        findViewById<TextView>(R.id.tvRefundCancel).text =StringFile. cancel_txt
        findViewById<TextView>(R.id.tvNext).text = StringFile.Next_txt
        findViewById<TextView>(R.id.tvNoDataAvailable).text = StringFile.no_data_available_txt
        findViewById<TextView>(R.id.tvNoItemAvailable).text = StringFile.no_data_available_txt
        findViewById<TextView>(R.id.tvTakeAwayChargeTitle).text = StringFile.take_away_txt

        findViewById<TextView>(R.id.tvCreditCardChargeTitle).text = StringFile.Creditcard_CHARGE_txt
        findViewById<TextView>(R.id.tvDebitCardChargeTitle).text = StringFile.Debitcard_CHARGE_txt

        findViewById<TextView>(R.id.tvOrderVoucherTitle).text = StringFile.voucher_amount_txt
        findViewById<TextView>(R.id.tvOGFVoucherTitle).text = StringFile.ogf_reward_amt_txt
        findViewById<TextView>(R.id.tvRoundingValueTitle).text = StringFile.rounding_upper_cas_txt
        findViewById<TextView>(R.id.tvDeliveryFeesTitle).text = StringFile.delivery_charge_uppr_txt

        // The B layout gets a rounded gradient Next button. The other layout tints the default
        // button shape and the action texts with the main colour.
        if (isBLayout(this)) {
            findViewById<LinearLayout>(R.id.llNext).background =
                CommonUtils.GradientdrawableRadius(5.0F)
            findViewById<TextView>(R.id.tvNext).setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.colorwhite
                )
            )
        } else {
            findViewById<TextView>(R.id.tvRefund).setTextColor(Colors.mainColor)
            findViewById<TextView>(R.id.tvCanceltrans).setTextColor(Colors.mainColor)

            val drawable = AppCompatResources.getDrawable(this, R.drawable.bg_vacant)
            val wrappedDrawable = DrawableCompat.wrap(drawable!!)
            DrawableCompat.setTint(wrappedDrawable, Colors.mainColor)
            findViewById<LinearLayout>(R.id.llNext).background = wrappedDrawable
            findViewById<TextView>(R.id.tvRefundCancel).setTextColor(Colors.mainColor)
            findViewById<TextView>(R.id.tvNext).setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.colorwhite
                )
            )
        }
        // Both lists scroll vertically.
        findViewById<KmRecyclerView>(R.id.rvinvoice).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rvitems).layoutManager = LinearLayoutManager(this)

        // First load. The rows are appended and the first invoice at index 1 is shown; only then
        // is the adapter created over the same list. An empty first page leaves setData with
        // nothing to show.
        getTransactionData(object : RefreshWithArrayList {
            override fun onArrayDataReceived(tag: String, dataArray: ArrayList<HashMap<String, Any?>>) {
                temptransactionlist.addAll(dataArray)
                setData(1)
                transactionAdapter =
                    TransactionAdapter(this@TransactionActivity, temptransactionlist as ArrayList<HashMap<String, Any>>, CurrentIndexClickListener(this@TransactionActivity))
                findViewById<KmRecyclerView>(R.id.rvinvoice).adapter = transactionAdapter
                KmHeaderItemDecoration(transactionAdapter as KmStickyListener)
            }
        })

        // Every text change restarts at page 0. Non-empty text fetches with the new search;
        // cleared text restores the views that an empty result may have hidden. In both cases
        // setAdapter then fetches again and replaces the list with the new page 0.
        findViewById<CustomEditText>(R.id.edSearchinvoice).onTextChanged {
            pageno = 0
            if (it.isNotEmpty()) {
                search = findViewById<CustomEditText>(R.id.edSearchinvoice).text.toString()
                getTransactionData(NoDataVisibilityListener(this@TransactionActivity))
            } else {
                search = ""
                findViewById<TextView>(R.id.tvNoDataAvailable).visibility = View.GONE
                findViewById<TextView>(R.id.tvNoItemAvailable).visibility = View.GONE
                findViewById<ImageView>(R.id.tvsearchclose).visibility = View.GONE
                findViewById<KmRecyclerView>(R.id.rvinvoice).visibility = View.VISIBLE
                findViewById<RecyclerView>(R.id.rvitems).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvInvoiceDate).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.llInvoiceStatus).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.llFooter).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.llPaymenttype).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.llChangeAmount).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.llRefundCancel).visibility = View.VISIBLE
            }
            setAdapter()
        }

        // Clears the search and the scanned filter, hides the keyboard and reloads page 0.
        // Clearing the text also fires the text-change handler above.
        findViewById<ImageView>(R.id.tvsearchclose).setOnClickListener {
            search = ""
            Dic.clear()
            findViewById<CustomEditText>(R.id.edSearchinvoice).text!!.clear()
            hideKeyboard()
            pageno = 0
            setAdapter()
        }

        findViewById<KmRecyclerView>(R.id.rvinvoice).addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Reached the bottom of the list: load the next page
                if (!recyclerView.canScrollVertically(1) && !isLoading && !isLastPage) {
                    // pageno advances before the fetch, and AppendDataListener receives the new
                    // page. For example, reaching the end while on page 2 requests page 3, unless
                    // a fetch is still running or the last page held fewer than 10 transactions.
                    pageno = pageno + 1
                    getTransactionData(AppendDataListener(this@TransactionActivity))
                }
            }
        })
    }


    /**
     * Applies the B and R font styles to the titles, labels and amount texts.
     */
    private fun setFont() {
        findViewById<TextView>(R.id.tvTransaction).setFonts("B")
        findViewById<TextView>(R.id.tvInvoiceDate).setFonts("B")
        findViewById<TextView>(R.id.tvinvoiceamount).setFonts("B")
        findViewById<TextView>(R.id.tvinvoicerefunded).setFonts("B")
        findViewById<TextView>(R.id.tvWalkincust).setFonts("R")
        (findViewById<CustomEditText>(R.id.edSearchinvoice) as EditText).setFonts("R")

        findViewById<TextView>(R.id.tvLabelSubtotal).setFonts("B")
        findViewById<TextView>(R.id.tvLabeldiscount).setFonts("B")
        findViewById<TextView>(R.id.tvLabeltax).setFonts("B")
        findViewById<TextView>(R.id.tvLabelServicecharge).setFonts("B")
        findViewById<TextView>(R.id.tvAmountRedeemedTitle).setFonts("B")
        findViewById<TextView>(R.id.tvLabelgrandtotal).setFonts("B")
        findViewById<TextView>(R.id.tvLabelrefundamount).setFonts("B")
        findViewById<TextView>(R.id.tvLabelchangeamount).setFonts("B")
        findViewById<TextView>(R.id.tvLabelPaymentType).setFonts("B")
        findViewById<TextView>(R.id.tvSubtotal).setFonts("B")
        findViewById<TextView>(R.id.tvDiscount).setFonts("B")
        findViewById<TextView>(R.id.tvTax).setFonts("B")
        findViewById<TextView>(R.id.tvServicecharge).setFonts("B")
        findViewById<TextView>(R.id.tvRedeemedAmount).setFonts("B")
        findViewById<TextView>(R.id.tvGrandtotal).setFonts("B")
        findViewById<TextView>(R.id.tvrefundamount).setFonts("B")
        findViewById<TextView>(R.id.tvcashamount).setFonts("B")
        findViewById<TextView>(R.id.tvchangeamount).setFonts("B")
        findViewById<TextView>(R.id.tvRefund).setFonts("R")
        findViewById<TextView>(R.id.tvCanceltrans).setFonts("R")
        findViewById<TextView>(R.id.tvRefundCancel).setFonts("R")
        findViewById<TextView>(R.id.tvNext).setFonts("R")
        findViewById<TextView>(R.id.tvLabelPromotonDiscount).setFonts("B")
        findViewById<TextView>(R.id.tvProductPointTitle).setFonts("B")
        findViewById<TextView>(R.id.tvPromotonDiscount).setFonts("B")
        findViewById<TextView>(R.id.tvProductPoint).setFonts("B")
        findViewById<TextView>(R.id.tvTakeAwayCharge).setFonts("B")
        findViewById<TextView>(R.id.tvTakeAwayChargeTitle).setFonts("B")
        findViewById<TextView>(R.id.tvCreditCardCharge).setFonts("B")
        findViewById<TextView>(R.id.tvCreditCardChargeTitle).setFonts("B")
        findViewById<TextView>(R.id.tvDebitCardCharge).setFonts("B")
        findViewById<TextView>(R.id.tvDebitCardChargeTitle).setFonts("B")
        findViewById<TextView>(R.id.tvOrderVoucherTitle).setFonts("B")
        findViewById<TextView>(R.id.tvOGFVoucherTitle).setFonts("B")
        findViewById<TextView>(R.id.tvOrderVoucherAmt).setFonts("B")
        findViewById<TextView>(R.id.tvOGFVoucherAmt).setFonts("B")
        findViewById<TextView>(R.id.tvRoundingValueTitle).setFonts("B")
        findViewById<TextView>(R.id.tvRoundingValue).setFonts("B")
        findViewById<TextView>(R.id.tvTransSurchargeTitle).setFonts("B")
        findViewById<TextView>(R.id.tvTransSurcharge).setFonts("B")
        findViewById<TextView>(R.id.tvDeliveryFeesTitle).setFonts("B")
        findViewById<TextView>(R.id.tvDeliveryFeesValue).setFonts("B")
    }

    // load the transactions into the list, show the invoice at position 1 and scroll to the top
    fun setAdapter(){
        getTransactionData(object: RefreshWithArrayList{
            override fun onArrayDataReceived(tag: String, dataArray: ArrayList<HashMap<String, Any?>>) {
                // The list is cleared and refilled in place because the adapter holds this same
                // instance. If the fetch returns nothing, the list stays empty but the previous
                // invoice's details remain on screen.
                temptransactionlist.clear()
                temptransactionlist.addAll(dataArray)
                transactionAdapter?.setNotifyPosition(1)
                if(temptransactionlist.size > 0){
                    setData(1)
                    findViewById<KmRecyclerView>(R.id.rvinvoice).scrollToPosition(0)
                }
            }
        })
    }

    // shows the given cancelled invoice, or the invoice at position when none is given
    fun setData(position: Int, cancelledInvoiceDic: HashMap<String,Any> = HashMap()){
        // Stored before binding so that later actions target this row. Scanning and search are
        // unlocked here, which is how leaving refund mode or finishing a cancel gives them back.
        currentViewOrderIndex = position
        findViewById<ImageView>(R.id.ivQrcode).isEnabled = true
        findViewById<CustomEditText>(R.id.edSearchinvoice).isEnabled = true

        // The refund selection never carries over to another invoice.
        itemDic.clear()
        if(temptransactionlist.size > 0){
            // position is not range-checked, so callers pass 1 or currentViewOrderIndex. A
            // cancelled invoice passed in is shown as given. Otherwise the row is copied, so
            // setUpData's changes do not touch the list row.
            val data = if(cancelledInvoiceDic.isEmpty()) HashMap(temptransactionlist[position].checkHashMap()) else cancelledInvoiceDic
            setUpData(data)

        }
    }


    // Binds an invoice to the transaction screen: amount rows, payment labels,
    // button states and the item adapters.
    fun setUpData(tempDic: HashMap<String, Any>) {

        // The tax row is always visible; only its label and value change.
        findViewById<LinearLayout>(R.id.llTax).visibility = View.VISIBLE
        val dateFormat = "yyyy-MM-dd HH:mm:ss"
        // created_at is read as yyyy-MM-dd HH:mm:ss through dateFormateWithTimeZone. If it cannot
        // be parsed, the date text of the previously shown invoice stays on screen.
        val dateFormate = dateFormat.dateFormateWithTimeZone()
        val paymentData = checkArrayList(tempDic["paymentData"])

        invoiceDetails.clear()
        invoiceDetails.putAll(checkHashMap(tempDic))
        try{
            var formattedDate = ""
            val date : Date = dateFormate.parse(invoiceDetails["created_at"].checkString())
            formattedDate = getTransactionDateWithFormat("EEE, MMM dd hh:mm a", date, getCurrentLocal(this))
            findViewById<TextView>(R.id.tvInvoiceDate).text = formattedDate

        }catch (e:Exception){
            e.printStackTrace()
        }

        val userDicData = checkHashMap(invoiceDetails["userData"])
        val invoiceStatus = invoiceDetails["invoice_status"].checkString()
        var strUserName = "${userDicData["firstname"].checkString()} ${userDicData["lastname"].checkString()}"
        // addProcessBY combines the user name with the invoice status before it goes into the
        // title.
        strUserName = addProcessBY(strUserName, invoiceStatus)
        var pid = ""

        // Ids shorter than ten characters are zero-padded to ten digits, so id 123 shows as
        // 0000000123. Longer ids are shown as they are.
        if (invoiceDetails["id"].toString().length < 10) {
            pid = StringFormater(this, "%010d", invoiceDetails["id"].toInteger())
        } else {
            pid = invoiceDetails["id"].checkString()
        }

        var strTitle = "$pid - $strUserName"
        val terminalName = invoiceDetails["terminal_name"].checkString()
        // The terminal line appears only when a terminal name exists. For status 1 and status 2,
        // the processed word in it is swapped for the refund word and the cancel word
        // respectively.
        if (terminalName.length > 0) {
            strTitle = strTitle + "\n"+ StringFile.Processed_from_txt +" " + terminalName
            if (invoiceStatus == "1") {
                strTitle = strTitle.replace(StringFile.Processed_txt, StringFile.Refund_txt)
            } else if (invoiceStatus == "2") {
                strTitle = strTitle.replace(StringFile.Processed_txt, StringFile.cancel_txt)
            }
        }

        findViewById<TextView>(R.id.tvinvoicerefunded).text = strTitle
        val changeAmountStr = invoiceDetails["change_amount"]
        // The change row appears only when the change amount is positive.
        val changeAmount = changeAmountStr.anyDouble()
        if (changeAmount > 0.0) {
            findViewById<LinearLayout>(R.id.llChangeAmount).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvchangeamount).text = changeAmount.RoundingWithComma()
        } else {
            findViewById<LinearLayout>(R.id.llChangeAmount).visibility = View.GONE
        }

        setCustomerData()

        findViewById<TextView>(R.id.tvSubtotal).text = invoiceDetails["sub_total"].RoundingWithComma()

        var parceldata = 0.0
        val parcelData = invoiceDetails["takeaway_charge"].anyDouble()
        if (parcelData > 0.0) {
            parceldata = parcelData
            findViewById<LinearLayout>(R.id.llTakeAwayCharge).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvTakeAwayCharge).text = parceldata.RoundingWithComma()

        } else {
            findViewById<LinearLayout>(R.id.llTakeAwayCharge).visibility = View.GONE
        }

        // Card charge rows show only when positive. When there is no charge the text is reset to
        // 0.00, because cancelOrderProcess later reads these TextViews back as numbers.
        var creditCardedCharge = 0.0
        val creditCardData = invoiceDetails["creditcard_service_charge_amt"].anyDouble()
        if (creditCardData > 0.0) {
            creditCardedCharge = creditCardData
            findViewById<LinearLayout>(R.id.llCreditCardCharge).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvCreditCardCharge).text = creditCardedCharge.RoundingWithComma()
        } else {
            findViewById<LinearLayout>(R.id.llCreditCardCharge).visibility = View.GONE
            findViewById<TextView>(R.id.tvCreditCardCharge).text = "0.00"
        }

        var debitCardCCharge = 0.0
        val debitCardData = invoiceDetails["debitcard_service_charge_amt"].anyDouble()
        if (debitCardData > 0.0) {
            debitCardCCharge = debitCardData
            findViewById<LinearLayout>(R.id.llDebitCardCharge).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvDebitCardCharge).text = debitCardCCharge.RoundingWithComma()
        } else {
            findViewById<LinearLayout>(R.id.llDebitCardCharge).visibility = View.GONE
            findViewById<TextView>(R.id.tvDebitCardCharge).text = "0.00"
        }

        // In refund mode the promotion already refunded is subtracted, so a promotion of 10.00
        // with 4.00 refunded shows 6.00. A result of zero or less hides the row.
        var promotionDiscount = 0.0
        val discountData = invoiceDetails["promotion_amount"].anyDouble()
        val promotonRefundAmount = invoiceDetails["promotion_refund_amount"].anyDouble()
        if (discountData > 0.0) {
            promotionDiscount = discountData-(if (isRefundEnable) promotonRefundAmount else 0.0)
        }
        if (promotionDiscount > 0.0) {
            findViewById<LinearLayout>(R.id.llPromotonDiscount).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvPromotonDiscount).text = promotionDiscount.RoundingWithComma()
        } else {
            findViewById<LinearLayout>(R.id.llPromotonDiscount).visibility = View.GONE
        }

        val productPointData = invoiceDetails["product_points"].anyDouble()
        if (productPointData  > 0.0) {
            findViewById<LinearLayout>(R.id.llProductPoint).visibility = View.VISIBLE
            // Points are printed with toString rather than currency formatting, so 5 points show
            // as 5.0.
            findViewById<TextView>(R.id.tvProductPoint).text = productPointData.toString()
        } else {
            findViewById<LinearLayout>(R.id.llProductPoint).visibility = View.GONE
        }

        val tax = invoiceDetails["tax"].anyDouble()
        findViewById<TextView>(R.id.tvTax).text = tax.RoundingWithComma()
        // The tax breakdown from tax_data feeds the label only when some tax was charged.
        findViewById<TextView>(R.id.tvLabeltax).text = taxTitleReceipt(settingData, if (tax > 0.0) checkHashMap(tempDic["tax_data"]) else HashMap(),  false)


        val serviceCharges = invoiceDetails["service_charge_amount"].anyDouble()
        if (serviceCharges > 0.0) {
            findViewById<LinearLayout>(R.id.llServiceChange).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvServicecharge).text = invoiceDetails["service_charge_amount"].RoundingWithComma()
        } else {
            findViewById<LinearLayout>(R.id.llServiceChange).visibility = View.GONE
        }

        // Missing fields default to a 0.00 subtotal, discount type -2 and a 0.00 discount. The
        // promotion discount computed above is passed in, and the row shows only when the returned
        // discount is positive.
        val discuntDic = CommonUtils.calDiscount(
            invoiceDetails["sub_total"].checkString("0.00"),
            invoiceDetails["discount_type"].checkString("-2"),
            invoiceDetails["discount"].checkString("0.00"),
            promotionDiscount.toString()
        )
        if (discuntDic["discount"].anyDouble() > 0.0) {
            findViewById<LinearLayout>(R.id.llDiscount).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvDiscount).text = discuntDic["discount"].RoundingWithComma()
        } else {
            findViewById<LinearLayout>(R.id.llDiscount).visibility = View.GONE
        }

        val surCharges = invoiceDetails["surcharge_amount"].anyDouble()
        if (surCharges > 0.0) {

            findViewById<LinearLayout>(R.id.llTransSurcharge).visibility = View.VISIBLE
            // The title shows the surcharge word followed by the surcharge name and rate in
            // brackets.
            findViewById<TextView>(R.id.tvTransSurchargeTitle).text = StringFile.surcharge_txt +"(${invoiceDetails["surcharge_name"].checkString()} ${intOrDecimalPoint(invoiceDetails["surcharge_rate"])}%)"
            findViewById<TextView>(R.id.tvTransSurcharge).text = surCharges.RoundingWithComma()
        } else {
            findViewById<LinearLayout>(R.id.llTransSurcharge).visibility = View.GONE
        }

        val redeemData = invoiceDetails["redeem_point_amount"].anyDouble()
        if (redeemData > 0.0) {
            findViewById<LinearLayout>(R.id.llRedeemedAmount).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvRedeemedAmount).text = redeemData.RoundingWithComma()
        } else {
            findViewById<LinearLayout>(R.id.llRedeemedAmount).visibility = View.GONE
        }

        val voucherAmount = invoiceDetails["voucher_amount"].anyDouble()
        if (voucherAmount > 0.0) {
            findViewById<LinearLayout>(R.id.llOrderVoucher).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvOrderVoucherAmt).text = voucherAmount.RoundingWithComma()
        } else {
            findViewById<LinearLayout>(R.id.llOrderVoucher).visibility = View.GONE
        }

        val ogfAmount = invoiceDetails["ogf_amount"].anyDouble()
        if (ogfAmount > 0.0) {
            findViewById<LinearLayout>(R.id.llOGFVoucher).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvOGFVoucherAmt).text = ogfAmount.RoundingWithComma()
        } else {
            findViewById<LinearLayout>(R.id.llOGFVoucher).visibility = View.GONE
        }

        val deliveryFees = invoiceDetails["delivery_fees"].anyDouble()
        if (deliveryFees > 0.0) {
            findViewById<LinearLayout>(R.id.llDeliveryFees).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvDeliveryFeesValue).text = formatForRtl(deliveryFees.RoundingWithComma())
        } else {

            findViewById<LinearLayout>(R.id.llDeliveryFees).visibility = View.GONE
        }
        // A negative rounding value is shown too; only exactly zero hides the row. The hidden
        // row's text is reset to 0.00 because cancelOrderProcess reads it back.
        val roundingValue = invoiceDetails["rounding_value"].anyDouble()
        if (roundingValue != 0.0) {
            findViewById<LinearLayout>(R.id.llRoundingValue).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvRoundingValue).text = formatForRtl(roundingValue.RoundingWithComma())
        } else {
            findViewById<LinearLayout>(R.id.llRoundingValue).visibility = View.GONE
            findViewById<TextView>(R.id.tvRoundingValue).text = "0.00"
        }


        // Status 1 shows the grand total in the refund-amount row. Status 2 and every other status
        // show it as the grand total. The status also decides which user id is kept.
        when (invoiceStatus) {
            "1" -> {
                findViewById<LinearLayout>(R.id.llRefundAmount).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.llGrandtotal).visibility = View.GONE
                findViewById<TextView>(R.id.tvrefundamount).text = invoiceDetails["grand_total"].RoundingWithComma()
                userId = invoiceDetails["created_by"].checkString()
            }

            "2" -> {
                findViewById<LinearLayout>(R.id.llRefundAmount).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llGrandtotal).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvGrandtotal).text = invoiceDetails["grand_total"].RoundingWithComma()
                userId = invoiceDetails["updated_by"].checkString()
            }

            else -> {
                findViewById<LinearLayout>(R.id.llGrandtotal).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.llRefundAmount).visibility = View.GONE
                findViewById<TextView>(R.id.tvGrandtotal).text = invoiceDetails["grand_total"].RoundingWithComma()
                userId = invoiceDetails["created_by"].checkString()

            }
        }

        // Builds two newline-joined columns, payment names and amounts, with one line per payment,
        // and sums the amounts. For example, payments of 30.00 and 20.00 give two lines in each
        // column and a sum of 50.00, which becomes the header amount for status 1.
        var changeAmountData = 0.0
        if (paymentData.size > 0) {
            var strPtype = ""
            var strPrice = ""
            changeAmountData = 0.0

            for (i in 0 until paymentData.size) {
                val subpaymentdata = paymentData[i]
                var ptype = getPaymentType(subpaymentdata)
                // The name from getPaymentType is preferred. If it is empty the raw type is used
                // instead, and either one is translated.
                strPtype += "${if (strPtype.isEmpty()) "" else "\n"}${(if(ptype.isEmpty() ) subpaymentdata["type"].checkString() else ptype).constToOtherTranslation()}"
                strPrice += "${if (strPrice.isEmpty()) "" else "\n"}${subpaymentdata["amount"].RoundingWithComma()}"
                // Overwritten on each pass, so only the last payment's delivery value survives.
                deliveryType = subpaymentdata["delivery"].checkString()
                changeAmountData += subpaymentdata["amount"].anyDouble()
            }
            // Called here and again after the buttons are re-enabled below, so a delivery lock
            // still holds after that re-enable.
            setDisableButtons()

            if (strPtype.isNotEmpty()) {
                findViewById<TextView>(R.id.tvLabelPaymentType).text = strPtype
            } else {
                findViewById<TextView>(R.id.tvLabelPaymentType).text = paymentData[0]["type"].checkString()
            }
            findViewById<TextView>(R.id.tvcashamount).text = strPrice


        }
        // For status 1 the header shows the sum of payments; for any other status it shows the
        // grand total.
        if (invoiceStatus == "1") {
            findViewById<TextView>(R.id.tvinvoiceamount).text = changeAmountData.RoundingWithComma()
        } else {
            findViewById<TextView>(R.id.tvinvoiceamount).text = invoiceDetails["grand_total"].RoundingWithComma()
        }
        // Invoices with status 1 or 2 cannot be refunded or cancelled. Every other status first
        // re-enables both buttons, and the checks below can only switch them off again.
        if (invoiceStatus == "1" || invoiceStatus == "2") {
            findViewById<LinearLayout>(R.id.llRefund).isEnabled = false
            findViewById<LinearLayout>(R.id.llCanceltrans).isEnabled = false
            findViewById<TextView>(R.id.tvCanceltrans).setTextColor(ContextCompat.getColor(this, R.color.colordarkgray))
            findViewById<TextView>(R.id.tvRefund).setTextColor(ContextCompat.getColor(this, R.color.colordarkgray))
        } else {
            findViewById<LinearLayout>(R.id.llRefund).isEnabled = true
            findViewById<LinearLayout>(R.id.llCanceltrans).isEnabled = true
            findViewById<TextView>(R.id.tvCanceltrans).setTextColor(Colors.mainColor)
            findViewById<TextView>(R.id.tvRefund).setTextColor(Colors.mainColor)

            setDisableButtons()
        }

        val array = ArrayList<HashMap<String,Any>>()
        array.addAll(checkArrayListToHashMap(invoiceDetails["orderDetail"]))

        // Lines that carry sport_data. When every line is such a line, both buttons are disabled;
        // when only some are, only cancel is disabled. An invoice with no lines disables both.
        val arrSportbookingFirst = ArrayList<HashMap<String,Any>>()
        for (temp in array) {
            if(temp["sport_data"]!=null){
                arrSportbookingFirst.add(temp)
            }
        }

        val firstitemCount = arrSportbookingFirst.size
        if (array.isEmpty()) {
            findViewById<LinearLayout>(R.id.llRefund).isEnabled = false
            findViewById<TextView>(R.id.tvRefund).setTextColor(ContextCompat.getColor(this, R.color.colordarkgray))
            findViewById<LinearLayout>(R.id.llCanceltrans).isEnabled = false
            findViewById<TextView>(R.id.tvCanceltrans).setTextColor(ContextCompat.getColor(this, R.color.colordarkgray))
        } else if (firstitemCount == array.size) {
            findViewById<LinearLayout>(R.id.llRefund).isEnabled = false
            findViewById<TextView>(R.id.tvRefund).setTextColor(ContextCompat.getColor(this, R.color.colordarkgray))
            findViewById<LinearLayout>(R.id.llCanceltrans).isEnabled = false
            findViewById<TextView>(R.id.tvCanceltrans).setTextColor(ContextCompat.getColor(this, R.color.colordarkgray))
        } else if (firstitemCount > 0) {
            findViewById<LinearLayout>(R.id.llCanceltrans).isEnabled = false
            findViewById<TextView>(R.id.tvCanceltrans).setTextColor(ContextCompat.getColor(this, R.color.colordarkgray))
        }

        // setupInvioceArr must fill orderdetaillist before checkRefund reads it.
        setupInvioceArr(array)

        checkRefund()

        // Each line gets the current mode before the item adapter is built from the list.
        orderdetaillist!!.forEach { items ->
            items["is_Refund"] = isRefundEnable
        }

        // Clears the selection on whatever the refund list holds at this point. In refund mode,
        // setRefundListData rebuilds the list further down.
        orderdetailRefundlist?.forEach {
            it["isSelected"] = false
        }

         // The normal adapter's callback does nothing.
         transactionItemAdapter = TransactionItemAdapter(
             this@TransactionActivity,
             invoiceDetails["invoice_status"].checkString(),
             orderdetaillist!!,
             settingData!!,
             object : OnClickRefresh {
                 override fun onValuesReceive(position: Int, tag: String, type: String) {
                 }
             }
         )
        // Both adapters are built on every bind, but only one is attached below.
        transactionRefundItemAdapter = TransactionRefundItemAdapter(this@TransactionActivity, invoiceStatus!!, orderdetailRefundlist,settingData,
            object : OnClickRefreshWithDictionary{
                override fun onValuesReceive(position: Int, dic: HashMap<String, Any?>, tag: String) {
                    // A non-empty dic from the adapter replaces the row. The tag "true" marks the
                    // row selected; any other tag deselects it.
                    if(dic.isNotEmpty())orderdetailRefundlist[position] = dic

                    val itemDic = orderdetailRefundlist[position]
                    itemDic["isSelected"] = tag == "true"

                    // The selection list is rebuilt from every row, as copies, so it always
                    // matches the rows' flags. The totals are then recomputed on each change.
                    this@TransactionActivity.itemDic.clear()
                    orderdetailRefundlist.forEach{
                        if(it["isSelected"] as? Boolean == true){
                            this@TransactionActivity.itemDic.add(HashMap(it))
                        }
                    }

                    updateFooterArrSetUp(orderdetailRefundlist)

                    transactionRefundItemAdapter?.notifyDataSetChanged()
                }

            })

        // setRefundListData refills the list the refund adapter already holds, so the adapter
        // shows the new rows as soon as it is attached.
        if(isRefundEnable) {
            setRefundListData()
            findViewById<RecyclerView>(R.id.rvitems).adapter = transactionRefundItemAdapter
        }else{
            findViewById<RecyclerView>(R.id.rvitems).adapter = transactionItemAdapter
        }
    }


    /**
     * Shows the customer's first and last name, or the walk-in label when the invoice has no
     * customer map.
     */
    fun setCustomerData() {
        val custData = invoiceDetails["CustDic"].checkHashMap()
        if (custData.size != 0) {
            val name = "${custData["firstname"].checkString()} ${custData["lastname"].checkString()}"
            findViewById<TextView>(R.id.tvWalkincust).text = name
        } else {
            findViewById<TextView>(R.id.tvWalkincust).text = StringFile.walk_in_Customer_txt
        }
    }

    /**
     * This method only ever disables refund, and only for a delivery value of "1"; re-enabling is
     * left to setUpData.
     */
    fun setDisableButtons() {
        if (deliveryType == "1") {
            findViewById<LinearLayout>(R.id.llRefund).isEnabled = false
            findViewById<TextView>(R.id.tvRefund).setTextColor(ContextCompat.getColor(this, R.color.colordarkgray))
        }
    }

    /**
     * Disables refund and cancel when no line remains that is neither returned (product_return 1)
     * nor promotion-only. For example, two lines that are both returned disable both buttons; one
     * returned line and one open line leave the buttons as they were.
     */
    fun checkRefund() {
        val orderDetailsCustomArr = ArrayList<HashMap<String, Any>>()
        for (i in 0 until orderdetaillist.size) {
            val data = orderdetaillist[i].checkHashMap()
            if (data["product_return"].checkString() != "1" && !data["isOnlyPromotion"].checkBoolean())
                orderDetailsCustomArr.add(data)
        }
        if (orderDetailsCustomArr.size == 0) {
            findViewById<LinearLayout>(R.id.llRefund).isEnabled = false
            findViewById<LinearLayout>(R.id.llCanceltrans).isEnabled = false
            findViewById<TextView>(R.id.tvCanceltrans).setTextColor(ContextCompat.getColor(this, R.color.colordarkgray))
            findViewById<TextView>(R.id.tvRefund).setTextColor(ContextCompat.getColor(this, R.color.colordarkgray))
        }
    }

    /**
     * Loads the invoice lines through getRefundedItemArr. A single returned line in the raw list
     * is enough to disable cancel.
     */
    fun setupInvioceArr(InvoiceArr: ArrayList<HashMap<String, Any>>) {
        orderdetaillist.clear()
        orderdetaillist.addAll(InvoiceArr.getRefundedItemArr())
        for (i in InvoiceArr.indices) {
            if (InvoiceArr[i]["product_return"].checkString() == "1") {
                findViewById<LinearLayout>(R.id.llCanceltrans).isEnabled = false
                findViewById<TextView>(R.id.tvCanceltrans).setTextColor(ContextCompat.getColor(this, R.color.colordarkgray))
                break
            }
        }
    }

    /**
     * Builds the rows a refund can choose from. Lines with product_return 1 are skipped, and the
     * rest are copied so that selecting them does not touch orderdetaillist.
     */
    fun setRefundListData() {
        orderdetailRefundlist.clear()
        for ((i, itemData) in orderdetaillist.withIndex()) {
            if (checkString(itemData["product_return"],"") != "1")
                orderdetailRefundlist.add(HashMap(itemData))
        }
        val promotionTotalAmount = invoiceDetails["promotion_total_amount"].anyDouble()
        val promotionRefundAmount = invoiceDetails["promotion_refund_amount"].anyDouble()

        // A whole-order promotion row is added only while part of the promotion is left. For
        // example, a total of 10.00 with 4.00 refunded adds the row, while 10.00 refunded does
        // not. The row is marked isOnlyPromotion and isFullOrder, which updateFooterArrSetUp uses
        // to treat it as the order's promotion discount.
        if (promotionTotalAmount > 0 && promotionTotalAmount - promotionRefundAmount > 0){

            val promotionId = invoiceDetails["promotion_id"].checkString()
            val promotionName = invoiceDetails["promotion_name"].checkString()
            val promotionDiscountType = invoiceDetails["promotion_discount_type"].checkString()
            val promotionApplyonType = invoiceDetails["promotion_applyon_type"].checkString()
            val promotionApplyTo = invoiceDetails["promotion_apply_to"].checkString()
            val promotionAmount = invoiceDetails["promotion_amount"].checkString()
            val promotionQty = invoiceDetails["promotion_qty"].checkString()
            // These string values shadow the numeric ones above, and they are what the row stores.
            val promotionTotalAmount = invoiceDetails["promotion_total_amount"].checkString()
            val promotionRefundAmount = invoiceDetails["promotion_refund_amount"].checkString()

            orderdetailRefundlist.add(hashMapOf(
                "promotion_id" to promotionId,
                "promotion_name" to promotionName,
                "promotion_discount_type" to promotionDiscountType,
                "promotion_applyon_type" to promotionApplyonType,
                "promotion_apply_to" to promotionApplyTo,
                "promotion_amount" to promotionAmount,
                "promotion_qty" to promotionQty,
                "promotion_total_amount" to promotionTotalAmount,
                "promotion_refund_amount" to promotionRefundAmount,
                "isOnlyPromotion" to true,
                "isFullOrder" to true
            ))
        }

        // Only discount type 1 gets a bill-discount row, and only while discount_amount minus
        // refund_discount_amount is above zero. The remainder is stored as a string, for example
        // 5.0.
        if (invoiceDetails["discount_type"].checkString() == "1"){
            val discountAmount =
                invoiceDetails["discount_amount"].anyDouble() -
                        invoiceDetails["refund_discount_amount"].anyDouble()

            if (discountAmount > 0)
                orderdetailRefundlist.add(hashMapOf("name" to StringFile.Full_Bill_Discount_txt, "isOrderDiscount" to true,
                    "amount" to "$discountAmount"))
        }
    }

    /**
     * Fetches one page using the current pageno and search plus the given invoice filter. The Dic
     * parameter shadows the field of the same name, so callers that omit it send an empty filter.
     */
    fun getTransactionData(refreshWithArrayList: RefreshWithArrayList, Dic : HashMap<String,Any?> = HashMap()) {
        isLoading = true
        val params: HashMap<String, Any?> = hashMapOf("pageNumber" to pageno,"searchTxt" to search,"invoiceDic" to Dic)

        Transactions.getData(findViewById<LinearLayout>(R.id.llTransactionMain),this, params,object : RefreshWithDictionary {
            override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {

                // The setting maps are replaced on every page, including appended pages.
                settingData = dataDic["settingData"].checkHashMap()
                surchargeSettingData = dataDic["surchargeSettingData"].checkHashMap()
                val tranDataList: ArrayList<HashMap<String, Any>> = checkArrayListToHashMap(dataDic["TranData"])
                // Group transactions by display date; unparsable dates fall under ""
                val multiMap = tranDataList.groupBy {
                    var key = ""
                    val format = "yyyy-MM-dd HH:mm:ss".dateFormateWithTimeZone()
                    try {
                        val date = format.parse(it["created_at"].checkString())
                        key = CommonUtils.getTransactionDate(date)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    key
                }

                // Flattens the groups into one header row per date key with Type 1, followed by
                // that date's transactions tagged Type 2. For example, three transactions over two
                // dates give five rows.
                val al: ArrayList<HashMap<String, Any>> = arrayListOf<HashMap<String, Any>>()

                for (entry in multiMap.checkHashMap().keys) {

                    var mapDate = HashMap<String, Any>()
                    mapDate["Date"] = entry
                    mapDate["Type"] = 1
                    al.add(mapDate)

                    (multiMap[entry] ?: throw IllegalStateException("")).forEach { data ->
                        data["Type"] = 2
                    }

                    al.addAll(multiMap[entry] ?: throw IllegalStateException(""))
                }

                // The count is taken on raw transactions, before headers are added. A page of 7
                // marks the last page; a page of exactly 10 allows another request.
                isLastPage = tranDataList.size < 10

                isLoading = false

                // The no-data text is shown only when page 0 comes back empty. An empty later page
                // leaves it hidden.
                if (al.size == 0 && pageno == 0) {
                    findViewById<TextView>(R.id.tvNodataFound).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvNodataFound).text = StringFile.no_data_available_txt
                } else
                    findViewById<TextView>(R.id.tvNodataFound).visibility = View.GONE

                // Every caller receives the flattened rows, whichever page they belong to.
                refreshWithArrayList.onArrayDataReceived(tag, al as ArrayList<HashMap<String, Any?>>)
            }
        })
    }


    /**
     * Recomputes the refund summary for the current state of tableDetailArr, the refund rows. Each
     * row contributes subtotal, tax, take-away quantity, points, promotion and surcharge parts.
     * The totals then pass through discount, surcharge, tax, service charge, voucher, card charge
     * and rounding steps. Results go to footertableArr, invoiceDetails["surchargeDataDic"],
     * isFullRefund, isRMFullRefund and the amount rows on screen.
     */
    private fun updateFooterArrSetUp(tableDetailArr: ArrayList<HashMap<String, Any?>>) {
        updateProductPrice()
        // Tax-inclusive pricing changes how tax is taken out of each amount throughout this
        // method.
        val cheTaxInclusive = isCheTaxInclusive(settingData)
        // Selected promotion-only rows, handed to each row through SelectedPromArr before its
        // price is computed.
        val selPromtionArr = arrayListOf<Any>()
        for (tableDetailDict in tableDetailArr) {
            val productHashMap = checkHashMap(tableDetailDict)
            if (productHashMap["isOnlyPromotion"].checkBoolean() &&
                productHashMap["isSelected"].checkBoolean()
            ) {
                selPromtionArr.add(productHashMap)
            }
        }
        val surchargeProductArr = arrayListOf<HashMap<String, Any?>>()
        // Assumed true until a row shows otherwise.
        isFullRefund = true
        var isItemSelected = false
        var hasSelectedItem = false
        var taxTotal = 0.0
        var refundTaxTotal = 0.0
        var tablepromotionDiscount = 0.0
        var surchargeSubtotal = 0.0
        var subTotal = 0.0
        var cartDiscount = 0.0
        var pointRedeemTotal: Double = 0.0
        var isFirstItem = true
        var taxApplySubtotal = 0.0
        var taxApplySurchargeSubtotal = 0.0
        var totalSubtotalForDineIn = 0.0
        var totalSubtotalTaxForDineIn = 0.0
        // Declared outside the row loop, like takeAwayQtyForAll, so both keep accumulating over
        // all rows processed so far.
        var comboPromtionProductQty = 0.0
        var takeAwayQtyForAll = 0.0
        var takeAwayQtyForNet = 0.0
        for (item in 0 until tableDetailArr.size) {
            val productArrItem = checkHashMap(tableDetailArr[item])
            if (productArrItem["isSelected"].checkBoolean()) {
                hasSelectedItem = true
            }
            productArrItem["is_Refund"] = isRefundEnable
            productArrItem["settingData"] = settingData
            productArrItem["SelectedPromArr"] = selPromtionArr

            // Index 0 of the returned list serves as the row's subtotal. Indexes 1 to 4 are used
            // below as the net price, tax-base parts and a rescaling divisor.
            val productPrices = TranProductPrice(productArrItem)
            val tableSubtotal = productPrices[0].anyDouble()
            val productArr = productArrItem["promotionData"].checkArrayListToHashMap()
            // Quantity defaults to 1 when missing, and every per-unit value below divides by it.
            val pro_qty: Double = productArrItem["product_qty"].anyDouble(1.0)
            val taxValueTemp = productArrItem["tax_value"].anyDouble()

            // With inclusive tax, the tax is extracted at the row's tax_rate from the subtotal
            // plus price parts 2 and 3. Otherwise the stored tax_value is used.
            val taxValue = if (cheTaxInclusive) {
                (tableSubtotal + productPrices[2].anyDouble() + productPrices[3].anyDouble()).taxCal(
                    productArrItem["tax_rate"].anyDouble(),
                    true
                ).checkNaN()
            } else {
                taxValueTemp
            }

            // Per-unit tax, used for the promotion amounts below.
            val taxValueUnit = taxValue / pro_qty

            val pro_price = productArrItem["product_price"].anyDouble()
            val productPriceUnit = pro_price / pro_qty
            val takeAwayCahrge = productArrItem["takeaway_charge"].anyDouble()
            val takeAwayChargeUnit = takeAwayCahrge / pro_qty

            var returnQty: Double = pro_qty
            var promtionQty: Double = 0.0
            var refundpromtionQty: Double = 0.0
            var comboPromotionAmount = 0.0

            var promtionTaxAmt: Double = 0.0

            // Loops over each promotion on the row. Amount-off and percentage-off promotions add
            // their tax share, combo bundles add to the combo quantity, and every promotion adds
            // its quantities.
            for (promtionItem in 0 until productArr.size) {
                val promHashMap = checkHashMap(productArr[promtionItem])
                val productIdList: List<String> =
                    promHashMap["mst_invoice_detail_id"].checkString().split(",")
                val promotionProductAmountList: List<String> =
                    promHashMap["promotion_product_amount"].checkString().split(",")
                // The row id's position in the promotion's comma-separated detail ids selects the
                // matching per-product amount.
                val productIndex = productIdList.indexOf(productArrItem["id"].checkString())
                if (productIndex >= 0 && promotionProductAmountList.size > productIndex) {
                    promotionProductAmountList[productIndex].anyDouble()
                }
                if (arrayListOf(DiscountType.take_amount_off, DiscountType.take_percentage_off).contains(
                        promHashMap["promotion_discount_type"].checkString()
                    )
                ) {
                    // Amount off = (unit price + unit tax part) x promoted quantity - promotion
                    // amount. When the row has its own per-product amount, that amount is used,
                    // and without inclusive tax the unit take-away charge replaces the unit tax.
                    // For example, a unit price of 10, no take-away, two promoted units and a
                    // per-product amount of 15 give 5; at 6% exclusive tax that adds 0.30 of
                    // promotion tax.
                    val promotionTaxUnit = if (cheTaxInclusive) taxValueUnit else takeAwayChargeUnit
                    var promotionDiscountAmount =
                        (productPriceUnit + taxValueUnit) * promHashMap["promtion_product_qty"].anyDouble() -
                                promHashMap["promotion_total_amount"].anyDouble()
                    if (productIndex >= 0 && promotionProductAmountList.size > productIndex) {
                        promotionDiscountAmount =
                            (productPriceUnit + promotionTaxUnit) * promHashMap["promtion_product_qty"].anyDouble() -
                                    promotionProductAmountList[productIndex].anyDouble()
                    }
                    promtionTaxAmt += if (cheTaxInclusive)
                        promotionDiscountAmount.getTaxValue(productArrItem["tax_rate"].anyDouble())
                    else promotionDiscountAmount * productArrItem["tax_rate"].anyDouble() / 100
                }
                if (arrayListOf(DiscountType.combo_set_package_bundle).contains(
                        promHashMap["promotion_discount_type"].checkString()
                    )
                ) {
                    val comboProductIdList: List<String> =
                        promHashMap["mst_invoice_detail_id"].checkString().split(",")
                    val comboProductQtyList: List<String> =
                        promHashMap["promtion_product_qtys"].checkString().split(",")
                    // The combo quantity (promoted quantity x promotion count) is added only for
                    // rows that belong to the combo, and only while the combo's own promotion row
                    // is not selected.
                    if (comboProductIdList.contains(productArrItem["id"].checkString())) {
                        val selectedPromotionItems = tableDetailArr.filter {
                            it["isOnlyPromotion"].checkBoolean() && it["isSelected"].checkBoolean() &&
                                    it["id"].checkString() == promHashMap["id"].checkString()
                        }
                        // Combo quantity counts only while its promotion line is not selected
                        if (selectedPromotionItems.isEmpty()) {
                            comboPromtionProductQty += promHashMap["promtion_product_qty"].anyDouble() *
                                    promHashMap["promotion_qty"].anyDouble()
                        }
                    }
                }

                promtionQty += promHashMap["promtion_product_qty"].anyDouble()
                val promtionProductTaxAmt = promHashMap["promotion_product_tax_amount"].anyDouble()
                val promtionProductAmt: Double = promHashMap["promotion_total_amount"].anyDouble()
                val promotion_refund_amount = promHashMap["promotion_refund_amount"].anyDouble()

                refundpromtionQty += promHashMap["refund_promotion_product_qty"].anyDouble()
                // Under inclusive tax, combo and price-override promotions on a taxed row with no
                // product tax amount are priced in full: unit price plus tax plus take-away. This
                // amount is later removed from the taxed base.
                if (cheTaxInclusive && arrayListOf(
                        DiscountType.combo_set_package_bundle,
                        DiscountType.override_existing_price
                    ).contains(
                        promHashMap["promotion_discount_type"].checkString()
                    ) && productArrItem["tax_rate"].anyDouble() > 0.0 && promtionProductTaxAmt == 0.0
                ) {
                    comboPromotionAmount +=
                        (productPriceUnit + taxValueUnit + takeAwayChargeUnit) * promHashMap["promtion_product_qty"].anyDouble()
                }
            }
            // Uses the tax before redeem, falling back to the computed tax when that value is not
            // positive.
            var tempTax = productArrItem["tax_value_without_redeem"].anyDouble()
            if (!(tempTax > 0.0)) {
                tempTax = taxValue
            }
            // Returned quantity is the full quantity by default and is replaced by a positive
            // return_qty. For product_return 2 it is the quantity minus return_qty, and a positive
            // return_return_qty overrides everything. For example, quantity 5, return_qty 2 and
            // product_return 2 give 3, and a return_return_qty of 1 turns that into 1.
            val return_qty = productArrItem["return_qty"].checkString()
            if (return_qty.length > 0 && return_qty.anyDouble() > 0.0) {
                returnQty = return_qty.anyDouble()
            }

            val product_qty = productArrItem["product_qty"].anyDouble()

            if (productArrItem["product_return"].checkString() == "2") {
                returnQty = productArrItem["product_qty"].anyDouble() -
                        productArrItem["return_qty"].anyDouble()
            }
            val return_return_qty = productArrItem["return_return_qty"].checkString()
            if (return_return_qty.length > 0 && return_return_qty.anyDouble() > 0.0) {
                returnQty = return_return_qty.anyDouble()
            }

            // In refund mode, any real line (one with an id) that is unselected or not fully
            // returned rules out a full refund.
            if (isRefundEnable && (productArrItem["id"].checkString().length > 0)) {
                if (product_qty != returnQty || !productArrItem["isSelected"].checkBoolean()) {
                    isFullRefund = false
                }
            }

            if (productArrItem["is_take_away_product"].checkString() == "1") {
                // Uses pro_return_qty, a different key from the return quantities above, and sums
                // the held take-away quantity over all take-away rows so far.
                takeAwayQtyForAll = takeAwayQtyForAll + product_qty - productArrItem["pro_return_qty"].anyDouble()
            }

            val tempPromTotal = productArrItem["product_price"].anyDouble() - productArrItem["promotion_amount"].anyDouble()

            var tax_without_redeem: Double
            // Rows with promotions split the returned units. Up to the promoted quantity, less
            // units already refunded and combo units (never below 0), carry promotion tax; the
            // remaining units carry the row's normal unit tax. For example, quantity 4, tax 4.00
            // and 2 promoted units with none refunded give 2 promoted units and 1.00 x 2 = 2.00 of
            // normal tax before the promotion tax is added.
            if (productArr.size > 0) {
                var promtionTax = (productArrItem["promotion_tax_amount"].anyDouble() / promtionQty).checkNaN()

                // Rows flagged isNOTShowPromtoion carry no per-unit promotion tax.
                if (productArrItem["isNOTShowPromtoion"].checkBoolean()) {
                    promtionTax = 0.0
                }
                var tempreturnQty = promtionQty
                if (!(returnQty > promtionQty)) {
                    tempreturnQty = returnQty
                }
                var promotionReturnQty = (tempreturnQty - refundpromtionQty) - comboPromtionProductQty
                if (promotionReturnQty < 0.0) {
                    promotionReturnQty = 0.0
                }
                val totalPromotionTax = promtionTax * promotionReturnQty + promtionTaxAmt

                tax_without_redeem = (tempTax / product_qty) * (returnQty - promotionReturnQty)
                if (totalPromotionTax > 0.0) {
                    tax_without_redeem = tax_without_redeem + totalPromotionTax
                }
                // The tax is then scaled by (subtotal + take-away) / (price part 0 + take-away +
                // price part 2). This happens always under inclusive tax, and under exclusive tax
                // only when part 2 is positive.
                if (cheTaxInclusive) {
                    tax_without_redeem = (tax_without_redeem * (tableSubtotal + productArrItem.getTakeAwayCharge(takeAwayQtyForAll)) /
                            (productPrices[0].anyDouble() + productArrItem.getTakeAwayCharge(takeAwayQtyForAll) + productPrices[2].anyDouble())).checkNaN()
                } else {
                    if (productPrices.size > 2 && productPrices[2].anyDouble() > 0.0) {
                        tax_without_redeem = (tax_without_redeem * (tableSubtotal + productArrItem.getTakeAwayCharge(takeAwayQtyForAll)) /
                                (productPrices[0].anyDouble() + productArrItem.getTakeAwayCharge(takeAwayQtyForAll) + productPrices[2].anyDouble())).checkNaN()
                    }
                }
            } else {
                // Without promotions, the tax scales by the subtotal's share of the net price,
                // with take-away added to both. The net price falls back to product_price minus
                // promotion_amount, plus tax when inclusive. For example, tax 6.00, net 100, no
                // take-away and subtotal 50 give 3.00.
                var productNetPrice = productPrices[1].anyDouble()
                val takeAwayCharge = productArrItem.getTakeAwayCharge(takeAwayQtyForAll)
                if (!(productNetPrice > 0.0)) {
                    productNetPrice = tempPromTotal + if (cheTaxInclusive) tempTax else 0.0
                }
                tax_without_redeem = (tempTax / (productNetPrice + takeAwayCharge) * (tableSubtotal + takeAwayCharge)).checkNaN()
            }

            // Rows with a typed return amount that have a discount under inclusive tax, or have
            // promotions, rescale the tax by subtotal over price part 4.
            if (((productArrItem.isItemHaveDiscount() && cheTaxInclusive) || (checkArrayList(productArrItem["promotionData"]).size > 0)) && productArrItem["temp_return_amount"].anyDouble() > 0.0) {
                tax_without_redeem = tax_without_redeem * tableSubtotal / productPrices[4].anyDouble()
            }

            // Rows that are not take-away products also feed the dine-in totals passed to the
            // service charge.
            val checkTAR = productArrItem["is_take_away_product"].checkString() != "1"

            // A selected promotion-only row that is not the whole-order one lowers the subtotal by
            // its typed amount, or by what remains unrefunded, and adds the matching promotion
            // tax.
            if (productArrItem["isOnlyPromotion"].checkBoolean() && productArrItem["isSelected"].checkBoolean() && !productArrItem["isFullOrder"].checkBoolean()) {
                val tempReturnTotal = productArrItem["temp_return_amount"].checkString()
                if (tempReturnTotal.length > 0) {
                    subTotal -= tempReturnTotal.anyDouble()
                    // The promotion tax follows the typed share: a typed 5.00 of a 10.00 promotion
                    // with 1.00 of tax adds 0.50.
                    tax_without_redeem += productArrItem["promotion_product_tax_amount"].anyDouble() * tempReturnTotal.anyDouble() / productArrItem["promotion_total_amount"].anyDouble()
                    refundTaxTotal += tax_without_redeem.checkNaN()
                    if (checkTAR) {
                        totalSubtotalForDineIn -= tempReturnTotal.anyDouble()
                        totalSubtotalTaxForDineIn += tax_without_redeem.checkNaN()
                    }
                } else {
                    subTotal -= productArrItem["promotion_total_amount"].anyDouble() - productArrItem["promotion_refund_amount"].anyDouble()
                    tax_without_redeem += (productArrItem["promotion_product_tax_amount"].anyDouble() -
                            productArrItem["refund_promotion_product_tax_amount"].anyDouble())
                    refundTaxTotal += tax_without_redeem.checkNaN()
                    if (checkTAR) {
                        totalSubtotalForDineIn -= productArrItem.getPromotionForDeinInProductPrice()
                        totalSubtotalTaxForDineIn += tax_without_redeem.checkNaN()
                    }
                }
            }
            if (isRefundEnable) {

                // In refund mode only selected item rows count here; promotion-only and
                // order-discount rows are handled separately.
                if ((productArrItem["isSelected"].checkBoolean() && !productArrItem["isOnlyPromotion"].checkBoolean()) && !productArrItem["isOrderDiscount"].checkBoolean()) {
                    if (productArrItem["is_take_away_product"].checkString() == "1") {
                        takeAwayQtyForNet += returnQty
                    }
                    // Product points count once per returned unit.
                    pointRedeemTotal += productArrItem["product_points"].anyDouble() * returnQty

                    subTotal += tableSubtotal

                    if (takeAwayCahrge > 0.0) {
                        // The take-away charge for the returned quantity joins the subtotal.
                        subTotal += productArrItem.getTakeAwayCharge(returnQty, false)
                    }

                    // Surcharge is tracked only when the invoice had one. The row's amount, less
                    // its combo promotion price, joins the surcharge subtotal when the row
                    // qualifies. Only the first qualifying row is flagged isFirstItem, and taxed
                    // rows also join the tax-apply subtotals.
                    if (invoiceDetails["surcharge_amount"].anyDouble() > 0.0) {
                        val productAmount = tableSubtotal + if (takeAwayCahrge > 0.0) productArrItem.getTakeAwayCharge(returnQty, false) else 0.0
                        val surchargeAmountNew = productAmount - ProductDataManager().getOrderItemComboPromotionPrice(productArrItem as HashMap<String, Any?>, tableDetailArr)

                        if (invoiceDetails.isSurchargeSubtotalForRefund(productArrItem as HashMap<String, Any?>)) {
                            surchargeSubtotal += surchargeAmountNew
                            val obj = HashMap<String, Any?>()
                            obj["product_id"] = productArrItem["product_id"].checkString()
                            obj["product_amount"] = productAmount.Roundvalue2F()
                            obj["mst_invoice_details_id"] = productArrItem["id"].checkString()
                            obj["isFirstItem"] = isFirstItem
                            surchargeProductArr.add(obj)
                            if (tax_without_redeem.checkNaN() > 0.0) {
                                taxApplySurchargeSubtotal += surchargeAmountNew
                            }
                            isFirstItem = false
                        }
                        if (tax_without_redeem.checkNaN() > 0.0) {
                            taxApplySubtotal += surchargeAmountNew
                        }

                    }
                    // Under inclusive tax, a second tax total is built from the amounts
                    // themselves, net of the combo promotion amount.
                    if (cheTaxInclusive) {
                        taxTotal += (tableSubtotal + productArrItem.getTakeAwayCharge(returnQty, true) - comboPromotionAmount)
                            .taxCal(productArrItem["tax_rate"].anyDouble(), true, false)
                    }
                    // Inclusive tax is rounded per row; exclusive tax is added unrounded.
                    refundTaxTotal += if (cheTaxInclusive) tax_without_redeem.roundingAnyDouble() else tax_without_redeem.checkNaN()
                    if (checkTAR) {
                        totalSubtotalForDineIn += tableSubtotal
                        totalSubtotalTaxForDineIn += tax_without_redeem.checkNaN()
                    }
                }
            } else {
                // Outside refund mode every row counts: promotion-only rows subtract their full
                // promotion and all other rows add their subtotal. isItemSelected turns true, so
                // the promotion discount applies.
                pointRedeemTotal += productArrItem["product_points"].anyDouble() * returnQty
                if (productArrItem["isOnlyPromotion"].checkBoolean()) {
                    subTotal -= productArrItem["promotion_total_amount"].anyDouble()
                    if (checkTAR) {
                        totalSubtotalForDineIn -= productArrItem["promotion_total_amount"].anyDouble()
                    }
                } else {
                    subTotal += tableSubtotal
                    if (checkTAR) {
                        totalSubtotalForDineIn += tableSubtotal
                    }
                }
                refundTaxTotal += tax_without_redeem.checkNaN()
                if (checkTAR) {
                    totalSubtotalTaxForDineIn += tax_without_redeem.checkNaN()
                }
                isItemSelected = true
            }
            // A selected whole-order promotion sets the promotion discount to its typed amount, if
            // one is given, and enables that discount.
            if (productArrItem["isSelected"].checkBoolean() && productArrItem["isFullOrder"].checkBoolean()) {
                val tempReturnTotal = productArrItem["temp_return_amount"].checkString()
                if (tempReturnTotal.length > 0) {
                    tablepromotionDiscount = tempReturnTotal.anyDouble()
                }
                isItemSelected = true
            }
            // A selected bill-discount row takes the unrefunded discount, or the typed amount when
            // one is given.
            if (productArrItem["isSelected"].checkBoolean() && productArrItem["isOrderDiscount"].checkBoolean()) {

                cartDiscount =
                    invoiceDetails["discount_amount"].anyDouble() - invoiceDetails["refund_discount_amount"]
                        .anyDouble()
                val tempReturnTotal = productArrItem["temp_return_amount"].checkString()
                if (tempReturnTotal.length > 0) {
                    cartDiscount = tempReturnTotal.anyDouble()
                }

            }
        }
        // With inclusive tax and a positive extracted total, this expression equals taxTotal;
        // otherwise the summed refund tax is used.
        val tempTotalSubtotalTaxForDineIn = if (cheTaxInclusive && taxTotal > 0.0) (refundTaxTotal + (taxTotal - refundTaxTotal)) else (refundTaxTotal)
        // Take-away charge on the invoice that has not yet been refunded.
        val takeAwayChargeGT = invoiceDetails["takeaway_charge"].anyDouble() -
                invoiceDetails["refund_takeaway_charge"].anyDouble()

        // Invoice-level totals, used as the base for the voucher share.
        val subTotalGT = invoiceDetails["sub_total"].roundingAnyDouble()
        val serviceChargesGT =
            invoiceDetails["service_charge_amount"].roundingAnyDouble()
        val voucherAmount =
            invoiceDetails["voucher_amount"].roundingAnyDouble()
        val ogfAmount = invoiceDetails["ogf_amount"].anyDouble()
        val promotionAmountGT = invoiceDetails["promotion_amount"].anyDouble()
        val discountAmountGT = invoiceDetails["discount_amount"].anyDouble()
        val taxGT = invoiceDetails["tax"].roundingAnyDouble()
        val creditcard_service_charge_amt =
            invoiceDetails["creditcard_service_charge_amt"].roundingAnyDouble()
        val surcharge_amount =
            invoiceDetails["surcharge_amount"].roundingAnyDouble()
        var delivery_fees =
            invoiceDetails["delivery_fees"].roundingAnyDouble()

        val redeem_points = invoiceDetails["redeem_points"].roundingAnyDouble()
        var redeem_point_amount =
            invoiceDetails["redeem_point_amount"].roundingAnyDouble()
        val invoicePromotionAmount = invoiceDetails["promotion_amount"].anyDouble()
        val invoicePromotionRefundAmount =
            invoiceDetails["promotion_refund_amount"].anyDouble()
        // When no typed whole-order amount was set, the invoice promotion is used, less the part
        // already refunded when in refund mode.
        if (invoicePromotionAmount > 0.0 && tablepromotionDiscount == 0.0) {
            tablepromotionDiscount =
                invoicePromotionAmount -
                        (if (!isRefundEnable) 0.0
                        else invoicePromotionRefundAmount)
        }
        // In refund mode isItemSelected is set only by a selected whole-order promotion row, so
        // without one no promotion discount applies.
        val promotionDiscount = if (isItemSelected) tablepromotionDiscount else 0.0
        // Discount type 0 is a percentage of the subtotal after promotion: subtotal 80, promotion
        // 10 and discount 5 give 3.50. Type 1 outside refund mode takes the whole discount_amount;
        // in refund mode it keeps the value from the selected bill-discount row, or 0 if none is
        // selected.
        if (invoiceDetails["discount_type"].checkString() == "0") {
            cartDiscount =
                (((subTotal - promotionDiscount) / 100) * invoiceDetails["discount"].anyDouble()).checkNaN()
        } else if (invoiceDetails["discount_type"].checkString() == "1") {
            if (!isRefundEnable) {
                cartDiscount = invoiceDetails["discount_amount"].anyDouble()
            }
        }

        cartDiscount = cartDiscount.roundingAnyDouble()
        var surchargeRefundAmount = 0.0
        var surchargeDataDic: HashMap<String, Any?> = hashMapOf<String, Any?>()
        // Surcharge is recomputed only when some selected row qualified, with the rate taken from
        // the invoice and the include-discount rule from surchargeSettingData. The result and the
        // list of covered products are stored in invoiceDetails. An empty map is stored when there
        // is no surcharge, replacing any earlier value.
        if (surchargeSubtotal > 0) {
            val obj = HashMap<String, Any?>()
            obj["subtotal"] = subTotal
            obj["promotionDiscount"] = promotionDiscount
            obj["Cart_discount"] = cartDiscount
            obj["surcharge_id"] = invoiceDetails["surcharge_id"].checkString()

            val surchargeDic = HashMap<String, Any?>()
            surchargeDic["surcharge_subtotal"] = surchargeSubtotal
            surchargeDic["surcharge_rate"] = invoiceDetails["surcharge_rate"].checkString()
            surchargeDic["surcharge_include_discount"] = surchargeSettingData["surcharge_include_discount"].checkString()

            obj["surchargeDic"] = surchargeDic
            surchargeDataDic =
                HashMap(SurchargeCal().getSurgchargeData(obj) as Map<String, Any?>)
            surchargeDataDic["surcharge_productsArr"] = surchargeProductArr
            surchargeRefundAmount = surchargeDataDic["surcharge_amount"].anyDouble()
        }

        invoiceDetails["surchargeDataDic"] = surchargeDataDic

        // Summary rows are added in display order, and optional rows appear only when positive.
        val footerArr: ArrayList<HashMap<String, Any?>> = arrayListOf()
        footerArr.add(
            hashMapOf(
                "title" to StringFile.SUBTOTAL_txt,
                "value" to subTotal.RoundingAny()
            )
        )
        if (promotionDiscount > 0.0) {
            footerArr.add(
                hashMapOf(
                    "title" to StringFile.promotion_discount_txt,
                    "value" to promotionDiscount.Roundvalue2F()
                )
            )
        }
        if (cartDiscount > 0.0) {
            footerArr.add(
                hashMapOf(
                    "title" to StringFile.DISCOUNT_txt,
                    "value" to cartDiscount.RoundingAny()
                )
            )
        }
        if (ogfAmount > 0.0) {
            footerArr.add(
                hashMapOf(
                    "title" to StringFile.ogf_reward_amt_txt,
                    "value" to ogfAmount.RoundingAny()
                )
            )
        }
        if (pointRedeemTotal > 0.0) {
            footerArr.add(
                hashMapOf(
                    "title" to StringFile.product_points,
                    "value" to pointRedeemTotal
                )
            )
        }
        if (surchargeRefundAmount > 0.0) {
            footerArr.add(
                hashMapOf(
                    "title" to StringFile.surcharge_txt,
                    "value" to surchargeRefundAmount.Roundvalue2F()
                )
            )
        }
        val taxString = checkHashMap(invoiceDetails["tax_data"]).GetTaxString()

        // The refund tax is recomputed by taxDisCalForRefundOrderDiscount from the totals and
        // surcharge subtotals, then passed through two rounding steps.
        taxTotal =
            RoundingReturn2Digit(
                tempTotalSubtotalTaxForDineIn.taxDisCalForRefundOrderDiscount(
                    hashMapOf(
                        "SubTotal" to subTotal.RoundingAny(),
                        "promotionDiscount" to promotionDiscount.RoundingAny(),
                        "invoice_discount" to (cartDiscount).RoundingAny(),
                        "surcharge_amount" to surchargeRefundAmount.RoundingAny(),
                        "isOrderSurcharge" to (invoiceDetails["surcharge_type"].checkString() != "2"),
                        "surcharge_subtotal" to surchargeSubtotal,
                        "tax_apply_subtotal" to taxApplySubtotal,
                        "tax_apply_surcharge_subtotal" to taxApplySurchargeSubtotal
                    )
                )
            ).roundingAnyDouble()
        // The invoice's service charge rate includes its tax, and this removes the tax part. For
        // example, rate 10 with a service-charge tax of 6 gives 10 - 10 / 106 x 6 = 9.434.
        val serviceSettingObj = hashMapOf(
            "code" to settingData["code"].checkString(),
            "total_service_charge" to invoiceDetails["service_charge_rate"].anyDouble(),
            "service_charge_tax" to settingData["service_charge_tax"].anyDouble(),
            "service_charge_rate" to (invoiceDetails["service_charge_rate"].anyDouble() - invoiceDetails["service_charge_rate"]
                .anyDouble() / (100 + settingData["service_charge_tax"].anyDouble()) * settingData["service_charge_tax"].anyDouble()),
            "enable_disable_servicecharge_takeaway" to invoiceDetails["enable_disable_takeaway_servicecharge"].checkString(),
            "service_charge_include_discount" to settingData["service_charge_include_discount"].checkString()
        )

        val serviceObj = hashMapOf<String, Any>(
            "taxInclusive" to cheTaxInclusive,
            "SubTotal" to subTotal,
            "Cart_discount" to cartDiscount,
            "settingData" to serviceSettingObj,
            "tax" to taxTotal,
            "promotionDiscount" to promotionDiscount,
            "subtotal_dine_in" to totalSubtotalForDineIn,
            "tax_dine_in" to totalSubtotalTaxForDineIn,
            "surcharge_amount" to surchargeRefundAmount
        )

        // serviceChargeCal returns the charge and its tax, and that tax joins the item tax in
        // totalTaxForFilter.
        val serviceChargeAmt = serviceChargeCal(serviceObj)
        val service_charge_rate = serviceChargeAmt["serviceCharge"].anyDouble()
        val totalTaxForFilter = taxTotal + serviceChargeAmt["serviceChargeTax"].anyDouble()
        // Refund base before charges: the subtotal less promotion and cart discount. The voucher
        // refund below is the voucher taken in proportion to this base against the invoice's own
        // base. With no service charge or tax, a base of 50 on an invoice base of 100 with a 10.00
        // voucher returns 5.00.
        val subTotalForGrandTotal = (subTotal - promotionDiscount) - cartDiscount

        // Voucher share of the refunded part of the invoice
        val voucherRefundAmount =
            (((subTotalForGrandTotal + service_charge_rate + (if (cheTaxInclusive) 0.0 else totalTaxForFilter)) * voucherAmount) /
                    (((subTotalGT - discountAmountGT - promotionAmountGT) + serviceChargesGT + (if (cheTaxInclusive) 0.0 else taxGT)))).roundingAnyDouble()

        // The tax row is always added. The breakdown string is attached only when it exists and
        // the tax is not zero.
        if (taxString.length != 0 && totalTaxForFilter != 0.0) {
            footerArr.add(hashMapOf("title" to (if (cheTaxInclusive) StringFile.inclusive_tax_txt else StringFile.TAX_txt), "value" to totalTaxForFilter.Roundvalue2F(), "tax_str" to taxString))
        } else {
            footerArr.add(hashMapOf("title" to (if (cheTaxInclusive) StringFile.inclusive_tax_txt else StringFile.TAX_txt), "value" to totalTaxForFilter.Roundvalue2F()))
        }
        if (service_charge_rate > 0.0) {
            footerArr.add(
                hashMapOf(
                    "title" to StringFile.SERVICE_CHARGE_txt,
                    "value" to service_charge_rate.RoundingAny()
                )
            )
        }
        val transtypetArr = checkArrayList(invoiceDetails["paymentData"])
        val allTypesOFTillPayment = transtypetArr.isAllTypesOFTillPayment()
        // Compares the rounded refund subtotal with the rounded invoice subtotal.
        isRMFullRefund = subTotal.roundingAnyDouble() == subTotalGT.roundingAnyDouble()

        // Delivery fees are refunded only when at least one row is selected.
        if (!hasSelectedItem) {
            delivery_fees = 0.0
        }
        // With the full-refund setting off, no refund counts as full.
        if (!settingData.isFullRefundSetting()) {
            isFullRefund = false
        }

        val ccChargeAmount = invoiceDetails["creditcard_service_charge_amt"].anyDouble()
        var creditCardChargeTotal: Double
        var creditCardCharge: Double
        // An invoice card charge brings the app card charge with it. When every payment is a till
        // payment and the refund is not full, both are dropped.
        if (ccChargeAmount > 0.0) {
            creditCardChargeTotal = ccChargeAmount + invoiceDetails.getAppCCCharge()
            creditCardCharge = ccChargeAmount
        } else {
            creditCardChargeTotal = 0.0
            creditCardCharge = 0.0
        }
        if (allTypesOFTillPayment && !isFullRefund) {
            creditCardChargeTotal = 0.0
            creditCardCharge = 0.0
        }

        var itemTakeawayRefundAmount = 0.0
        // The unrefunded take-away charge is shared in proportion to the take-away quantity being
        // refunded: 4.00 over 4 units with 2 refunded gives 2.00.
        if (takeAwayChargeGT > 0.0 && takeAwayQtyForNet > 0.0) {
            itemTakeawayRefundAmount = (takeAwayChargeGT / takeAwayQtyForAll) * takeAwayQtyForNet
        }
        var grandTotalTemp: Double
        var debitCardCharge = 0.0
        var roundingValue = 0.0
        // Invoices with status 1 or 2 show their stored grand total. For any other status the
        // refund is built up from its parts.
        if (invoiceDetails["invoice_status"].checkString() == "1" || invoiceDetails["invoice_status"].checkString() == "2") {
            grandTotalTemp = invoiceDetails["grand_total"].roundingAnyDouble()
        } else {
            // Base refund: net subtotal, surcharge, tax unless inclusive, service charge and
            // take-away, less the voucher share, plus delivery fees.
            grandTotalTemp = subTotalForGrandTotal + surchargeRefundAmount + (if (cheTaxInclusive) 0.0 else totalTaxForFilter.roundingAnyDouble()) +
                    service_charge_rate +
                    itemTakeawayRefundAmount -
                    voucherRefundAmount + delivery_fees
            // A missing redeem amount counts as zero.
            if (redeem_point_amount.isNaN()) {
                redeem_point_amount = 0.0
            }
            val ccRate = invoiceDetails["creditcard_service_charge_rate"].roundingAnyDouble()
            // For all-till payments with full refunds enabled, a card rate is charged on the
            // refund less its redeemed-point share, capped at the invoice's card charge, plus the
            // app charge. For example, a 100.00 refund with no points at rate 2 gives 2.00, cut to
            // 1.50 if that was the invoice's charge. Without a rate, a full refund gets the stored
            // charges back and a partial one gets none.
            if (
                (transtypetArr.isAllTypesOFTillPayment()) && settingData.isFullRefundSetting()
            ) {
                if (ccRate > 0.0) {
                    creditCardCharge = (grandTotalTemp - ((redeem_point_amount * grandTotalTemp) / invoiceDetails["grand_total"].anyDouble())) * (ccRate / 100)
                    if (creditCardCharge > ccChargeAmount) {
                        creditCardCharge = ccChargeAmount
                    }
                    grandTotalTemp += creditCardCharge + invoiceDetails.getAppCCCharge()
                } else if (isFullRefund) {
                    if (invoiceDetails["creditcard_service_charge_amt"].anyDouble() > 0.0) {
                        creditCardCharge = invoiceDetails["creditcard_service_charge_amt"].anyDouble()
                        grandTotalTemp += creditCardCharge + invoiceDetails.getAppCCCharge()
                    } else {
                        grandTotalTemp += creditCardChargeTotal
                    }
                } else {
                    creditCardCharge = 0.0
                }
            } else if (settingData.isFullRefundSetting()) {
                if (ccRate > 0.0) {
                    creditCardCharge = (ccRate / 100) * grandTotalTemp
                    if (creditCardCharge > invoiceDetails["creditcard_service_charge_amt"].anyDouble()) {
                        creditCardCharge = invoiceDetails["creditcard_service_charge_amt"].anyDouble()
                    }
                    grandTotalTemp += creditCardCharge
                }
            } else {
                creditCardCharge = 0.0
            }

            // debit card
            val dbRate = invoiceDetails["debitcard_service_charge_rate"].anyDouble()

            // The debit rate applies to a total that may already include the credit charge, capped
            // at the invoice's debit charge.
            if (settingData.isFullRefundSetting()) {
                if (dbRate > 0.0) {
                    debitCardCharge = (dbRate / 100) * grandTotalTemp
                    if (debitCardCharge > invoiceDetails["debitcard_service_charge_amt"].anyDouble()) {
                        debitCardCharge = invoiceDetails["debitcard_service_charge_amt"].anyDouble()
                    }
                    grandTotalTemp += debitCardCharge
                }

            } else {
                debitCardCharge = 0.0
            }
            // For all-till payments without a rate, the card charge is taken out before rounding
            // and added back after it, so rounding never touches that charge.
            if (transtypetArr.isAllTypesOFTillPayment()) {
                if (ccRate == 0.0) {
                    grandTotalTemp -= creditCardCharge
                }
            }

            // The rounding value is the rounded total minus the raw total. If the settings round
            // 10.02 to 10.00, the value is -0.02.
            if (isEnableRounding(settingData)) {
                roundingValue += grandTotalTemp.roundingWithSettings(settingData).anyDouble() - grandTotalTemp
                grandTotalTemp = grandTotalTemp.roundingWithSettings(settingData).anyDouble()
            }
            if (transtypetArr.isAllTypesOFTillPayment()) {
                if (ccRate == 0.0) {
                    grandTotalTemp += creditCardCharge
                }
            }
        }

        // The charge rows on screen and the summary rows follow the amounts just computed.
        if (creditCardCharge > 0.0) {
            findViewById<LinearLayout>(R.id.llCreditCardCharge).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvCreditCardCharge).setText(creditCardCharge.RoundingWithComma())
            footerArr.add(
                hashMapOf(
                    "title" to StringFile.Creditcard_CHARGE_txt,
                    "value" to creditCardCharge.Roundvalue2F()
                )
            )
        } else {
            findViewById<LinearLayout>(R.id.llCreditCardCharge).visibility = View.GONE
        }

        // The debit row is shown only while the full-refund setting is on.
        if (debitCardCharge > 0.0 && settingData.isFullRefundSetting()) {
            findViewById<LinearLayout>(R.id.llDebitCardCharge).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvDebitCardCharge).setText(
                debitCardCharge.RoundingWithComma()
            )
            footerArr.add(
                hashMapOf(
                    "title" to StringFile.Debitcard_CHARGE_txt,
                    "value" to debitCardCharge.Roundvalue2F()
                )
            )
        } else {
            findViewById<LinearLayout>(R.id.llDebitCardCharge).visibility = View.GONE
        }

        // The rounding row shows for any non-zero rounding.
        if (roundingValue != 0.0) {
            findViewById<LinearLayout>(R.id.llRoundingValue).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvRoundingValue).setText(roundingValue.RoundingWithComma().formatForRtl())
            footerArr.add(
                hashMapOf(
                    "title" to StringFile.rounding_upper_cas_txt,
                    "value" to roundingValue.Roundvalue2F()
                )
            )
        } else {
            findViewById<LinearLayout>(R.id.llRoundingValue).visibility = View.GONE
        }
        if (delivery_fees > 0.0) {
            findViewById<LinearLayout>(R.id.llDeliveryFees).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvDeliveryFeesValue).setText(delivery_fees.RoundingWithComma())
            footerArr.add(
                hashMapOf(
                    "title" to StringFile.delivery_charge_uppr_txt,
                    "value" to delivery_fees.Roundvalue2F()
                )
            )
        } else {
            findViewById<LinearLayout>(R.id.llDeliveryFees).visibility = View.GONE
        }

        // The same take-away share as above, computed again from the same values.
        if (takeAwayChargeGT > 0.0 && takeAwayQtyForNet > 0.0) {
            itemTakeawayRefundAmount = (takeAwayChargeGT / takeAwayQtyForAll) * takeAwayQtyForNet
        }
        if (itemTakeawayRefundAmount > 0.0) {
            footerArr.add(
                hashMapOf(
                    "title" to StringFile.take_away_txt,
                    "value" to itemTakeawayRefundAmount.RoundingAny()
                )
            )
        }
        if (voucherRefundAmount > 0.0) {
            footerArr.add(
                hashMapOf(
                    "title" to StringFile.voucher_amount_txt,
                    "value" to voucherRefundAmount.RoundingAny()
                )
            )
        }
        // The refund amount row always comes after the optional rows.
        footerArr.add(
            hashMapOf(
                "title" to StringFile.REFUND_AMOUNT_txt,
                "value" to grandTotalTemp.RoundingAny()
            )
        )
        // For status 1, the payments are listed after the refund amount. Each is named by
        // payment_type or, when that is empty, by type, and any change follows at the end.
        if (invoiceDetails["invoice_status"].checkString() == "1") {
            val invoiceChangeAmount = invoiceDetails["change_amount"].anyDouble()
            val transTypeArr = checkArrayList(invoiceDetails["paymentData"])

            for (i in 0 until transTypeArr.size) {
                val transtypetDict = checkHashMap(transTypeArr[i])
                if (i == 0) {
                    if (transtypetDict["payment_type"].checkString().length > 0) {
                        footerArr.add(
                            hashMapOf(
                                "title" to transtypetDict["payment_type"].checkString(),
                                "value" to transtypetDict["amount"].anyDouble().Roundvalue2F(),
                                "seperater" to true,
                                "isPayment" to true
                            )
                        )
                    } else {
                        footerArr.add(
                            hashMapOf(
                                "title" to transtypetDict["type"].checkString(),
                                "value" to transtypetDict["amount"].anyDouble().Roundvalue2F(),
                                "seperater" to true,
                                "isPayment" to true
                            )
                        )
                    }
                } else {
                    if (transtypetDict["payment_type"].checkString().length > 0) {
                        footerArr.add(
                            hashMapOf(
                                "title" to transtypetDict["payment_type"].checkString(),
                                "value" to transtypetDict["amount"].anyDouble().Roundvalue2F(),
                                "seperater" to true,
                                "isPayment" to true
                            )
                        )
                    } else {
                        footerArr.add(
                            hashMapOf(
                                "title" to transtypetDict["type"].checkString(),
                                "value" to transtypetDict["amount"].anyDouble().Roundvalue2F(),
                                "seperater" to true,
                                "isPayment" to true
                            )
                        )
                    }
                }

            }

            if (invoiceChangeAmount > 0.0) {
                footerArr.add(
                    hashMapOf(
                        "title" to StringFile.CHANGE_AMOUNT_txt,
                        "value" to invoiceChangeAmount.RoundingAny()
                    )
                )
            }

        }

        // The list is published only at the end, so footertableArr never holds a half-built list.
        footertableArr = footerArr

        // From here the on-screen rows show the refund figures in place of the invoice's own.
        findViewById<TextView>(R.id.tvSubtotal).setText(subTotal.RoundingWithComma())

        if (itemTakeawayRefundAmount > 0.0) {
            findViewById<LinearLayout>(R.id.llTakeAwayCharge).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvTakeAwayCharge).setText(
                itemTakeawayRefundAmount.RoundingWithComma()
            )
        } else {
            findViewById<LinearLayout>(R.id.llTakeAwayCharge).visibility = View.GONE
        }
        if (promotionDiscount > 0.0) {
            findViewById<LinearLayout>(R.id.llPromotonDiscount).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvPromotonDiscount).setText(
                promotionDiscount.RoundingWithComma()
            )

        } else {
            findViewById<LinearLayout>(R.id.llPromotonDiscount).visibility = View.GONE
        }
        if (voucherRefundAmount > 0.0) {
            findViewById<LinearLayout>(R.id.llOrderVoucher).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvOrderVoucherAmt).setText(
                voucherRefundAmount.RoundingWithComma()
            )
        } else {
            findViewById<LinearLayout>(R.id.llOrderVoucher).visibility = View.GONE
        }
        if (ogfAmount > 0.0) {
            findViewById<LinearLayout>(R.id.llOGFVoucher).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvOGFVoucherAmt).setText(
                ogfAmount.RoundingWithComma()
            )
        } else {
            findViewById<LinearLayout>(R.id.llOGFVoucher).visibility = View.GONE
        }
        if (surchargeRefundAmount > 0.0) {
            findViewById<LinearLayout>(R.id.llTransSurcharge).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvTransSurcharge).setText(
                (surchargeRefundAmount).RoundingWithComma()
            )
        } else {
            findViewById<LinearLayout>(R.id.llTransSurcharge).visibility = View.GONE
        }
        if (pointRedeemTotal > 0.0) {
            findViewById<LinearLayout>(R.id.llProductPoint).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvProductPoint).setText(
                pointRedeemTotal.toString()
            )
        } else {
            findViewById<LinearLayout>(R.id.llProductPoint).visibility = View.GONE
        }
        findViewById<TextView>(R.id.tvTax).setText(
            totalTaxForFilter.RoundingWithComma()
        )
        // The tax label shows the breakdown only when the refund tax is positive.
        findViewById<TextView>(R.id.tvLabeltax).setText(
            taxTitleReceipt(
                settingData,
                if (totalTaxForFilter > 0.0) {
                    checkHashMap(invoiceDetails["tax_data"])
                } else {
                    HashMap()
                },
                false
            )
        )
        findViewById<TextView>(R.id.tvrefundamount).setText(
            grandTotalTemp.RoundingWithComma()
        )
        if (service_charge_rate > 0.0) {
            findViewById<LinearLayout>(R.id.llServiceChange).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvServicecharge).setText(
                service_charge_rate.RoundingWithComma()
            )

        } else {
            findViewById<LinearLayout>(R.id.llServiceChange).visibility = View.GONE
        }
        if (cartDiscount > 0.0) {
            findViewById<LinearLayout>(R.id.llDiscount).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvDiscount).setText(
                cartDiscount.RoundingWithComma()
            )
        } else {
            findViewById<LinearLayout>(R.id.llDiscount).visibility = View.GONE
        }

    }


    // Cancels an order: sorts the existing payments and either cancels directly or, when an
    // online payment was used, opens the payment dialog that completes the cancellation.
    internal fun cancelOrderProcess(cancelOrderDic: HashMap<String, Any?>) {
        // UserID comes from the caller's cancelOrderDic. The same map is later sent to
        // InvoiceCancel with PaymentData added.
        val userID = cancelOrderDic["UserID"].checkString()
        var removeMobilePayment = ""
        var paymentTransactionID = ""
        var smartPay = false
        var rmPay = false
        var ipay88 = false
        var rmTerminalPayment = false
        var rmTransactionID = ""
        var ipay88CCPayment = false
        var rmQRMenuTerminalPayment = ""
        var tillTerminalRefNo = ""
        var gbpRefNo = ""
        var tillTerminalRefType = ""

        // removeMobilePayment is 2 for an invoice created today and 1 for an older one; if the
        // date cannot be parsed it stays empty. In the loop below, any payment with
        // paid_payment_id 4 forces it to 2.
        try {
            val utc = "yyyy-MM-dd".dateFormateWithTimeZone().parse(invoiceDetails["created_at"].checkString())
            val currentDate = getCurrentDate(this)
            val date = utc.changeFormat("yyyy-MM-dd")
            removeMobilePayment = if (currentDate == date) "2" else "1"
        } catch (e: Exception) {
        }
        // Each entry goes into either the online list or the plain list kept for the final
        // payment data; gbpay entries also set the gbpay flag.
        val paymentDataArr = checkArrayList(invoiceDetails["paymentData"])

        /* ---------------------------------------------- MOBILE PAYMENT ------------------------------------------------------*/

        var onlinePaymentArr = checkArrayList(null)
        // Non-online payments, reshaped into the fields of a PaymentData entry.
        val tmpPaymentArr = checkArrayList(null)
        var isGbpTerminal = false
        for (value in paymentDataArr) {
            val dic = checkHashMap(value)
            // Gbpay entries set the flag and go to the online list, so they count toward the
            // split payment.
            if (dic["sub_payment_method"].checkString() == "gbpay" || isGBPayQROrderType(dic)) {
                isGbpTerminal = true
                onlinePaymentArr.add(dic)
            } else if (dic["paymentcode"].checkString() == "Mobile Payment" ||
                dic["paymentcode"].checkString() == "Ipay88" ||
                dic["paymentcode"].checkString() == "Revenue Monster" ||
                dic["paymentcode"].checkString() == "Till" ||
                isTillQROrderType(dic) || dic.isFomoQROrderType()
            ) {
                onlinePaymentArr.add(dic)
            } else {
                tmpPaymentArr.add(
                    hashMapOf(
                        "id" to dic["paid_payment_id"].checkString(),
                        "table_name_id" to dic["table_name_id"].checkString(),
                        "value" to dic["amount"].checkString(),
                        "sub_payment_method" to dic["sub_payment_method"].checkString(),
                        "payment_status" to "",
                        "payment_type" to dic["payment_type"].checkString(),
                        "payment_type_id" to dic["payment_type_id"].checkString()
                    )
                )

            }

            if (dic["paid_payment_id"].checkString() == "4") {
                removeMobilePayment = "2"
            }
        }

        var onlinePaymentType = ""

        // The first online payment's id is sent as paid_payment_id.
        if (onlinePaymentArr.size > 0) {
            onlinePaymentType = onlinePaymentArr[0]["paid_payment_id"].checkString()
        }

        // With no online payment, every payment is passed on as plain payment data and the cancel
        // goes straight to InvoiceCancel.
        if (onlinePaymentArr.size <= 0 && !isGbpTerminal) {
            val arrPayment = checkArrayList(null)

            for (value in paymentDataArr) {
                val dic = checkHashMap(value)
                val dicPayment = hashMapOf<String, Any>(
                    "id" to dic["paid_payment_id"].checkString(),
                    "value" to dic["amount"].checkString(),
                    "sub_payment_method" to dic["sub_payment_method"].checkString(),
                    "payment_status" to "",
                    "payment_type" to dic["payment_type"].checkString(),
                    "payment_type_id" to dic["payment_type_id"].checkString()
                )
                arrPayment.add(dicPayment)
            }
            cancelOrderDic["PaymentData"] = arrPayment
            cancelOrderWithRefreshView(cancelOrderDic, userID)
        } else {
            var cashAmount = ""
            // The first online payment is used. If there is none, tempDic is an empty map, and
            // the flags keep their defaults unless a branch below matches.
            val value = onlinePaymentArr.firstOrNull()
            val tempDic: HashMap<String, Any> = checkHashMap(value ?: HashMap<String, Any>())
            var rmRefundType = ""

            // Only the first online payment sets the gateway flags and references. The branches
            // are tried in order and the first match wins, so a payment taken by an earlier branch
            // never reaches a later one.
            if (tempDic["sub_payment_method"].checkString() == "smartpay") {
                smartPay = true
                cashAmount = tempDic["amount"].checkString()
            } else if (tempDic["sub_payment_method"].checkString() == "rmpayment") {
                rmPay = true
                cashAmount = tempDic["amount"].checkString()
                rmTransactionID = tempDic["payment_transaction_id"].checkString()
                if (isRMQROrderType(tempDic)) {
                    rmQRMenuTerminalPayment = "3"
                    rmRefundType = tempDic["payment_type"].checkString()
                }
            } else if (tempDic["sub_payment_method"].checkString() == "rmPaymentTerminal") {
                rmTerminalPayment = true
                cashAmount = tempDic["amount"].checkString()
                rmTransactionID = tempDic["payment_transaction_id"].checkString()
            } else if (tempDic["sub_payment_method"].checkString() == "ipay88") {
                ipay88 = true
                paymentTransactionID = tempDic["payment_transaction_id"].checkString()
                if (tempDic["payment_type_id"].checkString() == "0") {
                    ipay88CCPayment = true
                }
                cashAmount = tempDic["amount"].checkString()
            } else if (isGBPayQROrderType(tempDic)) {
                // GBPay QR orders read the reference from the JSON in payment_response, while
                // plain gbpay entries use payment_transaction_id.
                gbpRefNo =
                    CommonUtils.convertStringToJson(tempDic["payment_response"].checkString())["gbpReferenceNo"].checkString()
                cashAmount = tempDic["amount"].checkString()
            } else if (tempDic.isFomoQROrderType()) {
                cashAmount = tempDic["amount"].checkString()
                rmQRMenuTerminalPayment = "4"
            } else if (tempDic["sub_payment_method"].checkString() == "gbpay") {
                gbpRefNo = tempDic["payment_transaction_id"].checkString()
                cashAmount = tempDic["amount"].checkString()
            } else if (isTillQROrderType(tempDic)) {
                tillTerminalRefNo =
                    CommonUtils.convertStringToJson(tempDic["payment_response"].checkString())["uuid"].checkString()
                cashAmount = tempDic["amount"].checkString()
                rmQRMenuTerminalPayment = "1"
            } else if (tempDic["type"].checkString().equals("Till Terminal", true)) {
                tillTerminalRefNo =
                    CommonUtils.convertStringToJson(tempDic["payment_response"].checkString())["intentId"].checkString()
                cashAmount = tempDic["amount"].checkString()
                tillTerminalRefType = tempDic["payment_type"].checkString()
            }

            // Each payment lands in exactly one of the two lists, so a split payment means more
            // than one payment overall.
            val payData = hashMapOf(
                "removeMobilePayment" to removeMobilePayment,
                "paid_payment_id" to onlinePaymentType,
                "isRefund" to true,
                "isSplitPayment" to (tmpPaymentArr.size + onlinePaymentArr.size > 1),
                "QRMenuPayType" to rmQRMenuTerminalPayment,
                "RMRefundType" to rmRefundType
            )

            GetPaymentDetails.payData(
                findViewById<LinearLayout>(R.id.llTransactionMain),
                this@TransactionActivity,
                checkHashMap(payData).getPaymentTerminalStatus(),
                object : RefreshWithDictionary {
                    override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                        // The handler reads the totals back from the screen, so it depends on
                        // setUpData having filled those TextViews for this invoice.
                        tableArr = checkArrayList(dataDic["data"])
                        var isNonRounding: Boolean = true
                        val grandTotalAmount =
                            findViewById<TextView>(R.id.tvGrandtotal).text.toString().anyDouble()
                        var creditCardCharge = 0.0
                        val creditCardChargeAmount =
                            findViewById<TextView>(R.id.tvCreditCardCharge).text.toString().anyDouble()
                        val roundingValue: Double =
                            findViewById<TextView>(R.id.tvRoundingValue).text.toString().anyDouble()
                        var grandTotal = grandTotalAmount
                        val cardChargeAmount = creditCardChargeAmount + findViewById<TextView>(
                            R.id.tvDebitCardCharge
                        ).text.toString().anyDouble()
                        val isEnableCreditCardCharges =
                            invoiceDetails["creditcard_service_charge_rate"].anyDouble()

                        // The till check covers the online payments only.
                        val isTillPayment = (onlinePaymentArr as ArrayList<HashMap<String, Any?>>).isAllTypesOFTillPayment()

                        /* -- If all cards are Till Payment Type -- */
                        if (isTillPayment) {
                            // For all-till payments with both rounding and card-charge rounding
                            // on, the shown total is used and no card charge is taken out.
                            // Otherwise, when the invoice had no card rate, the shown card charges
                            // (credit plus debit) and the rounding are removed: 105.00 with 2.00
                            // of charges and -0.02 rounding leaves 103.02. With a rate, only the
                            // rounding is removed.
                            if (isEnableRounding(settingData) && IsEnableCreditCardRounding(
                                    settingData
                                )
                            ) {
                                isNonRounding = false
                                creditCardCharge = 0.0
                            } else {
                                if (isEnableCreditCardCharges == 0.0) {
                                    creditCardCharge = cardChargeAmount
                                    grandTotal = if (roundingValue != 0.0) {
                                        (grandTotalAmount - creditCardCharge) - roundingValue
                                    } else {
                                        grandTotalAmount - creditCardCharge
                                    }
                                } else {
                                    creditCardCharge = 0.0
                                    grandTotal =
                                        if (roundingValue != 0.0) grandTotalAmount - roundingValue else grandTotalAmount
                                }
                            }
                        } else {
                            // For other payments, only the rounding is removed from the shown
                            // total.
                            isNonRounding = true
                            if (roundingValue != 0.0) {
                                grandTotal = grandTotalAmount - roundingValue
                            }
                        }

                        // The dialog opens in cancel mode with the gateway references found above
                        // and the adjusted total.
                        val payment = PaymentDialogFragment(
                            cancelOrderDic["name"].checkString(),
                            paymentTransactionID,
                            rmTransactionID,
                            gbpRefNo,
                            tillTerminalRefNo,
                            ipay88CCPayment,
                            isNonRounding,
                            smartPay,
                            rmPay,
                            rmTerminalPayment,
                            tillTerminalRefType,
                            ipay88,
                            cashAmount,
                            grandTotal.toString(),
                            creditCardCharge,
                            checkArrayList(dataDic["data"]),
                            HashMap(),
                            tempDic,
                            onlinePaymentArr,
                            onlinePaymentArr,
                            "cancel",
                            0.0,
                            object : RefreshWithArrayList {
                                override fun onArrayDataReceived(
                                    tag: String,
                                    dataArr: ArrayList<HashMap<String, Any?>>
                                ) {
                                    // Refunded online payments are sent together with the other payments
                                    val arrPayment = checkArrayList(null)
                                    arrPayment.addAll(tmpPaymentArr)
                                    arrPayment.addAll(dataArr as ArrayList<HashMap<String, Any>>)
                                    cancelOrderDic["PaymentData"] = arrPayment
                                    cancelOrderWithRefreshView(cancelOrderDic, userID)
                                }
                            },
                            {
                                // This second callback cancels with cancelOrderDic as it stands,
                                // since this path sets no PaymentData first.
                                cancelOrderWithRefreshView(cancelOrderDic, userID)
                            }
                        )
                        payment.show(
                            this@TransactionActivity.supportFragmentManager,
                            ""
                        )

                    }
                })
        }

    }

    /**
     * Only the "camera" tag is handled: the camera permission was granted, so the scanner opens.
     */
    override fun onDataReceived(tag: String, id: String, imgUrl: String, imgPrimary: String) {
        if (tag == "camera") {
            openCameraFragment()
        }
    }

    // Asks for the refund permission and then shows the viewed order as a list of refundable
    // lines. Without approval, scanning and searching are unlocked again.
    fun RefundItem() {
        CheckPermissions.checkUserPermission(findViewById<LinearLayout>(R.id.llTransactionMain), CommonUtils.getUserID(), "", "refund", this, object : RefreshWithDictionary {
            override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                if (!dataDic["isApprove"].checkBoolean()) {
                    findViewById<ImageView>(R.id.ivQrcode).isEnabled = true
                    findViewById<CustomEditText>(R.id.edSearchinvoice).isEnabled = true
                    return
                }
                // Enters refund mode. The selection starts empty, the Next/Cancel bar replaces the
                // Refund/Cancel-transaction bar, and the payment rows are hidden.
                // notifyCancelStateChange(false) pairs with the true that Cancel sends.
                // currentViewOrderIndex is used here without a range check.
                isRefundEnable = true
                itemDic.clear()
                findViewById<LinearLayout>(R.id.llNextCancel).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.llRefundCancel).visibility = View.GONE
                RefreshTransactionModel.getInstance().notifyCancelStateChange(false)
                findViewById<View>(R.id.vBottom).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llPaymenttype).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llChangeAmount).visibility = View.GONE
                // setUpData rather than setData, so scanning and searching stay locked.
                setUpData(HashMap(temptransactionlist[currentViewOrderIndex].checkHashMap()))
            }
        })
    }

    // Asks for the cancel permission, then for the reason; ReasonDialogListener starts the cancel.
    fun cancelItem() {
        CheckPermissions.checkUserPermission(findViewById<LinearLayout>(R.id.llTransactionMain), CommonUtils.getUserID(), "", "cancel", this, object : RefreshWithDictionary {
            override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                if (dataDic["isApprove"].checkBoolean()) {
                    // The approving user's map, or an empty map when the response has none, goes
                    // into the reason dialog's listener.
                    val userDic = (dataDic["userDic"] as? HashMap<String, Any?>) ?: hashMapOf()
                    ReasonFragment("true", "", "", ReasonDialogListener(userDic, this@TransactionActivity))
                        .show(supportFragmentManager, "dialog")
                } else {
                    canceltrans = false
                }
            }
        })
    }

    // Brings the selected lines and the invoice's online payment to the payment dialog in refund
    // mode (RefundDictionaryListener). The first online payment decides the gateway reversal.
    fun nextButActions() {
        // With nothing selected, a toast is shown and no request is made.
        if (itemDic.isEmpty()) {
            showToast(StringFile.please_select_atleast_one_item_txt)
            return
        }
        // Mutable holders, so RefundDictionaryListener receives these values by reference together
        // with the selection.
        val isTillPayment = Ref.BooleanRef()
        val isTillTreminalPayment = Ref.BooleanRef()
        val ipay88CcTransId = Ref.ObjectRef<String?>().apply { element = "" }
        val isIpay88Card = Ref.BooleanRef()
        val gbpReferenceNo = Ref.ObjectRef<String?>().apply { element = "" }
        val isSmartPay = Ref.BooleanRef()
        val tillPaymentParentIntentId = Ref.ObjectRef<String?>().apply { element = "" }
        val isIpay88 = Ref.BooleanRef()
        val tempDic = Ref.ObjectRef<HashMap<String, Any>?>().apply { element = hashMapOf() }
        val paymentType = Ref.ObjectRef<String?>().apply { element = "" }

        var removeMobilePayment = ""
        // "2" for an invoice of today, "1" for an older one, as for a cancel.
        try {
            val date = "yyyy-MM-dd".dateFormateWithTimeZone().parse(invoiceDetails["created_at"].checkString())
            removeMobilePayment = if (getCurrentDate(this) == date.changeFormat("yyyy-MM-dd")) "2" else "1"
        } catch (e: Exception) {
        }
        val paymentDataArr = checkArrayList(invoiceDetails["paymentData"])
        val onlinePaymentArr = ArrayList<HashMap<String, Any>>()
        // Unlike cancelOrderProcess, a smartpay sub-payment method counts as online here on its
        // own.
        for (dic in paymentDataArr) {
            if (dic["sub_payment_method"].checkString() == "gbpay" || dic["paymentcode"].checkString() == "Mobile Payment" ||
                dic["paymentcode"].checkString() == "Ipay88" || dic["paymentcode"].checkString() == "Revenue Monster" ||
                dic["paymentcode"].checkString() == "Till" || isTillQROrderType(dic) || dic.isFomoQROrderType() || isGBPayQROrderType(dic) ||
                dic["sub_payment_method"].checkString() == "smartpay"
            ) {
                onlinePaymentArr.add(dic)
            }
            // Any payment with paid_payment_id 4 forces 2, as in cancelOrderProcess.
            if (dic["paid_payment_id"].checkString() == "4") {
                removeMobilePayment = "2"
            }
        }
        var rmQRMenuTerminalPayment = ""
        var rmRefundType = ""
        // Only the first online payment drives the reversal. With none, every flag stays at its
        // default and paid_payment_id is sent empty.
        val online: HashMap<String, Any> = checkHashMap(onlinePaymentArr.firstOrNull())
        if (online.isNotEmpty()) {
            tempDic.element = onlinePaymentArr[0]
            isTillPayment.element = (onlinePaymentArr as ArrayList<HashMap<String, Any?>>).isAllTypesOFTillPayment()
            // The first matching case wins. An rmpayment entry that is not an RM QR order matches
            // no case, so it sets only tempDic and the till flag.
            when {
                online["sub_payment_method"].checkString() == "smartpay" -> isSmartPay.element = true
                online["sub_payment_method"].checkString() == "ipay88" -> {
                    isIpay88.element = true
                    ipay88CcTransId.element = online["payment_transaction_id"].checkString()
                    isIpay88Card.element = online["payment_type_id"].checkString() == "0"
                }
                online["sub_payment_method"].checkString() == "rmpayment" && online.isRMQROrderType() -> {
                    rmQRMenuTerminalPayment = "3"
                    rmRefundType = online["payment_type"].checkString()
                }
                online.isGBPayQROrderType() -> gbpReferenceNo.element =
                    CommonUtils.convertStringToJson(online["payment_response"].checkString())["gbpReferenceNo"].checkString()
                online.isFomoQROrderType() -> rmQRMenuTerminalPayment = "4"
                online["sub_payment_method"].checkString() == "gbpay" -> gbpReferenceNo.element = online["payment_transaction_id"].checkString()
                online.isTillQROrderType() -> {
                    tillPaymentParentIntentId.element =
                        CommonUtils.convertStringToJson(online["payment_response"].checkString())["uuid"].checkString()
                    rmQRMenuTerminalPayment = "1"
                }
                online["type"].checkString().equals("Till Terminal", true) -> {
                    isTillTreminalPayment.element = true
                    tillPaymentParentIntentId.element =
                        CommonUtils.convertStringToJson(online["payment_response"].checkString())["intentId"].checkString()
                    paymentType.element = online["payment_type"].checkString()
                }
            }
        }
        val payData = hashMapOf<String, Any>(
            "removeMobilePayment" to removeMobilePayment,
            "paid_payment_id" to online["paid_payment_id"].checkString(),
            "isRefund" to true,
            "isSplitPayment" to (paymentDataArr.size > 1),
            "QRMenuPayType" to rmQRMenuTerminalPayment,
            "RMRefundType" to rmRefundType
        )
        GetPaymentDetails.payData(
            findViewById<LinearLayout>(R.id.llTransactionMain),
            this,
            payData.getPaymentTerminalStatus(true),
            RefundDictionaryListener(
                ArrayList(itemDic), this, isTillPayment, isTillTreminalPayment, ipay88CcTransId, isIpay88Card,
                gbpReferenceNo, isSmartPay, tillPaymentParentIntentId, isIpay88, tempDic, paymentType, onlinePaymentArr
            )
        )
    }

    // Scans a receipt's QR code and shows that invoice. The code holds "invoice+terminal+branch+
    // total+email" in Base64, after the member URL when the receipt carries one.
    fun openCameraFragment() {
        // Without camera permission it asks for it, and once the permission is granted
        // onDataReceived calls this method again.
        if (checkCameraPermission()) {
            val fragInfo = QrScannerFragment.newInstance(true)
            fragInfo.onResult = { qrRes ->
                val parts = try {
                    // A code without the marker is decoded whole. Anything that fails to decode
                    // yields no parts and is ignored, as is a result of false.
                    qrRes.substringAfter("registered?id=").decodeBase64().split("+")
                } catch (e: Exception) {
                    listOf()
                }
                if (qrRes != "false" && parts.size > 1) {
                    // The first two parts become the invoice and terminal filter, and page 0 is
                    // fetched with a copy of that filter.
                    Dic.clear()
                    Dic["invoice_id"] = parts[0]
                    Dic["terminal_id"] = parts[1]
                    pageno = 0
                    getTransactionData(object : RefreshWithArrayList {
                        override fun onArrayDataReceived(tag: String, dataArray: ArrayList<HashMap<String, Any?>>) {
                            // NoDataVisibilityListener handles the empty-result views first; then
                            // the list is replaced in place.
                            NoDataVisibilityListener(this@TransactionActivity).onArrayDataReceived(tag, dataArray)
                            temptransactionlist.clear()
                            temptransactionlist.addAll(dataArray)
                            transactionAdapter?.setNotifyPosition(1)
                            transactionAdapter?.notifyDataSetChanged()
                            // More than one row means a header plus at least one invoice, so index
                            // 1 is shown.
                            if (temptransactionlist.size > 1) {
                                setData(1)
                            }
                        }
                    }, HashMap(Dic))
                }
            }
            fragInfo.show(supportFragmentManager, "QRScanner")
        } else {
            askCameraPermission()
        }
    }

    // Cancels the viewed invoice with the payments in cancelOrderDic, then shows it as stored
    // after the cancel, in place of its old row.
    fun cancelOrderWithRefreshView(cancelOrderDic: HashMap<String, Any?>, userID: String) {
        InvoiceCancel.mst_Invoice_Cancel(
            findViewById<LinearLayout>(R.id.llTransactionMain),
            this,
            cancelOrderDic,
            invoiceDetails,
            GetTerminalID(),
            userID,
            object : RefreshWithDictionary {
                override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                    // The flag is cleared on any answer. The row is replaced only when invoice
                    // data came back and the index is still valid.
                    canceltrans = false
                    val invoiceArr = dataDic["invoiceData"].checkArrayList()
                    if (invoiceArr.isNotEmpty() && currentViewOrderIndex < temptransactionlist.size) {
                        val cancelledInvoice = invoiceArr[0]
                        // The adapter draws rows of Type 2 as invoices.
                        cancelledInvoice["Type"] = 2
                        temptransactionlist[currentViewOrderIndex] = HashMap(cancelledInvoice)
                        transactionAdapter?.notifyDataSetChanged()
                        setData(currentViewOrderIndex, cancelledInvoice)
                    }
                }
            })
    }

    // Uploads the receipt PDF and shows the link as a QR code.
    private fun apiCallForOnlineReceipt(email: String, contactNo: String, pdfPath: String) {
        // The progress dialog opens before the network check and is dismissed on every outcome.
        showDialog()
        if (mCommonUtils.isNetworkAvailablewithPopup(this, findViewById(R.id.llTransactionMain))) {
            try {
                // Multipart text fields. The telegram and line ids are always sent empty, and the
                // PDF goes as UploadForm[documents].
                val params = HashMap<String?, RequestBody?>()
                params["UploadForm[email]"] = mCommonUtils.createPartFromString(email)
                params["UploadForm[contact_no]"] = mCommonUtils.createPartFromString(contactNo)
                params["UploadForm[telegram_chat_id]"] = mCommonUtils.createPartFromString("")
                params["UploadForm[line_user_id]"] = mCommonUtils.createPartFromString("")
                mCompositeDisposable.add(
                    RequestInterfaceReceipt.Factory.create(this)
                        .API_UPLOAD_ONLINE_RECEIPT(mCommonUtils.createFileRequestBody("UploadForm[documents]", File(pdfPath)), params)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({
                            dissmissDialog()
                            // An empty url is treated as a failure.
                            val url = it.body()?.url.orEmpty()
                            if (url.isNotEmpty()) {
                                QrCodeShowFragment.newInstance("showOnlineReceipt", url).show(supportFragmentManager, "dialog")
                            } else {
                                showToast(StringFile.something_went_wrong_txt)
                            }
                        }, {
                            dissmissDialog()
                            showToast(StringFile.something_went_wrong_txt)
                        })
                )
            } catch (e: Exception) {
                // A failure while building the request shows the exception text.
                showToast(e.toString())
                dissmissDialog()
            }
        } else {
            dissmissDialog()
        }
    }

    // Brings every refund row's SelectedPromArr up to the current selection of promotion rows, so
    // each row's price leaves out only the promotions not being refunded.
    private fun updateProductPrice() {
        // Called first in updateFooterArrSetUp. Promotion rows themselves are left untouched.
        val selectedPromArr = ArrayList(orderdetailRefundlist.filter {
            it["isOnlyPromotion"].checkBoolean() && it["isSelected"].checkBoolean()
        })
        orderdetailRefundlist.forEach {
            if (!it["isOnlyPromotion"].checkBoolean()) {
                it["SelectedPromArr"] = selectedPromArr
            }
        }
    }

}
