/*
 * Parcelable wrapper around an optional AppSetting. Writing puts an int presence flag, 0 for null
 * and 1 otherwise, followed by the setting's own parcel data; createFromParcel reads the flag
 * first and only then delegates to AppSetting.CREATOR, so both sides must keep this order.
 */
package com.zentator.bigpospro.model

import android.os.Parcel
import android.os.Parcelable

class AcceptTermConditionSetting(val setting: AppSetting?) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if(setting==null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            setting.writeToParcel(dest, flags);
        }
    }

    companion object CREATOR : Parcelable.Creator<AcceptTermConditionSetting> {
        override fun createFromParcel(parcel: Parcel): AcceptTermConditionSetting {
            return AcceptTermConditionSetting(
                if (parcel.readInt() == 0) null else AppSetting.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<AcceptTermConditionSetting?> {
            return arrayOfNulls(size)
        }
    }

}
