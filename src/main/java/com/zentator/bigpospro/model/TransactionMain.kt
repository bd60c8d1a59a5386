/*
 * Parcelable envelope for a transaction: six nullable strings plus an optional nested
 * TransactionData. writeToParcel first writes the strings in constructor order. It then writes an
 * int presence flag, followed by the nested object's fields inline. The Creator reads back in
 * exactly that order and delegates the nested part to TransactionData.CREATOR.
 */
package com.zentator.bigpospro.model

import android.os.Parcel
import android.os.Parcelable

class TransactionMain(private val transactionId: String?, private val transactionTimeStamp: String?, private val merchantId: String?, private val deviceId: String?, private val transactionStatus: String?, private val merchantAccessToken: String?, private val data: TransactionData?) : Parcelable {

    fun getTransactionId(): String? {
        return transactionId
    }

    fun getTransactionTimeStamp(): String? {
        return transactionTimeStamp
    }

    fun getMerchantId(): String? {
        return merchantId
    }

    fun getDeviceId(): String? {
        return deviceId
    }

    fun getTransactionStatus(): String? {
        return transactionStatus
    }

    fun getMerchantAccessToken(): String? {
        return merchantAccessToken
    }

    fun getData(): TransactionData? {
        return data

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(transactionId)
        parcel.writeString(transactionTimeStamp)
        parcel.writeString(merchantId)
        parcel.writeString(deviceId)
        parcel.writeString(transactionStatus)
        parcel.writeString(merchantAccessToken)
        // A 0/1 marker comes before the nested object so the reader knows whether TransactionData
        // fields follow. When data is null, only the marker is written.
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested fields go straight into this parcel rather than being written as a
            // separate parcelable. Reading must therefore call the nested Creator at exactly this
            // position.
            data.writeToParcel(parcel, flags)
        }
    }

    class Creator : Parcelable.Creator<TransactionMain> {
        override fun createFromParcel(parcel: Parcel): TransactionMain {
            // Kotlin evaluates arguments left to right, so the six strings are read before the
            // flag. A flag of 0 gives null data, and any other value parses a TransactionData.
            return TransactionMain(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), if (parcel.readInt() == 0) null else TransactionData.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<TransactionMain?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TransactionMain> = Creator()
    }
}
