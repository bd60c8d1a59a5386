/*
 * Names the customer table's columns and fetches the customer row most recently added by this
 * terminal. The single method reads the terminal id through CommonUtils with the application
 * context and runs a query through SqliteManager. It returns the first row as a map, or an empty
 * map when the terminal has no rows.
 */
package com.zentator.bigpospro.database.model

import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.helpers.config.SqliteManager

object Customer {

    const val LOCALID = "localID"
    const val TERMINALID = "terminalid"
    const val WEBID ="webID"
    const val APP_ID = "app_id"
    const val MEMBER_ID ="member_id"
    const val SOCIAL_ID="social_id"
    const val FIRSTNAME = "firstname"
    const val LASTNAME ="lastname"
    const val PASSWORD = "password"
    const val COUNTRY_CODE = "country_code"
    const val CONTACT_NO = "contact_no"
    const val EMAIL = "email"
    const val SKIN ="skin"
    const val IS_MEMBER = "is_member"
    const val BIRTHDATE ="birthdate"
    const val MEMBERSHIP_START_DATE = "membership_start_date"
    const val ADDRESS_1 ="address_1"
    const val ADDRESS_2 = "address_2"
    const val POSTCODE = "postcode"
    const val CITY = "city"
    const val STATE ="state"
    const val COUNTRY = "country"
    const val LOYALTY_POINTS="loyalty_points"
    const val PASSWORD_RESET_TOKEN ="password_reset_token"
    const val SYNC = "sync"
    const val STATUS = "status"
    const val DELETED_AT = "deleted_at"
    const val DELETED_BY = "deleted_by"
    const val CREATED_BY = "created_by"
    const val CREATED_AT = "created_at"
    const val UPDATED_BY = "updated_by"
    const val UPDATED_AT ="updated_at"
    const val SIGNUP_SOURCE="signup_source"
    const val SERVER_UPDATED_AT="server_updated_at"
    const val SERVER_CREATED_AT="server_created_at"
    const val ID = "id"

    fun getLastAddedCustomer():HashMap<String,Any>{
        // The terminal id is concatenated into the SQL. Ordering by id DESC with limit 1 picks the
        // highest id; for example, ids 4, 9 and 7 on this terminal return the row with id 9.
        val query = "SELECT * from customer where terminalid="+CommonUtils.getTerminalData(App.context).id+" order by id DESC limit 1"
        var result = SqliteManager.getSelectResult(query)
        // Callers must treat the empty map as "no customer". The cast assumes getSelectResult
        // returns rows that are HashMaps.
        return if(result.size>0) result[0] as HashMap<String, Any> else HashMap<String,Any>()
    }
}
