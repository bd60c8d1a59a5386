package com.zentator.bigpospro.activity

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.zentator.bigpospro.R
import com.zentator.bigpospro.adapter.ProductAdapter
import com.zentator.bigpospro.base.DrawerActivity
import com.zentator.bigpospro.database.DBHelper
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.getCartID
import com.zentator.bigpospro.global.getLayoutType
import com.zentator.bigpospro.global.isBLayout
import com.zentator.bigpospro.global.setAnySyncInProgress
import com.zentator.bigpospro.global.setupCartData
import com.zentator.bigpospro.helpers.config.checkRetail
import com.zentator.bigpospro.helpers.config.getCartFooterDic
import com.zentator.bigpospro.helpers.config.getCartProductsArr
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.GetTerminalID
import com.zentator.bigpospro.helpers.config.GetUserID
import com.zentator.bigpospro.helpers.config.isValidGlideContext
import com.zentator.bigpospro.helpers.config.promotionSelection
import com.zentator.bigpospro.helpers.config.setupCustomerData
import com.zentator.bigpospro.helpers.config.setupTableDic
import com.zentator.bigpospro.helpers.config.isProductSoldOutbyUser
import com.zentator.bigpospro.helpers.qrmenu.ProductSoldOut
import com.zentator.bigpospro.interfaces.OnClickSync
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.zentator.bigpospro.interfaces.refreshmodel.PermissionGranted
import com.zentator.bigpospro.interfaces.refreshmodel.RefreshCartWithParam
import com.zentator.bigpospro.interfaces.refreshmodel.RefreshTablePaxModel
import com.zentator.bigpospro.localserverapi.AutoSyncAllApi
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target

