package com.zentator.bigpospro.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.adapter.ProductAdapter
import com.zentator.bigpospro.adapter.TableBLayoutAdapter
import com.zentator.bigpospro.base.CommonTaskManager
import com.zentator.bigpospro.base.DrawerActivity
import com.zentator.bigpospro.global.Colors
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.getLayoutTypeSB
import com.zentator.bigpospro.global.isBLayout
import com.zentator.bigpospro.helpers.config.EmployeeActivityLog
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkBeforeCloseShift
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.getSelectedTableData
import com.zentator.bigpospro.helpers.config.insertEmployeeLogs
import com.zentator.bigpospro.helpers.config.isJoinSever
import com.zentator.bigpospro.helpers.config.removePromotion
import com.zentator.bigpospro.helpers.config.setupCustomerData
import com.zentator.bigpospro.helpers.config.setupTableDic
import com.zentator.bigpospro.helpers.config.showOpenedShiftDialogs
import com.zentator.bigpospro.helpers.config.tablePaxUpdate
import com.zentator.bigpospro.helpers.tables.TableLockorUnlock
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.zentator.bigpospro.interfaces.refreshmodel.PermissionGranted
import com.zentator.bigpospro.interfaces.refreshmodel.RefreshCartWithParam
import com.zentator.bigpospro.interfaces.refreshmodel.RefreshTablePaxModel
import com.zentator.bigpospro.localserverapi.AutoSyncAllApi

