package com.zentator.bigpospro.ftp

import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.interfaces.OnClickCancelDone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.nio.file.Files

// Job 82: a manual ERP upload sends the day's four sales files to the ERP's FTPS server
@RunWith(RobolectricTestRunner::class)
class ERPSalesFileFtpsTest {
    @Test
    fun manualUploadSendsTheFourSallyFiles() {
        val context = RuntimeEnvironment.getApplication()
        MallTestSupport.setupTerminal(context)
        val date = MallTestSupport.yesterday()
        MallTestSupport.insertPaidInvoice(context, 82001, date)
        SallyPOSFileConfig.saveERPDetails(context, hashMapOf<String, Any>(
            "server_ip" to MallTestSupport.HOST, "user_name" to MallTestSupport.USER, "password" to MallTestSupport.PASSWORD,
            "mall_name" to StringFile.sally_pos_txt, "machineId" to "1", "shopName" to "SHOP1", "unitNumber" to "01-01",
            "time" to "02:00", "nextDate" to date))

        val root = MallTestSupport.tempRoot("ftps")
        Files.createDirectories(root.resolve("SallysDownload"))
        val server = MallTestSupport.startFtp(root, 2121, MallTestSupport::tlsListener)
        try {
            var result = ""
            ERPIntegrationFileData.setupUploadData(context, hashMapOf("temp_date" to date), object : OnClickCancelDone {
                override fun onDone(dicrdata: HashMap<String, Any?>, file: File) { result = "done" }
                override fun onCancel() { result = "cancel" }
                override fun onFail(error_file: File) { result = "fail" }
            })

            assertTrue(MallTestSupport.waitFor { result.isNotEmpty() })
            assertEquals("done", result)
            val yyMMdd = date.replace("-", "").substring(2)
            val folder = root.resolve("SallysDownload")
            for (kind in listOf("POSSH", "POSST", "POSSP", "POSSV")) {
                assertTrue(kind, Files.exists(folder.resolve("$kind$yyMMdd.csv")))
            }
            val header = Files.readAllLines(folder.resolve("POSSH$yyMMdd.csv")).single()
            assertTrue(header, header.startsWith("82001|${date.replace("-", "")}|SHOP1|DI|"))
            val payment = Files.readAllLines(folder.resolve("POSSP$yyMMdd.csv")).single()
            assertTrue(payment, payment.startsWith("82001|"))
        } finally {
            server.stop()
        }
    }
}
