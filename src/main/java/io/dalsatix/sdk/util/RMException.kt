package io.dalsatix.sdk.util

/**
 * Error reported by the gateway: errorCode is its code (e.g. TRANSACTION_NOT_FOUND) when it sent
 * one.
 */
class RMException(
    val errorCode: String?,
    val errorMessage: String,
) : Exception(errorMessage)
