package com.zentator.bigpospro.activity

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.adapter.CartProductAdapter
import com.zentator.bigpospro.adapter.CategoryListAdapter
import com.zentator.bigpospro.adapter.ProductAdapter
import com.zentator.bigpospro.adapter.SubCategoryListAdapter
import com.zentator.bigpospro.base.DrawerActivity
import com.zentator.bigpospro.database.DBHelper
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.getCartID
import com.zentator.bigpospro.global.isTableLock
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.helpers.config.addBranchIDPram
import com.zentator.bigpospro.helpers.config.cartDicToFooterArr
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.getUserID
import com.zentator.bigpospro.helpers.config.isDualScreenImgSynced
import com.zentator.bigpospro.helpers.config.openVoucherPopupExtension
import com.zentator.bigpospro.helpers.config.setupCustomerData
import com.zentator.bigpospro.helpers.config.setupTableDic
import com.zentator.bigpospro.helpers.guestcheck.SendGuestCheckSheet
import com.zentator.bigpospro.helpers.permissions.CheckPermissions
import com.zentator.bigpospro.http.RequestInterface
import com.zentator.bigpospro.interfaces.OnClickRefresh
import com.zentator.bigpospro.interfaces.refreshmodel.PermissionGranted
import com.zentator.bigpospro.interfaces.refreshmodel.RefreshCartWithParam
import com.zentator.bigpospro.interfaces.refreshmodel.RefreshTablePaxModel
import com.zentator.bigpospro.model.ProdcutImage
import com.zentator.bigpospro.printerconfig.setupGuestCheckPrint
import com.zentator.bigpospro.services.DownloadAndSaveImageInDualScreen
import com.zentator.bigpospro.util.ItemMoveCallback
import com.google.gson.JsonObject
import io.reactivex.schedulers.Schedulers
import retrofit2.Response

