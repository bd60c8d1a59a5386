/*
 * Saves a customer and its tags to the local customer and customer_tag tables, or hands the
 * request to LocalServerApiCalls when isJoinSever() is true. customerInsertOrUpdate is the entry
 * point and picks insertCustomer or updateCustomer from the isInsert flag. Each of those writes
 * the row, starts a customer sync, marks pending sync and logs the employee action, then writes
 * tags through insertCustomerTags and removeCustomerTags. Results travel as maps with a Boolean
 * status and, on some paths, msg and msgCode. New ids are the highest existing id for the terminal
 * plus one, read just before each insert.
 */
package com.zentator.bigpospro.helpers.customer

import android.content.Context
import android.database.DatabaseUtils
import android.view.View
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.invoiceSyncManager
import com.zentator.bigpospro.helpers.config.EmployeeActivityLog
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.insertEmployeeLogs
import com.zentator.bigpospro.helpers.config.isJoinSever
import com.zentator.bigpospro.helpers.config.replaceQuate
import com.zentator.bigpospro.helpers.config.setPendingSync
import com.zentator.bigpospro.helpers.config.toInteger
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.zentator.bigpospro.localserverapi.LocalServerApiCalls
import com.zentator.bigpospro.localserverapi.MigrationWithBackgroundSync

object AddNewCustomer {

    /**
     * Android's DatabaseUtils.sqlEscapeString returns the value wrapped in single quotes with
     * inner quotes doubled, so callers embed it without adding quotes; fields built with
     * replaceQuate instead add their own quotes around it.
     */
    private fun sqlText(value: String): String = DatabaseUtils.sqlEscapeString(value)

    /**
     * Dic is expected to carry CustomerDic (the field map), type and isInsert; the result map is
     * also passed to refreshLocal with an empty tag before being returned.
     */
    fun customerInsertOrUpdate(
        view: View,
        context: Context,
        Dic: Map<String, Any?>,
        refreshLocal: RefreshWithDictionary? = null
    ): HashMap<String,Any> {
        refreshLocal.let {
            // This branch runs whether or not refreshLocal is null. When the check is true the
            // local database is not touched: a copy of Dic goes to LocalServerApiCalls, its reply
            // is relayed to refreshLocal, and the caller gets an empty map at once, so results
            // arrive only through the callback.
            if (isJoinSever()) {
                LocalServerApiCalls.apiCallForAddNewCustomerData(view, context, HashMap(Dic) as HashMap<String, Any>, object : RefreshWithDictionary {
                    override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                        refreshLocal?.onValuesReceive(tag, dataDic)
                    }
                })

                return java.util.HashMap<String,Any>()
            } }

        val data = Dic.get("CustomerDic").checkHashMap()
        // type is copied into the field map because insertCustomer reads it to decide how localID
        // is set.
        data.put("type",Dic.get("type").checkString())

