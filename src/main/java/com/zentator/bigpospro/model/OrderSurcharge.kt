/*
 * Holds one surcharge record with its invoice, terminal and branch ids, shaped for Gson, which
 * maps each snake_case JSON key to a property through @SerializedName. Rate and amount stay as
 * text, so callers must parse them before doing any arithmetic.
 */
package com.zentator.bigpospro.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to null, so Kotlin also emits a no-argument constructor that Gson can
 * call, and a missing key simply leaves null; as a data class, equality compares all eighteen
 * fields.
 */
data class OrderSurcharge(
    @SerializedName("id") var id: String? = null,
    @SerializedName("app_id") var appId: String? = null,
    @SerializedName("branch_id") var branchId: String? = null,
    @SerializedName("localID") var localID: String? = null,
    @SerializedName("surcharge_id") var surchargeId: String? = null,
    @SerializedName("surcharge_name") var surchargeName: String? = null,
    @SerializedName("surcharge_rate") var surchargeRate: String? = null,
    @SerializedName("surcharge_amount") var surchargeAmount: String? = null,
    @SerializedName("invoice_id") var invoiceId: String? = null,
    @SerializedName("terminal_id") var terminalId: String? = null,
    @SerializedName("surcharge_type") var surchargeType: String? = null,
    @SerializedName("status") var status: String? = null,
    @SerializedName("created_by") var createdBy: String? = null,
    @SerializedName("updated_by") var updatedBy: String? = null,
    @SerializedName("created_at") var createdAt: String? = null,
    @SerializedName("updated_at") var updatedAt: String? = null,
    @SerializedName("server_created_at") var serverCreatedAt: String? = null,
    @SerializedName("server_updated_at") var serverUpdatedAt: String? = null,
)
