/*
 * Adds a surcharge and its per-product shares to an order in the local database.
 * insertOrderSurchargeTBData writes one mst_invoice_surcharge row, working out its type code from
 * the refund flag, apply-to scope and order mode. insertOrderSurchargeItemsTBData writes one
 * mst_invoice_surcharge_items row holding a product's prorated part of the surcharge amount. Both
 * read their values from a key-value map, take the next id per terminal from the table's current
 * maximum, insert with sync=0 and return the new id as text, or an empty string when the insert
 * fails.
 */
package com.zentator.bigpospro.helpers.surcharge

import com.zentator.bigpospro.enums.SurchargeEnums
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.replaceQuate
import com.zentator.bigpospro.helpers.config.roundingAnyDouble
import com.zentator.bigpospro.helpers.config.toInteger

class SetupInvoiceSurcharge {
    // this for add surcharge in to the order transaction.
    fun insertOrderSurchargeTBData(dataDic: HashMap<String, Any?>): String {
        var id = ""
        id = checkString(dataDic["id"])
        var name = ""
        name = checkString(dataDic["name"])
        name = replaceQuate(name)
        var surchargeRate = ""
        surchargeRate = checkString(dataDic["surcharge_rate"])
        var surchargeAmount = ""
        surchargeAmount = checkString(dataDic["surcharge_amount"])
        var invoiceId = ""
        invoiceId = checkString(dataDic["invoice_id"])
        var surchargeType = ""
        surchargeType = checkString(dataDic["surcharge_type"])
        val isRefundSurcharge = checkBoolean(dataDic["isRefund"])
        val surhcargeProductsArray = checkArrayList(dataDic["surcharge_productsArr"])
        val surchargeApplyTo = checkString(dataDic["surcharge_apply_to"])
        val surchargeOrderMode = checkString(dataDic["surcharge_order_mode"])
        // Type code rules: a refund keeps the given type, defaulting to 2. Otherwise a whole-order
        // surcharge becomes 3 for take-away, 4 for dine-in and 1 for any other mode, and any other
        // scope becomes 2.
        if (isRefundSurcharge) {
            if (surchargeType.isEmpty()) {
                surchargeType = "2"
            }
        } else {
            if (surchargeApplyTo == SurchargeEnums.SurchargeType.ALL_ORDER.rawValue) {
                // all order
                if (surchargeOrderMode == SurchargeEnums.SurchargeOrderType.TAKE_AWAY.rawValue) {
                    surchargeType = "3"
                } else if (surchargeOrderMode == SurchargeEnums.SurchargeOrderType.DINE_IN.rawValue) {
                    surchargeType = "4"
                } else {
                    surchargeType = "1"
                }
            } else {
                surchargeType = "2"
            }
        }
        var createdBy = ""
        createdBy = checkString(dataDic["created_by"])
        var localID = ""
        localID = checkString(dataDic["localID"])
        var terminalId = ""
        terminalId = checkString(dataDic["terminal_id"])
        var branchId = ""
        branchId = checkString(dataDic["branch_id"])
        var createdAt = ""
        createdAt = CommonUtils.getCurrentdatetimeformat()

        // Ids count up per terminal: if this terminal already has ids up to 7, the new id is 8,
        // and with no result row it starts at 1. terminal_id goes into the SQL unquoted, so it
        // must be a number.
        var getrowID = SqliteManager.getSelectResult("SELECT max(id) as id from mst_invoice_surcharge where terminal_id=$terminalId")
        var rowIdVar = ""
        if (getrowID.size > 0) {
            var firstElement = checkHashMap(getrowID[0])
            rowIdVar = (firstElement["id"].toInteger() + 1).toString()
        }
        if (rowIdVar.isEmpty()) {
            rowIdVar = "1"
        }
        // Only the name is escaped here. The ids, rate, amount, type, branch and creator are
        // spliced in unquoted and must already be valid SQL literals, such as numbers.
        var sqlQry = "INSERT INTO mst_invoice_surcharge(id,localID,surcharge_id,surcharge_name,surcharge_rate,surcharge_amount,invoice_id,terminal_id,surcharge_type,branch_id,sync,status,created_by,created_at) values ($rowIdVar,'$localID',$id,'$name',$surchargeRate,$surchargeAmount,$invoiceId,$terminalId,$surchargeType,$branchId,0,1,$createdBy,'$createdAt')"

        var sqlOPStatus = SqliteManager.getDataRecordResult(sqlQry)
        if (sqlOPStatus == true) {
            return rowIdVar
        } else {
            return ""
        }
    }

