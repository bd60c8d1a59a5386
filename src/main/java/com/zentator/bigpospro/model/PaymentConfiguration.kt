/*
 * Holds one branch's payment gateway setup: merchant ids, keys and client credentials for several
 * providers, plus optional refund, contact and bank account details.
 */
package com.zentator.bigpospro.model

/**
 * The last eight properties, refund_pin through secret_key, are nullable. Every earlier one
 * requires a non-null string, and none can be changed after construction.
 */
class PaymentConfiguration(
    val id: String,
    val payment_gateway: String,
    val branch_id: String,
    val user_id: String,
    val merchant_id: String,
    val merchant_key: String,
    val alipay_id: String,
    val alipay_key: String,
    val status: String,
    val created_by: String,
    val updated_by: String,
    val created_date: String,
    val updated_date: String,
    val offline_merchant_id: String,
    val offline_sub_merchant_id: String,
    val offline_public_key: String,
    val offline_primary_key: String,
    val rm_client_id: String,
    val rm_client_secret: String,
    val rm_client_public_key: String,
    val rm_client_private_key: String,
    val rm_shop_id: String,
    val refund_pin: String?,
    val email: String?,
    val national_id: String?,
    val mobile_number: String?,
    val bank_name: String?,
    val account_number: String?,
    val public_key: String?,
    val secret_key: String?
)
