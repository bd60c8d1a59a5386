/*
 * Holds one booking record that Gson reads from or writes to JSON, with each property tied to a
 * snake_case key through its SerializedName annotation. Every property is mutable and defaults to
 * null, so a key missing from the JSON leaves its property null.
 */
package com.zentator.bigpospro.iot.model

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor that
 * Gson can use. Only sportId and courtId are numeric. Amounts, dates, durations and flags such as
 * isCompleted stay strings, so callers must parse them and handle null or malformed text.
 */
data class BookingData(
    @SerializedName("id") var id: String? = null,
    @SerializedName("booking_master_id") var bookingMasterId: String? = null,
    @SerializedName("app_id") var appId: String? = null,
    @SerializedName("local_id") var localId: String? = null,
    @SerializedName("unique_booking_id") var uniqueBookingId: String? = null,
    @SerializedName("mst_invoice_details_id") var mstInvoiceDetailsId: String? = null,
    @SerializedName("sport_id") var sportId: Int? = null,
    @SerializedName("court_id") var courtId: Int? = null,
    @SerializedName("duration") var duration: String? = null,
    @SerializedName("start_date_time") var startDateTime: String? = null,
    @SerializedName("end_date_time") var endDateTime: String? = null,
    @SerializedName("court_rate") var courtRate: String? = null,
    @SerializedName("sub_total") var subTotal: String? = null,
    @SerializedName("tax_id") var taxId: String? = null,
    @SerializedName("tax_value") var taxValue: String? = null,
    @SerializedName("discount_value") var discountValue: String? = null,
    @SerializedName("status") var status: String? = null,
    @SerializedName("created_by") var createdBy: String? = null,
    @SerializedName("updated_by") var updatedBy: String? = null,
    @SerializedName("created_at") var createdAt: String? = null,
    @SerializedName("updated_at") var updatedAt: String? = null,
    @SerializedName("is_completed") var isCompleted: String? = null,
    @SerializedName("is_check_in") var isCheckIn: String? = null,
    @SerializedName("sport_name") var sportName: String? = null,
    @SerializedName("court_name") var courtName: String? = null,
    @SerializedName("terminal_id") var terminalId: String? = null,
    @SerializedName("invoice_id") var invoiceId: String? = null,
)
