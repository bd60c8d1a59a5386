/*
 * Describes one court slot as Gson reads it, keeping the price and tax figures as strings exactly
 * as the JSON sends them.
 */
package com.zentator.bigpospro.iot.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor and selected stays false
 * when the JSON omits it; it also counts toward equals, hashCode and copy.
 */
data class BookingSlotData(

    @field:SerializedName("rate_time_price_details_id")
    var rateTimePriceDetailsId: String? = null,

    @field:SerializedName("rate_master_id")
    var rateMasterId: String? = null,

    @field:SerializedName("court_id")
    var courtId: String? = null,

    @field:SerializedName("court_name")
    var courtName: String? = null,

    @field:SerializedName("price")
    var price: String? = null,

    @field:SerializedName("tax_id")
    var taxId: String? = null,

    @field:SerializedName("tax_rate")
    var taxRate: String? = null,

    @field:SerializedName("price_before_tax")
    var priceBeforeTax: String? = null,

    @field:SerializedName("price_after_tax")
    var priceAfterTax: String? = null,

    @field:SerializedName("display_price")
    var displayPrice: String? = null,

    @field:SerializedName("selected")
    var selected: Boolean = false,


)
