package com.zentator.bigpospro.database

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.util.Log
import com.zentator.bigpospro.model.ProductCompositeInventory
import com.zentator.bigpospro.model.ProductCompositeInventoryDetails
import com.zentator.bigpospro.model.ProductSupplier
import com.zentator.bigpospro.model.ProductVariantsGroup
import com.zentator.bigpospro.model.ProductVariantsGroupOption
import com.zentator.bigpospro.model.Tax
import com.zentator.bigpospro.model.Units
import java.util.ArrayList

/**
 * Mirrors incoming lists into local tables. Each Insert method upserts by id: a row whose id is
 * already stored is updated, any other is inserted, and the whole list is written in one
 * transaction per call.
 */
class DBHelper(context: Context, name: String?, factory: SQLiteDatabase.CursorFactory?, version: Int)
    : SQLiteOpenHelper(context, name, factory, version) {

    /**
     * This is the handle every Insert method writes through, and it is expected to be set by
     * openDataBase. While it is null, all the reads and writes below do nothing.
     */
    private var mDataBase: SQLiteDatabase? = null
    private val TAG = DBHelper::class.java.simpleName

    fun InsertProductSupplierData(productSupplier: ArrayList<ProductSupplier>) {
        try {
            // A failure to open is only printed. If mDataBase is still null afterwards, every ?.
            // call below is skipped and the method returns without writing anything or raising an
            // error to the caller.
            this.openDataBase()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        // One transaction per list, so the rows commit together instead of one commit per insert.
        // An empty list opens and commits a transaction that writes nothing.
        mDataBase?.beginTransaction()
        try {
            for (productSupplier_ in productSupplier) {
                // This lookup runs inside the open transaction, so it sees rows inserted earlier
                // in the same loop. If the list holds one id twice, the first copy is inserted and
                // the second updates it, so the last copy wins. The query sits outside the per-row
                // try, so an exception here skips setTransactionSuccessful and the whole call
                // rolls back.
                val c =
                    mDataBase?.rawQuery("SELECT * FROM product_supplier WHERE id = ? ", arrayOf(productSupplier_.id))
                var isExist = false
                try {
                    // A null cursor counts as not existing, so the row takes the insert path.
                    isExist = (c?.count ?: 0) > 0
                    c?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Errors from building or writing one row are caught here. That row is skipped and
                // the rest of the batch still commits.
                try {
                    val cv = ContentValues()
                    cv.put("id", productSupplier_.id )
                    cv.put("product_id", productSupplier_.product_id )
                    cv.put("supplier_id", productSupplier_.supplier_id )

                    // This logs once per row, so a list of n items produces n log lines.
                    Log.i(TAG, "ProductSupplierData isExist : $isExist")
                    if (!isExist) {
                        mDataBase?.insert("product_supplier", null, cv)
                    } else {
                        // The update sends every column. A field that is null in the model is
                        // written as NULL and clears the stored value.
                        mDataBase?.update("product_supplier", cv, "id =? ", arrayOf(productSupplier_.id))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Reached even when single rows failed, because their exceptions are caught inside the
            // loop.
            mDataBase?.setTransactionSuccessful()
        } finally {
            // If setTransactionSuccessful has not run, this rolls back everything written since
            // beginTransaction.
            mDataBase?.endTransaction()
        }
    }

    fun InsertProductVariantsGroupData(productVariantsGroup: ArrayList<ProductVariantsGroup>) {
        try {
            this.openDataBase()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        mDataBase?.beginTransaction()
        try {
            var isExist: Boolean
            for (productVariantsGroup_ in productVariantsGroup) {
                val c = mDataBase?.rawQuery(
                    "SELECT * FROM product_variants_group WHERE id = ? ",
                    arrayOf(productVariantsGroup_.id)
                )
                isExist = false
                try {
                    isExist = (c?.count ?: 0) > 0
                    c?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    val cv = ContentValues()
                    cv.put("id", productVariantsGroup_.id )
                    cv.put("product_id", productVariantsGroup_.product_id )
                    cv.put("group_name", productVariantsGroup_.group_name )
                    cv.put("group_type", productVariantsGroup_.group_type )
                    cv.put("created_at", productVariantsGroup_.created_at )
                    cv.put("created_by", productVariantsGroup_.created_by )
                    cv.put("status", productVariantsGroup_.status )
                    cv.put("updated_at", productVariantsGroup_.updated_at )
                    cv.put("updated_by", productVariantsGroup_.updated_by )
                    cv.put("deleted_at", productVariantsGroup_.deleted_at )
                    cv.put("deleted_by", productVariantsGroup_.deleted_by )
                    cv.put("enable_quantity", productVariantsGroup_.enable_quantity )

                    // Groups without a name are not stored
                    val groupName = productVariantsGroup_.group_name
                    // This check runs before any write, so an existing row with this id keeps its
                    // old values. It is neither updated nor removed when the incoming name is
                    // empty.
                    if (groupName == null || groupName.isNullOrEmpty()) {
                        // A continue inside the try still moves on to the next list item. The
                        // transaction stays open and is committed below.
                        continue
                    }
                    if (!isExist) {
                        mDataBase?.insert("product_variants_group", null, cv)
                    } else {
                        mDataBase?.update(
                            "product_variants_group",
                            cv,
                            "id =? ",
                            arrayOf(productVariantsGroup_.id)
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

    fun InsertProductVariantsGroupOptionData(productVariantsGroupOption: ArrayList<ProductVariantsGroupOption>) {
        try {
            this.openDataBase()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        mDataBase?.beginTransaction()
        try {
            var isExist: Boolean
            for (productVariantsGroupOption_ in productVariantsGroupOption) {
                val c = mDataBase?.rawQuery(
                    "SELECT * FROM product_variants_group_options WHERE id = ? ",
                    arrayOf(productVariantsGroupOption_.id)
                )
                isExist = false
                try {
                    isExist = (c?.count ?: 0) > 0
                    c?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    val cv = ContentValues()
                    cv.put("id", productVariantsGroupOption_.id)
                    cv.put("group_id", productVariantsGroupOption_.group_id)
                    cv.put("option_name", productVariantsGroupOption_.option_name)
                    cv.put(
                        "price_tax_excluded",
                        if (productVariantsGroupOption_.price_tax_excluded == null) "0"
                        else productVariantsGroupOption_.price_tax_excluded
                    )
                    cv.put(
                        "price_tax_included",
                        if (productVariantsGroupOption_.price_tax_included == null) "0"
                        else productVariantsGroupOption_.price_tax_included
                    )
                    cv.put("is_default", productVariantsGroupOption_.is_default)
                    cv.put("created_by", productVariantsGroupOption_.created_by)
                    cv.put("created_at", productVariantsGroupOption_.created_at)
                    cv.put("status", productVariantsGroupOption_.status)
                    cv.put("updated_at", productVariantsGroupOption_.updated_at)
                    cv.put("updated_by", productVariantsGroupOption_.updated_by)
                    cv.put("deleted_at", productVariantsGroupOption_.deleted_at)
                    cv.put("deleted_by", productVariantsGroupOption_.deleted_by)
                    // As with the prices, a missing quantity is stored as "0".
                    cv.put(
                        "quantity",
                        if (productVariantsGroupOption_.quantity == null) "0" else productVariantsGroupOption_.quantity
                    )

                    // Options without a name are not stored
                    val optionName = productVariantsGroupOption_.option_name
                    // As with groups, an existing option with this id keeps its old values when
                    // the incoming name is empty.
                    if (optionName == null || optionName.isNullOrEmpty()) {
                        continue
                    }
                    if (!isExist) {
                        mDataBase?.insert("product_variants_group_options", null, cv)
                    } else {
                        mDataBase?.update(
                            "product_variants_group_options",
                            cv,
                            "id =? ",
                            arrayOf(productVariantsGroupOption_.id)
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

    fun InsertProductCompositeInventoryData(productCompositeInventory: ArrayList<ProductCompositeInventory>) {
        try {
            this.openDataBase()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        mDataBase?.beginTransaction()
        try {
            for (productCompositeInventory_ in productCompositeInventory) {
                val c = mDataBase?.rawQuery(
                    "SELECT * FROM product_composite_inventory WHERE id = ? ",
                    arrayOf(productCompositeInventory_.id)
                )
                var isExist = false
                try {
                    isExist = (c?.count ?: 0) > 0
                    c?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    val cv = ContentValues()
                    cv.put("id", productCompositeInventory_.id )
                    cv.put("product_id", productCompositeInventory_.product_id )
                    cv.put("component_id", productCompositeInventory_.component_id )
                    cv.put("created_at", productCompositeInventory_.created_at )
                    cv.put("created_by", productCompositeInventory_.created_by )
                    cv.put("status", productCompositeInventory_.status )
                    cv.put("updated_at", productCompositeInventory_.updated_at )
                    cv.put("updated_by", productCompositeInventory_.updated_by )

                    Log.i(TAG, "ProductCompositeInventoryData isExist : $isExist")
                    if (!isExist) {
                        mDataBase?.insert("product_composite_inventory", null, cv)
                    } else {
                        mDataBase?.update(
                            "product_composite_inventory",
                            cv,
                            "id =? ",
                            arrayOf(productCompositeInventory_.id)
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

    fun InsertProductCompositeInventoryDetailsData(productCompositeInventoryDetails: ArrayList<ProductCompositeInventoryDetails>) {
        try {
            this.openDataBase()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        mDataBase?.beginTransaction()
        try {
            for (productCompositeInventoryDetails_ in productCompositeInventoryDetails) {
                val c = mDataBase?.rawQuery(
                    "SELECT * FROM product_composite_inventory_details WHERE id = ? ",
                    arrayOf(productCompositeInventoryDetails_.id)
                )
                var isExist = false
                try {
                    isExist = (c?.count ?: 0) > 0
                    c?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    val cv = ContentValues()
                    cv.put("id", productCompositeInventoryDetails_.id )
                    cv.put("variant_id", productCompositeInventoryDetails_.variant_id )
                    cv.put("component_id", productCompositeInventoryDetails_.component_id )
                    cv.put("price", productCompositeInventoryDetails_.price )
                    cv.put("created_at", productCompositeInventoryDetails_.created_at )
                    cv.put("created_by", productCompositeInventoryDetails_.created_by )
                    cv.put("status", productCompositeInventoryDetails_.status )
                    cv.put("updated_at", productCompositeInventoryDetails_.updated_at )
                    cv.put("updated_by", productCompositeInventoryDetails_.updated_by )

                    Log.i(TAG, "ProductCompositeInventoryDetailsData isExist : $isExist")
                    if (!isExist) {
                        mDataBase?.insert("product_composite_inventory_details", null, cv)
                    } else {
                        mDataBase?.update(
                            "product_composite_inventory_details",
                            cv,
                            "id =? ",
                            arrayOf(productCompositeInventoryDetails_.id))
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

    fun InsertTaxData(tax: ArrayList<Tax>) {
        try {
            this.openDataBase()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        mDataBase?.beginTransaction()
        try {
            var isExist: Boolean
            for (tax_ in tax) {
                val c = mDataBase?.rawQuery("SELECT * FROM tax WHERE id = ? ", arrayOf(tax_.id))
                isExist = false
                try {
                    isExist = (c?.count ?: 0) > 0
                    c?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    val cv = ContentValues()
                    cv.put("id", tax_.id )
                    cv.put("code", tax_.code )
                    cv.put("description", tax_.description )
                    cv.put("rate", tax_.rate )
                    cv.put("created_at", tax_.created_at )
                    cv.put("created_by", tax_.created_by )
                    cv.put("status", tax_.status )
                    cv.put("updated_at", tax_.updated_at )
                    cv.put("updated_by", tax_.updated_by )
                    cv.put("deleted_at", tax_.deleted_at )
                    cv.put("deleted_by", tax_.deleted_by )

                    Log.i(TAG, "TaxData isExist : $isExist")
                    if (!isExist) {
                        mDataBase?.insert("tax", null, cv)
                    } else {
                        mDataBase?.update("tax", cv, "id =? ", arrayOf(tax_.id))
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

    fun InsertUnitsData(units: ArrayList<Units>) {
        try {
            this.openDataBase()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        mDataBase?.beginTransaction()
        try {
            for (units_ in units) {
                val c = mDataBase?.rawQuery("SELECT * FROM units WHERE id = ? ", arrayOf(units_.id))
                var isExist = false
                try {
                    isExist = (c?.count ?: 0) > 0
                    c?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    val cv = ContentValues()
                    cv.put("id", units_.id)
                    cv.put("name",units_.name)
                    cv.put( "description",units_.description)
                    cv.put("created_at",units_.created_at)
                    cv.put( "created_by",units_.created_by)
                    cv.put( "status",units_.status)
                    cv.put("updated_at",units_.updated_at)
                    cv.put( "updated_by",units_.updated_by)
                    cv.put("deleted_at",units_.deleted_at)
                    cv.put("deleted_by",units_.deleted_by)


                    Log.i(TAG, "UnitsData isExist : $isExist")
                    if (!isExist) {
                        mDataBase?.insert("units", null, cv)
                    } else {
                        mDataBase?.update("units", cv, "id =? ", arrayOf(units_.id))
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
