/*
 * Tests the cart path from the synced tables to the dashboard: setUp writes a 7% tax, the Tea
 * product and a Size group with two options, as the sync would. addTea then builds the product
 * detail and inserts a new cart through AddCartData, and readCart reads that cart back through
 * setupCartData. Both helpers get their results only from RefreshWithDictionary callbacks, so the
 * assertions rely on those callbacks running before the helper returns. The second test syncs Tea
 * again at a new price to check that the open cart is priced from the product table when it is
 * read.
 */
package com.zentator.bigpospro.database

import android.app.Activity
import android.widget.LinearLayout
import com.zentator.bigpospro.AppDriver
import com.zentator.bigpospro.global.AddCartData
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.setupCartData
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.product.ProductVariants
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.zentator.bigpospro.model.Product
import com.zentator.bigpospro.model.ProductVariantsGroup
import com.zentator.bigpospro.model.ProductVariantsGroupOption
import com.zentator.bigpospro.model.Tax
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

// The sync stores a product, the product dialog adds it to a new cart, the dashboard reads the cart.
@RunWith(RobolectricTestRunner::class)
class DBHelperTest {

    private val at = "2024-01-01 10:00:00"
    private lateinit var db: DBHelper
    private lateinit var activity: Activity
    private lateinit var view: LinearLayout

    @Before
    fun setUp() {
        // Preferences and the database are taken from the AppDriver's context, so the helpers
        // below see the same SG/SGD settings, branch 1 and shift 5.
        val context = AppDriver().context
        Preferences.setPreference(context, Consts.SETTINGDATA, """{"code":"SG","display_price":"1","currency":"SGD"}""")
        Preferences.setPreference(context, Consts.PREF_SELECTED_BRANCHDATA, """{"id":"1","name":"Main"}""")
        Preferences.setPreference(context, "shift_id", "5")
        db = DBHelper.getInstance(context)
        // The tax row is inserted before the product so the product's tax reference resolves when
        // the cart line is priced.
        db.InsertTaxData(arrayListOf(Tax("GST", at, "1", "", "3", "0", "7", "1", at, "1", "", null)))
        syncTea("10.0")
        db.InsertProductVariantsGroupData(arrayListOf(ProductVariantsGroup(at, "1", "0", "Size", "single", "1", "7", "1", at, "1", "", null)))
        db.InsertProductVariantsGroupOptionData(arrayListOf(
            ProductVariantsGroupOption(at, "1", "1", "11", "0", "Large", "1.0", "1.07", null, "1", at, "1", "", null),
            ProductVariantsGroupOption(at, "1", "1", "12", "1", "Small", "0.5", "0.535", null, "1", at, "1", "", null)
        ))
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        view = LinearLayout(activity)
    }

    /**
     * The name is stored with spaces around it, and the first test expects "Tea" back, so the
     * add-and-read path trims it. Calling this again with another price resyncs the same product.
     */
    private fun syncTea(priceBeforeTax: String) = db.InsertProductData(arrayListOf(Product("8880001", "2.0", at, "1", "0", "0", "7", "1", "1",
        " Tea ", "", priceBeforeTax, "0", "", "0", "", "hot", "TEA-1", "1", "0", "3", "0", "1", null, null, null, null, null, null, null, at, "1")))

    // Adds qty of Tea, with pick chosen instead of the default option when given, to a new cart.
    private fun addTea(qty: String, note: String, pick: String? = null): String {
        // Builds the same product detail the product dialog would, for product 7 with no open cart
        // ("STR_CART_ID" empty) and no image.
        val product = ProductVariants.AddCartProductDetail(view, activity, hashMapOf("Product_Id" to "7", "STR_CART_ID" to "", "withoutImg" to true))
        val subVariation = product["sub_variation"].checkArrayList()
        // With a pick, exactly one option is marked default (the one whose name matches), so that
        // option's price is added to the line. Without a pick, the synced defaults stand.
        if (pick != null) for (option in subVariation[0]["productvariantsgroupoptions"].checkArrayList()) {
            option["is_default"] = if (option["option_name"] == pick) "1" else "0"
        }
        // Stays empty unless the callback below runs before InsertIntomst_cart returns.
        var cartId = ""
        AddCartData.InsertIntomst_cart(view, activity, hashMapOf(
            "ProductDetail" to product, "qty" to qty, "Note" to note, "STR_CART_ID" to "", "subVariationArr" to subVariation,
            "CartArr" to arrayListOf<HashMap<String, Any>>(), "cust_id" to "", "cust_terminalid" to "-1", "Login_id" to "1",
            "cart_id" to "-1", "tableData" to hashMapOf<String, Any>(), "teminal_id" to "1", "layout_type" to "1",
            "CustomerDic" to hashMapOf<String, Any>(), "is_take_away" to "0", "isSendPrinter" to false
        ), true, object : RefreshWithDictionary {
            override fun onValuesReceive(type: String, dataDic: HashMap<String, Any?>) {
                cartId = dataDic["cart_id"].checkString()
            }
        })
        return cartId
    }

    // The dashboard's cart read (DashBoardActivity.getAndUpdateCartData).
    private fun readCart(cartId: String): HashMap<String, Any?> {
        // Returns an empty map if CartData never calls back.
        var cart = HashMap<String, Any?>()
        setupCartData.CartData(view, activity, hashMapOf<String, Any?>("cartID" to cartId, "tableID" to "", "layout_type" to "1"), object : RefreshWithDictionary {
            override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                cart = dataDic
            }
        })
        return cart
    }

    @Test
    fun syncedProductAddedToTheCartIsReadBackByTheDashboard() {
        val cartId = addTea("2", "No ice", pick = "Large")
        val cart = readCart(cartId)
        val line = cart["CartDetail"].checkArrayList().single()
        assertEquals("Tea", line["product_name"].checkString())
        assertEquals("No ice", line["remark"].checkString())
        assertEquals("GST", line["tax_name"].checkString())
        assertEquals(2.0, line["product_qty"].anyDouble(), 0.001)
        // 2 x (10.00 + 1.00 for "Large") before 7% tax
        assertEquals(22.0, line["product_price"].anyDouble(), 0.001)
        // 7% of 22.00 = 1.54.
        assertEquals(1.54, line["tax_value"].anyDouble(), 0.001)
        assertEquals("Large", AddCartData.getCartProductVariants(line["sub_variation"].checkArrayList()))
        val cartDic = cart["cartDic"].checkHashMap()
        assertEquals(cartId, cartDic["id"].checkString())
        assertEquals(22.0, cartDic["sub_total"].anyDouble(), 0.001)
        // Sub total 22.00 plus 1.54 tax gives 23.54.
        assertEquals(23.54, cartDic["grand_total"].anyDouble(), 0.001)
    }

    @Test
    fun aPriceChangeFromTheSyncRepricesTheOpenCart() {
        val cartId = addTea("1", "")
        syncTea("12.0")
        // Syncing the same product again replaces its row rather than adding a second one.
        assertEquals(1, db.selectQry("select id from products").size)

        // 12.00 + 0.50 for the default "Small"
        val line = readCart(cartId)["CartDetail"].checkArrayList().single()
        // The line was added at 10.00 + 0.50, and reading it now gives 12.50, so the cart is
        // priced from the current product row, not from the price at the time it was added.
        assertEquals(12.5, line["product_price"].anyDouble(), 0.001)
        assertEquals("Small", AddCartData.getCartProductVariants(line["sub_variation"].checkArrayList()))
    }
}
