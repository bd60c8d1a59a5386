package com.zentator.bigpospro.activity

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.adapter.ProductAdapter
import com.zentator.bigpospro.adapter.TableBLayoutAdapter
import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.base.DrawerActivity
import com.zentator.bigpospro.global.AddCartData
import com.zentator.bigpospro.global.Colors
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.getCartID
import com.zentator.bigpospro.global.getLayoutType
import com.zentator.bigpospro.global.isBLayout
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.checkRetail
import com.zentator.bigpospro.helpers.config.getOrSetCountryCode
import com.zentator.bigpospro.helpers.config.isTAAddCartSetting
import com.zentator.bigpospro.helpers.config.isLocalServerEnabled
import com.zentator.bigpospro.helpers.config.isFollowMotherPrinter
import com.zentator.bigpospro.helpers.config.setupTableDic
import com.zentator.bigpospro.helpers.config.openTableAvailability
import com.zentator.bigpospro.helpers.config.isOpenPrice
import com.zentator.bigpospro.helpers.config.isProductSoldOutbyUser
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.isAddPointsByPoints
import com.zentator.bigpospro.helpers.config.isJoinSever
import com.zentator.bigpospro.helpers.config.getUserID
import com.zentator.bigpospro.helpers.config.isShowTableRerButton
import com.zentator.bigpospro.helpers.config.arrayList
import com.zentator.bigpospro.interfaces.OnClickRefresh
import com.zentator.bigpospro.interfaces.OnClickRefreshWithDictionary
import com.zentator.bigpospro.interfaces.refreshmodel.PermissionGranted
import com.zentator.bigpospro.interfaces.refreshmodel.RefreshCartWithParam
import com.zentator.bigpospro.interfaces.refreshmodel.RefreshTablePaxModel

