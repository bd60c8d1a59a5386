/*
 * Builds the data for a shift report, for one shift or for every shift of one day, from the local
 * SQLite tables. getShiftData runs one grouped query that returns one row per invoice in scope. It
 * walks those rows, splits sales from refunds and cancels, and folds each amount into running
 * totals. For each row it calls calculateItemDiscount for line item discounts, PaymentArrSetup to
 * merge the invoice's payments into a running per-method list, and addORUpdateRiderDataInArr for
 * per-rider delivery totals. Both helpers return new lists that replace the caller's list. After
 * the loop it reads the shift's opening and closing amounts and its drawer pay-ins and pay-outs,
 * then packs every total into lists of display maps.
 */
package com.zentator.bigpospro.helpers.shiftreport

import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.getAppSettingdataInJSON
import com.zentator.bigpospro.helpers.config.RoundingAny
import com.zentator.bigpospro.helpers.config.Roundvalue2F
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.cheTaxInclusive
import com.zentator.bigpospro.helpers.config.constToOtherTranslation
import com.zentator.bigpospro.helpers.config.getSelectedBranchID
import com.zentator.bigpospro.helpers.config.getSettingDataInJSON
import com.zentator.bigpospro.helpers.config.getUserData
import com.zentator.bigpospro.helpers.config.isEnableRounding
import com.zentator.bigpospro.helpers.config.isSportsBusinessTye
import com.zentator.bigpospro.helpers.config.roundingAnyDouble
import com.zentator.bigpospro.helpers.config.toInteger

/**
 * Keeps no totals between calls: every running sum is a local of getShiftData, so each report
 * starts from zero.
 */
