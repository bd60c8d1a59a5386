/*
 * Copies online orders that arrive as nested maps into the local SQLite cart tables, then passes a
 * loaded cart to the kitchen printing routine. insertCartData upserts one mst_cart row keyed on
 * server_id, then uses that row's local id to upsert each line item into mst_cart_detail and each
 * payment into mst_cart_payment. Each line item's modifiers go into mst_cart_sub_detail. Every
 * table is matched on server_id, so sending the same order again updates its rows instead of
 * adding copies. autoSendOrderToKitchen loads a cart through setupCartData.CartData and builds a
 * parameter map for CartItemOperation.sentOrderToKitchen, shaped for delivery, tag-number or table
 * mode.
 */
package com.zentator.bigpospro.helpers.delivery

import android.content.Context
import android.view.View
import com.zentator.bigpospro.enums.OrderFromEnums
import com.zentator.bigpospro.global.setupCartData
import com.zentator.bigpospro.helpers.config.CartItemOperation
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.config.IsSingaporeAC
import com.zentator.bigpospro.helpers.config.Roundvalue2F
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.cheTaxInclusive
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.getSettingDataInJSON
import com.zentator.bigpospro.helpers.config.getSurchargeId
import com.zentator.bigpospro.helpers.config.getTerminalData
import com.zentator.bigpospro.helpers.config.getUserID
import com.zentator.bigpospro.helpers.config.isFollowMotherPrinter
import com.zentator.bigpospro.helpers.config.isJoinSever
import com.zentator.bigpospro.helpers.config.isTableEnable
import com.zentator.bigpospro.helpers.config.isTagNumberEnable
import com.zentator.bigpospro.helpers.config.replaceQuate
import com.zentator.bigpospro.helpers.config.toInteger
import com.zentator.bigpospro.interfaces.RefreshWithDictionary

/**
 * Holds no fields of its own; all state lives in SQLite and in the global config helpers, so any
 * instance behaves like the shared one.
 */
class OnlineOrderDataManager {

    // Shared singleton instance
    companion object {
        /**
         * Created once when the companion object initialises; because the class has no fields,
         * callers sharing it share no per-call state.
         */
        val instance: OnlineOrderDataManager = OnlineOrderDataManager()
    }

    // Escapes a value for use inside a single-quoted SQLite literal
    private fun sqlText(value: String): String = value.replace("'", "''")

