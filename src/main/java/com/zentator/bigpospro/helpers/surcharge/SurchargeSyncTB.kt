/*
 * Mirrors surcharge records from a list of model objects into local SQLite tables, one parent row
 * per surcharge plus rows in six child tables. For each surcharge, the public entry point looks
 * the id up, updates the row at once if it exists, or adds it to a single multi-row insert that
 * runs after the last item. It then deletes that id's child rows and inserts fresh ones from the
 * item's nested lists. Surcharge settings are handled the same way in a separate public method,
 * without child tables. All SQL is built by string concatenation, and every value passes through
 * replaceQuate before it is placed inside single quotes.
 */
package com.zentator.bigpospro.helpers.surcharge

import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.config.replaceQuate
import com.zentator.bigpospro.helpers.config.setLog
import com.zentator.bigpospro.model.Items
import com.zentator.bigpospro.model.SurchargeBranches
import com.zentator.bigpospro.model.SurchargeCategory
import com.zentator.bigpospro.model.SurchargeChannels
import com.zentator.bigpospro.model.SurchargeEffectiveDates
import com.zentator.bigpospro.model.SurchargeProductDetail
import com.zentator.bigpospro.model.SurchargeProductTags
import com.zentator.bigpospro.model.SurchargeSetting

/**
 * Holds no fields, so each call works only on its arguments and the database reached through
 * SqliteManager.
 */
class SurchargeSyncTB {

