/*
 * Records a refund as a new invoice row in the local SQLite store, built from an existing
 * invoice's detail map, footer totals, payments and chosen product lines. When the terminal is
 * joined to a server, createReturnInvoice hands the whole request to the local server API.
 * Otherwise it inserts the refund header, then vouchers, delivery, surcharge, promotion, loyalty,
 * payments and a back-link on the original invoice. subInVoiceDetails then writes each line
 * through invoiceDetailInsert, which sizes the refund with getData, copies modifiers and
 * components and adds the refund onto the original line via updateMstInvoice. The object holds no
 * state, so steps share data only through tables and passed maps.
 */
package com.zentator.bigpospro.helpers.refund

import android.content.Context
import android.view.View

import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.EmployeeActivityLog
import com.zentator.bigpospro.helpers.config.RoundingAny
import com.zentator.bigpospro.helpers.config.Roundvalue2F
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.config.StringFormater
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.cheTaxInclusive
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkArrayListToHashMap
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.dateFormateWithTimeZone
import com.zentator.bigpospro.helpers.config.getCurrency
import com.zentator.bigpospro.helpers.config.getDisCountPrice
import com.zentator.bigpospro.helpers.config.getSelectedBranchID
import com.zentator.bigpospro.helpers.config.getSettingDataInJSON
import com.zentator.bigpospro.helpers.config.insertEmployeeLogs
import com.zentator.bigpospro.helpers.config.isAlwaysPrintReceipt
import com.zentator.bigpospro.helpers.config.isJoinSever
import com.zentator.bigpospro.helpers.config.replaceQuate
import com.zentator.bigpospro.helpers.config.roundingAnyDouble
import com.zentator.bigpospro.helpers.config.setPendingSync
import com.zentator.bigpospro.helpers.config.toInteger
import com.zentator.bigpospro.helpers.delivery.SetupInvoiceFoodDelivery
import com.zentator.bigpospro.helpers.invoice.ADDLoyaltyPoints
import com.zentator.bigpospro.helpers.invoice.NewReceiptAutoPrint
import com.zentator.bigpospro.helpers.invoice.ProductQtyMangement
import com.zentator.bigpospro.helpers.invoice.ReceiptData
import com.zentator.bigpospro.helpers.invoice.SetupInvoice
import com.zentator.bigpospro.helpers.loyalty.voucher.SetupInvoiceVoucherData
import com.zentator.bigpospro.helpers.promotion.DiscountType
import com.zentator.bigpospro.helpers.surcharge.SetupInvoiceSurcharge
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.zentator.bigpospro.localserverapi.LocalServerApiCalls
import com.zentator.bigpospro.localserverapi.MigrationWithBackgroundSync

import java.util.Calendar

object RefundTransactions {

