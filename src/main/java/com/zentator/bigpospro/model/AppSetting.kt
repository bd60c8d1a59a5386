/*
 * Holds the store's setting row as nullable string properties (only id is non-null, with "" as its
 * default) and makes it Parcelable so it can be passed between Android components. writeToParcel
 * writes every property in declaration order, the private Parcel constructor reads them back in
 * that same order, and the CREATOR companion is what Android calls to rebuild an instance. Reads
 * are positional, with no key or type tag, so the three places (the primary constructor, the write
 * list and the read list) must list the same properties in the same order.
 */
package com.zentator.bigpospro.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The store's setting row. The property names are the JSON keys and the setting table's columns;
 * the flags are "0"/"1" strings.
 */
class AppSetting(
    val id: String = "",
    val store_category: String? = null,
    val service_charge_rate: String? = null,
    val service_charge_tax: String? = null,
    val is_accept_terms: String? = null,
    val enable_order_number: String? = null,
    val with_without_cents: String? = null,
    val rounding_type: String? = null,
    val enable_disable_servicecharge_takeaway: String? = null,
    val enable_credit_card_rounding: String? = null,
    val service_charge_include_discount: String? = null,
    val enable_debitcard_service_charge: String? = null,
    val debitcard_service_charge_rate: String? = null,
    val enable_full_refund: String? = null,
    val currency: String? = null,
    val kitchen_printer: String? = null,
    val establishment_type: String? = null,
    val kitchen_order_format: String? = null,
    val print_order_summary_to: String? = null,
    val code: String? = null,
    val terminal_access: String? = null,
    val additional_checkout_options: String? = null,
    val business_name: String? = null,
    val closing_time_of_operations: String? = null,
    val country: String? = null,
    val created_at: String? = null,
    val created_by: String? = null,
    val default_kitchen_printer: String? = null,
    val default_tax: String? = null,
    val display_price: String? = null,
    val email: String? = null,
    val enable_pax: String? = null,
    val enable_rounding: String? = null,
    val enable_service_charge: String? = null,
    val fix_supplier_price: String? = null,
    val printer_tag: String? = null,
    val retailer_id: String? = null,
    val timezone: String? = null,
    val updated_at: String? = null,
    val updated_by: String? = null,
    val deleted_at: String? = null,
    val deleted_by: String? = null,
    val enable_table: String? = null
) : Parcelable {

    // Each readString call takes the next string in the stream and feeds the primary constructor's
    // parameter at the same position. Only the first read has a fallback: id is non-null, so a
    // missing id becomes "". Any other null that was written comes back as null. If a read is
    // added, removed or moved without the matching write, every later property is shifted by one
    // and receives its neighbour's value.
    private constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * The write order must stay in step with the private Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // id goes first, matching the first read and its "" fallback. writeString accepts null for
        // the nullable properties below, and the reader gets null back for each of them.
        parcel.writeString(id)
        // store_category is second in both lists. Reordering any write line here must be mirrored
        // in the constructor's readString sequence.
        parcel.writeString(store_category)
        parcel.writeString(service_charge_rate)
        parcel.writeString(service_charge_tax)
        parcel.writeString(is_accept_terms)
        parcel.writeString(enable_order_number)
        parcel.writeString(with_without_cents)
        parcel.writeString(rounding_type)
        parcel.writeString(enable_disable_servicecharge_takeaway)
        parcel.writeString(enable_credit_card_rounding)
        parcel.writeString(service_charge_include_discount)
        parcel.writeString(enable_debitcard_service_charge)
        parcel.writeString(debitcard_service_charge_rate)
        parcel.writeString(enable_full_refund)
        parcel.writeString(currency)
        parcel.writeString(kitchen_printer)
        parcel.writeString(establishment_type)
        parcel.writeString(kitchen_order_format)
        parcel.writeString(print_order_summary_to)
        parcel.writeString(code)
        parcel.writeString(terminal_access)
        parcel.writeString(additional_checkout_options)
        parcel.writeString(business_name)
        parcel.writeString(closing_time_of_operations)
        parcel.writeString(country)
        parcel.writeString(created_at)
        parcel.writeString(created_by)
        parcel.writeString(default_kitchen_printer)
        parcel.writeString(default_tax)
        parcel.writeString(display_price)
        parcel.writeString(email)
        parcel.writeString(enable_pax)
        parcel.writeString(enable_rounding)
        parcel.writeString(enable_service_charge)
        parcel.writeString(fix_supplier_price)
        parcel.writeString(printer_tag)
        parcel.writeString(retailer_id)
        parcel.writeString(timezone)
        parcel.writeString(updated_at)
        parcel.writeString(updated_by)
        parcel.writeString(deleted_at)
        parcel.writeString(deleted_by)
        // enable_table is the last value in the stream. A new property should be appended after
        // it, with one more readString at the end of the constructor.
        parcel.writeString(enable_table)
    }

    // Zero means the parcel carries no file descriptors, which holds here because only strings are
    // written.
    override fun describeContents(): Int {
        return 0
    }

    // Naming the companion CREATOR exposes it as the class's static CREATOR field, which Android's
    // Parcelable lookup requires.
    companion object CREATOR : Parcelable.Creator<AppSetting> {
        /**
         * Delegates to the private constructor, which is the only code that reads the fields back.
         */
        override fun createFromParcel(parcel: Parcel): AppSetting {
            return AppSetting(parcel)
        }

        /**
         * Returns a null-filled array of the requested size, which the framework then fills when
         * unparceling an array of AppSetting.
         */
        override fun newArray(size: Int): Array<AppSetting?> {
            return arrayOfNulls(size)
        }
    }
}