    // Inserts or updates an online order cart with its details and payments
    fun insertCartData(cartData: HashMap<String, Any?>, callback: (HashMap<String, Any?>) -> Unit) {
        // Each scalar is read with checkString and, except promotion_discount, remark and
        // table_number, escaped with sqlText before being spliced into SQL text; remark goes
        // through replaceQuate instead. The callback is called once, synchronously, after the cart
        // row and all child rows have been attempted.
        val serverCartID = sqlText(checkString(cartData["id"]))
        val localID = sqlText(checkString(cartData["localID"]))
        // Declared var only so the guest remap below can replace it.
        var cartUserID = sqlText(checkString(cartData["user_id"]))
        // a guest user (0) is stored as -1

        if(cartUserID == "0"){
            cartUserID = "-1"
        }
        val cartBranchId = sqlText(checkString(cartData["branch_id"]))
        val subTotal = sqlText(checkString(cartData["sub_total"]))
        val discountPrice = sqlText(checkString(cartData["discount"]))
        val discountType = sqlText(checkString(cartData["discount_type"]))
        val promotionPromoDiscount = checkString(cartData["promotion_discount"])
        val remark = replaceQuate(checkString(cartData["remark"]))
        val taxPrice = sqlText(checkString(cartData["tax"]))
        val grandTotal = sqlText(checkString(cartData["grandtotal"]))
        val totalQty = sqlText(checkString(cartData["total_qty"]))
        val isOpen = sqlText(checkString(cartData["is_open"]))
        val isDeleted = sqlText(checkString(cartData["is_deleted"]))
        val customerTerminal = sqlText(checkString(cartData["customer_terminal"]))
        val cartPaymentArray = checkArrayList(cartData["payment"])
        var queueNumber = sqlText(checkString(cartData["queue_number"]))
        // An absent queue number is stored as "0" rather than an empty string.
        queueNumber = if (queueNumber.isEmpty()) "0" else queueNumber
        val tableID = checkString(cartData["table_number"])

        val serviceChargeRate = sqlText(checkString(cartData["service_charge_rate"]))
        val serviceChargeAmount = sqlText(checkString(cartData["service_charge_amount"]))


        // add the service charge tax to the rate when both are set

        var final_rate: String;
        // Example: rate 10 with service_charge_tax 7 gives 10 + (10 / 100 * 7) = 10.7, stored as
        // the Double's toString "10.7". The stored rate is therefore tax-inclusive, while
        // service_charge_amount is stored as received.
        if(serviceChargeRate.anyDouble()>0.0){
            val serviceChargeTax = cartData["service_charge_tax"].anyDouble()
            if(serviceChargeTax>0.0){
                //final rate = service_charge_rate+ ( service_charge_rate/100 * service_charge_tax)
                final_rate =  (serviceChargeRate.anyDouble() + ((serviceChargeRate.anyDouble()/100)*serviceChargeTax)).toString()
            }else{
                // With a positive rate but no positive tax, the escaped rate text is stored
                // unchanged.
                final_rate =  serviceChargeRate
            }
        }else{
            // A rate that is not above zero is stored as received, even if a service charge tax is
            // present.
            final_rate =  serviceChargeRate
        }



        val serviceChargeRateValue =  final_rate
        val redeemPoint = sqlText(checkString(cartData["redeem_points"]))
        val redeemPointAmount = sqlText(checkString(cartData["redeem_points_amount"]))
        val productPoint = sqlText(checkString(cartData["product_points"]))
        // Maps the incoming flag: "1" is stored as "2", and every other value, including empty, is
        // stored as "1".
        val isServiceCharge = if(checkString(cartData["is_service_charge"]) == "1") "2" else "1"

        val createdBy = sqlText(checkString(cartData["created_by"]))
        val createdAt = sqlText(checkString(cartData["created_at"]))
        val serveType = sqlText(checkString(cartData["serve_type"]))
        val tagNumber = sqlText(checkString(cartData["tag_number"]))
        val qrMenuPaymentSetting = sqlText(checkString(cartData["qr_menu_payment_setting"]))
        val fullBillTakeawayCharge = sqlText(checkString(cartData["full_bill_takeaway_charge"]))
        val cartDetailArray = checkArrayList(cartData["details"])

        // A missing full-bill takeaway charge is stored as "0.0".
        val takeawayCharge = if(fullBillTakeawayCharge.isEmpty()) "0.0" else fullBillTakeawayCharge

        // The server id is the only match key; a non-empty tempArr means this order was stored
        // before and is updated in place.
        val condition = "server_id = '$serverCartID'"
        val sql = "select id from mst_cart where $condition"
        val tempArr = SqliteManager.getSelectResult(sql)
        // A missing order_from is stored as "0", which is then compared with the delivery enum
        // value.
        val orderFrom  = sqlText(checkString(cartData["order_from"])).ifEmpty { "0" }

        // is_qr_menu: 0 for delivery orders, 1 otherwise
        var query = if (orderFrom == OrderFromEnums.DELIVERY_ORDER.orderFrom) "0" else "1"

        var surcharge_id = sqlText(checkString(cartData["surcharge_id"]))

        // non-delivery orders without a surcharge use the local surcharge setting
        if ((surcharge_id.isEmpty() || surcharge_id == "0") && orderFrom != OrderFromEnums.DELIVERY_ORDER.orderFrom) {
            // If getSurchargeId returns null, the column is written as an empty string. Delivery
            // orders keep whatever surcharge_id they arrived with.
            surcharge_id = getSurchargeId() ?: ""
        }


        // Only the insert writes is_qr_menu and order_from. Once a cart exists, those two columns
        // keep the values from its first insert.
        val insert = "insert into mst_cart('localID','user_id','branch_id','sub_total','discount','discount_type','remark','tax' ,'grand_total','total_qty','is_open','is_deleted','created_by','created_at'" +
                " ,customer_terminal,queue_number,service_charge_rate,service_charge_amount,redeem_points,redeem_point_amount,product_points,is_service_charge,server_id,serve_type,qr_menu_payment_setting,full_bill_takeaway_charge,tag_number,is_qr_menu,surcharge_id,order_from)" +
                " values" +
                " ('$localID','$cartUserID','$cartBranchId','$subTotal','$discountPrice','$discountType','$remark','$taxPrice'" +
                ",'$grandTotal','$totalQty','$isOpen','$isDeleted','$createdBy','$createdAt','$customerTerminal','$queueNumber','$serviceChargeRateValue','$serviceChargeAmount'" +
                ",'$redeemPoint','$redeemPointAmount','$productPoint','$isServiceCharge','$serverCartID','$serveType','$qrMenuPaymentSetting','$takeawayCharge','$tagNumber','$query','$surcharge_id','$orderFrom')"

        // The update sets the same columns as the insert except is_qr_menu and order_from, and it
        // matches on the same server_id condition used for the lookup.
        val update = "update mst_cart set localID = '$localID',user_id = '$cartUserID',branch_id = '$cartBranchId'," +
                "sub_total = '$subTotal',discount = '$discountPrice',discount_type = '$discountType',remark = '$remark',tax = '$taxPrice'" +
                ",grand_total = '$grandTotal',total_qty = '$totalQty',is_open = '$isOpen',is_deleted = '$isDeleted',created_by = '$createdBy'," +
                "created_at = '$createdAt',customer_terminal = '$customerTerminal',queue_number = '$queueNumber',service_charge_rate = '$serviceChargeRateValue'," +
                "service_charge_amount = '$serviceChargeAmount',redeem_points = '$redeemPoint',redeem_point_amount = '$redeemPointAmount'," +
                "product_points = '$productPoint',is_service_charge = '$isServiceCharge',server_id = '$serverCartID',serve_type = '$serveType'," +
                "qr_menu_payment_setting = '$qrMenuPaymentSetting',tag_number = '$tagNumber',full_bill_takeaway_charge = '$takeawayCharge',surcharge_id='$surcharge_id' where $condition"


        // The choice between update and insert rests solely on the earlier server_id lookup.
        val result = if (tempArr.isNotEmpty()) SqliteManager.getDataRecordResult(update) else SqliteManager.getDataRecordResult(insert)
        if (result) {
            // For an update, the id comes from the row found before writing.
            var tempArrCopy = ArrayList(tempArr)
            var tempCartID = ""
            if (tempArrCopy.size == 0) {
                // For a fresh insert, the new local id is taken as the highest id in mst_cart.
                // This relies on no other cart row being inserted between the insert and this
                // query.
                tempArrCopy = SqliteManager.getSelectResult("SELECT id from mst_cart order by id DESC limit 1")
            }
            if (tempArrCopy.isNotEmpty()) {
                // tempCartID is the local primary key; it becomes cart_id on detail and payment
                // rows. If no id can be found, child rows are skipped and tempCartID stays empty.
                tempCartID = checkString(checkHashMap(tempArrCopy[0])["id"])

                // Inserting cart data
                insertMSTCartDetail(cartID = tempCartID, servType = serveType, cartItemArr = cartDetailArray)

                // Inserting payment data
                insertMSTCartPayment(cartID = tempCartID, cartPaymentArray = cartPaymentArray)
            }

            // TempArr is the lookup made before writing, so an empty list tells the caller the
            // cart was newly inserted rather than updated.
            callback(hashMapOf("cart_status" to result, "TempArr" to tempArr, "tempCartID" to tempCartID))
        } else {
            // When the cart row fails to write, no detail or payment rows are attempted.
            callback(hashMapOf("cart_status" to result))
        }
    }

