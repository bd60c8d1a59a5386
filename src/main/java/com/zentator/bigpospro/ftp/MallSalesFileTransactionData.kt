/*
 * Builds the per-invoice transaction rows for one business day of mall sales files and passes them
 * to a callback. getSalesData reads the day and the flags from dataDic. A day within the last
 * seven days is read from local SQLite. Older days go through
 * apiCallForGetTransactionDataBefore7Days, which asks the server for the day and reshapes each
 * order with addTransactionData so it carries the same keys as a local row (id, Time, pro_* lists,
 * payment_id, type, payment_info, item_voucher_amount). The extension helpers at the end flatten
 * nested item and payment lists into those strings. The local path calls back before getSalesData
 * returns; the server path calls back later, from a response observer.
 */
package com.zentator.bigpospro.ftp

import android.content.Context
import com.zentator.bigpospro.fragment.mallintegration.isWithinLast7Days
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.helpers.config.IsSriLankaAC
import com.zentator.bigpospro.helpers.config.Roundvalue2F
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkArrayListToHashMap
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.getSelectedBranchID
import com.zentator.bigpospro.helpers.config.mallDetails
import com.zentator.bigpospro.helpers.config.toInteger
import com.zentator.bigpospro.viewmodel.SalesFilesTransactionViewModel
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class MallSalesFileTransactionData {
    // Fetch sales data from local SQLite or API depending on date range
    fun getSalesData(context: Context, dataDic: HashMap<String, Any>, callback: (ArrayList<HashMap<String, Any>>) -> Unit)
    {
        val nextDate = checkString(dataDic["nextDate"])
        val isCancelOrderRemoveG = checkBoolean(dataDic["isCancelOrderRemove"])
        val isKuantanCityMall = checkBoolean(dataDic["isKuantanCityMall"])
        // On the Sri Lanka path the seven-day test still uses nextDate, although the query it then
        // runs filters on start_date and end_date instead.
        if (nextDate.isWithinLast7Days())
        {
            // Each payment becomes payment_id@@payment_type_id@@amount@@option type@@option name,
            // and payments are joined by %@%, the same layout getPaymentInfo builds for server
            // rows. A cancelled invoice (status 2) lists only its 'Cancel' payment rows; any other
            // invoice lists only its non-Cancel rows.
            var paymentInfo = ", (SELECT group_concat((mst_invoice_payment_detail.payment_id || '@@' || mst_invoice_payment_detail.payment_type_id || '@@' || mst_invoice_payment_detail.payment_amount || '@@' || paymentoptions.type || '@@' || paymentoptions.name), '%@%') FROM mst_invoice_payment_detail LEFT JOIN paymentoptions ON paymentoptions.id == mst_invoice_payment_detail.payment_id WHERE mst_invoice.id == mst_invoice_payment_detail.invoice_id AND mst_invoice.localID == mst_invoice_payment_detail.localID AND (CASE WHEN mst_invoice.invoice_status = 2 THEN mst_invoice_payment_detail.order_type = 'Cancel' ELSE mst_invoice_payment_detail.order_type != 'Cancel' END)) AS payment_info"
            // IS NOT keeps rows whose invoice_status is NULL, which a plain != 2 would drop;
            // is_facked IS NOT 'YES' below treats NULL the same way.
            var isCancelOrderRemove = "and mst_invoice.invoice_status is not 2"
            var orderVoucherData = ""
            // There are three cases. Kuantan City Mall keeps payment_info and the
            // cancelled-invoice filter and adds item_voucher_amount. Otherwise isCancelOrderRemove
            // drops payment_info but keeps the filter. With neither flag, cancelled invoices stay
            // in and payment_info is kept. Payment_info and the filter are never both removed.
            if (isKuantanCityMall)
            {
                // Takes voucher_amount from item-voucher rows whose parent reward_type is not
                // 'Discount'; the column is NULL when the invoice has no such voucher.
                orderVoucherData = ", (SELECT mst_invoice_voucher_item_details.voucher_amount from mst_invoice_voucher_details left join mst_invoice_voucher_item_details on mst_invoice_voucher_item_details.mst_invoice_voucher_details_id == mst_invoice_voucher_details.id and mst_invoice_voucher_item_details.localID == mst_invoice_voucher_details.localID where mst_invoice_voucher_details.invoice_id == mst_invoice.id and mst_invoice_voucher_details.localID == mst_invoice.localID and mst_invoice_voucher_details.reward_type != 'Discount') as item_voucher_amount "
            }
            else if (isCancelOrderRemoveG)
            {
                paymentInfo = ""
            }
            else
            {
                isCancelOrderRemove = ""
            }
            // Item-detail rows are grouped per invoice before the join, so each pro_* list has
            // one entry per item and each payment list one entry per payment. Only items with a
            // discount type other than -1 or a positive promotion are listed. nextDate must be in
            // the form date() returns, or no rows match.
            val query = "SELECT mst_invoice.*, time(mst_invoice.created_at) as Time$paymentInfo,group_concat(mst_invoice_payment_detail.payment_id, ',') as payment_id, group_concat(mst_invoice_payment_detail.payment_type_id, ',') as payment_type_id, group_concat(paymentoptions.type, ',') as type, mst_invoice_detail.pro_promotion_amount as pro_promotion_amount, mst_invoice_detail.pro_promotion_refund_amount as pro_promotion_refund_amount, mst_invoice_detail.pro_product_qty as pro_product_qty, mst_invoice_detail.pro_product_price as pro_product_price, mst_invoice_detail.pro_discount as pro_discount, mst_invoice_detail.pro_discount_type as pro_discount_type $orderVoucherData FROM mst_invoice LEFT JOIN mst_invoice_payment_detail ON mst_invoice.id == mst_invoice_payment_detail.invoice_id AND mst_invoice.localID == mst_invoice_payment_detail.localID LEFT JOIN paymentoptions ON paymentoptions.id == mst_invoice_payment_detail.payment_id LEFT JOIN (SELECT invoice_id, localID, group_concat(promotion_amount, ',') as pro_promotion_amount, group_concat(promotion_refund_amount, ',') as pro_promotion_refund_amount, group_concat(product_qty, ',') as pro_product_qty, group_concat(product_price, ',') as pro_product_price, group_concat(discount, ',') as pro_discount, group_concat(discount_type, ',') as pro_discount_type FROM mst_invoice_detail WHERE discount_type != -1 OR promotion_amount > 0 GROUP BY invoice_id, localID) AS mst_invoice_detail ON mst_invoice_detail.invoice_id = mst_invoice.id AND mst_invoice_detail.localID = mst_invoice.localID WHERE date(mst_invoice.created_at) == '$nextDate' AND branch_id = ${getSelectedBranchID()} AND mst_invoice.is_facked IS NOT 'YES' $isCancelOrderRemove GROUP BY mst_invoice.localID ORDER BY mst_invoice.created_at ASC"

            // Filters on an inclusive datetime range instead of one day and always leaves out
            // cancelled invoices. It has no payment_info or voucher column. Because payment
            // columns are not aggregated under GROUP BY, SQLite takes payment_id, payment_type_id
            // and type from one of the invoice's joined payment rows rather than listing them all.
            // start_date and end_date are compared as text, so they must use datetime()'s
            // YYYY-MM-DD HH:MM:SS form.
            val queryForSriLanka = "SELECT mst_invoice.*,time(mst_invoice.created_at) as Time,mst_invoice_payment_detail.payment_id,mst_invoice_payment_detail.payment_type_id,paymentoptions.type,mst_invoice_detail.pro_promotion_amount as pro_promotion_amount,mst_invoice_detail.pro_promotion_refund_amount as pro_promotion_refund_amount,mst_invoice_detail.pro_product_qty as pro_product_qty,mst_invoice_detail.pro_product_price as pro_product_price,mst_invoice_detail.pro_discount as pro_discount,mst_invoice_detail.pro_discount_type as pro_discount_type from mst_invoice left join mst_invoice_payment_detail on mst_invoice.id == mst_invoice_payment_detail.invoice_id and mst_invoice.localID == mst_invoice_payment_detail.localID left join paymentoptions on paymentoptions.id == mst_invoice_payment_detail.payment_id left join (select invoice_id,localID,group_concat(promotion_amount,',') as pro_promotion_amount,group_concat(promotion_refund_amount,',') as pro_promotion_refund_amount,group_concat(product_qty,',') as pro_product_qty,group_concat(product_price,',') as pro_product_price,group_concat(discount,',') as pro_discount,group_concat(discount_type,',') as pro_discount_type from mst_invoice_detail where discount_type != -1 or promotion_amount > 0 group by invoice_id,localID) as mst_invoice_detail on mst_invoice_detail.invoice_id = mst_invoice.id and  mst_invoice_detail.localID = mst_invoice.localID  where (datetime(mst_invoice.created_at) BETWEEN '${checkString(dataDic["start_date"])}' AND '${checkString(dataDic["end_date"])}') and (branch_id = ${getSelectedBranchID()} and mst_invoice.is_facked is not 'YES' and mst_invoice.invoice_status is not 2) group by  mst_invoice.localID ORDER BY mst_invoice.created_at asc"
            // The Sri Lanka query ignores nextDate and every flag; only the branch and the date
            // range decide its rows.
            callback(SqliteManager.getSelectResult(if (IsSriLankaAC()) queryForSriLanka else query).checkArrayList())
        }
        else
        {
            // The callback is not invoked here; it fires once the server response reaches the
            // observer registered in that method.
            apiCallForGetTransactionDataBefore7Days(context,dataDic,callback)
        }
    }

    // Fetch sales data from API when records are older than 7 days
    fun apiCallForGetTransactionDataBefore7Days(context: Context, dataDic: HashMap<String, Any>, callback: (ArrayList<HashMap<String, Any>>) -> Unit)
    {
        val nextDate = checkString(dataDic["nextDate"])
        val isCancelOrderRemove = checkBoolean(dataDic["isCancelOrderRemove"])
        val isKuantanCityMall = checkBoolean(dataDic["isKuantanCityMall"])
        // A fresh view model per call means the observers attached below see only this request's
        // errors and response.
        val salesFilesTransactionViewModel = SalesFilesTransactionViewModel()
        // The default request covers the single day nextDate for the selected branch and the mall
        // name from mallDetails.
        var request = hashMapOf<String, Any>(
            "start_date" to nextDate,
            "branch_id" to getSelectedBranchID(),
            "mall_name" to checkString(checkHashMap(mallDetails(context))["mall_name"]))

        // Sri Lanka replaces the whole request with a start/end range, matching the range its
        // local query uses.
        if (IsSriLankaAC())
        {
            val startDate = checkString(dataDic["start_date"])
            val endDate = checkString(dataDic["end_date"])
            request = hashMapOf(
                "start_date" to startDate,
                "end_date" to endDate,
                "branch_id" to getSelectedBranchID(),
                "mall_name" to checkString(checkHashMap(mallDetails(context))["mall_name"]))
        }

        salesFilesTransactionViewModel.salesFilesTransactionAPICall(context, request)
        // Errors are only shown as a toast; the callback is not called on this path.
        salesFilesTransactionViewModel.errorMessage.observeForever {
            showToast(context, checkString(it))
        }
        salesFilesTransactionViewModel.salesFilesTransactionResponse.observeForever { response ->
            val arrayList = checkArrayList(response["transaction"])
            val paymentOptions = checkArrayList(response["paymentoptions"])
            val newArray: ArrayList<HashMap<String, Any>> = ArrayList()
            for (i in 0 until arrayList.size) {
                val mainDic = checkHashMap(arrayList[i])
                // As in the local queries, Kuantan City Mall and Sri Lanka always leave cancelled
                // orders out.
                if (isCancelOrderRemove || isKuantanCityMall || IsSriLankaAC())
                {
                    // order_status is compared as the string "2", the cancelled status, after
                    // checkString conversion.
                    if (checkString(mainDic["order_status"]) != "2")
                    {
                        // Passing isCancelOrderRemove lets addTransactionData leave out
                        // payment_info when it is true, as the local query does.
                        newArray.add(addTransactionData(hashMapOf("mainDic" to mainDic,"paymentoptions" to paymentOptions,"isCancelOrderRemove" to isCancelOrderRemove),context))
                    }
                }
                else
                {
                    newArray.add(addTransactionData(hashMapOf("mainDic" to mainDic,"paymentoptions" to paymentOptions),context))
                }
            }
            callback(newArray)
        }
    }

    // Map API response fields to internal transaction format for Mall sales export
    fun addTransactionData(Dict: HashMap<String, Any>,context: Context): HashMap<String, Any>
    {
        val mainDic = checkHashMap(Dict["mainDic"])
        val isCancelOrderRemove = checkBoolean(Dict["isCancelOrderRemove"])
        val ordersItemsDetails = checkArrayList(mainDic["ordersItemsDetails"])
        val ordersPayments = checkArrayList(mainDic["ordersPayments"])
        val paymentoptions = checkArrayList(Dict["paymentoptions"])
        // This is a shallow copy. The nested lists are removed from the copy so the row stays
        // flat, while mainDic still holds them for the reads below.
        val transactionGetData = HashMap(mainDic)
        transactionGetData.remove("ordersItemsDetails")
        transactionGetData.remove("ordersPayments")
        // The server's own id is kept under serverId, and id takes invoice_id so that id means the
        // same as mst_invoice.id in local rows.
        transactionGetData["serverId"] = checkString(mainDic["id"])
        transactionGetData["id"] = checkString(mainDic["invoice_id"])
        // Each pro_* value lists one entry per element of ordersItemsDetails, in list order and
        // joined with ", ". Item discounts 0 and 5 give "0, 5". Every item is listed, without the
        // local subquery's discount_type/promotion filter.
        transactionGetData["pro_discount"] = ordersItemsDetails.keyValueGetCommaSeparated("discount")
        transactionGetData["pro_promotion_amount"] = ordersItemsDetails.keyValueGetCommaSeparated("promotion_amount")
        transactionGetData["pro_discount_type"] = ordersItemsDetails.keyValueGetCommaSeparated("discount_type")
        transactionGetData["pro_promotion_refund_amount"] = ordersItemsDetails.keyValueGetCommaSeparated("promotion_refund_amount")
        // invoice_status takes order_status, so 2 marks a cancelled order as it does in local
        // rows.
        transactionGetData["invoice_status"] = checkString(mainDic["order_status"])
        // "2020-01-01 10:30:00" gives "10:30:00", as time() does for local rows. Any other input
        // format throws DateTimeParseException.
        transactionGetData["Time"] = checkString(mainDic["created_at"]).extractTime()
        transactionGetData["pro_product_price"] = ordersItemsDetails.keyValueGetCommaSeparated("product_price")
        transactionGetData["pro_product_qty"] = ordersItemsDetails.keyValueGetCommaSeparated("product_qty")
        // payment_info is built only when isCancelOrderRemove is false, mirroring the local branch
        // that blanks it.
        if (!isCancelOrderRemove)
        {
            transactionGetData["payment_info"] = checkString(ordersPayments.getPaymentInfo(paymentoptions))
        }
        // Payment ids are joined with ", " and split again by findPaymentTypes. Payments with ids
        // 3 and 5 give "3, 5", which becomes the types of options "3" and "5" joined by ", ".
        transactionGetData["type"] = paymentoptions.findPaymentTypes(checkString(ordersPayments.keyValueGetCommaSeparated("payment_id")))
        transactionGetData["payment_type_id"] = ordersPayments.keyValueGetCommaSeparated("payment_type_id")
        transactionGetData["payment_id"] = ordersPayments.keyValueGetCommaSeparated("payment_id")
        val mall = checkHashMap(mallDetails(context))
        val mallName = checkString(mall["mall_name"])
        // Kuantan City Mall is decided here from the mall name in mallDetails, not from the
        // isKuantanCityMall flag in dataDic.
        if (mallName == StringFile.kuantan_city_mall_txt)
        {
            // Sums every item voucher under non-Discount vouchers. Item amounts 1.5 and 2.25 under
            // a "Free" voucher plus 10 under a "Discount" voucher give 3.75.
            var totalAmount = 0.0
            val ordersVouchers = checkArrayList(mainDic["ordersVouchers"])
            for (i in 0 until ordersVouchers.size)
            {
                val ordersVouchersDic = checkHashMap(ordersVouchers[i])
                if (checkString(ordersVouchersDic["reward_type"]) != "Discount")
                {
                    val ordersItemVouchers = checkArrayList(ordersVouchersDic["ordersItemVouchers"])
                    for(j in 0 until ordersItemVouchers.size)
                    {
                        val ordersVoucherDic = checkHashMap(ordersItemVouchers[j])
                        val amount = anyDouble(ordersVoucherDic["voucher_amount"])
                        totalAmount += amount
                    }
                }
            }
            transactionGetData["item_voucher_amount"] = Roundvalue2F(totalAmount)
        }
        return transactionGetData
    }

    // Extract time from date-time string
    fun String.extractTime(): String {
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
        val localDateTime = LocalDateTime.parse(this, formatter)
        val localTime = localDateTime.toLocalTime()
        // The output always has two-digit 24-hour fields with seconds kept, so "07:05:09" stays
        // "07:05:09".
        return localTime.format(DateTimeFormatter.ofPattern("HH:mm:ss"))
    }

    // Resolve payment type names from payment option IDs
    fun ArrayList<HashMap<String, Any>>.findPaymentTypes(paymentIds: String): String {
        val paymentTypes = mutableListOf<String>()
        // Trimming undoes the space left by the ", " join, so "3, 5" yields "3" and "5".
        val idsList = paymentIds.split(",").map { it.trim() }
        for (id in idsList) {
            // == compares the option's id object with a String, so only options whose id is stored
            // as the same string match.
            val payment = checkArrayListToHashMap(this).find { checkHashMap(it)["id"] == id }
            val paymentType = checkString(checkHashMap(payment)["type"])
            if (paymentType != null) {
                paymentTypes.add(paymentType)
            }
        }
        // Types are joined in the order of paymentIds, one per id.
        return paymentTypes.joinToString(", ")
    }

    // Join a single key from list of HashMaps into comma separated string
    fun ArrayList<HashMap<String, Any>>.keyValueGetCommaSeparated(key: String): String
    {
        // Element order is kept, and an empty list gives an empty string.
        return checkArrayListToHashMap(this).joinToString(", ") { dictionary ->
            checkString(checkHashMap(dictionary)[key])
        }
    }

    // Build payment info string, payments sorted by id and joined with "%@%"
    fun ArrayList<HashMap<String, Any>>.getPaymentInfo(paymentOptions: ArrayList<HashMap<String, Any>>): String
    {
        // Sorting by the numeric id puts "10" after "9", where a text sort would not.
        val sorted = checkArrayListToHashMap(this).sortedBy { toInteger(checkHashMap(it)["id"]) }
        return sorted.joinToString("%@%") { details ->
            val paymentId = checkString(details["payment_id"])
            val paymentTypeId = checkString(details["payment_type_id"])
            val paymentAmount = checkString(details["payment_amount"])
            // As in findPaymentTypes, an option matches only when its id equals payment_id as a
            // string.
            val paymentoption = checkArrayListToHashMap(paymentOptions).find { checkHashMap(it)["id"] == paymentId }
            val paymentType = checkString(checkHashMap(paymentoption)["type"])
            val paymentName = checkString(checkHashMap(paymentoption)["name"])
            "$paymentId@@$paymentTypeId@@$paymentAmount@@$paymentType@@$paymentName"
        }
    }

}
