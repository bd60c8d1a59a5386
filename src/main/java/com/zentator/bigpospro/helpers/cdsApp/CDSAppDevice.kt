/*
 * Keeps the local cds_device table of registered devices by sending SQL text to SqliteManager. It
 * can register or update one device by key, bulk-insert a list, read active rows, and delete by id
 * or key. insertCDSApp works as an upsert keyed on device_key. Its result map always carries the
 * write status and the row id as cdsAppID. When the key already existed, the map also carries
 * isAlreadyExists and a message.
 */
package com.zentator.bigpospro.helpers.cdsApp

import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.GetUserID
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.replaceQuate

/**
 * Local CDS app device registry.
 */
object CDSAppDevice {

    /**
     * Looks the device up by device_key first. If no row matches, it inserts a new row with status
     * 1 and a created_by/created_at stamp. If a row matches, that row's name and ip are
     * overwritten in place and its id is kept.
     */
    fun insertCDSApp(dic: HashMap<String, Any?>): HashMap<String, Any?> {
        val deviceName = dic["device_name"].checkString().replaceQuate()
        val deviceIP = dic["device_ip"].checkString().replaceQuate()
        val deviceKey = dic["device_key"].checkString().replaceQuate()
        val userId = GetUserID()
        val sqlite = SqliteManager

        val checkQuery = "select * from cds_device where device_key='$deviceKey'"
        val results = sqlite.getSelectResult(checkQuery)
        if (results.size == 0) {
            val insertQuery =
                "insert into cds_device(name,ip,device_key,status,created_by,created_at) values ('$deviceName','$deviceIP','$deviceKey',1,$userId,'${CommonUtils.currentdatetimeformat}')"
            val status = sqlite.getDataRecordResult(insertQuery)
            // The new id is read back as the highest id among rows with status 1. If no such row
            // exists, cdsAppID is an empty string.
            val maxQuery = "SELECT max(id) as id from cds_device where status = 1"
            val maxResults = sqlite.getSelectResult(maxQuery)
            val id = if (maxResults.size > 0) checkHashMap(maxResults[0])["id"].checkString() else ""
            return hashMapOf("status" to status, "cdsAppID" to id)
        } else {
            // Only the first matching row is updated and reported if several rows share the key.
            val deviceData = checkHashMap(results[0])
            val updateQuery =
                "update cds_device set name='$deviceName',ip='$deviceIP',device_key='$deviceKey',updated_by=${userId},updated_at='${CommonUtils.currentdatetimeformat}' where id =${deviceData["id"].checkString()}"
            val status = sqlite.getDataRecordResult(updateQuery)
            return hashMapOf(
                "status" to status,
                "isAlreadyExists" to true,
                "msg" to StringFile.cds_app_register_error_msg,
                "cdsAppID" to deviceData["id"].checkString()
            )
        }
    }

    /**
     * Builds one multi-row INSERT from every item, so the whole list is written in a single
     * statement. An empty list writes nothing. Only the name goes through replaceQuate here, and
     * every column, including status and the user ids, is written as quoted text.
     */
    fun insertAllCDSApp(dic: ArrayList<HashMap<String, Any?>>) {
        if (dic.isNotEmpty()) {
            var values = ""
            for (item in dic) {
                val data = checkHashMap(item)
                val deviceName = data["name"].checkString().replaceQuate()
                val deviceIP = data["ip"].checkString()
                val deviceKey = data["device_key"].checkString()
                val status = data["status"].checkString()
                val videoStatus = data["video_status"].checkString()
                val createdBy = data["created_by"].checkString()
                val createdAt = data["created_at"].checkString()
                val updatedBy = data["updated_by"].checkString()
                val updatedAt = data["updated_at"].checkString()
                // The comma goes only before the second and later tuples, so two items give
                // "(...),(...)".
                values += "${values.isEmpty().let { if (it) "" else "," }}('$deviceName', '$deviceIP', '$deviceKey','$status','$videoStatus','$createdBy','$createdAt','$updatedBy', '$updatedAt')"
            }
            val query =
                "INSERT INTO cds_device(name, ip, device_key, status,video_status, created_by,created_at,updated_by,updated_at) VALUES $values"
            SqliteManager.getDataRecordResult(query)
        }
    }

    /**
     * Returns only rows with status 1.
     */
    fun getCDSDeviceData(): ArrayList<HashMap<String, Any?>> {
        val query = "select * from cds_device where status = 1"
        return SqliteManager.getSelectResult(query)
    }

    /**
     * With an empty device_key, the row is removed by id. Otherwise it is removed by device_key
     * and id is ignored. Returns the write status.
     */
    fun deleteDevice(id: String, device_key: String = ""): Boolean {
        return when {
            device_key.isEmpty() -> {
                val query = "delete from cds_device where id = $id"
                SqliteManager.getDataRecordResult(query)
            }
            else -> {
                val query = "delete from cds_device where device_key = '$device_key'"
                SqliteManager.getDataRecordResult(query)
            }
        }
    }
}
