package com.zentator.bigpospro.database

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.util.Log
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.model.CustomerTag
import com.zentator.bigpospro.model.CustomerTagMaster
import com.zentator.bigpospro.model.IpayPaymentType
import com.zentator.bigpospro.model.PaymentConfiguration
import com.zentator.bigpospro.model.ProductStoreInventoryTwo
import com.zentator.bigpospro.model.Subscriber

// Writes lists of records into the local SQLite tables, inserting new rows or updating existing ones.
class DBHelper(context: Context?,
               DATABASE_NAME: String,
               factory: SQLiteDatabase.CursorFactory?,
               DATABASE_VERSION: Int
) : SQLiteOpenHelper(context, DATABASE_NAME, factory, DATABASE_VERSION) {

    private var mDataBase: SQLiteDatabase? =null
    private val TAG = "DB-"

    //----------InsertProductStoreInventoryTwoData----------
    fun InsertProductStoreInventoryTwoData(productStoreInventoryTwo: ArrayList<ProductStoreInventoryTwo>) {
        try {
            openDataBase()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // If mDataBase is still null here, every call below is a safe-call no-op and the method
        // returns without writing anything.
        mDataBase?.beginTransaction()
        try {
            for (item in productStoreInventoryTwo) {
                // The row is looked up by id before each write. A duplicate id later in the same
                // list finds the earlier row inside this transaction and updates it, so the last
                // copy wins.
                val cursor = mDataBase?.rawQuery("SELECT * FROM product_store_inventory WHERE id = ? ", arrayOf(item.id))
                var isExist = false
                try {
                    isExist = (cursor?.count ?: 0) > 0
                    cursor?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Errors for one item are only printed. That item is skipped and the batch still
                // commits.
                try {
                    val values = ContentValues()
                    values.put("id", item.id)
                    values.put("product_id", item.product_id)
                    values.put("branch_id", item.branch_id)
                    values.put("quantity", item.quantity)
                    values.put("warning_stock_level", item.warning_stock_level)
                    values.put("ideal_stock_level", item.ideal_stock_level)
                    values.put("created_at", item.created_at)
                    values.put("created_by", item.created_by)
                    values.put("status", item.status)
                    values.put("updated_at", item.updated_at)
                    values.put("updated_by", item.updated_by)
                    values.put("deleted_at", item.deleted_at)
                    values.put("deleted_by", item.deleted_by)
                    Log.i(TAG, "ProductStoreInventoryTwoData isExist : $isExist")
                    if (!isExist) {
                        mDataBase?.insert("product_store_inventory", null, values)
                    } else {
                        mDataBase?.update("product_store_inventory", values, "id =? ", arrayOf(item.id))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // This runs only when the loop finishes. An exception outside the per-item catches
            // skips it, and endTransaction then rolls back every row written in this call.
            mDataBase?.setTransactionSuccessful()
        } finally {
            // This commits or rolls back depending on whether setTransactionSuccessful ran. It
            // sits in finally so the transaction is closed even when the loop throws.
            mDataBase?.endTransaction()
        }
    }

    //----------InsertCustomerTagData----------
    fun InsertCustomerTagData(customerTagArr: ArrayList<CustomerTag>) {
        // This method runs without a transaction. Each statement goes through SqliteManager on its
        // own, and any exception silently stops the loop while the rows already written stay.
        try {
            var category:String?
            for(i in 0 until customerTagArr.size) {
                // The match key is app_id plus terminal_id, with app_id held in the id column and
                // the server's id stored in server_id. For app_id "12" and terminal_id "T1" this
                // gives: id = '12' AND terminal_id = 'T1'.
                category = "id = '" + sqlValue(customerTagArr[i].app_id) + "' AND terminal_id = '" + sqlValue(customerTagArr[i].terminal_id) + "' "
                val list = SqliteManager.getSelectResult("SELECT * FROM customer_tag WHERE "+category)
                // The update is built first and replaced by the insert only when no row matched.
                // Both write sync as '1', and sqlValue turns null fields into empty strings rather
                // than NULL.
                var result =
                    "update customer_tag set id='" + sqlValue(customerTagArr[i].app_id) + "',localID='" + sqlValue(customerTagArr[i].localID) + "',customer_app_id='" + sqlValue(customerTagArr[i].customer_app_id) + "',customer_terminal_id='" + sqlValue(customerTagArr[i].customer_terminal_id) + "',terminal_id='" + sqlValue(customerTagArr[i].terminal_id) + "',tag='" + sqlValue(customerTagArr[i].tag) + "',server_id='" + sqlValue(customerTagArr[i].id) + "',sync='1',status='" + sqlValue(customerTagArr[i].status) + "',created_by='" + sqlValue(customerTagArr[i].created_by) + "',updated_by='" + sqlValue(customerTagArr[i].updated_by) + "',created_at='" + sqlValue(customerTagArr[i].created_at) + "',updated_at='" + sqlValue(customerTagArr[i].updated_at) + "' where $category"
                if (list.size == 0) {
                    result = "insert into customer_tag(id,localID,customer_app_id,customer_terminal_id,terminal_id,tag,server_id,sync,status,created_by,updated_by,created_at,updated_at) values ('" + sqlValue(customerTagArr[i].app_id) + "','" + sqlValue(customerTagArr[i].localID) + "','" + sqlValue(customerTagArr[i].customer_app_id) + "','" + sqlValue(customerTagArr[i].customer_terminal_id) + "','" + sqlValue(customerTagArr[i].terminal_id) + "','" + sqlValue(customerTagArr[i].tag) + "','" + sqlValue(customerTagArr[i].id) + "','1','" + sqlValue(customerTagArr[i].status) + "','" + sqlValue(customerTagArr[i].created_by) + "','" + sqlValue(customerTagArr[i].updated_by) + "','" + sqlValue(customerTagArr[i].created_at) + "','" + sqlValue(customerTagArr[i].updated_at) + "')"
                }
                // This runs whichever of the insert or update text was chosen above.
                SqliteManager.getDataRecordResult(result)
            }
        }
        catch (E:java.lang.Exception){

        }
    }

    //----------InsertCustomerTagMasterData----------
    fun InsertCustomerTagMasterData(customerTagMasterArr: ArrayList<CustomerTagMaster>) {
        try {
            for(i in 0 until customerTagMasterArr.size) {
                // This table is keyed on id alone. For id "A'1", sqlValue gives id = 'A''1', so
                // the quote stays inside the literal.
                val category = "id = '" + sqlValue(customerTagMasterArr[i].id) + "' "
                val list = SqliteManager.getSelectResult("SELECT * FROM customer_tag_master WHERE "+category)
                var result = "update customer_tag_master set id='" + sqlValue(customerTagMasterArr[i].id) + "',customer_tag='" + sqlValue(customerTagMasterArr[i].customer_tag) + "',status='" + sqlValue(customerTagMasterArr[i].status) + "',created_by='" + sqlValue(customerTagMasterArr[i].created_by) + "',updated_by='" + sqlValue(customerTagMasterArr[i].updated_by) + "',created_at='" + sqlValue(customerTagMasterArr[i].created_at) + "',updated_at='" + sqlValue(customerTagMasterArr[i].updated_at) + "' where $category"
                if (list.size == 0) {
                    result = "insert into customer_tag_master(id,customer_tag,status,created_by,updated_by,created_at,updated_at) values ('" + sqlValue(customerTagMasterArr[i].id) + "','" + sqlValue(customerTagMasterArr[i].customer_tag) + "','" + sqlValue(customerTagMasterArr[i].status) + "','" + sqlValue(customerTagMasterArr[i].created_by) + "','" + sqlValue(customerTagMasterArr[i].updated_by) + "','" + sqlValue(customerTagMasterArr[i].created_at) + "','" + sqlValue(customerTagMasterArr[i].updated_at) + "')"
                }
                SqliteManager.getDataRecordResult(result)
            }
        }
        catch (E:java.lang.Exception){

        }
    }

    //----------InsertSubscribersData----------
    fun InsertSubscribersData(subscriber: ArrayList<Subscriber>) {
        try {
            openDataBase()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mDataBase?.beginTransaction()
        try {
            for (item in subscriber) {
                // This is the same id-keyed insert-or-update as the inventory method: look the row
                // up, then insert or update it in one transaction.
                val cursor = mDataBase?.rawQuery("SELECT * FROM subscribers WHERE id = ? ", arrayOf(item.id))
                var isExist = false
                try {
                    isExist = (cursor?.count ?: 0) > 0
                    cursor?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    val values = ContentValues()
                    values.put("id", item.id)
                    values.put("branch_id", item.branch_id)
                    values.put("terminal_id", item.terminal_id)
                    values.put("terminal_name", item.terminal_name)
                    Log.i(TAG, "SubscribersData isExist : $isExist")
                    if (!isExist) {
                        mDataBase?.insert("subscribers", null, values)
                    } else {
                        mDataBase?.update("subscribers", values, "id =? ", arrayOf(item.id))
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

    //----------InsertIPayPaymentTypeData----------
    fun InsertIPayPaymentTypeData(ipayPaymentType: ArrayList<IpayPaymentType>) {
        try {
            openDataBase()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mDataBase?.beginTransaction()
        try {
            for (item in ipayPaymentType) {
                val cursor = mDataBase?.rawQuery("SELECT * FROM ipay_payment_type WHERE id = ? ", arrayOf(item.id))
                var isExist = false
                try {
                    // Here a row counts as existing only when its id, read back as text, equals
                    // item.id exactly. Otherwise the item is inserted.
                    if (cursor != null && cursor.count > 0) {
                        if (cursor.moveToFirst()) {
                            do {
                                if (cursor.getString(cursor.getColumnIndex("id")) == item.id) {
                                    isExist = true
                                    break
                                }
                            } while (cursor.moveToNext())
                        }
                    }
                    cursor?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    val values = ContentValues()
                    values.put("id", item.id)
                    values.put("payment_type", item.payment_type)
                    values.put("payment_code", item.payment_code)
                    values.put("payment_scan_type", item.payment_scan_type)
                    values.put("payment_icon", item.payment_icon)
                    values.put("status", item.status)
                    values.put("updated_at", item.updated_at)
                    values.put("updated_by", item.updated_by)
                    values.put("created_by", item.created_by)
                    values.put("created_at", item.created_at)
                    // A null gateway id is stored as "0" rather than NULL.
                    values.put("payment_gateway_id", item.payment_gateway_id ?: "0")
                    if (!isExist) {
                        mDataBase?.insert("ipay_payment_type", null, values)
                    } else {
                        mDataBase?.update("ipay_payment_type", values, "id =? ", arrayOf(item.id))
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

    //----------InsertPaymentConfigurationData----------
    fun InsertPaymentConfigurationData(paymentConfiguration: ArrayList<PaymentConfiguration>) {
        try {
            openDataBase()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mDataBase?.beginTransaction()
        try {
            for (item in paymentConfiguration) {
                // This is the same id-keyed insert-or-update inside one transaction, with per-item
                // errors only printed.
                val cursor =
                    mDataBase?.rawQuery("SELECT * FROM payment_configuration WHERE id = ?  ", arrayOf(item.id))
                var isExist = false
                try {
                    isExist = (cursor?.count ?: 0) > 0
                    cursor?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    val values = ContentValues()
                    values.put("id", item.id)
                    values.put("payment_gateway", item.payment_gateway)
                    values.put("branch_id", item.branch_id)
                    values.put("user_id", item.user_id)
                    values.put("merchant_id", item.merchant_id)
                    values.put("merchant_key", item.merchant_key)
                    values.put("alipay_id", item.alipay_id)
                    values.put("alipay_key", item.alipay_key)
                    values.put("status", item.status)
                    values.put("updated_date", item.updated_date)
                    values.put("updated_by", item.updated_by)
                    values.put("created_by", item.created_by)
                    values.put("created_date", item.created_date)
                    values.put("offline_merchant_id", item.offline_merchant_id)
                    values.put("offline_sub_merchant_id", item.offline_sub_merchant_id)
                    values.put("offline_public_key", item.offline_public_key)
                    values.put("offline_primary_key", item.offline_primary_key)
                    values.put("rm_client_id", item.rm_client_id)
                    values.put("rm_client_secret", item.rm_client_secret)
                    values.put("rm_client_public_key", item.rm_client_public_key)
                    values.put("rm_client_private_key", item.rm_client_private_key)
                    values.put("rm_shop_id", item.rm_shop_id)
                    // From here on, null values are stored as empty strings. The fields above keep
                    // null as NULL.
                    values.put("refund_pin", item.refund_pin ?: "")
                    values.put("email", item.email ?: "")
                    values.put("mobile_number", item.mobile_number ?: "")
                    values.put("national_id", item.national_id ?: "")
                    values.put("account_number", item.account_number ?: "")
                    values.put("bank_name", item.bank_name ?: "")
                    values.put("public_key", item.public_key ?: "")
                    values.put("secret_key", item.secret_key ?: "")
                    if (!isExist) {
                        mDataBase?.insert("payment_configuration", null, values)
                    } else {
                        mDataBase?.update("payment_configuration", values, "id =? ", arrayOf(item.id))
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

    // Null becomes an empty string; single quotes are doubled so the value stays inside its SQL literal.
    private fun sqlValue(value: String?): String = (value ?: "").replace("'", "''")

}
