/*
 * Checks SFTP credentials by opening an SSH session and an "sftp" channel with JSch, and on
 * success saves the same mall settings map the FTP task builds. The port depends on the mall name
 * passed in. A connected channel leads to saving the settings, calling onDone and dismissing the
 * fragment. A channel that is not connected or a JSchException leads to an error report and
 * onFail. The finally block always dismisses the activity's dialog and disconnects the session.
 */
package com.zentator.bigpospro.fragment.mallintegration

import android.widget.EditText
import android.widget.Spinner
import com.zentator.bigpospro.R
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.mallDetails
import com.zentator.bigpospro.helpers.config.oneDayBeforeDate
import com.zentator.bigpospro.helpers.config.saveMallDetails
import com.jcraft.jsch.JSch
import com.jcraft.jsch.JSchException
import com.jcraft.jsch.Session
import org.jetbrains.anko.AnkoAsyncContext

internal class SetupJschTask(
    private val username: String,
    private val ip: String,
    private val mallName: String,
    private val pass: String,
    private val fragment: FTPDialogFragment
) : (AnkoAsyncContext<FTPDialogFragment>) -> Unit
{
    override fun invoke(asyncContext: AnkoAsyncContext<FTPDialogFragment>)
    {
        // This is declared outside try so that finally can disconnect a session whose connect
        // threw. It stays null if getSession itself fails.
        var jSchSession: Session? = null
        try
        {
            val jsch = JSch()
            // Some malls serve SFTP on a non-standard port
            val port = when (mallName)
            {
                StringFile.ION_Orchard_Mal_txt ->
                {
                    2222
                }
                StringFile.china_town_point_mall_txt ->
                {
                    21
                }
                else ->
                {
                    22
                }
            }
            val session = jsch.getSession(
                username, ip, port
            )
            jSchSession = session
            // With "no", JSch accepts a host key it has never seen instead of failing the connect.
            session.setConfig("StrictHostKeyChecking", "no")
            session.setPassword(pass)
            // Timeouts are in milliseconds: 10 seconds for the session and 5 seconds for the
            // channel.
            session.connect(10000)
            val sftp = session.openChannel("sftp")
            sftp.connect(5000)
            if (sftp.isConnected)
            {
                val data = mallDetails(fragment.baseActivity)
                var nextDate = data["nextDate"].checkString()
                // With no saved details at all, nextDate is replaced by oneDayBeforeDate();
                // otherwise it keeps the saved value passed through checkString.
                if (data.size == 0)
                {
                    nextDate = oneDayBeforeDate()
                }
                // The first spinner option stands for "not GST registered"
                val firstOptionSelected = fragment.mView?.findViewById<Spinner>(R.id.spGSTRegister)?.let {
                    it.selectedItemPosition == 0
                } ?: false
                val gstRegistered = if (firstOptionSelected) "N" else "Y"
                // Hougang Rivercourt stores the mall code field as the machine id; every other
                // mall stores the machine id field.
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
                // The fragment closes only on success; on both failure paths it stays open for
                // editing.
                fragment.onclick?.onDone()
                fragment.baseActivity.dissmissDialog()
                fragment.dismiss()
            } else
            {
                fragment.baseActivity.SFTPError(errorMsg = "Fail to connect to server, please check Mall Settings")
                fragment.onclick?.onFail()
                fragment.baseActivity.dissmissDialog()
            }
        } catch (ex: JSchException)
        {
            // Only JSchException is caught. Any other exception leaves this method after the
            // finally block runs, without calling onFail.
            fragment.baseActivity.SFTPError(error = ex)
            fragment.onclick?.onFail()
            fragment.baseActivity.dissmissDialog()
        } finally
        {
            // This runs on every path, so dissmissDialog is called a second time after the success
            // or failure branches.
            fragment.baseActivity.dissmissDialog()
            jSchSession?.disconnect()
        }
    }
}
