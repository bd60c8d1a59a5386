package com.zentator.bigpospro.ftp

import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.saveMallDetails
import com.zentator.bigpospro.interfaces.OnClickCancelDone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.nio.file.Files

// Job 81: Settings' manual upload sends the Chinatown Point sales file of a day to the mall's FTP server
@RunWith(RobolectricTestRunner::class)
class MallSalesFileFtpTest {
    @Test
    fun manualUploadSendsPaidInvoiceLine() {
        val context = RuntimeEnvironment.getApplication()
        MallTestSupport.setupTerminal(context)
        val date = MallTestSupport.yesterday()
        MallTestSupport.insertPaidInvoice(context, 81002, date)
        saveMallDetails(context, hashMapOf<String, Any>(
            "server_ip" to MallTestSupport.HOST, "user_name" to MallTestSupport.USER, "password" to MallTestSupport.PASSWORD,
            "mall_name" to StringFile.china_town_point_mall_txt, "machineId" to "7654321", "time" to "02:00",
            "nextDate" to date, "GSTRegistered" to "N"))

        val root = MallTestSupport.tempRoot("ftp")
        val server = MallTestSupport.startFtp(root)
        try {
            var result = ""
            MallIntegrationFileData.setupUploadData(context, hashMapOf("temp_date" to date), object : OnClickCancelDone {
                override fun onDone(dicrdata: HashMap<String, Any?>, file: File) { result = "done" }
                override fun onCancel() { result = "cancel" }
                override fun onFail(error_file: File) { result = "fail" }
            })

            assertTrue(MallTestSupport.waitFor { result.isNotEmpty() })
            assertEquals("done", result)
            val uploaded = Files.list(root).use { files -> files.filter { it.toString().endsWith(".txt") }.toList() }
            assertEquals(1, uploaded.size)
            val name = uploaded[0].fileName.toString()
            assertTrue(name, name.startsWith("7654321_${date.replace("-", "")}_"))
            val line = Files.readAllLines(uploaded[0]).single()
            assertTrue(line, line.startsWith("7654321|81002|"))
            assertTrue(line, line.endsWith("|${date.replace("-", "")}|10|15|00|2|0"))
        } finally {
            server.stop()
        }
    }
}
