/*
 * Holds a user-to-branch link as eight strings and makes it Parcelable so it can be passed between
 * Android components. writeToParcel writes the fields in constructor order, and Creator reads them
 * back in that same order, so both lists must change together.
 */
package com.zentator.bigpospro.model

import android.os.Parcel
import android.os.Parcelable

class Userbranch(
    val branch_id: String,
    val created_at: String,
    val created_by: String,
    val id: String,
    val status: String,
    val updated_at: String,
    val updated_by: String,
    val user_id: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(branch_id)
        parcel.writeString(created_at)
        parcel.writeString(created_by)
        parcel.writeString(id)
        parcel.writeString(status)
        parcel.writeString(updated_at)
        parcel.writeString(updated_by)
        parcel.writeString(user_id)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Userbranch> {
        override fun createFromParcel(parcel: Parcel): Userbranch {
            // Each read is forced non-null with !!, so a parcel holding a null string throws
            // NullPointerException here.
            return Userbranch(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Userbranch?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Userbranch> = Creator()
    }
}
