/*
 * Price, tax, discount, takeaway-charge and service-charge arithmetic for cart and invoice lines
 * held as string-keyed HashMaps, plus a few view helpers for the product grid. Most functions read
 * keys such as product_price, product_qty, tax_value, discount_type and promotionData from one
 * item map and return Doubles or small result maps, so a caller fills the map first and reads
 * results back by position or key. TranProductPrice is the central calculation: it uses
 * getProductApplyTax and DiscountPrice for a base price, then overrides the result for refunds and
 * returns based on is_Refund, product_return and return_amount. setAndCheckSoldOutProduct decides
 * sold-out state and restyles a ProductAdapter view holder in the same call. The trailing Any?
 * overloads forward to the receiver-style functions.
 */
package com.zentator.bigpospro.helpers.config

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.adapter.ProductAdapter
import com.zentator.bigpospro.global.CheckVeriantQty
import com.zentator.bigpospro.global.isBLayout
import com.zentator.bigpospro.helpers.promotion.DiscountType
import kotlin.math.absoluteValue

/**
 * Saturation factors for ColorMatrix.setSaturation: 1 keeps an image's original colours and 0
 * makes it grey.
 */
private const val MAX_SATURATION = 1.0f
private const val MIN_SATURATION = 0.0f

/**
 * Restores an image to full colour by installing a saturation-1 filter, replacing any grey filter
 * set earlier, such as the sold-out one.
 */
fun ImageView.setMaxSaturation() {
    val colorMatrix = ColorMatrix().apply { setSaturation(MAX_SATURATION) }
    this.colorFilter = ColorMatrixColorFilter(colorMatrix)
}

/**
 * Decides whether a product is sold out, restyles the given row holder to match, and returns the
 * flags isSoldOUt and isAllowLongPress. The stock, composite-inventory and variant checks clear
 * both flags' positive states, but a user sold-out mark only sets isSoldOUt, so long press stays
 * allowed. The holder must be ProductAdapter.mHolder, or mHolderBLayout when isBLayout(this)
 * holds.
 */
fun HashMap<String, Any>.setAndCheckSoldOutProduct(
    context: Context,
    viewHolder: RecyclerView.ViewHolder
): HashMap<String, Any> {
    var isSoldOUt = false
    // Both flags keep these defaults unless one of the checks below fires; the checks only ever
    // move them toward sold out.
    var isAllowLongPress = true
    // stock qty is zero & inventory on

    if (this["product_quantity_stock"].anyDouble() <= 0.0 && this["has_inventory"].checkString("-1") != "0") {
        // Stock at or below zero counts as sold out unless has_inventory reads "0".
        isSoldOUt = true
        isAllowLongPress = false
    }

    // check composite inventory If Inventory has sold out
    if (this["has_composite_inventory"].checkString() == "1") {
        // Composite products are sold out only when availableForProductQty reports exactly 0.0 for
        // this item and its sub_variation list.
        if (CheckVeriantQty.availableForProductQty(this, this["sub_variation"].checkArrayList()) == 0.0) {
            isSoldOUt = true
            isAllowLongPress = false
        }
    }
    // check all required variant is sold out
    if (this["sub_variation"].checkArrayList().checkAllVaraintSoldOutOrNot()) {
        // Fires when some single-choice variant group has every option sold out, as decided by
        // checkAllVaraintSoldOutOrNot.
        isSoldOUt = true
        isAllowLongPress = false
    }
    // product marked as sold out by user
    if (!isSoldOUt && isProductSoldOutbyUser(this)) {
        // Consulted only when no stock rule fired, and it leaves isAllowLongPress true.
        isSoldOUt = true
    }

    // Sold-out rows get the sold-out badge, a grey image filter and the sold-out price background;
    // the else branch hides the badge and removes the filter.
    if (isSoldOUt) {
        // Row-major 4x5 array in the form ColorMatrixColorFilter takes, applied to the product
        // image.
        val grayscaleMatrix = floatArrayOf(
            0.33F, 0.33F, 0.33F, 0F, 0F,
            0.33F, 0.33F, 0.33F, 0F, 0F,
            0.33F, 0.33F, 0.33F, 0F, 0F,
            0F, 0F, 0F, 1F, 0F
        )
        try {
            // The holder type follows the item's layout, so the casts throw if the adapter built
            // the other holder type; the catch below only logs that, leaving the row partly styled
            // while the returned flags stay correct.
            if (!isBLayout(this)) {
                (viewHolder as ProductAdapter.mHolder).let {
                    with(it) {
                        imgSoldOutSLayoutProduct.visibility= View.VISIBLE

                        iv_product_image.colorFilter = ColorMatrixColorFilter(grayscaleMatrix)
                        tv_product_price.background=ContextCompat.getDrawable(context, R.drawable.bg_price_soldout)
                    }

                }



            } else {
                // B layout
                (viewHolder as ProductAdapter.mHolderBLayout).let {
                    with(it) {
                        imgSoldOutProduct.visibility=View.VISIBLE
                        imgProdcutBLayout.colorFilter = ColorMatrixColorFilter(grayscaleMatrix)

                        tvPriceBLayout.background = ContextCompat.getDrawable(
                            context,
                            R.drawable.bg_price_soldout
                        )
                    }
                }

            }

        } catch (e:Exception){
            setLog("Adapter Log " + e)
        }


    } else {
        try {
            // Same two holder types as the sold-out branch, tested in the opposite order.
            if (isBLayout(this)) {
                (viewHolder as ProductAdapter.mHolderBLayout).let {
                    with(it) {
                        imgProdcutBLayout.colorFilter = null
                        imgSoldOutProduct.visibility=View.GONE
                        // The B layout gets its normal price background back here, while the
                        // S-layout branch below changes only the badge and the image filter.
                        tvPriceBLayout.background = ContextCompat.getDrawable(
                            context,
                            R.drawable.bg_price_b
                        )
                    }
                }

            } else {
                // S Layout
                (viewHolder as ProductAdapter.mHolder).let {
                    with(it) {
                        imgSoldOutSLayoutProduct.visibility=View.GONE
                        iv_product_image.colorFilter = null
                    }
                }

            }

        } catch (e: Exception) {
        }
    }

    // The caller reads the outcome from a new map by the keys isSoldOUt and isAllowLongPress.
    return hashMapOf("isSoldOUt" to isSoldOUt, "isAllowLongPress" to isAllowLongPress)

}

/**
 * Extracts the tax contained in a tax-inclusive amount as amount × rate / (rate + 100). Example:
 * 107.0.getTaxValue(7.0) = 749 / 107 = 7.0.
 */
fun Double.getTaxValue(tax_rate:Double):Double {
    return (this * tax_rate / (tax_rate + 100)).checkNaN()
}

