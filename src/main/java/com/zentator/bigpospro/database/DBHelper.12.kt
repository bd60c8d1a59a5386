package com.zentator.bigpospro.database

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.util.Log
import com.zentator.bigpospro.model.BranchTableDetail
import com.zentator.bigpospro.model.LoadTableLayout
import com.zentator.bigpospro.model.PaymentBranch
import com.zentator.bigpospro.model.Paymentoption
import com.zentator.bigpospro.model.Printer
import com.zentator.bigpospro.model.Supplier
import java.util.Locale

// Writes lists and country data into the local database tables, each batch in one transaction.
// A row is updated when its key already exists, otherwise it is inserted.
class DBHelper : SQLiteOpenHelper {
    private val TAG = DBHelper::class.java.simpleName
    /**
     * Every database call below goes through ?., so while this is null a method reads and writes
     * nothing and returns normally.
     */
    private var mDataBase: SQLiteDatabase? = null

    /**
     * Upserts one row per ISO country code, keyed on both code and display name.
     */
    fun InsertCountryData() {
        try {
            // A failure to open is only printed; the method carries on with whatever mDataBase
            // holds.
            openDataBase()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Two-letter ISO 3166 codes, e.g. "FR".
        val locales = Locale.getISOCountries()
        val countries: MutableMap<String?, String?> = HashMap<String?, String?>()

        for (country in locales) {
            // Locale("", "FR").getDisplayCountry() gives "France" when the default locale is
            // English, so the stored name follows the device language.
            val obj = Locale("", country)
            // Keyed by display name, so if two codes shared one name only the last code would be
            // kept.
            countries.put(obj.getDisplayCountry(), country)
        }

        // All rows go in one transaction so the batch commits or rolls back as a whole.
        mDataBase?.beginTransaction()

        try {
            for (name in countries.keys) {
                val code = countries[name]
                var count = 0
                val sql =
                    "SELECT * FROM country WHERE code = ?  AND name = ? "
                // Both columns must match. The same code under a name in another language finds no
                // row and is inserted as a new one.
                val cursor = mDataBase?.rawQuery(sql, arrayOf<String?>(code, name))
                try {
                    // A null cursor leaves count at 0, which leads to the insert path.
                    count = cursor?.count ?: 0
                    cursor?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // A failing insert or update is printed and skipped; the loop goes on and the
                // other rows still commit.
                try {
                    val values = ContentValues()
                    values.put("code", code)
                    values.put("name", name)
                    var isExist = false
                    if (count > 0) isExist = true
                    Log.i(TAG, "country isExist : " + isExist)
                    if (isExist == false) {
                        mDataBase?.insert("country", null, values)
                    } else {
                        mDataBase?.update(
                            "country",
                            values,
                            "code =? AND name =? ",
                            arrayOf<String?>(code, name)
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Reached even when single rows failed, because their exceptions are caught inside the
            // loop. Only an exception from rawQuery, which sits outside those catches, skips this
            // line.
            mDataBase?.setTransactionSuccessful()
        } finally {
            // Without setTransactionSuccessful, endTransaction rolls back every row written in
            // this call.
            mDataBase?.endTransaction()
        }
    }

    /**
     * Upserts table_layout rows by id. An empty list commits an empty transaction.
     */
    fun InsertLoadTableLayoutData(loadTableLayout: ArrayList<LoadTableLayout>) {
        try {
            openDataBase()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // One transaction for the whole list: a throwing rawQuery rolls back all rows of this
        // call.
        mDataBase?.beginTransaction()

        try {
            for (i in loadTableLayout.indices) {
                // Shadows the list parameter; inside the loop the name means one element.
                val loadTableLayout = loadTableLayout.get(i)

                val id = loadTableLayout.id
                val layout_table_id = loadTableLayout.layout_table_id
                val branch_id = loadTableLayout.branch_id
                val table_order = loadTableLayout.table_order
                val status = loadTableLayout.status
                val created_by = loadTableLayout.created_by
                val updated_by = loadTableLayout.updated_by
                val created_at = loadTableLayout.created_at
                val updated_at = loadTableLayout.updated_at


                var count = 0
                // Existence check by id. rawQuery binds arguments as strings, so a null id throws
                // here and aborts the batch.
                val sql = "SELECT * FROM table_layout WHERE id = ? "
                val cursor = mDataBase?.rawQuery(
                    sql, arrayOf<String?>(
                        id
                    )
                )
                try {
                    count = cursor?.count ?: 0
                    cursor?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // The update writes every column from the incoming row, so the stored row is fully
                // replaced by the new values.
                try {
                    val values = ContentValues()
                    values.put("id", id)
                    values.put("layout_table_id", layout_table_id)
                    values.put("branch_id", branch_id)
                    values.put("table_order", table_order)
                    values.put("status", status)
                    values.put("created_by", created_by)
                    values.put("updated_by", updated_by)
                    values.put("created_at", created_at)
                    values.put("updated_at", updated_at)

                    // Any matching row, even more than one, leads to the update, which then
                    // rewrites all rows with that id.
                    val isExist = count > 0
                    if (!isExist) {
                        mDataBase?.insert("table_layout", null, values)
                    } else {
                        mDataBase?.update(
                            "table_layout", values, "id =? ", arrayOf<String?>(
                                id
                            )
                        )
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
     * Upserts branch_table_details rows keyed on table_id, not on an id column.
     */
    fun InsertBranchDetailsData(branchTableDetail: ArrayList<BranchTableDetail>) {
        try {
            openDataBase()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Same all-or-nothing transaction as the other batch writers.
        mDataBase?.beginTransaction()

        try {
            for (i in branchTableDetail.indices) {
                // Shadows the list parameter.
                val branchTableDetail = branchTableDetail[i]

                val table_id = branchTableDetail.table_id
                val table_branch_id = branchTableDetail.table_branch_id
                val table_name = branchTableDetail.table_name
                val table_seating_capacity = branchTableDetail.table_seating_capacity
                val table_status = branchTableDetail.table_status
                val table_created_by = branchTableDetail.table_created_by
                val table_updated_by = branchTableDetail.table_updated_by
                val table_created_at = branchTableDetail.table_created_at
                val table_updated_at = branchTableDetail.table_updated_at

                var count = 0
                // A null table_id makes rawQuery throw and rolls back the batch.
                val sql = "SELECT * FROM branch_table_details WHERE table_id = ? "
                val cursor = mDataBase?.rawQuery(
                    sql, arrayOf<String?>(
                        table_id
                    )
                )
                try {
                    count = cursor?.count ?: 0
                    cursor?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // A failing row is printed and skipped while the rest commit.
                try {
                    val values = ContentValues()
                    values.put("table_id", table_id)
                    values.put("table_branch_id", table_branch_id)
                    values.put("table_name", table_name)
                    values.put("table_seating_capacity", table_seating_capacity)
                    values.put("table_status", table_status)
                    values.put("table_created_by", table_created_by)
                    values.put("table_updated_by", table_updated_by)
                    values.put("table_created_at", table_created_at)
                    values.put("table_updated_at", table_updated_at)


                    // A match leads to an update that replaces all nine columns, including
                    // table_created_at.
                    val isExist = count > 0
                    if (!isExist) {
                        mDataBase?.insert("branch_table_details", null, values)
                    } else {
                        mDataBase?.update(
                            "branch_table_details",
                            values,
                            "table_id =? ",
                            arrayOf<String?>(table_id)
                        )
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
     * Upserts paymentoptions rows by id, including soft-delete fields, so a deleted_at value from
     * the list is stored as given.
     */
    fun InsertPaymentOptionsData(paymentoption: ArrayList<Paymentoption>) {
        try {
            openDataBase()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        mDataBase?.beginTransaction()

        try {
            for (i in paymentoption.indices) {
                // Shadows the list parameter.
                val paymentoption = paymentoption.get(i)

                val id = paymentoption.id
                val name = paymentoption.name
                val type = paymentoption.type
                val deleted_by = paymentoption.deleted_by
                val deleted_at = paymentoption.deleted_at
                val status = paymentoption.status
                val payment_type = paymentoption.payment_type
                val created_by = paymentoption.created_by
                val updated_by = paymentoption.updated_by
                val created_at = paymentoption.created_at
                val updated_at = paymentoption.updated_at
                val delivery = paymentoption.delivery
                val applicable_for = paymentoption.applicable_for


                var count = 0
                // A null id makes rawQuery throw and rolls back every row of this call.
                val sql = "SELECT * FROM paymentoptions WHERE id = ? "
                val cursor = mDataBase?.rawQuery(
                    sql, arrayOf<String?>(
                        id
                    )
                )
                try {
                    count = cursor?.count ?: 0
                    cursor?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // A failing row is printed and skipped.
                try {
                    val values = ContentValues()
                    values.put("id", id)
                    values.put("name", name)
                    values.put("type", type)
                    values.put("deleted_by", deleted_by)
                    values.put("deleted_at", deleted_at)
                    values.put("status", status)
                    values.put("payment_type", payment_type)
                    values.put("created_by", created_by)
                    values.put("updated_by", updated_by)
                    values.put("created_at", created_at)
                    values.put("updated_at", updated_at)
                    values.put("delivery", delivery)
                    values.put("applicable_for", applicable_for)

                    // A match leads to an update of all thirteen columns from the incoming row.
                    val isExist = count > 0
                    Log.i(TAG, "PaymentOptionsData isExist : " + isExist)
                    if (!isExist) {
                        mDataBase?.insert("paymentoptions", null, values)
                    } else {
                        mDataBase?.update(
                            "paymentoptions", values, "id =? ", arrayOf<String?>(
                                id
                            )
                        )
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
     * Upserts printers rows by id, connection fields included.
     */
    fun InsertPrinterData(printer: ArrayList<Printer>) {
        try {
            openDataBase()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mDataBase?.beginTransaction()

        try {
            for (i in printer.indices) {
                // Shadows the list parameter.
                val printer = printer[i]

                val id = printer.id
                val name = printer.name
                val type = printer.type
                val ip = printer.ip
                val mac_address = printer.mac_address
                val settings = printer.settings
                val port = printer.port
                val tag = printer.tag
                val status = printer.status
                val created_by = printer.created_by
                val updated_by = printer.updated_by
                val created_at = printer.created_at
                val updated_at = printer.updated_at

                var count = 0
                // A null id makes rawQuery throw and rolls back the batch.
                val sql = "SELECT * FROM printers WHERE id = ? "
                val cursor = mDataBase?.rawQuery(
                    sql, arrayOf<String?>(
                        id
                    )
                )
                try {
                    count = cursor?.count ?: 0
                    cursor?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // A failing row is printed and skipped.
                try {
                    val values = ContentValues()
                    values.put("id", id)
                    values.put("name", name)
                    values.put("type", type)
                    values.put("ip", ip)
                    values.put("mac_address", mac_address)
                    values.put("settings", settings)
                    values.put("port", port)
                    values.put("tag", tag)
                    values.put("status", status)
                    values.put("created_by", created_by)
                    values.put("updated_by", updated_by)
                    values.put("created_at", created_at)
                    values.put("updated_at", updated_at)


                    // On update ip, port and mac_address are overwritten with the incoming values.
                    val isExist = count > 0
                    Log.i(TAG, "PrinterData isExist : " + isExist)
                    if (!isExist) {
                        mDataBase?.insert("printers", null, values)
                    } else {
                        mDataBase?.update(
                            "printers", values, "id =? ", arrayOf<String?>(
                                id
                            )
                        )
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
     * Upserts supplier rows by id, soft-delete fields included.
     */
    fun InsertSupplierData(supplier: ArrayList<Supplier>) {
        try {
            openDataBase()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        mDataBase?.beginTransaction()

        try {
            for (i in supplier.indices) {
                // Shadows the list parameter.
                val supplier = supplier.get(i)

                val id = supplier.id
                val name = supplier.name
                val contact_no = supplier.contact_no
                val contact_name = supplier.contact_name
                val contact_fax = supplier.contact_fax
                val firstname = supplier.firstname
                val website = supplier.website
                val country = supplier.country
                val email = supplier.email
                val address_1 = supplier.address_1
                val address_2 = supplier.address_2
                val city = supplier.city
                val state = supplier.state
                val postcode = supplier.postcode
                val status = supplier.status
                val created_by = supplier.created_by
                val updated_by = supplier.updated_by
                val created_at = supplier.created_at
                val updated_at = supplier.updated_at
                val deleted_at = supplier.deleted_at
                val deleted_by = supplier.deleted_by


                var count = 0
                // A null id makes rawQuery throw and rolls back the batch.
                val sql = "SELECT * FROM supplier WHERE id = ?  "
                val cursor = mDataBase?.rawQuery(
                    sql, arrayOf<String?>(
                        id
                    )
                )

                try {
                    count = cursor?.count ?: 0
                    cursor?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // A failing row is printed and skipped.
                try {
                    val values = ContentValues()
                    values.put("id", id)
                    values.put("name", name)
                    values.put("contact_no", contact_no)
                    values.put("contact_name", contact_name)
                    values.put("contact_fax", contact_fax)
                    values.put("firstname", firstname)
                    values.put("website", website)
                    values.put("country", country)
                    values.put("email", email)
                    values.put("address_1", address_1)
                    values.put("address_2", address_2)
                    values.put("city", city)
                    values.put("state", state)
                    values.put("postcode", postcode)
                    values.put("status", status)
                    values.put("created_by", created_by)
                    values.put("updated_by", updated_by)
                    values.put("created_at", created_at)
                    values.put("updated_at", updated_at)
                    values.put("deleted_at", deleted_at)
                    values.put("deleted_by", deleted_by)

                    // A match leads to an update of all twenty-one columns from the incoming row.
                    val isExist = count > 0
                    Log.i(TAG, "SupplierData isExist : " + isExist)
                    if (!isExist) {
                        mDataBase?.insert("supplier", null, values)
                    } else {
                        mDataBase?.update(
                            "supplier", values, "id =? ", arrayOf<String?>(
                                id
                            )
                        )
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
     * Upserts payment_branch rows by id. This table links payment_id to branch_id, but neither is
     * checked against other tables here.
     */
    fun InsertPaymentBranchData(paymentBranch: ArrayList<PaymentBranch>) {
        try {
            openDataBase()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        mDataBase?.beginTransaction()

        try {
            for (i in paymentBranch.indices) {
                // Shadows the list parameter.
                val paymentBranch = paymentBranch[i]

                val id = paymentBranch.id
                val payment_id = paymentBranch.payment_id
                val branch_id = paymentBranch.branch_id
                val status = paymentBranch.status
                val created_by = paymentBranch.created_by
                val updated_by = paymentBranch.updated_by
                val created_at = paymentBranch.created_at
                val updated_at = paymentBranch.updated_at

                var count = 0
                // A null id makes rawQuery throw and rolls back the batch.
                val sql = "SELECT * FROM payment_branch WHERE id = ? "
                val cursor = mDataBase?.rawQuery(
                    sql, arrayOf<String?>(
                        id
                    )
                )
                try {
                    count = cursor?.count ?: 0
                    cursor?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // A failing row is printed and skipped.
                try {
                    val values = ContentValues()
                    values.put("id", id)
                    values.put("payment_id", payment_id)
                    values.put("branch_id", branch_id)
                    values.put("status", status)
                    values.put("created_by", created_by)
                    values.put("updated_by", updated_by)
                    values.put("created_at", created_at)
                    values.put("updated_at", updated_at)

                    // A match leads to an update that replaces payment_id and branch_id too, so a
                    // link can be moved to another branch.
                    val isExist = count > 0
                    Log.i(TAG, "PaymentBranchData isExist : " + isExist)
                    if (!isExist) {
                        mDataBase?.insert("payment_branch", null, values)
                    } else {
                        mDataBase?.update(
                            "payment_branch", values, "id =? ", arrayOf<String?>(
                                id
                            )
                        )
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

}
