/*
 * Enumerates two types, static and dynamic, each carrying a string equal to its constant name.
 */
package io.dalsatix.sdk.model.enum_

enum class TransactionQRType(val type: String) {
    STATIC("STATIC"),
    DYNAMIC("DYNAMIC"),
}