class DashBoardActivity : DrawerActivity(),
    RefreshTablePaxModel.OnCustomStateListener,
    RefreshTablePaxModel.OnClickListener,
    RefreshCartWithParam.OnRefreshCartData,
    PermissionGranted.OnDataRefresh {

    private var productAdapter: ProductAdapter? = null
    private var tableLayoutAdapter: TableBLayoutAdapter? = null
    private var terminal_id: String = ""
    private var syncAPI: AutoSyncAllApi? = null
    private var isTable: Boolean = false
    private var isRefreshDashboard: Boolean = false

    private var productlist: ArrayList<HashMap<String, Any?>> = arrayListOf()
    private var CustomerDetail: HashMap<String, Any?> = hashMapOf()
    private var tempCartList: ArrayList<HashMap<String, Any?>> = arrayListOf()
    private var tempCartDetails: HashMap<String, Any?> = hashMapOf()
    private var fullCartDetail: HashMap<String, Any?> = hashMapOf()

    // ---------------------------
    // Close Shift Dialog
    // ---------------------------
    fun closeShiftDialog(isCLearTableData: Boolean = true) {

        showOpenedShiftDialogs(
            context = this,
            supportFragmentManager = supportFragmentManager,
            callbackValueHashMap = { isCheck ->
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
        data: HashMap<String, Any?>,
        tableName: String,
        paxCounter: String,
        tag: String
    ) {
        // Branches are tried in order and only the first true flag runs, so a payload that sets
        // several flags is handled by the earliest one alone. Reordering the branches changes
        // which flag wins.
        when {
            data["isUpdatePaxTables"].checkBoolean() -> {
                val orderTableArr = data["orderTableArr"].checkArrayList()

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

                // The temp cart is emptied before clearCartData, so the cart always starts empty
                // for a new order.
                tempCartList.clear()
                tempCartDetails.clear()

                val customerData = (cartDataDic["CustomerData"].checkHashMap())
                // The customer is cleared only when the incoming order has no customer. The second
                // flag tells clearCartData whether the incoming table list is empty.
                clearCartData(customerData.isEmpty(), tableOrderData.isEmpty())
                // CustomerDetail is replaced only when the incoming customer is non-empty, so an
                // empty payload never blanks an existing customer.
                if (customerData.isNotEmpty()) {
                    CustomerDetail = (cartDataDic["CustomerData"].checkHashMap())
                    isShowCustomer(true)
                }

                setRefreshProduct("noChangeWithNewOrder")
                refreshDualScreen("add")

                // setupTableDic runs after the product and dual-screen refresh. Those refreshes
                // therefore read fullCartDetail before the new table data is merged in.
                fullCartDetail = cartDataDic.setupTableDic(fullCartDetail)

                if (isBLayout() && tableOrderData.isNotEmpty() == true) {
                    refreshTablesBLayout(tableOrderData)
                }

                checkTablePax()
            }

            data["isViewOrder"].checkBoolean() -> {
                // Everything in this branch is posted to the UI thread because it updates adapters
                // and dismisses a dialog. onDataReceived returns before this work runs.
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

                    // Customer visibility and row refresh only happen when the cart has lines.
                    // With an empty cart the previous customer view is left as is.
                    if (tempCartList.isNotEmpty()) {
                        isShowCustomer(CustomerDetail["id"].checkString().isNotEmpty())

                        // Every product row whose id matches a product_id in the
                        // promotion-stripped cart is redrawn. A row can be notified more than once
                        // when several cart lines share the product.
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

            // Delete and unmerge share one path. The cart is cleared only when isClearCart is set;
            // otherwise only the table grid is refreshed.
            data["isDeleteOrder"].checkBoolean() || data["isUnMarge"].checkBoolean() -> {

                val tableData = data["tableData"].checkArrayList()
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

                fullCartDetail = cartDataDic.setupTableDic(fullCartDetail)

                // Customer data is rebuilt from the merged fullCartDetail, so setupTableDic must
                // run first.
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

                // With no table_orderData, the no-argument refresh is used so the grid is still
                // redrawn.
                if (cartDataDic["table_orderData"].checkArrayList().size > 0 == true) {
                    refreshTablesBLayout(cartDataDic["table_orderData"].checkArrayList())
                } else {
                    refreshTablesBLayout()
                }
            }

            // A merged order is handled here only in the B layout. In other layouts the flag falls
            // through to the later branches.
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
                checkTablePax()
                getAndUpdateCartData()
            }

            data["isChangeTableRefresh"].checkBoolean() -> {
                if (getLayoutTypeSB() == "B") {
                    refreshTablesBLayout()
                }
            }

            data["reloadTableWithData"].checkBoolean() -> {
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
                getQRMenuData(data)
            }

            data["isReloadProductVariant"].checkBoolean() -> {
                reloadProductDetails(data, tag)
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
                checkBeforeCloseShift(tempCartList = tempCartList) { dataDic ->
                    when {
                        // A table is closed before the close-shift dialog is shown.
                        // isCLearTableData instead opens the dialog with false, which keeps the
                        // saved tableData preference.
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
                // A terminal joined to a server never opens a shift from here.
                if (!isJoinSever()) {
                    openShiftDialog()
                }
            }

            "ChangeLayout" -> {
                // Views are rebuilt first so the colour, layout-specific setup and drawer below
                // apply to the new views.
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
                CommonTaskManager.getInstance()
                    .runDualScreen(this) { _ ->
                        refreshDualScreen("add")
                    }
            }

            "closeDualScreen" -> closeDualScreen()

            "qrMenu" -> {}

            "clearCartOnlyForJoin" -> {
                // The saved table and cart are dropped and the selection and shift flags reset
                // before setupCartDataFirstTime runs.
                Preferences.removePreference(this, "tableData")
                clearCartData()
                StringFile.openTableSelection = false
                StringFile.openShift = false
                isRefreshDashboard = true
                setupCartDataFirstTime()
            }

            "refreshDashboard" ,
            "refreshDashboardWithAutoReset" -> {
                // The flag is set before setupCartDataFirstTime runs.
                isRefreshDashboard = true
                CommonTaskManager.getInstance().afterSyncCompleteCommonTask(this)
                setupCartDataFirstTime()
                // Only the auto-reset variant drops the sync callback and sets sync up again.
                // Nothing happens here while syncAPI is null.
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
        val data = getSelectedTableData()

        if (data.isNotEmpty()) {
            // A selected table without an id skips the table change, but the close is still logged
            // below.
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
                        // All cleanup runs only when the table change reports status true.
                        // Otherwise the saved tableData and the cart stay as they were.
                        override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                            if (dataDic["status"].checkBoolean()) {
                                Preferences.removePreference(
                                    this@DashBoardActivity,
                                    "tableData"
                                )
                                checkTablePax()
                                clearCartData()
                                jumpFirstCatSub()

                                // Outside the B layout, table mode goes back to table selection
                                // unless only the cart with its customer was being closed. The B
                                // layout refreshes its grid in place instead.
                                if (!isBLayout() && isTable() && !isOnlyCartDataWithCust) {
                                    val intent = Intent(
                                        this@DashBoardActivity,
                                        TableLayoutActivity::class.java
                                    )
                                    val datas: java.util.HashMap<String, Any> = hashMapOf()
                                    datas["tagNumber"] =
                                        findViewById<TextView>(R.id.tvTagNumber).text.checkString()
                                    datas["ISFrom"] = "TableOption"

                                    // The extras are stored in Consts before the activity opens.
                                    Consts.setDatas(datas)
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
            clearCartData(isCustomerRemove = true)
        }

        // The log is always written, before the asynchronous table change reports back and whether
        // or not a table was selected.
        this.insertEmployeeLogs(
            comeFor = "Table",
            action = EmployeeActivityLog.table_close_Dis
        )
    }



}