    /**
     * Builds the refund invoice and reports the outcome in two ways: through returnWithDictionary
     * and as the returned map. The map's status is false only when the header insert fails.
     * DataDic carries localID, loginID, terminalID, invoiceDetail (the original invoice row with
     * its extra keys), footerArr (title/value lines) and tableDetailArr (the lines to refund).
     * Absent keys fall back to the check helpers' defaults. When a receipt is wanted and the
     * terminal does not follow the mother device, the map also carries receiptData for the caller
     * to print.
     */
    fun createReturnInvoice(
        view: View, context: Context, paymentArr: List<Map<String, Any?>>,
        DataDic: Map<String, Any?>, returnWithDictionary: RefreshWithDictionary?
    ): HashMap<String, Any> {

        // On a joined terminal nothing is written locally. The server's answer reaches the caller
        // only through the forwarded callback, while the returned map is empty, so callers in this
        // mode must read the callback rather than the return value.
        if (isJoinSever()) {
            LocalServerApiCalls.apiCallForRefundTransaction(context, paymentArr, DataDic, object : RefreshWithDictionary {
                override fun onValuesReceive(type: String, dataDic: HashMap<String, Any?>) {
                    returnWithDictionary?.onValuesReceive(type, dataDic)
                }
            })
            return HashMap()
        }
        val localID = DataDic["localID"].checkString()
        val tableDetailArr = DataDic["tableDetailArr"].checkArrayList()

        val invoice_detail = DataDic["invoiceDetail"].checkHashMap()

        val user_id = DataDic["loginID"].checkString()
        val terminal = DataDic["terminalID"].checkString()
        // The branch comes from the terminal's own selection, not from DataDic or the original
        // invoice.
        val branch_id = getSelectedBranchID()

        val footerArr = DataDic["footerArr"].checkArrayList()
        // Defaults to "-1" when the original has no discount_type; only "0" changes which discount
        // value is stored further down.
        val discounttype = invoice_detail["discount_type"].checkString("-1")

        var pay_with_cerditcard = 0.0
        var pay_with_debitcard = 0.0
        // Splits the charges carried by the refunded payments by type label. A positive
        // chargeAmount whose type is exactly "Debit Card" adds to the debit total, and every other
        // type adds to the credit total. Zero or negative charge amounts are skipped.
        for (i in 0..<paymentArr.size) {
            val data = paymentArr[i].checkHashMap()
            val amount = data["chargeAmount"].anyDouble()
            if (amount > 0) {
                if (data["type"].checkString() == "Debit Card") {
                    pay_with_debitcard += amount
                } else {
                    pay_with_cerditcard += amount
                }
            }
        }

        var afterDiscountAmount = 0.0
        var additionalCharges = 0.0
        var subtotal = 0.0
        var discount = 0.0
        var takeaway_charge = 0.0
        var creditcard_charge = 0.0
        var refund_amount = 0.0
        var rounding_value = 0.0
        var deliveryCharges = 0.0
        var promotion_discount = 0.0
        var product_points = 0.0
        var service_charge = 0.0
        var voucher_amount = 0.0
        var debitcard_charge = 0.0
        var redeem_point_amount = 0.0

        // Maps each footer line onto one total by matching its title against the display strings.
        // Titles that match none are ignored, and a repeated title keeps the last value seen. Tax
        // and inclusive tax both fill afterDiscountAmount, and grand total or refund amount both
        // fill refund_amount. Values are rounded by roundingAnyDouble as they are read.
        for (i in 0..<footerArr.size) {
            val data = footerArr[i].checkHashMap()

            val title = data["title"].checkString()
            val value = data["value"].roundingAnyDouble()
            if (title == StringFile.SUBTOTAL_txt) {
                subtotal = value
            } else if (title == StringFile.TAX_txt || title == StringFile.inclusive_tax_txt) {
                afterDiscountAmount = value

            } else if (title == StringFile.promotion_discount_txt) {
                promotion_discount = value

            } else if (title == StringFile.amount_redeemed_upper_txt) {
                redeem_point_amount = value
            } else if (title == StringFile.GRANDTOTAL_txt || title == StringFile.REFUND_AMOUNT_txt) {
                refund_amount = value
            } else if (title == StringFile.DISCOUNT_txt) {
                discount = value
            } else if (title == StringFile.product_points) {
                product_points = value
            } else if (title == StringFile.Creditcard_CHARGE_txt) {
                creditcard_charge = value
            } else if (title == StringFile.Debitcard_CHARGE_txt) {
                debitcard_charge = value
            } else if (title == StringFile.SERVICE_CHARGE_txt) {
                service_charge = value
            } else if (title == StringFile.take_away_txt) {
                takeaway_charge = value
            } else if (title == StringFile.voucher_amount_txt) {
                voucher_amount = value
            } else if (title == StringFile.surcharge_txt) {
                additionalCharges = value
            } else if (title == StringFile.rounding_upper_cas_txt) {
                rounding_value = value
            } else if (title == StringFile.delivery_charge_uppr_txt) {
                deliveryCharges = value
            }
        }
        // When the payments carried no card charge but the footer shows one, the footer charge is
        // used as the paid charge. The adjustment below then cancels out: a footer credit charge
        // of 2.00 gives pay_with_cerditcard 2.00, and refund - 2.00 + 2.00 leaves the refund
        // unchanged.
        if (creditcard_charge > 0 && pay_with_cerditcard == 0.0) {
            pay_with_cerditcard = creditcard_charge
        }
        if (debitcard_charge > 0 && pay_with_debitcard == 0.0) {
            pay_with_debitcard = debitcard_charge
        }
        var creditcard_charge_rate = 0.0
        var debit_with_cerditcard = 0.0
        if (pay_with_cerditcard > 0.0 || pay_with_debitcard > 0.0) {
            // Swaps the footer card charges for the ones the payments actually carry. For example,
            // a refund of 100.00 with a footer credit charge of 2.00 and a payment credit charge
            // of 1.50 becomes 100.00 - 2.00 + 1.50 = 99.50. The charge rates are copied from the
            // original invoice only for the card kinds that have a charge.
            refund_amount = refund_amount - creditcard_charge + pay_with_cerditcard + pay_with_debitcard - debitcard_charge
            if (pay_with_cerditcard > 0.0) {
                creditcard_charge_rate = invoice_detail["creditcard_service_charge_rate"].roundingAnyDouble()
            }
            if (pay_with_debitcard > 0.0) {
                debit_with_cerditcard = invoice_detail["debitcard_service_charge_rate"].roundingAnyDouble()
            }
        }
        // With discount_type "0" the original invoice's stored discount field is recorded. Any
        // other type records the discount amount shown in the footer.
        val invoiceDiscount = if (discounttype == "0") {
            invoice_detail["discount"].roundingAnyDouble()
        } else {
            discount
        }

        refund_amount = refund_amount.roundingAnyDouble()
        // "-1" marks an invoice without a customer. The loyalty block below runs only when this
        // differs from "-1".
        val customerID = invoice_detail["user_id"].checkString("-1")

        val customerTerminal = invoice_detail["customer_terminal"].checkString("-1")
        var active = false
        // A terminal that follows the mother device uses the global always-print setting. Any
        // other terminal uses the flag passed in DataDic.
        val setData = DataDic["isFllowMotherIpad"].checkBoolean()
        if (setData) {
            active = isAlwaysPrintReceipt()
        } else {
            active = DataDic["isAlwaysPrintReceipt"].checkBoolean()
        }

        var getInvoiceAmount = 0.0
        var Invoice_amount = 0.0
        var total_charge = 0.0
        // Sums the payments. getInvoiceAmount adds each rounded value. Invoice_amount adds what
        // was tendered: selectedAmount, or value when selectedAmount is zero. total_charge keeps
        // only the last positive other_surcharge rather than a sum.
        for (i in 0..<paymentArr.size) {
            val data = paymentArr[i].checkHashMap()

            val type = data["type"].checkString()
            if (type.equals("Cash", ignoreCase = true)) {
            }
            getInvoiceAmount += data["value"].roundingAnyDouble()
            Invoice_amount += if (data["selectedAmount"].anyDouble() == 0.0) data["value"].anyDouble() else data["selectedAmount"].anyDouble()

            if (data["other_surcharge"].anyDouble() > 0) {
                total_charge = data["other_surcharge"].anyDouble()
            }
        }
        // Rounding is removed first. Then the gap between the payment sum (less other_surcharge)
        // and the refund is folded back in, so the stored grand total always ends equal to
        // payments minus total_charge. Example: refund 50.05, rounding 0.05 gives 50.00. With
        // payments of 49.95, difference is -0.05 and the refund becomes 49.95. That difference,
        // not the footer rounding, is what goes into the rounding_value column.
        refund_amount = (refund_amount.anyDouble() - rounding_value).roundingAnyDouble()
        val difference = getInvoiceAmount - refund_amount.anyDouble() - total_charge
        // Change is tendered minus paid. For example, 60.00 tendered against payments of 49.95
        // gives 10.05.
        val total_change_amount = (Invoice_amount - getInvoiceAmount).Roundvalue2F()
        if (difference != 0.0) {
            refund_amount = (refund_amount.anyDouble() + difference).roundingAnyDouble()
        }
        // Paid amount is the payment sum unless points were redeemed. With redeemed points it
        // becomes the refund plus the redeemed value: a 49.95 refund with 5.00 redeemed gives
        // 54.95.
        var invoice_paid_amount = getInvoiceAmount

        if (redeem_point_amount > 0.0) {
            invoice_paid_amount = (refund_amount + redeem_point_amount).roundingAnyDouble()
        }
        // Both rates are copied from the original invoice into point_earn_equal and point_amount
        // of the refund header.
        val point_multiplier = invoice_detail["point_earn_equal"].roundingAnyDouble()
        val rm_per_point = invoice_detail["point_amount"].roundingAnyDouble()

        val pointPerRM = redeem_point_amount * point_multiplier
        if (pointPerRM > 0 && rm_per_point > 0) {
            (pointPerRM / rm_per_point).roundingAnyDouble().toInteger()
        }
        val remark = invoice_detail["remark"].checkString()

        val createdDate = Calendar.getInstance()
        // The new id is the current time formatted as yyMMddHHmmss in the configured time zone:
        // twelve digits, two each for year, month, day, hour, minute and second.
        val dateForm = "yyMMddHHmmss".dateFormateWithTimeZone()
        val strDate = dateForm.format(createdDate.time).toString()
        var invoice_id = strDate

        // Defaults to "-1" when the original invoice has no table.
        val table_id = invoice_detail["table_id"].checkString("-1")

        val service_charge_rate = invoice_detail["service_charge_rate"].checkString()
        val creditcard_charge_amt = pay_with_cerditcard.roundingAnyDouble()

        val is_service_charge = invoice_detail["is_service_charge"].checkString()

        val return_from_invoice_id = invoice_detail["id"].checkString()

        // a new invoice id must not collide with the one being refunded
        if (return_from_invoice_id == strDate) {
            // Adding one second to the same Calendar and formatting again gives an id one second
            // later than the original's. Only equality with the original id is checked here.
            createdDate.add(Calendar.SECOND, 1)
            invoice_id = dateForm.format(createdDate.time)
        }

        // The id is handed to SetupInvoice.invoiceLocked before any row carrying it is written.
        // This runs even if the header insert below then fails.
        SetupInvoice.invoiceLocked(invoice_id, localID)

        val promotion_type = invoice_detail["promotion_type"].checkString()

        val promotion_rate = invoice_detail["promotion_rate"].checkString()

        val terminal_id = invoice_detail["terminal_id"].checkString()

        val is_qr_menu = invoice_detail["is_qr_menu"].checkString()

        val serve_type = invoice_detail["serve_type"].checkString()

        val is_take_away_charge = invoice_detail["is_take_away_charge"].checkString()

        val order_process_by = invoice_detail["order_process_by"].checkString()

        val tag_number = invoice_detail["tag_number"].checkString()

        val queue_number = invoice_detail["queue_number"].checkString()

        val is_sok_order = invoice_detail["is_sok_order"].checkString()

        var order_from = invoice_detail["order_from"].checkString()

        // An empty order_from is stored as "0". The same default applies to
        // enable_disable_takeaway_servicecharge below.
        if (order_from.isEmpty()) {
            order_from = "0"
        }
        val order_number = invoice_detail["order_number"].checkString()

        var enable_disable_takeaway_servicecharge = invoice_detail["enable_disable_takeaway_servicecharge"].checkString()

        if (enable_disable_takeaway_servicecharge.isEmpty()) {
            enable_disable_takeaway_servicecharge = "0"
        }

        val pax = invoice_detail["pax"].checkString()
        // Most header fields are copied from the original invoice, and other_invoice_id links the
        // refund back to it. The user_id column receives the customer id, and created_by receives
        // the logged-in user. invoice_unique_id holds the original invoice's terminal_id, while
        // terminal_id holds the current terminal. total_qty, redeem_points, redeem_point_amount,
        // promotion_refund_amount, refund_discount_amount and refund_takeaway_charge are fixed
        // zeros. Text passes through replaceQuate before quoting. Columns and values are
        // positional, so a new column needs its value at the same place.
        val insertInvoice = "INSERT INTO mst_invoice ('id','localID', 'user_id','branch_id', 'sub_total','discount','discount_type','remark', 'tax','total_qty', 'grand_total','paid_amount' ,'change_amount','status', 'created_by','created_at','sync','invoice_status','other_invoice_id',invoice_unique_id,'terminal_id','pax',customer_terminal,redeem_points,redeem_point_amount,point_earn_equal,point_amount,product_points,creditcard_service_charge_rate,creditcard_service_charge_amt,queue_number,service_charge_rate,service_charge_amount,is_service_charge,table_id,rounding_value,promotion_type,promotion_rate,promotion_amount,promotion_refund_amount,discount_amount,refund_discount_amount,created_from,is_qr_menu,serve_type,takeaway_charge,is_take_away_charge,refund_takeaway_charge,tag_number,order_process_by,is_sok_order,enable_disable_takeaway_servicecharge,debitcard_service_charge_amt,debitcard_service_charge_rate,order_from,order_number) values (" +
                "'$invoice_id','${localID.replaceQuate()}', '${customerID.replaceQuate()}','$branch_id', '$subtotal','$invoiceDiscount','${discounttype.replaceQuate()}','${remark.replaceQuate()}','$afterDiscountAmount', '0.0', '$refund_amount','$invoice_paid_amount','$total_change_amount',1,'${user_id.replaceQuate()}', '${CommonUtils.getCurrentdatetimeformat()}',0,1,'${return_from_invoice_id.replaceQuate()}','${terminal_id.replaceQuate()}','${terminal.replaceQuate()}','${pax.replaceQuate()}'," +
                "'${customerTerminal.replaceQuate()}','0','0.0','$point_multiplier','$rm_per_point','$product_points','$creditcard_charge_rate','$creditcard_charge_amt','${queue_number.replaceQuate()}','${service_charge_rate.replaceQuate()}','$service_charge','${is_service_charge.replaceQuate()}','${table_id.replaceQuate()}','$difference'," +
                "'${promotion_type.replaceQuate()}','${promotion_rate.replaceQuate()}','$promotion_discount','0.0','$discount','0.0',2,'${is_qr_menu.replaceQuate()}','${serve_type.replaceQuate()}','$takeaway_charge','${is_take_away_charge.replaceQuate()}',0.0,'${tag_number.replaceQuate()}','${order_process_by.replaceQuate()}','${is_sok_order.replaceQuate()}','${enable_disable_takeaway_servicecharge.replaceQuate()}','${pay_with_debitcard.RoundingAny()}','$debit_with_cerditcard','${order_from.replaceQuate()}','${order_number.replaceQuate()}')"
        val status = SqliteManager.getDataRecordResult(insertInvoice)
        // The pending-sync flag is raised whether or not the insert succeeded.
        setPendingSync()
        if (status) {
            if (voucher_amount > 0) {
                // Lists the original invoice's discount vouchers, excluding one voucher type. Each
                // row also carries refund_amount, the sum of discount vouchers already recorded on
                // invoices whose other_invoice_id is the original id. The new header has no
                // voucher rows yet, so this sum covers earlier refunds only.
                var qry = "SELECT mst_invoice_voucher_details.*,"
                qry += "(select  sum(mst_invoice_voucher_details.voucher_amount) from mst_invoice " + " left join mst_invoice_voucher_details on  mst_invoice_voucher_details.invoice_id = mst_invoice.id and" + "  mst_invoice_voucher_details.localID = mst_invoice.localID and " + " mst_invoice_voucher_details.terminal_id = mst_invoice.terminal_id  where mst_invoice.other_invoice_id = ${
                    invoice_detail["id"].checkString()
                } and mst_invoice_voucher_details.reward_type = 'Discount') as refund_amount from mst_invoice_voucher_details where mst_invoice_voucher_details.invoice_id = ${
                    invoice_detail["id"].checkString()
                } and mst_invoice_voucher_details.terminal_id = ${
                    invoice_detail["terminal_id"].checkString()
                } and mst_invoice_voucher_details.localID = '${invoice_detail["localID"].checkString()}' and mst_invoice_voucher_details.reward_type = 'Discount' and mst_invoice_voucher_details.voucher_type != 'OGF Voucher'"
                val list = SqliteManager.getSelectResult(qry)

                // Walks the original vouchers in query order. It first uses up what earlier
                // refunds already took (rewardAmount), then records on this refund the
                // still-unrefunded part of each voucher until this refund's voucher_amount is
                // covered. Example: vouchers 10 and 20, earlier refunds 12, this refund 15. The
                // first voucher is absorbed, leaving reward 2. The second gives 18, refundAmount
                // 15 - 18 = -3, so 20 - 3 - 2 = 15 is recorded and the loop stops.
                var refundAmount = voucher_amount
                var rewardAmount = 0.0
                if (!list.isNullOrEmpty()) {
                    loop@ for (i in 0..<list.size) {
                        val data = list[i].checkHashMap()
                        if (i == 0) {
                            // The subquery value is the same on every row, so it is read once from
                            // the first row.
                            rewardAmount = data["refund_amount"].anyDouble()
                        }
                        // This local shadows the footer voucher_amount: inside the loop it is the
                        // amount of the current original voucher row.
                        val voucher_amount = data["voucher_amount"].anyDouble()
                        if (rewardAmount >= voucher_amount) {
                            rewardAmount -= voucher_amount
                        } else {
                            val amount = voucher_amount - rewardAmount
                            refundAmount -= amount
                            val datas: HashMap<String, Any> = HashMap()
                            datas.putAll(data)
                            // The original voucher row is copied and re-keyed to this refund's
                            // invoice, terminal, branch and creating user before it is inserted.
                            datas["terminal_id"] = terminal
                            datas["localID"] = localID
                            datas["invoice_id"] = invoice_id
                            datas["branch_id"] = branch_id
                            datas["created_by"] = user_id
                            if (refundAmount < 0.0) {
                                // When this voucher covers more than is left to refund, only the
                                // remainder is recorded. Otherwise the whole unrefunded part of
                                // the voucher is recorded.
                                datas["voucher_amount"] = (voucher_amount + refundAmount - rewardAmount).Roundvalue2F()
                            } else {
                                datas["voucher_amount"] = amount.Roundvalue2F()
                            }
                            SetupInvoiceVoucherData().InvoiceVoucherDetails(datas)
                            rewardAmount = 0.0
                        }
                        if (refundAmount <= 0) break@loop
                    }
                }
            }
            // Delivery details are copied only for invoices that came from an online order. This
            // refund's delivery fee is the one taken from the footer.
            if (invoice_detail["online_order_id"].checkString().isNotEmpty()) {
                val guestCustomerDetails = invoice_detail["guest_customer_details"].checkString()
                // The guest details string is used as stored. When it is empty, the value is read
                // as a map and serialized to JSON instead.
                val guestCustomerDetailsString = if (guestCustomerDetails.isEmpty()) {
                    CommonUtils.convertJsonToString(invoice_detail["guest_customer_details"].checkHashMap())
                } else guestCustomerDetails

                val data = HashMap<String, Any?>()
                data["invoice_id"] = invoice_id
                data["created_by"] = user_id
                data["localID"] = localID
                data["terminal_id"] = terminal
                data["branch_id"] = branch_id
                data["delivery_fees"] = deliveryCharges.RoundingAny()
                data["delivery_rider_id"] = invoice_detail["delivery_rider_id"].checkString()
                data["online_order_id"] = invoice_detail["online_order_id"].checkString()
                data["order_response"] = invoice_detail["order_response"].checkString()
                data["channel_type"] = invoice_detail["channel_type"].checkString()
                data["order_type"] = invoice_detail["order_type"].checkString()
                data["order_platform"] = invoice_detail["order_platform"].checkString()
                data["guest_customer_details"] = guestCustomerDetailsString
                SetupInvoiceFoodDelivery().insertOrderFoodDeliveryTBData(data)
            }
            // A new map is built from the original invoice's surcharge data. It is passed to
            // subInVoiceDetails even when no surcharge header is inserted, so line-level surcharge
            // rows can still be matched through surcharge_productsArr.
            val surchargeDataDic = HashMap<String, Any?>(invoice_detail["surchargeDataDic"].checkHashMap())