object ShiftReport {
    // -------------------------------
    // MARK: - Use for get shift summary
    // -------------------------------
    fun getShiftData(dataDic: Map<String, Any?>): HashMap<String, Any?> {

        // An empty shift_id switches the report to date mode, where the queries filter by the
        // calendar date of shiftCreatedDate instead of by shift id.
        val shiftID = dataDic["shift_id"].checkString()
        val shiftCreatedDate = dataDic["shiftCreatedDate"].checkString()

        val terminalID = dataDic["terminal_id"].checkString()
        val selectedBranchID = getSelectedBranchID()
        // Both values pass through sqlLiteral, so a quote inside them stays part of the string.
        // Example: shift id 7 gives "and shift.id ='7'".
        val shiftidCondition = if(shiftID.isEmpty()) {
            "and date(shift.created_at) = date(${sqlLiteral(shiftCreatedDate)})"
        } else {
            "and shift.id =${sqlLiteral(shiftID)}"
        }

        //Get shift data according to provided shiftID
        val invoiceQuery = "SELECT mst_invoice.*,mst_invoice_surcharge.surcharge_amount," +
                "group_concat(mst_invoice_payment_detail.payment_id) as payment_detail_ids," +
                "group_concat(mst_invoice_payment_detail.payment_amount) as payment_amounts," +
                "group_concat(mst_invoice_payment_detail.sub_payment_method) as sub_payment_methods," +
                "group_concat(mst_invoice_payment_detail.payment_status) as payment_statuss," +
                "group_concat(mst_invoice_payment_detail.payment_transaction_id) as payment_transaction_ids," +
                "group_concat(mst_invoice_payment_detail.payment_response,'@#') as payment_responses," +
                "group_concat(mst_invoice_payment_detail.order_type) as order_types," +
                "group_concat(mst_invoice_payment_detail.payment_type) as payment_detail_types," +
                "group_concat(mst_invoice_payment_detail.payment_type_id) as payment_type_ids," +
                "group_concat(paymentoptions.name) as paymentNames," +
                "group_concat(paymentoptions.type) as main_payment_types, ${if(isSportsBusinessTye()){
                    "(SELECT group_concat((mst_invoice_sport_booking.sport_name || '@@' ||  mst_invoice_detail.product_price ), '- ## -') FROM mst_invoice_sport_booking  LEFT join mst_invoice_detail on mst_invoice_detail.id == mst_invoice_sport_booking.mst_invoice_details_id and mst_invoice_sport_booking.local_id == mst_invoice.localID  And mst_invoice_detail.invoice_id = mst_invoice_sport_booking.mst_invoice_id  WHERE  mst_invoice_sport_booking.mst_invoice_id == mst_invoice.id and mst_invoice_sport_booking.local_id == mst_invoice.localID ) AS booking_info,"
                }else { "" }}" +
                " group_concat(paymentoptions.id ) as payment_ids," +
                "group_concat(paymentoptions.payment_type) as payment_types," +
                "group_concat(mst_invoice_payment_detail.payment_type) as sub_payment_type_names," +
                "(SELECT group_concat(mst_invoice_detail.discount || '#&#' || mst_invoice_detail.discount_type || '#&#' || mst_invoice_detail.product_price || '#&#' || mst_invoice_detail.tax_value || '#&#' || mst_invoice_detail.takeaway_charge, '&&') from mst_invoice_detail where mst_invoice_detail.invoice_id == mst_invoice.id and mst_invoice_detail.localID == mst_invoice.localID) as item_discount, " +
                "(SELECT group_concat(mst_invoice_detail.promotion_amount) FROM mst_invoice_detail WHERE mst_invoice_detail.invoice_id = mst_invoice.id AND mst_invoice_detail.localID = mst_invoice.localID) AS item_promotion_amounts, " +
                "(SELECT sum(mst_invoice_promotion_applyto_or_reqto.promotion_product_amount) from mst_invoice_promotion left join mst_invoice_promotion_applyto_or_reqto on mst_invoice_promotion_applyto_or_reqto.mst_invoice_promotion_id = mst_invoice_promotion.id and mst_invoice_promotion_applyto_or_reqto.localID = mst_invoice_promotion.localID where mst_invoice_promotion.invoice_id == mst_invoice.id and mst_invoice_promotion.localID == mst_invoice.localID and mst_invoice_promotion.promotion_applyon_type == 2) as item_promotion_discount, mst_invoice_delivery_details.delivery_fees,mst_invoice_delivery_details.delivery_rider_id,user.firstname || (case when user.lastname is null or user.lastname == '' then '' else (' '||user.lastname) end) as rider_name,(case when invoice_status = 1 then (SELECT paymentoptions.type from mst_invoice_payment_detail left join  paymentoptions on paymentoptions.id = mst_invoice_payment_detail.payment_id where mst_invoice_payment_detail.invoice_id = mst_invoice.other_invoice_id) else '' end) as main_order_payment_type FROM shift_invoice " +
                "LEFT JOIN mst_invoice on mst_invoice.id == shift_invoice.invoice_id and mst_invoice.terminal_id = shift_invoice.terminalid " +
                "left JOIN mst_invoice_payment_detail on mst_invoice_payment_detail.localID = mst_invoice.localID  and mst_invoice_payment_detail.invoice_id = mst_invoice.id " +
                "LEFT JOIN paymentoptions on paymentoptions.id == mst_invoice_payment_detail.payment_id " +
                "LEFT JOIN shift on shift.terminalid = shift_invoice.shift_terminal_id and shift.id == shift_invoice.shift_id " +
                "left join mst_invoice_surcharge on mst_invoice_surcharge.localID = mst_invoice.localID and " +
                "mst_invoice_surcharge.invoice_id == mst_invoice.id and mst_invoice_surcharge.surcharge_type = '1' " +
                "LEFT join mst_invoice_delivery_details on mst_invoice_delivery_details.invoice_id == mst_invoice.id and mst_invoice_delivery_details.localID == mst_invoice.localID " +
                "left join user on user.id == mst_invoice_delivery_details.delivery_rider_id " +
                "where shift.terminalid = ${sqlLiteral(terminalID)} ${shiftidCondition} and is_facked is not 'YES' " +
                "and shift.branch_id = $selectedBranchID and invoice_type != 2 and case when shift.updated_by = '0' or shift.updated_by = '' or shift.updated_by = '-1' or shift.updated_by is NULL or shift.updated_at = '' or shift.updated_at is NULL then mst_invoice.created_at >= shift.created_at else datetime(mst_invoice.created_at) BETWEEN datetime(shift.created_at) and datetime(shift.updated_at) end " +
                "GROUP by shift_invoice.localID,shift_invoice.terminalid,shift_invoice.invoice_id"

        // Each row is one invoice, grouped by the shift_invoice local id, terminal and invoice id.
        // Its payment rows are flattened by group_concat into comma-separated strings whose
        // positions line up across columns, and PaymentArrSetup splits them apart again. The WHERE
        // clause drops rows whose is_facked is 'YES' or whose invoice_type is 2. While the shift
        // has no updated_by or updated_at, it keeps invoices created from shift.created_at onward;
        // otherwise it keeps those created between created_at and updated_at.
        val arrInvoices = SqliteManager.getSelectResult(invoiceQuery)
        // Replaced on each invoice by the list that PaymentArrSetup returns, so it ends up holding
        // one merged entry per payment option, type id and sub type.
        var paymentsArr = arrayListOf<HashMap<String, Any?>>()

        // Read once per report. It only decides whether tax is added into Total Tendered.
        var bTaxInclusive = getAppSettingdataInJSON().cheTaxInclusive()
        var bookingSummaryArr = arrayListOf<HashMap<String, Any?>>()
        var riderDeliverySummary = arrayListOf<HashMap<String, Any?>>()
        // Counts transactions as a Double so that it can be divided directly when the average
        // order value is computed.
        var total_invoice = 0.0
        var totalRefund = 0.0
        var totalDiscount = 0.0
        var totalPromotionDiscount = 0.0
        var totalItemDiscount = 0.0
        var totalItemPromotionDiscount = 0.0
        // Used as gross sales: each sale's sub_total plus its line item discounts and line item
        // promotion discounts, so that Net Sales can subtract those discounts again.
        var totalQuantity = 0.0
        var totalTax = 0.0
        var totalService_charge = 0.0
        var totalRedeem = 0.0
        var total_rounding_amt = 0.0
        // Only holds the rounding of invoices that had a cash payment; total_rounding_amt holds
        // the rounding of every invoice.
        var cash_rounding = 0.0
        var cash_sales = 0.0
        var total_surcharge_amount = 0.0
        var total_credit_card_charge_amount = 0.0
        var total_debit_card_charge_amount = 0.0
        var totalDeliveryFees = 0.0
        var totalTakeAwayCharge = 0.0
        var totalCancel = 0.0
        // Cash paid back on refunds. It is subtracted from the expected cash in the drawer.
        var total_cash_of_refund = 0.0
        arrInvoices
            .forEach {
                // invoice_status "" or "-1" marks a normal sale, "1" a refund and "2" a cancel.
                val tempDic = it.checkHashMap()
                //Check if its refund transaction or normal sales
                val tempPaymentInvoiceStatus = tempDic["invoice_status"].checkString()
                // Comma-separated promotion amounts, one for each line item of the invoice, in the
                // same order as the entries of item_discount.
                val lineItemPromQuantity = tempDic["item_promotion_amounts"].checkString()
                val invoiceNetSubTotal = tempDic["sub_total"].anyDouble()
                val totalProductAmount = tempDic["grand_total"].anyDouble()
                val totalTaxAmount = tempDic["tax"].anyDouble()
                val takeawayCharge = tempDic["takeaway_charge"].anyDouble()
                val creditCardCharge = tempDic["creditcard_service_charge_amt"].anyDouble()
                val debitCardCharge = tempDic["debitcard_service_charge_amt"].anyDouble()
                /* Line item discounts come from item_discount:
                 【1】Each value of a line item is separated by #&# symbol
                 【2】Each line item is separated by && symbol
                 EG: discount#&#discount_type#&#product_price#&#tax_value#&#takeaway_charge&&discount#&#discount_type#&#product_price#&#tax_value#&#takeaway_charge */
                //----------------------- set line item discount/tax -----------------------//
                val totalLineItemDiscount =
                    tempDic["item_discount"].checkString().calculateItemDiscount(
                        lineItemPromQuantity
                    )

                // set promotion discount value
                val itemTotalPromotionDiscount = tempDic["promotion_amount"].anyDouble()
                // Sum of the product amounts of the invoice's promotions whose
                // promotion_applyon_type is 2, from the subquery in invoiceQuery.
                val totalLineItemPromotionDiscount = tempDic["item_promotion_discount"].anyDouble()
                val srivceChargeAmt = tempDic["service_charge_amount"].anyDouble()
                var totalCashAmount = 0.0
                var totalInvoicePriceIncludeTax = 0.0
                // A status that is neither empty nor "-1", but also not "1" or "2", matches no
                // inner branch and adds nothing to any total. Its rider entry is still created
                // with zero amounts.
                if (tempPaymentInvoiceStatus != "" && tempPaymentInvoiceStatus != "-1") {
                    if (tempPaymentInvoiceStatus == "1") {// minus amount from total
                        // Refunds count as transactions as well, so the average order value
                        // divides by sales plus refunds.
                        total_invoice += 1
                        totalTax -= tempDic["tax"].anyDouble()
                        // A refund's percentage discount is taken on sub_total minus the promotion
                        // amount.
                        totalInvoicePriceIncludeTax =
                            invoiceNetSubTotal - itemTotalPromotionDiscount
                        var discountAmount = 0.0
                        // Net Sales subtracts totalRefund, so a refunded sub_total of 100 lowers
                        // Net Sales by 100.
                        totalRefund += invoiceNetSubTotal
                        if (tempDic["discount_type"].checkString() == "1") {
                            discountAmount = tempDic["discount"].anyDouble()
                        } else if (tempDic["discount_type"].checkString() == "0") {
                            val discountValue =
                                tempDic["discount"].anyDouble()
                            discountAmount =
                                totalInvoicePriceIncludeTax / 100 * discountValue
                        }
                        // Percentage discounts are computed on the undiscounted base. Example:
                        // sub_total 200, promotion 20 and discount 10 give 180 / 100 * 10 = 18.
                        discountAmount =
                            discountAmount.roundingAnyDouble()
                        // PaymentArrSetup sees the refund status and subtracts this invoice's
                        // payments from the running method totals. The cash amount it returns is
                        // still positive.
                        val paymentDic = PaymentArrSetup(tempDic, paymentsArr)
                        paymentsArr =
                            ArrayList(paymentDic["paymentArr"].checkArrayList() as Collection<HashMap<String, Any?>>)
                        totalCashAmount =
                            paymentDic["cash_amount"]
                                .anyDouble()
                        val redeemAmount =
                            tempDic["redeem_point_amount"].anyDouble()
                        // Decreasing totalDiscount adds the refunded discount back into Net Sales.
                        // Example: a refund of 100 with a discount of 10 changes Net Sales by -100
                        // + 10 = -90.
                        totalDiscount -= discountAmount
                        total_rounding_amt -=
                            tempDic["rounding_value"].anyDouble()
                        totalPromotionDiscount -= itemTotalPromotionDiscount
                        // Only refunds that included cash move the cash-drawer figures.
                        if (totalCashAmount > 0) {
                            total_cash_of_refund += totalCashAmount
                            cash_rounding -=
                                tempDic["rounding_value"].anyDouble()
                        }
                        // Each charge is reversed so that the refund cancels out what the original
                        // sale added to the totals.
                        totalService_charge -= srivceChargeAmt
                        totalTakeAwayCharge -= takeawayCharge
                        total_credit_card_charge_amount -= creditCardCharge
                        total_debit_card_charge_amount -= debitCardCharge
                        totalRedeem -= redeemAmount
                        total_surcharge_amount -=
                            tempDic["surcharge_amount"].anyDouble()
                        totalDeliveryFees -=
                            tempDic["delivery_fees"].anyDouble()
                    } else if (tempPaymentInvoiceStatus == "2") {
                        // A cancel only adds its grand_total to Cancels. It adds no transaction,
                        // no payment and nothing to Net Sales.
                        totalCancel += totalProductAmount
                    }
                } else {
                    // Add amount
                    total_invoice += 1
                    // Same discount rule as the refund branch: flat when discount_type is "1", a
                    // percentage of (sub_total - promotion_amount) when it is "0", otherwise zero.
                    var discountAmount = 0.0
                    if (tempDic["discount_type"].checkString() == "1") {
                        discountAmount = tempDic["discount"].anyDouble()
                    } else if (tempDic["discount_type"].checkString() == "0") {
                        val discountValue =
                            tempDic["discount"].anyDouble()
                        discountAmount =
                            (invoiceNetSubTotal - itemTotalPromotionDiscount) / 100 * discountValue
                    }
                    // RoundingAny's result is turned back into a Double so that it can be summed.
                    discountAmount = discountAmount.RoundingAny().anyDouble()
                    totalTax = totalTax + totalTaxAmount
                    // Adds this sale's payments to the running per-method totals and returns the
                    // cash part net of change.
                    val paymentDic = PaymentArrSetup(tempDic, paymentsArr)
                    paymentsArr =
                        ArrayList(paymentDic["paymentArr"].checkArrayList() as Collection<HashMap<String, Any?>>)
                    totalCashAmount =
                        paymentDic["cash_amount"].anyDouble()
                    totalService_charge += srivceChargeAmt
                    totalDiscount += discountAmount
                    totalItemDiscount += totalLineItemDiscount
                    totalPromotionDiscount += itemTotalPromotionDiscount
                    totalItemPromotionDiscount += totalLineItemPromotionDiscount
                    // Example: sub_total 90 with an item discount of 10 and no item promotion adds
                    // 100 to gross sales, and Net Sales then subtracts the 10 again.
                    totalQuantity += invoiceNetSubTotal + totalLineItemDiscount + totalLineItemPromotionDiscount
                    val redeemAmount =
                        tempDic["redeem_point_amount"].anyDouble()
                    totalRedeem += redeemAmount
                    total_rounding_amt +=
                        tempDic["rounding_value"].anyDouble()
                    // Cash sales count only the cash part, after change, of invoices that were
                    // paid at least partly in cash.
                    if (totalCashAmount > 0) {
                        cash_sales = cash_sales + totalCashAmount
                        cash_rounding +=
                            tempDic["rounding_value"].anyDouble()
                    }
                    totalTakeAwayCharge += takeawayCharge
                    total_credit_card_charge_amount += creditCardCharge
                    total_debit_card_charge_amount += debitCardCharge
                    total_surcharge_amount +=
                        tempDic["surcharge_amount"].anyDouble()
                    totalDeliveryFees +=
                        tempDic["delivery_fees"].anyDouble()
                }
                // booking_info only appears in the row for sports businesses. It is parsed only
                // when it is not blank.
                val line_item_booking = tempDic["booking_info"].checkString()
                if (line_item_booking.isNotBlank()){
                    println(line_item_booking)
                    // Entries are "name@@price", joined by "- ## -", and are summed by name.
                    // Example: "Court@@20- ## -Court@@15" leaves one entry, Court = 35.
                    line_item_booking.split("- ## -").forEach { booking ->
                        val invoiceprice = booking.split("@@")
                        // Parts that do not split into exactly a title and a price are skipped.
                        if (invoiceprice.size == 2){
                            val value = invoiceprice[1].anyDouble()
                            val title = invoiceprice[0].checkString()
                            val filteredData = bookingSummaryArr.filter {
                                it["title"].checkString() == title
                            }
                            if (filteredData.isNotEmpty()){
                                var data = filteredData[0].checkHashMap()
                                val oldValue = data["value"].anyDouble()
                                val newValue = oldValue + value
                                // The updated map is written back at the index of the matched
                                // entry, so the new sum lands in bookingSummaryArr.
                                val index = bookingSummaryArr.indexOf(filteredData[0])
                                if (index != -1) {
                                    data["value"] = newValue.Roundvalue2F()
                                    bookingSummaryArr[index] = data  // Reassign the updated map at the index
                                }
                            }else{
                                var bookingData = hashMapOf<String, Any?>()
                                bookingData["title"] = title
                                bookingData["value"] = value.Roundvalue2F()
                                bookingSummaryArr.add(bookingData)
                            }
                        }
                    }
                }
                // Stores the invoice's cash amount in the row so that addORUpdateRiderDataInArr
                // can total cash on delivery per rider. It stays 0 for cancels and for statuses
                // that match no branch.
                tempDic["cash_amount"] = totalCashAmount
                riderDeliverySummary =  addORUpdateRiderDataInArr(riderDeliverySummary, tempDic)
            }
        //Total Net Sales = Gross Sales - Refunds - Discounts - Promotion Discounts - Item Discounts - Item Promotion Discounts
        var total_net_sales = totalQuantity - totalRefund - totalDiscount - totalPromotionDiscount - totalItemDiscount - totalItemPromotionDiscount
        // Rounding can leave a negative zero. The check below also matches -0.0, because -0.0 ==
        // 0.0 holds for Double, and replaces it with a plain 0.0.
        total_net_sales = total_net_sales.roundingAnyDouble();
        if (total_net_sales == -0.0) {
            total_net_sales = 0.0
        }
        //Total Tendered = Total Net Sales + Tax(if inclusive not add in) + Service Charge + Rounding + Credit Card Charges + Debit Card Charges - Redeemed + Take Away + Surcharge + Delivery Fees
        val totalTenderedTemp = (if (bTaxInclusive) 0.0 else totalTax) + total_net_sales + totalService_charge + total_rounding_amt + total_credit_card_charge_amount + total_debit_card_charge_amount - totalRedeem + totalTakeAwayCharge + total_surcharge_amount + totalDeliveryFees

        // Holds a single map: Net Sales, transaction count and average order value.
        val col5Arr = arrayListOf<HashMap<String, Any?>>()
        var averVal = "0".toDouble()
        // The check guards against dividing by zero when no invoices match. Example: Net Sales 300
        // over 4 transactions gives an average of 75.
        if (total_invoice != 0.0){
            averVal = (total_net_sales / total_invoice).RoundingAny().anyDouble()
        }
        col5Arr.add(
            hashMapOf(
                "Total Net Sales" to total_net_sales.RoundingAny(),
                "Transactions"    to total_invoice.RoundingAny(),
                "Average Order Value" to averVal.RoundingAny()
            )
        )

        // Opening and closing amounts and drawer movements are read only for a single shift. In
        // date mode they all stay 0.
        var shiftData = HashMap<String, Any?>()
        var startingAmount = 0.0
        var endingAmount = 0.0
        var cash_deposit_in = 0.0
        var cash_deposit_out = 0.0
        if (shiftID.isNotEmpty()) {
            val shiftQuery = "select * from shift where id = ${sqlLiteral(shiftID)} and terminalid = ${sqlLiteral(terminalID)}"
            val arrShiftDataTemp = SqliteManager.getSelectResult(shiftQuery)
            if (arrShiftDataTemp.count() > 0){
                shiftData = arrShiftDataTemp[0].checkHashMap()
            }
            // The opening and closing amounts stay 0 when no shift row matches the id and
            // terminal.
            if (arrShiftDataTemp.count() > 0 && shiftData.count()>0){
                startingAmount = shiftData["start_amount"].anyDouble()
                endingAmount = shiftData["end_amount"].anyDouble()
            }

            // Only drawer rows created after the shift's created_at are counted.
            val dropQuery = "SELECT * FROM drawer where shift_id = ${sqlLiteral(shiftID)} and  terminalid = ${sqlLiteral(terminalID)} and drawer.created_at > datetime(${sqlLiteral(shiftData["created_at"].checkString())})"
            SqliteManager.getSelectResult(dropQuery)
                .forEach {
                    val dicData = it.checkHashMap()
                    // is_amount_in "1" is a pay-in and "0" a pay-out. Any other value is ignored.
                    if (dicData["is_amount_in"].checkString() == "1") {
                        cash_deposit_in += dicData["Amount"].anyDouble()
                    } else if (dicData["is_amount_in"].checkString() == "0") {
                        cash_deposit_out += dicData["Amount"].anyDouble()
                    }
                }
        }

        // Example: opening 100 + cash sales 250 - cash refunds 30 + pay-in 20 - pay-out 40 gives
        // 300 expected. With an actual ending amount of 295, Over/Short is -5.
        val expectedCashInDrawer = startingAmount + cash_sales - total_cash_of_refund + cash_deposit_in - cash_deposit_out
        val diff = (endingAmount - expectedCashInDrawer).RoundingAny()
        // Rounding is printed only when the rounding setting is on. The tendered total above
        // includes it either way.
        val shiftDetailPrintInfo = if(getSettingDataInJSON().isEnableRounding()) total_rounding_amt else 0.0
        var summaryArr = arrayListOf<HashMap<String, Any?>>()
        var cashDrawerSummaryArr = arrayListOf<HashMap<String, Any?>>()
        var paymentsSummaryArr = arrayListOf<HashMap<String, Any?>>()
        var footerArr = arrayListOf<HashMap<String, Any?>>()

        // Append sales summary data
        summaryArr.add(hashMapOf(
            "Gross Sales" to (totalQuantity).RoundingAny(),
            "Refunds" to (totalRefund).RoundingAny(),
            "Cancels" to totalCancel.RoundingAny(),
            "ItemDiscount/Discount" to "${totalItemDiscount.RoundingAny()}/${totalDiscount.RoundingAny()}",
            "ItemPromotionDiscount/PromotionDiscount" to "${totalItemPromotionDiscount.RoundingAny()}/${totalPromotionDiscount.RoundingAny()}",
            "Net Sales" to total_net_sales.RoundingAny(),
            "Rounding" to shiftDetailPrintInfo.RoundingAny(),
            "Redeemed" to totalRedeem.RoundingAny(),
            "Tax/Service Charge" to "${totalTax.RoundingAny()}/${totalService_charge.RoundingAny()}",
            "Take Away" to totalTakeAwayCharge.RoundingAny(),
            "Surcharge" to total_surcharge_amount.RoundingAny(),
            "CreditCardCharge" to total_credit_card_charge_amount.RoundingAny(),
            "DebitCardCharge" to total_debit_card_charge_amount.RoundingAny(),
            "DeliveryFees" to totalDeliveryFees.RoundingAny()
        ))

        // Append cash drawer summary data
        cashDrawerSummaryArr.add(hashMapOf(
            "Opening Amount" to startingAmount.RoundingAny(),
            "Cash Sales" to cash_sales.RoundingAny(),
            "Cash Deposit" to 0.0.RoundingAny(),
            "Cash Refunds" to total_cash_of_refund.RoundingAny(),
            "Cash Rounding" to cash_rounding.RoundingAny(),
            "Pay In/Out" to "${cash_deposit_in.RoundingAny()} /- ${cash_deposit_out.RoundingAny()}",
            "info_show" to true,
            "Drawer Expected/Actual" to "${expectedCashInDrawer.RoundingAny()}/${endingAmount.RoundingAny()}"
        ))

        // Append payment methods summary data
        var totalPaymentSum = "0".toDouble()
        // Turns the merged payment list into printable title/value rows and sums them for the
        // footer's Total.
        for (index in 0 until paymentsArr.count()) {

            val tempPayDic = paymentsArr[index].checkHashMap()
            val amount = tempPayDic["amount"].checkString("0")
            // Methods whose net total is zero or negative, for example those fully refunded within
            // the shift, are left out of both the rows and the Total.
            if (amount.anyDouble() > 0.0){
                val formattedAmount = amount.RoundingAny()
                // The title is the translated payment name, with the sub type appended in
                // parentheses when there is one. Example: "Card(Visa)".
                var title = tempPayDic["paymentName"].checkString().constToOtherTranslation()
                if (tempPayDic["sub_payment_type_name"].checkString().count() > 0) {
                    title += "(${tempPayDic["sub_payment_type_name"].checkString()})"
                }
                // Payment type "2" replaces the title with the translated "Custom E-Wallet" label
                // plus the sub type.
                if (tempPayDic["payment_type"].checkString() == "2"){
                    title = "${"Custom E-Wallet".constToOtherTranslation()}(${tempPayDic["sub_payment_type_name"].checkString()})"
                }
                paymentsSummaryArr.add(hashMapOf(
                        "title" to title,
                        "value" to formattedAmount
                    ))
                totalPaymentSum += amount.anyDouble()
            }
        }

        var arrDeliveryOrders = arrayListOf<HashMap<String, Any?>>()
        var arrCODOrders = arrayListOf<HashMap<String, Any?>>()
        var totalDeliveryOrders = "0".toDouble()
        var totalCODOrderAmt = "0".toDouble()
        // Footer totals include every rider, even those with negative net amounts, but only riders
        // with a positive amount get a row in each list.
        for (index in 0 until riderDeliverySummary.count()) {
            val dicData = riderDeliverySummary[index].checkHashMap()
            val riderName = dicData["rider_name"].checkString()
            val totalAmt = dicData["total_amount"].anyDouble()
            val cashAmt = dicData["cash_amount"].anyDouble()

            totalDeliveryOrders += totalAmt
            totalCODOrderAmt += cashAmt

            if(totalAmt>0.0) arrDeliveryOrders.add(hashMapOf("title" to riderName,"value" to totalAmt.Roundvalue2F()))
            if(cashAmt>0.0) arrCODOrders.add(hashMapOf("title" to riderName,"value" to cashAmt.Roundvalue2F()))

        }

        // Sums the booking values that were already rounded to two places, for
        // TotalBookingSummary.
        var totalAmtOfBookingSummary = 0.0
        if(bookingSummaryArr.count()>0){
            bookingSummaryArr.forEach { item ->
                val value = item.checkHashMap()["value"].anyDouble()
                totalAmtOfBookingSummary += value
            }
        }

        //Append footer totals data
        footerArr.add(hashMapOf(
            "Total Tendered" to totalTenderedTemp.RoundingAny(),
            "is_last" to true,
            "Over/Short" to diff,
            "is_last" to true,
            "Total" to totalPaymentSum.RoundingAny(),
            "DeliveryTotal" to totalDeliveryOrders.RoundingAny(),
            "CODTotal" to totalCODOrderAmt.RoundingAny(),
            "TotalBookingSummary" to totalAmtOfBookingSummary.RoundingAny(),
            "is_last" to true
        ))

        // Looks up the shift's opener through a left join, with user rows restricted by the status
        // value in the query. In date mode the empty shift id normally matches no row.
        val uData = SqliteManager.getSelectResult("SELECT shift.created_at ,user.firstname,user.lastname from shift left join user on user.id = shift.created_by and user.status = 10 where shift.id = ${sqlLiteral(shiftID)} and shift.terminalid = ${sqlLiteral(terminalID)}")

        var shiftOpenedUserData =HashMap<String, Any?>()
        // With no row, the return falls back to CommonUtils.getUserData().
        if(uData.count()>0){
            shiftOpenedUserData = uData[0].checkHashMap()
        }

        // Without a shift id the report covers all shifts of the given date
        val isDailyShiftReport = shiftID.isEmpty()

        // Both dates stay "-" for a single shift, or when the date matches no shift.
        var dailyShiftStartDate = "-"
        var dailyShiftEndDate = "-"
        if(isDailyShiftReport){
            // One row per shift of that date, branch and terminal, grouped by the shift's local
            // id.
            val arrDailyShitfReport = SqliteManager.getSelectResult("Select created_at,updated_at FROM shift Where date(created_at) = date(${sqlLiteral(shiftCreatedDate)}) and shift.branch_id = $selectedBranchID and shift.terminalid = ${sqlLiteral(terminalID)} GROUP by shift.localID")

            if(arrDailyShitfReport.count() > 0) {
                // The start comes from the first returned shift's created_at and the end from the
                // last one's updated_at. A missing value becomes "-".
                val firstData = arrDailyShitfReport.first()
                val endData = arrDailyShitfReport.last()
                dailyShiftStartDate = firstData["created_at"].checkString("-")
                dailyShiftEndDate = endData["updated_at"].checkString("-")
            }
        }

        // Keys are returned exactly as spelled here, including SwiftData and teraminalID. totalArr
        // carries the net-sales, transactions and average-order-value map.
        return hashMapOf(
                "SwiftData"                 to shiftData,
                "summaryArr"                to summaryArr,
                "teraminalID"               to terminalID,
                "cashDrawerSummaryArr"      to cashDrawerSummaryArr,
                "paymentsSummaryArr"        to paymentsSummaryArr,
                "totalArr"                  to col5Arr,
                "footerArr"                 to footerArr,
                "userData"                  to (if(shiftOpenedUserData.isEmpty()) CommonUtils.getUserData() else shiftOpenedUserData),
                "isDailyShiftReport"        to isDailyShiftReport,
                "dailyShiftStartDate"       to dailyShiftStartDate,
                "dailyShiftEndDate"         to dailyShiftEndDate,
                "total_delivery_summary"    to arrDeliveryOrders,
                "COD_summary"               to arrCODOrders,
                "booking_summary"           to bookingSummaryArr,
            )
    }

    // Quotes a value as an SQLite string literal
    private fun sqlLiteral(value: String): String {
        // Doubles every single quote and wraps the value in quotes. Example: a'b becomes 'a''b'.
        return "'" + value.replace("'", "''") + "'"
    }

    /**
     * Sums the line item discounts of one invoice from its item_discount string. When tax is
     * inclusive, it also uses one comma-separated promotion amount per line item. Entries that do
     * not split into exactly five fields are skipped, so a string with no "&&" and no "#&#" yields
     * 0.0.
     */
    fun String.calculateItemDiscount(itemPromAmounts: String): Double {
        var totalItemDiscount = 0.0
        // Offset into itemPromAmounts of the next unread promotion amount. It only advances for
        // line items with all five fields.
        var promoctr = 0
        for (itemdis in this.split("&&")) {
            val dis = itemdis.split("#&#")
            // make sure all 5 items exist
            if (dis.size == 5) {
                var discount = dis[0].anyDouble()
                val discountType = dis[1].toInteger()
                val product_price = dis[2].anyDouble()
                val taxAmount = dis[3].anyDouble()
                val takeAwayCharge = dis[4].anyDouble()
                var actual_price = product_price
                // The setting is read again for every line item. With tax inclusive, the promotion
                // is taken off the price and the item's tax is added back before a percentage
                // discount is applied.
                if (getAppSettingdataInJSON().cheTaxInclusive()){
                    var promQty = 0.0
                    var promString = itemPromAmounts
                    // Example: for "2.5,1" the first item reads "2.5" and moves the offset to 4.
                    // The second item drops 4 characters, reads "1" and moves the offset to 6.
                    promString = promString.drop(promoctr)
                    for (i in 0 ..promString.length - 1){
                        if (promString[i] == ',') {
                            promString = promString.substring(0, i)
                            break
                        }
                    }
                    promQty = promString.anyDouble()
                    // Skip the consumed value and its separating comma
                    promoctr += promString.length + 1
                    actual_price = (actual_price) - (promQty) + taxAmount
                }
                // The takeaway charge is part of the base for a percentage discount.
                val actualPrice = (actual_price + takeAwayCharge)
                // Type 0 is a percentage of the base. Example: tax-exclusive price 100 with
                // takeaway 5 and discount 10 gives 105 / 100 * 10 = 10.5. Type 1 keeps the
                // discount as a flat amount; any other type counts as 0.
                when (discountType ) {
                    0 -> {
                        discount = (actualPrice / 100 * discount).roundingAnyDouble()
                    }
                    1 -> {
                        discount = discount
                    }
                    else -> {
                        discount = 0.0
                    }
                }
                totalItemDiscount += discount
            }
        }
        return totalItemDiscount
    }

    // Adds the invoice's delivery and cash amounts to its rider's entry in a copy of the list, creating the entry if missing
    fun addORUpdateRiderDataInArr(
        Arr: ArrayList<HashMap<String, Any?>>,
        Dic: Map<String, Any?>
    ): ArrayList<HashMap<String, Any?>> {

        // Works on a copy of the list and replaces matched entries with new maps, so the caller's
        // list is not modified.
        val arrData = ArrayList(Arr)
        // Invoices without a delivery rider are left out of the rider summary.
        if(Dic["delivery_rider_id"].checkString().isNotEmpty()){
            val invoiceGrandTotal = Dic["grand_total"].anyDouble()
            var totalAmt = 0.0
            var totalCashAmt = 0.0
            // Refunds (status "1") subtract the grand total and the cash amount. Sales add them.
            // Other statuses add zero, but a rider seen for the first time still gets an entry.
            if (Dic["invoice_status"].checkString() != "" && Dic["invoice_status"].checkString() != "-1") {
                if (Dic["invoice_status"].checkString() == "1") {
                    totalAmt -= invoiceGrandTotal
                    totalCashAmt -= (Dic["cash_amount"].anyDouble())
                }
            }
            else {
                totalAmt += invoiceGrandTotal
                totalCashAmt += (Dic["cash_amount"].anyDouble())
            }
            var boolReplace = false;
            // Entries are matched on delivery_rider_id. The first match gets the amounts and the
            // loop stops. Example: a rider at 50 plus a 30 sale becomes 80.
            for (index in 0 until arrData.count()) {
                val dicData = HashMap(arrData[index].checkHashMap())
                if (Dic["delivery_rider_id"].checkString() == dicData["delivery_rider_id"].checkString()) {
                    dicData["total_amount"] = totalAmt + dicData["total_amount"].anyDouble()
                    dicData["cash_amount"] = dicData["cash_amount"].anyDouble() + totalCashAmt
                    arrData[index] = dicData
                    boolReplace = true
                    break
                }
            }
            // A new rider entry also stores the rider name taken from the invoice row.
            if (!boolReplace){
                val dicData = hashMapOf<String, Any?>()
                dicData["delivery_rider_id"] = Dic["delivery_rider_id"].checkString()
                dicData["rider_name"] = Dic["rider_name"].checkString()
                dicData["total_amount"] = totalAmt
                dicData["cash_amount"] = totalCashAmt
                arrData.add(dicData)
            }
        }
        return arrData
    }

    // This function will return a new list of payments with updated totals according to payment option, type and sub type, along with the cash amount of the invoice
    private fun PaymentArrSetup(tempDic: Map<String, Any?>, payArr: ArrayList<HashMap<String, Any?>>): HashMap<String, Any?> {
        // The new list holds the same entries as payArr, and matched entries are replaced at their
        // index.
        val paymentArr = arrayListOf<HashMap<String, Any?>>()
        paymentArr.addAll(payArr)
        var paymentIDs = tempDic["payment_detail_ids"].checkString().split(",") // payment_id
        var paymentAmounts = tempDic["payment_amounts"].checkString().split(",") // payment_amount
        var paymentMethods = tempDic["sub_payment_methods"].checkString().split(",") // sub_payment_method
        var paymenttransactionIDs = tempDic["payment_transaction_ids"].checkString().split(",") // payment_transaction_id
        var paymentResponses = tempDic["payment_responses"].checkString().split(",") // payment_response
        var paymentOrderTypes = tempDic["order_types"].checkString().split(",") // order_type
        var paymentTypes = tempDic["payment_detail_types"].checkString().split(",") // payment_type
        var paymentTypeIds = tempDic["payment_type_ids"].checkString().split(",") // payment_type_id
        var paymentNames = tempDic["paymentNames"].checkString().split(",") // paymentNames
        var mainPaymentType = tempDic["main_payment_types"].checkString().split(",") // main_payment_types
        // payment_ids drives the loop. The other columns are read at the same position, and a
        // column shorter than this list yields "" or 0.0 at that position.
        var subPaymentsByIndex = tempDic["payment_ids"].checkString().split(",") // paymentoptions.id
        var paymentTypesByIndex = tempDic["payment_types"].checkString().split(",") // paymentoptions.payment_type
        var paymentSubTypesByIndex = tempDic["sub_payment_type_names"].checkString().split(",") // mst_invoice_payment_detail.payment_type

        // Change handed back is taken off the first cash payment only.
        var changeAmount = tempDic["change_amount"].anyDouble()
        var isSubtractAmount = false
        // Refunds subtract their payments from the running method totals. Sales, with status "" or
        // "-1", add them.
        if (tempDic["invoice_status"].checkString() != "" && tempDic["invoice_status"].checkString() != "-1") {
            // minus amount from total
            isSubtractAmount = true
        }
        // -------------------------------
        var cashAmount = 0.0
        for (index in 0 until subPaymentsByIndex.size) {
            val paymentID = subPaymentsByIndex[index]
            val paymentTypeID = if (paymentTypeIds.size > index) paymentIDs[index] else ""
            val orderType = if (paymentTypes.size > index) paymentTypes[index] else ""
            var paymentAmount = if (paymentAmounts.size > index) paymentAmounts[index].anyDouble() else 0.0
            val paymentName = if (paymentNames.size > index) paymentNames[index] else ""
            val main_payment_types = if (mainPaymentType.size > index) mainPaymentType[index] else ""

            val payment_types = if (paymentTypesByIndex.size > index) paymentTypesByIndex[index] else ""

            val payment_type_ids = if (paymentTypeIds.size > index) paymentTypeIds[index] else ""
            val sub_payment_typesNames = if (paymentSubTypesByIndex.size > index) paymentSubTypesByIndex[index] else ""

            // Example: cash tendered 50 with change 7 counts as 43. changeAmount is then zeroed so
            // that later cash rows stay whole.
            if (main_payment_types == "Cash") {
                paymentAmount -= changeAmount
                changeAmount = 0.0
            }
            // check duplicates
            var isPushNewPayment = true
            // A payment merges with an existing entry that has the same payment option id, payment
            // type id and sub type name.
            for (pi in 0 until paymentArr.count()) {
                val checkPaymentArr = paymentArr[pi].checkHashMap()
                if (checkPaymentArr["payment_id"].checkString() == paymentID
                    && checkPaymentArr["payment_type_id"].checkString() == payment_type_ids
                    && checkPaymentArr["sub_payment_type_name"].checkString() == sub_payment_typesNames) {
                    var amount = checkPaymentArr["amount"].anyDouble()
                    if (isSubtractAmount) {
                        amount -= paymentAmount
                    } else {
                        amount += paymentAmount
                    }
                    checkPaymentArr["amount"] = amount
                    paymentArr[pi] = checkPaymentArr
                    isPushNewPayment = false
                }
            }
            // Otherwise a new entry starts at the signed amount and records the name, main type
            // and payment type used for the printed titles.
            if (paymentArr.count() == 0 || isPushNewPayment) {
                var amount = 0.0
                if (isSubtractAmount) {
                    amount -= paymentAmount
                } else {
                    amount += paymentAmount
                }
                paymentArr.add(hashMapOf(
                    "paymentName"       to paymentName,
                    "main_payment_type" to main_payment_types,
                    "payment_id"        to paymentID,
                    "amount"            to amount,
                    "payment_type"      to payment_types,
                    "payment_type_id"   to payment_type_ids,
                    "sub_payment_type_name" to sub_payment_typesNames
                ))
            }
            // The cash amount is returned unsigned even for refunds, because the caller adds it to
            // the cash-refund total.
            if ( main_payment_types == "Cash"){
                cashAmount += paymentAmount
            }
        }
        return hashMapOf("paymentArr" to paymentArr,
            "cash_amount" to cashAmount)
    }
}
