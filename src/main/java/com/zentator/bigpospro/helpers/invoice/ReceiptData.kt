/*
 * Builds the data a printed receipt needs for one invoice by reading the local SQLite tables
 * through SqliteManager, or by asking the local server when this device is joined to one. allData
 * is the entry point: it chooses which invoice row to use and hands that row to invoiceDic.
 * invoiceDic then calls the lookup helpers for user, order taker, payments, customer, terminal,
 * table, order lines and loyalty points, and merges their results with branch and setting data
 * into one map. Results reach the caller through the return value and, when given, the
 * RefreshWithDictionary callback. Text values go into SQL through sqlText and numbers through
 * sqlNumber.
 */
package com.zentator.bigpospro.helpers.invoice

import android.content.Context
import android.database.DatabaseUtils
import android.view.View

import com.zentator.bigpospro.enums.OrderFromEnums
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.GetInvoiceDetail
import com.zentator.bigpospro.global.getAppSettingdataInJSON
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.getBranchData
import com.zentator.bigpospro.helpers.config.isJoinSever
import com.zentator.bigpospro.helpers.config.isPrintBusinessLogo
import com.zentator.bigpospro.helpers.config.isPrintQRCode
import com.zentator.bigpospro.helpers.config.removeOtherPaymentTypes
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.toInteger
import com.zentator.bigpospro.helpers.config.RoundingWithComma
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.promotion.DiscountType
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.zentator.bigpospro.localserverapi.LocalServerApiCalls

object ReceiptData {

