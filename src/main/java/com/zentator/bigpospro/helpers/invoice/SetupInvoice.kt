/*
 * Saves a sale from the local cart as an invoice in the device's SQLite database.
 * CreateInvoiceData loads the cart, or hands the whole request to a joined server.
 * setupTableRelatedData and SetupSplitOrderData flatten the cart totals, or a split's own totals,
 * into one map for insertInvoiceData. insertInvoiceData checks stock and loyalty limits and writes
 * the mst_invoice row. It then writes vouchers, promotions, points, surcharge, delivery, payments
 * through AddPaymentDetails (which writes the sold lines via addInVoiceDetailData), the shift row
 * and kitchen data. Most child rows take one above the highest stored id, and an invoice_locked
 * row covers each new invoice until five seconds after its payments.
 */
package com.zentator.bigpospro.helpers.invoice

import android.content.Context
import android.view.View
import com.zentator.bigpospro.helpers.config.RoundingAny
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.getBranchData
import com.zentator.bigpospro.helpers.config.replaceQuate
import com.zentator.bigpospro.enums.OrderFromEnums
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.toCommaSeparatedIds
import com.zentator.bigpospro.global.toJsonString
import com.zentator.bigpospro.helpers.config.*
import com.zentator.bigpospro.helpers.delivery.SetupInvoiceFoodDelivery
import com.zentator.bigpospro.helpers.loyalty.voucher.SetupInvoiceVoucherData
import com.zentator.bigpospro.helpers.qrmenu.AutoGenerateNumber
import com.zentator.bigpospro.helpers.surcharge.SetupInvoiceSurcharge
import com.zentator.bigpospro.printerconfig.getSelectedBranchPref
import java.util.Calendar
import android.database.DatabaseUtils
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.config.setLog
import com.zentator.bigpospro.helpers.config.toInteger
import com.zentator.bigpospro.localserverapi.MigrationWithBackgroundSync
import com.zentator.bigpospro.helpers.config.isDefaultVariant
import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.zentator.bigpospro.helpers.config.Roundvalue2F
import com.zentator.bigpospro.helpers.config.checkArrayListToHashMap
import com.zentator.bigpospro.helpers.config.getRoudingValue
import com.zentator.bigpospro.helpers.config.getSettingDataInJSON
import com.zentator.bigpospro.interfaces.OnReturnValue
import android.content.ContentValues
import com.zentator.bigpospro.database.DBHelper
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.setupCartData
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.zentator.bigpospro.localserverapi.LocalServerApiCalls
import kotlin.jvm.internal.Ref

/**
 * Holds no fields. Every method works on the maps it is given and on local database rows, so two
 * calls share state only through those rows, such as the max(id) lookups that set new ids.
 */
object SetupInvoice {

    /**
     * Builds the map insertInvoiceData reads from the loaded cart in ProductData. With an empty
     * spliteData the cart's own totals pass through. With a split, the split's totals replace
     * them, and the cart row is reduced by the same amounts through update_mst_cartData before the
     * invoice is saved. The split's customer and surcharge are used too. Returns whatever
     * insertInvoiceData returns.
     */
    fun SetupSplitOrderData(view: View, context: Context, ProductData: HashMap<String, Any?>, spliteData: HashMap<String, Any?>): HashMap<String, Any?>
    {
        val autoPrint = ProductData.get("autoPrint").checkBoolean()
        ProductData.get("number_of_pax").checkString("0")
        val pax = ProductData.get("pax").checkString("0")

        val orderData = HashMap<String , Any?>()
        orderData.putAll(ProductData.get("CartData").checkHashMap())

        val paymentArr = ProductData.get("paymentArr").checkArrayList()
        val cartID = ProductData.get("cartID").checkString()
        val cart_id = ProductData.get("cart_id").checkString()
        val isQRmenu = ProductData.get("isQRmenu").checkBoolean()
        val isFllowMotherIpad = ProductData.get("isFllowMotherIpad").checkBoolean()
        val isKOT = ProductData.get("isKOT").checkBoolean()
        val isKioskRequest = ProductData.get("isKioskRequest").checkBoolean()
        val isDeliveryOrder = ProductData.get("isDeliveryOrder").checkBoolean()
        val order_id = ProductData.get("order_id").checkString()
        val isPaymentReceipt = ProductData.get("isPaymentReceipt").checkBoolean()

        var cart_id1 = ""
        // A non-empty cartID wins over cart_id. The winner goes on as "cart_id", which
        // insertInvoiceData uses for stock, loyalty and kitchen lookups, while "cartID" is passed
        // through as given.
        if(cartID.length > 0){
            cart_id1 = cartID
        }
        else
        {
            cart_id1 = cart_id
        }

        val queueNumber = ProductData.get("queue_number").checkString()
        val orderNumber = ProductData.get("order_number").checkString()
        val isSokOrder = ProductData.get("is_sok_order").checkString()

        val localId: String = this.checkString(ProductData.get("localID"), "")
        val tableMulti: String = this.checkString(ProductData.get("table_id"), "")
        val isMergeTable: String = this.checkString(ProductData.get("is_merge_table"), "")
        val mergeTableId = this.checkString(ProductData.get("merge_table_id"), "")
        val tableSeat: String = ProductData.get("table_seat").replaceQuate()
        val terminalId: String = this.checkString(ProductData.get("terminal_id"), "")


        val cartDic = HashMap<String, Any?>()
        cartDic.putAll(orderData.get("cartDic").checkHashMap())

        val Is_Service_Charge = cartDic.get("is_service_charge").checkString()

        val staffId: String = this.checkString(ProductData.get("User_id"), "")
        // The branch comes from getBranchData rather than from ProductData, so the invoice is
        // booked to the branch that helper reports.
        val branchId : String = this.checkString(this.getBranchData().get("id"), "")

        var SubTotal = this.checkString(cartDic.get("sub_total"), "0.0")
        var PromotionDiscount = cartDic.get("PromotionDiscount").checkString()

        var Discount = cartDic.get("discount").checkString("0")
        var tax = cartDic.get("tax").checkString("0")
        var Total_Qty = cartDic.get("total_qty").anyDouble()
        var Grand_Total = cartDic.get("grand_total").checkString("0")
        var user_id = cartDic.get("user_id").checkString("-1")

        var redeem_points = cartDic.get("redeem_points").checkString()
        var redeem_point_amount = cartDic.get("redeem_point_amount").checkString()

        var customer_terminal = cartDic.get("customer_terminal").checkString("-1")
        val service_charge_rate = cartDic.get("service_charge_rate").checkString("-1")
        var service_charge_amount = cartDic.get("service_charge_amount").checkString("-1")
        var product_points = cartDic.get("product_points").checkString("0")

        cartDic.get("promotionDiscount").checkString("0")
        val promotoionType = cartDic.get("promtoionType").checkString()
        var promotionType_b = ""
        if(promotoionType.length == 0)
        {
            promotionType_b = "0"
        }
        else
        {
            promotionType_b = promotoionType
        }

        var promotionRate = cartDic.get("promotionRate").checkString()

        val serve_type = cartDic.get("serve_type").checkString()
        var serve_typeB = ""
        if(serve_type.length == 0)
        {
            serve_typeB = "2"
        }
        else
        {
            serve_typeB = serve_type
        }

        val full_bill_takeaway_charge = cartDic.get("full_bill_takeaway_charge").checkString()
        var takeaway_cahrge = ""
        if(full_bill_takeaway_charge.length == 0)
        {
            takeaway_cahrge = "0"
        }
        else
        {
            takeaway_cahrge = full_bill_takeaway_charge
        }

        val is_take_away_charge = cartDic.get("is_take_away_charge").checkString()

        // paid_amount is the plain sum of each payment's "value". For payments of 30 and 20.5 it
        // is 50.5, and insertInvoiceData rounds it into the paid_amount column.
        var paid_amount = 0.0
        val paidArryCount  = paymentArr.size
        for(p in 0 until paidArryCount )
        {
            val payDic = paymentArr.get(p).checkHashMap()
            paid_amount = paid_amount+payDic.get("value").anyDouble()
        }
        var remark = cartDic.get("remark").replaceQuate()

        // discount_type ends as "-1" when missing or blank. insertInvoiceData reads "1" as a fixed
        // amount, "0" as a percentage and any other code as no discount.
        var discount_type = cartDic.get("discount_type").checkString("-1")
        if(discount_type.length == 0)
        {
            discount_type = "-1"
        }

        // What remains on the cart after this split, written back to the cart
        val cartUpdateData = HashMap<String, Any?>()
        // Split path. Every entry of cartUpdateData is what the cart keeps: its own figure minus
        // the split's. With a cart sub_total of 100 and a split SubTotal of 40, SUBTOTAL becomes
        // 60 and the invoice gets 40.
        if(spliteData.size > 0)
        {
            SubTotal = spliteData.get("SubTotal").checkString("0.0")
            val subtotal_over = cartDic.get("sub_total").anyDouble() - SubTotal.anyDouble()
            cartUpdateData["SUBTOTAL"] = (subtotal_over)

            this.checkString(spliteData.get("product_points"), "0.0")
            PromotionDiscount = spliteData.get("promtionDiscount").checkString()
            promotionType_b = spliteData.get("promtoionType").checkString()
            promotionRate = spliteData.get("promotionRate").checkString()
            product_points = spliteData.get("product_points").checkString("0")
            cartUpdateData["PRODUCT POINTS"] = (cartDic.get("product_points").anyDouble() - product_points.anyDouble())
            discount_type = spliteData.get("discount_type").checkString()

            if(discount_type.length == 0)
            {
                discount_type = "-1"
            }

            remark = spliteData.get("remark").checkString()
            if(discount_type == "0")
            {
                Discount = spliteData.get("Discount").checkString("0")
            }
            else
            {
                Discount = spliteData.get("Discount").checkString("0")
            }
            tax = spliteData.get("tax").checkString("0")

            cartUpdateData["TAX"] = (cartDic.get("tax").anyDouble() - tax.anyDouble())

            redeem_points = spliteData.get("redeem_points").checkString()
            redeem_point_amount = spliteData.get("redeem_point_amount").checkString("0")
            takeaway_cahrge = spliteData.get("takeaway_cahrge").checkString()
            Grand_Total = spliteData.get("Grand_Total").checkString("0")
            // The remaining grand total also drops the split's redeemed point amount. A cart of
            // 100 with a split Grand_Total of 40 and a redeem_point_amount of 5 leaves 55 on the
            // cart.
            cartUpdateData["GRANDTOTAL"] = (cartDic.get("grand_total").anyDouble() - Grand_Total.anyDouble() -redeem_point_amount.anyDouble())

            service_charge_amount = spliteData.get("service_charge_amount").RoundingAny()
            cartUpdateData["CHARGE"] = (cartDic.get("service_charge_amount").anyDouble() - service_charge_amount.anyDouble())

            var productArr = spliteData.get("productArr").checkArrayList()

            // Only lines with a positive product_qty count toward the split quantity. Lines of 2,
            // 1 and 0 give 3, and QTYTOTAL becomes the cart's total_qty minus 3.
            var  tempTotalQty = 0.0
            for( i in 0 until productArr.size )
            {
                val data = productArr.get(i).checkHashMap()
                val prodectQty = data.get("product_qty").anyDouble()
                if( prodectQty > 0.0)
                {
                    tempTotalQty = tempTotalQty+prodectQty
                }
            }
            Total_Qty = tempTotalQty

            cartUpdateData["QTYTOTAL"] = (cartDic.get("total_qty").anyDouble() - Total_Qty)

            val c_ID = this.checkString(cartDic.get("id"), "")

            // Runs before insertInvoiceData is called, so the cart row already holds the remainder
            // by the time the invoice is saved.
            this.update_mst_cartData(cartUpdateData, c_ID)

            val customerDic = spliteData.get("CustDic").checkHashMap()

            var customar_ID = this.checkString(customerDic.get("id"), "-1")

            // A split without a customer keeps the "-1" default here and then blanks user_id and
            // customer_terminal. insertInvoiceData skips its loyalty steps for a blank user_id and
            // turns the blank terminal back into "-1".
            if(customar_ID != "-1")
            {
                customer_terminal = this.checkString(customerDic.get("terminalid"), "")
                user_id = customar_ID
            }
            else
            {
                user_id = ""
                customer_terminal = ""
            }
            // The split's surcharge replaces the cart's, so insertInvoiceData reads
            // surcharge_amount for this split alone.
            val surchargeDataDic = spliteData.get("surchargeDataDic").checkHashMap()
            cartDic["surchargeDataDic"] = surchargeDataDic
            orderData["cartDic"] = cartDic

        }
        val tag_number = ProductData.get("tag_number").checkString()

        // These are the keys insertInvoiceData reads. Both pax names carry the same value, "id"
        // carries the staff id used for created_by, and "cart_id" is the id chosen above.
        val input = hashMapOf<String, Any?>(
            "number_of_pax" to pax,
            "pax" to pax,
            "CartData" to orderData,
            "paymentArr" to paymentArr,
            "cartID" to cartID,
            "cart_id" to cart_id1,
            "table_id" to tableMulti,
            "is_merge_table" to isMergeTable,
            "merge_table_id" to mergeTableId,
            "table_seat" to tableSeat,
            "id" to staffId,
            "BranchId" to branchId,
            "SubTotal" to SubTotal,
            "Discount" to Discount,
            "tax" to tax,
            "Total_Qty" to Total_Qty,
            "Grand_Total" to Grand_Total,
            "user_id" to user_id,
            "customer_terminal" to customer_terminal,
            "service_charge_rate" to service_charge_rate,
            "service_charge_amount" to service_charge_amount,
            "paid_amount" to paid_amount,
            "remark" to remark,
            "discount_type" to discount_type,
            "terminal_id" to terminalId,
            "localID" to localId,
            "redeem_points" to redeem_points,
            "redeem_point_amount" to redeem_point_amount,
            "product_points" to product_points,
            "autoPrint" to autoPrint, //auto print
            "is_service_charge" to Is_Service_Charge,
            "promotionDiscount" to PromotionDiscount,
            "promotionRate" to promotionRate,
            "promotoionType" to promotionType_b,
            "isQRmenu" to isQRmenu,     //Is QRmenu
            "serve_type" to serve_typeB,
            "takeaway_charge" to takeaway_cahrge,
            "isKOT" to isKOT,
            "isKioskRequest" to isKioskRequest, // kiosk Menu
            "order_id" to order_id,
            "is_take_away_charge" to is_take_away_charge,
            "queue_number" to queueNumber,
            "order_number" to orderNumber,
            "is_sok_order" to isSokOrder,
            "isFllowMotherIpad" to isFllowMotherIpad,
            "tag_number" to tag_number,
            "isPaymentReceipt" to isPaymentReceipt, // Payment Receipt
            "isDeliveryOrder" to isDeliveryOrder
        )

        // The split is handed on as well. insertInvoiceData uses it again for variant stock,
        // product categories, promotions and kitchen lines.
        val orderPaid = this.insertInvoiceData(view, context, input, spliteData)
        return orderPaid
    }


