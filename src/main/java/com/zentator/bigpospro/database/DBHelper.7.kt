package com.zentator.bigpospro.database

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.util.Log
import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.model.AppSetting
import com.zentator.bigpospro.model.Role
import com.zentator.bigpospro.model.User
import com.zentator.bigpospro.model.Userbranch
import com.google.gson.Gson

/**
 * SQLiteOpenHelper subclass whose Insert* methods upsert rows by "id", one transaction per call,
 * on the connection held in mDataBase.
 */
class DBHelper(context: Context?, name: String?, factory: SQLiteDatabase.CursorFactory?,
               version: Int) : SQLiteOpenHelper(context, name, factory, version) {
    private val TAG = "DBHelper"
    val CREATED_BY = "created_by"
    val CREATED_AT = "created_at"
    val UPDATED_AT = "updated_at"

    /**
     * Set by openDataBase(). If it stays null, every ?. call in the Insert* methods is skipped, so
     * the write does nothing and raises no error.
     */
    private var mDataBase: SQLiteDatabase? = null

    /**
     * Writes one setting row and also caches the settings in Preferences. The Preferences write
     * comes first, so it still holds the new values if the insert or update below throws.
     */
    fun InsertSettingData(setting: AppSetting) {
        try {
            // A failure to open is only logged; execution continues on whatever mDataBase already
            // holds.
            openDataBase()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        mDataBase?.beginTransaction()

        try {
            var cursor: Cursor? = null
            var isExist: Boolean = false
            cursor = mDataBase?.rawQuery("SELECT * FROM setting WHERE id = ? ", arrayOf<String?>(setting.id))
            try {
                // The row counts as existing when any row has this id; this decides insert versus
                // update below.
                isExist = (cursor?.count ?: 0) > 0
                cursor?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Any exception while building or writing is logged and swallowed, so
            // setTransactionSuccessful still runs and the transaction commits without this row.
            try {
                val map: HashMap<kotlin.String, Any?>
                // The map starts as the JSON form of the setting, so every field Gson serialises
                // ends up in "settingdata". The puts below add or override keys.
                val `object` = Gson().toJson(setting)
                map = CommonUtils.convertStringToJson(`object`)

                // service charge including its tax share
                val service_charge_rate: Double = anyDouble(setting.service_charge_rate ?: "0")
                // Total rate is the rate plus tax charged on that rate. For example, rate 10 and
                // tax 6 give 10 + (10 / 100) * 6 = 10.6. A rate of zero or below, or a tax of zero
                // or below, stores the rate unchanged.
                if (service_charge_rate > 0) {

                    val service_charge_tax: Double =
                        anyDouble(setting.service_charge_tax ?: "0")
                    if (service_charge_tax > 0) {
                        map.put(
                            "total_service_charge",
                            (service_charge_rate + (service_charge_rate / 100) * service_charge_tax)
                        )
                    } else {
                        map.put("total_service_charge", service_charge_rate)
                    }
                } else {
                    map.put("total_service_charge", service_charge_rate)
                }

                // Null flags are cached as "0", matching the defaults written to the table below.
                map.put("is_accept_terms", setting.is_accept_terms ?: "0")
                map.put("enable_order_number", setting.enable_order_number ?: "0")
                map.put("with_without_cents", setting.with_without_cents ?: "0")
                map.put("rounding_type", setting.rounding_type ?: "0")
                map.put(
                    "enable_disable_servicecharge_takeaway",
                    setting.enable_disable_servicecharge_takeaway ?: "0"
                )
                map.put("enable_credit_card_rounding", setting.enable_credit_card_rounding ?: "0")
                map.put("service_charge_include_discount", setting.service_charge_include_discount ?: "0")
                // A null store_category becomes "" here and in the preference below.
                map.put(
                    "store_category",
                    if (setting.store_category ?: "" != null) setting.store_category ?: "" else ""
                )
                map.put(
                    "enable_debitcard_service_charge",
                    setting.enable_debitcard_service_charge ?: "0"
                )
                map.put(
                    "debitcard_service_charge_rate",
                    setting.debitcard_service_charge_rate ?: "0"
                )
                map.put("enable_full_refund", setting.enable_full_refund ?: "0")


                Preferences.setPreference(
                    App.context,
                    "settings_store_category",
                    if (setting.store_category ?: "" != null) setting.store_category ?: "" else ""
                )
                // Stores the map with total_service_charge and the defaulted flags, not just the
                // raw setting.
                Preferences.setPreference(App.context, "settingdata", Gson().toJson(map))

                // Columns without a fallback are put as-is, so a null field writes NULL. Columns
                // with a fallback write "" or "0" instead.
                val values = ContentValues()
                values.put("id", setting.id)
                values.put("additional_checkout_options", setting.additional_checkout_options)
                values.put("business_name", setting.business_name)
                values.put("closing_time_of_operations", setting.closing_time_of_operations)
                values.put("country", setting.country)
                values.put("created_at", setting.created_at)
                values.put("created_by", setting.created_by)
                values.put("currency", if (setting.currency != null) setting.currency else "")
                values.put(
                    "kitchen_printer",
                    if (setting.kitchen_printer != null) setting.kitchen_printer else ""
                )
                values.put("default_kitchen_printer", setting.default_kitchen_printer)
                values.put("default_tax", setting.default_tax)
                values.put("display_price", setting.display_price)
                values.put("email", setting.email)
                values.put("enable_pax", setting.enable_pax)
                values.put("enable_rounding", setting.enable_rounding)
                values.put("enable_service_charge", setting.enable_service_charge)
                values.put("establishment_type", setting.establishment_type)
                values.put("fix_supplier_price", setting.fix_supplier_price)
                values.put(
                    "kitchen_order_format",
                    if (setting.kitchen_order_format != null) setting.kitchen_order_format else ""
                )
                values.put(
                    "print_order_summary_to",
                    if (setting.print_order_summary_to != null) setting.print_order_summary_to else ""
                )
                values.put("printer_tag", setting.printer_tag)
                values.put("retailer_id", setting.retailer_id)
                // The raw rate and tax are stored; total_service_charge exists only in the cached
                // preference map.
                values.put("service_charge_rate", setting.service_charge_rate)
                values.put("service_charge_tax", setting.service_charge_tax)
                values.put("timezone", setting.timezone)
                values.put("updated_at", setting.updated_at)
                values.put("updated_by", setting.updated_by)
                values.put("deleted_at", setting.deleted_at)
                values.put("deleted_by", setting.deleted_by)
                values.put("is_accept_terms", setting.is_accept_terms ?: "0")
                values.put("enable_order_number", setting.enable_order_number ?: "0")
                values.put("with_without_cents", setting.with_without_cents ?: "0")
                values.put("rounding_type", setting.rounding_type ?: "0")
                values.put("code", if (setting.code != null) setting.code else "")
                values.put(
                    "enable_disable_servicecharge_takeaway",
                    setting.enable_disable_servicecharge_takeaway ?: "0"
                )
                values.put("enable_credit_card_rounding", setting.enable_credit_card_rounding ?: "0")
                values.put(
                    "service_charge_include_discount",
                    setting.service_charge_include_discount ?: "0"
                )
                values.put(
                    "store_category",
                    if (setting.store_category != null) setting.store_category else ""
                )
                values.put(
                    "enable_debitcard_service_charge",
                    setting.enable_debitcard_service_charge ?: "0"
                )
                values.put(
                    "debitcard_service_charge_rate",
                    setting.debitcard_service_charge_rate ?: "0"
                )
                values.put(
                    "enable_full_refund",
                    setting.enable_full_refund ?: "0"
                )


                Log.i(this.TAG, "SettingData isExist : $isExist")
                if (!isExist) {
                    mDataBase?.insert("setting", null, values)
                } else {
                    // A null id matches as "" in the update.
                    val where = arrayOf(setting.id ?: "")
                    mDataBase?.update("setting", values, "id =? ", where)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            mDataBase?.setTransactionSuccessful()
        } finally {
            mDataBase?.endTransaction()
        }
    }


    /**
     * Upserts each user by id. An empty list still opens and commits a transaction that writes
     * nothing.
     */
    fun InsertUserData(user: ArrayList<User>) {
        try {
            openDataBase()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        mDataBase?.beginTransaction()

        try {
            for (u in user) {
                var cursor: Cursor? = null
                var isExist: Boolean = false
                // One lookup per user decides insert or update. All rows share the single
                // transaction begun above.
                cursor = mDataBase?.rawQuery("SELECT * FROM user WHERE id = ? ", arrayOf<String?>(u.id))
                try {
                    isExist = (cursor?.count ?: 0) > 0
                    cursor?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // A failure on one user is logged and skipped. The remaining users are still
                // written and committed.
                try {
                    val values = ContentValues()
                    values.put("address_1", u.address_1)
                    values.put("address_2", u.address_2)
                    values.put("birthdate", u.birthdate)
                    values.put("city", u.city)
                    values.put("configuration", u.configuration)
                    values.put("contact_no", u.contact_no)
                    values.put("country", u.country)
                    values.put("created_at", u.created_at)
                    values.put("created_by", u.created_by)
                    values.put("email", u.email)
                    values.put("firstname", u.firstname)
                    values.put("id", u.id)
                    values.put("lastname", u.lastname)
                    values.put("pin", u.pin)
                    values.put("postcode", u.postcode)
                    values.put("role", u.role)
                    values.put("state", u.state)
                    values.put("status", u.status)
                    values.put("updated_at", u.updated_at)
                    values.put("updated_by", u.updated_by)
                    values.put("username", u.username)
                    values.put("assigned_branch", u.assigned_branch)
                    values.put("default_branch", u.default_branch)
                    // access_token and auth_key go into the user table together with the profile
                    // fields.
                    values.put("access_token", u.access_token)
                    values.put("auth_key", u.auth_key)

                    Log.i(this.TAG, "UserData isExist : $isExist")
                    if (!isExist) {
                        mDataBase?.insert("user", null, values)
                    } else {
                        val where = arrayOf(u.id)
                        mDataBase?.update("user", values, "id =? ", where)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Reached even when individual rows failed, because per-row exceptions are caught
            // inside the loop.
            mDataBase?.setTransactionSuccessful()
        } finally {
            mDataBase?.endTransaction()
        }
    }


    /**
     * Upserts each role by id, with the same per-row error handling as InsertUserData.
     */
    fun InsertRoleData(role: ArrayList<Role>) {
        try {
            openDataBase()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        mDataBase?.beginTransaction()

        try {
            for (u in role) {
                var cursor: Cursor? = null
                var isExist: Boolean = false
                cursor = mDataBase?.rawQuery("SELECT * FROM role WHERE id = ? ", arrayOf<String?>(u.id))
                try {
                    isExist = (cursor?.count ?: 0) > 0
                    cursor?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    val values = ContentValues()
                    values.put("id", u.id)
                    values.put("role", u.role)
                    values.put("status", u.status)
                    values.put("description", u.description)
                    // The column names come from the class constants, so renaming those changes
                    // the columns written here.
                    values.put(this.CREATED_BY, u.created_by)
                    values.put(this.CREATED_AT, u.created_at)
                    values.put(this.UPDATED_AT, u.updated_at)

                    Log.i(this.TAG, "RoleData isExist : $isExist")
                    if (!isExist) {
                        mDataBase?.insert("role", null, values)
                    } else {
                        val where = arrayOf(u.id)
                        mDataBase?.update("role", values, "id =? ", where)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            mDataBase?.setTransactionSuccessful()
        } finally {
            mDataBase?.endTransaction()
        }
    }


    /**
     * Upserts each user_branch row by its own id, not by the user_id and branch_id pair. Two rows
     * with different ids but the same pair are both kept.
     */
    fun InsertUserBranchData(userbranch: ArrayList<Userbranch>) {
        try {
            openDataBase()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        mDataBase?.beginTransaction()

        try {
            for (u in userbranch) {
                var cursor: Cursor? = null
                var isExist: Boolean = false
                cursor = mDataBase?.rawQuery("SELECT * FROM user_branch WHERE id = ? ", arrayOf<String?>(u.id))
                try {
                    isExist = (cursor?.count ?: 0) > 0
                    cursor?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    val values = ContentValues()
                    values.put("branch_id", u.branch_id)
                    values.put("id", u.id)
                    values.put("created_at", u.created_at)
                    values.put("created_by", u.created_by)
                    values.put("status", u.status)
                    values.put("updated_at", u.updated_at)
                    values.put("updated_by", u.updated_by)
                    values.put("user_id", u.user_id)

                    Log.i(this.TAG, "UserBranchData isExist : $isExist")
                    if (!isExist) {
                        mDataBase?.insert("user_branch", null, values)
                    } else {
                        val where = arrayOf(u.id)
                        mDataBase?.update("user_branch", values, "id =? ", where)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Commits whatever rows succeeded, because failed rows were already caught and logged
            // inside the loop.
            mDataBase?.setTransactionSuccessful()
        } finally {
            mDataBase?.endTransaction()
        }
    }

}
