package com.zentator.bigpospro.activity

import android.content.ContentValues
import android.content.Context
import android.os.Looper
import android.provider.Settings
import com.zentator.bigpospro.database.DBHelper
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.MigrationFile
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.ShiftOpenOrClose
import com.zentator.bigpospro.global.StringFile
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

// A synced terminal for the sell screen: terminal 1 of branch 1, cashier 1 (role 3) and manager 2
// (role 1, PIN 1234), a paid plan, an open shift, one category with Tea 5.00, Coffee 8.00 and Cake
// 4.00 (Cake with a Size group: Small +0.00, Large +1.00), no tax and no tables (retail).
object DashBoardTestSupport {
    const val TEA = 101
    const val COFFEE = 102
    const val CAKE = 103

    fun setupSyncedTerminal(context: Context) {
        // The device id the local ids are made from (a real device always has one).
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "5e11a5c1ee000001")
        StringFile.layoutType = "S"
        Preferences.setPreference(context, Consts.LAYOUTTYPE, "S")
        Preferences.setPreference(context, Consts.SETTINGDATA,
            """{"code":"SG","timezone":"UTC","currency":"SGD","terminal_access":"0","enable_table":"0","is_redeem_enable":"0","enable_service_charge":"0","is_accept_terms":"1"}""")
        // Migrated to this version and synced after it, so the dashboard opens no migration dialog.
        Preferences.setPreference(context, Consts.MIGRAION, """{"lastVersion":"5.0.9"}""")
        MigrationFile.setSyncValue(true)
        // The plan is paid until next year, so isPlanExpire() lets the dashboard open.
        Preferences.setPreference(context, Consts.TERMINAL_INFO, """{"id":"1","next_payment_date":"2099-01-01"}""")
        Preferences.setPreference(context, "branch_id", "1")
        Preferences.setPreference(context, Consts.PREF_SELECTED_BRANCHDATA,
            """{"id":"1","name":"Main","discount":"1","delete_item_from_new_order":"1","re_print_re_send_receipt":"1"}""")
        Preferences.setPreference(context, "terminal_id_for_update_terminal", "1")
        Preferences.setPreference(context, Consts.PREF_USER_ID, "1")
        Preferences.setPreference(context, Consts.PREF_USER_DETAIL, """{"id":1,"firstname":"Ann","lastname":"Lee","role":"3"}""")
        Preferences.setPreference(context, Consts.ISPIN, "true")
        Preferences.setPreference(context, Consts.DIRECT_ADD_CART, "true")
        Preferences.setPreference_int(context, "pendingSync", 0)

        val db = DBHelper.getInstance(context).writableDatabase
        db.insert("user", null, ContentValues().apply { put("id", 1); put("firstname", "Ann"); put("role", "3"); put("pin", "1111"); put("status", 1) })
        db.insert("user", null, ContentValues().apply { put("id", 2); put("firstname", "Max"); put("role", "1"); put("pin", "1234"); put("status", 1) })
        db.insert("paymentoptions", null, ContentValues().apply { put("id", 1); put("name", "Cash"); put("type", "Cash"); put("status", 1) })
        db.insert("categories", null, ContentValues().apply {
            put("id", 11); put("name", "Cafe"); put("branch_id", "1"); put("parent", 0); put("status", 1); put("is_display_application_menu", 1)
        })
        product(context, TEA, "Tea", 5.0)
        db.insert("product_barcode", null, ContentValues().apply { put("id", 1); put("product_id", TEA); put("barcode", "8880001"); put("status", 1) })
        product(context, COFFEE, "Coffee", 8.0)
        product(context, CAKE, "Cake", 4.0)
        db.insert("product_variants_group", null, ContentValues().apply {
            put("id", 21); put("product_id", CAKE); put("group_name", "Size"); put("group_type", "1"); put("status", 1); put("enable_quantity", 0)
        })
        db.insert("product_variants_group_options", null, ContentValues().apply {
            put("id", 31); put("group_id", 21); put("option_name", "Small"); put("price_tax_excluded", "0.00"); put("price_tax_included", "0.00"); put("is_default", "1"); put("quantity", "0"); put("status", 1)
        })
        db.insert("product_variants_group_options", null, ContentValues().apply {
            put("id", 32); put("group_id", 21); put("option_name", "Large"); put("price_tax_excluded", "1.00"); put("price_tax_included", "1.00"); put("is_default", "0"); put("quantity", "0"); put("status", 1)
        })

        var opened = false
        ShiftOpenOrClose.onResult = { ok, _ -> opened = ok }
        ShiftOpenOrClose.ShiftOpenOrCloseQuery(hashMapOf("amount" to "100", "userID" to "1", "shift_id" to ""))
        check(opened) { "the shift did not open" }
    }

    private fun product(context: Context, id: Int, name: String, price: Double) {
        val db = DBHelper.getInstance(context).writableDatabase
        db.insert("products", null, ContentValues().apply {
            put("id", id); put("name", name); put("status", 1); put("is_display_application_menu", 1); put("pricing_type", "0")
            put("price_before_tax", price); put("price_after_tax", price); put("cost", 1.0); put("has_inventory", 0); put("tax_id", 0)
            put("product_point", 0.0)
        })
        db.insert("product_product_category", null, ContentValues().apply {
            put("id", id); put("product_id", id); put("category_id", 11); put("status", 1)
        })
    }

    fun startDashboard(): DashBoardActivity {
        val activity = Robolectric.buildActivity(DashBoardActivity::class.java).setup().get()
        idle()
        return activity
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Taps the product cell the way the grid does (direct add for a product without options). */
    fun add(activity: DashBoardActivity, productId: Int) {
        val position = activity.productlist.indexOfFirst { it["id"].toString().toDouble().toInt() == productId }
        check(position >= 0) { "product $productId is not on the screen" }
        activity.inserDataInCart(position, activity.productlist[position])
        idle()
    }
}