    // Checks stock and loyalty limits, works out the totals and saves the invoice row,
    // then saves vouchers, promotions, loyalty points, surcharge and delivery details
    // and prepares the receipt and kitchen data.
    fun insertInvoiceData(
        view: View,
        context: Context,
        invoiceData: HashMap<String, Any?>,
        spliteData: HashMap<String, Any?>,
    ): HashMap<String, Any?> {
        var returnDic =hashMapOf<String, Any?>()
        // settingData supplies the card charge rates and the tax-inclusive, numbering and
        // take-away service charge flags used below.
        var settingData = getSettingDataInJSON()
        var redeempoints = checkString(invoiceData["redeem_points"],"")
        var redeemPointSetting = checkString(invoiceData["redeem_point_amount"],"")
        var pax = checkString(invoiceData["number_of_pax"],"0")
        var paymentArr = checkArrayListToHashMap(invoiceData["paymentArr"])
        var modeCartID = checkString(invoiceData["cart_id"],"")

        var modeTableID = checkString(invoiceData["table_id"],"")
        var promotionDiscount =invoiceData["promotionDiscount"].checkString()
       var modeOrderID = invoiceData["order_id"].checkString()
        if (promotionDiscount.isEmpty()) {
            promotionDiscount = "0.0"
        }
        var promotionRate =invoiceData["promotionRate"].checkString()
        if (promotionRate.isEmpty()) {
            promotionRate = "0.0"

        }
        var isQrMenu = invoiceData["isQRmenu"].checkBoolean()
        var isKOT = invoiceData["isKOT"].checkBoolean()
        var isKioskRequest = invoiceData["isKioskRequest"].checkBoolean()
        var isFllowMotherIpad = invoiceData["isFllowMotherIpad"].checkBoolean()
        var isPaymentReceipt = invoiceData["isPaymentReceipt"].checkBoolean()

        var promotoionType =invoiceData["promotoionType"].checkString()?: ""

        var is_merge_table =checkString(invoiceData["is_merge_table"],"")

        var merge_table_id =checkString(invoiceData["merge_table_id"],"")

        var table_seat =checkString(invoiceData["table_seat"],"")

        // modeUserID and currentUserID both come from "id", the staff id. The first goes into
        // voucher, surcharge, delivery and kitchen rows. The second is used for created_by of the
        // invoice, promotion and payment rows.
        var modeUserID = invoiceData["id"].checkString()!!

        var currentUserID = checkString(invoiceData["id"],"")

        var BranchID = checkString(invoiceData["BranchId"],"")

        var SubTotal = checkString(invoiceData["SubTotal"],"0.0")

        var remark = invoiceData["tag_number"].checkString()
        remark = remark.replaceQuate()

        var Discount =checkString(invoiceData["Discount"],"0.0")

        var taxSetting =checkString(invoiceData["tax"],"0.0")

        var quantity =checkString(invoiceData["Total_Qty"],"0.0")
        var Grand_Total =checkString(invoiceData["Grand_Total"],"0.0")
        var userIDMode =checkString(invoiceData["user_id"],"-1")
        var customer_terminal =checkString(invoiceData["customer_terminal"],"-1")
        var service_charge =checkString(invoiceData["service_charge_rate"],"-1")
        var apply_service_charge =checkString(invoiceData["service_charge_amount"],"-1")
            apply_service_charge = RoundingAny(apply_service_charge)
        var paid_amount =checkString(invoiceData["paid_amount"],"0.0")
        var remakMode =invoiceData["remark"].replaceQuate()
        var DiscountType = checkString(invoiceData["discount_type"],"-1")
        var terminal_id =checkString(invoiceData["terminal_id"],"")
        var isServiceCharge =checkString(invoiceData["is_service_charge"],"")
        if(isServiceCharge.isEmpty()){
            isServiceCharge = "1"
        }
        var isTakeAwayCharge =invoiceData["is_take_away_charge"].checkString()?: ""!!
        if(isTakeAwayCharge.isEmpty()){
            isTakeAwayCharge = "1"
        }
        if (DiscountType.isEmpty()){
            DiscountType = "-1"
        }

        var productPoints = invoiceData["product_points"].checkString("0")
        if(productPoints.isEmpty()){
            productPoints = "0"
        }

        var getOrderInventoryProdctData = arrayListOf<HashMap<String, Any?>>()

        var getOrderInventoryVariantionData = arrayListOf<HashMap<String, Any?>>()

        // Stock is checked before anything is written. If any product or variant line is short,
        // the method returns status false with isStock true and both shortage lists, whichever one
        // triggered it, and nothing below runs.
        getOrderInventoryProdctData = CheckOrderInvetory().checkProductQtyAvailable(BranchID, modeCartID)
        getOrderInventoryVariantionData = CheckOrderInvetory().checkVariantQtyAvailable(BranchID, modeCartID, spliteData)

        if (getOrderInventoryProdctData.size > 0) {
            return hashMapOf(
                "status" to false,
                "data" to getOrderInventoryProdctData,
                "isStock" to true,
                "variantionArr" to getOrderInventoryVariantionData
            )
        }else if (getOrderInventoryVariantionData.size > 0) {

            return hashMapOf(
                "status" to false,
                "data" to getOrderInventoryProdctData,
                "isStock" to true,
                "variantionArr" to getOrderInventoryVariantionData
            )
        }
        // cartDetail is a shallow copy of CartData. Later surcharge and cartDic writes go to it,
        // and it is passed on to AddPaymentDetails as "CartData".
        val cartDetail = HashMap<String, Any?>()
        cartDetail.putAll(checkHashMap(invoiceData["CartData"]))
        val CustomerData = checkHashMap(cartDetail["CustomerData"])
        val returnDic2 = HashMap<String, Any?>()
        val cartDic = HashMap<String, Any?>()
        cartDic.putAll(checkHashMap(cartDetail["cartDic"]))
        returnDic2["user_id"] = userIDMode
        returnDic2["customer_terminal"] = customer_terminal
        returnDic2["product_points"] = productPoints
        returnDic2["redeem_points"] = redeempoints
        returnDic2["cart_id"] = modeCartID
        returnDic2["branch_id"] = BranchID
        returnDic2["CustomerData"] = CustomerData
        // An empty map means the customer's points and product limits allow the sale. A non-empty
        // one (msgCode 201 or 202) is returned to the caller as is.
        val index = isCustoemrPointandProductLimitAvailable(returnDic2)
        if(index.size != 0){
            return index
        }

        var GrandTotal = Grand_Total.anyDouble()

        // Card charges sit on top of the grand total. Each payment with a positive chargeAmount
        // adds it to payable_amt. It also goes to the debit bucket when the payment type is "Debit
        // Card", and to the credit bucket otherwise. A grand total of 100 with a 2.50 credit
        // charge gives 102.5.
        var payable_amt = GrandTotal
        var creditcardCharge = 0.0
        var creditcardrate = 0.0
        var debitcardCharge = 0.0
        var debitcardrate = 0.0
        var isExistCC = 0
        var paymentCount = paymentArr.size
        for (index in 0 until paymentCount) {
            var dic = checkHashMap(paymentArr[index])
            var Charge = dic["chargeAmount"].anyDouble()
            if (Charge > 0.0) { //apply Creditcard & Debitcard Charge
                payable_amt += Charge
                if (dic["type"].checkString() == "Debit Card") {
                    debitcardCharge +=Charge
                }else{
                    creditcardCharge += Charge
                }
            }
            if (dic["isAddQRMenuCCRate"].checkBoolean()){

                creditcardrate = dic["credit_card_rate"].anyDouble()
                isExistCC = 1

            }
        }
        if(creditcardCharge > 0.0 && isExistCC == 0){
            creditcardrate = settingData["creditcard_service_charge_rate"].anyDouble()
        }

        if(debitcardCharge > 0.0){
            debitcardrate = settingData["debitcard_service_charge_rate"].anyDouble()
        }

        var GrandPayable = RoundingAny(payable_amt)


        // lblgrand is the subtotal after promotion. A percentage discount ("0") applies to it and
        // is rounded to two decimals: SubTotal 100, promotion 10 and Discount 5 give 90 / 100 * 5
        // = 4.5. A fixed discount ("1") is used as given after roundingAnyDouble.
        var lblgrand = SubTotal.anyDouble() - promotionDiscount.anyDouble()

        var lblDiscount = 0.0

        if (DiscountType == "1") {
            lblDiscount = Discount.roundingAnyDouble()
        } else if (DiscountType == "0") {
            lblDiscount = Discount.anyDouble()
            lblDiscount = lblgrand / 100 * lblDiscount
            lblDiscount = RoundingWith2Decimal(lblDiscount)
        }else{
            lblDiscount = 0.0

        }


        var takeaway_Charge = invoiceData["takeaway_charge"].checkString()?: ""
        if(takeaway_Charge.isEmpty()){
            takeaway_Charge = "0.0"
        }

        // With tax-inclusive settings lblTax stays "0" in the sum below. The tax column still
        // receives taxSetting.
        var isTaxInclusive = cheTaxInclusive(settingData)

        var lblTax = "0"
        if(!isTaxInclusive){
            lblTax = taxSetting
        }
                var ogf_reward_amount = cartDic["ogf_reward_amount"].checkString()
        var ogf_reward_data = checkArrayList(cartDic["ogf_reward_data"])

        val surDic = HashMap<String, Any?>()
        surDic.putAll(checkHashMap(cartDic["surchargeDataDic"]))
        var surchargeAmount = surDic["surcharge_amount"].anyDouble()

        var voucher_amount = cartDic["voucher_amount"].checkString()?: ""
        var deliveryDetailDic = HashMap<String, Any?>()
        deliveryDetailDic.putAll(checkHashMap(cartDic["delivery_details"]))
        var deliveryFees = deliveryDetailDic["delivery_fees"].checkString()?: ""
        // sumoftotal rebuilds the bill total from its parts. It adds lblgrand, tax, service
        // charge, take-away, delivery fee, card charges and surcharge, and subtracts discount,
        // redeemed point amount, voucher and OGF reward. With lblgrand 90, tax 5 and a discount of
        // 4.5 and nothing else, it is 90.5.
        var sumoftotal = (lblgrand + lblTax.anyDouble() + apply_service_charge.anyDouble() + takeaway_Charge.anyDouble() + deliveryFees.anyDouble() + creditcardCharge + debitcardCharge) - lblDiscount - redeemPointSetting.anyDouble() - voucher_amount.anyDouble() + surchargeAmount - ogf_reward_amount.anyDouble()

        var total_paid_amount = 0.0
        var total_payable_amount = 0.0
        var otherSurcharge=0.0
        var paymentArrCount = paymentArr.size
        // total_payable_amount sums each payment's "value". total_paid_amount uses
        // "selectedAmount" instead where that is non-zero, so a cash value of 95 tendered with 100
        // adds 95 and 100 respectively. other_surcharge keeps the last positive one seen.
        for (index in 0 until paymentArrCount) {
            var DicPayment = checkHashMap(paymentArr[index])
            var calValue = DicPayment["value"].anyDouble()
            total_payable_amount += calValue

            if (DicPayment["selectedAmount"].anyDouble() != 0.0) {
                calValue = DicPayment["selectedAmount"].anyDouble()
            }

            total_paid_amount += calValue
            if (DicPayment["other_surcharge"].anyDouble() > 0.0) {
                otherSurcharge = DicPayment["other_surcharge"].anyDouble()
            }

        }


        // lblchangeAMt, stored as rounding_value, is what the payments cover beyond the rebuilt
        // total: values of 90.55 against a sumoftotal of 90.5 give 0.05. lblchangeAMtPaidA is the
        // payment sum, and it is what the grand_total column and the invoice_amount fields
        // receive.
        var lblchangeAMt:String = Roundvalue2F(total_payable_amount - sumoftotal - otherSurcharge)
        var lblchangeAMtPaidA:String = Roundvalue2F(total_payable_amount)

        // Change is tendered minus payable, here 100 - 95 = 5. With no tendered amount at all it
        // stays "0.00".
        var lblchangeAMount = "0.00"
        if(total_paid_amount > 0.0)
        {
            lblchangeAMount = Roundvalue2F(total_paid_amount - total_payable_amount)
        }

        var localID = invoiceData["localID"].checkString()!!
        val date = Calendar.getInstance().time
        // The invoice id is the current time as twelve digits, two each for year, month, day,
        // hour, minute and second, so later invoices get higher ids. Rows are matched on it
        // together with localID and terminal_id.
        val inDate = "yyMMddHHmmss".dateFormateWithTimeZone().format(date).toString()
        var invoiceID = inDate

        var ordernumber = invoiceData["order_number"].toInteger()
        var queuenumber = invoiceData["queue_number"].toInteger()
        var isSOKOrder = invoiceData["is_sok_order"].checkString()?: ""

        // Numbering. Suppose queue numbers are off and no queue number was passed. Then the
        // invoice gets an order number when the tag-with-order-number setting is on or one was
        // passed, generating one if needed, and otherwise gets neither. In the other cases a
        // non-delivery order gets the passed or a generated queue number, and a delivery order
        // gets neither. Unused numbers are stored as -1.
        if(!isQueueNumber() && queuenumber <= 0) {

            if(isTagWithOrderNumber(settingData) || ordernumber > 0){
                var orderNo = ordernumber

                if(orderNo <= 0)
                    orderNo =AutoGenerateNumber.setupForOrderNumber(terminal_id, true).toInteger()

                ordernumber = orderNo

                // A kiosk order without a tag number takes the order number as its tag number
                if(isKioskRequest && remark.isEmpty()){
                    remark = ordernumber.toString()
                }

            }else{
                ordernumber = -1
            }
            queuenumber = -1

        }else if(deliveryDetailDic.isEmpty()){
            var queue = queuenumber
            if(queue <= 0){
                queue = AutoGenerateNumber.setupForQueueNumber(true).toInteger()
            }
            queuenumber = queue
            ordernumber = -1
        }else{
            queuenumber = -1
            ordernumber = -1
        }

        // Blank amounts and codes are replaced, so the insert writes "0" or "-1" rather than empty
        // text.
        if(Discount.isEmpty()){
            Discount = "0"
        }
        if(apply_service_charge.isEmpty()){
            apply_service_charge = "0"
        }
        if(service_charge.isEmpty()){
            service_charge = "0"
        }
        if(customer_terminal.isEmpty()){
            customer_terminal = "-1"
        }
        if(taxSetting.isEmpty()){
            taxSetting = "0"
        }

        // The credit card charge and paid amount are rounded once here for the insert, while the
        // sums above used the unrounded values.
        val creditcardChargeAmt = RoundingAny(creditcardCharge)
        val paidAmountRounded = RoundingAny(paid_amount)

        var is_qr_menu = if(isQrMenu) "1" else "0"

        var serve_type = invoiceData["serve_type"].checkString()?: ""
        var pointEqualAmt = ""
        var pointAmt = ""
        var earnPoint = "0"
        var spendAmt = "0"
        // With a customer attached, the stored loyalty figures come from the first
        // customerLoyaltyRedeemData entry, each blank one becoming "0", or are all zero when the
        // list is empty. These overrides come after sumoftotal, so the total above used the
        // redeem_point_amount that was passed in.
        if(userIDMode != "-1" && userIDMode.isNotEmpty()) {

            var customerLoyaltyRedeemData = checkArrayList(checkHashMap(cartDic["LoyaltyData"])["customerLoyaltyRedeemData"])
            if (customerLoyaltyRedeemData.count() > 0) {
                var loyaltyAmtDic = checkHashMap(customerLoyaltyRedeemData[0])

                pointEqualAmt = loyaltyAmtDic["convert_redeem_amount_in_point"].checkString()
                redeempoints = if (pointEqualAmt.isNotEmpty()) pointEqualAmt else "0"

                pointAmt = loyaltyAmtDic["type_redeem_point"].checkString()
                redeemPointSetting = if (pointAmt.isNotEmpty()) pointAmt else "0"

                spendAmt = loyaltyAmtDic["spend_amount"].checkString()
                spendAmt = if (spendAmt.isNotEmpty()) spendAmt else "0"

                earnPoint = loyaltyAmtDic["earn_point"].checkString()
                earnPoint = if (earnPoint.isNotEmpty()) earnPoint else "0"

            } else {

                redeempoints = "0"
                redeemPointSetting = "0"
                earnPoint = "0"
                spendAmt = "0"

            }
        }

        // The invoice_locked row is written before the invoice row. AddPaymentDetails schedules
        // its removal five seconds after the payment rows.
        invoiceLocked(invoiceID,localID)

        var createdByInv = "0"
        // order_process_by gets the cart's created_by, except for QR-menu and SOK orders, which
        // get "0".
        if(cartDic["is_qr_menu"].checkString() != "1" && isSOKOrder != "1"){

            createdByInv =  cartDic["created_by"].checkString()?: ""!!
        }


        var orderFrom = cartDic["order_from"].checkString()?: ""!!
        orderFrom = if (orderFrom.isEmpty()) "0" else orderFrom

        // Stored as "0" when the setting disables service charge for take-away, else "1".
        var enable_disable_takeaway_servicecharge = if(isServiceChargeDisableForTA(settingData)) "0" else "1"

        // Some columns do not match their variable names. grand_total takes lblchangeAMtPaidA,
        // rounding_value takes lblchangeAMt, change_amount takes lblchangeAMount, created_by takes
        // the staff id and order_process_by takes createdByInv. status is '1', sync is '0' and
        // created_from is '3'.
        var str_insert_Main_cart = "INSERT INTO mst_invoice ('id','localID', 'user_id', 'branch_id', 'sub_total', 'discount','discount_type','remark', 'tax','total_qty', 'grand_total','paid_amount' ,'change_amount','status', 'created_by','created_at','sync','pax','terminal_id','table_id','is_merge_table','merge_table_id','table_seat','customer_terminal','queue_number',service_charge_rate,service_charge_amount,creditcard_service_charge_rate,creditcard_service_charge_amt,redeem_points,redeem_point_amount,point_earn_equal,point_amount,product_points,is_service_charge,rounding_value,promotion_type,promotion_rate,promotion_amount,promotion_refund_amount,discount_amount,refund_discount_amount,created_from,is_qr_menu,serve_type,takeaway_charge,is_take_away_charge,refund_takeaway_charge,tag_number,order_number,order_process_by,is_sok_order,enable_disable_takeaway_servicecharge,order_from,debitcard_service_charge_amt,debitcard_service_charge_rate) VALUES ('${invoiceID}','${localID}','${userIDMode}','$BranchID', '$SubTotal', '${RoundingAny(Discount)}','$DiscountType','$remakMode','$taxSetting','$quantity','$lblchangeAMtPaidA','$paidAmountRounded','$lblchangeAMount','1','$currentUserID', '${CommonUtils.currentdatetimeformat}','0','${pax}','$terminal_id','$modeTableID','$is_merge_table','$merge_table_id','$table_seat','$customer_terminal','$queuenumber','$service_charge','$apply_service_charge','$creditcardrate','$creditcardChargeAmt','$redeempoints','$redeemPointSetting','$earnPoint','$spendAmt','$productPoints','$isServiceCharge','$lblchangeAMt','$promotoionType','$promotionRate','$promotionDiscount','0.0','${lblDiscount}','0.0','3','$is_qr_menu','$serve_type','$takeaway_Charge','$isTakeAwayCharge','0.0','$remark','$ordernumber','$createdByInv','$isSOKOrder','$enable_disable_takeaway_servicecharge','$orderFrom','${RoundingAny(debitcardCharge)}','$debitcardrate')"

        var isSave = SqliteManager.getDataRecordResult(str_insert_Main_cart)
        setLog("str_insert_Main_cart")
        // Everything below runs only after the invoice row is saved. Otherwise the method logs the
        // query and returns status false with msgCode 501.
        if (isSave){

            var custDic = checkHashMap(cartDetail["CustomerData"])
            var custID = custDic["id"].checkString()!!

            var custTerminal_id = custDic["terminalid"].checkString()?: ""

            var array = checkArrayList(cartDetail["CartDetail"])
            var productVoucher = array.getProductVoucher()
            var customVocherArray = arrayListOf<HashMap<String, Any?>>()

            var discountVocher = ""
            var optionalProductVocher = ""

            var vocherArray = checkArrayList(cartDic["voucher_data"])
            var vocherCount = vocherArray.size

            // Each cart voucher is stamped with this invoice, terminal, branch and customer and
            // saved through InvoiceVoucherDetails. "Customer" vouchers (any letter case) are also
            // listed as custom vouchers of type "2". For the other vouchers only the last barcode
            // is kept as the discount voucher.
            for ((index) in (0 until vocherCount).withIndex()) {
                var vocherDic = HashMap<String, Any>()
                vocherDic.putAll(checkHashMap(vocherArray[index]))
                vocherDic["terminal_id"] = terminal_id
                vocherDic["localID"] = localID
                vocherDic["invoice_id"] = invoiceID
                vocherDic["branch_id"] = BranchID
                vocherDic["created_by"] = modeUserID
                vocherDic["voucher_amount"] = vocherDic["voucher_amount"].checkString()
                vocherDic["customer_id"] = custID
                vocherDic["customer_terminal_id"] = custTerminal_id

                var v_type = vocherDic["voucher_type"].checkString()
                if(v_type.equals("Customer", ignoreCase = true)){

                    customVocherArray.add(
                        hashMapOf("custom_voucher_barcode" to vocherDic["voucher_barcode"].checkString(),
                            "voucher_amount" to vocherDic["voucher_amount"].checkString(),
                            "voucher_type" to "2"
                        )
                    )

                }else {
                    discountVocher = vocherDic["voucher_barcode"].checkString()
                }
                SetupInvoiceVoucherData().InvoiceVoucherDetails(vocherDic)
            }

            var spoDic = checkHashMap(cartDetail["tableDic"])

            var table_other_details_dic = CommonUtils.convertStringToJson(spoDic["table_other_details"].checkString())

            // The server voucher call is made when there is an item or discount voucher, a
            // customer with a positive payment total, a service order, or reservation details on
            // the table. && binds before ||, so the payment test applies to the customer case
            // alone.
            if (productVoucher.isNotEmpty() || discountVocher.isNotEmpty() || optionalProductVocher.length > 0  || (custDic.isNotEmpty() && lblchangeAMtPaidA.anyDouble() > 0.0 || orderFrom == OrderFromEnums.SERVICE_ORDER.orderFrom || table_other_details_dic.isNotEmpty())){

                var customVocherJsonArray: String = toJsonString(customVocherArray)


                var appointmentId = "";
                if(orderFrom == OrderFromEnums.SERVICE_ORDER.orderFrom){
                    appointmentId = cartDic["server_id"].checkString()
                }
                var resrvationId = table_other_details_dic["id"].checkString()
                var prectArr = checkArrayList(cartDetail["CartDetail"])
                // For a split, product_category is built from the split's selected products rather
                // than the whole cart.
                if (spliteData.count() > 0) {
                    prectArr.clear()
                    var productarr = checkArrayList(spliteData["productArr"])
                    for (index in productarr.indices) {
                        var DicPayment = checkHashMap(productarr[index])
                        var isSelect = DicPayment["isSelected"].checkBoolean()
                        if (isSelect) {
                            prectArr.add(DicPayment)
                        }
                    }
                }
                var strProductCategory = (prectArr as ArrayList<HashMap<String, Any?>>).toCommaSeparatedIds()
                var dicItem = hashMapOf<String, Any>("customer_id" to custID,
                    "item_voucher_barcode" to productVoucher, "discount_voucher_barcode" to discountVocher,"customer_terminal_id" to custTerminal_id,"voucher_amount" to "0.0","voucher_type" to "1",
                    "custom_vouchers" to customVocherJsonArray,
                    "invoice_id" to invoiceID,
                    "order_id" to invoiceID,
                    "terminal_id" to terminal_id,
                    "branch_id" to BranchID,
                    "invoice_amount" to lblchangeAMtPaidA,
                    "appointment_booking_invoice_id" to invoiceID,
                    "appointment_booking_terminal_id" to terminal_id,
                    "appointment_id" to appointmentId,
                    "reservation_id" to resrvationId,
                    "product_category" to strProductCategory,

                    )
                SetupInvoiceVoucherData().voucherUpdateStatusAPI(context,dicItem)
            }

            var OGF_DataDic = hashMapOf<String, Any?>()
            // With an OGF reward, the first reward entry's payment_response JSON is read. Each
            // reward transaction is saved as an "OGF Voucher" discount voucher of this invoice.
            // OGF_DataDic carries the total, transaction number and receipt details back in the
            // result.
            if(ogf_reward_amount.anyDouble() > 0.0){

                var ogf_paymentDataDic = hashMapOf<String, Any?>()
                if(ogf_reward_data.count() > 0){
                    ogf_paymentDataDic = CommonUtils.convertStringToJson(ogf_reward_data[0]["payment_response"].checkString())
                }
                //Pass amount transNo & receiptNumber & receiptDateTime to Print Receipt
                var rewardConfirmationData = checkHashMap(ogf_paymentDataDic["rewardConfirmation"])
                var ogf_voucher_data = checkArrayList(rewardConfirmationData["rewardTransactions"])
                var v_count = ogf_voucher_data.count()
                for (index in 0 until v_count){
                    var vocherDic = checkHashMap(ogf_voucher_data[index])
                    var dicItem = hashMapOf<String, Any>("voucher_barcode" to vocherDic["serialNumber"].checkString(),
                        "voucher_name" to vocherDic["rewardName"].checkString(),
                        "reward_type" to "Discount","localID" to localID, "created_by" to modeUserID,
                        "points_to_redeem" to "0",
                        "branch_id" to BranchID,
                        "voucher_type" to "OGF Voucher",
                        "qty" to "0",
                        "voucher_id" to "0",
                        "invoice_id" to invoiceID,
                        "customer_terminal_id" to custTerminal_id,
                        "voucher_amount" to vocherDic["rewardValue"].checkString(),
                        "customer_id" to custID,
                        "terminal_id" to terminal_id)
                    SetupInvoiceVoucherData().InvoiceVoucherDetails(dicItem)

                }
                OGF_DataDic["amount"] = rewardConfirmationData["totalAmount"].checkString()
                OGF_DataDic["transNo"] = rewardConfirmationData["transNo"].checkString()
                OGF_DataDic["receiptNumber"] = invoiceID
                OGF_DataDic["receiptDateTime"] = with(CommonUtils) { currentdatetimeformat.toDate() } ?: ""
            }

            // Remove Queue Number locked
            if(queuenumber != -1){
                var strQuery = "delete from queue_number_lock where queue_number = " + queuenumber + " and branch_id = " + BranchID
                SqliteManager.getDataRecordResult(strQuery)
            }else if(ordernumber != -1){
                // Remove order Number locked
                var strQuery = "delete from order_number_lock where queue_number = " + ordernumber + " and branch_id = " + BranchID
                SqliteManager.getDataRecordResult(strQuery)
            }

            // Insert Promotion Product in Local Database
            var reqDataArr = arrayListOf<HashMap<String, Any?>>()
            // A split brings its own order_promotion_data in place of the cart's promotion.
            var promotionData = checkHashMap(cartDic["promotionData"])

            if (spliteData.count() > 0) {
                promotionData = checkHashMap(spliteData["order_promotion_data"])
            }

            if(promotionData.isNotEmpty()){
                var dllData = hashMapOf<String, Any?>("promotionData" to promotionData,
                    "login_id" to currentUserID,
                    "terminal_id" to terminal_id,
                    "branch_id" to BranchID,
                    "localID" to localID,
                    "invoice_id" to invoiceID,
                    "PromotionDiscount" to promotionDiscount,
                    "promotion_applyon_type" to "1"
                )
                // The promotion header row is written first so its id can be set on each
                // required-item row. Each item row id is put back on its item, and the list goes
                // to AddPaymentDetails as reqDataArr.
                var promotionInvoiceID = InsertPromotionPromotion(dllData)

                var req_itemArray = checkArrayListToHashMap(promotionData["req_items"])

                var reqCount = req_itemArray.size
                for (index in 0 until reqCount) {
                    var dic = checkHashMap(req_itemArray[index])
                    var qty = dic["qty"].anyDouble()

                    var dataS = hashMapOf<String, Any?>("invoice_id" to invoiceID,
                        "localID" to localID,
                        "terminal_id" to terminal_id,
                        "branch_id" to BranchID,
                        "login_id" to currentUserID,
                        "mst_invoice_detail_id" to "0",
                        "promotion_product_amount" to "0",
                        "promotion_product_qty" to qty,
                        "promotion_product_refund_amount" to "0",
                        "mst_invoice_promotion_id" to promotionInvoiceID,
                        "promotion_product_apply_type" to "1",
                        "promotion_tag" to "",
                        "promotion_product" to "",
                        "promotion_category" to ""
                    )
                    var promotionReqToId = insertPromotoionItemData(dataS)
                    dic["mst_invoice_promotion_applyto_or_reqto_id"] = promotionReqToId
                    reqDataArr.add(dic)

                }


            }


            setPendingSync() //Set Pending
            setLog("Set Pending")

            // With a customer attached, points are added once for the invoice. Then one
            // CustomerUsePoint call is made for each redeem entry with its whole-number point
            // count, product points get one more call, and loyalty history sync is started.
            // pointDataDic is cleared and refilled before each later call.
            if(userIDMode != "-1" && userIDMode.isNotEmpty())
            {//Add & Use LoyaltyPoints


                var pointDataDic = hashMapOf<String, Any?>()
                var LoyaltyDataDic = checkHashMap(cartDic["LoyaltyData"])
                pointDataDic["customerData"] = custDic
                pointDataDic["customer_terminal_id"] = customer_terminal
                pointDataDic["invoice_id"] = invoiceID
                pointDataDic["customer_id"] = userIDMode
                pointDataDic["invoice_terminal_id"] = terminal_id
                pointDataDic["invoice_amount"] = lblchangeAMtPaidA
                pointDataDic["LoyaltyData"] = LoyaltyDataDic

                 ADDLoyaltyPoints.addCustomerPoint(pointDataDic)

                var customerLoyaltyRedeemData = checkArrayList(LoyaltyDataDic["customerLoyaltyRedeemData"])
                    for (index in customerLoyaltyRedeemData.indices) {
                        var loyaltyAmtDic = checkHashMap(customerLoyaltyRedeemData[index])
                        var pointRedeemAmt = loyaltyAmtDic["convert_redeem_amount_in_point"].toInteger()
                        var spendAmt = loyaltyAmtDic["spend_amount"].toInteger()
                        var earnPoint = loyaltyAmtDic["earn_point"].checkString()
                        pointDataDic.clear()
                        pointDataDic["customer_id"] = userIDMode
                        pointDataDic["customer_terminal_id"] = customer_terminal
                        pointDataDic["invoice_id"] = invoiceID
                        pointDataDic["invoice_terminal_id"] = terminal_id
                        pointDataDic["point"] = pointRedeemAmt.toString()
                        pointDataDic["customerData"] = custDic

                         ADDLoyaltyPoints.CustomerUsePoint(pointDataDic)
                }

                if(productPoints.anyDouble() > 0.0){//Use ProductPoints
                    pointDataDic.clear()
                    pointDataDic["customerData"] = custDic
                    pointDataDic["customer_id"] = userIDMode
                    pointDataDic["customer_terminal_id"] = customer_terminal
                    pointDataDic["invoice_id"] = invoiceID
                    pointDataDic["invoice_terminal_id"] = terminal_id
                    pointDataDic["point"] = productPoints
                    pointDataDic["isProductPoints"] = true

                     ADDLoyaltyPoints.CustomerUsePoint(pointDataDic)

                }
                 loyaltyDataUPloadtoServer(context)
            }


            // The saved surcharge row id is written back into surDic, and surDic into cartDetail,
            // so AddPaymentDetails receives it inside CartData.
            if(surDic.isNotEmpty()){
                //Insert Surcharge to Local Database
                surDic["invoice_id"] = invoiceID
                 surDic["created_by"] = modeUserID
                 surDic["localID"] = localID
                 surDic["terminal_id"] = terminal_id
                 surDic["branch_id"] = BranchID

                 surDic["mst_invoice_surcharge_id"] = SetupInvoiceSurcharge().insertOrderSurchargeTBData(surDic)

                cartDic["surchargeDataDic"] = surDic
                cartDetail["cartDic"] = cartDic

            }

            if(deliveryDetailDic.isNotEmpty()){
                //Insert Food Delivery to Local Database
                deliveryDetailDic["invoice_id"] = invoiceID
                deliveryDetailDic["created_by"] = modeUserID
                deliveryDetailDic["localID"] = localID
                deliveryDetailDic["terminal_id"] = terminal_id
                deliveryDetailDic["branch_id"] = BranchID

                SetupInvoiceFoodDelivery().insertOrderFoodDeliveryTBData(deliveryDetailDic)
            }


            // "treminal_id" is the key AddPaymentDetails reads. Type "Placed" makes it round
            // payment values by the rounding settings.
            var serviceData = hashMapOf<String, Any?>()

            serviceData["invoice_id"] = invoiceID
            serviceData["paymentArr"] = paymentArr
            serviceData["localID"] = localID
            serviceData["cartID"] = modeCartID
            serviceData["branchID"] = BranchID
            serviceData["spliteData"] = spliteData
            serviceData["userID"] = currentUserID
            serviceData["treminal_id"] = terminal_id
            serviceData["type"] = "Placed"
            serviceData["CartData"] = cartDetail
            serviceData["reqDataArr"] = reqDataArr

            serviceData["voucher_data"] = vocherArray
            serviceData["voucher_amount"] = cartDic["voucher_amount"].checkString()?: ""
            serviceData["is_qr_menu"] = is_qr_menu
            serviceData["ogf_data"] = ogf_reward_data

             // Writes the payment rows, then the sold lines when there is a real cart, and
             // schedules the invoice unlock.
             AddPaymentDetails(view, context, serviceData)

            
            //Add Table
             shift_invoice_tableAdd(
                view,
                context,
                invoiceID ,
                "0",
                terminal_id,
                currentUserID,
                localID)
            
            // Marks the cart's kitchen display orders as completed.
            var str_update_kds = "update kds_order set isOrderCompleted = 1 where cart_id =" + modeCartID
            SqliteManager.getDataRecordResult(str_update_kds)

            // Reloads the saved invoice with its surcharge and delivery fields and two voucher
            // sums: non-OGF discount vouchers as voucher_amount and OGF ones as ogf_amount. The
            // row feeds ReceiptData.allData below.
            var modeArray = SqliteManager.getSelectResult("SELECT mst_invoice.*," +
                    "mst_invoice_delivery_details.guest_customer_details," +
                    "mst_invoice_delivery_details.delivery_rider_id, " +
                    "mst_invoice_delivery_details.order_response," +
                    "mst_invoice_delivery_details.channel_type," +
                    "mst_invoice_delivery_details.order_type," +
                    "mst_invoice_delivery_details.order_platform," +
                    "mst_invoice_delivery_details.delivery_fees," +
                    "mst_invoice_delivery_details.online_order_id," +
                    "mst_invoice_surcharge.surcharge_amount," +
                    "mst_invoice_surcharge.surcharge_id," +
                    "mst_invoice_surcharge.surcharge_type," +
                    "mst_invoice_surcharge.surcharge_name," +
                    "mst_invoice_surcharge.surcharge_rate," +
                    "sum(case when mst_invoice_voucher_details.voucher_type != 'OGF Voucher' then mst_invoice_voucher_details.voucher_amount else 0 end) as voucher_amount," +
                    "sum(case when mst_invoice_voucher_details.voucher_type = 'OGF Voucher' then mst_invoice_voucher_details.voucher_amount else 0 end) as ogf_amount from mst_invoice " +
                    "left join mst_invoice_voucher_details on mst_invoice_voucher_details.invoice_id = mst_invoice.id and mst_invoice_voucher_details.localID == mst_invoice.localID and mst_invoice_voucher_details.reward_type == 'Discount' " +
                    "left join mst_invoice_surcharge on mst_invoice_surcharge.localID = mst_invoice.localID and mst_invoice_surcharge.invoice_id == mst_invoice.id " +
                    "left join mst_invoice_delivery_details on mst_invoice_delivery_details.localID = mst_invoice.localID and mst_invoice_delivery_details.invoice_id == mst_invoice.id " +
                    "where mst_invoice.terminal_id='$terminal_id' and mst_invoice.id = $invoiceID and mst_invoice.localID ='$localID'  order by mst_invoice.id DESC limit 1")

            var kitchenDic = HashMap<String, Any?>()
            var isTagEnable = isTagNumberEnable()

            // Kitchen data is built only for a queue number, a KOT or a tag-number setup, and
            // never when delivery details are present. Of the three layouts, the last one that
            // applies wins: queue, then tag number, then table KOT.
            if ((queuenumber != -1 || isKOT || isTagEnable) && deliveryDetailDic.isEmpty())
            {
                var isSplit = false

                if (spliteData.count() > 0) {
                    isSplit = true
                }
                // A split sends only the split's products to the kitchen.
                var prectArr = checkArrayList(cartDetail["CartDetail"])

                if (spliteData.count() > 0) {
                    prectArr = checkArrayList(spliteData["productArr"])
                }

                // Kitchen List
                var created_by = cartDic["created_by"].checkString()?: ""

                if (created_by.isEmpty()) {
                    created_by = modeUserID
                }

                var processed_by = ""

                // Inside this block settingData is the cart's own settingData map, which also goes
                // into the kitchen data, not the one from getSettingDataInJSON.
                var settingData = checkHashMap(cartDetail["settingData"])

                var tableDic = checkHashMap(cartDetail["tableDic"])

                var userData = checkArrayList(cartDic["userData"])

                // processed_by is the name of the cart's first user. Without one, it is the local
                // employee's first name for created_by, with the last name added only when
                // non-blank.
                if (userData.count() > 0) {

                    var userDic = checkHashMap(userData[0])
                    processed_by = userDic["name"].checkString()

                } else {
                    var employeeDic = getEmployeeDataFromLocal(created_by)
                    processed_by = employeeDic["firstname"].checkString()
                    var lastName = employeeDic["lastname"].checkString().trim()
                    if (lastName.isNotEmpty()) {
                        processed_by = processed_by + " " + lastName
                    }
                }

                // A merged table's merged_pax wins over number_of_pax.
                var tablePax = tableDic["merged_pax"].checkString()?: ""
                if(tablePax.isEmpty()) {
                    tablePax = tableDic["number_of_pax"].checkString()?: ""
                }

                var isSG = IsSingaporeAC(settingData)

                var table_name = tableDic["table_name"].checkString()?: ""


                var kitchen_format = settingData["kitchen_order_format"].checkString("1")

                var terminalName = ""

                // The terminal name for the kitchen data comes from this terminal's subscribers
                // row, and stays blank when there is none.
                var strTerminalQuery = "SELECT terminal_name from subscribers WHERE id = $terminal_id"
                var terminalNameArr = SqliteManager.getSelectResult(strTerminalQuery)
                if(terminalNameArr.count() > 0) {
                    terminalName = checkHashMap(terminalNameArr[0])["terminal_name"].checkString()?: ""!!
                }
                // Queue layout. login_id is blank for QR-menu orders. order_from is "2" for QR
                // menu, "1" for SOK orders and blank otherwise.
                kitchenDic = hashMapOf<String, Any?>("reprintArr" to arrayList(),
                    "CartArr" to prectArr,
                    "cartID" to modeCartID,
                    "queueNumber" to queuenumber,
                    "isQueue" to true,
                    "tag_number" to remark,
                    "number_of_pax" to pax,
                    "login_id" to if (isQrMenu) "" else created_by,
                    "order_from" to if (isQrMenu) "2" else if (isSOKOrder == "1") "1" else "",
                    "invoice_number" to invoiceID,
                    "isOrderCompleted" to "1")


                // Kitchen List Tagnumber

                if (isTagEnable) {
                    // The tag-number layout replaces the queue layout and carries the order number
                    // and table order id instead of the queue number.
                    kitchenDic = hashMapOf<String, Any?>("reprintArr" to arrayList(),
                        "CartArr" to prectArr,
                        "cartID" to modeCartID,
                        "tag_number" to remark,
                        "isTagNumber" to true,
                        "table_order_id" to modeOrderID,
                        "number_of_pax" to pax,
                        "login_id" to if (isQrMenu) "" else created_by,
                        "invoice_number" to invoiceID,
                        "order_number" to ordernumber,
                        "isOrderCompleted" to "1")

                }

                // Kitchen List table

                if (isKOT && isTableEnable()) {
                    kitchenDic = hashMapOf<String, Any?>("reprintArr" to arrayList(),
                        "CartArr" to prectArr,
                        "cartID" to modeCartID,
                        "table_id" to modeTableID,
                        "table_order_id" to modeOrderID,
                        "number_of_pax" to pax,
                        "login_id" to if (isQrMenu) "" else created_by,
                        "isOrderCompleted" to "1",
                        "tag_number" to remark)
                }
                // These keys are added to whichever layout was chosen. processed_by in otherData
                // is blank for QR-menu and SOK orders.
                kitchenDic["isInvoice"] = true
                kitchenDic["invoice_number"] = invoiceID
                kitchenDic["isSplitOrder"] = isSplit
                kitchenDic["kitchen_order_format"] = kitchen_format
                kitchenDic["isFllowMotherIpad"] = isFllowMotherIpad
                kitchenDic["settingData"] = settingData
                kitchenDic["otherData"] = hashMapOf(
                    "processed_by" to if (isQrMenu || isSOKOrder == "1") "" else processed_by,
                    "table_name" to table_name,
                    "tag_number" to remark,
                    "order_number" to ordernumber.checkString(),
                    "queue_number" to queuenumber.checkString(),
                    "pax" to tablePax,
                    "terminal_name" to terminalName,
                    "isSG" to isSG)

            }

            //Insert Invoice Employee Activity Logs
            insertEmployeeLogs(
                "Invoice",
                EmployeeActivityLog.invoice_create_Dis,
                invoiceID)


            // dicOrder identifies the invoice for a later receipt print by the caller.
            var dicOrder= hashMapOf<String, Any?>("Invoice_ID" to invoiceID,
                "localID" to localID,
                "teraminalID" to terminal_id,
                "isNewRecipt" to false
            )

            var dataAllDic = HashMap<String, Any?>()
            var dataAllKOTDic = HashMap<String, Any?>()


            // KOT data is handed back to the caller only when this device does not follow a mother
            // iPad; otherwise dataAllKOTDic stays empty.
            if (!isFllowMotherIpad) {
                dataAllKOTDic = kitchenDic
            }

            if(modeArray.count() > 0) {
                var rcptDataDic = checkHashMap(modeArray[0])
                dataAllDic = ReceiptData.allData(view,context, terminal_id, rcptDataDic)


                // Auto-printing through NewReceiptAutoPrint happens only when always-print is on,
                // the device follows a mother iPad, the request is not from a kiosk and the order
                // has no delivery details.
                if (isAlwaysPrintReceipt()) {

                    if (isFllowMotherIpad && !isKioskRequest) {

                        if (!(deliveryDetailDic.isNotEmpty())) {

                            var dataHash = hashMapOf<String, Any?>("Invoice_ID" to invoiceID,
                                "localID" to localID,
                                "teraminalID" to terminal_id,
                                "isNewRecipt" to false,
                                "receiptData" to dataAllDic, "OnlyOpenCashDrawer" to false,"isPaymentReceipt" to isPaymentReceipt)

                             NewReceiptAutoPrint.CheckReciptPrinter(
                                context,
                                dataHash
                            )

                        }
                    }
                }
            }


            // New Queue & Kitchen Print

            if ((queuenumber != -1 || isKOT || isTagEnable) && deliveryDetailDic.isEmpty()) {

                // Sent under the same condition that built kitchenDic, so it never gets the empty
                // map.
                QueueKichensend(view, context, kitchenDic)

            }


            // paid_amount in the result is the paid sum plus change: a payment of 95 with 5 change
            // gives 100.
            returnDic = hashMapOf(
                "status" to true,
                "change_amount" to lblchangeAMount,
                "paid_amount" to RoundingAny(paid_amount.anyDouble() + lblchangeAMount.anyDouble()),
                "receiptPrintDic" to dicOrder,
                "KOTData" to dataAllKOTDic,
                "receiptData" to dataAllDic,
                "order_id" to modeOrderID,
                "branchData" to getSelectedBranchPref(),
                "ogfDataDic" to OGF_DataDic
            )

            // For kiosk requests, addCustomButtonParam adds its values to the result map.
            if (isKioskRequest) {
                addCustomButtonParam(
                    returnDic as HashMap<String, Any>
                )
            }
        }
        else{
            setLog(str_insert_Main_cart)

            returnDic = hashMapOf("status" to false, "data" to arrayList(),"massage" to (StringFile.something_went_wrong_txt),"msgCode" to "501")
        }
        return returnDic
    }


