package com.zentator.bigpospro.activity

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.base.BaseActivity
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.isEnableRounding
import com.zentator.bigpospro.helpers.config.roundingWithSettings
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.checkNaN
import com.zentator.bigpospro.helpers.config.Roundvalue2F
import com.zentator.bigpospro.helpers.config.RoundingReturn2Digit
import com.zentator.bigpospro.helpers.config.RoundingWithComma
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkArrayListToHashMap
import com.zentator.bigpospro.helpers.config.RoundingAny
import com.zentator.bigpospro.helpers.config.roundingAnyDouble
import com.zentator.bigpospro.helpers.config.TranProductPrice
import com.zentator.bigpospro.helpers.config.taxCal
import com.zentator.bigpospro.helpers.config.getTaxValue
import com.zentator.bigpospro.helpers.config.getTakeAwayCharge
import com.zentator.bigpospro.helpers.config.isItemHaveDiscount
import com.zentator.bigpospro.helpers.config.getPromotionForDeinInProductPrice
import com.zentator.bigpospro.helpers.config.taxDisCalForRefundOrderDiscount
import com.zentator.bigpospro.helpers.config.serviceChargeCal
import com.zentator.bigpospro.helpers.config.cheTaxInclusive as isCheTaxInclusive
import com.zentator.bigpospro.helpers.config.GetTaxString
import com.zentator.bigpospro.helpers.config.taxTitleReceipt
import com.zentator.bigpospro.helpers.config.isFullRefund as isFullRefundSetting
import com.zentator.bigpospro.helpers.config.formatForRtl
import com.zentator.bigpospro.helpers.product.ProductDataManager
import com.zentator.bigpospro.helpers.promotion.DiscountType
import com.zentator.bigpospro.helpers.surcharge.SurchargeCal
import com.zentator.bigpospro.helpers.surcharge.isSurchargeSubtotalForRefund
import com.zentator.bigpospro.http.tillpaymentapi.isAllTypesOFTillPayment
import com.zentator.bigpospro.http.tillpaymentapi.getAppCCCharge
import com.zentator.bigpospro.interfaces.refreshmodel.PermissionGranted

class TransactionActivity : BaseActivity(), PermissionGranted.OnDataRefresh {

    private var isFullRefund: Boolean = false
    private var isRMFullRefund: Boolean = false
    private var isRefundEnable: Boolean = false

    private var footertableArr: ArrayList<HashMap<String, Any?>> = arrayListOf()

    private var invoiceDetails: HashMap<String, Any?> = hashMapOf()

    private var settingData: HashMap<String, Any?> = hashMapOf()
    private var surchargeSettingData: HashMap<String, Any?> = hashMapOf()

