package com.zentator.bigpospro.helpers.invoice

import android.content.Context
import android.database.DatabaseUtils
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.replaceQuate
import com.zentator.bigpospro.helpers.config.setLog
import com.zentator.bigpospro.helpers.config.toInteger
import com.zentator.bigpospro.localserverapi.MigrationWithBackgroundSync

class SetupInvoice {

    /**
     * Quotes the value as an SQL string literal, with any single quote inside it doubled.
     */
    private fun sqlText(value: String): String = DatabaseUtils.sqlEscapeString(value)

    /**
     * Numeric strings go in unquoted and anything else is quoted as a text literal. For example,
     * "12.5" becomes 12.5 and "abc" becomes 'abc'.
     */
    private fun sqlNumber(value: String): String =
        if (value.toDoubleOrNull() != null) value else DatabaseUtils.sqlEscapeString(value)
 
    /**
     * Returns the new row id, or an empty string when the insert fails.
     */
    fun insertPromotoionItemData(dic:HashMap<String,Any>):String{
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
            var useridint = maxId.toInteger()
            // A missing, empty or non-positive max id restarts numbering at 1. A max of 7 gives 8.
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
        // An empty amount is stored as 0.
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
        // New rows always start with status 1. The id is computed per terminal, so it is unique
        // only within that terminal_id.
        var sql = "insert into mst_invoice_promotion_applyto_or_reqto(id,localID,invoice_id,terminal_id,branch_id,mst_invoice_detail_id,promotion_product_amount,promtion_product_qty,promotion_product_refund_amount,promotion_category,promotion_product,promotion_tag,promotion_product_apply_type,mst_invoice_promotion_id,promotion_product_tax_rate,promotion_product_tax_amount,refund_promotion_product_qty,refund_promotion_product_tax_amount,status,created_by,created_at) values (${tbale_id},${sqlText(local_id)},${sqlText(invoiceId)},${sqlNumber(Terminalid)},${sqlNumber(BranchId)},${sqlNumber(MstInvoiceDetail_id)},${sqlNumber(promotion_product_amount)},${sqlNumber(promtion_product_qty)},${sqlNumber(promotion_product_refund_amount)},${sqlText(promotion_category)},${sqlText(promotion_product)},${sqlText(promotion_tag)},${sqlNumber(promotion_product_apply_type)},${sqlText(mst_invoice_promotion_id)},${sqlNumber(promotion_product_tax_rate)},${sqlNumber(promotion_product_tax_amount)},${sqlNumber(refund_promotion_product_qty)},${sqlNumber(refund_promotion_product_tax_amount)},1,${sqlNumber(createbyId)},'${created_at}')"
        var isInsert = SqliteManager.getDataRecordResult(sql)
        if(isInsert){
           return tbale_id
        }
        return ""
    }