    /**
     * sqlText quotes a value for SQL through DatabaseUtils.sqlEscapeString, which wraps it in
     * single quotes and doubles any inside: O'Neil becomes 'O''Neil'.
     */
    private fun sqlText(value: String): String = DatabaseUtils.sqlEscapeString(value)

    /**
     * sqlNumber leaves text that parses as a Double bare and quotes anything else: "12.5" stays
     * 12.5, while "" becomes ''.
     */
    private fun sqlNumber(value: String): String =
        if (value.toDoubleOrNull() != null) value else DatabaseUtils.sqlEscapeString(value)
 
    /**
     * Saves one promotion item row and returns its new id, or "" when the insert fails.
     */
    fun insertPromotoionItemData(dic:Map<String,Any?>):String{
        var invoiceId = dic["invoice_id"].checkString()
        var local_id = dic["localID"].checkString()
        var Terminalid = dic["terminal_id"].checkString()
        var BranchId = dic["branch_id"].checkString()
        var createbyId = dic["login_id"].checkString()
        var tbale_id = ""
        // next id is max(id) + 1 for this terminal, or 1 when there is none
        var str = "SELECT max(id) as id from mst_invoice_promotion_applyto_or_reqto where terminal_id=${sqlNumber(Terminalid)}"
        val resultArr = SqliteManager.getSelectResult(str)
        if (resultArr.size > 0) {
            var id = checkHashMap(resultArr[0])
            var maxId = id["id"].checkString("0")
            if(maxId.isEmpty()){
                maxId = "0"
            }
            // The new id is one above the terminal's highest: a max of 41 gives 42. No row, an
            // empty max or 0 gives 1.
            var useridint = maxId.toInteger()
            if (useridint > 0) {
                var maxid = useridint + 1;
                tbale_id = maxid.toString()
            } else {
                tbale_id = "1"
            }
        } else {
            tbale_id = "1"
        }
        var MstInvoiceDetail_id = dic["mst_invoice_detail_id"].checkString()
        var promotion_product_amount = dic["promotion_product_amount"].checkString()
        // A blank amount is stored as 0.
        if(promotion_product_amount.length >0){
           promotion_product_amount = dic["promotion_product_amount"].checkString("0")
        }else{
            promotion_product_amount = "0"
        }
        var promtion_product_qty = dic["promotion_product_qty"].checkString("0")
        var promotion_product_refund_amount = dic["promotion_product_refund_amount"].checkString()
        var promotion_category = dic["promotion_category"].checkString()
        var promotion_product = dic["promotion_product"].checkString()
        var promotion_tag = dic["promotion_tag"].checkString()
        var promotion_product_apply_type = dic["promotion_product_apply_type"].checkString()
        var mst_invoice_promotion_id = dic["mst_invoice_promotion_id"].checkString()
        var promotion_product_tax_rate = dic["promotion_product_tax_rate"].checkString()
        if(promotion_product_tax_rate.isEmpty()){
            promotion_product_tax_rate = "0.0"
        }
        var promotion_product_tax_amount = dic["promotion_product_tax_amount"].checkString()
        if(promotion_product_tax_amount.isEmpty()){
            promotion_product_tax_amount = "0.0"
        }
        var created_at = CommonUtils.getCurrentdatetimeformat()
        var refund_promotion_product_qty = dic["refund_promotion_product_qty"].checkString()
        if(refund_promotion_product_qty.isEmpty()){
            refund_promotion_product_qty = "0.0"
        }
        var refund_promotion_product_tax_amount = dic["refund_promotion_product_tax_amount"].checkString()
        if(refund_promotion_product_tax_amount.isEmpty()){
            refund_promotion_product_tax_amount = "0.0"
        }
        var sql = "insert into mst_invoice_promotion_applyto_or_reqto(id,localID,invoice_id,terminal_id,branch_id,mst_invoice_detail_id,promotion_product_amount,promtion_product_qty,promotion_product_refund_amount,promotion_category,promotion_product,promotion_tag,promotion_product_apply_type,mst_invoice_promotion_id,promotion_product_tax_rate,promotion_product_tax_amount,refund_promotion_product_qty,refund_promotion_product_tax_amount,status,created_by,created_at) values (${tbale_id},${sqlText(local_id)},${sqlText(invoiceId)},${sqlNumber(Terminalid)},${sqlNumber(BranchId)},${sqlNumber(MstInvoiceDetail_id)},${sqlNumber(promotion_product_amount)},${sqlNumber(promtion_product_qty)},${sqlNumber(promotion_product_refund_amount)},${sqlText(promotion_category)},${sqlText(promotion_product)},${sqlText(promotion_tag)},${sqlNumber(promotion_product_apply_type)},${sqlText(mst_invoice_promotion_id)},${sqlNumber(promotion_product_tax_rate)},${sqlNumber(promotion_product_tax_amount)},${sqlNumber(refund_promotion_product_qty)},${sqlNumber(refund_promotion_product_tax_amount)},1,${sqlNumber(createbyId)},'${created_at}')"
        var isInsert = SqliteManager.getDataRecordResult(sql)
        if(isInsert){
           return tbale_id
        }
        return ""
    }