    fun insertOrderSurchargeItemsTBData(dataDic: HashMap<String, Any?>): String {
        var surchargeAmount = dataDic["surcharge_amount"].anyDouble()
        var invoiceId = checkString(dataDic["invoice_id"])
        var surchargeType = checkString(dataDic["surcharge_type"])
        var dictProducts = checkHashMap(dataDic["SurchargeProductDic"])
        var productAmount = dictProducts["product_amount"].anyDouble()
        // A product's share is the surcharge scaled by its part of the surcharge subtotal: a
        // surcharge of 10 on a product of 30 out of a subtotal of 120 gives 2.5.
        // surcharge_subtotal must be nonzero, because a zero divisor yields an infinite or NaN
        // double.
        var surchargeAmountValue = roundingAnyDouble(((surchargeAmount * productAmount )/ dataDic["surcharge_subtotal"].anyDouble()))
        var isFirstSPItem = checkBoolean(dictProducts["isFirstItem"])
        // Only a product flagged isFirstItem gets the rounding adjustment from
        // getSurchargeDiscountRoundingValue, so unflagged rows carry just their prorated share.
        if (isFirstSPItem) {
            surchargeAmountValue += dataDic.getSurchargeDiscountRoundingValue()
        }
        var createdBy = ""
        createdBy = checkString(dataDic["created_by"])
        var localID = ""
        localID = checkString(dataDic["localID"])
        var terminalId = ""
        terminalId = checkString(dataDic["terminal_id"])
        var invoiceDetailId = ""
        invoiceDetailId = checkString(dataDic["mst_invoice_detail_id"])
        var invoiceSurcharge_id = ""
        invoiceSurcharge_id = checkString(dataDic["mst_invoice_surcharge_id"])
        var product_id = ""
        product_id = checkString(dictProducts["product_id"])
        var branchId = ""
        branchId = checkString(dataDic["branch_id"])
        var createdAt = ""
        createdAt = CommonUtils.getCurrentdatetimeformat()

        // This uses the same per-terminal numbering as the surcharge row, taken from the items
        // table.
        var getrowID = SqliteManager.getSelectResult("SELECT max(id) as id from mst_invoice_surcharge_items where terminal_id=$terminalId")
        var rowIdVar = ""
        if (getrowID.size > 0) {
            var firstElement = checkHashMap(getrowID[0])
            rowIdVar = (firstElement["id"].toInteger() + 1).toString()
        }
        if (rowIdVar.isEmpty()) {
            rowIdVar = "1"
        }
        // Here every value except sync is quoted, and the amount is the product's prorated share,
        // not the full surcharge.
        var sqlQry = "INSERT INTO mst_invoice_surcharge_items(id,localID,invoice_id,terminal_id,mst_invoice_detail_id,mst_invoice_surcharge_id,product_id,surcharge_amount,branch_id,sync,status,created_by,created_at) values ('$rowIdVar','$localID','$invoiceId','$terminalId','$invoiceDetailId','$invoiceSurcharge_id','$product_id','$surchargeAmountValue','$branchId',0,'1','$createdBy','$createdAt')"

        var sqlOPStatus = SqliteManager.getDataRecordResult(sqlQry)
        if (sqlOPStatus == true) {
            return rowIdVar
        } else {
            return ""
        }
    }
}