    // Function to insert cart details
    private fun insertMSTCartDetail(cartID: String, servType: String, cartItemArr: ArrayList<HashMap<String, Any?>>) {
        // Upserts each line item keyed on its own server id. The local cartID goes into cart_id
        // and the server's cart_id into server_cart_id. After a successful write, the item's
        // subDetails are upserted under the local detail id.
        for (i in 0 until cartItemArr.size) {
            val cartDic = checkHashMap(cartItemArr[i])
            val serverCartDetailID = sqlText(checkString(cartDic["id"]))
            val serverCartID = sqlText(checkString(cartDic["cart_id"]))
            val localID = sqlText(checkString(cartDic["localID"]))
            val product_id = sqlText(checkString(cartDic["product_id"]))
            val product_name = replaceQuate(checkString(cartDic["product_name"]))
            val product_qty = sqlText(checkString(cartDic["product_qty"]))

            // With the fallback values given to checkString, a missing tax id becomes "0" and a
            // missing tax value becomes "0.0". The tax value is used as a number in the
            // tax-inclusive branch below.
            val tax_id = sqlText(checkString(cartDic["tax_id"],"0"))
            val tax_value = sqlText(checkString(cartDic["tax_value"],"0.0"))

            // with tax-inclusive pricing the tax is removed from the prices
            var product_price: String
            var product_net_price: String
            // Settings are read again for every item. Example with inclusive tax: product_price
            // 10.70 and tax_value 0.70 give 10.0, which is then passed through Roundvalue2F.
            if(cheTaxInclusive(getSettingDataInJSON())){
                product_price =  Roundvalue2F(cartDic["product_price"].anyDouble() - tax_value.anyDouble())
                product_net_price =  Roundvalue2F(cartDic["product_net_price"].anyDouble() - tax_value.anyDouble())
            }else{
                // Without inclusive tax, both prices are stored as the escaped text received.
                product_price = sqlText(checkString(cartDic["product_price"]))
                product_net_price = sqlText(checkString(cartDic["product_net_price"]))
            }

            var discount_type = sqlText(checkString(cartDic["discount_type"]))
            val discount = sqlText(checkString(cartDic["discount_value"]))

            // a zero discount value is stored with discount_type "-1"
            if(discount.anyDouble() == 0.0){
                discount_type = "-1"
            }

            val remark = replaceQuate(checkString(cartDic["remark"]))
            val is_deleted = sqlText(checkString(cartDic["is_deleted"]))
            var item_unit = sqlText(checkString(cartDic["item_unit"]))
            // A unit of "0.0" or "0.00" is stored as empty; other spellings of zero, such as "0",
            // are kept as they are.
            item_unit = if(item_unit == "0.0" || item_unit ==  "0.00") "" else item_unit
            val has_composite_inventory = sqlText(checkString(cartDic["has_composite_inventory"]))
            val product_points = sqlText(checkString(cartDic["product_points"]))
            val product_total_points = sqlText(checkString(cartDic["product_total_points"]))
            val cost = sqlText(checkString(cartDic["cost"]))
            val product_printer_tag = sqlText(checkString(cartDic["product_printer_tag"]))
            val item_barcode = sqlText(checkString(cartDic["item_barcode"]))
            var barcode_type = sqlText(checkString(cartDic["barcode_type"]))
            // to check the item is taken-away
            val isAnyTakeAway = if (listOf("1", "4").contains(servType)) "1" else "0"
            // perItemTakeAway charge price
            val per_item_takeaway_charge = sqlText(checkString(cartDic["per_item_takeaway_charge"]))

            // An empty barcode type is stored as "0".
            barcode_type = if(barcode_type.isEmpty()) "0" else barcode_type

            val created_by = checkString(cartDic["created_by"])
            val created_at = checkString(cartDic["created_at"])

            // Detail rows are matched on the server detail id alone, not together with the cart.
            val condition = "server_id = '$serverCartDetailID'"
            val sql = "select id from mst_cart_detail where $condition"
            val cartDetailTempArr = SqliteManager.getSelectResult(sql)

            val insertCartDetail = "insert into mst_cart_detail('cart_id','localID','product_id','product_name','product_price','product_qty','product_net_price','tax_id','tax_value','discount','discount_type','remark','is_deleted',item_unit,has_composite_inventory," +
                    "product_points,product_total_points,cost,product_printer_tag,item_barcode,barcode_type,server_id,server_cart_id,per_item_takeaway_charge,is_take_away) values " +
                    "('$cartID','$localID','$product_id','$product_name','$product_price','$product_qty','$product_net_price','$tax_id'," +
                    "'$tax_value','$discount','$discount_type','$remark','$is_deleted','$item_unit','$has_composite_inventory','$product_points','$product_total_points','$cost','$product_printer_tag','$item_barcode'," +
                    "'$barcode_type','$serverCartDetailID','$serverCartID','$per_item_takeaway_charge','$isAnyTakeAway')"

            val updateCartDetail = "update mst_cart_detail set cart_id = '$cartID',localID = '$localID',product_id = '$product_id',product_name = '$product_name'," +
                    "product_price = '$product_price',product_qty = '$product_qty',product_net_price = '$product_net_price',tax_id = '$tax_id',tax_value = '$tax_value'," +
                    "discount = '$discount',discount_type = '$discount_type',remark = '$remark',is_deleted = '$is_deleted',item_unit = '$item_unit'," +
                    "has_composite_inventory = '$has_composite_inventory',product_points = '$product_points',product_total_points = '$product_total_points'," +
                    "cost = '$cost',product_printer_tag = '$product_printer_tag',item_barcode = '$item_barcode',barcode_type = '$barcode_type',server_id = '$serverCartDetailID', server_cart_id = '$serverCartID',per_item_takeaway_charge = '$per_item_takeaway_charge'," +
                    "is_take_away = '$isAnyTakeAway'" +
                    " where $condition"

            // A failed write skips this item's sub details but does not stop the loop over the
            // remaining items.
            val result = if (cartDetailTempArr.isNotEmpty()) {
                SqliteManager.getDataRecordResult(updateCartDetail)
            } else {
                SqliteManager.getDataRecordResult(insertCartDetail)
            }


            // Checking and inserting sub details if any
            if (result) {
                var cartDetailTempArrCopy = ArrayList(cartDetailTempArr)

                if(cartDetailTempArrCopy.size == 0){
                    // A new detail row's local id is recovered as the highest mst_cart_detail id,
                    // with the same assumption as for the cart row.
                    cartDetailTempArrCopy = SqliteManager.getSelectResult("SELECT id from mst_cart_detail order by id DESC limit 1")
                }

                if (cartDetailTempArrCopy.isNotEmpty()) {
                    // The local detail id becomes cart_details_id in the sub-detail rows, while
                    // the server's detail id is kept separately as server_cart_detail_id.
                    val cartDetailID = checkString(checkHashMap(cartDetailTempArrCopy[0])["id"])
                    val subDetails = checkArrayList(cartDic["subDetails"])
                    insertIntoCartSubDetail(cart_detail_id = cartDetailID, cartSubItemArr = subDetails)
                }
            }

        }
    }

