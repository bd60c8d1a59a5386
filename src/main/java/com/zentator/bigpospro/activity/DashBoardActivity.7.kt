package com.zentator.bigpospro.activity

import android.graphics.PorterDuff
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.doOnLayout
import androidx.recyclerview.widget.RecyclerView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.base.DrawerActivity
import com.zentator.bigpospro.fragment.cate_subcat.CategorySubCategoryBDialogFragment
import com.zentator.bigpospro.global.Colors
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.TableData
import com.zentator.bigpospro.global.isBLayout
import com.zentator.bigpospro.global.getCartID
import com.zentator.bigpospro.global.getLayoutType
import com.zentator.bigpospro.helpers.config.getCartProductsArr
import com.zentator.bigpospro.helpers.config.getCartFooterDic
import com.zentator.bigpospro.helpers.config.expressCheckoutExtension
import com.zentator.bigpospro.helpers.config.getSelectedTableData
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.ServiceCharge
import com.zentator.bigpospro.helpers.config.setMargin
import com.zentator.bigpospro.helpers.tables.GetTableOrderPaxDetail
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.zentator.bigpospro.interfaces.refreshmodel.PermissionGranted
import com.zentator.bigpospro.interfaces.refreshmodel.RefreshCartWithParam
import com.zentator.bigpospro.interfaces.refreshmodel.RefreshTablePaxModel
import com.zentator.bigpospro.util.BaseStatusBar

class DashBoardActivity : DrawerActivity(), RefreshTablePaxModel.OnCustomStateListener, RefreshTablePaxModel.OnClickListener, RefreshCartWithParam.OnRefreshCartData, PermissionGranted.OnDataRefresh {
    private var categorylist: ArrayList<HashMap<String, Any>> = ArrayList()
    private var cateSelectedIndex = 0
    private var subCateSelectedIndex = 0
    private var CustomerDetail: HashMap<String, Any> = HashMap()
    private var tempCartList: ArrayList<HashMap<String, Any>> = ArrayList()
    private var tempCartDetails: HashMap<String, Any> = HashMap()
    private var isSendPrinter = false
    private var settingData: HashMap<String, Any> = HashMap()
    /***Function used to set colors and background colors*/
    private fun setColorBG() {
        findViewById<TextView>(R.id.tvLabeldiscount).setTextColor(Colors.mainColor)
        findViewById<TextView>(R.id.tvLabelServicecharge).setTextColor(Colors.mainColor)
        findViewById<TextView>(R.id.tvTakeAwayChargeTitle).setTextColor(Colors.mainColor)
        findViewById<TextView>(R.id.tvAmountRedeemedTitle).setTextColor(Colors.mainColor)
        findViewById<TextView>(R.id.tvOrderVoucherTitle).setTextColor(Colors.mainColor)
        findViewById<TextView>(R.id.tvOGFRewardTitle).setTextColor(Colors.textcolor)
        // The B layout drops the outer padding and uses gradients. The other layout uses the light
        // primary colour with 5sdp padding and a tinted pay-button shape.
        if (isBLayout(this)) {
            findViewById<LinearLayout>(R.id.llRetailer).setPadding(0, 0, 0, 0)
            findViewById<LinearLayout>(R.id.llRestaurant).setPadding(0, 0, 0, 0)
            val gradientDrawable = CommonUtils.Gradientdrawable()
            drawerBinding.includedToolbarDashboard.toolbar.background = gradientDrawable
            findViewById<BaseStatusBar>(R.id.base_status_bar).background = CommonUtils.Gradientdrawable()
            findViewById<LinearLayout>(R.id.llBottomButtons).setBackgroundColor(Colors.white)
            // Each button gets its own gradient from a separate call rather than a shared
            // instance.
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
            val drawable = AppCompatResources.getDrawable(this, R.drawable.bg_pay_button)
            DrawableCompat.setTint(DrawableCompat.wrap(drawable!!), Colors.mainColor)
            // The three buttons share this one tinted drawable instance, so a later change to it
            // shows on all of them.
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
        findViewById<ImageView>(R.id.imgRefreshBTable).setOnClickListener { refreshTablesBLayout() }
        // The dialog opens at the current category and sub-category indices, with the list as held
        // when the click happens.
        findViewById<RelativeLayout>(R.id.rlCategory).setOnClickListener { CategorySubCategoryBDialogFragment(cateSelectedIndex, subCateSelectedIndex, categorylist, CategoryDialogClickListener(this)).show(supportFragmentManager, "dialog") }
        findViewById<ImageView>(R.id.ivOpenTableview).setOnClickListener {
            CommonUtils.isShiftOpen(this, true, ShiftOpenValueListener(this))
        }
        findViewById<ImageView>(R.id.ivExpresscheckout).setOnClickListener {
            // Opened from the icon as a new checkout, so it is not an update and the position is
            // 0.
            ExpressCheckout(false, 0)
        }
    }
    /**For change table pax */
    fun changePaxAlert() {
        val detail = HashMap<String, Any>()
        // The pax lookup works on the table that is currently selected.
        detail["tableDic"] = getSelectedTableData(this)
        GetTableOrderPaxDetail.getDetail(findViewById<RelativeLayout>(R.id.rlDashBoard), this, detail, object : RefreshWithDictionary {
            override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any>) {
                // Once pax details arrive, table data is reloaded, and the received details are
                // handed to the listener along with it.
                TableData.getTableData(findViewById<RelativeLayout>(R.id.rlDashBoard), this@DashBoardActivity, TablePaxRefreshListener(this@DashBoardActivity, dataDic))
            }
        })
    }

    /**
     * isUpdate and position are passed to the checkout under fixed keys, together with the current
     * customer, cart, printer flag and settings.
     */
    private fun ExpressCheckout(isUpdate: Boolean, position: Int) {
        val data = HashMap<String,Any>()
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
                // The stored table is removed first, then pax state is rechecked and the cart
                // cleared, so those later steps run with no table saved.
                Preferences.removePreference(this,"tableData")
                checkTablePax()
                clearCartData(true)
            }else{
                findViewById<LinearLayout>(R.id.llRightContent)?.let {
                    // The swipe width comes from the measured width of the right pane, so both
                    // steps wait for layout. doOnLayout runs at once if the view is already laid
                    // out, otherwise after the next layout pass.
                    it.doOnLayout {
                        // Falls back to 0 if the pane cannot be found when the callback runs.
                        setSwipeWidth(findViewById<LinearLayout>(R.id.llRightContent)?.width ?: 0)
                        // Rendering follows setSwipeWidth, so it runs with the width just read
                        // from the pane.
                        setCartData(getCartFooterDic(cartdata), getCartProductsArr(cartdata), true)
                    }
                }
            }
        }
    }

    //Function used to enable or disable the service or take-away charge
    fun enableDisableServiceOrTakeAwayCharge(isTakeAway:Boolean = false) {
        val hashmap = hashMapOf<String,Any>()
        hashmap["CartDetail"] = tempCartDetails
        hashmap["cartID"] = getCartID(this)
        // The order id comes from the table data held in CommonUtils.
        hashmap["order_id"] = CommonUtils.tableData["id"].checkString()
        hashmap["layout_type"] = getLayoutType(this)
        hashmap["is_take_away"] = isTakeAway
        ServiceCharge().apply {
            // The result redraws the cart with the returned items and footer, passing the refresh
            // flag through.
            setOnResult {_cartList,_cartFooter,_isRefresh ->
                setCartData(_cartFooter, _cartList, _isRefresh)
            }
        }.enableDisServiceTakeChange(hashmap, findViewById<RelativeLayout>(R.id.rlDashBoard), this)
    }
}
