package com.zentator.bigpospro.helpers.invoice

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.helpers.config.Roundvalue2F
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkArrayListToHashMap
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.getRoudingValue
import com.zentator.bigpospro.helpers.config.getSettingDataInJSON
import com.zentator.bigpospro.helpers.config.replaceQuate
import com.zentator.bigpospro.helpers.config.setLog
import com.zentator.bigpospro.helpers.config.toInteger
import com.zentator.bigpospro.interfaces.OnReturnValue

object SetupInvoice {

    fun AddPaymentDetails(view: View, context: Context, dic: HashMap<String, Any>) {
        val invoice_id = dic["invoice_id"].checkString()
        var paymentArr = ArrayList<HashMap<String, Any>>()
        val voucher_data = dic["voucher_data"].checkArrayList()
        paymentArr.addAll(dic["paymentArr"].checkArrayListToHashMap())
        if (voucher_data.size > 0) {
            val voucher_amount = dic["voucher_amount"].checkString()
            paymentArr.add(hashMapOf("isVoucher" to true, "voucher_amount" to voucher_amount))
        }
        val ogf_data = dic["ogf_data"].checkArrayList()
        if (ogf_data.size > 0) {
            val dic = hashMapOf<String, Any>().apply {
                putAll(ogf_data[0].checkHashMap())
                put("isOGFReward", true)
            }
            paymentArr.add(dic)
        }
        val localID = dic["localID"].checkString()
        val cart_id = dic["cartID"].checkString()
        val branch_id = dic["branchID"].checkString()
        val spliteData = dic["spliteData"].checkHashMap()
        val user_id = dic["userID"].checkString()
        val treminal_id = dic["treminal_id"].checkString()
        val type = dic["type"].checkString()
        val cartData = dic["CartData"].checkHashMap()
        val cartDic = cartData["cartDic"].checkHashMap()
        val is_qr_menu = dic["is_qr_menu"].checkString()
        val reqDataArr = dic["reqDataArr"].checkArrayListToHashMap()
        var roudingSetting = getSettingDataInJSON()
        for (i in 0..paymentArr.size - 1) {
            val details = paymentArr[i].checkHashMap()
            var id = details["id"].checkString()
            var value = if ((type == "Refund" || type == "Cancel" || is_qr_menu == "1" || details["type"].checkString() == "Till")) {
                details["value"].checkString()
            }
            else {
                getRoudingValue(roudingSetting, details["value"].checkString(), details["type"].checkString()).Roundvalue2F()
            }
            if (details["selectedAmount"].anyDouble() > value.anyDouble()) {
                value = details["selectedAmount"].Roundvalue2F()
            }
            val sub_payment_method = details["sub_payment_method"].checkString()
            val tranctionDetail = details["tranctionDetail"].checkHashMap()
            var payment_response = CommonUtils.convertJsonToString(tranctionDetail).replaceQuate()
            if (payment_response == "{}") {
                payment_response = ""
            }
            // Each gateway reports its transaction id under a different key
            var payment_transaction_id = tranctionDetail["transactionId"].checkString()
            if (payment_transaction_id.length == 0) {
                payment_transaction_id = tranctionDetail["TransId"].checkString()
            }
            if (payment_transaction_id.length == 0) {
                payment_transaction_id = tranctionDetail["CCTransId"].checkString()
            }
            if (payment_transaction_id.length == 0) {
                payment_transaction_id = tranctionDetail["orderId"].checkString()
            }
            if (payment_transaction_id.length == 0) {
                payment_transaction_id = tranctionDetail["gbpReferenceNo"].checkString()
            }
            val salesResponse = tranctionDetail["salesResponse"].checkHashMap()
            var Reference = salesResponse["11"].checkString()
            if (Reference.length > 0) {
                payment_transaction_id = Reference
            }
            Reference = tranctionDetail["11"].checkString()
            if (Reference.length > 0 && payment_transaction_id.length == 0) {
                payment_transaction_id = Reference
            }
            val payment_status = details["payment_status"].checkString()
            // Next row id is one above the highest payment detail id of this terminal
            var maxquery = "SELECT max(mst_invoice_payment_detail.id)  as id FROM mst_invoice left join mst_invoice_payment_detail on mst_invoice_payment_detail.localID = mst_invoice.localID where mst_invoice.terminal_id = ${treminal_id}"
            val response = SqliteManager.getSelectResult(maxquery)
            var tID = "1"
            if (response.size > 0) {
                val dd = response[0].checkHashMap()
                val id = dd["id"].toInteger()
                if (id > 0) {
                    tID = (id + 1).toString()
                }
            }
            var payment_type = details["payment_type"].checkString()
            var payment_id = details["payment_type_id"].checkString()
            if ((payment_id.length == 0) || (payment_id == "0")) {
                payment_id = tranctionDetail["PaymentId"].checkString()
                if (payment_id.length > 0) {
                    maxquery = "select * from ipay_payment_type where payment_code = '${sqlLiteral(payment_id)}' and status = 1"
                    val response1 = SqliteManager.getSelectResult(maxquery)
                    if(response1.size > 0){
                        payment_type = response1[0].checkHashMap()["payment_type"].checkString()
                    }
                }
                else{
                    payment_id = "0"
                }
            }
            if ((details["isVoucher"].checkBoolean())) {
                val query = "SELECT * from paymentoptions where paymentoptions.type = 'Loyalty Voucher'"
                val response = SqliteManager.getSelectResult(query)
                if (response.size > 0) {
                    val paymentOptionDetail = response[0]
                    val hash = paymentOptionDetail.checkHashMap()
                    id = hash["id"].checkString()
                    value = details["voucher_amount"].checkString()
                }
            }
            payment_type = if (details["type"].checkString() == "Custom E-Wallet") details["title"].checkString() else payment_type
            if ((details["isOGFReward"].checkBoolean())) {
                id = details["payment_id"].checkString()
                value = details["payment_amount"].checkString()
                payment_response = details["payment_response"].checkString().replaceQuate()
                val responseJSON = CommonUtils.convertStringToJson(payment_response)
                val rewardConfirmation = responseJSON["rewardConfirmation"].checkHashMap()
                payment_transaction_id = rewardConfirmation["transNo"].checkString()
            }
            val InsertQuery = "INSERT INTO mst_invoice_payment_detail (id,'invoice_id','localID', 'payment_id', 'payment_amount','status','created_by','created_at', 'sync','sub_payment_method','payment_status','payment_transaction_id','payment_response','order_type',payment_type,payment_type_id) values ('${sqlLiteral(tID)}','${sqlLiteral(invoice_id)}','${sqlLiteral(localID)}','${sqlLiteral(id)}','${sqlLiteral(value)}',1,'${sqlLiteral(user_id)}','${CommonUtils.currentdatetimeformat}',0,'${sqlLiteral(sub_payment_method)}','${sqlLiteral(payment_status)}','${sqlLiteral(payment_transaction_id)}','${payment_response}','${sqlLiteral(type)}','${sqlLiteral(payment_type)}','${sqlLiteral(payment_id)}')"
            if(SqliteManager.getDataRecordResult(InsertQuery)){
                setLog("INSERT INTO mst_invoice_payment_detail")
            }
            else{
                setLog("INSERT INTO mst_invoice_payment_detail Failed")
            }
        }
        val Ref_InvoiceId = invoice_id
        if(cart_id != "-1" && cart_id.length > 0){
            this.addInVoiceDetailData(view, context,hashMapOf("invoice_id" to Ref_InvoiceId,"localID" to localID, "cartID" to cart_id, "branchID" to branch_id, "spliteData" to spliteData, "userID" to user_id, "terminal_id" to treminal_id,"CartData" to cartData, "reqDataArr" to reqDataArr))
            setLog("addInVoiceDetailData")
        }
        // Unlock the invoice after a short delay
        (context as Activity).runOnUiThread(java.lang.Runnable {
            Handler(Looper.getMainLooper()).postDelayed({
                invoiceUnLocked(hashMapOf("invoiceID" to Ref_InvoiceId,"invoice_localID" to localID))
            }, 5000)
        })
    }

