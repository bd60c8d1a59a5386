/*
 * Records changes to a customer's loyalty points in the local SQLite database: points earned on a
 * sale, points spent or given back, and earned points reversed on a refund or cancel. Each method
 * reads loosely typed values from a map, builds raw SQL strings around them, and writes one
 * loyalty_history row per change. The loyalty_type codes are 0 for earning, 1 for reversing earned
 * points, 2 and 3 for redeeming and returning, and 4 and 5 for product points and returning them.
 * New history ids are worked out per terminal by reading the current maximum just before each
 * insert.
 */
package com.zentator.bigpospro.helpers.invoice

import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.config.Roundvalue2F
import com.zentator.bigpospro.helpers.config.RoundingAny
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.getSelectedBranchID
import com.zentator.bigpospro.helpers.config.getSettingDataInJSON
import com.zentator.bigpospro.helpers.config.getTerminalData
import com.zentator.bigpospro.helpers.config.getUserID
import com.zentator.bigpospro.helpers.config.toInteger

/**
 * Keeps no state of its own; every value comes from the argument maps, settings, terminal data or
 * the database.
 */
object ADDLoyaltyPoints {

    /**
     * Awards loyalty points to a member customer from the invoice's earn rules when
     * redeeming is enabled. Writes a "Purchase" history row per earning rule and
     * updates the customer's loyalty_points balance, in the row and in the customerData map.
     */
    fun addCustomerPoint(Data: Map<String, Any?>) {
        val settingsData = getSettingDataInJSON()
        // Loyalty must be switched on in settings with the string "1"; any other value, including
        // a missing key, ends the call before anything is written.
        if (checkString(settingsData["is_redeem_enable"]) != "1") return

        val customerData = checkHashMap(Data["customerData"])
        val customerId = checkString(customerData["id"])
        val customerTerminalId = checkString(customerData["terminalid"])

        val loyaltyData = checkHashMap(Data["LoyaltyData"])
        // Each entry is one earn rule; only its type_earn_point, consider_point_amount, earn_point
        // and spend_amount values are read below.
        val dicPoints = checkArrayList(loyaltyData["customerLoyaltyEarnData"])

        val isMember = checkString(customerData["is_member"])
        // Non-members return here, so no history row is written and the customer row is not
        // touched.
        if (isMember != "1") return

        val invoiceID = checkString(Data["invoice_id"])
        val invoiceTerminalID = checkString(Data["invoice_terminal_id"])
        val invoiceAmount = anyDouble(Data["invoice_amount"])

        // An invoice amount of zero or less also returns before any write.
        if (invoiceAmount <= 0) return

        // Start from the customer's current point balance and add each earn rule's points
        var pointBalance = toInteger(customerData["loyalty_points"])

        for (index in 0 until dicPoints.size) {
            val pointData = checkHashMap(dicPoints[index])
            // A rule with zero or fewer points is skipped and adds no history row.
            val typeEarnPoint = toInteger(pointData["type_earn_point"])
            val considerPointAmount = RoundingAny(pointData["consider_point_amount"])

            if (typeEarnPoint > 0) {
                pointBalance += typeEarnPoint
                var loyaltyID = "1"
                // The id is the terminal's highest loyalty_id plus one, for example 41 gives "42";
                // it stays "1" when the query returns no row or a maximum of 0.
                val result = SqliteManager.getSelectResult(
                    "SELECT max(loyalty_id) as id from loyalty_history where loyalty_terminal_id=${checkString(getTerminalData()["id"])}"
                )
                if (result.isNotEmpty()) {
                    val resultData = checkHashMap(result[0])
                    val index1 = toInteger(resultData["id"])
                    loyaltyID = if (index1 > 0) ("${index1 + 1}") else "1"
                }
                val earn_point = checkString(pointData["earn_point"])
                val earn_point_amount = checkString(pointData["spend_amount"])

                // The start-balance column reads customerData, which is only updated after the
                // loop. With a balance of 100 and rules worth 5 and 3, both rows show a start of
                // 100, and their balances are 105 and 108.
                val saveData = "insert into loyalty_history (loyalty_id,loyalty_local_id,loyalty_customer_id,loyalty_customer_terminal_id ,loyalty_branch_id,loyalty_terminal_id,loyalty_invoice_id,loyalty_invoice_no ,loyalty_invoice_amount,loyalty_Invoice_terminal_id,loyalty_type,loyalty_start_point_balance,loyalty_points,loyalty_points_balance,loyalty_remark,created_by,created_at,sync,earn_point_amount,earn_point,status) values (${loyaltyID},'${CommonUtils.localID}',${customerId},${customerTerminalId},${getSelectedBranchID()},${checkString(getTerminalData()["id"])},${invoiceID},-1,${considerPointAmount},${invoiceTerminalID},${0},${toInteger(customerData["loyalty_points"])},${typeEarnPoint},${pointBalance},'Purchase',${getUserID()},'${CommonUtils.getCurrentdatetimeformat()}',0,${earn_point},${earn_point_amount},1)"
                SqliteManager.getDataRecordResult(saveData)
            }
        }
        // This runs even when no rule added points, in which case the same balance is written
        // back.
        customerData["loyalty_points"] = pointBalance

        val updateQuery = "update customer set loyalty_points = $pointBalance WHERE terminalid = $customerTerminalId and id = $customerId"
        // A failed update is only printed, and the history rows inserted above remain.
        if (!SqliteManager.getDataRecordResult(updateQuery)) {
            print("same thing worng,\n updateQuery)")
        }
    }

