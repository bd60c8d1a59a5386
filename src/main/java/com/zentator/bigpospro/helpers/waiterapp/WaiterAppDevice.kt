/*
 * Stores and maintains waiter devices in the local waiter_device SQLite table through
 * SqliteManager, building each SQL statement as a string from map values. Registration first looks
 * the device up by its key, so a key already present leads to an update of that row instead of a
 * second insert, and the returned map tells the caller which path ran. Other functions bulk-insert
 * rows in one statement, rename a device by id, list active rows and delete by id or by key. The
 * object holds no state of its own, and each call runs its own queries.
 */
package com.zentator.bigpospro.helpers.waiterapp

import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.EmployeeActivityLog
import com.zentator.bigpospro.helpers.config.GetUserID
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.insertEmployeeLogs
import com.zentator.bigpospro.helpers.config.replaceQuate

object WaiterAppDevice {

    /**
     * Inserts a waiter device, or updates it when the device key is already registered.
     */
    fun insertWaiterApp(dic: HashMap<String, Any?>): HashMap<String, Any?> {

        // Each text value goes through replaceQuate before it is placed between single quotes in
        // the SQL below.
        val name = dic["device_name"].checkString().replaceQuate()
        val ip = dic["device_ip"].checkString().replaceQuate()
        val device_key = dic["device_key"].checkString().replaceQuate()

        // On insert this user id is written to created_by, and on update to updated_by.
        val usrID = GetUserID(this)

        // The log entry is written before any database work, so it is recorded whether or not the
        // insert or update then succeeds.
        insertEmployeeLogs("Setting", EmployeeActivityLog.settings_connection_with_Waiter_Dis, name + "(" + ip + ")")

        val selectQuery = "select * from waiter_device where device_key='$device_key'"
        val arrWaiterDic = SqliteManager.getSelectResult(selectQuery)
        if (arrWaiterDic.size == 0) {
            var isSuccess = false

            val cmdText = "insert into waiter_device(name,ip,device_key,status,created_by,created_at) values ("
                .plus("'" + name + "'")
                .plus(",'" + ip + "'")
                .plus(",'" + device_key + "'")
                .plus(",1")
                .plus("," + usrID)
                .plus(",'" + CommonUtils.getCurrentdatetimeformat() + "'")
                .plus(")")

            // New rows always get status 1, which is the value that the id lookup below and
            // getWaiterDeviceData filter on.
            isSuccess = SqliteManager.getDataRecordResult(cmdText);
            var waiterAppId = ""

            // The returned id is the largest id among rows with status 1, read after the insert;
            // if no row comes back, waiterAppId stays an empty string.
            val query = "SELECT max(id) as id from waiter_device where status = 1"
            val arrWaiterDic = SqliteManager.getSelectResult(query)

            if (arrWaiterDic.size > 0) {
                val dic = checkHashMap(arrWaiterDic[0])
                waiterAppId = dic["id"].checkString()
            }

            return hashMapOf(
                "status" to isSuccess,
                "waiterAppID" to waiterAppId
            )
        } else {

            // Only the first row returned for the key is used: its id picks the row to update and
            // is also returned to the caller.
            val waiterDic = checkHashMap(arrWaiterDic[0])

            val cmdText = "update waiter_device set name='" + name + "',ip='" + ip + "',device_key='" + device_key + "',updated_by=" + usrID + "," + "updated_at='" + CommonUtils.getCurrentdatetimeformat() + "'" +
                    " where id =" + waiterDic["id"].checkString()

            var issuccess = SqliteManager.getDataRecordResult(cmdText)

            // isAlreadyExists and the message are returned even when the update succeeds, while
            // status reflects only the update result.
            return hashMapOf(
                "status" to issuccess,
                "isAlreadyExists" to true,
                "msg" to StringFile.waiter_app_register_error_msg,
                "waiterAppID" to waiterDic["id"].checkString()
            )
        }
    }

    /**
     * With an empty list nothing runs. For two rows the values part reads (row 1),(row 2), because
     * a comma is added only once strInsert already holds a row. Every column is written as a
     * quoted string.
     */
    fun insertAllWaiterApp(dic: ArrayList<HashMap<String, Any?>>) {
        if (dic.size > 0) {

            var strInsert = ""

            (0..(dic.size) - 1).forEach {
                val singleRow = checkHashMap(dic[it])

                strInsert = strInsert.plus("${if (strInsert.isEmpty()) "" else ","}('${singleRow["name"].checkString().replaceQuate()}', ")
                strInsert = strInsert.plus("'${singleRow["ip"].checkString().replaceQuate()}', ")
                strInsert = strInsert.plus("'${singleRow["device_key"].checkString().replaceQuate()}',")
                strInsert = strInsert.plus("'${singleRow["status"].checkString().replaceQuate()}',")
                strInsert = strInsert.plus("'${singleRow["created_by"].checkString().replaceQuate()}',")
                strInsert = strInsert.plus("'${singleRow["created_at"].checkString().replaceQuate()}',")
                strInsert = strInsert.plus("'${singleRow["updated_by"].checkString().replaceQuate()}', ")
                strInsert = strInsert.plus("'${singleRow["updated_at"].checkString().replaceQuate()}')")
            }

            strInsert =
                "INSERT INTO waiter_device(name, ip, device_key, status,created_by,created_at,updated_by,updated_at) VALUES ".plus(
                    strInsert
                );

            SqliteManager.getDataRecordResult(strInsert)
        }
    }

    /**
     * Changes only the name and update fields of the row whose id comes from waiterData, and
     * returns the SqliteManager result.
     */
    fun updateWaiterApp(name: String, waiterData: HashMap<String, Any?>): Boolean {
        var usrID = GetUserID(this)
        val cmdText =
            "update waiter_device set name='" + name.replaceQuate() + "',updated_by=" + usrID + "," + "updated_at='" + CommonUtils.getCurrentdatetimeformat() + "'" +
                    " where id=" + waiterData["id"].checkString()
        return SqliteManager.getDataRecordResult(cmdText)
    }

    fun getWaiterDeviceData(): ArrayList<HashMap<String, Any?>> {
        val query = "select * from waiter_device where status = 1"
        return SqliteManager.getSelectResult(query)
    }

    /**
     * With an empty device_key, which is the default, the row is deleted by id. Any other key
     * deletes every row with that key and ignores id.
     */
    fun deleteDevice(id: String, device_key: String = ""): Boolean {
        if (device_key.count() == 0) {
            return SqliteManager.getDataRecordResult("delete from waiter_device where id = $id")
        } else {
            return SqliteManager.getDataRecordResult("delete from waiter_device where device_key = '" + device_key.replaceQuate() + "'")
        }
    }
}
