/*
 * Parcelable response holding optional term-acceptance settings plus message and status strings.
 * The nested object is written as a presence flag followed by its own data, then the two strings,
 * and createFromParcel reads the same fields in the same order.
 */
package com.zentator.bigpospro.model

import android.os.Parcel
import android.os.Parcelable

class AcceptTermConditions(val data: AcceptTermConditionSetting?, val message:String?, val status:String?) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        
        if(data==null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            data.writeToParcel(dest, flags);
        }
        
        // The strings need no flag, since Parcel.writeString accepts null and readString returns
        // it.
        dest.writeString(message);
        dest.writeString(status);
    }
    companion object CREATOR : Parcelable.Creator<AcceptTermConditions> {
        override fun createFromParcel(parcel: Parcel): AcceptTermConditions {
            return AcceptTermConditions(
                if (parcel.readInt() == 0) null else AcceptTermConditionSetting.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<AcceptTermConditions?> {
            return arrayOfNulls(size)
        }
    }
}
