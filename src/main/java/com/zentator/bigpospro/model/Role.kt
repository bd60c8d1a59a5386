/*
 * Models a role as eight non-null strings and implements Parcelable: writeToParcel writes the
 * fields in a fixed order, and CREATOR rebuilds a Role through the private constructor, which
 * reads them back in that same order.
 */
package com.zentator.bigpospro.model

import android.os.Parcel
import android.os.Parcelable

class Role (val created_at: String,
                val created_by: String,
                val description: String,
                val id: String,
                val role: String,
                val status: String,
                val updated_at: String,
                val updated_by: String): Parcelable {

    /**
     * Each `!!` throws NullPointerException if the parcel yields a null string at that position.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    /**
     * Keep this order identical to the constructor's reads, or values land in the wrong fields
     * without any error.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(created_at)
        parcel.writeString(created_by)
        parcel.writeString(description)
        parcel.writeString(id)
        parcel.writeString(role)
        parcel.writeString(status)
        parcel.writeString(updated_at)
        parcel.writeString(updated_by)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Role> = object : Parcelable.Creator<Role> {
            override fun createFromParcel(parcel: Parcel): Role {
                return Role(parcel)
            }

            override fun newArray(size: Int): Array<Role?> {
                return arrayOfNulls(size)
            }
        }
    }
}
