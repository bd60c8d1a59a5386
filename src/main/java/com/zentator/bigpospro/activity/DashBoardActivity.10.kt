package com.zentator.bigpospro.activity

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.adapter.CartProductAdapter
import com.zentator.bigpospro.adapter.ProductAdapter
import com.zentator.bigpospro.base.DrawerActivity
import com.zentator.bigpospro.enums.OrderFromEnums
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.isEnableTagNumberInTableMode
import com.zentator.bigpospro.helpers.config.isShowPriceEnabled
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.intOrDecimalPoint
import com.zentator.bigpospro.helpers.config.RoundingWithComma
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.getProductTotalPoints
import com.zentator.bigpospro.helpers.config.taxTitleReceipt
import com.zentator.bigpospro.helpers.config.formatForRtl
import com.zentator.bigpospro.helpers.product.GetProduct
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.zentator.bigpospro.interfaces.refreshmodel.PermissionGranted
import com.zentator.bigpospro.interfaces.refreshmodel.RefreshCartWithParam
import com.zentator.bigpospro.interfaces.refreshmodel.RefreshTablePaxModel

class DashBoardActivity : DrawerActivity(), RefreshTablePaxModel.OnCustomStateListener, RefreshTablePaxModel.OnClickListener, RefreshCartWithParam.OnRefreshCartData, PermissionGranted.OnDataRefresh {
    var productAdapter: ProductAdapter? = null
    private var settingData = HashMap<String, Any?>()
    var CustomerDetail = HashMap<String, Any?>()
    private var catSubCatDic = HashMap<String, Any?>()
    private var cartProductAdapter: CartProductAdapter? = null
    private var isRefreshDashboard = false
    private var tempCartList = ArrayList<HashMap<String,Any?>>()
    private var tempCartDetails = HashMap<String,Any?>()

