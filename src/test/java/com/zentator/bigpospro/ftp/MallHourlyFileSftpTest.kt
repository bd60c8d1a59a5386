package com.zentator.bigpospro.ftp

import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.mallDetails
import com.zentator.bigpospro.helpers.config.saveMallDetails
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.nio.file.Files

// Job 81: the mall timer uploads yesterday's hourly sales file to the mall's SFTP server
@RunWith(RobolectricTestRunner::class)
class MallHourlyFileSftpTest {
    @Test
    fun overdueTimerUploadsHourlyFileAndMovesToNextDay() {
        val context = RuntimeEnvironment.getApplication()
        MallTestSupport.setupTerminal(context)
        val date = MallTestSupport.yesterday()
        MallTestSupport.insertPaidInvoice(context, 81001, date)
        saveMallDetails(context, hashMapOf<String, Any>(
            "server_ip" to MallTestSupport.HOST, "user_name" to MallTestSupport.USER, "password" to MallTestSupport.PASSWORD,
            "mall_name" to StringFile.compass_one_pos_txt, "machineId" to "12345678", "time" to "00:00",
            "nextDate" to date, "GSTRegistered" to "N"))

        val root = MallTestSupport.tempRoot("sftp")
        val server = MallTestSupport.startSftp(root)
        try {
            MallIntegrationFileData.startTimer(context)

            val file = root.resolve("H12345678_${date.replace("-", "")}.txt")
            assertTrue(MallTestSupport.waitFor { Files.exists(file) && mallDetails(context)["nextDate"].checkString() != date })
            val lines = Files.readAllLines(file)
            assertEquals(24, lines.size)
            val ddMMyyyy = date.substring(8, 10) + date.substring(5, 7) + date.substring(0, 4)
            val tenOClock = lines[10].split("|")
            assertEquals(listOf("12345678", "1", ddMMyyyy, "10", "1"), tenOClock.take(5))
            assertEquals(100.0, tenOClock[5].toDouble(), 0.001)
            assertEquals(0, lines[9].split("|")[4].toInt())

            assertTrue(MallTestSupport.waitFor {
                SqliteManager.getSelectResult("select * from ftp_logs where ftp_status = 1").isNotEmpty()
            })
        } finally {
            server.stop()
        }
    }
}