    /**
     * Saves the promotion header of an invoice and returns its new id, or "" when the insert
     * fails. Ids follow the same max(id) + 1 per terminal rule as the item rows.
     */
    fun  InsertPromotionPromotion(dic: Map<String, Any?>):String{
        var invoiceId = dic["invoice_id"].checkString()
        var local_id = dic["localID"].checkString()
        var Terminalid = dic["terminal_id"].checkString()
        var BranchId = dic["branch_id"].checkString()
        var CreatedBy = dic["login_id"].checkString()
        var promotiondata= checkHashMap(dic["promotionData"])
        var promotion_qty =  dic["promotion_qty"].checkString()
        // A blank promotion_qty counts as 1.
        if(promotion_qty.isEmpty()){
            promotion_qty = "1"
        }
        var tbale_id = ""
        // next id is max(id) + 1 for this terminal, or 1 when there is none
        var str = "SELECT max(id) as id from mst_invoice_promotion where terminal_id=${sqlNumber(Terminalid)}"
        val resultArr = SqliteManager.getSelectResult(str)
        if (resultArr.size > 0) {
            var id = checkHashMap(resultArr[0])
            var maxId = id["id"].checkString("0")
            if(maxId.isEmpty()){
                maxId = "0"
            }
            var useridint = maxId.toInteger()
            if (useridint > 0) {
                var maxid = useridint + 1;
                tbale_id = maxid.toString()
            } else {
                tbale_id = "1"
            }
        } else {
            tbale_id = "1"
        }

        // Name, discount type and apply_to are put in plain quotes after replaceQuate rather than
        // through sqlText.
        val promotion_id = promotiondata["id"].checkString()
        var promotion_name = promotiondata["name"].checkString().replaceQuate()
        var promotion_discount_type = promotiondata["discount_type"].checkString().replaceQuate()
        var promotion_applyon_type = dic["promotion_applyon_type"].checkString()
        var promotion_apply_to = promotiondata["apply_to"].checkString()
        promotion_apply_to =  promotion_apply_to.replaceQuate()
        var promotion_rate = promotiondata["discounted_value"].checkString()
        if(promotion_rate.isEmpty())
            promotion_rate = "0.0"
        // The passed PromotionDiscount is stored both as promotion_amount and as
        // promotion_total_amount. A blank one gives 0.0.
        var promotion_amount = if (dic["PromotionDiscount"].checkString("0").isEmpty()) 0.0 else dic["PromotionDiscount"].checkString("0").toDouble()
        var promotion_applied_date = CommonUtils.getCurrentdatetimeformat()
        var sql = "insert into mst_invoice_promotion (id,localID,invoice_id,terminal_id,branch_id,promotion_id,promotion_name,promotion_discount_type,promotion_applyon_type,promotion_apply_to,promotion_rate,promotion_amount,promotion_qty,promotion_total_amount,promotion_refund_amount,status,created_by,created_at) " +
                "values (${tbale_id}," +
                "${sqlText(local_id)}," +
                "${sqlText(invoiceId)}," +
                "${sqlNumber(Terminalid)}," +
                "${sqlNumber(BranchId)}," +
                "${sqlNumber(promotion_id)}," +
                "'${promotion_name}'," +
                "'${promotion_discount_type}'," +
                "${sqlText(promotion_applyon_type)}," +
                "'${promotion_apply_to}'," +
                "${sqlNumber(promotion_rate)}," +
                "${promotion_amount}," +
                "${sqlNumber(promotion_qty)}," +
                "${promotion_amount}," +
                "0.0," +
                "1," +
                "${sqlNumber(CreatedBy)}," +
                "'${promotion_applied_date}')"
        val isInsert = SqliteManager.getDataRecordResult(sql)
        if(isInsert){
            setLog("mst_invoice_promotion inserted")
            return tbale_id
        }else{
            setLog("something want to wrong")
            return ""
        }
    }

