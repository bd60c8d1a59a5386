/*
 * Uploads point-of-sale text files to remote servers over SFTP (JSch) or FTP/FTPS (Apache Commons
 * Net), then hands the local file to a multipart HTTP upload that deletes it afterwards. Each
 * public entry point runs its work in a doAsync block and reads connection settings and content
 * from a string-keyed HashMap through checkString and checkBoolean. Each one reports the result
 * through OnClickCancelDone onDone or onFail. The FTP entry points connect and log in on the
 * object-level clients, and the private helpers store the files, then log out and disconnect in
 * their finally blocks. Because the clients and jschSession live in a singleton, overlapping calls
 * of the same path share one connection object.
 */
package com.zentator.bigpospro.ftp

import android.content.Context
import android.os.StrictMode
import android.webkit.MimeTypeMap
import com.zentator.bigpospro.fragment.mallintegration.SFTPError
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.getCurrentdatetimeformat
import com.zentator.bigpospro.helpers.config.setLog
import com.zentator.bigpospro.interfaces.OnClickCancelDone
import com.zentator.bigpospro.interfaces.OnClickRefresh
import com.jcraft.jsch.ChannelSftp
import com.jcraft.jsch.JSch
import com.jcraft.jsch.JSchException
import com.jcraft.jsch.Session
import java.io.File
import java.io.FileInputStream
import java.io.FileWriter
import java.io.IOException
import java.net.InetAddress
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.apache.commons.net.ftp.FTP
import org.apache.commons.net.ftp.FTPClient
import org.apache.commons.net.ftp.FTPReply
import org.apache.commons.net.ftp.FTPSClient
import org.jetbrains.anko.doAsync

object FTPConnect {

    /**
     * FTPS client used by FTPUploadDatatoSever and multiUploadFiles; it keeps its connection state
     * between those two calls until multiUploadFiles disconnects it.
     */
    val mFtpClient = FTPSClient()
    /**
     * Plain FTP client that FTPUploadDatatoSeverForChinaTown connects and logs in, and that
     * ftpUploadFile disconnects in its finally block.
     */
    val ftpClient = FTPClient()

    /**
     * Assigned on each SFTP attempt; because it is lateinit, the finally block checks
     * isInitialized before disconnecting, since getSession can throw before the first assignment.
     */
    lateinit var jschSession: Session

