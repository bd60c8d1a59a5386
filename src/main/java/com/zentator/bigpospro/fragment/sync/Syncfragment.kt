/*
 * Runs a data synchronisation inside a dialog. A check call decides whether anything must be
 * pulled. If so, a chain of Rx requests walks table by table: each success handler starts the next
 * step, and each failure calls syncStatus, which ends the chain and re-enables the buttons. Steps
 * fall into four on-screen stages (product, store, orders, employee), and local rows are uploaded
 * before the matching tables are downloaded. syncTableList is filled from the check reply and
 * extended by addOrderTables after uploads, and isNeedToSync reads it to run or skip each
 * download. branchserverdatetime holds the run's first server time and is saved only when the
 * closing terminal status call succeeds.
 */
package com.zentator.bigpospro.fragment.sync

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.base.BaseDialogFragment
import com.zentator.bigpospro.database.DBHelper
import com.zentator.bigpospro.interfaces.OnClickSync
import io.reactivex.disposables.CompositeDisposable
import java.util.ArrayList
import java.util.HashMap
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat
import com.zentator.bigpospro.database.FileProvider
import com.zentator.bigpospro.global.Colors
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.isAnySyncInProgress
import com.zentator.bigpospro.global.isDataSync
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.addBranchIDPram
import com.zentator.bigpospro.http.RequestInterface
import com.google.gson.JsonObject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkQRMenuStatus
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.getSelectedBranchID
import com.zentator.bigpospro.helpers.config.isNeedToSync
import com.zentator.bigpospro.helpers.config.setSyncDone
import com.zentator.bigpospro.helpers.qrmenu.QRMenuTB
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zentator.bigpospro.model.APPDATA
import com.zentator.bigpospro.model.Category
import com.zentator.bigpospro.model.LoadCategoryOrder
import com.zentator.bigpospro.model.LoadIpadLayout
import com.zentator.bigpospro.model.Product
import com.zentator.bigpospro.model.ProductBarcode
import com.zentator.bigpospro.model.SubcategoryDisplayOrder
import retrofit2.Response
import android.widget.Toast
import com.zentator.bigpospro.model.LoadProductOrder
import com.zentator.bigpospro.model.PriceBook
import com.zentator.bigpospro.model.PriceBookBranch
import com.zentator.bigpospro.model.PriceBookProduct
import com.zentator.bigpospro.model.PriceBookTag
import android.annotation.SuppressLint
import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.global.getCartID
import com.zentator.bigpospro.global.getLayoutType
import com.zentator.bigpospro.helpers.cart.checkOrderData
import com.zentator.bigpospro.model.BranchTableDetail
import com.zentator.bigpospro.model.IpayPaymentType
import com.zentator.bigpospro.model.LoadTableLayout
import com.zentator.bigpospro.model.PaymentBranch
import com.zentator.bigpospro.model.Paymentoption
import com.zentator.bigpospro.helpers.config.checkActivePayment
import com.zentator.bigpospro.helpers.surcharge.SurchargeSyncTB
import com.zentator.bigpospro.model.SurchargeMainResponse
import com.zentator.bigpospro.global.invoiceSyncManager
import com.zentator.bigpospro.global.toJsonString
import com.zentator.bigpospro.model.BULKSURCHARGEORDERTABLEDATA
import com.zentator.bigpospro.model.ORDERTABLEDATA
import com.zentator.bigpospro.model.SyncTableData
import com.zentator.bigpospro.database.datatables.InsertOrUpdateCustomerTableData
import com.zentator.bigpospro.model.BulkDeliveryOrderTableData
import com.zentator.bigpospro.model.Customer
import com.zentator.bigpospro.model.ORDERCANCELTABLEDATA
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.model.MstInvoicePromotion
import com.zentator.bigpospro.model.MstInvoicePromotionApplytoOrReqto
import com.zentator.bigpospro.model.OrderItemsVoucherDetailsList
import com.zentator.bigpospro.model.OrderVoucherDetailsList
import com.zentator.bigpospro.helpers.delivery.MstInvoiceDeliveryOrderSyncTB
import com.zentator.bigpospro.helpers.surcharge.MstInvoiceItemSurchargeSyncTB
import com.zentator.bigpospro.helpers.surcharge.MstInvoiceSurchargeSyncTB
import com.zentator.bigpospro.iot.helpers.MstInvoiceSportBookingSyncTB
import com.zentator.bigpospro.global.employeeManager
import com.zentator.bigpospro.helpers.config.arrayList
import com.zentator.bigpospro.helpers.qrmenu.ProductSoldOutTB
import com.zentator.bigpospro.activity.SubscriptionActivity
import com.zentator.bigpospro.global.MigrationFile
import com.zentator.bigpospro.global.enabledSyncButton
import com.zentator.bigpospro.helpers.config.getFCMDeviceToken
import com.zentator.bigpospro.helpers.config.isPlanExpire
import com.zentator.bigpospro.interfaces.refreshmodel.RefreshTablePaxModel
import com.zentator.bigpospro.util.sendAppSettingData


/**
 * A dialog fragment that owns one run from the user's side: the buttons stay disabled while the
 * chain runs, and only syncStatus with isError true, or dismissal, hands control back. When
 * onclick is set, it gets onValuesReceive(-1, false, false) from Cancel and onValuesReceive(-1,
 * true, false) after the terminal status step succeeds; the already-synced path dismisses without
 * calling it. With isAutoStartSync true, initView starts the run at once instead of waiting for a
 * tap on the sync text.
 */
