/*
 * Turns a cart dictionary into rows of the kds_order table. Once those rows are stored, it pushes
 * them to the kitchen display devices and flags the cart lines as sent. insertOrderToKDS reads the
 * kds_device rows first and returns false at once when there are none. Otherwise it passes the
 * cart through removePromotion and builds one multi-row INSERT for every line whose is_send_kichen
 * is not "1", with all rows sharing a new kot_order_id. KdsOrderManager.sendOrderToKDS and the
 * mst_cart_detail update run only after that insert succeeds, and the returned Boolean is the
 * result of the update.
 */
package com.zentator.bigpospro.helpers.kdsApp

import android.content.Context
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.getOriginalQTY
import com.zentator.bigpospro.helpers.config.getvariationString
import com.zentator.bigpospro.helpers.config.removePromotion
import com.zentator.bigpospro.helpers.config.replaceQuate
import com.zentator.bigpospro.helpers.config.toInteger
import com.zentator.bigpospro.interfaces.RefreshWithDictionary

object InsertOrderToKDS {
    fun insertOrderToKDS(context: Context,dic: HashMap<String, Any?>, refreshWithDictionary: RefreshWithDictionary? = null): Boolean {
        var status = false
        val kdsDevices = SqliteManager.getSelectResult("SELECT * FROM kds_device")
        // With no registered display device there is nowhere to route the order, so nothing is
        // written and false is returned.
        if (kdsDevices.size == 0){
            return status
        }

        val otherData = checkHashMap(dic["otherData"])
        val cartDetailData = checkArrayList(dic["CartArr"])

        val cartItems = removePromotion(cartDetailData)

        val tableId = checkString(dic["table_id"])
        val cartId = checkString(dic["cartID"])
        val tableOrderId = checkString(dic["table_order_id"])
        val orderTypeAndName: String = checkString(otherData["serve_type"])
        val queueNumber: String = checkString(dic["queueNumber"])
        val tagNumber: String = checkString(dic["tag_number"]).replaceQuate()
        val isQueue: Boolean = checkBoolean(dic["isQueue"])
        var orderFrom: String = checkString(dic["order_from"])
        // order_from is written quoted into every row, so an empty value is stored as "0" instead.
        if (orderFrom.isEmpty()) orderFrom = "0"
        val isSplitOrder: Boolean = checkBoolean(dic["isSplitOrder"])
        val isSendKitchen: Boolean = checkBoolean(dic["isSendKitchen"])
        val userId = checkString(dic["login_id"])
        // isOrderCompleted goes into the SQL unquoted, so it must be numeric text; "0" is passed
        // as checkString's second argument.
        var isOrderCompleted: String = checkString(dic["isOrderCompleted"],"0")
        val headerTitle = checkString(dic["header_title"])

        // Taken once per call and stored as start_time on every row, while createdDate is read
        // again for each row and used for create_at and update_at.
        val createdAt = CommonUtils.currentdatetimeformat

        // Every row from this call shares one kot_order_id, one above the current maximum: a
        // stored maximum of 41 gives 42. It stays 1 when the SELECT returns no row.
        var keyID = 1
        val keyArr = SqliteManager.getSelectResult("SELECT max(kot_order_id) as id from kds_order")
        if (keyArr.size > 0) {
            val id = checkString(checkHashMap(keyArr[0])["id"], "0")
            keyID = toInteger(id) + 1
        }

        val count = cartItems.size
        var kdsOrderQuery = ""
        var cart_detail_ids = ""
        for (index in 0 until count) {
            val hashMap = checkHashMap(cartItems[index])
            val result = hashMap.getOriginalQTY()

            // Items already sent to the kitchen are skipped
            if (checkString(result["is_send_kichen"]) != "1") {
                val score = checkString(result["id"])
                // Builds a comma-joined id list such as "12,15". It is reused in the split-order
                // IN clause and sent to the devices as cartDetailsID.
                cart_detail_ids += (if (cart_detail_ids.isEmpty()) "" else ",") + score
                val cartID = checkString(result["cart_id"])
                val productId = checkString(result["product_id"])
                val productPrinterTag = checkString(result["product_printer_tag"])
                val productName = checkString(result["product_name"]).replaceQuate()
                val productQty = checkString(result["product_qty"])
                val isTakeAway = checkString(result["is_take_away"])
                val item_unit = checkString(result["item_unit"]).replaceQuate()
                val remark = checkString(result["remark"]).replaceQuate()
                val variationString = getvariationString(checkArrayList(result["sub_variation"]))

                val createdDate = CommonUtils.currentdatetimeformat
                // Each tuple follows the column order of the INSERT below. product_id, cart_id,
                // cart_detail_id, kot_order_id, is_takeaway and isOrderCompleted are unquoted.
                // product_status is fixed at 0 and status at 1.
                kdsOrderQuery += (if (kdsOrderQuery.isEmpty()) "" else ",") + "(" +
                        productId + "," + cartID + "," + score + "," + keyID + ",'" + productName + "','" +
                        variationString + "','" + (tableId.replaceQuate()) + "','" + productQty + "','" + (productPrinterTag) +
                        "','" + (remark) + "',0,'" + queueNumber.replaceQuate() + "','" +
                        tagNumber + "'," + isTakeAway + ",'" + item_unit + "','" + tableOrderId + "','" + createdAt + "',1," +
                        "'${createdDate}','${createdDate}','" + userId +"'," + isOrderCompleted + ",'" + orderFrom + "','" + headerTitle.replaceQuate() + "','" + orderTypeAndName.replaceQuate() + "')"
            }

        }

        val query =
            "insert into kds_order(product_id,cart_id,cart_detail_id,kot_order_id,product_name,product_variant,table_id,product_qty,product_tag,product_remark,product_status," +
                    "queue_number,tag_number,is_takeaway,product_unit,order_id,start_time,status,create_at,update_at,create_by,isOrderCompleted,order_from,header_title,serve_type) values $kdsOrderQuery"

        // The insert result gates both the push to the devices and the flagging of the cart lines.
        val isInserted = SqliteManager.getDataRecordResult(query)

       if (isInserted){
           // The device rows read at the start are passed along with orderStatus "0", so the
           // devices are exactly those that were checked.
           KdsOrderManager.sendOrderToKDS(context, hashMapOf("cartDetailsID" to cart_detail_ids, "cartID" to cartId, "orderStatus" to "0", "kdsDeviceList" to kdsDevices))

           // A split order flags only the lines inserted in this call. Otherwise every line of the
           // cart is flagged by cart_id, including lines skipped above.
           val updateQuery = if (isSplitOrder){
               "UPDATE mst_cart_detail set is_send_kichen = 1 WHERE id in($cart_detail_ids)"
           } else {
               "UPDATE mst_cart_detail set is_send_kichen = 1 WHERE cart_id = $cartId"
           }
           status = SqliteManager.getDataRecordResult(updateQuery)
       }
        return status
    }
}
