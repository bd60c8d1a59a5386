/*
 * Works out the surcharge for an order. getSurchargeSelectedDic finds the chosen surcharge in a
 * list by its id. getSurgchargeData takes such a surcharge map plus the order totals and returns a
 * copy of that map with surcharge_amount filled in.
 */
package com.zentator.bigpospro.helpers.surcharge

import com.zentator.bigpospro.helpers.config.RoundingReturn2Digit
import com.zentator.bigpospro.helpers.config.Roundvalue2F
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.roundingAnyDouble

class SurchargeCal {
    // this for get seleted surcharge for order transaction.
    fun getSurgchargeData(dataDic: HashMap<String, Any?>): HashMap<String, Any?> {
        // If no surcharge is selected, the result is an empty map, not an amount of zero.
        if (checkString(dataDic["surcharge_id"]).isEmpty()) return HashMap<String, Any?>()
        
        val surchargeAmount: String
        val subTotal = dataDic["subtotal"].anyDouble()
        val promotionDiscount = dataDic["promotionDiscount"].anyDouble()
        val cartDiscount = dataDic["Cart_discount"].anyDouble()
        var serviceCharge = dataDic["serviceCharge"].anyDouble()
        
        val surchargeDic = checkHashMap(dataDic["surchargeDic"])
        val surchargeSubTotal = surchargeDic["surcharge_subtotal"].anyDouble()
        
        // Works on a copy, so the caller's surcharge map keeps its original values.
        val finalSurchargeDic = HashMap<String, Any?>(surchargeDic)
        val surChargeRate = finalSurchargeDic["surcharge_rate"].anyDouble()
        val isIncludedDiscount = (checkString(finalSurchargeDic["surcharge_include_discount"]) == "1")
        val isIncludedServiceCharge = (checkString(finalSurchargeDic["surcharge_include_service_charge"]) == "1")
        // The service charge counts toward the base only when the surcharge's include flag is 1.
        if (!isIncludedServiceCharge) serviceCharge = 0.0
        
        val amount = Roundvalue2F(
            RoundingReturn2Digit(((surchargeSubTotal + serviceCharge) * surChargeRate) / 100)
        )
        // With discounts included, the promotion and cart discounts are prorated by surcharge
        // subtotal over order subtotal and subtracted. Subtotal 100, surcharge subtotal 80,
        // promotion 10, cart 5, rate 10 and no service charge gives (80 - 8 - 4) * 10 / 100 = 6.8,
        // against 8 without discounts.
        if (isIncludedDiscount) {
            surchargeAmount = Roundvalue2F(RoundingReturn2Digit(((((surchargeSubTotal) - (roundingAnyDouble((promotionDiscount * surchargeSubTotal) / subTotal))) - (roundingAnyDouble((cartDiscount * surchargeSubTotal) / subTotal))) + serviceCharge) * surChargeRate / 100))
        } else {
            surchargeAmount = amount
        }
        finalSurchargeDic["surcharge_amount"] = surchargeAmount
        return finalSurchargeDic
    }

    // this for get seleted surcharge data.
    fun getSurchargeSelectedDic(dataDic: HashMap<String, Any?>): HashMap<String, Any?> {
        val surchargeArr = checkArrayList(dataDic["surchargeArr"])
        val seletedSurchargeID = checkString(dataDic["surcharge_id"])
        if (surchargeArr.isNotEmpty() && seletedSurchargeID.isNotEmpty()) {
            // Matching compares each entry's id with the id string, so an id stored as a number
            // never matches. The first match wins, and no match returns an empty map.
            val filterArr = surchargeArr.filter {
                val checkData = it["id"]
                (checkData == seletedSurchargeID)
            }
            if (filterArr.isNotEmpty()) {
                return checkHashMap(filterArr[0])
            }
        }
        return HashMap<String, Any?>()
    }
}