    /**
     * Upserts each surcharge and rebuilds its child rows, then reports completion through
     * callback. The callback is only ever invoked with true, either at once for an empty list or
     * after the last item.
     */
    fun SurchargeTBUpdateORInsertTB(
        list: ArrayList<Items>,
        callback: (Boolean) -> Unit = {}
    ) {
        if (list.size == 0) {
            callback(true)
            return
        }
        // Holds the row separator, "" before the first queued row and "," before each later one.
        var status = ""
        var insertSqlStr = ""
        // Reset to "" on every item and only executed when the lookup found a row, so a stale
        // statement from an earlier item is never re-run.
        var updateSqlStr: String
        for (index in list.indices) {
            val id = replaceQuate(list[index].id ?: "")
            // An empty result means the id is not in the table yet. Because new rows are only
            // inserted after the loop's last item, an id that appears twice in one list is not
            // found either time, and both copies are queued for insert.
            val selectSqlStr = "select * from surcharge where id= '$id'"
            val dataSource = SqliteManager.getSelectResult(selectSqlStr)
            val name = replaceQuate(list[index].name ?: "")
            updateSqlStr = ""
            val surcharge_rate = replaceQuate(list[index].surchargeRate ?: "")
            val surcharge_apply_to = replaceQuate(list[index].surchargeApplyTo  ?: "")
            val surcharge_order_mode = replaceQuate(list[index].surchargeOrderMode  ?: "")
            val start_date = replaceQuate(list[index].startDate  ?: "")
            val end_date = replaceQuate(list[index].endDate  ?: "")
            val start_time = replaceQuate(list[index].startTime  ?: "")
            val end_time = replaceQuate(list[index].endTime  ?: "")
            val status_ = replaceQuate(list[index].status ?: "")
            // A blank or null creator id is stored as "0" rather than as an empty string;
            // updated_by below follows the same rule.
            val created_by = replaceQuate(list[index].createdBy ?: "").let {
                if (it.isEmpty()){
                    "0"
                }
                else {
                    it
                }
            }
            val updated_by = replaceQuate(list[index].updatedBy ?: "").let {
                if (it.isEmpty()){
                    "0"
                }
                else {
                    it
                }
            }
            val created_at = replaceQuate(list[index].createdAt ?: "")
            val updated_at = replaceQuate(list[index].updatedAt ?: "")
            val display_order = replaceQuate(list[index].displayOrder  ?: "")

            if (dataSource.size == 0) {  //insert
                // The emptiness check makes the first queued row start without a comma. For
                // example, two new ids a and b build "('a',...),('b',...)".
                status = if (insertSqlStr.isEmpty()) "" else ","
                insertSqlStr += "$status('$id',"
                insertSqlStr += "'${name}',"
                insertSqlStr += "'${status_}',"
                insertSqlStr += "'${surcharge_rate}',"
                insertSqlStr += "'${surcharge_apply_to}',"
                insertSqlStr += "'${surcharge_order_mode}',"
                insertSqlStr += "'${start_date}',"
                insertSqlStr += "'${end_date}',"
                insertSqlStr += "'${start_time}',"
                insertSqlStr += "'${end_time}',"
                insertSqlStr += "'${created_by}',"
                insertSqlStr += "'${updated_by}',"
                insertSqlStr += "'${created_at}',"
                insertSqlStr += "'${updated_at}',"
                insertSqlStr += "'${display_order}')"

            } else {//update
                // An existing row has every column overwritten, including created_by and
                // created_at, with the incoming values.
                updateSqlStr =
                    "update surcharge set name='${name}',surcharge_rate='${surcharge_rate}',surcharge_apply_to='${surcharge_apply_to}'," +
                            "surcharge_order_mode='${surcharge_order_mode}',start_date='${start_date}',end_date='${end_date}'," +
                            "start_time='${start_time}',end_time='${end_time}',status='${status_}',created_by='${created_by}'," +
                            "updated_by='${updated_by}',created_at='$created_at',updated_at='$updated_at',display_order='${display_order}'" +
                            " where id='${id}' "
            }
            // Updates run one item at a time as the loop goes, while inserts wait for the final
            // item.
            if (dataSource.size != 0)
                SqliteManager.getDataRecordResult(updateSqlStr)

            if (index == list.size - 1 && insertSqlStr.isNotEmpty())
                // The batched insert runs once, if any row was queued, after the last item has been checked. Its values
                // are positional, so their order must match the surcharge table's column order:
                // id, name, status, rate, apply_to, order_mode, start/end date, start/end time,
                // created_by, updated_by, created_at, updated_at, display_order.
                SqliteManager.getDataRecordResult("insert into surcharge values $insertSqlStr")

            // Child rows are replaced rather than merged. The delete is keyed on the parent id,
            // and the helpers then insert rows using the surchargeId each child object carries.
            // For a new surcharge that is not last in the list, these child rows are written
            // before the batched parent insert runs.
            surchargeDeleteSubTableData(id)
            surchargeBranchTBUpdateORInsertTB(list[index].surchargeBranches)
            surchargeCategoryDetailsTBUpdateORInsertTB(list[index].surchargeCategoryDetails)
            surchargeChannelTBUpdateORInsertTB(list[index].surchargeChannels)
            surchargeEffectiveDateTBUpdateORInsertTB(list[index].surchargeEffectiveDates)
            surchargeProductDetailsTBUpdateORInsertTB(list[index].surchargeProductDetails)
            surchargeProductTagsTBUpdateORInsertTB(list[index].surchargeProductTags)

            // The callback fires only on the last index, after that item's child tables have been
            // rewritten.
            if (index == list.size - 1)
                callback(true)
        }


    }

    /**
     * Removes every row linked to one surcharge id from all six child tables, so the inserts that
     * follow start from an empty set.
     */
    private fun surchargeDeleteSubTableData(surcharge_id: String){
        SqliteManager.getDataRecordResult("delete from surcharge_branch where surcharge_id = '${surcharge_id}'")
        SqliteManager.getDataRecordResult("delete from surcharge_category_details where surcharge_id = '${surcharge_id}'")
        SqliteManager.getDataRecordResult("delete from surcharge_channel where surcharge_id = '${surcharge_id}'")
        SqliteManager.getDataRecordResult("delete from surcharge_effective_date where surcharge_id = '${surcharge_id}'")
        SqliteManager.getDataRecordResult("delete from surcharge_product_details where surcharge_id = '${surcharge_id}'")
        SqliteManager.getDataRecordResult("delete from surcharge_product_tags where surcharge_id = '${surcharge_id}'")
    }