    /**
     * Deducts loyalty points when a customer redeems points during a sale, or
     * returns them on refund/cancel. Writes a history row ("Redeem", "Cancel
     * Redeem", "Return Redeem", "Product Points", or "Return Product Points"), and puts the
     * new balance in the customerData map, where the next call starts from it.
     */
    fun CustomerUsePoint(DataDic: Map<String, Any?>) {
        val invoiceID = checkString(DataDic["invoice_id"])
        val invoiceTerminalID = checkString(DataDic["invoice_terminal_id"])
        val point = checkString(DataDic["point"])
        val isProductPoint = checkBoolean(DataDic["isProductPoints"])
        val isRefund = checkBoolean(DataDic["isRefund"])
        val isCancel = checkBoolean(DataDic["isCancel"])

        // A point value of zero or less means there is nothing to deduct or return, so nothing is
        // written.
        if (toInteger(point) <= 0) return

        var earnPointAmount = "0"
        val tempEarnPointAmount = checkString(DataDic["earn_point_amount"])
        // Missing or empty values fall back to "0", so the SQL text always gets a number in these
        // columns.
        if (tempEarnPointAmount.isNotEmpty()) earnPointAmount = tempEarnPointAmount

        var earnPoint = "0"
        val tempEarnPoint = checkString(DataDic["earn_point"])
        if (tempEarnPoint.isNotEmpty()) earnPoint = tempEarnPoint

        val customerData = checkHashMap(DataDic["customerData"])
        val customerId = checkString(customerData["id"])
        val customerTerminalId = checkString(customerData["terminalid"])

        var loyaltyType = if (isProductPoint) 4 else 2
        var pointBalance = toInteger(customerData["loyalty_points"])
        // For a sale the points are subtracted. With a balance of 50 and 20 points redeemed, the
        // new balance is 30.
        pointBalance -= toInteger(point)

        if (isRefund || isCancel) {
            loyaltyType = if (isProductPoint) 5 else 3
            // A refund or cancel adds the points back to the stored balance instead, so the same
            // 50 and 20 give 70.
            pointBalance = toInteger(customerData["loyalty_points"]).plus(toInteger(point))
        }

        val updateQuery = "update customer set loyalty_points = '$pointBalance' WHERE terminalid = '$customerTerminalId' and id = '$customerId'"
        // The customer row is updated before the history row is inserted. Its result is not
        // checked.
        SqliteManager.getDataRecordResult(updateQuery)

        var loyaltyID = "1"
        val result = SqliteManager.getSelectResult(
            "SELECT max(loyalty_id) as id from loyalty_history where loyalty_terminal_id='${checkString(getTerminalData()["id"])}'"
        )
        if (result.isNotEmpty()) {
            val resultData = checkHashMap(result[0])
            val index1 = toInteger(resultData["id"])
            // The next history id is worked out the same way as in addCustomerPoint: the
            // terminal's maximum plus one, or "1".
            loyaltyID = if (index1 > 0) ("${index1 + 1}") else "1"
        }

        var remark = if (isProductPoint) "Product Points" else "Redeem"
        // Cancel is checked before refund, so if both flags are set the remark is the cancel one.
        // Product points get "Return Product Points" in both cases.
        if (isCancel) {
            remark = if (!isProductPoint) "Cancel Redeem" else "Return Product Points"
        } else if (isRefund) {
            remark = if (!isProductPoint) "Return Redeem" else "Return Product Points"
        }

        // The start-balance column takes the balance from before this change, and the invoice
        // amount column is written as 0.
        val saveData = "insert into loyalty_history (loyalty_id,loyalty_local_id,loyalty_customer_id,loyalty_customer_terminal_id ,loyalty_branch_id,loyalty_terminal_id,loyalty_invoice_id,loyalty_invoice_no ,loyalty_Invoice_terminal_id,loyalty_type,loyalty_start_point_balance,loyalty_points,loyalty_points_balance,loyalty_remark,created_by,created_at,sync,status,loyalty_invoice_amount,earn_point_amount,earn_point) values (${loyaltyID},'${CommonUtils.localID}',${customerId},${customerTerminalId},${getSelectedBranchID()},${checkString(getTerminalData()["id"])},${invoiceID},-1,${invoiceTerminalID},${loyaltyType},${toInteger(customerData["loyalty_points"])},${point},${pointBalance},'${remark}',${getUserID()},'${CommonUtils.getCurrentdatetimeformat()}',0,1,${0},${earnPointAmount},${earnPoint})"
        SqliteManager.getDataRecordResult(saveData)
        customerData["loyalty_points"] = pointBalance
    }

