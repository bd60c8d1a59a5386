/*
 * Searches active customers with their active tags using one SQL query, built as either an
 * unfiltered list or a case of matching the text against email, names, contact number and member
 * id. The same query runs on the joined local server or on the local SQLite database. Results
 * always arrive through the callback; the return value carries them only in the local case.
 */
package com.zentator.bigpospro.helpers.customer

import android.content.Context
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.isJoinSever
import com.zentator.bigpospro.interfaces.RefreshWithArrayList
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.zentator.bigpospro.localserverapi.LocalServerApiCalls

object SearchCustomer {
    fun getSearchCustomer(
        context: Context,
        searchText:String,
        refreshData: RefreshWithArrayList?
        ):ArrayList<HashMap<String,Any?>>{

        // escape single quotes so the search text stays inside the SQL literal
        val safeText = searchText.replace("'", "''")
        // Both variants keep customer.status = 1 and group by id plus terminal id, so each
        // customer appears once with its tags comma-joined.
        var query = ""
        // An empty search text skips the LIKE filter and returns every active customer.
        if (searchText.isEmpty())
        {
            query = "select customer.*," +
                    "group_concat(customer_tag.tag) as tags," +
                    "group_concat(customer_tag.id) as tags_id " +
                    "from customer " +
                    "left join customer_tag on customer_tag.customer_app_id = customer.id and customer_tag.customer_terminal_id = customer.terminalid and customer_tag.status = 1 " +
                    "where customer.status = 1 GROUP by customer.id ,customer.terminalid"
        }else{
            // Each field is matched as a substring, so "ann" matches "Joanna" in firstname.
            query = "select customer.*," +
                    "group_concat(customer_tag.tag) as tags," +
                    "group_concat(customer_tag.id) as tags_id " +
                    "from customer " +
                    "left join customer_tag on customer_tag.customer_app_id = customer.id and customer_tag.customer_terminal_id = customer.terminalid and customer_tag.status = 1 " +
                    "where " +
                    "(email LIKE '%${safeText}%' or " +
                    "firstname LIKE '%${safeText}%'  or " +
                    "lastname LIKE '%${safeText}%' or " +
                    "contact_no LIKE '%${safeText}%' or " +
                    "member_id LIKE '%${safeText}%') and " +
                    "customer.status = 1 GROUP by customer.id ,customer.terminalid";
        }

        if (isJoinSever())
        {
            // The query text itself is sent to the server, and the rows come back in the reply's
            // "data" entry.
            LocalServerApiCalls.apiCallForQueryApi(context,"2",query,false,object : RefreshWithDictionary{
                override fun onValuesReceive(
                    tag: String,
                    dataDic: HashMap<String, Any?>
                ) {
                    refreshData?.onArrayDataReceived(tag, checkArrayList(dataDic["data"]))
                }
            })
            // The server reply is asynchronous, so this path returns an empty list and callers
            // must wait for the callback.
            return arrayListOf()
        }
        else
        {
            // Locally the rows go to the callback, with an empty tag, and are also returned.
            val  dataList = SqliteManager.getSelectResult(query)
            refreshData?.onArrayDataReceived("",dataList)
            return dataList
        }
    }
}