    /**
     * Sends one file by SFTP, with the port and remote directory chosen from mall_name. When
     * filePath is empty, the text value is written to fileName under the app's external files dir;
     * otherwise the existing file filePath/fileName is sent as it is. Once the local file has been
     * set, the finally block either deletes it or passes it to uploadFileOnAPI, whether or not the
     * SFTP step succeeded.
     */
    fun UploadDatatoSever(context: Context, Dic: HashMap<String, Any?>, mOnClickCancelDone: OnClickCancelDone?) {

        val permissionAll = StrictMode.ThreadPolicy.Builder().permitAll().build()
        StrictMode.setThreadPolicy(permissionAll)
        doAsync {
            var fileContent: File? = null
            val server_ip = checkString(Dic["server_ip"])
            val username = checkString(Dic["username"])
            val password = checkString(Dic["password"])
            val mall_name = checkString(Dic["mall_name"])
            val machineId = checkString(Dic["machineId"])
            val fileName = checkString(Dic["fileName"])
            val text = checkString(Dic["text"])
            val filePath = checkString(Dic["filePath"])
            try {
                val jsch = JSch()
                // Only ION_Orchard_Mal_txt connects on 2222; every other mall name uses 22.
                val port = if (mall_name == StringFile.ION_Orchard_Mal_txt) {
                    2222
                } else {
                    22
                }
                jschSession = jsch.getSession(username, server_ip, port)
                jschSession.setConfig("StrictHostKeyChecking", "no")
                jschSession.setPassword(password)
                // Timeouts are in milliseconds: 10 s for the session and 5 s for the channel.
                // Failures here throw JSchException, which the outer catch handles.
                jschSession.connect(10000)

                val channel = jschSession.openChannel("sftp")
                channel.connect(5000)
                // If getExternalFilesDir returns null, the folder path falls back to the empty
                // string.
                val path = if (filePath.isEmpty()) {
                    context.getExternalFilesDir(null)?.absolutePath ?: ""
                } else {
                    filePath
                }
                val foldername = File(path)
                if (!foldername.exists()) {
                    foldername.mkdir()
                }
                fileContent = File(foldername, fileName)
                if (channel.isConnected) {
                    // openChannel returns a generic Channel; this cast matches because "sftp" was
                    // the type requested.
                    val channelSftp = channel as ChannelSftp
                    try {
                        // Text is written only when no filePath was given, and FileWriter replaces
                        // any file of that name. With a filePath, fileName must already exist
                        // there, or FileInputStream throws into the outer inner catch.
                        if (filePath.isEmpty()) {
                            val fileWriter = FileWriter(fileContent)
                            fileWriter.append(text)
                            fileWriter.flush()
                            fileWriter.close()
                        }

                        val inputFile = fileContent.name
                        val fileInputStream = FileInputStream(fileContent)
                        try {
                            if (mall_name == StringFile.ION_Orchard_Mal_txt) {
                                try {
                                    // locationid is the first two characters of machineId, or the
                                    // literal 60 when machineId is shorter. For example, machineId
                                    // "1234" and file a.txt give the remote path
                                    // POS/12/1234/a.txt.
                                    val locationid =
                                        if (machineId.length >= 2)
                                            machineId.take(2)
                                        else
                                            "60"
                                    channelSftp.put(fileInputStream, "POS/$locationid/$machineId/$inputFile")
                                } catch (e: Exception) {
                                    channelSftp.put(fileInputStream, inputFile)
                                }
                            } else if (mall_name == StringFile.Hougang_rivercourt_mall_txt) {
                                try {
                                    // Other mall names put into Eurostop first and use the same
                                    // login-directory fallback.
                                    channelSftp.put(fileInputStream, "Eurostop/$inputFile")
                                } catch (e: Exception) {
                                    channelSftp.put(fileInputStream, inputFile)
                                }
                            } else if (mall_name == StringFile.china_town_point_mall_txt) {
                                try {
                                    channelSftp.put(fileInputStream, inputFile)
                                } catch (e: Exception) {
                                    channelSftp.put(fileInputStream, inputFile)
                                }
                            } else {
                                // Any other mall writes into the SFTP login directory under the
                                // local file name.
                                channelSftp.put(fileInputStream, inputFile)
                            }

                            // The channel and the local stream are closed before onDone receives
                            // the original Dic and the local file.
                            channelSftp.exit()
                            fileInputStream.close()
                            mOnClickCancelDone?.onDone(Dic, fileContent)
                        } catch (e: Exception) {
                            fileInputStream.close()
                            context.SFTPError(errorMsg = "Something went wrong on file uploading", dic = Dic)
                            mOnClickCancelDone?.onFail(fileContent)
                        }
                    } catch (e: Exception) {
                        context.SFTPError(errorMsg = "Something went wrong on file uploading", dic = Dic)
                        mOnClickCancelDone?.onFail(fileContent)
                    }
                } else {
                    // A channel that is not connected is reported as a settings problem rather
                    // than an upload error.
                    context.SFTPError(errorMsg = "Fail to connect to server, please check Mall Settings", dic = Dic)
                    mOnClickCancelDone?.onFail(fileContent)
                }

            } catch (e: JSchException) {
                // Session and channel setup throw before fileContent is assigned, so onFail is
                // called without a file.
                context.SFTPError(e, dic = Dic)
                mOnClickCancelDone?.onFail()
            } finally {
                // The session is disconnected before the HTTP upload starts.
                if (::jschSession.isInitialized) jschSession.disconnect()
                fileContent?.let {
                    // For yew_tee_point_pos_txt the local file is only deleted; every other mall
                    // forwards it to uploadFileOnAPI.
                    if (mall_name == StringFile.yew_tee_point_pos_txt) {
                        if (it.exists()) it.delete()
                    } else
                        uploadFileOnAPI(context, it, fileName)
                }
            }
        }
    }

    /**
     * Posts file as a multipart part through UploadUtility and cleans up in the OnClickRefresh
     * callback; if no part can be built, the same cleanup runs at once. Cleanup happens only if
     * the file still exists. A fileName containing .zip triggers
     * SallyPOSFileConfig.deleteSallyFiles; any other name deletes just this file.
     */
    fun uploadFileOnAPI(context: Context, file: File, fileName: String) {
        val multiPart = convertMultipartFile(file, fileName)
        if (multiPart != null) {
            UploadUtility().uploadFile(context, multiPart, object : OnClickRefresh {
                override fun onValuesReceive(position: Int, tag: String, tag2: String) {
                    if (file.exists()) {
                        if (fileName.contains(".zip")) {
                            SallyPOSFileConfig.deleteSallyFiles(context)
                        } else {
                            file.delete()
                        }
                    }
                }
            })
        } else {
            if (file.exists()) {
                if (fileName.contains(".zip")) {
                    SallyPOSFileConfig.deleteSallyFiles(context)
                } else {
                    file.delete()
                }
            }
        }
    }

