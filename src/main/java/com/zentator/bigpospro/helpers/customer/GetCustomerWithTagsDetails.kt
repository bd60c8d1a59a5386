/*
 * Loads one customer together with their active tags and attaches the full list of active tag
 * definitions. When joined to a server, the request is forwarded and the reply goes only to
 * refreshLocal, while an empty map is returned. Locally it queries SQLite, and both the callback
 * and the return value receive the customer map, or an empty map when no customer matches.
 */
package com.zentator.bigpospro.helpers.customer

import android.content.Context
import android.database.DatabaseUtils
import android.view.View

import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.isJoinSever
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.zentator.bigpospro.localserverapi.LocalServerApiCalls

object GetCustomerWithTagsDetails {

    fun getData(view: View, context: Context, dic: HashMap<String, Any?>, refreshLocal: RefreshWithDictionary? = null): HashMap<String, Any?> {
        if (isJoinSever()) {
            LocalServerApiCalls.apiCallForGetCustomerWithTagDetailsData(view,context,dic,object : RefreshWithDictionary {
                override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                    refreshLocal?.onValuesReceive(tag, dataDic)
                }
            })
        } else {
            val user_id = DatabaseUtils.sqlEscapeString(dic["user_id"].checkString())
            val terminalid = DatabaseUtils.sqlEscapeString(dic["terminalid"].checkString())
            // When this is true, the id may also match the customer's webID, as the where clause
            // below shows.
            val isFBCustomer = dic["isFBCustomer"].checkBoolean()

            // Facebook customers may also be matched by their web id
            val qu = if (isFBCustomer == true) "where (customer.id = $user_id or customer.webID = $user_id) and customer.terminalid = $terminalid" else "where customer.id = $user_id and customer.terminalid = $terminalid"
            // The left join keeps customers who have no tags. group_concat joins the names and ids
            // of tags with status 1 into tags and tags_id, which are null when the customer has
            // none. Grouping by id and terminalid gives one row per customer, so a webID match on
            // a different customer can add a second row.
            val quary = "select customer.*,group_concat(customer_tag.tag) as tags,group_concat(customer_tag.id) as tags_id from customer left join customer_tag on customer_tag.customer_app_id = customer.id and customer_tag.customer_terminal_id = customer.terminalid and customer_tag.status = 1 " + qu + " GROUP By customer.id,customer.terminalid"
            val customerDetails = SqliteManager.getSelectResult(quary)
            val tagsArr = SqliteManager.getSelectResult("select * from customer_tag_master where status =1")

            // Only the first row is used, and it is returned with tagsArr added.
            if (customerDetails.size > 0) {
                val data = customerDetails[0].checkHashMap()
                data["tagsArr"] = tagsArr
                refreshLocal?.onValuesReceive("",data)
                return  data
            } else {
                refreshLocal?.onValuesReceive("",HashMap())
            }
        }
        // Reached on the server path or when no customer matched.
        return HashMap()
    }
}