/**
 * Returns two values: [0] the item's tax_value, and [1] the summed promotion_product_tax_amount of
 * override_existing_price promotions. Entry [1] is only accumulated when settingData marks prices
 * as tax-inclusive; otherwise it is 0.0. TranProductPrice subtracts entry [1] from the price when
 * there is no manual discount.
 */
fun HashMap<String, Any>.getProductApplyTax() : Array<Double> {
    val tax = this["tax_value"].anyDouble()
    var isPromTax:Double = 0.0
    if (cheTaxInclusive(this["settingData"].checkHashMap())) {
        for (dic in this["promotionData"].checkArrayList()) {
            val proDic = dic.checkHashMap()
            if (DiscountType.override_existing_price == proDic["promotion_discount_type"].checkString()) {
               // Each promotion's tax is rounded before it is added, and the total is rounded
               // again on return.
               isPromTax = isPromTax + proDic["promotion_product_tax_amount"].anyDouble().checkNaN().roundingAnyDouble()
            }
        }
    }
    return arrayOf(tax.checkNaN(),isPromTax.checkNaN().roundingAnyDouble())
}

/**
 * Sums promtion_product_qty over buy_x_get_y_for_free promotions, giving the free units in the
 * line. Example: two such promotions with quantities 1 and 2 give 3.0; with none the result is
 * 0.0.
 */
fun HashMap<String, Any>.getBuyxGetYQTY() : Double {
    var buyxgetyQtyz = 0.0
    for (pm in this["promotionData"].checkArrayList()) {
        val promotionDataDic = pm.checkHashMap()
        if (arrayOf(DiscountType.buy_x_get_y_for_free).contains(promotionDataDic["promotion_discount_type"].checkString())) {
            buyxgetyQtyz = buyxgetyQtyz + promotionDataDic["promtion_product_qty"].anyDouble()
        }
    }
    return buyxgetyQtyz
}

/**
 * Takeaway charge for a quantity: takeaway_charge is spread evenly over product_qty units and the
 * free units are excluded. Example: takeaway_charge 6.0, product_qty 3 and one free unit give 6 /
 * 3 × (3 − 1) = 4.0.
 */
fun HashMap<String, Any>.getTakeAwayCharge(qty : Double = -1.0,isForTakeAway : Boolean = false) : Double {
    var buyxgetyQtyz:Double = 0.0
    for (pm in this["promotionData"].checkArrayList()) {
        val promotionDataDic = pm.checkHashMap()
        if (arrayOf(DiscountType.buy_x_get_y_for_free).contains(promotionDataDic["promotion_discount_type"].checkString())) {
            buyxgetyQtyz = buyxgetyQtyz + promotionDataDic["promtion_product_qty"].anyDouble()
        }
        // With isForTakeAway, override-price quantities are also deducted.
        if (isForTakeAway) {
            if (arrayOf(DiscountType.override_existing_price).contains(promotionDataDic["promotion_discount_type"].checkString())) {
                buyxgetyQtyz = buyxgetyQtyz + promotionDataDic["promtion_product_qty"].anyDouble()
            }
        }
    }
    val cartQTY = this["product_qty"].anyDouble()
    // -1.0 means no explicit quantity was passed; any other value, including 0, is used as given.
    val applyQty = if (qty == (-1.0)) cartQTY else qty
    // The per-unit charge divides by product_qty, so a product_qty of 0 turns this into a division
    // by zero.
    return ((this["takeaway_charge"].anyDouble()/cartQTY) * (applyQty - buyxgetyQtyz)).roundingAnyDouble()
}

/**
 * Quantity used for composite inventory. It starts from product_qty, is replaced by the split QTY
 * when splitting an order with a positive QTY, and is then reduced by each voucher_data entry's
 * qty. Example: product_qty 4 with two vouchers of qty 1 gives 2.0; vouchers covering the whole
 * line give zero or less.
 */
fun HashMap<String, Any>.getProductQtywithCompositeInventory(isSpliteOrder : Boolean) : Double {
    var qty = this["product_qty"].anyDouble()
    val splitQty = this["QTY"].anyDouble()
    if (isSpliteOrder && splitQty > ( 0.0) ) {
        qty = splitQty
    }

    // A zero quantity is counted as one unit before vouchers are deducted.
    if (qty == (0.0) ) {
        qty = 1.0
    }
    //get variant qty
    this["sub_variation"].checkArrayListToHashMap()
    val voucherArr = this["voucher_data"].checkArrayList()
    for (ii in voucherArr) {
        qty = qty - ii.checkHashMap()["qty"].anyDouble()
    }

    return qty
}

//Calculate Discount Price
fun getDisCountPrice(Dict: HashMap<String, Any>, isRemovePromotion: Boolean = true): Double {
    // Computes the displayed discount for an item by combining the manual discount with promotion
    // totals. discount_type "1" is a fixed amount and "0" a percentage; any other value counts
    // promotions only.
    var disc = 0.00
    val promotionDataArr = Dict["promotionData"].checkArrayList()
    // Takeaway charge source, with later assignments winning: takeaway_charge when positive,
    // otherwise temp_per_item_takeaway_charge when positive, otherwise per_item_takeaway_charge.
    var takeawayCharge: Double = Dict["per_item_takeaway_charge"].anyDouble()
    val tempTakeawayCharge: Double = Dict["temp_per_item_takeaway_charge"].anyDouble()
    if (tempTakeawayCharge > (0.0)) {
        takeawayCharge = tempTakeawayCharge
    }

    if ((Dict["takeaway_charge"].anyDouble()) > (0.0)) {
        takeawayCharge = Dict["takeaway_charge"].anyDouble()
    }

    var tax = 0.0
    var promP = 0.0
    var promotiontax = 0.0

    // Tax and promotion totals are gathered only for tax-inclusive items. Otherwise tax, promP and
    // promotiontax stay 0, so the percentage base is just the price plus the takeaway charge.
    if (Dict["isTaxInclusive"].checkBoolean()) {
        tax = Dict["tax_value"].anyDouble()
        for (pd in promotionDataArr) {
            val proDic = pd.checkHashMap()
            promP = promP + proDic["promotion_total_amount"].anyDouble()
            if (proDic["promotion_discount_type"].checkString()  == DiscountType.buy_x_get_y_for_free) {
                // Tax on free units is the per-unit tax times the free quantity. Example:
                // tax_value 3.0, product_qty 3 and two free units add 2.0.
                promotiontax = promotiontax + ( (tax / (Dict["product_qty"].anyDouble()))*(proDic["promtion_product_qty"].anyDouble()))
            }
        }
    }

    // Fixed discount: the manual amount plus the promotion total plus the tax on free units.
    if (Dict["discount_type"].checkString() == "1") {
        disc = Dict["discount"].anyDouble() + promP
        disc = disc + promotiontax
    } else if (Dict["discount_type"].checkString() == "0") {
        // Percentage case: the base is price + tax − promotions + takeaway − free-unit tax, and
        // the percentage of that base is added to promP. Example: price 100 with no tax,
        // promotions or takeaway and a discount of 10 gives 10.0.
        disc = (((Dict["product_price"].anyDouble()) + tax - promP + takeawayCharge - promotiontax)/(100.0)) * (Dict["discount"].anyDouble()) + promP
    } else {
        disc = promP
    }

    // isNOTShowPromtoion takes the promotion total back out, leaving only the manual part. The
    // cast treats a missing or non-Boolean value as false.
    if ((Dict["isNOTShowPromtoion"] as? Boolean) ?: false) {
        disc = disc - promP
    }

    // The result is rounded through Roundvalue2F and made non-negative, so callers receive a
    // magnitude.
    return disc.Roundvalue2F().anyDouble().absoluteValue
}

