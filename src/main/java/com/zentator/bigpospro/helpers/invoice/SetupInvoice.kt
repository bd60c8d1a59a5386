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

class SetupInvoice {

    /**
     * Builds the order map passed to insertInvoiceData. With a non-empty spliteData, the split's
     * own totals replace the cart's. The cart row keeps only what is left after the split.
     */
    fun SetupSplitOrderData(view: View, context: Context, ProductData: HashMap<String, Any>, spliteData: HashMap<String, Any>): HashMap<String, Any>
    {
        val autoPrint = ProductData.get("autoPrint").checkBoolean()
        ProductData.get("number_of_pax").checkString("0")
        val pax = ProductData.get("pax").checkString("0")

        val orderData = HashMap<String , Any>()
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
        // A non-empty cartID wins. Otherwise cart_id is sent as cart_id, while cartID itself is
        // still sent unchanged.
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
        val mergeTableId = this.checkString(ProductData.get("is_merge_table"), "")
        val tableSeat: String = ProductData.get("table_seat").replaceQuate()
        val terminalId: String = this.checkString(ProductData.get("terminal_id"), "")


        val cartDic = HashMap<String, Any>()
        cartDic.putAll(orderData.get("cartDic").checkHashMap())

        val Is_Service_Charge = cartDic.get("is_service_charge").checkString()

        val staffId: String = this.checkString(ProductData.get("User_id"), "")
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
        // An empty promotion type is sent as "0". The split branch below takes its value as-is, so
        // an empty one stays empty there.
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
        // An empty serve_type is sent as "2". This default applies in both paths, because the
        // split branch never overrides it.
        if(serve_type.length == 0)
        {
            serve_typeB = "2"
        }
        else
        {
            serve_typeB = serve_type
        }

        val full_bill_takeaway_charge = cartDic.get("full_bill_takeaway_charge").checkString()
        // An empty takeaway charge is sent as "0". In a split, the split's value replaces it with
        // no such default.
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

        // Sums every payment's "value", for example 10.0 + 5.5 = 15.5. An empty paymentArr gives
        // 0.0. This total is never recomputed for a split.
        var paid_amount = 0.0
        val paidArryCount  = paymentArr.size
        for(p in 0 until paidArryCount )
        {
            val payDic = paymentArr.get(p).checkHashMap()
            paid_amount = paid_amount+payDic.get("value").anyDouble()
        }
        var remark = cartDic.get("remark").replaceQuate()

        var discount_type = cartDic.get("discount_type").checkString("-1")
        // A present but empty discount_type is normalised to "-1", so an empty value is never
        // sent.
        if(discount_type.length == 0)
        {
            discount_type = "-1"
        }

        // What remains on the cart after this split, written back to the cart
        val cartUpdateData = HashMap<String, Any>()
        // An empty spliteData means a full-bill order: every cart value above is sent unchanged
        // and the cart row is not touched.
        if(spliteData.size > 0)
        {
            SubTotal = spliteData.get("SubTotal").checkString("0.0")
            // Each remainder is cart value minus split value. For example, a subtotal of 100.0
            // with a split of 40.0 leaves 60.0.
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
            // Redeemed point value is also taken off the remaining grand total. For example, 100.0
            // - 40.0 - 5.0 = 55.0.
            cartUpdateData["GRANDTOTAL"] = (cartDic.get("grand_total").anyDouble() - Grand_Total.anyDouble() -redeem_point_amount.anyDouble())

            // The split's service charge is rounded with RoundingAny first, so the remainder uses
            // the same rounded amount that is sent on the order.
            service_charge_amount = spliteData.get("service_charge_amount").RoundingAny()
            cartUpdateData["CHARGE"] = (cartDic.get("service_charge_amount").anyDouble() - service_charge_amount.anyDouble())

            var productArr = spliteData.get("productArr").checkArrayList()

            var  tempTotalQty = 0.0
            for( i in 0 until productArr.size )
            {
                val data = productArr.get(i).checkHashMap()
                val prodectQty = data.get("product_qty").anyDouble()
                // Only positive quantities count toward the split total. For example, quantities
                // 2, 1, 0 and -1 give 3.0.
                if( prodectQty > 0.0)
                {
                    tempTotalQty = tempTotalQty+prodectQty
                }
            }
            Total_Qty = tempTotalQty

            cartUpdateData["QTYTOTAL"] = (cartDic.get("total_qty").anyDouble() - Total_Qty)

            val c_ID = this.checkString(cartDic.get("id"), "")

            // The remainders are written to the cart row identified by cartDic "id" before the
            // invoice is inserted.
            this.update_mst_cartData(cartUpdateData, c_ID)

            val customerDic = spliteData.get("CustDic").checkHashMap()

            var customar_ID = this.checkString(customerDic.get("id"), "-1")

            // A customer id of "-1" means the split has no customer. Then user_id and
            // customer_terminal are sent empty, not with the "-1" defaults used for a full bill.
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
            val surchargeDataDic = spliteData.get("surchargeDataDic").checkHashMap()
            // cartDic is a copy, so it must be put back into orderData. Otherwise CartData would
            // not carry the split's surcharge data.
            cartDic["surchargeDataDic"] = surchargeDataDic
            orderData["cartDic"] = cartDic

        }
        val tag_number = ProductData.get("tag_number").checkString()

        val input = hashMapOf(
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

        // spliteData is passed along too, and whatever insertInvoiceData returns is returned
        // unchanged.
        val orderPaid = this.insertInvoiceData(view, context, input, spliteData)
        return orderPaid
    }
}