    /**
     * Writes all branch links in one multi-row insert. An empty list writes nothing, which leaves
     * the surcharge with no branch rows after the delete above.
     */
    private fun surchargeBranchTBUpdateORInsertTB(
        list: ArrayList<SurchargeBranches>
    ) {
        if (list.size == 0)
            return

        var status = ""
        // The prefix has no trailing space, so the first tuple follows "values" directly, as in
        // "values('s1','b1'),('s1','b2')".
        var insertSqlStr = "insert into surcharge_branch values"
        for (index in list.indices) {

            val surchargeId = replaceQuate(list[index].surchargeId ?: "")
            val branchId = replaceQuate(list[index].branchId ?: "")
            // A comma is placed before every tuple except the one at index 0.
            status = if (index == 0) "" else ","
            insertSqlStr += "$status('$surchargeId','$branchId')"

        }
        // The outcome returned by getDataRecordResult is only logged, and a failed insert does not
        // stop the caller or change its callback value.
        setLog("surcharge_branch status = ${SqliteManager.getDataRecordResult(insertSqlStr)}")
    }

    /**
     * Same single-statement pattern as the branch helper, pairing the surcharge id with a category
     * id.
     */
    private fun surchargeCategoryDetailsTBUpdateORInsertTB(
        list: ArrayList<SurchargeCategory>
    ) {
        if (list.size == 0)
            return

        var status = ""
        var insertSqlStr = "insert into surcharge_category_details values"
        for (index in list.indices) {

            val surchargeId = replaceQuate(list[index].surchargeId ?: "")
            val categoryId = replaceQuate(list[index].categoryId ?: "")
            status = if (index == 0) "" else ","
            insertSqlStr += "$status('$surchargeId','$categoryId')"

        }
        setLog("surcharge_category_details status = ${SqliteManager.getDataRecordResult(insertSqlStr)}")
    }
    /**
     * Same pattern, storing one row per channel type.
     */
    private fun surchargeChannelTBUpdateORInsertTB(
        list: ArrayList<SurchargeChannels>
    ) {
        if (list.size == 0)
            return

        var status = ""
        var insertSqlStr = "insert into surcharge_channel values"
        for (index in list.indices) {

            val surchargeId = replaceQuate(list[index].surchargeId ?: "")
            val channelType = replaceQuate(list[index].channelType ?: "")

            status = if (index == 0) "" else ","
            insertSqlStr += "$status('$surchargeId','$channelType')"

        }
        setLog("surcharge_channel status = ${SqliteManager.getDataRecordResult(insertSqlStr)}")
    }

    /**
     * Same pattern, storing one row per effective date value.
     */
    private fun surchargeEffectiveDateTBUpdateORInsertTB(
        list: ArrayList<SurchargeEffectiveDates>
    ) {
        if (list.size == 0)
            return

        var status = ""
        var insertSqlStr = "insert into surcharge_effective_date values"
        for (index in list.indices) {

            val surchargeId = replaceQuate(list[index].surchargeId ?: "")
            val effectiveDate = replaceQuate(list[index].effectiveDate ?: "")

            status = if (index == 0) "" else ","
            insertSqlStr += "$status('$surchargeId','$effectiveDate')"

        }
        setLog("surcharge_effective_date status = ${SqliteManager.getDataRecordResult(insertSqlStr)}")
    }

    /**
     * Same pattern, pairing the surcharge id with a product id.
     */
    private fun surchargeProductDetailsTBUpdateORInsertTB(
        list: ArrayList<SurchargeProductDetail>
    ) {
        if (list.size == 0)
            return

        var status = ""
        var insertSqlStr = "insert into surcharge_product_details values"
        for (index in list.indices) {

            val surchargeId = replaceQuate(list[index].surchargeId ?: "")
            val productId = replaceQuate(list[index].prodcutId ?: "")

            status = if (index == 0) "" else ","
            insertSqlStr += "$status('$surchargeId','$productId')"

        }
        setLog("surcharge_product_details status = ${SqliteManager.getDataRecordResult(insertSqlStr)}")
    }

