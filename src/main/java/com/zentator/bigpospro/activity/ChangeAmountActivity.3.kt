package com.zentator.bigpospro.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.zentator.bigpospro.adapter.CartProductAdapter
import com.zentator.bigpospro.adapter.PaymentTypeAdapter
import com.zentator.bigpospro.base.BaseActivity
import com.zentator.bigpospro.enums.OrderFromEnums
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.isEnableTagNumberInTableMode
import com.zentator.bigpospro.helpers.config.isVietnamAC
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.intOrDecimalPoint
import com.zentator.bigpospro.helpers.config.RoundingWithComma
import com.zentator.bigpospro.helpers.config.Roundvalue2F
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.RoundingAny
import com.zentator.bigpospro.helpers.config.getProductTotalPoints
import com.zentator.bigpospro.helpers.config.isIminHaveQRShowOption
import com.zentator.bigpospro.helpers.config.secondScreenQRCode
import com.zentator.bigpospro.helpers.config.formatForRtl
import com.zentator.bigpospro.helpers.config.roundingWithSettings
import com.zentator.bigpospro.helpers.config.setupCustomerData
import com.zentator.bigpospro.helpers.config.setupTableDic
import com.zentator.bigpospro.helpers.config.taxTitleReceipt
import com.zentator.bigpospro.interfaces.refreshmodel.PermissionGranted
import com.zentator.bigpospro.interfaces.refreshmodel.RefreshCartWithParam
import kotlinx.android.synthetic.main.activity_change_amount.*