/**
 * Manual item discount for a given amount, which TranProductPrice calls on a net price. A fixed
 * discount ("1") is prorated as discount × amount / net price, where the net price is
 * product_price (plus tax when inclusive) minus promotion_amount and promotion tax. A percentage
 * discount ("0") applies to the amount plus the takeaway charge for non-free units, and any other
 * type returns 0.0.
 */
fun DiscountPrice(amount:Double, Dict:HashMap<String, Any>): Double {
    var disc: Double;
    val promPrice = Dict["promotion_amount"].anyDouble()
    val settingData = Dict["settingData"].checkHashMap()
    val isTaxInclusive = settingData.cheTaxInclusive()
    var productPrice = Dict["product_price"].anyDouble()
    val tax = Dict["tax_value"].anyDouble()
    var promotiontax = 0.0
    if (isTaxInclusive) {
        productPrice = productPrice + tax
        for (pd in Dict["promotionData"].checkArrayList()) {
            val proDic = pd.checkHashMap()
            if (proDic["promotion_discount_type"].checkString() == DiscountType.buy_x_get_y_for_free) {
                promotiontax = promotiontax + ((tax/Dict["product_qty"].anyDouble())*(proDic["promtion_product_qty"].anyDouble()))
            }

        }
    }

    // promotion_tax_amount is added regardless of tax mode, so it always reduces the net price
    // used for fixed discounts.
    promotiontax = promotiontax + (Dict["promotion_tax_amount"].anyDouble());

    if (Dict["discount_type"].checkString() == "1") {
        val netPrice = (productPrice - promPrice - promotiontax).roundingAnyDouble().checkNaN()
        // A rounded net price of exactly 0.0 gives no discount, which avoids dividing by zero.
        // Example: discount 10, amount 50 and net price 100 give 5.0.
        disc = if (netPrice == 0.0) 0.0 else ((Dict["discount"].anyDouble() * amount))/ netPrice
    } else if (Dict["discount_type"].checkString() == "0") {
        // Only the takeaway term is scaled by quantity, because / and * bind tighter than +.
        // Example: amount 100, takeaway_charge 6, product_qty 3 with one free unit and 10%: (100 +
        // 6 / 3 × 2) / 100 × 10 = 10.4.
        disc =  ((amount + (Dict["takeaway_charge"].anyDouble())/(Dict["product_qty"].anyDouble()) * (((Dict["product_qty"].anyDouble()) -Dict.getBuyxGetYQTY())) )/(100) )* Dict["discount"].anyDouble()
        disc = disc.RoundingWith2Decimal()
    } else {
        disc = 0.0
    }
    return disc
}

/**
 * Computes the transaction price of one line and related figures, returned in the order listed
 * below. It starts from the promotion discount and tax, takes the per-line voucher cost, and gets
 * the manual discount from DiscountPrice on the net price. The price is then overridden for
 * refunds (is_Refund), for returns (product_return "1" or "2"), or by a positive return_amount
 * otherwise.
 */
