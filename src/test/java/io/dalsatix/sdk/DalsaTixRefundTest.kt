package io.dalsatix.sdk

import io.dalsatix.sdk.model.auth.Config
import io.dalsatix.sdk.model.request.Refund
import io.dalsatix.sdk.model.request.RefundRequest
import io.dalsatix.sdk.util.RMException
import java.security.KeyPairGenerator
import java.security.Signature
import java.util.Base64
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test

/**
 * The refund the payment screen runs (token, then signed POST /v3/payment/refund), and the
 * TRANSACTION_NOT_FOUND error the status query maps to "IN_PROCESS", against a local server.
 */
class DalsaTixRefundTest {
    private val server = MockWebServer()
    private val keyPair = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
    private lateinit var config: Config

    @Before
    fun setUp() {
        server.start()
        val pem = "-----BEGIN PRIVATE KEY-----\n" +
            Base64.getMimeEncoder().encodeToString(keyPair.private.encoded) + "\n-----END PRIVATE KEY-----"
        val url = server.url("/").toString()
        config = Config("client-1", "secret-1", pem, baseUrl = url, oauthUrl = url, isSandbox = true)
        server.enqueue(MockResponse().setBody("""{"accessToken":"tok-1","tokenType":"Bearer","expiresIn":3600}"""))
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun refundIsSignedAndParsed() = runBlocking {
        server.enqueue(
            MockResponse().setBody(
                """{"item":{"referenceId":"R1","transactionId":"T9","status":"FULL_REFUNDED","method":"TNG",
                "currencyType":"MYR","order":{"id":"O7","title":"Shop","detail":"","amount":1250},"extra":1},
                "code":"SUCCESS"}"""
            )
        )
        val request = RefundRequest("T9", Refund("FULL", "MYR", 1250), "Refund amount")
        val refund = DalsaTixSDK(DalsaTixAuth(config).getAccessToken()).payment.refund(request)

        assertEquals("SUCCESS", refund.code)
        assertEquals("T9", refund.item.transactionId)
        assertEquals("O7", refund.item.order.id)
        assertEquals(1250, refund.item.order.amount)

        val token = server.takeRequest()
        assertEquals("/v1/token", token.path)
        assertTrue(token.getHeader("Authorization")!!.startsWith("Basic "))

        val call = server.takeRequest()
        assertEquals("POST", call.method)
        assertEquals("/v3/payment/refund", call.path)
        assertEquals("Bearer tok-1", call.getHeader("Authorization"))
        val body = call.body.readUtf8()
        assertEquals(
            """{"reason":"Refund amount","refund":{"amount":1250,"currencyType":"MYR","type":"FULL"},"transactionId":"T9"}""",
            body
        )
        val plain = "data=" + Base64.getEncoder().encodeToString(body.toByteArray()) +
            "&method=post&nonceStr=" + call.getHeader("X-Nonce-Str") +
            "&requestUrl=" + call.requestUrl + "&signType=sha256&timestamp=" + call.getHeader("X-Timestamp")
        val verifier = Signature.getInstance("SHA256withRSA").apply {
            initVerify(keyPair.public)
            update(plain.toByteArray())
        }
        assertTrue(verifier.verify(Base64.getDecoder().decode(call.getHeader("X-Signature")!!.removePrefix("sha256 "))))
    }

    @Test
    fun errorBodyBecomesRMException() = runBlocking {
        server.enqueue(
            MockResponse().setResponseCode(404)
                .setBody("""{"error":{"code":"TRANSACTION_NOT_FOUND","message":"Transaction not found"}}""")
        )
        try {
            DalsaTixSDK(DalsaTixAuth(config).getAccessToken()).payment.queryStatusByOrderID("O7")
            fail("expected RMException")
        } catch (e: RMException) {
            assertEquals("TRANSACTION_NOT_FOUND", e.errorCode)
            assertEquals("Transaction not found", e.errorMessage)
        }
        server.takeRequest()
        assertEquals("/v3/payment/transaction/order/O7", server.takeRequest().path)
    }
}
