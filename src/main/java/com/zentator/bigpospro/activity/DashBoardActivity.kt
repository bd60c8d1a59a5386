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
import com.zentator.bigpospro.localserverapi.AutoSyncAllApi
import com.zentator.bigpospro.util.swipe.MyTouchListener
import com.zentator.bigpospro.viewmodel.AppSettingsViewModel

class DashBoardActivity : DrawerActivity(),
    RefreshTablePaxModel.OnCustomStateListener, RefreshTablePaxModel.OnClickListener,
    RefreshCartWithParam.OnRefreshCartData, PermissionGranted.OnDataRefresh {

    var isRefreshDashboard = false

    var isFromIOTShop = false
    var back_pressed: Long = 0

    // for main & sub category
    var scroll: MyTouchListener? = null
    var cateSelectedIndex = 0
    var subCateSelectedIndex = 0
    var pricebookposition = 0
    private var categorylayoutManager: LinearLayoutManager? = null
    private var subCategorylayoutManager: LinearLayoutManager? = null

    //    Adapter
    var categoryAdapter: CategoryListAdapter? = null
    var subCategoryAdapter: SubCategoryListAdapter? = null
    var productAdapter: ProductAdapter? = null
    var tableLayoutAdapter: TableBLayoutAdapter? = null
    var cartProductAdapter: CartProductAdapter? = null


    var catSubCatDic = HashMap<String, Any>()
    var tablelist = ArrayList<HashMap<String, Any>>()
    var categorylist = ArrayList<HashMap<String, Any>>()
    var subCategoryList = ArrayList<HashMap<String, Any>>()
    var tempCartList = ArrayList<HashMap<String, Any>>()
    var tempCartDetails = HashMap<String, Any>()
    var shiftdialog: Dialog? = null
    var isPrintAlways = false
    var isSendPrinter = false
    var productlist = ArrayList<HashMap<String, Any>>()
    var CustomerDetail = HashMap<String, Any>()
    var dashBoardFullData = HashMap<String, Any>()
    var settingData = HashMap<String, Any>()
    var branchData = HashMap<String, Any>()
    var fullCartDetail = HashMap<String, Any>()

    //Cart Data

    var isTable = false
    var STR_CART_ID = ""
    var terminal_id = ""
    var shift_id = ""
    var amount = ""
    var tempCusName = ""
    var shiftdata = HashMap<String, Any>()

    //DB
    private var mDbHelper: DBHelper = DBHelper.getInstance(this)

    var isClearPref = true
    var qrMenuOrder: QROrderManager? = null

    // sync API
    private var syncAPI: AutoSyncAllApi? = null
    val cameraFragment = HomeBarcodeScanFragment()
    var isFirstTouchHelper = true
    var swipeWidth = 0
    val settingsViewModel: AppSettingsViewModel by viewModels()

    private val broadcastForNotificationReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == "OrderNofificationReceiver") {
                settingsViewModel.notificationCounter.value = intent?.getStringExtra("counter")
            }
        }
    }

    private val barcode = StringBuffer()

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val inflater = layoutInflater
        // Inflating with a non-null parent attaches the dashboard layout into the drawer's
        // llContent container, so the findViewById calls below resolve against it.
        inflater.inflate(
            R.layout.activity_dashboard,
            findViewById<LinearLayout>(R.id.llContent)
        )

        // A launcher MAIN intent arriving while this activity is not the task root means the app
        // is already running beneath it. This copy closes at once and skips every registration
        // below.
        if (!isTaskRoot && intent.hasCategory(Intent.CATEGORY_LAUNCHER) && intent.action != null && intent.action
                .equals(Intent.ACTION_MAIN, ignoreCase = false)
        ) {
            // Set before finish() so this duplicate is distinguishable from an instance that ran a
            // full setup.
            isClearPref = false
            finish()
            return
        }


        // The action string must match the one checked in onReceive and the one senders use,
        // character for character, or counter updates are silently dropped.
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

        findViewById<View>(R.id.viewColor).setBackgroundColor(Colors.mainColor)

        // A missing "isFrom" extra, or any value other than "IOTShop", means normal dashboard
        // mode.
        isFromIOTShop = if (intent.hasExtra("isFrom")) {
            intent.getStringExtra("isFrom") == "IOTShop"
        } else {
            false
        }

        // IOTShop mode skips the dashboard tasks, auto-sync and QR order checks, and shows a back
        // button in place of the drawer and sync icons.
        if (!isFromIOTShop) {
            // The callback refreshes the dual screen once the dashboard tasks report back.
            CommonTaskManager.getInstance().setupAllDashboardTask(this){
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



        if (isIminDevice(this)) {
            findViewById<ImageView>(R.id.imgScanbarcode).visibility = View.VISIBLE
        }

        mDbHelper = DBHelper.getInstance(this);
        initAndSetLayoutViews(false)
        handleCommonClick()
        setLabel()
        setupCartDataFirstTime()
        // Outside table mode the table lock preference is reset to "false", so a lock saved during
        // an earlier table session does not carry over.
        if (!CommonUtils.isTable(this@DashBoardActivity)) {
            Preferences.setPreference(
                this@DashBoardActivity, Consts.TABLELOCKEDORUNLOCK, "false"
            )
        }

        if (!isFromIOTShop) {
            //Start & check for Qr Menu from home view
            try {
                qrMenuOrder = QROrderManager.getShared()
                qrMenuOrder?.checkNewOrder(this@DashBoardActivity)
            } catch (ex: Exception) {
            }
        }

        // The badge shows only for a positive count. Zero or a negative value hides it. Updates
        // arrive through broadcastForNotificationReceiver as the "counter" string extra.
        settingsViewModel.notificationCounter.observe(this) {
            if (it.toInteger() > 0) {
                findViewById<TextView>(R.id.tvFoodOrderCounter).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvFoodOrderCounter).text = it
            } else {
                findViewById<TextView>(R.id.tvFoodOrderCounter).visibility = View.GONE
            }
        }
    }

}
