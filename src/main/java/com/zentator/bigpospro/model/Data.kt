/*
 * Carries account, token, role, timezone and settings values as one Parcelable, so an instance can
 * be written into an Android Parcel and rebuilt from it. writeToParcel writes the fields in a
 * fixed order, and Creator.createFromParcel reads them back in that same order, so any change to
 * one must be mirrored in the other. The branch and settings lists and the terminal info are each
 * preceded by a flag int. The lists also write their size, so the reader knows whether nested
 * items follow and how many.
 */
package com.zentator.bigpospro.model

import android.os.Parcel
import android.os.Parcelable

class Data (
    val id: Int,
    val access_token: String,
    val username: String,
    val email: String,
    val firstname: String,
    val lastname: String,
    val language: String,
    val pin: String,
    val role: Int,
    val expires_at : Int,
    val timezone : String,
    val serverdatetime : String,
    val branch_info: ArrayList<Branch>?,
    val fomopay_offline_url: String?,
    @get:JvmName("getTerminal_info")
    val terminal_info_2 : terminal_info?,
    val setting_json_data: ArrayList<settingJsonData>?,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Data> = Creator()
    }

    class Creator : Parcelable.Creator<Data> {
        /**
         * Reads each value in exactly the order writeToParcel wrote it; reading one out of order
         * would shift every later value.
         */
        override fun createFromParcel(parcel: Parcel): Data {

            val id = parcel.readInt()
            // Strings are read as nullable and asserted with !! when Data is built, so a null in
            // any required string throws NullPointerException.
            val access_token= parcel.readString()
            val username = parcel.readString()
            val email = parcel.readString()
            val firstname = parcel.readString()
            val lastname = parcel.readString()
            val language = parcel.readString()
            val pin = parcel.readString()
            val role = parcel.readInt()
            val expires_at = parcel.readInt()
            val timezone = parcel.readString()
            val serverdatetime = parcel.readString()
            // A flag of 0 gives null; otherwise a count follows and that many Branch items are
            // read, e.g. flag 1 then count 2 reads two branches.
            val branch_info = if (parcel.readInt() == 0) null else arrayListOf<Branch>().apply {
                repeat(parcel.readInt()){
                add(Branch.createFromParcel(parcel))}}

            // Written with writeString, which can carry a null itself, so no flag precedes this
            // value.
            val fomopay_offline_url = parcel.readString()
            val terminal_info_2 = if (parcel.readInt() == 0) null else terminal_info.CREATOR.createFromParcel(parcel)
            // Uses the same flag-then-count layout as branch_info.
            val setting_json_data = if (parcel.readInt() == 0) null else arrayListOf<settingJsonData>().apply {
                repeat(parcel.readInt()) {
                    add(settingJsonData.CREATOR.createFromParcel(parcel))
                }
            }

            return Data(
                id,
                access_token!!,
                username!!,
                email!!,
                firstname!!,
                lastname!!,
                language!!,
                pin!!,
                role,
                expires_at,
                timezone!!,
                serverdatetime!!,
                branch_info,
                fomopay_offline_url,
                terminal_info_2,
                setting_json_data
            )
        }

        /**
         * Returns an array of nulls of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<Data?>  = arrayOfNulls(size)

    }

    /**
     * Returns 0 because no special contents such as file descriptors are written.
     */
    override fun describeContents()= 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(this.id)
        parcel.writeString(this.access_token)
        parcel.writeString(this.username)
        parcel.writeString(this.email)
        parcel.writeString(this.firstname)
        parcel.writeString(this.lastname)
        parcel.writeString(this.language)
        parcel.writeString(this.pin)
        parcel.writeInt(this.role)
        parcel.writeInt(this.expires_at)
        parcel.writeString(this.timezone)
        parcel.writeString(this.serverdatetime)
        // Nullable values are preceded by a flag: 0 for null, 1 when the value follows
        if (branch_info == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            // The size goes before the items so the repeat loop in createFromParcel knows how many
            // Branch entries to read.
            parcel.writeInt(branch_info.size);
            for (et in branch_info) {
                et.writeToParcel(parcel, flags);
            }
        }
        parcel.writeString(this.fomopay_offline_url)
        if(terminal_info_2 == null){
            parcel.writeInt(0);
        }else{
            parcel.writeInt(1)
            // The nested object writes its own fields after flag 1, and the reader passes the
            // parcel to terminal_info.CREATOR at that same point.
            terminal_info_2.writeToParcel(parcel,flags)
        }
        if(setting_json_data == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(setting_json_data.size)
            setting_json_data.forEach{
                it.writeToParcel(parcel,flags)
            }
        }
    }
}
