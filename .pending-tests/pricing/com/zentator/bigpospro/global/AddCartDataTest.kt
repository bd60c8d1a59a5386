package com.zentator.bigpospro.global

import android.app.Activity
import android.content.ContentValues
import android.widget.LinearLayout
import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.database.DBHelper
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.product.ProductVariants
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// A product added as the dashboard adds it, then read back through the dashboard's cart read.
@RunWith(RobolectricTestRunner::class)
class AddCartDataTest {

    @Before
    fun setUp() {
        App.application = RuntimeEnvironment.getApplication()
        val context = App.context
        Preferences.setPreference(context, Consts.SETTINGDATA, """{"code":"SG","display_price":"1","currency":"SGD"}""")
        Preferences.setPreference(context, Consts.PREF_SELECTED_BRANCHDATA, """{"id":"1","name":"Main"}""")
        Preferences.setPreference(context, "branch_id", "1")
        Preferences.setPreference(context, "terminal_id_for_update_terminal", "1")
        val db = DBHelper.getInstance(context).writableDatabase
        db.insert("tax", null, ContentValues().apply { put("id", 3); put("rate", 7.0); put("code", "GST"); put("status", 1) })
        db.insert("products", null, ContentValues().apply {
            put("id", 7); put("name", "Tea"); put("price_before_tax", 10.0); put("price_after_tax", 10.7); put("tax_id", 3)
            put("pricing_type", "0"); put("has_inventory", 0); put("status", 1); put("cost", 2.0); put("product_point", 0.0)
        })
        db.insert("product_variants_group", null, ContentValues().apply {
            put("id", 1); put("product_id", 7); put("group_name", "Size"); put("group_type", "single"); put("status", 1); put("enable_quantity", 0)
        })
        db.insert("product_variants_group_options", null, ContentValues().apply {
            put("id", 11); put("group_id", 1); put("option_name", "Large"); put("price_tax_excluded", "1.0"); put("price_tax_included", "1.07"); put("is_default", "0"); put("status", 1)
        })
        db.insert("product_variants_group_options", null, ContentValues().apply {
            put("id", 12); put("group_id", 1); put("option_name", "Small"); put("price_tax_excluded", "0.5"); put("price_tax_included", "0.535"); put("is_default", "1"); put("status", 1)
        })
    }

    @Test
    fun insertedLineIsReadBackWithItsPriceTaxAndVariant() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = LinearLayout(activity)
        Preferences.setPreference(activity, "shift_id", "5")

        // The product dialog's product with "Large" picked instead of the default "Small"
        val product = ProductVariants.AddCartProductDetail(view, activity, hashMapOf("Product_Id" to "7", "STR_CART_ID" to "", "withoutImg" to true))
        val subVariation = product["sub_variation"].checkArrayList()
        for (option in subVariation[0]["productvariantsgroupoptions"].checkArrayList()) {
            option["is_default"] = if (option["option_name"] == "Large") "1" else "0"
        }
        val dictionary = hashMapOf<String, Any?>(
            "ProductDetail" to product, "qty" to "2", "Note" to "No ice", "STR_CART_ID" to "", "subVariationArr" to subVariation,
            "CartArr" to arrayListOf<HashMap<String, Any>>(), "cust_id" to "", "cust_terminalid" to "-1", "Login_id" to "1",
            "cart_id" to "-1", "tableData" to hashMapOf<String, Any>(), "teminal_id" to "1", "layout_type" to "1",
            "CustomerDic" to hashMapOf<String, Any>(), "isFllowMotherIpad" to true, "is_take_away" to "0", "isSendPrinter" to false
        )

        var reply = HashMap<String, Any?>()
        AddCartData.InsertIntomst_cart(view, activity, dictionary, true, object : RefreshWithDictionary {
            override fun onValuesReceive(type: String, dataDic: HashMap<String, Any?>) {
                reply = dataDic
            }
        })

        assertTrue(reply["status"].checkBoolean())
        assertTrue(reply["isUpdated"].checkBoolean())
        val cartData = reply["CartData"].checkHashMap()
        val line = cartData["CartDetail"].checkArrayList().single()
        assertEquals(2.0, line["product_qty"].anyDouble(), 0.001)
        assertEquals(22.0, line["product_price"].anyDouble(), 0.001)
        assertEquals(1.54, line["tax_value"].anyDouble(), 0.001)
        assertEquals("No ice", line["remark"].checkString())
        assertEquals("Large", AddCartData.getCartProductVariants(line["sub_variation"].checkArrayList()))

        val cartDic = cartData["cartDic"].checkHashMap()
        assertEquals(reply["cart_id"].checkString(), cartDic["id"].checkString())
        assertEquals(22.0, cartDic["sub_total"].anyDouble(), 0.001)
        assertEquals(23.54, cartDic["grand_total"].anyDouble(), 0.001)
    }

    @Test
    fun closedShiftRefusesTheAdd() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        Preferences.setPreference(activity, "shift_id", "-1")
        var reply = HashMap<String, Any?>()
        AddCartData.InsertIntomst_cart(LinearLayout(activity), activity, hashMapOf("ProductDetail" to hashMapOf("id" to "7"), "qty" to "1", "cart_id" to "-1"), true, object : RefreshWithDictionary {
            override fun onValuesReceive(type: String, dataDic: HashMap<String, Any?>) {
                reply = dataDic
            }
        })
        assertFalse(reply["status"].checkBoolean())
        assertTrue(reply["isOpenShift"].checkBoolean())
    }
}
