/*
 * Parcelable holder of a terminal's id and name, plus its settings kept as a raw JSON string.
 * writeToParcel and createFromParcel both handle the fields in the order id, settings JSON, name.
 * Both must keep that same order.
 */
package com.zentator.bigpospro.model

import android.os.Parcel
import android.os.Parcelable

class settingJsonData(
    val terminal_id: String,
    val terminal_setting_json: String,
    val terminal_name: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(terminal_id)
        parcel.writeString(terminal_setting_json)
        parcel.writeString(terminal_name)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<settingJsonData> {
        override fun createFromParcel(parcel: Parcel): settingJsonData {
            // Each !! throws NullPointerException if the parcel yields a null string at that
            // position.
            return settingJsonData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<settingJsonData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<settingJsonData> = Creator()
    }
}
