/*
 * Sends terminal payments and terminal events. quickPay posts to the terminal quickpay path with
 * its own read timeout and returns the bare Transaction; cardRefund and cancel post an event
 * object of terminalId, type and data to one shared event path, differing only in type and data.
 */
package io.dalsatix.sdk.module

import io.ktor.http.HttpMethod
import io.dalsatix.sdk.DalsaTixSDK
import io.dalsatix.sdk.model.Item
import io.dalsatix.sdk.model.Response
import io.dalsatix.sdk.model.request.PosCardRefundData
import io.dalsatix.sdk.model.request.PosQuickPay
import io.dalsatix.sdk.model.response.Transaction
import io.dalsatix.sdk.util.RMException
import java.security.GeneralSecurityException
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Terminal (POS) API: quickPay waits until the customer has paid on the terminal, so its read
 * timeout is long; refund and cancel are events pushed to the terminal.
 */
class PosModule internal constructor(private val sdk: DalsaTixSDK) {

    /**
     * Encodes the body to a JsonElement and passes the answer's serializer explicitly, then
     * unwraps Item so callers get the Transaction itself.
     */
    @Throws(RMException::class, GeneralSecurityException::class)
    suspend fun quickPay(data: PosQuickPay): Transaction =
        sdk.execute(
            "/v3/payment/terminal/quickpay",
            HttpMethod.Post,
            DalsaTixSDK.json.encodeToJsonElement(PosQuickPay.serializer(), data),
            Item.serializer(Transaction.serializer()),
            QUICK_PAY_TIMEOUT_SECONDS
        ).item

    @Throws(RMException::class, GeneralSecurityException::class)
    suspend fun cardRefund(terminalId: String, data: PosCardRefundData): Item<Transaction> =
        sdk.call<Item<Transaction>>(
            "/v3/event/terminal",
            HttpMethod.Post,
            buildJsonObject {
                put("terminalId", terminalId)
                // type tells the terminal which event this is; the refund data goes nested under
                // data as a JSON object.
                put("type", "REFUND")
                put("data", DalsaTixSDK.json.encodeToJsonElement(PosCardRefundData.serializer(), data))
            }
        )

    @Throws(RMException::class, GeneralSecurityException::class)
    suspend fun cancel(terminalId: String): Response =
        sdk.call<Response>(
            "/v3/event/terminal",
            HttpMethod.Post,
            buildJsonObject {
                put("terminalId", terminalId)
                put("type", "CANCEL")
                // CANCEL carries no payload, yet data is still sent, as an empty JSON string.
                put("data", JsonPrimitive(""))
            }
        )

    private companion object {
        // 180 seconds: three minutes for the terminal payment to finish.
        const val QUICK_PAY_TIMEOUT_SECONDS = 180L
    }
}
