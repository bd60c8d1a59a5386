/*
 * Parcelable wrapper around a transaction status: six nullable strings, including a record expiry,
 * plus an optional nested TransactionStatus. Serialization writes the strings, then a presence
 * int, then the nested fields inline. The Creator mirrors that order and hands the rest of the
 * parcel to TransactionStatus.CREATOR.
 */
package com.zentator.bigpospro.model

import android.os.Parcel
import android.os.Parcelable

class TransactionStatusMain(private val RecordExpiry: String?, private val deviceId: String?, private val merchantId: String?, private val transactionId: String?, private val transactionStatus: String?, private val transactionTimeStamp: String?, private val data: TransactionStatus?) : Parcelable {

    fun getRecordExpiry(): String? {
        return RecordExpiry
    }

    fun getDeviceId(): String? {
        return deviceId
    }

    fun getMerchantId(): String? {
        return merchantId
    }

    fun getTransactionId(): String? {
        return transactionId
    }

    fun getTransactionStatus(): String? {
        return transactionStatus
    }

    fun getTransactionTimeStamp(): String? {
        return transactionTimeStamp
    }

    fun getData(): TransactionStatus? {
        return data

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(RecordExpiry)
        parcel.writeString(deviceId)
        parcel.writeString(merchantId)
        parcel.writeString(transactionId)
        parcel.writeString(transactionStatus)
        parcel.writeString(transactionTimeStamp)
        // Writes 0 for missing data, or 1 before the nested fields. This lets the reader tell null
        // data apart from a status whose fields are all null.
        if (data == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
    }


    class Creator : Parcelable.Creator<TransactionStatusMain> {
        override fun createFromParcel(parcel: Parcel): TransactionStatusMain {
            // After the six strings, the flag decides the outcome. A flag of 0 gives null data;
            // otherwise the next fifteen strings rebuild a TransactionStatus.
            return TransactionStatusMain(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), if (parcel.readInt() == 0) null else TransactionStatus.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<TransactionStatusMain?> {
            return arrayOfNulls(size)
        }
    }
    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<TransactionStatusMain> = Creator()
    }
}
