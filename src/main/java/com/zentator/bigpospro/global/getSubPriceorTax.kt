/*
 * Delegates to HelperClass.getSubPriceorTax with all arguments unchanged; priceBookDic is an empty
 * map when omitted.
 */
package com.zentator.bigpospro.global

import com.zentator.bigpospro.helpers.config.HelperClass

object getSubPriceorTax {
        fun getSubPriceorTaxValue(Dic: HashMap<String, Any?>, Customerdic: HashMap<String, Any?>, isPriceBookEnable: Boolean, priceBookDic: HashMap<String, Any?> = hashMapOf()): ArrayList<String>{
            return HelperClass.getSubPriceorTax(Dic, Customerdic, isPriceBookEnable, priceBookDic)
        }
}
