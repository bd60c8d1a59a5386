/*
 * Checks an FTP login and, if it succeeds, saves the mall integration settings typed into the FTP
 * dialog. The task connects to the host on port 21, logs in, and then reads the reply code. On a
 * positive reply it switches to binary passive mode, lists the remote directory, builds a settings
 * map from the dialog's views and saves it, then tells the listener of success. A negative reply
 * or any exception calls onFail instead. The finally block then closes whatever connection is
 * still open.
 */
package com.zentator.bigpospro.fragment.mallintegration

import android.util.Log
import android.widget.EditText
import android.widget.Spinner
import com.zentator.bigpospro.R
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.mallDetails
import com.zentator.bigpospro.helpers.config.oneDayBeforeDate
import com.zentator.bigpospro.helpers.config.saveMallDetails
import org.apache.commons.net.ftp.FTP
import org.apache.commons.net.ftp.FTPClient
import org.apache.commons.net.ftp.FTPReply
import org.jetbrains.anko.AnkoAsyncContext
import java.net.InetAddress

internal class ConnectWithFtpTask(
    private val ftpClient: FTPClient,
    private val ip: String,
    private val username: String,
    private val pass: String,
    private val fragment: FTPDialogFragment,
) : (AnkoAsyncContext<FTPDialogFragment>) -> Unit
{
    override fun invoke(asyncContext: AnkoAsyncContext<FTPDialogFragment>)
    {
        try
        {
            // The timeout is in milliseconds (70 seconds), and it must be set before connect
            // because it applies to the socket that connect opens.
            ftpClient.setConnectTimeout(70000)
            // A host name that cannot be resolved throws here, which sends control to the catch
            // block.
            ftpClient.connect(InetAddress.getByName(ip), 21)
            // The boolean result is only logged; the check below decides success from the reply
            // code that login left behind.
            val isFTPConnected = ftpClient.login(username, pass)
            Log.e("isFTPConnected", isFTPConnected.toString())

            // Only 2xx codes pass; for example, 230 after a good login enters this branch, while
            // 530 for bad credentials goes to the else branch.
            if (FTPReply.isPositiveCompletion(ftpClient.replyCode))
            {
                ftpClient.setFileType(FTP.BINARY_FILE_TYPE)
                ftpClient.enterLocalPassiveMode()
                // Only the size of the listing is used, but this call opens a passive data
                // connection, so a failure there throws before anything is saved.
                val ftpFiles = ftpClient.listFiles()
                Log.e("Size", ftpFiles.size.toString())

                val data = mallDetails(fragment.baseActivity)
                var nextDate = data["nextDate"] as? String ?: ""
                // If no details have been saved at all, nextDate falls back to oneDayBeforeDate().
                // If details exist but have no nextDate, it stays as the empty string.
                if (data.size == 0)
                {
                    nextDate = oneDayBeforeDate()
                }
                // The first spinner option stands for "not GST registered"
                val firstOptionSelected = fragment.mView?.findViewById<Spinner>(R.id.spGSTRegister)?.let {
                    it.selectedItemPosition == 0
                } ?: false
                // If the view or spinner is missing, firstOptionSelected is false, so "Y" is
                // stored.
                val gstRegistered = if (firstOptionSelected) "N" else "Y"
                // Only Hougang Rivercourt takes this value from the mall code field; every other
                // mall uses the machine id field. If a view is missing, toString() on null stores
                // the text "null".
                val machindetail =
                    if (StringFile.Hougang_rivercourt_mall_txt == fragment.mView?.findViewById<Spinner>(
                            R.id.spMallName
                        )?.selectedItem.toString()
                    )
                    {
                        fragment.mView?.findViewById<EditText>(R.id.edtMallCode)?.text.toString()
                    } else
                    {
                        fragment.mView?.findViewById<EditText>(R.id.edtMachineId)?.text.toString()
                    }
                // This map is passed whole to saveMallDetails and includes the password as typed.
                val sftpcredential =
                    hashMapOf<String, Any>(
                        "server_ip" to ip,
                        "user_name" to username,
                        "password" to pass,
                        "time" to fragment.mView?.findViewById<EditText>(R.id.edtAutoExecutionTime)?.text.toString(),
                        "machineId" to machindetail,
                        "shopName" to fragment.mView?.findViewById<EditText>(R.id.edtShopName)?.text.toString(),
                        "unitNumber" to fragment.mView?.findViewById<EditText>(R.id.edtUnitNumber)?.text.toString(),
                        "nextDate" to nextDate,
                        "mall_name" to fragment.mView?.findViewById<Spinner>(
                            R.id.spMallName
                        )?.selectedItem.toString(),
                        "tenant_number" to fragment.mView?.findViewById<EditText>(R.id.edtTenantNumber)?.text.toString(),
                        "till_no" to fragment.mView?.findViewById<EditText>(R.id.edtTillNumber)?.text.toString(),
                        "GSTRegistered" to gstRegistered
                    )
                saveMallDetails(fragment.baseActivity, sftpcredential)
                // Settings are saved before the listener is told. The fragment is dismissed only
                // on success, so on failure it stays open with its inputs.
                fragment.onclick?.onDone()
                fragment.baseActivity.dissmissDialog()
                fragment.dismiss()
            } else
            {
                // This path shows no error message, unlike the exception path below.
                fragment.onclick?.onFail()
                fragment.baseActivity.dissmissDialog()
            }
        } catch (ex: Exception)
        {
            fragment.baseActivity.SFTPError(errorMsg = ex.message.checkString())
            fragment.onclick?.onFail()
            fragment.baseActivity.dissmissDialog()
            ex.printStackTrace()
        } finally
        {
            // Logout and disconnect each have their own try, so a failed logout still lets
            // disconnect run.
            if (ftpClient.isConnected)
            {
                try
                {
                    ftpClient.logout()
                } catch (e: Exception)
                {
                    e.printStackTrace()
                }
                try
                {
                    ftpClient.disconnect()
                } catch (e: Exception)
                {
                    e.printStackTrace()
                }
            }
        }
    }
}