    /**
     * Reloads the product grid, unless only the order changed; in that case the current list is
     * just redrawn.
     */
    fun setRefreshProduct(positionEffect: String) {
        // Order changed but product list did not: only redraw the current list
        if (positionEffect == "noChangeWithNewOrder") {
            productAdapter?.notifyDataSetChanged()
            return
        }
        // Set before the request so the loaded products follow the current show-price setting.
        catSubCatDic["isShowPrice"] = isShowPriceEnabled(this, context = this)
        GetProduct.getData(findViewById<RelativeLayout>(R.id.rlDashBoard), this, catSubCatDic, object : RefreshWithDictionary{
            override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                // Each response replaces the whole list, so an empty proArr leaves no products.
                productlist.clear()
                productlist.addAll(dataDic["proArr"].checkArrayList())
                // The customer is passed to the adapter before the redraw so rows reflect the
                // current customer.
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
     * Redraws the cart panel and totals. The cart items are replaced only when isRefreshProducts
     * is true or no items are held yet; otherwise cartdata is ignored and the held items are kept.
     * An empty result clears the cart instead.
     */
    fun setCartData(cartdetail: HashMap<String, Any?>, cartdata: ArrayList<HashMap<String, Any?>>, isRefreshProducts: Boolean, isDeleteOrderWithCust: Boolean = true) {
        if(isRefreshProducts || tempCartList.size == 0){
            val list = ArrayList<HashMap<String, Any?>>()
            // Copies cartdata before clearing tempCartList, so passing tempCartList itself as
            // cartdata does not wipe the items it is about to add back.
            list.addAll(cartdata)
            tempCartList.clear()
            tempCartList.addAll(list)
        }
        // When no items remain, all summary rows are skipped and clearCartData receives
        // isDeleteOrderWithCust unchanged.
        if(tempCartList.size > 0){
            // Holds the caller's map by reference, not a copy. refreshDualScreen runs after this
            // so it sees the new details.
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
                // Shows only the first staff entry's name. It is blank when the row is shown for a
                // service order with no staff.
                findViewById<TextView>(R.id.tvStaffName).text = arrStaffList.firstOrNull()?.checkHashMap()?.get("name")?.checkString() ?: ""
            }
            surchargeSetup()
            findViewById<TextView>(R.id.tvPromotionDis).text = tempCartDetails["PromotionDiscount"].anyDouble().RoundingWithComma()
            // Missing values default to "0.00", and to "-2" for discount_type, so the discount is
            // always computed and never skipped.
            val disArr = CommonUtils.calDiscount(tempCartDetails["sub_total"].checkString("0.00"), tempCartDetails["discount_type"].checkString("-2"), tempCartDetails["discount"].checkString("0.00"), tempCartDetails["PromotionDiscount"].checkString("0.00"))
            findViewById<TextView>(R.id.tvDiscount).text = disArr["discount"].RoundingWithComma()
            findViewById<TextView>(R.id.tvTax).text = tempCartDetails["tax"].RoundingWithComma()
            val reason = tempCartDetails["tax_data"].checkArrayList()
            // Only the first tax entry sets the label. With no tax entries an empty map is passed.
            val objTax = if (reason.size > 0) reason[0].checkHashMap() else HashMap<String, Any?>()
            findViewById<TextView>(R.id.tvLabeltax).text = taxTitleReceipt(settingData, objTax, false)
            // The tag row shows when the cart is flagged or already has a tag number. Otherwise
            // table-mode settings decide, and the text may then be empty.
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
            if (settingData["enable_service_charge"].checkString() == "1") {
                findViewById<LinearLayout>(R.id.llServiceChange).visibility = View.VISIBLE
                findViewById<View>(R.id.viewServiceChange).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvServicecharge).text = tempCartDetails["service_charge_amount"].RoundingWithComma()
            } else {
                findViewById<LinearLayout>(R.id.llServiceChange).visibility = View.GONE
                findViewById<View>(R.id.viewServiceChange).visibility = View.GONE
            }
            if (tempCartDetails["isItemTakeAway"].checkBoolean()) {
                findViewById<LinearLayout>(R.id.llTakeAwayCharge).visibility = View.VISIBLE
                findViewById<View>(R.id.viewTakeAwayCharge).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvTakeAwayCharge).text = tempCartDetails["full_bill_takeaway_charge"].RoundingWithComma()
            } else {
                findViewById<View>(R.id.viewTakeAwayCharge).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llTakeAwayCharge).visibility = View.GONE
            }

            // Any non-zero rounding is shown, including negative values, e.g. -0.02. Only exactly
            // 0.0 hides the row.
            if (tempCartDetails["rounding_value"].anyDouble() != 0.0) {
                findViewById<LinearLayout>(R.id.llRoundingAmt).visibility = View.VISIBLE
                findViewById<View>(R.id.viewRoundingAmt).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvRoundingAmt).text = tempCartDetails["rounding_value"].RoundingWithComma().formatForRtl()
            } else {
                findViewById<View>(R.id.viewRoundingAmt).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llRoundingAmt).visibility = View.GONE
            }

            val strVoucherAmount = tempCartDetails["voucher_amount"].checkString()
            // Only a positive voucher amount shows the row. Zero or negative hides it.
            if (strVoucherAmount.anyDouble() > 0.0) {
                findViewById<LinearLayout>(R.id.llOrderVoucher).visibility = View.VISIBLE
                findViewById<View>(R.id.viewOrderVoucher).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvOrderVoucherAmount).text = strVoucherAmount.RoundingWithComma()
            } else {
                findViewById<View>(R.id.viewOrderVoucher).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llOrderVoucher).visibility = View.GONE
            }

            val strGGFAmount = tempCartDetails["ogf_reward_amount"].checkString()
            // Same rule as the voucher: the reward row needs an amount above 0.0.
            if (strGGFAmount.anyDouble() > 0.0) {
                findViewById<LinearLayout>(R.id.llOGFReward).visibility = View.VISIBLE
                findViewById<View>(R.id.viewOGFReward).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvOGFRewardAmount).text = strGGFAmount.RoundingWithComma()
            } else {
                findViewById<View>(R.id.viewOGFReward).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llOGFReward).visibility = View.GONE
            }

            // Unlike the other rows, the grand total is formatted with settingData.
            findViewById<TextView>(R.id.tvGrandtotal).text = tempCartDetails["grand_total"].RoundingWithComma(settingData)
            // The redeemed row needs a non-empty customer, redeem enabled ("1"), membership ("1")
            // and loyalty points above zero. Any other case hides it.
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
            val productPointValue = tempCartList.getProductTotalPoints()
            if (productPointValue > 0) {
                findViewById<LinearLayout>(R.id.llProductPoint).visibility = View.VISIBLE
                findViewById<View>(R.id.viewProductPoint).visibility = View.VISIBLE
                // Points are formatted with vals = false, not as a currency amount.
                findViewById<TextView>(R.id.tvProductPoint).text = productPointValue.RoundingWithComma(vals = false)
            } else {
                findViewById<LinearLayout>(R.id.llProductPoint).visibility = View.GONE
                findViewById<View>(R.id.viewProductPoint).visibility = View.GONE
            }
            // The item list is rebuilt only on an explicit product refresh or a pending dashboard
            // refresh. The flag is reset first so a pending refresh is used only once.
            if (isRefreshProducts || isRefreshDashboard) {
                isRefreshDashboard = false
                cartProductAdapter?.refreshCart(tempCartList, tempCartDetails, findViewById<RecyclerView>(R.id.rcvCartList), settingData)
            }
        } else {
            clearCartData(isDeleteOrderWithCust)
        }
    }

    /**
     * The surcharge row shows whenever surchargeListData is non-empty. Its title and amount come
     * from surchargeDataDic, not from the list.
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
                // Example: name "Card" and rate 5 give the title surcharge_txt + "(Card 5%)".
                findViewById<TextView>(R.id.tvSurchargeTitle).text = StringFile.surcharge_txt + "(" + surchargeName + " " + surchargeRate + "%)"
                findViewById<TextView>(R.id.tvSurchargeValue).text = surchargeAmount.RoundingWithComma()
            } else {
                // A listed surcharge with no detail map still shows, with the plain title and
                // "0.00".
                findViewById<TextView>(R.id.tvSurchargeTitle).text = StringFile.surcharge_txt
                findViewById<TextView>(R.id.tvSurchargeValue).text = "0.00"
            }
        } else {
            findViewById<LinearLayout>(R.id.llSurcharge).visibility = View.GONE
            findViewById<View>(R.id.viewSurcharge).visibility = View.GONE
        }
    }




}
