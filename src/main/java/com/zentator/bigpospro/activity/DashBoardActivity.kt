/*
 * Runs the point-of-sale dashboard: one GetCategory request loads categories, products, the open
 * cart, the customer, settings and branch data. setValues unpacks that reply, and initialise then
 * builds the product grid, the category strips or B-layout table list, and the cart panel. Every
 * cart-changing dialog and shared-model event ends in setCartData, which refills tempCartList in
 * place, keeps the footer in tempCartDetails, redraws the totals and pushes the cart to the second
 * screen; an empty cart goes to clearCartData instead. Shared singleton models call back into
 * onDataReceived, onCartDataReceived, onClick and onTableDataReceived. Only the most recently
 * created dashboard detaches those listeners when it is destroyed.
 */
package com.zentator.bigpospro.activity

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.zentator.bigpospro.R
import com.zentator.bigpospro.adapter.CartProductAdapter
import com.zentator.bigpospro.adapter.CategoryListAdapter
import com.zentator.bigpospro.adapter.ProductAdapter
import com.zentator.bigpospro.adapter.SubCategoryListAdapter
import com.zentator.bigpospro.adapter.TableBLayoutAdapter
import com.zentator.bigpospro.base.CommonTaskManager
import com.zentator.bigpospro.base.DrawerActivity
import com.zentator.bigpospro.database.DBHelper
import com.zentator.bigpospro.fragment.camera.HomeBarcodeScanFragment
import com.zentator.bigpospro.global.Colors
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.helpers.config.isIminDevice
import com.zentator.bigpospro.helpers.config.toInteger
import com.zentator.bigpospro.helpers.qrmenu.QROrderManager
import com.zentator.bigpospro.interfaces.refreshmodel.PermissionGranted
import com.zentator.bigpospro.interfaces.refreshmodel.RefreshCartWithParam
import com.zentator.bigpospro.interfaces.refreshmodel.RefreshTablePaxModel
import com.zentator.bigpospro.interfaces.refreshmodel.RefreshTableLayoutModel
import com.zentator.bigpospro.interfaces.refreshmodel.RefreshAdsScreen
import com.zentator.bigpospro.helpers.search.searchProductData
import com.zentator.bigpospro.fragment.splitorder.SplitOrderDialogFragment
import com.zentator.bigpospro.localserverapi.AutoSyncAllApi
import com.zentator.bigpospro.util.swipe.MyTouchListener
import com.zentator.bigpospro.viewmodel.AppSettingsViewModel
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.zentator.bigpospro.global.isBLayout
import com.zentator.bigpospro.global.setFonts
import org.jetbrains.anko.backgroundResource
import android.annotation.SuppressLint
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkRetail
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.getPrintCopiesCount
import com.zentator.bigpospro.helpers.config.isBusinessTypeRestaurant
import com.zentator.bigpospro.helpers.config.isDualScreenImgSynced
import com.zentator.bigpospro.helpers.config.isJoinSever
import com.zentator.bigpospro.interfaces.OnReturnValue
import com.zentator.bigpospro.services.DownloadAndSaveImageInDualScreen
import com.zentator.bigpospro.util.LinearLayoutManagerWithSmoothScroller
import android.content.DialogInterface
import com.zentator.bigpospro.fragment.search.SearchDialogFragment
import com.zentator.bigpospro.fragment.tag.TagNumberDialogFragment
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.getCartID
import com.zentator.bigpospro.global.getLayoutType
import com.zentator.bigpospro.global.isTableLock
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.helpers.category.GetCategory
import com.zentator.bigpospro.helpers.config.customerDetailsViewExtension
import com.zentator.bigpospro.helpers.config.disableClick
import com.zentator.bigpospro.helpers.config.getSelectedTableData
import com.zentator.bigpospro.helpers.config.isShowPriceEnabled
import com.zentator.bigpospro.helpers.config.openStaffChangePopup
import com.zentator.bigpospro.helpers.config.redeemAmtPopup
import com.zentator.bigpospro.helpers.config.setSafeOnClickListener
import com.zentator.bigpospro.helpers.config.surchargeSelection
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.zentator.bigpospro.localserverapi.SettingAndOtherData
import java.util.ArrayList
import java.util.HashMap
import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.DefaultItemAnimator
import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.global.AddCartData
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.getOrSetCountryCode
import com.zentator.bigpospro.helpers.config.isTAAddCartSetting
import com.zentator.bigpospro.helpers.config.isLocalServerEnabled
import com.zentator.bigpospro.helpers.config.isFollowMotherPrinter
import com.zentator.bigpospro.helpers.config.setupTableDic
import com.zentator.bigpospro.helpers.config.openTableAvailability
import com.zentator.bigpospro.helpers.config.isOpenPrice
import com.zentator.bigpospro.helpers.config.isProductSoldOutbyUser
import com.zentator.bigpospro.helpers.config.isAddPointsByPoints
import com.zentator.bigpospro.helpers.config.getUserID
import com.zentator.bigpospro.helpers.config.isShowTableRerButton
import com.zentator.bigpospro.helpers.config.arrayList
import com.zentator.bigpospro.interfaces.OnClickRefresh
import com.zentator.bigpospro.interfaces.OnClickRefreshWithDictionary
import androidx.lifecycle.lifecycleScope
import com.zentator.bigpospro.fragment.qr_code.QrCodeShowFragment
import com.zentator.bigpospro.global.TableData
import com.zentator.bigpospro.global.hideKeyboard
import com.zentator.bigpospro.helpers.config.isEnableTagNo
import com.zentator.bigpospro.helpers.config.setTableRefButStatus
import com.zentator.bigpospro.helpers.config.taxTitleReceipt
import com.zentator.bigpospro.interfaces.RefreshWithArrayList
import kotlinx.android.synthetic.main.activity_dash_board.*
import android.graphics.PorterDuff
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.doOnLayout
import com.zentator.bigpospro.fragment.cate_subcat.CategorySubCategoryBDialogFragment
import com.zentator.bigpospro.helpers.config.getCartProductsArr
import com.zentator.bigpospro.helpers.config.getCartFooterDic
import com.zentator.bigpospro.helpers.config.expressCheckoutExtension
import com.zentator.bigpospro.helpers.config.ServiceCharge
import com.zentator.bigpospro.helpers.config.setMargin
import com.zentator.bigpospro.helpers.tables.GetTableOrderPaxDetail
import com.zentator.bigpospro.util.BaseStatusBar
import android.view.LayoutInflater
import android.widget.PopupWindow
import com.zentator.bigpospro.fragment.appointment.AddAppointmentFragment
import com.zentator.bigpospro.fragment.saveOpenOrder.SaveOrderFragment
import com.zentator.bigpospro.fragment.saveOpenOrder.SaveOrderListFragment
import com.zentator.bigpospro.fragment.table.TableSelectFragment
import com.zentator.bigpospro.helpers.config.CartItemOperation
import com.zentator.bigpospro.helpers.config.isGuestCheckEnableForOptionMenu
import com.zentator.bigpospro.helpers.config.isServiceLine
import com.zentator.bigpospro.helpers.config.isShowItemVoucher
import com.zentator.bigpospro.helpers.config.isTableEnable
import com.zentator.bigpospro.helpers.config.isTagNumberEnable
import com.zentator.bigpospro.iot.helpers.GetSportDataBy
import androidx.recyclerview.widget.ItemTouchHelper
import com.zentator.bigpospro.helpers.config.addBranchIDPram
import com.zentator.bigpospro.helpers.config.cartDicToFooterArr
import com.zentator.bigpospro.helpers.config.openVoucherPopupExtension
import com.zentator.bigpospro.helpers.config.setupCustomerData
import com.zentator.bigpospro.helpers.guestcheck.SendGuestCheckSheet
import com.zentator.bigpospro.helpers.permissions.CheckPermissions
import com.zentator.bigpospro.http.RequestInterface
import com.zentator.bigpospro.model.ProdcutImage
import com.zentator.bigpospro.printerconfig.setupGuestCheckPrint
import com.zentator.bigpospro.util.ItemMoveCallback
import com.google.gson.JsonObject
import io.reactivex.schedulers.Schedulers
import retrofit2.Response
import androidx.constraintlayout.widget.ConstraintLayout
import com.zentator.bigpospro.enums.OrderFromEnums
import com.zentator.bigpospro.helpers.config.isEnableTagNumberInTableMode
import com.zentator.bigpospro.helpers.config.intOrDecimalPoint
import com.zentator.bigpospro.helpers.config.RoundingWithComma
import com.zentator.bigpospro.helpers.config.getProductTotalPoints
import com.zentator.bigpospro.helpers.config.formatForRtl
import com.zentator.bigpospro.helpers.product.GetProduct
import com.zentator.bigpospro.global.*
import com.zentator.bigpospro.helpers.config.*
import com.zentator.bigpospro.global.getLayoutTypeSB
import com.zentator.bigpospro.helpers.config.EmployeeActivityLog
import com.zentator.bigpospro.helpers.config.checkBeforeCloseShift
import com.zentator.bigpospro.helpers.config.insertEmployeeLogs
import com.zentator.bigpospro.helpers.config.removePromotion
import com.zentator.bigpospro.helpers.config.showOpenedShiftDialogs
import com.zentator.bigpospro.helpers.config.tablePaxUpdate
import com.zentator.bigpospro.helpers.tables.TableLockorUnlock
import com.zentator.bigpospro.fragment.invoice.InvoiceReceiptFragment
import com.zentator.bigpospro.fragment.pax.PaxDialogFragment
import com.zentator.bigpospro.global.setupCartData
import com.zentator.bigpospro.helpers.config.GetTerminalID
import com.zentator.bigpospro.helpers.config.getSelectedBranchID
import com.zentator.bigpospro.helpers.qrmenu.GetQRMenuCartData
import com.zentator.bigpospro.interfaces.refreshmodel.RefreshTableList
import io.reactivex.android.schedulers.AndroidSchedulers
import android.widget.FrameLayout
import com.zentator.bigpospro.global.setAnySyncInProgress
import com.zentator.bigpospro.helpers.config.GetUserID
import com.zentator.bigpospro.helpers.config.isValidGlideContext
import com.zentator.bigpospro.helpers.config.promotionSelection
import com.zentator.bigpospro.helpers.qrmenu.ProductSoldOut
import com.zentator.bigpospro.interfaces.OnClickSync
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target

/**
 * Implements five listener interfaces of shared models. onCreate points the models' listeners at
 * this instance, so the dashboard that registered last receives table, pax, cart, permission and
 * table-layout events.
 */
