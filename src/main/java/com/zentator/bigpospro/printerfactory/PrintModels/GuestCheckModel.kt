/*
 * Mutable holder for the data of a guest-check print: flags, customer and settings maps, cart
 * rows, text fields and monetary amounts. Amounts are Doubles that default to 0.0 and strings
 * default to empty. Maps and lists default to null, so code that reads them must check for null
 * first.
 */
package com.zentator.bigpospro.printerfactory.PrintModels

import java.util.ArrayList
import java.util.HashMap

class GuestCheckModel {
    var isGuestCheck: Boolean= false
    var isGuestCheckType: Int= 0

    var CustomerDic: HashMap<String, Any?>?= null
    var settingData: HashMap<String, Any?>?= null
    var isQueue: Boolean= false

    var currency: String= ""
    var queueNumber: String= ""
    var tagNo: String= ""
    var table_name: String= ""


    var result: HashMap<String, Any?>?= null

    /**
     * Each cart row is a map whose keys and values may both be null.
     */
    var array_cart:  ArrayList<HashMap<String?, Any?>>?= null
    var isUnitBy: Boolean= false
    var isFoodDelivery: Boolean= false
    var tempStr: List<String>?= null
    var otherData: String= ""

    var product_point: Int= 0
    var strInvoice_Date: String= ""
    var strName: String= ""
    var pax: String= ""
    var number_of_pax: String= ""
    var terminal_name: String= ""
    var remark: String= ""

    var promtionAmount: Double= 0.0
    var ogfamount: Double= 0.0
    var voucher_amount: Double= 0.0
    var redeem_point_amount: Double= 0.0
    var nonCashValue: Double= 0.0
    var subtotal: Double= 0.0
    var serviceCharge: Double= 0.0
    var takeAwayCharge: Double= 0.0
    var discount: Double= 0.0
    var rounding_value: Double= 0.0
    var nonCashRouding: Double= 0.0
    var tax: Double= 0.0
    var surcharge_amount: Double= 0.0
    /**
     * The rate is kept as a String, while surcharge_amount is a Double.
     */
    var surcharge_rate: String= ""
    var grandTotal: Double= 0.0
    var grantoalTitle: String= ""
    var paymentQRData: HashMap<String, Any>?= null




}
