/*
 * Runs after a successful upload. It deletes the local file and writes a success entry to the FTP
 * log with the file name, status and upload type.
 */
package com.zentator.bigpospro.ftp

import android.content.Context
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.checkBoolean
import java.io.File

 class UploadOnDone3(
    private val filePath: String,
    private val fileName: String,
    private val dic: HashMap<String, Any>
) : Function1<Context, Unit> {
     override fun invoke(it: Context) {
         // An empty path skips the delete. A failing delete is ignored, so the log entry is still
         // written.
         if (filePath.isNotEmpty()) {
             try {
                 File(filePath).deleteRecursively()
             } catch (e: Exception) {

             }
         }
         val hashMap: HashMap<String, Any> = hashMapOf()
         hashMap["filename"] = fileName
         hashMap["ftp_exception_details"] = StringFile.file_uploaded_successfully_txt
         // Status "1" marks success, while MallUploadApiErrorAction logs failures as "2".
         hashMap["ftp_status"] =
             "1"
         // If is_manual in dic checks true the type is "2"; otherwise it is "1".
         hashMap["upload_type"] =
             (if (dic["is_manual"].checkBoolean()
             ) "2" else "1")
         MallIntegrationFileData.FTPLogsInsert(hashMap)
     }
 }