    /**
     * Any exception from the loyalty sync is swallowed, so a failed sync does not stop the invoice
     * flow.
     */
    fun  loyaltyDataUPloadtoServer(context: Context){
        try {
            MigrationWithBackgroundSync.Loyalty_History_SyncApiCall(context)
        }catch (e:Exception){
        }
    }

    /**
     * Adds an invoice_locked row for the invoice id and localID. invoiceUnLocked deletes the row
     * matching both.
     */
    fun invoiceLocked(invoiceID:String,invoice_localID:String) {
        val sql = "insert into invoice_locked (invoice_id,invoice_localID) values (${sqlText(invoiceID)},${sqlText(invoice_localID)})"
        SqliteManager.getDataRecordResult(sql)
    }

    /**
     * Reads the keys "invoiceID" and "invoice_localID", which is how AddPaymentDetails passes
     * them.
     */
    fun invoiceUnLocked(dic: HashMap<String, Any?>) {
        val sql = "delete from invoice_locked where invoice_id=${sqlText(checkString(dic["invoiceID"], ""))} and invoice_localID=${sqlText(checkString(dic["invoice_localID"], ""))}"
        SqliteManager.getDataRecordResult(sql)
    }

    /**
     * Returns an empty map when the sale fits the customer's limits. Otherwise it returns status
     * false with a message: msgCode 201 when points are short, 202 when a limited product would
     * pass its limit.
     */
    fun isCustoemrPointandProductLimitAvailable( dataDic:Map<String,Any?>):HashMap<String,Any?>{
        val userID = checkString(dataDic.get("user_id"), "")
        val terminalID = checkString(dataDic.get("customer_terminal"), "")
        val productPoints = checkString(dataDic.get("product_points"), "")
        val redeemPoints = checkString(dataDic.get("redeem_points"), "")
        val CartID = checkString(dataDic.get("cart_id"), "")
        val BranchID = checkString(dataDic.get("branch_id"), "")

        val customerData = dataDic["CustomerData"].checkHashMap()
        val customerPoint = customerData["loyalty_points"].anyDouble()
        // Product points and redeem points together must not exceed the customer's loyalty_points,
        // so 30 + 50 against 60 fails. A total of 0 is never checked.
        var totalPoints = productPoints.anyDouble() + redeemPoints.anyDouble()

        if (!(totalPoints == 0.0) && customerPoint < totalPoints) {
            val messagestring = StringFile.customer_not_have_points_txt
            return hashMapOf("status" to false,"massage" to messagestring,"msgCode" to "201")
        }
        // Only active products with pricing_type 2 are checked. Inventory is joined for this
        // branch only. GROUP BY cart line gives one row per line, with all of its modifier option
        // ids joined by commas.
        val sql =
            "SELECT " +
                    "mst_cart_detail.product_qty,group_concat(mst_cart_sub_detail.modifier_option_id,',') as modifier_option_id," +
                    "mst_cart_detail.product_id,products.product_limit,products.has_inventory," +
                    "product_store_inventory.quantity " +
                    "from mst_cart " +
                    "left join mst_cart_detail on  mst_cart_detail.cart_id = mst_cart.id " +
                    "left join mst_cart_sub_detail on  mst_cart_detail.id = mst_cart_sub_detail.cart_details_id " +
                    "left join products on products.id = mst_cart_detail.product_id " +
                    "left join product_store_inventory on product_store_inventory.product_id == products.id " +
                    "and product_store_inventory.branch_id = ${sqlText(BranchID)} " +
                    "where cart_id = ${sqlText(CartID)} and products.status = 1  and products.pricing_type = 2 GROUP by mst_cart_detail.id"
        val CouponsArr = SqliteManager.getSelectResult(sql)
        val finaliventory = arrayListOf<HashMap<String,Any?>>()
        // For each limited cart line, this customer's and terminal's past purchases of that
        // product are summed from the invoice lines.
        for(i in CouponsArr.indices){
            val couponsDic = CouponsArr[i].checkHashMap()
            // Past quantity per line is product_qty, less return_qty when product_return is 1,
            // times enable_qty when that is above 1. Invoices with invoice_status 1 or 2 or with
            // is_facked 'YES' are left out. The sum depends only on the product, so every line of
            // the same product gets the same invoice_qty.
            var sqlInvoice = "SELECT sum( CASE WHEN mst_invoice_sub_detail.enable_qty > 1 THEN (mst_invoice_sub_detail.enable_qty * ( CASE WHEN mst_invoice_detail.product_return == 1 THEN (mst_invoice_detail.product_qty - mst_invoice_detail.return_qty)  ELSE mst_invoice_detail.product_qty  END) ) ELSE ( CASE WHEN mst_invoice_detail.product_return == 1 THEN (mst_invoice_detail.product_qty - mst_invoice_detail.return_qty)  ELSE mst_invoice_detail.product_qty  END) END) as product_qty from mst_invoice " +
                    "left JOIN mst_invoice_detail on mst_invoice_detail.invoice_id = mst_invoice.id and mst_invoice_detail.localID = mst_invoice.localID " +
                    "left JOIN mst_invoice_sub_detail on mst_invoice_sub_detail.invoice_details_id = mst_invoice_detail.id and mst_invoice_sub_detail.localID = mst_invoice_detail.localID " +
                    "left join products on products.id == mst_invoice_detail.product_id " +
                    "where mst_invoice.user_id = ${sqlText(userID)} and mst_invoice.customer_terminal = ${sqlText(terminalID)} " +
                    "and mst_invoice_detail.product_id = ${sqlText(couponsDic["product_id"].checkString())} and products.pricing_type  = '2' " +
                    "and mst_invoice.invoice_status is not 1 and mst_invoice.invoice_status is not 2 and mst_invoice.is_facked is not 'YES'"

            val invoiceArray = SqliteManager.getSelectResult(sqlInvoice)
            var existInvoiceQty = 0.0
            if(invoiceArray.size > 0){
                existInvoiceQty = invoiceArray[0].checkHashMap()["product_qty"].anyDouble()
            }
            // The comma-joined option ids are split, trimmed and quoted one by one for the IN
            // list.
            val sqlModifier = "SELECT product_variants_group.enable_quantity,product_variants_group_options.quantity from product_variants_group " +
                    "left join product_variants_group_options on product_variants_group_options.group_id == product_variants_group.id " +
                    "where product_variants_group_options.id in (${couponsDic["modifier_option_id"].checkString().split(",").joinToString(",") { sqlText(it.trim()) }})"
            val modifierArr = SqliteManager.getSelectResult(sqlModifier)
            var productQty = 0.0
            // Quantity-enabled options count option quantity times line quantity, so options of 2
            // and 1 on a line of 3 give 9.
            for(j in modifierArr.indices){
                val modifier = modifierArr[j].checkHashMap()
                if(checkString(modifier["enable_quantity"], "") == "1"){
                    productQty += modifier["quantity"].anyDouble()*couponsDic["product_qty"].anyDouble()
                }
            }
            // A line whose modifier options add no quantity counts its plain quantity.
            if(productQty == 0.0){
                productQty += couponsDic["product_qty"].anyDouble()
            }

            couponsDic["product_qty_total"] = productQty
            couponsDic["invoice_qty"] = existInvoiceQty
            finaliventory.add(couponsDic)
        }
        // merge rows of the same product, summing their quantities
        var sendarr = arrayListOf<HashMap<String,Any?>>()
        // Lines of the same product are merged by adding their product_qty_total. invoice_qty is
        // taken from the first line, which holds the same value as the others.
        for(i in finaliventory.indices){
            val Dic = finaliventory[i].checkHashMap()
            var isNew = true
            for(j in sendarr.indices){
                val Dic2 = sendarr[j].checkHashMap()
                if (checkString(Dic2["product_id"], "") == checkString(Dic["product_id"], "")) {
                    val product_qty_total = Dic2["product_qty_total"].anyDouble() + Dic["product_qty_total"].anyDouble()
                    Dic2["product_qty_total"] = product_qty_total
                    sendarr[j] = Dic2
                    isNew = false
                }
            }
            if (isNew) {
                sendarr.add(Dic)
            }
        }
        // remainQty is product_limit less past purchases. A limit of 5 with 3 bought leaves 2, so
        // a cart total of 3 fails with msgCode 202.
        for(i in sendarr.indices){
            val item = sendarr[i].checkHashMap()
            val remainQty = item["product_limit"].anyDouble() - item["invoice_qty"].anyDouble()
            if(remainQty < item["product_qty_total"].anyDouble()){
                val messagestring = StringFile.customer_product_limit_error_txt
                return hashMapOf("status" to false,"massage" to messagestring,"msgCode" to "202")
            }
        }
        return hashMapOf()
    }


