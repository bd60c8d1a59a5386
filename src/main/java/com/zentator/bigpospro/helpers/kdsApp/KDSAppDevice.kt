/*
 * Maintains the kds_device table of kitchen display devices. It can register or refresh a device
 * by device_key, bulk-insert a list, change a printer tag, list the active devices, and delete a
 * device. Each method builds SQL text from the values it receives and runs it through
 * SqliteManager: getSelectResult for reads and getDataRecordResult for writes, whose Boolean
 * becomes the status. device_key serves as the identity of a device. insertKDSApp looks a key up
 * before deciding between insert and update, and deleteDevice prefers it over the id.
 */
package com.zentator.bigpospro.helpers.kdsApp

import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.GetUserID
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.replaceQuate

object KDSAppDevice {
     /**
      * A new key is inserted with status 1 and the returned map carries status, kdsAppID and
      * kdsTags. A known key updates that row and the map also carries isAlreadyExists true and
      * msg, with kdsAppID set to the existing id.
      */
     fun insertKDSApp(dic: HashMap<String, Any?>): HashMap<String, Any> {
        val name :String = checkString(dic["device_name"]).replaceQuate()
        val ip :String = checkString(dic["device_ip"]).replaceQuate()
        val deviceKey :String = checkString(dic["device_key"]).replaceQuate()
        val printerTag :String = checkString(dic["printer_tag"])
        var isAlreadyExist = false
        var isSuccess = false
        val userID = GetUserID()
         var kdsAppID = ""
        var id = ""

        val query = "select * from kds_device where device_key='" + deviceKey + "'"
        val array = SqliteManager.getSelectResult(query)

        if (array.size == 0) {

            val query1 = "insert into kds_device(name,ip,device_key,status,created_by,created_at,printer_tag)" +
                    " values ('" + name + "','" + ip + "','" + deviceKey + "',1," + userID + ",'" + CommonUtils.currentdatetimeformat + "','" + printerTag.replaceQuate() + "')"
            isSuccess = SqliteManager.getDataRecordResult(query1)
           // The new id is read back as the largest id among active rows, which relies on the
           // inserted row holding the highest id.
           val keyArr = SqliteManager.getSelectResult("SELECT max(id) as id from kds_device where status = 1")
           if (keyArr.size > 0) {
                kdsAppID = checkString(checkHashMap(keyArr[0])["id"])
           }
            return hashMapOf(
                "status" to isSuccess,
                "kdsAppID" to kdsAppID,
                "kdsTags" to printerTag,
            )
        } else {
            // Device key already registered: refresh the existing row
            isAlreadyExist = true
            val dict = checkHashMap(array[0])
            id  = checkString(dict["id"])
            // Only name, ip, device_key and the updated_* fields change here; printer_tag and
            // status keep their stored values, and printerTag is only echoed back.
            val query = "update kds_device set name='" + name + "',ip='" + ip + "',device_key='" + deviceKey + "',updated_by=" + userID + ",updated_at='" + CommonUtils.currentdatetimeformat + "' where id =" + id + ""
            isSuccess = SqliteManager.getDataRecordResult(query)

        }
        return hashMapOf(
            "status" to isSuccess, "isAlreadyExists" to isAlreadyExist,
            "msg" to StringFile.kds_app_register_error_msg,
            "kdsAppID" to id,
            "kdsTags" to printerTag,
        )
    }

    /**
     * An empty list does nothing. Otherwise every map becomes one tuple of a single INSERT, with
     * no comma before the first. All values, status and created_by included, are quoted text
     * copied from the map instead of the current user and time. The write result is discarded.
     */
    fun insertAllKDSApp(dic: ArrayList<HashMap<String, Any?>>) {
        if (dic.size > 0) {

            val kdsQuery = dic.mapIndexed { index, item ->
                val hashMap = checkHashMap(item)
                val name = checkString(hashMap["name"]).replaceQuate()
                val ip = checkString(hashMap["ip"]).replaceQuate()
                val deviceKey = checkString(hashMap["device_key"]).replaceQuate()

                val status = checkString(hashMap["status"]).replaceQuate()

                val printerTag = checkString(hashMap["printer_tag"]).replaceQuate()
                val createdBy = checkString(hashMap["created_by"]).replaceQuate()
                val createdAt = checkString(hashMap["created_at"]).replaceQuate()
                val updatedBy = checkString(hashMap["updated_by"]).replaceQuate()
                val updatedAt = checkString(hashMap["updated_at"]).replaceQuate()

                val rowValues =
                    "${if (index == 0) "" else ","}('" + name + "', '" + ip + "', '" + deviceKey +
                            "','" + printerTag + "','" + status + "','" + createdBy +
                            "','" + createdAt + "','" + updatedBy + "', '" + updatedAt +
                            "')"
                rowValues
            }
            val finalQuery =
                "INSERT INTO kds_device(name, ip, device_key,printer_tag, status,created_by,created_at,updated_by,updated_at) VALUES " + kdsQuery.mapIndexed { index, s -> s}.joinToString("")
            SqliteManager.getDataRecordResult(finalQuery)
        }
    }

    /**
     * Changes only printer_tag and the updated_* audit fields of the row whose id matches; the id
     * is written unquoted.
     */
    fun updateKDSApp(KDSData: HashMap<String, Any?>): Boolean {
        val userID = GetUserID()
        val query =
            "update kds_device set updated_by=" + userID + ",printer_tag ='" + checkString(KDSData["printer_tag"]).replaceQuate() + "',updated_at='" + CommonUtils.currentdatetimeformat + "' where id=" + checkString(
                KDSData["id"]) + ""
        val status = SqliteManager.getDataRecordResult(query)
        return status
    }

    fun getKDSDeviceData():ArrayList<HashMap<String,Any?>>{
        // Only devices with status 1 are returned, while insertKDSApp's lookup by key also sees
        // inactive rows.
        val kdsQuery = "select * from kds_device where status = 1"
        return SqliteManager.getSelectResult(kdsQuery)
    }

    /**
     * A non-empty device_key takes precedence and the id is then ignored; otherwise the row is
     * deleted by the unquoted id.
     */
    fun deleteDevice(id:String, device_key:String = ""):Boolean{
        var deleteQuery = "delete from kds_device where id = $id"
        if (device_key.isNotEmpty()){
            deleteQuery = "delete from kds_device where device_key = '${device_key.replaceQuate()}'"
        }
        return SqliteManager.getDataRecordResult(deleteQuery)
    }

}
