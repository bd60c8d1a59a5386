/*
 * Loads a page of invoices for the selected branch, together with their details, customer,
 * terminal name, acting user, payments and tax, for a transaction list. When isJoinSever() is
 * true, the request goes to LocalServerApiCalls and the answer arrives only through the callback.
 * Otherwise one SQLite query pulls invoice rows joined with voucher, promotion, surcharge and
 * delivery data. Each row is then enriched by further queries and by GetInvoiceDetail.getData.
 * getPaymentData reduces an invoice's payment rows to the list the caller shows, preferring cancel
 * entries when there are any.
 */
package com.zentator.bigpospro.helpers.transactions

import android.content.Context
import android.view.View

import com.zentator.bigpospro.enums.OrderFromEnums
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.getAppSettingdataInJSON
import com.zentator.bigpospro.global.GetInvoiceDetail
import com.zentator.bigpospro.helpers.config.toInteger
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.isJoinSever
import com.zentator.bigpospro.helpers.config.getPaymentType
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.zentator.bigpospro.localserverapi.LocalServerApiCalls
import com.zentator.bigpospro.printerconfig.getSelectedBranchPref

object Transactions {
  /**
   * Returns the assembled map on the local path and also hands it to param. On the server path the
   * return value is an empty map, so callers that need data there must pass param.
   */
  fun getData(view: View, context: Context, dic: HashMap<String, Any?>, param: RefreshWithDictionary? = null): HashMap<String, Any?> {

    if (isJoinSever()) {
      // The cast hands the same map to the server call unchanged. The anonymous listener only
      // forwards the server's tag and result to param, so a null param means the server reply is
      // dropped.
      LocalServerApiCalls.apiCallForGetTransactionData(view, context, dic as HashMap<String, Any>,
      object : RefreshWithDictionary {
        override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
          param?.onValuesReceive(tag, dataDic)
        }
      })
      // Returns before any response arrives. Code that reads this return value on the server path
      // sees no keys.
      return hashMapOf()
    } else {

      val branchPref = getSelectedBranchPref()
      // pageNumber is zero-based and picks a block of 10 rows through the LIMIT clause below.
      val pageNumber = toInteger(dic["pageNumber"])
      // Single quotes are doubled so the search text stays inside the LIKE literal
      val searchTxt = checkString(dic["searchTxt"]).replace("'", "''")
      // A non-empty invoiceDic switches the query below from a paged search to a lookup of one
      // invoice.
      val invoicePostDic = checkHashMap(dic["invoiceDic"])
      val branchid = checkString(branchPref["id"])

      /** Part For getting all transaction Data */
      var sql =
        "SELECT mst_invoice.*,mst_invoice_delivery_details.delivery_fees,mst_invoice_delivery_details.online_order_id,mst_invoice_delivery_details.guest_customer_details,mst_invoice_delivery_details.delivery_rider_id,mst_invoice_delivery_details.order_response,mst_invoice_delivery_details.channel_type,mst_invoice_delivery_details.order_type,mst_invoice_delivery_details.order_platform,mst_invoice_surcharge.surcharge_id,mst_invoice_surcharge.surcharge_amount,mst_invoice_surcharge.surcharge_name,mst_invoice_surcharge.surcharge_rate,mst_invoice_surcharge.surcharge_type,mst_invoice_promotion.id as invoice_promotion_id,mst_invoice_promotion.promotion_id,mst_invoice_promotion.promotion_name,mst_invoice_promotion.promotion_discount_type,mst_invoice_promotion.promotion_applyon_type,mst_invoice_promotion.promotion_apply_to,mst_invoice_promotion.promotion_amount as prom_amount,mst_invoice_promotion.promotion_qty,mst_invoice_promotion.promotion_total_amount,mst_invoice_promotion.promotion_refund_amount as prom_refund_amount ,sum(case when mst_invoice_voucher_details.voucher_type != 'OGF Voucher' then mst_invoice_voucher_details.voucher_amount else 0 end) as voucher_amount,sum(case when mst_invoice_voucher_details.voucher_type = 'OGF Voucher' then mst_invoice_voucher_details.voucher_amount else 0 end) as ogf_amount"
      sql += " FROM mst_invoice"
      // Each join matches on both localID and invoice id, the pair this query groups by to tell
      // invoices apart. Only vouchers with reward_type 'Discount' and promotions with
      // promotion_applyon_type 1 are joined.
      sql += " left join mst_invoice_voucher_details on mst_invoice_voucher_details.invoice_id = mst_invoice.id and mst_invoice_voucher_details.localID == mst_invoice.localID and mst_invoice_voucher_details.reward_type == 'Discount'"
      sql += " left join mst_invoice_promotion on mst_invoice_promotion.invoice_id = mst_invoice.id and mst_invoice_promotion.branch_id = mst_invoice.branch_id and mst_invoice_promotion.localID == mst_invoice.localID and mst_invoice_promotion.promotion_applyon_type=1"
      sql += " left join mst_invoice_surcharge on mst_invoice_surcharge.localID = mst_invoice.localID and mst_invoice_surcharge.invoice_id == mst_invoice.id"
      sql += " left join mst_invoice_delivery_details on mst_invoice_delivery_details.localID = mst_invoice.localID and mst_invoice_delivery_details.invoice_id == mst_invoice.id"
      // The search text matches a substring of either the invoice id or the delivery
      // online_order_id. The LIMIT is offset,count in SQLite, so pageNumber 2 gives LIMIT (20),10:
      // rows 21 to 30 in newest-first order.
      sql += " where (mst_invoice.id LIKE '%$searchTxt%' or mst_invoice_delivery_details.online_order_id LIKE '%$searchTxt%') and mst_invoice.is_facked is not 'YES' and mst_invoice.branch_id = $branchid GROUP BY mst_invoice.localID,mst_invoice.id ORDER BY mst_invoice.created_at DESC,mst_invoice.id DESC LIMIT ($pageNumber*10),10"

      if (invoicePostDic.size != 0) {
        // This select list is the same as the paged one except that it leaves out surcharge_id and
        // surcharge_type, so rows from this branch lack those keys.
        sql =
          "SELECT mst_invoice.*,mst_invoice_delivery_details.delivery_fees,mst_invoice_delivery_details.online_order_id,mst_invoice_delivery_details.guest_customer_details,mst_invoice_delivery_details.delivery_rider_id,mst_invoice_delivery_details.order_response,mst_invoice_delivery_details.channel_type,mst_invoice_delivery_details.order_type,mst_invoice_delivery_details.order_platform,mst_invoice_surcharge.surcharge_amount,mst_invoice_surcharge.surcharge_name,mst_invoice_surcharge.surcharge_rate,mst_invoice_promotion.id as invoice_promotion_id ,mst_invoice_promotion.promotion_id,mst_invoice_promotion.promotion_name,mst_invoice_promotion.promotion_discount_type,mst_invoice_promotion.promotion_applyon_type,mst_invoice_promotion.promotion_apply_to,mst_invoice_promotion.promotion_amount as prom_amount,mst_invoice_promotion.promotion_qty,mst_invoice_promotion.promotion_total_amount,mst_invoice_promotion.promotion_refund_amount as prom_refund_amount,sum(case when mst_invoice_voucher_details.voucher_type != 'OGF Voucher' then mst_invoice_voucher_details.voucher_amount else 0 end) as voucher_amount,sum(case when mst_invoice_voucher_details.voucher_type = 'OGF Voucher' then mst_invoice_voucher_details.voucher_amount else 0 end) as ogf_amount"
        sql += " FROM mst_invoice"
        sql += " left join mst_invoice_voucher_details on mst_invoice_voucher_details.invoice_id = mst_invoice.id and mst_invoice_voucher_details.localID == mst_invoice.localID and mst_invoice_voucher_details.reward_type == 'Discount'"
        sql += " left join mst_invoice_promotion on mst_invoice_promotion.invoice_id = mst_invoice.id and mst_invoice_promotion.branch_id = mst_invoice.branch_id and mst_invoice_promotion.localID == mst_invoice.localID and mst_invoice_promotion.promotion_applyon_type=1"
        sql += " left join mst_invoice_surcharge on mst_invoice_surcharge.localID = mst_invoice.localID and mst_invoice_surcharge.invoice_id == mst_invoice.id"
        sql += " left join mst_invoice_delivery_details on mst_invoice_delivery_details.localID = mst_invoice.localID and mst_invoice_delivery_details.invoice_id == mst_invoice.id"
        val postInvoiceId = checkString(invoicePostDic["invoice_id"]).replace("'", "''")
        val postTerminalId = checkString(invoicePostDic["terminal_id"]).replace("'", "''")
        // The invoice_id and terminal_id values are quoted with their single quotes doubled.
        // Branch filtering and the same LIMIT still apply, so a pageNumber above 0 skips the
        // match.
        sql += " where mst_invoice.id= '$postInvoiceId' and mst_invoice.terminal_id= '$postTerminalId' and mst_invoice.is_facked is not 'YES' and mst_invoice.branch_id = $branchid GROUP BY mst_invoice.localID,mst_invoice.id ORDER BY mst_invoice.created_at DESC,mst_invoice.id DESC LIMIT ($pageNumber*10),10"
      }

      var orderArray = SqliteManager.getSelectResult(sql)
      // Each invoice row runs several more queries: invoice detail, customer, terminal name and
      // user. Work grows with the page size of 10.
      for (i in 0..orderArray.size - 1) {
        var orderDic = checkHashMap(orderArray.get(i))

        val orderDataDictionary = hashMapOf<String, Any?>(
          "localID" to checkString(orderDic["localID"]),
          "invoiceID" to checkString(orderDic["id"]),
          "terminalID" to checkString(orderDic["terminal_id"]),
          "isShowProductImage" to true
        )
        // isShowProductImage is passed as true. Only the orderDetail, paymentDetial and taxDic
        // keys of the result are used below.
        val invoiceDataDic = GetInvoiceDetail.getData(view, context, orderDataDictionary)
        orderDic["orderDetail"] = checkArrayList(invoiceDataDic["orderDetail"])
        orderDic["paymentData"] = getPaymentData(checkArrayList(invoiceDataDic["paymentDetial"]), orderDic)
        var customerId = checkString(orderDic["user_id"], "-1")
        var customerterminalId = checkString(orderDic["customer_terminal"])
        // A user_id other than "-1" is looked up in customer, matching the customer terminal and
        // status 1. Otherwise only delivery orders get a customer, parsed from the stored
        // guest_customer_details JSON text.
        if (customerId != "-1") {
          var customerSql = "SELECT * FROM customer WHERE id=$customerId and terminalid=" + "'$customerterminalId'" + " and status = 1"
          var customerArray = SqliteManager.getSelectResult(customerSql)
          if (customerArray.size > 0) {
             // Only the first matching customer row is kept. When nothing matches, CustDic is not
             // set at all.
             orderDic["CustDic"] = checkHashMap(customerArray.get(0))
          }
        } else {
          if(checkString(orderDic["order_from"]) == OrderFromEnums.DELIVERY_ORDER.orderFrom){
            var customerSql = "select guest_customer_details from mst_invoice_delivery_details where invoice_id = ${orderDic["id"]}"
            var customerArray = SqliteManager.getSelectResult(customerSql)
            if(customerArray.size > 0){
              orderDic["CustDic"] = CommonUtils.convertStringToJson(checkString(checkHashMap(customerArray.get(0))["guest_customer_details"]))
            }
          }
        }

        // The invoice's terminal_id is used as the subscribers id. terminal_name is set only when
        // a row exists.
        val terminalId = checkString(orderDic["terminal_id"], "0")
        var subSql = "SELECT terminal_name from subscribers WHERE id = $terminalId"
        var subscribersArray = SqliteManager.getSelectResult(subSql)
        if (subscribersArray.size > 0) {
          var subscribersDic = checkHashMap(subscribersArray.get(0))
          orderDic["terminal_name"] = checkString(subscribersDic["terminal_name"])
        }
        // For invoice_status "2" the user shown is updated_by. For every other status it is
        // created_by.
        val activeUserId = if (checkString(orderDic["invoice_status"]) == "2") checkString(orderDic["updated_by"]) else checkString(orderDic["created_by"])
        var userSql = "select * FROM user where id = $activeUserId"
        var userArray = SqliteManager.getSelectResult(userSql)
        if (userArray.size > 0) {
          orderDic["userData"] = checkHashMap(userArray.get(0))
        }
        orderDic["tax_data"] = checkHashMap(invoiceDataDic["taxDic"])
        // Writing the map back keeps the enriched row in orderArray, which becomes TranData.
        orderArray[i] = orderDic
      }
      val settingDic = getAppSettingdataInJSON()
      /** Get Surcharge setting data */
      var surchargeSettingData : HashMap<String,Any> = hashMapOf()
      // Only the first enabled surcharge_setting row is used. With none, surchargeSettingData
      // stays an empty map.
      val surchargeSettingRowData = SqliteManager.getSelectResult("select * from surcharge_setting where is_enable = 1")

      if (surchargeSettingRowData.size > 0) {
        surchargeSettingData = checkHashMap(surchargeSettingRowData.get(0))
      }

      val newDic = hashMapOf<String,Any?>(
        "TranData" to orderArray,
        "settingData" to settingDic,
        "surchargeSettingData" to surchargeSettingData
      )
      // The local path reports through param with an empty tag and also returns the same map.
      param?.onValuesReceive("", newDic)
      return newDic
    }
  }

  /** Part For getting payment Detail */
  fun getPaymentData(PaymentDetailData: List<Map<String, Any?>>, invoiceDetail: Map<String, Any?>): ArrayList<HashMap<String, Any?>> {
    // tableNameArray gets one entry per payment row. cancelDicArray gets a second copy of the rows
    // that count as cancellations.
    var tableNameArray = arrayListOf<HashMap<String, Any?>>()
    var cancelDicArray = arrayListOf<HashMap<String, Any?>>()
    for (i in 0..PaymentDetailData.size - 1) {
      var tempDic = checkHashMap(PaymentDetailData.get(i))
      // getPaymentType is an extension on the row map. Its value is stored under payment_type in
      // both lists.
      var paymentType =  tempDic.getPaymentType()
      var tableName = checkString(tempDic["name"])
      var tableNameId = checkString(tempDic["id"])
      var amount = checkString(tempDic["payment_amount"])
      var subPaymentMethod = checkString(tempDic["sub_payment_method"])
      var paymentTransactionId = checkString(tempDic["payment_transaction_id"])
      var paidPaymentId = checkString(tempDic["payment_id"])
      // A payment counts as a cancellation only when the invoice's invoice_status is "2" and the
      // row's order_type is "Cancel". For any other status, Cancel rows stay among the normal
      // entries.
      if (checkString(invoiceDetail["invoice_status"]) == "2" && checkString(tempDic["order_type"]) == "Cancel") {
        val cancelDic = hashMapOf<String, Any?>(
          "type" to tableName,
          "table_name_id" to tableNameId,
          "amount" to amount,
          "sub_payment_method" to subPaymentMethod,
          "payment_transaction_id" to paymentTransactionId,
          "paid_payment_id" to paidPaymentId,
          "delivery" to checkString(tempDic["delivery"]),
          "paymentcode" to checkString(tempDic["paymentcode"]),
          "payment_type" to paymentType,
          "payment_type_id" to checkString(tempDic["payment_type_id"]),
          "payment_response" to checkString(tempDic["payment_response"]),
          "applicable_for" to checkString(tempDic["applicable_for"]),
          "name" to checkString(tempDic["name"])
        )
        cancelDicArray.add(cancelDic)
      }
      val tableNameDic = hashMapOf<String, Any?>(
        "type" to tableName,
        "amount" to amount,
        "table_name_id" to tableNameId,
        "sub_payment_method" to subPaymentMethod,
        "payment_transaction_id" to paymentTransactionId,
        "paid_payment_id" to paidPaymentId,
        "delivery" to checkString(tempDic["delivery"]),
        "paymentcode" to checkString(tempDic["paymentcode"]),
        "payment_type" to paymentType,
        "payment_type_id" to checkString(tempDic["payment_type_id"]),
        "payment_response" to checkString(tempDic["payment_response"]),
        "applicable_for" to checkString(tempDic["applicable_for"]),
        "name" to checkString(tempDic["name"])
      )
      tableNameArray.add(tableNameDic)
    }
    // Any cancel entry replaces the whole list. For example, three payments of which one is a
    // Cancel row on a status "2" invoice return a one-item list. With no cancel rows, all three
    // are returned, and empty input gives an empty list.
    return (if (cancelDicArray.size > 0) cancelDicArray else tableNameArray)
  }
}