    private fun sqlLiteral(value: String): String = value.replace("'", "''")

    fun update_mst_cartData(map: java.util.HashMap<String, Any>, cart_id: String){
        var query="update mst_cart set sub_total = '"+sqlLiteral(map["SUBTOTAL"].checkString("0.0"))+"', tax = '"+sqlLiteral(map["TAX"].checkString("0.0"))+"',  grand_total = '"+sqlLiteral(map["GRANDTOTAL"].checkString("0.0"))+"', " +
                "total_qty = '"+sqlLiteral(map["QTYTOTAL"].checkString("0.0"))+"',product_points='"+sqlLiteral(map["PRODUCT POINTS"].checkString("0.0"))+"' where id = '"+sqlLiteral(cart_id)+"'"

        SqliteManager.getDataRecordResult(query)
    }


    fun removeToCartDetail(id: String){
        var query="delete from mst_cart_detail where id = '"+sqlLiteral(id)+"'"
        SqliteManager.getDataRecordResult(query)
    }

    fun removeToCartSubDetail(id: String){
        var query="delete from mst_cart_sub_detail where id = '"+sqlLiteral(id)+"'"
        SqliteManager.getDataRecordResult(query)
    }

    fun QueueKichensend(view: View, context: Context, map: java.util.HashMap<String, Any>)
    {
        sendToPrinter.sendToKechanDteail(view,context,map)
    }

    fun clearData(view: View, context: Context, cartID: String){
        ClearData.ClearCartAfterPayment(view,context,cartID,object :OnReturnValue{
            override fun getValue(returnValue: HashMap<String, Any>) {

            }

        })
    }

    fun InsertInto_mst_invoice_sport_booking(
        sportData: HashMap<String, Any>,
        invoice_id: String,
        localID: String,
        userID: String,
        mst_invoice_detail_id: String,
        terminal_id: String
    ){
        var query = "INSERT INTO mst_invoice_sport_booking" +
                "('mst_invoice_details_id' , " +
                "'mst_invoice_id'," +
                "'local_id' " +
                " , 'sport_id' , 'court_id' , 'duration' , 'start_date_time' , 'end_date_time' " +
                ", 'court_name' , 'sport_name'  , 'booking_master_id' , 'unique_booking_id', 'terminal_id'  " +
                ", created_by,created_at,sync) " +
                "values ('"+sqlLiteral(mst_invoice_detail_id)+"', '"+sqlLiteral(invoice_id)+"','"+sqlLiteral(localID)+"'" +
                ",  '"+sqlLiteral(sportData["sport_id"].checkString())+"','"+sqlLiteral(sportData["court_id"].checkString())+"', " +
                "'"+sqlLiteral(sportData["duration"].checkString())+"','"+sqlLiteral(sportData["start_date_time"].checkString())+"','"+sqlLiteral(sportData["end_date_time"].checkString())+"'," +
                "'"+sqlLiteral(sportData["court_name"].checkString())+"','"+sqlLiteral(sportData["sport_name"].checkString())+"' " +
                ", '', '','"+sqlLiteral(terminal_id)+"' " +
                ", '"+sqlLiteral(userID)+"','${CommonUtils.currentdatetimeformat}',0)"
        SqliteManager.getDataRecordResult(query)
    }
}