        // Only a Boolean true selects insert; a missing flag, null or a string such as "true"
        // falls through to update.
        if(Dic.get("isInsert") == true) {
          val result = insertCustomer(data,context)
            refreshLocal?.onValuesReceive("", dataDic = HashMap(result))
            return result
        } else {
           val result = updateCustomer(data,context)
            refreshLocal?.onValuesReceive("", dataDic = HashMap(result))
            return  result
        }
    }

    /**
     * Matches the row by the lowercase id key plus customer_terminalid, while the uppercase ID key
     * only fills member_id. Unlike insert, no duplicate email or phone check is made here.
     */
    fun updateCustomer(
        CustomerDic: HashMap<String, Any>,
        context: Context
    ) : HashMap<String,Any> {

        val firstname = CustomerDic.get("FirstName").checkString()
        val lastName = CustomerDic.get("LastName").checkString()
        val contact_no = CustomerDic.get("Phone").checkString()
        val email = CustomerDic.get("Email").checkString()
        val member_id = CustomerDic.get("ID").checkString()
        val birthday = CustomerDic.get("birthday").checkString()
        val address = CustomerDic.get("AddressLine1").checkString()
        val address2 = CustomerDic.get("AddressLine2").checkString()
        val city = CustomerDic.get("City").checkString()
        val state = CustomerDic.get("State").checkString()
        val country = CustomerDic.get("counrtyCode").checkString()
        val postcode = CustomerDic.get("Postcode").checkString()
        val loginPassword = CustomerDic.get("password").checkString()
        val loginID = CustomerDic.get("loginID").checkString()
        val membershipStartDate = CustomerDic.get("MembershipStartDate").checkString()
        val isMembership = CustomerDic.get("IsMembership").checkString()

        val tax_id = CustomerDic.get("tax_id").checkString()
        val branch_code = CustomerDic.get("branch_code").checkString()
        val is_tax_invoice = CustomerDic.get("is_tax_invoice").checkString()
        val customer_terminalid = CustomerDic.get("customer_terminalid").checkString()

        //customer table on Edit
        val onEditCustomerTableStr = "update customer set firstname='${firstname.replaceQuate()}',lastname='${lastName.replaceQuate()}',contact_no=${sqlText(contact_no)},email=${sqlText(email)},member_id=${sqlText(member_id)}," +
                "birthdate=${sqlText(birthday)},address_1='${address.replaceQuate()}',address_2='${address2.replaceQuate()}',city='${city.replaceQuate()}',state='${state.replaceQuate()}',country=${sqlText(country)},postcode=${sqlText(postcode)},status=1,sync=0,updated_by=${sqlText(loginID)},updated_at='${CommonUtils.currentdatetimeformat}'," +
                "membership_start_date=${sqlText(membershipStartDate)},is_member='1',Password=${sqlText(loginPassword)},tax_id=${sqlText(tax_id)},branch_code='${branch_code.replaceQuate()}',is_tax_invoice=${sqlText(is_tax_invoice)} " +
                " where id=${sqlText(CustomerDic.get("id").checkString())} and terminalid=${sqlText(customer_terminalid)}"

        // Every edit writes status=1, sync=0 and is_member='1' and stamps updated_at, so the row
        // is queued for sync again; the WHERE pairs id with terminal id because ids are numbered
        // per terminal.
        val isCustomerUpdate = SqliteManager.getDataRecordResult(onEditCustomerTableStr)

        // On success the returned status reflects only the tag changes from
        // checkTagsInsertorUpdate, so a saved row whose tag write failed still reports false.
        if (isCustomerUpdate){
            var data : HashMap<String,Any> = HashMap<String,Any>()
            // The upload is started and pending sync is marked before the tag changes are written.
            customerDataUPloadtoServer(context)
            setPendingSync()
            val emailContactPhoneNumber = "$email, $contact_no"
           insertEmployeeLogs("Customer", EmployeeActivityLog.customer_update_Dis,"$firstname $lastName", emailContactPhoneNumber)
            data.put("status", checkTagsInsertorUpdate(CustomerDic))
            return data
        }

        return hashMapOf("status" to  isCustomerUpdate)
    }

    /**
     * If checkCustomerNumberEmailVelid finds an active duplicate, its map is returned unchanged
     * with its msg and msgCode and nothing is written.
     */
    fun insertCustomer(CustomerDic: HashMap<String, Any>, context: Context) : HashMap<String,Any> {

       val result = checkCustomerNumberEmailVelid(CustomerDic)
        val isMembership = CustomerDic.get("IsMembership").checkString()
        val membershipStartDate = CustomerDic.get("MembershipStartDate").checkString()
        var localId = CustomerDic.get("LocalID").checkString()
        // For type "2" the supplied LocalID is replaced by a fresh one from
        // CommonUtils.getLocalID(); other types keep what the caller sent. customer_tag rows still
        // take LocalID from the map.
        if(CustomerDic.get("type").checkString() == "2")
        {  localId = CommonUtils.getLocalID() }
        if(result.get("status") == true) {

            // Ids are counted per terminal: with a last id of 41 for this terminalid the new row
            // gets "42", and with no rows or a last id of 0 it gets "1".
            val query = "SELECT id from customer where terminalid=${sqlText(CustomerDic.get("terminalid")
                .checkString())} order by id DESC limit 1"
            var rows =  SqliteManager.getSelectResult(query)
            var lastId = 0
            if (rows.size > 0) {
                var row : HashMap<String,Any> = rows[0].checkHashMap()
                lastId = row.get("id").toInteger()
            }

            var id = "1"
            if (lastId > 0) {
                id = (lastId + 1).toString()
            }

            val firstname = CustomerDic.get("FirstName").checkString()
            val lastName = CustomerDic.get("LastName").checkString()
            val contact_no = CustomerDic.get("Phone").checkString()
            val email = CustomerDic.get("Email").checkString()
            val member_id = CustomerDic.get("ID").checkString()
            val birthday = CustomerDic.get("birthday").checkString()
            val address = CustomerDic.get("AddressLine1").checkString()
            val address2 = CustomerDic.get("AddressLine2").checkString()
            val city = CustomerDic.get("City").checkString()
            val state = CustomerDic.get("State").checkString()
            val country = CustomerDic.get("counrtyCode").checkString()
            val postcode = CustomerDic.get("Postcode").checkString()
            val loginPassword = CustomerDic.get("password").checkString()
            val loginID = CustomerDic.get("loginID").checkString()
            val tax_id = CustomerDic.get("tax_id").checkString()
            val branch_code = CustomerDic.get("branch_code").checkString()
            val is_tax_invoice = CustomerDic.get("is_tax_invoice").checkString()

            val terminalid = CustomerDic.get("terminalid").checkString()

            // webID, updated_at and deleted_at start empty, updated_by and deleted_by start at 0,
            // status is 1 and sync is 0; is_member is written as '1' whatever IsMembership holds.
            val insertquery  = "insert into customer (" +
                    "id,localID,webID,firstname,lastname,contact_no,email,member_id," +
                    "birthdate,address_1,address_2,city,state,country,postcode," +
                    "terminalid,status,sync,created_by,updated_by,deleted_by,created_at,updated_at,deleted_at," +
                    "Password,membership_start_date,is_member,tax_id,branch_code,is_tax_invoice) "+
                    "values ('$id',${sqlText(localId)},'','${firstname.replaceQuate()}','${lastName.replaceQuate()}',${sqlText(contact_no)},${sqlText(email)},${sqlText(member_id)}," +
                    "${sqlText(birthday)},'${address.replaceQuate()}','${address2.replaceQuate()}','${city.replaceQuate()}','${state.replaceQuate()}',${sqlText(country)},${sqlText(postcode)}," +
                    "${sqlText(terminalid)},1,0,${sqlText(loginID)},0,0,'${CommonUtils.currentdatetimeformat}','','',"+
                    "${sqlText(loginPassword)},${sqlText(membershipStartDate)},'1',${sqlText(tax_id)},'${branch_code.replaceQuate()}',${sqlText(is_tax_invoice)})"

            val isInsertCustomer = SqliteManager.getDataRecordResult(insertquery)
            if(isInsertCustomer == true) {
                customerDataUPloadtoServer(context)
                setPendingSync()
                val emailContactPhoneNumber = "$email, $contact_no"
                insertEmployeeLogs("Customer", EmployeeActivityLog.customer_create_Dis,"$firstname $lastName", emailContactPhoneNumber)

                // The same terminalid is passed as both the customer's terminal and the tag's
                // terminal because the customer was just created on this terminal.
                val insertCustomerTags = insertCustomerTags(CustomerDic,id,terminalid,terminalid,CustomerDic.get("tags").checkString())

                if (insertCustomerTags){
                    var resultDIc = HashMap<String, Any>()
                    // Re-reads the new row joined with its active tags, so CustDic carries tags
                    // and tags_id as comma-joined strings from group_concat alongside the customer
                    // columns.
                    val query = "select customer.*,group_concat(customer_tag.tag) as tags,group_concat(customer_tag.id) as tags_id from customer left join customer_tag on customer_tag.customer_app_id = customer.id and customer_tag.customer_terminal_id = customer.terminalid and customer_tag.status = 1 where customer.id == '$id' and customer.terminalid = ${sqlText(terminalid)}"
                    val rows =  SqliteManager.getSelectResult(query)
                    if (rows.size > 0) {
                        resultDIc["CustDic"] =  rows[0].checkHashMap()
                        resultDIc["status"] = true
                        resultDIc["msg"] = StringFile.Customer_added_successfully_txt
                        // 205 marks a successful create; the duplicate codes from
                        // checkCustomerNumberEmailVelid are 206 to 208.
                        resultDIc["msgCode"] = "205"
                        return resultDIc

                    }

                }else{
                    return hashMapOf("status" to false)
                }

            } else  {
                return hashMapOf("status" to isInsertCustomer)
            }
        } else {
            return result
        }

        // Reached when the tags were saved but the re-read returned no row.
        return hashMapOf("status" to false)
    }

    /**
     * Only active customers (status = 1) with a non-blank value count as duplicates, so an empty
     * email or phone never blocks a save. Example: the email matches an active customer but the
     * phone does not, giving status false with msgCode 207; both matching gives 206.
     */
    fun checkCustomerNumberEmailVelid(CustomerDic:HashMap<String,Any>) : HashMap<String,Any> {
        val email = CustomerDic.get("Email").checkString()
        val number = CustomerDic.get("Phone").checkString()

        val emailQuery = "select customer.* from customer " +
                " where email == ${sqlText(email)} and trim(email) != '' and status = 1"

        val queryContact = "select customer.* from customer " +
                "where contact_no ==${sqlText(number)} and trim(contact_no) != '' and customer.status = 1"

        val rowsEmail =  SqliteManager.getSelectResult(emailQuery)
        val rowsContact =  SqliteManager.getSelectResult(queryContact)

        if(rowsEmail.size > 0 && rowsContact.size > 0) {
            return hashMapOf("status" to false,"msg" to StringFile.Email_and_Phone_number_already_msg_txt,"msgCode" to "206")
        } else if(rowsEmail.size > 0) {
            return hashMapOf("status" to false,"msg" to StringFile.Email_already_Exist_msg_txt ,"msgCode" to "207")
        } else if(rowsContact.size > 0) {
            return hashMapOf("status" to false,"msg" to StringFile.Phone_already_Exist_msg_txt,"msgCode" to "208")
        } else {
            return hashMapOf("status" to true)
        }

    }

    /**
     * Diffs the comma-separated OldTags and tags strings by exact text: old tags missing from the
     * new list are soft-deleted, new tags missing from the old list are added. Example: OldTags
     * "vip,new" and tags "vip,regular" give remove "new" and add "regular"; " vip" and "vip" count
     * as different tags.
     */
    fun checkTagsInsertorUpdate(CustomerDic: HashMap<String, Any>): Boolean {
        val old_tags = CustomerDic.get("OldTags").checkString()
        val new_tags = CustomerDic.get("tags").checkString()
        var tag_ids = ""
        var remove_tags_id = ""

        val old_tags_array = old_tags.split(",")
        val new_tags_array = new_tags.split(",")

        for (j in 0 until old_tags_array.size) {
            if (!new_tags_array.contains(old_tags_array[j])) {

                if (remove_tags_id.isEmpty()) {
                    remove_tags_id = remove_tags_id + "${old_tags_array[j]}"
                } else {
                    remove_tags_id = remove_tags_id + ",${old_tags_array[j]}"
                }

            }
        }

        // for add the tags
        for (i in 0 until new_tags_array.size) {
            if (!old_tags_array.contains(new_tags_array[i])) {

                if (tag_ids.isEmpty()) {
                    tag_ids = tag_ids + "${new_tags_array[i]}"
                } else {
                    tag_ids = tag_ids + ",${new_tags_array[i]}"
                }

            }
        }

        // Both calls run even if the first fails, and the method returns true only when both
        // succeed. insertCustomerTags returns true on an empty list, while removeCustomerTags has
        // no empty check, so an empty string becomes one update matching tag ''.
        val insert = insertCustomerTags(CustomerDic,CustomerDic.get("id").checkString(),CustomerDic.get("customer_terminalid").checkString(),CustomerDic.get("terminalid").checkString(),tag_ids)
        val remove = removeCustomerTags(CustomerDic,CustomerDic.get("id").checkString(),CustomerDic.get("customer_terminalid").checkString(),CustomerDic.get("terminalid").checkString(),remove_tags_id)

        return if (insert && remove) true else false
    }

    /**
     * Each tag is upserted: a row for this customer and tag in any status is reactivated with
     * status=1 and sync=0, otherwise a new row is inserted with the next id for terminal_id. A
     * failed statement sets the result to false, but the loop carries on with the remaining tags.
     */
    fun insertCustomerTags(CustomerDic: HashMap<String, Any>, customer_id: String, customer_terminalid: String, terminalid: String, tags: String) : Boolean {

        if (tags.isEmpty()){
            return true
        }else {
            val list = tags.split(",")
            val loginID = CustomerDic.get("loginID").checkString()

            var status = true

            for (i in 0 until  list.size) {

                val check = "SELECT * from customer_tag where customer_app_id = ${sqlText(customer_id)} and customer_terminal_id = ${sqlText(customer_terminalid)} and tag = ${sqlText(list[i])}"
                val rows =  SqliteManager.getSelectResult(check)

                val queryStr:String
                if (rows.size > 0) {
                    queryStr = "update customer_tag set sync=0,status=1,updated_by=${sqlText(loginID)},updated_at='${CommonUtils.currentdatetimeformat}'  where customer_app_id = ${sqlText(customer_id)} and  customer_terminal_id = ${sqlText(customer_terminalid)} and tag = ${sqlText(list[i])}"

                } else {
                    // Tag ids follow the same per-terminal rule as customer ids: last id plus one,
                    // or "1" when there is none.
                    val query = "SELECT id from customer_tag where terminal_id=${sqlText(terminalid)} order by id DESC limit 1"
                    var rows =  SqliteManager.getSelectResult(query)
                    var lastId = 0
                    if (rows.size > 0) {
                        var row : HashMap<String,Any> = rows[0].checkHashMap()
                        lastId = row.get("id").toInteger()
                    }

                    var id = "1"
                    if (lastId > 0) {
                        id = (lastId + 1).toString()
                    }

                    queryStr = "insert into customer_tag (id,localID,customer_app_id,customer_terminal_id,terminal_id,tag,sync,status,created_by,created_at)" +
                            " values ('$id',${sqlText(CustomerDic.get("LocalID").checkString())},${sqlText(customer_id)},${sqlText(customer_terminalid)},${sqlText(terminalid)},${sqlText(list[i])},0,1,${sqlText(loginID)},'${CommonUtils.currentdatetimeformat}')"

                }
                val isInsertTag = SqliteManager.getDataRecordResult(queryStr)
                if (!isInsertTag){
                    status = false
                }
            }

            return status


        }
    }

    /**
     * Soft-deletes each listed tag by setting status=2 and sync=0 rather than deleting the row,
     * which lets insertCustomerTags revive it later. Any failed update makes the result false
     * without stopping the loop.
     */
    fun removeCustomerTags(CustomerDic: HashMap<String, Any>, customer_id: String, customer_terminalid: String, terminalid: String, tags: String) : Boolean {

        val list = tags.split(",")
        val loginID = CustomerDic.get("loginID").checkString()
        var status = true


        for (i in 0 until  list.size) {

            val queryStr = "update customer_tag set sync=0,status=2,updated_by=${sqlText(loginID)},updated_at='${CommonUtils.currentdatetimeformat}'  where customer_app_id = ${sqlText(customer_id)} and  customer_terminal_id = ${sqlText(customer_terminalid)} and tag = ${sqlText(list[i])}"
            val isRemoveTag = SqliteManager.getDataRecordResult(queryStr)
            if (!isRemoveTag){
                status = false
            }
        }

        return status
    }


    /**
     * An exception from the sync call is caught and dropped, so a sync failure does not change the
     * result of the save that triggered it.
     */
    fun customerDataUPloadtoServer(context: Context) {
        try {
            MigrationWithBackgroundSync.customer_SyncApiCall(context, invoiceSyncManager.getcustomerArr())
        } catch (e: Exception) {
        }
    }



}
