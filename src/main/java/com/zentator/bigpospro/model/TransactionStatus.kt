/*
 * Parcelable record of fifteen nullable strings describing a transaction result, covering amount,
 * merchant, card and receipt details, each with a plain getter. writeToParcel writes the fields in
 * constructor order, and the nested Creator reads them back in that same order. Because every
 * field is a string, an order mismatch would not fail but would shift values into the wrong
 * fields. TransactionStatusMain embeds this type and rebuilds it through CREATOR.
 */
package com.zentator.bigpospro.model

import android.os.Parcel
import android.os.Parcelable

class TransactionStatus(
        private val AmountTotal: String?,
        private val DeviceID: String?, private val Function: String?,
        private val Merchant: String?, private val Company: String?,
        private val RequestId: String?, private val TransactionResult: String?,
        private val Result: String?, private val AcquirerRef: String?,
        private val TerminalRef: String?, private val CardPan: String?,
        private val CardType: String?, private val AccountType: String?,
        private val Timestamp: String?, private val Receipt: String?) : Parcelable {

    fun getAmountTotal(): String? {
        return AmountTotal
    }

    fun getDeviceID(): String? {
        return DeviceID
    }

    fun getFunction(): String? {
        return Function
    }

    fun getMerchant(): String? {
        return Merchant
    }

    fun getCompany(): String? {
        return Company
    }

    fun getRequestId(): String? {
        return RequestId
    }

    fun getTransactionResult(): String? {
        return TransactionResult
    }

    fun getResult(): String? {
        return Result
    }

    fun getAcquirerRef(): String? {
        return AcquirerRef
    }

    fun getTerminalRef(): String? {
        return TerminalRef
    }

    fun getCardPan(): String? {
        return CardPan
    }

    fun getCardType(): String? {
        return CardType
    }

    fun getAccountType(): String? {
        return AccountType
    }

    fun getTimestamp(): String? {
        return Timestamp
    }

    fun getReceipt(): String? {
        return Receipt
    }

    /**
     * Zero means the parcelled contents include no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * This order is the serialization contract, running from AmountTotal first to Receipt
     * fifteenth. A new field must be added at the same position in the constructor, in this method
     * and in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(AmountTotal)
        parcel.writeString(DeviceID)
        parcel.writeString(Function)
        parcel.writeString(Merchant)
        parcel.writeString(Company)
        parcel.writeString(RequestId)
        parcel.writeString(TransactionResult)
        parcel.writeString(Result)
        parcel.writeString(AcquirerRef)
        parcel.writeString(TerminalRef)
        parcel.writeString(CardPan)
        parcel.writeString(CardType)
        parcel.writeString(AccountType)
        parcel.writeString(Timestamp)
        parcel.writeString(Receipt)
    }


    class Creator : Parcelable.Creator<TransactionStatus> {
        override fun createFromParcel(parcel: Parcel): TransactionStatus {
            // The fifteen readString calls are evaluated left to right and fill the constructor
            // parameters in order. For example, the eleventh read fills CardPan and the fifteenth
            // fills Receipt.
            return TransactionStatus(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<TransactionStatus?> {
            return arrayOfNulls(size)
        }
    }

    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<TransactionStatus> = Creator()
    }
}