class DashBoardActivity : DrawerActivity(),
    RefreshTablePaxModel.OnCustomStateListener, RefreshTablePaxModel.OnClickListener,
    RefreshCartWithParam.OnRefreshCartData, PermissionGranted.OnDataRefresh {

    private var mDbHelper: DBHelper = DBHelper.getInstance(this)
    var categorylist = ArrayList<HashMap<String, Any>>()
    var categoryAdapter: CategoryListAdapter? = null
    var cateSelectedIndex = 0

    var productAdapter: ProductAdapter? = null

    var cartProductAdapter: CartProductAdapter? = null

    var subCategoryAdapter: SubCategoryListAdapter? = null
    var subCategoryList = ArrayList<HashMap<String, Any>>()
    var subCateSelectedIndex = 0
    var catSubCatDic = HashMap<String, Any>()
    var swipeWidth = 0
    var isTable: Boolean = false
    private var isFirstTouchHelper = true
    var isRefreshDashboard: Boolean = false
    var tempCartList = ArrayList<HashMap<String, Any>>()
    var tempCartDetails = HashMap<String, Any>()
    var CustomerDetail = HashMap<String, Any>()
    var settingData = HashMap<String, Any>()
    var fullCartDetail = HashMap<String, Any>()

    private fun onPrintGuestCheckClick(activity: DashBoardActivity, popupWindow: PopupWindow, view: View) {
        val cartID = activity.getCartID()
        // An empty ID or "-1" means there is no active order to print. The popup is then closed
        // here rather than by the print callback.
        if (cartID.isNotEmpty() && cartID != "-1") {
            // The pax count currently shown is written into the cart details before the print data
            // is built, so the printed check matches the screen.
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

    private fun onTableOptionClick(data: HashMap<String, Any>, activity: DashBoardActivity, popupWindow: PopupWindow, view: View) {
        // A non-empty dictionary closes the table only when it carries an "id". An empty one opens
        // the table layout only in table mode.
        if (data.size > 0) {
            if (data["id"] != null) {
                activity.closeTable()
            }
        } else if (activity.isTable) {
            activity.openYourActivity(Intent(activity, TableLayoutActivity::class.java).apply {
                Consts.setDatas(hashMapOf("tagNumber" to (activity.findViewById<TextView>(R.id.tvTagNumber).text.checkString()),"ISFrom" to "TableOption"))
            })
        }
        popupWindow.dismiss()
    }

    private fun onTableLockClick(popupWindow: PopupWindow, activity: DashBoardActivity, view: View) {
        popupWindow.dismiss()
        // The popup always closes, but locking is skipped when the cart is empty.
        if (activity.tempCartList.size == 0) return
        activity.isTableLock(activity, false, TableLockCallback(activity))
    }

    private fun onExpressCheckoutClick(popupWindow: PopupWindow, activity: DashBoardActivity, view: View) {
        popupWindow.dismiss()
        // false with position 0 opens express checkout for a new item. Editing passes true with
        // the item's position.
        activity.ExpressCheckout(false, 0)
    }

    private fun onResendReceiptClick(popupWindow: PopupWindow, activity: DashBoardActivity, view: View) {
        popupWindow.dismiss()
        // Resending requires the "re_print_re_send_receipt" permission check and a non-empty cart.
        if (activity.tempCartList.size > 0) {
            CheckPermissions.checkUserPermission(activity.findViewById<RelativeLayout>(R.id.rlDashBoard), CommonUtils.getUserID(),
                "", "re_print_re_send_receipt", activity, ResendReceiptCallback(activity))
        }
    }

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
            // This must run after setupTableDic, because the customer data is read from the
            // updated fullCartDetail.
            CustomerDetail = setupCustomerData(fullCartDetail, CustomerDetail)
            setCartData(checkHashMap(dictionary["cartDic"]), checkArrayList(dictionary["CartDetail"]), true)
        }
    }

    private fun apiCallProductImage(offsets: Int) {
        try {
            val obj = JsonObject()
            obj.addProperty("offset", offsets)
            addBranchIDPram(obj)
            // observeOn(computation) runs the success handler off the main thread. The DB inserts
            // and preference writes happen there, and nothing in this handler may touch views.
            mCompositeDisposable.add(
                RequestInterface.create(this).APPDATAPRODUCTIMAGE(obj)
                    .observeOn(Schedulers.computation())
                    .subscribeOn(Schedulers.io()).subscribe({ Generate: Response<ProdcutImage> ->
                        if (Generate.body() != null && Generate.body()!!.status.toString().isNotEmpty() && Generate.body()!!.status.toString().equals("true", true)) {
                            // A nonzero next_offset means more pages remain. The offset is saved
                            // and the next page is requested recursively, so a run interrupted
                            // midway leaves the last saved offset behind.
                            if (Generate.body()!!.data.next_offset != 0) {
                                Preferences.setPreference_int(this, "offset", Generate.body()!!.data.next_offset)
                                mDbHelper.InsertProductImageData(this, Generate.body()!!.data.product_image)
                                apiCallProductImage(Generate.body()!!.data.next_offset)
                            } else {
                                // -1 marks that every page has been fetched. The final page's
                                // images are still inserted below.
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
            // This only catches failures while building the request. Stream errors go to the error
            // lambda above.
            e.printStackTrace()
        }

    }

    private fun setAdapter() {

        // A rebuild always starts from the first category and its first subcategory.
        cateSelectedIndex = 0
        subCateSelectedIndex = 0
        categoryAdapter = CategoryListAdapter(this, categorylist,
            object : OnClickRefresh {
                override fun onValuesReceive(positionOuter: Int, string: String, type: String) {
                    subCategoryList = checkArrayList(checkHashMap(categorylist[positionOuter])["subCategoryArr"])
                    // Switching category resets the subcategory index, so an index from the
                    // previous category's list is never applied to the new one.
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
                        // Products reload only when the category actually changed. Re-tapping the
                        // current category just refreshes the subcategory strip.
                        if (cateSelectedIndex!=positionOuter) {
                            setRefreshProduct("noChange")
                        }
                    } else {
                        // An empty list with a non-empty string changes nothing here, although the
                        // selected category index is still updated below.
                        if (string.isEmpty()) {
                            findViewById<LinearLayout>(R.id.llSubCategory).visibility = View.INVISIBLE
                            findViewById<RecyclerView>(R.id.rv_category).visibility = View.VISIBLE
                            catSubCatDic =
                                checkHashMap(categorylist[positionOuter])
                            setRefreshProduct("noChange")
                        }
                    }
                    // This is updated last, because the checks above compare against the
                    // previously selected category.
                    cateSelectedIndex = positionOuter
                }
            }
        )


        findViewById<RecyclerView>(R.id.rv_category).adapter = categoryAdapter
        // The initial subcategory strip comes from the first category. An empty category list
        // gives an empty strip and leaves catSubCatDic unchanged.
        subCategoryList = if (categorylist.size > 0)
            checkArrayList(checkHashMap(categorylist[0])["subCategoryArr"])
        else arrayListOf()
        subCategoryAdapter = SubCategoryListAdapter(this, subCategoryList, object : OnClickRefresh {
            override fun onValuesReceive(position: Int, string: String, type: String) {
                subCateSelectedIndex = position
                catSubCatDic = checkHashMap(subCategoryList[position])
                setRefreshProduct("noChange")
            }
        })
        findViewById<RecyclerView>(R.id.rcvSubCategory).adapter = subCategoryAdapter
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
        // With no item animator, product refreshes skip change animations.
        findViewById<RecyclerView>(R.id.rv_products).itemAnimator = null
    }

    private fun setupCartLayout() {
        // The cart adapter is reused only during a dashboard refresh that already has one;
        // otherwise it is rebuilt over the current cart lists.
        if (!isRefreshDashboard || cartProductAdapter == null) {
            cartProductAdapter =
                CartProductAdapter(this, tempCartList, tempCartDetails, settingData, swipeWidth, false, false,
                    object : OnClickRefresh {
                        override fun onValuesReceive(position: Int, string: String, type: String) {
                            val selectedCartItem =
                                checkHashMap(tempCartList[position])
                            when (string) {
                                "edit" -> {
                                    val stringData =
                                        selectedCartItem["product_id"].checkString()
                                    // A product_id of "0" or empty routes the edit to
                                    // ExpressCheckout with the item's position instead of the
                                    // product dialog.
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
        // The touch helper is created and attached only on the first call for this activity
        // instance. The ItemMoveCallback receives the adapter that exists at that moment.
        if (isFirstTouchHelper) {
            val callback: ItemTouchHelper.Callback = ItemMoveCallback(cartProductAdapter!!)
            val termsAndConditionTouchHelper = ItemTouchHelper(callback)
            // Detaching first ensures the helper is never attached to two recycler views.
            termsAndConditionTouchHelper.attachToRecyclerView(null)
            termsAndConditionTouchHelper.attachToRecyclerView(findViewById<RecyclerView>(R.id.rcvCartList))
            isFirstTouchHelper = false
        }
        findViewById<RecyclerView>(R.id.rcvCartList).adapter = cartProductAdapter
    }

}