    /**
     * Sets the quantity and discount of one cart line. id and qty go into the SQL unquoted, while
     * discount is quoted.
     */
    fun updateItemInToCart(id : String, qty : String, discount: String){
        SqliteManager.getDataRecordResult("update mst_cart_detail set product_qty = ${qty}, discount = '${discount}' where id = ${id}")
    }

    /**
     * Takes stock off through ProductQtyMangement for one sold line and for its composite
     * components.
     */
    fun productAndVarinatQtyManager(view: View, context: Context, dic: HashMap<String, Any?>){

        val branchID : String = checkString(dic["BranchId"],"")
        val Total_Qty : String = checkString(dic["Total_Qty"],"")
        val product_id : String = checkString(dic["product_id"],"")
        val dict = checkHashMap(dic["Dict"])
        val cart_id : String = checkString(dic["cart_id"],"")
        val cart_detail_id : String = checkString(dic["cart_detail_id"],"")

        val sub_variation = checkArrayList(dict["sub_variation"])
        val sub_variation_count = sub_variation.size
        var totalQty = 0.0

        // Only default options of quantity-enabled groups count. Each adds quantity × qty × line
        // quantity, or quantity × line quantity when qty is not positive. quantity 2, qty 3 and a
        // line of 4 give 24; with qty 0 they give 8.
        for(ic in 0 until sub_variation_count){
            val sub_var_data = checkHashMap(sub_variation[ic])

            if(checkString(sub_var_data["enable_quantity"]) == "1"){

                val productvariantsgroupoptions = checkArrayList(sub_var_data["productvariantsgroupoptions"])
                val productvariantsgroupoptionsCount = productvariantsgroupoptions.size

                for (ik in 0 until productvariantsgroupoptionsCount){

                    val newArr : HashMap<String,Any?> = checkHashMap(productvariantsgroupoptions[ik])
                    val isDefault = isDefaultVariant(newArr)

                    if (isDefault){
                        if (anyDouble(newArr["qty"]) > 0){
                            val nqty1 = anyDouble(newArr["quantity"]) * anyDouble(newArr["qty"]) * anyDouble(Total_Qty)
                            totalQty += nqty1
                        }else{
                            totalQty += anyDouble(newArr["quantity"]) * anyDouble(Total_Qty)
                        }
                    }
                }
            }
        }

        // No variant quantities counted: fall back to the plain item quantity
        if (totalQty == 0.0){
            totalQty = anyDouble(Total_Qty)
        }

        ProductQtyMangement.manageProductQty(view, context, totalQty.toString(), branchID, product_id, false)

        // Each composite component of the cart line then gets its own stock call with the
        // product_qty that getCompositeQty returns.
        val componentPrductData = CheckOrderInvetory().getCompositeQty(branchID, cart_id,HashMap(), cart_detail_id)
        val componentPrductData_count = componentPrductData.size

        for(ij in 0 until componentPrductData_count) {

            val componentPrductData_Dict: HashMap<String, Any?> = checkHashMap(componentPrductData[ij])
            val qty = checkString(componentPrductData_Dict["product_qty"],"")
            val product_id = checkString(componentPrductData_Dict["product_id"],"")

            ProductQtyMangement.manageProductQty(view, context, qty, branchID, product_id, false)

        }

    }


    /**
     * Writes one mst_invoice_sub_detail row for each variation group that has a default option.
     * Ids continue from invoice_sub_detail_id, and the last one used is returned: starting at 10
     * with two such groups, rows 11 and 12 are written and 12 is returned.
     */
    fun Insert_into_cart_sub_Detail_table(subVariationArr: ArrayList<HashMap<String, Any?>>, product_id: String, localID : String, spliteData:HashMap<String, Any?>,
                                          userID : String, mst_invoice_detail_id : String, terminal_id : String, removeSubItem : Boolean, invoice_sub_detail_id : Int) : Int{

        var optID = invoice_sub_detail_id
        var sub_varID : String

        for (ii in 0 until subVariationArr.size) {

            val InBy = checkHashMap(subVariationArr[ii])
            val pvg = checkArrayList(InBy["productvariantsgroupoptions"])
            val data = checkHashMap(subVariationArr[ii])

            sub_varID = checkString(data["id"],"")

            var OptionName = ""
            var OptionID = ""
            var ECModifierName = ""
            var ECModifierPrice = ""
            var isSet = 0

            for (i in 0 until pvg.size){

                val InGByValue = checkHashMap(pvg[i])

                if (isDefaultVariant(InGByValue)) {


                    val OtherData: ArrayList<HashMap<String, Any?>> = checkArrayList(InGByValue["OtherData"])
                    val other_data_id = checkString(InGByValue["Id"],"")
                    val product_name = checkString(InGByValue["option_name"],"")

                    // Composite rows are written before the single-choice break. So the first
                    // default of a single-choice group gets them, and later options of that group
                    // are not reached.
                    mst_invoice_composite_inventory(OtherData, other_data_id, product_name,mst_invoice_detail_id,localID,userID,terminal_id)

                    // A single-choice group keeps only its first default option
                    if (checkString(data["group_type"]) == "Single Choice" || checkString(data["group_type"]) == "single") {

                        OptionName = replaceQuate(InGByValue["option_name"])
                        OptionID = checkString(InGByValue["Id"])
                        // qty is kept as ECModifierName and stored as variant_qty. quantity, kept
                        // only when the group has enable_quantity "1", is ECModifierPrice and is
                        // stored as enable_qty.
                        ECModifierName = checkString(InGByValue["qty"])

                        if (checkString(InBy["enable_quantity"]) == "1") {

                            ECModifierPrice = checkString(InGByValue["quantity"])
                        }

                        isSet = 1
                        break
                    } else {

                        // Multi-choice groups join every default option. The first one sets the
                        // fields, and later ones append ",value" for each non-blank field, giving
                        // ids such as "4,7".
                        if (OptionID == "") {

                            OptionID = checkString(InGByValue["Id"])
                            OptionName = replaceQuate(InGByValue["option_name"])
                            ECModifierName = checkString(InGByValue["qty"])

                            if (checkString((InBy["enable_quantity"])) == "1") {

                                ECModifierPrice = checkString(InGByValue["quantity"])
                            }

                            isSet = 1
                        } else {

                            if (checkString(InGByValue["Id"]).length > 0) {

                                OptionID += "," + checkString(InGByValue["Id"])
                            }
                            if (checkString(InGByValue["option_name"]).length > 0) {

                                OptionName += "," + replaceQuate(checkString(InGByValue["option_name"]))

                            }

                            if (checkString(InGByValue["qty"],"").length > 0) {
                                ECModifierName += "," +checkString(InGByValue["qty"],"")
                            }

                            if (checkString(InBy["enable_quantity"],"") == "1") {

                                if (checkString(InGByValue["quantity"] ,"").length > 0){
                                    ECModifierPrice += "," +checkString(InGByValue["quantity"],"")
                                }
                            }

                            isSet = 1
                        }
                    }

                }
            }


            if (isSet == 1) {

                optID += 1

                mst_cart_sub_detail(sub_varID, OptionID, product_id, replaceQuate(data["group_name"]), OptionName, localID, spliteData, userID, ECModifierName, ECModifierPrice,
                    mst_invoice_detail_id, terminal_id, removeSubItem,optID.toString())

            }


        }
        return optID

    }


