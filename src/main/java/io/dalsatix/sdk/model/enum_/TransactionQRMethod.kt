/*
 * Enumerates four methods, each carrying a string equal to its constant name.
 */
package io.dalsatix.sdk.model.enum_

enum class TransactionQRMethod(val method: String) {
    WECHATPAY("WECHATPAY"),
    BOOST("BOOST"),
    PRESTO("PRESTO"),
    ALIPAY("ALIPAY"),
}