    /**
     * Builds the form part under the field name "file", using uploadedFileName rather than the
     * local name. It returns null when the MIME type is unknown or building throws, and
     * uploadFileOnAPI then skips the request.
     */
    private fun convertMultipartFile(sourceFile: File, uploadedFileName: String): MultipartBody.Part? {
        try {
            val mimetype = getMimeType(sourceFile)

            if (mimetype == null) {
                setLog("file error Not able to get mime type")
                return null
            }
            return MultipartBody.Part
                    .createFormData("file", uploadedFileName, sourceFile.asRequestBody(mimetype.toMediaTypeOrNull()))
        } catch (e: Exception) {
            return null
        }
    }
    /**
     * Gets the MIME type from the path's extension. For example, "/x/report.txt" gives txt and
     * then text/plain; a path without a known extension yields null.
     */
    fun getMimeType(file: File): String? {

        var type: String? = null
        val url = file.path
        val extension = MimeTypeMap.getFileExtensionFromUrl(url)
        if (extension != null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
        }
        return type
    }

    /**
     * Connects mFtpClient to server_ip on port 2121, then hands the files to multiUploadFiles.
     * multiUploadFiles runs on every outcome, including a failed login or a thrown connect, so
     * those failures surface there as onFail, and its finally block still zips and disconnects.
     */
    fun FTPUploadDatatoSever(context: Context?, Dic: HashMap<String, Any?>, mOnClickCancelDone: OnClickCancelDone?) {
        val permissionAll = StrictMode.ThreadPolicy.Builder().permitAll().build()
        StrictMode.setThreadPolicy(permissionAll)
        doAsync {
            // Files are written into a sallypos folder under the app's internal files dir, which
            // is created if absent.
            val folderPath = File(context?.filesDir, "sallypos")
            if (!folderPath.exists()) {
                folderPath.mkdir()
            }

            try {
                val server_ip = checkString(Dic["server_ip"])
                val username = checkString(Dic["username"])
                val password = checkString(Dic["password"])

                // Connect timeout in milliseconds, 70 s.
                mFtpClient.connectTimeout = 70000
                val port = 2121
                mFtpClient.connect(InetAddress.getByName(server_ip), port)
                mFtpClient.login(username, password)

                // Now check the reply code, if positive mean connection success
                if (FTPReply.isPositiveCompletion(mFtpClient.replyCode)) {
                    // Now Set the file transfer mode as binary transfer
                    mFtpClient.setFileType(FTP.BINARY_FILE_TYPE)
                    // PBSZ 0 and PROT P are sent after login and before any transfer, to request a
                    // protected data channel; passive mode makes the client open the data
                    // connections.
                    mFtpClient.execPBSZ(0)
                    mFtpClient.execPROT("P")
                    mFtpClient.enterLocalPassiveMode()

                    // Sets the path to FTP server
                    mFtpClient.changeWorkingDirectory("/SallysDownload")

                    multiUploadFiles(Dic, folderPath, mOnClickCancelDone, context!!)

                } else {
                    multiUploadFiles(Dic, folderPath, mOnClickCancelDone, context!!)
                }
            } catch (e: java.lang.Exception) {
                multiUploadFiles(Dic, folderPath, mOnClickCancelDone, context!!)
                e.printStackTrace()
            }

        }
    }

    /**
     * Follows the same flow as FTPUploadDatatoSever, but uses the plain FTP client on port 21 and
     * a single file handled by ftpUploadFile. Dic's fileName serves as the local folder name, the
     * remote directory and the file name. For example, fileName r.txt is written to
     * filesDir/r.txt/r.txt and stored in /r.txt on the server.
     */
    fun FTPUploadDatatoSeverForChinaTown(context: Context?, Dic: HashMap<String, Any?>, mOnClickCancelDone: OnClickCancelDone?) {
        val permissionAll = StrictMode.ThreadPolicy.Builder().permitAll().build()
        StrictMode.setThreadPolicy(permissionAll)
        doAsync {
            val folderPath = File(context?.filesDir, checkString(Dic["fileName"]))
            if (!folderPath.exists()) {
                folderPath.mkdir()
            }

            try {
                val server_ip = checkString(Dic["server_ip"])
                val username = checkString(Dic["username"])
                val password = checkString(Dic["password"])

                ftpClient.connectTimeout = 70000
                val port = 21
                ftpClient.connect(InetAddress.getByName(server_ip), port)
                ftpClient.login(username, password)

                // Now check the reply code, if positive mean connection success
                if (FTPReply.isPositiveCompletion(ftpClient.replyCode)) {
                    // Now Set the file transfer mode as binary transfer
                    ftpClient.setFileType(FTP.BINARY_FILE_TYPE)
                    ftpClient.enterLocalPassiveMode()

                    // Sets the path to FTP server
                    ftpClient.changeWorkingDirectory("/" + checkString(Dic["fileName"]))

                    ftpUploadFile(Dic, folderPath, mOnClickCancelDone, context!!)

                } else {
                    ftpUploadFile(Dic, folderPath, mOnClickCancelDone, context!!)
                }
            } catch (e: java.lang.Exception) {
                ftpUploadFile(Dic, folderPath, mOnClickCancelDone, context!!)
                e.printStackTrace()
            }

        }
    }

