/*
 * Builds mall sales files for a day ten days back, with the data coming from a local NanoHTTPD
 * backend rather than the invoice tables. setUp prepares a UTC Singapore terminal for branch 1,
 * starts the backend on a free loopback port, points DYNAMIC_URL at it and saves the mall details
 * that name the file. Each test passes a callback to a file builder and polls with
 * MallTestSupport.waitFor until the callback has stored its result. The backend answers only the
 * salesfilestransaction path, with two transactions and one Cash payment option; every other path
 * gets a 404.
 */
package com.zentator.bigpospro.ftp

import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.saveMallDetails
import fi.iki.elonen.NanoHTTPD
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.LocalDate

// Sales files of a day more than seven days back are built from the backend's transactions, which
// here hold a cash sale of 107.00 (7.00 tax) at 10:15:00 and a cancelled one at 11:00:00
@RunWith(RobolectricTestRunner::class)
class MallSalesFileOlderDateTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Ten days back, beyond the seven days after which the class comment says the backend's
     * transactions are used.
     */
    private val date = LocalDate.now().minusDays(10).toString()
    private lateinit var backend: NanoHTTPD

    /**
     * Builds one transaction's JSON. Its own id is the invoice id plus 1000, so 81201 gives 82201.
     * It carries tax 7, grand total 107 and a single 107.00 payment with payment id 1.
     */
    private fun transaction(id: Int, status: String, time: String) = """{"id":"${id + 1000}","invoice_id":"$id","order_status":"$status",
        "created_at":"$date $time","tax":"7","grand_total":"107","change_amount":"0","ordersItemsDetails":[],
        "ordersPayments":[{"id":"$id","payment_id":"1","payment_type_id":"1","payment_amount":"107.00"}]}"""

    @Before
    fun setUp() {
        MallTestSupport.setupTerminal(context)
        backend = object : NanoHTTPD("127.0.0.1", 0) {
            override fun serve(session: IHTTPSession): Response {
                // The body is parsed before the path is matched, so the client's request is read
                // in full before the reply.
                session.parseBody(HashMap())
                return if (session.uri.trim('/') == "v14/mallintegration/salesfilestransaction") {
                    newFixedLengthResponse(Response.Status.OK, "application/json", """{"status":true,"data":{"transaction":[
                        ${transaction(81201, "-1", "10:15:00")},${transaction(81202, "2", "11:00:00")}],
                        "paymentoptions":[{"id":"1","name":"Cash","type":"Cash"}]}}""")
                } else newFixedLengthResponse(Response.Status.NOT_FOUND, "application/json", "{}")
            }
        }
        // The second argument makes the server's threads daemons, so they do not keep the JVM
        // alive.
        backend.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true)
        // Port 0 lets the OS pick a free port, and listeningPort reports it for the URL.
        Preferences.setPreference(context, Consts.DYNAMIC_URL, "http://127.0.0.1:${backend.listeningPort}/")
        // The shop name S1 and tenant number T1 become the first two parts of the file name.
        saveMallDetails(context, hashMapOf<String, Any>("mall_name" to StringFile.kuantan_city_mall_txt, "shopName" to "S1", "tenant_number" to "T1"))
    }

    @After
    fun tearDown() = backend.stop()

    // Kuantan City Mall leaves cancelled orders out of its file, as it does for recent days
    @Test
    fun kuantanCityMallFileLeavesTheCancelledOrderOut() {
        var file: HashMap<String, Any?>? = null
        // The builder reports through the callback, so file stays null until it fires.
        KuantanCityMallFileConfig().createSalesFileForKuantanCityMall(context, date) { file = it }

        MallTestSupport.waitFor { file != null }
        // The file name is S1_T1_, then the dashless date, then .csv.
        assertEquals("S1_T1_${date.replace("-", "")}.csv", file!!["fileName"])
        // Only 81201 (status -1) counts: its 107.00 less 7.00 tax gives 100.00. The cancelled
        // 81202 (status 2) is left out.
        assertEquals("100.00,0.00,0.00,0.00,0.00,0.00,0.00,0.00,0.00\n", file!!["text"])
    }

    // Each transaction's time keeps its seconds, as for recent days
    @Test
    fun transactionTimesKeepTheirSeconds() {
        var rows: ArrayList<HashMap<String, Any>>? = null
        // With isCancelOrderRemove false, both transactions are returned, the cancelled one
        // included.
        MallSalesFileTransactionData().getSalesData(context, hashMapOf("nextDate" to date, "isCancelOrderRemove" to false)) { rows = it }

        MallTestSupport.waitFor { rows != null }
        // The rows keep the backend's order, and each time keeps its seconds.
        assertEquals(listOf("10:15:00", "11:00:00"), rows!!.map { it["Time"].checkString() })
    }
}