fun  HashMap<String, Any>.TranProductPrice(): Array<Double> {
    val settingDic = this["settingData"].checkHashMap()
    val isTaxInclusive = cheTaxInclusive(settingDic)
    val promotionDataArr = this["promotionData"].checkArrayList()
    var promDis = 0.0
    var promotionTaxAmount = 0.0
    var promDisOriginal = 0.0
    // Promotion amounts are read only when the line has promotions; promotion tax is also skipped
    // when isNOTShowPromtoion is set.
    if (promotionDataArr.size > 0) {
        if (!this["isNOTShowPromtoion"].checkBoolean()) {
            promotionTaxAmount =  this["promotion_tax_amount"].anyDouble()
        }
        promDis = this["promotion_amount"].anyDouble()
        promDisOriginal = this["promotion_amount"].anyDouble()
    }
    ////////////////////////////////////////////////////////
    /// Returned array positions
    /// [0] : Total Tran price
    /// [1] : cost of goods
    /// [2] : discounted price
    /// [3] : promotional price
    /// [4] : cost of goods for qty
    /// [5] : voucher apply cost
    ///////////////////////////////////////////////////////

    val isRefunded = this["is_Refund"].checkBoolean()
    // On a refund, each combo-bundle promotion's share for this line is backed out.
    // mst_invoice_detail_id and promotion_product_amount are parallel comma lists, and the
    // position of this line's id picks the share. Example: ids "11,12" and amounts "4,6" with id
    // 12 remove 6. The share leaves promDisOriginal whenever it matches, but leaves promDis only
    // when the promotion is absent from SelectedPromArr.
    if (isRefunded) {
        // Any exception while parsing is swallowed, and promDis keeps whatever had been subtracted
        // up to that point.
        try {
            val selectedPromArr = this["SelectedPromArr"].checkArrayList()
            for (x in promotionDataArr) {
                val mapdic = x.checkHashMap()
                var isselcted = false
                for (y in selectedPromArr) {
                    val mapselect = y.checkHashMap()
                    if (mapdic["id"].checkString() == mapselect["id"].checkString()) {
                        isselcted = true
                    }
                }

                if (mapdic["promotion_discount_type"].checkString() == DiscountType.combo_set_package_bundle) {
                    val idsofDetail =
                        mapdic["mst_invoice_detail_id"].checkString().splitIgnoreEmpty(",")
                    if (idsofDetail.isNotEmpty()) {
                        val idpos = idsofDetail.indexOf(this["id"].checkString())
                        val promoamountDataArr =
                            mapdic["promotion_product_amount"].checkString().splitIgnoreEmpty(",")
                        // Skips lines whose id is not in the list, or whose amount list is shorter
                        // than the id list.
                        if (idpos != -1 && promoamountDataArr.size > idpos) {
                            if (!isselcted) {
                                promDis -= promoamountDataArr[idpos].anyDouble()
                            }
                            promDisOriginal -= promoamountDataArr[idpos].anyDouble()
                        }

                    }

                }


            }

        } catch (e: Exception) {

        }

    }

    val isPromTax = this.getProductApplyTax()
    // product_price_without_redeem replaces product_price when it is positive; tax_value is then
    // added for tax-inclusive pricing.
    var productPrice = this["product_price"].anyDouble()
    val pPrice = this["product_price_without_redeem"].anyDouble()
    if (pPrice > 0.0) {
        productPrice = pPrice
    }
    val tax = isPromTax[0]
    if (isTaxInclusive) {
        productPrice += tax
    }

    val takeAwayCharge = this["takeaway_charge"].anyDouble()

    val voucherQty = this["voucher_qty"].anyDouble()
    val cartQty = this["product_qty"].anyDouble()

    // Voucher cost is the per-unit price times voucher_qty. Example: price 30, product_qty 3 and
    // voucher_qty 1 give 10.
    val voucherApplyCost = ((productPrice/cartQty) * voucherQty)
    // The discount base is the price net of vouchers and promotions. For inclusive pricing the
    // promotion tax is added back, so the promotion is netted without its tax.
    val disc = DiscountPrice((productPrice - voucherApplyCost - (promDis - (if (isTaxInclusive) promotionTaxAmount else 0.0)) ), this)

    var tranProductPrice: Double
    var totalDis = 0.0
    // With no manual discount, the price is net of promotions and override-price tax, with
    // promotion tax added back when inclusive; isNOTShowPromtoion keeps the full price instead.
    if (disc == 0.0) {
        tranProductPrice = productPrice - promDis - isPromTax[1]
        if (isTaxInclusive) {
           tranProductPrice = tranProductPrice + this["promotion_tax_amount"].anyDouble()
        }
        if (this["isNOTShowPromtoion"].checkBoolean()) {
            tranProductPrice = productPrice
        }
    } else {
        // With a manual discount, promotions are netted only when they are shown, and the discount
        // is reported as totalDis.
        tranProductPrice = productPrice -  disc
        var temp = tranProductPrice - (promDis)
        if (isTaxInclusive) {
            temp =  temp + (this["promotion_tax_amount"].anyDouble())
        }
        if (!this["isNOTShowPromtoion"].checkBoolean()) {
            tranProductPrice = temp
        }
        totalDis = disc
    }
    // The voucher cost is taken off after the discount branch, so it applies in both cases.
    if (voucherApplyCost > 0.0) {
        tranProductPrice = tranProductPrice - voucherApplyCost
    }
    // Refunds with a temp_return_amount use that amount, plus tax in proportion to its share of
    // the discounted price when inclusive. Example: product_price 100, no discount, refund 50 and
    // tax 7 give a ratio of 0.5, tax 3.5 and a price of 53.5.
    if (isRefunded) {
        val strRefundamount = this["temp_return_amount"].checkString()
        if (strRefundamount.isNotEmpty()) {
            val cost = this["product_price"].anyDouble() - totalDis
            var takeaway = (strRefundamount.anyDouble() / cost).roundingAnyDouble()
            takeaway = (takeaway * tax).roundingAnyDouble()
            if (!this["isNOTShowPromtoion"].checkBoolean()) {
                takeaway = takeaway + (this["promotion_tax_amount"].anyDouble() * strRefundamount.anyDouble()) / cost
            }
            tranProductPrice = ((strRefundamount.anyDouble()) + (if (isTaxInclusive) takeaway  else 0.0)).roundingAnyDouble()

        }
    }
    // product_return "1" prices return_qty units, and "2" prices the product_qty minus return_qty
    // units that remain. Values "-1" and "0" go to the return_amount branch instead.
    if (this["product_return"].checkString() != "-1" && this["product_return"].checkString() != "0") {
        if (this["product_return"].checkString() == "1") {
            val retQty = this["return_qty"].checkString()
            // A missing, empty or non-positive return_qty becomes 0, and the whole line is then
            // priced.
            val retQtyInt = if (retQty.isNotEmpty()) (if (retQty.anyDouble() > 0.0) retQty.anyDouble() else 0.0) else 0.0

            if (!isRefunded) {
                var productPriceWithOutTax = this["product_price"].roundingAnyDouble()

                if (isTaxInclusive) {
                    productPriceWithOutTax+= tax
                }
                val productQty =  this["product_qty"].anyDouble()
                promDisOriginal = this["promotion_refund_amount"].roundingAnyDouble()
                // Example: price 30, product_qty 3, no voucher, return_qty 1 and
                // promotion_refund_amount 2 give 30 / 3 × 1 − 2 = 8.
                var returnPrice = (productPriceWithOutTax - voucherApplyCost) / productQty * retQtyInt - promDisOriginal
                if (retQtyInt == 0.0) {
                    returnPrice = productPriceWithOutTax
                }
                // productPrice is reset to the value before promotions, for use by qtyCOGS at the
                // end.
                productPrice = returnPrice + promDisOriginal

                totalDis = DiscountPrice(returnPrice,this)

                if (this["isNOTShowPromtoion"].checkBoolean()) {
                    returnPrice = productPriceWithOutTax / productQty * retQtyInt
                    totalDis = DiscountPrice(returnPrice - promDisOriginal,this)
                    productPrice = returnPrice
                }
                tranProductPrice = returnPrice - totalDis

            } else {
                // A refunded return uses temp_return_amount plus tax in proportion to
                // product_price when pricing is inclusive.
                val strRefundamount = this["temp_return_amount"].checkString()
                if (strRefundamount.isNotEmpty()) {
                    val takeaaway = ( (strRefundamount.anyDouble()) * tax ) / this["product_price"].anyDouble()
                    tranProductPrice = (strRefundamount.anyDouble()) + (if (isTaxInclusive) takeaaway else 0.0)
                }

            }
        } else if (this["product_return"].checkString() == "2") {
            var productPriceWithOutTax = this["product_price"].roundingAnyDouble() - voucherApplyCost
            if (isTaxInclusive) {
                productPriceWithOutTax += tax
            }

            // Units left after the return; the price is prorated to them using the rounded
            // product_qty as the divisor.
            val productQty = this["product_qty"].anyDouble() - this["return_qty"].anyDouble()
            productPriceWithOutTax = (productPriceWithOutTax / this["product_qty"].roundingAnyDouble() )* productQty
            val returnPrmDis = promDis/(this["product_qty"].anyDouble())
            promDisOriginal = this["promotion_refund_amount"].roundingAnyDouble()
            val promoAmount = this["promotion_amount"].roundingAnyDouble()

            // Adding promotion_refund_amount back leaves only the unrefunded part of the promotion
            // in the amount.
            var returnAmount = productPriceWithOutTax - promoAmount + promDisOriginal
            if (isTaxInclusive) {
                returnAmount = returnAmount + (this["refund_promotion_tax_amount"].anyDouble())
            }
            totalDis = DiscountPrice(returnAmount,this)
            tranProductPrice = returnAmount - totalDis
            if (this["isNOTShowPromtoion"].checkBoolean()) {
                tranProductPrice = productPriceWithOutTax - totalDis
            }
            // A second return on the same line prices it at temp_return_return_amount, plus
            // proportional tax and promotion tax when inclusive.
            if (this["product_return_return"].checkString() == "1") {
                val returnTax = (this["tax_value"].anyDouble() * this["temp_return_return_amount"].anyDouble())/(this["product_price"].anyDouble() - promoAmount)
                var promotiontax = (this["promotion_tax_amount"].anyDouble() * this["temp_return_return_amount"].anyDouble())/(this["product_price"].anyDouble() - promoAmount)
                promotiontax = promotiontax + returnTax
                tranProductPrice = this["temp_return_return_amount"].anyDouble() + (if (isTaxInclusive) promotiontax else 0.0)
            }



        }
    } else {
        // Lines with a positive return_amount are priced from that amount. The manual discount is
        // subtracted only when the refund exactly equals the original prorated price
        // (isSamePrice).
        val strRefundamount = this["return_amount"].checkString()
        if (strRefundamount.isNotEmpty()) {
            if (strRefundamount.anyDouble() > 0.0) {
                val orgPrice = (this["product_price"].anyDouble() / this["product_qty"].anyDouble()) * this["return_qty"].anyDouble()
                val refundAmount = strRefundamount.anyDouble()

                val isSamePrice = (orgPrice == strRefundamount.anyDouble())
                promDisOriginal = this["promotion_refund_amount"].roundingAnyDouble()
                val refundTax = (tax * refundAmount)/this["product_price"].anyDouble()
                tranProductPrice = (if (isTaxInclusive) refundTax else 0.0) +  refundAmount - promDisOriginal - voucherApplyCost
                productPrice = refundAmount + (if (isTaxInclusive) refundTax else 0.0)

                totalDis = DiscountPrice(tranProductPrice - promDis - (if (isTaxInclusive) promotionTaxAmount else 0.0 ),this)
                if (this["isNOTShowPromtoion"].checkBoolean()) {
                    if (isSamePrice) {
                        tranProductPrice = tranProductPrice -totalDis + promDisOriginal
                    }
                } else {
                    if (isSamePrice) {
                        tranProductPrice = tranProductPrice -totalDis
                    }
                }
            }

        }

    }


    // qtyCOGS is the price less the shown promotion and the manual discount. CostofGoods is 0 for
    // refunds, for hidden promotions, or when the final price equals productPrice; otherwise it is
    // productPrice.
    val qtyCOGS = (productPrice - if (this["isNOTShowPromtoion"].checkBoolean()) 0.0 else promDisOriginal) - disc
    val CostofGoods = if (isRefunded || this["isNOTShowPromtoion"].checkBoolean()) 0.0 else if (productPrice == tranProductPrice) 0.0 else productPrice

    // The order must match the position list above: index 3 holds promDisOriginal, the promotion
    // amount after refund adjustments.
    return arrayOf(tranProductPrice,CostofGoods,totalDis,promDisOriginal,qtyCOGS,voucherApplyCost)
}
/**
 * Works out the rounding remainder when a combo bundle's tax-adjusted cost is spread across its
 * member lines in this cart. It covers each single-item combo on proDic, or only promotionDataDic
 * when one is given. Each cart line that carries the promotion and appears in req_products gets
 * the share price / qty × ApplyedQty × comboTotalGST / comboCost. The result is the rounded sum of
 * the shares minus the sum of each share rounded on its own.
 */