class Syncfragment(
        var onclick: OnClickSync? = null,
        val isAutoStartSync: Boolean = false
) : BaseDialogFragment() {

    /**
     * Root of the inflated popup_sync layout. initView and the payment branch step read it with
     * !!, so onCreateView must set it before either runs; it stays null if the fragment never
     * creates its view.
     */
    internal var view: View? = null
    /**
     * Taps counted by checkClickShareDB across the title and all four error icons. It returns to 0
     * either when the fifth tap triggers the export or when the reset posted on the first tap
     * fires.
     */
    var clickedCounter = 0


    /**
     * Database helper used by almost every download step. initView takes the shared instance, and
     * ApiCallChecksync builds one only if it is still null. Steps call it through ?. or a null
     * check, so with no helper the rows are dropped but the chain still moves on.
     */
    private var mDbHelper: DBHelper? = null

    /**
     * The card passed to every isNetworkAvailablewithPopup call that takes an anchor view, and to
     * checkCartData in the payment branch step.
     */
    lateinit var llsync: CardView
    /**
     * One spinner per stage: product, store, orders, employee. syncDataSet leaves at most one of
     * them visible, the one for the stage running now, and hides all four when a stage fails.
     */
    lateinit var progressProduct: ProgressBar
    lateinit var progressStore: ProgressBar
    lateinit var progressOrders: ProgressBar
    lateinit var progressEmpInfo: ProgressBar
    /**
     * Done ticks per stage. syncDataSet shows the ticks of every stage before the current one, so
     * stage 3 shows the product and store ticks; none of its branches makes the employee tick
     * visible.
     */
    lateinit var imgDoneProductSync: ImageView
    lateinit var imgDoneStoreSync: ImageView
    lateinit var imgDoneOrderSync: ImageView
    lateinit var imgDoneEmpSync: ImageView
    /**
     * Error icons per stage. syncDataSet shows the icon of a stage that failed, and each icon also
     * counts toward the five-tap database export.
     */
    lateinit var iv_perrorinfo: ImageView
    lateinit var iv_serrorinfo: ImageView
    lateinit var iv_oerrorinfo: ImageView
    lateinit var ivEmployeeerrorinfo: ImageView
    /**
     * Sync text that starts a run. It is disabled during a run and turned back on by syncStatus
     * through enabledSyncButton when a step fails.
     */
    lateinit var tvSyncData: TextView
    lateinit var tvSyncDilogTitle: TextView
    /**
     * Cancel text. It is disabled together with the sync text during a run; when tapped, it
     * reports a cancel to onclick before dismissing.
     */
    lateinit var tvCancel: TextView
    lateinit var tv_productinfo: TextView
    lateinit var tv_storeinfo: TextView
    lateinit var tv_order: TextView
    lateinit var tvEmployeeinfo: TextView
    lateinit var llEmployeeinfo: LinearLayout

    /**
     * Scratch SQL text. isCheckSync and the order and order item steps overwrite it before each
     * use when they compute what to query, so its value between calls carries no meaning.
     */
    var query = ""



    /**
     * Holds every request subscription of the chain. Disposing it in onDestroy cuts off pending
     * callbacks, so no step runs against a destroyed dialog; RxJava disposes at once any request
     * added after that.
     */
    val mCompositeDisposable = CompositeDisposable()

    /**
     * Keeps the first non-empty timestamp returned in the chain. Later responses never overwrite
     * it.
     */
    // Server time taken from the first table response of a sync run
    var branchserverdatetime: String? = ""
    /**
     * Start time picked by ApiCallOrderData or ApiCallOrderItemData when isWhole is false: the
     * earliest local created_at, or a fixed fallback when the local table has no rows. It keeps
     * the last value computed.
     */
    var serverTime: String = ""
    /**
     * Tables to pull. It starts with table_data from the check reply, and addOrderTables appends
     * names after each upload. Every download step passes this list to isNeedToSync to decide
     * whether to request its table or skip to the next step. Entries added in this class use the
     * key table_name.
     */
    var syncTableList: ArrayList<HashMap<String, Any>> = ArrayList()

    /**
     * Inflates popup_sync and binds everything through initView before returning, so the
     * auto-start path below finds the views bound and the listeners set.
     */
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        view = layoutInflater.inflate(R.layout.popup_sync, container, false)
        initView()
        return view
    }

    /**
     * Binds views, themes them, sets labels and listeners, registers the no-internet receiver, and
     * starts the run when isAutoStartSync is true. Binding must come first: the tap and receiver
     * handlers and the auto-start chain all reach syncStatus, which touches the lateinit views.
     */
    fun initView() {
        // Adds the no_internet string as an action on the inherited filter, so the receiver below
        // fires for broadcasts sent with that action text.
        filter.addAction(resources.getString(R.string.no_internet))
        // When such a broadcast arrives and the network is now available, the run restarts from
        // the check call. Both buttons are disabled and back-key cancel is turned off first, the
        // same state a tap on sync sets up.
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // If the device is still offline when the broadcast comes, the popup appears on
                // llsync and nothing else happens; the buttons keep whatever state they had.
                if (CommonUtils.isNetworkAvailablewithPopup(context, llsync)) {
                    tvSyncData.isEnabled=false
                    tvCancel.isEnabled=false
                    updateCancelable(false)
                    // Unlike the sync button, this path skips the isAnySyncInProgress guard and
                    // the app version call, and goes straight to the check call.
                    ApiCallChecksync()
                }
            }
        }
        try {
            // A registration failure is only printed. The dialog still works but will not react to
            // the broadcast, and onDestroy tolerates the matching unregister failure.
            context.registerReceiver(receiver, filter)
        } catch (e: Exception) {
            System.out.print(e.toString())
        }
        // All lateinit views are bound here; touching any of them before this point throws
        // UninitializedPropertyAccessException. Several ids differ from the field names, so check
        // the layout before changing a binding.
        progressProduct=view!!.findViewById(R.id.progressProductInfo)
        progressStore =view!!.findViewById(R.id.pb_storeinfo)
        progressOrders =view!!.findViewById(R.id.pb_order)
        progressEmpInfo =view!!.findViewById(R.id.pbEmployeeinfo)
        llsync =view!!.findViewById(R.id.llsync)
        imgDoneProductSync =view!!.findViewById(R.id.imgDoneProductSync)
        imgDoneStoreSync =view!!.findViewById(R.id.iv_sinfo)
        imgDoneOrderSync =view!!.findViewById(R.id.iv_order)
        imgDoneEmpSync =view!!.findViewById(R.id.ivEmployeeinfo)
        iv_perrorinfo =view!!.findViewById(R.id.imgSyncProductError)
        iv_serrorinfo =view!!.findViewById(R.id.imgErrorOrder)
        iv_oerrorinfo =view!!.findViewById(R.id.iv_oerrorinfo)
        ivEmployeeerrorinfo =view!!.findViewById(R.id.ivEmployeeerrorinfo)
        tvSyncData=view!!.findViewById(R.id.tvSyncData)
        tvSyncDilogTitle=view!!.findViewById(R.id.tvSyncDailogTitle)
        tv_productinfo=view!!.findViewById(R.id.tv_productinfo)
        tv_storeinfo=view!!.findViewById(R.id.tv_storeinfo)
        tv_order=view!!.findViewById(R.id.tv_order)
        tvEmployeeinfo=view!!.findViewById(R.id.tvEmployeeinfo)
        llEmployeeinfo=view!!.findViewById(R.id.llEmployeeinfo)
        tvCancel=view!!.findViewById(R.id.tvCancel)

        try {
            // Layout type B only gets a gradient header. Every other type paints the header with
            // the main color and tints the texts, spinners and icons. Any exception in either
            // branch is swallowed, so a theming problem leaves the default colors rather than
            // stopping the dialog.
            if (StringFile.layoutType.equals("B")) {
                val gradientDrawable = CommonUtils.Gradientdrawable()
                val llHeader = view!!.findViewById<View>(R.id.llHeader) as RelativeLayout
                llHeader.background = gradientDrawable
            } else {
                (view!!.findViewById<View>(R.id.llHeader) as RelativeLayout).setBackgroundColor(Colors.mainColor)
                tvCancel.setTextColor(Colors.textcolor)
                tvSyncDilogTitle.setTextColor(Colors.textcolor)
                (view!!.findViewById<View>(R.id.tvSyncData) as TextView).setTextColor(Colors.textcolor)
                val drawable = AppCompatResources.getDrawable(activity!!, R.drawable.btn_rounded)!!
                val wrap = DrawableCompat.wrap(drawable)
                DrawableCompat.setTint(wrap, Colors.mainColor)
                // SRC_IN keeps each spinner's shape and alpha but replaces its color with the main
                // color; the same mode is used for the ticks and error icons below.
                progressProduct.indeterminateDrawable.setColorFilter(
                    Colors.mainColor,
                    PorterDuff.Mode.SRC_IN
                )
                progressOrders.indeterminateDrawable.setColorFilter(
                    Colors.mainColor,
                    PorterDuff.Mode.SRC_IN
                )
                progressStore.indeterminateDrawable.setColorFilter(
                    Colors.mainColor,
                    PorterDuff.Mode.SRC_IN
                )
                progressEmpInfo.indeterminateDrawable.setColorFilter(
                    Colors.mainColor,
                    PorterDuff.Mode.SRC_IN
                )
                imgDoneProductSync.setColorFilter(Colors.mainColor, PorterDuff.Mode.SRC_IN)
                imgDoneStoreSync.setColorFilter(Colors.mainColor, PorterDuff.Mode.SRC_IN)
                imgDoneOrderSync.setColorFilter(Colors.mainColor, PorterDuff.Mode.SRC_IN)
                imgDoneEmpSync.setColorFilter(Colors.mainColor, PorterDuff.Mode.SRC_IN)
                iv_perrorinfo.setColorFilter(Colors.mainColor, PorterDuff.Mode.SRC_IN)
                iv_serrorinfo.setColorFilter(Colors.mainColor, PorterDuff.Mode.SRC_IN)
                iv_oerrorinfo.setColorFilter(Colors.mainColor, PorterDuff.Mode.SRC_IN)
                ivEmployeeerrorinfo.setColorFilter(Colors.mainColor, PorterDuff.Mode.SRC_IN)
            }
        }catch (e :Exception){}
        // Each initView resets the visible state: employee row shown, both buttons enabled. The
        // auto-start branch at the end disables them again when it runs.
        llEmployeeinfo.visibility=View.VISIBLE
        tvCancel.visibility=View.VISIBLE
        tvSyncData.isEnabled=true
        tvCancel.isEnabled=true
        // Labels are read from StringFile once, at bind time; later changes to those values do not
        // reach a dialog that is already open.
        tvSyncDilogTitle.text=StringFile.Data_Synchronize_txt
        tv_productinfo.text = StringFile.Product_Information_txt
        tv_storeinfo.text = StringFile.Store_Information_txt
        tv_order.text = StringFile.Orders_txt
        tvEmployeeinfo.text = StringFile.Employee_Information_txt
        tvSyncData.text = StringFile.Sync
        tvCancel.text = StringFile.cancel_txt
        // Shared helper instance; ApiCallChecksync creates its own only if this left the field
        // null.
        mDbHelper = DBHelper.getInstance(context)
        // Cancel reports (-1, false, false) to onclick, then closes the dialog; the false second
        // value sets a cancel apart from the (-1, true, false) sent on success. The button is
        // disabled during a run, so this is reachable only before a start or after an error.
        tvCancel.setOnClickListener {
            onclick?.onValuesReceive(-1,false,false)
            dismiss()
        }
        // The title and the four error icons feed one counter, so five quick taps spread across
        // them also export the local database.
        iv_perrorinfo.setOnClickListener { checkClickShareDB() }
        tvSyncDilogTitle.setOnClickListener { checkClickShareDB() }
        iv_serrorinfo.setOnClickListener{ checkClickShareDB() }
        iv_oerrorinfo.setOnClickListener{ checkClickShareDB() }
        ivEmployeeerrorinfo.setOnClickListener{ checkClickShareDB() }

        // A tap disables both buttons and back-key cancel before any request, so this dialog
        // cannot start a second parallel chain. They come back only through syncStatus with an
        // error; on success the dialog is dismissed instead.
        tvSyncData.setOnClickListener {
            // If another sync is already running in the background, this one does not start, and
            // only a toast is shown.
            if (!isAnySyncInProgress()) {
                tvSyncData.isEnabled = false
                tvCancel.isEnabled = false
                updateCancelable(false)
                // Clears any no-internet snackbar still on screen before the first network check.
                CommonUtils.dismissNoInternetSnackbar()
                // The version call and the check call go out together. The version call never
                // gates the chain; it only stores the subscription expiry date when the server
                // returns one.
                ApiCallUpdateAppVersion()
                ApiCallChecksync()
            } else {
                context.showToast("Background sync already in progress.. Please wait")
            }
        }
        // Auto start disables the buttons and runs the same two calls without the
        // isAnySyncInProgress guard or the snackbar dismissal; onResume turns back-key cancel off.
        if(isAutoStartSync){
            tvSyncData.isEnabled=false
            tvCancel.isEnabled=false
            ApiCallUpdateAppVersion()
            ApiCallChecksync()
        }
    }


    /**
     * Stops pending requests and unregisters the receiver when the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        // After dispose, no success or error handler of the chain runs, so a run cut short here
        // makes no syncStatus call and leaves the preferences as the last finished step left them.
        mCompositeDisposable.dispose()
        try {
            // Android throws when unregistering a receiver that was never registered; the empty
            // catch covers the case where registration failed in initView.
            context.unregisterReceiver(receiver)
        } catch (e: Exception) {
        }
    }

    override fun onResume() {
        super.onResume()
        // Removes the default window background so only the layout's own background shows around
        // the content.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Each resume turns back-key cancel off again, even if an earlier error had turned it on,
        // so after returning from the background the user needs the Cancel text to leave.
        updateCancelable(false)
        // Copies the current window attributes, then overrides size and gravity: half the screen
        // width and 70 percent of its height, centred. On a 1920 by 1080 screen this gives 960 by
        // 756 pixels.
        val params = WindowManager.LayoutParams()
        params.copyFrom(dialog?.window?.getAttributes())
        val metrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(metrics)
        params.width = (metrics.widthPixels * 0.5f).toInt()
        params.height = (metrics.heightPixels * 0.7f).toInt()
        params.gravity = Gravity.CENTER
        dialog?.window?.setAttributes(params)
        dialog?.show()
    }

    /**
     * Turns back-key cancelling of the dialog on or off; does nothing while the dialog does not
     * exist.
     */
    private fun updateCancelable(isCancelable: Boolean) {
        dialog?.setCancelable(isCancelable)
    }

    // Five quick taps (counter resets after 3.1 s) export the local database
    private fun checkClickShareDB() {
        // Trace: taps one to four raise the counter from 0 to 4; the fifth tap sees 4, resets the
        // counter to 0 and exports. Only the first tap posts the reset, so the window is measured
        // from the first tap, not the latest one.
        try {
            if (clickedCounter == 0) {
                Handler(Looper.getMainLooper()).postDelayed({ clickedCounter = 0 }, 3100)
            }
            if (clickedCounter >= 4) {
                clickedCounter = 0
                // An export does not cancel the reset already posted, which still sets the counter
                // to 0 when it fires; harmless, since the counter is already 0 by then.
                FileProvider.exportUserContent(context)
            } else {
                clickedCounter++
            }
        } catch (e: Exception) {
            // Any failure, including one thrown by the export, is shown as a toast with its
            // message, or the exception text when there is no message.
            context.showToast(e.localizedMessage ?: e.toString())
        }
    }

    /**
     * Entry point of a run. It asks the server whether this terminal needs data, then either
     * starts the chain at the banner step or closes the dialog as already synced. Every path that
     * does not start the chain ends in dismissal or in syncStatus with type 0, which only resets
     * the buttons.
     */
    fun ApiCallChecksync() {
        if (mDbHelper == null) {
            mDbHelper = DBHelper(context)
        }
        // An isalreadyDataSync argument takes priority: its value is copied into
        // is_already_synced, and the preference stored under the same key is blanked.
        if (arguments != null && requireArguments().containsKey(Consts.isalreadyDataSync)) {
            is_already_synced = requireArguments().getBoolean(Consts.isalreadyDataSync)
            Preferences.setPreference(context, Consts.isalreadyDataSync, "")
        } else if (EndDayID!!.isEmpty()) {
            is_already_synced = false
        }
        // If offline, the result is syncStatus(0, true). Type 0 matches no branch of syncDataSet,
        // so only the buttons and back-key cancel come back.
        if (CommonUtils.isNetworkAvailablewithPopup(context, llsync))
            try {
                // A blocking progress dialog covers the check call. Both callbacks dismiss it
                // first, and so does the catch below.
                baseActivity.showDialog()
                // The request carries the last saved SERVERDATETIME and the branch id added by
                // addBranchIDPram.
                val params = JsonObject()
                params.addProperty(
                    "serverdatetime",
                    Preferences.getPreference(context, Consts.SERVERDATETIME)
                )
                addBranchIDPram(params)
                mCompositeDisposable.add(RequestInterface.Factory.create(context).API_CHECKSYNC(params)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io()).subscribe({ response ->
                        context?.dissmissDialog()
                        // A null body reports syncStatus(0, true) after the dialog is dismissed.
                        if (response.body() != null) {
                            // Status must equal the lowercase text true here, while the table
                            // steps later compare it ignoring case; an empty or missing status
                            // fails.
                            if (response.body()?.status
                                    .orEmpty()
                                    .isNotEmpty() && response.body()?.status
                                    .orEmpty() == "true"
                            ) {
                                // A non-empty offline URL in the reply is handed to
                                // setDynamicUrlFomo; an empty one leaves the current value as it
                                // is.
                                if (response.body()?.data?.fomopay_offline_url.orEmpty()
                                        .isNotEmpty()
                                ) {
                                    CommonUtils.setDynamicUrlFomo(
                                        response.body()?.data?.fomopay_offline_url.orEmpty()
                                    )
                                }
                                // table_data decides which download steps run. A missing list adds
                                // nothing here, which leaves downloads to whatever addOrderTables
                                // appends after uploads.
                                syncTableList.addAll(
                                    response.body()?.data?.table_data ?: arrayListOf()
                                )
                                // Any exception in the decision below, such as toInt on a
                                // non-numeric version part, falls back to starting the chain.
                                try {
                                    val version =
                                        response.body()?.data?.version.orEmpty()
                                            .split(".")
                                    // Local rows still waiting to upload force a run whatever the
                                    // server version or check flag say, because the upload steps
                                    // live inside the chain.
                                    if (!isCheckSync()) {
                                        syncStatus(1, false)
                                        apiCallBannerImage()
                                        return@subscribe
                                    }

                                    // Servers older than 5.7 always get a full sync
                                    if (version.size > 1) {
                                        // Worked cases: parts [5, 6, 2] give major 5 and minor 6,
                                        // below 7, so the chain starts; [5, 7, 0] passes on to the
                                        // check flag. A version with no dot splits to one part and
                                        // starts the chain through the else branch below.
                                        if (version.size > 2) {
                                            val major = version[0].toInt()
                                            val minor = version[1].toInt()
                                            if (major < 5 || (major == 5 && minor < 7)) {
                                                syncStatus(1, false)
                                                apiCallBannerImage()
                                                return@subscribe
                                            }
                                        }
                                    } else {
                                        syncStatus(1, false)
                                        apiCallBannerImage()
                                        return@subscribe
                                    }
                                    // A blank check_flag counts as 0. Only the exact text 1 starts
                                    // the chain; any other value means there is nothing to pull.
                                    val checkflage =
                                        response.body()?.data?.check_flag.orEmpty().ifEmpty { "0" }
                                    if (checkflage == "1") {
                                        syncStatus(1, false)
                                        apiCallBannerImage()
                                    } else {
                                        // The nothing-to-pull path marks sync done and closes the
                                        // dialog without calling onclick or syncStatus.
                                        context?.showToast(StringFile.data_already_synced)
                                        setSyncDone(this@Syncfragment)
                                        dismiss()
                                    }
                                } catch (e: Exception) {
                                    syncStatus(1, false)
                                    apiCallBannerImage()
                                }
                            } else {
                                // A reply whose status is not true shows the server message and
                                // resets the buttons with type 0.
                                syncStatus(0, true)
                                context?.showToast(
                                    response.body()?.message.orEmpty()
                                )
                            }
                        } else {
                            syncStatus(0, true)
                        }
                    }, { e ->
                        context?.dissmissDialog()
                        // Network or parsing errors from the check call end the run with the same
                        // type 0 reset.
                        syncStatus(0, true)
                    }))
            } catch (e: Exception) {
                // An exception while building or sending the request also dismisses the progress
                // dialog, since no callback will do it.
                context?.dissmissDialog()
                syncStatus(0, true)
            }
        else {
            syncStatus(0, true)
        }
    }


    /**
     * Set from the isalreadyDataSync argument when present; otherwise ApiCallChecksync resets it
     * to false while EndDayID is empty.
     */
    var is_already_synced = false
    /**
     * Starts empty. ApiCallChecksync dereferences it with !!, so assigning null breaks the check
     * call.
     */
    var EndDayID: String? = ""
    // True when none of the local tables still holds rows that are not synced
    fun isCheckSync(): Boolean {
        // Local tables whose rows carry a sync flag; a row counts as pending when that flag is not
        // 1.
        val arrOfStr = arrayOf(
            "employee_activity_log",
            "mst_invoice",
            "mst_invoice_detail",
            "mst_invoice_payment_detail",
            "mst_invoice_sub_detail",
            "order_cancel",
            "shift",
            "shift_invoice",
            "user_checkinout",
            "drawer",
            "customer",
            "customer_tag",
            "loyalty_history",
            "product_sold_out"
        )
        // The 0..13 range is tied to the 14 names above. Adding a name needs the bound raised, and
        // dropping one without lowering it throws ArrayIndexOutOfBoundsException.
        for (a in 0..13) {
            // In SQL, a NULL sync compares as unknown, so rows with no sync value are not counted
            // as pending.
            query = "SELECT * FROM '" + checkString(arrOfStr[a]) + "' WHERE sync != 1"
            val arrlist = SqliteManager.getSelectResult(query)
            // Stops at the first table with a pending row; tables after it are not queried.
            if (arrlist.size > 0) return false
        }
        return true
    }

    /**
     * Pulls the three customer display banner tables in a fixed order (display banner, banner
     * branch, banner image), then hands over to the branch step. The table name doubles as the
     * step marker: each call decides both what to request and where to go next.
     */
    private fun apiCallBannerImage(tablename: String = "customer_display_banner") {

        // A banner table missing from syncTableList is skipped by calling the next name directly;
        // a name outside the three goes straight to the branch step.
        if (!isNeedToSync(syncTableList, tablename)) {
            when (tablename) {
                "customer_display_banner" -> {
                    apiCallBannerImage("customer_banner_branch")
                }

                "customer_banner_branch" -> {
                    apiCallBannerImage("customer_banner_image")
                }

                "customer_banner_image" -> {
                    ApiCallBranchData()
                }

                else -> {
                    ApiCallBranchData()
                }
            }
        } else if (CommonUtils.isNetworkAvailablewithPopup(context, llsync)) {
            try {
                val params = JsonObject()
                params.addProperty(
                    "serverdatetime",
                    Preferences.getPreference(context, Consts.SERVERDATETIME)
                )
                // Unlike the table steps, the banner request names the branch with
                // getSelectedBranchID under branchid instead of addBranchIDPram, and adds the flag
                // and is_dual_screen fields.
                params.addProperty("flag", 1)
                params.addProperty("is_dual_screen", "1")
                params.addProperty("table", tablename)
                params.addProperty("branchid", getSelectedBranchID(this))
                val apiInterface = RequestInterface.Factory.create(context)
                mCompositeDisposable.add(
                    apiInterface.API_ADVERTISEBANNER_SYNC(params)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io()).subscribe({ response ->
                            if (response.body() != null) {
                                // Status is compared ignoring case, against the text true.
                                if (response.body()?.status!!.isNotEmpty() && response.body()?.status.equals(
                                        "true",
                                        true
                                    )
                                ) {
                                    when (tablename) {
                                        "customer_display_banner" -> {
                                            mDbHelper?.InsertCustomerDisplayBanner(
                                                response.body()?.data?.CustomerDisplayBanner
                                                    ?: arrayListOf()
                                            )

                                            // Banner replies carry their time in postdatetime, not
                                            // serverdatetime as the table steps do; the same
                                            // first-wins rule applies.
                                            if (branchserverdatetime.orEmpty().isEmpty()) {
                                                branchserverdatetime =
                                                    response.body()?.data?.postdatetime.orEmpty()
                                            }
                                            // Recursing with the next name keeps the three banner
                                            // tables strictly one after another; each request
                                            // starts only after the previous reply.
                                            apiCallBannerImage("customer_banner_branch")
                                        }

                                        "customer_banner_branch" -> {
                                            mDbHelper?.InsertCustomerBannerBranch(
                                                response.body()?.data?.CustomerBannerBranch
                                                    ?: arrayListOf()
                                            )

                                            if (branchserverdatetime.orEmpty().isEmpty()) {
                                                branchserverdatetime =
                                                    response.body()?.data?.postdatetime.orEmpty()
                                            }
                                            apiCallBannerImage("customer_banner_image")
                                        }

                                        "customer_banner_image" -> {
                                            mDbHelper?.InsertCustomerBannerImage(
                                                response.body()?.data?.CustomerBannerImage
                                                    ?: arrayListOf()
                                            )
                                            if (branchserverdatetime.orEmpty().isEmpty()) {
                                                branchserverdatetime =
                                                    response.body()?.data?.postdatetime.orEmpty()
                                            }
                                            ApiCallBranchData()
                                        }

                                        else -> {
                                            ApiCallBranchData()
                                        }

                                    }
                                } else {
                                    // A false status, a null body, a request error and a thrown
                                    // exception all continue to the branch step, so banner data
                                    // never ends a run while the device is online.
                                    ApiCallBranchData()
                                }
                            } else {
                                ApiCallBranchData()
                            }
                        }, {
                            ApiCallBranchData()
                        })
                )
            } catch (e: Exception) {
                ApiCallBranchData()
            }
        } else {
            syncStatus(0, true)
        }

    }

    /**
     * Pulls the branch table, then goes to the QR menu step. From here on, failures report stage 1
     * until the table layout step moves the display to stage 2.
     */
    private fun ApiCallBranchData() {
        // Shows the product stage spinner again. The check call already did this before the banner
        // steps, and repeating it only sets the same visibility.
        syncStatus(1, false)
        if (!isNeedToSync(syncTableList, "branch")) {
            apiCallQrMenu()
        } else {
            if (CommonUtils.isNetworkAvailablewithPopup(context, llsync)) {
                val apiInterface = RequestInterface.Factory.create(context)
                try {
                    val params = JsonObject()
                    addBranchIDPram(params)
                    params.addProperty("table", "branch")
                    params.addProperty(
                        "serverdatetime",
                        Preferences.getPreference(context, Consts.SERVERDATETIME)
                    )
                    mCompositeDisposable.add(
                        apiInterface.APPTABLEDATA(params)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe({ response ->
                                if (response.body() != null) {
                                    // Status is compared ignoring case; a missing status becomes
                                    // empty and counts as a failure.
                                    val status = response.body()?.status.orEmpty()
                                    if (status.equals("true", ignoreCase = true)) {

                                        // A missing branch list is passed as an empty list, so
                                        // InsertBranchData still runs.
                                        mDbHelper?.InsertBranchData(
                                            response.body()?.data?.branch ?: arrayListOf()
                                        )
                                        if (branchserverdatetime.orEmpty().isEmpty()) {
                                            branchserverdatetime =
                                                response.body()?.data?.serverdatetime.orEmpty()
                                        }
                                        apiCallQrMenu()
                                    } else {
                                        // The second argument 0 is Toast.LENGTH_SHORT. The server
                                        // message is shown before the stage is marked as failed.
                                        context?.showToast(response.body()?.message.orEmpty(), 0)
                                        syncStatus(1, true)
                                    }
                                } else {
                                    // A null body ends the stage with an error but shows no
                                    // message.
                                    syncStatus(1, true)
                                }
                            }) {
                                syncStatus(1, true)
                            })
                } catch (e: Exception) {
                    // Exceptions while building or sending the request show their text and end the
                    // stage with an error.
                    context?.showToast(e.toString(), 0)
                    syncStatus(1, true)
                }
            } else {
                syncStatus(1, true)
            }
        }
    }

    /**
     * Pulls the QR menu table and stores it through QRMenuTB. When checkQRMenuStatus then reports
     * QR menu as inactive, it turns off the stored QR menu settings. Then it goes to the iPad
     * layout step.
     */
    private fun apiCallQrMenu() {
        if (!isNeedToSync(syncTableList, "qrmenu")) {
            ApiCallIpadlayoutData()
        } else {
            // context is read with !! here and in the request; a detached fragment throws at this
            // point, before any request is made.
            if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {
                val apiInterface =
                    RequestInterface.Factory.create(context!!)
                try {
                    val params = JsonObject()
                    addBranchIDPram(params)
                    params.addProperty("table", "qrmenu")
                    params.addProperty(
                        "serverdatetime",
                        Preferences.getPreference(context, Consts.SERVERDATETIME)
                    )

                    mCompositeDisposable.add(
                        apiInterface.APPTABLEDATA(params)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe({ response ->
                                if (response.body() != null) {
                                    val status = response.body()?.status.orEmpty()
                                    if (status.equals("true", ignoreCase = true)) {
                                        // checkArrayList wraps the reply list before the cast to
                                        // the list-of-maps shape that UpdateORInsertTB takes.
                                        QRMenuTB.UpdateORInsertTB(
                                            checkArrayList(response.body()?.data?.qrmenu) as ArrayList<HashMap<String, Any?>>
                                        )
                                        if (branchserverdatetime.orEmpty().isEmpty()) {
                                            branchserverdatetime =
                                                response.body()?.data?.serverdatetime.orEmpty()
                                        }
                                        // When checkQRMenuStatus is false after the update, the
                                        // enable flag is set to the text false and the QR menu
                                        // type is cleared, so the stored settings say QR menu is
                                        // off.
                                        if (!checkQRMenuStatus(context)) {
                                            Preferences.setPreference(context, Consts.QRMENUENABLESTATUS, "false")
                                            Preferences.setPreference(
                                                context,
                                                Consts.QRMENUTYPE,
                                                ""
                                            )
                                        }

                                        ApiCallIpadlayoutData()
                                    } else {
                                        context?.showToast(response.body()?.message.orEmpty())
                                        syncStatus(1, true)

                                    }
                                } else {
                                    syncStatus(1, true)
                                }
                            }) {
                                syncStatus(1, true)
                            })
                } catch (e: Exception) {
                    context?.showToast(e.toString(), 0)
                    syncStatus(1, true)
                }
            } else {
                syncStatus(1, true)
            }
        }
    }

    /**
     * Pulls the iPad layout table, rebuilds the in-memory layout lists and their saved JSON copy,
     * then goes to categories.
     */
    private fun ApiCallIpadlayoutData() {
        if (!isNeedToSync(syncTableList, "ipad_layout")) {
            ApiCallCategoryData()
        } else {
            if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {
                val apiInterface =
                    RequestInterface.Factory.create(context!!)
                try {
                    val params = JsonObject()
                    addBranchIDPram(params)
                    params.addProperty("table", "ipad_layout")
                    params.addProperty(
                        "serverdatetime",
                        Preferences.getPreference(context!!, Consts.SERVERDATETIME)
                    )

                    mCompositeDisposable.add(
                        apiInterface.APPTABLEDATA(params)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe({ response ->
                                if (response.body() != null) {
                                    val status = response.body()?.status.orEmpty()
                                    if (status.equals("true", ignoreCase = true)) {
                                        // The shared ipad_layout list is cleared and refilled, so
                                        // readers see only this reply's rows. RxJava passes any
                                        // exception thrown inside a success handler to the error
                                        // handler, so it ends the stage with an error instead of
                                        // crashing.
                                        CommonUtils.ipad_layout.clear()
                                        CommonUtils.ipad_layout.addAll(
                                            checkArrayList(response.body()?.data!!.ipad_layout)
                                        )
                                        // UpdateviewForPro also writes the rows to the database,
                                        // so this one call both stores the table and builds
                                        // TableLayoutArray.
                                        CommonUtils.TableLayoutArray =
                                            UpdateviewForPro(CommonUtils.ipad_layout)
                                        // Saves the typed layouts as JSON under the DATIMAGE
                                        // preference, replacing the previous copy.
                                        Preferences.setPreference(
                                            context!!,
                                            Consts.DATIMAGE,
                                            Gson().toJson(CommonUtils.TableLayoutArray)
                                        )
                                        // The same first-wins rule for the server time as the
                                        // other steps, written with !! instead of orEmpty.
                                        if (branchserverdatetime!!.isEmpty()) {
                                            branchserverdatetime =
                                                response.body()?.data!!.serverdatetime
                                        }
                                        ApiCallCategoryData()
                                    } else {
                                        context?.showToast(response.body()?.message.orEmpty())
                                        syncStatus(1, true)
                                    }
                                } else {
                                    syncStatus(1, true)
                                }
                            }) {
                                syncStatus(1, true)
                            })
                } catch (e: Exception) {
                    context?.showToast(e.toString(), 0)
                    syncStatus(1, true)
                }
            } else {
                syncStatus(1, true)
            }
        }
    }


    // Stores the downloaded layouts in the ipad_layout table and returns them as the layout array.
    private fun UpdateviewForPro(layoutArr: ArrayList<HashMap<String, Any>>): ArrayList<LoadIpadLayout> {
        // Serialising the maps and parsing them back turns each map into a LoadIpadLayout; Gson
        // ignores keys with no matching field.
        val layouts: ArrayList<LoadIpadLayout> =
            Gson().fromJson(Gson().toJson(layoutArr), object : TypeToken<ArrayList<LoadIpadLayout>>() {}.type)
        // A null helper skips the insert but still returns the converted list, so the caller's
        // in-memory state is updated either way.
        mDbHelper?.InsertIpadLayoutData(layouts)
        return layouts
    }

    private fun apiCallIpadlayoutDataResponse(response: Response<APPDATA>) {

        if (response.body() != null) {
            if ((response.body()!!.status ?: "").equals("true", true)) {

                if (mDbHelper != null)
                    mDbHelper!!.InsertIpadLayoutData(response.body()!!.data?.ipad_layout
                        ?: ArrayList<LoadIpadLayout>())

                if ((branchserverdatetime ?: "").isEmpty())
                    branchserverdatetime = response.body()!!.data?.serverdatetime ?: ""

                ApiCallCategoryData()

            } else {
                if (context != null)
                    showToast(context!!, response.body()!!.message ?: "", 0)

                syncStatus(1,true);
            }
        } else
            syncStatus(1,true);

    }

    private fun apiCallIpadlayoutDataError(e: Throwable) {
        syncStatus(1,true);
    }


    /**
     * Pulls the categories table, then goes to the category display order step. Here the handlers
     * are method references instead of inline lambdas, and a skip returns early instead of using
     * an else.
     */
    private fun ApiCallCategoryData() {

        if (!isNeedToSync(syncTableList, "categories")) {
            ApiCallCategorydisplayorder()
            return
        }

        // Offline means syncStatus(1, true), and stage 1 shows its error icon.
        if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {

            var objApiInterface: RequestInterface = RequestInterface.Factory.create(context!!)

            try {

                // The body names the table and adds the branch id and the last saved
                // SERVERDATETIME, the same three fields every table step sends.
                var jsonparam = JsonObject()
                jsonparam.addBranchIDPram()
                jsonparam.addProperty("table", "categories")
                jsonparam.addProperty(
                    "serverdatetime",
                    Preferences.getPreference(context!!, Consts.SERVERDATETIME)
                )
                mCompositeDisposable.add(
                    objApiInterface.APPTABLEDATA(jsonparam!!)
                        .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                        .subscribe(this::apiCallCategoryDataResponse, this::apiCallCategoryDataError)
                )
            } catch (e: Exception) {
                if (context != null)
                    showToast(context!!, e.toString(), 0)
                syncStatus(1,true);
            }
        }else
            syncStatus(1,true);
    }

    /**
     * On a true status, stores the categories, keeps the first server time and moves on. Otherwise
     * it shows the server message and ends stage 1 with an error. A null body ends the stage
     * without a message.
     */
    private fun apiCallCategoryDataResponse(response: Response<APPDATA>) {

        if (response.body() != null) {
            if ((response.body()!!.status ?: "").equals("true", true)) {

                if (mDbHelper != null)
                    // A missing categories list is passed on as an empty list, so the insert still
                    // runs.
                    mDbHelper!!.InsertCategoryData(response.body()!!.data?.categories
                        ?: ArrayList<Category>())

                if ((branchserverdatetime ?: "").isEmpty())
                    branchserverdatetime = response.body()!!.data?.serverdatetime ?: ""

                ApiCallCategorydisplayorder()

            } else {
                if (context != null)
                    showToast(context!!, response.body()!!.message ?: "", 0)

                syncStatus(1,true);
            }
        } else
            syncStatus(1,true);

    }

    private fun apiCallCategoryDataError(e: Throwable) {
        syncStatus(1,true);
    }


    /**
     * Pulls category_display_order, then the subcategory display order step; the response and
     * error handlers follow below.
     */
    private fun ApiCallCategorydisplayorder() {

        // Skipping returns at once, so nothing after this check runs when the table is not listed.
        if (!isNeedToSync(syncTableList, "category_display_order")) {
            ApiCallSubCategorydisplayorder()
            return
        }

        if (CommonUtils.isNetworkAvailablewithPopup(context, llsync)) {

            var objApiInterface: RequestInterface = RequestInterface.Factory.create(context)

            try {

                var jsonparam = JsonObject()
                jsonparam.addBranchIDPram()
                jsonparam.addProperty("table", "category_display_order")
                jsonparam.addProperty(
                    "serverdatetime",
                    Preferences.getPreference(context, Consts.SERVERDATETIME)
                )
                mCompositeDisposable.add(
                    objApiInterface.APPTABLEDATA(jsonparam!!)
                        .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                        .subscribe(this::apiCallCategorydisplayorderResponse, this::apiCallCategorydisplayorderError)
                )
            } catch (e: Exception) {
                if (context != null)
                    showToast(context!!, e.toString(), 0)
                syncStatus(1,true);

            }
        }else
            syncStatus(1,true);
    }

    /**
     * Stores the category display order rows and goes to the subcategory order step on a true
     * status; failures end stage 1.
     */
    private fun apiCallCategorydisplayorderResponse(response: Response<APPDATA>) {

        if (response.body() != null) {
            if ((response.body()!!.status ?: "").equals("true", true)) {

                if (mDbHelper != null)
                    // The reply field is category_display_order, and a missing list becomes an
                    // empty one.
                    mDbHelper!!.InsertCategorydDisplayOrderData(response.body()!!.data?.category_display_order
                        ?: ArrayList<LoadCategoryOrder>())

                if ((branchserverdatetime ?: "").isEmpty())
                    branchserverdatetime = response.body()!!.data?.serverdatetime ?: ""

                ApiCallSubCategorydisplayorder()

            } else {
                if (context != null)
                    showToast(context!!, response.body()!!.message ?: "", 0)
                syncStatus(1,true);

            }
        } else
            syncStatus(1,true);

    }

    private fun apiCallCategorydisplayorderError(e: Throwable) {
        syncStatus(1,true);
    }


    /**
     * Pulls subcategory_display_order, then the products step.
     */
    private fun ApiCallSubCategorydisplayorder() {

        if (!isNeedToSync(syncTableList, "subcategory_display_order")) {
            ApiCallProductData()
            return
        }

        if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {

            var objApiInterface: RequestInterface = RequestInterface.Factory.create(context!!)

            try {

                var jsonparam = JsonObject()
                jsonparam.addProperty("table", "subcategory_display_order")
                jsonparam.addBranchIDPram()
                jsonparam.addProperty(
                    "serverdatetime",
                    Preferences.getPreference(context!!, Consts.SERVERDATETIME)
                )
                mCompositeDisposable.add(
                    objApiInterface.APPTABLEDATA(jsonparam!!)
                        .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                        .subscribe(
                            this::apiCallSubCategorydisplayorderResponse,
                            this::apiCallSubCategorydisplayorderError
                        )
                )
            } catch (e: Exception) {

                if (context != null)
                    showToast(context!!, e.toString(), 0)
                syncStatus(1,true);

            }
        }else
            syncStatus(1,true);
    }

    /**
     * Stores the subcategory order rows on a true status and moves on to products; otherwise the
     * stage fails with the server message.
     */
    private fun apiCallSubCategorydisplayorderResponse(response: Response<APPDATA>) {

        if (response.body() != null) {
            if ((response.body()!!.status ?: "").equals("true", true)) {


                if (mDbHelper != null)
                    // The reply field is spelled Sub_category_display_order with a capital S; the
                    // helper gets an empty list when it is missing.
                    mDbHelper!!.InsertSubcategoryDisplayOrderData(response.body()!!.data?.Sub_category_display_order
                        ?: ArrayList<SubcategoryDisplayOrder>())

                if ((branchserverdatetime ?: "").isEmpty())
                    branchserverdatetime = response.body()!!.data?.serverdatetime ?: ""

                ApiCallProductData()

            } else {
                if (context != null)
                    showToast(context!!, response.body()!!.message ?: "", 0)
                syncStatus(1,true);

            }
        } else
            syncStatus(1,true);

    }

    private fun apiCallSubCategorydisplayorderError(e: Throwable) {
        syncStatus(1,true);
    }


    /**
     * Pulls the products table in one request, with no paging, then goes to product barcodes.
     */
    private fun ApiCallProductData() {

        if (!isNeedToSync(syncTableList, "products")) {
            ApiCallProductBarcodeData()
            return
        }

        if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {

            var objApiInterface: RequestInterface = RequestInterface.Factory.create(context!!)

            try {

                var jsonparam = JsonObject()
                jsonparam.addProperty("table", "products")
                jsonparam.addBranchIDPram()
                jsonparam.addProperty(
                    "serverdatetime",
                    Preferences.getPreference(context!!, Consts.SERVERDATETIME)
                )
                mCompositeDisposable.add(
                    objApiInterface.APPTABLEDATA(jsonparam!!)
                        .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                        .subscribe(this::apiCallProductDataResponse, this::apiCallProductDataError)
                )
            } catch (e: Exception) {
                if (context != null)
                    showToast(context!!, e.toString(), 0)
                syncStatus(1,true);

            }
        }else
            syncStatus(1,true);
    }

    /**
     * Stores the products on a true status and goes on to barcodes; any other status or a null
     * body ends stage 1 with an error.
     */
    private fun apiCallProductDataResponse(response: Response<APPDATA>) {

        if (response.body() != null) {
            if ((response.body()!!.status ?: "").equals("true", true)) {

                if (mDbHelper != null)
                    mDbHelper!!.InsertProductData(response.body()!!.data?.products
                        ?: ArrayList<Product>())

                if ((branchserverdatetime ?: "").isEmpty())
                    branchserverdatetime = response.body()!!.data?.serverdatetime ?: ""

                ApiCallProductBarcodeData()

            } else {
                if (context != null)
                    showToast(context!!, response.body()!!.message ?: "", 0)
                syncStatus(1,true);

            }
        } else
            syncStatus(1,true);

    }

    private fun apiCallProductDataError(e: Throwable) {
        syncStatus(1,true);
    }


    /**
     * Pulls product_barcode, then the price book steps.
     */
    private fun ApiCallProductBarcodeData() {

        if (!isNeedToSync(syncTableList, "product_barcode")) {
            ApiCallPricebookData()
            return
        }

        if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {

            var objApiInterface: RequestInterface = RequestInterface.Factory.create(context!!)

            try {

                var jsonparam = JsonObject()
                jsonparam.addProperty("table", "product_barcode")
                jsonparam.addBranchIDPram()
                jsonparam.addProperty(
                    "serverdatetime",
                    Preferences.getPreference(context!!, Consts.SERVERDATETIME)
                )
                mCompositeDisposable.add(
                    objApiInterface.APPTABLEDATA(jsonparam!!)
                        .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                        .subscribe(this::apiCallProductBarcodeDataResponse, this::apiCallProductBarcodeDataError)
                )
            } catch (e: Exception) {
                if (context != null)
                    showToast(context!!, e.toString(), 0)
                syncStatus(1,true);

            }
        }else
            syncStatus(1,true);
    }

    /**
     * Stores barcode rows through insertProductBarcodeData, whose name starts in lowercase unlike
     * the other inserts, then moves on to price books.
     */
    private fun apiCallProductBarcodeDataResponse(response: Response<APPDATA>) {

        if (response.body() != null) {
            if ((response.body()!!.status ?: "").equals("true", true)) {

                if (mDbHelper != null)
                    mDbHelper!!.insertProductBarcodeData(response.body()!!.data?.product_barcode
                        ?: ArrayList<ProductBarcode>())

                if ((branchserverdatetime ?: "").isEmpty())
                    branchserverdatetime = response.body()!!.data?.serverdatetime ?: ""

                ApiCallPricebookData()

            } else {
                if (context != null)
                    showToast(context!!, response.body()!!.message ?: "", 0)
                syncStatus(1,true);

            }
        } else
            syncStatus(1,true);

    }

    private fun apiCallProductBarcodeDataError(e: Throwable) {
        syncStatus(1,true);
    }


    // Chain of sync steps: each one fetches a table from the server, stores it locally
    // and moves on to the next step.
    // Call API to get Pricebook Data
    private fun ApiCallPricebookData() {
        // Pulls price_book. The test is written the other way round here, with the needed case
        // first and the skip in the final else, but the order of steps is unchanged: price_book,
        // price_book_branch, price_book_product, price_book_tag, then product display order.
        if (isNeedToSync(syncTableList, "price_book")) {
            if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {
                val mAPIService: RequestInterface = RequestInterface.Factory.create(context!!)
                try {
                    val mJsonObject = JsonObject()
                    mJsonObject.addProperty("table", "price_book")
                    addBranchIDPram(mJsonObject)
                    mJsonObject.addProperty(
                        "serverdatetime", Preferences.getPreference(
                            context!!, Consts.SERVERDATETIME
                        )
                    )
                    // The table steps from here on type the reply as Response<APPDATA>? in the
                    // handler; the body is read once into mJsonResponse and checked for null.
                    mCompositeDisposable.add(
                        mAPIService.APPTABLEDATA(mJsonObject).observeOn(
                            AndroidSchedulers.mainThread()
                        ).subscribeOn(
                            Schedulers.io()
                        ).subscribe({ response: Response<APPDATA>? ->
                            val mJsonResponse = response!!.body()
                            if (mJsonResponse != null) {
                                // A true status, ignoring case, stores the rows and goes to price
                                // book branches; anything else shows the message with
                                // Toast.LENGTH_SHORT and ends stage 1.
                                if ((mJsonResponse.status ?: "").equals("true", ignoreCase = true)) {
                                    if (mDbHelper != null) {
                                        mDbHelper!!.InsertPriceBookData(
                                            mJsonResponse.data?.price_book ?: ArrayList<PriceBook>()
                                        )
                                    }
                                    if ((branchserverdatetime ?: "").isEmpty()) {
                                        branchserverdatetime = mJsonResponse.data?.serverdatetime ?: ""
                                    }
                                    ApiCallPricebookBranchData()
                                } else {
                                    if (context != null) {
                                        showToast(
                                            context!!, mJsonResponse.message ?: "", Toast.LENGTH_SHORT
                                        )
                                    }
                                    syncStatus(1, true)
                                }
                            } else {
                                syncStatus(1, true)
                            }
                        },
                            { t: Throwable? ->
                                syncStatus(1, true)
                            })
                    )
                } catch (e: Exception) {
                    if (context != null) {
                        showToast(context!!, e.toString(), Toast.LENGTH_SHORT)
                    }
                    syncStatus(1, true)
                }
            } else {
                syncStatus(1, true)
            }
        } else {
            ApiCallPricebookBranchData()
        }
    }

    // Call API to get Pricebookbranch Data
    private fun ApiCallPricebookBranchData() {
        // Pulls price_book_branch, then price book products; failures end stage 1.
        if (isNeedToSync(syncTableList, "price_book_branch")) {
            if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {
                val mAPIService: RequestInterface = RequestInterface.Factory.create(context!!)
                try {
                    val mJsonObject = JsonObject()
                    mJsonObject.addProperty("table", "price_book_branch")
                    addBranchIDPram(mJsonObject)
                    mJsonObject.addProperty(
                        "serverdatetime", Preferences.getPreference(
                            context!!, Consts.SERVERDATETIME
                        )
                    )
                    mCompositeDisposable.add(
                        mAPIService.APPTABLEDATA(mJsonObject).observeOn(
                            AndroidSchedulers.mainThread()
                        ).subscribeOn(
                            Schedulers.io()
                        ).subscribe({ response: Response<APPDATA>? ->
                            val mJsonResponse = response!!.body()
                            if (mJsonResponse != null) {
                                if ((mJsonResponse.status ?: "").equals("true", ignoreCase = true)) {
                                    if (mDbHelper != null) {
                                        // The branch links of the price books are stored from
                                        // price_book_branch, or an empty list when the field is
                                        // missing.
                                        mDbHelper!!.InsertPriceBookBranchData(
                                            mJsonResponse.data?.price_book_branch ?: ArrayList<PriceBookBranch>()
                                        )
                                    }
                                    if ((branchserverdatetime ?: "").isEmpty()) {
                                        branchserverdatetime = mJsonResponse.data?.serverdatetime ?: ""
                                    }
                                    ApiCallPricebookProductData()
                                } else {
                                    if (context != null) {
                                        showToast(
                                            context!!, mJsonResponse.message ?: "", Toast.LENGTH_SHORT
                                        )
                                    }
                                    syncStatus(1, true)
                                }
                            } else {
                                syncStatus(1, true)
                            }
                        },
                            { t: Throwable? ->
                                syncStatus(1, true)
                            })
                    )
                } catch (e: Exception) {
                    if (context != null) {
                        showToast(context!!, e.toString(), Toast.LENGTH_SHORT)
                    }
                    syncStatus(1, true)
                }
            } else {
                syncStatus(1, true)
            }
        } else {
            ApiCallPricebookProductData()
        }
    }

    // Call API to get Pricebookproduct Data
    private fun ApiCallPricebookProductData() {
        // Pulls price_book_product, then price book tags.
        if (isNeedToSync(syncTableList, "price_book_product")) {
            if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {
                val mAPIService: RequestInterface = RequestInterface.Factory.create(context!!)
                try {
                    val mJsonObject = JsonObject()
                    mJsonObject.addProperty("table", "price_book_product")
                    addBranchIDPram(mJsonObject)
                    mJsonObject.addProperty(
                        "serverdatetime", Preferences.getPreference(
                            context!!, Consts.SERVERDATETIME
                        )
                    )
                    mCompositeDisposable.add(
                        mAPIService.APPTABLEDATA(mJsonObject).observeOn(
                            AndroidSchedulers.mainThread()
                        ).subscribeOn(
                            Schedulers.io()
                        ).subscribe({ response: Response<APPDATA>? ->
                            val mJsonResponse = response!!.body()
                            if (mJsonResponse != null) {
                                if ((mJsonResponse.status ?: "").equals("true", ignoreCase = true)) {
                                    if (mDbHelper != null) {
                                        // Rows come from price_book_product; an empty list is
                                        // passed when the field is missing so the insert always
                                        // runs on success.
                                        mDbHelper!!.InsertPriceBookProductData(
                                            mJsonResponse.data?.price_book_product ?: ArrayList<PriceBookProduct>()
                                        )
                                    }
                                    if ((branchserverdatetime ?: "").isEmpty()) {
                                        branchserverdatetime = mJsonResponse.data?.serverdatetime ?: ""
                                    }
                                    ApiCallPricebookTagData()
                                } else {
                                    if (context != null) {
                                        showToast(
                                            context!!, mJsonResponse.message ?: "", Toast.LENGTH_SHORT
                                        )
                                    }
                                    syncStatus(1, true)
                                }
                            } else {
                                syncStatus(1, true)
                            }
                        },
                            { t: Throwable? ->
                                syncStatus(1, true)
                            })
                    )
                } catch (e: Exception) {
                    if (context != null) {
                        showToast(context!!, e.toString(), Toast.LENGTH_SHORT)
                    }
                    syncStatus(1, true)
                }
            } else {
                syncStatus(1, true)
            }
        } else {
            ApiCallPricebookTagData()
        }
    }

    // Call API to get pricebooktag Data
    private fun ApiCallPricebookTagData() {
        // Pulls price_book_tag, then product display order.
        if (isNeedToSync(syncTableList, "price_book_tag")) {
            if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {
                val mAPIService: RequestInterface = RequestInterface.Factory.create(context!!)
                try {
                    val mJsonObject = JsonObject()
                    mJsonObject.addProperty("table", "price_book_tag")
                    addBranchIDPram(mJsonObject)
                    mJsonObject.addProperty(
                        "serverdatetime", Preferences.getPreference(
                            context!!, Consts.SERVERDATETIME
                        )
                    )
                    mCompositeDisposable.add(
                        mAPIService.APPTABLEDATA(mJsonObject).observeOn(
                            AndroidSchedulers.mainThread()
                        ).subscribeOn(
                            Schedulers.io()
                        ).subscribe({ response: Response<APPDATA>? ->
                            val mJsonResponse = response!!.body()
                            if (mJsonResponse != null) {
                                if ((mJsonResponse.status ?: "").equals("true", ignoreCase = true)) {
                                    if (mDbHelper != null) {
                                        mDbHelper!!.InsertPriceBookTagData(
                                            mJsonResponse.data?.price_book_tag ?: ArrayList<PriceBookTag>()
                                        )
                                    }
                                    if ((branchserverdatetime ?: "").isEmpty()) {
                                        branchserverdatetime = mJsonResponse.data?.serverdatetime ?: ""
                                    }
                                    ApiCallProductDisplayorderData()
                                } else {
                                    if (context != null) {
                                        showToast(
                                            context!!, mJsonResponse.message ?: "", Toast.LENGTH_SHORT
                                        )
                                    }
                                    syncStatus(1, true)
                                }
                            } else {
                                syncStatus(1, true)
                            }
                        },
                            { t: Throwable? ->
                                syncStatus(1, true)
                            })
                    )
                } catch (e: Exception) {
                    if (context != null) {
                        showToast(context!!, e.toString(), Toast.LENGTH_SHORT)
                    }
                    syncStatus(1, true)
                }
            } else {
                syncStatus(1, true)
            }
        } else {
            ApiCallProductDisplayorderData()
        }
    }

    // Call API to get productdisplay order Data
    private fun ApiCallProductDisplayorderData() {
        // Pulls product_display_order, then the product variant group step; the four product
        // detail steps after it follow the same shape.
        if (isNeedToSync(syncTableList, "product_display_order")) {
            if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {
                val mAPIService: RequestInterface = RequestInterface.Factory.create(context!!)
                try {
                    val mJsonObject = JsonObject()
                    mJsonObject.addProperty("table", "product_display_order")
                    addBranchIDPram(mJsonObject)
                    mJsonObject.addProperty(
                        "serverdatetime", Preferences.getPreference(
                            context!!, Consts.SERVERDATETIME
                        )
                    )
                    mCompositeDisposable.add(
                        mAPIService.APPTABLEDATA(mJsonObject).observeOn(
                            AndroidSchedulers.mainThread()
                        ).subscribeOn(
                            Schedulers.io()
                        ).subscribe({ response: Response<APPDATA>? ->
                            val mJsonResponse = response!!.body()
                            if (mJsonResponse != null) {
                                if ((mJsonResponse.status ?: "").equals("true", ignoreCase = true)) {
                                    if (mDbHelper != null) {
                                        // Display order rows go through InsertProductOrderData.
                                        mDbHelper!!.InsertProductOrderData(
                                            mJsonResponse.data?.product_display_order ?: ArrayList<LoadProductOrder>()
                                        )
                                    }
                                    if ((branchserverdatetime ?: "").isEmpty()) {
                                        branchserverdatetime = mJsonResponse.data?.serverdatetime ?: ""
                                    }
                                    ApiCallProductvariantsgroupData()
                                } else {
                                    if (context != null) {
                                        showToast(
                                            context!!, mJsonResponse.message ?: "", Toast.LENGTH_SHORT
                                        )
                                    }
                                    syncStatus(1, true)
                                }
                            } else {
                                syncStatus(1, true)
                            }
                        },
                            { t: Throwable? ->
                                syncStatus(1, true)
                            })
                    )
                } catch (e: Exception) {
                    if (context != null) {
                        showToast(context!!, e.toString(), Toast.LENGTH_SHORT)
                    }
                    syncStatus(1, true)
                }
            } else {
                syncStatus(1, true)
            }
        } else {
            ApiCallProductvariantsgroupData()
        }
    }

    // Call API to get product variants group Data
    /*ApiCallProductvariantsgroupData ->
    ApiCallProductvariantsgroupoptionData ->
    ApiCallProductImageData
    ApiCallProductcategoryData
    ApiCallProductcomposite_inventoryData
    ApiCallProductcompositeinventorydetailsData
    */


    @SuppressLint("CheckResult")
    private fun ApiCallProductvariantsgroupData(){
        //Check if it should be synced
        if (!isNeedToSync(syncTableList, "product_variants_group")){
            // A skipped variant group table goes straight to the variant options step. The
            // @SuppressLint on these methods only silences a lint check; the returned disposable
            // is still added to mCompositeDisposable.
            ApiCallProductvariantsgroupoptionData()
        }else{
            if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {
                val request = RequestInterface.Factory.create(context!!)
                try {
                    val postParam = JsonObject()
                    postParam.addProperty("table", "product_variants_group")
                    addBranchIDPram(postParam)
                    postParam.addProperty("serverdatetime", Preferences.getPreference(context!!, Consts.SERVERDATETIME))
                    // Builds the request, subscribes and adds the disposable in one line; a
                    // success with a true status stores the groups and goes on to the options
                    // step.
                    mCompositeDisposable.add(request.APPTABLEDATA(postParam).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe({
                        val result = it.body()
                        if (result != null) {
                            if ((result.status
                                    ?: "").equals("true", ignoreCase = true)
                            ) {
                                // The insert is reached through ?., so a null helper drops the
                                // rows but the chain still continues.
                                mDbHelper?.InsertProductVariantsGroupData(result.data?.product_variants_group
                                        ?: ArrayList())

                                if((branchserverdatetime ?: "").isEmpty()) {
                                    branchserverdatetime = result.data?.serverdatetime ?: ""
                                }

                                ApiCallProductvariantsgroupoptionData()
                            } else {
                                // A false status shows the server message before ending stage 1; a
                                // null body ends it without one.
                                context?.showToast(result.message ?: "", Toast.LENGTH_SHORT)
                                syncStatus(1, true)
                            }
                        }else{
                            syncStatus(1, true)
                        }
                    }, {
                        //Error
                        syncStatus(1, true)
                    }))
                } catch (e: Exception) {
                    context?.showToast(e.toString(), Toast.LENGTH_SHORT)
                    syncStatus(1, true)
                }
            }else{
                syncStatus(1, true)
            }
        }
    }


    @SuppressLint("CheckResult")
    private fun ApiCallProductvariantsgroupoptionData(){
        //Check if it should be synced
        if (!isNeedToSync(syncTableList, "product_variants_group_options")){
            // A skipped options table goes straight to product images.
            ApiCallProductImageData()
        }else{
            if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {
                val request = RequestInterface.Factory.create(context!!)
                try {
                    val postParam = JsonObject()
                    postParam.addProperty("table", "product_variants_group_options")
                    addBranchIDPram(postParam)
                    postParam.addProperty("serverdatetime", Preferences.getPreference(context!!, Consts.SERVERDATETIME))
                    mCompositeDisposable.add(request.APPTABLEDATA(postParam).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe({
                        val result = it.body()
                        if (result != null) {
                            if ((result.status
                                    ?: "").equals("true", ignoreCase = true)
                            ) {
                                // Options come from product_variants_group_options, and the next
                                // step is product images.
                                mDbHelper?.InsertProductVariantsGroupOptionData(result.data?.product_variants_group_options
                                        ?: ArrayList())

                                if((branchserverdatetime ?: "").isEmpty()) {
                                    branchserverdatetime = result.data?.serverdatetime ?: ""
                                }

                                ApiCallProductImageData()
                            } else {
                                context?.showToast(result.message ?: "", Toast.LENGTH_SHORT)
                                syncStatus(1, true)
                            }
                        }else{
                            syncStatus(1, true)
                        }
                    }, {
                        //Error
                        syncStatus(1, true)
                    }))
                } catch (e: Exception) {
                    context?.showToast(e.toString(), Toast.LENGTH_SHORT)
                    syncStatus(1, true)
                }
            }else{
                syncStatus(1, true)
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun ApiCallProductImageData(){
        //Check if it should be synced
        if (!isNeedToSync(syncTableList, "product_image")){
            // A skipped image table goes to the product category step.
            ApiCallProductcategoryData()
        }else{
            if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {
                val request = RequestInterface.Factory.create(context!!)
                try {
                    val postParam = JsonObject()
                    postParam.addProperty("table", "product_image")
                    postParam.addProperty("serverdatetime", Preferences.getPreference(context!!, Consts.SERVERDATETIME))
                    addBranchIDPram(postParam)
                    mCompositeDisposable.add(request.APPTABLEDATA(postParam).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe({
                        val result = it.body()
                        if (result != null) {
                            if ((result.status
                                    ?: "").equals("true", ignoreCase = true)
                            ) {
                                // InsertProductImageData also takes the fragment's context, read
                                // with !! when the reply arrives.
                                mDbHelper?.InsertProductImageData(this@Syncfragment.context!!,
                                        result.data?.product_image ?: ArrayList())
                                if((branchserverdatetime ?: "").isEmpty()) {
                                    branchserverdatetime = result.data?.serverdatetime ?: ""
                                }

                                ApiCallProductcategoryData()
                            } else {
                                context?.showToast(result.message ?: "", Toast.LENGTH_SHORT)
                                syncStatus(1, true)
                            }
                        }else{
                            syncStatus(1, true)
                        }
                    }, {
                        //Error
                        syncStatus(1, true)
                    }))
                } catch (e: Exception) {
                    context?.showToast(e.toString(), Toast.LENGTH_SHORT)
                    syncStatus(1, true)
                }
            }else{
                syncStatus(1, true)
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun ApiCallProductcategoryData(){
        //Check if it should be synced
        if (!isNeedToSync(syncTableList, "product_product_category")){
            // A skipped product category table goes to composite inventory.
            ApiCallProductcomposite_inventoryData()
        }else {
            if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {
                val request = RequestInterface.Factory.create(context!!)
                try {
                    val postParam = JsonObject()
                    postParam.addProperty("table", "product_product_category")
                    addBranchIDPram(postParam)
                    postParam.addProperty("serverdatetime", Preferences.getPreference(context!!, Consts.SERVERDATETIME))
                    mCompositeDisposable.add(request.APPTABLEDATA(postParam).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe({
                        val result = it.body()
                        if (result != null) {
                            if ((result.status
                                    ?: "").equals("true", ignoreCase = true)
                            ) {
                                // Product-to-category links come from product_product_category.
                                mDbHelper?.InsertProductCategoryData(result.data?.product_product_category
                                        ?: ArrayList())

                                if((branchserverdatetime ?: "").isEmpty()) {
                                    branchserverdatetime = result.data?.serverdatetime ?: ""
                                }

                                ApiCallProductcomposite_inventoryData()
                            } else {
                                context?.showToast(result.message ?: "", Toast.LENGTH_SHORT)
                                syncStatus(1, true)
                            }
                        }else{
                            syncStatus(1, true)
                        }
                    }, {
                        //Error
                        syncStatus(1, true)
                    }))
                } catch (e: Exception) {
                    context?.showToast(e.toString(), Toast.LENGTH_SHORT)
                    syncStatus(1, true)
                }
            } else {
                syncStatus(1, true)
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun ApiCallProductcomposite_inventoryData(){
        //Check if it should be synced
        if (!isNeedToSync(syncTableList, "product_composite_inventory")){
            // A skipped composite inventory table goes to the composite inventory details step.
            ApiCallProductcompositeinventorydetailsData()
        }else{
            if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {
                val request = RequestInterface.Factory.create(context!!)
                try {
                    val postParam = JsonObject()
                    postParam.addProperty("table", "product_composite_inventory")
                    addBranchIDPram(postParam)
                    postParam.addProperty("serverdatetime", Preferences.getPreference(context!!, Consts.SERVERDATETIME))
                    mCompositeDisposable.add(request.APPTABLEDATA(postParam).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe({
                        val result = it.body()
                        if (result != null) {
                            if ((result.status
                                    ?: "").equals("true", ignoreCase = true)
                            ) {
                                // The reply field here is productCompositeInventory, in camel case
                                // unlike the table name sent.
                                mDbHelper?.InsertProductCompositeInventoryData(result.data?.productCompositeInventory
                                        ?: ArrayList())

                                if((branchserverdatetime ?: "").isEmpty()) {
                                    branchserverdatetime = result.data?.serverdatetime ?: ""
                                }

                                ApiCallProductcompositeinventorydetailsData()
                            } else {
                                context?.showToast(result.message ?: "", Toast.LENGTH_SHORT)
                                syncStatus(1, true)
                            }
                        }else{
                            syncStatus(1, true)
                        }
                    }, {
                        //Error
                        syncStatus(1, true)
                    }))
                } catch (e: Exception) {
                    context?.showToast(e.toString(), Toast.LENGTH_SHORT)
                    syncStatus(1, true)
                }
            } else {
                syncStatus(1, true)
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun ApiCallProductcompositeinventorydetailsData(){
        //Check if it should be synced
        if (!isNeedToSync(syncTableList, "product_composite_inventory_details")){
            // A skipped details table goes to payment branches, the last step before the table
            // layout closes stage 1.
            ApiCallPaymentBranchData()
        }else{
            if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {
                val request = RequestInterface.Factory.create(context!!)
                try {
                    val postParam = JsonObject()
                    postParam.addProperty("table", "product_composite_inventory_details")
                    addBranchIDPram(postParam)
                    postParam.addProperty("serverdatetime", Preferences.getPreference(context!!, Consts.SERVERDATETIME))
                    mCompositeDisposable.add(request.APPTABLEDATA(postParam).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe({
                        val result = it.body()
                        if (result != null) {
                            if ((result.status
                                    ?: "").equals("true", ignoreCase = true)
                            ) {
                                // Detail rows come from loadProductcompositeinventorydetails in
                                // the reply.
                                mDbHelper?.InsertProductCompositeInventoryDetailsData(result.data?.loadProductcompositeinventorydetails
                                        ?: ArrayList())

                                if((branchserverdatetime ?: "").isEmpty()) {
                                    branchserverdatetime = result.data?.serverdatetime ?: ""
                                }

                                ApiCallPaymentBranchData()
                            } else {
                                context?.showToast(result.message ?: "", Toast.LENGTH_SHORT)
                                syncStatus(1, true)
                            }
                        }else{
                            syncStatus(1, true)
                        }
                    }, {
                        //Error
                        syncStatus(1, true)
                    }))
                } catch (e: Exception) {
                    context?.showToast(e.toString(), Toast.LENGTH_SHORT)
                    syncStatus(1, true)
                }
            } else {
                syncStatus(1, true)
            }
        }
    }


    /*************************************************************************************************
     * API Call :- Api Call For Table data to Sync
     ***********************************************************************************************/
    private fun ApiCallPaymentBranchData() {
        // Pulls payment_branch, then checks any open cart against the new payment data before the
        // table layout step.
        if (!isNeedToSync(
                syncTableList,
                "payment_branch"
            )
        ) {
            ApiCallTableLayoutData()
        } else {

            // This step and the next few use getContext()!! instead of context!!, which reads the
            // same value.
            if (CommonUtils.isNetworkAvailablewithPopup(getContext()!!, llsync)) {
                val ri = RequestInterface.Factory.create(getContext()!!)                // call function of retrofit
                try {
                    val params = JsonObject()

                    params.addProperty("table", "payment_branch")

                    addBranchIDPram(params)

                    params.addProperty(
                        "serverdatetime",
                        Preferences.getPreference(getContext()!!, Consts.SERVERDATETIME)
                    )

                    mCompositeDisposable.add(
                        ri.APPTABLEDATA(params)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(
                                { response -> // Handle the response
                                    val appdata = response.body()
                                    if (appdata != null) {
                                        if ((appdata.status ?: "").equals("true", ignoreCase = true)) {

                                            if (mDbHelper != null) {
                                                mDbHelper!!.InsertPaymentBranchData(
                                                    appdata.data?.payment_branch ?: ArrayList<PaymentBranch>()
                                                )
                                            }
                                            if ((branchserverdatetime
                                                    ?: "").isEmpty()
                                            ) { // Serverdate Time Update Branch table sync
                                                branchserverdatetime = appdata.data?.serverdatetime ?: ""
                                            }
                                            // This runs only when a cart id exists. checkCartData
                                            // gets the cart id, the current table's id as order_id
                                            // (empty when the table map has no string id) and the
                                            // layout type.
                                            if (getCartID(App.context).length > 0) {
                                                val tableID = CommonUtils.getTableData()["id"] as? String ?: ""

                                                val obj = HashMap<String, Any?>()
                                                obj.put("cart_id", getCartID(App.context))
                                                obj.put("order_id", tableID)
                                                obj.put("layout_type", getLayoutType(this))

                                                // The card is looked up again through view, so view
                                                // must still be set when this reply arrives.
                                                checkOrderData.checkCartData(view!!.findViewById<CardView>(R.id.llsync), getContext()!!, obj, HashMap(),null)
                                            }

                                            ApiCallTableLayoutData()
                                        } else {
                                            // A false status shows the message and ends stage 1;
                                            // the cart check is skipped on any failure.
                                            if (getContext() != null) showToast(getContext()!!, appdata.message ?: "", 0)
                                            syncStatus(1, true)
                                        }
                                    } else {
                                        syncStatus(1, true)
                                    }
                                }, { // Handle the error
                                    syncStatus(1, true)
                                }
                            )
                    )
                } catch (e: Exception) {
                    if (getContext() != null) {
                        showToast(getContext()!!, e.toString(), 0)
                    }
                    syncStatus(1, true)
                }
            } else {
                syncStatus(1, true)
            }
        }
    }

    /**
     * Last step of the product stage. On a skip or a success it calls syncStatus(2, false), which
     * ticks the product row and shows the store spinner, before going to payment options. Its own
     * errors still report stage 1.
     */
    private fun ApiCallTableLayoutData() {
        if (!isNeedToSync(
                syncTableList,
                "table_layout"
            )
        ) {
            syncStatus(2, false) // table is already synced
            ApiCallPaymentoptionsData()
        } else {

            if (CommonUtils.isNetworkAvailablewithPopup(getContext()!!, llsync)) {
                val ri =
                    RequestInterface.Factory.create(getContext()!!)                // call function of retrofit
                try {
                    val params = JsonObject()

                    params.addProperty("table", "table_layout")

                    addBranchIDPram(params)

                    params.addProperty(
                        "serverdatetime",
                        Preferences.getPreference(getContext()!!, Consts.SERVERDATETIME)
                    )

                    mCompositeDisposable.add(
                        ri.APPTABLEDATA(params)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(
                                { response -> // Handle the response
                                    val appdata = response.body()
                                    if (appdata != null) {
                                        if ((appdata.status ?: "").equals("true", ignoreCase = true)) {

                                            if (mDbHelper != null) {
                                                // Table layouts are stored from table_layout through
                                                // InsertLoadTableLayoutData.
                                                mDbHelper!!.InsertLoadTableLayoutData(
                                                    appdata.data?.table_layout
                                                        ?: java.util.ArrayList<LoadTableLayout>()
                                                )
                                            }

                                            if ((branchserverdatetime
                                                    ?: "").isEmpty()
                                            ) { // Serverdate Time Update Branch table sync
                                                branchserverdatetime = appdata.data?.serverdatetime ?: ""
                                            }

                                            // The stage 2 display is set only after the table
                                            // layouts are stored, so a failure here leaves stage 1
                                            // marked as failed.
                                            syncStatus(2, false)
                                            ApiCallPaymentoptionsData()
                                        } else {
                                            if (getContext() != null) showToast(getContext()!!, appdata.message ?: "", 0)
                                            syncStatus(1, true)
                                        }
                                    } else {
                                        syncStatus(1, true)
                                    }
                                }, { // Handle the error
                                    syncStatus(1, true)
                                }
                            )
                    )
                } catch (e: Exception) {
                    if (getContext() != null) {
                        showToast(getContext()!!, e.toString(), 0)
                    }
                    syncStatus(1, true)
                }
            } else {
                syncStatus(1, true)
            }
        }
    }

    /**
     * Pulls paymentoptions, then branch table details. This is the first step that reports its
     * failures as stage 2, the store row.
     */
    private fun ApiCallPaymentoptionsData() {
        if (!isNeedToSync(
                syncTableList,
                "paymentoptions"
            )
        ) {
            ApiCallBranchTableDetailData()
        } else {

            if (CommonUtils.isNetworkAvailablewithPopup(getContext()!!, llsync)) {
                val ri =
                    RequestInterface.Factory.create(getContext()!!)                // call function of retrofit
                try {
                    val params = JsonObject()

                    params.addProperty("table", "paymentoptions")

                    params.addProperty(
                        "serverdatetime",
                        Preferences.getPreference(getContext()!!, Consts.SERVERDATETIME)
                    )

                    addBranchIDPram(params)

                    mCompositeDisposable.add(
                        ri.APPTABLEDATA(params)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(
                                { response -> // Handle the response
                                    val appdata = response.body()
                                    if (appdata != null) {
                                        if ((appdata.status ?: "").equals("true", ignoreCase = true)) {

                                            if (mDbHelper != null) {
                                                // Payment options are stored from paymentoptions, or
                                                // an empty list when the field is missing.
                                                mDbHelper!!.InsertPaymentOptionsData(
                                                    appdata.data?.paymentoptions
                                                        ?: java.util.ArrayList<Paymentoption>()
                                                )
                                            }

                                            if ((branchserverdatetime
                                                    ?: "").isEmpty()
                                            ) { // Serverdate Time Update Branch table sync
                                                branchserverdatetime = appdata.data?.serverdatetime ?: ""
                                            }

                                            ApiCallBranchTableDetailData()
                                        } else {
                                            if (getContext() != null) showToast(getContext()!!, appdata.message ?: "", 0)
                                            // From here to the promotion tables, failures call
                                            // syncStatus(2, true), so the store row shows the
                                            // error icon and the product row keeps its tick.
                                            syncStatus(2, true)
                                        }
                                    } else {
                                        syncStatus(2, true)
                                    }
                                }, { // Handle the error
                                    syncStatus(2, true)
                                }
                            )
                    )
                } catch (e: Exception) {
                    if (getContext() != null) {
                        showToast(getContext()!!, e.toString(), 0)
                    }
                    syncStatus(2, true)
                }
            } else {
                syncStatus(2, true)
            }
        }
    }


    /**
     * Pulls branch_table_details, then the iPay payment types step.
     */
    private fun ApiCallBranchTableDetailData() {
        if (!isNeedToSync(
                syncTableList,
                "branch_table_details"
            )
        ) {
            ApiCallIpaypaymenttype()
        } else {

            if (CommonUtils.isNetworkAvailablewithPopup(getContext()!!, llsync)) {
                val ri = RequestInterface.Factory.create(getContext()!!)                // call function of retrofit
                try {
                    val params = JsonObject()

                    params.addProperty("table", "branch_table_details")

                    params.addProperty(
                        "serverdatetime",
                        Preferences.getPreference(getContext()!!, Consts.SERVERDATETIME)
                    )

                    addBranchIDPram(params)

                    mCompositeDisposable.add(
                        ri.APPTABLEDATA(params)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(
                                { response -> // Handle the response
                                    val appdata = response.body()
                                    if (appdata != null) {
                                        if ((appdata.status ?: "").equals("true", ignoreCase = true)) {

                                            if (mDbHelper != null) {
                                                // Table details are stored through
                                                // InsertBranchDetailsData.
                                                mDbHelper!!.InsertBranchDetailsData(
                                                    appdata.data?.branch_table_details
                                                        ?: java.util.ArrayList<BranchTableDetail>()
                                                )
                                            }

                                            if ((branchserverdatetime
                                                    ?: "").isEmpty()
                                            ) { // Serverdate Time Update Branch table sync
                                                branchserverdatetime = appdata.data?.serverdatetime ?: ""
                                            }

                                            ApiCallIpaypaymenttype()
                                        } else {
                                            if (getContext() != null) showToast(getContext()!!, appdata.message ?: "", 0)
                                            syncStatus(2, true)
                                        }
                                    } else {
                                        syncStatus(2, true)
                                    }
                                }, { // Handle the error
                                    syncStatus(2, true)
                                }
                            )
                    )
                } catch (e: Exception) {
                    if (getContext() != null) {
                        showToast(getContext()!!, e.toString(), 0)
                    }
                    syncStatus(2, true)
                }
            } else {
                syncStatus(2, true)
            }
        }
    }


    /**
     * Pulls ipay_payment_type, then reasons.
     */
    private fun ApiCallIpaypaymenttype() {
        if (!isNeedToSync(syncTableList,
                "ipay_payment_type"
            )
        ) {
            ApiCallReasonData()
        } else {

            if (CommonUtils.isNetworkAvailablewithPopup(getContext()!!, llsync)) {
                val ri =
                    RequestInterface.Factory.create(getContext()!!)                // call function of retrofit
                try {
                    val params = JsonObject()

                    params.addProperty("table", "ipay_payment_type")

                    params.addProperty(
                        "serverdatetime",
                        Preferences.getPreference(getContext()!!, Consts.SERVERDATETIME)
                    )

                    addBranchIDPram(params)

                    mCompositeDisposable.add(
                        ri.APPTABLEDATA(params)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(
                                { response -> // Handle the response
                                    val appdata = response.body()
                                    if (appdata != null) {
                                        if ((appdata.status ?: "").equals("true", ignoreCase = true)) {

                                            if (mDbHelper != null) {
                                                // The reply field is loadIpayPaymentType, not the
                                                // table name sent.
                                                mDbHelper!!.InsertIPayPaymentTypeData(
                                                    appdata.data?.loadIpayPaymentType
                                                        ?: java.util.ArrayList<IpayPaymentType>()
                                                )
                                            }

                                            if ((branchserverdatetime
                                                    ?: "").isEmpty()
                                            ) { // Serverdate Time Update Branch table sync
                                                branchserverdatetime = appdata.data?.serverdatetime ?: ""
                                            }

                                            ApiCallReasonData()
                                        } else {
                                            if (getContext() != null) showToast(getContext()!!, appdata.message ?: "", 0)
                                            syncStatus(2, true)
                                        }
                                    } else {
                                        syncStatus(2, true)
                                    }
                                }, { // Handle the error
                                    syncStatus(2, true)
                                }
                            )
                    )
                } catch (e: Exception) {
                    if (getContext() != null) {
                        showToast(getContext()!!, e.toString(), 0)
                    }
                    syncStatus(2, true)
                }
            } else {
                syncStatus(2, true)
            }
        }
    }

    /* Error callback of the product composite inventory details sync */
    private fun onProductcompositeinventorydetailsDataError(fragment: Syncfragment, e: Throwable) {
        fragment.syncStatus(1, true)
    }


    // Chained steps that request each table's data from the server in turn, store it locally,
    // and move on to the next table.
    private fun ApiCallReasonData() {
        // Pulls reason, then payment configuration. This step and the ones up to units build the
        // client with RequestInterface.create instead of Factory.create.
        if (!isNeedToSync(syncTableList, "reason")) {
            ApiCallPaymentconfigurationData()
        } else {
            if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {
                val mRequestInterface =
                    RequestInterface.create(context!!)
                try {

                    val `object` = JsonObject()
                    `object`.addProperty("table", "reason")
                    addBranchIDPram(`object`)
                    `object`.addProperty(
                        "serverdatetime",
                        Preferences.getPreference(
                            context!!,
                            Consts.SERVERDATETIME
                        )
                    )
                    mCompositeDisposable.add(
                        mRequestInterface.APPTABLEDATA(`object`)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(
                                { response: Response<APPDATA> ->
                                    val appdata = response.body()
                                    if (appdata != null) {
                                        if ((appdata.status ?: "").equals("true", ignoreCase = true)) {
                                            // Reasons are stored through ?., and the first server
                                            // time is kept through isNullOrEmpty, the same rule as
                                            // elsewhere.
                                            mDbHelper?.InsertReasonData(
                                                appdata.data?.reason ?: ArrayList()
                                            )
                                            if (branchserverdatetime.isNullOrEmpty()) {
                                                branchserverdatetime = appdata.data?.serverdatetime ?: ""
                                            }
                                            ApiCallPaymentconfigurationData()
                                        } else {
                                            if (context != null) {
                                                showToast(
                                                    context!!,
                                                    appdata.message ?: "",
                                                    Toast.LENGTH_SHORT
                                                )
                                            }
                                            syncStatus(2, true)
                                        }
                                    } else {
                                        syncStatus(2, true)
                                    }
                                }
                            ) { throwable: Throwable? -> syncStatus(2, true) })
                } catch (e: Exception) {
                    if (context != null) {
                        showToast(
                            context!!,
                            e.toString(),
                            Toast.LENGTH_SHORT
                        )
                    }
                    syncStatus(2, true)
                }
            } else {
                syncStatus(2, true)
            }
        }

    }

    /**
     * Pulls payment_configuration, then subscribers.
     */
    private fun ApiCallPaymentconfigurationData() {
        if (!isNeedToSync(syncTableList, "payment_configuration")) {
            ApiCallSubscribeData()
        } else {
            if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {
                val mRequestInterface =
                    RequestInterface.create(context!!)
                try {
                    val `object` = JsonObject()
                    `object`.addProperty("table", "payment_configuration")
                    addBranchIDPram(`object`)
                    `object`.addProperty(
                        "serverdatetime",
                        Preferences.getPreference(
                            context!!,
                            Consts.SERVERDATETIME
                        )
                    )
                    mCompositeDisposable.add(
                        mRequestInterface.APPTABLEDATA(`object`)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(
                                { response: Response<APPDATA> ->
                                    val appdata = response.body()
                                    if (appdata != null) {
                                        if ((appdata.status ?: "").equals("true", ignoreCase = true)) {
                                            mDbHelper?.InsertPaymentConfigurationData(
                                                appdata.data?.payment_configuration ?: ArrayList()
                                            )
                                            if (branchserverdatetime.isNullOrEmpty()) {
                                                branchserverdatetime = appdata.data?.serverdatetime ?: ""
                                            }

                                            // checkActivePayment runs with this fragment after the
                                            // configuration rows are stored and before
                                            // subscribers, and only when this table was pulled; a
                                            // skip bypasses it.
                                            checkActivePayment(this@Syncfragment)
                                            ApiCallSubscribeData()
                                        } else {
                                            if (context != null) {
                                                showToast(
                                                    context!!,
                                                    appdata.message ?: "",
                                                    Toast.LENGTH_SHORT
                                                )
                                            }
                                            syncStatus(2, true)
                                        }
                                    } else {
                                        syncStatus(2, true)
                                    }
                                }
                            ) { throwable: Throwable? -> syncStatus(2, true) })
                } catch (e: Exception) {
                    if (context != null) {
                        showToast(
                            context!!,
                            e.toString(),
                            Toast.LENGTH_SHORT
                        )
                    }
                    syncStatus(2, true)

                }
            } else {
                syncStatus(2, true)
            }
        }
    }

    /**
     * Pulls subscribers, then suppliers; failures end stage 2.
     */
    private fun ApiCallSubscribeData() {
        if (!isNeedToSync(syncTableList, "subscribers")) {
            ApiCallSupplierData()
        } else {
            if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {
                val mRequestInterface =
                    RequestInterface.create(context!!)
                try {
                    val `object` = JsonObject()
                    `object`.addProperty("table", "subscribers")
                    addBranchIDPram(`object`)
                    `object`.addProperty(
                        "serverdatetime", Preferences.getPreference(
                            context!!,
                            Consts.SERVERDATETIME
                        )
                    )
                    mCompositeDisposable.add(
                        mRequestInterface.APPTABLEDATA(`object`)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(
                                { response: Response<APPDATA> ->
                                    val appdata = response.body()
                                    if (appdata != null) {
                                        if ((appdata.status ?: "").equals("true", ignoreCase = true)) {
                                            // Subscriber rows come from subscribers in the reply.
                                            mDbHelper?.InsertSubscribersData(
                                                appdata.data?.subscribers ?: ArrayList()
                                            )
                                            if (branchserverdatetime.isNullOrEmpty()) {
                                                branchserverdatetime = appdata.data?.serverdatetime ?: ""
                                            }

                                            ApiCallSupplierData()
                                        } else {
                                            if (context != null) {
                                                showToast(
                                                    context!!,
                                                    appdata.message ?: "",
                                                    Toast.LENGTH_SHORT
                                                )
                                            }
                                            syncStatus(2, true)
                                        }
                                    } else {
                                        syncStatus(2, true)
                                    }
                                }
                            ) { throwable: Throwable? -> syncStatus(2, true) })
                } catch (e: Exception) {
                    if (context != null) {
                        showToast(
                            context!!,
                            e.toString(),
                            Toast.LENGTH_SHORT
                        )
                    }
                    syncStatus(2, true)
                }
            } else {
                syncStatus(2, true)
            }
        }
    }

    /**
     * Pulls supplier, then tax.
     */
    private fun ApiCallSupplierData() {
        if (!isNeedToSync(syncTableList, "supplier")) {
            ApiCallTaxData()
        } else {
            if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {
                val mRequestInterface =
                    RequestInterface.create(context!!)
                try {
                    val `object` = JsonObject()
                    `object`.addProperty("table", "supplier")
                    addBranchIDPram(`object`)
                    `object`.addProperty(
                        "serverdatetime", Preferences.getPreference(
                            context!!,
                            Consts.SERVERDATETIME
                        )
                    )
                    mCompositeDisposable.add(
                        mRequestInterface.APPTABLEDATA(`object`)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(
                                { response: Response<APPDATA> ->
                                    val appdata = response.body()
                                    if (appdata != null) {
                                        if ((appdata.status ?: "").equals("true", ignoreCase = true)) {
                                            mDbHelper?.InsertSupplierData(
                                                appdata.data?.supplier ?: ArrayList()
                                            )
                                            if (branchserverdatetime.isNullOrEmpty()) {
                                                branchserverdatetime = appdata.data?.serverdatetime ?: ""
                                            }
                                            ApiCallTaxData()
                                        } else {
                                            if (context != null) {
                                                showToast(
                                                    context!!,
                                                    appdata.message ?: "",
                                                    Toast.LENGTH_SHORT
                                                )
                                            }
                                            syncStatus(2, true)
                                        }
                                    } else {
                                        syncStatus(2, true)
                                    }
                                }
                            ) { throwable: Throwable? -> syncStatus(2, true) })
                } catch (e: Exception) {
                    if (context != null) {
                        showToast(
                            context!!,
                            e.toString(),
                            Toast.LENGTH_SHORT
                        )
                    }
                    syncStatus(2, true)
                }
            } else {
                syncStatus(2, true)
            }
        }
    }

    /**
     * Pulls tax, then units.
     */
    private fun ApiCallTaxData() {
        if (!isNeedToSync(syncTableList, "tax")) {
            ApiCallUnitData()
        } else {
            if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {
                val mRequestInterface =
                    RequestInterface.create(context!!)
                try {
                    val `object` = JsonObject()
                    `object`.addProperty("table", "tax")
                    addBranchIDPram(`object`)
                    `object`.addProperty(
                        "serverdatetime", Preferences.getPreference(
                            context!!,
                            Consts.SERVERDATETIME
                        )
                    )
                    mCompositeDisposable.add(
                        mRequestInterface.APPTABLEDATA(`object`)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(
                                { response: Response<APPDATA> ->
                                    val appdata = response.body()
                                    if (appdata != null) {
                                        if ((appdata.status ?: "").equals("true", ignoreCase = true)) {
                                            // Tax rows go through InsertTaxData; a missing field
                                            // becomes an empty list.
                                            mDbHelper?.InsertTaxData(
                                                appdata.data?.tax ?: ArrayList()
                                            )
                                            if (branchserverdatetime.isNullOrEmpty()) {
                                                branchserverdatetime = appdata.data?.serverdatetime ?: ""
                                            }
                                            ApiCallUnitData()
                                        } else {
                                            if (context != null) {
                                                showToast(
                                                    context!!,
                                                    appdata.message ?: "",
                                                    Toast.LENGTH_SHORT
                                                )
                                            }
                                            syncStatus(2, true)
                                        }
                                    } else {
                                        syncStatus(2, true)
                                    }
                                }
                            ) { throwable: Throwable? -> syncStatus(2, true) })
                } catch (e: Exception) {
                    if (context != null) {
                        showToast(
                            context!!,
                            e.toString(),
                            Toast.LENGTH_SHORT
                        )
                    }
                    syncStatus(2, true)
                }
            } else {
                syncStatus(2, true)
            }
        }
    }

    /**
     * Pulls units, then the surcharge pages.
     */
    private fun ApiCallUnitData() {
        if (!isNeedToSync(syncTableList, "units")) {
            apiCallSurchargeMainData()
        } else {
            if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {
                val mRequestInterface =
                    RequestInterface.create(context!!)
                try {
                    val `object` = JsonObject()
                    `object`.addProperty("table", "units")
                    `object`.addProperty(
                        "serverdatetime", Preferences.getPreference(
                            context!!,
                            Consts.SERVERDATETIME
                        )
                    )
                    addBranchIDPram(`object`)
                    mCompositeDisposable.add(
                        mRequestInterface.APPTABLEDATA(`object`)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe({ response: Response<APPDATA> ->
                                val appdata = response.body()
                                if (appdata != null) {
                                    if ((appdata.status ?: "").equals("true", ignoreCase = true)) {
                                        // On success the units are stored and the chain moves to
                                        // apiCallSurchargeMainData with its default page 1.
                                        mDbHelper?.InsertUnitsData(
                                            appdata.data?.units ?: ArrayList()
                                        )
                                        if (branchserverdatetime.isNullOrEmpty()) {
                                            branchserverdatetime = appdata.data?.serverdatetime ?: ""
                                        }
                                        apiCallSurchargeMainData()
                                    } else {
                                        if (context != null) {
                                            showToast(
                                                context!!,
                                                appdata.message ?: "",
                                                Toast.LENGTH_SHORT
                                            )
                                        }
                                        syncStatus(2, true)
                                    }
                                } else {
                                    syncStatus(2, true)
                                }
                            }) { throwable: Throwable? -> syncStatus(2, true) })
                } catch (e: Exception) {
                    if (context != null) {
                        showToast(
                            context!!,
                            e.toString(),
                            Toast.LENGTH_SHORT
                        )
                    }

                    syncStatus(2, true)
                }
            } else {
                syncStatus(2, true)
            }
        }
    }


    // Sync steps for unit data, surcharge data and promotion data, with their
    // response and error handlers.
    // Response handlers for the unit data request made in ApiCallUnitData.
    private fun apiCallUnitDataSuccess(response: Response<*>) {
        val mSyncTableData = response.body() as APPDATA?
        if (mSyncTableData != null) {
            if ((mSyncTableData.status ?: "").equals("true", true)) {

                mDbHelper?.InsertUnitsData(mSyncTableData.data?.units
                        ?: ArrayList())

                branchserverdatetime.let {
                    if (it.isNullOrEmpty()) {
                        branchserverdatetime = mSyncTableData.data?.serverdatetime ?: ""
                    }
                }
                apiCallSurchargeMainData()
            } else {
                baseActivity?.let { showToast(it, mSyncTableData.message ?: "", Toast.LENGTH_SHORT) }
                syncStatus(2, true)
            }
        } else {
            syncStatus(2, true)
        }
    }

    private fun apiCallUnitDataFailure(throwable: Throwable?) {
        syncStatus(2, true)
    }

    /**
     * Pulls surcharge data page by page, starting at page 1, when either surcharge or
     * surcharge_setting is listed; otherwise it goes straight to the promotion tables. Unlike the
     * table steps, the time, branch and page go as separate call arguments, and the offline check
     * has no anchor view.
     */
    private fun apiCallSurchargeMainData(pageNo: Int = 1) {
        if (isNeedToSync(syncTableList, "surcharge") ||
                isNeedToSync(syncTableList, "surcharge_setting")) {
            if (CommonUtils.isNetworkAvailablewithPopup(baseActivity)) {
                val ri = RequestInterface.Factory.create(baseActivity)
                try {
                    mCompositeDisposable.add(ri.API_SURCHARGE_MAIN(
                            Preferences.getPreference(baseActivity, Consts.SERVERDATETIME),
                            getSelectedBranchID(this), pageNo)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe({ response: Response<*> ->
                                val surchargeData = response.body() as SurchargeMainResponse?
                                if (surchargeData != null) {

                                    // Items are written only when the page has any. A setting
                                    // object, when present, is written as a one-row list.
                                    if (surchargeData.items.size > 0)
                                        SurchargeSyncTB().SurchargeTBUpdateORInsertTB(
                                                surchargeData.items)

                                    surchargeData.surchargeSetting?.let {
                                        SurchargeSyncTB().surchargeSettingUpdateORInsertTB(arrayListOf(it))
                                    }
                                    // Paging: with currentPage 1 and pageCount 3, the next call
                                    // asks for page 2, and so on until currentPage equals
                                    // pageCount. A pageCount of 0, or missing meta, counts as the
                                    // last page and moves on to promotions. If pageCount is set
                                    // but currentPage is null, the elvis also moves on to
                                    // promotions.
                                    if (surchargeData.meta?.currentPage ?: 0 != surchargeData.meta?.pageCount ?: 0
                                            && (surchargeData.meta?.pageCount ?: 0) != 0) {

                                        surchargeData.meta?.currentPage?.let { apiCallSurchargeMainData(it + 1) }
                                                ?: apiCallPromotion(mDbHelper?.TABLE_PROMOTION)
                                    } else if ((surchargeData.meta?.currentPage ?: 0) != (surchargeData.meta?.pageCount ?: 0) && (surchargeData.meta?.pageCount
                                                    ?: 0) != 0) {
                                        syncStatus(2, true)
                                    } else {
                                        apiCallPromotion(mDbHelper?.TABLE_PROMOTION)

                                    }
                                } else {
                                    // A null body ends stage 2 with an error; pages already
                                    // written stay in the tables.
                                    syncStatus(2, true)
                                }

                            }, { throwable: Throwable? ->
                                syncStatus(2, true)
                            }))
                } catch (e: Exception) {
                    baseActivity?.let { showToast(it, e.toString(), Toast.LENGTH_SHORT) }
                    syncStatus(2, true)
                }
            } else {
                syncStatus(2, true)
            }
        } else {

            apiCallPromotion(mDbHelper?.TABLE_PROMOTION)
        }
    }

    /**
     * Requests one promotion table by name and hands the reply's data block, or null when the
     * table is not listed, to AllPromotionApiCall, which stores it and picks the next name. A null
     * name is checked as an empty string.
     */
    private fun apiCallPromotion(tbName: String?) {
        if (!isNeedToSync(syncTableList, tbName ?: "")) {
            // Even on a skip, AllPromotionApiCall still reaches the table's insert call, with an
            // empty list since the data is null.
            AllPromotionApiCall(tbName, null)
        } else {
            // baseActivity is read with !! for both the network check and the client.
            if (CommonUtils.isNetworkAvailablewithPopup(baseActivity!!, llsync)) {
                val ri = RequestInterface.Factory.create(baseActivity!!)
                try {
                    val jsonObject = JsonObject()
                    jsonObject.addProperty("table", tbName)
                    jsonObject.addProperty("serverdatetime", Preferences.getPreference(baseActivity!!,
                            Consts.SERVERDATETIME))


                    addBranchIDPram(jsonObject)

                    mCompositeDisposable.add(ri.APPTABLEDATA(jsonObject)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe({ response: Response<*> ->

                                val mSyncTableData = response.body() as APPDATA?
                                if (mSyncTableData != null) {
                                    if ((mSyncTableData.status ?: "").equals("true", true)) {

                                        if (branchserverdatetime.isNullOrEmpty())
                                            branchserverdatetime = mSyncTableData.data?.serverdatetime ?: ""

                                        // Rows are not stored here; AllPromotionApiCall reads the
                                        // list for this table from the data block.
                                        AllPromotionApiCall(tbName, mSyncTableData.data)
                                    } else {
                                        baseActivity?.let { showToast(it, mSyncTableData.message ?: "", Toast.LENGTH_SHORT) }
                                        syncStatus(2, true)
                                    }
                                } else {
                                    syncStatus(2, true)
                                }
                            }, { throwable: Throwable? ->
                                syncStatus(2, true)
                            }))
                } catch (e: Exception) {
                    baseActivity?.let { showToast(it, e.toString(), Toast.LENGTH_SHORT) }
                    syncStatus(2, true)
                }
            } else {
                syncStatus(2, true)
            }
        }

    }


    /**
     * Dialog that syncs tables one after another: the promotion tables, then orders, then order
     * surcharges, then delivery order details. Each step starts the next only on success.
     */
    // Stores the rows of the promotion table just fetched, then requests the next promotion table in turn.
    private fun AllPromotionApiCall(tbName: String?, mSyncTableData: SyncTableData?) {

        // Dispatch on the table name, compared with the helper's TABLE_ constants: twelve
        // promotion tables, each stored and then followed by the next, from promotion through
        // usage. A name that matches none of them, such as null when mDbHelper is null, calls
        // nothing further, and the run stops without a status update.
        if(tbName != null && tbName == mDbHelper?.TABLE_PROMOTION){
            mDbHelper?.InsertPromotion(mSyncTableData?.promotion ?: ArrayList())
            apiCallPromotion(mDbHelper?.TABLE_PROMOTION_BRANCH)
        }else if (tbName != null && tbName == mDbHelper?.TABLE_PROMOTION_BRANCH){
            // Each branch reads only its own list from the shared data block and ignores the rest.
            mDbHelper?.InsertPromotionBranch(mSyncTableData?.promotion_branch ?: ArrayList())
            apiCallPromotion(mDbHelper?.TABLE_PROMOTION_CHANNEL)
        }else if (tbName != null && tbName == mDbHelper?.TABLE_PROMOTION_CHANNEL){
            mDbHelper?.InsertPromotionChannel(mSyncTableData?.promotion_channel ?: ArrayList())
            apiCallPromotion(mDbHelper?.TABLE_PROMOTION_CUSTOMER_ELIGIBILITY)
        }else if (tbName != null && tbName == mDbHelper?.TABLE_PROMOTION_CUSTOMER_ELIGIBILITY){
            mDbHelper?.InsertPromotionCustomerEligibility(mSyncTableData?.promotion_customer_eligibility ?: ArrayList())
            apiCallPromotion(mDbHelper?.TABLE_PROMOTION_DISCOUNT)
        }else if (tbName != null && tbName == mDbHelper?.TABLE_PROMOTION_DISCOUNT){
            mDbHelper?.InsertPromotionDiscount(mSyncTableData?.promotion_discount ?: ArrayList())
            apiCallPromotion(mDbHelper?.TABLE_PROMOTION_DISCOUNT_APPLY_TO_PRODUCT)
        }else if (tbName != null && tbName == mDbHelper?.TABLE_PROMOTION_DISCOUNT_APPLY_TO_PRODUCT){
            mDbHelper?.InsertPromotionDiscountAppytoProduct(mSyncTableData?.promotion_discount_appyto_product ?: ArrayList())
            apiCallPromotion(mDbHelper?.TABLE_PROMOTION_DISCOUNT_BUY_PRODUCT)
        }else if (tbName != null && tbName == mDbHelper?.TABLE_PROMOTION_DISCOUNT_BUY_PRODUCT){
            mDbHelper?.InsertPromotionDiscountBuyProduct(mSyncTableData?.promotion_discount_buy_product ?: ArrayList())
            apiCallPromotion(mDbHelper?.TABLE_PROMOTION_DISCOUNT_GET_PRODUCT)
        }else if (tbName != null && tbName == mDbHelper?.TABLE_PROMOTION_DISCOUNT_GET_PRODUCT){
            mDbHelper?.InsertPromotionDiscountGetProduct(mSyncTableData?.promotion_discount_get_product ?: ArrayList())
            apiCallPromotion(mDbHelper?.TABLE_PROMOTION_DISCOUNT_REQUIRE_PRODUCT)
        }else if (tbName != null && tbName == mDbHelper?.TABLE_PROMOTION_DISCOUNT_REQUIRE_PRODUCT){
            mDbHelper?.InsertPromotionDiscountRequireProduct(mSyncTableData?.promotion_discount_require_product ?: ArrayList())
            apiCallPromotion(mDbHelper?.TABLE_PROMOTION_DISCOUNT_REQUIRE_PRODUCT_DETAILS)
        }else if (tbName != null && tbName == mDbHelper?.TABLE_PROMOTION_DISCOUNT_REQUIRE_PRODUCT_DETAILS){
            mDbHelper?.InsertPromotionDiscountRequireProductDetails(mSyncTableData?.promotion_discount_require_product_details ?: ArrayList())
            apiCallPromotion(mDbHelper?.TABLE_PROMOTION_DURATION)
        }else if (tbName != null && tbName == mDbHelper?.TABLE_PROMOTION_DURATION){
            mDbHelper?.InsertPromotionDuration(mSyncTableData?.promotion_duration ?: ArrayList())
            apiCallPromotion(mDbHelper?.TABLE_PROMOTION_USAGE)
        }else if (tbName != null && tbName == mDbHelper?.TABLE_PROMOTION_USAGE){
            mDbHelper?.InsertPromotionUsage(mSyncTableData?.promotion_usage ?: ArrayList())
            // After the last promotion table, the display moves to stage 3 and the upload of local
            // orders begins.
            syncStatus(3, false)
            OrdersSyncApiCall()

        }
    }
    private fun OrdersSyncApiCall() {
        var isTableAdded=false
        // Uploads local invoices in batches. Each success stores the server ids and calls this
        // method again, until GetInvoiceAllDetail returns no rows; then order surcharges follow.
        // The loop ends only when the id update leaves no rows pending; if it leaves the same
        // rows, they are posted again.
        val mOrder = invoiceSyncManager.GetInvoiceAllDetail()
        if (mOrder.size==0) {
            OrderSurchargeSyncApiCall()
        } else {

            if (CommonUtils.isNetworkAvailablewithPopup(context!!,llsync)) {
                val mRequestInterface = RequestInterface.Factory.create(context!!)
                try {
                    val mJsonObject = JsonObject()
                    // The invoices go as one JSON string under orders, not as a nested JSON array.
                    mJsonObject.addProperty("orders",mOrder.toJsonString())
                    addBranchIDPram(mJsonObject)
                    mCompositeDisposable.add(mRequestInterface.API_ORDER(mJsonObject)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe({ response: Response<ORDERTABLEDATA> ->
                                val mOrderTableData = response.body()
                                if (mOrderTableData != null) {
                                    // status is turned into text before the comparison, so
                                    // whatever type it has, its text must read true, ignoring
                                    // case.
                                    if (mOrderTableData.status.toString().equals("true", ignoreCase = true)) {
                                        // Server ids are written back to the local invoices
                                        // through Update_Mst_Invoice_ServerID.
                                        invoiceSyncManager.Update_Mst_Invoice_ServerID((mOrderTableData.data?: ArrayList()) as ArrayList<HashMap<String, Any?>>)

                                        if (!isTableAdded){
                                            // With no name, addOrderTables appends the eleven
                                            // order-related tables, so the download steps later in
                                            // the chain pull back what was just uploaded. The flag
                                            // is local to this call, and each batch runs in a new
                                            // call.
                                            addOrderTables()
                                            isTableAdded=true
                                        }
                                        OrdersSyncApiCall()
                                    }else{
                                        // A false status shows the server message and ends stage
                                        // 3. Batches already posted keep their stored server ids.
                                        context?.showToast(mOrderTableData.message, 0)
                                        syncStatus(3, true)
                                    }
                                } else {
                                    syncStatus(3, true)
                                }
                            }
                            ) { error -> syncStatus(3, true)}
                    )
                }catch (e:Exception){
                    context?.showToast(e.toString(), 0)
                    syncStatus(3, true)
                }
            } else {
                syncStatus(3, true)
            }
        }
    }

    /**
     * Uploads local order surcharges in batches, like the order upload. It stores the returned
     * ids, lists order_surcharge and order_surcharge_details for download, and repeats until
     * getSurchargeDetailArr is empty; then delivery details follow.
     */
    private fun OrderSurchargeSyncApiCall() {
        var isTableAdded=false
        val mJsonArray = invoiceSyncManager.getSurchargeDetailArr()
        if (mJsonArray.size==0){
            deliveryOrderDetailsSyncApiCall()
        } else {
            if (CommonUtils.isNetworkAvailablewithPopup(context,llsync)) {
                val mRequestInterface = RequestInterface.Factory.create(context)
                try {
                    val mJsonObject = JsonObject()
                    mJsonObject.addProperty("order_surcharge",mJsonArray.toJsonString())
                    addBranchIDPram(mJsonObject)

                    mCompositeDisposable.add(mRequestInterface.API_BULK_ORDER_SURCHARGE(mJsonObject)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe({ response: Response<BULKSURCHARGEORDERTABLEDATA> ->
                                val mBULKSURCHARGEORDERTABLEDATA = response.body()
                                if (mBULKSURCHARGEORDERTABLEDATA != null) {
                                    // Here status is a Boolean and must be exactly true; the
                                    // returned rows sit under the order_surcharge key of data.
                                    if (mBULKSURCHARGEORDERTABLEDATA.status == true) {
                                        //Store the server IDs of the synced surcharges
                                        invoiceSyncManager.Update_mst_invoice_surcharge_ServerID(mBULKSURCHARGEORDERTABLEDATA.data["order_surcharge"].checkArrayList() as ArrayList<HashMap<String, Any?>>)
                                        if (!isTableAdded){
                                            addOrderTables("order_surcharge")
                                            addOrderTables("order_surcharge_details")
                                            isTableAdded=true
                                        }
                                        OrderSurchargeSyncApiCall()
                                    } else {
                                        context?.showToast(mBULKSURCHARGEORDERTABLEDATA.message?:"", 0)
                                        syncStatus(3, true)
                                    }
                                } else {
                                    syncStatus(3, true)
                                }
                            }
                            ) { syncStatus(3, true)}
                    )
                }catch (e:Exception){
                    context?.showToast(e.toString(), 0)
                    syncStatus(3, true)
                }
            } else {
                syncStatus(3, true)
            }
        }
    }

    private fun Order_cancel_SyncApiCall() {
        // Uploads cancelled orders once, with no repeat: a success stores the server ids, lists
        // order_cancel for download and goes to the customer upload.
        val mInvoiceWrapperArr: ArrayList<HashMap<String, Any?>> = invoiceSyncManager.getorder_cancelArr()
        if (mInvoiceWrapperArr.size == 0) {
            customer_SyncApiCall()
        } else {
            if (CommonUtils.isNetworkAvailablewithPopup(
                    context!!, llsync
                )
            ) {

                val ri = RequestInterface.Factory.create(context!!)
                try {
                    val jsonObject = JsonObject()
                    jsonObject.addProperty(
                        "order_cancel",
                        mInvoiceWrapperArr.toJsonString()
                    )
                    jsonObject.addBranchIDPram()

                    mCompositeDisposable.add(ri.API_ORDER_CANCEL(jsonObject)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ response ->
                            val res = response.body()
                            if (res != null) {
                                if ((res.status ?: "").equals("true", true)) {
                                    // The reply's order_cancel list, or an empty one, is cast to
                                    // the map shape Update_order_cancel_ServerID takes.
                                    invoiceSyncManager.Update_order_cancel_ServerID((res.data.order_cancel ?: ArrayList()) as ArrayList<HashMap<String, Any?>>)

                                    addOrderTables("order_cancel")
                                    customer_SyncApiCall()
                                } else {
                                    context?.showToast(res.message)
                                    syncStatus(3, true)
                                }
                            } else {
                                syncStatus(3, true)
                            }
                        },
                            { error: Throwable ->
                                syncStatus(3, true)
                            })
                    )

                } catch (e: Exception) {
                    context?.showToast(e.toString())
                    syncStatus(3, true)
                }
            } else {
                syncStatus(3, true)
            }
        }
    }

    private fun customer_SyncApiCall() {
        // Uploads local customers once, then goes to customer tags.
        val mInvoiceWrapperArr: ArrayList<HashMap<String, Any?>> = invoiceSyncManager.getcustomerArr()
        if (mInvoiceWrapperArr.size == 0) {
            customer_tags_SyncApiCall()
        } else {
            if (CommonUtils.isNetworkAvailablewithPopup(
                    context!!, llsync
                )
            ) {
                val ri = RequestInterface.Factory.create(context!!)
                try {
                    val jsonObject = JsonObject()
                    // Key names are changed by plain text replacement on the serialised JSON,
                    // webID to webid and localID to localid; the replacement runs over the whole
                    // text, values included.
                    jsonObject.addProperty(
                        "customers",
                        mInvoiceWrapperArr.toJsonString()
                            .replace("webID", "webid")
                            .replace("localID", "localid")
                    )
                    jsonObject.addBranchIDPram()

                    mCompositeDisposable.add(ri.API_CREATE_CUSTOMER(jsonObject)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ response ->
                            val res = response.body()
                            if (res != null) {
                                if ((res.status ?: "").equals("true", true)) {
                                    // Returned customers are written back through Update_customer,
                                    // and customer is listed so the later download pulls the
                                    // customer table.
                                    invoiceSyncManager.Update_customer((res.data.customer ?: ArrayList()) as ArrayList<HashMap<String, Any?>>)
                                    addOrderTables("customer")
                                    customer_tags_SyncApiCall()
                                } else {
                                    context?.showToast(res.message)
                                    syncStatus(3, true)
                                }
                            } else {
                                syncStatus(3, true)
                            }
                        },
                            { error: Throwable ->
                                syncStatus(3, true)
                            })
                    )

                } catch (e: Exception) {
                    context?.showToast(e.toString())
                    syncStatus(3, true)
                }
            } else {
                syncStatus(3, true)
            }
        }
    }

    private fun customer_tags_SyncApiCall() {
        // Uploads customer tags under save_tag, stores the returned tags, lists customer_tag for
        // download, then goes to loyalty history.
        val mInvoiceWrapperArr: ArrayList<HashMap<String, Any?>> = invoiceSyncManager.getcustomertagArr()
        if (mInvoiceWrapperArr.size == 0) {
            Loyalty_History_SyncApiCall()
        } else {
            if (CommonUtils.isNetworkAvailablewithPopup(
                    context!!, llsync
                )
            ) {
                val ri = RequestInterface.Factory.create(context!!)
                try {
                    val jsonObject = JsonObject()
                    jsonObject.addProperty(
                        "save_tag",
                        mInvoiceWrapperArr.toJsonString()
                    )
                    jsonObject.addBranchIDPram()

                    mCompositeDisposable.add(ri.API_SAVE_TAG(jsonObject)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ response ->
                            val res = response.body()
                            if (res != null) {
                                if ((res.status ?: "").equals("true", true)) {
                                    invoiceSyncManager.Update_customer_tag((res.data.tag ?: ArrayList()) as ArrayList<HashMap<String, Any?>>)
                                    addOrderTables("customer_tag")
                                    Loyalty_History_SyncApiCall()
                                } else {
                                    context?.showToast(res.message)
                                    syncStatus(3, true)
                                }
                            } else {
                                syncStatus(3, true)
                            }
                        },
                            { error: Throwable ->
                                syncStatus(3, true)
                            })
                    )

                } catch (e: Exception) {
                    context?.showToast(e.toString())
                    syncStatus(3, true)
                }
            } else {
                syncStatus(3, true)
            }
        }
    }

    private fun Loyalty_History_SyncApiCall() {
        // Uploads loyalty history rows, then starts the customer download.
        val mInvoiceWrapperArr: ArrayList<HashMap<String, Any?>> = invoiceSyncManager.getloyalty_historyArr()
        if (mInvoiceWrapperArr.size == 0) {
            ApiCallCustomerData();
        } else {
            if (CommonUtils.isNetworkAvailablewithPopup(
                    context!!, llsync
                )
            ) {
                val ri = RequestInterface.Factory.create(context!!)
                try {
                    val jsonObject = JsonObject()
                    jsonObject.addProperty(
                        "loyalty_history",
                        mInvoiceWrapperArr.toJsonString()
                    )
                    jsonObject.addBranchIDPram()

                    mCompositeDisposable.add(ri.API_CREATBULKCUSTOMERSLOYALTY(jsonObject)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ response ->
                            val res = response.body()
                            if (res != null) {
                                if ((res.status ?: "").equals("true", true)) {
                                    // In this reply, data is the id list itself rather than a
                                    // field inside it.
                                    invoiceSyncManager.Update_Loyalty_History_ServerID((res.data ?: ArrayList()) as ArrayList<HashMap<String, Any?>>)
                                    addOrderTables("loyalty_history")

                                    ApiCallCustomerData()
                                } else {
                                    context?.showToast(res.message)
                                    syncStatus(3, true)
                                }
                            } else {
                                syncStatus(3, true)
                            }
                        },
                            { error: Throwable ->
                                syncStatus(3, true)
                            })
                    )

                } catch (e: Exception) {
                    context?.showToast(e.toString())
                    syncStatus(3, true)
                }
            } else {
                syncStatus(3, true)
            }
        }
    }

    private fun ApiCallCustomerData() {
        // Pulls customer, then customer tags. The rows are written through
        // InsertOrUpdateCustomerTableData instead of mDbHelper.
        if (!isNeedToSync(syncTableList, "customer")) {
            ApiCallCustomerTagData()
        } else {
            if (CommonUtils.isNetworkAvailablewithPopup(
                    context!!, llsync
                )
            ) {
                val ri = RequestInterface.Factory.create(context!!)
                try {
                    val jsonObject = JsonObject()
                    jsonObject.addProperty("table", "customer")
                    jsonObject.addBranchIDPram()
                    jsonObject.addProperty(
                        "serverdatetime",
                        Preferences.getPreference(context!!, Consts.SERVERDATETIME)
                    )

                    mCompositeDisposable.add(ri.APPTABLEDATA(jsonObject)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ response ->
                            val res = response.body()
                            if (res != null) {
                                if ((res.status ?: "").equals("true", true)) {
                                    val obj = InsertOrUpdateCustomerTableData()
                                    val customerList: ArrayList<Customer> = res.data?.customer ?: ArrayList()
                                    obj.InsertCustomerData(customerList)

                                    // Keep the server time of the first download only
                                    if (branchserverdatetime.isNullOrEmpty()) {
                                        branchserverdatetime = res.data?.serverdatetime ?: ""
                                    }
                                    ApiCallCustomerTagData()
                                } else {
                                    context?.showToast(res.message ?: "")
                                    syncStatus(3, true)
                                }
                            }else {
                                syncStatus(3, true)
                            }
                        }, { error: Throwable ->
                            syncStatus(3, true)
                        })
                    )
                } catch (e: Exception) {
                    context?.showToast(e.toString())
                    syncStatus(3, true)
                }
            } else {
                syncStatus(3, true)
            }
        }
    }

    private fun ApiCallCustomerTagData() {
        // Pulls customer_tag, then customer_tag_master. The success test reads status through ?.,
        // so a null body fails it and takes the message branch, where the toast is skipped because
        // the body is null.
        if (isNeedToSync(syncTableList,"customer_tag")) {
            if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {

                val ri = RequestInterface.Factory.create(context!!)
                try {
                    val jsonObj = JsonObject()
                    jsonObj.addProperty("table", "customer_tag")
                    addBranchIDPram(jsonObj)
                    jsonObj.addProperty("serverdatetime", Preferences.getPreference(context!!, Consts.SERVERDATETIME))

                    mCompositeDisposable.add(ri.APPTABLEDATA(jsonObj)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ result ->
                            result.let {
                                if (it.body()?.status?.equals("true", true) ?: false) {
                                    // Tag rows come from customer_tag in the reply.
                                    mDbHelper?.InsertCustomerTagData(it.body()?.data?.customer_tag ?: ArrayList())
                                    if (branchserverdatetime.isNullOrEmpty()) {
                                        branchserverdatetime = it.body()?.data?.serverdatetime ?: ""
                                    }
                                    ApiCallCustomerTagMasterData()
                                } else {
                                    if (context != null && it.body() != null) showToast(
                                        context!!, (if (it.body()?.message
                                                .isNullOrEmpty()
                                        ) "" else it.body()?.message).toString(), 0
                                    )
                                    syncStatus(3, true)
                                }
                            }
                        }, { throwable ->
                            syncStatus(3, true)
                        }
                        )
                    )
                } catch (e: Exception) {
                    if (context != null) showToast(context!!, e.toString(), 0)
                    syncStatus(3, true)
                }

            } else {
                syncStatus(3, true)
            }


        } else {
            ApiCallCustomerTagMasterData()
        }
    }

    private fun deliveryOrderDetailsSyncApiCall() {
        var isTableAdded = false
        // Uploads delivery order details in repeated batches until getDeliveryOrderDetailArr is
        // empty, listing order_delivery_details for download, then goes to the cancelled-order
        // upload. In the run, it comes between the surcharge and cancel uploads.
        val mInvoiceWrapperArr: ArrayList<HashMap<String, Any?>> = invoiceSyncManager.getDeliveryOrderDetailArr()
        if (mInvoiceWrapperArr.size == 0) {
            Order_cancel_SyncApiCall()
        } else {
            if (CommonUtils.isNetworkAvailablewithPopup(
                    context, llsync
                )
            ) {
                val ri = RequestInterface.Factory.create(context)
                try {
                    val jsonObject = JsonObject()
                    jsonObject.addProperty(
                        "order_delivery",
                        mInvoiceWrapperArr.toJsonString()
                    )
                    jsonObject.addBranchIDPram()

                    mCompositeDisposable.add(
                        ri.API_BULK_DELIVERY_ORDER(jsonObject)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe({ response ->
                                val res = response.body()
                                if (res != null) {
                                    // status is a Boolean here; the returned rows sit under
                                    // order_delivery in data.
                                    if ((res.status == true)) {
                                        invoiceSyncManager.Update_mst_invoice_delivery_detail_ServerID(
                                            res.data["order_delivery"].checkArrayList() as ArrayList<HashMap<String, Any?>>
                                        )

                                        if (!isTableAdded) {
                                            addOrderTables("order_delivery_details")
                                            isTableAdded = true
                                        }
                                        deliveryOrderDetailsSyncApiCall()
                                    } else {
                                        context?.showToast(res.message ?: "")
                                        syncStatus(3, true)
                                    }
                                } else {
                                    syncStatus(3, true)
                                }
                            },
                                { error: Throwable ->
                                    syncStatus(3, true)
                                })
                    )

                } catch (e: Exception) {
                    context?.showToast(e.toString())
                    syncStatus(3, true)
                }
            } else {
                syncStatus(3, true)
            }
        }
    }

    // Sync steps for customer tags, customer tag masters, orders, order items and order item subs;
    // each step hands off to the next, ending with the composite step.
    private fun ApiCallCustomerTagMasterData() {
        // Pulls customer_tag_master, then the order download.
        if (isNeedToSync(syncTableList,"customer_tag_master")) {
            if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {

                val ri = RequestInterface.Factory.create(context!!)
                try {
                    val jsonObj = JsonObject()
                    jsonObj.addProperty("table", "customer_tag_master")
                    addBranchIDPram(jsonObj)
                    jsonObj.addProperty("serverdatetime", Preferences.getPreference(context!!, Consts.SERVERDATETIME))

                    mCompositeDisposable.add(ri.APPTABLEDATA(jsonObj)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ result ->
                            result.let {
                                if (it.body()?.status?.equals("true", true) ?: false) {
                                    // Master rows come from customer_tag_master in the reply.
                                    mDbHelper?.InsertCustomerTagMasterData(it.body()?.data?.customer_tag_master ?: ArrayList())
                                    if (branchserverdatetime.isNullOrEmpty()) {
                                        branchserverdatetime = it.body()?.data?.serverdatetime ?: ""
                                    }
                                    ApiCallOrderData()
                                } else {
                                    if (context != null && it.body() != null) showToast(
                                        context!!, (if (it.body()?.message
                                                .isNullOrEmpty()
                                        ) "" else it.body()?.message).toString(), 0
                                    )
                                    syncStatus(3, true)
                                }
                            }
                        }, { throwable ->
                            syncStatus(3, true)
                        }
                        )
                    )
                } catch (e: Exception) {
                    if (context != null) showToast(context!!, e.toString(), 0)
                    syncStatus(3, true)
                }

            } else {
                syncStatus(3, true)
            }


        } else {
            ApiCallOrderData()
        }
    }

    private fun ApiCallOrderData(isWhole: Boolean = true) {
        // Pulls orders, then order items. isWhole true sends the saved SERVERDATETIME; false sends
        // the earliest local created_at, or a fixed fallback when mst_invoice is empty.
        if (isNeedToSync(syncTableList,"orders")) {
            if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {

                val ri = RequestInterface.Factory.create(context!!)
                try {
                    val jsonObj = JsonObject()
                    jsonObj.addProperty("table", "orders")
                    addBranchIDPram(jsonObj)

                    if (!isWhole) {
                        // Sorting by created_at ascending with LIMIT 1 returns the oldest local
                        // invoice. For example, if that row was created at time T, the request
                        // asks for orders from T onward.
                        query = "SELECT created_at from mst_invoice ORDER by created_at asc LIMIT 1"
                        val selectQuery = SqliteManager.getSelectResult(query)

                        serverTime = if (selectQuery.size > 0) {
                            checkString(checkHashMap(selectQuery[0])["created_at"])
                        } else {
                            "2020-12-01 00:00:00"
                        }

                        jsonObj.addProperty("serverdatetime", serverTime)
                    } else {
                        jsonObj.addProperty("serverdatetime", Preferences.getPreference(context!!, Consts.SERVERDATETIME))
                    }

                    mCompositeDisposable.add(ri.APPTABLEDATA(jsonObj)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ result ->
                            result.let {
                                // A true status stores the orders and moves on to order items; a
                                // null body or any other status ends stage 3.
                                if (it.body()?.status?.equals("true", true) ?: false) {
                                    mDbHelper?.InsertOrdersData(it.body()?.data?.orders ?: ArrayList())
                                    if (branchserverdatetime.isNullOrEmpty()) {
                                        branchserverdatetime = it.body()?.data?.serverdatetime ?: ""
                                    }
                                    ApiCallOrderItemData()
                                } else {
                                    if (context != null && it.body() != null) showToast(
                                        context!!, (if (it.body()?.message
                                                .isNullOrEmpty()
                                        ) "" else it.body()?.message).toString(), 0
                                    )
                                    syncStatus(3, true)
                                }
                            }
                        }, { throwable ->
                            syncStatus(3, true)
                        }
                        )
                    )
                } catch (e: Exception) {
                    if (context != null) showToast(context!!, e.toString(), 0)
                    syncStatus(3, true)
                }

            } else {
                syncStatus(3, true)
            }


        } else {
            ApiCallOrderItemData()
        }
    }

    private fun ApiCallOrderItemData(isWhole: Boolean = true) {
        // Pulls orders_items, then order item subs; isWhole works as in the order step, using
        // mst_invoice_detail for the start time.
        if (isNeedToSync(syncTableList,"orders_items")) {

            if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {

                val ri = RequestInterface.Factory.create(context!!)
                try {
                    val jsonObj = JsonObject()
                    jsonObj.addProperty("table", "orders_items")
                    addBranchIDPram(jsonObj)

                    if (!isWhole) {
                        query = "SELECT created_at from mst_invoice_detail  ORDER by created_at asc LIMIT 1"
                        val selectQuery = SqliteManager.getSelectResult(query)

                        serverTime = if (selectQuery.size > 0) {
                            checkString(checkHashMap(selectQuery[0])["created_at"])
                        } else {
                            "2020-12-01 00:00:00"
                        }

                        jsonObj.addProperty("serverdatetime", serverTime)
                    } else {
                        jsonObj.addProperty("serverdatetime", Preferences.getPreference(context!!, Consts.SERVERDATETIME))
                    }

                    mCompositeDisposable.add(ri.APPTABLEDATA(jsonObj)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ result ->
                            result.let {
                                if (it.body()?.status?.equals("true", true) ?: false) {
                                    // Item rows come from orders_items in the reply.
                                    mDbHelper?.InsertOrdersItemData(it.body()?.data?.orders_items ?: ArrayList())
                                    if (branchserverdatetime.isNullOrEmpty()) {
                                        branchserverdatetime = it.body()?.data?.serverdatetime ?: ""
                                    }
                                    ApiCallOrderItemsubData()
                                } else {
                                    if (context != null && it.body() != null) showToast(
                                        context!!, (if (it.body()?.message
                                                .isNullOrEmpty()
                                        ) "" else it.body()?.message).toString(), 0
                                    )
                                    syncStatus(3, true)
                                }
                            }
                        }, { throwable ->
                            syncStatus(3, true)
                        }
                        )
                    )
                } catch (e: Exception) {
                    if (context != null) showToast(context!!, e.toString(), 0)
                    syncStatus(3, true)
                }

            } else {
                syncStatus(3, true)
            }


        } else {
            ApiCallOrderItemsubData()
        }
    }

    private fun ApiCallOrderItemsubData() {
        // Pulls orders_items_sub, then composite order items.
        if (isNeedToSync(syncTableList,"orders_items_sub")) {

            if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {

                val ri = RequestInterface.Factory.create(context!!)
                try {
                    val jsonObj = JsonObject()
                    jsonObj.addProperty("table", "orders_items_sub")
                    addBranchIDPram(jsonObj)
                    jsonObj.addProperty("serverdatetime", Preferences.getPreference(context!!, Consts.SERVERDATETIME))

                    mCompositeDisposable.add(ri.APPTABLEDATA(jsonObj)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ result ->
                            result.let {
                                if (it.body()?.status?.equals("true", true) ?: false) {
                                    // Sub rows come from orders_items_sub.
                                    mDbHelper?.InsertOrderItemsSubData(it.body()?.data?.orders_items_sub ?: ArrayList())
                                    if (branchserverdatetime.isNullOrEmpty()) {
                                        branchserverdatetime = it.body()?.data?.serverdatetime ?: ""
                                    }
                                    ApiCallOrderCompositeData()
                                } else {
                                    if (context != null && it.body() != null) showToast(
                                        context!!, (if (it.body()?.message
                                                .isNullOrEmpty()
                                        ) "" else it.body()?.message).toString(), 0
                                    )
                                    syncStatus(3, true)
                                }
                            }
                        }, { throwable ->
                            syncStatus(3, true)
                        }
                        )
                    )
                } catch (e: Exception) {
                    if (context != null) showToast(context!!, e.toString(), 0)
                    syncStatus(3, true)
                }

            } else {
                syncStatus(3, true)
            }


        } else {
            ApiCallOrderCompositeData()
        }
    }

    private fun ApiCallOrderCompositeData() {
        // Pulls orders_composite_item, then order payments; the reply goes to
        // onApiCallOrderCompositeDataResponse.
        if (isNeedToSync(syncTableList,"orders_composite_item")) {

            if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {

                val ri = RequestInterface.Factory.create(context!!)
                try {
                    val jsonObj = JsonObject()
                    jsonObj.addProperty("table", "orders_composite_item")
                    addBranchIDPram(jsonObj)
                    jsonObj.addProperty("serverdatetime", Preferences.getPreference(context!!, Consts.SERVERDATETIME))

                    mCompositeDisposable.add(ri.APPTABLEDATA(jsonObj)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ result ->
                            onApiCallOrderCompositeDataResponse(result)
                        }, { throwable ->
                            onApiCallOrderCompositeDataError(throwable)
                        }
                        )
                    )
                } catch (e: Exception) {
                    if (context != null) showToast(context!!, e.toString(), 0)
                    syncStatus(3, true)
                }

            } else {
                syncStatus(3, true)
            }


        } else {
            // A skip goes straight to order payments, the step the response handler also calls.
            ApiCallOrderpaymentsData()
        }
    }


    // This file shows part of the class Syncfragment. This part holds the chain of
    // remote table syncs: each step fetches one table's rows, stores them, and then
    // moves on to the next table. Members used here but declared in other parts:
    //   fun getLlsync(): CardView
    //   private fun ApiCallOrderSurchargeData(offset: Int = 0)
    //   private fun syncStatus(type: Int, isError: Boolean)
    /*Response of the Order Composite List API */
    private fun onApiCallOrderCompositeDataResponse(response1: Response<APPDATA>) {
        // Stores composite items on a true status and goes to order payments. A blank status, not
        // only a missing one, counts as failure.
        val response = response1.body()
        if (response != null) {
            if (!response.status.isNullOrBlank() && response.status.equals(
                    "true",
                    ignoreCase = true
                )
            ) {

                if (mDbHelper != null) {
                    // The reply field is orderscompositeitem, written as one word.
                    mDbHelper!!.InsertOrderCompositeItemData(
                        response.data?.orderscompositeitem ?: ArrayList()
                    )
                }

                if (branchserverdatetime.isNullOrEmpty()) {
                    branchserverdatetime = response.data?.serverdatetime ?: ""
                }
                ApiCallOrderpaymentsData()
            } else {
                context?.let { showToast(it, response.message ?: "", 0) }
                syncStatus(3, true)
            }
        } else {
            syncStatus(3, true)
        }
    }

    private fun onApiCallOrderCompositeDataError(error: Throwable?) {
        syncStatus(3, true)
    }

    /*API Call for Order Payment List */
    private fun ApiCallOrderpaymentsData() {
        // Pulls orders_payments, then order promotions; a skip goes straight to order promotions.
        if(!isNeedToSync(syncTableList, "orders_payments")){
            mst_invoice_promotion_API();
        }else{
            if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {
                val ri =
                    RequestInterface.Factory.create(context!!)

                try {
                    val mJsonObject = JsonObject()
                    mJsonObject.addProperty("table", "orders_payments")
                    addBranchIDPram(mJsonObject)
                    mJsonObject.addProperty("serverdatetime",  Preferences.getPreference(context!!,
                        Consts.SERVERDATETIME))

                    mCompositeDisposable.add(
                        ri.APPTABLEDATA(mJsonObject)
                            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(
                                Schedulers.io()
                            ).subscribe(
                                { response ->
                                    onApiCallOrderpaymentsDataResponse(response)
                                }
                                , { error ->
                                    onApiCallOrderpaymentsDataError(error)
                                }
                            )
                    )


                } catch (e: Exception) {
                    context?.let { showToast(it, e.toString(), 0) }
                    syncStatus(3, true)
                }
            } else {
                syncStatus(3, true)
            }
        }
    }

    private fun onApiCallOrderpaymentsDataResponse(response1: Response<APPDATA>) {
        // Stores order payment rows on a true status, keeps the first server time, then goes to
        // order promotions.
        val response = response1.body()
        if (response != null) {
            if (!response.status.isNullOrBlank() && response.status.equals(
                    "true",
                    ignoreCase = true
                )
            ) {

                if (mDbHelper != null) {
                    mDbHelper!!.InsertOrdersPaymentsData(
                        response.data?.orders_payments ?: ArrayList()
                    )
                }

                if (branchserverdatetime.isNullOrEmpty()) {
                    branchserverdatetime = response.data?.serverdatetime ?: ""
                }
                mst_invoice_promotion_API();
            } else {
                context?.let { showToast(it, response.message ?: "", 0) }
                syncStatus(3, true)
            }
        } else {
            syncStatus(3, true)
        }
    }

    private fun onApiCallOrderpaymentsDataError(error: Throwable?) {
        syncStatus(3, true)
    }

    //mst_invoice_promotion JSON API////////////////////////////////
    private fun mst_invoice_promotion_API() {
        // Pulls order_promotion, then the promotion apply-to or require-to rows.
        if(!isNeedToSync(syncTableList, "order_promotion")){
            mst_invoice_promotion_applyto_reqto_API()
        }else{
            if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {
                val ri =
                    RequestInterface.Factory.create(context!!)

                try {
                    val mJsonObject = JsonObject()
                    mJsonObject.addProperty("table", "order_promotion")
                    addBranchIDPram(mJsonObject)
                    mJsonObject.addProperty("serverdatetime",  Preferences.getPreference(context!!,
                        Consts.SERVERDATETIME))

                    mCompositeDisposable.add(
                        ri.APPTABLEDATA(mJsonObject)
                            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(
                                Schedulers.io()
                            ).subscribe(
                                { response ->
                                    onmst_invoice_promotionResponse(response)
                                }
                                , { error ->
                                    onmst_invoice_promotionResError(error)
                                }
                            )
                    )


                } catch (e: Exception) {
                    context?.let { showToast(it, e.toString(), 0) }
                    syncStatus(3, true)
                }
            } else {
                syncStatus(3, true)
            }
        }
    }

    private fun onmst_invoice_promotionResponse(response1: Response<APPDATA>) {
        val response = response1.body()
        if (response != null) {
            if (!response.status.isNullOrBlank() && response.status.equals("true", ignoreCase = true)) {
                // Rows come from OrderPromotion in the reply, and a missing field becomes an empty
                // list.
                val MstinvoicepromotionList: ArrayList<MstInvoicePromotion> =
                    response.data?.OrderPromotion ?: ArrayList()

                if (mDbHelper != null) {
                    mDbHelper!!.Insert_MSTInvoicePromotion(MstinvoicepromotionList)
                }

                if (branchserverdatetime.isNullOrEmpty()) {
                    branchserverdatetime = response.data?.serverdatetime ?: ""
                }
                mst_invoice_promotion_applyto_reqto_API();

            } else {
                context?.let { showToast(it, response.message ?: "", 0) }
                syncStatus(3,true)
            }
        }

        else
            syncStatus(3,true)
    }

    private fun onmst_invoice_promotionResError(error: Throwable?) {
            syncStatus(3,true)
    }

    //mst_invoice_promotion_applyto_or_reqto JSON API////////////////////////////////
    private fun mst_invoice_promotion_applyto_reqto_API() {
        // Pulls order_promotion_appyto_or_reqto, using the table name exactly as the server spells
        // it, then order vouchers.
        if(!isNeedToSync(syncTableList, "order_promotion_appyto_or_reqto")){
            ApiCallOrderVoucherData();
        }else{
            if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {
                val ri =
                    RequestInterface.Factory.create(context!!)

                try {
                    val mJsonObject = JsonObject()
                    mJsonObject.addProperty("table", "order_promotion_appyto_or_reqto")
                    addBranchIDPram(mJsonObject)
                    mJsonObject.addProperty("serverdatetime",  Preferences.getPreference(context!!,
                        Consts.SERVERDATETIME))

                    mCompositeDisposable.add(
                        ri.APPTABLEDATA(mJsonObject)
                            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(
                                Schedulers.io()
                            ).subscribe(
                                { response ->
                                    onmst_invoice_promotion_applyto_reqto_Response(response)
                                }
                                , { error ->
                                    onmst_invoice_promotion_applyto_reqto_Error(error)
                                }
                            )
                    )


                } catch (e: Exception) {
                    context?.let { showToast(it, e.toString(), 0) }
                    syncStatus(3, true)
                }
            } else {
                syncStatus(3, true)
            }
        }
    }

    private fun onmst_invoice_promotion_applyto_reqto_Response(
        response1: Response<APPDATA>
    ) {
        val response = response1.body()
        if (response != null) {
            if (!response.status.isNullOrBlank() && response.status.equals("true", ignoreCase = true)) {
                // Rows come from OrderPromotionAppytoOrReqto, stored through
                // Insert_MSTInvoicePromotionApplyOrReqTo.
                val MstinvoicepromotionapplytoorreqtoList: ArrayList<MstInvoicePromotionApplytoOrReqto> =
                    response.data?.OrderPromotionAppytoOrReqto ?: ArrayList()

                if (mDbHelper != null) {
                    mDbHelper!!.Insert_MSTInvoicePromotionApplyOrReqTo(
                        MstinvoicepromotionapplytoorreqtoList
                    )
                }

                if (branchserverdatetime.isNullOrEmpty()) {
                    branchserverdatetime = response.data?.serverdatetime ?: ""
                }
                ApiCallOrderVoucherData();

            } else {
                context?.let { showToast(it, response.message ?: "", 0) }
                syncStatus(3,true)
            }
        } else {
            syncStatus(3,true)
        }
    }

    private fun onmst_invoice_promotion_applyto_reqto_Error(error: Throwable?) {
        syncStatus(3,true)
    }

    //Order Voucher Details JSON API////////////////////////////////
    private fun ApiCallOrderVoucherData() {
        // Pulls order_voucher_details, then order item vouchers. This step passes context without
        // !!.
        if(!isNeedToSync(syncTableList, "order_voucher_details")){
            ApiCallOrderItemsVoucherData();
        }else{
            if (CommonUtils.isNetworkAvailablewithPopup(context, llsync)) {
                val ri = RequestInterface.Factory.create(context)
                try {
                    val mJsonObject = JsonObject()
                    mJsonObject.addProperty("table", "order_voucher_details")
                    addBranchIDPram(mJsonObject)
                    mJsonObject.addProperty(
                        "serverdatetime",
                        Preferences.getPreference(context, Consts.SERVERDATETIME)
                    )
                    mCompositeDisposable.add(
                        ri.APPTABLEDATA(mJsonObject).observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(
                                Schedulers.io()
                            ).subscribe({ response ->
                                orderVoucherDetailsResponse(response)
                            }, { error ->
                                orderVoucherDetailsError()
                            })
                    )
                } catch (e: Exception) {
                    context?.let { showToast(it, e.toString(), 0) }
                    syncStatus(3, true)
                }
            } else {
                syncStatus(3, true)
            }
        }
    }

    /**
     * Stores order voucher details from OrderVoucherDetails on a true status, then goes to item
     * vouchers.
     */
    private fun orderVoucherDetailsResponse(response1: Response<APPDATA>) {
        val response = response1.body()
        if (response != null) {
            if (!response.status.isNullOrBlank() && response.status.equals(
                    "true",
                    ignoreCase = true
                )
            ) {
                val mInvoiceVoucherDetailsList: ArrayList<OrderVoucherDetailsList> =
                    response.data?.OrderVoucherDetails ?: ArrayList()
                if (mDbHelper != null) {
                    mDbHelper!!.InsertMSTInvoiceVoucherDetails(mInvoiceVoucherDetailsList)
                }
                if (branchserverdatetime.isNullOrEmpty()) {
                    branchserverdatetime = response.data?.serverdatetime ?: ""
                }
                ApiCallOrderItemsVoucherData();
            } else {
                context?.let { showToast(it, response.message ?: "", 0) }
                syncStatus(3, true)
            }
        } else {
            syncStatus(3, true)
        }
    }

    private fun orderVoucherDetailsError() {
        syncStatus(3, true)
    }

    //Order Items Voucher JSON API////////////////////////////////
    private fun ApiCallOrderItemsVoucherData() {
        // Pulls order_voucher_item_details, then order surcharges.
        if(!isNeedToSync(syncTableList, "order_voucher_item_details")){
            ApiCallOrderSurchargeData();
        }else{
            if (CommonUtils.isNetworkAvailablewithPopup(context, llsync)) {
                val ri = RequestInterface.Factory.create(context)
                try {
                    val mJsonObject = JsonObject()
                    mJsonObject.addProperty("table", "order_voucher_item_details")
                    addBranchIDPram(mJsonObject)
                    mJsonObject.addProperty(
                        "serverdatetime",
                        Preferences.getPreference(context, Consts.SERVERDATETIME)
                    )
                    mCompositeDisposable.add(
                        ri.APPTABLEDATA(mJsonObject).observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(
                                Schedulers.io()
                            ).subscribe({ response ->
                                orderItemsVoucherResponse(response)
                            }, { error ->
                                orderItemsVoucherError()
                            })
                    )
                } catch (e: Exception) {
                    context?.let { showToast(it, e.toString(), 0) }
                    syncStatus(3, true)
                }
            } else {
                syncStatus(3, true)
            }
        }
    }

    /**
     * Stores item voucher rows from OrderVoucherItemDetails, then goes to the order surcharge
     * pages with offset 0.
     */
    private fun orderItemsVoucherResponse(response1: Response<APPDATA>) {
        val response = response1.body()
        if (response != null) {
            if (!response.status.isNullOrBlank() && response.status.equals(
                    "true",
                    ignoreCase = true
                )
            ) {
                val mInvoiceItemVoucherDetailsList: ArrayList<OrderItemsVoucherDetailsList> =
                    response.data?.OrderVoucherItemDetails ?: ArrayList()
                if (mDbHelper != null) {
                    mDbHelper!!.InsertMSTInvoiceItemsVoucherDetails(
                        mInvoiceItemVoucherDetailsList
                    )
                }
                if (branchserverdatetime.isNullOrEmpty()) {
                    branchserverdatetime = response.data?.serverdatetime ?: ""
                }
                ApiCallOrderSurchargeData();
            } else {
                context?.let { showToast(it, response.message ?: "", 0) }
                syncStatus(3, true)
            }
        } else {
            syncStatus(3, true)
        }
    }

    private fun orderItemsVoucherError() {
        syncStatus(3, true)
    }


    /**
     * Pulls order surcharges by offset through their own endpoint. The saved time goes under
     * postdatetime, not serverdatetime, and nothing in this step updates branchserverdatetime.
     */
    private fun ApiCallOrderSurchargeData(offset: Int = 0) {
        if (!isNeedToSync(syncTableList, "order_surcharge")) {
            ApiCallOrderSurchargeItemData()
            return
        }
        if (CommonUtils.isNetworkAvailablewithPopup(baseActivity, llsync)) {

            val ri = RequestInterface.Factory.create(baseActivity)

            try {
                val jsonobj = JsonObject()
                jsonobj.addProperty("table", "order_surcharge")
                jsonobj.addProperty("offset", offset)
                addBranchIDPram(jsonobj)
                jsonobj.addProperty("postdatetime", Preferences.getPreference(baseActivity, Consts.SERVERDATETIME))

                mCompositeDisposable.add(
                    ri.APPDATAORDERSURCHARGEDETAILS(jsonobj)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ response ->
                            val r = response.body()
                            if (r != null) {
                                // status is a Boolean here and must be exactly true.
                                if (r.status == true) {
                                    // A nonzero nextOffset stores this page and asks again from
                                    // that offset, for example offset 0, then 50, then 100. A zero
                                    // or missing one stores the last page and moves on to
                                    // surcharge items.
                                    if (r.data?.nextOffset ?: 0 != 0) {
                                        MstInvoiceSurchargeSyncTB().UpdateORInsertTB(r.data?.orderSurcharge ?: ArrayList())
                                        ApiCallOrderSurchargeData(r.data?.nextOffset ?: 0)
                                    }
                                    else {
                                        MstInvoiceSurchargeSyncTB().UpdateORInsertTB(r.data?.orderSurcharge ?: ArrayList())
                                        ApiCallOrderSurchargeItemData()
                                    }
                                }
                                else {
                                    baseActivity?.let { showToast(it, r.message ?: "") }
                                    syncStatus(3, true)
                                }
                            } else {
                                syncStatus(3, true)
                            }
                        }) { syncStatus(3, true) })
            } catch (e: Exception) {
                baseActivity?.let { showToast(it, e.toString()) }
                syncStatus(3, true)
            }

        } else {
            syncStatus(3, true)
        }
    }

    /**
     * Pulls order item surcharges by offset, the same way as the order surcharges, then goes to
     * delivery order details.
     */
    private fun ApiCallOrderSurchargeItemData(offset: Int = 0) {
        if (!isNeedToSync(syncTableList, "order_surcharge_details")) {
            ApiCallDeliveryOrderData()
            return
        }
        if (CommonUtils.isNetworkAvailablewithPopup(baseActivity, llsync)) {

            val ri = RequestInterface.Factory.create(baseActivity)

            try {
                val jsonobj = JsonObject()
                jsonobj.addProperty("table", "order_surcharge_details")
                jsonobj.addProperty("offset", offset)
                addBranchIDPram(jsonobj)
                jsonobj.addProperty("postdatetime", Preferences.getPreference(baseActivity, Consts.SERVERDATETIME))

                mCompositeDisposable.add(
                    ri.APPDATAORDERITEMSURCHARGEDETAILS(jsonobj)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ response ->
                            val r = response.body()
                            if (r != null) {
                                if (r.status == true) {
                                    // The same offset rule: a nonzero nextOffset means another
                                    // page follows. Each page is written through
                                    // MstInvoiceItemSurchargeSyncTB before the next request.
                                    if (r.data?.nextOffset ?: 0 != 0) {
                                        MstInvoiceItemSurchargeSyncTB().UpdateORInsertTB(r.data?.orderItemSurcharge ?: ArrayList())
                                        ApiCallOrderSurchargeItemData(r.data?.nextOffset ?: 0)
                                    }
                                    else {
                                        MstInvoiceItemSurchargeSyncTB().UpdateORInsertTB(r.data?.orderItemSurcharge ?: ArrayList())
                                        ApiCallDeliveryOrderData()
                                    }
                                }
                                else {
                                    baseActivity?.let { showToast(it, r.message ?: "") }
                                    syncStatus(3, true)
                                }
                            } else {
                                syncStatus(3, true)
                            }
                        }) { syncStatus(3, true) })
            } catch (e: Exception) {
                baseActivity?.let { showToast(it, e.toString()) }
                syncStatus(3, true)
            }

        } else {
            syncStatus(3, true)
        }
    }

    /**
     * Pulls delivery order details by offset, then sport booking details. This reply names its
     * offset next_offset.
     */
    private fun ApiCallDeliveryOrderData(offset: Int = 0) {
        if (!isNeedToSync(syncTableList, "order_delivery_details")) {
            ApiCallGetBookingData()
            return
        }
        if (CommonUtils.isNetworkAvailablewithPopup(baseActivity, llsync)) {

            val ri = RequestInterface.Factory.create(baseActivity)

            try {
                val jsonobj = JsonObject()
                jsonobj.addProperty("table", "order_delivery_details")
                jsonobj.addProperty("offset", offset)
                addBranchIDPram(jsonobj)
                jsonobj.addProperty("postdatetime", Preferences.getPreference(baseActivity, Consts.SERVERDATETIME))

                mCompositeDisposable.add(
                    ri.APPDATAORDERDELIVERYDETAILS(jsonobj)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ response ->
                            val r = response.body()
                            if (r != null) {
                                if (r.status == true) {
                                    // A nonzero next_offset requests the following page after
                                    // storing this one; zero or missing stores the last page and
                                    // moves on.
                                    if (r.data?.next_offset ?: 0 != 0) {
                                        MstInvoiceDeliveryOrderSyncTB().UpdateORInsertTB(
                                            r.data?.OrderDeliveryDetails ?: ArrayList()
                                        )
                                        ApiCallDeliveryOrderData(r.data?.next_offset ?: 0)
                                    } else {
                                        MstInvoiceDeliveryOrderSyncTB().UpdateORInsertTB(
                                            r.data?.OrderDeliveryDetails ?: ArrayList()
                                        )
                                        ApiCallGetBookingData()
                                    }
                                } else {
                                    baseActivity?.let { showToast(it, r.message ?: "") }
                                    syncStatus(3, true)
                                }
                            } else {
                                syncStatus(3, true)
                            }
                        }) { syncStatus(3, true) })
            } catch (e: Exception) {
                baseActivity?.let { showToast(it, e.toString()) }
                syncStatus(3, true)
            }

        } else {
            syncStatus(3, true)
        }
    }

    /**
     * Pulls sport booking details by offset, then cancelled orders. The time, branch and offset go
     * as call arguments, and the reply's status is the number 1 on success rather than text.
     */
    private fun ApiCallGetBookingData(offset: Int = 0) {
        if (!isNeedToSync(syncTableList, "sport_booking_details")) {
            ApiCallOrderscancelData()
            return
        }
        if (CommonUtils.isNetworkAvailablewithPopup(baseActivity, llsync)) {
            val ri = RequestInterface.Factory.create(baseActivity)

            try {
                mCompositeDisposable.add(
                    ri.APIGETBOOKING(
                        Preferences.getPreference(baseActivity, Consts.SERVERDATETIME),
                        getSelectedBranchID(this),
                        offset
                    )
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ response ->
                            val r = response.body()
                            if (r != null) {
                                if (r.status == 1) {
                                    // A nonzero nextOffset stores bookingData and asks for the
                                    // next page; zero or missing stores the last page and moves
                                    // on.
                                    if ((r.nextOffset ?: 0) != 0) {
                                        MstInvoiceSportBookingSyncTB().UpdateORInsertTB(r.bookingData)
                                        ApiCallGetBookingData(r.nextOffset ?: 0)
                                    }
                                    else {
                                        MstInvoiceSportBookingSyncTB().UpdateORInsertTB(r.bookingData)
                                        ApiCallOrderscancelData()
                                    }
                                }
                                else {
                                    // The failure toast uses baseActivity directly, without the
                                    // ?.let used in the steps around it.
                                    showToast(baseActivity, r.message ?: "")
                                    syncStatus(3, true)
                                }
                            }
                            else {
                                syncStatus(3, true)
                            }
                        }
                        ) { syncStatus(3, true) })
            } catch (e: Exception) {
                showToast(baseActivity, e.toString())
                syncStatus(3, true)
            }
        }
        else {
            syncStatus(3, true)
        }
    }


    /**
     * Pulls order_cancel, then loyalty history. The upload step earlier listed this table when it
     * posted local cancels.
     */
    private fun ApiCallOrderscancelData() {
        if (!isNeedToSync(syncTableList, "order_cancel")) {
            ApiCallloyaltyhistoryData()
            return
        }
        if (CommonUtils.isNetworkAvailablewithPopup(baseActivity!!, llsync)) {

            val ri = RequestInterface.Factory.create(baseActivity!!)

            try {
                val jsonobj = JsonObject()
                jsonobj.addProperty("table", "order_cancel")
                addBranchIDPram(jsonobj)
                jsonobj.addProperty("serverdatetime", Preferences.getPreference(baseActivity!!, Consts.SERVERDATETIME))

                mCompositeDisposable.add(
                    ri.APPTABLEDATA(jsonobj)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe({

                    response ->

                    val r = response.body()
                    if (r != null) {

                        if ((r.status ?: "").equals("true", ignoreCase = true)) {

                            if (mDbHelper != null) {// Inserting and Updating data to DB

                                mDbHelper!!.InsertOrderCancelData(r.data?.order_cancel ?: ArrayList())
                            }
                            // An empty time is tested by length here, with the same first-wins
                            // effect as isEmpty elsewhere.
                            if ((branchserverdatetime ?: "").length == 0)
                                branchserverdatetime = r.data?.serverdatetime ?: ""

                            ApiCallloyaltyhistoryData()
                        } else {
                            baseActivity?.let { showToast(it, r.message ?: "", Toast.LENGTH_SHORT) }
                            syncStatus(3, true)
                        }
                    } else syncStatus(3, true)

                }) { syncStatus(3, true) })
            } catch (e: Exception) {
                baseActivity?.let { showToast(it, e.toString(), Toast.LENGTH_SHORT) }
                syncStatus(3, true)
            }

        } else {
            syncStatus(3, true)
        }
    }

    // Sync chain for loyalty history, product store inventory, check-in/out, shift and
    // shift invoice data: each step calls the server, stores the rows, then moves on.
    // Members used here but declared elsewhere in the class:
    //   val llsync: CardView
    //   private fun ApiCallShiftinvoiceData(...)
    //   private fun syncStatus(type: Int, isError: Boolean)
    //   private fun addOrderTables(tableName: String)
 private fun ApiCallloyaltyhistoryData() {

        // Pulls loyalty_history, then product store inventory.
        if (!isNeedToSync(syncTableList, "loyalty_history")) {
            ApiCallProductstoreinventoryData()
            return
        }

        if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {
            val Api = RequestInterface.Factory.create(context!!)
            try {
                val jsonObject = JsonObject()
                jsonObject.addProperty("table", "loyalty_history")
                jsonObject.addProperty("serverdatetime", Preferences.getPreference(context!!, Consts.SERVERDATETIME))
                addBranchIDPram(jsonObject)
                mCompositeDisposable.add(Api.APPTABLEDATA(jsonObject).observeOn(AndroidSchedulers.mainThread()).subscribeOn(
                    Schedulers.io()
                ).subscribe({ result ->

                    val mRes = result.body()
                    if (mRes != null) {
                        if ((mRes.status ?: "").equals("true", true)) {

                            if (mDbHelper != null) {
                                // Rows come from loadLoyaltyHistory in the reply.
                                mDbHelper!!.InsertLoyaltyHistoryData(mRes.data?.loadLoyaltyHistory
                                    ?: ArrayList())
                            }
                            if ((branchserverdatetime ?: "").isEmpty()) {
                                branchserverdatetime = mRes.data?.serverdatetime ?: ""
                            }
                            ApiCallProductstoreinventoryData()

                        } else {
                                context?.let { showToast(it,mRes.message ?: "", 0) }
                            syncStatus(3, true)
                        }
                    }else{
                        syncStatus(3, true)
                    }

                }, { error ->
                    syncStatus(3, true)
                }))
            } catch (e: Exception) {
               context?.let { showToast(it,e.toString(), 0) }
                syncStatus(3, true)
            }
        } else {
            syncStatus(3, true)

        }
    }

 private fun ApiCallProductstoreinventoryData() {

        // Last step of stage 3. On a skip or a success it moves the display to stage 4 and starts
        // the employee uploads with islogout false.
        if (!isNeedToSync(syncTableList, "product_store_inventory")) {
            syncStatus(4, false)
            UserCheckInOutSyncApiCall(false)
            return
        }

        if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {
            val Api = RequestInterface.Factory.create(context!!)
            try {
                val jsonObject = JsonObject()
                jsonObject.addProperty("table", "product_store_inventory")
                jsonObject.addProperty("serverdatetime", Preferences.getPreference(context!!, Consts.SERVERDATETIME))
                addBranchIDPram(jsonObject)
                mCompositeDisposable.add(Api.APPTABLEDATA(jsonObject).observeOn(AndroidSchedulers.mainThread()).subscribeOn(
                    Schedulers.io()
                ).subscribe({ result ->

                    val mRes = result.body()
                    if (mRes != null) {
                        if ((mRes.status ?: "").equals("true", true)) {

                            if (mDbHelper != null) {
                                // Inventory rows come from product_store_inventory, which
                                // addOrderTables lists after an order upload.
                                mDbHelper!!.InsertProductStoreInventoryData(mRes.data?.product_store_inventory
                                    ?: ArrayList())
                            }
                            if ((branchserverdatetime ?: "").isEmpty()) {
                                branchserverdatetime = mRes.data?.serverdatetime ?: ""
                            }
                            syncStatus(4, false)
                            UserCheckInOutSyncApiCall(false)

                        } else {
                            context?.let { showToast(it,mRes.message ?: "", 0) }

                            syncStatus(3, true)
                        }
                    }else{
                        syncStatus(3, true)
                    }

                }, { error ->
                    syncStatus(3, true)
                }))
            } catch (e: Exception) {
                context?.let { showToast(it,e.toString(), 0) }

                syncStatus(3, true)
            }
        } else {
            syncStatus(3, true)

        }
    }

    private fun UserCheckInOutSyncApiCall(islogout: Boolean = false) {
        // Uploads check-in and check-out rows under recordinout. After a success,
        // updateCheckInOutTB runs and, unless islogout is true, the shift upload follows. With
        // islogout true, a success ends here without any status call.
        val arrCheckInOutList = employeeManager.getUserCheckinoutArr()
        if (arrCheckInOutList.size == 0) {
            shiftsendCall(islogout)
            return
        }

        if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {
            val Api = RequestInterface.Factory.create(context!!)
            try {
                val jsonObject = JsonObject()
                jsonObject.addProperty(
                    "recordinout",
                    toJsonString(arrCheckInOutList)
                )
                addBranchIDPram(jsonObject)
                mCompositeDisposable.add(Api.API_CHECKINOUTBULK(jsonObject).observeOn(AndroidSchedulers.mainThread()).subscribeOn(
                    Schedulers.io()
                ).subscribe({ result ->

                    val mRes = result.body()
                    if (mRes != null) {
                        if ((mRes.status ?: "").equals("true", true)) {
                            // The local rows are updated only after the server accepts them, so a
                            // failed upload leaves them pending for the next run.
                            employeeManager.updateCheckInOutTB()
                            if (!islogout)
                                shiftsendCall(islogout)
                        } else {

                                context?.let { showToast(it,mRes.message, 0) }

                            // From here to the end, failures report stage 4: the employee row
                            // shows its error icon and the three earlier rows keep their ticks.
                            syncStatus(4, true)
                        }
                    }else{
                        syncStatus(4, true)
                    }
                }, { error ->
                    syncStatus(4, true)
                }))
            } catch (e: Exception) {
              context?.let { showToast(it,e.toString(), 0) }

                syncStatus(4, true)
            }
        } else {
            syncStatus(4, true)

        }
    }

    private fun shiftsendCall(islogout: Boolean = false) {
        // Uploads shifts. With nothing to send, islogout false goes to the shift download and
        // islogout true just returns. A success stores the returned ids and lists shift for
        // download.
        val mArrayList = employeeManager.getshiftArr()
        if (mArrayList.size == 0) {
            if (!islogout)
                ApiCallShiftData()
            return
        }
        if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {
            val Api = RequestInterface.Factory.create(context!!)
            try {
                val jsonObject = JsonObject()
                jsonObject.addProperty("shift", toJsonString(mArrayList))
                addBranchIDPram(jsonObject)
                mCompositeDisposable.add(Api.API_SHIFT(jsonObject).observeOn(AndroidSchedulers.mainThread()).subscribeOn(
                    Schedulers.io()
                ).subscribe({ result ->

                    val mRes = result.body()
                    if (mRes != null) {
                        if ((mRes.status ?: "").equals("true", true)) {

                            // Returned shift rows are cast to the map shape updateShiftTB takes; a
                            // missing list becomes empty.
                            employeeManager.updateShiftTB((mRes.data.shift ?: ArrayList()) as ArrayList<HashMap<String, Any?>>)
                            addOrderTables("shift")

                            if (!islogout)
                                ApiCallShiftData()
                        } else {
                            context?.let { showToast(it,mRes.message, 0) }
                            syncStatus(4, true)
                        }
                    }else{
                        syncStatus(4, true)
                    }
                }, { error ->
                    syncStatus(4, true)
                }))
            } catch (e: Exception) {
                context?.let { showToast(it,e.toString(), 0) }
                syncStatus(4, true)
            }
        } else {
            syncStatus(4, true)
        }
    }

 /**
  * Pulls shift, then the shift invoice upload. sync false asks from a fixed early timestamp
  * instead of the saved time; this chain calls it with the default, true.
  */
 private fun ApiCallShiftData(sync: Boolean = true) {

        if (!isNeedToSync(syncTableList, "shift")) {
            shift_invoicesendCall()
            return
        }

        if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {
            val Api = RequestInterface.Factory.create(context!!)
            try {
                val jsonObject = JsonObject()
                jsonObject.addProperty("table", "shift")
                addBranchIDPram(jsonObject)
                if (!sync) {
                    jsonObject.addProperty("serverdatetime", "2020-01-01 00:00:00")
                } else {
                    jsonObject.addProperty("serverdatetime", Preferences.getPreference(context!!, Consts.SERVERDATETIME))
                }
                mCompositeDisposable.add(Api.APPTABLEDATA(jsonObject).observeOn(AndroidSchedulers.mainThread()).subscribeOn(
                    Schedulers.io()
                ).subscribe({ result ->

                    val mRes = result.body()
                    if (mRes != null) {
                        if ((mRes.status ?: "").equals("true", true)) {

                            if (mDbHelper != null) {
                                // Shift rows are stored through InsertShiftData before the shift
                                // invoice upload.
                                mDbHelper!!.InsertShiftData(mRes.data?.shift ?: ArrayList())
                            }
                            if ((branchserverdatetime ?: "").isEmpty()) {
                                branchserverdatetime = mRes.data?.serverdatetime ?: ""
                            }
                            shift_invoicesendCall()

                        } else {
                            context?.let { showToast(it,mRes.message ?: "", 0) }
                            syncStatus(4, true)
                        }
                    }else{
                        syncStatus(4, true)
                    }

                }, { error ->
                    syncStatus(4, true)
                }))
            } catch (e: Exception) {
              context?.let { showToast(it,e.toString(), 0) }
                syncStatus(4, true)
            }
        } else {
            syncStatus(4, true)
        }
    }

    private fun shift_invoicesendCall() {
        // Uploads shift invoices, stores the returned ids and lists shift_invoice for download,
        // then goes to the shift invoice download with its default sync true.
        val mArrayList = employeeManager.getshift_invoiceArr()
        if (mArrayList.size == 0) {
            ApiCallShiftinvoiceData()
            return
        }

        if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {
            val Api = RequestInterface.Factory.create(context!!)
            try {
                val jsonObject = JsonObject()
                jsonObject.addProperty("shift_invoice", toJsonString(mArrayList))
                addBranchIDPram(jsonObject)
                mCompositeDisposable.add(Api.API_SHIFT_INVOICE(jsonObject).observeOn(AndroidSchedulers.mainThread()).subscribeOn(
                    Schedulers.io()
                ).subscribe({ result ->

                    val mRes = result.body()
                    if (mRes != null) {
                        if ((mRes.status ?: "").equals("true", true)) {

                            employeeManager.updateShift_InvoiceTB((mRes.data.shift_invoice
                                ?: ArrayList()) as ArrayList<HashMap<String, Any?>>)
                            addOrderTables("shift_invoice")

                            ApiCallShiftinvoiceData()

                        } else {
                            context?.let { showToast(it,mRes.message, 0) }
                            syncStatus(4, true)
                        }
                    }else{
                        syncStatus(4, true)
                    }

                }, { error ->
                    syncStatus(4, true)
                }))
            } catch (e: Exception) {
                context?.let { showToast(it,e.toString(), 0) }
                syncStatus(4, true)
            }
        } else {
            syncStatus(4, true)

        }
    }


    /**
     * Pulls the shift_invoice table, then goes on to the drawer step.
     */
    private fun ApiCallShiftinvoiceData(sync: Boolean = true) {
        // Pulls shift_invoice and passes the same sync value on to the drawer step, so a full pull
        // here would also be a full pull for drawers.
        if (!isNeedToSync(syncTableList, "shift_invoice")) {
            ApiCallDrawerData(sync)
            return
        }
        if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {
            val Api = RequestInterface.Factory.create(context!!)
            try {
                val jsonObject = JsonObject()
                jsonObject.addProperty("table", "shift_invoice")
                addBranchIDPram(jsonObject)
                if (!sync) {
                    jsonObject.addProperty("serverdatetime", "2020-01-01 00:00:00")
                } else {
                    jsonObject.addProperty("serverdatetime", Preferences.getPreference(context!!, Consts.SERVERDATETIME))
                }
                mCompositeDisposable.add(Api.APPTABLEDATA(jsonObject).observeOn(AndroidSchedulers.mainThread()).subscribeOn(
                    Schedulers.io()
                ).subscribe({ result ->
                    val mRes = result.body()
                    // A null body and a false status share one branch here; with a null body the
                    // toast shows an empty text.
                    if (mRes != null && (mRes.status ?: "").equals("true", true)) {
                        mDbHelper?.InsertShiftInvoiceData(mRes.data?.shift_invoice ?: ArrayList())
                        if ((branchserverdatetime ?: "").isEmpty()) {
                            branchserverdatetime = mRes.data?.serverdatetime ?: ""
                        }
                        ApiCallDrawerData(sync)
                    } else {
                        context?.let { showToast(it, mRes?.message ?: "", 0) }
                        syncStatus(4, true)
                    }
                }, { error ->
                    syncStatus(4, true)
                }))
            } catch (e: Exception) {
                context?.let { showToast(it, e.toString(), 0) }
                syncStatus(4, true)
            }
        } else {
            syncStatus(4, true)
        }
    }

    // Runs the sync chain: drawer, sold-out products, payment logs, employee logs and
    // attendance, each request calling the next one when it succeeds.
    // When sync is false, all data since 2020-01-01 is requested instead of the last server time.
    private fun ApiCallDrawerData(sync: Boolean) {
        // Pulls drawer, then the sold-out upload. This step and the next ones use the isNeedToSync
        // extension form on syncTableList and build the body with apply.
        if(!syncTableList.isNeedToSync("drawer")) {
            soldOutProductSend()
            return
        }
        if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {
            RequestInterface.create(context!!).run {
                try {
                    val dataObj = JsonObject().apply {
                        addProperty("table", "drawer")
                        addBranchIDPram()
                        if(!sync) {
                            addProperty(
                                "serverdatetime",
                                "2020-01-01 00:00:00"
                            )
                        } else {
                            addProperty(
                                "serverdatetime",
                                Preferences.getPreference(context!!, Consts.SERVERDATETIME)
                            )
                        }
                    }
                    mCompositeDisposable.add(
                        APPTABLEDATA(dataObj).observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(
                                Schedulers.io()
                            )
                            .subscribe({ result ->
                                if (result.body() != null) {
                                    val posttoken = result.body()
                                    if ((posttoken!!.status ?: "").equals("true", true)) {
                                        // The server time is taken before the rows are written
                                        // here, the reverse of most steps. The result is the same,
                                        // since only the first non-empty time is kept.
                                        if ((branchserverdatetime ?: "").isEmpty()) {
                                            branchserverdatetime =
                                                posttoken.data?.serverdatetime ?: ""
                                        }
                                        // Drawer rows are cast to the map shape that
                                        // UpdateORInsertDrawer takes.
                                        mDbHelper?.UpdateORInsertDrawer((posttoken.data?.drawer ?: arrayList()) as ArrayList<HashMap<String, Any?>>)
                                        soldOutProductSend()
                                    } else {
                                        context?.showToast(posttoken.message ?: "", 0)
                                        syncStatus(4, isError = true)
                                    }
                                } else {
                                    syncStatus(4, isError = true)
                                }
                            }, { error ->
                                syncStatus(4, isError = true)
                            })
                    )
                } catch (ex: Exception) {
                    context?.showToast(ex.toString(), 0)
                    syncStatus(4, isError = true)
                }
            }
        } else {
            syncStatus(4, isError = true)
        }
    }

    private fun soldOutProductSend() {
        // Uploads out-of-stock products under product, stores the returned details, lists
        // product_sold_out for download, then goes to the sold-out download.
        val productSoldOutTbArr = employeeManager.getOutOfStockArr()
        val size = productSoldOutTbArr.size
        if (size.equals(0)) {
            ApiCallSoldOutStoreData()
            return
        }
        if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {
            RequestInterface.create(context!!).run {
                try {
                    val dataObj = JsonObject().apply {
                        addProperty(
                            "product",
                            productSoldOutTbArr.toJsonString()
                        )
                        addBranchIDPram()
                    }
                    mCompositeDisposable.add(
                        API_SOLDOUT(dataObj).observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe({ result ->
                                if (result.body() != null) {
                                    val restoretabledata = result.body()
                                    if ((restoretabledata!!.status ?: "").equals("true", true)) {
                                        // The returned rows come from product_sold_details through
                                        // checkArrayList before the cast.
                                        employeeManager.updateSoldOutTB(restoretabledata.data.product_sold_details.checkArrayList() as ArrayList<HashMap<String, Any?>>)
                                        addOrderTables("product_sold_out")
                                        ApiCallSoldOutStoreData()
                                    } else {
                                        context?.showToast(restoretabledata.message, 0)
                                        syncStatus(4, isError = true)
                                    }
                                } else {
                                    syncStatus(4, isError = true)
                                }
                            }, { error ->
                                syncStatus(4, isError = true)
                            })
                    )
                } catch (ex: Exception) {
                    context?.showToast(ex.toString(), 0)
                    syncStatus(4, isError = true)
                }
            }
        } else {
            syncStatus(4, isError = true)
        }
    }

    /**
     * Pulls product_sold_out, then the payment log upload; the rows go through ProductSoldOutTB.
     */
    private fun ApiCallSoldOutStoreData(sync: Boolean = true,) {
        if(!syncTableList.isNeedToSync("product_sold_out")) {
            paymentStatusLogSyncApiCall()
            return
        }
        if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {
            RequestInterface.create(context!!).run {
                try {
                    val dataObj = JsonObject().apply {
                        addProperty("table", "product_sold_out")
                        addBranchIDPram()
                        if(!sync) {
                            addProperty(
                                "serverdatetime",
                                "2020-01-01 00:00:00"
                            )
                        } else {
                            addProperty(
                                "serverdatetime",
                                Preferences.getPreference(context!!, Consts.SERVERDATETIME)
                            )
                        }
                    }

                    mCompositeDisposable.add(
                        APPTABLEDATA(dataObj).observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(
                                Schedulers.io()
                            )
                            .subscribe({ result ->
                                if (result.body() != null) {
                                    val posttoken = result.body()
                                    if ((posttoken!!.status ?: "").equals("true", true)) {
                                        ProductSoldOutTB.UpdateORInsertTB(posttoken.data?.ProductSoldOut.checkArrayList())
                                        if ((branchserverdatetime ?: "").isEmpty()) {
                                            branchserverdatetime = posttoken.data?.serverdatetime ?: ""
                                        }
                                        paymentStatusLogSyncApiCall()
                                    } else {
                                        context?.showToast(posttoken.message ?: "", 0)
                                        syncStatus(4, isError = true)
                                    }
                                } else {
                                    syncStatus(4, isError = true)
                                }
                            }, { error ->
                                syncStatus(4, isError = true)
                            })
                    )
                } catch (ex: Exception) {
                    context?.showToast(ex.toString(), 0)
                    syncStatus(4, isError = true)
                }
            }
        } else {
            syncStatus(4, isError = true)
        }
    }

    private fun paymentStatusLogSyncApiCall() {
        // Uploads payment terminal activity logs under transaction_log. On success it calls
        // deletePaymentLogTB instead of an update and lists no table, then goes to the employee
        // log upload.
        val tableArray = employeeManager.getPaymentTerminalActivityLogsArr()
        val size = tableArray.size
        if (size.equals(0)) {
            employeeActivityLogSyncApiCall()
            return
        }
        if (CommonUtils.isNetworkAvailablewithPopup(context, llsync)) {
            RequestInterface.create(context).run {
                try {
                    val data = JsonObject().apply {
                        addProperty("transaction_log", tableArray.toJsonString())
                        addBranchIDPram()
                    }
                    mCompositeDisposable.add(
                        API_PAYMENTLOG(data).observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe({ result ->
                                if (result.body() != null) {
                                    val restoretabledata = result.body()
                                    if ((restoretabledata!!.status ?: "").equals(
                                            "true",
                                            true
                                        )
                                    ) {
                                        employeeManager.deletePaymentLogTB()
                                        employeeActivityLogSyncApiCall()
                                    } else {
                                        // The failure toast here uses the default toast length, as
                                        // the message is passed with no duration.
                                        context?.showToast(restoretabledata.message)
                                        syncStatus(4, isError = true)
                                    }
                                } else {
                                    syncStatus(4, isError = true)
                                }
                            }, { error ->
                                syncStatus(4, isError = true)
                            })
                    )
                } catch (ex: Exception) {
                    context?.showToast(ex.toString())
                    syncStatus(4, isError = true)
                }
            }
        } else {
            syncStatus(4, isError = true)
        }
    }

    // Employee Activity Log APIcall
    private fun employeeActivityLogSyncApiCall() {
        // Uploads employee activity logs under employee_log, then calls
        // updateEmployeeActivityLogTB and goes to the attendance upload; no table is listed for
        // download.
        val tableArray = employeeManager.getemployeeactivitylogArr()
        if(tableArray.size == 0) {
            employeeAteendenceSyncApiCall()
            return
        }
        if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {
            RequestInterface.create(context!!).run {
                try {
                    val data = JsonObject().apply {
                        addProperty("employee_log", tableArray.toJsonString())
                        addBranchIDPram()
                    }
                    mCompositeDisposable.add(
                        API_EMPLOYEELOG(data).observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe({ result ->
                                if (result.body() != null) {
                                    val restoretabledata = result.body()
                                    if ((restoretabledata!!.status ?: "").equals(
                                            "true",
                                            true
                                        )
                                    ) {
                                        employeeManager.updateEmployeeActivityLogTB()
                                        employeeAteendenceSyncApiCall()
                                    } else {
                                        context?.showToast(restoretabledata.message, 0)
                                        syncStatus(4, isError = true)
                                    }
                                } else {
                                    syncStatus(4, isError = true)
                                }
                            }, { error ->
                                syncStatus(4, isError = true)
                            })
                    )
                } catch (ex: Exception) {
                    context?.showToast(ex.toString(), 0)
                    syncStatus(4, isError = true)
                }
            }
        } else {
            syncStatus(4, isError = true)
        }
    }

    // Attendance Table Sync
    fun employeeAteendenceSyncApiCall() {
        // Uploads attendance rows under attendance, writes back the ids from the reply's data
        // list, lists attendance for download, then goes to the attendance download.
        val tableArray = employeeManager.getAttendanceArr()
        if(tableArray.size == 0) {
            ApiCallAttendanceData()
            return
        }
        if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {
            RequestInterface.create(context!!).run {
                try {
                    val data = JsonObject().apply {
                        addProperty("attendance", tableArray.toJsonString())
                        addBranchIDPram()
                    }
                    mCompositeDisposable.add(
                        API_CREATBULKATTENDANCE(data).observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe({ result ->
                                if (result.body() != null) {
                                    val posttoken = result.body()
                                    if ((posttoken!!.status ?: "").equals("true", true)) {
                                        // data is the id list itself in this reply, cast to the
                                        // map shape Update_Attendance takes.
                                        employeeManager.Update_Attendance((posttoken.data ?: ArrayList()) as ArrayList<HashMap<String, Any?>>)
                                        addOrderTables("attendance")
                                        ApiCallAttendanceData()
                                    } else {
                                        context?.showToast(posttoken.message, 0)
                                        syncStatus(4, isError = true)
                                    }
                                } else {
                                    syncStatus(4, isError = true)
                                }
                            }, { error ->
                                syncStatus(4, isError = true)
                            })
                    )
                } catch (ex: Exception) {
                    context?.showToast(ex.toString(), 0)
                    syncStatus(4, isError = true)
                }
            }
        } else {
            syncStatus(4, isError = true)
        }
    }

    private fun ApiCallAttendanceData(sync: Boolean = true,) {
        // Pulls attendance, then users; sync false would ask from a fixed early timestamp.
        if(!syncTableList.isNeedToSync("attendance")) {
            ApiCallUserData()
            return
        }
        if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {
            RequestInterface.create(context!!).run {
                try {
                    val dataObj = JsonObject().apply {
                        addProperty("table", "attendance")
                        addBranchIDPram()
                        if(!sync) {
                            addProperty(
                                "serverdatetime",
                                "2020-01-01 00:00:00"
                            )
                        } else {
                            addProperty(
                                "serverdatetime",
                                Preferences.getPreference(context!!, Consts.SERVERDATETIME)
                            )
                        }
                    }

                    mCompositeDisposable.add(
                        APPTABLEDATA(dataObj).observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(
                                Schedulers.io()
                            )
                            .subscribe({ result ->
                                if (result.body() != null) {
                                    val posttoken = result.body()
                                    // On success, the attendance rows are stored and the server
                                    // time is recorded. The chain then passes to ApiCallUserData.
                                    if ((posttoken!!.status ?: "").equals("true", true)) {
                                        mDbHelper?.InsertAttendanceData(posttoken.data?.attendance ?: ArrayList())
                                        if ((branchserverdatetime ?: "").isEmpty()) {
                                            branchserverdatetime = posttoken.data?.serverdatetime ?: ""
                                        }
                                        ApiCallUserData()
                                    } else {
                                        context?.showToast(posttoken.message ?: "")
                                        syncStatus(4, isError = true)
                                    }
                                } else {
                                    syncStatus(4, isError = true)
                                }
                            }, { error ->
                                syncStatus(4, isError = true)
                            })
                    )
                } catch (ex: Exception) {
                    context?.showToast(ex.toString(), 0)
                    syncStatus(4, isError = true)
                }
            }
        } else {
            syncStatus(4, isError = true)
        }
    }


    /**handles the attendance api response*/
    private fun apiCallAttendanceDataSuccess(response: retrofit2.Response<APPDATA>) {

        val appdata = response.body()
        if (appdata != null) {
            if ((appdata.status ?: "").equals("true", ignoreCase = true)) {
                mDbHelper?.let { dbHelper ->

                    dbHelper.InsertAttendanceData(appdata.data?.attendance ?: ArrayList())
                }

                if ((branchserverdatetime ?: "").isEmpty()) {
                    branchserverdatetime = if (appdata.data != null) {
                        appdata.data?.serverdatetime ?: ""
                    } else {
                        ""
                    }
                }

                ApiCallUserData()
            } else {

                context?.let { showToast(it, appdata.message ?: "", Toast.LENGTH_SHORT) }
                syncStatus(4, true)
            }
        } else {
            syncStatus(4, true)
        }
    }

    /**handles an attendance api failure*/
    private fun apiCallAttendanceDataFailure(e: Throwable) {
        syncStatus(4, true)
    }

    /**
     * @param sync true to request changes since the saved server date time,
     * false to request all data from the start.
     * */

    private fun ApiCallRoleData(sync: Boolean = true) {
        // Pulls role, then settings. Its reply goes to apiCallRoleDataSuccess and
        // apiCallRoleDataFailure.
        if (!isNeedToSync(syncTableList, "role")) {
            ApiCallSettingData()
            return
        }
        if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {
            val ri: RequestInterface = RequestInterface.Factory.create(context!!)
            try {
                val jsonObject = JsonObject()
                jsonObject.addProperty("table", "role")
                addBranchIDPram(jsonObject)
                // The chain calls this with the default sync true, so the saved SERVERDATETIME is
                // sent.
                if (!sync) {
                    jsonObject.addProperty("serverdatetime", "2020-01-01 00:00:00")
                } else {
                    jsonObject.addProperty(
                        "serverdatetime",
                        Preferences.getPreference(context!!, Consts.SERVERDATETIME)
                    )
                }
                mCompositeDisposable.add(
                    ri.APPTABLEDATA(jsonObject)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ apiCallRoleDataSuccess(it) }, { apiCallRoleDataFailure(it) })
                )

            } catch (ignored: Exception) {
                context?.let { showToast(it, ignored.toString(), Toast.LENGTH_SHORT) }
                syncStatus(4, true)
            }

        } else {
            syncStatus(4, true)
        }
    }

    /**handles the role api response*/
    private fun apiCallRoleDataSuccess(response: Response<APPDATA>) {
        // Stores role rows on a true status, keeps the first server time and goes to the settings
        // step; failures end stage 4.
        val appdata = response.body()
        if (appdata != null) {
            if ((appdata.status ?: "").equals("true", ignoreCase = true)) {
                mDbHelper?.let { dbHelper ->
                    dbHelper.InsertRoleData(appdata.data?.role ?: ArrayList())
                }

                if ((branchserverdatetime ?: "").isEmpty()) {
                    branchserverdatetime = appdata.data?.serverdatetime ?: ""
                }

                ApiCallSettingData()
            } else {
                context?.let { showToast(it, appdata.message ?: "", Toast.LENGTH_SHORT) }
                syncStatus(4, true)
            }
        } else {
            syncStatus(4, true)
        }
    }

    /**handles a role api failure*/
    private fun apiCallRoleDataFailure(e: Throwable) {
        syncStatus(4, true)
    }

    /**
     * Pulls the user table, then the role table.
     */
    private fun ApiCallUserData(sync: Boolean = true) {
        // Pulls user, then roles; in this chain, users come before roles.
        if (!isNeedToSync(syncTableList, "user")) {
            ApiCallRoleData()
            return
        }
        if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {
            val ri: RequestInterface = RequestInterface.Factory.create(context!!)
            try {
                val jsonObject = JsonObject()
                jsonObject.addProperty("table", "user")
                addBranchIDPram(jsonObject)
                if (!sync) {
                    jsonObject.addProperty("serverdatetime", "2020-01-01 00:00:00")
                } else {
                    jsonObject.addProperty(
                        "serverdatetime",
                        Preferences.getPreference(context!!, Consts.SERVERDATETIME)
                    )
                }
                mCompositeDisposable.add(
                    ri.APPTABLEDATA(jsonObject)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ response ->
                            val appdata = response.body()
                            // A null body and a false status share one branch; the toast then
                            // shows the server message or an empty text.
                            if (appdata != null && (appdata.status ?: "").equals("true", ignoreCase = true)) {
                                mDbHelper?.InsertUserData(appdata.data?.user ?: ArrayList())
                                if ((branchserverdatetime ?: "").isEmpty()) {
                                    branchserverdatetime = appdata.data?.serverdatetime ?: ""
                                }
                                ApiCallRoleData()
                            } else {
                                context?.let { showToast(it, appdata?.message ?: "", Toast.LENGTH_SHORT) }
                                syncStatus(4, true)
                            }
                        }, { syncStatus(4, true) })
                )
            } catch (ignored: Exception) {
                context?.let { showToast(it, ignored.toString(), Toast.LENGTH_SHORT) }
                syncStatus(4, true)
            }
        } else {
            syncStatus(4, true)
        }
    }

    /**
     * Pulls the setting table (always, as the terminal status check follows it), then checks the
     * terminal status.
     */
    private fun ApiCallSettingData() {
        // Pulls setting without an isNeedToSync check, so every run that reaches this point
        // requests it.
        if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {
            val ri: RequestInterface = RequestInterface.Factory.create(context!!)
            try {
                val jsonObject = JsonObject()
                jsonObject.addProperty("table", "setting")
                addBranchIDPram(jsonObject)
                jsonObject.addProperty(
                    "serverdatetime",
                    Preferences.getPreference(context!!, Consts.SERVERDATETIME)
                )
                mCompositeDisposable.add(
                    ri.APPTABLEDATA(jsonObject)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ response ->
                            val appdata = response.body()
                            if (appdata != null && (appdata.status ?: "").equals("true", ignoreCase = true)) {
                                // A missing setting block is not inserted, but the chain still
                                // goes on to the terminal status check.
                                appdata.data?.setting?.let { mDbHelper?.InsertSettingData(it) }
                                ApiCallCheckterminalstatus()
                            } else {
                                context?.let { showToast(it, appdata?.message ?: "", Toast.LENGTH_SHORT) }
                                syncStatus(4, true)
                            }
                        }, { syncStatus(4, true) })
                )
            } catch (ignored: Exception) {
                context?.let { showToast(it, ignored.toString(), Toast.LENGTH_SHORT) }
                syncStatus(4, true)
            }
        } else {
            syncStatus(4, true)
        }
    }

    /**
     * invoke for check TerminalStatus api
     */
    private fun ApiCallCheckterminalstatus() {
        // Final step. It reports this terminal's id, branch, device token and app settings JSON,
        // and on a true status saves the run's results and closes the dialog.
        if (CommonUtils.isNetworkAvailablewithPopup(
                context!!,
                llsync
            )
        ) {
            val ri = RequestInterface.Factory.create(context!!)
            try {
                val jsonObject = JsonObject()
                jsonObject.addProperty(
                    "terminal_id",
                    CommonUtils.getTerminalData(activity!!).terminal_id
                )
                addBranchIDPram(jsonObject)
                jsonObject.addProperty("device_token", getFCMDeviceToken())
                jsonObject.addProperty(
                    "terminal_setting_json",
                    sendAppSettingData(context)
                )


                mCompositeDisposable.add(
                    ri.CHECKTERMINALSTATUS(jsonObject)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({
                            // setSyncDone runs as soon as any response arrives, before the body or
                            // status is checked, so a null body or a false status still marks sync
                            // done.
                            setSyncDone()
                            it.body()?.let { response ->
                                if ((response.status ?: "").equals("true", ignoreCase = true)) {
                                    //set for sync done
                                    MigrationFile.setSyncValue(true)
                                    // The terminal data from the reply is saved as JSON under
                                    // TERMINAL_INFO.
                                    val converted = Gson().toJson(response.data)
                                    Preferences.setPreference(
                                        activity!!,
                                        Consts.TERMINAL_INFO,
                                        converted
                                    )

                                    // Only now is the run's first server time saved as the next
                                    // starting point; a run that failed earlier keeps the old
                                    // value and asks from the same point next time. An empty time
                                    // leaves the stored one as it is.
                                    if (!branchserverdatetime.isNullOrEmpty()) {
                                        Preferences.setPreference(
                                            context,
                                            Consts.SERVERDATETIME,
                                            branchserverdatetime ?: "2020-01-01 00:00:00"
                                        )
                                    }
                                    // Sets the shared refresh model to
                                    // refreshDashboardWithAutoReset, then tells onclick the run
                                    // succeeded.
                                    val refreshModel =
                                        RefreshTablePaxModel.getInstance()
                                    refreshModel.setValuesForDrawer(
                                        "refreshDashboardWithAutoReset"
                                    )
                                    onclick?.onValuesReceive(-1, true, false)
                                    // An expired plan opens SubscriptionActivity marked as coming
                                    // from the dashboard and finishes the host activity; otherwise
                                    // the dialog closes.
                                    if (isPlanExpire()) {
                                        val scrIntent = Intent(activity, SubscriptionActivity::class.java)
                                        scrIntent.putExtra("IsFromDashboard", "true")
                                        startActivity(scrIntent)
                                        activity?.finish()
                                    } else {
                                        dismiss()
                                    }
                                    dismiss()
                                } else {
                                    context?.let { showToast(it, response.message, Toast.LENGTH_SHORT) }
                                    syncStatus(4, true)
                                }
                            } ?: syncStatus(4, true)
                        }, {
                            syncStatus(4, true)
                        })
                )

            } catch (ignored: Exception) {
                context?.let { showToast(it, ignored.toString(), Toast.LENGTH_SHORT) }
                syncStatus(4, true)
            }

        } else {
            syncStatus(4, true)

        }
    }

    /**
     * Sends the app version and stores the subscription expiry date returned by the server.
     */
    private fun ApiCallUpdateAppVersion() {
        // Posts the terminal id, the branch id and a fixed app version string. A true reply with a
        // non-empty expiry_date is stored as SUBSCRIPTION_EXPIRED_DATE. Failures are ignored and
        // offline does nothing, since this call never touches the chain or the buttons.
        if (CommonUtils.isNetworkAvailablewithPopup(
                context!!,
                llsync
            )
        ) {
            val ri = RequestInterface.Factory.create(context!!)
            try {
                val jsonObject = JsonObject()
                jsonObject.addProperty(
                    "terminal_id",
                    CommonUtils.getTerminalData(activity!!).terminal_id
                )
                jsonObject.addProperty("branch_id", getSelectedBranchID())
                jsonObject.addProperty("app_version", "5.0.9")


                mCompositeDisposable.add(
                    ri.API_UPDATE_APP_VERSION(jsonObject)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ response ->
                            response.body()?.let {
                                // Status must be exactly the lowercase text true here, as in the
                                // check call.
                                if ((it.status ?: "").isNotEmpty() && it.status == "true") {
                                    if (it.data?.expiry_date != null && it.data.expiry_date.isNotEmpty()) {
                                        Preferences.setPreference(
                                            context,
                                            Consts.SUBSCRIPTION_EXPIRED_DATE,
                                            it.data?.expiry_date ?: "",
                                        )
                                    }
                                }
                            }
                        }, {

                        })
                )

            } catch (ignored: Exception) {
                context?.let { showToast(it, ignored.toString(), Toast.LENGTH_SHORT) }
            }

        }
    }

    /**
     * Single exit for failures and the stage display. isError true marks data sync as not running,
     * re-enables both buttons and turns back-key cancel on; false leaves them as they are. Either
     * way syncDataSet updates the stage rows. Example: syncStatus(3, true) turns the buttons back
     * on and shows the orders error icon with product and store ticked.
     */
    private fun syncStatus(type: Int, isError: Boolean) {
        if (isError) {
            isDataSync(false)
            tvSyncData.enabledSyncButton()
            tvCancel.enabledSyncButton()
            this@Syncfragment.updateCancelable(true)
        }
        syncDataSet(type, isError)
    }

    /**
     * @param tableName table to add for sync; when empty, all order related tables are added.
     * */
    private fun addOrderTables(tableName: String = "") {
        // With no name, it appends the eleven tables pulled after an order upload; with a name,
        // only that table. The list is not deduplicated, so repeated calls add repeated entries.
        if (tableName.isEmpty()) {
            //add all order related tables.
            syncTableList.add(hashMapOf("table_name" to "orders"))
            syncTableList.add(hashMapOf("table_name" to "orders_composite_item"))
            syncTableList.add(hashMapOf("table_name" to "orders_items"))
            syncTableList.add(hashMapOf("table_name" to "orders_items_sub"))
            syncTableList.add(hashMapOf("table_name" to "orders_payments"))
            syncTableList.add(hashMapOf("table_name" to "order_promotion"))
            syncTableList.add(hashMapOf("table_name" to "order_promotion_appyto_or_reqto"))


            syncTableList.add(hashMapOf("table_name" to "product_store_inventory"))
            syncTableList.add(hashMapOf("table_name" to "customer"))

            syncTableList.add(hashMapOf("table_name" to "order_voucher_details"))
            syncTableList.add(hashMapOf("table_name" to "order_voucher_item_details"))
        } else {
            syncTableList.add(hashMapOf("table_name" to tableName))
        }


    }

    /*
    * sync data UI view set by type which module is sync.
    * check UI visibility as per value pass.*/
    private fun syncDataSet(type: Int, isError: Boolean) {
        // The type picks the stage: 1 product, 2 store, 3 orders, 4 employee. The stage's spinner
        // shows while it runs, or its error icon on failure; every other spinner and error icon
        // hides, and the stages before it get their ticks. Types outside 1 to 4, such as the 0
        // used by the check call, change nothing.
        when (type) {
            1 -> {
                if (!isError) {
                    progressProduct.visibility = View.VISIBLE
                    iv_perrorinfo.visibility = View.INVISIBLE
                } else {
                    progressProduct.visibility = View.INVISIBLE
                    iv_perrorinfo.visibility = View.VISIBLE

                }
                progressStore.visibility = View.INVISIBLE
                progressOrders.visibility = View.INVISIBLE
                progressEmpInfo.visibility = View.INVISIBLE
                // In stage 1 no tick shows, since no stage has finished yet.
                imgDoneProductSync.visibility = View.INVISIBLE
                imgDoneStoreSync.visibility = View.INVISIBLE
                imgDoneOrderSync.visibility = View.INVISIBLE
                imgDoneEmpSync.visibility = View.INVISIBLE
                iv_serrorinfo.visibility = View.INVISIBLE
                iv_oerrorinfo.visibility = View.INVISIBLE
                ivEmployeeerrorinfo.visibility = View.INVISIBLE
            }
            2 -> {
                if (!isError) {
                    progressStore.visibility = View.VISIBLE
                    iv_serrorinfo.visibility = View.INVISIBLE
                } else {
                    progressStore.visibility = View.INVISIBLE
                    iv_serrorinfo.visibility = View.VISIBLE

                }
                progressProduct.visibility = View.INVISIBLE
                progressOrders.visibility = View.INVISIBLE
                progressEmpInfo.visibility = View.INVISIBLE
                // Stage 2 ticks the product row, because reaching it means the table layout step
                // finished.
                imgDoneProductSync.visibility = View.VISIBLE
                imgDoneStoreSync.visibility = View.INVISIBLE
                imgDoneOrderSync.visibility = View.INVISIBLE
                imgDoneEmpSync.visibility = View.INVISIBLE
                iv_perrorinfo.visibility = View.INVISIBLE
                iv_oerrorinfo.visibility = View.INVISIBLE
                ivEmployeeerrorinfo.visibility = View.INVISIBLE
            }

            3 -> {
                if (!isError) {
                    progressOrders.visibility = View.VISIBLE
                    iv_oerrorinfo.visibility = View.INVISIBLE
                } else {
                    progressOrders.visibility = View.INVISIBLE
                    iv_oerrorinfo.visibility = View.VISIBLE

                }
                progressStore.visibility = View.INVISIBLE
                progressProduct.visibility = View.INVISIBLE
                progressEmpInfo.visibility = View.INVISIBLE
                // Stage 3 ticks the product and store rows, because the promotion tables, the last
                // of the store stage, are done.
                imgDoneProductSync.visibility = View.VISIBLE
                imgDoneStoreSync.visibility = View.VISIBLE
                imgDoneOrderSync.visibility = View.INVISIBLE
                imgDoneEmpSync.visibility = View.INVISIBLE
                iv_perrorinfo.visibility = View.INVISIBLE
                iv_serrorinfo.visibility = View.INVISIBLE
                ivEmployeeerrorinfo.visibility = View.INVISIBLE
            }
            4 -> {
                if (!isError) {
                    progressEmpInfo.visibility = View.VISIBLE
                    ivEmployeeerrorinfo.visibility = View.INVISIBLE
                } else {
                    progressEmpInfo.visibility = View.INVISIBLE
                    ivEmployeeerrorinfo.visibility = View.VISIBLE

                }
                progressProduct.visibility = View.INVISIBLE
                progressStore.visibility = View.INVISIBLE
                progressOrders.visibility = View.INVISIBLE
                // Stage 4 ticks the first three rows. The employee tick stays hidden even after
                // the last step, because success dismisses the dialog instead of calling
                // syncStatus.
                imgDoneProductSync.visibility = View.VISIBLE
                imgDoneStoreSync.visibility = View.VISIBLE
                imgDoneOrderSync.visibility = View.VISIBLE
                imgDoneEmpSync.visibility = View.INVISIBLE
                iv_perrorinfo.visibility = View.INVISIBLE
                iv_serrorinfo.visibility = View.INVISIBLE
                iv_oerrorinfo.visibility = View.INVISIBLE

            }
        }
    }
}