class DashBoardActivity : DrawerActivity(), RefreshTablePaxModel.OnCustomStateListener,
    RefreshTablePaxModel.OnClickListener, RefreshCartWithParam.OnRefreshCartData, PermissionGranted.OnDataRefresh {

    var productAdapter: ProductAdapter? = null

    private var tempCartList: ArrayList<HashMap<String, Any?>> = ArrayList()
    private var tempCartDetails: HashMap<String, Any?> = HashMap()

    var productlist: ArrayList<HashMap<String, Any?>> = ArrayList()

    var CustomerDetail: HashMap<String, Any?> = HashMap()

    var settingData: HashMap<String, Any?> = HashMap()


    private var STR_CART_ID: String = ""


    private var mDbHelper: DBHelper = DBHelper.getInstance(this)

    /**
     * Only the first flag that is true in this chain is handled, so a payload carrying several
     * flags acts on the earliest one.
     */
    override fun onCartDataReceived(cartData: HashMap<String, Any?>, isFor: String, tag: String) {
        var cartProductsArr = checkArrayList(cartData["cartList"])
        var cartDetail = checkHashMap(cartData["cartDetail"])
        var customerDetail = checkHashMap(cartData["customerDetail"])


        // The staff and tag refreshes patch only these keys of the cached footer and redraw it
        // with the cached product list, leaving the rest of the cart untouched.
        if (checkBoolean(cartData["FooterStaffRefresh"])) {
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
            var custDetail: HashMap<String, Any?> = HashMap()
            // The incoming customer is copied first, so clearing CustomerDetail cannot empty it
            // even if both refer to the same map.
            custDetail.putAll(customerDetail)
            CustomerDetail.clear()
            CustomerDetail.putAll(custDetail)
            isShowCustomer(!CustomerDetail.isEmpty())

            setCartData(cartDetail, cartProductsArr, true, false)
        } else if (checkBoolean(cartData["tableLock"])) {
            // The stored table is removed before checkTablePax, so the pax check finds no table.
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
            // Each product row whose id equals a cart line's product_id is redrawn. The match uses
            // ==, so ids held as different types never match. A product in several cart lines is
            // notified once per line. For example, 50 products and 3 cart lines give 150
            // comparisons.
            for (j in 0 until productlist.size) {
                for (k in 0 until cartProductsArr.size) {
                    if (productlist[j]["id"] == cartProductsArr[k]["product_id"]) {
                        productAdapter?.notifyItemChanged(j)
                    }
                }
            }
        }else if (checkBoolean(cartData["isOrderComplete"])) {
            // The stored table is dropped before the cart is cleared and the table state
            // rechecked. The category and order-type reset and the product refresh follow.
            Preferences.removePreference(this@DashBoardActivity,"tableData")
            clearCartData()
            checkTablePax()
            jumpFirstCatSub()
            if (!checkRetail(settingData)){
                onDineInTakeAwayClick(true)
            }
            setRefreshProduct("noChange")
        }else if (checkBoolean(cartData["isSplitOrderComplete"])) {
            // After a split payment the cart is reloaded. It is reset like a finished order only
            // when no cart lines remain; otherwise the remaining lines are shown.
            setupCartData.CartData(findViewById<RelativeLayout>(R.id.rlDashBoard), this@DashBoardActivity,hashMapOf("cartID" to getCartID(this@DashBoardActivity),"tableID" to  checkString(
                CommonUtils.tableData["id"]),"layout_type" to getLayoutType(this@DashBoardActivity),"isSplitPayment" to false), object : RefreshWithDictionary {
                override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                    var CartDetail = checkArrayList(dataDic["CartDetail"])
                    var cartDic = checkHashMap(dataDic["cartDic"])
                    // fullCartDetail is refreshed from the reload before either branch reads cart
                    // state.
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
     * Only sub_variation is replaced, taken from main_sub_variation, and only on the first product
     * whose id matches. The loop stops there.
     */
    fun reloadProductDetails(tempDic: HashMap<String, Any>, ProductId: String) {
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

    private fun productSoldOut(productPosition: Int, productDetail: HashMap<String, Any?>) {
        // Toggles the sold-out state: a product already sold out by the user becomes available again
        var isSold = "1"
        if (isProductSoldOutbyUser(productDetail)){
            isSold = "0"
        }
        // The status call receives this extra context, including the product's current
        // sub_variation list.
        var dicOtherJsonParams:Map<String, Any?> =
            hashMapOf("Product_Id" to checkString(productDetail["id"]),
                "STR_CART_ID" to STR_CART_ID,
                "CustomerDetail" to CustomerDetail,
                "withoutImg" to true,
                "variantData" to checkArrayList(productDetail["sub_variation"]))
        var jsonPramas: HashMap<String, Any?> = HashMap()
        jsonPramas["is_sold"] = isSold
        // is_sold_for is always sent as "1", and the same value is written back on success.
        jsonPramas["is_sold_for"] = "1"
        jsonPramas["product_id"] = checkString(productDetail["id"])
        jsonPramas["localID"] = CommonUtils.localID
        jsonPramas["terminal_id"] = GetTerminalID(this)
        jsonPramas["login_id"] = GetUserID(this)
        jsonPramas["otherData"] = dicOtherJsonParams
        ProductSoldOut.StatusUpdate(this@DashBoardActivity,jsonPramas,object : RefreshWithDictionary{
            override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                // The list is changed only when the call reports success. productPosition is
                // captured now, so it must still point at the same product when the callback runs.
                if (checkBoolean(dataDic["status"])){
                    productlist[productPosition]["is_sold_for"] = "1"
                    productlist[productPosition]["is_sold"] = isSold
                    productAdapter?.notifyItemChanged(productPosition)
                }
            }
        })
    }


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
            // The customer is rebuilt after fullCartDetail is updated, because setupCustomerData
            // reads the new value.
            this@DashBoardActivity.CustomerDetail = setupCustomerData(fullCartDetail,CustomerDetail)
            setCartData(
                getCartFooterDic(dataDic),
                getCartProductsArr(dataDic),
                true
            )
        }
    }


    /**
     * Clears every singleton listener this activity registers, so none of them keeps calling back
     * into it.
     */
    private fun finishAndRedirectIOT() {
        RefreshTablePaxModel.getInstance().setListener(null)
        RefreshCartWithParam.getInstance().setListener(null)
        RefreshTablePaxModel.getInstance().setClickListener(null)
        PermissionGranted.getInstance().setListener(null)
    }

    private var syncAPI: AutoSyncAllApi? = null

    private fun autoSync(){
        syncAPI = AutoSyncAllApi(findViewById<RelativeLayout>(R.id.rlDashBoard),this@DashBoardActivity,mDbHelper,object :OnClickSync{
            override fun onValuesReceive(position: Int, issync: Boolean, isDrawerClick: Boolean) {
               try {
                   // While a sync runs, only the icon for the current layout is shown, and the
                   // global in-progress flag is set.
                   if (issync){
                       setAnySyncInProgress(true)
                       var rawID = 0
                       var imgSync:ImageView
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
                                       // Returning false lets Glide handle the failure itself.
                                       return false
                                   }

                                   override fun onResourceReady(
                                       resource: GifDrawable?,
                                       model: Any?,
                                       target: Target<GifDrawable>?,
                                       dataSource: DataSource?,
                                       isFirstResource: Boolean
                                   ): Boolean {
                                       // Returning false lets Glide put the GIF into the view as
                                       // usual.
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
                   // Any exception while updating the icons clears the in-progress flag, so it is
                   // not left set after a failure.
                   setAnySyncInProgress(false)
               }

            }

        })
        // The view and callback above are handed over at construction; syncing starts only here.
        syncAPI?.AutoSyncSetup()
    }

}
