/*
 * Holds one branch with its address, business identifiers, permission lists, receipt and
 * takeaway-charge options, and images as strings, and makes it Parcelable. writeToParcel emits the
 * properties one by one in declaration order. The private constructor consumes them in the same
 * order, and CREATOR is the hook Android uses to rebuild a Branch. Nothing in the stream names a
 * field, so the write list and the read list are tied together only by position.
 */
package com.zentator.bigpospro.model

import android.os.Parcel
import android.os.Parcelable

/**
 * One branch row as the server sends it and as the selected branch is cached. The property names
 * are the JSON keys and the branch table's columns. The permission fields hold comma-separated
 * role ids.
 */
class Branch(
    val id: String = "",
    val name: String? = null,
    val address_1: String? = null,
    val address_2: String? = null,
    val city: String? = null,
    val state: String? = null,
    val postcode: String? = null,
    val country: String? = null,
    val email: String? = null,
    val website: String? = null,
    val business_name: String? = null,
    val business_brn: String? = null,
    val gst_id: String? = null,
    val sst_id: String? = null,
    val delete_item_from_new_order: String? = null,
    val delete_item_from_saved_open_order: String? = null,
    val refund: String? = null,
    val cancel: String? = null,
    val discount: String? = null,
    val re_print_re_send_receipt: String? = null,
    val view_manage_transactions: String? = null,
    val view_shift_report: String? = null,
    val open_close_shift: String? = null,
    val open_cash_drawer_when_opening_close_shift: String? = null,
    val print_shift_report_after_close_shift: String? = null,
    val printer_id: String? = null,
    val status: String? = null,
    val created_by: String? = null,
    val updated_by: String? = null,
    val created_at: String? = null,
    val updated_at: String? = null,
    val business_image_base64: String? = null,
    val base64: String? = null,
    val contact_number: String? = null,
    val is_attendance_subscribe: String? = null,
    val receipt_notes: String? = null,
    val layout_id: String? = null,
    val takeaway_charge: String? = null,
    val takeaway_charge_amount: String? = null,
    val takeaway_charge_applicable: String? = null,
    val sok_layout: String? = null
) : Parcelable {

    // Rebuilds a Branch by reading strings in stream order. Only the first value has a fallback:
    // id cannot be null, so a missing id becomes "". Every other property keeps whatever came
    // through, including null. A read added or dropped without its matching write shifts all later
    // properties. For example, address_1 would then receive the name string.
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
        parcel.readString()
    )

    /**
     * The write order must stay in step with the private Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // id leads the stream, matching the first readString and its "" fallback. The nullable
        // properties after it survive a null round trip unchanged.
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(address_1)
        parcel.writeString(address_2)
        parcel.writeString(city)
        parcel.writeString(state)
        parcel.writeString(postcode)
        parcel.writeString(country)
        parcel.writeString(email)
        parcel.writeString(website)
        parcel.writeString(business_name)
        parcel.writeString(business_brn)
        parcel.writeString(gst_id)
        parcel.writeString(sst_id)
        parcel.writeString(delete_item_from_new_order)
        parcel.writeString(delete_item_from_saved_open_order)
        parcel.writeString(refund)
        parcel.writeString(cancel)
        parcel.writeString(discount)
        parcel.writeString(re_print_re_send_receipt)
        parcel.writeString(view_manage_transactions)
        parcel.writeString(view_shift_report)
        parcel.writeString(open_close_shift)
        parcel.writeString(open_cash_drawer_when_opening_close_shift)
        // The permission and shift-related strings, from delete_item_from_new_order through
        // print_shift_report_after_close_shift, sit between sst_id and printer_id. Moving one of
        // these writes means moving its read too.
        parcel.writeString(print_shift_report_after_close_shift)
        parcel.writeString(printer_id)
        parcel.writeString(status)
        parcel.writeString(created_by)
        parcel.writeString(updated_by)
        parcel.writeString(created_at)
        parcel.writeString(updated_at)
        // business_image_base64 and base64 can be large strings, and they travel inside the same
        // parcel as every other field.
        parcel.writeString(business_image_base64)
        parcel.writeString(base64)
        parcel.writeString(contact_number)
        parcel.writeString(is_attendance_subscribe)
        parcel.writeString(receipt_notes)
        parcel.writeString(layout_id)
        parcel.writeString(takeaway_charge)
        parcel.writeString(takeaway_charge_amount)
        parcel.writeString(takeaway_charge_applicable)
        // sok_layout closes the stream. A new property should be written after it and read after
        // the constructor's last readString.
        parcel.writeString(sok_layout)
    }

    // Zero declares that no file descriptors are in the parcel, which holds because only strings
    // are written.
    override fun describeContents(): Int {
        return 0
    }

    // The companion must be named CREATOR so Android's Parcelable machinery can find it as a
    // static field of Branch.
    companion object CREATOR : Parcelable.Creator<Branch> {
        /**
         * Hands the parcel to the private constructor, the single place where the read order
         * lives.
         */
        override fun createFromParcel(parcel: Parcel): Branch {
            return Branch(parcel)
        }

        /**
         * Gives the framework an array of nulls of the requested length, to fill when it unparcels
         * Branch arrays.
         */
        override fun newArray(size: Int): Array<Branch?> {
            return arrayOfNulls(size)
        }
    }
}
