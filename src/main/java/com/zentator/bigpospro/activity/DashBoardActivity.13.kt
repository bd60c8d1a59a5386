package com.zentator.bigpospro.activity

import com.zentator.bigpospro.R
import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.base.DrawerActivity
import com.zentator.bigpospro.fragment.camera.HomeBarcodeScanFragment
import com.zentator.bigpospro.fragment.invoice.InvoiceReceiptFragment
import com.zentator.bigpospro.fragment.pax.PaxDialogFragment
import com.zentator.bigpospro.fragment.qr_code.QrCodeShowFragment
import com.zentator.bigpospro.global.AddCartData
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.setupCartData
import com.zentator.bigpospro.global.getCartID
import com.zentator.bigpospro.global.getLayoutType
import com.zentator.bigpospro.global.isBLayout
import com.zentator.bigpospro.helpers.config.EmployeeActivityLog
import com.zentator.bigpospro.helpers.config.GetTerminalID
import com.zentator.bigpospro.helpers.config.arrayList
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkRetail
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.getSelectedBranchID
import com.zentator.bigpospro.helpers.config.getSelectedTableData
import com.zentator.bigpospro.helpers.config.insertEmployeeLogs
import com.zentator.bigpospro.helpers.qrmenu.GetQRMenuCartData
import com.zentator.bigpospro.helpers.qrmenu.QROrderManager
import com.zentator.bigpospro.http.RequestInterface
import com.zentator.bigpospro.interfaces.OnClickRefresh
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.zentator.bigpospro.interfaces.refreshmodel.PermissionGranted
import com.zentator.bigpospro.interfaces.refreshmodel.RefreshCartWithParam
import com.zentator.bigpospro.interfaces.refreshmodel.RefreshTableList
import com.zentator.bigpospro.interfaces.refreshmodel.RefreshTablePaxModel
import com.google.gson.JsonObject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout

class DashBoardActivity : DrawerActivity(), RefreshTablePaxModel.OnCustomStateListener,
    RefreshTablePaxModel.OnClickListener, RefreshCartWithParam.OnRefreshCartData, PermissionGranted.OnDataRefresh {


    internal var qrMenuOrder: QROrderManager? = null


    private var CustomerDetail = HashMap<String, Any?>()


    /**
     * One scanner fragment is kept and reused for every open and close of the camera frame.
     */
    private val cameraFragment = HomeBarcodeScanFragment()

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
                // An empty CartDetail means the update removed the last item, so the saved table
                // and the cart are cleared instead of refreshing the cart.
                if (jsonArray.size == 0) {
                    Preferences.removePreference(this@DashBoardActivity, "tableData")
                    clearCartData()
                    checkTablePax()
                    jumpFirstCatSub()
                    // Only non-retail setups go back to the dine-in/take-away choice once the cart
                    // is emptied.
                    if (!checkRetail(getSettingData()))
                        onDineInTakeAwayClick(true)

                    setRefreshProduct("noChange")
                } else setCartData(cartDic, jsonArray, true)
                var cartModifierArray = arrayList()
                if (updateData.containsKey("sub_variation") && checkArrayList(updateData["sub_variation"]).isNotEmpty())
                    cartModifierArray = checkArrayList(updateData["sub_variation"])
                // With no sub_variation entries the subtitle is empty, so the log still receives
                // "()".
                val subtitle = if (cartModifierArray.isNotEmpty()) AddCartData.getCartProductVariants(cartModifierArray) else ""
                // A dineInTAStatus of 1 logs the take-away label and any other value logs dine-in;
                // retail setups log no label.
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
        var selectedTableId = tableId
        var selectedTableName = tableName
        // Without an explicit table, fall back to the currently selected one
        if (tableId.isEmpty()) {
            selectedTableId = getSelectedTableData(this)["table_id"].checkString()
            selectedTableName = getSelectedTableData(this)["table_name"].checkString()
        }
        if (CommonUtils.isNetworkAvailablewithPopup(this, findViewById<RelativeLayout>(R.id.rlDashBoard))) {
            showDialog()

            val mApiInterface = RequestInterface.Factory_2.create(this)
            // Only the dynamic QR setting sends "dynamic"; any other stored value, including none,
            // sends "fixed".
            val generate_type =
                if (Preferences.getPreference(App.context, Consts.QRMENUTYPE) == Consts.QRDynamic) "dynamic" else "fixed"
            try {
                val mainObject = JsonObject()
                mainObject.addProperty("table_id", selectedTableId)
                mainObject.addProperty("terminal_id", GetTerminalID(this))
                mainObject.addProperty("branch_id", getSelectedBranchID(this))
                mainObject.addProperty("generate_type", generate_type)
                // Adding the request to mCompositeDisposable lets it be disposed with the
                // activity; results are delivered on the main thread so the QR dialog can be
                // shown.
                mCompositeDisposable.add(
                    mApiInterface.API_GENERATE_DYNAMIC_QR(mainObject)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ result ->
                            dissmissDialog()
                            val resultVal = result.body()
                            // A missing body or a failed request only closes the progress dialog,
                            // with no message.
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

        // The stored QR data is cleared first so a stale response is not reused if this fetch
        // fails.
        Preferences.removePreference(App.context, "QRDataDic")
        val getData = GetQRMenuCartData
        // After each fetch the temporary order named by temQROrderID is deleted and the timer
        // restarted, whatever the result flag says.
        getData.setOnResult { _: Boolean ->
            qrMenuOrder?.deleteAndStartTimer(dic["temQROrderID"].checkString())
        }
        getData.getDataFromApi(findViewById<RelativeLayout>(R.id.rlDashBoard),
            this,
            dic,
            object : RefreshWithDictionary {
                override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                    // The result may arrive off the main thread, and the pax dialog and cart views
                    // must be touched on the UI thread.
                    runOnUiThread {
                        // When a pax count is needed, the dialog's result stores this response in
                        // dic and calls getQRMenuData again, so the request repeats with
                        // QRDataDic, QROrderID and temQROrderID set.
                        if (dataDic["isOpenPax"].checkBoolean()) {
                            PaxDialogFragment(
                                20,
                                "",
                                "-1",
                                false,
                                object : OnClickRefresh {
                                    override fun onRefresh(
                                        refreshTag: String,
                                        paxDic: java.util.HashMap<String, Any?>
                                    ) {
                                        dic["QRDataDic"] = dataDic
                                        dic["QROrderID"] = dataDic["order_id"].checkString()
                                        dic["temQROrderID"] = tag
                                        getQRMenuData(dic)
                                    }

                                }).show(supportFragmentManager, "")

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
        // Cart listeners are notified before any branch runs, for every tag.
        RefreshTableList.getInstance().notifyCartData()
        when (tag) {
            "refreshTable" -> {
                val jsonArray = checkArrayList(dataDic["table_orderData"])
                if (isBLayout(this)) refreshTablesBLayout(jsonArray)
            }
            "clearCart" -> {
                InvoiceReceiptFragment(true, hashMapOf()).show(supportFragmentManager, "")
                // The cart is cleared only when the finished order belongs to the selected table;
                // other orders just refresh the table list.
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
                // A response without a customer id keeps the previously shown customer.
                if (customerData["id"].checkString().isNotEmpty()) {
                    CustomerDetail = customerData
                    isShowCustomer(true)
                }
                // Unlike a cart update, an empty CartDetail here leaves the current cart as it is.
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
        // Without camera permission the scanner does not open on this call; the permission request
        // is tagged "cameraScanner".
        if (checkCameraPermission()) {
            // Attaching only while the frame is hidden keeps repeated calls from re-adding the
            // fragment.
            if (findViewById<FrameLayout>(R.id.cameraFrame).visibility == View.GONE) {
                findViewById<FrameLayout>(R.id.cameraFrame).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.relSwipeProduct).visibility = View.GONE
                // A successful scan adds the product to the cart; a failed or cancelled scan
                // closes the scanner.
                cameraFragment.setOnResult { status: Boolean, barcodeSting: String ->
                    if (status) scanAddproductCart(barcodeSting)
                    else closeBarcodeScanner()
                }
                // commitAllowingStateLoss lets this run after the activity state is saved, at the
                // cost of the change being dropped if that state is later restored.
                supportFragmentManager.beginTransaction()
                    .replace(R.id.cameraFrame, cameraFragment)
                    .commitAllowingStateLoss()
            }
        } else askCameraPermission("cameraScanner")
    }

    fun closeBarcodeScanner() {
        findViewById<FrameLayout>(R.id.cameraFrame).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.relSwipeProduct).visibility = View.VISIBLE
        supportFragmentManager.beginTransaction().remove(cameraFragment)
            .commitAllowingStateLoss()
    }

}