            if (additionalCharges > 0) {
                surchargeDataDic["id"] = invoice_detail["surcharge_id"].checkString()
                surchargeDataDic["name"] = invoice_detail["surcharge_name"].checkString()
                surchargeDataDic["surcharge_rate"] = invoice_detail["surcharge_rate"].checkString()
                surchargeDataDic["surcharge_amount"] = additionalCharges.Roundvalue2F()
                surchargeDataDic["surcharge_type"] = invoice_detail["surcharge_type"].checkString()
                surchargeDataDic["invoice_id"] = invoice_id
                surchargeDataDic["created_by"] = user_id
                surchargeDataDic["localID"] = localID
                surchargeDataDic["terminal_id"] = terminal
                surchargeDataDic["branch_id"] = branch_id
                surchargeDataDic["isRefund"] = true
                // The returned row id is kept in the map so the per-line surcharge rows written
                // later can refer to this header.
                val TBid = SetupInvoiceSurcharge().insertOrderSurchargeTBData(surchargeDataDic)
                surchargeDataDic["mst_invoice_surcharge_id"] = TBid
            }
            // Records the invoice-level promotion share on the refund. It then adds the same
            // amount to the original's promotion row, which promotionUpdateRefundAmount locates by
            // invoice_promotion_id and localID taken from invoice_detail.
            if (promotion_discount > 0.0) {
                // id name discount_type promotion_applyon_type apply_to  discounted_value
                val data = hashMapOf<String, Any>(
                    "id" to invoice_detail["promotion_id"].checkString(), "name" to invoice_detail["promotion_name"].checkString(), "discount_type" to invoice_detail["promotion_discount_type"].checkString(), "promotion_applyon_type" to invoice_detail["promotion_applyon_type"].checkString(), "apply_to" to invoice_detail["promotion_apply_to"].checkString(), "discounted_value" to invoice_detail["promotion_rate"].checkString()
                )

                val mainData = hashMapOf<String, Any>(
                    "invoice_id" to invoice_id,
                    "localID" to localID,
                    "terminal_id" to terminal,
                    "branch_id" to branch_id,
                    "login_id" to user_id,
                    "promotionData" to data,
                    "promotion_applyon_type" to "1",
                    "PromotionDiscount" to promotion_discount.toString()
                )
                SetupInvoice.InsertPromotionPromotion(mainData)
                promotionUpdateRefundAmount(invoice_detail, promotion_discount)
            }
            // Loyalty effects of the refund: points earned on the refunded amount are taken back.
            // Product points are returned against the original invoice id rather than the
            // refund's. History is then pushed to the server.
            if (customerID != "-1") {
                val other_invoice_id = invoice_detail["other_invoice_id"].checkString()
                val customerData = invoice_detail["CustDic"].checkHashMap()
                val datas: HashMap<String, Any> = HashMap()
                datas["customerData"] = customerData
                datas["customer_id"] = customerID
                datas["customer_terminal_id"] = customerTerminal
                datas["invoice_id"] = invoice_id
                datas["invoice_terminal_id"] = terminal
                datas["invoice_amount"] = refund_amount.toString()
                datas["maininvoice_terminal_id"] = invoice_detail["terminal_id"].checkString()
                datas["maininvoicei_id"] = invoice_detail["id"].checkString()
                datas["isRefund"] = true
                datas["other_invoice_id"] = other_invoice_id
                ADDLoyaltyPoints.removeLoyaalPoint(datas)
                if (product_points > 0.0) {
                    val data = HashMap<String, Any>()
                    data["customer_id"] = customerID
                    data["customerData"] = customerData
                    data["customer_terminal_id"] = invoice_detail["customer_terminal"].checkString("-1")
                    data["invoice_id"] = invoice_detail["id"].checkString()
                    data["invoice_terminal_id"] = invoice_detail["terminal_id"].checkString()
                    data["point"] = product_points.toString()
                    data["isRefund"] = true
                    data["isProductPoints"] = true
                    ADDLoyaltyPoints.CustomerUsePoint(data)
                }
                loyaltyDataUPloadtoServer(context)
            }

            // Builds the number shown in the activity log. A positive id that fits an Int and has
            // fewer than 10 characters is zero-padded to 10 digits (12345 becomes 0000012345). A
            // longer one is used as is. A twelve-digit time-based id exceeds Int range, so
            // toIntOrNull returns null and the id is used unchanged. A numeric id of zero or below
            // leaves the number empty.
            var invoiceNumber = ""
            if (invoice_id.isNotEmpty()) {
                if (invoice_id.toIntOrNull() != null && invoice_id.toInteger() > 0) {
                    invoiceNumber = if (invoice_id.length < 10) {
                        StringFormater("%010d", invoice_id.toInteger())
                    } else {
                        invoice_id.checkString()
                    }
                } else if (invoice_id.toIntOrNull() == null) {
                    invoiceNumber = invoice_id.checkString()
                }
            }
            insertEmployeeLogs("Invoice", EmployeeActivityLog.invoice_refund_Dis, getCurrency() + refund_amount.anyDouble().Roundvalue2F(), invoiceNumber)
            // Passes running totals for the original invoice: this refund's promotion and discount
            // are added to what it already records as refunded (3.00 earlier plus 2.00 now stores
            // 5.00). The take-away charge is this refund's footer value only.
            this.oldInvoiceSetId(
                invoice_id, localID, user_id, invoice_detail, (promotion_discount + invoice_detail["promotion_refund_amount"].anyDouble()).toString(), (discount + invoice_detail["refund_discount_amount"].anyDouble()).toString(), takeaway_charge.toString()
            )

