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
import com.zentator.bigpospro.interfaces.refreshmodel.PermissionGranted
import com.zentator.bigpospro.model.PrinterTags
import com.zentator.bigpospro.viewmodel.GBPayViewModel
import com.zentator.bigpospro.viewmodel.OGFRewardViewModel
import com.zentator.bigpospro.viewmodel.TillPaymentViewModel
import io.dalsatix.sdk.model.auth.Config
import java.util.ArrayList
import java.util.HashMap

class ChangeAmountActivity : BaseActivity() , PermissionGranted.OnDataRefresh {
    var qrFragment: QrCodeShowFragment? = null
    // RM
    lateinit var config: Config
    /**
     * The lateinit fields here throw UninitializedPropertyAccessException if read before they are
     * assigned.
     */
    lateinit var ogfRewardViewModel: OGFRewardViewModel
    lateinit var selectedPaymentData: HashMap<String, Any>
    lateinit var tvPaymentStatus: TextView
    lateinit var tvOkPayment: TextView
    lateinit var imgStatus: ImageView
    lateinit var imgClose: ImageView
    lateinit var tempDic: HashMap<String, Any>
    lateinit var scanFragment: ScannerFragment

    var paymentAdapter: PaymentTypeAdapter? = null

    var data = HashMap<String, Any?>()
    var payment_type = 0
    var cartList = ArrayList<HashMap<String, Any>>()
    var paymentList = ArrayList<HashMap<String, Any>>()
    var outOfStockProdList = ArrayList<HashMap<String, Any>>()
    var cartDetail = HashMap<String, Any>()
    var SaveOrder = HashMap<String, Any>()
    var customerDetail = HashMap<String, Any>()
    var settingData = HashMap<String, Any>()
    var splitData = HashMap<String, Any>()
    var branchData = HashMap<String, Any>()
    var fullCartDetail = HashMap<String, Any>()
    var paymentTotal = "0"
    var cartProductAdapter: CartProductAdapter?=null
    var isPrintAlways = false
    var splitedRestOfTotal = ""
    var isSplit = false
    var tag_number = ""
    var number_of_pax = ""
    /**
     * Refers to this same activity instance.
     */
    var context: ChangeAmountActivity = this
    var invoiceMaster: InvoiceMaster? = null
    var receiptPrintDic = HashMap<String, Any>()
    var isAllowBackPress = true
    var isAllowPaymentClick = true

    private var isSendPrinter = false
    private var transCCCharge = 0.0



    var paymentStatusDialog: Dialog?=null
    /**
     * Request codes are distinct values from 2 to 7; a new code needs an unused value so results
     * can be told apart.
     */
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
    var PULLINGURL = ""
    val tempArry = ArrayList<HashMap<String, Any>>()
    var transactionType = ""
    var transactionTotal = ""
    var merchantScanType = ""
    var merchantCode = ""
    var offline_merchant_id = ""
    var merchant_key = ""
    var offline_sub_merchant_id = ""
    var PaymentId = "0"
    var BarcodeNo = ""
    var refNo = ""
    var requestTransaction = ""
    var requestTransactionStatus = ""
    var rmShopId = ""
    var appType = ""
    var paymentSelecteId = ""
    private var title = ""
    var subPaymentSelected:String = ""
    /**
     * The no-argument Handler binds to the Looper of the constructing thread, which is the main
     * thread during activity creation.
     */
    private var handler = Handler()

    /**
     * Starts as a no-op, so it is never null before being replaced.
     */
    private var runnable = Runnable {
    }
    private var requestCount = 0
    private var retryRequestCount = 0
    private var printerTag = emptyArray<String>()
    private var printerTags = ArrayList<PrinterTags>()
    var rmLastRequestOrderId = ""
    /**
     * Created lazily on first access and scoped to this activity, so both survive configuration
     * changes such as rotation.
     */
    private val gbPayViewModel: GBPayViewModel by viewModels()
    private val tillViewModel: TillPaymentViewModel by viewModels()
    private val barcode = StringBuffer()

    /**
     * Values here are shared by every instance of this activity and outlive it, so they keep their
     * last value until reassigned.
     */
    companion object {
        var isPaymentStart = false
        var serverID = ""
    }
}