    /**
     * Picks the invoice to print from three cases: an empty invoiceData means the newest invoice
     * of terminal_id; a filled map without isNotInvoiceData is used as the invoice row itself;
     * otherwise the row is looked up by terminal_id, invoice_id and localID. On the local path,
     * whenever refreshLocal is given, it is called once with the same map that is returned.
     */
    fun allData(
        view: View,
        context: Context,
        terminal_id: String,
        invoiceData: HashMap<String, Any?>,
        refreshLocal: RefreshWithDictionary? = null
    ): HashMap<String, Any?> {
        // On a joined server the data comes back asynchronously, so the empty map returned here is
        // not the receipt; callers must take the result from refreshLocal.
        if (isJoinSever()) {
            LocalServerApiCalls.apiCallForGetReceiptData(context, terminal_id, invoiceData as Map<String, Any>,
                object : RefreshWithDictionary {
                    override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                        refreshLocal?.onValuesReceive(tag, dataDic)
                    }
                })
            return hashMapOf()
        } else {
            if (invoiceData.size == 0) {
                // When no surcharge row exists, the surcharge columns fall back to 0 and ''.
                // Every voucher amount is summed, so two vouchers of 5 give 10.
                val query = "SELECT mst_invoice.*, " +
                        "COALESCE((SELECT surcharge_amount FROM mst_invoice_surcharge WHERE mst_invoice_surcharge.localID = mst_invoice.localID AND mst_invoice_surcharge.invoice_id = mst_invoice.id), 0) as surcharge_amount, " +
                        "COALESCE((SELECT surcharge_name FROM mst_invoice_surcharge WHERE mst_invoice_surcharge.localID = mst_invoice.localID AND mst_invoice_surcharge.invoice_id = mst_invoice.id), '') as surcharge_name, " +
                        "COALESCE((SELECT surcharge_rate FROM mst_invoice_surcharge WHERE mst_invoice_surcharge.localID = mst_invoice.localID AND mst_invoice_surcharge.invoice_id = mst_invoice.id), 0) as surcharge_rate, " +
                        "COALESCE((SELECT SUM(voucher_amount) FROM mst_invoice_voucher_details WHERE invoice_id = mst_invoice.id AND localID = mst_invoice.localID AND reward_type = 'Discount'), 0) as voucher_amount " +
                        "FROM mst_invoice WHERE mst_invoice.terminal_id = ${sqlText(terminal_id)} ORDER BY mst_invoice.id DESC LIMIT 1"
                // ORDER BY id DESC LIMIT 1 yields at most one row, the invoice with the highest id
                // for this terminal.
                val getList = SqliteManager.getSelectResult(query)
                if (getList.count() > 0) {
                    val datadic = invoiceDic(view, context, getList[0].checkHashMap())
                    refreshLocal?.onValuesReceive("", datadic)
                    return datadic
                } else {
                    hashMapOf("isClose" to true)
                }
            } else {
                if (invoiceData["isNotInvoiceData"].checkBoolean().not()) {
                    // The caller's map is passed straight on, so it must already hold the
                    // mst_invoice columns that the helpers read, such as id, localID, terminal_id
                    // and invoice_status.
                    val dataDic = invoiceDic(view, context, invoiceData)
                    refreshLocal?.onValuesReceive("", dataDic)
                    return dataDic
                } else {
                    // The LEFT JOIN plus SUM splits Discount vouchers into two totals: OGF Voucher
                    // amounts go to ogf_amount and all other types to voucher_amount. For example,
                    // vouchers of 5 (OGF) and 3 (other) give ogf_amount 5 and voucher_amount 3.
                    val query =
                        "SELECT mst_invoice.*,sum(case when mst_invoice_voucher_details.voucher_type != 'OGF Voucher' then mst_invoice_voucher_details.voucher_amount else 0 end) as voucher_amount,sum(case when mst_invoice_voucher_details.voucher_type = 'OGF Voucher' then mst_invoice_voucher_details.voucher_amount else 0 end) as ogf_amount from mst_invoice left join mst_invoice_voucher_details on mst_invoice_voucher_details.invoice_id = mst_invoice.id and mst_invoice_voucher_details.localID == mst_invoice.localID and mst_invoice_voucher_details.reward_type == 'Discount' where terminal_id=${
                            sqlText(invoiceData["terminal_id"].checkString())
                        } and id = ${sqlNumber(invoiceData["invoice_id"].checkString())} and localID =${sqlText(invoiceData["localID"].checkString())}  order by id DESC limit 1"
                    val getList =
                        SqliteManager.getSelectResult(query)

                    if (getList.count() > 0) {
                        val dataDic = invoiceDic(view, context, getList[0].checkHashMap())
                        refreshLocal?.onValuesReceive(dataDic = dataDic)
                        return dataDic
                    }
                }
            }
            // Control reaches here when a local query returns no row, and the listener still gets
            // an empty map.
            refreshLocal?.onValuesReceive("", hashMapOf())
            return hashMapOf()

        }
    }

    /**
     * The result holds a copy of the invoice row with orderDetail removed and tax_data added, so
     * the caller's map is not changed. Each other key comes from one helper below, and each helper
     * runs its own query.
     */
    private fun invoiceDic(
        view: View,
        context: Context,
        invoiceData: HashMap<String, Any?>
    ): HashMap<String, Any?> {
        val dic = HashMap<String, Any?>()

        // The order lines are built first because their tax map is placed into the invoice copy
        // below.
        val order_detail = OrderDetail(view, context, invoiceData)
        val invoiceDict = HashMap(invoiceData)
        invoiceDict.remove("orderDetail")
        invoiceDict["tax_data"] = order_detail["taxDic"].checkHashMap()
        dic["Invoice_Dict"] = invoiceDict
        dic["UserDic"] = UserDetail(invoiceData)
        dic["PaymentDetailData"] = getPaymentDetail(invoiceData).removeOtherPaymentTypes(invoiceData["invoice_status"].checkString())
        dic["CustomerDic"] = getCustomerDetail(invoiceData)
        dic["terminal_name"] = getTermiterName(invoiceData)
        dic["table_name"] = getTableData(invoiceData)
        dic["OrderDetail"] = order_detail["orderDetail"].checkArrayList()
        dic["branch"] = getBranchData()
        dic["isShowLogo"] = isPrintBusinessLogo()
        dic["isShowQRcode"] = isPrintQRCode()
        dic["SettingData"] = getAppSettingdataInJSON()
        dic["loayltyData"] = getloaylityPointData(invoiceData)
        dic["OrderByData"] = OrderByDetail(invoiceData)
        return dic
    }


    /**
     * For an invoice with status "2" the receipt names the user who last updated it, and for any
     * other status the user who created it. An empty map means no user row matched.
     */
    fun UserDetail(Invoice_Dict: HashMap<String, Any?>): HashMap<String, Any?> {
        val key =
            if (Invoice_Dict["invoice_status"].checkString() == "2") "updated_by" else "created_by"
        val query = "SELECT * FROM user where id = ${sqlText(Invoice_Dict[key].checkString())}"
        val getList = SqliteManager.getSelectResult(query)

        return if (getList.count() > 0) {
            getList[0].checkHashMap()
        } else {
            HashMap()
        }
    }

    /**
     * QR menu and "sok" orders have no staff order taker, so no user is looked up for them and the
     * map is empty.
     */
    fun OrderByDetail(Invoice_Dict: HashMap<String, Any?>): HashMap<String, Any?> {
        return if (Invoice_Dict["is_qr_menu"].checkString() == "1" || Invoice_Dict["is_sok_order"].checkString() == "1") {
            hashMapOf()
        } else {
            val key = Invoice_Dict["order_process_by"].checkString()
            val query = "SELECT * FROM user where id = ${sqlNumber(key)}"
            val getList = SqliteManager.getSelectResult(query)
            if (getList.count() > 0) {
                getList[0].checkHashMap()
            } else {
                HashMap()
            }
        }
    }

    /**
     * Because the payment type filter sits in WHERE after a LEFT JOIN, payment rows with no
     * matching paymentoptions row have a NULL type and are dropped as well. Loyalty Voucher and
     * OGF payments are always left out.
     */
    fun getPaymentDetail(Invoice_Dict: HashMap<String, Any?>): ArrayList<HashMap<String, Any?>> {

        val query =
            "SELECT mst_invoice_payment_detail.payment_type,mst_invoice_payment_detail.payment_id,mst_invoice_payment_detail.payment_response,mst_invoice_payment_detail.payment_amount,paymentoptions.name,mst_invoice_payment_detail.payment_id,mst_invoice_payment_detail.localID,paymentoptions.type,mst_invoice_payment_detail.order_type  FROM mst_invoice_payment_detail LEFT JOIN paymentoptions on paymentoptions.id = mst_invoice_payment_detail.payment_id WHERE mst_invoice_payment_detail.invoice_id = ${
                sqlText(Invoice_Dict["id"].checkString())
            } and mst_invoice_payment_detail.localID = ${sqlText(Invoice_Dict["localID"].checkString())}   and paymentoptions.type != 'Loyalty Voucher' and paymentoptions.type != 'OGF'"
        return SqliteManager.getSelectResult(query)
    }

    /**
     * A registered customer (user_id other than "-1") is read from customer with its country name,
     * but only while status is '1' and only for the terminal stored in customer_terminal. Delivery
     * orders without one use the guest details stored as JSON text on the delivery row. Every
     * other case gives an empty map.
     */
    fun getCustomerDetail(Invoice_Dict: HashMap<String, Any?>): HashMap<String, Any?> {

        // A missing user_id or customer_terminal falls back to "-1", which acts as the "no
        // registered customer" marker.
        val key = Invoice_Dict["user_id"].checkString("-1")
        val terminal_id = Invoice_Dict["customer_terminal"].checkString("-1")

        return if (key != "-1") {

            val query =
                "SELECT customer.*, country.name as country_name FROM customer LEFT JOIN country ON customer.country = country.code  WHERE status = '1' and id = ${sqlText(key)} and terminalid= ${sqlText(terminal_id)}"
            val getList = SqliteManager.getSelectResult(query)
            if (getList.count() > 0) {
                getList[0].checkHashMap()
            } else {
                HashMap()
            }
        } else if (Invoice_Dict["order_from"].checkString() == OrderFromEnums.DELIVERY_ORDER.orderFrom) {
            val getList = SqliteManager.getSelectResult("select guest_customer_details from mst_invoice_delivery_details where invoice_id = ${sqlNumber(Invoice_Dict["id"].checkString())}")
            if (getList.count() > 0)
                CommonUtils.convertStringToJson(getList[0].checkHashMap()["guest_customer_details"].checkString())
            else
                hashMapOf()
        }else{
            hashMapOf()
        }
    }

    /**
     * Returns the terminal's name, or an empty string when no subscriber row matches or its name
     * is blank.
     */
    fun getTermiterName(Invoice_Dict: HashMap<String, Any?>): String {

        val key = Invoice_Dict["terminal_id"].checkString()
        val query = "SELECT terminal_name from subscribers WHERE id = ${sqlNumber(key)}"
        val getList = SqliteManager.getSelectResult(query)
        if (getList.count() > 0) {
            val data_dic = getList[0].checkHashMap()
            val terminal_name = data_dic["terminal_name"].checkString()
            if (terminal_name.length > 0) {
                return terminal_name
            }
        }
        return ""
    }

    /**
     * Returns the table's name from the first matching row, or an empty string for orders with no
     * table or an unnamed table.
     */
    fun getTableData(Invoice_Dict: HashMap<String, Any?>): String {

        val key = Invoice_Dict["table_id"].checkString()
        val query = "SELECT * from branch_table_details WHERE branch_table_details.table_id = ${sqlNumber(key)}"
        val getList = SqliteManager.getSelectResult(query)
        if (getList.count() > 0) {
            val data_dic = getList[0].checkHashMap()
            val table_name = data_dic["table_name"].checkString()
            if (table_name.length > 0) {
                return table_name
            }
        }
        return ""
    }

    /**
     * Loads the invoice's lines and tax map through GetInvoiceDetail.getData, then gives each line
     * a product_promotionstxt string listing the promotions applied to that line with their
     * amounts.
     */
    private fun OrderDetail(
        view: View? = null,
        context: Context? = null,
        invoiceDict: HashMap<String, Any?>
    ): HashMap<String, Any?> {

        val params = HashMap<String, Any?>()
        params["localID"] = invoiceDict["localID"].checkString()
        params["terminalID"] = invoiceDict["terminal_id"].checkString()
        params["invoiceID"] = invoiceDict["id"].checkString()

        val result = GetInvoiceDetail.getData(view, context, params, null)
        // The list is copied so the rewritten lines go into a new list rather than the one inside
        // result.
        val orderDetailArr = ArrayList(result["orderDetail"].checkArrayList())
        orderDetailArr.forEachIndexed { j, value ->
            val jsonData = value.checkHashMap()
            val promotionArr = jsonData["promotionData"].checkArrayList()
            var promotions = ""
            for (i in promotionArr.indices) {

                val promotion = promotionArr[i].checkHashMap()
                val promotionName = promotion["promotion_name"].checkString()
                // promotion_product_amount and mst_invoice_detail_id are parallel comma lists: the
                // amount at position k belongs to the invoice line id at position k.
                val mst_promotion_product_details_id = promotion["promotion_product_amount"].checkString().checkString().split(",")
                var product_amount = ""
                var promotionDiscountType = promotion["promotion_discount_type"]
                val mst_invoice_detail_id = promotion["mst_invoice_detail_id"].checkString().split(",")
                for ((index, invoice_detail_id) in mst_invoice_detail_id.withIndex()) {
                    if (invoice_detail_id.checkString() == jsonData["id"].checkString() && mst_promotion_product_details_id.count() > index && promotionDiscountType.checkString() != DiscountType.combo_set_package_bundle) {
                        // The first entry has no separator and each later entry is prefixed with "
                        // , ", giving "A:- <sign><amount> , B:- <sign><amount>".
                        if (promotions.isEmpty()) {
                            product_amount = RoundingWithComma(
                                mst_promotion_product_details_id[index]
                            )
                            product_amount = "$promotionName:- " + CommonUtils.currencySign + product_amount
                            promotions = promotions + product_amount
                        } else {
                            product_amount = RoundingWithComma(
                                mst_promotion_product_details_id[index]
                            )
                            product_amount =
                                " , " + promotionName + ":- " + CommonUtils.currencySign + product_amount
                            promotions = promotions + product_amount
                        }
                    }
                }
            }
            // Lines without a matching promotion get an empty string, so the key is present on
            // every line.
            jsonData["product_promotionstxt"] = promotions
            orderDetailArr[j] = jsonData
        }

        val dic = HashMap<String, Any?>()
        dic["orderDetail"] = orderDetailArr
        dic["taxDic"] = result["taxDic"].checkHashMap()
        return dic
    }

    /**
     * Totals the loyalty history of one invoice by type: types 0, 3 and 5 count as earned, 2 as
     * redeemed, and every other type as used. Rows come in loyalty_id order, so the opening
     * balance is taken from the first row and the closing balance from the last.
     */
    private fun getloaylityPointData(invoiceDict: HashMap<String, Any?>): HashMap<String, Any?> {

        val query = "SELECT loyalty_history.* FROM loyalty_history left join branch on branch.id = loyalty_history.loyalty_branch_id WHERE loyalty_history.loyalty_invoice_id =${
            sqlNumber(invoiceDict[("id")].checkString())
        } and loyalty_history.loyalty_Invoice_terminal_id = ${sqlNumber(invoiceDict["terminal_id"].checkString())} order by loyalty_id asc"
        val getData = SqliteManager.getSelectResult(query)
        // The -1 start only stays when there are no rows, and then all totals are 0 and the map
        // below is empty.
        var opningPoint: Double = -1.0
        var closingPoint = 0.0
        var earnpoint = 0.0
        var usePoint = 0.0
        var redeempoint = 0.0

        if (getData.count() > 0) {
            for (i in 0 until getData.count()) {
                val dic = getData[i].checkHashMap()
                when {
                    dic["loyalty_type"].checkString() == "0" || dic["loyalty_type"].checkString() == "3" || dic[
                        "loyalty_type"
                    ].checkString() == "5" -> {
                        earnpoint += dic["loyalty_points"].anyDouble()


                    }
                    dic["loyalty_type"].checkString() == "2" -> {
                        redeempoint += dic["loyalty_points"].anyDouble()

                    }
                    else -> {
                        usePoint += dic["loyalty_points"].anyDouble()
                    }
                }

                // With one row i is both 0 and the last index, so opening and closing come from
                // the same row.
                if (i == 0) {
                    opningPoint = dic["loyalty_start_point_balance"].anyDouble()
                }
                if (i + 1 == getData.count()) {
                    closingPoint = dic["loyalty_points_balance"].anyDouble()
                }
            }
        }

        // The map is returned only if some points moved. For example, rows (type 0, 10 points,
        // start 100) and (type 2, 4 points, balance 106) give earn 10, redeem 4, opening 100 and
        // closing 106. Each value is converted with toInteger and stored as text.
        return if (earnpoint > 0 || usePoint > 0 || redeempoint > 0) {
            hashMapOf(
                "earnPoint" to earnpoint.toInteger().toString(),
                "usePoint" to usePoint.toInteger().toString(),
                "openingPoint" to opningPoint.toInteger().toString(),
                "closingPoint" to closingPoint.toInteger().toString(),
                "redeemPoint" to redeempoint.toInteger().toString()
            )
        } else hashMapOf()
    }

    /**
     * Wraps the value in single quotes and doubles any quote inside it, so it is read as one SQL
     * string literal.
     */
    private fun sqlText(value: String): String = DatabaseUtils.sqlEscapeString(value)

    /**
     * Text that parses as a decimal, such as "42", goes in unquoted as a number. Anything else,
     * such as "4a", is quoted as text, so the value can never end the literal early.
     */
    private fun sqlNumber(value: String): String =
        if (value.toBigDecimalOrNull() != null) value else DatabaseUtils.sqlEscapeString(value)
}
