package com.zentator.bigpospro.ftp

import android.content.ContentValues
import android.content.Context
import android.os.Looper
import com.zentator.bigpospro.AppDriver
import com.zentator.bigpospro.database.DBHelper
import com.zentator.bigpospro.global.Preferences
import org.apache.ftpserver.FtpServer
import org.apache.ftpserver.FtpServerFactory
import org.apache.ftpserver.listener.ListenerFactory
import org.apache.ftpserver.ssl.SslConfigurationFactory
import org.apache.ftpserver.usermanager.impl.BaseUser
import org.apache.ftpserver.usermanager.impl.WritePermission
import org.apache.sshd.common.file.virtualfs.VirtualFileSystemFactory
import org.apache.sshd.server.SshServer
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider
import org.apache.sshd.sftp.server.SftpSubsystemFactory
import org.robolectric.Shadows.shadowOf
import java.nio.file.Files
import java.nio.file.Path
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlin.random.Random

// Loopback mall servers and a paid invoice for the mall and ERP export tests. The app dials the
// mall's fixed ports (SFTP 22, FTP 21, ERP FTPS 2121) at the host kept in its settings: a loopback
// address of this run's own, so that runs on one machine at the same time do not meet.
object MallTestSupport {
    val HOST = "127.${1 + Random.nextInt(254)}.${Random.nextInt(256)}.${1 + Random.nextInt(254)}"
    const val USER = "mall"
    const val PASSWORD = "secret"

    fun startSftp(root: Path, port: Int = 22): SshServer = SshServer.setUpDefaultServer().apply {
        host = HOST
        this.port = port
        keyPairProvider = SimpleGeneratorHostKeyProvider()
        setPasswordAuthenticator { user, password, _ -> user == USER && password == PASSWORD }
        subsystemFactories = listOf(SftpSubsystemFactory())
        fileSystemFactory = VirtualFileSystemFactory(root)
        start()
    }

    fun startFtp(root: Path, port: Int = 21, configure: (ListenerFactory) -> Unit = {}): FtpServer {
        val factory = FtpServerFactory()
        val listener = ListenerFactory().apply { serverAddress = HOST; this.port = port }
        configure(listener)
        factory.addListener("default", listener.createListener())
        factory.userManager.save(BaseUser().apply {
            name = USER
            password = PASSWORD
            homeDirectory = root.toString()
            authorities = listOf(WritePermission())
        })
        return factory.createServer().apply { start() }
    }

    // Explicit TLS (AUTH TLS) with a self-signed certificate made by the JDK's keytool
    fun tlsListener(listener: ListenerFactory) {
        val keystore = Files.createTempDirectory("ks").resolve("ftp.p12").toFile()
        val keytool = ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "ftp",
            "-keyalg", "RSA", "-keysize", "2048", "-dname", "CN=localhost", "-validity", "2", "-storetype", "PKCS12",
            "-keystore", keystore.path, "-storepass", PASSWORD, "-keypass", PASSWORD).start()
        check(keytool.waitFor() == 0)
        listener.sslConfiguration = SslConfigurationFactory().apply {
            keystoreFile = keystore
            keystorePassword = PASSWORD
            keystoreType = "PKCS12"
        }.createSslConfiguration()
        listener.isImplicitSsl = false
    }

    fun yesterday(): String = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).apply { timeZone = TimeZone.getTimeZone("UTC") }
        .format(Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { add(Calendar.DAY_OF_YEAR, -1) }.time)

    // Singapore terminal of branch 1, times in UTC, on a fresh database
    fun setupTerminal(context: Context) {
        AppDriver()
        Preferences.setPreference(context, "settingdata", """{"code":"SG","timezone":"UTC","default_tax":"1"}""")
        Preferences.setPreference(context, "branch_id", "1")
    }

    // A cash sale of 107.00 (100.00 + 7.00 tax) for 2 pax, paid at 10:15:00 on date
    fun insertPaidInvoice(context: Context, id: Int, date: String, branch: String = "1") {
        val db = DBHelper.getInstance(context).writableDatabase
        db.insert("paymentoptions", null, ContentValues().apply {
            put("id", 1); put("name", "Cash"); put("type", "Cash"); put("status", 1)
        })
        db.insert("mst_invoice", null, ContentValues().apply {
            put("id", id); put("localID", "L$id"); put("branch_id", branch); put("terminal_id", 1)
            put("created_at", "$date 10:15:00"); put("sub_total", 100.0); put("tax", 7.0); put("grand_total", 107.0)
            put("paid_amount", 107.0); put("invoice_status", -1); put("pax", "2"); put("discount_type", "-1")
        })
        db.insert("mst_invoice_payment_detail", null, ContentValues().apply {
            put("id", id); put("invoice_id", id); put("localID", "L$id"); put("payment_id", 1); put("payment_type_id", 1)
            put("payment_amount", 107.0); put("payment_type", "Cash"); put("order_type", "Sale"); put("created_at", "$date 10:15:00")
        })
    }

    // Runs the main looper until done() holds: the uploads run on a background thread and post
    // their follow-up to the UI thread.
    fun waitFor(timeoutMs: Long = 20000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(50)
        }
        return done()
    }

    fun tempRoot(name: String): Path = Files.createTempDirectory(name)
}
