/*
 * Keeps the kiosk_device table in step with kiosk registrations, running every query as a SQL
 * string through SqliteManager with text values wrapped by DatabaseUtils.sqlEscapeString.
 * insertKioskApp registers one device or refreshes an existing one, keyed by device_key, and
 * creates new rows with status 1. insertAllKioskApp bulk-loads a list of rows in a single
 * statement, taking the status values from its input. The remaining methods check for clashes,
 * touch audit fields, list the status 1 rows and delete by id or key.
 */
package com.zentator.bigpospro.helpers.kioskApp

import android.database.DatabaseUtils
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.GetUserID
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.SqliteManager

object KioskAppDevice {
    /**
     * Works as an upsert on device_key. With no matching row it inserts and returns the insert
     * result plus the new id. Otherwise it updates name and ip and returns the existing id with
     * isAlreadyExists true and an error message, so callers can tell a re-registration from a new
     * one. In both cases status is the boolean from getDataRecordResult.
     */
    fun insertKioskApp(dic: HashMap<String, Any?>): HashMap<String, Any?> {
        val device_name = dic["device_name"].checkString()
        val device_ip = dic["device_ip"].checkString()
        val device_key = dic["device_key"].checkString()
        val userID = GetUserID()
        var dataRecordResult = false
        // This lookup alone picks insert or update; if several rows share the key, only the first
        // one returned is used below.
        val selectResult = SqliteManager.getSelectResult("select * from kiosk_device where device_key=${DatabaseUtils.sqlEscapeString(device_key)}")
        if (selectResult.size == 0) {
            dataRecordResult =
                SqliteManager.getDataRecordResult("insert into kiosk_device(name,ip,device_key,status,created_by,created_at) values (${DatabaseUtils.sqlEscapeString(device_name)},${DatabaseUtils.sqlEscapeString(device_ip)},${DatabaseUtils.sqlEscapeString(device_key)},1,$userID,'${CommonUtils.currentdatetimeformat}')")
            // The new id is read back as the largest id among status 1 rows. kioskAppID stays an
            // empty string when this query returns no row.
            val selectResult = SqliteManager.getSelectResult("SELECT max(id) as id from kiosk_device where status = 1")
            var idName = ""
            if(selectResult.size > 0){
                val dic = selectResult[0].checkHashMap()
                idName = dic["id"].checkString()

            }
            val map = hashMapOf<String, Any?>(
                "status" to dataRecordResult,"kioskAppID" to idName
            )
            return map
        } else {
            // The first matching row's id serves both as the update's where clause and as the
            // returned kioskAppID.
            val kioskData = selectResult[0].checkHashMap()
            dataRecordResult =
                SqliteManager.getDataRecordResult("update kiosk_device set name=${DatabaseUtils.sqlEscapeString(device_name)},ip=${DatabaseUtils.sqlEscapeString(device_ip)},device_key=${DatabaseUtils.sqlEscapeString(device_key)},updated_by=${userID},updated_at='${CommonUtils.currentdatetimeformat}' where id =${kioskData["id"].checkString()}")
            val map = hashMapOf<String, Any?>(
                "status" to dataRecordResult,
                "isAlreadyExists" to true,
                "msg" to StringFile.kds_app_register_error_msg,
                "kioskAppID" to kioskData["id"].checkString())
            return map
        }
    }

    /**
     * Builds one multi-row INSERT, so two maps give "VALUES (...),(...)". Every column, status and
     * audit fields included, goes in as quoted text taken from the maps; no id column is written.
     * An empty list runs no SQL at all.
     */
    fun insertAllKioskApp(dic: ArrayList<HashMap<String, Any?>>) {
        if (dic.size > 0) {
            var values = ""
            for (index in 0 until dic.size) {
                var kioskAppDic = dic[index].checkHashMap()
                val name = kioskAppDic["name"].checkString()
                val ip = kioskAppDic["ip"].checkString()
                val device_key = kioskAppDic["device_key"].checkString()
                val status = kioskAppDic["status"].checkString()
                val created_by = kioskAppDic["created_by"].checkString()
                val created_at = kioskAppDic["created_at"].checkString()
                val updated_by = kioskAppDic["updated_by"].checkString()
                val updated_at = kioskAppDic["updated_at"].checkString()

                // A comma is added only before the second and later tuples, so the list never
                // starts with a separator.
                values = "$values" + "${if (values.isEmpty()) "" else ","}" + "(${DatabaseUtils.sqlEscapeString(name)},${DatabaseUtils.sqlEscapeString(ip)}, ${DatabaseUtils.sqlEscapeString(device_key)}, ${DatabaseUtils.sqlEscapeString(status)},${DatabaseUtils.sqlEscapeString(created_by)},${DatabaseUtils.sqlEscapeString(created_at)},${DatabaseUtils.sqlEscapeString(updated_by)}, ${DatabaseUtils.sqlEscapeString(updated_at)})"
            }
            var sql =
                "INSERT INTO kiosk_device(name, ip, device_key, status,created_by,created_at,updated_by,updated_at) VALUES $values"
            SqliteManager.getDataRecordResult(sql)
        }
    }

    /**
     * Returns true when any row matches either the ip or the name, whatever its status.
     */
    fun checkExistKIOSK(ip: String, name: String): Boolean {
        val sql = "select id from kiosk_device where ip=" + DatabaseUtils.sqlEscapeString(ip) + " or name=" + DatabaseUtils.sqlEscapeString(name)
        val selectResult = SqliteManager.getSelectResult(sql)
        return selectResult.size > 0
    }

    /**
     * Changes only updated_by and updated_at on the row whose id is in kioskData, and returns the
     * getDataRecordResult boolean.
     */
    fun updateKioskApp(kioskData: HashMap<String, Any?>): Boolean {
        val userID = GetUserID()
        var dataRecordResult =
            SqliteManager.getDataRecordResult("update kiosk_device set updated_by=${userID},updated_at='${CommonUtils.currentdatetimeformat}' where id=${kioskData["id"].checkString()}")

        return dataRecordResult
    }

    fun getKioskDeviceData(): ArrayList<HashMap<String, Any?>> {
        return SqliteManager.getSelectResult("select * from kiosk_device where status = 1")
    }

    /**
     * A non-empty device_key wins: rows are deleted by key and id is ignored. With the default
     * empty key, the row is deleted by id.
     */
    fun deleteDevice(id : String,device_key : String = ""): Boolean{
        if(device_key.isEmpty()){
            return  SqliteManager.getDataRecordResult("delete from kiosk_device where id = $id")
        }else{
            return  SqliteManager.getDataRecordResult("delete from kiosk_device where device_key = ${DatabaseUtils.sqlEscapeString(device_key)}")
        }
    }
}
