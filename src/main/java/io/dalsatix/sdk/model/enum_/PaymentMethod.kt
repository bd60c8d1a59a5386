package io.dalsatix.sdk.model.enum_

/**
 * Wallet ids as the gateway names them; valueOf takes the id the server sent.
 */
enum class PaymentMethod {
    WECHATPAY_MY,
    WECHATPAY_CN,
    ALIPAY_MY,
    ALIPAY_CN,
    ALIPAYPLUS_MY,
    BOOST_MY,
    TNG_MY,
    GRABPAY_MY,
    MAYBANK_MY,
    PRESTO_MY,
    SHOPEEPAY_MY,
    GOBIZ_MY,
    MCASH_MY,
    RAZERPAY_MY,
    UNIONPAY_MY,
    FPX_MY,
}