fun ArrayList<HashMap<String, Any>>.getComboPromotionExtraPrice(proDic: HashMap<String, Any>,splitData: ArrayList<HashMap<String, Any>>,isTaxInclusive : Boolean,promotionDataDic: HashMap<String, Any> = hashMapOf() ): Double {

    var couponDiff: Double = 0.0
    var couponDiffRounding: Double = 0.0
    val promotionDataArr = proDic["promotionData"].checkArrayListToHashMap()
    if (promotionDataArr.size > 0) {
        var combopro: List<HashMap<String, Any>> = promotionDataArr.filter {
            it["discount_type"].checkString() == DiscountType.combo_set_package_bundle && !it["isMultipleItem"].checkBoolean()
        }
        if (promotionDataDic.size > 0) {
            combopro = arrayListOf(promotionDataDic)
        }
        if (combopro.isNotEmpty()) {
            for (co in combopro) {
                val comboProDic = co.checkHashMap()
                val reqlist = comboProDic["req_products"].checkArrayListToHashMap()
                val comboCost: Double
                // A combo is skipped when the line's prorated price already equals
                // productTotalCost.
                val cartProductPrice = proDic["product_price"].anyDouble()/proDic["product_qty"].anyDouble() * comboProDic["ApplyedQty"].anyDouble()
                if (cartProductPrice.roundingAnyDouble() == comboProDic["productTotalCost"].anyDouble()) {
                    continue
                }
                if (isTaxInclusive) {
                    // For inclusive pricing, the takeaway tax is removed from the combo cost
                    // first.
                    comboCost = (comboProDic["productTotalCost"].anyDouble() - comboProDic["totalTakeAwayTax"].anyDouble()).RoundingReturn2Digit()
                } else {
                    comboCost = comboProDic["productTotalCost"].anyDouble()
                }
                val totalGST = comboProDic["tax_inclusive_price"].anyDouble()
                val totalGSTEx = comboProDic["tax_exclusive_price"].anyDouble()
                val comboQTY = comboProDic["prom_qty"].anyDouble()
                // comboTotalGST is the combo cost minus the per-combo inclusive or exclusive price
                // times prom_qty.
                val comboTotalGST = (comboCost - (if (isTaxInclusive) totalGST * comboQTY else totalGSTEx * comboQTY )).RoundingReturn2Digit()
                for (newPro in this) {
                    val cartProDic = newPro.checkHashMap()
                    val selectPromDic = cartProDic["promotionData"].checkArrayListToHashMap().filter { it["id"] == comboProDic["id"].checkString() }
                    val reqIDs = reqlist.filter { it["cartid"] ==  cartProDic["id"].checkString()}
                    if (selectPromDic.isEmpty() || reqIDs.isEmpty()) {
                        continue
                    }
                    var price = cartProDic["product_price"].anyDouble()
                    var qty = cartProDic["product_qty"].anyDouble()
                    val thisProduct = splitData.filter { it["id"] == cartProDic["id"].checkString() }
                    if (thisProduct.isNotEmpty()) {
                        // A positive split QTY for this line replaces its cart quantity.
                        val splitQty = thisProduct[0].checkHashMap()["QTY"].checkString()
                        if (splitQty.isNotEmpty() && splitQty.anyDouble() > 0.0 ) {
                            qty = splitQty.anyDouble()
                        }
                    }

                    val takeawayCharge = cartProDic["per_item_takeaway_charge"].anyDouble()
                    if (isTaxInclusive) {
                        // The inclusive price adds the item tax and removes the tax on the
                        // per-item takeaway charge at proDic's tax_rate, using taxCal in its
                        // default exclusive mode.
                        price = (price + cartProDic["tax_value"].anyDouble() - takeawayCharge.taxCal(proDic["tax_rate"].anyDouble())).RoundingReturn2Digit()
                    }

                    // Example: price 20, qty 2, ApplyedQty 1, comboTotalGST 3 and comboCost 30
                    // give 20 / 2 × 1 × 3 / 30 = 1.0.
                    val value = price / qty * selectPromDic[0].checkHashMap()["ApplyedQty"].anyDouble() * comboTotalGST / comboCost
                    couponDiffRounding += value.roundingAnyDouble(true)
                    couponDiff += value
                }

            }

        }

    }

    return couponDiff.roundingAnyDouble() - couponDiffRounding

}