    /**
     * Same pattern, storing one row per product tag value.
     */
    private fun surchargeProductTagsTBUpdateORInsertTB(
        list: ArrayList<SurchargeProductTags>
    ) {
        if (list.size == 0)
            return

        var status = ""
        var insertSqlStr = "insert into surcharge_product_tags values"
        for (index in list.indices) {

            val surchargeId = replaceQuate(list[index].surchargeId ?: "")
            val productTags = replaceQuate(list[index].productTags ?: "")

            status = if (index == 0) "" else ","
            insertSqlStr += "$status('$surchargeId','$productTags')"

        }
        setLog("surcharge_product_tags status = ${SqliteManager.getDataRecordResult(insertSqlStr)}")
    }

    /**
     * Upserts surcharge settings with the same lookup, immediate update and deferred multi-row
     * insert as the surcharge method, but touches no child tables.
     */
    fun surchargeSettingUpdateORInsertTB(
        list: ArrayList<SurchargeSetting>,
        callback: (Boolean) -> Unit = {}
    ) {
        // Empty input still reports success so that callers waiting on the callback continue.
        if (list.size == 0) {
            callback(true)
            return
        }
        var status = ""
        // The insert text starts with its prefix, so "nothing queued" is detected by comparing
        // against that prefix instead of checking for an empty string.
        var insertSqlStr = "insert into surcharge_setting values"
        var updateSqlStr = ""
        for (index in list.indices) {
            val id = replaceQuate(list[index].id ?: "")
            val selectSqlStr = "select * from surcharge_setting where id='$id'"
            val dataSource = SqliteManager.getSelectResult(selectSqlStr)

            val enable = replaceQuate(list[index].isEnable ?: "")
            val surcharge_include_discount = replaceQuate(list[index].surchargeIncludeDiscount ?: "")
            val surcharge_include_service_charge =
                replaceQuate(list[index].surchargeIncludeServiceCharge ?: "")
            val created_by = replaceQuate(list[index].createdBy ?: "").let {
                // Blank creator and updater ids become "0", matching the surcharge table handling.
                if (it.isEmpty()) "0" else it
            }
            val updated_by = replaceQuate(list[index].updatedBy ?: "").let {
                if (it.isEmpty()) "0" else it
            }
            val created_at = replaceQuate(list[index].createdAt ?: "")
            val updated_at = replaceQuate(list[index].updatedAt ?: "")

            if (dataSource.size == 0) {  //insert
                // no separator before the first row actually added to the statement
                status = if (insertSqlStr == "insert into surcharge_setting values") "" else ","

                // Positional values, so this order must match the surcharge_setting column order:
                // id, enable flag, include-discount, include-service-charge, created_by,
                // updated_by, created_at, updated_at.
                insertSqlStr += "$status('$id','$enable',"
                insertSqlStr += "'$surcharge_include_discount',"
                insertSqlStr += "'$surcharge_include_service_charge',"
                insertSqlStr += "'$created_by',"
                insertSqlStr += "'$updated_by',"
                insertSqlStr += "'$created_at',"
                insertSqlStr += "'$updated_at')"

            } else {//update

                // The enable flag is written to the is_enable column, and all audit columns are
                // overwritten with the incoming values.
                updateSqlStr =
                    "update surcharge_setting set is_enable='$enable',surcharge_include_discount='$surcharge_include_discount'," +
                            "surcharge_include_service_charge='$surcharge_include_service_charge',created_by='$created_by'," +
                            "updated_by='$updated_by',created_at='$created_at',updated_at='$updated_at' where id= '$id' "

            }
            if (dataSource.size != 0)
                SqliteManager.getDataRecordResult(updateSqlStr)

            // Runs the batched insert once, on the last item, and only when at least one row was
            // appended after the prefix.
            if (index == list.size - 1 && insertSqlStr != "insert into surcharge_setting values")
                SqliteManager.getDataRecordResult(insertSqlStr)

            // As with surcharges, completion is reported as true after the final item whatever the
            // database calls returned.
            if (index == list.size - 1)
                callback(true)
        }

    }
}