    // Function to insert cart sub-details
    private fun insertIntoCartSubDetail(cart_detail_id: String, cartSubItemArr: ArrayList<HashMap<String, Any?>>) {
        // Upserts each modifier or variant row keyed on its server id. The local parent id goes
        // into cart_details_id and the server parent id into server_cart_detail_id.
        for (i in 0 until cartSubItemArr.size) {
            val cartSubDic = checkHashMap(cartSubItemArr[i])
            val serverId = sqlText(checkString(cartSubDic["id"]))
            val serverCart_detail_id = sqlText(checkString(cartSubDic["cart_details_id"]))

            val localid = sqlText(checkString(cartSubDic["localID"]))
            val cart_details_product_id = sqlText(checkString(cartSubDic["cart_details_product_id"]))
            val modifier_id = sqlText(checkString(cartSubDic["modifier_id"]))
            val modifier_option_id = sqlText(checkString(cartSubDic["modifier_option_id"]))
            val variant_qty = sqlText(checkString(cartSubDic["variant_qty"]))

            val condition = "server_id = '$serverId'"
            val sql = "select id from mst_cart_sub_detail where $condition"
            val cartSubDetailTempArr = SqliteManager.getSelectResult(sql)

            val insertSubDetail = "insert into mst_cart_sub_detail (cart_details_id,localID,cart_details_product_id,modifier_id,modifier_option_id,variant_qty,server_id,server_cart_detail_id) values " +
                    "('$cart_detail_id','$localid','$cart_details_product_id','$modifier_id','$modifier_option_id','$variant_qty','$serverId','$serverCart_detail_id')"

            val updateSubDetail = "update mst_cart_sub_detail set cart_details_id = '$cart_detail_id',localID = '$localid'," +
                    "cart_details_product_id = '$cart_details_product_id',modifier_id = '$modifier_id',modifier_option_id = '$modifier_option_id'," +
                    "variant_qty = '$variant_qty',server_id = '$serverId',server_cart_detail_id = '$serverCart_detail_id' where $condition"

            // Both statements write the same columns, so update and insert leave the same row
            // contents.
            val subDetailQuery = if (cartSubDetailTempArr.isNotEmpty()) updateSubDetail else insertSubDetail
            val result = SqliteManager.getDataRecordResult(subDetailQuery)

            if (result) {
                // Results are only printed to standard output; a failure prints the SQL and the
                // loop carries on with the next sub detail.
                print("mst_cart_sub_detail inserted")
            } else {
                print(subDetailQuery)
            }
        }
    }