class DashBoardActivity : DrawerActivity(), RefreshTablePaxModel.OnCustomStateListener,
    RefreshTablePaxModel.OnClickListener, RefreshCartWithParam.OnRefreshCartData,
    PermissionGranted.OnDataRefresh {

    private var isTable = false
    private var isPrintAlways = false
    private var categorylist = ArrayList<HashMap<String, Any>>()
    private var catSubCatDic = HashMap<String, Any>()
    private var subCategoryList = ArrayList<HashMap<String, Any>>()
    private var productlist = ArrayList<HashMap<String, Any>>()
    private var tablelist = ArrayList<HashMap<String, Any>>()
    private var dashBoardFullData = HashMap<String, Any>()
    private var tempCartDetails = HashMap<String, Any>()
    private var tempCartList = ArrayList<HashMap<String, Any>>()
    private var fullCartDetail = HashMap<String, Any>()
    private var settingData = HashMap<String, Any>()
    private var branchData = HashMap<String, Any>()
    private var cateSelectedIndex = 0
    private var subCateSelectedIndex = 0
    private var CustomerDetail = HashMap<String, Any>()
    private var productAdapter: ProductAdapter? = null
    private var tableLayoutAdapter: TableBLayoutAdapter? = null
    private var STR_CART_ID = ""

    fun setValues() {
        val tempData = checkHashMap(dashBoardFullData["cartDic"])
        tempCartDetails = checkHashMap(tempData["cartDic"])
        // The customer is replaced only by a non-empty one, so a payload without CustomerData
        // keeps the customer already held.
        if (checkHashMap(tempData["CustomerData"]).isNotEmpty()) {
            CustomerDetail = checkHashMap(tempData["CustomerData"])
        }

        tempCartList = checkArrayList(tempData["CartDetail"])
        categorylist = checkArrayList(dashBoardFullData["categoryArr"])

        val productObj = checkHashMap(dashBoardFullData["productData"])
        productlist = checkArrayList(productObj["proArr"])


        fullCartDetail = setupTableDic(tempData, fullCartDetail)


        isTable = checkBoolean(dashBoardFullData["isTable"])
        isPrintAlways = checkBoolean(dashBoardFullData["isPrintAlways"])

        settingData = checkHashMap(tempData["settingData"])
        getOrSetCountryCode(this, checkString(settingData["code"]))
        branchData = checkHashMap(dashBoardFullData["branchData"])

        getSettingsViewModel().getNotificationCounter().setValue(checkString(dashBoardFullData["orderCounter"]))

        // Outside table mode the saved table is cleared so that a later cart does not pick up a
        // stale table.
        if (!isTable)
            Preferences.removePreference(this, "tableData")

        // The dine-in/take-away icon is only set up outside retail mode.
        if (!checkRetail(settingData)) {
            if (isTAAddCartSetting(this))
                (findViewById<View>(R.id.imgDinInTakeAway) as ImageView).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_take_away))
            else
                (findViewById<View>(R.id.imgDinInTakeAway) as ImageView).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_dine_in))
        }




        productAdapter = ProductAdapter(
            this,
            productlist,
            CustomerDetail,
            tempCartList,
            checkString(settingData["currency"]),
            object : OnClickRefreshWithDictionary {
                override fun onValuesReceive(position: Int, dictionary: HashMap<String, Any>, tag: String) {
                    val newSearchArr = checkArrayList(dictionary["sub_variation"])
                    // A long click only toggles sold-out state and never adds to the cart.
                    if (tag == "longClick") {
                        productSoldOut(position, dictionary)
                    } else {
                        val isDirectAddCartData = Preferences.getPreference(this@DashBoardActivity, Consts.DIRECT_ADD_CART)

                        // This branch is checked first, so with IMINWEIGHT "true" a pricing_type
                        // "1" product always opens the detail dialog, even if it is marked for
                        // direct add.
                        if (Preferences.getPreference(this@DashBoardActivity, Consts.IMINWEIGHT) == "true" && (dictionary["pricing_type"] == "1")) {
                            setPricebookposition(position)
                            openProductDetailDialog(position, dictionary, false)
                        } else if (isDirectAddCartData == "true" && checkString(dictionary["is_direct_add_cart"]) == "1" && !isOpenPrice(dictionary)) {
                            inserDataInCart(position, dictionary)
                        } else {
                            setPricebookposition(position)
                            openProductDetailDialog(position, dictionary, false)
                        }
                    }
                }

            })

    }



    fun inserDataInCart(position: Int, productDetail: HashMap<String, Any>) {

        // The quantity of 1.0 checked here matches the "qty" of "1" sent with the insert. When the
        // check fails, nothing is inserted.
        if (isAddPointsByPoints(this, productDetail, tempCartDetails, CustomerDetail, tempCartList, 1.0, STR_CART_ID)) {
            val dictionary = HashMap<String, Any>()
            val cartId = getCartID(this)
            val subVariationArr = checkArrayList(productDetail["sub_variation"])
            val customerId = checkString(CustomerDetail["id"])
            // The terminal id falls back to "-1" when the customer has none.
            val customerTerminalID = checkString(CustomerDetail["terminalid"], "-1")
            val ISUPDATECART = checkBoolean(productDetail["isUpdate"])

            // Without a joined server the mother printer is always followed; otherwise the stored
            // setting decides.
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

            // Retail mode always sends "0", whatever the take-away setting is.
            if (!checkRetail(settingData) && (isTAAddCartSetting(this))) dictionary["is_take_away"] = "1" else dictionary["is_take_away"] = "0"

            // A product can be added when stock is above zero, or when has_inventory is "0" and
            // the user has not marked it sold out. For example, stock 0 with has_inventory "1"
            // shows the sold-out toast instead.
            if ((anyDouble(productDetail["product_quantity_stock"]) > 0) || (productDetail["has_inventory"] == "0" && !isProductSoldOutbyUser(productDetail))) {

                dictionary["isSendPrinter"] = false
                // An empty cart id or "-1" means no cart exists yet, so the insert is told to
                // create the first cart record.
                val isFirst = cartId.isEmpty() || cartId == "-1"
                // The callback receives the cart id read before this insert, not any id the insert
                // creates.
                AddCartData.InsertIntomst_cart(findViewById<RelativeLayout>(R.id.rlDashBoard), this, dictionary, isFirst, InserDataInCartCallback(HashMap(), cartId, this, position))
            } else
                showToast(this, StringFile.SOLD_OUT_txt)

        }

    }



    fun onDineInTakeAwayClick(isAlwaysDineIn: Boolean = false) {
        // When isTAAddCartSetting is true or dine-in is forced, this stores false and shows the
        // dine-in icon; otherwise it stores true and shows take-away, so repeated calls toggle.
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
        if (isBLayout(this)) findViewById<ImageView>(R.id.imgRefreshBTable).visibility =
            if (isLocalServerEnabled(this) && getLayoutType(this) == "2" && isShowTableRerButton(this))
                View.VISIBLE else View.GONE
        
        try {
            Handler(Looper.getMainLooper()).postDelayed({
                setupIMGTableRefresh()
            }, 1000)
        } catch (e: Exception) {
        }
    }

    private fun setBlayout() {
        setColorBG()
        if (isTable) {
            setupIMGTableRefresh()
            findViewById<RelativeLayout>(R.id.rlBTable).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.rvTableblayout).layoutManager = LinearLayoutManager(this)
            findViewById<RecyclerView>(R.id.rvTableblayout).itemAnimator = DefaultItemAnimator()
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
        // Tables are refreshed even when isTable is false, in which case the table panel is
        // hidden.
        refreshTablesBLayout(arrayList(this))
        handleBLayoutClickListener()
    }

    var categorylayoutManager: LinearLayoutManager? = null
    var subCategorylayoutManager: LinearLayoutManager? = null

    fun jumpFirstCatSub() {
        // The rebuild is skipped when the first category and subcategory are already selected.
        if (cateSelectedIndex != 0 || subCateSelectedIndex != 0) {
            if (isBLayout(this)) {
                setBLayoutCatSubCat()
                setRefreshProduct("noChange")
            } else
                setAdapter()
        }
    }

    fun setBLayoutCatSubCat() {
        cateSelectedIndex = 0
        subCateSelectedIndex = 0
        // An empty category list leaves subCategoryList empty, and catSubCatDic and the label stay
        // unchanged.
        subCategoryList = if (categorylist.size > cateSelectedIndex) checkArrayList(categorylist[cateSelectedIndex]["subCategoryArr"]) else ArrayList()

        // When the first category has subcategories, its first subcategory drives the products and
        // the title; otherwise the category itself does.
        if (subCategoryList.size > 0) {
            catSubCatDic = subCategoryList[subCateSelectedIndex] as HashMap<String, Any>
            findViewById<TextView>(R.id.tvCategoryName).text = checkString(subCategoryList[subCateSelectedIndex]["name"])
        } else {
            try {
                if (categorylist.size > cateSelectedIndex) {
                    catSubCatDic = categorylist[cateSelectedIndex] as HashMap<String, Any>
                    findViewById<TextView>(R.id.tvCategoryName).text = checkString(categorylist[cateSelectedIndex]["name"])
                }
            } catch (e: Exception) {

            }
        }
    }

    private fun setSlayout() {
        // Rebuilding the S layout always resets the selection to the first category and
        // subcategory.
        cateSelectedIndex = 0
        subCateSelectedIndex = 0

        categorylayoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.rv_category).layoutManager = categorylayoutManager
        subCategorylayoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.rcvSubCategory).layoutManager = subCategorylayoutManager
        setAdapter()
        setColorBG()
        Colors.AppColor()
        findViewById<ImageView>(R.id.imgBackFromSubCat).setOnClickListener {
            // INVISIBLE keeps the subcategory row's space, so the category list reappears without
            // the layout shifting.
            findViewById<LinearLayout>(R.id.llSubCategory).visibility = View.INVISIBLE
            findViewById<RecyclerView>(R.id.rv_category).visibility = View.VISIBLE
        }
    }
}