    /**
     * Rebuilds the refund footer from the rows. It also sets isFullRefund, isRMFullRefund,
     * footertableArr and invoiceDetails["surchargeDataDic"], and updates the summary views.
     */
    private fun updateFooterArrSetUp(tableDetailArr: ArrayList<HashMap<String, Any?>>) {
        updateProductPrice()
        val cheTaxInclusive = isCheTaxInclusive(settingData)
        // Built before the main loop because every row gets this list as SelectedPromArr before
        // TranProductPrice reads it.
        val selPromtionArr = arrayListOf<Any>()
        for (tableDetailDict in tableDetailArr) {
            val productHashMap = checkHashMap(tableDetailDict)
            if (productHashMap["isOnlyPromotion"].checkBoolean() &&
                productHashMap["isSelected"].checkBoolean()
            ) {
                selPromtionArr.add(productHashMap)
            }
        }
        val surchargeProductArr = arrayListOf<HashMap<String, Any?>>()
        isFullRefund = true
        var isItemSelected = false
        var hasSelectedItem = false
        var taxTotal = 0.0
        var refundTaxTotal = 0.0
        var tablepromotionDiscount = 0.0
        var surchargeSubtotal = 0.0
        var subTotal = 0.0
        var cartDiscount = 0.0
        var pointRedeemTotal: Double = 0.0
        var isFirstItem = true
        var taxApplySubtotal = 0.0
        var taxApplySurchargeSubtotal = 0.0
        var totalSubtotalForDineIn = 0.0
        var totalSubtotalTaxForDineIn = 0.0
        var comboPromtionProductQty = 0.0
        var takeAwayQtyForAll = 0.0
        var takeAwayQtyForNet = 0.0
        for (item in 0 until tableDetailArr.size) {
            val productArrItem = checkHashMap(tableDetailArr[item])
            if (productArrItem["isSelected"].checkBoolean()) {
                hasSelectedItem = true
            }
            // These keys are written into the row before TranProductPrice, which receives the
            // whole row.
            productArrItem["is_Refund"] = isRefundEnable
            productArrItem["settingData"] = settingData
            productArrItem["SelectedPromArr"] = selPromtionArr

            val productPrices = TranProductPrice(productArrItem)
            val tableSubtotal = productPrices[0].anyDouble()
            val productArr = productArrItem["promotionData"].checkArrayListToHashMap()
            val pro_qty: Double = productArrItem["product_qty"].anyDouble(1.0)
            val taxValueTemp = productArrItem["tax_value"].anyDouble()

            val taxValue = if (cheTaxInclusive) {
                (tableSubtotal + productPrices[2].anyDouble() + productPrices[3].anyDouble()).taxCal(
                    productArrItem["tax_rate"].anyDouble(),
                    true
                ).checkNaN()
            } else {
                taxValueTemp
            }

            val taxValueUnit = taxValue / pro_qty

            val pro_price = productArrItem["product_price"].anyDouble()
            val productPriceUnit = pro_price / pro_qty
            val takeAwayCahrge = productArrItem["takeaway_charge"].anyDouble()
            val takeAwayChargeUnit = takeAwayCahrge / pro_qty

            var returnQty: Double = pro_qty
            var promtionQty: Double = 0.0
            var refundpromtionQty: Double = 0.0
            var comboPromotionAmount = 0.0

            var promtionTaxAmt: Double = 0.0

            for (promtionItem in 0 until productArr.size) {
                val promHashMap = checkHashMap(productArr[promtionItem])
                val productIdList: List<String> =
                    promHashMap["mst_invoice_detail_id"].checkString().split(",")
                val promotionProductAmountList: List<String> =
                    promHashMap["promotion_product_amount"].checkString().split(",")
                // mst_invoice_detail_id and promotion_product_amount are parallel comma lists.
                // Example: ids "12,15" with amounts "4.50,3.00" and row id 15 gives index 1, so
                // the amount is 3.00. The size check covers an amount list shorter than the id
                // list, and indexOf gives -1 when the row is absent.
                val productIndex = productIdList.indexOf(productArrItem["id"].checkString())
                if (productIndex >= 0 && promotionProductAmountList.size > productIndex) {
                    promotionProductAmountList[productIndex].anyDouble()
                }
                if (arrayListOf(DiscountType.take_amount_off, DiscountType.take_percentage_off).contains(
                        promHashMap["promotion_discount_type"].checkString()
                    )
                ) {
                    val promotionTaxUnit = if (cheTaxInclusive) taxValueUnit else takeAwayChargeUnit
                    var promotionDiscountAmount =
                        (productPriceUnit + taxValueUnit) * promHashMap["promtion_product_qty"].anyDouble() -
                                promHashMap["promotion_total_amount"].anyDouble()
                    if (productIndex >= 0 && promotionProductAmountList.size > productIndex) {
                        promotionDiscountAmount =
                            (productPriceUnit + promotionTaxUnit) * promHashMap["promtion_product_qty"].anyDouble() -
                                    promotionProductAmountList[productIndex].anyDouble()
                    }
                    // Inclusive tax is extracted from the discount. Exclusive tax is the rate
                    // applied on top: 4 at 10% gives 0.4.
                    promtionTaxAmt += if (cheTaxInclusive)
                        getTaxValue(promotionDiscountAmount, productArrItem["tax_rate"].anyDouble())
                    else promotionDiscountAmount * productArrItem["tax_rate"].anyDouble() / 100
                }
                if (arrayListOf(DiscountType.combo_set_package_bundle).contains(
                        promHashMap["promotion_discount_type"].checkString()
                    )
                ) {
                    val comboProductIdList: List<String> =
                        promHashMap["mst_invoice_detail_id"].checkString().split(",")
                    val comboProductQtyList: List<String> =
                        promHashMap["promtion_product_qtys"].checkString().split(",")
                    if (comboProductIdList.contains(productArrItem["id"].checkString())) {
                        val selectedPromotionItems = tableDetailArr.filter {
                            it["isOnlyPromotion"].checkBoolean() && it["isSelected"].checkBoolean() &&
                                    it["id"].checkString() == promHashMap["id"].checkString()
                        }
                        // Combo quantity counts only while its promotion line is not selected
                        if (selectedPromotionItems.isEmpty()) {
                            comboPromtionProductQty += promHashMap["promtion_product_qty"].anyDouble() *
                                    promHashMap["promotion_qty"].anyDouble()
                        }
                    }
                }

                promtionQty += promHashMap["promtion_product_qty"].anyDouble()
                val promtionProductTaxAmt = promHashMap["promotion_product_tax_amount"].anyDouble()
                val promtionProductAmt: Double = promHashMap["promotion_total_amount"].anyDouble()
                val promotion_refund_amount = promHashMap["promotion_refund_amount"].anyDouble()

                refundpromtionQty += promHashMap["refund_promotion_product_qty"].anyDouble()
                if (cheTaxInclusive && arrayListOf(
                        DiscountType.combo_set_package_bundle,
                        DiscountType.override_existing_price
                    ).contains(
                        promHashMap["promotion_discount_type"].checkString()
                    ) && productArrItem["tax_rate"].anyDouble() > 0.0 && promtionProductTaxAmt == 0.0
                ) {
                    comboPromotionAmount +=
                        (productPriceUnit + taxValueUnit + takeAwayChargeUnit) * promHashMap["promtion_product_qty"].anyDouble()
                }
            }
            // A zero, negative or NaN tax_value_without_redeem fails the > 0.0 test, so the
            // computed taxValue is used instead.
            var tempTax = productArrItem["tax_value_without_redeem"].anyDouble()
            if (!(tempTax > 0.0)) {
                tempTax = taxValue
            }
            // returnQty is decided by the last rule that applies. The default is the product
            // quantity. A positive return_qty replaces it. product_return "2" replaces it with
            // product_qty - return_qty. A positive return_return_qty overrides all of these.
            val return_qty = productArrItem["return_qty"].checkString()
            if (return_qty.length > 0 && return_qty.anyDouble() > 0.0) {
                returnQty = return_qty.anyDouble()
            }

            val product_qty = productArrItem["product_qty"].anyDouble()

            if (productArrItem["product_return"].checkString() == "2") {
                returnQty = productArrItem["product_qty"].anyDouble() -
                        productArrItem["return_qty"].anyDouble()
            }
            val return_return_qty = productArrItem["return_return_qty"].checkString()
            if (return_return_qty.length > 0 && return_return_qty.anyDouble() > 0.0) {
                returnQty = return_return_qty.anyDouble()
            }

            // Only rows with an id can clear the flag. One unselected or partly returned row makes
            // the whole refund partial.
            if (isRefundEnable && (productArrItem["id"].checkString().length > 0)) {
                if (product_qty != returnQty || !productArrItem["isSelected"].checkBoolean()) {
                    isFullRefund = false
                }
            }

            if (productArrItem["is_take_away_product"].checkString() == "1") {
                takeAwayQtyForAll = takeAwayQtyForAll + product_qty - productArrItem["pro_return_qty"].anyDouble()
            }

            val tempPromTotal = productArrItem["product_price"].anyDouble() - productArrItem["promotion_amount"].anyDouble()

            var tax_without_redeem: Double
            if (productArr.size > 0) {
                // promtionQty is zero when no promotion quantity is recorded, so checkNaN covers
                // the 0/0 case.
                var promtionTax = (productArrItem["promotion_tax_amount"].anyDouble() / promtionQty).checkNaN()

                if (productArrItem["isNOTShowPromtoion"].checkBoolean()) {
                    promtionTax = 0.0
                }
                var tempreturnQty = promtionQty
                if (!(returnQty > promtionQty)) {
                    tempreturnQty = returnQty
                }
                // Promoted units still refundable: the smaller of returnQty and promtionQty, less
                // the promotion units already refunded, less combo units, floored at zero.
                // Example: returnQty 3, promtionQty 2, refunded 1, combo 0 gives 1.
                var promotionReturnQty = (tempreturnQty - refundpromtionQty) - comboPromtionProductQty
                if (promotionReturnQty < 0.0) {
                    promotionReturnQty = 0.0
                }
                val totalPromotionTax = promtionTax * promotionReturnQty + promtionTaxAmt

                // Non-promoted returned units take the row's per-unit tax, and promoted units are
                // added through totalPromotionTax. Example: tempTax 6, product_qty 3, returnQty 3,
                // promotionReturnQty 1 gives 2 * 2 = 4. Here product_qty has no 1.0 fallback,
                // unlike pro_qty.
                tax_without_redeem = (tempTax / product_qty) * (returnQty - promotionReturnQty)
                if (totalPromotionTax > 0.0) {
                    tax_without_redeem = tax_without_redeem + totalPromotionTax
                }
                // Scales the tax by (subtotal + take-away) over (subtotal + take-away + [2]). With
                // exclusive tax this happens only when [2] is positive.
                if (cheTaxInclusive) {
                    tax_without_redeem = (tax_without_redeem * (tableSubtotal + productArrItem.getTakeAwayCharge(takeAwayQtyForAll)) /
                            (productPrices[0].anyDouble() + productArrItem.getTakeAwayCharge(takeAwayQtyForAll) + productPrices[2].anyDouble())).checkNaN()
                } else {
                    if (productPrices.size > 2 && productPrices[2].anyDouble() > 0.0) {
                        tax_without_redeem = (tax_without_redeem * (tableSubtotal + productArrItem.getTakeAwayCharge(takeAwayQtyForAll)) /
                                (productPrices[0].anyDouble() + productArrItem.getTakeAwayCharge(takeAwayQtyForAll) + productPrices[2].anyDouble())).checkNaN()
                    }
                }
            } else {
                var productNetPrice = productPrices[1].anyDouble()
                val takeAwayCharge = productArrItem.getTakeAwayCharge(takeAwayQtyForAll)
                if (!(productNetPrice > 0.0)) {
                    productNetPrice = tempPromTotal + if (cheTaxInclusive) tempTax else 0.0
                }
                // With no promotions, tax is prorated by the refunded share. Example: tempTax 2,
                // net 20, no take-away, subtotal 10 gives 1.
                tax_without_redeem = (tempTax / (productNetPrice + takeAwayCharge) * (tableSubtotal + takeAwayCharge)).checkNaN()
            }

            // When a return amount was typed on a discounted or promoted row, the tax is rescaled
            // by tableSubtotal over productPrices[4].
            if (((isItemHaveDiscount(productArrItem) && cheTaxInclusive) || (checkArrayList(productArrItem["promotionData"]).size > 0)) && productArrItem["temp_return_amount"].anyDouble() > 0.0) {
                tax_without_redeem = tax_without_redeem * tableSubtotal / productPrices[4].anyDouble()
            }

            // Only dine-in rows feed totalSubtotalForDineIn and totalSubtotalTaxForDineIn, which
            // go to serviceChargeCal as subtotal_dine_in and tax_dine_in.
            val checkTAR = productArrItem["is_take_away_product"].checkString() != "1"

            if (productArrItem["isOnlyPromotion"].checkBoolean() && productArrItem["isSelected"].checkBoolean() && !productArrItem["isFullOrder"].checkBoolean()) {
                val tempReturnTotal = productArrItem["temp_return_amount"].checkString()
                if (tempReturnTotal.length > 0) {
                    subTotal -= tempReturnTotal.anyDouble()
                    // Promotion tax is prorated by the typed amount. Example: tax 2, total 10,
                    // typed 5 gives 1.
                    tax_without_redeem += productArrItem["promotion_product_tax_amount"].anyDouble() * tempReturnTotal.anyDouble() / productArrItem["promotion_total_amount"].anyDouble()
                    refundTaxTotal += tax_without_redeem.checkNaN()
                    if (checkTAR) {
                        totalSubtotalForDineIn -= tempReturnTotal.anyDouble()
                        totalSubtotalTaxForDineIn += tax_without_redeem.checkNaN()
                    }
                } else {
                    subTotal -= productArrItem["promotion_total_amount"].anyDouble() - productArrItem["promotion_refund_amount"].anyDouble()
                    tax_without_redeem += (productArrItem["promotion_product_tax_amount"].anyDouble() -
                            productArrItem["refund_promotion_product_tax_amount"].anyDouble())
                    refundTaxTotal += tax_without_redeem.checkNaN()
                    if (checkTAR) {
                        totalSubtotalForDineIn -= productArrItem.getPromotionForDeinInProductPrice()
                        totalSubtotalTaxForDineIn += tax_without_redeem.checkNaN()
                    }
                }
            }
            if (isRefundEnable) {

                if ((productArrItem["isSelected"].checkBoolean() && !productArrItem["isOnlyPromotion"].checkBoolean()) && !productArrItem["isOrderDiscount"].checkBoolean()) {
                    if (productArrItem["is_take_away_product"].checkString() == "1") {
                        takeAwayQtyForNet += returnQty
                    }
                    pointRedeemTotal += productArrItem["product_points"].anyDouble() * returnQty

                    subTotal += tableSubtotal

                    if (takeAwayCahrge > 0.0) {
                        subTotal += productArrItem.getTakeAwayCharge(returnQty, false)
                    }

                    if (invoiceDetails["surcharge_amount"].anyDouble() > 0.0) {
                        val productAmount = tableSubtotal + if (takeAwayCahrge > 0.0) productArrItem.getTakeAwayCharge(returnQty, false) else 0.0
                        // The surcharge base leaves out the combo promotion price that
                        // ProductDataManager assigns to this row.
                        val surchargeAmountNew = productAmount - ProductDataManager().getOrderItemComboPromotionPrice(productArrItem, tableDetailArr)

                        if (isSurchargeSubtotalForRefund(invoiceDetails, productArrItem)) {
                            surchargeSubtotal += surchargeAmountNew
                            val obj = HashMap<String, Any?>()
                            obj["product_id"] = productArrItem["product_id"].checkString()
                            obj["product_amount"] = productAmount.Roundvalue2F()
                            obj["mst_invoice_details_id"] = productArrItem["id"].checkString()
                            // Only the first row added to surchargeProductArr carries isFirstItem
                            // true.
                            obj["isFirstItem"] = isFirstItem
                            surchargeProductArr.add(obj)
                            // Rows without tax add to the surcharge subtotal but not to the
                            // taxable surcharge subtotal.
                            if (tax_without_redeem.checkNaN() > 0.0) {
                                taxApplySurchargeSubtotal += surchargeAmountNew
                            }
                            isFirstItem = false
                        }
                        if (tax_without_redeem.checkNaN() > 0.0) {
                            taxApplySubtotal += surchargeAmountNew
                        }

                    }
                    if (cheTaxInclusive) {
                        taxTotal += (tableSubtotal + productArrItem.getTakeAwayCharge(returnQty, true) - comboPromotionAmount)
                            .taxCal(productArrItem["tax_rate"].anyDouble(), true, false)
                    }
                    // With inclusive tax each row's share is rounded before summing, so the sum
                    // can differ from rounding the total once.
                    refundTaxTotal += if (cheTaxInclusive) tax_without_redeem.roundingAnyDouble() else tax_without_redeem.checkNaN()
                    if (checkTAR) {
                        totalSubtotalForDineIn += tableSubtotal
                        totalSubtotalTaxForDineIn += tax_without_redeem.checkNaN()
                    }
                }
            } else {
                pointRedeemTotal += productArrItem["product_points"].anyDouble() * returnQty
                if (productArrItem["isOnlyPromotion"].checkBoolean()) {
                    subTotal -= productArrItem["promotion_total_amount"].anyDouble()
                    if (checkTAR) {
                        totalSubtotalForDineIn -= productArrItem["promotion_total_amount"].anyDouble()
                    }
                } else {
                    subTotal += tableSubtotal
                    if (checkTAR) {
                        totalSubtotalForDineIn += tableSubtotal
                    }
                }
                refundTaxTotal += tax_without_redeem.checkNaN()
                if (checkTAR) {
                    totalSubtotalTaxForDineIn += tax_without_redeem.checkNaN()
                }
                isItemSelected = true
            }
            // Plain assignment, so the typed amount of the last selected full-order row wins.
            if (productArrItem["isSelected"].checkBoolean() && productArrItem["isFullOrder"].checkBoolean()) {
                val tempReturnTotal = productArrItem["temp_return_amount"].checkString()
                if (tempReturnTotal.length > 0) {
                    tablepromotionDiscount = tempReturnTotal.anyDouble()
                }
                isItemSelected = true
            }
            if (productArrItem["isSelected"].checkBoolean() && productArrItem["isOrderDiscount"].checkBoolean()) {

                cartDiscount =
                    invoiceDetails["discount_amount"].anyDouble() - invoiceDetails["refund_discount_amount"]
                        .anyDouble()
                val tempReturnTotal = productArrItem["temp_return_amount"].checkString()
                if (tempReturnTotal.length > 0) {
                    cartDiscount = tempReturnTotal.anyDouble()
                }

            }
        }
        // Both sides reduce the same way: refundTaxTotal + (taxTotal - refundTaxTotal) equals
        // taxTotal. With inclusive tax and a positive taxTotal this passes the summed inclusive
        // tax, and otherwise it passes refundTaxTotal.
        val tempTotalSubtotalTaxForDineIn = if (cheTaxInclusive && taxTotal > 0.0) (refundTaxTotal + (taxTotal - refundTaxTotal)) else (refundTaxTotal)
        val takeAwayChargeGT = invoiceDetails["takeaway_charge"].anyDouble() -
                invoiceDetails["refund_takeaway_charge"].anyDouble()

        val subTotalGT = invoiceDetails["sub_total"].roundingAnyDouble()
        val serviceChargesGT =
            invoiceDetails["service_charge_amount"].roundingAnyDouble()
        val voucherAmount =
            invoiceDetails["voucher_amount"].roundingAnyDouble()
        val ogfAmount = invoiceDetails["ogf_amount"].anyDouble()
        val promotionAmountGT = invoiceDetails["promotion_amount"].anyDouble()
        val discountAmountGT = invoiceDetails["discount_amount"].anyDouble()
        val taxGT = invoiceDetails["tax"].roundingAnyDouble()
        val creditcard_service_charge_amt =
            invoiceDetails["creditcard_service_charge_amt"].roundingAnyDouble()
        val surcharge_amount =
            invoiceDetails["surcharge_amount"].roundingAnyDouble()
        var delivery_fees =
            invoiceDetails["delivery_fees"].roundingAnyDouble()

        val redeem_points = invoiceDetails["redeem_points"].roundingAnyDouble()
        var redeem_point_amount =
            invoiceDetails["redeem_point_amount"].roundingAnyDouble()
        val invoicePromotionAmount = invoiceDetails["promotion_amount"].anyDouble()
        val invoicePromotionRefundAmount =
            invoiceDetails["promotion_refund_amount"].anyDouble()
        // Used only when no full-order row supplied a typed amount. In refund mode the promotion
        // already refunded is taken off.
        if (invoicePromotionAmount > 0.0 && tablepromotionDiscount == 0.0) {
            tablepromotionDiscount =
                invoicePromotionAmount -
                        (if (!isRefundEnable) 0.0
                        else invoicePromotionRefundAmount)
        }
        val promotionDiscount = if (isItemSelected) tablepromotionDiscount else 0.0
        // Type "0" is a percentage of the subtotal after promotion. Example: subtotal 50,
        // promotion 10, discount 10 gives 4. Type "1" in refund mode keeps the value set by the
        // order-discount row.
        if (invoiceDetails["discount_type"].checkString() == "0") {
            cartDiscount =
                (((subTotal - promotionDiscount) / 100) * invoiceDetails["discount"].anyDouble()).checkNaN()
        } else if (invoiceDetails["discount_type"].checkString() == "1") {
            if (!isRefundEnable) {
                cartDiscount = invoiceDetails["discount_amount"].anyDouble()
            }
        }

        cartDiscount = cartDiscount.roundingAnyDouble()
        var surchargeRefundAmount = 0.0
        var surchargeDataDic: HashMap<String, Any?> = hashMapOf<String, Any?>()
        if (surchargeSubtotal > 0) {
            val obj = HashMap<String, Any?>()
            obj["subtotal"] = subTotal
            obj["promotionDiscount"] = promotionDiscount
            obj["Cart_discount"] = cartDiscount
            obj["surcharge_id"] = invoiceDetails["surcharge_id"].checkString()

            val surchargeDic = HashMap<String, Any?>()
            surchargeDic["surcharge_subtotal"] = surchargeSubtotal
            surchargeDic["surcharge_rate"] = invoiceDetails["surcharge_rate"].checkString()
            surchargeDic["surcharge_include_discount"] = surchargeSettingData["surcharge_include_discount"].checkString()

            obj["surchargeDic"] = surchargeDic
            surchargeDataDic =
                HashMap(SurchargeCal().getSurgchargeData(obj) as Map<String, Any?>)
            surchargeDataDic["surcharge_productsArr"] = surchargeProductArr
            surchargeRefundAmount = surchargeDataDic["surcharge_amount"].anyDouble()
        }

        invoiceDetails["surchargeDataDic"] = surchargeDataDic

        // Rows are appended in display order. The tax line always appears, even when the tax is
        // zero.
        val footerArr: ArrayList<HashMap<String, Any?>> = arrayListOf()
        footerArr.add(
            hashMapOf(
                "title" to StringFile.SUBTOTAL_txt,
                "value" to subTotal.RoundingAny()
            )
        )
        if (promotionDiscount > 0.0) {
            footerArr.add(
                hashMapOf(
                    "title" to StringFile.promotion_discount_txt,
                    "value" to promotionDiscount.Roundvalue2F()
                )
            )
        }
        if (cartDiscount > 0.0) {
            footerArr.add(
                hashMapOf(
                    "title" to StringFile.DISCOUNT_txt,
                    "value" to cartDiscount.RoundingAny()
                )
            )
        }
        if (ogfAmount > 0.0) {
            footerArr.add(
                hashMapOf(
                    "title" to StringFile.ogf_reward_amt_txt,
                    "value" to ogfAmount.RoundingAny()
                )
            )
        }
        if (pointRedeemTotal > 0.0) {
            footerArr.add(
                hashMapOf(
                    "title" to StringFile.product_points,
                    "value" to pointRedeemTotal
                )
            )
        }
        if (surchargeRefundAmount > 0.0) {
            footerArr.add(
                hashMapOf(
                    "title" to StringFile.surcharge_txt,
                    "value" to surchargeRefundAmount.Roundvalue2F()
                )
            )
        }
        val taxString = GetTaxString(checkHashMap(invoiceDetails["tax_data"]))

        taxTotal =
            RoundingReturn2Digit(
                taxDisCalForRefundOrderDiscount(
                    tempTotalSubtotalTaxForDineIn,
                    hashMapOf(
                        "SubTotal" to subTotal.RoundingAny(),
                        "promotionDiscount" to promotionDiscount.RoundingAny(),
                        "invoice_discount" to (cartDiscount).RoundingAny(),
                        "surcharge_amount" to surchargeRefundAmount.RoundingAny(),
                        "isOrderSurcharge" to (invoiceDetails["surcharge_type"].checkString() != "2"),
                        "surcharge_subtotal" to surchargeSubtotal,
                        "tax_apply_subtotal" to taxApplySubtotal,
                        "tax_apply_surcharge_subtotal" to taxApplySurchargeSubtotal
                    )
                )
            ).roundingAnyDouble()
        // Service charge rate without its own tax: rate - rate * tax / (100 + tax). Example: rate
        // 10, tax 10 gives 10 - 0.909 = 9.09.
        val serviceSettingObj = hashMapOf(
            "code" to settingData["code"].checkString(),
            "total_service_charge" to invoiceDetails["service_charge_rate"].anyDouble(),
            "service_charge_tax" to settingData["service_charge_tax"].anyDouble(),
            "service_charge_rate" to (invoiceDetails["service_charge_rate"].anyDouble() - invoiceDetails["service_charge_rate"]
                .anyDouble() / (100 + settingData["service_charge_tax"].anyDouble()) * settingData["service_charge_tax"].anyDouble()),
            "enable_disable_servicecharge_takeaway" to invoiceDetails["enable_disable_takeaway_servicecharge"].checkString(),
            "service_charge_include_discount" to settingData["service_charge_include_discount"].checkString()
        )

        val serviceObj = hashMapOf<String, Any?>(
            "taxInclusive" to cheTaxInclusive,
            "SubTotal" to subTotal,
            "Cart_discount" to cartDiscount,
            "settingData" to serviceSettingObj,
            "tax" to taxTotal,
            "promotionDiscount" to promotionDiscount,
            "subtotal_dine_in" to totalSubtotalForDineIn,
            "tax_dine_in" to totalSubtotalTaxForDineIn,
            "surcharge_amount" to surchargeRefundAmount
        )

        val serviceChargeAmt = serviceChargeCal(serviceObj)
        val service_charge_rate = serviceChargeAmt["serviceCharge"].anyDouble()
        // The tax line on screen and in the footer includes the service charge tax.
        val totalTaxForFilter = taxTotal + serviceChargeAmt["serviceChargeTax"].anyDouble()
        val subTotalForGrandTotal = (subTotal - promotionDiscount) - cartDiscount

        // Voucher share of the refunded part of the invoice
        val voucherRefundAmount =
            (((subTotalForGrandTotal + service_charge_rate + (if (cheTaxInclusive) 0.0 else totalTaxForFilter)) * voucherAmount) /
                    (((subTotalGT - discountAmountGT - promotionAmountGT) + serviceChargesGT + (if (cheTaxInclusive) 0.0 else taxGT)))).roundingAnyDouble()

        if (taxString.length != 0 && totalTaxForFilter != 0.0) {
            footerArr.add(hashMapOf("title" to (if (cheTaxInclusive) StringFile.inclusive_tax_txt else StringFile.TAX_txt), "value" to totalTaxForFilter.Roundvalue2F(), "tax_str" to taxString))
        } else {
            footerArr.add(hashMapOf("title" to (if (cheTaxInclusive) StringFile.inclusive_tax_txt else StringFile.TAX_txt), "value" to totalTaxForFilter.Roundvalue2F()))
        }
        if (service_charge_rate > 0.0) {
            footerArr.add(
                hashMapOf(
                    "title" to StringFile.SERVICE_CHARGE_txt,
                    "value" to service_charge_rate.RoundingAny()
                )
            )
        }
        val transtypetArr = checkArrayList(invoiceDetails["paymentData"])
        val allTypesOFTillPayment = isAllTypesOFTillPayment(transtypetArr)
        // The refund counts as whole when the refunded subtotal rounds to the invoice subtotal.
        isRMFullRefund = subTotal.roundingAnyDouble() == subTotalGT.roundingAnyDouble()

        // The delivery fee is refunded only when at least one row is selected.
        if (!hasSelectedItem) {
            delivery_fees = 0.0
        }
        if (!settingData.isFullRefundSetting) {
            isFullRefund = false
        }

        val ccChargeAmount = invoiceDetails["creditcard_service_charge_amt"].anyDouble()
        var creditCardChargeTotal: Double
        var creditCardCharge: Double
        if (ccChargeAmount > 0.0) {
            creditCardChargeTotal = ccChargeAmount + invoiceDetails.getAppCCCharge()
            creditCardCharge = ccChargeAmount
        } else {
            creditCardChargeTotal = 0.0
            creditCardCharge = 0.0
        }
        // With till payments, a partial refund returns no card charge from these defaults.
        if (allTypesOFTillPayment && !isFullRefund) {
            creditCardChargeTotal = 0.0
            creditCardCharge = 0.0
        }

        var itemTakeawayRefundAmount = 0.0
        if (takeAwayChargeGT > 0.0 && takeAwayQtyForNet > 0.0) {
            // Take-away charge per unit times the units refunded. Example: charge 6 over 3 units,
            // 1 refunded gives 2.
            itemTakeawayRefundAmount = (takeAwayChargeGT / takeAwayQtyForAll) * takeAwayQtyForNet
        }
        var grandTotalTemp: Double
        var debitCardCharge = 0.0
        var roundingValue = 0.0
        if (invoiceDetails["invoice_status"].checkString() == "1" || invoiceDetails["invoice_status"].checkString() == "2") {
            grandTotalTemp = invoiceDetails["grand_total"].roundingAnyDouble()
        } else {
            grandTotalTemp = subTotalForGrandTotal + surchargeRefundAmount + (if (cheTaxInclusive) 0.0 else totalTaxForFilter.roundingAnyDouble()) +
                    service_charge_rate +
                    itemTakeawayRefundAmount -
                    voucherRefundAmount + delivery_fees
            if (redeem_point_amount.isNaN()) {
                redeem_point_amount = 0.0
            }
            val ccRate = invoiceDetails["creditcard_service_charge_rate"].roundingAnyDouble()
            if (
                (isAllTypesOFTillPayment(transtypetArr)) && settingData.isFullRefundSetting
            ) {
                if (ccRate > 0.0) {
                    // The card rate applies to the grand total less the redeemed-points share,
                    // capped at the original charge. Example: total 100, redeem 20, invoice total
                    // 200 gives 90 * 2% = 1.8.
                    creditCardCharge = (grandTotalTemp - ((redeem_point_amount * grandTotalTemp) / invoiceDetails["grand_total"].anyDouble())) * (ccRate / 100)
                    if (creditCardCharge > ccChargeAmount) {
                        creditCardCharge = ccChargeAmount
                    }
                    grandTotalTemp += creditCardCharge + invoiceDetails.getAppCCCharge()
                } else if (isFullRefund) {
                    if (invoiceDetails["creditcard_service_charge_amt"].anyDouble() > 0.0) {
                        creditCardCharge = invoiceDetails["creditcard_service_charge_amt"].anyDouble()
                        grandTotalTemp += creditCardCharge + invoiceDetails.getAppCCCharge()
                    } else {
                        grandTotalTemp += creditCardChargeTotal
                    }
                } else {
                    creditCardCharge = 0.0
                }
            } else if (settingData.isFullRefundSetting) {
                if (ccRate > 0.0) {
                    creditCardCharge = (ccRate / 100) * grandTotalTemp
                    if (creditCardCharge > invoiceDetails["creditcard_service_charge_amt"].anyDouble()) {
                        creditCardCharge = invoiceDetails["creditcard_service_charge_amt"].anyDouble()
                    }
                    grandTotalTemp += creditCardCharge
                }
            } else {
                creditCardCharge = 0.0
            }

            // debit card
            val dbRate = invoiceDetails["debitcard_service_charge_rate"].anyDouble()

            if (settingData.isFullRefundSetting) {
                if (dbRate > 0.0) {
                    // Computed after the credit card charge has been added, so the debit rate also
                    // applies to that charge. It is capped at the original debit charge.
                    debitCardCharge = (dbRate / 100) * grandTotalTemp
                    if (debitCardCharge > invoiceDetails["debitcard_service_charge_amt"].anyDouble()) {
                        debitCardCharge = invoiceDetails["debitcard_service_charge_amt"].anyDouble()
                    }
                    grandTotalTemp += debitCardCharge
                }

            } else {
                debitCardCharge = 0.0
            }
            if (isAllTypesOFTillPayment(transtypetArr)) {
                if (ccRate == 0.0) {
                    grandTotalTemp -= creditCardCharge
                }
            }

            if (isEnableRounding(settingData)) {
                // roundingValue is the rounded total minus the raw total. It must be taken before
                // grandTotalTemp is replaced.
                roundingValue += grandTotalTemp.roundingWithSettings(settingData).anyDouble() - grandTotalTemp
                grandTotalTemp = grandTotalTemp.roundingWithSettings(settingData).anyDouble()
            }
            if (isAllTypesOFTillPayment(transtypetArr)) {
                if (ccRate == 0.0) {
                    grandTotalTemp += creditCardCharge
                }
            }
        }

        if (creditCardCharge > 0.0) {
            findViewById<LinearLayout>(R.id.llCreditCardCharge).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvCreditCardCharge).setText(creditCardCharge.RoundingWithComma())
            footerArr.add(
                hashMapOf(
                    "title" to StringFile.creditcard_CHARGE_txt,
                    "value" to creditCardCharge.Roundvalue2F()
                )
            )
        } else {
            findViewById<LinearLayout>(R.id.llCreditCardCharge).visibility = View.GONE
        }

