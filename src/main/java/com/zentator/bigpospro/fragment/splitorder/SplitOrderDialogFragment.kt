/*
 * Shows a dialog in which items of the current cart, or part of an item's quantity, are picked out
 * and then discounted, redeemed against, printed as a guest check or sent to payment as a separate
 * split order. The cart is loaded through setupCartData into setUpData, which builds the adapter
 * and starts the first calculation. After that, a change of selection, quantity, customer or
 * promotion runs setupProductData to reprice the rows, then updateFooterArr to total the selected
 * rows. The totals land in footertableArr, the on-screen footer and selectedCartDetail, and
 * getSplitOrder packs these shared fields into one map for payment.
 */
package com.zentator.bigpospro.fragment.splitorder

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zentator.bigpospro.R
import com.zentator.bigpospro.adapter.SplitOrderListAdapter
import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.base.BaseDialogFragment
import com.zentator.bigpospro.enums.SurchargeEnums
import com.zentator.bigpospro.fragment.customer.SearchCustomerFragment
import com.zentator.bigpospro.fragment.productdiscount.ProductQuantityFragment
import com.zentator.bigpospro.fragment.redeem.RedeemPointFragment
import com.zentator.bigpospro.global.Colors
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.ProductQtyManager
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.setupCartData
import com.zentator.bigpospro.helpers.config.HelperClass
import com.zentator.bigpospro.helpers.customer.CustomerProductDetail
import com.zentator.bigpospro.helpers.guestcheck.SendGuestCheckSheet
import com.zentator.bigpospro.helpers.pricebook.PriceBookApplyOnCartArr
import com.zentator.bigpospro.helpers.promotion.DiscountType
import com.zentator.bigpospro.helpers.promotion.PromtoionApplyToItem
import com.zentator.bigpospro.helpers.surcharge.SurchargeCal
import com.zentator.bigpospro.interfaces.OnClickRefresh
import com.zentator.bigpospro.interfaces.OnReturnValue
import com.zentator.bigpospro.interfaces.RefreshWithDictionary

import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkArrayListToHashMap
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.toInteger
import com.zentator.bigpospro.helpers.config.Roundvalue2F
import com.zentator.bigpospro.helpers.config.RoundingWithComma
import com.zentator.bigpospro.helpers.config.RoundingWith2Decimal
import com.zentator.bigpospro.helpers.config.checkNaN
import com.zentator.bigpospro.helpers.config.intOrDecimalPoint
import com.zentator.bigpospro.helpers.config.arrayList
import com.zentator.bigpospro.helpers.config.roundingAnyDouble
import com.zentator.bigpospro.helpers.config.RoundingAny
import com.zentator.bigpospro.helpers.config.getSelectedTableData
import com.zentator.bigpospro.helpers.config.setHeaderBackground
import com.zentator.bigpospro.helpers.config.formatForRtl
import com.zentator.bigpospro.global.getCartID
import com.zentator.bigpospro.global.getLayoutType
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.global.setFonts
import com.zentator.bigpospro.helpers.config.taxTitleReceipt
import com.zentator.bigpospro.helpers.config.cheTaxInclusive
import com.zentator.bigpospro.helpers.config.isGuestCheckEnable
import com.zentator.bigpospro.helpers.config.isTableEnable
import com.zentator.bigpospro.helpers.config.getPaymentListParam
import com.zentator.bigpospro.helpers.config.taxCal
import com.zentator.bigpospro.helpers.config.isUnitByProduct
import com.zentator.bigpospro.helpers.config.serviceChargeCal
import com.zentator.bigpospro.helpers.config.taxDisCalForOrderDiscount
import com.zentator.bigpospro.helpers.config.isEnableRounding
import com.zentator.bigpospro.helpers.config.roundingWithSettings
import com.zentator.bigpospro.helpers.config.GetTaxString
import com.zentator.bigpospro.helpers.config.getCurrency
import com.zentator.bigpospro.helpers.config.discountDialogExtension
import com.zentator.bigpospro.helpers.config.promotionSelection
import com.zentator.bigpospro.printerconfig.setupGuestCheckPrint

import java.util.ArrayList
import java.util.HashMap

/**
 * Among the constructor values, the shown code reads cartDetails for the tag number, the adapter
 * and the guest check. Item selection and all totals live in this fragment's mutable fields, which
 * are rebuilt on every recalculation.
 */
