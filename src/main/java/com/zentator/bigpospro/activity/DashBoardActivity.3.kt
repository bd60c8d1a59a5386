package com.zentator.bigpospro.activity

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.adapter.CategoryListAdapter
import com.zentator.bigpospro.adapter.ProductAdapter
import com.zentator.bigpospro.adapter.SubCategoryListAdapter
import com.zentator.bigpospro.base.DrawerActivity
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.isBLayout
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkRetail
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.getPrintCopiesCount
import com.zentator.bigpospro.helpers.config.isBusinessTypeRestaurant
import com.zentator.bigpospro.helpers.config.isDualScreenImgSynced
import com.zentator.bigpospro.helpers.config.isJoinSever
import com.zentator.bigpospro.interfaces.OnReturnValue
import com.zentator.bigpospro.interfaces.refreshmodel.PermissionGranted
import com.zentator.bigpospro.interfaces.refreshmodel.RefreshCartWithParam
import com.zentator.bigpospro.interfaces.refreshmodel.RefreshTablePaxModel
import com.zentator.bigpospro.services.DownloadAndSaveImageInDualScreen
import com.zentator.bigpospro.util.LinearLayoutManagerWithSmoothScroller
import com.zentator.bigpospro.util.swipe.MyTouchListener

class DashBoardActivity : DrawerActivity(), RefreshTablePaxModel.OnCustomStateListener,RefreshTablePaxModel.OnClickListener, RefreshCartWithParam.OnRefreshCartData, PermissionGranted.OnDataRefresh {

    private var productAdapter: ProductAdapter? = null
    private var categoryAdapter: CategoryListAdapter? = null
    private var subCategoryAdapter: SubCategoryListAdapter? = null
    private var cateSelectedIndex = 0
    private var subCateSelectedIndex = 0
    private var scroll: MyTouchListener? = null
    private var isTable = false
    private var CustomerDetail = HashMap<String,Any>()
    private var settingData = HashMap<String,Any>()
    private var terminal_id = ""

    @SuppressLint("ClickableViewAccessibility")
    private fun initOnlyOnce() {
        this.getPrintCopiesCount()
        // A stored count of 0 is replaced with one receipt copy.
        if (this.getPrintCopiesCount() == 0) Preferences.setPreference_int(this, Consts.COPIES_OF_RECEIPT, 1)
        // The swipe listener is created only once while scroll is null, and only outside the B
        // layout. In the B layout, any existing listener is detached instead.
        if (scroll == null && !this.isBLayout()) {
            // Swiping over the products moves to the next/previous sub-category, or category when no sub-categories are shown
            scroll = MyTouchListener(this, findViewById<RecyclerView>(R.id.rv_products),object : MyTouchListener.OnTouchActionListener {
                override fun onLeftSwipe() {
                    if (findViewById<LinearLayout>(R.id.llSubCategory).visibility == View.VISIBLE) {
                        // A left swipe stops at the last sub-category and does not wrap around.
                        if (subCategoryList.size-1 != subCateSelectedIndex) {
                            subCateSelectedIndex  += 1
                            catSubCatDic = checkHashMap(subCategoryList[subCateSelectedIndex])
                            subCategoryAdapter?.setRow_index(subCateSelectedIndex)
                            subCategoryAdapter?.notifyDataSetChanged()
                            setRefreshProduct("noChange")
                            findViewById<RecyclerView>(R.id.rcvSubCategory).scrollToPosition(subCateSelectedIndex)
                        }
                    } else {
                        if (categorylist.size - 1 != cateSelectedIndex) {
                            // The next category's sub-categories are read before cateSelectedIndex
                            // is incremented, which is why this block indexes with
                            // cateSelectedIndex + 1.
                            subCategoryList = checkArrayList(categorylist[cateSelectedIndex + 1]["subCategoryArr"])
                            // This comparison is always true, so the sub-category selection
                            // restarts at the first entry on every category move.
                            if (cateSelectedIndex != cateSelectedIndex + 1) subCateSelectedIndex = 0
                            // A non-empty sub-category list hides the category strip and shows the
                            // sub-category strip. An empty list keeps the category strip and
                            // filters products by the category map itself.
                            if (subCategoryList.size > 0) {
                                catSubCatDic = checkHashMap(subCategoryList[subCateSelectedIndex])
                                findViewById<LinearLayout>(R.id.llSubCategory).visibility = View.VISIBLE
                                findViewById<RecyclerView>(R.id.rv_category).visibility = View.INVISIBLE
                                subCategoryAdapter?.refresh(subCategoryList, subCateSelectedIndex)
                                if (cateSelectedIndex != cateSelectedIndex + 1) setRefreshProduct("noChange")
                            }else{
                                findViewById<LinearLayout>(R.id.llSubCategory).visibility = View.INVISIBLE
                                findViewById<RecyclerView>(R.id.rv_category).visibility = View.VISIBLE
                                catSubCatDic = categorylist[cateSelectedIndex + 1]
                                setRefreshProduct("noChange")
                            }
                            // The adapter highlight is set to the new index before the counter
                            // catches up, so both end on the same position.
                            categoryAdapter?.setRow_index(cateSelectedIndex + 1)
                            cateSelectedIndex += 1
                            categoryAdapter?.notifyDataSetChanged()
                            findViewById<RecyclerView>(R.id.rv_category).scrollToPosition(cateSelectedIndex)
                        }
                    }

                }

                override fun onRightSwipe() {
                    if (findViewById<LinearLayout>(R.id.llSubCategory).visibility == View.VISIBLE) {
                        // A right swipe stops at index 0 and does not wrap around.
                        if (subCateSelectedIndex != 0) {
                            subCateSelectedIndex -= 1
                            catSubCatDic = checkHashMap(subCategoryList[subCateSelectedIndex])
                            subCategoryAdapter?.setRow_index(subCateSelectedIndex)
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
                            categoryAdapter?.setRow_index(cateSelectedIndex - 1)
                            cateSelectedIndex -= 1
                            categoryAdapter?.notifyDataSetChanged()
                            findViewById<RecyclerView>(R.id.rv_category).scrollToPosition(cateSelectedIndex)
                        }
                    }
                }

                override fun onClick(view: View?, position: Int) {

                }
            })
            findViewById<RecyclerView>(R.id.rv_products).addOnItemTouchListener(scroll!!)
        } else {
            // To Remove Touch Listner from Products
            scroll?.let {
                // The listener is detached before scroll is nulled, so a later call can attach a
                // fresh one without stacking two on the RecyclerView.
                findViewById<RecyclerView>(R.id.rv_products).removeOnItemTouchListener(it)
                scroll = null
            }
        }
    }

