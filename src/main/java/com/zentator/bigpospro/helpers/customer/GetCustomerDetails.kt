/*
 * Gathers everything a customer overview needs: sales totals, membership and loyalty details, the
 * customer record with tags, and the customer's invoices. On the server path it hands the callback
 * only the "data" sub-map of the reply. Locally it runs several SQLite queries and fetches the
 * customer record synchronously through GetCustomerWithTagsDetails.getData. It then asks
 * LoyaltyAPIs for points by email and delivers the assembled map only from inside that call's
 * callback, so refreshLocal is the only way the result reaches the caller. getCountryList is an
 * independent plain query.
 */
package com.zentator.bigpospro.helpers.customer

import android.content.Context
import android.database.DatabaseUtils
import android.view.View

import com.zentator.bigpospro.global.getAppSettingdataInJSON
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.getSettingDataInJSON
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.isJoinSever
import com.zentator.bigpospro.http.loyaltyapi.LoyaltyAPIs
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.zentator.bigpospro.localserverapi.LocalServerApiCalls

object GetCustomerDetails {

    fun getCustomerDetails(view: View, context: Context, customerDetails: Map<String, Any?>, refreshLocal: RefreshWithDictionary?) {

        if (isJoinSever()) {
            LocalServerApiCalls.apiCallForGetCustomerDetailsData(context,customerDetails,object : RefreshWithDictionary {
                override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                    refreshLocal?.onValuesReceive(tag, dataDic["data"].checkHashMap())
                }
            })
        } else {
            val customerIdValue = DatabaseUtils.sqlEscapeString(customerDetails["id"].checkString())
            val customerTerminalValue = DatabaseUtils.sqlEscapeString(customerDetails["terminalid"].checkString())
            // An aggregate query with no GROUP BY always yields one row. With no qualifying
            // invoices, purches_count is 0 and total, avg and lastDate are null. Invoices flagged
            // 'YES' in is_facked are excluded.
            val quary = "SELECT SUM(mst_invoice.grand_total) as total,avg(mst_invoice.grand_total) as avg,COUNT(*) as purches_count,max(mst_invoice.created_at) as lastDate FROM mst_invoice where user_id =" + customerIdValue + " and customer_terminal =" + customerTerminalValue + " and is_facked is not 'YES'"

            // days is the whole number of days since created_at, because CAST truncates the
            // julianday difference. For example, a customer created 10.7 days ago gives 10.
            val customerData = "SELECT CAST((julianday(datetime('now')) - julianday(min(created_at)) ) as INTEGER) as days,created_at,membership_start_date,is_member,loyalty_points FROM customer where id = " + customerIdValue + " and terminalid=" + customerTerminalValue

            val quaryResult = SqliteManager.getSelectResult(quary)
            val response = SqliteManager.getSelectResult(customerData)
            var data = HashMap<String, Any?>()
            if (quaryResult.size > 0) {
                data = quaryResult[0].checkHashMap()
            }
            var customerModel = HashMap<String, Any?>()
            if (response.size > 0) {
                customerModel = response[0].checkHashMap()
            }
            val overViewDetail: HashMap<String, Any?> = HashMap()
            val total = data["total"].checkString()
            overViewDetail["Total_Sales"] = data["total"].checkString("0.0")

            overViewDetail["Average_Sale_Value"] = data["avg"].checkString("0.0")

            overViewDetail["purches_count"] = data["purches_count"].checkString("-")
            overViewDetail["lastDate"] = data["lastDate"].checkString("-")

            overViewDetail["days"] = customerModel["days"].checkString("-")
            overViewDetail["joinDate"] = customerModel["created_at"].checkString()

            overViewDetail["settingsData"] = getAppSettingdataInJSON()
            val is_redeem_enable: String  = getAppSettingdataInJSON()["is_redeem_enable"].checkString()
            overViewDetail["is_redeem_enable"] = is_redeem_enable

            // The membership and loyalty keys are added only when the app setting is_redeem_enable
            // equals "1". Otherwise they are absent from overViewDetail.
            if (is_redeem_enable == "1") {
                // Only an is_member value of "1" shows the yes text; any other value, including a
                // missing one, shows the no text.
                val customerLoyaltyMemberValue = if (customerModel["is_member"].checkString() == "1") StringFile.yes_txt else StringFile.no_txt

                var customerLoyaltyMembershipStartDate = customerModel["membership_start_date"].checkString()
                if (customerLoyaltyMembershipStartDate.isEmpty()) {
                    customerLoyaltyMembershipStartDate = "-"
                }
                overViewDetail["membership_start_date"] = customerLoyaltyMembershipStartDate
                overViewDetail["is_member"] = customerLoyaltyMemberValue

                overViewDetail["loyalty_points"] = customerModel["loyalty_points"].checkString("0.0")
            }

            var custDic: HashMap<String, Any?>
            // getData is called without a callback, so only its return value is used. An empty
            // result leaves the CustDic key out of tempDic, and the email sent to the loyalty call
            // comes from this map.
            val getData = GetCustomerWithTagsDetails.getData(view, context, hashMapOf("user_id" to customerDetails["id"].checkString(), "terminalid" to customerDetails["terminalid"].checkString()))
            custDic = getData

            // Returns the full invoice rows, newest first, with the same customer and is_facked
            // filters as the totals query.
            val invoiceQuery = "select * from mst_invoice where user_id = " + customerIdValue + " and customer_terminal= " + customerTerminalValue + " and is_facked is not 'YES' ORDER BY created_at DESC"
            val invoice_Arr = SqliteManager.getSelectResult(invoiceQuery)

            val tempDic: HashMap<String, Any?> = HashMap()
            tempDic["overViewDetail"] = overViewDetail
            if (custDic.isNotEmpty()) {
                tempDic["CustDic"] = custDic
            }
            tempDic["invoice_Arr"] = invoice_Arr
            // refreshLocal is invoked only inside this callback, so the local result depends on
            // the loyalty call answering.
            LoyaltyAPIs.loyaltyCustomerPoint(context, custDic["email"].checkString(), object : RefreshWithDictionary {
                override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                    val response = dataDic["customerData"].checkHashMap()
                    val customerDic: HashMap<String, Any?> = HashMap()
                    // The record is copied rather than edited, leaving getData's map unchanged.
                    // Loyalty points from the API replace the stored value only when a customer
                    // record exists.
                    customerDic.putAll(custDic)
                    if (custDic.size > 0) {
                        customerDic["loyalty_points"] = response["loyalty_points"].checkString()
                        tempDic["CustDic"] = customerDic
                    }
                    // The settingData key comes from getSettingDataInJSON. This is separate from
                    // settingsData inside overViewDetail, which comes from
                    // getAppSettingdataInJSON.
                    tempDic["settingData"] = getSettingDataInJSON()
                    // Only a positive API balance overrides the local loyalty_points in the
                    // overview, so a reply of 0 keeps the value read from the customer table. A
                    // fresh copy replaces the map already stored in tempDic.
                    if (response["loyalty_points"].anyDouble() > 0.0) {
                        val overViewDetail : HashMap<String, Any?>  = HashMap()
                        overViewDetail.putAll(tempDic["overViewDetail"].checkHashMap())
                        overViewDetail["loyalty_points"] = response["loyalty_points"].checkString()
                        tempDic["overViewDetail"] = overViewDetail

                    }
                    refreshLocal?.onValuesReceive("", tempDic)
                }
            })
        }
    }

    /**
     * Returns every country row sorted by name, always from the local database with no server
     * path.
     */
    fun getCountryList():ArrayList<HashMap<String, Any?>> {
        val data = "SELECT * FROM country ORDER by name asc"
        return SqliteManager.getSelectResult(data)
    }


}
