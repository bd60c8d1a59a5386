package com.zentator.bigpospro.activity

import android.widget.RelativeLayout
import android.widget.TextView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.activity.DashBoardTestSupport.CAKE
import com.zentator.bigpospro.activity.DashBoardTestSupport.COFFEE
import com.zentator.bigpospro.activity.DashBoardTestSupport.TEA
import com.zentator.bigpospro.activity.DashBoardTestSupport.add
import com.zentator.bigpospro.activity.DashBoardTestSupport.idle
import com.zentator.bigpospro.fragment.permissions.CheckPermissionFragment
import com.zentator.bigpospro.global.OrderDiscount
import com.zentator.bigpospro.global.SaveOrder
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.getCartID
import com.zentator.bigpospro.global.getLayoutType
import com.zentator.bigpospro.global.setCartId
import com.zentator.bigpospro.helpers.cart.checkOrderData
import com.zentator.bigpospro.helpers.config.CartItemOperation
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.getCartFooterDic
import com.zentator.bigpospro.helpers.config.getCartProductsArr
import com.zentator.bigpospro.helpers.config.isPlanExpire
import com.zentator.bigpospro.helpers.product.ProductVariants
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

// Jobs 12-28 on the sell screen, driven through DashBoardActivity and the classes its clicks use.
@RunWith(RobolectricTestRunner::class)
class SellScreenTest {
    private lateinit var activity: DashBoardActivity

    @Before
    fun openDashboard() {
        val context = RuntimeEnvironment.getApplication()
        DashBoardTestSupport.setupSyncedTerminal(context)
        // The plan gate the splash screen applies before it routes here.
        assertFalse(context.isPlanExpire())
        activity = DashBoardTestSupport.startDashboard()
    }

    private fun grandTotal() = activity.tempCartDetails["grand_total"].anyDouble()

    private fun line(productId: Int) =
        activity.tempCartList.single { it["product_id"].checkString().toDouble().toInt() == productId }

    // Job 12: browse the category and add two products
    @Test
    fun twoProductsAddedShowTheCartTotal() {
        assertEquals(3, activity.productlist.size)
        add(activity, TEA)
        add(activity, COFFEE)
        assertEquals(2, activity.tempCartList.size)
        assertEquals(13.0, grandTotal(), 0.001)
        assertTrue(activity.findViewById<TextView>(R.id.tvGrandtotal).text.toString().contains("13.00"))
    }

    // Job 14: the Large option of Cake's Size group is chosen
    @Test
    fun aChosenVariantPricesTheLine() {
        val position = activity.productlist.indexOfFirst { it["id"].checkString().toDouble().toInt() == CAKE }
        val cake = ProductVariants.GetProduct_detail_with_option(null, activity, activity.productlist[position])
        val size = cake["sub_variation"].checkArrayList().single()
        for (option in size["productvariantsgroupoptions"].checkArrayList()) {
            option["is_default"] = if (option["option_name"] == "Large") "1" else "0"
        }
        activity.inserDataInCart(position, cake)
        idle()
        assertEquals(5.0, grandTotal(), 0.001)
        assertTrue(line(CAKE).toString().contains("Large"))
    }

    // Job 16: 1.00 off Tea, then 10% off the bill
    @Test
    fun itemAndBillDiscountsChangeTheTotal() {
        add(activity, TEA)
        add(activity, COFFEE)
        val view = activity.findViewById<RelativeLayout>(R.id.rlDashBoard)
        val tea = line(TEA)
        val base = hashMapOf<String, Any?>(
            "cartdata" to activity.tempCartList, "carttotaldetail" to activity.tempCartDetails,
            "cart_id" to getCartID(activity), "layout_type" to activity.getLayoutType(), "orderID" to "", "table_id" to "",
            "login_id" to "1", "isFllowMotherIpad" to true, "remark" to ""
        )
        val apply = { dic: HashMap<String, Any?> ->
            OrderDiscount.applyDiscount(view, activity, dic, object : RefreshWithDictionary {
                override fun onValuesReceive(type: String, dataDic: HashMap<String, Any?>) {
                    val cart = HashMap(dataDic["CartData"] as? HashMap<String, Any?> ?: dataDic)
                    activity.setCartData(getCartFooterDic(cart), getCartProductsArr(cart), true)
                }
            })
            idle()
        }
        apply(HashMap(base).apply {
            putAll(mapOf("is_full_order" to false, "Discount" to "1", "is_Doller" to true, "qty" to "1",
                "ProDetail" to hashMapOf("cart_details_id" to tea["id"]), "SelectedProdetail" to tea))
        })
        assertEquals(12.0, grandTotal(), 0.001)
        apply(HashMap(base).apply { putAll(mapOf("is_full_order" to true, "Discount" to "10", "is_Doller" to false)) })
        assertEquals(10.8, grandTotal(), 0.001)
    }

