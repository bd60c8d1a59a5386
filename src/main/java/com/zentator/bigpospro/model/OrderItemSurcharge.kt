/*
 * Holds one surcharge entry for an order item as a Gson-mapped record, with each property bound to
 * its JSON key through @SerializedName. Every property is a nullable String defaulting to null, so
 * keys missing from the JSON stay null, and surchargeAmount must be parsed before any arithmetic.
 */
package com.zentator.bigpospro.model

import com.google.gson.annotations.SerializedName

/**
 * The generated equals and hashCode cover all fifteen properties, timestamps included. Because
 * they are vars, changing one after the object is stored as a HashMap key or HashSet element
 * changes its hash and loses the lookup.
 */
data class OrderItemSurcharge(
    @SerializedName("id") var id: String? = null,
    @SerializedName("localID") var localID: String? = null,
    @SerializedName("invoice_id") var invoiceId: String? = null,
    @SerializedName("terminal_id") var terminalId: String? = null,
    @SerializedName("branch_id") var branchId: String? = null,
    @SerializedName("mst_invoice_detail_id") var mstInvoiceDetailID: String? = null,
    @SerializedName("mst_invoice_surcharge_id") var mstInvoiceSurchargeID: String? = null,
    @SerializedName("product_id") var productId: String? = null,
    @SerializedName("surcharge_amount") var surchargeAmount: String? = null,
    @SerializedName("app_id") var appId: String? = null,
    @SerializedName("status") var status: String? = null,
    @SerializedName("created_by") var createdBy: String? = null,
    @SerializedName("updated_by") var updatedBy: String? = null,
    @SerializedName("created_at") var createdAt: String? = null,
    @SerializedName("updated_at") var updatedAt: String? = null
)