/**
 * Inclusive mode extracts tax from a gross amount as amount × rate / (100 + rate), rounded unless
 * isRouding is false. Exclusive mode computes tax on a net amount as amount × rate / 100 with
 * RoundingReturn3Digit. Example: 107 at rate 7 inclusive gives 7.0, and 100 at rate 7 exclusive
 * gives 7.0.
 */
fun Double.taxCal(rate :Double,isInclusive : Boolean = false,isRouding: Boolean = true) : Double {
    if (isInclusive) {
        if (isRouding) {
            return  ((this * (rate))/((100) + (rate))).checkNaN().roundingAnyDouble()
        } else {
            return  ((this * (rate))/((100) + (rate))).checkNaN()
        }

    }else {
        return (this*(rate)/(100)).checkNaN().RoundingReturn3Digit()
    }
}

/**
 * Returns true when some single-choice group has at least one option and isSoldOutVariant marks
 * every one of them. Multi-choice groups, groups without options and an empty list all give false.
 */
fun List<Map<String, Any?>>.checkAllVaraintSoldOutOrNot() : Boolean {


    if (this.count()<=0) {
        return false
    }
    var isAllSoldOut = false
    for (dic in this) {
        val cartDic = dic.checkHashMap()
        val addonsArr =  cartDic["productvariantsgroupoptions"].checkArrayList()
        var countSoldOut = false
        for (option in addonsArr) {
            val optionDic = option.checkHashMap()

            // An available option in a single-choice group clears the flag and stops scanning that
            // group.
            if (!isSoldOutVariant(optionDic)  && cartDic.isSingleChoose()) {
                countSoldOut = false
                break;
            } else {
                if (cartDic.isSingleChoose()) {
                    countSoldOut = true
                }

            }
        }

        if (countSoldOut) {
            isAllSoldOut = true
            break;
        }
    }

    return isAllSoldOut
}

/**
 * Accepts both group_type spellings, "Single Choice" and "single", with case-sensitive matching.
 */
fun HashMap<String, Any>.isSingleChoose() : Boolean {
    return this["group_type"].checkString() == "Single Choice" || this["group_type"].checkString() == "single"
}

/**
 * Computes the order service charge and its tax from cart totals and settingData. When
 * enable_disable_servicecharge_takeaway is not "1", only the dine-in subtotal is charged, with
 * promotion, cart discount and surcharge prorated to it; otherwise SubTotal is charged.
 * IsSingaporeAC with exclusive pricing uses service_charge_rate plus service_charge_tax; every
 * other case uses total_service_charge and leaves serviceTax at 0.
 */
fun Map<String, Any?>.serviceChargeCal() : HashMap<String, Any> {

    var serviceCharge = 0.0
    var serviceTax = 0.0
    val isTaxInclusive = this["taxInclusive"].checkBoolean()
    val subTotal = this["SubTotal"].anyDouble()
    val cartDiscount = this["Cart_discount"].anyDouble()
    val tax = this["tax"].anyDouble()
    val promotionDiscount = this["promotionDiscount"].anyDouble()
    val settingData = this["settingData"].checkHashMap()
    val order_surchage_amount = this["surcharge_amount"].anyDouble()
    val subtotal_dine_in = this["subtotal_dine_in"].anyDouble()
    val tax_dine_in = this["tax_dine_in"].anyDouble()

    val total_service_charge = settingData["total_service_charge"].anyDouble()
    val service_charge_rate = settingData["service_charge_rate"].anyDouble()
    val service_charge_tax = settingData["service_charge_tax"].anyDouble()
    // A setting other than "1" charges on the gross subtotal; "1" charges after promotions and the
    // cart discount.
    val isServiceIncluded_person_information = settingData["service_charge_include_discount"].checkString() != "1"
    val service_charge_for_takeaway_person_information = settingData["enable_disable_servicecharge_takeaway"].checkString() != "1"
    val isEnableServiceChargeRate = IsSingaporeAC(this)
    val sriLankaAccount = IsSriLankaAC(this)
    if (service_charge_for_takeaway_person_information) {
        // With no dine-in subtotal in this mode, there is no service charge at all.
        if(subtotal_dine_in > 0) {

            // Each order-level amount is prorated as amount × subtotal_dine_in / SubTotal.
            // Example: promotion 10 with a dine-in subtotal of 60 out of SubTotal 100 gives 6.
            val promotionDineInCal = ((promotionDiscount*  ((subtotal_dine_in)))/subTotal).roundingAnyDouble()

            val cDistmp = (cartDiscount * subtotal_dine_in)/subTotal
            val taxDineIn = cDistmp.roundingAnyDouble()
            val surchargeDineIn = (order_surchage_amount  * (subtotal_dine_in))/subTotal
            // Dine-in tax is scaled by the net dine-in subtotal over the gross one; IsSriLankaAC
            // uses the subtotal plus surcharge without discounts. It is used only to strip tax
            // from inclusive prices.
            var singleTaxCal = ((subtotal_dine_in - taxDineIn - promotionDineInCal + surchargeDineIn) * (tax_dine_in))/subtotal_dine_in
            if (sriLankaAccount) {
                singleTaxCal = ((subtotal_dine_in  + surchargeDineIn)*(tax_dine_in))/subtotal_dine_in
            }


            if (!isTaxInclusive && isEnableServiceChargeRate) {
                if (isServiceIncluded_person_information) {
                    // Example: dine-in subtotal 60 at rate 10 gives a 6.0 charge, and a service
                    // tax of 8 on that gives 0.48.
                    serviceCharge = RoundingWith2Decimal( ((subtotal_dine_in))/(100) * (service_charge_rate)).checkNaN()
                    serviceTax = ((serviceCharge)/(100) * (service_charge_tax)).checkNaN()
                } else {
                    serviceCharge = RoundingWith2Decimal(  ((subtotal_dine_in - promotionDineInCal  - taxDineIn))/(100) * (service_charge_rate)).checkNaN()
                    serviceTax = ((serviceCharge)/(100) * (service_charge_tax)).checkNaN()
                }
            } else {
                if (isServiceIncluded_person_information) {
                    serviceCharge = (RoundingWith2Decimal((subtotal_dine_in - (if (isTaxInclusive) singleTaxCal else 0.0))/(100) * (total_service_charge))).checkNaN()
                } else {
                    serviceCharge = RoundingWith2Decimal(  ((subtotal_dine_in  - promotionDineInCal - (if (isTaxInclusive) singleTaxCal else 0.0) - taxDineIn)/100) * (total_service_charge)).checkNaN()
                }
            }

        } else {
            serviceCharge = 0.0
            serviceTax = 0.0
        }

    } else {
        if (!isTaxInclusive && isEnableServiceChargeRate) {
            if (isServiceIncluded_person_information) {
                serviceCharge = (RoundingWith2Decimal(( (subTotal))/(100) * (service_charge_rate))).checkNaN()
                serviceTax = RoundingWith2Decimal(((serviceCharge)/(100) * (service_charge_tax))).checkNaN()
            } else {
                serviceCharge = RoundingWith2Decimal((((subTotal - promotionDiscount  - cartDiscount))/(100) * (service_charge_rate))).checkNaN()
                serviceTax = RoundingWith2Decimal(((serviceCharge)/(100) * (service_charge_tax))).checkNaN()
            }
        } else {
            if (isServiceIncluded_person_information) {
                // Example: SubTotal 110 with inclusive tax 10 and total_service_charge 5 gives 100
                // / 100 × 5 = 5.0.
                serviceCharge = (RoundingWith2Decimal(((subTotal - (if (isTaxInclusive) tax else 0.0))/(100)) * (total_service_charge))).checkNaN()
            } else {
                serviceCharge = (RoundingWith2Decimal((subTotal - promotionDiscount - (if (isTaxInclusive) tax else 0.0) - cartDiscount)/100 * total_service_charge)).checkNaN()
            }
            serviceTax = 0.0
        }
    }

    return hashMapOf("serviceCharge" to serviceCharge,"serviceChargeTax" to serviceTax)
}

