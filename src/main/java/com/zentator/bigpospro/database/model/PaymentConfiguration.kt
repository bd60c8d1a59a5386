/*
 * Lists the column names for a per-branch, per-user payment gateway configuration, including
 * merchant and Alipay id and key, status, and created and updated dates; only the names are held.
 */
package com.zentator.bigpospro.database.model

object PaymentConfiguration {
    const val ID = "id"
    const val BRANCH_ID = "branch_id"
    const val USER_ID = "user_id"
    const val PAYMENT_GATEWAY = "payment_gateway"
    const val MERCHANT_ID ="merchant_id"
    const val MERCHANT_KEY="merchant_key"
    const val ALIPAY_ID = "alipay_id"
    const val ALIPAY_KEY="alipay_key"
    const val STATUS = "status"
    const val CREATED_DATE ="created_date"
    const val CREATED_BY ="created_by"
    const val UPDATED_DATE ="updated_date"
    const val UPDATED_BY ="updated_by"
}