    // Job 22: the order is saved under a name, the screen clears, and the saved order comes back
    @Test
    fun aParkedOrderIsRecalled() {
        add(activity, TEA)
        add(activity, COFFEE)
        val cartId = getCartID(activity)
        val view = activity.findViewById<RelativeLayout>(R.id.rlDashBoard)
        CartItemOperation().apply { onStatusResult = CartStatusListener(activity) }
            .saveOrderMaster(view, activity, hashMapOf("cart_id" to cartId, "order_name" to "Window seat", "tag_number" to "", "number_of_pax" to ""))
        idle()
        assertEquals(0, activity.tempCartList.size)

        val saved = SaveOrder.getSaveOrderList(activity)["save_order"].checkArrayList()
            .single { it["order_Name"].checkString() == "Window seat" }
        setCartId(activity, saved["cart_id"].checkString())
        checkOrderData.checkCartData(view, activity,
            hashMapOf("cart_id" to getCartID(activity), "order_id" to "", "layout_type" to activity.getLayoutType()),
            hashMapOf("order_Name" to "Window seat", "tag_number" to "", "number_of_pax" to ""),
            SaveOrderRefreshListener(activity))
        idle()
        assertEquals(2, activity.tempCartList.size)
        assertEquals(13.0, grandTotal(), 0.001)
    }

    // Job 26: deleting the order needs a manager; a wrong PIN is refused and the cart stays
    @Test
    fun aWrongManagerPinIsRefused() {
        add(activity, TEA)
        activity.findViewById<android.widget.ImageView>(R.id.ivDelete).performClick()
        idle()
        val pinDialog = activity.supportFragmentManager.fragments.filterIsInstance<CheckPermissionFragment>().single()
        val pad = pinDialog.requireView()
        repeat(4) { pad.findViewById<TextView>(R.id.tvnine).performClick() }
        pad.findViewById<TextView>(R.id.tvok).performClick()
        idle()
        assertEquals(StringFile.enter_valid_pincode, ShadowToast.getTextOfLatestToast())
        assertEquals(1, activity.tempCartList.size)
        assertTrue(pinDialog.isAdded)
    }

    // Job 13: a scanned barcode adds its product
    @Test
    fun aScannedBarcodeAddsItsProduct() {
        activity.scanAddproductCart("8880001")
        idle()
        assertEquals(TEA, line(TEA)["product_id"].checkString().toDouble().toInt())
        assertEquals(5.0, grandTotal(), 0.001)
    }

    // Jobs 26 and 28: the manager's PIN approves deleting the order, and the cart is emptied
    @Test
    fun theManagerPinApprovesDeletingTheOrder() {
        add(activity, TEA)
        add(activity, COFFEE)
        activity.findViewById<android.widget.ImageView>(R.id.ivDelete).performClick()
        idle()
        val pad = activity.supportFragmentManager.fragments.filterIsInstance<CheckPermissionFragment>().single().requireView()
        listOf(R.id.tvone, R.id.tvtwo, R.id.tvthree, R.id.tvfour).forEach { pad.findViewById<TextView>(it).performClick() }
        pad.findViewById<TextView>(R.id.tvok).performClick()
        idle()
        // "Delete this order?" is confirmed.
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(0, activity.tempCartList.size)
    }
}
