package com.zentator.bigpospro.backend

import com.google.gson.Gson
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.net.HttpURLConnection
import java.net.URL

/** The loyalty routes of the backend stand-in: points earned and redeemed, vouchers checked and used up. */
class BackendLoyaltyTest {
    private val backend = BackendStandIn().startServer().apply { seedAccount("l@store.example", "pw-123", "4321") }
    private val token = call("v14/user/login", mapOf("email" to "l@store.example", "password" to "pw-123"))["data"].asJsonObject["access_token"].asString

    @After
    fun stop() = backend.stop()

    private fun call(path: String, body: Map<String, Any?>? = null): JsonObject {
        val connection = URL(backend.baseUrl + path).openConnection() as HttpURLConnection
        connection.setRequestProperty("Authorization", if (path == "v14/user/login") "" else token)
        if (body != null) {
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(Gson().toJson(body).toByteArray()) }
        }
        return Gson().fromJson(connection.inputStream.reader().readText(), JsonObject::class.java)
    }

    @Test
    fun pointsAreEarnedAndRedeemedByTheRule() {
        backend.seedPoints("7", "3", 20, email = "ann@example.com")
        val answer = call("loyalty/v1/point/calculateloyaltypoint", mapOf("customer_id" to "7", "customer_terminal_id" to "3",
            "order_grand_total" to "45.00", "redeem_point" to 5))
        assertEquals(20, answer["total_customer_point"].asInt)
        assertEquals(4, answer["customerLoyaltyEarnData"].asJsonArray[0].asJsonObject["type_earn_point"].asInt)
        assertEquals(5, answer["customerLoyaltyRedeemData"].asJsonArray[0].asJsonObject["convert_redeem_amount_in_point"].asInt)
        val tooMany = call("loyalty/v1/point/calculateloyaltypoint", mapOf("customer_id" to "7", "customer_terminal_id" to "3",
            "order_grand_total" to "5.00", "redeem_point" to 50))
        assertEquals(0, tooMany["customerLoyaltyRedeemData"].asJsonArray.size())
        assertEquals(0, tooMany["customerLoyaltyEarnData"].asJsonArray.size())
        assertEquals("20", call("loyalty/v1/point/customer?email=ann%40example.com")["customerData"].asJsonObject["loyalty_points"].asString)
    }

    @Test
    fun aVoucherIsValidUntilUsed() {
        backend.seedVoucher("DISC10", BackendStandIn.DISCOUNT_VOUCHER, amount = 10.0)
        backend.seedVoucher("FREETEA", BackendStandIn.ITEM_VOUCHER, productId = "101", customerId = "8", customerTerminalId = "3")
        val request = mapOf("customer_id" to "7", "customer_terminal_id" to "3", "order_grand_total" to "30.00")
        val ok = call("loyalty/v1/point/calculateloyaltypoint", request + ("discount_voucher_barcode" to "DISC10"))
        assertEquals("2006", ok["discount_voucher_msg_code"].asString)
        assertEquals(10.0, ok["discountVoucherData"].asJsonObject["voucherDiscountVoucher"].asJsonObject["amount_to_discount"].asDouble, 0.0)
        assertEquals("2005", call("loyalty/v1/point/calculateloyaltypoint", request + ("discount_voucher_barcode" to "NOPE"))["discount_voucher_msg_code"].asString)
        // Claimed by member 8, so member 7 may not use it.
        assertEquals("2004", call("loyalty/v1/point/calculateloyaltypoint", request + ("item_voucher_barcode" to "FREETEA"))["voucher_msg_code"].asString)

        call("loyalty/v1/voucher/voucherupdatestatus", mapOf("customer_id" to "7", "customer_terminal_id" to "3",
            "discount_voucher_barcode" to "DISC10", "item_voucher_barcode" to "", "invoice_id" to "55"))
        val used = call("loyalty/v1/point/calculateloyaltypoint", request + ("discount_voucher_barcode" to "DISC10"))
        assertEquals("2007", used["discount_voucher_msg_code"].asString)
        assertTrue(used["discountVoucherData"].asJsonObject.entrySet().isEmpty())

        val list = call("loyalty/v1/voucher?VoucherSearch%5Bbranchid%5D=1&page=1")
        assertEquals(2, list["items"].asJsonArray.size())
        assertEquals(1, list["_meta"].asJsonObject["pageCount"].asInt)
    }
}
