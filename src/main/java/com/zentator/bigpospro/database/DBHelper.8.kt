package com.zentator.bigpospro.database

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.util.Log
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.model.Category
import com.zentator.bigpospro.model.LoadCategoryOrder
import com.zentator.bigpospro.model.LoadIpadLayout
import com.zentator.bigpospro.model.LoadProductOrder
import com.zentator.bigpospro.model.Product
import com.zentator.bigpospro.model.SubcategoryDisplayOrder

/**
 * The open helper's onCreate and onUpgrade do nothing, so the tables written below are never
 * created or altered by this class.
 */
class DBHelper : SQLiteOpenHelper {

    private var mDataBase: SQLiteDatabase? = null

    private lateinit var ID: String
    private lateinit var TAG: String

    constructor(context: Context, name: String, version: Int) : super(context, name, null, version)

    /**
     * No schema is created here.
     */
    override fun onCreate(db: SQLiteDatabase?) {
    }

    /**
     * A version change alters no tables here.
     */
    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
    }

    // The methods below write downloaded lists into the local database:
    // a row is inserted when its id is not there yet, otherwise it is updated.
    fun InsertIpadLayoutData(
        loadIpadLayout: ArrayList<LoadIpadLayout>
    ) {
        // A failure to open is only printed. The method then carries on with whatever mDataBase
        // currently holds.
        try {
            openDataBase()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Every call below goes through ?. on mDataBase. While it is null, the whole method writes
        // nothing and throws nothing. An empty list commits an empty transaction.
        mDataBase?.beginTransaction()
        try {
            // A list that repeats an id is handled inside the same transaction, so the second copy
            // finds the row the first one just inserted and updates it. For ids 5, 5 the result is
            // one row holding the later values.
            for (i in loadIpadLayout) {
                val cursor = mDataBase?.rawQuery(
                    "SELECT * FROM ipad_layout WHERE id = ? ",
                    arrayOf(i.id)
                )
                // A null cursor, or a count that cannot be read, leaves this false, and the row is
                // then inserted as new.
                var isExist = false
                try {
                    isExist = (cursor?.count ?: 0) > 0
                    // The cursor is closed as soon as the count is known, so a long list does not
                    // leave one cursor open per item.
                    cursor?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // An exception from one row is caught here, so that row is skipped while the loop
                // continues. The rows before and after it are still committed.
                try {
                    val dataToInsert = ContentValues()
                    dataToInsert.put(ID, i.id)
                    dataToInsert.put("layout_name", i.layout_name)
                    dataToInsert.put("created_at", i.created_at)
                    dataToInsert.put("created_by", i.created_by)
                    dataToInsert.put("status", i.status)
                    dataToInsert.put("updated_at", i.updated_at)
                    dataToInsert.put("updated_by", i.updated_by)
                    // A missing layout_type is stored as an empty string rather than NULL.
                    dataToInsert.put("layout_type", i.layout_type ?: "")
                    // Only one of insert or update runs per item, chosen by the existence check
                    // made just before it.
                    if (!isExist) {
                        mDataBase?.insert("ipad_layout", null, dataToInsert)
                    } else {
                        // The update writes every column, including id. Because the where clause
                        // matches that same id, the key is unchanged.
                        mDataBase?.update(
                            "ipad_layout",
                            dataToInsert,
                            "id =? ",
                            arrayOf(i.id)
                        )
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
            // This is reached only when the loop itself did not throw. Otherwise endTransaction
            // rolls back every row written in this call.
            mDataBase?.setTransactionSuccessful()
        } finally {
            // This runs in finally, so the transaction begun above is always closed, even when an
            // exception leaves the method.
            mDataBase?.endTransaction()
        }
    }

    fun InsertCategorydDisplayOrderData(
        loadCategoryOrder: ArrayList<LoadCategoryOrder>
    ) {
        try {
            openDataBase()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // This follows the same pattern as the layout method: one transaction for the whole list,
        // and a per-row insert or update keyed on id.
        mDataBase?.beginTransaction()
        try {
            for (i in loadCategoryOrder) {
                val cursor = mDataBase?.rawQuery(
                    "SELECT * FROM category_display_order WHERE id = ? ",
                    arrayOf(i.id)
                )
                var isExist = false
                try {

                    isExist = (cursor?.count ?: 0) > 0
                    cursor?.close()

                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    val dataToInsert = ContentValues()
                    dataToInsert.put("id", i.id)
                    dataToInsert.put("layout_id", i.layout_id)
                    dataToInsert.put("category_id", i.category_id)
                    dataToInsert.put("display_order", i.display_order)
                    dataToInsert.put("created_at", i.created_at)
                    dataToInsert.put("created_by", i.created_by)
                    dataToInsert.put("status", i.status)
                    dataToInsert.put("updated_at", i.updated_at)
                    dataToInsert.put("updated_by", i.updated_by)
                    Log.i(TAG, "CategorydDisplayOrderData isExist : $isExist")
                    if (!isExist) {
                        mDataBase?.insert("category_display_order", null, dataToInsert)
                    } else {
                        mDataBase?.update(
                            "category_display_order",
                            dataToInsert,
                            "id =? ",
                            arrayOf(i.id)
                        )
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
            mDataBase?.setTransactionSuccessful()
        } finally {
            mDataBase?.endTransaction()
        }
    }

    fun InsertSubcategoryDisplayOrderData(
        loadSubCategoryOrder: ArrayList<SubcategoryDisplayOrder>
    ) {
        try {
            openDataBase()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // This follows the same pattern as the layout method: one transaction for the whole list,
        // and a per-row insert or update keyed on id.
        mDataBase?.beginTransaction()
        try {
            for (i in loadSubCategoryOrder) {
                val cursor = mDataBase?.rawQuery(
                    "SELECT * FROM subcategory_display_order WHERE id = ? ",
                    arrayOf(i.id)
                )
                var isExist = false
                try {
                    isExist = (cursor?.count ?: 0) > 0
                    cursor?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    val dataToInsert = ContentValues()
                    dataToInsert.put("id", i.id)
                    dataToInsert.put("layout_id", i.layout_id)
                    dataToInsert.put("category_id", i.category_id)
                    dataToInsert.put("sub_category_id", i.sub_category_id)
                    dataToInsert.put("display_order", i.display_order)
                    dataToInsert.put("created_at", i.created_at)
                    dataToInsert.put("created_by", i.created_by)
                    dataToInsert.put("status", i.status)
                    dataToInsert.put("updated_at", i.updated_at)
                    dataToInsert.put("updated_by", i.updated_by)
                    if (!isExist) {
                        mDataBase?.insert("subcategory_display_order", null, dataToInsert)
                    } else {
                        mDataBase?.update(
                            "subcategory_display_order",
                            dataToInsert,
                            "id =? ",
                            arrayOf(i.id ?: "")
                        )
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
            mDataBase?.setTransactionSuccessful()
        } finally {
            mDataBase?.endTransaction()
        }
    }

    fun InsertProductOrderData(
        loadProductOrder: ArrayList<LoadProductOrder>
    ) {
        try {
            openDataBase()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // This follows the same pattern as the layout method: one transaction for the whole list,
        // and a per-row insert or update keyed on id.
        mDataBase?.beginTransaction()
        try {
            for (i in loadProductOrder) {
                val cursor = mDataBase?.rawQuery(
                    "SELECT * FROM product_display_order WHERE id = ? ",
                    arrayOf(i.id)
                )
                var isExist = false
                try {

                    isExist = (cursor?.count ?: 0) > 0
                    cursor?.close()

                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    val dataToInsert = ContentValues()
                    dataToInsert.put("id", i.id)
                    dataToInsert.put("layout_id", i.layout_id)
                    dataToInsert.put("category_id", i.category_id)
                    dataToInsert.put("product_id", i.product_id)
                    dataToInsert.put("display_order", i.display_order)
                    dataToInsert.put("created_at", i.created_at)
                    dataToInsert.put("created_by", i.created_by)
                    dataToInsert.put("status", i.status)
                    dataToInsert.put("updated_at", i.updated_at)
                    dataToInsert.put("updated_by", i.updated_by)
                    Log.i(TAG, "ProductOrderData isExist : $isExist")
                    if (!isExist) {
                        mDataBase?.insert("product_display_order", null, dataToInsert)
                    } else {
                        mDataBase?.update("product_display_order", dataToInsert, "id =? ", arrayOf(i.id))
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
            mDataBase?.setTransactionSuccessful()
        } finally {
            mDataBase?.endTransaction()
        }
    }

    fun InsertCategoryData(
        category: ArrayList<Category>
    ) {
        try {
            openDataBase()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // This follows the same pattern as the layout method: one transaction for the whole list,
        // and a per-row insert or update keyed on id.
        mDataBase?.beginTransaction()
        try {
            for (i in category) {
                val cursor = mDataBase?.rawQuery(
                    "SELECT * FROM categories WHERE id = ? ",
                    arrayOf(i.id)
                )
                var isExist = false
                try {
                    isExist = (cursor?.count ?: 0) > 0
                    cursor?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    val dataToInsert = ContentValues()
                    dataToInsert.put("id", i.id)
                    dataToInsert.put("branch_id", i.branch_id)
                    dataToInsert.put("name", i.name)
                    dataToInsert.put("description", i.description)
                    dataToInsert.put("parent", i.parent)
                    dataToInsert.put("created_at", i.created_at)
                    dataToInsert.put("created_by", i.created_by)
                    dataToInsert.put("status", i.status)
                    // A missing category_image is stored as an empty string rather than NULL.
                    dataToInsert.put("category_image", i.category_image ?: "")
                    dataToInsert.put("updated_at", i.updated_at)
                    dataToInsert.put("updated_by", i.updated_by)
                    dataToInsert.put("deleted_at", i.deleted_at)
                    dataToInsert.put("deleted_by", i.deleted_by)
                    dataToInsert.put("is_display_application_menu", i.is_display_application_menu)
                    Log.i(TAG, "CategoryData isExist : $isExist")
                    if (!isExist) {
                        mDataBase?.insert("categories", null, dataToInsert)
                    } else {
                        mDataBase?.update("categories", dataToInsert, "id =? ", arrayOf(i.id))
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
            mDataBase?.setTransactionSuccessful()
        } finally {
            mDataBase?.endTransaction()
        }
    }

    fun InsertProductData(
        product: ArrayList<Product>
    ) {
        try {
            openDataBase()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // This follows the same pattern as the layout method: one transaction for the whole list,
        // and a per-row insert or update keyed on id.
        mDataBase?.beginTransaction()
        try {
            for (i in product) {
                val cursor = mDataBase?.rawQuery(
                    "SELECT * FROM products WHERE id = ? ",
                    arrayOf(i.id)
                )
                var isExist = false
                try {
                    isExist = (cursor?.count ?: 0) > 0
                    cursor?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {

                    // When checkString gives back an empty string, the price is stored as "0.0". A
                    // product with no price_before_tax therefore reads back as "0.0" rather than
                    // empty.
                    var PriceBeforeTax = checkString(i.price_before_tax)
                    if (PriceBeforeTax.isEmpty()) {
                        PriceBeforeTax = "0.0"
                    }
                    var PriceAfterTax = checkString(i.price_after_tax)
                    if (PriceAfterTax.isEmpty()) {
                        PriceAfterTax = "0.0"
                    }

                    val dataToInsert = ContentValues()
                    dataToInsert.put("id", i.id)
                    dataToInsert.put("barcode", i.barcode)
                    dataToInsert.put("cost", i.cost)
                    // The name is trimmed before storing, so "  Tea " is saved as "Tea". A null
                    // name is saved as an empty string.
                    dataToInsert.put("name", i.name?.trim() ?: "")
                    dataToInsert.put("has_composite_inventory", i.has_composite_inventory)
                    dataToInsert.put("has_inventory", i.has_inventory)
                    dataToInsert.put("is_variants", i.is_variants)
                    dataToInsert.put("created_at", i.created_at)
                    dataToInsert.put("created_by", i.created_by)
                    dataToInsert.put("status", i.status)
                    dataToInsert.put("updated_at", i.updated_at)
                    dataToInsert.put("updated_by", i.updated_by)
                    dataToInsert.put("price_after_tax", PriceAfterTax)
                    dataToInsert.put("price_before_tax", PriceBeforeTax)
                    dataToInsert.put("pricing_type", i.pricing_type)
                    dataToInsert.put("product_limit", i.product_limit)
                    dataToInsert.put("product_point", i.product_point)
                    dataToInsert.put("product_printer_tag", i.product_printer_tag)
                    dataToInsert.put("product_tags", i.product_tags)
                    dataToInsert.put("sku", i.sku)
                    dataToInsert.put("tax_id", i.tax_id)
                    dataToInsert.put("track_stock_level", i.track_stock_level)
                    dataToInsert.put("unit_type_id", i.unit_type_id)
                    // These barcode and price position fields are stored as empty strings rather
                    // than NULL when they are missing.
                    dataToInsert.put("barcode_type", i.barcode_type ?: "")
                    dataToInsert.put("barcode_from_position", i.barcode_from_position ?: "")
                    dataToInsert.put("barcode_to_position", i.barcode_to_position ?: "")
                    dataToInsert.put("price_from_position", i.price_from_position ?: "")
                    dataToInsert.put("price_to_position", i.price_to_position ?: "")
                    dataToInsert.put("weighted_barcode", i.weighted_barcode ?: "")
                    // A missing indicator is stored as "0" rather than NULL.
                    dataToInsert.put("indicator", i.indicator ?: "0")
                    dataToInsert.put("is_display_application_menu", i.is_display_application_menu)
                    Log.i(TAG, "ProductData isExist : $isExist")
                    if (!isExist) {
                        mDataBase?.insert("products", null, dataToInsert)
                    } else {
                        mDataBase?.update("products", dataToInsert, "id =? ", arrayOf(i.id))
                    }

                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
            mDataBase?.setTransactionSuccessful()
        } finally {
            mDataBase?.endTransaction()
        }
    }
}