    /**
     * Writes one mst_invoice_sub_detail row. After a successful insert for a split with
     * removeSubItem set, it also deletes the mst_cart_sub_detail row whose id is OptionId.
     */
    fun mst_cart_sub_detail(OptionId : String, sub_OptionId : String, product_id: String, option_name : String, sub_option_name : String,
                            localID : String,spliteData:HashMap<String, Any?>, userID : String, subitem_qty : String, enable_qty : String, mst_invoice_detail_id : String, terminal_id : String, removeSubItem : Boolean, invoice_sub_detail_id: String) {

        val insertQuery =
            "INSERT INTO mst_invoice_sub_detail (id,'invoice_details_id','localID', 'invoice_details_product_id', 'modifier_id', 'modifier_name' , 'modifier_option_id','modifier_option_name','enable_qty','variant_qty','status','created_by','created_at','sync') values ('${invoice_sub_detail_id}','${mst_invoice_detail_id}','${localID}', '${product_id}','$OptionId',"+"'${replaceQuate(option_name)}', '$sub_OptionId',"+"'${replaceQuate(sub_option_name)}','$enable_qty','$subitem_qty',1,'${userID}','${CommonUtils.getCurrentdatetimeformat()}',0)"

        val isInserted = SqliteManager.getDataRecordResult(insertQuery)
        if (isInserted) {
            setLog("inserted successfully")
            if (spliteData.size > 0 && removeSubItem) {
                removeToCartSubDetail(OptionId)
            }

        } else {
            setLog(StringFile.something_went_wrong_txt)
        }
    }

    /**
     * Writes one mst_invoice_composite_inventory row per component with a positive
     * composite_quantity; components at zero or less are skipped.
     */
    fun mst_invoice_composite_inventory(arr : List<Map<String, Any?>>,  variant_id : String, variant_name : String,  mst_invoice_detail_id : String, localID : String, userID : String, terminal_id : String){

        for (i in 0 until arr.size){

            val newS = checkHashMap(arr[i])
            // The max id is looked up again for each component, so consecutive inserts get
            // consecutive ids: a max of 20 gives 21, then 22.
            val q = "SELECT max(mst_invoice_composite_inventory.id) as id FROM mst_invoice left join mst_invoice_detail on mst_invoice_detail.localID = mst_invoice.localID left join mst_invoice_composite_inventory on mst_invoice_composite_inventory.localID = mst_invoice_detail.localID where mst_invoice.terminal_id = ${terminal_id}"
            val dataInvoiceInvenory = SqliteManager.getSelectResult(q)

            var max_id_count = 0
            if (dataInvoiceInvenory.size > 0){

                val s = checkHashMap(dataInvoiceInvenory[0])
                max_id_count = toInteger(s["id"])
            }

            // New id is one past the highest id stored for this terminal, or 1
            var id : String = "1"

            if (max_id_count > 0){

                max_id_count += 1
                id = "${max_id_count}"
            }

            if (anyDouble(newS["composite_quantity"]) > 0){

                val Input = "Insert into mst_invoice_composite_inventory (id,mst_invoice_detail_id,localID,component_id,component_name,variant_id,variant_name,quantity,status,created_by,created_at,sync)"+ " values "+ "('${id}','${mst_invoice_detail_id}','${localID}',"+ "'${checkString(newS["other_product_id"],"")}','${replaceQuate(newS["product_name"])}','${variant_id}','${replaceQuate(variant_name)}','${checkString(newS["composite_quantity"])}'," + "1,'${userID}','${CommonUtils.getCurrentdatetimeformat()}',0)"

                val isInserted1 = SqliteManager.getDataRecordResult(Input)
                if (isInserted1) {
                    setLog("inserted mst_invoice_composite_inventory")
                }
            }
        }

    }


    /**
     * Writes one mst_invoice_payment_detail row per payment, plus one for vouchers and one for an
     * OGF reward. For a real cart id it then writes the invoice lines through
     * addInVoiceDetailData, and it schedules the unlock. context must be an Activity, since it is
     * cast for runOnUiThread.
     */
    fun AddPaymentDetails(view: View, context: Context, dic: Map<String, Any?>) {
        val invoice_id = dic["invoice_id"].checkString()
        var paymentArr = ArrayList<HashMap<String, Any?>>()
        val voucher_data = dic["voucher_data"].checkArrayList()
        paymentArr.addAll(dic["paymentArr"].checkArrayListToHashMap())
        // Vouchers and the OGF reward become extra payment entries, marked isVoucher and
        // isOGFReward for the loop below.
        if (voucher_data.size > 0) {
            val voucher_amount = dic["voucher_amount"].checkString()
            paymentArr.add(hashMapOf("isVoucher" to true, "voucher_amount" to voucher_amount))
        }
        val ogf_data = dic["ogf_data"].checkArrayList()
        if (ogf_data.size > 0) {
            val dic = hashMapOf<String, Any?>().apply {
                putAll(ogf_data[0].checkHashMap())
                put("isOGFReward", true)
            }
            paymentArr.add(dic)
        }
        val localID = dic["localID"].checkString()
        val cart_id = dic["cartID"].checkString()
        val branch_id = dic["branchID"].checkString()
        val spliteData = dic["spliteData"].checkHashMap()
        val user_id = dic["userID"].checkString()
        val treminal_id = dic["treminal_id"].checkString()
        val type = dic["type"].checkString()
        val cartData = dic["CartData"].checkHashMap()
        val cartDic = cartData["cartDic"].checkHashMap()
        val is_qr_menu = dic["is_qr_menu"].checkString()
        val reqDataArr = dic["reqDataArr"].checkArrayListToHashMap()
        // The rounding settings are read once for all payment rows.
        var roudingSetting = getSettingDataInJSON()
        for (i in 0..paymentArr.size - 1) {
            val details = paymentArr[i].checkHashMap()
            var id = details["id"].checkString()
            // Refund, cancel, QR-menu and Till values are stored as given. Other types go through
            // the rounding setting for their payment type.
            var value = if ((type == "Refund" || type == "Cancel" || is_qr_menu == "1" || details["type"].checkString() == "Till")) {
                details["value"].checkString()
            }
            else {
                getRoudingValue(roudingSetting, details["value"].checkString(), details["type"].checkString()).Roundvalue2F()
            }
            // A larger selectedAmount wins, so a value of 95 with 100 tendered stores the 100 to
            // two decimals.
            if (details["selectedAmount"].anyDouble() > value.anyDouble()) {
                value = details["selectedAmount"].Roundvalue2F()
            }
            val sub_payment_method = details["sub_payment_method"].checkString()
            val tranctionDetail = details["tranctionDetail"].checkHashMap()
            var payment_response = CommonUtils.convertJsonToString(tranctionDetail).replaceQuate()
            // An empty transaction map is stored as an empty string rather than as "{}".
            if (payment_response == "{}") {
                payment_response = ""
            }
            // Each gateway reports its transaction id under a different key
            var payment_transaction_id = tranctionDetail["transactionId"].checkString()
            if (payment_transaction_id.length == 0) {
                payment_transaction_id = tranctionDetail["TransId"].checkString()
            }
            if (payment_transaction_id.length == 0) {
                payment_transaction_id = tranctionDetail["CCTransId"].checkString()
            }
            if (payment_transaction_id.length == 0) {
                payment_transaction_id = tranctionDetail["orderId"].checkString()
            }
            if (payment_transaction_id.length == 0) {
                payment_transaction_id = tranctionDetail["gbpReferenceNo"].checkString()
            }
            // A non-blank "11" inside salesResponse replaces whatever id was found above. A
            // top-level "11" is used only when nothing else was found.
            val salesResponse = tranctionDetail["salesResponse"].checkHashMap()
            var Reference = salesResponse["11"].checkString()
            if (Reference.length > 0) {
                payment_transaction_id = Reference
            }
            Reference = tranctionDetail["11"].checkString()
            if (Reference.length > 0 && payment_transaction_id.length == 0) {
                payment_transaction_id = Reference
            }
            val payment_status = details["payment_status"].checkString()
            // Next row id is one above the highest payment detail id of this terminal
            var maxquery = "SELECT max(mst_invoice_payment_detail.id)  as id FROM mst_invoice left join mst_invoice_payment_detail on mst_invoice_payment_detail.localID = mst_invoice.localID where mst_invoice.terminal_id = ${treminal_id}"
            val response = SqliteManager.getSelectResult(maxquery)
            // With no rows or a max of 0 the id is 1; a max of 57 gives 58.
            var tID = "1"
            if (response.size > 0) {
                val maxRow = response[0].checkHashMap()
                val id = maxRow["id"].toInteger()
                if (id > 0) {
                    tID = (id + 1).toString()
                }
            }
            var payment_type = details["payment_type"].checkString()
            var payment_id = details["payment_type_id"].checkString()
            // A missing or "0" payment_type_id is taken from the transaction's PaymentId, and its
            // payment_type is looked up among active ipay_payment_type rows. With no PaymentId it
            // stays "0".
            if ((payment_id.length == 0) || (payment_id == "0")) {
                payment_id = tranctionDetail["PaymentId"].checkString()
                if (payment_id.length > 0) {
                    maxquery = "select * from ipay_payment_type where payment_code = '${sqlLiteral(payment_id)}' and status = 1"
                    val response1 = SqliteManager.getSelectResult(maxquery)
                    if(response1.size > 0){
                        payment_type = response1[0].checkHashMap()["payment_type"].checkString()
                    }
                }
                else{
                    payment_id = "0"
                }
            }
            // When a 'Loyalty Voucher' payment option exists, the voucher row uses that option's
            // id and the voucher amount.
            if ((details["isVoucher"].checkBoolean())) {
                val query = "SELECT * from paymentoptions where paymentoptions.type = 'Loyalty Voucher'"
                val response = SqliteManager.getSelectResult(query)
                if (response.size > 0) {
                    val paymentOptionDetail = response[0]
                    val hash = paymentOptionDetail.checkHashMap()
                    id = hash["id"].checkString()
                    value = details["voucher_amount"].checkString()
                }
            }
            // Custom e-wallet rows store their title as the payment type.
            payment_type = if (details["type"].checkString() == "Custom E-Wallet") details["title"].checkString() else payment_type
            // The OGF row takes its payment id, amount and response from the reward entry, and its
            // transaction id from rewardConfirmation.transNo.
            if ((details["isOGFReward"].checkBoolean())) {
                id = details["payment_id"].checkString()
                value = details["payment_amount"].checkString()
                payment_response = details["payment_response"].checkString().replaceQuate()
                val responseJSON = CommonUtils.convertStringToJson(payment_response)
                val rewardConfirmation = responseJSON["rewardConfirmation"].checkHashMap()
                payment_transaction_id = rewardConfirmation["transNo"].checkString()
            }
            val InsertQuery = "INSERT INTO mst_invoice_payment_detail (id,'invoice_id','localID', 'payment_id', 'payment_amount','status','created_by','created_at', 'sync','sub_payment_method','payment_status','payment_transaction_id','payment_response','order_type',payment_type,payment_type_id) values ('${sqlLiteral(tID)}','${sqlLiteral(invoice_id)}','${sqlLiteral(localID)}','${sqlLiteral(id)}','${sqlLiteral(value)}',1,'${sqlLiteral(user_id)}','${CommonUtils.currentdatetimeformat}',0,'${sqlLiteral(sub_payment_method)}','${sqlLiteral(payment_status)}','${sqlLiteral(payment_transaction_id)}','${payment_response}','${sqlLiteral(type)}','${sqlLiteral(payment_type)}','${sqlLiteral(payment_id)}')"
            if(SqliteManager.getDataRecordResult(InsertQuery)){
                setLog("INSERT INTO mst_invoice_payment_detail")
            }
            else{
                setLog("INSERT INTO mst_invoice_payment_detail Failed")
            }
        }
        val Ref_InvoiceId = invoice_id
        // Lines are written only for a cart id that is neither blank nor "-1".
        if(cart_id != "-1" && cart_id.length > 0){
            this.addInVoiceDetailData(view, context,hashMapOf("invoice_id" to Ref_InvoiceId,"localID" to localID, "cartID" to cart_id, "branchID" to branch_id, "spliteData" to spliteData, "userID" to user_id, "terminal_id" to treminal_id,"CartData" to cartData, "reqDataArr" to reqDataArr))
            setLog("addInVoiceDetailData")
        }
        // Unlock the invoice after a short delay
        (context as Activity).runOnUiThread(java.lang.Runnable {
            // The unlock runs on the main looper 5000 ms later, after this method has returned.
            Handler(Looper.getMainLooper()).postDelayed({
                invoiceUnLocked(hashMapOf("invoiceID" to Ref_InvoiceId,"invoice_localID" to localID))
            }, 5000)
        })
    }

    /**
     * Doubles single quotes but adds none around the value, so callers wrap it themselves: O'Neil
     * becomes O''Neil.
     */
    private fun sqlLiteral(value: String): String = value.replace("'", "''")

