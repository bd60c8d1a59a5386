/*
 * Carries a login reply (status, message, show and optional Data) and makes it Parcelable so it
 * can pass between Android components. The Parcel constructor reads exactly what writeToParcel
 * writes, in the same order: three strings, an int flag, then Data's contents only when the flag
 * is 1.
 */
package com.zentator.bigpospro.model

import android.os.Parcel
import android.os.Parcelable

class LoginResponse(
    val status: String?,
    val message: String?,
    val show: String?,
    val data: Data?

    ) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        // a leading int flag marks whether data follows
        if (parcel.readInt() == 0) null else Data.CREATOR.createFromParcel(parcel)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        parcel.writeString(message)
        parcel.writeString(show)
        // Writing only a 0 flag with no payload lets the reader return null without parsing any
        // Data fields.
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LoginResponse> {
        override fun createFromParcel(parcel: Parcel): LoginResponse {
            return LoginResponse(parcel)
        }

        override fun newArray(size: Int): Array<LoginResponse?> {
            return arrayOfNulls(size)
        }
    }
}
