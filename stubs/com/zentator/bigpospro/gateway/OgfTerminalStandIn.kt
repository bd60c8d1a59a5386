/*
 * Stands in for the One Galle Face mall reward terminal on the LAN, which viewmodel/OGFRewardViewModel
 * reaches at http://<OGF_Terminal_ID pref>:<OGF_Port_NO pref>/. It is a small working server over
 * NanoHTTPD bound to the address it is given (127.0.0.1 on a free port in tests). "scanMember"
 * ({posId, amount}) answers as if a member had scanned: a reward of rewardPercent of the amount,
 * unless the POS id is unknown or the amount is one it was told to decline. "confirmReward" keeps
 * the receipt it is sent, and answers only for a reward it handed out.
 */
package com.zentator.bigpospro.gateway

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import fi.iki.elonen.NanoHTTPD
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class OgfTerminalStandIn(host: String = "127.0.0.1", port: Int = 0) : NanoHTTPD(host, port) {

    private val gson = Gson()
    private val mapType = object : TypeToken<HashMap<String, Any?>>() {}.type

    /** POS ids registered on the terminal. */
    val posIds: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** Amounts (as sent, e.g. "25.00") for which the member scan is declined. */
    val declinedAmounts: MutableSet<String> = ConcurrentHashMap.newKeySet()

    var rewardPercent = BigDecimal("10")

    /** Rewards handed out, by confirmation id. */
    val rewards = ConcurrentHashMap<String, Map<String, Any?>>()

    /** Receipts confirmed, in order. */
    val confirmations: MutableList<Map<String, Any?>> = CopyOnWriteArrayList()

    fun startServer(): OgfTerminalStandIn {
        start(SOCKET_READ_TIMEOUT, true)
        return this
    }

    override fun serve(session: IHTTPSession): Response {
        val files = HashMap<String, String>()
        session.parseBody(files)
        val body: HashMap<String, Any?> = gson.fromJson(files["postData"].orEmpty().ifEmpty { "{}" }, mapType) ?: HashMap()
        val answer: Map<String, Any?> = when (session.uri.trim('/')) {
            "scanMember" -> scanMember(body)
            "confirmReward" -> confirmReward(body)
            else -> return newFixedLengthResponse(Response.Status.NOT_FOUND, "application/json", """{"message":"Not found"}""")
        }
        return newFixedLengthResponse(Response.Status.OK, "application/json", gson.toJson(answer))
    }

    private fun scanMember(body: Map<String, Any?>): Map<String, Any?> {
        val posId = body["posId"]?.toString().orEmpty()
        val amount = body["amount"]?.toString().orEmpty()
        val value = amount.toBigDecimalOrNull()
        return when {
            posId !in posIds -> mapOf("status" to "false", "message" to "Unknown POS")
            value == null || value.signum() <= 0 -> mapOf("status" to "false", "message" to "Invalid amount")
            amount in declinedAmounts -> mapOf("status" to "false", "message" to "Member scan declined")
            else -> {
                val id = UUID.randomUUID().toString()
                val reward = value.multiply(rewardPercent).divide(BigDecimal(100), 2, RoundingMode.HALF_UP)
                val confirmation = mapOf(
                    "confirmationId" to id, "transNo" to id, "posId" to posId, "amount" to value.setScale(2).toPlainString(),
                    "totalAmount" to value.setScale(2).toPlainString(), "totalReward" to reward.toPlainString()
                )
                rewards[id] = confirmation
                mapOf("status" to "true", "rewardConfirmation" to confirmation)
            }
        }
    }

    private fun confirmReward(body: Map<String, Any?>): Map<String, Any?> {
        if (body["posId"]?.toString() !in posIds) return mapOf("status" to "false", "message" to "Unknown POS")
        confirmations.add(body)
        return mapOf("status" to "true")
    }
}