    /**
     * Reverses previously-earned loyalty points on a refund/cancel. For each earn row
     * of the original invoice not already covered by earlier refunds, allocates part of
     * this invoice's amount and writes a "Refund"/"Cancel" history row with the
     * proportional points.
     */
    fun removeLoyaalPoint(DataDic: Map<String, Any?>) {
        val isRefund = checkBoolean(DataDic["isRefund"])
        val isCancel = checkBoolean(DataDic["isCancel"])

        val customerData = checkHashMap(DataDic["customerData"])
        val customerId = checkString(customerData["id"])
        val customerTerminalId = checkString(customerData["terminalid"])

        // These redeemed points are subtracted from the points worked out for every earn row
        // processed below.
        val redeemPoint = toInteger(DataDic["redeem_point"])

        val invoiceID = checkString(DataDic["invoice_id"])
        val invoiceTerminalID = checkString(DataDic["invoice_terminal_id"])
        val invoiceAmount = anyDouble(DataDic["invoice_amount"])

        val mainInvoiceID = checkString(DataDic["maininvoicei_id"])
        val mainInvoiceTerminalID = checkString(DataDic["maininvoice_terminal_id"])

        // Selects the original invoice's earn rows (type 0). Each row carries refund_amount: the
        // sum of amounts on type 1 rows for the listed other_invoice_id invoices that point back
        // to the main invoice.
        val pointArr = SqliteManager.getSelectResult(
            "SELECT *,(select sum(loyalty_history.loyalty_invoice_amount)  from  loyalty_history left join mst_invoice on mst_invoice.id = loyalty_history.loyalty_invoice_id and loyalty_history.loyalty_Invoice_terminal_id = mst_invoice.terminal_id  " +
                    "WHERE  mst_invoice.other_invoice_id = $mainInvoiceID and mst_invoice.id in (${checkString(DataDic["other_invoice_id"])}) and loyalty_type = 1) as refund_amount FROM loyalty_history " +
                    "WHERE loyalty_invoice_id = $mainInvoiceID and loyalty_Invoice_terminal_id = $mainInvoiceTerminalID and loyalty_type = 0"
        )

        var remoreAmount = 0.0
        var usedAmount = 0.0
        for (index in 0 until pointArr.size) {
            val pointData = checkHashMap(pointArr[index])
            if (index == 0) {
                // The subquery does not depend on the row, so its value is read from the first row
                // only.
                remoreAmount = anyDouble(pointData["refund_amount"])
            }

            val earnPointAmount = anyDouble(pointData["earn_point_amount"])
            val earnPoint = anyDouble(pointData["earn_point"])

            var considerPointAmount = anyDouble(pointData["loyalty_invoice_amount"])
            // holdAmount is the part of this invoice's amount not yet allocated to an earlier row.
            var holdAmount = invoiceAmount - usedAmount

            // Rows fully covered by earlier refunds are skipped
            var isAlreadyRefunded = false
            // Earlier refunds use up earn rows in order. If refunds total 30 and the rows are 20
            // and 50, the first row is skipped with 10 left over, and the second row is cut down
            // to 40.
            if (remoreAmount > 0) {
                val tempCalll = considerPointAmount - remoreAmount
                if (tempCalll <= 0) {
                    remoreAmount -= considerPointAmount
                    isAlreadyRefunded = true
                } else {
                    remoreAmount = 0.0
                    considerPointAmount = tempCalll
                }
            }

            if (!isAlreadyRefunded) {
                // The allocation is capped at the row's remaining amount. For an invoice of 60 and
                // a row of 40, this row takes 40 and the next row can take 20.
                if (holdAmount > considerPointAmount) {
                    usedAmount += considerPointAmount
                    holdAmount = considerPointAmount
                } else {
                    usedAmount += holdAmount
                }

                var totalPoint = 0
                if (earnPoint > 0 && earnPointAmount > 0) {
                    // Points are holdAmount divided by earnPoint, times earnPointAmount, then
                    // passed through toInteger. For example, 40 / 10 * 2 gives 8; when either rate
                    // is zero or less, the result is 0.
                    totalPoint = toInteger((holdAmount / earnPoint) * earnPointAmount)
                }
                if (redeemPoint > 0) {
                    totalPoint -= redeemPoint
                }

                // The customer's current balance goes into the start-balance column. This method
                // does not update the customer row or the map, and it writes 0 as the balance
                // column.
                val orgLoyalty = toInteger(customerData["loyalty_points"])

                var loyaltyID = "1"
                val loyaltyData = SqliteManager.getSelectResult("SELECT max(loyalty_id) as id from loyalty_history where loyalty_terminal_id= ${checkString(getTerminalData()["id"])}")
                if (loyaltyData.isNotEmpty()) {
                    val loyaltyData1 = checkHashMap(loyaltyData[0])
                    val index1 = toInteger(loyaltyData1["id"])
                    loyaltyID = if (index1 > 0) ("${index1 + 1}") else "1"
                }

                // Writes a type 1 row with the allocated amount rounded by Roundvalue2F, and the
                // remark "Refund", or "Cancel" when isRefund is false.
                val saveData = "insert into loyalty_history (loyalty_id,loyalty_local_id,loyalty_customer_id,loyalty_customer_terminal_id ,loyalty_branch_id,loyalty_terminal_id,loyalty_invoice_id,loyalty_invoice_no ,loyalty_invoice_amount,loyalty_Invoice_terminal_id,loyalty_type,loyalty_start_point_balance,loyalty_points,loyalty_points_balance,loyalty_remark,created_by,created_at,sync,earn_point_amount,earn_point,status) values (${loyaltyID},'${CommonUtils.localID}',${customerId},${customerTerminalId},${getSelectedBranchID()},${checkString(getTerminalData()["id"])},${invoiceID},-1,${Roundvalue2F(holdAmount)},${invoiceTerminalID},1,${orgLoyalty},${totalPoint},${0},'${if (isRefund) "Refund" else "Cancel"}',${getUserID()},'${CommonUtils.getCurrentdatetimeformat()}',0,${earnPointAmount},${earnPoint},1)"
                val Status = SqliteManager.getDataRecordResult(saveData)
                // The insert result is only printed, and the loop carries on either way.
                if (Status) {
                    print("loyaltyHistory add succesful")
                } else {
                    print(saveData)
                }
                print("Point Add Succeful")
            }

            // The loop stops once the allocated amount exactly equals the invoice amount;
            // otherwise it runs through every earn row, including rows skipped as already
            // refunded.
            if (usedAmount == invoiceAmount) {
                break
            }
        }
    }
}
