/*
 * Holds one terminal's account, subscription and device record and lets Android pass it between
 * components by flattening it into a Parcel. writeToParcel writes the fields in constructor order,
 * and the nested Creator rebuilds the object by reading them back in exactly that order. The two
 * must therefore change together, or every later field is read from the wrong slot.
 */
package com.zentator.bigpospro.model

import android.os.Parcel
import android.os.Parcelable

class terminal_info (
    val id : String,
    val branch_id : String?,
    val strip_customer_id : String,
    val terminal_name : String,
    val domain : String,
    val terminal_id : String,
    val device_token : String,
    val device_type : String,
    val payment_status : Int?,
    val is_first_ipad : Int?,
    val is_active : String,
    val subscriber_plan : String,
    val total_discount : String,
    val total_amount : String,
    val expiry_date : String,
    val next_payment_date : String?,
    val card_number : String,
    val created_by : Int?,
    val updated_by : Int?,
    val created_at : String,
    val updated_at : String,
    val attendance_subscribe_amount : String,
    val terminal_setting_json : String) :Parcelable{

    /**
     * Strings go in through writeString, which accepts null, so the nullable branch_id and
     * next_payment_date need no flag; only the Int? fields use the flag scheme below.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(branch_id)
        parcel.writeString(strip_customer_id)
        parcel.writeString(terminal_name)
        parcel.writeString(domain)
        parcel.writeString(terminal_id)
        parcel.writeString(device_token)
        parcel.writeString(device_type)
        // Nullable ints are written as a presence flag followed by the value
        if (payment_status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(payment_status)
        }
        if (is_first_ipad == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(is_first_ipad)
        }
        parcel.writeString(is_active)
        parcel.writeString(subscriber_plan)
        parcel.writeString(total_discount)
        parcel.writeString(total_amount)
        parcel.writeString(expiry_date)
        parcel.writeString(next_payment_date)
        parcel.writeString(card_number)
        if (created_by == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(created_by)
        }
        if (updated_by == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(updated_by)
        }
        parcel.writeString(created_at)
        parcel.writeString(updated_at)
        parcel.writeString(attendance_subscribe_amount)
        parcel.writeString(terminal_setting_json)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<terminal_info> {
        /**
         * Each argument consumes the next value from the parcel, so argument order must match
         * writeToParcel. For a nullable int, the first readInt is the flag and the second runs
         * only when the flag is non-zero: written 1,3 gives 3, while written 0 gives null without
         * reading further. Non-null fields use !!, so a parcel carrying null in one of those slots
         * throws instead of producing an object.
         */
        override fun createFromParcel(parcel: Parcel): terminal_info {
            return terminal_info(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!)
        }

        /**
         * Lets Android allocate a typed array when unparceling several terminals at once.
         */
        override fun newArray(size: Int): Array<terminal_info?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<terminal_info> = Creator()
    }
}