class ChangeAmountActivity : BaseActivity(), PermissionGranted.OnDataRefresh {
    private var cartList = ArrayList<HashMap<String, Any>>()
    private var paymentList = ArrayList<HashMap<String, Any>>()
    private var cartDetail = HashMap<String, Any>()
    private var customerDetail = HashMap<String, Any>()
    private var settingData: HashMap<String, Any> = HashMap()
    private var splitData = HashMap<String, Any>()
    private var isSplit: Boolean = false
    private var cartProductAdapter: CartProductAdapter? = null
    private var paymentAdapter: PaymentTypeAdapter? = null
    private var paymentTotal : String = "0"
    private var fullCartDetail: HashMap<String, Any> = HashMap()
    private val tempArry = ArrayList<HashMap<String, Any>>()
    // Refreshes the summary rows from cartdetail. The item list is replaced only on request or
    // when nothing is loaded yet. An empty result closes the screen unless a customer is attached.
    // A non-empty mainScreenTag also broadcasts the cart.
    private fun setCartData(cartdetail: HashMap<String, Any>, cartdata: ArrayList<HashMap<String, Any>>, isRefreshProduct : Boolean, tableData : ArrayList<HashMap<String, Any>> = arrayListOf(), mainScreenTag : String = "") {
        // Without a refresh request the items already shown are kept, and only the totals below
        // are recomputed from cartdetail.
        if (isRefreshProduct || cartList.size == 0) {
            cartList.clear()
            cartList.addAll(cartdata)
        }

        if (cartList.size > 0) {
            // cartDetail is replaced only when items exist. With an empty cart the previous detail
            // stays and is what gets broadcast.
            cartDetail = cartdetail
            relCardMain.visibility = View.VISIBLE
            tvNoCartAvailable.visibility = View.GONE

            val checkUsers = cartDetail["userData"]?.checkArrayList() ?: emptyList()
            // The staff row shows for any of three sources, but the name comes only from the first
            // userData entry. It is blank when only user_list or a service order triggered the
            // row.
            if (checkUsers.isNotEmpty() || cartDetail["user_list"].checkArrayList().size > 0 || cartDetail["order_from"]?.checkString() == OrderFromEnums.SERVICE_ORDER.orderFrom) {
                llStaffName.visibility = View.VISIBLE
                val waiter = checkUsers.firstOrNull()?.checkHashMap()
                tvStaffName.text = waiter?.get("name")?.checkString() ?: ""
            } else {
                llStaffName.visibility = View.GONE
            }

            if (cartDetail["surchargeListData"].checkArrayList().size > 0) {
                val surchargeDic = cartDetail["surchargeDataDic"].checkHashMap()
                val surchargeAmount = surchargeDic["surcharge_amount"].checkString()
                val surchargeName = surchargeDic["name"].checkString()
                val surchargeRate = surchargeDic["surcharge_rate"].intOrDecimalPoint()
                llSurcharge.visibility = View.VISIBLE
                viewSurcharge.visibility = View.VISIBLE
                // A surcharge list with no surchargeDataDic still shows the row, with a bare title
                // and "0.00".
                if (surchargeDic.isNotEmpty()) {
                    tvSurchargeTitle.text = StringFile.surcharge_txt + "($surchargeName " + surchargeRate + "%)"
                    tvSurchargeValue.text = surchargeAmount.RoundingWithComma()
                } else {
                    tvSurchargeTitle.text = StringFile.surcharge_txt
                    tvSurchargeValue.text = "0.00"
                }

            } else {
                llSurcharge.visibility = View.GONE
                viewSurcharge.visibility = View.GONE
            }

            tvSubtotal.text = cartDetail["sub_total"].RoundingWithComma()
            val orderPromoDis = cartDetail["PromotionDiscount"].anyDouble()
            tvPromotionDis.text = orderPromoDis.RoundingWithComma()

            // The fallbacks stand in for missing keys so calDiscount always gets parseable
            // strings. Only the "discount" entry of its result is shown.
            val itemDiscount = CommonUtils.calDiscount(
                cartDetail["sub_total"].checkString("0.00"),
                cartDetail["discount_type"].checkString("-2"),
                cartDetail["discount"].checkString("0.00"),
                cartDetail["PromotionDiscount"].checkString("0.00")
            )

            tvDiscount.text = itemDiscount["discount"].RoundingWithComma()
            tvTax.text = cartDetail["tax"].RoundingWithComma()

            val taxData = cartDetail["tax_data"].checkArrayList()
            tvLabeltax.text = taxTitleReceipt(settingData, if (taxData.isNotEmpty()) taxData[0].checkHashMap() else HashMap(), false)
            // cartDetail was set to cartdetail above, so both names read the same map here. The
            // tag row hides only when all three checks fail.
            if (!cartDetail["isTagNumber"].checkBoolean() && cartdetail["tag_number"].checkString().isEmpty() && !isEnableTagNumberInTableMode(cartdetail)){
                llTagNumber.visibility = View.GONE
                viewTagNumber.visibility = View.GONE
            } else {
                llTagNumber.visibility = View.VISIBLE
                viewTagNumber.visibility = View.VISIBLE
                tvTagNumber.text = cartDetail["tag_number"].checkString()
            }

            if (settingData["enable_service_charge"].checkString() == "1"){
                llServiceChange.visibility = View.VISIBLE
                viewServiceChange.visibility = View.VISIBLE
                tvServicecharge.text = cartDetail["service_charge_amount"].RoundingWithComma()
            } else {
                llServiceChange.visibility = View.GONE
                viewServiceChange.visibility = View.GONE
            }

            if (cartDetail["isItemTakeAway"].checkBoolean()) {
                llTakeAwayCharge.visibility = View.VISIBLE
                viewTakeAwayCharge.visibility = View.VISIBLE
                tvTakeAwayCharge.text = cartDetail["full_bill_takeaway_charge"].RoundingWithComma()
            } else {
                viewTakeAwayCharge.visibility = View.GONE
                llTakeAwayCharge.visibility = View.GONE
            }
            val roundingVal = cartDetail["rounding_value"].anyDouble()
            if (roundingVal != 0.0) {
                llRoundingAmt.visibility = View.VISIBLE
                viewRoundingAmt.visibility = View.VISIBLE
                tvRoundingAmt.text = roundingVal.RoundingWithComma().formatForRtl()
            } else {
                viewRoundingAmt.visibility = View.GONE
                llRoundingAmt.visibility = View.GONE
            }

            val voucherAmount = cartDetail["voucher_amount"].checkString()
            if (voucherAmount.anyDouble() > 0) {
                llOrderVoucher.visibility = View.VISIBLE
                viewOrderVoucher.visibility = View.VISIBLE
                tvOrderVoucherAmount.text = voucherAmount.RoundingWithComma()
            } else {
                viewOrderVoucher.visibility = View.GONE
                llOrderVoucher.visibility = View.GONE
            }

            val ogfRewardAmount = cartDetail["ogf_reward_amount"].checkString()
            if (ogfRewardAmount.anyDouble() > 0) {
                llOGFReward.visibility = View.VISIBLE
                viewOGFReward.visibility = View.VISIBLE
                tvOGFRewardAmount.text = ogfRewardAmount.RoundingWithComma()
            } else {
                viewOGFReward.visibility = View.GONE
                llOGFReward.visibility = View.GONE
            }

            val grandTotal = cartDetail["grand_total"].roundingWithSettings(settingData)
            // The amount to collect excludes the rounding adjustment, while the labels below show
            // the rounded grand total. Example: grand total 10.00 with rounding_value 0.05 gives
            // paymentTotal 9.95.
            paymentTotal = (grandTotal.anyDouble() - roundingVal).RoundingAny()
            if (isSplit) {
                // A split bill collects the split's own Grand_Total, still less the whole cart's
                // rounding_value.
                paymentTotal = (splitData["Grand_Total"].anyDouble() - roundingVal).Roundvalue2F()
            }
            tvGrandtotal.text = grandTotal.RoundingWithComma()
            tvTotalPrice.text = grandTotal.RoundingWithComma()

            // The customer QR shows paymentTotal, which can differ from the displayed grand total
            // by the rounding value.
            if (isIminHaveQRShowOption(this)){
                this.secondScreenQRCode(settingData["currency"].checkString() + " " + paymentTotal.RoundingWithComma())
            }
            // The redeemed row needs a customer, redeeming enabled, membership "1" and a positive
            // loyalty balance. Any miss hides it.
            if (customerDetail.size > 0 && settingData["is_redeem_enable"].checkString() == "1") {
                if (customerDetail["is_member"].checkString() == "1") {
                    if (customerDetail["loyalty_points"].anyDouble() > 0) {
                        llRedeemedAmount.visibility = View.VISIBLE
                        viewRedeemedAmount.visibility = View.VISIBLE
                        tvRedeemedAmount.text = cartDetail["redeem_point_amount"].RoundingWithComma()
                    } else {
                        llRedeemedAmount.visibility = View.GONE
                        viewRedeemedAmount.visibility = View.GONE
                    }
                } else {
                    llRedeemedAmount.visibility = View.GONE
                    viewRedeemedAmount.visibility = View.GONE
                }

            } else {
                llRedeemedAmount.visibility = View.GONE
                viewRedeemedAmount.visibility = View.GONE
            }

            val productTotalPoint = cartList.getProductTotalPoints()
            if (productTotalPoint > 0) {
                llProductPoint.visibility = View.VISIBLE
                viewProductPoint.visibility = View.VISIBLE
                tvProductPoint.text = productTotalPoint.RoundingWithComma()
            } else {
                llProductPoint.visibility = View.GONE
                viewProductPoint.visibility = View.GONE
            }

            // The product adapter is rebuilt only when the item list was replaced, matching the
            // check at the top.
            if (isRefreshProduct) {
                cartProductAdapter?.refreshCart(cartList, cartDetail, rcvCartList)
            }
            // This runs on every call so the payment rows always work against the latest
            // paymentTotal, including split totals.
            paymentAdapter?.refreshTotal(paymentTotal)
        }else{
            // Keeps the screen open for an attached customer even when the cart has emptied.
            if (customerDetail.isEmpty()) { finish() }
        }

        // The tag is added as a key set to true so receivers can tell which screen sent the data.
        // This runs even for an empty cart.
        if (mainScreenTag.isNotEmpty()){
            val dicData = hashMapOf(
                "cartList" to cartList,
                "cartDetail" to cartDetail,
                "customerDetail" to customerDetail,
                "tableData" to tableData,
                mainScreenTag to true
            )
            RefreshCartWithParam.getInstance().notifyCartData(dicData)
        }
    }
    // Merges table and customer data into the stored maps. The payment list is replaced only when
    // asked and the new list is non-empty, so an empty response keeps the old methods.
    fun setupCartWithFullDetails(cartFullDetails: HashMap<String, Any>, isRefreshPayment : Boolean = false) {
        fullCartDetail = setupTableDic(cartFullDetails, fullCartDetail)
        customerDetail = setupCustomerData(fullCartDetail, customerDetail)
        val paymentData = cartFullDetails["paymentData"].checkHashMap()["data"].checkArrayList()
        if (isRefreshPayment && paymentData.size > 0) {
            paymentList.clear()
            paymentList.addAll(paymentData)
            paymentAdapter?.notifyDataSetChanged()
        }
    }
    private fun setPaymentData() {
        tempArry.clear()
        rcvPaymentList.layoutManager = LinearLayoutManager(this)
        // The adapter starts with the paymentTotal at creation time, and later totals arrive
        // through refreshTotal. Splitting is offered except when isVietnamAC is true.
        paymentAdapter = PaymentTypeAdapter(context = this, paymentTotal = paymentTotal, isSplitBill = !this.isVietnamAC(), paymentListData = paymentList, paymentDetail = HashMap(), settingData = settingData, changeAmount = 0.0, refreshData = this.onClickRefreshListener)
        rcvPaymentList.adapter = paymentAdapter
    }
}