            // The voucher list holds one entry with the footer voucher total, or is empty when
            // there was none.
            val voucherData = if (voucher_amount > 0) arrayListOf(
                hashMapOf<String, Any>(
                    "voucher_amount" to voucher_amount.Roundvalue2F()
                )
            ) else arrayListOf<HashMap<String, Any>>()
            // Payments are recorded against the new invoice id with type "Refund" and no cart.
            // They must follow the header insert, because they reference its id.
            SetupInvoice.AddPaymentDetails(
                view, context, hashMapOf<String, Any>(
                    "invoice_id" to invoice_id,
                    "paymentArr" to paymentArr,
                    "localID" to localID,
                    "cartID" to "",
                    "branchID" to branch_id,
                    "spliteData" to HashMap<String, Any>(),
                    "userID" to user_id,
                    "treminal_id" to terminal,
                    "type" to "Refund",
                    "voucher_data" to voucherData,
                    "voucher_amount" to voucher_amount.Roundvalue2F()
                )
            )
            // Writes the refunded lines. The surcharge map prepared above travels with them so
            // each line can record its own surcharge share.
            this.subInVoiceDetails(
                view, context, hashMapOf<String, Any>(
                    "id" to invoice_id, "localID" to localID, "loginID" to user_id, "tableDetailArr" to tableDetailArr, "branchID" to branch_id, "tremain_id" to terminal, "surchargeDataDic" to surchargeDataDic
                )
            )
            SetupInvoice.shift_invoice_tableAdd(view, context, invoice_id, "1", terminal, user_id, localID)
            if (active) {
                // Reads the saved header back, joined with voucher sums split by type, the
                // surcharge row and the delivery row, so the receipt is built from what was stored
                // rather than from the in-memory values.
                var sql = "SELECT mst_invoice.*,mst_invoice_delivery_details.guest_customer_details," + "mst_invoice_delivery_details.delivery_rider_id, mst_invoice_delivery_details.order_response," + "mst_invoice_delivery_details.channel_type," + "mst_invoice_delivery_details.order_type," + "mst_invoice_delivery_details.order_platform," + "mst_invoice_delivery_details.delivery_fees," + "mst_invoice_delivery_details.online_order_id," + "mst_invoice_surcharge.surcharge_amount," + "mst_invoice_surcharge.surcharge_id," + "mst_invoice_surcharge.surcharge_type," + "mst_invoice_surcharge.surcharge_name," + "mst_invoice_surcharge.surcharge_rate," + "sum(case when mst_invoice_voucher_details.voucher_type != 'OGF Voucher' then mst_invoice_voucher_details.voucher_amount else 0 end) as voucher_amount,"
                sql += "sum(case when mst_invoice_voucher_details.voucher_type = 'OGF Voucher' then mst_invoice_voucher_details.voucher_amount else 0 end) as ogf_amount from mst_invoice left join mst_invoice_voucher_details on mst_invoice_voucher_details.invoice_id = mst_invoice.id and mst_invoice_voucher_details.localID == mst_invoice.localID and mst_invoice_voucher_details.reward_type == 'Discount' left join mst_invoice_surcharge on " + "mst_invoice_surcharge.localID = mst_invoice.localID and mst_invoice_surcharge.invoice_id == mst_invoice.id" + " left join mst_invoice_delivery_details on " + "mst_invoice_delivery_details.localID = mst_invoice.localID and mst_invoice_delivery_details.invoice_id == mst_invoice.id where mst_invoice.terminal_id='$terminal' and mst_invoice.id = $invoice_id " + "and mst_invoice.localID ='$localID'  order by mst_invoice.id DESC limit 1"
                val invoiceData = SqliteManager.getSelectResult(sql)
                if (invoiceData.size > 0) {
                    val data = invoiceData[0].checkHashMap()
                    val dataMain = ReceiptData.allData(view, context, terminal, data)
                    // A terminal that follows the mother device sends the receipt straight to the
                    // printer, and receiptData is not returned. Otherwise the built receipt goes
                    // back to the caller in both the callback and the map.
                    if (setData) {
                        val setDic = HashMap<String, Any?>()
                        setDic["Invoice_ID"] = invoice_id
                        setDic["localID"] = localID
                        setDic["teraminalID"] = terminal
                        setDic["isNewRecipt"] = false
                        setDic["OnlyOpenCashDrawer"] = false
                        setDic["receiptData"] = dataMain
                        NewReceiptAutoPrint.CheckReciptPrinter(context, setDic)

                        returnWithDictionary?.onValuesReceive(dataDic = hashMapOf("status" to true))
                        return hashMapOf("status" to true)
                    } else {
                        returnWithDictionary?.onValuesReceive(dataDic = hashMapOf("status" to true, "receiptData" to dataMain))
                        return hashMapOf("status" to true, "receiptData" to dataMain)
                    }
                } else {
                    returnWithDictionary?.onValuesReceive(dataDic = hashMapOf("status" to true))
                    return hashMapOf("status" to true)
                }
            } else {
                // Without printing, the callback reports success and execution falls through to
                // the success return below.
                returnWithDictionary?.onValuesReceive(dataDic = hashMapOf("status" to true))
            }
            return hashMapOf("status" to true)
        } else {
            // Only a failed header insert lands here. By then the id has been passed to
            // invoiceLocked and the sync flag is raised, but no child rows are written.
            returnWithDictionary?.onValuesReceive(dataDic = hashMapOf("status" to false))
            return hashMapOf("status" to false)
        }
    }

    /**
     * Adds refundAmount to the promotion_refund_amount held in the map and writes the sum to the
     * mst_invoice_promotion row named by invoice_promotion_id. The sum is built in Kotlin, so the
     * map must hold the currently stored total: 3.00 stored plus 2.00 writes 5.00.
     */
    fun promotionUpdateRefundAmount(promotionData: HashMap<String, Any>, refundAmount: Double) {
        val promotion_refund_amount = refundAmount + promotionData["promotion_refund_amount"].anyDouble()
        val updateQry = "update mst_invoice_promotion set promotion_refund_amount = $promotion_refund_amount " + "where localID = '${promotionData["localID"].checkString()}' and " + "id = '${
            promotionData["invoice_promotion_id"].checkString()
        }'"
        SqliteManager.getDataRecordResult(updateQry)
    }

    /**
     * Works like promotionUpdateRefundAmount for the applyto/reqto row: amount, quantity and tax
     * are each added to the map's current totals and written in one update. The row is selected by
     * mst_invoice_promotion_applyto_or_reqto_id and localID.
     */
    fun promotion_applyto_reqtoUpdateRefundAmount(
        promotionData: HashMap<String, Any>, refundAmount: Double, refundqty: Double, refundTax: Double
    ) {
        val promotion_refund_amount = refundAmount + promotionData["promotion_product_refund_amount"].anyDouble()
        val refund_promotion_product_qty = refundqty + promotionData["refund_promotion_product_qty"].anyDouble()
        val refund_promotion_product_tax_amount = refundTax + promotionData["refund_promotion_product_tax_amount"].anyDouble()
        val updateQry = "update mst_invoice_promotion_applyto_or_reqto set promotion_product_refund_amount " + "= $promotion_refund_amount,refund_promotion_product_qty = ${refund_promotion_product_qty}" + ",refund_promotion_product_tax_amount = ${refund_promotion_product_tax_amount} " + "where localID = '${promotionData["localID"].checkString()}' and " + "id = ${
            promotionData["mst_invoice_promotion_applyto_or_reqto_id"].checkString()
        }"
        SqliteManager.getDataRecordResult(updateQry)
    }

    /**
     * Spreads a promotion refund over the product lines it covers. For each detail id in the comma
     * list, it writes that product's share: product amount × refundAmount /
     * promotion_total_amount, plus the map's promotion_refund_amount. Example: amounts "6,4",
     * total 10, refund 5 gives 3.00 and 2.00 plus the prior refund. Tax uses the same ratio. An id
     * with no matching amount or tax entry gets 0.0 written.
     */
    fun UpdatePromotionItemsRefundAmount(Dic: HashMap<String, Any>, refundAmount: Double) {
        val promotionIDS = Dic["mst_invoice_detail_id"].checkString().split(",")
        val proudctPromotionAmounts = Dic["promotion_product_amount"].checkString().split(",")
        val promotionTaxAmount = Dic["promotion_product_tax_amount"].checkString().split(",")
        val localID = Dic["localID"].checkString()
        val overAll = Dic["promotion_total_amount"].checkString()
        Dic["promotion_total_amount"].anyDouble()
        Dic["promotion_product_tax_rate"].anyDouble()

        for (j in promotionIDS.indices) {
            var promotion_amount = 0.0
            var promotion_tax_amount = 0.0
            if (proudctPromotionAmounts.size > j) {
                promotion_amount = (proudctPromotionAmounts[j].anyDouble() * refundAmount / overAll.anyDouble()) + Dic["promotion_refund_amount"].anyDouble()
            }
            if (promotionTaxAmount.size > j) {
                promotion_tax_amount = (promotionTaxAmount[j].anyDouble() * refundAmount / overAll.anyDouble()) + Dic["refund_promotion_product_tax_amount"].anyDouble()
            }
            val updateQry = "update mst_invoice_detail set promotion_refund_amount = $promotion_amount,refund_promotion_tax_amount = ${promotion_tax_amount}" + " where localID = '$localID' and " + "id = ${promotionIDS[j]}"
            SqliteManager.getDataRecordResult(updateQry)
        }
    }

    /**
     * Back-links the original invoice to its refunds. other_invoice_id gets the new refund id
     * appended to any existing list ("A" becomes "A,B"), and invoice_unique_id gets the refund's
     * terminal_id appended the same way. The promotion, discount and take-away refund columns are
     * set to the values passed in rather than added to. sync is reset to 0 so the row is uploaded
     * again.
     */
    fun oldInvoiceSetId(
        ID: String,
        localID: String,
        loginID: String,
        invoiceDetail: HashMap<String, Any>,
        refund_promotion_amount: String,
        refund_discount_amount: String,
        refundTakeAwayCharge: String
    ) {
        //======Get Already Return Invoice ID's ========//
        val prevInvoiceIDS = invoiceDetail["id"].checkString()
        val prevLocalID = invoiceDetail["localID"].checkString()
        val getOldInvoiceSql = "select * from mst_invoice where id= '${prevInvoiceIDS}' and localID = '${prevLocalID}'"
        val getOldIdCursor = SqliteManager.getSelectResult(getOldInvoiceSql)

        // the refund invoice that was just inserted
        val getInoviceSql = "select * from mst_invoice where id= '${ID}' and localID=" + "'${localID}'"
        // If the refund row is not found, the appended id is empty and the list ends with a
        // trailing comma.
        val getInvoiceCursor = SqliteManager.getSelectResult(getInoviceSql)
        var invoiceIds = ""
        if (getInvoiceCursor.size > 0) {
            val invoice = getInvoiceCursor[0].checkHashMap()
            invoiceIds = invoice["id"].checkString()
            if (invoiceIds.isEmpty()) {
                invoiceIds = ""
            }
        }
        if (getOldIdCursor.size > 0) {
            val existingData = getOldIdCursor[0].checkHashMap()

            // previous value of other_invoice_id for the existing invoice
            val existingOtherInvoiceId = existingData["other_invoice_id"].checkString()
            if (existingOtherInvoiceId.isNotEmpty()) {
                invoiceIds = "$existingOtherInvoiceId,$invoiceIds"
            }
        }

        val otherInvoiceID = invoiceIds

        var unique_id_out = ""
        if (getInvoiceCursor.size > 0) {
            val invoice = getInvoiceCursor[0].checkHashMap()
            unique_id_out = invoice["terminal_id"].checkString()
            if (unique_id_out.isEmpty()) {
                unique_id_out = ""
            }
        }

        if (getOldIdCursor.size > 0) {
            val invoice = getOldIdCursor[0].checkHashMap()
            val existing = invoice["invoice_unique_id"].checkString()

            if (existing.isNotEmpty()) {
                unique_id_out = "$existing,$unique_id_out"
            }
        }

        // Both lookups and this update key on the original invoice's id and localID taken from
        // invoiceDetail, not on the parameters ID and localID.
        val updateQry = "update mst_invoice set other_invoice_id='$otherInvoiceID',invoice_unique_id='$unique_id_out'," + "updated_by='${loginID}',updated_at='${CommonUtils.getCurrentdatetimeformat()}',sync = 0,promotion_refund_amount=$refund_promotion_amount," + "refund_discount_amount=${refund_discount_amount}, refund_takeaway_charge=${refundTakeAwayCharge} where id= '${prevInvoiceIDS}' and localID='${prevLocalID}'"

        val status = SqliteManager.getDataRecordResult(updateQry)
        // The pending-sync flag is raised regardless of the update result, which is only printed.
        setPendingSync()

        if (status) {
            print("update successFul!")
        } else {
            print("something want to wrong")
        }
    }

    /**
     * Writes the refund's lines in tableDetailArr order, skipping lines flagged isFullOrder.
     * Only-promotion lines become promotion rows, and every other line goes through
     * invoiceDetailInsert. An only-promotion line is matched against tempDataList, so it links
     * only to product lines processed earlier in the list; otherwise its mst_invoice_detail_id
     * stays empty and its quantity 0. Quantity management then runs once for the whole refund
     * invoice.
     */
    fun subInVoiceDetails(view: View, context: Context, DataDic: HashMap<String, Any>) {
        val invoiceId = DataDic["id"].checkString()
        val localID = DataDic["localID"].checkString()
        val user_id = DataDic["loginID"].checkString()
        val tableDetailArr = DataDic["tableDetailArr"].checkArrayList()

        val branch_id = DataDic["branchID"].checkString()
        val terminal = DataDic["tremain_id"].checkString()
        // detail rows inserted so far, used to link only-promotion rows to their products
        val tempDataList = ArrayList<HashMap<String, Any>>()
        val reqArr = ArrayList<HashMap<String, Any>>()
        val invoice = SetupInvoice
        for (i in 0..<tableDetailArr.size) {
            val productDetail = tableDetailArr[i].checkHashMap()
            val isOnlyPromotion = productDetail["isOnlyPromotion"].checkBoolean()
            val isFullProduct = productDetail["isFullOrder"].checkBoolean()
            if (isOnlyPromotion && !isFullProduct) {
                productDetail["promotion_discount_type"].checkString()
                val promotionData = hashMapOf<String, Any>(
                    "id" to productDetail["promotion_id"].checkString(),
                    "name" to productDetail["promotion_name"].checkString(),
                    "discount_type" to productDetail["promotion_discount_type"].checkString(),
                    "promotion_applyon_type" to productDetail["promotion_applyon_type"].checkString(),
                    "apply_to" to productDetail["promotion_apply_to"].checkString(),
                    "discounted_value" to productDetail["promotion_rate"].checkString(),
                )
                // What is still unrefunded of this promotion, for example 10.00 - 4.00 = 6.00. It
                // is used as the refund when no amount was entered.
                val promotionAmount = (productDetail["promotion_total_amount"].anyDouble() - productDetail["promotion_refund_amount"].anyDouble()).Roundvalue2F()
                var tax = productDetail["promotion_product_tax_amount"].anyDouble() - productDetail["refund_promotion_product_tax_amount"].anyDouble()
                var total = productDetail["temp_return_amount"].checkString()
                // A positive entered amount scales the promotion tax by entered over total: tax
                // 1.00, total 10.00, entered 5.00 gives 0.50. Without one, the unrefunded tax and
                // the unrefunded amount are used.
                if (total.isNotEmpty() && total.anyDouble() > 0.0) {
                    tax = productDetail["promotion_product_tax_amount"].anyDouble() * total.anyDouble() / productDetail["promotion_total_amount"].anyDouble()
                } else {
                    total = promotionAmount
                }
                val promotionData1 = hashMapOf<String, Any>(
                    "invoice_id" to invoiceId,
                    "localID" to localID,
                    "terminal_id" to terminal,
                    "branch_id" to branch_id,
                    "login_id" to user_id,
                    "promotionData" to promotionData,
                    "promotion_applyon_type" to "2",
                    "promotion_qty" to productDetail["promotion_qty"].checkString(),
                    "promotion_applyon_type" to productDetail["promotion_applyon_type"].checkString(),
                    "PromotionDiscount" to total
                )
                // The new promotion row id links the promotion item row written below to this
                // header.
                val proID = invoice.InsertPromotionPromotion(promotionData1)
                promotionUpdateRefundAmount(productDetail, total.anyDouble())

                productDetail["tempReqPro"].checkArrayListToHashMap()
                val category = productDetail["promotion_category"].checkString()
                val product = productDetail["promotion_product"].checkString()
                val tag = productDetail["promotion_tag"].checkString()
                val qty = productDetail["promtion_product_qty"].checkString()
                var proQyt = 0.0
                var mst_invoice_detail_id = ""
                // Looks for an earlier product line whose cart id appears in this promotion's
                // comma list of detail ids, and takes its new detail id and refunded quantity.
                for (m in tempDataList.indices) {
                    val tempData = tempDataList[m].checkHashMap()
                    if (productDetail["mst_invoice_detail_id"].checkString().split(",").contains(tempData["cartid"].checkString())) {
                        mst_invoice_detail_id = tempData["invoice_detail_id"].checkString()
                        proQyt = tempData["promotion_refund_qty"].anyDouble()
                        break
                    }
                }
                val taxRates = productDetail["promotion_product_tax_rate"].checkString().split(",")

                // first tax rate of the promotion, or 0.0
                val taxRate = if (taxRates.isNotEmpty()) taxRates[0].anyDouble() else 0.0
                val promotionItemData = hashMapOf<String, Any>(
                    "invoice_id" to invoiceId,
                    "localID" to localID,
                    "terminal_id" to terminal,
                    "branch_id" to branch_id,
                    "login_id" to user_id,
                    "mst_invoice_detail_id" to mst_invoice_detail_id,
                    "promotion_product_amount" to total,
                    "promotion_product_qty" to qty,
                    "promotion_product_refund_amount" to "0",
                    "mst_invoice_promotion_id" to proID,
                    "promotion_product_apply_type" to "2",
                    "promotion_tag" to tag,
                    "promotion_product" to product,
                    "promotion_category" to category,
                    "promotion_product_tax_amount" to tax.Roundvalue2F(),
                    "promotion_product_tax_rate" to taxRate
                )

                invoice.insertPromotoionItemData(promotionItemData)
                // The refunded quantity is capped at what remains of the promotion quantity: 3
                // refunded against 2 left records 2.
                val getPer = productDetail["promtion_product_qty"].anyDouble() - productDetail["refund_promotion_product_qty"].anyDouble()

                if (proQyt > getPer) {
                    proQyt = getPer
                }
                // Adds amount and quantity (with zero tax) onto the applyto/reqto totals, then
                // spreads the same amount across the promotion's products.
                promotion_applyto_reqtoUpdateRefundAmount(productDetail, total.anyDouble(), proQyt, 0.0)
                UpdatePromotionItemsRefundAmount(productDetail, total.anyDouble())
            } else if (!isFullProduct) {
                var onlyPromotionAmount = 0.0

                for (p in 0..<tableDetailArr.size) {
                    val pro = tableDetailArr[p].checkHashMap()
                    if (pro["isOnlyPromotion"].checkBoolean() && !pro["isFullOrder"].checkBoolean() && pro["mst_invoice_detail_id"].checkString() == productDetail["id"].checkString()) {
                        var onlyPromotionPrice = pro["promotion_total_amount"].anyDouble() - pro["promotion_refund_amount"].anyDouble()
                        if (pro.containsKey("temp_return_amount")) {
                            onlyPromotionPrice = pro["temp_return_amount"].anyDouble()
                        }
                        onlyPromotionAmount = onlyPromotionPrice
                        break
                    }
                }

                val surchargeDataDic = DataDic["surchargeDataDic"].checkHashMap()
                val dic = invoiceDetailInsert(
                    hashMapOf(
                        "ProductDetail" to productDetail,
                        "invoiceID" to invoiceId,
                        "localID" to localID,
                        "loginID" to user_id,
                        "BranchId" to branch_id,
                        "terminal_id" to terminal,
                        "isOnlyPromotionPrice" to onlyPromotionAmount,
                        "surchargeDataDic" to surchargeDataDic
                    )
                )
                val tempDataDic = dic["tempDataDic"].checkHashMap()

                // A failed detail insert returns an empty tempDataDic, so that line cannot be
                // linked by later only-promotion lines.
                if (tempDataDic.size > 0) {
                    tempDataList.add(tempDataDic)
                }

                reqArr.add(dic)
            }
        }
        ProductQtyMangement.cancelQtyManagement(view, context, invoiceId, localID, true, null)
    }

    /**
     * Returns [quantity, amount] to refund for one line, both as strings. Entered values
     * (return_qty, temp_return_amount) are used when present, and the whole line is used when
     * nothing was entered. The return_return keys override both. For lines with an entered amount,
     * the promotion amount and a discount share are then added.
     */
    fun getData(ProductDetail: HashMap<String, Any>, promotionAmount: String, onlyPromotionAmount: String): ArrayList<String> {

        var returnQty = ProductDetail["return_qty"].checkString("0")
        // Discounted price per unit times the entered quantity. A discounted 20.00 for 4 units
        // with 1 returned gives 5.00, which is added to a positive entered amount.
        val firstAmount = getDisCountPrice(ProductDetail) / ProductDetail["product_qty"].anyDouble() * returnQty.anyDouble()
        var returnAmount = ProductDetail["temp_return_amount"].checkString("0")

        if (returnAmount.anyDouble() > 0.0) {
            returnAmount = (returnAmount.anyDouble() + firstAmount).Roundvalue2F()
        }
        // The price before redemption is preferred when it is positive.
        var productPrice = ProductDetail["product_price"].anyDouble()
        val isHaveRedeem = ProductDetail["product_price_without_redeem"].anyDouble()
        if (isHaveRedeem > 0.0) {
            productPrice = isHaveRedeem
        }
        val productQty = ProductDetail["product_qty"].anyDouble()
        // For product_return "2" the rest of the line is refunded: price 40.00 for 4 units with 1
        // already returned gives 3 units and 30.00.
        if (ProductDetail["product_return"].checkString() == "2") {
            val showQuantity = ProductDetail["product_qty"].anyDouble() - ProductDetail["return_qty"].anyDouble()
            returnAmount = (productPrice / productQty * showQuantity).toString()
            returnQty = showQuantity.toString()
        } else if (ProductDetail["product_return"].checkString("0") == "0" && (returnQty.isEmpty() || returnQty.anyDouble() == 0.0) && (returnAmount.isEmpty() || returnAmount.anyDouble() == 0.0)
        ) {
            returnAmount = productPrice.toString()
            returnQty = productQty.toString()
        } else if (returnQty.anyDouble() == 0.0 && returnAmount.anyDouble() == 0.0) {
            returnAmount = productPrice.toString()
            returnQty = productQty.toString()
        } else if (ProductDetail["product_return"].checkString("0") == "0" && returnAmount.isEmpty()) {
            returnAmount = (productPrice / productQty * returnQty.anyDouble()).toString()
        }
        // Non-empty return_return values replace whatever was derived above.
        val returnReturnQty = ProductDetail["return_return_qty"].checkString()
        if (returnReturnQty.isNotEmpty()) {
            returnQty = returnReturnQty
        }
        val returnReturnAmount = ProductDetail["temp_return_return_amount"].checkString()
        if (returnReturnAmount.isNotEmpty()) {
            returnAmount = returnReturnAmount
        }

        // Empty results default to "0" and "0.0", so the caller can parse them.
        if (returnQty.isEmpty()) {
            returnQty = "0"
        }
        if (returnAmount.isEmpty()) {
            returnAmount = "0.0"
        }
        // Only the first promotion entry's total feeds the discount share below.
        val promotionArr = ProductDetail["promotionData"].checkArrayListToHashMap()
        var promotion_total_amount = 0.0
        if (promotionArr.size > 0) {
            promotion_total_amount = promotionArr[0].checkHashMap()["promotion_total_amount"].anyDouble()
        }
        // The promotion and discount additions apply only when the line carries an entered amount
        // key.
        if ((ProductDetail["temp_return_amount"] != null) || (ProductDetail["temp_return_return_amount"] != null)) {
            if (promotionAmount.anyDouble() > 0.0) {
                val discount = ProductDetail["discount"].anyDouble()
                var newValue = 0.0

                // Flat discount share: amount × discount / (price - promotion - discount). With
                // amount 9, discount 1, price 10 and no promotion this gives 1.00, so the result
                // is 9 + promotion + 1 = 10.00.
                if (ProductDetail["discount_type"].checkString() == "1") { // flat
                    newValue = returnAmount.anyDouble() * discount / (ProductDetail["product_price"].anyDouble() - promotion_total_amount - discount)
                } else if (ProductDetail["discount_type"].checkString() == "0") { // per
                    // Percentage branch: amount / (1 - discount/100) / 10. With amount 90 and
                    // discount 10 this gives 90 / 0.9 / 10 = 10.00.
                    newValue = returnAmount.anyDouble() / (1 - discount / 100) / 10
                }

                returnAmount = (returnAmount.anyDouble() + promotionAmount.anyDouble() + newValue).Roundvalue2F()
            } else if (onlyPromotionAmount.anyDouble() > 0.0) {
                // Reached only when promotionAmount is not positive. The discount share is taken
                // on the amount left after the only-promotion price, e.g. 12 - 2 = 10.
                val remainingAmount = returnAmount.anyDouble() - onlyPromotionAmount.anyDouble()
                val discount = ProductDetail["discount"].anyDouble()
                var newValue = 0.0
                if (ProductDetail["discount_type"].checkString() == "1") { // flat
                    newValue = remainingAmount * discount / (ProductDetail["product_price"].anyDouble() - promotion_total_amount - discount)
                } else if (ProductDetail["discount_type"].checkString() == "0") { // per
                    newValue = remainingAmount / (1 - ProductDetail["discount"].anyDouble() / 100) / 10
                }
                returnAmount = (returnAmount.anyDouble() + promotionAmount.anyDouble() + newValue).Roundvalue2F()
            }
        }
        return arrayListOf(returnQty, returnAmount)
    }

    /**
     * Inserts one refunded line and everything that hangs off it: vouchers, promotion rows,
     * surcharge items, modifiers and composite components. It also updates the original line. The
     * result holds tempDataDic and reqArr, plus comma lists Promotionids and id when promotions
     * were recorded. An empty map means the detail insert failed.
     */
    fun invoiceDetailInsert(dataDic: HashMap<String, Any>): HashMap<String, Any> {

        val productDetail = dataDic["ProductDetail"].checkHashMap()
        val invoiceID = dataDic["invoiceID"].checkString()
        val localID = dataDic["localID"].checkString()
        val userID = dataDic["loginID"].checkString()
        val branchID = dataDic["BranchId"].checkString()
        val terminal_id = dataDic["terminal_id"].checkString()
        val isOnlyPromotionPrice = dataDic["isOnlyPromotionPrice"].anyDouble()
        dataDic["surchargeDataDic"].checkHashMap()

        val reqPro = ArrayList<HashMap<String, Any>>()
        val reqHash = HashMap<String, Any>()
        // The new detail id is the highest detail id among rows joined to this terminal's
        // invoices, plus 1. It stays 1 when the query returns no row.
        val gettingLastIdQry = "SELECT max(mst_invoice_detail.id) as id from mst_invoice_detail LEFT join mst_invoice on mst_invoice.localID = mst_invoice_detail.localID where " + "mst_invoice.terminal_id = '${terminal_id}'"
        val gettingLastIDData = SqliteManager.getSelectResult(gettingLastIdQry)
        var lastInserted_id = 1
        if (gettingLastIDData.size > 0) {
            val idData = gettingLastIDData[0].checkHashMap()
            lastInserted_id = (idData["id"].toInteger() + 1)
        }
        val productId = productDetail["product_id"].checkString("0")
        val productName = productDetail["product_name"].replaceQuate()
        val remark = productDetail["remark"].replaceQuate()
        val qty = productDetail["product_qty"].checkString("0")
        val product_price = productDetail["product_price"].checkString("0")
        val takeaway_charge = productDetail["takeaway_charge"].checkString("0.0")
        val product_net_price = productDetail["product_net_price"].checkString("0")
        // Tax before redemption is preferred when it is positive.
        var tax_value = productDetail["tax_value"].checkString("0")
        val tax_without_redeem = productDetail["tax_value_without_redeem"].anyDouble()
        if (tax_without_redeem > 0.0) {
            tax_value = tax_without_redeem.toString()
        }
        val tax_id = productDetail["tax_id"].checkString("0")

        var discount = productDetail["discount"].checkString("0")

        if (discount.isEmpty()) {
            discount = "0"
        }
        // A non-String or empty discount_type is stored as "-1".
        var discount_type = productDetail["discount_type"] as? String ?: "-1"

        if (discount_type.isEmpty()) {
            discount_type = "-1"
        }
        // The quantity comes from getData without promotion amounts. The amount is computed
        // further down once the promotion share is known.
        val return_qty = this.getData(productDetail, "0", "0")[0].checkString()

        val unit = productDetail["item_unit"].checkString()
        val product_points = productDetail["product_points"].checkString()

        val total_product_points = productDetail["product_total_points"].anyDouble()

        var return_product_total_points = 0.0
        if (return_qty.isNotEmpty()) {
            val pdoints = productDetail["product_points"].anyDouble()
            // Returned points are quantity times per-unit points, for example 2 × 5 = 10.
            return_product_total_points = return_qty.anyDouble() * pdoints
        }

        val promotionTax = productDetail["promotion_tax_amount"].anyDouble()
        val costPrice = productDetail["cost"].checkString().takeIf { it.isNotEmpty() } ?: "0.0"
        val barcode = productDetail["item_barcode"].checkString()

        // promotion share of the refunded quantity, spread over the promotions of this product
        val promotionArr = productDetail["promotionData"].checkArrayList()
        var remainingQty = return_qty.anyDouble()
        var promotionAmount = 0.0
        var refundPromotionTaxAmount = 0.0
        for (j in 0..<promotionArr.size) {
            val promotion = promotionArr[j].checkHashMap()
            // Promotions are consumed in order. Returning 3 units against promotions with 2 and 5
            // units unrefunded takes 2 from the first and 1 from the second. Each unit is worth
            // the product's promotion amount divided by promtion_product_qty, e.g. 6.00 / 2 =
            // 3.00.
            val getPer = promotion["promtion_product_qty"].anyDouble() - promotion["refund_promotion_product_qty"].anyDouble()
            val proudctPromotionAmounts = promotion["promotion_product_amount"].checkString().split(",")
            val promotionIDS = promotion["mst_invoice_detail_id"].checkString().split(",")
            val promotionTaxAmount = promotion["promotion_product_tax_amount"].checkString().split(",")
            val eachQuantity = promotion["promtion_product_qty"].checkString().split(",")
            val discountTypes = promotion["promotion_discount_type"].checkString().split(",")

            // Position of this line in the promotion's comma lists. Amount, tax, quantity and type
            // are read at the same position.
            val index = promotionIDS.indexOf(productDetail["id"].checkString())
            val price = if (proudctPromotionAmounts.size > index) {
                proudctPromotionAmounts[index].checkString()
            } else {
                "0.0"
            }
            val proTaxAmount = if (promotionTaxAmount.size > index) {
                promotionTaxAmount[index].checkString()
            } else {
                "0.0"
            }

            if (eachQuantity.size > index && discountTypes.size > index) {
                eachQuantity[index].anyDouble()
                val discountType = discountTypes[index].checkString()
                if (arrayListOf(DiscountType.take_percentage_off, DiscountType.take_amount_off, DiscountType.buy_x_get_y_for_free).contains(discountType)) {
                    price.anyDouble()
                    productDetail["tax_rate"].anyDouble()
                }
            }

            // Only-promotion entries are not counted here; their amount arrives through
            // isOnlyPromotionPrice.
            if (!promotion["isOnlyPromotion"].checkBoolean()) {
                val eachProductAmount = price.anyDouble() / promotion["promtion_product_qty"].anyDouble()
                val eachTaxAmount = proTaxAmount.anyDouble() / promotion["promtion_product_qty"].anyDouble()
                val refundCount = if (remainingQty > getPer) getPer else remainingQty
                if (getPer > 0.0 && remainingQty != 0.0) {
                    remainingQty -= refundCount
                    promotionAmount += eachProductAmount * refundCount
                    refundPromotionTaxAmount += eachTaxAmount * refundCount
                }
            }
        }
        // Running promotion refund for the original line is the stored total plus this refund's
        // share. getData sees only the product-promotion share; the only-promotion price is added
        // to both totals after it.
        var promotionRefundAmount = productDetail["promotion_refund_amount"].anyDouble() + promotionAmount
        val return_amount = this.getData(productDetail, promotionAmount.toString(), isOnlyPromotionPrice.toString())[1].checkString()
        if (isOnlyPromotionPrice > 0.0) {
            promotionAmount += isOnlyPromotionPrice
            promotionRefundAmount += isOnlyPromotionPrice
        }
        val product_promotion_amount = productDetail["promotion_amount"].anyDouble()
        val is_take_away_product = productDetail["is_take_away_product"].checkString()
        var refund_takeaway_charge = 0.0
        // Take-away share of the refunded units: 3.00 charged for 3 units with 1 returned gives
        // 1.00.
        if (takeaway_charge.anyDouble() > 0.0) {
            refund_takeaway_charge = takeaway_charge.anyDouble() / qty.anyDouble() * return_qty.anyDouble()
        }

        // The row is stored with product_return -1, status 1 and sync 0, with promotion_type and
        // promotion_rate fixed at 0 and 0.0. The computed return quantity, amount, points and
        // promotion figures are written alongside.
        val sql = "INSERT INTO mst_invoice_detail(id,'invoice_id','localID', 'product_id', 'product_name', 'product_price', " + "'product_qty', 'product_net_price','discount','discount_type','tax_id','tax_value'," +
                "'remark',product_return,'return_qty','return_amount','status','created_by'," + "'created_at', 'sync',item_unit,product_points,product_total_points,return_product_total_points,cost,item_barcode,promotion_type,promotion_rate,promotion_amount,promotion_refund_amount,promotion_tax_amount,refund_promotion_tax_amount,takeaway_charge,is_take_away_product,refund_takeaway_charge) values ('${lastInserted_id}','${invoiceID}','${localID}', '${productId}','${productName}', '${product_price}', '${qty}','${product_net_price}','${discount}','${discount_type}','${tax_id}','${tax_value}','${remark}',-1,'${return_qty}','${return_amount}',1,'${userID}'," + "'${CommonUtils.getCurrentdatetimeformat()}',0,'$unit','$product_points','${total_product_points}','$return_product_total_points','$costPrice','$barcode',0,0.0,${product_promotion_amount},${promotionAmount},${promotionTax},${refundPromotionTaxAmount},${takeaway_charge},${is_take_away_product},${refund_takeaway_charge})"
        val status = SqliteManager.getDataRecordResult(sql)
        val result = HashMap<String, Any>()
        if (status) {
            val invoice = SetupInvoice
            // id of the detail row just inserted
            val qry = "SELECT max(mst_invoice_detail.id) as id from mst_invoice_detail LEFT join mst_invoice on mst_invoice.localID = mst_invoice_detail.localID where " + "mst_invoice.terminal_id = '$terminal_id'"
            // invoiceDetailsID is read back as the current maximum id and passed to the modifier,
            // component and original-line updates. The voucher, surcharge and promotion rows use
            // lastInserted_id.
            val gettingInvoiceData = SqliteManager.getSelectResult(qry)[0].checkHashMap()
            val invoiceDetailsID = gettingInvoiceData["id"].checkString("0")
            val tempDataDic = hashMapOf<String, Any>(
                "category_ids" to productDetail["category_ids"].checkString(),
                "product_id" to productDetail["product_id"].checkString(),
                "products_tags" to productDetail["products_tags"].checkString(),
                "cartid" to productDetail["id"].checkString(),
                "invoice_detail_id" to lastInserted_id.toString(),
                "promotion_refund_qty" to return_qty
            )
            val voucherDetails = SetupInvoiceVoucherData()
            // Copies the vouchers applied to the original line onto the new line. The item amount
            // is (price plus tax when tax is inclusive) / quantity × min(voucher_qty, return
            // quantity). Example: price 20, inclusive tax 2, quantity 2, both voucher_qty and
            // return 2 gives 22.00.
            if (productDetail["voucher_qty"].anyDouble() > 0) {
                val voucherSql = "SELECT  mst_invoice_voucher_details.voucher_id,mst_invoice_voucher_details.voucher_barcode," + "mst_invoice_voucher_details.voucher_name,mst_invoice_voucher_details.voucher_type," + "mst_invoice_voucher_details.voucher_amount,mst_invoice_voucher_details.points_to_redeem," + "mst_invoice_voucher_details.redeem_quantity,mst_invoice_voucher_item_details.redeem_quantity " + "as qty from mst_invoice_voucher_item_details" + " left join mst_invoice_voucher_details " + "on mst_invoice_voucher_item_details.localID = mst_invoice_voucher_details.localID " + "and mst_invoice_voucher_details.invoice_id = mst_invoice_voucher_item_details.invoice_id" + " where mst_invoice_voucher_details.localID" + " = '${productDetail["localID"].checkString()}' and mst_invoice_voucher_details.invoice_id = " + "${productDetail["invoice_id"].checkString()} and  mst_invoice_voucher_item_details.mst_invoice_detail_id = ${
                    productDetail["id"].checkString()
                }"
                val reg = SqliteManager.getSelectResult(voucherSql)
                for (voucher in reg.indices) {
                    val voucherData = reg[voucher].checkHashMap()
                    voucherData["terminal_id"] = terminal_id
                    voucherData["localID"] = localID
                    voucherData["invoice_id"] = invoiceID
                    voucherData["branch_id"] = branchID
                    voucherData["created_by"] = userID
                    voucherData["mst_invoice_detail_id"] = lastInserted_id
                    voucherData["qty"] = productDetail["voucher_qty"].checkString()
                    val id = voucherDetails.InvoiceVoucherDetails(voucherData)
                    var voucherQTYeach = productDetail["voucher_qty"].anyDouble()
                    if (voucherQTYeach > return_qty.anyDouble()) {
                        voucherQTYeach = return_qty.anyDouble()
                    }

                    val withTax = cheTaxInclusive(getSettingDataInJSON())
                    val voucherAmount = (product_price.anyDouble() + (if (withTax) tax_value.anyDouble() else 0.0)) / qty.anyDouble() * voucherQTYeach

                    voucherData["mst_invoice_voucher_details_id"] = id
                    voucherData["mst_cart_voucher_item_details_amount"] = voucherAmount.Roundvalue2F()
                    voucherDetails.InvoiceVoucherItemDetails(voucherData)
                }
            }
            var returnQty = return_qty.anyDouble()
            val promotionDataArr = productDetail["promotionData"].checkArrayListToHashMap()
            // Records a promotion row for each product promotion this refund touches. Each one
            // takes up to its unrefunded quantity from the remaining return quantity, in list
            // order, like the share computed above.
            for (j in 0..<promotionDataArr.size) {

                val data = promotionDataArr[j].checkHashMap()
                if (!data["isOnlyPromotion"].checkBoolean()) {
                    val avaliableQty = data["promtion_product_qty"].anyDouble() - data["refund_promotion_product_qty"].anyDouble()
                    val requstedQty = if (returnQty > avaliableQty) avaliableQty else returnQty
                    val proudctPromotionAmounts = data["promotion_product_amount"].checkString().split(",")
                    val promotionIDS = data["mst_invoice_detail_id"].checkString().split(",")
                    if (avaliableQty > 0.0 && requstedQty != 0.0) {
                        returnQty -= requstedQty
                        val index = promotionIDS.indexOf(productDetail["id"].checkString())
                        val amount = if (proudctPromotionAmounts.size > index) {
                            proudctPromotionAmounts[index].checkString()
                        } else {
                            "0.0"
                        }
                        // Promotion amount for the requested units: 6.00 over 2 units with 1
                        // requested gives 3.00.
                        val total = amount.anyDouble() / data["promtion_product_qty"].anyDouble() * requstedQty

                        val datahash = hashMapOf<String, Any>("id" to data["promotion_id"].checkString(), "name" to data["promotion_name"].checkString(), "discount_type" to data["promotion_discount_type"].checkString(), "promotion_applyon_type" to data["promotion_applyon_type"].checkString(), "apply_to" to data["promotion_apply_to"].checkString(), "discounted_value" to data["promotion_rate"].checkString())
                        val promotionQty = data["promotion_qty"].checkString()
                        var getPer = data["promtion_product_qty"].anyDouble() - data["refund_promotion_product_qty"].anyDouble()
                        val mainData = hashMapOf<String, Any>("invoice_id" to invoiceID, "localID" to localID, "terminal_id" to terminal_id, "branch_id" to branchID, "login_id" to userID, "promotionData" to datahash, "promotion_applyon_type" to "2", "promotion_qty" to promotionQty, "PromotionDiscount" to total.toString())
                        if (getPer > 0.0) {
                            val prc = invoice.InsertPromotionPromotion(mainData)
                            promotionUpdateRefundAmount(data, total)

                            val mainManyP = result["Promotionids"].checkString()
                            val mainManyP2 = result["id"].checkString()

                            // Comma-joins ids across promotions: the first gives "7", the next
                            // "7,9".
                            result["Promotionids"] = if (mainManyP.isEmpty()) prc else "$mainManyP,$prc"
                            result["id"] = if (mainManyP2.isEmpty()) data["id"].checkString() else "$mainManyP2,${data["id"].checkString()}"

                            data["tempReqPro"].checkArrayListToHashMap()
                            productDetail["Index"] = j
                            val categorys = data["promotion_category"].checkString().split(",")
                            val products = data["promotion_product"].checkString().split(",")
                            val tags = data["promotion_tag"].checkString().split(",")
                            val taxRates = data["promotion_product_tax_rate"].checkString().split(",")

                            val itemIndex = promotionIDS.indexOf(productDetail["id"].checkString())
                            val category = if (categorys.size > itemIndex) categorys[itemIndex] else ""
                            val product = if (products.size > itemIndex) products[itemIndex] else ""
                            val tag = if (tags.size > itemIndex) tags[itemIndex] else ""
                            var tax_rate = ""
                            if (taxRates.size > itemIndex) {
                                tax_rate = taxRates[itemIndex]
                            }
                            // Item quantity is the full return quantity unless it exceeds what is
                            // left: returning 1 with 2 left gives 1, returning 3 with 2 left gives
                            // 2.
                            if (!(return_qty.anyDouble() > getPer)) {
                                getPer = return_qty.anyDouble()
                            }
                            val create = hashMapOf<String, Any>(
                                "invoice_id" to invoiceID,
                                "localID" to localID,
                                "terminal_id" to terminal_id,
                                "branch_id" to branchID,
                                "login_id" to userID,
                                "mst_invoice_detail_id" to lastInserted_id,
                                "promotion_product_amount" to total.toString(),
                                "promotion_product_qty" to getPer.toString(),
                                "promotion_product_refund_amount" to "0",
                                "mst_invoice_promotion_id" to prc,
                                "promotion_product_apply_type" to "2",
                                "promotion_tag" to tag,
                                "promotion_product" to product,
                                "promotion_category" to category,
                                "promotion_product_tax_rate" to tax_rate,
                                "promotion_product_tax_amount" to promotionTax.toString()
                            )

                            invoice.insertPromotoionItemData(create)

                            // The tax added here is the line's total promotion tax from the
                            // earlier loop, not a per-promotion value.
                            promotion_applyto_reqtoUpdateRefundAmount(data, total, requstedQty, refundPromotionTaxAmount)
                        }
                    }
                }
            }
            val surchargeDataDic1 = HashMap<String, Any?>(dataDic["surchargeDataDic"].checkHashMap())
            // When the original surcharge listed this line, one surcharge item row is written for
            // the new line using the first matching entry.
            if (surchargeDataDic1.size > 0) {
                val filterItems = surchargeDataDic1["surcharge_productsArr"].checkArrayList().filter { item ->
                    val data = item.checkHashMap()
                    val selectedID = productDetail["id"].checkString()
                    return@filter selectedID == data["mst_invoice_detail_id"].checkString()
                }
                if (filterItems.size > 0) {
                    surchargeDataDic1["mst_invoice_detail_id"] = lastInserted_id
                    surchargeDataDic1["SurchargeProductDic"] = filterItems[0].checkHashMap()
                    SetupInvoiceSurcharge().insertOrderSurchargeItemsTBData(surchargeDataDic1)
                }
            }
            // main_id and invoice_detail_localID identify the original line, whose modifiers,
            // components and refund totals are copied or updated.
            this.invoiceSetSubDetail(productDetail["main_id"].checkString(), invoiceDetailsID, productDetail["invoice_detail_localID"].checkString(), localID, userID, terminal_id)
            this.invoiceSetCompositInvetrotyDetail(productDetail["main_id"].checkString(), invoiceDetailsID, productDetail["invoice_detail_localID"].checkString(), localID, userID, terminal_id)
            this.updateMstInvoice(productDetail["main_id"].checkString(), return_qty, return_amount, "1", invoiceDetailsID, productDetail["invoice_detail_localID"].checkString(), userID, return_product_total_points.toString(), promotionRefundAmount.toString(), refundPromotionTaxAmount.toString(), refund_takeaway_charge.toString())
            result["tempDataDic"] = tempDataDic
            result["reqArr"] = reqPro
            return result
        }
        val some = StringFile.something_went_wrong_txt
        print(some)
        return HashMap()
    }

    /**
     * Adds this refund onto the original detail row. return_qty, return_amount, points and
     * take-away charge are summed with the stored values, and return_product_id gets the new
     * detail id appended ("12" becomes "12,15"). Promotion refund and tax are set to the values
     * passed. If the original row is not found, only this refund's values are written. Nothing
     * runs when the points string is empty; invoiceDetailInsert passes a Double's text, which is
     * never empty.
     */
    fun updateMstInvoice(
        id: String,
        return_qty: String,
        return_amount: String,
        product_return: String,
        lastInsrted_id: String,
        localID: String,
        loginID: String,
        return_product_total_points: String,
        return_product_promotion_amount: String,
        return_product_promotion_tax: String,
        return_takeaway_charge: String
    ) {
        var alreadyQty = 0.0
        var alreadyAmount = 0.0
        var alreadyRedeem = 0.0

        var getingUpdateID = lastInsrted_id
        val qry = "select * from mst_invoice_detail where id = '$id' and localID=" + "'${localID}'"
        val gettingInvoiceData = SqliteManager.getSelectResult(qry)
        var alreadyDiscontAmount = return_takeaway_charge.anyDouble()
        if (return_qty.isNotEmpty()) {
            alreadyQty = return_qty.anyDouble()
        }
        if (return_amount.isNotEmpty()) {
            alreadyAmount = return_amount.anyDouble()
        }
        if (return_product_total_points.isNotEmpty()) {
            alreadyRedeem = return_product_total_points.anyDouble()
            if (gettingInvoiceData.size > 0) {
                val data = gettingInvoiceData[0].checkHashMap()
                alreadyQty += data["return_qty"].anyDouble()
                alreadyAmount += data["return_amount"].anyDouble()
                val oldQryAlready = data["return_product_id"].checkString()
                if (oldQryAlready.isNotEmpty()) {
                    getingUpdateID = "$oldQryAlready,$lastInsrted_id"
                }

                alreadyRedeem += data["return_product_total_points"].anyDouble()
                alreadyDiscontAmount += data["refund_takeaway_charge"].anyDouble()
            }
            val updateQry = "update mst_invoice_detail set return_qty='${alreadyQty}',return_amount='$alreadyAmount',product_return='$product_return',return_product_id='$getingUpdateID',updated_by='$loginID',updated_at='${CommonUtils.getCurrentdatetimeformat()}',sync = 0,return_product_total_points='${alreadyRedeem}',promotion_refund_amount=$return_product_promotion_amount," + "refund_promotion_tax_amount=${return_product_promotion_tax},refund_takeaway_charge=${alreadyDiscontAmount} where id='$id' and localID='$localID'"
            val status = SqliteManager.getDataRecordResult(updateQry)

            if (status) {
                print("update")

            } else {
                print("something want to wrong")
            }
        }
    }

    fun invoiceSetSubDetail(
        invoive_details_id: String,
        lastInsrted_id: String,
        mainlocal: String,
        localID: String,
        loginID: String,
        terminal_id: String
    ) {
        // Reads the modifier rows of the original line, keyed by its id and its own localID.
        val qry = "SELECT * from mst_invoice_sub_detail where invoice_details_id ='$invoive_details_id' and localID = '$mainlocal'"
        val gettingInvoiceDetailData = SqliteManager.getSelectResult(qry)

        // The next id is recomputed before each insert, so every copied modifier row gets the
        // maximum plus 1 after the previous insert.
        for (i in 0 until gettingInvoiceDetailData.size) {
            val maxIDqry = "SELECT max(mst_invoice_sub_detail.id) as id FROM mst_invoice left join " + "mst_invoice_detail on mst_invoice_detail.localID = mst_invoice.localID left join " + "mst_invoice_sub_detail on mst_invoice_sub_detail.localID = mst_invoice_detail.localID where mst_invoice.terminal_id = '${terminal_id}'"
            val gettingLastIDData = SqliteManager.getSelectResult(maxIDqry)
            var lastInserted_id = "1".toInteger()

            if (gettingLastIDData.size > 0) {
                val idData = gettingLastIDData[0].checkHashMap()
                lastInserted_id = (idData["id"].toInteger() + 1)
            }
            val data = gettingInvoiceDetailData[i].checkHashMap()
            // Each copy is re-parented to the new detail id and the refund's localID, with status
            // 1 and sync 0.
            val sql = "INSERT INTO mst_invoice_sub_detail (id,'invoice_details_id','localID', 'invoice_details_product_id', 'modifier_id', 'modifier_name' , 'modifier_option_id','modifier_option_name','enable_qty','variant_qty','status','created_by','created_at','sync')" + " values ('${lastInserted_id}','${lastInsrted_id}','${localID}', '${
                data["invoice_details_product_id"].replaceQuate()
            }','${data["modifier_id"].replaceQuate()}','${data["modifier_name"].replaceQuate()}','${data["modifier_option_id"].replaceQuate()}','${data["modifier_option_name"].replaceQuate()}','${data["enable_qty"].replaceQuate()}','${data["variant_qty"].replaceQuate()}',1,'${loginID.replaceQuate()}','${CommonUtils.getCurrentdatetimeformat()}',0)"
            val property = SqliteManager.getDataRecordResult(sql)
            if (property) {
                print("inserted successfully")

            } else {
                val some = StringFile.something_went_wrong_txt
                print(some)
            }
        }
    }

    fun invoiceSetCompositInvetrotyDetail(
        invoive_details_id: String,
        lastInsrted_id: String,
        mainlocal: String,
        localID: String,
        loginID: String,
        terminal_id: String
    ) {
        // The maximum is read once here, and ids then increase by one per copied component.
        val qurystring = "SELECT max(mst_invoice_composite_inventory.id)  as id FROM mst_invoice left join " + "mst_invoice_detail on mst_invoice_detail.localID = mst_invoice.localID " + "  left join mst_invoice_composite_inventory on mst_invoice_composite_inventory.localID = mst_invoice_detail.localID " + " where mst_invoice.terminal_id = '${terminal_id}'"
        val gettingLastIDData = SqliteManager.getSelectResult(qurystring)
        var lastInserted_id = "1".toInteger()
        if (gettingLastIDData.size > 0) {
            val idData = gettingLastIDData[0].checkHashMap()
            lastInserted_id = (idData["id"].toInteger() + 1)

        }
        val qry = "SELECT * from mst_invoice_composite_inventory where mst_invoice_detail_id = '$invoive_details_id' and localID = '$mainlocal'"
        val gettingInvoiceDetailData = SqliteManager.getSelectResult(qry)

        for (m in 0 until gettingInvoiceDetailData.size) {
            val data = gettingInvoiceDetailData[m].checkHashMap()
            val sql = "Insert into mst_invoice_composite_inventory (id,mst_invoice_detail_id,localID,component_id," + "component_name,variant_id,variant_name,quantity,status,created_by,created_at,sync)" + " values (" + "'${lastInserted_id}'," + "'${lastInsrted_id}'," + "'${localID}'," + "'${data["component_id"].replaceQuate()}'," + "'${data["component_name"].replaceQuate()}'," + "'${data["variant_id"].replaceQuate()}'," + "'${data["variant_name"].replaceQuate()}'," + "'${data["quantity"].replaceQuate()}'," + "" + "1," + "'${loginID.replaceQuate()}'," + "'${CommonUtils.getCurrentdatetimeformat()}',0" + ")"
            val property = SqliteManager.getDataRecordResult(sql)
            // The id advances even when an insert fails.
            lastInserted_id++
            if (property) {
                print("inserted mst_invoice_composite_inventory")
            }

        }
    }

    /**
     * Any exception from the loyalty history sync is caught and dropped, so the refund still
     * completes.
     */
    fun loyaltyDataUPloadtoServer(context: Context) {

        try {
            MigrationWithBackgroundSync.Loyalty_History_SyncApiCall(context)
        } catch (ex: Exception) {

        }
    }
}
