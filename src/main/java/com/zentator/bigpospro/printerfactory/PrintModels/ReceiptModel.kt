/*
 * Holds the values a receipt printout needs in one mutable object: each field starts empty, zero,
 * false or null, and callers set the ones that apply. Title and value strings are kept in two
 * mutable lists, and each list is also exposed as an array property that copies the list on read
 * and replaces its contents on write.
 */
package com.zentator.bigpospro.printerfactory.PrintModels

class ReceiptModel {

     var currency="" //show Currency
     var businessName = "" //business Name.
     var branchDatas = "" //branch address.
     var strInvoice_no = ""
     var name = ""
     var pax = ""
     var strInvoice_Date = ""
     var grand_total = 0.0
     /**
      * Stays null until it is assigned, so anything that reads it must handle a missing cart.
      */
     var array_cart: ArrayList<HashMap<String, Any?>>? = null
     var tax = 0.0
    var tax_str = ""
     var prom_discount = 0.0
     var discount = 0.0
    var isTaxInvoice = ""
     var surcharge_amount = 0.0
     var change_amount = 0.0
     var orderNumber = ""
     var result: HashMap<String, Any?>? = null
     var headerTXT = ""
     var otherStr = ""
     val titleArray = mutableListOf<String>()
    // First property representing valueArray
    val valueArray = mutableListOf<String>()
    /**
     * Reading builds a new array, so changes to that array leave valueArray as it was. Assigning
     * clears the list first, so setting ["A","B"] and then ["C"] leaves only "C".
     */
    var value: Array<String>
        get() = valueArray.toTypedArray()
        set(value) {
            valueArray.clear()
            valueArray.addAll(value)
        }

    // Second property representing titleArray
    var title: Array<String>
        get() = titleArray.toTypedArray()
        set(value) {
            titleArray.clear()
            titleArray.addAll(value)
        }
    var qrCodeDataStr=""
    var debitCardCharge = 0.0
     var ogfAmount = 0.0
     var voucherAmount = 0.0
     var creditCardCharge = 0.0
     var serviceCharge = 0.0
     var redeem_point_amount = ""
     var earnPoint = 0.0

    var isUnitBy=false
    var showBusinessLogo = ""
    var loayltyData = 0
     var usePoint = 0.0
     var redeemPoint = 0.0
     var product_points = 0
     var openingPoint = 0.0
     var closingPoint = 0.0
     var TOTAL_QTY = 0.0
     var take_away_charge = 0.0
     var rounding = 0.0
     var paid_amount = 0.0
     var receipt_notes = ""
    var invoice_Dict: java.util.HashMap<String, Any>? = null
    /**
     * Null unless drawer bytes are assigned.
     */
    var drawerData: ByteArray? = null
    var SUB_TOTAL = 0.0
    var terminal_name: String = ""
    var strName: String = ""
    var customerDic = 0
    var surcharge_rate = ""
    var paymentDetailData = 0

}