    /**
     * Stores the remainder keys from SetupSplitOrderData on the cart row. A missing key is passed
     * "0.0" as its default.
     */
    fun update_mst_cartData(map: java.util.HashMap<String, Any?>, cart_id: String){
        var query="update mst_cart set sub_total = '"+sqlLiteral(map["SUBTOTAL"].checkString("0.0"))+"', tax = '"+sqlLiteral(map["TAX"].checkString("0.0"))+"',  grand_total = '"+sqlLiteral(map["GRANDTOTAL"].checkString("0.0"))+"', " +
                "total_qty = '"+sqlLiteral(map["QTYTOTAL"].checkString("0.0"))+"',product_points='"+sqlLiteral(map["PRODUCT POINTS"].checkString("0.0"))+"' where id = '"+sqlLiteral(cart_id)+"'"

        SqliteManager.getDataRecordResult(query)
    }


    /**
     * Deletes by row id. addInVoiceDetailData uses it to remove split lines from the cart, and
     * removeToCartSubDetail does the same for modifier rows.
     */
    fun removeToCartDetail(id: String){
        var query="delete from mst_cart_detail where id = '"+sqlLiteral(id)+"'"
        SqliteManager.getDataRecordResult(query)
    }

    fun removeToCartSubDetail(id: String){
        var query="delete from mst_cart_sub_detail where id = '"+sqlLiteral(id)+"'"
        SqliteManager.getDataRecordResult(query)
    }

    fun QueueKichensend(view: View, context: Context, map: java.util.HashMap<String, Any?>)
    {
        sendToPrinter.sendToKechanDteail(view,context,map)
    }

    /**
     * The callback does nothing with the result of clearing the cart.
     */
    fun clearData(view: View, context: Context, cartID: String){
        ClearData.ClearCartAfterPayment(view,context,cartID,object :OnReturnValue{
            override fun onReturnValue(value: String, bool: Boolean) {

            }

        })
    }

    /**
     * Writes the sport booking of one invoice line. booking_master_id and unique_booking_id are
     * stored empty.
     */
    fun InsertInto_mst_invoice_sport_booking(
        sportData: HashMap<String, Any?>,
        invoice_id: String,
        localID: String,
        userID: String,
        mst_invoice_detail_id: String,
        terminal_id: String
    ){
        var query = "INSERT INTO mst_invoice_sport_booking" +
                "('mst_invoice_details_id' , " +
                "'mst_invoice_id'," +
                "'local_id' " +
                " , 'sport_id' , 'court_id' , 'duration' , 'start_date_time' , 'end_date_time' " +
                ", 'court_name' , 'sport_name'  , 'booking_master_id' , 'unique_booking_id', 'terminal_id'  " +
                ", created_by,created_at,sync) " +
                "values ('"+sqlLiteral(mst_invoice_detail_id)+"', '"+sqlLiteral(invoice_id)+"','"+sqlLiteral(localID)+"'" +
                ",  '"+sqlLiteral(sportData["sport_id"].checkString())+"','"+sqlLiteral(sportData["court_id"].checkString())+"', " +
                "'"+sqlLiteral(sportData["duration"].checkString())+"','"+sqlLiteral(sportData["start_date_time"].checkString())+"','"+sqlLiteral(sportData["end_date_time"].checkString())+"'," +
                "'"+sqlLiteral(sportData["court_name"].checkString())+"','"+sqlLiteral(sportData["sport_name"].checkString())+"' " +
                ", '', '','"+sqlLiteral(terminal_id)+"' " +
                ", '"+sqlLiteral(userID)+"','${CommonUtils.currentdatetimeformat}',0)"
        SqliteManager.getDataRecordResult(query)
    }

    /**
     * Saves the invoice for the cart in dic: "cartID" (a split's own cart) or else "mainCartID".
     * The cart is loaded first, and CreateInvoiceDataCallback settles pax and the tag number and
     * saves it through setupTableRelatedData. When joined to a server, the server does all of it.
     */
    fun CreateInvoiceData(view: View, context: Context, dic: Map<String, Any?>, refreshLocal: RefreshWithDictionary?) {
        val dicData = HashMap<String, Any>()
        // Null values are dropped, because dicData holds non-null values only.
        dic.forEach { (key, value) -> if (value != null) dicData[key] = value }
        // When joined to a server, the whole request is forwarded and nothing is read or written
        // here.
        if (isJoinSever()) {
            LocalServerApiCalls.apiCallForCreateInvoiceDataTemp(view, context, dicData, InvoiceDataForwarder(refreshLocal))
            return
        }
        val spliteData = dicData["spliteData"].checkHashMap()
        // These values are boxed in kotlin.jvm.internal.Ref holders, so the callback gets cells
        // whose element it can change.
        val cartId = Ref.ObjectRef<String>()
        // A blank cartID falls back to mainCartID.
        cartId.element = dicData["cartID"].checkString().ifEmpty { dicData["mainCartID"].checkString() }
        val tagNumber = Ref.ObjectRef<String>()
        tagNumber.element = dicData["tag_number"].checkString()
        val isKOT = Ref.BooleanRef()
        isKOT.element = dicData["isKOT"].checkBoolean()
        val isPaymentReceipt = Ref.BooleanRef()
        isPaymentReceipt.element = dicData["isPaymentReceipt"].checkBoolean()
        val isKioskRequest = dicData["isKioskRequest"].checkBoolean()
        val isDeliveryOrder = dicData["isDeliveryOrder"].checkBoolean()
        // The selected table's "id" is its table_order row, which the cart is loaded with.
        val requestDic = hashMapOf<String, Any?>(
            "cartID" to cartId.element,
            "tableID" to dicData["tableData"].checkHashMap()["id"].checkString(),
            "isSplitPayment" to spliteData.isNotEmpty(),
            "isKioskRequest" to isKioskRequest,
            "isDeliveryOrder" to isDeliveryOrder,
            "isLoyaltyDataGet" to true
        )
        // Pax is read from "number_pax" and the terminal from "terminalID" here, which differ from
        // the key names used further on.
        setupCartData.CartData(
            view, context, requestDic,
            CreateInvoiceDataCallback(
                refreshLocal, isKioskRequest, tagNumber, dicData, dicData["number_pax"].checkString(), isDeliveryOrder,
                dicData["paymentArr"].checkArrayListToHashMap(), cartId, spliteData, dicData["terminalID"].checkString(),
                dicData["user_id"].checkString(), dicData["localID"].checkString(), dicData["autoPrint"].checkBoolean(), isKOT,
                dicData["isQRmenu"].checkBoolean(), dicData["isFllowMotherIpad"].checkBoolean(), isPaymentReceipt, view, context
            )
        )
    }

    /**
     * Adds the loaded cart's table (its "tableDic", when tables are on), the cart id and the staff
     * id to data under the names SetupSplitOrderData reads, then saves the invoice with it.
     */
    fun setupTableRelatedData(view: View, context: Context, data: HashMap<String, Any?>): HashMap<String, Any?> {
        val cartData = data["cartData"].checkHashMap()
        // productData is a new map, so the keys added below do not change the caller's data.
        val productData = HashMap(data)
        productData["CartData"] = cartData
        productData["cart_id"] = cartData["cartDic"].checkHashMap()["id"].checkString()
        productData["User_id"] = data["userID"].checkString()
        // Table fields are copied only for table carts. tableDic's merged_table_id becomes
        // merge_table_id.
        if (cartData["isTable"].checkBoolean()) {
            val tableDic = cartData["tableDic"].checkHashMap()
            productData["table_id"] = tableDic["table_id"].checkString()
            productData["is_merge_table"] = tableDic["is_merge_table"].checkString()
            productData["merge_table_id"] = tableDic["merged_table_id"].checkString()
            productData["table_seat"] = tableDic["table_seat"].checkString()
        }
        return SetupSplitOrderData(view, context, productData, data["spliteData"].checkHashMap())
    }

    /**
     * Books an invoice into the open shift of this terminal. invoiceType is "0" for a sale, "1"
     * for a refund and "2" for a cancel; the shift report leaves type "2" rows out, since the
     * cancelled sale's own row already carries it. Ids are counted per terminal.
     */
    fun shift_invoice_tableAdd(view: View, context: Context, invoiceID: String, invoiceType: String, terminalID: String, userID: String, localID: String) {
        val db = DBHelper.getInstance(context).writableDatabase
        // The id query is parameterised with the terminal, and an empty table gives ifnull(max, 0)
        // + 1 = 1.
        val nextID = db.rawQuery("SELECT ifnull(max(id), 0) + 1 FROM shift_invoice WHERE terminalid = ?", arrayOf(terminalID)).use {
            if (it.moveToFirst()) it.getInt(0) else 1
        }
        val values = ContentValues().apply {
            put("id", nextID)
            put("shift_id", CommonUtils.getShiftID(context))
            put("shift_terminal_id", Preferences.getPreference(context, "terminal_id_for_update_terminal"))
            put("invoice_id", invoiceID)
            put("invoice_type", invoiceType)
            put("localID", localID)
            put("terminalid", terminalID)
            put("status", 1)
            put("created_by", userID)
            put("created_at", CommonUtils.getCurrentdatetimeformat())
            put("sync", 0)
        }
        // SQLiteDatabase.insert returns -1 on failure, so pending sync is set only after a saved
        // row.
        if (db.insert("shift_invoice", null, values) != -1L) {
            setPendingSync()
        }
    }

    /**
     * Saves the sold lines of an invoice: the cart's lines, or for a split only the split's
     * products, which then leave the cart. Each line gets its modifiers, composite stock rows and
     * sport booking, and its stock is taken off.
     */
    fun addInVoiceDetailData(view: View, context: Context, dic: HashMap<String, Any?>) {
        val invoiceID = dic["invoice_id"].checkString()
        val localID = dic["localID"].checkString()
        val cartID = dic["cartID"].checkString()
        val branchID = dic["branchID"].checkString()
        val spliteData = dic["spliteData"].checkHashMap()
        val userID = dic["userID"].checkString()
        val terminalID = dic["terminal_id"].checkString()
        val isSplit = spliteData.isNotEmpty()
        // A split saves its productArr lines; otherwise the loaded cart's CartDetail lines are
        // saved.
        val lines = if (isSplit) spliteData["productArr"].checkArrayListToHashMap()
            else dic["CartData"].checkHashMap()["CartDetail"].checkArrayListToHashMap()

        val db = DBHelper.getInstance(context).writableDatabase
        // Line ids continue from the highest line id among this terminal's invoices. Sub-detail
        // ids continue from the highest in the whole table.
        var detailID = db.rawQuery(
            "SELECT ifnull(max(mst_invoice_detail.id), 0) FROM mst_invoice_detail LEFT JOIN mst_invoice ON mst_invoice.localID = mst_invoice_detail.localID WHERE mst_invoice.terminal_id = ?",
            arrayOf(terminalID)
        ).use { if (it.moveToFirst()) it.getInt(0) else 0 }
        var subDetailID = db.rawQuery("SELECT ifnull(max(id), 0) FROM mst_invoice_sub_detail", null).use {
            if (it.moveToFirst()) it.getInt(0) else 0
        }
        for (line in lines) {
            val qty = line["product_qty"].anyDouble()
            // Lines of zero or negative quantity are skipped without using an id.
            if (qty <= 0.0) continue
            detailID += 1
            // A line's own positive takeaway_charge wins. Otherwise per_item_takeaway_charge ×
            // quantity is used, for example 0.5 × 3 = 1.5.
            val takeawayCharge = if (line["takeaway_charge"].anyDouble() > 0.0) line["takeaway_charge"].anyDouble()
                else line["per_item_takeaway_charge"].anyDouble() * qty
            val values = ContentValues().apply {
                put("id", detailID)
                put("invoice_id", invoiceID)
                put("localID", localID)
                put("product_id", line["product_id"].checkString())
                put("product_name", line["product_name"].checkString())
                put("product_price", line["product_price"].anyDouble())
                put("product_qty", qty)
                put("product_net_price", line["product_net_price"].anyDouble())
                put("discount", line["discount"].anyDouble())
                put("discount_type", line["discount_type"].checkString("-1").ifEmpty { "-1" })
                put("tax_id", line["tax_id"].checkString("0"))
                put("tax_value", line["tax_value"].anyDouble())
                put("remark", line["remark"].checkString())
                put("product_return", "0")
                put("return_qty", 0.0)
                put("return_amount", 0.0)
                put("status", 1)
                put("created_by", userID)
                put("created_at", CommonUtils.getCurrentdatetimeformat())
                put("sync", 0)
                put("item_unit", line["item_unit"].checkString())
                put("product_points", line["product_points"].anyDouble())
                put("product_total_points", line["product_total_points"].anyDouble())
                put("cost", line["cost"].anyDouble())
                put("item_barcode", line["item_barcode"].checkString())
                put("promotion_amount", line["promotion_amount"].anyDouble())
                put("promotion_refund_amount", 0.0)
                put("promotion_tax_amount", line["promotion_tax_amount"].anyDouble())
                put("takeaway_charge", takeawayCharge)
                put("is_take_away_product", line["is_take_away"].toInteger())
            }
            // A failed line insert skips that line's modifiers, booking, stock and cart removal,
            // and its id is not reused.
            if (db.insert("mst_invoice_detail", null, values) == -1L) {
                setLog("INSERT INTO mst_invoice_detail Failed")
                continue
            }
            val productID = line["product_id"].checkString()
            // Returns the last sub-detail id used, so the next line continues from it.
            subDetailID = Insert_into_cart_sub_Detail_table(
                line["sub_variation"].checkArrayListToHashMap(), productID, localID, spliteData, userID,
                detailID.toString(), terminalID, isSplit, subDetailID
            )
            val sportData = line["sport_data"].checkHashMap()
            if (sportData.isNotEmpty()) {
                InsertInto_mst_invoice_sport_booking(sportData, invoiceID, localID, userID, detailID.toString(), terminalID)
            }
            productAndVarinatQtyManager(
                view, context,
                hashMapOf(
                    "BranchId" to branchID, "Total_Qty" to qty.toString(), "product_id" to productID,
                    "Dict" to line, "cart_id" to cartID, "cart_detail_id" to line["id"].checkString()
                )
            )
            // Split lines leave the cart only after they are saved.
            if (isSplit) {
                removeToCartDetail(line["id"].checkString())
            }
        }
    }
}