    fun getShiftID(){
        CommonUtils.getShiftID(this@DashBoardActivity,object : OnReturnValue{
            override fun onReturnValue(tag: String, tag2: Boolean){
                setShift_id(tag)
            }
        })
    }

    fun initialise() {
        getShiftID()
        // Every initialise restarts the selection at the first category and sub-category.
        this.cateSelectedIndex = 0
        this.subCateSelectedIndex = 0
        terminal_id = Preferences.getPreference(this,"terminal_id_for_update_terminal")
        // The product grid has 5 columns.
        findViewById<RecyclerView>(R.id.rv_products).layoutManager = GridLayoutManager(this, 5)
        findViewById<RecyclerView>(R.id.rv_products).isNestedScrollingEnabled = false
        findViewById<RecyclerView>(R.id.rv_products).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rv_products).adapter = productAdapter
        // The food-orders icon is hidden on a join-server terminal or when the business type is
        // not restaurant.
        findViewById<ImageView>(R.id.imgFoodOrders).visibility = if(isJoinSever(this) || !isBusinessTypeRestaurant(this)){View.GONE}else{View.VISIBLE}
        findViewById<ImageView>(R.id.imgDinInTakeAway).visibility = if((this.settingData.checkRetail())){View.GONE}else{View.VISIBLE}
        // isTable picks exactly one of the restaurant and retailer panels to show.
        if(!isTable){
            findViewById<LinearLayout>(R.id.llRestaurant).visibility = View.GONE
            findViewById<LinearLayout>(R.id.llRetailer).visibility = View.VISIBLE
        }else{
            findViewById<LinearLayout>(R.id.llRestaurant).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.llRetailer).visibility = View.GONE
        }

        if(!this.isBLayout()){
            setSlayout()
            CheckTableLayout()
        }else{
            setBlayout()
            CommonUtils.isShiftOpen(this,false,null)
        }

        this.checkTablePax()
        setDrawerLayout()
        // The device ID is read only when the permission is already granted. Otherwise the
        // permission is requested.
        if (!checkBLPermission()) {
            askBLPermission()
        } else
            CommonUtils.getDeviceID(this)
        val offset = Preferences.getPreference_int(this, "offset")
        // An offset of -1 skips the product-image download. Only in that case are pending
        // dual-screen banner images checked, and only when dual-screen images are synced.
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
            // A width read before layout is zero. So the cart is set up at once only when
            // llRightContent is laid out with no layout pending. Otherwise setup waits for its
            // first layout pass.
            if (ViewCompat.isLaidOut(llRightContent) && !llRightContent.isLayoutRequested) {
                setSwipeWidth(findViewById<LinearLayout>(R.id.llRightContent).width)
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
                        // The listener removes itself first, so later layout changes never run
                        // setSwipeWidth, setupCartLayout or setCartData again.
                        view.removeOnLayoutChangeListener(this)
                        setSwipeWidth(findViewById<LinearLayout>(R.id.llRightContent).width)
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
            // An empty customer id string hides the customer section, and any other value shows
            // it.
            if(CustomerDetail["id"].checkString().isEmpty()){
                isShowCustomer(false)
            }else{
                isShowCustomer(true)
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

}