    // Function to handle cart payments

    private fun insertMSTCartPayment(cartID: String, cartPaymentArray: ArrayList<HashMap<String, Any?>>){
        // Upserts each payment keyed on its server id, with the local cartID in cart_id and the
        // server's cart id in server_cart_id. Nothing is returned, so payment failures do not show
        // up in insertCartData's callback.
        for (i in 0 until cartPaymentArray.size){
            val cartPaymentDic = checkHashMap(cartPaymentArray[i])

            val serverId = sqlText(checkString(cartPaymentDic["id"]))
            val server_cart_id = sqlText(checkString(cartPaymentDic["cart_id"]))
            val localId = sqlText(checkString(cartPaymentDic["localID"]))
            val paymentId = sqlText(checkString(cartPaymentDic["payment_id"]))
            val paymentAmount = sqlText(checkString(cartPaymentDic["payment_amount"]))
            val paymentResponse = sqlText(checkString(cartPaymentDic["payment_response"]))
            val paymentStatus = sqlText(checkString(cartPaymentDic["payment_status"]))
            val created_at = sqlText(checkString(cartPaymentDic["created_at"]))
            val status:String = sqlText(checkString(cartPaymentDic["status"]))

            // A payment arriving without a status is stored with status "1".
            val statusNew = if (status.isEmpty()) "1" else status


            val condition = "server_id = '$serverId'"
            val sql="select id from mst_cart_payment where $condition"
            val mst_cart_paymentArr = SqliteManager.getSelectResult(sql)

            val insert="insert into mst_cart_payment(server_id,localID,cart_id,server_cart_id,payment_id,payment_amount,payment_response,payment_status,status,created_at) values " +
                    "('$serverId','$localId','$cartID','$server_cart_id','$paymentId','$paymentAmount','$paymentResponse','$paymentStatus','$statusNew','$created_at')"

            // Updates every column, including server_id itself, which is set to the same value it
            // was matched on.
            var update="update  mst_cart_payment set  server_id = '$serverId',localID = '$localId',cart_id = '$cartID'," +
                    "server_cart_id = '$server_cart_id',payment_id = '$paymentId',payment_amount = '$paymentAmount'," +
                    "payment_response = '$paymentResponse',payment_status = '$paymentStatus',status = '$statusNew'," +
                    "created_at = '$created_at' where $condition"



            // Insert or update is chosen per payment from its own server_id lookup.
            val paymentQuery = if (mst_cart_paymentArr.isNotEmpty()) update else insert
            val result = SqliteManager.getDataRecordResult(paymentQuery)


            // A failed write only prints the statement; the remaining payments are still
            // processed.
            if (!result){
                print(paymentQuery)
            }
        }
    }


