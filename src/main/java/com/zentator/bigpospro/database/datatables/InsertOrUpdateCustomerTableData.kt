/*
 * Copies customer records into the local customer table, one row per customer keyed by app id and
 * terminal id. For each customer it first selects the rows matching that pair. It then builds
 * either an insert of all its fields or an update of every column except id and localID, and runs
 * it through SqliteManager. Null fields are replaced with defaults before writing, and every value
 * passes through replaceQuate before being placed inside single quotes.
 */
package com.zentator.bigpospro.database.datatables

import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.config.replaceQuate
import com.zentator.bigpospro.model.Customer
import java.util.ArrayList

/**
 * Holds no state; each call works only from the list it is given.
 */
class InsertOrUpdateCustomerTableData {
    /**
     * Walks the list in order and runs one select and one write per customer, so an empty list
     * issues no statements. The result of getDataRecordResult is not checked here.
     */
    fun InsertCustomerData(customerArr: ArrayList<Customer>) {
        var query = ""

        for (customer in customerArr) {
            // Lookup key: the id column holds app_id, and terminalid defaults to '0'. For app_id
            // C12 with no terminal, this gives id = 'C12' AND terminalid = '0'. The insert below
            // writes those same two values, so a second run finds the row.
            query = "id = '" + sqlText(customer.app_id ?: "") + "' AND terminalid = '" + sqlText(customer.terminalid ?: "0") + "' "
            // Only whether the result is empty is used; if several rows match, the update below
            // changes all of them.
            var list = SqliteManager.getSelectResult("SELECT * FROM customer WHERE $query")

            // Text fields fall back to an empty string when null, so the statement never holds the
            // word null.
            val firstname = customer.firstname ?: ""
            val lastname = customer.lastname ?: ""
            val contact_no = customer.contact_no ?: ""
            val email = customer.email ?: ""
            val member_id = customer.member_id ?: ""
            val birthdate = customer.birthdate ?: ""
            val localID = customer.localid ?: ""
            val address_1 = customer.address_1 ?: ""
            val address_2 = customer.address_2 ?: ""
            val city = customer.city ?: ""
            val country = customer.country ?: ""
            val postcode = customer.postcode ?: ""
            val state = customer.state ?: ""
            val status = customer.status ?: ""
            // The customer's id goes to webID, while app_id fills the id column.
            val webID = customer.id ?: ""
            // The audit user columns and is_tax_invoice default to '0', and sync defaults to '1'.
            val created_by = customer.created_by ?: "0"
            val updated_by = customer.updated_by ?: "0"
            val deleted_by = customer.deleted_by ?: "0"
            val created_at = customer.created_at ?: ""
            val updated_at = customer.updated_at ?: ""
            val deleted_at = customer.deleated_at ?: ""
            val sync = customer.Sync ?: "1"
            val app_id = customer.app_id ?: ""
            val terminal_id = customer.terminalid ?: "0"
            val password = customer.password ?: ""
            val membership_start_date = customer.membership_start_date ?: ""
            var is_member = customer.is_member ?: ""
            val tax_id = customer.tax_id ?: ""
            val branch_code = customer.branch_code ?: ""
            val is_tax_invoice = customer.is_tax_invoice ?: "0"
            // is_member becomes '0' whether it arrived null or empty, unlike the other text
            // fields, which keep an empty string.
            if (is_member.isEmpty())
                is_member = "0"
            val loyalty_points = customer.loyalty_points ?: ""

            // Insert when no row matches app id and terminal, otherwise update the existing row
            query = if (list.size == 0) {
                "insert into customer (id," +
                        "localID," +
                        "webID," +
                        "firstname," +
                        "lastname," +
                        "contact_no," +
                        "email," +
                        "member_id," +
                        "birthdate," +
                        "address_1," +
                        "address_2," +
                        "city," +
                        "state," +
                        "country," +
                        "postcode," +
                        "terminalid," +
                        "status," +
                        "sync," +
                        "created_by," +
                        "updated_by," +
                        "deleted_by," +
                        "created_at," +
                        "updated_at," +
                        "deleted_at," +
                        "Password," +
                        "membership_start_date," +
                        "is_member," +
                        "loyalty_points," +
                        "tax_id," +
                        "branch_code," +
                        "is_tax_invoice" +
                        ") values ('" + sqlText(app_id) + "','" + sqlText(localID) + "','" + sqlText(webID) + "','" +
                        replaceQuate(firstname) + "','" +
                        replaceQuate(lastname) + "','" + sqlText(contact_no) + "','" +
                        sqlText(email) + "','" + sqlText(member_id) + "','" + sqlText(birthdate) + "','" +
                        replaceQuate(address_1) + "','" +
                        replaceQuate(address_2) + "','" +
                        replaceQuate(city) + "','" +
                        replaceQuate(state) + "','" + sqlText(country) + "','" + sqlText(postcode) + "','" +
                        sqlText(terminal_id) + "','" + sqlText(status) + "','" + sqlText(sync) + "','" +
                        sqlText(created_by) + "','" + sqlText(updated_by) + "','" +
                        sqlText(deleted_by) + "','" + sqlText(created_at) + "','" + sqlText(updated_at) + "','" +
                        sqlText(deleted_at) + "','" + sqlText(password) + "','" + sqlText(membership_start_date) + "','" +
                        sqlText(is_member) + "','" + sqlText(loyalty_points) + "','" + sqlText(tax_id) + "','" +
                        sqlText(branch_code) + "','" + sqlText(is_tax_invoice) + "')"
            } else {
                "update customer " + "set firstname='" + replaceQuate(firstname) + "'," +
                        "lastname='" + replaceQuate(lastname) + "'," +
                        "contact_no='" + sqlText(contact_no) + "'," +
                        "email='" + sqlText(email) + "'," +
                        "member_id='" + sqlText(member_id) + "'," +
                        "birthdate='" + sqlText(birthdate) + "'," +
                        "address_1='" + replaceQuate(address_1) + "'," +
                        "address_2='" + replaceQuate(address_2) + "'," +
                        "city='" + replaceQuate(city) + "'," +
                        "state='" + replaceQuate(state) + "'," +
                        "country='" + sqlText(country) + "'," +
                        "postcode='" + sqlText(postcode) + "'," +
                        "terminalid='" + sqlText(terminal_id) + "'," +
                        "status='" + sqlText(status) + "'," +
                        "sync='" + sqlText(sync) + "'," +
                        "created_by='" + sqlText(created_by) + "'," +
                        "updated_by='" + sqlText(updated_by) + "'," +
                        "deleted_by='" + sqlText(deleted_by) + "'," +
                        "created_at='" + sqlText(created_at) + "'," +
                        "updated_at='" + sqlText(updated_at) + "'," +
                        "deleted_at='" + sqlText(deleted_at) + "'," +
                        "webID='" + sqlText(webID) + "'," +
                        "Password='" + sqlText(password) + "'," +
                        "membership_start_date='" + sqlText(membership_start_date) + "'," +
                        "is_member='" + sqlText(is_member) + "'," +
                        "loyalty_points='" + sqlText(loyalty_points) + "'," +
                        "tax_id ='" + sqlText(tax_id) + "'," +
                        "branch_code='" + sqlText(branch_code) + "'," +
                        "is_tax_invoice='" + sqlText(is_tax_invoice) + "' " +
                        " where $query"
            }

            // query now holds the full statement. In the update case its where part is still the
            // lookup condition, because $query was read before the if result was assigned back to
            // it.
            SqliteManager.getDataRecordResult(query)
        }
    }

    /**
     * Turns any value into its string form before replaceQuate; every caller here already passes a
     * String.
     */
    private fun sqlText(value: Any): String {
        return replaceQuate(value.toString())
    }
}
