/*
 * Parcelable bundle of branch, role, user, user-branch, setting, time and QR menu data.
 * writeToParcel and createFromParcel must walk the ten fields in exactly the same order, because a
 * Parcel carries no field names. Each nullable list is written as a presence flag, a count and the
 * items; the setting and the Double each get a presence flag; the strings are written bare. Adding
 * or reordering a field means changing both methods together.
 */
package com.zentator.bigpospro.model

import android.os.Parcel
import android.os.Parcelable

class AppDataOne(val branch:ArrayList<Branch>?, val role:ArrayList<Role>?, val serverdatetime:String?,
                 val setting:AppSetting?, val timetaking:Double?, val timezone:String?, val timezonetype:String?,
                 val user:ArrayList<User>? ,val userbranch:ArrayList<Userbranch>?, val Qrmenu: ArrayList<HashMap<String,Any>>?) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // List layout: 0 for null, or 1, then the size, then each item's parcel data, so an empty
        // list reads back as empty rather than null.
        if(branch==null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeInt(branch.size);
            for (item in branch) {
                item.writeToParcel(dest, flags);
            }
        }
        
        
        if(role==null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeInt(role.size);
            for (item in role) {
                item.writeToParcel(dest, flags);
            }
        }
        
        dest.writeString(serverdatetime);
        if(setting==null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            setting.writeToParcel(dest, flags);
        }
        
        
        // The Double is nullable, so it needs its own flag; writeDouble alone cannot carry null.
        if(timetaking==null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeDouble(timetaking);
        }
        
        
        dest.writeString(timezone);
        dest.writeString(timezonetype);
        
        if(user==null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeInt(user.size);
            for (item in user) {
                item.writeToParcel(dest, flags);
            }
        }
        
        
        if(userbranch==null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeInt(userbranch.size);
            for (item in userbranch) {
                item.writeToParcel(dest, flags);
            }
        }
        if(Qrmenu==null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeInt(Qrmenu.size);
            Qrmenu.forEach {
                // Each QR menu map is written as its entry count followed by key and value pairs;
                // writeValue tags each value's type so readValue can rebuild it.
                dest.writeInt(it.size);
                it.forEach { (key, value) ->
                    dest.writeString(key);
                    dest.writeValue(value);
                }
            }
        }
    }
    companion object CREATOR : Parcelable.Creator<AppDataOne> {
        override fun createFromParcel(parcel: Parcel): AppDataOne {
            // Reads mirror the writes: the flag decides null, then the count drives repeat so
            // exactly that many items are consumed before the next field.
            val branch = if (parcel.readInt() == 0) null else ArrayList<Branch>().apply {
                repeat(parcel.readInt()) {
                    add(Branch.CREATOR.createFromParcel(parcel));
                }
            }

            val role = if (parcel.readInt() == 0) null else ArrayList<Role>().apply {
                repeat(parcel.readInt()) {
                    add(Role.CREATOR.createFromParcel(parcel));
                }
            }

            val serverdatetime = parcel.readString();

            val setting= if (parcel.readInt() == 0) null else AppSetting.CREATOR.createFromParcel(parcel);

            // readDouble runs only when the flag is 1, matching the optional write.
            val timetaking= if (parcel.readInt() == 0) null else parcel.readDouble();

            val timezone= parcel.readString();
            val timezonetype= parcel.readString();

            val user:ArrayList<User>? =  if (parcel.readInt() == 0) null else ArrayList<User>().apply {
                repeat(parcel.readInt()) {
                    add(User.CREATOR.createFromParcel(parcel));
                }
            }

            val userbranch = if (parcel.readInt() == 0) null else ArrayList<Userbranch>().apply {
                repeat(parcel.readInt()) {
                    add(Userbranch.CREATOR.createFromParcel(parcel));
                }
            }
            val qrmenu= if (parcel.readInt() == 0) null else ArrayList<HashMap<String, Any>>().apply {
                repeat(parcel.readInt()) {
                    // Each map is filled completely before it is added, so the list keeps the
                    // written order.
                    HashMap<String,Any>().apply { 
                        repeat(parcel.readInt()){ 
                        // Keys and values are asserted non-null, matching the map's non-null value
                        // type; the class loader lets readValue rebuild Parcelable values.
                        put(parcel.readString()!!,parcel.readValue(AppDataOne::class.java.classLoader)!!)
                        }
                    }.also {add(it) }
                }
                
            }


            return AppDataOne(
                branch,
                role,
                serverdatetime,
                setting,
                timetaking,
                timezone,
                timezonetype,
                user,
                userbranch,
                qrmenu
            )
        }

        override fun newArray(size: Int): Array<AppDataOne?> {
            return arrayOfNulls(size)
        }
    }
}