    /**
     * Writes each sallyPosFiles entry whose status is not true into folderPath and stores it
     * through mFtpClient, recording the store result in the entry's status. Success needs the last
     * store to be true and no store to have failed. A list whose entries are all true already
     * reports onFail, because isCheckStatus stays false.
     */
    private fun multiUploadFiles(hashMap: HashMap<String, Any?>, folderPath: File, mOnClickCancelDone: OnClickCancelDone?,
                                 context: Context) {
        // The name carries the current timestamp; the leading slash joins it to folderPath here
        // and is stripped for the name passed to zip.
        val batchFilename = "/Sally_${getCurrentdatetimeformat()}.zip"
        val sallyPosFiles = checkArrayList(hashMap["sallyPosFiles"])
        val filestosave = arrayListOf<String>()
        var fileContent: File? = null
        var fileInputStream: FileInputStream? = null
        try {
            var isCheckStatus = false
            var hasFailure = false
            for (v in sallyPosFiles.indices) {
                val hm = checkHashMap(sallyPosFiles[v])
                if (!checkBoolean(hm["status"])) {
                    val fileName = checkString(hm["fileName"])
                    val text = checkString(hm["text"])

                    fileContent = File(folderPath, fileName)
                    val fileWriter = FileWriter(fileContent)
                    fileWriter.append(text)
                    fileWriter.flush()
                    fileWriter.close()
                    val inputFile = fileContent.name

                    // The previous iteration's stream is closed before the next one opens, so at
                    // most one stays open; the last is closed in finally.
                    fileInputStream?.close()
                    fileInputStream = FileInputStream(fileContent)
                    isCheckStatus = mFtpClient.storeFile(inputFile, fileInputStream)
                    if (!isCheckStatus) hasFailure = true
                    hm["status"] = isCheckStatus
                    sallyPosFiles[v] = hm
                    // Every file attempted in this call, whether stored or not, goes into the zip.
                    filestosave.add(checkString(fileContent.absolutePath))
                }
            }
            if (isCheckStatus && !hasFailure) {
                // onDone gets the last file written, or folderPath if none was written.
                mOnClickCancelDone?.onDone(hashMap, fileContent ?: folderPath)
            } else {
                mOnClickCancelDone?.onFail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            mOnClickCancelDone?.onFail()
        } finally {
            // Zipping, logout and disconnect run on every outcome; logout is wrapped so that a
            // failed logout still reaches disconnect.
            SallyPOSFileConfig.zip(filestosave, folderPath.path + batchFilename, context, batchFilename.replace("/", ""))
            fileInputStream?.close()
            try {
                mFtpClient.logout()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            mFtpClient.disconnect()
        }
    }

    /**
     * Single-file version for ftpClient that uses hashMap itself as the entry. If its status is
     * not true, text is written to fileName and stored, and status becomes the store result.
     * Instead of zipping, it forwards the written file to uploadFileOnAPI.
     */
    private fun ftpUploadFile(hashMap: HashMap<String, Any?>, folderPath: File,
                              mOnClickCancelDone: OnClickCancelDone?, context: Context) {
        val filestosave = arrayListOf<String>()
        var fileContent: File? = null
        var fileInputStream: FileInputStream? = null
        try {
            var isCheckStatus = false
            val hm = hashMap
            if (!checkBoolean(hm["status"])) {
                val fileName = checkString(hm["fileName"])
                val text = checkString(hm["text"])

                fileContent = File(folderPath, fileName)
                val fileWriter = FileWriter(fileContent)
                fileWriter.append(text)
                fileWriter.flush()
                fileWriter.close()
                val inputFile = fileContent.name

                fileInputStream = FileInputStream(fileContent)
                isCheckStatus = ftpClient.storeFile(inputFile, fileInputStream)
                hm["status"] = isCheckStatus
                filestosave.add(checkString(fileContent.absolutePath))
            }
            if (isCheckStatus) {
                mOnClickCancelDone?.onDone(hashMap, fileContent ?: folderPath)
            } else {
                mOnClickCancelDone?.onFail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            mOnClickCancelDone?.onFail()
        } finally {

            // Runs before logout whether or not storeFile succeeded; the API upload then removes
            // the local file.
            fileContent?.let { uploadFileOnAPI(context, it, checkString(hashMap["fileName"])) }

            fileInputStream?.close()
            try {
                ftpClient.logout()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            ftpClient.disconnect()
        }
    }
}
