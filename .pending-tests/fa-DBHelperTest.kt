package com.zentator.bigpospro.database

import android.content.ContentValues
import com.zentator.bigpospro.model.Product
import com.zentator.bigpospro.model.Tax
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DBHelperTest {

    // The dashboard's cart read (updateData.updateMSTCart), with the cart id as a parameter.
    private val cartRead = "SELECT mst_cart_detail.*,tax.rate as tax_rate,tax.code as tax_name,group_concat( product_product_category.category_id) as category_ids,products.product_tags as products_tags,products.pricing_type,case when kds_order.id is null or kds_order.id == '' then 1 else 0 end as is_editable FROM mst_cart_detail left join kds_order on kds_order.cart_id = mst_cart_detail.cart_id and kds_order.cart_detail_id == mst_cart_detail.id and kds_order.product_status is not '0'  left join product_product_category on product_product_category.product_id = mst_cart_detail.product_id and product_product_category.status = 1 left join products on products.id = mst_cart_detail.product_id left join tax on tax.id = mst_cart_detail.tax_id WHERE mst_cart_detail.cart_id = ? GROUP BY mst_cart_detail.id"

    private fun product(id: String, name: String, price: String) = Product(
        "8880001", "1.20", "2024-01-01 10:00:00", "1", "0", "1", id, "1", "0", name, price, price,
        "0", "", "0", "", "coffee", "LAT-1", "1", "0", "7", "0", "1", null, null, null, null, null,
        null, null, "2024-01-01 10:00:00", "1"
    )

    @Test
    fun productAndCartRowsComeBackThroughTheDashboardCartRead() {
        val dbHelper = DBHelper.getInstance(RuntimeEnvironment.getApplication())

        dbHelper.InsertTaxData(arrayListOf(Tax("SST", "", "1", "", "7", "0", "6", "1", "", "1", "", null)))
        dbHelper.InsertProductData(arrayListOf(product("101", "Latte", "4.50")))
        val products = dbHelper.selectQry("SELECT id, name, price_before_tax, tax_id FROM products")
        assertEquals(1, products.size)
        assertEquals("Latte", products[0]["name"].toString())

        val db = dbHelper.writableDatabase
        val cartId = db.insert("mst_cart", null, ContentValues().apply {
            put("localID", "1")
            put("user_id", -1)
            put("branch_id", 1)
            put("total_qty", 2)
            put("is_open", 1)
            put("created_at", "2024-01-01 10:05:00")
        })
        db.insert("mst_cart_detail", null, ContentValues().apply {
            put("cart_id", cartId)
            put("localID", "1")
            put("product_id", 101)
            put("product_name", "Latte")
            put("product_price", 4.5)
            put("product_qty", 2)
            put("tax_id", 7)
            put("is_deleted", 0)
        })

        db.rawQuery(cartRead, arrayOf(cartId.toString())).use { cursor ->
            assertEquals(1, cursor.count)
            cursor.moveToFirst()
            assertEquals("Latte", cursor.getString(cursor.getColumnIndexOrThrow("product_name")))
            assertEquals(2.0, cursor.getDouble(cursor.getColumnIndexOrThrow("product_qty")), 0.0)
            assertEquals(6.0, cursor.getDouble(cursor.getColumnIndexOrThrow("tax_rate")), 0.0)
            assertEquals("SST", cursor.getString(cursor.getColumnIndexOrThrow("tax_name")))
            assertEquals("coffee", cursor.getString(cursor.getColumnIndexOrThrow("products_tags")))
            assertEquals(1, cursor.getInt(cursor.getColumnIndexOrThrow("is_editable")))
        }
    }
}