    /**
     * All work runs inside the RefreshWithDictionary listener handed to setupCartData.CartData;
     * the callback receives the same dataDic that the listener got. isDeliveryOrder decides both
     * how the cart is loaded and which kitchen branch is tried first.
     */
    fun autoSendOrderToKitchen(
        view: View,
        context: Context,
        cartID: String,
        tableID: String,
        terminal_id: String,
        isDeliveryOrder: Boolean = false,
        callback: (HashMap<String, Any?>) -> Unit = {}
    ) {
        // The request is never a split payment and always passes an empty layout type.
        setupCartData.CartData(
            view,
            context,
            hashMapOf(
                "isSplitPayment" to false,
                "cartID" to cartID,
                "tableID" to tableID,
                "layout_type" to "",
                "isDeliveryOrder" to isDeliveryOrder
            ),
            object : RefreshWithDictionary {
                override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                    // CartDetail becomes the CartArr sent to the kitchen.
                    val cartArr = checkArrayList(dataDic["CartDetail"])
                    val saveOrderDic = checkHashMap(dataDic["SaveOrder"])
                    // Reads the highest invoice id recorded for this terminal.
                    var inVoiceArr = SqliteManager.getSelectResult("SELECT max(id) as id from mst_invoice where terminal_id= $terminal_id")
                    var cartOrderID = ""

                    val cartDic = checkHashMap(dataDic["cartDic"])
                    val tagNumber = checkString(cartDic["tag_number"])

                    // next invoice number of this terminal
                    if(inVoiceArr.isNotEmpty()){
                        // Example: a max id of 41 makes cartOrderID "42". A max of 0 or below, or
                        // no row at all, leaves cartOrderID empty.
                        val invoiceNumber = checkHashMap(inVoiceArr[0])["id"].toInteger()
                        if (invoiceNumber > 0) {
                            cartOrderID = "${invoiceNumber + 1}"
                        }
                    }



                    val tableDic: HashMap<String, Any?> = checkHashMap(dataDic["tableDic"])
                    val loginUserId = getUserID()
                    val number_of_pax = checkString(saveOrderDic["number_of_pax"])

                    val LoginUserDataStr = checkHashMap(dataDic["LoginUserDataDic"])
                    val settingData = checkHashMap(dataDic["settingData"])
                    val terminalData = getTerminalData()
                    val isFllowMotherIpad = isFollowMotherPrinter()
                    val isJoinSever = isJoinSever()


                    val mergePax = checkString(tableDic["merged_pax"])
                    var pax_counts = ""
                    // Merged pax, when present, replaces the table's own pax count.
                    if(mergePax.isEmpty()) {

                        pax_counts= checkString(tableDic["number_of_pax"])
                    }else{

                        pax_counts = mergePax
                    }
                    val terminalName = checkString(terminalData["terminal_name"])
                    val isSG = IsSingaporeAC()
                    val tableNumber = checkString(tableDic["table_name"])
                    // The kitchen order format defaults to "1" when the setting is missing.
                    val kitchen_order_format = checkString(settingData["kitchen_order_format"],"1")

                    // This map holds the fields shared by all branches. The isFllowMotherIpad
                    // entry is true when the terminal has not joined a server, or when it follows
                    // the mother printer.
                    val paramInDic: HashMap<String, Any?> = hashMapOf(
                        "reprintArr" to arrayListOf<Any>(),
                        "CartArr" to cartArr,
                        "cartID" to cartID,
                        "number_of_pax" to number_of_pax,
                        "login_id" to loginUserId,
                        "kitchen_order_format" to kitchen_order_format,
                        "isFllowMotherIpad" to (!isJoinSever || isFllowMotherIpad),
                        "settingData" to settingData,
                        "isDeliveryOrder" to isDeliveryOrder
                    )

                    // The branches are checked in order: delivery first, then tag number, then
                    // table mode. Only the first match sends to the kitchen, and if none matches,
                    // nothing is sent.
                    if (isDeliveryOrder){
                        val delivery_details = checkHashMap(cartDic["delivery_details"]);
                        // The online order id serves as both the invoice number and the header
                        // title on the kitchen ticket.
                        val invoiceNumber = checkString(delivery_details["online_order_id"])
                        val otherData = HashMap<String, Any>()
                        val orderFrom = checkString(cartDic["order_from"])
                        val serveType = checkString(cartDic["serve_type"])
                        var processBy = ""
                        // processed_by is filled only when the serve type equals the delivery
                        // order-from value; it is the logged-in user's first name plus a trimmed
                        // last name when one exists.
                        if(serveType == OrderFromEnums.DELIVERY_ORDER.orderFrom){
                            processBy = checkString(LoginUserDataStr["firstname"])
                            val lastName = checkString(LoginUserDataStr["lastname"]).trim()
                            if(lastName.isNotEmpty()){
                                processBy += " $lastName"
                            }
                        }

                        // orders that already have payments are printed without processed_by
                        val cartPaymentArray = checkArrayList(cartDic["PaymentData"])
                        if (cartPaymentArray.size > 0 ){
                            processBy = ""
                        }


                        otherData["processed_by"] =processBy
                        otherData["terminal_name"] = terminalName
                        otherData["pax"] = pax_counts
                        otherData["table_name"] = tableNumber
                        otherData["isSG"] = isSG
                        otherData["serve_type"] = serveType
                        otherData["isFoodDelivery"] = true
                        paramInDic["otherData"] = otherData
                        // isFoodDelivery is set both inside otherData and at the top level of the
                        // parameter map.
                        paramInDic["isFoodDelivery"] = true
                        paramInDic["invoice_number"] = invoiceNumber
                        paramInDic["header_title"] = invoiceNumber
                        paramInDic["order_from"] = orderFrom
                        paramInDic["serve_type"] = serveType

                        val obj = CartItemOperation()
                        obj.sentOrderToKitchen(context,
                            view,
                            paramInDic)
                    } else if (isTagNumberEnable(settingData)) {
                        // Tag-number mode sends the cart's tag_number with an empty processed_by
                        // and no pax or table name.
                        paramInDic["isTagNumber"] = true
                        paramInDic["tag_number"] = tagNumber
                        val otherData = HashMap<String, Any>()
                        otherData["processed_by"] = ""
                        otherData["terminal_name"] = terminalName
                        otherData["isSG"] = isSG
                        paramInDic["otherData"] = otherData
                        val obj = CartItemOperation()
                        obj.sentOrderToKitchen(context,
                            view,
                            paramInDic)
                    } else if (isTableEnable(settingData)) {
                        // Table mode sends only when table data was loaded. The table id and the
                        // table's order id are added for the kitchen routine.
                        if (tableDic.size > 0) {
                            paramInDic["table_id"] = checkString(tableDic["table_id"])
                            paramInDic["table_order_id"] = checkString(tableDic["order_id"])
                            val otherData = HashMap<String, Any>()
                            otherData["processed_by"] = ""
                            otherData["terminal_name"] = terminalName
                            otherData["pax"] = pax_counts
                            otherData["table_name"] = tableNumber
                            otherData["isSG"] = isSG
                            paramInDic["otherData"] = otherData
                            val obj = CartItemOperation()
                            obj.sentOrderToKitchen(
                                context,
                                view,
                                paramInDic
                            )
                        }
                    }


                    // Runs for every branch, including when no kitchen send happened, so a caller
                    // cannot tell from this call alone whether anything was printed.
                    callback(dataDic)
                }
            })
    }
}
