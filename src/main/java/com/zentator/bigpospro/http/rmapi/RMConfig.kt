package com.zentator.bigpospro.http.rmapi

import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.getSettingDataInJSON
import io.dalsatix.sdk.model.auth.Config

/**
 * Hosts of the payment gateway. A terminal_access setting of "1" selects the sandbox, as for the
 * other gateways; any other value selects production.
 */
object RMConfig {
    const val rmSandBoxBaseUrl = "https://sb-open.dalsatix.my"
    const val rmProductionBaseUrl = "https://open.dalsatix.my"
    const val rmSandBoxOAuthUrl = "https://sb-oauth.dalsatix.my"
    const val rmProductionOAuthUrl = "https://oauth.dalsatix.my"

    fun isRmSandBox(): Boolean = getSettingDataInJSON()["terminal_access"].checkString() == "1"

    // "true" or "false", as logged under "isSandBox".
    fun rmEnvierment(): String = isRmSandBox().toString()
}

fun rmEnvierment(rmConfig: RMConfig): String = rmConfig.rmEnvierment()

/**
 * Builds the SDK configuration from a payment configuration row (rm_client_id, rm_client_secret,
 * rm_client_private_key).
 */
fun setConfiguration(paymentData: Map<String, Any?>): Config {
    val isSandBox = RMConfig.isRmSandBox()
    return Config(
        clientId = paymentData["rm_client_id"].checkString(),
        clientSecret = paymentData["rm_client_secret"].checkString(),
        privateKey = paymentData["rm_client_private_key"].checkString(),
        baseUrl = if (isSandBox) RMConfig.rmSandBoxBaseUrl else RMConfig.rmProductionBaseUrl,
        oauthUrl = if (isSandBox) RMConfig.rmSandBoxOAuthUrl else RMConfig.rmProductionOAuthUrl,
        isSandbox = isSandBox
    )
}

@JvmName("setConfigurationFrom")
fun Map<String, Any?>.setConfiguration(): Config = setConfiguration(this)
