/*
 * Parcelable holder for four nullable strings, each read through a getter. writeToParcel and the
 * nested Creator must agree on field order: both handle AmountTotal, DeviceID, Function and
 * PollingUrl in that sequence. TransactionMain rebuilds instances through CREATOR.
 */
package com.zentator.bigpospro.model

import android.os.Parcel
import android.os.Parcelable

class TransactionData(private val AmountTotal: String?, private val DeviceID: String?, private val Function: String?, private val PollingUrl: String?) : Parcelable {

    fun getAmountTotal(): String? {
        return AmountTotal
    }

    fun getDeviceID(): String? {
        return DeviceID
    }

    fun getFunction(): String? {
        return Function
    }

    fun getPollingUrl(): String? {
        return PollingUrl
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * writeString accepts null, so an absent field comes back as null after the round trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(AmountTotal)
        parcel.writeString(DeviceID)
        parcel.writeString(Function)
        parcel.writeString(PollingUrl)
    }


    class Creator : Parcelable.Creator<TransactionData> {
        /**
         * Reads in the same order as writeToParcel. Reordering either side would silently swap
         * string values between fields.
         */
        override fun createFromParcel(parcel: Parcel): TransactionData {
            return TransactionData(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<TransactionData?> {
            return arrayOfNulls(size)
        }
    }

    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<TransactionData> = Creator()
    }
}