        if (debitCardCharge > 0.0 && settingData.isFullRefundSetting) {
            findViewById<LinearLayout>(R.id.llDebitCardCharge).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvDebitCardCharge).setText(
                debitCardCharge.RoundingWithComma()
            )
            footerArr.add(
                hashMapOf(
                    "title" to StringFile.debitcard_CHARGE_txt,
                    "value" to debitCardCharge.Roundvalue2F()
                )
            )
        } else {
            findViewById<LinearLayout>(R.id.llDebitCardCharge).visibility = View.GONE
        }

        if (roundingValue != 0.0) {
            findViewById<LinearLayout>(R.id.llRoundingValue).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvRoundingValue).setText(roundingValue.RoundingWithComma().formatForRtl())
            footerArr.add(
                hashMapOf(
                    "title" to StringFile.rounding_upper_cas_txt,
                    "value" to roundingValue.Roundvalue2F()
                )
            )
        } else {
            findViewById<LinearLayout>(R.id.llRoundingValue).visibility = View.GONE
        }
        if (delivery_fees > 0.0) {
            findViewById<LinearLayout>(R.id.llDeliveryFees).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvDeliveryFeesValue).setText(delivery_fees.RoundingWithComma())
            footerArr.add(
                hashMapOf(
                    "title" to StringFile.delivery_charge_uppr_txt,
                    "value" to delivery_fees.Roundvalue2F()
                )
            )
        } else {
            findViewById<LinearLayout>(R.id.llDeliveryFees).visibility = View.GONE
        }

        if (takeAwayChargeGT > 0.0 && takeAwayQtyForNet > 0.0) {
            itemTakeawayRefundAmount = (takeAwayChargeGT / takeAwayQtyForAll) * takeAwayQtyForNet
        }
        if (itemTakeawayRefundAmount > 0.0) {
            footerArr.add(
                hashMapOf(
                    "title" to StringFile.take_away_txt,
                    "value" to itemTakeawayRefundAmount.RoundingAny()
                )
            )
        }
        if (voucherRefundAmount > 0.0) {
            footerArr.add(
                hashMapOf(
                    "title" to StringFile.voucher_amount_txt,
                    "value" to voucherRefundAmount.RoundingAny()
                )
            )
        }
        footerArr.add(
            hashMapOf(
                "title" to StringFile.REFUND_AMOUNT_txt,
                "value" to grandTotalTemp.RoundingAny()
            )
        )
        // Payment lines are listed only for status "1".
        if (invoiceDetails["invoice_status"].checkString() == "1") {
            val invoiceChangeAmount = invoiceDetails["change_amount"].anyDouble()
            val transTypeArr = checkArrayList(invoiceDetails["paymentData"])

            for (i in 0 until transTypeArr.size) {
                val transtypetDict = checkHashMap(transTypeArr[i])
                if (i == 0) {
                    if (transtypetDict["payment_type"].checkString().length > 0) {
                        footerArr.add(
                            hashMapOf(
                                "title" to transtypetDict["payment_type"].checkString(),
                                "value" to transtypetDict["amount"].anyDouble().Roundvalue2F(),
                                "seperater" to true,
                                "isPayment" to true
                            )
                        )
                    } else {
                        footerArr.add(
                            hashMapOf(
                                "title" to transtypetDict["type"].checkString(),
                                "value" to transtypetDict["amount"].anyDouble().Roundvalue2F(),
                                "seperater" to true,
                                "isPayment" to true
                            )
                        )
                    }
                } else {
                    if (transtypetDict["payment_type"].checkString().length > 0) {
                        footerArr.add(
                            hashMapOf(
                                "title" to transtypetDict["payment_type"].checkString(),
                                "value" to transtypetDict["amount"].anyDouble().Roundvalue2F(),
                                "seperater" to true,
                                "isPayment" to true
                            )
                        )
                    } else {
                        footerArr.add(
                            hashMapOf(
                                "title" to transtypetDict["type"].checkString(),
                                "value" to transtypetDict["amount"].anyDouble().Roundvalue2F(),
                                "seperater" to true,
                                "isPayment" to true
                            )
                        )
                    }
                }

            }

            if (invoiceChangeAmount > 0.0) {
                footerArr.add(
                    hashMapOf(
                        "title" to StringFile.CHANGE_AMOUNT_txt,
                        "value" to invoiceChangeAmount.RoundingAny()
                    )
                )
            }

        }

        footertableArr = footerArr

        findViewById<TextView>(R.id.tvSubtotal).setText(subTotal.RoundingWithComma())

        if (itemTakeawayRefundAmount > 0.0) {
            findViewById<LinearLayout>(R.id.llTakeAwayCharge).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvTakeAwayCharge).setText(
                itemTakeawayRefundAmount.RoundingWithComma()
            )
        } else {
            findViewById<LinearLayout>(R.id.llTakeAwayCharge).visibility = View.GONE
        }
        if (promotionDiscount > 0.0) {
            findViewById<LinearLayout>(R.id.llPromotonDiscount).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvPromotonDiscount).setText(
                promotionDiscount.RoundingWithComma()
            )

        } else {
            findViewById<LinearLayout>(R.id.llPromotonDiscount).visibility = View.GONE
        }
        if (voucherRefundAmount > 0.0) {
            findViewById<LinearLayout>(R.id.llOrderVoucher).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvOrderVoucherAmt).setText(
                voucherRefundAmount.RoundingWithComma()
            )
        } else {
            findViewById<LinearLayout>(R.id.llOrderVoucher).visibility = View.GONE
        }
        if (ogfAmount > 0.0) {
            findViewById<LinearLayout>(R.id.llOGFVoucher).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvOGFVoucherAmt).setText(
                ogfAmount.RoundingWithComma()
            )
        } else {
            findViewById<LinearLayout>(R.id.llOGFVoucher).visibility = View.GONE
        }
        if (surchargeRefundAmount > 0.0) {
            findViewById<LinearLayout>(R.id.llTransSurcharge).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvTransSurcharge).setText(
                (surchargeRefundAmount).RoundingWithComma()
            )
        } else {
            findViewById<LinearLayout>(R.id.llTransSurcharge).visibility = View.GONE
        }
        if (pointRedeemTotal > 0.0) {
            findViewById<LinearLayout>(R.id.llProductPoint).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvProductPoint).setText(
                pointRedeemTotal.toString()
            )
        } else {
            findViewById<LinearLayout>(R.id.llProductPoint).visibility = View.GONE
        }
        findViewById<TextView>(R.id.tvTax).setText(
            totalTaxForFilter.RoundingWithComma()
        )
        // The tax label uses tax_data only when some tax is refunded.
        findViewById<TextView>(R.id.tvLabeltax).setText(
            taxTitleReceipt(
                settingData,
                if (totalTaxForFilter > 0.0) {
                    checkHashMap(invoiceDetails["tax_data"])
                } else {
                    HashMap()
                },
                false
            )
        )
        findViewById<TextView>(R.id.tvrefundamount).setText(
            grandTotalTemp.RoundingWithComma()
        )
        if (service_charge_rate > 0.0) {
            findViewById<LinearLayout>(R.id.llServiceChange).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvServicecharge).setText(
                service_charge_rate.RoundingWithComma()
            )

        } else {
            findViewById<LinearLayout>(R.id.llServiceChange).visibility = View.GONE
        }
        if (cartDiscount > 0.0) {
            findViewById<LinearLayout>(R.id.llDiscount).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvDiscount).setText(
                cartDiscount.RoundingWithComma()
            )
        } else {
            findViewById<LinearLayout>(R.id.llDiscount).visibility = View.GONE
        }

    }
}
