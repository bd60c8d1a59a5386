/*
 * Carries a navigation entry's name and optional icon resource through a Parcel, writing a
 * presence flag before the icon so null survives the round trip.
 */
package com.zentator.bigpospro.model

import android.os.Parcel
import android.os.Parcelable

class NavigationData(val name: String?, val icon: Int?) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(name)
        // A leading 0/1 flag marks whether the icon follows
        if (icon == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(icon)
        }
    }

    class Creator : Parcelable.Creator<NavigationData> {
        /**
         * Reads mirror writeToParcel's order: name, then the flag, then the icon only when the
         * flag is nonzero.
         */
        override fun createFromParcel(source: Parcel): NavigationData = NavigationData(
            source.readString(),
            if (source.readInt() == 0) null else source.readInt()
        )

        override fun newArray(size: Int): Array<NavigationData?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * Exposes CREATOR as a static field, which Android looks up when unparceling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<NavigationData> = Creator()
    }
}
