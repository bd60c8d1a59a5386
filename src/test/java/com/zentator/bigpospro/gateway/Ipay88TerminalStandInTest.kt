package com.zentator.bigpospro.gateway

import com.google.gson.Gson
import com.zentator.bigpospro.been.ResponseBean
import com.zentator.bigpospro.been.UnAssemblyPackHelper
import com.zentator.bigpospro.util.ByteUtil
import org.java_websocket.client.WebSocketClient
import org.java_websocket.handshake.ServerHandshake
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import java.net.URI
import java.util.Locale
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The card-terminal stand-in on its own: a framed sale request in, a framed result out, read back
 * with the app's UnAssemblyPackHelper the way socket/WebSocketService reads the terminal.
 */
class Ipay88TerminalStandInTest {
    private val terminal = Ipay88TerminalStandIn("127.0.0.1").startServer()

    @After
    fun stop() = terminal.stopServer()

    private fun frame(json: String): String {
        val hex = ByteUtil.bytes2HexStr(json.toByteArray(Charsets.US_ASCII))
        val body = String.format(Locale.US, "%04d", hex.length / 2) + hex + "03"
        var lrc: Byte = 0
        for (b in ByteUtil.hexStr2Bytes(body)) lrc = (lrc.toInt() xor b.toInt()).toByte()
        return "02" + body + ByteUtil.byte2HexStr(lrc)
    }

    private fun sale(amount: Long): ResponseBean {
        val done = CountDownLatch(1)
        var reply: String? = null
        val unpack = UnAssemblyPackHelper().apply {
            setOnUnAssemblyListener(object : UnAssemblyPackHelper.OnUnAssemblyListener {
                override fun onSuccess(message: String) {
                    reply = String(ByteUtil.hexStr2Bytes(message), Charsets.UTF_8)
                    done.countDown()
                }

                override fun onFailed(message: String) = done.countDown()
            })
        }
        val client = object : WebSocketClient(URI("ws://127.0.0.1:9527")) {
            override fun onOpen(handshakedata: ServerHandshake?) =
                send(frame("""{"appId":"Zentator","transType":"00","amount":$amount,"orderId":"o$amount","appType":"00"}"""))
            override fun onMessage(message: String) = unpack.handleReceiveData(message)
            override fun onClose(code: Int, reason: String?, remote: Boolean) {}
            override fun onError(ex: Exception?) {}
        }
        client.connectBlocking(10, TimeUnit.SECONDS)
        done.await(10, TimeUnit.SECONDS)
        client.closeBlocking()
        assertNotNull("terminal answered", reply)
        return Gson().fromJson(reply, ResponseBean::class.java)
    }

    @Test
    fun approvesASaleAndDeclinesAnAmountItWasToldTo() {
        val paid = sale(1250)
        assertEquals("T00", paid.resultCode)
        assertEquals(1250L, paid.amount)
        assertEquals("o1250", paid.orderId)

        terminal.declinedAmounts.add(990)
        val declined = sale(990)
        assertEquals("T05", declined.resultCode)
        assertEquals("Declined", declined.resultMsg)
        assertEquals(2, terminal.requests.size)
    }
}