class DashBoardActivity : DrawerActivity(),
    RefreshTablePaxModel.OnCustomStateListener, RefreshTablePaxModel.OnClickListener,
    RefreshCartWithParam.OnRefreshCartData, PermissionGranted.OnDataRefresh, RefreshTableLayoutModel.OnTableListener {

    /**
     * The refresh and join-clear actions set this before reloading. It makes setupCartLayout keep
     * the existing cart adapter and makes the next setCartData redraw the cart rows; setCartData
     * then sets it back to false.
     */
    var isRefreshDashboard = false

    /**
     * True only when the intent's isFrom extra equals "IOTShop". In that mode onCreate skips
     * dashboard tasks, auto sync and the QR order check, and the back arrow replaces the drawer
     * icon.
     */
    var isFromIOTShop = false
    var back_pressed: Long = 0

    // for main & sub category
    var scroll: MyTouchListener? = null
    /**
     * Index of the highlighted main category. Swipes, category taps and the B-layout picker move
     * it; setAdapter, setSlayout and setBLayoutCatSubCat reset it to 0.
     */
    var cateSelectedIndex = 0
    /**
     * Index into subCategoryList of the highlighted sub-category. It is reset to 0 whenever a
     * different main category is chosen, so it never points past the new list.
     */
    var subCateSelectedIndex = 0
    /**
     * Grid position of the product whose detail dialog was last opened by a tap in the product
     * grid.
     */
    var pricebookposition = 0
    var categorylayoutManager: LinearLayoutManager? = null
    var subCategorylayoutManager: LinearLayoutManager? = null

    //    Adapter
    var categoryAdapter: CategoryListAdapter? = null
    var subCategoryAdapter: SubCategoryListAdapter? = null
    /**
     * Built in setValues over productlist and tempCartList. Because those lists are refilled in
     * place, notifying this adapter is enough to redraw the grid.
     */
    var productAdapter: ProductAdapter? = null
    var tableLayoutAdapter: TableBLayoutAdapter? = null
    var cartProductAdapter: CartProductAdapter? = null


    /**
     * The category or sub-category row whose products the grid shows. setRefreshProduct adds an
     * isShowPrice flag to this same map and sends it to GetProduct.
     */
    var catSubCatDic = HashMap<String, Any?>()
    /**
     * Table rows for the B layout. They are cleared and refilled in place, so TableBLayoutAdapter
     * and TableSelectFragment, which are handed this same list object, see the new rows.
     */
    var tablelist = ArrayList<HashMap<String, Any?>>()
    var categorylist = ArrayList<HashMap<String, Any?>>()
    var subCategoryList = ArrayList<HashMap<String, Any?>>()
    /**
     * Rows of the open cart. setCartData refills this list in place rather than replacing it, so
     * the product adapter, cart adapter and dialogs that hold it stay current.
     */
    var tempCartList: ArrayList<HashMap<String, Any?>> = ArrayList()
    /**
     * Footer map of the open cart. setCartData reads totals, tax, discounts, tag number, staff,
     * surcharge, service and take-away charges, rounding, vouchers and redeemed points from it.
     */
    var tempCartDetails: HashMap<String, Any?> = HashMap()
    var shiftdialog: Dialog? = null
    /**
     * Taken from isPrintAlways in the dashboard data and passed on to the split-order and package
     * payment screens.
     */
    var isPrintAlways = false
    var isSendPrinter = false
    var productlist: ArrayList<HashMap<String, Any?>> = ArrayList()
    /**
     * Customer attached to the order; an empty map means no customer. The customer row, the Pay
     * buttons' click-block time and several dialogs depend on whether it is empty.
     */
    var CustomerDetail = HashMap<String, Any?>()
    /**
     * Whole reply of the GetCategory load. setValues unpacks it into the cart, category, product,
     * setting and branch fields.
     */
    var dashBoardFullData = HashMap<String, Any?>()
    var settingData: HashMap<String, Any?> = HashMap()
    var branchData = HashMap<String, Any?>()
    /**
     * Table and order details that setupTableDic merges in after each cart-changing reply.
     * setupCustomerData then derives CustomerDetail from it.
     */
    var fullCartDetail: HashMap<String, Any?> = hashMapOf()

    //Cart Data

    var isTable = false
    /**
     * Passed unchanged into the points check and the sold-out request. This class never assigns it
     * beyond its empty start value.
     */
    var STR_CART_ID = ""
    /**
     * Filled in initialise from the terminal_id_for_update_terminal preference and sent with
     * table-close requests.
     */
    var terminal_id = ""
    /**
     * Set from the getShiftID callback and the open-shift dialog result. An empty value in
     * CheckTableLayout means no shift is known to be open.
     */
    var shift_id = ""
    var amount = ""
    var tempCusName = ""
    var shiftdata = HashMap<String, Any?>()

    //DB
    private var mDbHelper: DBHelper = DBHelper.getInstance(this)

    /**
     * Set to false only when onCreate finishes a duplicate launcher copy. onDestroy then leaves
     * the receiver and shared listeners alone, because that copy never registered them.
     */
    var isClearPref = true
    /**
     * The shared QR order manager. onCreate starts its new-order check, and getQRMenuData tells it
     * to delete a handled temporary order once that order's cart data arrives.
     */
    var qrMenuOrder: QROrderManager? = null

    // sync API
    private var syncAPI: AutoSyncAllApi? = null
    /**
     * One scanner fragment is reused for every scan; manualScanAndAddProduct sets its onResult
     * before each show.
     */
    val cameraFragment = HomeBarcodeScanFragment()
    /**
     * Guards the drag-to-reorder helper so that the first setupCartLayout call attaches it and
     * later calls skip it.
     */
    var isFirstTouchHelper = true
    /**
     * Measured width of the right-hand cart panel. CartProductAdapter receives it to size row
     * swiping, so it is read only after the panel has been laid out.
     */
    var swipeWidth = 0
    /**
     * Holds the order-notification counter. The broadcast receiver and setValues write it, and the
     * observer in onCreate shows it as a badge.
     */
    val settingsViewModel: AppSettingsViewModel by viewModels()

    /**
     * Handles the local broadcast registered in onCreate. The action compared here must match the
     * IntentFilter string exactly, including its spelling.
     */
    private val broadcastForNotificationReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == "OrderNofificationReceiver") {
                // The counter arrives as a string extra; the observer hides the badge unless the
                // string converts to an integer above zero.
                settingsViewModel.notificationCounter.value = intent?.getStringExtra("counter")
            }
        }
    }

    private val barcode = StringBuffer()

    /**
     * Bound to the main looper, so the repeated table-refresh check touches views on the UI
     * thread.
     */
    private val tableRefreshHandler = Handler(Looper.getMainLooper())
    /**
     * A single Runnable instance lets removeCallbacks drop a pending repeat before a new one is
     * posted.
     */
    private val tableRefreshRunnable = Runnable { setupIMGTableRefresh() }

    // This dashboard's number among those that set the shared models' listeners; only the latest
    // clears them.
    private var registration = 0

    /**
     * Inflates the dashboard, finishes a duplicate launcher copy, registers the notification
     * receiver and the shared listeners, then starts the dashboard load. The load's reply fills
     * every list the screen uses.
     */
    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val inflater = layoutInflater
        // The dashboard layout goes into the llContent container rather than being set as the
        // content view, so the drawer around it stays in place.
        inflater.inflate(
            R.layout.activity_dashboard,
            findViewById<LinearLayout>(R.id.llContent)
        )

        // A launcher start that lands in an existing task, where this activity is not the task
        // root, finishes at once and leaves the running dashboard untouched.
        if (!isTaskRoot && intent.hasCategory(Intent.CATEGORY_LAUNCHER) && intent.action != null && intent.action
                .equals(Intent.ACTION_MAIN, ignoreCase = false)
        ) {
            // Keeps onDestroy from unregistering the receiver and listeners, which this copy never
            // registered.
            isClearPref = false
            finish()
            return
        }


        // Unregistered in onDestroy only while isClearPref is true.
        LocalBroadcastManager.getInstance(this).registerReceiver(
            broadcastForNotificationReceiver, IntentFilter("OrderNofificationReceiver")
        )
        RefreshTablePaxModel.getInstance()
            .setListener(this as RefreshTablePaxModel.OnCustomStateListener)

        RefreshCartWithParam.getInstance().setListener(this as RefreshCartWithParam.OnRefreshCartData)
        RefreshTablePaxModel.getInstance()
            .setClickListener(this as RefreshTablePaxModel.OnClickListener)
        PermissionGranted.getInstance()
            .setListener(this as PermissionGranted.OnDataRefresh)
        RefreshTableLayoutModel.getInstance().setListener(this as RefreshTableLayoutModel.OnTableListener)
        // Each dashboard takes the next number from the shared counter. Example: dashboard A gets
        // 1; B, created before A is destroyed, gets 2. A's onDestroy then sees 1 ≠ 2 and leaves
        // B's listeners in place.
        registration = ++registrations

        findViewById<View>(R.id.viewColor).setBackgroundColor(Colors.mainColor)

        // Any other isFrom value, or a missing extra, gives false.
        isFromIOTShop = if (intent.hasExtra("isFrom")) {
            intent.getStringExtra("isFrom") == "IOTShop"
        } else {
            false
        }

        if (!isFromIOTShop) {
            // Dashboard tasks run with a callback that refreshes the second screen when they
            // finish. Auto sync starts only in this normal mode.
            CommonTaskManager.instance.setupAllDashboardTask(this){
                //               refresh dual screen
                refreshDualScreen()
            }
            autoSync()
            findViewById<ImageView>(R.id.imgBackButtonIOT).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_navigation).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.imgBackButtonIOT).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_navigation).visibility = View.GONE
            findViewById<ImageView>(R.id.imgAutoSync).visibility = View.GONE
            findViewById<ImageView>(R.id.imgSync).visibility = View.GONE
        }


        // The scan icon is switched on only for devices isIminDevice recognises; on other devices
        // its visibility comes from the layout.
        if (isIminDevice(this)) {
            findViewById<ImageView>(R.id.imgScanbarcode).visibility = View.VISIBLE
        }

        // Replaces the helper obtained when the field was initialised, now that the activity is
        // created.
        mDbHelper = DBHelper.getInstance(this);
        // Layout switch and fonts come first, then click handlers and labels, then the data load.
        // The handlers read lists that only the load's callback fills.
        initAndSetLayoutViews(false)
        handleCommonClick()
        setLabel()
        setupCartDataFirstTime()
        // Outside table mode, the table lock preference is reset to "false".
        if (!CommonUtils.isTable(this@DashBoardActivity)) {
            Preferences.setPreference(
                this@DashBoardActivity, Consts.TABLELOCKEDORUNLOCK, "false"
            )
        }

        if (!isFromIOTShop) {
            //Start & check for Qr Menu from home view
            try {
                // Any exception while starting the QR order manager is swallowed, so the dashboard
                // still opens without it.
                qrMenuOrder = QROrderManager.shared
                qrMenuOrder?.checkNewOrder(this@DashBoardActivity)
            } catch (ex: Exception) {
            }
        }

        settingsViewModel.notificationCounter.observe(this) {
            // Example: a counter of "3" shows the badge with 3; "0" hides it.
            if (it.toInteger() > 0) {
                findViewById<TextView>(R.id.tvFoodOrderCounter).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvFoodOrderCounter).text = it
            } else {
                findViewById<TextView>(R.id.tvFoodOrderCounter).visibility = View.GONE
            }
        }
    }


    // Switches the top, bottom and button views between the B layout and the default
    // layout, and applies the fonts to the dashboard's text views.

    private fun initAndSetLayoutViews(isFromChangeLayout: Boolean) {
        // initOnlyOnce attaches or detaches the product swipe listener to suit the current layout,
        // so a layout change passes through it again.
        initOnlyOnce()
        findViewById<LinearLayout>(R.id.llBottomButtons).visibility = View.VISIBLE
        // for B layout
        if (isBLayout(this)) {
            // B layout: the table panel and the express-checkout icon appear, the bottom bar is
            // hidden, and the top bar gets the home background.
            findViewById<RelativeLayout>(R.id.rlBTable).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.ivExpresscheckout).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.llbottom).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.ll_top).background = ContextCompat.getDrawable(this, R.drawable.ic_bg_home)
            findViewById<ImageView>(R.id.imgOptions).setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.ic_more_vertical
                )
            )
            findViewById<LinearLayout>(R.id.llBottomButtons).setBackgroundColor(Colors.white)
        } else {
            // for A layout (normal layout)
            findViewById<RelativeLayout>(R.id.ll_top).backgroundResource = 0
            // Default layout: each B-layout change is reversed, including clearing the top bar
            // background resource.
            findViewById<RelativeLayout>(R.id.rlBTable).visibility = View.GONE
            findViewById<ImageView>(R.id.ivExpresscheckout).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.llbottom).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.imgOptions).setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.ic_more
                )
            )
            findViewById<LinearLayout>(R.id.llBottomButtons).setBackgroundColor(Colors.primerylightcolor)
        }
        // Fonts are reapplied on every call. Only tvNoCartAvailable gets the "B" code; every other
        // text view listed here gets "R".
        findViewById<TextView>(R.id.tvCustomerName).setFonts("R")
        findViewById<TextView>(R.id.tvCustomerEmail).setFonts("R")
        findViewById<TextView>(R.id.tvPay).setFonts("R")
        findViewById<TextView>(R.id.tvSend).setFonts("R")
        findViewById<TextView>(R.id.tvPayretailer).setFonts("R")
        findViewById<TextView>(R.id.tv_noproductmsg).setFonts("R")
        findViewById<TextView>(R.id.rl_bottom).setFonts("R")
        findViewById<TextView>(R.id.tvAddCustomer).setFonts("R")
        findViewById<TextView>(R.id.tvLabelName).setFonts("R")
        findViewById<TextView>(R.id.tvLabelQty).setFonts("R")
        findViewById<TextView>(R.id.tvLabelAmount).setFonts("R")
        findViewById<TextView>(R.id.tvNoCartAvailable).setFonts("B")
        findViewById<TextView>(R.id.tvLabelSubtotal).setFonts("R")
        findViewById<TextView>(R.id.edSearch).setFonts("R")
        findViewById<TextView>(R.id.tvLabeldiscount).setFonts("R")
        findViewById<TextView>(R.id.tvLabelPromotionDis).setFonts("R")
        findViewById<TextView>(R.id.tvLabeltax).setFonts("R")
        findViewById<TextView>(R.id.tvLabelServicecharge).setFonts("R")
        findViewById<TextView>(R.id.tvAmountRedeemedTitle).setFonts("R")
        findViewById<TextView>(R.id.tvLabelgrandtotal).setFonts("R")
        findViewById<TextView>(R.id.tvRoundingAmtTitle).setFonts("R")
        findViewById<TextView>(R.id.tvProductPointTitle).setFonts("R")
        findViewById<TextView>(R.id.tvTakeAwayChargeTitle).setFonts("R")
        findViewById<TextView>(R.id.tvTagNumberTitle).setFonts("R")
        findViewById<TextView>(R.id.tvOrderVoucherTitle).setFonts("R")
        findViewById<TextView>(R.id.tvOGFRewardAmount).setFonts("R")
        findViewById<TextView>(R.id.tvOGFRewardTitle).setFonts("R")
        findViewById<TextView>(R.id.tvSubtotal).setFonts("R")
        findViewById<TextView>(R.id.tvPromotionDis).setFonts("R")
        findViewById<TextView>(R.id.tvDiscount).setFonts("R")
        findViewById<TextView>(R.id.tvProductPoint).setFonts("R")
        findViewById<TextView>(R.id.tvTax).setFonts("R")
        findViewById<TextView>(R.id.tvServicecharge).setFonts("R")
        findViewById<TextView>(R.id.tvTakeAwayCharge).setFonts("R")
        findViewById<TextView>(R.id.tvRedeemedAmount).setFonts("R")
        findViewById<TextView>(R.id.tvGrandtotal).setFonts("R")
        findViewById<TextView>(R.id.tvRoundingAmt).setFonts("R")
        findViewById<TextView>(R.id.tvTagNumber).setFonts("R")
        findViewById<TextView>(R.id.tvStaffNameTitle).setFonts("R")
        findViewById<TextView>(R.id.tvStaffName).setFonts("R")
        findViewById<TextView>(R.id.tvOrderVoucherAmount).setFonts("R")
        findViewById<TextView>(R.id.tvSurchargeTitle).setFonts("R")
        findViewById<TextView>(R.id.tvSurchargeValue).setFonts("R")
    }


    /**
     * Attaches the swipe listener only when none is held and the layout is not B; any other call
     * detaches a held listener and clears it. It also ensures the receipt copy count is at least
     * 1, replacing a stored 0 with 1.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun initOnlyOnce() {
        this.getPrintCopiesCount()
        if (this.getPrintCopiesCount() == 0) Preferences.setPreference_int(this, Consts.COPIES_OF_RECEIPT, 1)
        if (scroll == null && !this.isBLayout()) {
            // Swiping over the products moves to the next/previous sub-category, or category when no sub-categories are shown
            scroll = MyTouchListener(this, findViewById<RecyclerView>(R.id.rv_products),object : MyTouchListener.OnTouchActionListener {
                override fun onLeftSwipe() {
                    // With the sub-category strip visible, the swipe steps through sub-categories;
                    // otherwise it steps through main categories. In both cases it stops at the
                    // last entry.
                    if (findViewById<LinearLayout>(R.id.llSubCategory).visibility == View.VISIBLE) {
                        // Example: with 4 sub-categories and index 3, size − 1 equals the index,
                        // so the swipe does nothing.
                        if (subCategoryList.size-1 != subCateSelectedIndex) {
                            subCateSelectedIndex  += 1
                            catSubCatDic = checkHashMap(subCategoryList[subCateSelectedIndex])
                            subCategoryAdapter?.row_index = subCateSelectedIndex
                            subCategoryAdapter?.notifyDataSetChanged()
                            setRefreshProduct("noChange")
                            findViewById<RecyclerView>(R.id.rcvSubCategory).scrollToPosition(subCateSelectedIndex)
                        }
                    } else {
                        if (categorylist.size - 1 != cateSelectedIndex) {
                            // The next category's sub-categories are loaded. When there are any,
                            // the sub-category strip replaces the category strip and the first
                            // sub-category becomes the product query.
                            subCategoryList = checkArrayList(categorylist[cateSelectedIndex + 1]["subCategoryArr"])
                            if (cateSelectedIndex != cateSelectedIndex + 1) subCateSelectedIndex = 0
                            if (subCategoryList.size > 0) {
                                catSubCatDic = checkHashMap(subCategoryList[subCateSelectedIndex])
                                findViewById<LinearLayout>(R.id.llSubCategory).visibility = View.VISIBLE
                                findViewById<RecyclerView>(R.id.rv_category).visibility = View.INVISIBLE
                                subCategoryAdapter?.refresh(subCategoryList, subCateSelectedIndex)
                                if (cateSelectedIndex != cateSelectedIndex + 1) setRefreshProduct("noChange")
                            }else{
                                // A category without sub-categories becomes the product query
                                // itself, and the category strip stays visible.
                                findViewById<LinearLayout>(R.id.llSubCategory).visibility = View.INVISIBLE
                                findViewById<RecyclerView>(R.id.rv_category).visibility = View.VISIBLE
                                catSubCatDic = categorylist[cateSelectedIndex + 1]
                                setRefreshProduct("noChange")
                            }
                            // The highlight moves to the next category before the index is
                            // advanced, so the adapter and the index end on the same row.
                            categoryAdapter?.row_index = cateSelectedIndex + 1
                            cateSelectedIndex += 1
                            categoryAdapter?.notifyDataSetChanged()
                            findViewById<RecyclerView>(R.id.rv_category).scrollToPosition(cateSelectedIndex)
                        }
                    }

                }

                // Right swipe mirrors the left swipe: it moves back one sub-category or category
                // and stops at index 0.
                override fun onRightSwipe() {
                    if (findViewById<LinearLayout>(R.id.llSubCategory).visibility == View.VISIBLE) {
                        if (subCateSelectedIndex != 0) {
                            subCateSelectedIndex -= 1
                            catSubCatDic = checkHashMap(subCategoryList[subCateSelectedIndex])
                            subCategoryAdapter?.row_index = subCateSelectedIndex
                            subCategoryAdapter?.notifyDataSetChanged()
                            setRefreshProduct("noChange")
                            findViewById<RecyclerView>(R.id.rcvSubCategory).scrollToPosition(subCateSelectedIndex)
                        }
                    } else {
                        if (cateSelectedIndex != 0) {
                            subCategoryList = checkArrayList(categorylist[cateSelectedIndex - 1]["subCategoryArr"])
                            if (cateSelectedIndex != cateSelectedIndex - 1) subCateSelectedIndex = 0
                            if (subCategoryList.size > 0) {
                                catSubCatDic = checkHashMap(subCategoryList[subCateSelectedIndex])
                                findViewById<LinearLayout>(R.id.llSubCategory).visibility = View.VISIBLE
                                findViewById<RecyclerView>(R.id.rv_category).visibility = View.INVISIBLE
                                subCategoryAdapter?.refresh(subCategoryList, subCateSelectedIndex)
                                if (cateSelectedIndex != cateSelectedIndex - 1) setRefreshProduct("noChange")
                            }else{
                                findViewById<LinearLayout>(R.id.llSubCategory).visibility = View.INVISIBLE
                                findViewById<RecyclerView>(R.id.rv_category).visibility = View.VISIBLE
                                catSubCatDic = checkHashMap(categorylist[cateSelectedIndex - 1])
                                setRefreshProduct("noChange")
                            }
                            categoryAdapter?.row_index = cateSelectedIndex - 1
                            cateSelectedIndex -= 1
                            categoryAdapter?.notifyDataSetChanged()
                            findViewById<RecyclerView>(R.id.rv_category).scrollToPosition(cateSelectedIndex)
                        }
                    }
                }

                override fun onClick(view: View?, position: Int) {

                }
            })
            // Attached as an item touch listener, so it sees swipes on the product grid before the
            // product cells do.
            findViewById<RecyclerView>(R.id.rv_products).addOnItemTouchListener(scroll!!)
        } else {
            // To Remove Touch Listner from Products
            scroll?.let {
                // Detached and cleared, so a later call in the default layout can attach a fresh
                // listener.
                findViewById<RecyclerView>(R.id.rv_products).removeOnItemTouchListener(it)
                scroll = null
            }
        }
    }

    /**
     * Stores the shift ID that CommonUtils.getShiftID passes to its callback; the Boolean it also
     * passes is ignored.
     */
    fun getShiftID(){
        CommonUtils.getShiftID(this@DashBoardActivity,object : OnReturnValue{
            override fun onReturnValue(tag: String, tag2: Boolean){
                shift_id = tag
            }
        })
    }

    /**
     * Runs after each dashboard load. It resets category indexes, sets up the product grid, picks
     * the restaurant or retail button row, builds the layout-specific views, starts image paging
     * and draws the cart once the right panel has a width.
     */
    fun initialise() {
        getShiftID()
        this.cateSelectedIndex = 0
        this.subCateSelectedIndex = 0
        terminal_id = Preferences.getPreference(this,"terminal_id_for_update_terminal")
        // Products show in a five-column grid backed by the adapter created in setValues.
        findViewById<RecyclerView>(R.id.rv_products).layoutManager = GridLayoutManager(this, 5)
        findViewById<RecyclerView>(R.id.rv_products).isNestedScrollingEnabled = false
        findViewById<RecyclerView>(R.id.rv_products).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rv_products).adapter = productAdapter
        // Food orders are offered only to a restaurant business on a terminal that is not a
        // join-server terminal.
        findViewById<ImageView>(R.id.imgFoodOrders).visibility = if(isJoinSever(this) || !isBusinessTypeRestaurant(this)){View.GONE}else{View.VISIBLE}
        // The dine-in/take-away toggle is hidden in retail mode.
        findViewById<ImageView>(R.id.imgDinInTakeAway).visibility = if((this.settingData.checkRetail())){View.GONE}else{View.VISIBLE}
        // Table mode shows the restaurant row with Pay and Send; otherwise the single retail Pay
        // button shows.
        if(!isTable){
            findViewById<LinearLayout>(R.id.llRestaurant).visibility = View.GONE
            findViewById<LinearLayout>(R.id.llRetailer).visibility = View.VISIBLE
        }else{
            findViewById<LinearLayout>(R.id.llRestaurant).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.llRetailer).visibility = View.GONE
        }

        // The default layout builds its category strips, then CheckTableLayout opens the shift or
        // table selection. The B layout builds its own views and calls isShiftOpen without a
        // callback.
        if(!this.isBLayout()){
            setSlayout()
            CheckTableLayout()
        }else{
            setBlayout()
            CommonUtils.isShiftOpen(this,false,null)
        }

        this.checkTablePax()
        setDrawerLayout()
        // The device ID is read only once checkBLPermission reports the permission as held.
        // Otherwise the permission is requested, and onDataReceived with tag AllowBLPermission
        // reads the ID after it is granted.
        if (!checkBLPermission()) {
            askBLPermission()
        } else
            CommonUtils.getDeviceID(this)
        // A stored offset other than -1 resumes product-image paging from that offset. -1 marks
        // all pages as stored, and then only pending second-screen banners are checked.
        val offset = Preferences.getPreference_int(this, "offset")
        if (offset != -1) {
            apiCallProductImage(offset)
        } else if (isDualScreenImgSynced(this)) {
            DownloadAndSaveImageInDualScreen.checkPendingBannerImages(this)
        }
        findViewById<TextView>(R.id.tvUsername).text = CommonUtils.getUserData(this).firstname
        findViewById<RecyclerView>(R.id.rcvCartList).layoutManager = LinearLayoutManagerWithSmoothScroller(this)
        findViewById<RecyclerView>(R.id.rcvCartList).isNestedScrollingEnabled = false
        try {
            val llRightContent = findViewById<LinearLayout>(R.id.llRightContent)
            // The swipe width needs a measured panel. The cart is drawn now if layout is done, or
            // on the first layout change otherwise.
            if (ViewCompat.isLaidOut(llRightContent) && !llRightContent.isLayoutRequested) {
                swipeWidth = findViewById<LinearLayout>(R.id.llRightContent).width
                setupCartLayout()
                setCartData(
                    cartdetail = tempCartDetails,
                    cartdata = tempCartList,
                    isRefreshProducts = false,
                    isDeleteOrderWithCust = false
                )
            } else {
                llRightContent.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // Removed first, so the cart is set up on the first layout pass only and
                        // not on every later one.
                        view.removeOnLayoutChangeListener(this)
                        swipeWidth = findViewById<LinearLayout>(R.id.llRightContent).width
                        setupCartLayout()
                        setCartData(
                            cartdetail = tempCartDetails,
                            cartdata = tempCartList,
                            isRefreshProducts = false,
                            isDeleteOrderWithCust = false
                        )
                    }
                })
            }
            // The customer row follows CustomerDetail: no id hides the row and empties the map,
            // while any id shows the name and email.
            if(CustomerDetail["id"].checkString().isEmpty()){
                isShowCustomer(false)
            }else{
                isShowCustomer(true)
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }


    // region Click Listeners
    private fun handleCommonClick() {

        // The IOT back arrow detaches the shared listeners before finishing and returns RESULT_OK
        // to the screen that opened the dashboard.
        drawerBinding.includedToolbarDashboard.imgBackButtonIOT.setOnClickListener {
            finishAndRedirectIOT()
            setResult(RESULT_OK)
            finish()
        }

        // Food orders open only through the callback that CommonUtils.isShiftOpen gives
        // ShiftOpenCallback.
        findViewById<ImageView>(R.id.imgFoodOrders).setOnClickListener {
            CommonUtils.isShiftOpen(
                this, true,
                ShiftOpenCallback(this))
        }

        findViewById<LinearLayout>(R.id.llPromotion).setOnClickListener {
            // Passing true selects a promotion for the whole order; the option menu's item
            // promotion row passes false.
            popupPromotionSelection(true)
        }

        findViewById<ImageView>(R.id.imgScanbarcode).setOnClickListener {
            manualScanAndAddProduct()
        }

        // +++ DINE IN TAKE AWAY
        findViewById<ImageView>(R.id.imgDinInTakeAway).setOnClickListener {
            onDineInTakeAwayClick()
        }

        findViewById<ImageView>(R.id.imgOptions).setOnClickListener {
            // Setting data is fetched with isGenerateQR set and handed to SettingDataCallback,
            // which decides what the options icon shows.
            SettingAndOtherData.getData(
                this, hashMapOf("isGenerateQR" to true), SettingDataCallback(
                this)
            )
        }

        findViewById<LinearLayout>(R.id.rl_toolbar).setOnClickListener {
            // The search dialog receives the live cart list, customer, footer and settings, and
            // products it picks come back through AddToCartCallback.
            SearchDialogFragment(this, hashMapOf("cartArr" to tempCartList, "custDic" to CustomerDetail, "cartDetail" to tempCartDetails, "settingData" to settingData), AddToCartCallback(
                this)).show(supportFragmentManager, "dialog")
        }

        findViewById<LinearLayout>(R.id.llTable).setOnClickListener {
            // Table taps go through the isTableLock check first. Delete, Send and both Pay buttons
            // below do the same, each with its own callback class.
            isTableLock(this, refreshWithDictionary = TableLockCallback(this))
        }

        // +++ PAX COUNTER
        findViewById<LinearLayout>(R.id.llPaxCounter).setOnClickListener {
            changePaxAlert()
        }

        findViewById<LinearLayout>(R.id.llServiceChange).setOnClickListener {
            enableDisableServiceOrTakeAwayCharge()
        }

        findViewById<LinearLayout>(R.id.llTakeAwayCharge).setOnClickListener {
            enableDisableServiceOrTakeAwayCharge(true)
        }

        findViewById<LinearLayout>(R.id.llOrderVoucher).setOnClickListener {
            openVoucherDialog()
        }

        findViewById<LinearLayout>(R.id.llRedeemedAmount).setOnClickListener {
            redeemAmtPopup(
                this,
                findViewById<RelativeLayout>(R.id.rlDashBoard),
                tempCartDetails,
                CustomerDetail,
                settingData,
                supportFragmentManager,
                RedeemAmountCallback(this)
            )

        }
        // +++ DELETE ORDER
        findViewById<ImageView>(R.id.ivDelete).setOnClickListener {
             isTableLock(this, refreshWithDictionary =
                TableLockCallbackForDelete(this))
        }

        findViewById<LinearLayout>(R.id.llCustomerAddOnly).setOnClickListener {
            // Tapping the customer row opens the customer search only when no customer is
            // attached; otherwise the tap does nothing.
            if (CustomerDetail.size == 0) searchCustomerDialog()
        }
        findViewById<ImageView>(R.id.imgAddSelectCustomer).setOnClickListener {
            // With no customer the icon opens the search. With one, a confirmation appears, and
            // the positive button removes the customer through isShowCustomer(false).
            if (CustomerDetail.size == 0) searchCustomerDialog()
            else {
                CommonUtils.showMessageOKCancel(this, StringFile.remove_customer_in_order_msg_txt,
                    StringFile.Remove_txt, StringFile.cancel_txt, true, "customer") { dialog, which ->
                    when (which) {
                        DialogInterface.BUTTON_POSITIVE -> {
                            showToast(StringFile.Customer_remove_to_cart_txt, 0)
                            isShowCustomer(false)
                        }
                        else -> dialog.dismiss()
                    }
                }
            }
        }

        findViewById<TextView>(R.id.tvSend).setOnClickListener { // ----------------- Click For Send Button  ------------------------------------------------
            // Send ignores taps while the cart is empty, and so do both Pay buttons.
            if (tempCartList.size > 0) {
                    isTableLock(this, refreshWithDictionary =
                        TableLockCallbackForSend(this))
            }
        }

        findViewById<ImageView>(R.id.imgCustInfo).setOnClickListener {
            // The info icon shows the attached customer's details, or opens the customer search
            // when none is attached.
            if (CustomerDetail.size > 0) {
                customerDetailsViewExtension(
                    findViewById<RelativeLayout>(R.id.rlDashBoard),
                    CustomerDetail,
                    callback = CustomerDetailsCallback(this)
                )
            } else if (CustomerDetail.size == 0) {
                searchCustomerDialog()
            }
        }

        findViewById<TextView>(R.id.tvPayretailer).setOnClickListener {
            // Repeat taps are blocked for 2 seconds, or 3 seconds when a customer is attached,
            // even if the cart is empty.
            findViewById<TextView>(R.id.tvPayretailer).disableClick(if (CustomerDetail.isEmpty()) 2_000L else 3_000L)
            if (tempCartList.size > 0) {
                isTableLock(this, refreshWithDictionary =
                    TableLockCallbackForPayRetailer(this))
            }
        }

        findViewById<TextView>(R.id.tvPay).setOnClickListener {
            findViewById<TextView>(R.id.tvPay).disableClick(if (CustomerDetail.isEmpty()) 2_000L else 3_000L)
            if (tempCartList.size > 0) {
                isTableLock(this, refreshWithDictionary =
                    TableLockCallbackForPay(this))
            }
        }

        // Whole-order discount: "true" marks the full order, position 0 is passed, and isShowQTY
        // is left false.
        findViewById<LinearLayout>(R.id.llDiscount).setSafeOnClickListener { DiscountDialog("true", 0) }

        findViewById<LinearLayout>(R.id.llSurcharge).setSafeOnClickListener {
            // Surcharge choice works on the live footer map; SurchargeCallback receives the
            // result.
            surchargeSelection(
                this,
                supportFragmentManager,
                tempCartDetails,
                SurchargeCallback(this)
            )
        }

        findViewById<LinearLayout>(R.id.llTagNumber).setOnClickListener {
            // The tag dialog starts from the tag text shown now; its result goes to
            // TagNumberResultCallback.
            val tagNumberdia=   TagNumberDialogFragment.newInstance(
                true,
                settingData,
                findViewById<TextView>(R.id.tvTagNumber).text.toString()
            )
            tagNumberdia.onResult = TagNumberResultCallback(this)
            tagNumberdia.show(supportFragmentManager, "")
        }

        findViewById<LinearLayout>(R.id.llStaffName).setOnClickListener {
            // Staff change works on the live footer map and answers through StaffChangeCallback.
            openStaffChangePopup(
                this,
                findViewById<RelativeLayout>(R.id.rlDashBoard),
                supportFragmentManager,
                tempCartDetails,
                StaffChangeCallback(this))
        }

    }

    // endregion

    private fun setupCartDataFirstTime() {
        // Builds the load request from the layout type, selected table, cart ID and price-display
        // setting. The reply goes through setValues before initialise, because initialise hands
        // the grid the productAdapter that setValues creates.
        val custIdDic = HashMap<String, Any?>()
        custIdDic["layout_type"] = getLayoutType()
        custIdDic["tableDic"] = getSelectedTableData()
        custIdDic["cartID"] = getCartID()
        custIdDic["isShowPrice"] = isShowPriceEnabled(this)

        GetCategory.getData(findViewById<RelativeLayout>(R.id.rlDashBoard), this, custIdDic, object : RefreshWithDictionary { override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
            dashBoardFullData = dataDic
            setValues()
            initialise()
        }})
    }


    /**
     * Unpacks dashBoardFullData. Its cartDic entry is itself a map holding the cart footer (also
     * keyed cartDic), the customer, the cart rows (CartDetail) and the settings.
     */
    fun setValues() {
        val tempData = checkHashMap(dashBoardFullData["cartDic"])
        tempCartDetails = checkHashMap(tempData["cartDic"])
        // An empty customer in the reply leaves the current CustomerDetail as it is.
        if (checkHashMap(tempData["CustomerData"]).isNotEmpty()) {
            CustomerDetail = checkHashMap(tempData["CustomerData"])
        }

        tempCartList = checkArrayList(tempData["CartDetail"])
        categorylist = checkArrayList(dashBoardFullData["categoryArr"])

        val productObj = checkHashMap(dashBoardFullData["productData"])
        productlist = checkArrayList(productObj["proArr"])


        // Table and order data in the cart reply are merged into fullCartDetail.
        fullCartDetail = setupTableDic(tempData, fullCartDetail)


        isTable = checkBoolean(dashBoardFullData["isTable"])
        isPrintAlways = checkBoolean(dashBoardFullData["isPrintAlways"])

        settingData = checkHashMap(tempData["settingData"])
        // The country code is taken from the settings' code value.
        getOrSetCountryCode(this, checkString(settingData["code"]))
        branchData = checkHashMap(dashBoardFullData["branchData"])

        settingsViewModel.notificationCounter.value = checkString(dashBoardFullData["orderCounter"])

        // Outside table mode, any stored table selection is dropped.
        if (!isTable)
            Preferences.removePreference(this, "tableData")

        // Restaurant mode shows the take-away or dine-in icon that matches the current setting.
        // Retail leaves the icon alone, and initialise hides it.
        if (!checkRetail(settingData)) {
            if (isTAAddCartSetting(this))
                (findViewById<View>(R.id.imgDinInTakeAway) as ImageView).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_take_away))
            else
                (findViewById<View>(R.id.imgDinInTakeAway) as ImageView).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_dine_in))
        }


        // The adapter receives the live product and cart lists and the settings' currency.
        productAdapter = ProductAdapter(
            this,
            productlist,
            CustomerDetail,
            tempCartList,
            checkString(settingData["currency"]),
            object : OnClickRefreshWithDictionary {
                override fun onValuesReceive(position: Int, dictionary: HashMap<String, Any?>, tag: String) {
                    val newSearchArr = checkArrayList(dictionary["sub_variation"])
                    // A long press toggles sold-out. A tap opens the detail dialog for
                    // pricing_type "1" items when the IMINWEIGHT preference is "true". It adds
                    // directly when both the terminal preference and the product's
                    // is_direct_add_cart are on and the price is not open, and opens the detail
                    // dialog in every other case.
                    if (tag == "longClick") {
                        productSoldOut(position, dictionary)
                    } else {
                        val isDirectAddCartData = Preferences.getPreference(this@DashBoardActivity, Consts.DIRECT_ADD_CART)

                        if (Preferences.getPreference(this@DashBoardActivity, Consts.IMINWEIGHT) == "true" && (dictionary["pricing_type"] == "1")) {
                            pricebookposition = position
                            openProductDetailDialog(position, dictionary, false)
                        } else if (isDirectAddCartData == "true" && checkString(dictionary["is_direct_add_cart"]) == "1" && !isOpenPrice(dictionary)) {
                            inserDataInCart(position, dictionary)
                        } else {
                            pricebookposition = position
                            openProductDetailDialog(position, dictionary, false)
                        }
                    }
                }

            })

    }


    /**
     * Adds one unit of a product straight to the cart without the detail dialog.
     * isAddPointsByPoints gates the add with a quantity of 1.0, and when it returns false nothing
     * is added.
     */
    fun inserDataInCart(position: Int, productDetail: HashMap<String, Any?>) {

        if (isAddPointsByPoints(this, productDetail, tempCartDetails, CustomerDetail, tempCartList, 1.0, STR_CART_ID)) {
            val dictionary = HashMap<String, Any?>()
            val cartId = getCartID(this)
            val subVariationArr = checkArrayList(productDetail["sub_variation"])
            val customerId = checkString(CustomerDetail["id"])
            val customerTerminalID = checkString(CustomerDetail["terminalid"], "-1")
            val ISUPDATECART = checkBoolean(productDetail["isUpdate"])

            // A terminal that is not a join-server terminal always uses true; a join-server
            // terminal uses isFollowMotherPrinter.
            val isFllowMotherIpad = if (!isJoinSever(this)) true else isFollowMotherPrinter(this)

            dictionary["ProductDetail"] = productDetail
            dictionary["qty"] = "1"
            dictionary["Note"] = ""
            dictionary["currentIndex"] = position
            dictionary["STR_CART_ID"] = ""
            dictionary["subVariationArr"] = subVariationArr
            dictionary["CartArr"] = tempCartList
            dictionary["cust_id"] = customerId
            dictionary["cust_terminalid"] = customerTerminalID
            dictionary["Login_id"] = getUserID(this)
            dictionary["cart_id"] = cartId
            dictionary["tableData"] = CommonUtils.tableData
            dictionary["teminal_id"] = Preferences.getPreference(App.context, "terminal_id_for_update_terminal")
            dictionary["layout_type"] = getLayoutType(this)
            dictionary["CustomerDic"] = CustomerDetail

            dictionary["isFllowMotherIpad"] = isFllowMotherIpad

            // Take-away applies only in restaurant mode with the take-away setting on; retail
            // always sends "0".
            if (!checkRetail(settingData) && (isTAAddCartSetting(this))) dictionary["is_take_away"] = "1" else dictionary["is_take_away"] = "0"

            // Stock check: a positive stock count passes, and a product with has_inventory "0"
            // passes unless the user marked it sold out. Example: stock 0 with has_inventory "1"
            // shows the sold-out toast instead.
            if ((anyDouble(productDetail["product_quantity_stock"]) > 0) || (productDetail["has_inventory"] == "0" && !isProductSoldOutbyUser(productDetail))) {

                dictionary["isSendPrinter"] = false
                // An empty or "-1" cart ID means no cart exists yet, so the insert is told to
                // create one. InserDataInCartCallback handles the reply for this grid position.
                val isFirst = cartId.isEmpty() || cartId == "-1"
                AddCartData.InsertIntomst_cart(findViewById<RelativeLayout>(R.id.rlDashBoard), this, dictionary, isFirst, InserDataInCartCallback(HashMap(), cartId, this, position))
            } else
                showToast(this, StringFile.SOLD_OUT_txt)

        }

    }


    /**
     * When isTAAddCartSetting reports take-away, or isAlwaysDineIn is passed, the preference is
     * set to false and the dine-in icon shows. Otherwise the preference is set to true and the
     * take-away icon shows. Order completion passes true to reset to dine-in.
     */
    fun onDineInTakeAwayClick(isAlwaysDineIn: Boolean = false) {
        if (isTAAddCartSetting(this) || isAlwaysDineIn) {
            Preferences.setPreference(this, Consts.PREF_IS_DINEIN_TAKE, false)
            (findViewById<View>(R.id.imgDinInTakeAway) as ImageView).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_dine_in))
        } else {
            (findViewById<View>(R.id.imgDinInTakeAway) as ImageView).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_take_away))
            Preferences.setPreference(this, Consts.PREF_IS_DINEIN_TAKE, true)
        }
    }


    // Re-checks the table refresh button visibility every second
    private fun setupIMGTableRefresh() {
        // The refresh icon shows only in the B layout with the local server on, layout type "2"
        // and the refresh-button setting on.
        if (isBLayout(this)) findViewById<ImageView>(R.id.imgRefreshBTable).visibility =
            if (isLocalServerEnabled(this) && getLayoutType(this) == "2" && isShowTableRerButton(this))
                View.VISIBLE else View.GONE

        try {
            // Dropping any pending run before posting keeps exactly one repeat queued one second
            // ahead. A destroyed activity stops the loop.
            tableRefreshHandler.removeCallbacks(tableRefreshRunnable)
            if (!isDestroyed) tableRefreshHandler.postDelayed(tableRefreshRunnable, 1000)
        } catch (e: Exception) {
        }
    }

    /**
     * Sets colours and, in table mode, starts the repeated refresh-icon check and binds the table
     * list adapter. It then selects the first category, loads tables and binds the B-layout
     * clicks.
     */
    private fun setBlayout() {
        setColorBG()
        if (isTable) {
            setupIMGTableRefresh()
            findViewById<RelativeLayout>(R.id.rlBTable).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.rvTableblayout).layoutManager = LinearLayoutManager(this)
            findViewById<RecyclerView>(R.id.rvTableblayout).itemAnimator = DefaultItemAnimator()
            // Only the table_availability_txt action is handled; it opens the table availability
            // view.
            tableLayoutAdapter = TableBLayoutAdapter(this, tablelist, tempCartList, object : OnClickRefresh {
                override fun onValuesReceive(position: Int, tag: String, tag2: String) {
                    if (tag == StringFile.table_availability_txt) openTableAvailability(this@DashBoardActivity)
                }
            })
            findViewById<RecyclerView>(R.id.rvTableblayout).adapter = tableLayoutAdapter
        } else {
            findViewById<RelativeLayout>(R.id.rlBTable).visibility = View.GONE
        }
        setBLayoutCatSubCat()
        refreshTablesBLayout()
        handleBLayoutClickListener()
    }


    /**
     * Returns the product view to the first category and sub-category after an order ends. When
     * both indexes are already 0, nothing is reloaded.
     */
    fun jumpFirstCatSub() {
        if (cateSelectedIndex != 0 || subCateSelectedIndex != 0) {
            if (isBLayout(this)) {
                setBLayoutCatSubCat()
                setRefreshProduct("noChange")
            } else
                setAdapter()
        }
    }

    /**
     * Selects the first category, or that category's first sub-category when it has any, as the
     * product query and shows its name on the category button. An empty category list leaves
     * catSubCatDic unchanged.
     */
    fun setBLayoutCatSubCat() {
        cateSelectedIndex = 0
        subCateSelectedIndex = 0
        subCategoryList = if (categorylist.size > cateSelectedIndex) checkArrayList(categorylist[cateSelectedIndex]["subCategoryArr"]) else ArrayList()

        if (subCategoryList.size > 0) {
            catSubCatDic = subCategoryList[subCateSelectedIndex]
            findViewById<TextView>(R.id.tvCategoryName).text = checkString(subCategoryList[subCateSelectedIndex]["name"])
        } else {
            try {
                if (categorylist.size > cateSelectedIndex) {
                    catSubCatDic = categorylist[cateSelectedIndex]
                    findViewById<TextView>(R.id.tvCategoryName).text = checkString(categorylist[cateSelectedIndex]["name"])
                }
            } catch (e: Exception) {

            }
        }
    }

    /**
     * Default layout: both strips scroll horizontally, the category and sub-category adapters are
     * rebuilt by setAdapter, and the app colours are reapplied.
     */
    private fun setSlayout() {
        cateSelectedIndex = 0
        subCateSelectedIndex = 0

        categorylayoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.rv_category).layoutManager = categorylayoutManager
        subCategorylayoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.rcvSubCategory).layoutManager = subCategorylayoutManager
        setAdapter()
        setColorBG()
        Colors.AppColor()
        // The back arrow on the sub-category strip returns to the category strip without changing
        // the product query.
        findViewById<ImageView>(R.id.imgBackFromSubCat).setOnClickListener {
            findViewById<LinearLayout>(R.id.llSubCategory).visibility = View.INVISIBLE
            findViewById<RecyclerView>(R.id.rv_category).visibility = View.VISIBLE
        }
    }


    /**
     * Fills the B-layout table list. With no rows passed, it fetches them through TableData;
     * otherwise it uses the rows given. Either way it then notifies the adapter and resets the
     * refresh-button status.
     */
    internal fun refreshTablesBLayout(tableData: ArrayList<HashMap<String, Any?>> = ArrayList()) {
        // Clearing first means that, with no rows given, the list stays empty until the fetch
        // replies.
        tablelist.clear()
        if (tableData.size == 0) {
            TableData.getTableData(findViewById<RelativeLayout>(R.id.rlDashBoard),this,object : RefreshWithArrayList{
                override fun onArrayDataReceived(tag: String, dataArray: ArrayList<HashMap<String, Any?>>) {
                    this@DashBoardActivity.tablelist.clear()
                    this@DashBoardActivity.tablelist.addAll(dataArray)
                    tableLayoutAdapter?.notifyDataSetChanged()
                    setTableRefButStatus(this@DashBoardActivity,false)
                }
            })
        } else {
            tablelist.addAll(tableData)
            tableLayoutAdapter?.notifyDataSetChanged()
            setTableRefButStatus(this@DashBoardActivity,false)
        }
        if(isBLayout(this)){
            // The refresh icon is hidden unless the local server is on, the layout type is "2" and
            // the refresh-button setting is on.
            imgRefreshBTable.visibility = if (!isLocalServerEnabled(this) || getLayoutType(this) !="2" || !isShowTableRerButton(this)) {
                View.GONE
            } else{
                View.VISIBLE
            }
        }
    }

    /**
     * Shows the selected table's name and pax count in table mode. Rows with nothing to show are
     * made INVISIBLE so the bar keeps its spacing; outside table mode both rows are GONE.
     */
    internal fun checkTablePax() {
        if (isTable) {
            try {
                val tableData = getSelectedTableData(this)
                if(tableData.size>0){
                    if (tableData["table_name"].checkString().isNotEmpty()) {
                        llTable.visibility = View.VISIBLE
                        tvTableNumber.text = tableData["table_name"].checkString()
                    } else {
                        llTable.visibility = View.INVISIBLE
                    }

                    val paxNumber = tableData["pax"].checkString()

                    // Example: pax "4" shows the counter with 4, while an empty value or "0" hides
                    // it.
                    if (paxNumber.isNotEmpty() && paxNumber != "0") {
                        llPaxCounter.visibility = View.VISIBLE
                        tvPaxCounter.text = paxNumber
                    } else {
                        llPaxCounter.visibility = View.INVISIBLE
                    }
                }else{
                    llTable.visibility = View.INVISIBLE
                    llPaxCounter.visibility = View.INVISIBLE
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            llTable.visibility = View.GONE
            llPaxCounter.visibility = View.GONE
        }
    }


    override fun onResume() {
        // The keyboard is hidden before the activity resumes.
        this.hideKeyboard()
        super.onResume()
        Preferences.setPreference(this,Consts.notificationStatus,true)
        // A QR link left in the shared QrTableName and QRUrl values is shown once and then
        // cleared, so later resumes skip it.
        if(QrTableName.isNotEmpty() && QRUrl.isNotEmpty()){
            QrCodeShowFragment.newInstance("QRMenu",QRUrl,QrTableName).show(supportFragmentManager, "dialog")
            QrTableName = ""
            QRUrl = ""
        }
        if (!isJoinSever(this)) {
            // The tag row shows when the cart carries a tag flag or tag number, or in table mode
            // with tags enabled. Join-server terminals skip this check here.
            if( (tempCartDetails["isTagNumber"].checkBoolean() || tempCartDetails["tag_number"].checkString().isNotEmpty())||(isTable && isEnableTagNo(this))){
                llTagNumber.visibility =View.VISIBLE
                viewTagNumber.visibility =View.VISIBLE
                tvTagNumber.text = tempCartDetails["tag_number"].checkString()
            }else{
                llTagNumber.visibility = View.GONE
                viewTagNumber.visibility = View.GONE
            }
        }
    }

    override fun onRestart() {
        super.onRestart()
        // Each branch runs once per change, because the old value is set to the new one after the
        // redraw. The language branch relabels the screen, cart rows, tax title and surcharge; the
        // colour branch redraws adapters and backgrounds.
        if(StringFile.oldLanguageCode != StringFile.newLanguageCode){
            setLabel()
            cartProductAdapter?.refreshCart(
                tempCartList,
                tempCartDetails,
                rcvCartList
            )
            val tempTax =  tempCartDetails["tax_data"].checkArrayList()
            tvLabeltax.text = taxTitleReceipt(settingData,if(tempTax.size>0) tempTax[0].checkHashMap() else HashMap(), false)
            surchargeSetup()
            StringFile.oldLanguageCode = StringFile.newLanguageCode
        }
        if(StringFile.oldColor != StringFile.newColor){
            productAdapter?.notifyDataSetChanged()
            categoryAdapter?.notifyDataSetChanged()
            subCategoryAdapter?.notifyDataSetChanged()
            cartProductAdapter?.notifyDataSetChanged()
            setColorBG()
            StringFile.oldColor = StringFile.newColor
            setSyncNotation()
            viewColor.setBackgroundColor(Colors.mainColor)
        }
        // The shift is rechecked once the screen is resumed, and ShiftOpenReturnListener gets the
        // result.
        lifecycleScope.launchWhenResumed {
            CommonUtils.isShiftOpen(
                this@DashBoardActivity,
                false,
                ShiftOpenReturnListener(this@DashBoardActivity)
            )
        }
    }

    /**
     * Sets every dashboard label from StringFile, so it is rerun after a language change.
     */
    private fun setLabel() {
        tvCheckOut.text = StringFile.Clock_Out_txt
        tvPay.text = StringFile.Pay_txt
        tvSend.text = StringFile.Send_txt
        tvPayretailer.text = StringFile.Pay_txt
        tv_noproductmsg.text = StringFile.no_data_available_txt
        rl_bottom.text = StringFile.Need_Help_txt
        tvAddCustomer.text = StringFile.Add_Customer_txt
        tvLabelName.text = StringFile.ITEM_txt
        tvLabelQty.text = StringFile.QTY_txt
        tvLabelAmount.text = StringFile.AMT_txt
        tvNoCartAvailable.text = StringFile.no_data_available_txt
        tvLabelSubtotal.text = StringFile.SUBTOTAL_txt
        edSearch.hint = StringFile.search_txt
        tvLabeldiscount.text = StringFile.DISCOUNT_txt
        tvLabelPromotionDis.text = StringFile.promotion_discount_txt
        tvLabelServicecharge.text = StringFile.SERVICE_CHARGE_txt
        tvAmountRedeemedTitle.text =
            StringFile.amount_redeemed_upper_txt
        tvLabelgrandtotal.text = StringFile.GRANDTOTAL_txt
        tvRoundingAmtTitle.text = StringFile.rounding_upper_cas_txt
        tvProductPointTitle.text = StringFile.product_points
        tvTakeAwayChargeTitle.text = StringFile.take_away_txt
        tvTagNumberTitle.text = StringFile.tag_number_txt
        tvStaffNameTitle.text = StringFile.staff_txt
        tvOrderVoucherTitle.text = StringFile.voucher_amount_txt
        tvOGFRewardTitle.text = StringFile.ogf_reward_amt_txt
        // The second screen is told to redraw its labels too.
        refreshDualScreen("label")
    }


    /***Function used to set colors and background colors*/
    private fun setColorBG() {
        // Footer titles take mainColor, except the OGF reward title, which takes textcolor.
        findViewById<TextView>(R.id.tvLabeldiscount).setTextColor(Colors.mainColor)
        findViewById<TextView>(R.id.tvLabelServicecharge).setTextColor(Colors.mainColor)
        findViewById<TextView>(R.id.tvTakeAwayChargeTitle).setTextColor(Colors.mainColor)
        findViewById<TextView>(R.id.tvAmountRedeemedTitle).setTextColor(Colors.mainColor)
        findViewById<TextView>(R.id.tvOrderVoucherTitle).setTextColor(Colors.mainColor)
        findViewById<TextView>(R.id.tvOGFRewardTitle).setTextColor(Colors.textcolor)
        if (isBLayout(this)) {
            // B layout: no padding around the button rows, gradient toolbar, status bar and
            // buttons, and black button text.
            findViewById<LinearLayout>(R.id.llRetailer).setPadding(0, 0, 0, 0)
            findViewById<LinearLayout>(R.id.llRestaurant).setPadding(0, 0, 0, 0)
            val gradientDrawable = CommonUtils.Gradientdrawable()
            drawerBinding.includedToolbarDashboard.toolbar.background = gradientDrawable
            findViewById<BaseStatusBar>(R.id.base_status_bar).background = CommonUtils.Gradientdrawable()
            findViewById<LinearLayout>(R.id.llBottomButtons).setBackgroundColor(Colors.white)
            findViewById<TextView>(R.id.tvPay).background = CommonUtils.Gradientdrawable()
            findViewById<TextView>(R.id.tvSend).background = CommonUtils.Gradientdrawable()
            findViewById<TextView>(R.id.tvPayretailer).background = CommonUtils.Gradientdrawable()
            findViewById<TextView>(R.id.tvPay).setMargin(0, 0, 0, 0)
            findViewById<TextView>(R.id.tvSend).setMargin(0, 0, 0, 0)
            findViewById<TextView>(R.id.tvPay).setMargin(0, 0, 0, 0)
            findViewById<TextView>(R.id.tvPay).setTextColor(Colors.black)
            findViewById<TextView>(R.id.tvSend).setTextColor(Colors.black)
            findViewById<TextView>(R.id.tvPayretailer).setTextColor(Colors.black)
        } else {
            // Default layout: padded button rows, light primary backgrounds and buttons tinted
            // with mainColor.
            findViewById<LinearLayout>(R.id.llRetailer).setPadding(resources.getDimension(R.dimen._5sdp).toInt(), resources.getDimension(R.dimen._5sdp).toInt(), resources.getDimension(R.dimen._5sdp).toInt(), resources.getDimension(R.dimen._5sdp).toInt())
            findViewById<LinearLayout>(R.id.llRestaurant).setPadding(resources.getDimension(R.dimen._5sdp).toInt(), resources.getDimension(R.dimen._5sdp).toInt(), resources.getDimension(R.dimen._5sdp).toInt(), resources.getDimension(R.dimen._5sdp).toInt())
            val primaryColor = Colors.primerylightcolor
            findViewById<BaseStatusBar>(R.id.base_status_bar).setBackgroundColor(primaryColor)
            drawerBinding.includedToolbarDashboard.toolbar.setBackgroundColor(primaryColor)
            findViewById<RecyclerView>(R.id.rv_category).setBackgroundColor(primaryColor)
            findViewById<RecyclerView>(R.id.rcvSubCategory).setBackgroundColor(primaryColor)
            findViewById<LinearLayout>(R.id.llBottomButtons).setBackgroundColor(primaryColor)
            findViewById<LinearLayout>(R.id.llSubCategory).setBackgroundColor(primaryColor)
            findViewById<ImageView>(R.id.imgBackFromSubCat).setColorFilter(Colors.mainColor, PorterDuff.Mode.SRC_IN)
            // One tinted drawable instance is set as the background of all three buttons.
            val drawable = DrawableCompat.wrap(AppCompatResources.getDrawable(this, R.drawable.bg_pay_button)!!)
            DrawableCompat.setTint(drawable, Colors.mainColor)
            findViewById<TextView>(R.id.tvPay).background = drawable
            findViewById<TextView>(R.id.tvSend).background = drawable
            findViewById<TextView>(R.id.tvPayretailer).background = drawable
            findViewById<TextView>(R.id.tvPay).setMargin(null, null, resources.getDimension(R.dimen._2sdp).toInt(), null)
            findViewById<TextView>(R.id.tvSend).setMargin(resources.getDimension(R.dimen._2sdp).toInt(), null, null, null)
            findViewById<TextView>(R.id.tvPay).setTextColor(Colors.textcolor)
            findViewById<TextView>(R.id.tvSend).setTextColor(Colors.textcolor)
            findViewById<TextView>(R.id.tvPayretailer).setTextColor(Colors.textcolor)
        }
    }
    /**
     * handle click listner data here for b layout view*/
    private fun handleBLayoutClickListener() {
        // The refresh icon reloads tables with no rows given, so it always fetches.
        findViewById<ImageView>(R.id.imgRefreshBTable).setOnClickListener { refreshTablesBLayout() }
        // The category picker opens at the current indexes; CategoryDialogClickListener receives
        // the choice.
        findViewById<RelativeLayout>(R.id.rlCategory).setOnClickListener { CategorySubCategoryBDialogFragment(cateSelectedIndex, subCateSelectedIndex, categorylist, CategoryDialogClickListener(this)).show(supportFragmentManager, "dialog") }
        findViewById<ImageView>(R.id.ivOpenTableview).setOnClickListener {
            // The table view opens only through the callback that isShiftOpen gives
            // ShiftOpenValueListener.
            CommonUtils.isShiftOpen(this, true, ShiftOpenValueListener(this))
        }
        findViewById<ImageView>(R.id.ivExpresscheckout).setOnClickListener {
            ExpressCheckout(false, 0)
        }
    }
    /**For change table pax */
    fun changePaxAlert() {
        // Reads the pax detail of the selected table's order, then reloads the table list.
        // TablePaxRefreshListener receives both the table list and that pax detail.
        val detail = HashMap<String, Any>()
        detail["tableDic"] = getSelectedTableData(this)
        GetTableOrderPaxDetail.getDetail(findViewById<RelativeLayout>(R.id.rlDashBoard), this, detail, object : RefreshWithDictionary {
            override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                TableData.getTableData(findViewById<RelativeLayout>(R.id.rlDashBoard), this@DashBoardActivity, TablePaxRefreshListener(this@DashBoardActivity, dataDic))
            }
        })
    }

    /**
     * Opens express checkout with the live cart, footer, customer and settings. With isUpdate it
     * edits the cart line at position, which is the path for lines with an empty or "0"
     * product_id.
     */
    private fun ExpressCheckout(isUpdate: Boolean, position: Int) {
        val data = HashMap<String,Any?>()
        data["position"] = position
        data["isUpdate"] = isUpdate
        data["CustomerDetail"] = CustomerDetail
        data["cartList"] = tempCartList
        data["cartDetails"] = tempCartDetails
        data["isSendPrinter"] = isSendPrinter
        data["settingData"] = settingData
        expressCheckoutExtension(this,data,supportFragmentManager) { cartdata ->
            // An emptied cart releases the selected table
            if(getCartProductsArr(cartdata).isEmpty()){
                Preferences.removePreference(this,"tableData")
                checkTablePax()
                clearCartData(true)
            }else{
                // The cart is redrawn only once the panel is laid out, so swipeWidth is current.
                findViewById<LinearLayout>(R.id.llRightContent)?.let {
                    it.doOnLayout {
                        swipeWidth = findViewById<LinearLayout>(R.id.llRightContent)?.width ?: 0
                        setCartData(getCartFooterDic(cartdata), getCartProductsArr(cartdata), true)
                    }
                }
            }
        }
    }

    //Function used to enable or disable the service or take-away charge
    fun enableDisableServiceOrTakeAwayCharge(isTakeAway:Boolean = false) {
        // The request carries the footer, cart ID, the selected table's order id and the layout
        // type, and isTakeAway picks which charge is toggled. ServiceCharge answers through
        // onResult with the new rows, footer and refresh flag for setCartData.
        val hashmap = hashMapOf<String,Any?>()
        hashmap["CartDetail"] = tempCartDetails
        hashmap["cartID"] = getCartID(this)
        hashmap["order_id"] = CommonUtils.tableData["id"].checkString()
        hashmap["layout_type"] = getLayoutType(this)
        hashmap["is_take_away"] = isTakeAway
        ServiceCharge().apply {
            onResult = {_cartList,_cartFooter,_isRefresh ->
                setCartData(_cartFooter, _cartList, _isRefresh)
            }
        }.enableDisServiceTakeChange(hashmap, findViewById<RelativeLayout>(R.id.rlDashBoard), this)
    }


    /**
     * Builds the options popup for the current order. Which rows show depends on table mode, cart
     * contents, saved-order state and settings, and each row's action also dismisses the popup.
     */
    fun popupOptionMenus(anchorView: View, settingAndOtherData: HashMap<String,Any?>){
        val layoutInflater = this.getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popUpView = layoutInflater.inflate(R.layout.popup_dialog_table_options, null)
        var tvSplitOrder = popUpView.findViewById<TextView>(R.id.tvSplitOrder)
        var tvReprint = popUpView.findViewById<TextView>(R.id.tvReprint)
        var tvOpenTable = popUpView.findViewById<TextView>(R.id.tvOpenTable)
        var tvOpenOrder = popUpView.findViewById<TextView>(R.id.tvOpenOrder)
        var tvSaveOrder = popUpView.findViewById<TextView>(R.id.tvSaveOrder)
        var tvExpressCheckout = popUpView.findViewById<TextView>(R.id.tvExpressCheckout)
        var ivSplitOrder = popUpView.findViewById<ImageView>(R.id.ivSplitOrder)
        var llSplitOrder = popUpView.findViewById<LinearLayout>(R.id.llSplitOrder)
        var llGuestCheck = popUpView.findViewById<LinearLayout>(R.id.llGuestCheck)
        var tvGuestCheck: TextView = popUpView.findViewById(R.id.tvGuestCheck)
        var llExpressCheckout = popUpView.findViewById<LinearLayout>(R.id.llExpressCheckout)
        var llOpenOrder = popUpView.findViewById<LinearLayout>(R.id.llOpenOrder)
        var llSaveOrder = popUpView.findViewById<LinearLayout>(R.id.llSaveOrder)
        var llReprint = popUpView.findViewById<LinearLayout>(R.id.llreprint)
        var llOpenTable = popUpView.findViewById<LinearLayout>(R.id.llopentable)
        var llGenerateQrMenu = popUpView.findViewById<LinearLayout>(R.id.llGenerateQrMenu)
        var tvGenerateQrMenu = popUpView.findViewById<TextView>(R.id.tvGenerateQrMenu)
        val llItemVoucher = popUpView.findViewById<LinearLayout>(R.id.llItemVoucher)
        val tvItemVoucher = popUpView.findViewById<TextView>(R.id.tvItemVoucher)
        val llAddAppointment = popUpView.findViewById<LinearLayout>(R.id.llAddAppointment)
        val tvAddAppointment = popUpView.findViewById<TextView>(R.id.tvAddAppointment)
        val llItemPromotion = popUpView.findViewById<LinearLayout>(R.id.llItemPromotion)
        val tvItemPromotion = popUpView.findViewById<TextView>(R.id.tvItemPromotion)
        // The popup is focusable, so a tap outside it closes it.
        val popupWIndow = PopupWindow(popUpView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true)

        val tableSessionData = getSelectedTableData(this)

        // The split icon is dimmed to 0.4 and disabled on an empty cart.
        if (tempCartList.size > 0){
            ivSplitOrder.alpha = 1.0f
            ivSplitOrder.isEnabled = true
        }else{
            ivSplitOrder.alpha = 0.4f
            ivSplitOrder.isEnabled = false
        }

        // A cart with entries from GetSportDataBy cannot be split, so the split row is hidden in
        // both modes.
        val cartSportData = GetSportDataBy(getCartID(this))

        if (!isTable) {
            if (cartSportData.size > 0) {
                llSplitOrder.visibility = View.GONE
            } else {
                llSplitOrder.visibility = View.VISIBLE
            }
            llOpenTable.visibility = View.GONE
            llGuestCheck.visibility = View.GONE


            // A cart loaded from a saved order offers Close Order in place of Open Order and hides
            // Save Order. Otherwise Save Order appears only when the cart has rows.
            if (checkString(tempCartDetails["save_order_id"]).length > 0){
                tvOpenOrder.text = StringFile.Close_Order_txt
                llOpenOrder.visibility = View.VISIBLE
                llSaveOrder.visibility = View.GONE
            }else{
                tvOpenOrder.text = StringFile.open_order_txt
                llOpenOrder.visibility = View.VISIBLE
                if (tempCartList.size > 0) {
                    llSaveOrder.visibility = View.VISIBLE
                } else {
                    llSaveOrder.visibility = View.GONE
                }
            }

            // The express-checkout row is forced visible only outside the B layout, which has its
            // own express-checkout icon.
            if (isBLayout(this@DashBoardActivity).not())
                llExpressCheckout.visibility = View.VISIBLE

        }

        else {
            if (cartSportData.size > 0) {
                llSplitOrder.visibility = View.GONE
            } else {
                llSplitOrder.visibility = View.VISIBLE
            }
            llOpenTable.visibility = View.VISIBLE
            // With a table selected, Reprint and Close Table show, and Guest Check shows only when
            // enabled for the menu, not retail, and the cart has rows. Without a table, only Open
            // Table shows.
            if (tableSessionData.size > 0){
                llReprint.visibility = View.VISIBLE
                tvOpenTable.text = StringFile.Close_Table_txt
                if (isGuestCheckEnableForOptionMenu(this) && checkRetail(settingData).not() && tempCartList.size > 0) {
                    llGuestCheck.visibility = View.VISIBLE
                }else{
                    llGuestCheck.visibility = View.GONE
                }
            } else {
                llReprint.visibility = View.GONE
                llGuestCheck.visibility = View.GONE
                tvOpenTable.text = StringFile.Open_Table_txt
            }

            if (isBLayout(this@DashBoardActivity).not())
                llExpressCheckout.visibility = View.VISIBLE

        }

        //show generate qr menu only when qr menu is on and the option is allowed
        if (checkBoolean(settingAndOtherData["qrmenuStatus"]) && checkBoolean(settingAndOtherData["isShowQrOption"])) {
            llGenerateQrMenu.visibility = View.VISIBLE
            tvGenerateQrMenu.text = StringFile.generate_qr_menu_txt
        }else{
            llGenerateQrMenu.visibility = View.GONE
        }

        // voucher option only when customer and settings allow item vouchers
        if (CustomerDetail.isShowItemVoucher(settingData)){
            llItemVoucher.visibility = View.VISIBLE
            tvItemVoucher.text = StringFile.voucher_txt
        }else{
            llItemVoucher.visibility = View.GONE
        }

        // Appointments are offered for a service-line business on a terminal that is not a
        // join-server terminal.
        if (isServiceLine(settingData) && (isJoinSever(this).not())){
            llAddAppointment.visibility = View.VISIBLE
        }
        else {
            llAddAppointment.visibility = View.GONE
        }

        // Item promotion needs at least one cart row.
        llItemPromotion.visibility = if (tempCartList.size > 0) View.VISIBLE else View.GONE

        tvSaveOrder.text = StringFile.Save_Order_txt
        tvSplitOrder.text = StringFile.Split_Order_txt
        tvReprint.text = StringFile.Reprint_txt
        tvGuestCheck.text = StringFile.guest_check_normal_txt
        tvExpressCheckout.text = StringFile.express_checkout_txt
        tvAddAppointment.text = StringFile.add_appointment_txt
        tvItemPromotion.text = StringFile.item_promotion_txt

        llAddAppointment.setOnClickListener {
            // The appointment dialog is told whether the cart has rows and gets the cart ID; its
            // result goes to PopupOptionMenuResult.
            val dialog = AddAppointmentFragment.newInstance(CustomerDetail, tempCartList.size > 0, getCartID(this))
            dialog.onResult = PopupOptionMenuResult(this)
            dialog.show(this.supportFragmentManager, "dialog")
            popupWIndow.dismiss()
        }

        llItemPromotion.setOnClickListener {
            popupPromotionSelection()
            popupWIndow.dismiss()
        }

        llGenerateQrMenu.setOnClickListener {
            // In table mode with no table selected, a table is chosen first through
            // TableSelectListener. Otherwise the QR is generated for the selected table, or with
            // no table at all.
            if(isTableEnable(settingData) && getSelectedTableData(this).isEmpty()) {
                val dialog = TableSelectFragment(tablelist, tempCartList, TableSelectListener(this))
                dialog.show(supportFragmentManager, "")
            }else{
                apiCallForDynamicQR("", "")
            }
            popupWIndow.dismiss()
        }

        llItemVoucher.setOnClickListener {
            openVoucherDialog(true)
            popupWIndow.dismiss()
        }

        llSaveOrder.setOnClickListener {
            popupWIndow.dismiss()
            // With a tag number and tags enabled, the order is saved at once under its tag with
            // empty name and pax, but only if a cart ID exists. Otherwise the save dialog opens,
            // prefilled with the shown tag.
            if (checkString(tempCartDetails["tag_number"]).isNotEmpty() && isTagNumberEnable(settingData)){
                val cartID = getCartID(this@DashBoardActivity)
                if (cartID.isNotEmpty()) {
                    val hashMap = hashMapOf<String, Any?>(
                        "cart_id" to cartID,
                        "order_name" to "",
                        "tag_number" to checkString(tempCartDetails["tag_number"]),
                        "number_of_pax" to ""
                    )
                    val db = CartItemOperation()
                    db.onStatusResult = CartStatusListener(this)
                    db.saveOrderMaster(this.findViewById(R.id.rlDashBoard), this, hashMap)
                }
            }else {
                val dialog = SaveOrderFragment.newInstance(settingData, findViewById<TextView>(R.id.tvTagNumber).text.toString())
                dialog.onResult = SaveOrderResultListener(this)
                dialog.show(supportFragmentManager, "")
            }
        }


        llOpenOrder.setOnClickListener {
            popupWIndow.dismiss()
            // The row's text tells which action applies: Close Order clears the cart and redraws
            // the products, and Open Order lists saved orders.
            if (tvOpenOrder.text.toString() == StringFile.Close_Order_txt){
                clearCartData()
                productAdapter?.notifyDataSetChanged()
            }else{
                SaveOrderListFragment(settingData, SaveOrderRefreshListener(this)).show(this.supportFragmentManager, "")
            }
        }

        llGuestCheck.setOnClickListener {
            // The popup is made non-focusable before it is dismissed. Example mapping: print type
            // "mix" opens the item dialog with 1 and sets guestCheckType 2; "read" opens it with 2
            // and sets 3; any other value opens it with no argument and sets 1.
            popupWIndow.isFocusable = false
            popupWIndow.dismiss()
            this@DashBoardActivity.isGuestCheck = true
            when (checkString(settingData.getOrElse("guest_check_print_type"){""}).lowercase()) {
                "mix" -> {
                    val dialogFragment = GuestCheckItemSelectFragment(1)
                    dialogFragment.setOnResult(OnGuestCheckItemSelect(this, false))
                    this@DashBoardActivity.guestCheckType = 2
                    dialogFragment.show(this@DashBoardActivity.supportFragmentManager, "")
                }
                "read" -> {
                    val dialogFragment = GuestCheckItemSelectFragment(2)
                    this@DashBoardActivity.guestCheckType = 3
                    dialogFragment.setOnResult(OnGuestCheckItemSelect(this, false))
                    dialogFragment.show(this@DashBoardActivity.supportFragmentManager, "")
                }
                else -> {
                    val dialogFragment = GuestCheckItemSelectFragment()
                    this@DashBoardActivity.guestCheckType = 1
                    dialogFragment.setOnResult(OnGuestCheckItemSelect(this, false))
                    dialogFragment.show(this@DashBoardActivity.supportFragmentManager, "")
                }
            }
        }

        llOpenTable.setOnClickListener {
            // Close Table passes the session's id and the shown table name to onTableOptionClick;
            // Open Table lists tables to choose from.
            if (tvOpenTable.text.toString() == StringFile.Close_Table_txt){
                val hashMap = hashMapOf(
                    "id" to tableSessionData.getOrDefault("id",null),
                    "selectedTableData" to tvTableNumber.text.toString()
                )
                onTableOptionClick(hashMap, this, popupWIndow, it)
            }else{
                val dialog = TableSelectFragment(tablelist, tempCartList, TableSelectListener(this))
                dialog.show(supportFragmentManager, "")
            }
            popupWIndow.dismiss()
        }

        llSplitOrder.setOnClickListener {
            popupWIndow.dismiss()
            IotLog("debug", "splitItem", "click", "main screen")
            // Split order works on the live footer with branch data and the print-always flag;
            // out-of-stock results go to SplitOrderOutOfStockHandler.
            SplitOrderDialogFragment(tempCartDetails, branchData, isPrintAlways, SplitOrderOutOfStockHandler(this)).show(supportFragmentManager, "dialog")
        }

        llExpressCheckout.setOnClickListener {
            popupWIndow.dismiss()
            // An order with a customer package is paid as a package when the customer has a
            // current package; any other order uses express checkout.
            if (tempCartDetails.getOrElse("customer_package"){""}.toString().isNotEmpty() && CustomerDetail.getOrElse("currentPackage"){""}.toString().isNotEmpty()){
                val packageDetail = CustomerDetail.getOrElse("currentPackage"){""}.toString().toHashMapOrEmpty()
                // Example: remain "20" gives 20; remain "0" with total "50" gives 50; remain "0"
                // with total "0" gives 0, because a zero total also picks the remaining amount.
                val itemPrice = if  (packageDetail.getOrElse("remain_amount"){""}.toString().toDoubleOrNull()?:0.0>0.0 || packageDetail.getOrElse("total_amount"){""}.toString().toDoubleOrNull()?:0.0 ==0.0){
                    packageDetail.getOrElse("remain_amount"){""}.toString()
                }else{
                    packageDetail.getOrElse("total_amount"){""}.toString()
                }
                val hashMap = hashMapOf(
                    "customer_id" to checkString(CustomerDetail.getOrElse("id"){""}),
                    "subtotal" to itemPrice,
                    "isPackage" to "1"
                )

                // A missing or empty package_payments setting counts as "$-Mix", which opens the
                // mix payment screen; any other value opens the single payment-type screen.
                val type = checkString(settingData.getOrElse("package_payments"){"$-Mix"}).takeIf { it.isNotEmpty() } ?: "$-Mix"
                if (type == "$-Mix") {
                    val dialog = MixPaymentUpdatedFragment.newInstance(hashMap, mutableListOf(), PaymentResultListener(this@DashBoardActivity))
                    dialog.show(supportFragmentManager, "")
                } else {
                    val dialog = PaymentTypeFragment.newInstance(hashMap, mutableListOf(), PaymentResultListener(this@DashBoardActivity))
                    dialog.show(supportFragmentManager, "")
                }
            }else{
                ExpressCheckout(false, 0)
            }
        }


        popupWIndow.showAsDropDown(anchorView)

        llReprint.setOnClickListener {
            popupWIndow.dismiss()
            val hashMap = hashMapOf(
                "selectedTableData" to this.tvTableNumber.text.toString()
            )
            // Reprint first needs the re_print_re_send_receipt permission, checked only when the
            // cart has rows.
            onResendReceiptClick(popupWIndow, this, it)
        }
    }


    private fun onPrintGuestCheckClick(activity: DashBoardActivity, popupWindow: PopupWindow, view: View) {
        val cartID = activity.getCartID()
        if (cartID.isNotEmpty() && cartID != "-1") {
            activity.tempCartDetails["number_of_pax"] =
                activity.findViewById<TextView>(R.id.tvPaxCounter).text.checkString()
            val printData = activity.setupGuestCheckPrint(
                activity.tempCartList,
                activity.tempCartDetails,
                activity.cartDicToFooterArr(
                    hashMapOf(
                        "cartDic" to activity.tempCartDetails,
                        "settingData" to activity.settingData,
                        "customerDetail" to activity.CustomerDetail
                    )
                ),
                activity.settingData,
                activity.CustomerDetail,
                activity.fullCartDetail,
                activity.findViewById<TextView>(R.id.tvTagNumber).text.checkString()
            )
            SendGuestCheckSheet.sendToPrinter(activity, printData, GuestCheckPrintCallback(activity,
                popupWindow))
        } else {
            activity.showToast(StringFile.order_not_found)
            popupWindow.dismiss()
        }
    }

    /**
     * Data with an id closes the selected table. Empty data in table mode opens the table layout
     * screen marked as coming from TableOption, with the current tag number.
     */
    private fun onTableOptionClick(data: HashMap<String, Any?>, activity: DashBoardActivity, popupWindow: PopupWindow, view: View) {
        if (data.size > 0) {
            if (data["id"] != null) {
                activity.closeTable()
            }
        } else if (activity.isTable) {
            activity.openYourActivity(Intent(activity, TableLayoutActivity::class.java).apply {
                Consts.datas = hashMapOf("tagNumber" to (activity.findViewById<TextView>(R.id.tvTagNumber).text.checkString()),"ISFrom" to "TableOption")
            })
        }
        popupWindow.dismiss()
    }

    private fun onTableLockClick(popupWindow: PopupWindow, activity: DashBoardActivity, view: View) {
        popupWindow.dismiss()
        if (activity.tempCartList.size == 0) return
        activity.isTableLock(activity, false, TableLockCallback(activity))
    }

    private fun onExpressCheckoutClick(popupWindow: PopupWindow, activity: DashBoardActivity, view: View) {
        popupWindow.dismiss()
        activity.ExpressCheckout(false, 0)
    }

    /**
     * With an empty cart nothing is checked; otherwise ResendReceiptCallback receives the
     * permission result.
     */
    private fun onResendReceiptClick(popupWindow: PopupWindow, activity: DashBoardActivity, view: View) {
        popupWindow.dismiss()
        if (activity.tempCartList.size > 0) {
            CheckPermissions.checkUserPermission(activity.findViewById<RelativeLayout>(R.id.rlDashBoard), CommonUtils.getUserID(),
                "", "re_print_re_send_receipt", activity, ResendReceiptCallback(activity))
        }
    }

    /**
     * isItemVoucher is true from the option menu's voucher row and false from the footer's voucher
     * row. The reply's table data, customer, footer and rows are merged and then drawn.
     */
    private fun openVoucherDialog(isItemVoucher: Boolean = false) {
        openVoucherPopupExtension(
            supportFragmentManager,
            hashMapOf(
                "customerDetail" to CustomerDetail,
                "cartDetail" to tempCartDetails,
                "CartArr" to tempCartList,
                "isItemVoucher" to isItemVoucher, "isCheckVoucherType" to true
            )
        ) { dictionary ->
            fullCartDetail = setupTableDic(dictionary, fullCartDetail)
            CustomerDetail = setupCustomerData(fullCartDetail, CustomerDetail)
            setCartData(checkHashMap(dictionary["cartDic"]), checkArrayList(dictionary["CartDetail"]), true)
        }
    }

    /**
     * Pages through product images, storing each page in the database. The callback runs on a
     * computation thread, and errors are only printed, leaving the stored offset for the next
     * initialise.
     */
    private fun apiCallProductImage(offsets: Int) {
        try {
            val obj = JsonObject()
            obj.addProperty("offset", offsets)
            addBranchIDPram(obj)
            mCompositeDisposable.add(
                RequestInterface.create(this).APPDATAPRODUCTIMAGE(obj)
                    .observeOn(Schedulers.computation())
                    .subscribeOn(Schedulers.io()).subscribe({ Generate: Response<ProdcutImage> ->
                        if (Generate.body() != null && Generate.body()!!.status.toString().isNotEmpty() && Generate.body()!!.status.toString().equals("true", true)) {
                            // Example: offset 0 returns next_offset 50; 50 is stored, the page is
                            // saved and offset 50 is requested. A reply with next_offset 0 stores
                            // -1 and ends the chain.
                            if (Generate.body()!!.data.next_offset != 0) {
                                Preferences.setPreference_int(this, "offset", Generate.body()!!.data.next_offset)
                                mDbHelper.InsertProductImageData(this, Generate.body()!!.data.product_image)
                                apiCallProductImage(Generate.body()!!.data.next_offset)
                            } else {
                                Preferences.setPreference_int(this, "offset", -1)
                                mDbHelper.InsertProductImageData(this, Generate.body()!!.data.product_image)
                                // After all offsets complete, download any pending images for the dual screen.
                                if (isDualScreenImgSynced(this)) {
                                    DownloadAndSaveImageInDualScreen.checkPendingBannerImages(this)
                                }
                            }
                        }

                    }) { t ->
                        t.printStackTrace()
                    }
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Rebuilds both category adapters, selects the first category or its first sub-category, loads
     * its products and binds the product grid.
     */
    private fun setAdapter() {

        cateSelectedIndex = 0
        subCateSelectedIndex = 0
        categoryAdapter = CategoryListAdapter(this, categorylist,
            object : OnClickRefresh {
                override fun onValuesReceive(positionOuter: Int, string: String, type: String) {
                    // A category tap loads that category's sub-categories. The sub-category index
                    // is reset only when a different category is tapped.
                    subCategoryList = checkArrayList(checkHashMap(categorylist[positionOuter])["subCategoryArr"])
                    if (cateSelectedIndex != positionOuter) {
                        subCateSelectedIndex = 0
                    }
                    if (subCategoryList.size > 0) {
                        catSubCatDic = checkHashMap(subCategoryList[subCateSelectedIndex])
                        findViewById<LinearLayout>(R.id.llSubCategory).visibility = View.VISIBLE
                        findViewById<RecyclerView>(R.id.rv_category).visibility = View.INVISIBLE
                        subCategoryAdapter?.refresh(
                            subCategoryList, subCateSelectedIndex
                        )
                        if (cateSelectedIndex!=positionOuter) {
                            setRefreshProduct("noChange")
                        }
                    } else {
                        // A category with no sub-categories loads its own products only when the
                        // click passes an empty string; a non-empty string only moves the index.
                        if (string.isEmpty()) {
                            findViewById<LinearLayout>(R.id.llSubCategory).visibility = View.INVISIBLE
                            findViewById<RecyclerView>(R.id.rv_category).visibility = View.VISIBLE
                            catSubCatDic =
                                checkHashMap(categorylist[positionOuter])
                            setRefreshProduct("noChange")
                        }
                    }
                    // Stored last, so the checks above compare the tapped position with the
                    // previous one. Example: tapping category 2 while already on 2 keeps the
                    // sub-category index and skips reloading products.
                    cateSelectedIndex = positionOuter
                }
            }
        )


        findViewById<RecyclerView>(R.id.rv_category).adapter = categoryAdapter
        subCategoryList = if (categorylist.size > 0)
            checkArrayList(checkHashMap(categorylist[0])["subCategoryArr"])
        else arrayListOf()
        subCategoryAdapter = SubCategoryListAdapter(this, subCategoryList, object : OnClickRefresh {
            override fun onValuesReceive(position: Int, string: String, type: String) {
                // A sub-category tap makes that row the product query and reloads the grid.
                subCateSelectedIndex = position
                catSubCatDic = checkHashMap(subCategoryList[position])
                setRefreshProduct("noChange")
            }
        })
        findViewById<RecyclerView>(R.id.rcvSubCategory).adapter = subCategoryAdapter
        // Start state: the first sub-category when the first category has any, otherwise the first
        // category with the category strip shown. An empty category list leaves the query
        // unchanged.
        if (subCategoryList.size > 0) {
            findViewById<LinearLayout>(R.id.llSubCategory).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.rv_category).visibility = View.INVISIBLE
            catSubCatDic = checkHashMap(subCategoryList[0])
        } else {
            if (categorylist.size > 0) {
                catSubCatDic = checkHashMap(categorylist[0])
                findViewById<LinearLayout>(R.id.llSubCategory).visibility = View.INVISIBLE
                findViewById<RecyclerView>(R.id.rv_category).visibility = View.VISIBLE
            }
        }
        setRefreshProduct("noChange")
        findViewById<RecyclerView>(R.id.rv_products).adapter = productAdapter
        // Item animations are turned off for the product grid.
        findViewById<RecyclerView>(R.id.rv_products).itemAnimator = null
    }

    /**
     * Creates the cart adapter unless a refresh is in progress and one already exists. It attaches
     * drag reordering once and binds the adapter to the cart list.
     */
    private fun setupCartLayout() {
        if (!isRefreshDashboard || cartProductAdapter == null) {
            cartProductAdapter =
                CartProductAdapter(this, tempCartList, tempCartDetails, settingData, swipeWidth, false, false,
                    object : OnClickRefresh {
                        override fun onValuesReceive(position: Int, string: String, type: String) {
                            val selectedCartItem =
                                checkHashMap(tempCartList[position])
                            // Row actions from the cart adapter: "edit", "delete" and "discount";
                            // other action strings are ignored.
                            when (string) {
                                "edit" -> {
                                    val stringData =
                                        selectedCartItem["product_id"].checkString()
                                    // Lines with a real product_id reopen the product dialog in
                                    // update mode; an empty or "0" id edits through express
                                    // checkout.
                                    if (stringData != "0" && stringData.isNotEmpty()) {
                                        openProductDetailDialog(position, selectedCartItem, true)
                                    } else {
                                        ExpressCheckout(true, position)
                                    }
                                }
                                "delete" -> {
                                    deleteItemOrCart(position)
                                }
                                "discount" -> {
                                    // Line discount: "false" marks a single line, and the row's id
                                    // is passed with quantity shown.
                                    DiscountDialog(
                                        "false",
                                        position,
                                        selectedCartItem["id"].checkString(),
                                        true
                                    )

                                }
                            }
                        }
                    }
                )
        }
        // Attaching to null first detaches the new helper from any list before it is bound to the
        // cart list.
        if (isFirstTouchHelper) {
            val callback: ItemTouchHelper.Callback = ItemMoveCallback(cartProductAdapter!!)
            val termsAndConditionTouchHelper = ItemTouchHelper(callback)
            termsAndConditionTouchHelper.attachToRecyclerView(null)
            termsAndConditionTouchHelper.attachToRecyclerView(findViewById<RecyclerView>(R.id.rcvCartList))
            isFirstTouchHelper = false
        }
        findViewById<RecyclerView>(R.id.rcvCartList).adapter = cartProductAdapter
    }


    /**
     * Reloads the product grid for catSubCatDic through GetProduct and shows the no-product
     * message when the reply is empty.
     */
    fun setRefreshProduct(positionEffect: String) {
        // Order changed but product list did not: only redraw the current list
        if (positionEffect == "noChangeWithNewOrder") {
            productAdapter?.notifyDataSetChanged()
            return
        }
        // The query map is changed in place: isShowPrice is written into catSubCatDic itself.
        catSubCatDic["isShowPrice"] = isShowPriceEnabled(this, context = this)
        GetProduct.getData(findViewById<RelativeLayout>(R.id.rlDashBoard), this, catSubCatDic, object : RefreshWithDictionary{
            override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                productlist.clear()
                productlist.addAll(dataDic["proArr"].checkArrayList())
                productAdapter?.updateCustomerDetail(CustomerDetail)
                productAdapter?.notifyDataSetChanged()
                if (productlist.size > 0) {
                    findViewById<RecyclerView>(R.id.rv_products).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_noproductmsg).visibility = View.GONE
                } else {
                    findViewById<TextView>(R.id.tv_noproductmsg).visibility = View.VISIBLE
                }
            }
        })
    }

    /**
     * Central cart redraw. It copies rows into tempCartList, takes the footer, fills every footer
     * row, pushes the cart to the second screen, and redraws cart rows when asked. An empty result
     * clears the cart instead.
     */
    fun setCartData(cartdetail: HashMap<String, Any?>, cartdata: ArrayList<HashMap<String, Any?>>, isRefreshProducts: Boolean, isDeleteOrderWithCust: Boolean = true) {
        // Rows are replaced only when isRefreshProducts is set or the cart is empty; footer-only
        // refreshes keep the current rows. They are copied into list first because cartdata may be
        // tempCartList itself, and clearing it first would empty the source.
        if(isRefreshProducts || tempCartList.size == 0){
            val list = ArrayList<HashMap<String, Any?>>()
            list.addAll(cartdata)
            tempCartList.clear()
            tempCartList.addAll(list)
        }
        if(tempCartList.size > 0){
            // The footer map is taken by reference, so tempCartDetails and the caller's map are
            // the same object until the next replacement.
            tempCartDetails = cartdetail
            refreshDualScreen()
            findViewById<TextView>(R.id.tvPay).isEnabled = true
            findViewById<ConstraintLayout>(R.id.relCardMain).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvNoCartAvailable).visibility = View.GONE
            findViewById<ImageView>(R.id.ivDelete).isEnabled = true
            findViewById<ImageView>(R.id.ivDelete).alpha = 1F
            findViewById<TextView>(R.id.tvSubtotal).text = tempCartDetails["sub_total"].RoundingWithComma()
            val arrStaffList = tempCartDetails["userData"]?.checkArrayList() ?: emptyList()
            // Staff row is hidden only when no staff is assigned and the order is not a service order
            if (arrStaffList.isEmpty() && tempCartDetails["user_list"].checkArrayList().size <= 0 && tempCartDetails["order_from"]?.checkString() != OrderFromEnums.SERVICE_ORDER.orderFrom) {
                findViewById<LinearLayout>(R.id.llStaffName).visibility = View.GONE
            } else {
                findViewById<LinearLayout>(R.id.llStaffName).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvStaffName).text = arrStaffList.firstOrNull()?.checkHashMap()?.get("name")?.checkString() ?: ""
            }
            surchargeSetup()
            findViewById<TextView>(R.id.tvPromotionDis).text = tempCartDetails["PromotionDiscount"].anyDouble().RoundingWithComma()
            // Missing values default to sub_total "0.00", discount_type "-2", discount "0.00" and
            // promotion "0.00"; the discount line shows the discount value calDiscount returns.
            val disArr = CommonUtils.calDiscount(tempCartDetails["sub_total"].checkString("0.00"), tempCartDetails["discount_type"].checkString("-2"), tempCartDetails["discount"].checkString("0.00"), tempCartDetails["PromotionDiscount"].checkString("0.00"))
            findViewById<TextView>(R.id.tvDiscount).text = disArr["discount"].RoundingWithComma()
            findViewById<TextView>(R.id.tvTax).text = tempCartDetails["tax"].RoundingWithComma()
            val reason = tempCartDetails["tax_data"].checkArrayList()
            val objTax = if (reason.size > 0) reason[0].checkHashMap() else HashMap<String, Any?>()
            // The tax title is built from the first tax_data entry, or from an empty map when
            // there is none.
            findViewById<TextView>(R.id.tvLabeltax).text = taxTitleReceipt(settingData, objTax, false)
            // The tag row shows when the footer has a tag flag or a tag number, or when
            // isEnableTagNumberInTableMode allows it; otherwise it is hidden.
            if ((tempCartDetails["isTagNumber"].checkBoolean() || tempCartDetails["tag_number"].checkString().isNotEmpty())) {
                findViewById<LinearLayout>(R.id.llTagNumber).visibility = View.VISIBLE
                findViewById<View>(R.id.viewTagNumber).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvTagNumber).text = tempCartDetails["tag_number"].checkString()
            } else if (tempCartDetails.isEnableTagNumberInTableMode()){
                findViewById<LinearLayout>(R.id.llTagNumber).visibility = View.VISIBLE
                findViewById<View>(R.id.viewTagNumber).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvTagNumber).text = tempCartDetails["tag_number"].checkString()
            } else {
                findViewById<LinearLayout>(R.id.llTagNumber).visibility = View.GONE
                findViewById<View>(R.id.viewTagNumber).visibility = View.GONE
            }
            // The service charge row depends on the enable_service_charge setting being "1", not
            // on the amount.
            if (settingData["enable_service_charge"].checkString() == "1") {
                findViewById<LinearLayout>(R.id.llServiceChange).visibility = View.VISIBLE
                findViewById<View>(R.id.viewServiceChange).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvServicecharge).text = tempCartDetails["service_charge_amount"].RoundingWithComma()
            } else {
                findViewById<LinearLayout>(R.id.llServiceChange).visibility = View.GONE
                findViewById<View>(R.id.viewServiceChange).visibility = View.GONE
            }
            // The take-away charge row shows the full-bill take-away charge only when
            // isItemTakeAway is true.
            if (tempCartDetails["isItemTakeAway"].checkBoolean()) {
                findViewById<LinearLayout>(R.id.llTakeAwayCharge).visibility = View.VISIBLE
                findViewById<View>(R.id.viewTakeAwayCharge).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvTakeAwayCharge).text = tempCartDetails["full_bill_takeaway_charge"].RoundingWithComma()
            } else {
                findViewById<View>(R.id.viewTakeAwayCharge).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llTakeAwayCharge).visibility = View.GONE
            }

            // The rounding row shows any non-zero value; example: -0.02 is shown, formatted for
            // right-to-left text, while 0.0 hides the row.
            if (tempCartDetails["rounding_value"].anyDouble() != 0.0) {
                findViewById<LinearLayout>(R.id.llRoundingAmt).visibility = View.VISIBLE
                findViewById<View>(R.id.viewRoundingAmt).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvRoundingAmt).text = tempCartDetails["rounding_value"].RoundingWithComma().formatForRtl()
            } else {
                findViewById<View>(R.id.viewRoundingAmt).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llRoundingAmt).visibility = View.GONE
            }

            val strVoucherAmount = tempCartDetails["voucher_amount"].checkString()
            // Voucher and OGF reward rows appear only for amounts above 0.
            if (strVoucherAmount.anyDouble() > 0.0) {
                findViewById<LinearLayout>(R.id.llOrderVoucher).visibility = View.VISIBLE
                findViewById<View>(R.id.viewOrderVoucher).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvOrderVoucherAmount).text = strVoucherAmount.RoundingWithComma()
            } else {
                findViewById<View>(R.id.viewOrderVoucher).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llOrderVoucher).visibility = View.GONE
            }

            val strGGFAmount = tempCartDetails["ogf_reward_amount"].checkString()
            if (strGGFAmount.anyDouble() > 0.0) {
                findViewById<LinearLayout>(R.id.llOGFReward).visibility = View.VISIBLE
                findViewById<View>(R.id.viewOGFReward).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvOGFRewardAmount).text = strGGFAmount.RoundingWithComma()
            } else {
                findViewById<View>(R.id.viewOGFReward).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llOGFReward).visibility = View.GONE
            }

            findViewById<TextView>(R.id.tvGrandtotal).text = tempCartDetails["grand_total"].RoundingWithComma(settingData)
            // The redeemed row needs a member customer with loyalty points above 0 and redeeming
            // enabled in settings.
            if (!CustomerDetail.isNullOrEmpty() && settingData["is_redeem_enable"].checkString() == "1" && CustomerDetail["is_member"].checkString() == "1") {
                if (CustomerDetail["loyalty_points"].anyDouble() > 0.0) {
                    findViewById<LinearLayout>(R.id.llRedeemedAmount).visibility = View.VISIBLE
                    findViewById<View>(R.id.viewRedeemedAmount).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvRedeemedAmount).text = tempCartDetails["redeem_point_amount"].RoundingWithComma()
                } else {
                    findViewById<LinearLayout>(R.id.llRedeemedAmount).visibility = View.GONE
                    findViewById<View>(R.id.viewRedeemedAmount).visibility = View.GONE
                }
            } else {
                findViewById<LinearLayout>(R.id.llRedeemedAmount).visibility = View.GONE
                findViewById<View>(R.id.viewRedeemedAmount).visibility = View.GONE
            }
            // Example: cart lines worth 12 product points show "12" without minimum decimals,
            // while 0 hides the row.
            val productPointValue = tempCartList.getProductTotalPoints()
            if (productPointValue > 0) {
                findViewById<LinearLayout>(R.id.llProductPoint).visibility = View.VISIBLE
                findViewById<View>(R.id.viewProductPoint).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvProductPoint).text = productPointValue.RoundingWithComma(needminiMumDecimal = false)
            } else {
                findViewById<LinearLayout>(R.id.llProductPoint).visibility = View.GONE
                findViewById<View>(R.id.viewProductPoint).visibility = View.GONE
            }
            // Cart rows are redrawn only when rows were replaced or a dashboard refresh is
            // pending, and the pending flag is cleared here.
            if (isRefreshProducts || isRefreshDashboard) {
                isRefreshDashboard = false
                cartProductAdapter?.refreshCart(tempCartList, tempCartDetails, findViewById<RecyclerView>(R.id.rcvCartList), settingData)
            }
        } else {
            // An empty cart clears the screen; isDeleteOrderWithCust decides whether the customer
            // goes too.
            clearCartData(isDeleteOrderWithCust)
        }
    }

    /**
     * Shows the surcharge row whenever the footer has a surcharge list. Example: name "Card" with
     * rate 3 gives the surcharge label followed by "(Card 3%)" and the amount. A list with no
     * chosen surcharge shows the bare label and "0.00".
     */
    private fun surchargeSetup() {
        if (tempCartDetails["surchargeListData"].checkArrayList().size > 0) {
            val objSurcharge = tempCartDetails["surchargeDataDic"].checkHashMap()
            val surchargeAmount = objSurcharge["surcharge_amount"].checkString()
            val surchargeName = objSurcharge["name"].checkString()
            val surchargeRate = objSurcharge["surcharge_rate"].intOrDecimalPoint()
            findViewById<LinearLayout>(R.id.llSurcharge).visibility = View.VISIBLE
            findViewById<View>(R.id.viewSurcharge).visibility = View.VISIBLE
            if (objSurcharge.isNotEmpty()) {
                findViewById<TextView>(R.id.tvSurchargeTitle).text = StringFile.surcharge_txt + "(" + surchargeName + " " + surchargeRate + "%)"
                findViewById<TextView>(R.id.tvSurchargeValue).text = surchargeAmount.RoundingWithComma()
            } else {
                findViewById<TextView>(R.id.tvSurchargeTitle).text = StringFile.surcharge_txt
                findViewById<TextView>(R.id.tvSurchargeValue).text = "0.00"
            }
        } else {
            findViewById<LinearLayout>(R.id.llSurcharge).visibility = View.GONE
            findViewById<View>(R.id.viewSurcharge).visibility = View.GONE
        }
    }


    /**
     * Opens the add or edit product dialog with the live cart, customer, footer, settings and
     * current tag text. isUpdate true edits an existing cart line.
     */
    fun openProductDetailDialog(position1: Int, selectedcartitem: HashMap<String, Any?>, isUpdate: Boolean = false) {

        val arguments = hashMapOf(
            "position" to position1,
            "CartArr" to tempCartList,
            "selectedcartitem" to selectedcartitem,
            "is_send_kichen" to checkString(selectedcartitem["is_send_kichen"]),
            "customerDetail" to CustomerDetail,
            "isUpdate" to isUpdate,
            "isCheckOutOfStock" to true,
            "cartDetail" to tempCartDetails,
            "settingData" to settingData,
            "tag_number" to findViewById<TextView>(R.id.tvTagNumber).text.toString()
        ) as HashMap<String, Any?>

        addEditItemDialog(this, supportFragmentManager, arguments) { cartData ->
            if (checkBoolean(cartData["isClearCart"])) {
                checkTablePax()
                clearCartData(true)
            } else {
                // Otherwise the product cell is redrawn, table and customer data are merged, and
                // the cart is drawn once the panel has a width. B layout also reloads tables from
                // any table_orderData in the reply.
                productAdapter?.notifyItemChanged(position1)
                fullCartDetail = setupTableDic(cartData, fullCartDetail)
                CustomerDetail = setupCustomerData(fullCartDetail, CustomerDetail)
                val CartDic = checkHashMap(cartData["cartDic"])
                val CartArr = checkArrayList(cartData["CartDetail"])

                val llRightContent = findViewById<LinearLayout>(R.id.llRightContent)
                if (llRightContent != null) {
                    // The swipe width needs the laid-out panel width before the cart is drawn
                    llRightContent.doOnLayout {
                        swipeWidth = llRightContent.width
                        setCartData(CartDic, CartArr, true)
                    }
                }
                if (isBLayout(this)) {
                    val tableOrderData = checkArrayList(cartData["table_orderData"])
                    if (tableOrderData.size > 0) {
                        refreshTablesBLayout(tableOrderData)
                    }
                }
            }
        }
    }
    /**
     * Shows the closed-shift dialog; its result sets the shift ID and reloads the products.
     */
    internal fun openShiftDialog() {
        showClosedShiftDialogs(this, supportFragmentManager) { result ->
            shift_id = checkString(result["shiftID"])
            setRefreshProduct("noChange")
        }
    }

    private fun dismissShiftDialog(activity: DashBoardActivity, view: View) {
        shiftdialog?.dismiss()
    }
    private fun CheckTableLayout() {
        // With no shift and not a join-server terminal, the first pass after openShift is false
        // only sets the flag, and later passes open the shift dialog. With a shift, table
        // selection opens instead.
        if (shift_id.isEmpty() && !isJoinSever(this)) {
            if (StringFile.openShift) {
                openShiftDialog()
            } else {
                StringFile.openShift = true
            }
        } else {
            openTableSelectionSLayout(this)
        }
    }

    /**
     * The customer search answers with cart data, whose table and customer parts are merged. The
     * grid is redrawn for the customer and the cart is redrawn; an empty customer lets an empty
     * cart clear with it.
     */
    private fun searchCustomerDialog() {
        val tempData = hashMapOf<String, Any?>(
            "settingData" to settingData
        )

        searchCustomerDialogExtension(findViewById<RelativeLayout>(R.id.rlDashBoard), this@DashBoardActivity, tempData) { cartData ->

            fullCartDetail = setupTableDic(cartData, fullCartDetail)
            CustomerDetail = setupCustomerData(fullCartDetail, CustomerDetail)
            productAdapter?.updateCustomerDetail(CustomerDetail)
            productAdapter?.notifyDataSetChanged()
            isShowCustomer(true)

            setCartData(
                getCartFooterDic(cartData),
                getCartProductsArr(cartData),
                true,
                isDeleteOrderWithCust = CustomerDetail.isEmpty()
            )
        }
    }


    /**
     * Shows or removes the attached customer. Removal keeps the name under tempCusName in
     * CustomerDetail before the map is cleared.
     */
    internal fun isShowCustomer(isShow: Boolean) {

        val firstname = checkString(CustomerDetail["firstname"])
        val lastname = checkString(CustomerDetail["lastname"])

        if (isShow) {
            findViewById<TextView>(R.id.tvCustomerName).text = "$firstname $lastname"
            findViewById<TextView>(R.id.tvCustomerEmail).text = checkString(CustomerDetail["email"])
            findViewById<TextView>(R.id.tvAddCustomer).visibility = View.GONE
            findViewById<LinearLayout>(R.id.llAfterCustomerAdd).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.imgAddSelectCustomer).setImageResource(R.drawable.ic_remove)
        } else {

            val customerId = checkString(CustomerDetail["id"])
            tempCusName = "$firstname $lastname"
            CustomerDetail["tempCusName"] = tempCusName

            // A customer with an id is removed from the cart first, and the map is cleared in the
            // reply; one without an id is cleared at once. The row resets to the add state
            // immediately in both cases.
            if (customerId.isNotEmpty()) {
                addRemoveCustomerToCartExtension(findViewById<RelativeLayout>(R.id.rlDashBoard), this, CustomerDetail) { cartData ->

                    CustomerDetail.clear()
                    setCartData(getCartFooterDic(cartData), getCartProductsArr(cartData), true)
                    productAdapter?.updateCustomerDetail(CustomerDetail)
                    productAdapter?.notifyDataSetChanged()
                }
            } else {
                CustomerDetail.clear()
            }

            findViewById<TextView>(R.id.tvAddCustomer).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.llAfterCustomerAdd).visibility = View.GONE
            findViewById<ImageView>(R.id.imgAddSelectCustomer).setImageResource(R.drawable.ic_add)
        }
    }

    /**
     * Deletes the line at position, or the whole order, with the live cart, footer, table data and
     * tag. A clear reply keeps the customer; otherwise merged data redraws the cart and grid.
     */
    fun deleteItemOrCart(position: Int) {
        val tempData = hashMapOf<String, Any?>(
            "position" to position,
            "cartList" to tempCartList,
            "cartDetail" to tempCartDetails,
            "fullCartDetail" to fullCartDetail,
            "tag_number" to checkString(findViewById<TextView>(R.id.tvTagNumber).text)
        )


        deleteItemOrCartExtenstion(this, this, findViewById<RelativeLayout>(R.id.rlDashBoard), tempData) { cartData ->
            if (checkBoolean(cartData["isClearCart"])) {
                clearCartData(false)
            } else {
                fullCartDetail = setupTableDic(cartData, fullCartDetail)
                CustomerDetail = setupCustomerData(fullCartDetail, CustomerDetail)
                setCartData(
                    checkHashMap(cartData["cartDic"]),
                    checkArrayList(cartData["CartDetail"]),
                    true,
                )
                productAdapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Opens the discount dialog for the whole order or one line, with the live cart, customer,
     * settings and tag. The reply redraws the cart and grid.
     */
    private fun DiscountDialog(isFullorder: String = "", position: Int, STR_CART_ID: String = "", isShowQTY: Boolean = false) {
        val tempData: HashMap<String, Any?> = hashMapOf(
            "isFullOrder" to (isFullorder == "true"),
            "cartDetail" to tempCartDetails,
            "cartList" to tempCartList,
            "customerDetail" to CustomerDetail,
            "STR_CART_ID" to STR_CART_ID,
            "isShowQTY" to isShowQTY,
            "position" to position,
            "currency" to checkString(settingData["currency"]),
            "settingData" to settingData,
            "tag_number" to checkString(findViewById<TextView>(R.id.tvTagNumber).text)
        )

        discountDialogExtension(this, this, findViewById<RelativeLayout>(R.id.rlDashBoard),tempData) { cartData ->
            setCartData(getCartFooterDic(cartData), getCartProductsArr(cartData), true)
            productAdapter?.notifyDataSetChanged()
        }
    }


    /**
     * Resets the cart panel: Pay and Delete are disabled, the cart maps are emptied in place, the
     * cart ID is removed and the second screen is told. The customer is removed only when
     * isCustomerRemove is set, and B-layout tables reload only when isRefreshTable is set.
     */
    fun clearCartData(isCustomerRemove: Boolean = true, isRefreshTable: Boolean = true) {
        findViewById<TextView>(R.id.tvPay).isEnabled = false
        findViewById<ConstraintLayout>(R.id.relCardMain).visibility = View.GONE
        findViewById<TextView>(R.id.tvNoCartAvailable).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.ivDelete).isEnabled = false
        findViewById<ImageView>(R.id.ivDelete).alpha = 0.3f
        tempCartDetails.clear()
        tempCartList.clear()
        if (isCustomerRemove) {
            CustomerDetail.clear()
            isShowCustomer(false)
        }
        removeCartID(this)
        refreshDualScreen()
        cartProductAdapter?.notifyDataSetChanged()
        if (isBLayout(this) && isRefreshTable) {
            refreshTablesBLayout()
        }
    }


    // ---------------------------
    // Close Shift Dialog
    // ---------------------------
    fun closeShiftDialog(isCLearTableData: Boolean = true) {

        // Shows the open-shift dialog. Its callback reopens the shift dialog when isOpenShiftPopup
        // is set, and drops the table selection unless isCLearTableData is false.
        showOpenedShiftDialogs(
            supportFragment = supportFragmentManager,
            callback = { isCheck ->
                if (isCheck["isOpenShiftPopup"].checkBoolean()) {
                    openShiftDialog()
                }
                if (isCLearTableData) {
                    Preferences.removePreference(this@DashBoardActivity, "tableData")
                }
            }
        )
    }

    // ---------------------------
    // Table Data Received
    // ---------------------------
    override fun onDataReceived(
        data: HashMap<String, Any>,
        tableName: String,
        paxCounter: String,
        tag: String
    ) {
        // Only the first matching flag is handled, in the order written. For example, data
        // carrying both isNewOrders and isViewOrder is treated as a new order.
        when {
            data["isUpdatePaxTables"].checkBoolean() -> {
                val orderTableArr = data["orderTableArr"].checkArrayList()

                // Pax-table updates reload B-layout tables when rows came along and refresh the
                // pax display when isUpdatePax is set.
                if (isBLayout() && orderTableArr.isNotEmpty()) {
                    refreshTablesBLayout(orderTableArr)
                }

                if (data["isUpdatePax"].checkBoolean()) {
                    checkTablePax()
                }
            }

            data["isNewOrders"].checkBoolean() -> {
                val cartDataDic = data["CartData"].checkHashMap()

                val tableOrderData = cartDataDic["table_orderData"].checkArrayList()

                tempCartList.clear()
                tempCartDetails.clear()

                val customerData = (cartDataDic["CustomerData"].checkHashMap())
                // The customer is kept when the new order brings one, which then replaces it. The
                // table reload inside clearCartData is skipped when rows came along, since they
                // are applied below.
                clearCartData(customerData.isEmpty(), tableOrderData.isEmpty())
                if (customerData.isNotEmpty()) {
                    CustomerDetail = (cartDataDic["CustomerData"].checkHashMap())
                    isShowCustomer(true)
                }

                // Only the grid is redrawn; the product list itself is not fetched again.
                setRefreshProduct("noChangeWithNewOrder")
                refreshDualScreen("add")

                fullCartDetail = cartDataDic.setupTableDic(fullCartDetail)

                if (isBLayout() && tableOrderData.isNotEmpty() == true) {
                    refreshTablesBLayout(tableOrderData)
                }

                checkTablePax()
            }

            data["isViewOrder"].checkBoolean() -> {
                // Run on the UI thread, so the cart and adapters are touched on the main thread
                // whichever thread delivers the event.
                runOnUiThread {
                    val cartDataDic = data["cartData"].checkHashMap()

                    CustomerDetail = (cartDataDic["CustomerData"].checkHashMap())

                    val tableOrderData = cartDataDic["table_orderData"].checkArrayList()

                    fullCartDetail = cartDataDic.setupTableDic(fullCartDetail)

                    setCartData(
                        cartDataDic["cartDic"].checkHashMap(),
                        cartDataDic["CartDetail"].checkArrayList(),
                        true
                    )

                    if (cartDataDic.tablePaxUpdate()) {
                        checkTablePax()
                    }

                    if (isBLayout()) {
                        if (tableOrderData.isNotEmpty()) {
                            refreshTablesBLayout(tableOrderData)
                        } else {
                            tableLayoutAdapter?.notifyDataSetChanged()
                        }
                    }

                    if (tempCartList.isNotEmpty()) {
                        isShowCustomer(CustomerDetail["id"].checkString().isNotEmpty())

                        // Each grid cell whose product appears in the cart, with promotions
                        // removed, is redrawn.
                        for (i in productlist.indices) {
                            for (j in removePromotion(tempCartList).indices) {
                                val temp = removePromotion(tempCartList)[j]
                                if (productlist[i]["id"] == temp.checkHashMap()["product_id"]) {
                                    productAdapter?.notifyItemChanged(i)
                                }
                            }
                        }
                    }

                    dissmissDialog()
                }
            }

            data["isDeleteOrder"].checkBoolean() || data["isUnMarge"].checkBoolean() -> {

                val tableData = data["tableData"].checkArrayList()
                // This branch reads StringFile.layoutType to test for the B layout; a clear
                // request also empties the cart, keeps the table list and refreshes pax.
                if (StringFile.layoutType == "B" && tableData.isNotEmpty()) {

                    refreshTablesBLayout(tableData)
                }

                if (data["isClearCart"].checkBoolean()) {
                    clearCartData(true, false)
                    checkTablePax()
                }
            }

            data["isMergeTable"].checkBoolean() -> {

                val cartDataDic = data["CartData"].checkHashMap()

                // Merged table data: the customer is derived, the cart drawn when present, and
                // tables reloaded from the reply's rows or fetched when there are none.
                fullCartDetail = cartDataDic.setupTableDic(fullCartDetail)

                CustomerDetail = setupCustomerData(fullCartDetail, CustomerDetail)

                if (cartDataDic.isNotEmpty()) {
                    setCartData(
                        cartDataDic["cartDic"].checkHashMap(),
                        cartDataDic["CartDetail"].checkArrayList(),
                        true
                    )

                    if (cartDataDic.tablePaxUpdate()) {
                        checkTablePax()
                    }
                }

                if (cartDataDic["table_orderData"].checkArrayList().size > 0 == true) {
                    refreshTablesBLayout(cartDataDic["table_orderData"].checkArrayList())
                } else {
                    refreshTablesBLayout()
                }
            }

            // Merged orders are handled only in the B layout, in the same way as merged tables.
            data["isMargeOrder"].checkBoolean() && getLayoutTypeSB() == "B" -> {

                val cartDataDic =
                    data["CartData"].checkHashMap()

                fullCartDetail = cartDataDic.setupTableDic(fullCartDetail)

                CustomerDetail = setupCustomerData(fullCartDetail, CustomerDetail)

                if (cartDataDic.isNotEmpty()) {
                    setCartData(
                        cartDataDic["cartDic"].checkHashMap(),
                        cartDataDic["CartDetail"].checkArrayList(),
                        true
                    )

                    if (cartDataDic.tablePaxUpdate()) {
                        checkTablePax()
                    }
                }

                if (cartDataDic["table_orderData"].checkArrayList()
                        .isNotEmpty() == true
                ) {

                    refreshTablesBLayout(cartDataDic["table_orderData"].checkArrayList())

                } else {
                    refreshTablesBLayout()
                }
            }

            data["isChangeTable"].checkBoolean() -> {
                // After a table change the pax display is refreshed and the selected table's cart
                // is reloaded.
                checkTablePax()
                getAndUpdateCartData()
            }

            data["isChangeTableRefresh"].checkBoolean() -> {
                if (getLayoutTypeSB() == "B") {
                    refreshTablesBLayout()
                }
            }

            data["reloadTableWithData"].checkBoolean() -> {
                // Reload with data applies the reply's table rows only in the B layout, and only
                // when it has rows.
                if (getLayoutTypeSB() == "B") {
                    val cartDataDic =
                        data["CartData"].checkHashMap()

                    fullCartDetail = cartDataDic.setupTableDic(fullCartDetail)

                    CustomerDetail = setupCustomerData(fullCartDetail, CustomerDetail)

                    if (cartDataDic["table_orderData"].checkArrayList()
                            .isNotEmpty() == true
                    ) {

                        refreshTablesBLayout(cartDataDic["table_orderData"].checkArrayList())
                    }
                }
            }

            data["isQRMenuOrder"].checkBoolean() -> {
                // QR menu orders and variant reloads pass a copy of the data on to their handlers.
                getQRMenuData(HashMap(data))
            }

            data["isReloadProductVariant"].checkBoolean() -> {
                reloadProductDetails(HashMap(data), tag)
            }
        }
    }

    private fun onCloseShiftDialogClick(view: View) {
        dialog?.dismiss()
    }


    // ---------------------------
    // Dashboard Actions
    // ---------------------------
    override fun onClick(isFor: String) {

        when (isFor) {

            "closeShift" -> {
                // checkBeforeCloseShift decides: closing the table first, keeping the table
                // selection, or a plain close that drops it.
                checkBeforeCloseShift(tempCartList = tempCartList) { dataDic ->
                    when {
                        dataDic["isCloseTable"].checkBoolean() -> {
                            closeTable(dataDic["isOnlyCartDataWithCust"].checkBoolean())
                            closeShiftDialog()
                        }
                        dataDic["isCLearTableData"].checkBoolean() -> {
                            closeShiftDialog(false)
                        }
                        else -> {
                            closeShiftDialog()
                        }
                    }
                }
            }

            "openShift" -> {
                // Join-server terminals never open a shift from here.
                if (!isJoinSever()) {
                    openShiftDialog()
                }
            }

            "ChangeLayout" -> {
                // A layout change reapplies views, the sync icon and colours, then rebuilds the
                // chosen layout; the B layout also reloads products.
                initAndSetLayoutViews(true)
                setSyncNotation()
                findViewById<View>(R.id.viewColor).setBackgroundColor(Colors.mainColor)

                if (isBLayout()) {
                    setBlayout()
                    setRefreshProduct("noChange")
                } else {
                    setSlayout()
                }
                setDrawerLayout()
            }

            "dualScreen" -> {
                CommonTaskManager.instance
                    .runDualScreen(this) { _ ->
                        refreshDualScreen("add")
                    }
            }

            "closeDualScreen" -> closeDualScreen()

            "qrMenu" -> {}

            "clearCartOnlyForJoin" -> {
                // Resetting openShift and isOpenTableSelection means the next CheckTableLayout
                // pass only sets openShift instead of opening the shift dialog, and the dashboard
                // reloads with the refresh flag set.
                Preferences.removePreference(this, "tableData")
                clearCartData()
                StringFile.isOpenTableSelection = false
                StringFile.openShift = false
                isRefreshDashboard = true
                setupCartDataFirstTime()
            }

            "refreshDashboard" ,
            "refreshDashboardWithAutoReset" -> {
                // Both refresh actions rerun the after-sync tasks and reload the dashboard; the
                // auto-reset variant also restarts auto sync.
                isRefreshDashboard = true
                CommonTaskManager.instance.afterSyncCompleteCommonTask(this)
                setupCartDataFirstTime()
                if (isFor == "refreshDashboardWithAutoReset") {
                    syncAPI?.remoCallback()
                    syncAPI?.AutoSyncSetup()
                }
            }
        }
    }


    // ---------------------------
    // Close Table
    // ---------------------------
    fun closeTable(isOnlyCartDataWithCust: Boolean = false) {
        // Unlocks the selected table through TableLockorUnlock. On a true status it drops the
        // table selection, clears the cart and returns to the first category. The employee log is
        // written whether or not a table was selected.
        val data = getSelectedTableData()

        if (data.isNotEmpty()) {
            if (data["id"] != null) {
                val tableId = data["id"].checkString()

                TableLockorUnlock.changeTableOrder(
                    findViewById(R.id.rlDashBoard),
                    this,
                    terminal_id,
                    tableId,
                    false,
                    "",
                    false,
                    object : RefreshWithDictionary {
                        override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                            if (dataDic["status"].checkBoolean()) {
                                Preferences.removePreference(
                                    this@DashBoardActivity,
                                    "tableData"
                                )
                                checkTablePax()
                                clearCartData()
                                jumpFirstCatSub()

                                // In the default layout in table mode the table layout screen
                                // opens, unless only cart and customer data were meant to be
                                // cleared; the B layout reloads its tables instead.
                                if (!isBLayout() && isTable && !isOnlyCartDataWithCust) {
                                    val intent = Intent(
                                        this@DashBoardActivity,
                                        TableLayoutActivity::class.java
                                    )
                                    val datas: java.util.HashMap<String, Any?> = hashMapOf()
                                    datas["tagNumber"] =
                                        findViewById<TextView>(R.id.tvTagNumber).text.checkString()
                                    datas["ISFrom"] = "TableOption"

                                    Consts.datas = datas
                                    openYourActivity(intent)
                                } else if (isBLayout()) {
                                    refreshTablesBLayout()
                                }
                            }
                        }
                    }
                )
            }
        } else if (isOnlyCartDataWithCust) {
            // With no table selected, only clearing cart and customer data is done, and only when
            // asked for.
            clearCartData(isCustomerRemove = true)
        }

        this.insertEmployeeLogs(
            title = "Table",
            OriginalString = EmployeeActivityLog.table_close_Dis
        )
    }


    /**
     * Sets one cart line's dine-in or take-away status by drag and drop and reloads the cart. An
     * emptied cart resets the screen to a fresh dine-in order. The log labels status 1 as
     * take-away and any other value as dine-in, with no label in retail.
     */
    fun updateDineTACart(updateData: HashMap<String, Any?>, dineInTAStatus: Int) {
        setupCartData.CartData(findViewById<RelativeLayout>(R.id.rlDashBoard), this, kotlin.collections.hashMapOf<String, Any?>(
            "cartID" to getCartID(this),
            "tableID" to CommonUtils.tableData["id"].checkString(),
            "layout_type" to getLayoutType(this),
            "isSplitPayment" to false,
            "isDragDrop" to true,
            "cartProductId" to "${updateData["id"]}",
            "dineInTAStatus" to dineInTAStatus
        ), object : RefreshWithDictionary {
            override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                val jsonArray = checkArrayList(dataDic["CartDetail"])
                val cartDic = checkHashMap(dataDic["cartDic"])
                if (jsonArray.size == 0) {
                    Preferences.removePreference(this@DashBoardActivity, "tableData")
                    clearCartData()
                    checkTablePax()
                    jumpFirstCatSub()
                    if (!checkRetail(settingData))
                        onDineInTakeAwayClick(true)

                    setRefreshProduct("noChange")
                } else setCartData(cartDic, jsonArray, true)
                var cartModifierArray = arrayList()
                if (updateData.containsKey("sub_variation") && checkArrayList(updateData["sub_variation"]).isNotEmpty())
                    cartModifierArray = checkArrayList(updateData["sub_variation"])
                val subtitle = if (cartModifierArray.isNotEmpty()) AddCartData.getCartProductVariants(cartModifierArray) else ""
                val variant = if (!checkRetail(this)) (if (dineInTAStatus == 1) StringFile.take_away_txt else StringFile.dine_in_txt) else ""

                insertEmployeeLogs(
                    "Product",
                    EmployeeActivityLog.product_update_status_with_variant_Dis,
                    updateData["name"].checkString(),
                    updateData["product_qty"].checkString(),
                    "($subtitle)",
                    variant
                )
            }

        })

    }

    /**
     * Api call for dynamic QR
     */
    internal fun apiCallForDynamicQR(tableId: String, tableName: String) {
        // An empty tableId falls back to the selected table's table_id and name, which are empty
        // when no table is selected.
        var selectedTableId = tableId
        var selectedTableName = tableName
        // Without an explicit table, fall back to the currently selected one
        if (tableId.isEmpty()) {
            selectedTableId = getSelectedTableData(this)["table_id"].checkString()
            selectedTableName = getSelectedTableData(this)["table_name"].checkString()
        }
        // No network shows a popup and the request is skipped. The QR type is "dynamic" when the
        // QR menu preference equals Consts.QRDynamic, otherwise "fixed".
        if (CommonUtils.isNetworkAvailablewithPopup(this, findViewById<RelativeLayout>(R.id.rlDashBoard))) {
            showDialog()

            val mApiInterface = RequestInterface.Factory_2.create(this)
            val generate_type =
                if (Preferences.getPreference(App.context, Consts.QRMENUTYPE) == Consts.QRDynamic) "dynamic" else "fixed"
            try {
                val mainObject = JsonObject()
                mainObject.addProperty("table_id", selectedTableId)
                mainObject.addProperty("terminal_id", GetTerminalID(this))
                mainObject.addProperty("branch_id", getSelectedBranchID(this))
                mainObject.addProperty("generate_type", generate_type)
                mCompositeDisposable.add(
                    mApiInterface.API_GENERATE_DYNAMIC_QR(mainObject)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ result ->
                            dissmissDialog()
                            // Results arrive on the main thread, and a reply body with a URL opens
                            // the QR dialog for the table name.
                            val resultVal = result.body()
                            if (resultVal != null) {
                                val QRURL = resultVal.url
                                QrCodeShowFragment.newInstance("QRMenu", QRURL, selectedTableName, "")
                                    .show(supportFragmentManager, "dialog")
                            }
                        }, {
                            dissmissDialog()
                        })
                )
            } catch (e: Exception) {
                dissmissDialog()
            }
        } else dissmissDialog()

    }


    /**
     * Get data from API
     */
    fun getQRMenuData(dic: HashMap<String, Any?>) {

        // Clears the stored QR data, then fetches the QR order's cart. When the cart data arrives,
        // the temporary order is deleted and the manager's timer restarts.
        Preferences.removePreference(App.context, "QRDataDic")
        val getData = GetQRMenuCartData
        getData.onResult = { _: Boolean ->
            qrMenuOrder?.deleteAndStartTimer(dic["temQROrderID"].checkString())
        }
        getData.getDataFromApi(findViewById<RelativeLayout>(R.id.rlDashBoard),
            this,
            dic,
            object : RefreshWithDictionary {
                override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                    runOnUiThread {
                        // When a pax count is needed, the entered pax goes into the invoice request
                        // this response carries, and the invoice is made with it.
                        if (dataDic["isOpenPax"].checkBoolean()) {
                            // A reply that needs a pax count opens the pax dialog;
                            // PaxDialogRefresh gets the reply, tag and request.
                            PaxDialogFragment(
                                20,
                                "",
                                "-1",
                                false,
                                PaxDialogRefresh(dataDic, this@DashBoardActivity, tag, dic)).show(supportFragmentManager, "")

                        } else setupQROrderResponse(tag, dataDic)
                    }

                }
            })

    }

    /**
     * Set Response after api call complete
     */
    internal fun setupQROrderResponse(
        tag: String,
        dataDic: HashMap<String, Any?>
    ) {
        // Table lists are told that cart data changed. "clearCart" shows the receipt and resets
        // the screen only when the paid order is the selected table's; otherwise the reply's
        // customer, cart and table rows are applied.
        RefreshTableList.getInstance().notifyCartData()
        when (tag) {
            "refreshTable" -> {
                val jsonArray = checkArrayList(dataDic["table_orderData"])
                if (isBLayout(this)) refreshTablesBLayout(jsonArray)
            }
            "clearCart" -> {
                InvoiceReceiptFragment(true, hashMapOf()).show(supportFragmentManager, "")
                if (dataDic["order_id"].checkString() == getSelectedTableData(this)["id"].checkString()) {
                    Preferences.removePreference(this, "tableData")
                    clearCartData()
                    checkTablePax()
                    jumpFirstCatSub()
                    setRefreshProduct("noChange")
                } else if (isBLayout(this)) refreshTablesBLayout()

            }
            "showReceiptOnly" -> {
                InvoiceReceiptFragment(true, hashMapOf()).show(supportFragmentManager, "")
            }
            else -> {

                val jsonArray = checkArrayList(dataDic["table_orderData"])
                val CartDetail = checkArrayList(dataDic["CartDetail"])
                val cartDic = checkHashMap(dataDic["cartDic"])
                val customerData = checkHashMap(dataDic["CustomerData"])
                if (customerData["id"].checkString().isNotEmpty()) {
                    CustomerDetail = customerData
                    isShowCustomer(true)
                }
                if (CartDetail.isNotEmpty()) setCartData(
                    cartDic,
                    CartDetail,
                    true
                )
                checkTablePax()
                if (jsonArray.isNotEmpty() && isBLayout(this@DashBoardActivity))
                    refreshTablesBLayout(jsonArray)

            }
        }
    }

    fun manualScanAndAddProduct() {
        // The scanner opens only when its frame is hidden; a success adds the scanned product, and
        // any other result closes the scanner. Without camera permission, the permission is
        // requested with tag cameraScanner.
        if (checkCameraPermission()) {
            if (findViewById<FrameLayout>(R.id.cameraFrame).visibility == View.GONE) {
                findViewById<FrameLayout>(R.id.cameraFrame).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.relSwipeProduct).visibility = View.GONE
                cameraFragment.onResult = { status: Boolean, barcodeSting: String ->
                    if (status) scanAddproductCart(barcodeSting)
                    else closeBarcodeScanner()
                }
                supportFragmentManager.beginTransaction()
                    .replace(R.id.cameraFrame, cameraFragment)
                    .commitAllowingStateLoss()
            }
        } else askCameraPermission("cameraScanner")
    }

    /**
     * Hides the camera frame, shows the product panel again and removes the shared scanner
     * fragment.
     */
    fun closeBarcodeScanner() {
        findViewById<FrameLayout>(R.id.cameraFrame).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.relSwipeProduct).visibility = View.VISIBLE
        supportFragmentManager.beginTransaction().remove(cameraFragment)
            .commitAllowingStateLoss()
    }


    override fun onCartDataReceived(cartData: HashMap<String, Any>, isFor: String, tag: String) {
        // Handles cart events from the shared model; only the first flag set is acted on, in the
        // order written.
        var cartProductsArr = checkArrayList(cartData["cartList"])
        var cartDetail = checkHashMap(cartData["cartDetail"])
        var customerDetail = checkHashMap(cartData["customerDetail"])


        if (checkBoolean(cartData["FooterStaffRefresh"])) {
            // Staff and tag refreshes patch only those keys into the current footer and redraw
            // without replacing rows.
            tempCartDetails["userData"] = checkArrayList(cartDetail["userData"])
            tempCartDetails["user_list"] = checkArrayList(cartDetail["user_list"])
            setCartData(tempCartDetails, tempCartList, false)
        } else if (checkBoolean(cartData["FooterTagRefresh"])) {
            tempCartDetails["isTagNumber"] = checkBoolean(cartDetail["isTagNumber"])
            tempCartDetails["tag_number"] =  checkString(cartDetail["tag_number"])
            setCartData(tempCartDetails, tempCartList, false)
        } else if (checkBoolean(cartData["FooterRefresh"])) {
            setCartData(cartDetail, cartProductsArr, false)
        } else if (checkBoolean(cartData["FullRefresh"])) {
            // The customer is copied through custDetail, so the source survives
            // CustomerDetail.clear() even if both name the same map.
            var custDetail: HashMap<String, Any?> = HashMap()
            custDetail.putAll(customerDetail)
            CustomerDetail.clear()
            CustomerDetail.putAll(custDetail)
            isShowCustomer(!CustomerDetail.isEmpty())

            setCartData(cartDetail, cartProductsArr, true, false)
        } else if (checkBoolean(cartData["tableLock"])) {
            Preferences.removePreference(this@DashBoardActivity,"tableData")
            checkTablePax()
            clearCartData(true)
        } else if (checkBoolean(cartData["AddProduct"])) {
            var isBLayout = isBLayout(this@DashBoardActivity)
            setCartData(cartDetail, cartProductsArr, true)
            if (isBLayout) {
                var table_orderData = checkArrayList(
                    cartData["table_orderData"])
                if (table_orderData.size > 0){
                    refreshTablesBLayout(table_orderData)
                }
            }
            // After a product add, each grid cell whose product id matches a cart line's
            // product_id is redrawn.
            for (j in 0 until productlist.size) {
                for (k in 0 until cartProductsArr.size) {
                    if (productlist[j]["id"] == cartProductsArr[k]["product_id"]) {
                        productAdapter?.notifyItemChanged(j)
                    }
                }
            }
        }else if (checkBoolean(cartData["isOrderComplete"])) {
            // A completed order resets the screen to a fresh dine-in order in the first category.
            Preferences.removePreference(this@DashBoardActivity,"tableData")
            clearCartData()
            checkTablePax()
            jumpFirstCatSub()
            if (!checkRetail(settingData)){
                onDineInTakeAwayClick(true)
            }
            setRefreshProduct("noChange")
        }else if (checkBoolean(cartData["isSplitOrderComplete"])) {
            // After a split payment, the cart is reloaded: an empty cart resets the screen as for
            // a completed order, and the remainder is drawn otherwise.
            setupCartData.CartData(findViewById<RelativeLayout>(R.id.rlDashBoard), this@DashBoardActivity,hashMapOf("cartID" to getCartID(this@DashBoardActivity),"tableID" to  checkString(
                CommonUtils.tableData["id"]),"layout_type" to getLayoutType(this@DashBoardActivity),"isSplitPayment" to false), object : RefreshWithDictionary {
                override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                    var CartDetail = checkArrayList(dataDic["CartDetail"])
                    var cartDic = checkHashMap(dataDic["cartDic"])
                    this@DashBoardActivity.fullCartDetail = setupTableDic(dataDic,fullCartDetail);
                    if (CartDetail.size == 0){
                        Preferences.removePreference(this@DashBoardActivity,"tableData")
                        this@DashBoardActivity.clearCartData()
                        this@DashBoardActivity.checkTablePax()
                        this@DashBoardActivity.jumpFirstCatSub()
                        if (!checkRetail(this@DashBoardActivity.settingData)){
                            this@DashBoardActivity.onDineInTakeAwayClick(true)
                        }

                        this@DashBoardActivity.setRefreshProduct("noChange")
                    }else{
                        this@DashBoardActivity.setCartData(cartDic, CartDetail, true)
                        this@DashBoardActivity.productAdapter?.notifyDataSetChanged()
                    }
                }
            })
        }
    }

    /**
     * Finds the product with the given id and replaces its sub_variation with main_sub_variation
     * from tempDic. Only the first match is updated and redrawn.
     */
    fun reloadProductDetails(tempDic: HashMap<String, Any?>, ProductId: String) {
        var tempProductId = ""
        for (i in 0 until productlist.size) {
            var productDetails = checkHashMap(productlist[i])
            tempProductId = checkString(productDetails["id"])
            if (tempProductId == ProductId) {
                productDetails["sub_variation"] = checkArrayList(tempDic["main_sub_variation"])
                if (productlist.size > i) {
                    productlist[i] = productDetails
                    productAdapter?.notifyItemChanged(i)
                }
                break
            }
        }
    }

    /**
     * Sends the new sold state for one product through ProductSoldOut.StatusUpdate, with cart,
     * customer and variant data in otherData. Only a true status changes the local row, setting
     * is_sold_for to "1" and is_sold to the sent value.
     */
    private fun productSoldOut(productPosition: Int, productDetail: HashMap<String, Any?>) {
        // Toggles the sold-out state: a product already sold out by the user becomes available again
        var isSold = "1"
        if (isProductSoldOutbyUser(productDetail)){
            isSold = "0"
        }
        var dicOtherJsonParams:Map<String, Any?> =
            hashMapOf("Product_Id" to checkString(productDetail["id"]),
                "STR_CART_ID" to STR_CART_ID,
                "CustomerDetail" to CustomerDetail,
                "withoutImg" to true,
                "variantData" to checkArrayList(productDetail["sub_variation"]))
        var jsonPramas: HashMap<String, Any?> = HashMap()
        jsonPramas["is_sold"] = isSold
        jsonPramas["is_sold_for"] = "1"
        jsonPramas["product_id"] = checkString(productDetail["id"])
        jsonPramas["localID"] = CommonUtils.localID
        jsonPramas["terminal_id"] = GetTerminalID(this)
        jsonPramas["login_id"] = GetUserID(this)
        jsonPramas["otherData"] = dicOtherJsonParams
        ProductSoldOut.StatusUpdate(this@DashBoardActivity,jsonPramas,object : RefreshWithDictionary{
            override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                if (checkBoolean(dataDic["status"])){
                    productlist[productPosition]["is_sold_for"] = "1"
                    productlist[productPosition]["is_sold"] = isSold
                    productAdapter?.notifyItemChanged(productPosition)
                }
            }
        })
    }


    /**
     * Opens the promotion picker for the whole order when isFullOrder is true, or for single items
     * otherwise. The reply's table and customer data are merged and the cart redrawn.
     */
    private fun popupPromotionSelection( isFullOrder: Boolean = false) {
        promotionSelection(
            this@DashBoardActivity,
            supportFragmentManager,
            tempCartDetails,
            tempCartList,
            CustomerDetail,
            settingData,
            false,
            isFullOrder
        ) { dataDic: HashMap<String, Any?> ->
            this@DashBoardActivity.fullCartDetail = setupTableDic(dataDic,fullCartDetail)
            this@DashBoardActivity.CustomerDetail = setupCustomerData(fullCartDetail,CustomerDetail)
            setCartData(
                getCartFooterDic(dataDic),
                getCartProductsArr(dataDic),
                true
            )
        }
    }


    /**
     * Detaches this screen from four shared models by setting their listeners to null;
     * RefreshTableLayoutModel is cleared separately in onDestroy.
     */
    private fun finishAndRedirectIOT() {
        RefreshTablePaxModel.getInstance().setListener(null)
        RefreshCartWithParam.getInstance().setListener(null)
        RefreshTablePaxModel.getInstance().setClickListener(null)
        PermissionGranted.getInstance().setListener(null)
    }

    override fun onDestroy() {
        // Stops the one-second refresh loop, so its runnable is not posted after destroy.
        tableRefreshHandler.removeCallbacks(tableRefreshRunnable)
        // The duplicate launcher copy registered nothing, so it leaves the running instance's
        // listeners alone. So does a dashboard that a newer one has replaced: a check-in starts the
        // new dashboard before this one is destroyed.
        if (isClearPref) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastForNotificationReceiver)
            // Only the newest dashboard's number equals the shared counter; an older one's number
            // is lower.
            if (registration == registrations) {
                finishAndRedirectIOT()
                RefreshTableLayoutModel.getInstance().setListener(null)
            }
        }
        super.onDestroy()
    }


    private fun autoSync(){
        // While issync is true the sync animation shows and the shared in-progress flag is set.
        // False hides both icons and clears the flag, and any exception also clears it.
        syncAPI = AutoSyncAllApi(findViewById<RelativeLayout>(R.id.rlDashBoard),this@DashBoardActivity,mDbHelper,object :OnClickSync{
            override fun onValuesReceive(position: Int, issync: Boolean, isDrawerClick: Boolean) {
               try {
                   if (issync){
                       setAnySyncInProgress(true)
                       var rawID = 0
                       var imgSync:ImageView
                       // The B layout animates imgAutoSync with bl_sync, and the default layout
                       // animates imgSAutoSync with sl_sync; the other icon is hidden.
                       if (isBLayout(this@DashBoardActivity)){
                           findViewById<ImageView>(R.id.imgAutoSync).visibility = View.VISIBLE
                           findViewById<ImageView>(R.id.imgSAutoSync).visibility = View.GONE
                           imgSync = findViewById(R.id.imgAutoSync)
                           rawID = R.raw.bl_sync

                       }else{
                           findViewById<ImageView>(R.id.imgSAutoSync).visibility = View.VISIBLE
                           findViewById<ImageView>(R.id.imgAutoSync).visibility = View.GONE
                           imgSync = findViewById(R.id.imgSAutoSync)
                           rawID = R.raw.sl_sync
                       }

                       // The GIF loads only when isValidGlideContext allows it, and it is not kept
                       // in Glide's disk cache.
                       if (isValidGlideContext(this@DashBoardActivity)){
                           Glide.with(this@DashBoardActivity)
                               .asGif()
                               .load(rawID)
                               .apply(
                                   RequestOptions.diskCacheStrategyOf(
                                       DiskCacheStrategy.NONE
                                   )
                               )
                               .listener(object : RequestListener<GifDrawable> {
                                   override fun onLoadFailed(
                                       e: GlideException?,
                                       model: Any?,
                                       target: Target<GifDrawable>?,
                                       isFirstResource: Boolean
                                   ): Boolean {
                                       // Returning false leaves Glide to handle the failure or
                                       // draw the GIF into the view as usual.
                                       return false
                                   }

                                   override fun onResourceReady(
                                       resource: GifDrawable?,
                                       model: Any?,
                                       target: Target<GifDrawable>?,
                                       dataSource: DataSource?,
                                       isFirstResource: Boolean
                                   ): Boolean {
                                       return false
                                   }
                               })
                               .into(imgSync)
                       }

                   }else{
                       findViewById<ImageView>(R.id.imgAutoSync).visibility = View.GONE
                       findViewById<ImageView>(R.id.imgSAutoSync).visibility = View.GONE
                       setAnySyncInProgress(false)
                   }
               }catch (e:Exception){
                   setAnySyncInProgress(false)
               }

            }

        })
        // The sync schedule starts once the callback is in place.
        syncAPI?.AutoSyncSetup()
    }

    override fun onTableDataReceived(tabledata: HashMap<String, Any>) {
        // Any table data event only refreshes the table name and pax display.
        checkTablePax()
    }

    override fun onDataReceived(tag: String, id: String, imgUrl: String, imgPrimary: String) {
        when (tag) {
            // The permission asked for by the scan icon or at start is now granted.
            "cameraScanner" -> manualScanAndAddProduct()
            "AllowBLPermission" -> CommonUtils.getDeviceID(this)
        }
    }

    /** Guest check print type chosen from the option menu: 1 normal, 2 mix, 3 read. */
    var guestCheckType = 1
    /**
     * Set when a guest check is chosen from the option menu.
     */
    var isGuestCheck = false

    /** Sends the cart and customer to the customer-facing second screen; "label" redraws its labels. */
    fun refreshDualScreen(isFor: String = "add") {
        // Passes the current footer, customer and rows with the isFor tag. setCartData,
        // clearCartData and label changes all call this.
        RefreshAdsScreen.getInstance().notifyCartData(tempCartDetails, CustomerDetail, tempCartList, isFor)
    }

    fun closeDualScreen() {
        CommonTaskManager.instance.closeDualScreen(this)
    }

    /**
     * Parses a stored JSON string, such as the customer's current package, into a map.
     */
    private fun String.toHashMapOrEmpty(): HashMap<String, Any?> = CommonUtils.convertStringToJson(this)

    /**
     * Adds the product with the scanned barcode to the cart: a barcode search adds what it finds at
     * once, and its insert reply is handled as for a tapped product.
     */
    fun scanAddproductCart(barcode: String) {
        val view = findViewById<RelativeLayout>(R.id.rlDashBoard)
        val execute = hashMapOf<String, Any?>(
            "isBarcode" to true,
            "searchStr" to barcode,
            "cart_id" to getCartID(this),
            "CustomerDetail" to CustomerDetail,
            "CartArr" to tempCartList,
            "teminal_id" to Preferences.getPreference(App.context, "terminal_id_for_update_terminal"),
            "Login_id" to CommonUtils.getUserID(),
            "tableData" to CommonUtils.tableData,
            "layout_type" to getLayoutType(this),
            "login_id" to CommonUtils.getUserID(),
            "isTakeAway" to (!checkRetail(settingData) && isTAAddCartSetting(this)),
            "isShowPrice" to isShowPriceEnabled(this)
        )
        searchProductData.productData(view, this, execute, object : RefreshWithDictionary {
            override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                // A reply with isAddToCart true wraps the insert reply under Dic; any other reply
                // is used as it is.
                val reply = if (dataDic["isAddToCart"] == true) checkHashMap(dataDic["Dic"]) else dataDic
                val added = checkArrayList(checkHashMap(reply["CartData"])["CartDetail"]).lastOrNull()
                // The grid cell to redraw comes from the last cart line's product_id. No match
                // gives -1, which coerceAtLeast turns into 0; example: product_id "17" at grid
                // index 4 gives 4.
                val position = productlist.indexOfFirst { it["id"].checkString() == added?.get("product_id").checkString() }
                InserDataInCartCallback(HashMap(), checkString(execute["cart_id"]), this@DashBoardActivity, position.coerceAtLeast(0))
                    .onValuesReceive("", reply)
            }
        })
    }

    /** Pay: opens the payment screen with the cart checked for stock; a court that is no longer free is only reported. */
    fun openChangeAmountPage() {
        // isPrintAlways and branchData are passed on, and the callback only shows the reply's
        // message as a toast.
        openChangeAmountPageExtension(findViewById<RelativeLayout>(R.id.rlDashBoard), isPrintAlways, branchData) { dataDic ->
            showToast(dataDic.getShowMessage())
        }
    }

    /** Reloads the cart of the selected table (after the order moved to another table) and shows it. */
    fun getAndUpdateCartData() {
        setupCartData.CartData(findViewById<RelativeLayout>(R.id.rlDashBoard), this, hashMapOf<String, Any?>(
            "cartID" to getCartID(this),
            "tableID" to CommonUtils.tableData["id"].checkString(),
            "layout_type" to getLayoutType(this)
        ), object : RefreshWithDictionary {
            override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                // Table and customer data in the reply are merged before the cart is drawn with
                // its rows replaced.
                fullCartDetail = setupTableDic(dataDic, fullCartDetail)
                CustomerDetail = setupCustomerData(fullCartDetail, CustomerDetail)
                setCartData(getCartFooterDic(dataDic), getCartProductsArr(dataDic), true)
            }
        })
    }

    companion object {
        /**
         * Counts dashboards created in this process. It sits in the companion so every instance
         * shares one value.
         */
        private var registrations = 0
    }
}