    /**
     * Returns the new mst_invoice_promotion id, or an empty string when the insert fails. A
     * missing promotion_qty counts as 1.
     */
    fun  InsertPromotionPromotion(dic: HashMap<String, Any>):String{
        var invoiceId = dic["invoice_id"].checkString()
        var local_id = dic["localID"].checkString()
        var Terminalid = dic["terminal_id"].checkString()
        var BranchId = dic["branch_id"].checkString()
        var CreatedBy = dic["login_id"].checkString()
        var promotiondata= checkHashMap(dic["promotionData"])
        var promotion_qty =  dic["promotion_qty"].checkString()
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

        val promotion_id = promotiondata["id"].checkString()
        var promotion_name = promotiondata["name"].checkString().replaceQuate()
        var promotion_discount_type = promotiondata["discount_type"].checkString().replaceQuate()
        var promotion_applyon_type = dic["promotion_applyon_type"].checkString()
        var promotion_apply_to = promotiondata["apply_to"].checkString()
        promotion_apply_to =  promotion_apply_to.replaceQuate()
        var promotion_rate = promotiondata["discounted_value"].checkString()
        if(promotion_rate.isEmpty())
            promotion_rate = "0.0"
        var promotion_amount = if (dic["PromotionDiscount"].checkString("0").isEmpty()) 0.0 else dic["PromotionDiscount"].checkString("0").toDouble()
        var promotion_applied_date = CommonUtils.getCurrentdatetimeformat()
        // The same promotion_amount fills both promotion_amount and promotion_total_amount. The
        // refund amount starts at 0.0 and status at 1.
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

    fun  loyaltyDataUPloadtoServer(context: Context){
        // Any exception from the sync call is swallowed, so a failed upload never reaches the
        // caller.
        try {
            MigrationWithBackgroundSync.Loyalty_History_SyncApiCall(context)
        }catch (e:Exception){
        }
    }

    fun invoiceLocked(invoiceID:String,invoice_localID:String) {
        val sql = "insert into invoice_locked (invoice_id,invoice_localID) values (${sqlText(invoiceID)},${sqlText(invoice_localID)})"
        SqliteManager.getDataRecordResult(sql)
    }

    fun invoiceUnLocked(dic: HashMap<String, Any>) {
        // A missing key matches an empty string, so it deletes only locks stored with empty ids.
        val sql = "delete from invoice_locked where invoice_id=${sqlText(checkString(dic["invoiceID"], ""))} and invoice_localID=${sqlText(checkString(dic["invoice_localID"], ""))}"
        SqliteManager.getDataRecordResult(sql)
    }

    /**
     * Returns an empty map when both checks pass. Otherwise it returns status false, a message
     * under "massage", and msgCode "201" for too few points or "202" for an exceeded product
     * limit.
     */
    fun isCustoemrPointandProductLimitAvailable( dataDic:HashMap<String,Any>):HashMap<String,Any>{
        val userID = checkString(dataDic.get("user_id"), "")
        val terminalID = checkString(dataDic.get("customer_terminal"), "")
        val productPoints = checkString(dataDic.get("product_points"), "")
        val redeemPoints = checkString(dataDic.get("redeem_points"), "")
        val CartID = checkString(dataDic.get("cart_id"), "")
        val BranchID = checkString(dataDic.get("branch_id"), "")

        val customerData = dataDic["CustomerData"].checkHashMap()
        val customerPoint = customerData["loyalty_points"].anyDouble()
        var totalPoints = productPoints.anyDouble() + redeemPoints.anyDouble()

        // A total of zero skips the points check. Product points 10 plus redeem points 5 need at
        // least 15 customer points.
        if (!(totalPoints == 0.0) && customerPoint < totalPoints) {
            val messagestring = StringFile.customer_not_have_points_txt
            return hashMapOf("status" to false,"massage" to messagestring,"msgCode" to "201")
        }
        // Only active products with pricing_type 2 are checked. Inventory is joined for this
        // branch only. A cart line with several modifier options yields one row per option.
        val sql =
            "SELECT " +
                    "mst_cart_detail.product_qty,mst_cart_sub_detail.modifier_option_id," +
                    "mst_cart_detail.product_id,products.product_limit,products.has_inventory," +
                    "product_store_inventory.quantity " +
                    "from mst_cart " +
                    "left join mst_cart_detail on  mst_cart_detail.cart_id = mst_cart.id " +
                    "left join mst_cart_sub_detail on  mst_cart_detail.id = mst_cart_sub_detail.cart_details_id " +
                    "left join products on products.id = mst_cart_detail.product_id " +
                    "left join product_store_inventory on product_store_inventory.product_id == products.id " +
                    "and product_store_inventory.branch_id = ${sqlText(BranchID)} " +
                    "where cart_id = ${sqlText(CartID)} and products.status = 1  and products.pricing_type = 2"
        val CouponsArr = SqliteManager.getSelectResult(sql)
        val finaliventory = arrayListOf<HashMap<String,Any>>()
        for(i in CouponsArr.indices){
            val couponsDic = CouponsArr[i].checkHashMap()
            // Sums the product's quantity over this customer's earlier invoices, skipping status
            // 1, status 2 and is_facked 'YES'. A returned line counts product_qty minus
            // return_qty. That value is multiplied by enable_qty when enable_qty is above 1.
            // Quantity 3, return 1 and enable_qty 2 give 4.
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
            val sqlModifier = "SELECT product_variants_group.enable_quantity,product_variants_group_options.quantity from product_variants_group " +
                    "left join product_variants_group_options on product_variants_group_options.group_id == product_variants_group.id " +
                    "where product_variants_group_options.id in (${sqlText(couponsDic["modifier_option_id"].checkString())})"
            val modifierArr = SqliteManager.getSelectResult(sqlModifier)
            var productQty = 0.0
            for(j in modifierArr.indices){
                val modifier = modifierArr[j].checkHashMap()
                // Only options with enable_quantity "1" add to the quantity, as option quantity
                // times line quantity. Option quantity 2 on a line of 3 adds 6.
                if(checkString(modifier["enable_quantity"], "") == "1"){
                    productQty += modifier["quantity"].anyDouble()*couponsDic["product_qty"].anyDouble()
                }
            }
            // A line with no modifier rows counts its plain quantity.
            if(modifierArr.size == 0){
                productQty += couponsDic["product_qty"].anyDouble()
            }

            couponsDic["product_qty_total"] = productQty
            couponsDic["invoice_qty"] = existInvoiceQty
            finaliventory.add(couponsDic)
        }
        // merge rows of the same product, summing their quantities
        var sendarr = arrayListOf<HashMap<String,Any>>()
        for(i in finaliventory.indices){
            val Dic = finaliventory[i].checkHashMap()
            var isNew = true
            for(j in sendarr.indices){
                val Dic2 = sendarr[j].checkHashMap()
                if (checkString(Dic2["product_id"], "") == checkString(Dic["product_id"], "")) {
                    // Only product_qty_total is summed. invoice_qty and product_limit stay from
                    // the first row, since both depend only on the product.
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
        for(i in sendarr.indices){
            val item = sendarr[i].checkHashMap()
            // Remaining allowance is the limit minus what the customer already bought. Limit 5
            // with 3 bought leaves 2, so a cart total of 3 fails. The check stops at the first
            // product over its limit.
            val remainQty = item["product_limit"].anyDouble() - item["invoice_qty"].anyDouble()
            if(remainQty < item["product_qty_total"].anyDouble()){
                val messagestring = StringFile.customer_product_limit_error_txt
                return hashMapOf("status" to false,"massage" to messagestring,"msgCode" to "202")
            }
        }
        return hashMapOf()
    }

}