/**
 * Scales the receiver's tax to the order after cart discount and surcharge: tax ×
 * (SubTotalWithPromotion − Cart_discount + surcharge) / SubTotal, rounded to 3 digits. Example:
 * tax 10, SubTotalWithPromotion 100, discount 20, no surcharge and SubTotal 100 give 8.0.
 */
fun Double.taxDisCalForOrderDiscount(Dic : Map<String, Any?>): Double {

    val isItemCal = Dic["isItemCal"].checkBoolean()
    val subTotalWithPromotion = Dic["SubTotalWithPromotion"].anyDouble()
    val Cart_discount = Dic["Cart_discount"].anyDouble()
    val subTotal = Dic["SubTotal"].anyDouble()
    var order_surchage_amount = Dic["surcharge_amount"].anyDouble()
    val surchagetoatal = Dic["surcharge_subtotal"].anyDouble()
    val subtotaltotal = Dic["tax_apply_subtotal"].anyDouble()
    val subtotalsurchagetotal = Dic["tax_apply_surcharge_subtotal"].anyDouble()
    val isOrderSurchage = Dic["isOrderSurcharge"].checkBoolean()
    // A surcharge that is not order-level is re-prorated first, to its tax-applicable share of the
    // surcharge subtotal.
    if (order_surchage_amount > 0 && !isOrderSurchage) {
        order_surchage_amount = (subtotalsurchagetotal * ((order_surchage_amount * subTotal)/subtotaltotal))/surchagetoatal
    }

    var taxRounding = 0.0
    // IsSriLankaAC is given the tax value itself; when it holds and isItemCal is false, the cart
    // discount is ignored and only the surcharge is added.
    if (IsSriLankaAC(this) && !isItemCal) {
        taxRounding = ((order_surchage_amount + (subTotal))*(this))/subTotal
    } else {
        taxRounding = ((subTotalWithPromotion - Cart_discount + (order_surchage_amount))*(this))/subTotal
    }


    return (taxRounding).RoundingReturn3Digit()

}

/**
 * Applies taxCal to the receiver using tax_rate, taxInclusive and isRouding from the map.
 */
fun Double.taxDisCalForItemDiscount(Dic : HashMap<String, Any>): Double {
    val rate = Dic["tax_rate"].anyDouble()
    val isTaxInclusive = Dic["taxInclusive"].checkBoolean()
    val isRouding = Dic["isRouding"].checkBoolean()
    val disCount = Dic["discountValue"].anyDouble()
    return this.taxCal((rate),isTaxInclusive,isRouding).checkNaN()
}

/**
 * Refund counterpart of taxDisCalForOrderDiscount. The base is SubTotal minus promotionDiscount
 * and invoice_discount plus the surcharge, divided by SubTotal, without the 3-digit rounding.
 */
fun Double.taxDisCalForRefundOrderDiscount(Dic : HashMap<String, Any>): Double {
    val subTotalWithPromotion = Dic["SubTotal"].anyDouble()
    val Cart_discount = Dic["promotionDiscount"].anyDouble()
    val subTotal = Dic["SubTotal"].anyDouble()
    val exterDdiscount = Dic["invoice_discount"].anyDouble()
    var order_surchage_amount = Dic["surcharge_amount"].anyDouble()
    val surchagetoatal = Dic["surcharge_subtotal"].anyDouble()
    val isOrderSurchage = Dic["isOrderSurcharge"].checkBoolean()
    val subtotaltotal = Dic["tax_apply_subtotal"].anyDouble()
    val subtotalsurchagetotal = Dic["tax_apply_surcharge_subtotal"].anyDouble()
    if (order_surchage_amount > 0 && !isOrderSurchage) {
        order_surchage_amount = (subtotalsurchagetotal * ((order_surchage_amount * subTotal)/subtotaltotal))/surchagetoatal
    }


    if (IsSriLankaAC(this)) {
        return ((order_surchage_amount + (subTotal))*(this))/subTotal
    } else {
        return ((subTotalWithPromotion - Cart_discount - exterDdiscount + (order_surchage_amount))*(this)/subTotal).checkNaN()

    }
}

/**
 * Returns true whenever discount_type is "1" or "0", whatever the discount value; otherwise it
 * returns true only when the item has promotions.
 */