class SplitOrderDialogFragment(
    val cartDetails: HashMap<String, Any?>,
    var branchData: HashMap<String, Any?>,
    var isPrintAlways: Boolean,
    val callback: (ArrayList<HashMap<String, Any?>>) -> Unit
) : BaseDialogFragment() {

    /**
     * Amount taken off the grand total for redeemed loyalty points. It is summed from
     * type_redeem_point in openRedeemDialog and reset to 0.0 whenever the customer changes, redeem
     * is removed, or it exceeds the order total.
     */
    var RedeemPointAmount = 0.0
    /**
     * Redeemed points, summed from convert_redeem_amount_in_point. They are stored as
     * redeem_points and added to the selected items' points when isProductSelect checks the
     * customer's balance.
     */
    var RedeemPointValue = 0.0
    internal var mView: View? = null
    var splitAdapter: SplitOrderListAdapter? = null
    /**
     * Working copy of the cart rows. Each row gains isSelected, an optional QTY (split quantity)
     * and temp_* values. The list is replaced, not edited in place, by price book and promotion
     * passes, so the adapter is handed the new list on each refresh.
     */
    var splitItems = arrayListOf<HashMap<String, Any?>>()
    /**
     * Footer rows built by the last updateFooterArr run, each holding title, sub_title and value.
     * The rows are read back by title in getSplitOrder and popupPromotionSelection, and by index 0
     * in the discount check.
     */
    var footertableArr = arrayListOf<HashMap<String, Any?>>()
    var cartDic = HashMap<String, Any?>()
    var CustomerData = HashMap<String, Any?>()
    var loyaltyData = HashMap<String, Any?>()
    var settingData = HashMap<String, Any?>()
    /**
     * A fresh copy of cartDic, overwritten with the split's totals on every updateFooterArr. This
     * copy, not cartDic, is what the discount and redeem dialogs receive.
     */
    var selectedCartDetail = HashMap<String, Any?>()
    /**
     * Holds the cart's itempromotionData and orderpromotionData lists. promotionDataUpdate
     * rewrites these lists so the user's chosen promotions come first.
     */
    var PromotionData = HashMap<String, Any?>()
    var order_promotion_data = HashMap<String, Any?>()
    var surchargeDataDic = HashMap<String, Any?>()
    /**
     * Order-level discount chosen in the discount dialog, with keys discount, discount_type and
     * remark. It is re-applied on each updateFooterArr, so it survives item toggles until
     * replaced.
     */
    var orderDiscount = HashMap<String, Any?>()
    var fullCartDetail = HashMap<String, Any?>()
    var tagNumber: String = ""
    /**
     * Id of the order promotion currently placed at index 0 of orderpromotionData. An empty value
     * means none was chosen by hand.
     */
    var order_promotion_ids: String = ""
    /**
     * Comma-joined ids of the item promotions the user chose. They are stripped from
     * itempromotionData before a new choice is inserted.
     */
    var item_promotion_ids: String = ""
    var mainOrderSubTotal: String = ""

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return CommonUtils.createDialogForDialogFragment(context)
    }

    /**
     * mView is assigned before initView because the cart callback's setUpData, and handleClick,
     * look up every view through mView!!.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mView = layoutInflater.inflate(R.layout.fragment_spit_order, container, false)
        initView()
        setupLayout()
        handleClick()
        return mView
    }

    /**
     * Requests the cart with isSplitPayment set. The cart data comes back through the
     * RefreshWithDictionary callback into setUpData, which then starts all list and total setup.
     */
    fun initView() {
        setupCartData.CartData(
            mView!!.findViewById<CardView>(R.id.rlSplitOrder),
            context,
            hashMapOf(
                "cartID" to getCartID(context),
                "tableID" to CommonUtils.getTableData()["id"].checkString(),
                "layout_type" to getLayoutType(this@SplitOrderDialogFragment),
                "isSplitPayment" to true
            ),
            object : RefreshWithDictionary {
                override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                    setUpData(dataDic)
                }
            })
    }

    /**
     * Returns true as soon as one row has isSelected. Discount, redeem, pay, guest check and
     * promotion actions refuse to run when it returns false.
     */
    fun checkIsItemSelcted(): Boolean {

        var isItemSelected = false
        for (i in 0 until splitItems.size) {
            if (checkHashMap(splitItems[i])["isSelected"].checkBoolean()) {
                isItemSelected = true
                break
            }
        }
        return isItemSelected
    }

    /**
     * Resets customer, item and cart state from freshly loaded cart data. It then builds the
     * adapter, and setupCustomerData chains into setupProductData and updateFooterArr, so totals
     * exist once this returns.
     */
    fun setUpData(cartData: HashMap<String, Any?>) {
        // An empty tag_number leaves any earlier tagNumber in place instead of blanking it.
        if (cartDetails["tag_number"].checkString().isNotEmpty()) {
            tagNumber = cartDetails["tag_number"].checkString()
        }
        CustomerData.clear()
        fullCartDetail.clear()
        splitItems.clear()
        fullCartDetail.putAll(cartData)
        // CartDetail becomes the new working list. The clear above only empties the previous list
        // object.
        splitItems = checkArrayList(cartData["CartDetail"])
        CustomerData = checkHashMap(cartData["CustomerData"])
        cartDic = checkHashMap(cartData["cartDic"])
        loyaltyData = checkHashMap(cartDic["LoyaltyData"])
        settingData = checkHashMap(cartData["settingData"])
        PromotionData = checkHashMap(cartData["AllPromotionData"])
        mView!!.findViewById<TextView>(R.id.tvTaxTitle)
            .setText(taxTitleReceipt(settingData, hashMapOf(), false))
        mView!!.findViewById<RecyclerView>(R.id.rcvSplitItemList).layoutManager =
            LinearLayoutManager(context)
        // With no item animator, the rows redrawn by refreshData after each toggle or quantity
        // change are swapped without change animations.
        mView!!.findViewById<RecyclerView>(R.id.rcvSplitItemList).itemAnimator = null
        splitAdapter = SplitOrderListAdapter(
            context,
            CustomerData,
            cartDetails,
            settingData,
            splitItems,
            object : OnClickRefresh {
                // The adapter reports row taps with a tag. "click" opens the quantity editor for a
                // partial split, and "select" toggles whether the row is part of this split.
                override fun onValuesReceive(position: Int, tag: String, tag2: String) {
                    if (tag == "click") {
                        // The row's full product_qty is handed to ProductQuantityFragment as text
                        // and as a number, alongside whether pricing_type "1" marks it as weighed.
                        val oldQty = splitItems[position]["product_qty"].checkString("1")
                        val isWeighed =
                            splitItems[position]["pricing_type"].checkString() == "1"
                        ProductQuantityFragment(
                            isWeighed,
                            true,
                            oldQty,
                            oldQty.anyDouble(),
                            object : OnClickRefresh {
                                // The chosen amount is stored in QTY while product_qty keeps the
                                // full cart quantity. setupProductData then prorates price,
                                // discount, tax and take-away charge by QTY / product_qty.
                                override fun onValuesReceive(qtyPosition: Int, newQty: String, qtyTag: String) {
                                    val item = checkHashMap(splitItems[position])
                                    item["QTY"] = newQty
                                    splitItems[position] = item
                                    setupProductData()
                                }
                            }
                        ).show(childFragmentManager, "dialog")
                    } else if (tag == "select") {
                        checkProductSelect(position)
                    }
                }
            })
        mView!!.findViewById<RecyclerView>(R.id.rcvSplitItemList).adapter = splitAdapter
        // Done last because setupCustomerData calls setupProductData, which needs the adapter
        // built above to receive refreshed rows.
        setupCustomerData()
    }

    /**
     * An empty customer id counts as a walk-in customer and shows the add icon. Otherwise the name
     * and a remove icon are shown; the llCustomerStatus click uses the same id test to choose
     * between add and remove.
     */
    fun setupCustomerData() {
        if (CustomerData["id"].checkString().isEmpty()) {
            mView!!.findViewById<TextView>(R.id.tvDialogTitle)
                .setText(StringFile.walk_in_Customer_txt)

            mView!!.findViewById<ImageView>(R.id.imgAddSelectCustomer)
                .setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_add))

        } else {
            mView!!.findViewById<ImageView>(R.id.imgAddSelectCustomer)
                .setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_remove))
            val firstName = CustomerData["firstname"].checkString()
            val lastName = CustomerData["lastname"].checkString()

            mView!!.findViewById<TextView>(R.id.tvDialogTitle)
                .setText("$firstName $lastName")
        }
        // The customer takes part in pricing, since it is passed to the price book and promotion
        // passes, so rows and totals are recomputed after every customer change.
        setupProductData()
    }

    fun handleClick() {
        mView?.findViewById<TextView>(R.id.tvCloseSplit)?.setOnClickListener {
            dismiss()
        }

        // The icon opens item-level promotion selection, while the promotion discount row below
        // passes true to choose an order-level promotion.
        mView?.findViewById<ImageView>(R.id.ivSplitPromotionSelection)?.setOnClickListener {
            popupPromotionSelection()
        }

        mView?.findViewById<LinearLayout>(R.id.llPromotionDiscount)?.setOnClickListener {
            popupPromotionSelection(true)
        }

        mView?.findViewById<LinearLayout>(R.id.llDiscount)?.setOnClickListener {
            if (!checkIsItemSelcted()) {
                context.showToast(StringFile.please_select_atleast_one_item_txt)
                return@setOnClickListener
            }
            // The dialog receives selectedCartDetail as filled by the last updateFooterArr, plus
            // only the selected rows from the adapter.
            discountDialogExtension(
                context,
                mView!!.findViewById<CardView>(R.id.rlSplitOrder),
                hashMapOf(
                    "isFullOrder" to true,
                    "cartDetail" to selectedCartDetail,
                    "cartList" to (splitAdapter?.getSelectedItems() ?: arrayList()),
                    "customerDetail" to CustomerData,
                    "isShowQTY" to false,
                    "position" to 0,
                    "isSplitOrder" to true,
                    "currency" to settingData["currency"].checkString(),
                    "settingData" to settingData
                )
            ) { dataDic ->
                val discountType = dataDic["discount_type"].checkString()
                val discount_value = dataDic["discount_value"].checkString()
                val remark = dataDic["remark"].checkString()
                // footertableArr[0] is always the SUBTOTAL row, because updateFooterArr adds it
                // first. An amount discount is checked against that subtotal and a percentage
                // against 100 before it is accepted.
                val discountLimit = if (discountType == "0") 100.0 else footertableArr[0]["value"].toString().toDouble()
                if (discount_value.toDouble() <= discountLimit) {
                    // An accepted discount replaces any earlier order discount entirely;
                    // updateFooterArr then recomputes the footer with it.
                    orderDiscount["discount"] = discount_value
                    orderDiscount["discount_type"] = discountType
                    orderDiscount["remark"] = remark
                    updateFooterArr()
                } else {
                    context.showToast(StringFile.discount_not_be_larger_pos_txt, Toast.LENGTH_SHORT)
                }
            }
        }

        // With no customer, a search dialog opens; with one, the customer is removed. In both
        // paths the redeem amounts are zeroed so points are never subtracted under a different
        // customer.
        mView!!.findViewById<LinearLayout>(R.id.llCustomerStatus).setOnClickListener {
            if (CustomerData["id"].checkString().isEmpty()) {
                val fragment = SearchCustomerFragment.newInstance(hashMapOf("settingData" to settingData))
                fragment.onResultWithDic = { dataDic ->
                    RedeemPointAmount = 0.0
                    RedeemPointValue = 0.0
                    CustomerData = checkHashMap(dataDic["CustDic"])
                    setupCustomerData()
                }
                // Triggered from the search dialog to create a customer. The new customer from
                // CommonUtils.AddCustomer becomes the split's customer in the same way as a
                // searched one.
                fragment.onResult = {
                    CommonUtils.AddCustomer(context, settingData = settingData as HashMap<String, Any>) { dataDic ->
                        RedeemPointAmount = 0.0
                        RedeemPointValue = 0.0
                        CustomerData = checkHashMap(dataDic["customerDic"])
                        setupCustomerData()
                    }
                }
                fragment.show(childFragmentManager, "dialog")
            } else {
                RedeemPointAmount = 0.0
                RedeemPointValue = 0.0
                CustomerData.clear()
                setupCustomerData()
            }
        }

        mView!!.findViewById<LinearLayout>(R.id.llRedeemAmount).setOnClickListener {
            if (checkIsItemSelcted()) {
                // A positive redeem_points in selectedCartDetail means points are already redeemed
                // for this split, so the user is asked whether to update or remove them first.
                if (selectedCartDetail["redeem_points"].anyDouble() > 0) {
                    CommonUtils.showMessageOKCancel(
                        context,
                        StringFile.loyalty_points_txt,
                        StringFile.Update_txt,
                        StringFile.Remove_txt, true, "point"
                    ) { _, which ->
                        when (which) {
                            // Removing zeroes both redeem fields and recomputes, so the grand
                            // total no longer subtracts the redeemed amount.
                            DialogInterface.BUTTON_NEGATIVE -> {
                                RedeemPointAmount = 0.0
                                RedeemPointValue = 0.0
                                updateFooterArr()
                            }

                            DialogInterface.BUTTON_POSITIVE -> {
                                // The redeem dialog opens only with a customer attached; with
                                // none, the choice does nothing.
                                if (CustomerData.isNotEmpty()) {
                                    openRedeemDialog()
                                }
                            }
                        }
                    }
                } else {
                    if (CustomerData.isNotEmpty()) {
                        openRedeemDialog()
                    }
                }
            } else {
                context.showToast(StringFile.please_select_atleast_one_item_txt, Toast.LENGTH_SHORT)
            }
        }

        mView!!.findViewById<TextView>(R.id.tvPay).setOnClickListener {
            if (checkIsItemSelcted()) {
                // The cart is reloaded with an out-of-stock check; SplitChangeAmountRefresh reports
                // out-of-stock items through callback, or opens the payment for the split.
                setupCartData.CartData(
                    mView!!,
                    context,
                    hashMapOf(
                        "cartID" to getCartID(context),
                        "tableID" to getSelectedTableData()["id"].checkString(),
                        "layout_type" to getLayoutType(this@SplitOrderDialogFragment),
                        "isCheckOutOfStock" to true,
                        "paymentDic" to getPaymentListParam()
                    ),
                    SplitChangeAmountRefresh(this@SplitOrderDialogFragment)
                )
            } else {
                context.showToast(StringFile.please_select_atleast_one_item_txt, Toast.LENGTH_SHORT)
            }
        }

        mView?.findViewById<TextView>(R.id.tvGuestCheck)?.setOnClickListener {
            if (!checkIsItemSelcted()) {
                context.showToast(StringFile.please_select_atleast_one_item_txt, Toast.LENGTH_SHORT)
                return@setOnClickListener
            }
            // Only the selected rows are printed, together with the current footer rows, so the
            // guest check matches the split totals on screen.
            val productArr = arrayListOf<HashMap<String, Any?>>()
            for (i in 0 until splitItems.size) {
                val item = checkHashMap(splitItems[i])
                if (item["isSelected"].checkBoolean()) {
                    productArr.add(item)
                }
            }
            val guestCheckSheet =
                context.setupGuestCheckPrint(
                    productArr,
                    cartDetails,
                    footertableArr,
                    settingData,
                    CustomerData,
                    fullCartDetail,
                    tagNumber,
                    true
                )
            SendGuestCheckSheet.sendToPrinter(
                context,
                guestCheckSheet,
                object : OnReturnValue {
                    override fun onReturnValue(value: String, bool: Boolean) {
                        // The printer helper reports a message through value; a non-empty message
                        // is shown as a toast.
                        if (value.isNotEmpty()) {
                            context.showToast(value, Toast.LENGTH_SHORT)
                        }
                    }
                }
            )
        }
    }

    fun openRedeemDialog() {
        if (checkIsItemSelcted()) {
            // The request carries this split's selectedCartDetail and isSplit set, so the redeem
            // dialog works against the split totals rather than the whole cart.
            val hashMap = hashMapOf<String, Any?>()
            hashMap["CartDetail"] = selectedCartDetail
            hashMap["order_id"] = getSelectedTableData()["id"].checkString()
            hashMap["layout_type"] = getLayoutType(this)
            hashMap["isRedeem"] = true
            hashMap["CustomerDetail"] = CustomerData
            hashMap["settingData"] = settingData
            hashMap["cartID"] = getCartID(App.context)
            hashMap["isSplit"] = true
            RedeemPointFragment(
                hashMap,
                object : RefreshWithDictionary {
                    override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                        val redeemData = checkArrayList(dataDic["customerLoyaltyRedeemData"])
                        // Both totals are reset before summing, so a new redemption replaces the
                        // previous one. For example, entries with type_redeem_point 2 and 3 give a
                        // RedeemPointAmount of 5.
                        RedeemPointValue = 0.0
                        RedeemPointAmount = 0.0
                        for (i in 0 until redeemData.size) {
                            val data = checkHashMap(redeemData[i])
                            RedeemPointValue += data["convert_redeem_amount_in_point"].anyDouble()
                            RedeemPointAmount += data["type_redeem_point"].anyDouble()
                        }
                        // The whole result map is kept as loyaltyData. updateFooterArr follows to
                        // subtract the new amount.
                        loyaltyData = dataDic
                        updateFooterArr()
                    }
                },
            ).apply {
                // When the redeem dialog finishes, this fragment's onResume is called directly to
                // re-apply its window size and background.
                onResult = {
                    this@SplitOrderDialogFragment.onResume()
                }
            }.show(context.supportFragmentManager, "dialog")
        } else {
            context.showToast(StringFile.please_select_atleast_one_item_txt, Toast.LENGTH_SHORT)
        }
    }

    fun setupLayout() {
        // The guest check button appears only when both guest check and tables are enabled;
        // otherwise it is hidden.
        if (isGuestCheckEnable() && isTableEnable()) {
            mView!!.findViewById<TextView>(R.id.tvGuestCheck).text = StringFile.guest_check_normal_txt
            mView!!.findViewById<TextView>(R.id.tvGuestCheck).visibility = View.VISIBLE
            mView!!.findViewById<TextView>(R.id.tvGuestCheck)
                .setFonts("B")
            mView!!.findViewById<TextView>(R.id.tvGuestCheck).setTextColor(Colors.textcolor)
        } else {
            mView!!.findViewById<TextView>(R.id.tvGuestCheck).visibility = View.GONE
        }


        mView!!.findViewById<RelativeLayout>(R.id.llSlitOrder).setHeaderBackground()

        mView!!.findViewById<TextView>(R.id.tvPay).text = StringFile.Pay_txt
        mView!!.findViewById<TextView>(R.id.tvPay)
            .setFonts("B")
        mView!!.findViewById<TextView>(R.id.tvPay).setTextColor(Colors.textcolor)

        mView!!.findViewById<TextView>(R.id.tvDialogTitle)
            .setFonts("B")
        mView!!.findViewById<TextView>(R.id.tvDialogTitle).setTextColor(Colors.textcolor)

        mView!!.findViewById<TextView>(R.id.tvCloseSplit).text = StringFile.close_txt
        mView!!.findViewById<TextView>(R.id.tvCloseSplit)
            .setFonts("B")
        mView!!.findViewById<TextView>(R.id.tvCloseSplit).setTextColor(Colors.textcolor)

        mView!!.findViewById<TextView>(R.id.tvSubTotalTitle).text = StringFile.SUBTOTAL_txt
        mView!!.findViewById<TextView>(R.id.tvServiceChargeTitle).text =
            StringFile.SERVICE_CHARGE_txt
        mView!!.findViewById<TextView>(R.id.tvTakeAwayChargeTitle).text = StringFile.take_away_txt
        mView!!.findViewById<TextView>(R.id.tvRedeemAmtTitle).text =
            StringFile.amount_redeemed_upper_txt
        mView!!.findViewById<TextView>(R.id.tvRedeemAmtTitle)
            .setTextColor(Colors.mainColor)
        mView!!.findViewById<TextView>(R.id.tvGrandTotalTitle).text = StringFile.GRANDTOTAL_txt
        mView!!.findViewById<TextView>(R.id.tvRoundingAmtTitle).text = StringFile.rounding_upper_cas_txt
        mView!!.findViewById<TextView>(R.id.tvDiscountTitle).text = StringFile.Discount_txt
        mView!!.findViewById<TextView>(R.id.tvProductPointTitle).text = StringFile.product_points
    }

    /**
     * Reprices every row, selected or not, for its split quantity, then runs item promotions over
     * the list, refreshes the adapter and recomputes the footer. It is the common path after any
     * selection, quantity, customer or item-promotion change.
     */
    fun setupProductData() {
        // The price book is applied to the whole list for the current customer before per-row
        // values are derived from it.
        splitItems =
            PriceBookApplyOnCartArr.ApplyPriceBook(
                splitItems,
                CustomerData,
                true
            )

        for (i in 0 until splitItems.size) {
            // Each row is copied into a new map, so the edits below reach splitItems only through
            // the assignment at the end of the loop.
            val product = HashMap<String, Any?>()
            product.putAll(checkHashMap(splitItems[i]))
            val priceBook = checkHashMap(product["price_book"])
            HelperClass.getSubPriceorTax(
                product,
                CustomerData,
                false,
                hashMapOf()
            ).get(0).checkString("0")
            var takeAwayCharge = product["per_item_takeaway_charge"].anyDouble()
            // Per-unit take-away charge. For example, a per_item_takeaway_charge of 3 on
            // product_qty 3 gives 1 per unit.
            val takeAwayChargeMain = takeAwayCharge / product["product_qty"].anyDouble()
            // For pricing_type "3", selling_price is used directly as the price, with before- and
            // after-tax values derived from it.
            if (product["pricing_type"].checkString() == "3") {
                val fixPrice = product["selling_price"].checkString()
                product["price_before_tax"] = fixPrice
                val taxData = checkHashMap(product["tax_data"])
                // Tax is derived only when tax_id is not -1 and matches the id in tax_data.
                // Otherwise the selling price is only copied into price_before_tax.
                if ((product["tax_id"].anyDouble() != -1.0) && (taxData["id"].checkString() ==
                            product["tax_id"].checkString())
                ) {
                    product["tax_rate"] = taxData["rate"].checkString()
                    product["tax_id"] = taxData["id"].checkString()
                    product["rate"] = taxData["rate"].checkString()
                    val taxValue =
                        fixPrice.anyDouble().taxCal(taxData["rate"].anyDouble(), cheTaxInclusive(settingData))
                    // With inclusive tax, the price already contains the tax: a fixPrice of 110
                    // with a taxValue of 10 gives price_before_tax 90... with taxValue taken out,
                    // i.e. 100, and price_after_tax 110. With exclusive tax the tax is added on
                    // top instead.
                    if (cheTaxInclusive(settingData)) {
                        product["price_before_tax"] = (fixPrice.anyDouble() - taxValue).toString()
                        product["price_after_tax"] = fixPrice
                    } else {
                        product["price_before_tax"] = fixPrice
                        product["price_after_tax"] = (fixPrice.anyDouble() + taxValue).toString()
                    }
                }
            }
            product["isSplitOrder"] = true
            // A second copy is used for repricing so that its Qty can be set to the split quantity
            // without touching product's own quantity keys.
            val afterItemPromotion = HashMap<String, Any?>(product)
            var splitQty = product["product_qty"].anyDouble()
            afterItemPromotion["Qty"] = product["product_qty"].checkString()
            if (product["QTY"].anyDouble() > 0) {
                // Unless the charge is per unit by product (isUnitByProduct), it scales with the
                // split quantity. For example, 1 per unit × QTY 2 gives 2.
                takeAwayCharge = if (isUnitByProduct(product)) takeAwayCharge else {
                    takeAwayChargeMain * product["QTY"].anyDouble()
                }
                afterItemPromotion["Qty"] = product["QTY"].anyDouble().toString()
                splitQty = product["QTY"].anyDouble()
            }
            // Price for the split quantity, taken from getSubPriceorTax with the row's price book.
            val afterProPrice = HelperClass.getSubPriceorTax(
                afterItemPromotion,
                CustomerData,
                false,
                priceBook
            ).get(0).checkString("0")
            // Unit price derived from the quantity total, e.g. 25.00 for Qty 2 gives 12.50.
            val priceBeforTax = Roundvalue2F(
                afterProPrice.anyDouble() / afterItemPromotion["Qty"].anyDouble()
            )
            var afterProNetPrice = priceBeforTax
            var afterPrice = afterProPrice
            // Rows with product_id "0" keep their stored net price. Their line price is the net
            // price × QTY when a split quantity is set, e.g. 4.50 × 2 = 9.00.
            if (product["product_id"].checkString() == "0") {
                afterProNetPrice = product["product_net_price"].checkString()
                afterPrice = if (product["QTY"].anyDouble() > 0) {
                    Roundvalue2F(product["product_net_price"].anyDouble() * product["QTY"].anyDouble())
                } else {
                    product["product_price"].checkString()
                }
            }
            // Split-specific charge, discount and tax go into temp_* keys, so the cart's original
            // discount and tax_value stay readable for the next proration.
            product["temp_per_item_takeaway_charge"] = takeAwayCharge
            product["product_price"] = afterPrice
            product["product_net_price"] = afterProNetPrice
            // Before any split quantity is set, the row keeps its own discount for types "1" and
            // "0". Any other type gives 0.
            var discount = if (product["discount_type"].checkString() == "1") {
                product["discount"].anyDouble()
            } else if (product["discount_type"].checkString() == "0") {
                product["discount"].anyDouble()
            } else {
                0.0
            }
            if (product["QTY"].anyDouble() > 0) {
                // With a split quantity, a type "1" amount discount is prorated while a type "0"
                // discount is kept unchanged. For example, a discount of 6 on product_qty 3 with
                // QTY 2 gives 4.
                discount = if (product["discount_type"].checkString() == "1") {
                    (product["discount"].anyDouble() / product["product_qty"].anyDouble()) *
                            product["QTY"].anyDouble()
                } else if (product["discount_type"].checkString() == "0") {
                    product["discount"].anyDouble()
                } else {
                    0.0
                }
            }
            product["temp_discount"] = discount.toString()
            // Tax prorated by split quantity. For example, a tax_value of 3 on product_qty 3 with
            // splitQty 2 gives 2.
            var taxValue =
                (product["tax_value"].anyDouble() / product["product_qty"].anyDouble()) * splitQty
            if (isUnitByProduct(product) && takeAwayCharge > 0.0) {
                val checkTakeAwayTax = takeAwayCharge.taxCal(
                    product["tax_rate"].anyDouble(),
                    false
                )
                // The take-away charge's own tax is kept whole and only the rest of the tax is
                // prorated. For example, take-away tax 0.5, tax_value 3.5, product_qty 3 and
                // splitQty 2 give 0.5 + 3 / 3 × 2 = 2.5.
                taxValue = checkTakeAwayTax + (product["tax_value"].anyDouble()
                        - checkTakeAwayTax) / product["product_qty"].anyDouble() * splitQty
            }
            product["temp_tax_value"] = taxValue
            splitItems[i] = product
        }
        val tempPromotionData = arrayListOf<HashMap<String, Any?>>()
        // Item promotions are passed as a separate list, not the list held in PromotionData.
        tempPromotionData.addAll(checkArrayList(PromotionData["itempromotionData"]))
        val afterItemPromotionData: HashMap<String, Any?> =
            PromtoionApplyToItem().ApplyPromotiononProduct(
                hashMapOf(
                    "cartData" to mapOf("CartDetail" to splitItems, "CustomerData" to CustomerData),
                    "OrderAomount" to 0.0,
                    "tempPromotionData" to tempPromotionData,
                    "settingData" to settingData,
                    "isFullOrder" to false,
                    "isSpliteOrder" to true,
                    "isCheckPromotion" to false
                )
            )
        // The promotion pass returns the rows under cartData, and that list becomes the new
        // working list handed to the adapter.
        splitItems =
            checkArrayList(afterItemPromotionData["cartData"])
        splitAdapter?.refreshData(splitItems, cartDetails)
        updateFooterArr()
    }

    /**
     * Totals only the selected rows, in this order: subtotal, order promotion, order discount,
     * surcharge, tax, service charge, redeem, take-away and rounding. The results are written to
     * the footer views, selectedCartDetail and footertableArr.
     */
    fun updateFooterArr() {
        selectedCartDetail.clear()
        // Each run starts again from cartDic, so no figure from an earlier selection carries over
        // into selectedCartDetail.
        selectedCartDetail.putAll(cartDic)

        var isItemTakeAway = false
        var productArr = arrayListOf<HashMap<String, Any?>>()
        for (i in 0 until splitItems.size) {
            val product = HashMap<String, Any?>()
            product.putAll(checkHashMap(splitItems[i]))
            if (product["isSelected"].checkBoolean()) {
                productArr.add(product)
                // Only selected rows marked is_take_away "1" can make the full-bill take-away
                // charge apply.
                if (product["is_take_away"].checkString() == "1") {
                    val getData =
                        HelperClass.getdataAfterPromtion(
                            product,
                            false,
                            false,
                            true,
                            true,
                            cheTaxInclusive(settingData)
                        )
                    val afterProPrice = getData["afterProPrice"].anyDouble()
                    val isShowDis = getData["isShowDis"].checkBoolean()
                    val discountPrice = getData["disCountPrice"].anyDouble()
                    // With no item discount (empty or "-1"), the price after promotion decides;
                    // otherwise the discounted price does. The row counts when isShowDis is false
                    // or that value is above 0.
                    val isTakeAwayItem =
                        if (product["discount_type"].checkString().isEmpty() ||
                            product["discount_type"].checkString() == "-1"
                        ) {
                            (afterProPrice > 0 && isShowDis) || !isShowDis
                        } else {
                            (discountPrice > 0 && isShowDis) || !isShowDis
                        }
                    if (isTakeAwayItem) {
                        isItemTakeAway = true
                    }
                }
            }
        }
        // The surcharge starts from the cart's saved choice and is then replaced by the version
        // returned for the selected rows.
        surchargeDataDic = checkHashMap(cartDic["surchargeDataDic"])
        val effectiveOrderData = HelperClass.cartDataTOOrderDetail(
            hashMapOf(
                "ArrayCart" to productArr,
                "isSplite" to true,
                "SettingData" to settingData,
                "surchargeDic" to surchargeDataDic
            )
        )
        surchargeDataDic = checkHashMap(effectiveOrderData["surchargeDic"])
        val isTaxInclusive = cheTaxInclusive(settingData)
        val totalQuantity = effectiveOrderData["Total_Qty"].anyDouble()
        val orderSubTotal = effectiveOrderData["SubTotal"].anyDouble()
        val productSubTotal = effectiveOrderData["subtotal_dine_in"].anyDouble()
        var productTax = effectiveOrderData["tax_dine_in"].anyDouble()
        val itemPromotionDiscount = effectiveOrderData["tax"].anyDouble()
        val orderTax = effectiveOrderData["tax"].anyDouble()
        val productPointEarn = effectiveOrderData["prodcutPoints"].anyDouble()
        val isServiceApplyOnTotal =
            cartDic["is_service_charge"].checkString() == "2"
        val isTakeAwayApplyOnTotal = cartDic["is_take_away_charge"].checkString() == "2"
        var mainOrderTakeAwayCharge = cartDic["full_bill_takeaway_charge"].checkString("0").toDouble()
        // The cart's full-bill take-away charge applies only when is_take_away_charge is "2" and
        // at least one selected row is a take-away row; otherwise it is 0.
        if (!isItemTakeAway || !isTakeAwayApplyOnTotal) {
            mainOrderTakeAwayCharge = 0.0
        }
        //order and product promotion start
        val promotionData = checkArrayListToHashMap(PromotionData["orderpromotionData"])
        // Order promotions are evaluated against the selected rows and their subtotal, not against
        // the whole cart.
        val afterOrderPromotionData: HashMap<String, Any?> =
            PromtoionApplyToItem().ApplyPromotiononProduct(
                hashMapOf(
                    "cartData" to hashMapOf("CartDetail" to productArr, "CustomerData" to CustomerData),
                    "OrderAomount" to orderSubTotal,
                    "tempPromotionData" to promotionData,
                    "settingData" to settingData,
                    "isFullOrder" to true,
                    "isSpliteOrder" to true,
                    "isCheckPromotion" to false
                )
            )
        order_promotion_data.clear()
        var promotionDiscountPrice = 0.0
        var promotionTypeDiscount = ""
        var promoRate = 0.0
        if (afterOrderPromotionData.isNotEmpty()) {
            order_promotion_data.putAll(afterOrderPromotionData)
            val promotionDiscountType = afterOrderPromotionData["discount_type"].checkString()
            promoRate = afterOrderPromotionData["discounted_value"].anyDouble()
            // A percentage promotion is taken from the subtotal, e.g. 10 on a subtotal of 200
            // gives 20. An amount promotion uses discounted_value as it is. The type "1" or "2" is
            // kept for the footer row.
            if (promotionDiscountType == DiscountType.take_percentage_off) {
                promotionDiscountPrice =
                    Roundvalue2F(afterOrderPromotionData["discounted_value"].anyDouble() / 100 * (orderSubTotal))
                        .anyDouble().checkNaN()
                promotionTypeDiscount = "1"
            } else if (promotionDiscountType == DiscountType.take_amount_off) {
                promotionDiscountPrice = afterOrderPromotionData["discounted_value"].anyDouble()
                promotionTypeDiscount = "2"
            }
        }
        selectedCartDetail["promotionDiscount"] = promotionDiscountPrice
        //order and product promotion end
        val afterPromtionPrice = (orderSubTotal) - (promotionDiscountPrice)

        var cartDiscount = 0.0
        // Type "1" is an amount, used after rounding. Type "0" is a percentage of the subtotal
        // after promotion; for example, a subtotal of 100 with a promotion of 10 and a discount of
        // 10 gives 90 × 10 / 100 = 9.
        if (orderDiscount["discount_type"].checkString() == "1") {
            cartDiscount += orderDiscount["discount"].roundingAnyDouble()
        } else if (orderDiscount["discount_type"].checkString() == "0") {
            cartDiscount += RoundingWith2Decimal((afterPromtionPrice) / 100 * orderDiscount["discount"].anyDouble())
        }
        // A NaN here, for example from a missing discount value, is replaced by 0.0 so it does not
        // spread into the grand total.
        if (cartDiscount.isNaN()) {
            cartDiscount = 0.0
        }

        //Start calculation or display surcharge
        var surchargeAmount = 0.0
        // The surcharge is recomputed from the cart's surcharge list for the selected rows'
        // subtotal, promotion and cart discount, with a service charge of 0.0 passed in.
        if (surchargeDataDic.isNotEmpty()) {
            val surchargeList = checkArrayList(cartDic["surchargeListData"])
            val surchargeID = surchargeDataDic["id"].checkString()
            val surchargeData = SurchargeCal().getSurgchargeData(
                hashMapOf(
                    "surchargeArr" to surchargeList,
                    "surcharge_id" to surchargeID,
                    "subtotal" to orderSubTotal,
                    "promotionDiscount" to promotionDiscountPrice,
                    "Cart_discount" to cartDiscount,
                    "serviceCharge" to 0.0,
                    "surchargeDic" to surchargeDataDic
                )
            )
            surchargeAmount = surchargeData["surcharge_amount"].anyDouble()
            surchargeDataDic = surchargeData
        }
        val isOrderSurcharge =
            surchargeDataDic["surcharge_apply_to"].checkString() == SurchargeEnums.SurchargeOrderType.ALL_ORDER.rawValue
        //End

        val tax_data = checkArrayList(cartDic["tax_data"])
        // Subtotal, discounts and surcharge figures are passed to taxDisCalForOrderDiscount, which
        // turns the selected rows' tax into mainTax.
        val data = HashMap<String, Any?>()
        data["SubTotalWithPromotion"] = (afterPromtionPrice)
        data["Cart_discount"] = cartDiscount
        data["SubTotal"] = (orderSubTotal)
        data["surcharge_amount"] = surchargeAmount
        data["surcharge_subtotal"] = surchargeDataDic["surcharge_subtotal"].checkString()
        // isOrderSurcharge is added only when the surcharge's order mode is ALL_ORDER.
        if (surchargeDataDic["surcharge_order_mode"].checkString() == SurchargeEnums.SurchargeOrderType.ALL_ORDER.rawValue) {
            data["isOrderSurcharge"] = isOrderSurcharge
        }
        data["tax_apply_subtotal"] = surchargeDataDic["tax_apply_subtotal"].checkString()
        data["tax_apply_surcharge_subtotal"] =
            surchargeDataDic["tax_apply_surcharge_subtotal"].checkString()
        var mainTax = orderTax.taxDisCalForOrderDiscount(data)
        if (mainTax.isNaN()) {
            mainTax = 0.0
        }

        //Service Charge
        var serviceChargeAmount = 0.0
        // A service charge is computed only when it is enabled and is_service_charge is "2". Its
        // tax is added into mainTax, so the tax row includes it.
        if (settingData["enable_service_charge"].checkString() == "1" && isServiceApplyOnTotal) {
            val serviceChargeData =
                serviceChargeCal(
                    hashMapOf(
                        "taxInclusive" to isTaxInclusive,
                        "SubTotal" to orderSubTotal,
                        "Cart_discount" to cartDiscount,
                        "settingData" to settingData,
                        "tax" to mainTax,
                        "promotionDiscount" to promotionDiscountPrice,
                        "subtotal_dine_in" to productSubTotal,
                        "tax_dine_in" to productTax,
                        "surcharge_amount" to surchargeAmount
                    )
                )
            serviceChargeAmount = serviceChargeData["serviceCharge"].anyDouble()
            val serviceChargeTax = serviceChargeData["serviceChargeTax"].anyDouble()
            mainTax += serviceChargeTax
        }

        mView!!.findViewById<TextView>(R.id.tvTaxTitle).setText(
            taxTitleReceipt(
                settingData,
                if (tax_data.isNotEmpty() && mainTax > 0) checkHashMap(
                    tax_data[0]
                ) else hashMapOf(),
                false
            )
        )

        val afterDiscountPrice = (afterPromtionPrice) - (cartDiscount)
        // This pre-redeem total always includes mainTax and leaves out the take-away charge and
        // surcharge. It is only compared with the redeem amount.
        val mainOrderGrandTotal =
            (afterDiscountPrice + serviceChargeAmount + mainTax).roundingAnyDouble()
        //Redeem Amount start
        if (mainOrderGrandTotal < RedeemPointAmount) {
            RedeemPointAmount = 0.0
            RedeemPointValue = 0.0
        }
        selectedCartDetail["redeem_points"] = RedeemPointValue.toString()
        selectedCartDetail["redeem_point_amount"] = RedeemPointAmount.toString()
        // For example, a subtotal of 100, promotion 10 and a 10% discount give 81. With 5
        // redeemed, exclusive tax 8.1 and no other charges, the grand total is 81 − 5 + 8.1 =
        // 84.1.
        var grandTotal = (afterDiscountPrice) - (RedeemPointAmount)
        // Inclusive tax is already inside the prices, so it is added only when tax is exclusive.
        if (!isTaxInclusive) {
            grandTotal += mainTax
        }
        grandTotal += serviceChargeAmount
        grandTotal += mainOrderTakeAwayCharge
        grandTotal += surchargeAmount
        var roundingValue = 0.0
        if (isEnableRounding(settingData)) {
            val totalValue = grandTotal.roundingWithSettings(settingData).anyDouble()
            // The rounding row holds the difference made by roundingWithSettings. For example,
            // 84.12 rounded to 84.10 gives −0.02.
            roundingValue = (totalValue - grandTotal)
            grandTotal = totalValue
        }
        // When the redeem amount exactly equals the order total, only the take-away charge and
        // surcharge remain payable and no rounding is applied.
        if (mainOrderGrandTotal == RedeemPointAmount) {
            roundingValue = 0.0
            grandTotal = mainOrderTakeAwayCharge + surchargeAmount
        }
        //Redeem Amount end

        if (grandTotal.isNaN()) {
            roundingValue = 0.0
            grandTotal = 0.0
        }
        val tmpArr = arrayListOf<HashMap<String, Any?>>()

        // SUBTOTAL is added first; the discount limit in handleClick reads it as index 0.
        tmpArr.add(
            hashMapOf(
                "title" to StringFile.SUBTOTAL_txt,
                "sub_title" to "SUBTOTAL",
                "value" to RoundingAny(orderSubTotal)
            )
        )
        selectedCartDetail["sub_total"] = RoundingAny(orderSubTotal)
        mView?.findViewById<TextView>(R.id.lblPromotionDiscount)
            ?.setText(StringFile.promotion_discount_txt)
        mView?.findViewById<TextView>(R.id.tvPromotionDiscount)
            ?.setText(promotionDiscountPrice.RoundingWithComma())
        tmpArr.add(
            hashMapOf(
                "title" to StringFile.promotion_discount_txt,
                "sub_title" to "PROMOTION DISCOUNT",
                "value" to Roundvalue2F(promotionDiscountPrice),
                "promtoionType" to promotionTypeDiscount,
                "promotionRate" to promoRate
            )
        )
        selectedCartDetail["PromotionDiscount"] = RoundingAny(promotionDiscountPrice)

        // A positive surcharge adds a named row with its rate and shows the surcharge line. A zero
        // surcharge adds an empty SURCHARGE row and hides the line. With no surcharge at all, no
        // row is added.
        if (surchargeDataDic.isNotEmpty()) {
            val surchargeValue = surchargeDataDic["surcharge_amount"].checkString()
            val surchargeName = surchargeDataDic["name"].checkString()
            val surchargeRate =
                intOrDecimalPoint(
                    surchargeDataDic["surcharge_rate"]
                )
            if (surchargeValue.anyDouble() > 0.0) {
                tmpArr.add(
                    hashMapOf(
                        "title" to StringFile.surcharge_txt,
                        "details" to "($surchargeName $surchargeRate%)",
                        "value" to surchargeValue,
                        "sub_title" to "SURCHARGE",
                        "surcharge_name" to surchargeName,
                        "surcharge_rate" to surchargeRate
                    )
                )
                mView?.findViewById<LinearLayout>(R.id.llSplitSurcharge)?.visibility = View.VISIBLE
                mView?.findViewById<TextView>(R.id.tvSplitSurchargeTitle)
                    ?.text = "${StringFile.surcharge_txt}($surchargeName $surchargeRate%)"
                mView?.findViewById<TextView>(R.id.tvSplitSurcharge)
                    ?.setText(surchargeValue.RoundingWithComma())
                selectedCartDetail["surchargeListData"] =
                    checkArrayList(cartDic["surchargeListData"])
                selectedCartDetail["surchargeDataDic"] = surchargeDataDic
            } else {
                selectedCartDetail["surchargeListData"] = arrayList()
                mView?.findViewById<LinearLayout>(R.id.llSplitSurcharge)?.visibility = View.GONE
                tmpArr.add(
                    hashMapOf(
                        "title" to StringFile.surcharge_txt,
                        "value" to "",
                        "sub_title" to "SURCHARGE"
                    )
                )
            }
        } else {
            selectedCartDetail["surchargeListData"] = arrayList()
            mView?.findViewById<LinearLayout>(R.id.llSplitSurcharge)?.visibility = View.GONE
        }

        mView?.findViewById<TextView>(R.id.tvDiscount)?.setText(cartDiscount.RoundingWithComma())
        // An amount discount is labelled with the currency; any other type is labelled with its
        // percentage.
        val discountStr = if (orderDiscount["discount_type"].checkString() == "1") {
            "(" + getCurrency() + ")"
        } else {
            "(" + intOrDecimalPoint(orderDiscount["discount"]) + "%)"
        }


        tmpArr.add(
            hashMapOf(
                "title" to StringFile.DISCOUNT_txt,
                "sub_title" to "DISCOUNT",
                "value" to Roundvalue2F(cartDiscount),
                "discountStr" to discountStr,
                "remark" to orderDiscount["remark"].checkString()
            )
        )
        selectedCartDetail["discount"] = orderDiscount["discount"].checkString()
        selectedCartDetail["discount_type"] = orderDiscount["discount_type"].checkString()
        selectedCartDetail["remark"] = orderDiscount["remark"].checkString()

        // A product points row is added only when the selected rows carry points.
        if (getProductTotalPoints() > 0) {
            tmpArr.add(
                hashMapOf(
                    "title" to StringFile.product_points,
                    "sub_title" to StringFile.product_points,
                    "value" to getProductTotalPoints().toString()
                )
            )
            mView!!.findViewById<TextView>(R.id.tvProductPoint)
                .setText(getProductTotalPoints().toString())
            mView!!.findViewById<LinearLayout>(R.id.llProductPoint).visibility = View.VISIBLE
        } else {
            mView!!.findViewById<LinearLayout>(R.id.llProductPoint).visibility = View.GONE
        }

        // The service charge row is shown whenever the setting is enabled, with 0 when it was not
        // applied on total above.
        if (settingData["enable_service_charge"].checkString() == "1") {
            mView!!.findViewById<LinearLayout>(R.id.llServiceChange).visibility = View.VISIBLE
            mView!!.findViewById<TextView>(R.id.tvServiceCharge)
                .setText(serviceChargeAmount.RoundingWithComma())
            tmpArr.add(
                hashMapOf(
                    "title" to StringFile.SERVICE_CHARGE_txt,
                    "sub_title" to "SERVICE CHARGE",
                    "value" to Roundvalue2F(serviceChargeAmount)
                )
            )
            selectedCartDetail["service_charge_amount"] = RoundingAny(serviceChargeAmount)
        } else {
            mView!!.findViewById<LinearLayout>(R.id.llServiceChange).visibility = View.GONE
        }
        // The redeem row is shown only for members with a positive loyalty balance when redeem is
        // enabled.
        if (settingData["is_redeem_enable"].checkString() == "1" && CustomerData["is_member"].checkString() == "1") {
            if (CustomerData["loyalty_points"].anyDouble() > 0) {
                mView!!.findViewById<LinearLayout>(R.id.llRedeemAmount).visibility = View.VISIBLE
                mView!!.findViewById<TextView>(R.id.tvRedeemAmount)
                    .setText(RedeemPointAmount.RoundingWithComma())

                tmpArr.add(
                    hashMapOf(
                        "title" to StringFile.amount_redeemed_upper_txt,
                        "sub_title" to "AMOUNT REDEEMED",
                        "value" to RedeemPointAmount.toString()
                    )
                )
            } else {
                mView!!.findViewById<LinearLayout>(R.id.llRedeemAmount).visibility = View.GONE
            }
        } else {
            mView!!.findViewById<LinearLayout>(R.id.llRedeemAmount).visibility = View.GONE
        }
        if (mainOrderTakeAwayCharge > 0.0) {
            mView!!.findViewById<LinearLayout>(R.id.llTakeAwayCharge).visibility = View.VISIBLE
            mView!!.findViewById<TextView>(R.id.tvTakeAwayCharge)
                .setText(mainOrderTakeAwayCharge.RoundingWithComma())

            tmpArr.add(
                hashMapOf(
                    "title" to StringFile.take_away_txt,
                    "sub_title" to "TAKE AWAY",
                    "value" to Roundvalue2F(mainOrderTakeAwayCharge)
                )
            )
            selectedCartDetail["full_bill_takeaway_charge"] =
                RoundingAny(mainOrderTakeAwayCharge)
            selectedCartDetail["isItemTakeAway"] = true

        } else {
            mView!!.findViewById<LinearLayout>(R.id.llTakeAwayCharge).visibility = View.GONE
        }
        mView!!.findViewById<TextView>(R.id.tvSubTotal).setText(orderSubTotal.RoundingWithComma())

        mView!!.findViewById<TextView>(R.id.tvGrandTotal)
            .setText(grandTotal.RoundingWithComma(settingData))
        mView!!.findViewById<TextView>(R.id.tvTax)
            .setText(RoundingAny(mainTax).RoundingWithComma())
        // With tax and tax_data present, the TAX row also carries tax_str from the first tax
        // entry. Otherwise it holds only the title and value.
        if (mainTax > 0 && checkArrayList(cartDic["tax_data"]).isNotEmpty()) {
            val tax_str = checkHashMap(
                    checkArrayList(cartDic["tax_data"])[0]
                ).GetTaxString()
            tmpArr.add(
                hashMapOf(
                    "title" to if (isTaxInclusive) StringFile.inclusive_tax_txt else StringFile.TAX_txt,
                    "sub_title" to "TAX",
                    "value" to RoundingAny(mainTax),
                    "tax_str" to tax_str
                )
            )
        } else {
            tmpArr.add(
                hashMapOf(
                    "title" to if (isTaxInclusive) StringFile.inclusive_tax_txt else StringFile.TAX_txt,
                    "sub_title" to "TAX",
                    "value" to RoundingAny(mainTax)
                )
            )
        }
        selectedCartDetail["tax"] = RoundingAny(mainTax)
        tmpArr.add(
            hashMapOf(
                "title" to StringFile.GRANDTOTAL_txt,
                "sub_title" to "GRANDTOTAL",
                "value" to RoundingAny(grandTotal)
            )
        )
        val roundingValueDouble = roundingValue.roundingAnyDouble()

        // The rounding row and view appear only when the difference is non-zero after rounding.
        if (roundingValueDouble != 0.0) {
            mView?.findViewById<LinearLayout>(R.id.llRoundingAmt)?.visibility = View.VISIBLE
            mView?.findViewById<TextView>(R.id.tvRoundingAmt)
                ?.setText(formatForRtl(roundingValue.RoundingWithComma()))
            tmpArr.add(
                hashMapOf(
                    "title" to StringFile.rounding_upper_cas_txt,
                    "sub_title" to "ROUNDING",
                    "value" to RoundingAny(roundingValue)
                )
            )
            selectedCartDetail["rounding_value"] = RoundingAny(roundingValue)
        } else {
            mView?.findViewById<LinearLayout>(R.id.llRoundingAmt)?.visibility = View.GONE
        }
        selectedCartDetail["grand_total"] = RoundingAny(grandTotal)
        // The footer array is replaced only after every row is built, so readers see one complete
        // set of rows.
        footertableArr = tmpArr
    }

    /**
     * Checks whether the customer's loyalty balance covers the row's product_total_points on top
     * of the points of the other selected rows and the redeemed points. Rows without points always
     * pass.
     */
    fun isProductSelect(Dict: HashMap<String, Any?>): Boolean {
        var finalPoint = 0
        val productPoint = Dict["product_total_points"].toInteger()
        var selectPoint = 0
        for (i in 0 until splitItems.size) {
            val product = checkHashMap(splitItems[i])
            if (product["isSelected"].checkBoolean() && product["id"].checkString() ==
                Dict["id"].checkString("-1")
            ) {
                selectPoint = 0
                break
            } else if (product["isSelected"].checkBoolean()) {
                selectPoint += product["product_total_points"].toInteger()
            }
        }
        if (productPoint > 0) {
            // For example, a loyalty balance of 100, selected points of 30 and redeemed points of
            // 20 leave 50, so a row needing 60 is refused.
            finalPoint = (selectPoint + RedeemPointValue.toInteger())
            val customerPoint = CustomerData["loyalty_points"].anyDouble() - finalPoint
            if (CustomerData.isEmpty()) {
                context.showToast(StringFile.no_customer_selected_txt, Toast.LENGTH_SHORT)
            } else if (CustomerData["is_member"].checkString() == "0") {
                context.showToast(StringFile.customer_is_not_a_member_txt, Toast.LENGTH_SHORT)
            } else if (customerPoint < productPoint) {
                context.showToast(StringFile.customer_not_have_points_txt, Toast.LENGTH_SHORT)
            } else {
                return true
            }
            return false
        } else {
            return true
        }
    }

    /**
     * Toggles a row's selection after the points and per-customer product-limit checks, then
     * reprices the list. Rows flagged isOnlyPromotion cannot be toggled.
     */
    fun checkProductSelect(position: Int) {
        val product = HashMap<String, Any?>()
        product.putAll(checkHashMap(splitItems[position]))
        if (product["isOnlyPromotion"].checkBoolean()) {
            return
        }
        if (isProductSelect(product)) {

            if (product["product_total_points"].toInteger() > 0) {
                // Deselecting a points row is not limited; only selecting it is checked against
                // the customer's product limit.
                if (product["isSelected"].checkBoolean()) {
                    product["isSelected"] = false
                    splitItems[position] = product
                    setupProductData()
                } else {
                    val custID = CustomerData["id"].checkString()
                    val terminalID = CustomerData["terminalid"].checkString()
                    val productID = product["product_id"].checkString()
                    val customerProductData = CustomerProductDetail.getCustomerProductData(
                        context,
                        hashMapOf(
                            "custID" to custID,
                            "terminalid" to terminalID,
                            "productID" to productID
                        ),
                        null
                    )
                    // When no per-customer product data is returned, the row stays unselected.
                    if (customerProductData.isNotEmpty()) {
                        var existQty = 0.0
                        // Counts units of the same product already selected in other rows,
                        // multiplying by the sub-variation quantity when there is one.
                        for (j in 0 until splitItems.size) {
                            val cartItem = checkHashMap(splitItems[j])
                            if (cartItem["isSelected"].checkBoolean() && cartItem["product_id"].checkString() ==
                                product["product_id"].checkString()
                            ) {
                                val subVarQty =
                                    ProductQtyManager.getSubVarQty(checkArrayListToHashMap(cartItem["sub_variation"]))
                                if (subVarQty > 0) {
                                    existQty += (cartItem["product_qty"].checkString("0").toDouble() * subVarQty)
                                } else {
                                    existQty += cartItem["product_qty"].checkString("0").toDouble()
                                }
                            }
                        }
                        val usedQty = customerProductData["product_qty"].checkString("0").toDouble()
                        val limitQty = customerProductData["product_limit"].checkString("0").toDouble()
                        // For example, a limit of 5, 2 already used and 1 selected elsewhere leave
                        // 2. A row of 1 with sub-variation quantity 3 needs 3 and is refused.
                        val availableQty = limitQty - usedQty - existQty
                        val subVarQty =
                            ProductQtyManager.getSubVarQty(checkArrayListToHashMap(product["sub_variation"]))
                        val getProductQty = if (subVarQty > 0) {
                            product["product_qty"].checkString("0").toDouble() * subVarQty
                        } else {
                            product["product_qty"].checkString("0").toDouble()
                        }
                        if (availableQty < getProductQty) {
                            context.showToast(StringFile.customer_product_limit_error_txt)
                        } else {
                            product["isSelected"] = !product["isSelected"].checkBoolean()
                            splitItems[position] = product
                            setupProductData()
                        }
                    }
                }
            } else {
                product["isSelected"] = !product["isSelected"].checkBoolean()
                splitItems[position] = product
                setupProductData()
            }

        }
    }

    /**
     * Sums product_total_points over the selected rows only.
     */
    fun getProductTotalPoints(): Int {
        var finalPoint = 0
        for (i in 0 until splitItems.size) {
            val product = checkHashMap(splitItems[i])
            if (product["isSelected"].checkBoolean()) {
                finalPoint += product["product_total_points"].toInteger()
            }
        }
        return finalPoint
    }

    /**
     * Rebuilds the split's result by matching each footer row's title against the StringFile
     * labels, then adds the selected rows, customer, footer array, order promotion and surcharge.
     * The footer must already be built by updateFooterArr.
     */
    fun getSplitOrder(): HashMap<String, Any?> {
        val footerData = HashMap<String, Any?>()
        for (i in 0 until footertableArr.size) {
            val object_data = checkHashMap(footertableArr[i])
            val title = object_data["title"].checkString()
            if (title == StringFile.SUBTOTAL_txt) {
                footerData["SubTotal"] = object_data["value"].checkString("0.00")
            } else if (title == StringFile.DISCOUNT_txt) {
                // The discount is taken from orderDiscount, the value entered, not from the row's
                // computed amount.
                footerData["Discount"] = orderDiscount["discount"].checkString("0.00")
                footerData["discount_type"] = orderDiscount["discount_type"].checkString()
                footerData["remark"] = orderDiscount["remark"].checkString()
            } else if (title == StringFile.TAX_txt || title == StringFile.inclusive_tax_txt) {
                footerData["tax"] = object_data["value"].checkString("0.00")
            } else if (title == StringFile.GRANDTOTAL_txt) {
                footerData["Grand_Total"] = object_data["value"].checkString("0.00")
            } else if (title == StringFile.SERVICE_CHARGE_txt) {
                footerData["service_charge_amount"] = object_data["value"].checkString("0.00")
            } else if (title == StringFile.amount_redeemed_upper_txt) {
                footerData["redeem_point_amount"] = object_data["value"].checkString("0.00")
            } else if (title == StringFile.product_points) {
                footerData["product_points"] = object_data["value"].checkString("0.00")
            } else if (title == StringFile.take_away_txt) {
                footerData["takeaway_cahrge"] = object_data["value"].checkString("0.00")
            } else if (title == StringFile.rounding_upper_cas_txt) {
                footerData["rounding_value"] = object_data["value"].checkString("0.00")
            } else if (title == StringFile.promotion_discount_txt) {
                footerData["promtionDiscount"] = object_data["value"].checkString("0.00")
                footerData["promtoionType"] = object_data["promtoionType"].checkString("0.00")
                footerData["promotionRate"] = object_data["promotionRate"].checkString("0.00")
            }
        }
        // isFullOrder is 1 only when every row is selected.
        var isFullOrder = 1
        for (i in 0 until splitItems.size) {
            if (!checkHashMap(splitItems[i])["isSelected"].checkBoolean()) {
                isFullOrder = 0
                break
            }
        }

        if (isFullOrder == 1) {
            // the main cart is cleared only when no item was split by a partial quantity
            var isClearData = true
            for (i in 0 until splitItems.size) {
                val product = checkHashMap(splitItems[i])
                // For example, product_qty 3 split with QTY 2 leaves one unit in the cart, so
                // isClearData becomes false.
                if (product["QTY"].anyDouble() > 0) {
                    if (product["product_qty"].anyDouble() != product["QTY"].anyDouble()) {
                        isClearData = false
                        break
                    }
                }
            }
            footerData["isClearData"] = isClearData
        }

        footerData["redeem_points"] = RedeemPointValue.toString()
        // Uses the adapter, so setUpData must have run first; the adapter reports which rows are
        // selected.
        val productArr = splitAdapter!!.getSelectedItems()
        footerData["productArr"] = productArr
        footerData["CustDic"] = CustomerData
        footerData["footerArr"] = footertableArr
        footerData["order_promotion_data"] = order_promotion_data
        footerData["surchargeDataDic"] = surchargeDataDic
        return footerData
    }

    /**
     * Opens promotion selection for the selected rows, with the split subtotal and the current
     * promotion ids. isFullOrder chooses an order promotion instead of item promotions.
     */
    private fun popupPromotionSelection(isFullOrder:Boolean = false){
        if (!checkIsItemSelcted()) {
            context.showToast(StringFile.please_select_atleast_one_item_txt)
            return
        }
        // The subtotal comes from the SUBTOTAL footer row. It is empty if no footer has been built
        // yet.
        val subTotal = footertableArr.firstOrNull {
            it["title"].checkString() == StringFile.SUBTOTAL_txt
        }?.get("value").checkString()
        val data = HashMap(cartDic)
        data["sub_total"] = subTotal
        data["order_promotion_ids"] = order_promotion_ids
        data["item_promotion_ids"] = item_promotion_ids
        promotionSelection(context,childFragmentManager,data,
            ArrayList(splitItems.filter { it["isSelected"].checkBoolean() }.map { checkHashMap(it) }),
            CustomerData,
            settingData,
            true,
            isFullOrder
        ){ res ->
            if (res["isPromotion"].checkBoolean()) {
                promotionDataUpdate(isFullOrder, checkArrayList(res["prom_arr"]))
            }
        }
    }

    /**
     * Applies the promotions chosen in the selection dialog by putting them first in
     * PromotionData. An order promotion recomputes only the footer; item promotions reprice the
     * rows as well.
     */
    fun promotionDataUpdate(isFullOrder:Boolean = false,promoData: ArrayList<HashMap<String, Any?>>) {
        val orderPromotions = checkArrayList(PromotionData["orderpromotionData"])
        val itemPromotions = checkArrayList(PromotionData["itempromotionData"])

        if (isFullOrder){
            if (order_promotion_ids.isNotEmpty()) {
                // The promotion previously chosen by hand was inserted at index 0, so it is
                // removed from there before the new choice is inserted.
                orderPromotions.removeAt(0)
                order_promotion_ids = ""
            }
            if (promoData.isNotEmpty()){
                val promotion = checkHashMap(promoData[0])
                order_promotion_ids = promotion["id"].checkString()
                orderPromotions.add(0,promotion)
                PromotionData["orderpromotionData"] = orderPromotions
                updateFooterArr()
            }else{
                order_promotion_ids = ""
                PromotionData["orderpromotionData"] = orderPromotions
                updateFooterArr()
            }

        }else{
            // Earlier chosen item promotions are filtered out, and the new ones are inserted at
            // the front in their given order. For example, ids "4,7" replaced by a choice of 9
            // leave 9 first and set the ids to "9".
            val selectedPromotionIds = item_promotion_ids.split(",")
            val mergedPromotions = arrayListOf<HashMap<String, Any?>>()
            for (promotion in itemPromotions) {
                val item = checkHashMap(promotion)
                if (!selectedPromotionIds.contains(item["id"].checkString())) {
                    mergedPromotions.add(item)
                }
            }
            item_promotion_ids = ""
            for (i in 0 until promoData.size) {
                val promotion = checkHashMap(promoData[i])
                item_promotion_ids += (if (item_promotion_ids.isEmpty()) "" else ",") + (promotion["id"] as? String ?: "")
                mergedPromotions.add(i, promotion)
            }
            PromotionData["itempromotionData"] = mergedPromotions
            setupProductData()
            updateFooterArr()
        }

    }


    /**
     * Re-applied on every resume, including the direct call after the redeem dialog. The window
     * gets a transparent background, cannot be cancelled, and is sized to 85% of the display's
     * width and height, centred.
     */
    override fun onResume() {
        super.onResume()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setCancelable(false)
        val params = WindowManager.LayoutParams()
        params.copyFrom(dialog?.window?.attributes)
        val displayMetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        val displayWidth = displayMetrics.widthPixels
        val displayHeight = displayMetrics.heightPixels
        params.width = (displayWidth * (0.85f)).toInt()
        params.height = (displayHeight * (0.85f)).toInt()
        params.gravity = Gravity.CENTER
        dialog?.window?.setAttributes(params)
    }
}
