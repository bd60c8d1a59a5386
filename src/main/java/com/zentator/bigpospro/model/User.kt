/*
 * Holds one staff user, including the PIN, role, branch assignments and access token, and makes it
 * Parcelable so it can be handed between Android components. Every property goes through
 * writeToParcel and the private Parcel constructor in declaration order, and the CREATOR companion
 * rebuilds instances from a parcel. Because the format is purely positional, the property list,
 * the writes and the reads must stay in the same order.
 */
package com.zentator.bigpospro.model

import android.os.Parcel
import android.os.Parcelable

/**
 * One staff user as the server sends it. The property names are the JSON keys and the user
 * table's columns.
 */
class User(
    val id: String = "",
    val username: String? = null,
    val firstname: String? = null,
    val lastname: String? = null,
    val email: String? = null,
    val pin: String? = null,
    val role: String? = null,
    val contact_no: String? = null,
    val birthdate: String? = null,
    val address_1: String? = null,
    val address_2: String? = null,
    val city: String? = null,
    val state: String? = null,
    val postcode: String? = null,
    val country: String? = null,
    val configuration: String? = null,
    val status: String? = null,
    val created_by: String? = null,
    val updated_by: String? = null,
    val created_at: String? = null,
    val updated_at: String? = null,
    val assigned_branch: String? = null,
    val default_branch: String? = null,
    val access_token: String? = null,
    val auth_key: String? = null
) : Parcelable {

    /**
     * Reads the strings back in write order. id is non-null, so a missing value falls back to "",
     * while the other properties keep nulls as nulls. An unmatched change here would shift every
     * later property, for example putting the username string into firstname.
     */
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
        parcel.readString()
    )

    /**
     * The write order must stay in step with the private Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // id is written first, where the constructor expects it along with its "" fallback.
        parcel.writeString(id)
        parcel.writeString(username)
        parcel.writeString(firstname)
        parcel.writeString(lastname)
        parcel.writeString(email)
        parcel.writeString(pin)
        parcel.writeString(role)
        parcel.writeString(contact_no)
        parcel.writeString(birthdate)
        parcel.writeString(address_1)
        parcel.writeString(address_2)
        parcel.writeString(city)
        parcel.writeString(state)
        parcel.writeString(postcode)
        parcel.writeString(country)
        parcel.writeString(configuration)
        parcel.writeString(status)
        parcel.writeString(created_by)
        parcel.writeString(updated_by)
        parcel.writeString(created_at)
        parcel.writeString(updated_at)
        parcel.writeString(assigned_branch)
        parcel.writeString(default_branch)
        parcel.writeString(access_token)
        // auth_key is the final value in the stream. New properties belong after it in both the
        // write list and the read list.
        parcel.writeString(auth_key)
    }

    /**
     * Zero signals that no file descriptors are in the parcel; only strings are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so Android finds it as User's static Parcelable creator.
     */
    companion object CREATOR : Parcelable.Creator<User> {
        override fun createFromParcel(parcel: Parcel): User {
            return User(parcel)
        }

        /**
         * Returns a null-filled array of the asked size for the framework to fill.
         */
        override fun newArray(size: Int): Array<User?> {
            return arrayOfNulls(size)
        }
    }
}