fun HashMap<String, Any>.isItemHaveDiscount() : Boolean {
    val disvalue = this["discount"].anyDouble()
    if (this["discount_type"].checkString() == "1") {
        return true
    } else if (this["discount_type"].checkString() == "0") {
        return true
    } else {
        return this["promotionData"].checkArrayList().count() > 0
    }
}



/**
 * Computes the remainder left when discounted_value is spread over the comma-separated prices in
 * price_arr_str in proportion to productTotalCost, with each share rounded. Example: discount 6,
 * cost 30 and prices "10,20" give shares 2 and 4, so the remainder is 0.
 */
fun HashMap<String, Any>.getFTAPromDicountRoundingValue() : Double {
    val discountValue = this["discounted_value"].anyDouble()
    val cartProductPrice = this["productTotalCost"].anyDouble()
    val price_arr_str = this["price_arr_str"].checkString().split(",")
    var total = 0.0
    for (pri in price_arr_str) {
        val value = pri.anyDouble()
        val tax = (value * discountValue) / cartProductPrice
        total += tax.checkNaN().roundingAnyDouble()
    }
    return discountValue - total
}

/**
 * Sums promotion_product_amount entries, less the matching promotion_product_refund_amount
 * entries, at positions where is_take_away_product is "0". Positions beyond the flag list are
 * skipped, and a missing refund entry means no refund. Example: flags "0,1", amounts "5,3" and
 * refunds "1,0" give 4.0.
 */
fun HashMap<String, Any>.getPromotionForDeinInProductPrice() : Double {
    val takeAwayDataArr = (this["is_take_away_product"].checkString().split(","))
    val promotion_product_amountArr = this["promotion_product_amount"].checkString().split(",")
    val promotion_product_tax_amountArr = this["promotion_product_tax_amountArr"].checkString().split(",")
    val promotion_product_refund_amountArr = this["promotion_product_refund_amount"].checkString().split(",")
    val refund_promotion_product_tax_amountArr = this["refund_promotion_product_tax_amountArr"].checkString().split(",")
    var dineInAmount = 0.0
    for (amounyStr in promotion_product_amountArr.indices) {
        if (takeAwayDataArr.count() > amounyStr && takeAwayDataArr[amounyStr].checkString() == "0") {
            if (promotion_product_amountArr.count() > amounyStr) {
                var amount = promotion_product_amountArr[amounyStr].anyDouble()
                if (promotion_product_refund_amountArr.count() > amounyStr) {
                    amount -= promotion_product_refund_amountArr[amounyStr].anyDouble()
                }
                dineInAmount += amount
            }

        }
    }
    return dineInAmount
}

/**
 * Takes tax_rate, tax_name and tax_id from the first promotion with a non-empty tax_rate. If no
 * promotion has one, the last promotion's values are kept, and with no promotions all three values
 * are empty.
 */
fun HashMap<String, Any>.getTaxData() : HashMap<String, Any> {
    var tax_rate = ""
    var tax_name = ""
    var tax_id = ""
    for (tempDic in this["promotionData"].checkArrayList()) {
        val dic = tempDic.checkHashMap()
        tax_rate = dic["tax_rate"].checkString()
        tax_name = dic["tax_name"].checkString()
        tax_id = dic["tax_id"].checkString()
        if (tax_rate.isNotEmpty()) {
            break
        }

    }

    return hashMapOf("tax_rate" to tax_rate, "tax_name" to tax_name,"tax_id" to tax_id)

}

/**
 * Limits a text field to maxDigitsBeforeDot characters before the decimal point and
 * maxDigitsAfterDot after it, deleting one character whenever either limit is exceeded. Only text
 * containing "." is checked, so whole numbers are not limited here.
 */
fun TextView.setDecimalInput(maxDigitsBeforeDot: Int = 6, maxDigitsAfterDot: Int = 3) {
    this.addTextChangedListener(object : TextWatcher {
        private var insertEnd = -1

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // No action needed before text changes
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Records where the latest insertion ended, so the character removed is the one just
            // typed. Example: "12.345" with "9" typed at index 3 gives insertEnd 4, and that "9"
            // is removed.
            insertEnd = start + count
        }

        override fun afterTextChanged(s: Editable?) {
            s?.let {
                if (it.isNotEmpty() && it.toString() != ".") {
                    val input = it.toString()
                    val decimalIndex = input.indexOf(".")

                    if (decimalIndex != -1) {
                        val digitsBeforeDecimal = decimalIndex
                        val digitsAfterDecimal = input.length - (decimalIndex + 1)

                        if (digitsBeforeDecimal > maxDigitsBeforeDot || digitsAfterDecimal > maxDigitsAfterDot) {
                            // Remove the last inserted character if it exceeds the allowed digits
                            val end = if (insertEnd in 1..it.length) insertEnd else it.length
                            // The delete re-enters this watcher with insertEnd moved back by one,
                            // so longer pastes are trimmed one character at a time, backward from
                            // the insertion point, until they fit.
                            it.delete(end - 1, end)
                        }
                    }
                }
            }
        }
    })
}

/**
 * Quantity used for takeaway charges: product_qty, or qty when product_qty is absent, forced to 1
 * when the line or its ProductDetail has pricing_type "1".
 */
fun HashMap<String, Any>.productQtyTakeAwayCharge(): Double {
    val proQty = this["product_qty"].anyDouble()
    var productQty = if (this["product_qty"] == null) this["qty"].anyDouble() else proQty
    val productDetails = this["ProductDetail"].checkHashMap()

    if ((this["pricing_type"].checkString() == "1") || (productDetails["pricing_type"].checkString() == "1")) {
        productQty = 1.0
    }
    return productQty
}

/**
 * Same pricing_type "1" test that productQtyTakeAwayCharge uses to count a line as a single unit.
 */
fun Map<String, Any?>.isUnitByProduct() : Boolean {
    return (this["pricing_type"].checkString() == "1")
}

// The same functions called with their receiver passed as the first argument, as in checkHashMap(value).
fun Any?.serviceChargeCal(receiver: Map<String, Any?>): HashMap<String, Any> = receiver.serviceChargeCal()
fun Any?.checkAllVaraintSoldOutOrNot(receiver: List<Map<String, Any?>>): Boolean = receiver.checkAllVaraintSoldOutOrNot()
fun Any?.isUnitByProduct(receiver: Map<String, Any?>): Boolean = receiver.isUnitByProduct()
fun Any?.TranProductPrice(receiver: HashMap<String, Any>): Array<Double> = receiver.TranProductPrice()
/**
 * The defaults match the receiver-style taxCal, so omitting the flags gives exclusive, rounded
 * tax.
 */
fun Any?.taxCal(receiver: Double, rate :Double, isInclusive : Boolean = false, isRouding: Boolean = true): Double = receiver.taxCal(rate = rate, isInclusive = isInclusive, isRouding = isRouding)
