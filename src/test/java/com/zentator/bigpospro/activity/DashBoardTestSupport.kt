package com.zentator.bigpospro.activity

import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.zentator.bigpospro.AppDriver
import com.zentator.bigpospro.R
import com.zentator.bigpospro.database.DBHelper
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.MigrationFile
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.ShiftOpenOrClose
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.checkString
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

// A synced terminal for the sell screen: terminal 1 of branch 1, cashier 1 (role 3, may discount)
// and manager 2 (role 1, PIN 1234), a paid plan, an open shift, one category with Tea 5.00 (barcode
// 8880001), Coffee 8.00 and Cake 4.00 (Cake with a single-choice Size: Small +0.00, Large +1.00),
// no tax and no tables; 1.00 on a take-away bill.
object DashBoardTestSupport {
    const val TEA = 101
    const val COFFEE = 102
    const val CAKE = 103

    /** Surcharge [id], [rate] percent on every POS order of branch 1, enabled; the surcharges held before are dropped. */
    fun seedSurcharge(db: SQLiteDatabase, id: Int, name: String, rate: Double) {
        for (table in listOf("surcharge_setting", "surcharge", "surcharge_branch", "surcharge_channel")) db.delete(table, null, null)
        db.insert("surcharge_setting", null, ContentValues().apply { put("id", 1); put("is_enable", 1) })
        db.insert("surcharge", null, ContentValues().apply {
            put("id", id); put("name", name); put("status", 1); put("surcharge_rate", rate)
            put("surcharge_apply_to", "all_order"); put("surcharge_order_mode", "all_order"); put("display_order", 1)
        })
        db.insert("surcharge_branch", null, ContentValues().apply { put("surcharge_id", id); put("branch_id", 1) })
        db.insert("surcharge_channel", null, ContentValues().apply { put("surcharge_id", id); put("channel_type", "pos") })
    }

    fun setupSyncedTerminal(context: Context, vararg settings: Pair<String, String>) {
        AppDriver()
        // Spinners report a selection when they are laid out, as on a device.
        System.setProperty("robolectric.useRealSpinnerSelection", "true")
        StringFile.layoutType = "S"
        Preferences.setPreference(context, Consts.LAYOUTTYPE, "S")
        val settingData = JSONObject(mapOf("code" to "SG", "timezone" to "UTC", "currency" to "SGD", "terminal_access" to "0",
            "enable_table" to "0", "is_redeem_enable" to "0", "enable_service_charge" to "0", "is_accept_terms" to "1") + settings)
        Preferences.setPreference(context, Consts.SETTINGDATA, settingData.toString())
        // Migrated to this version and synced after it, so the dashboard opens no migration dialog.
        Preferences.setPreference(context, Consts.MIGRAION, """{"lastVersion":"5.0.9"}""")
        MigrationFile.setSyncValue(true)
        // What the last terminal check stored: a plan paid until 2099.
        Preferences.setPreference(context, Consts.TERMINAL_INFO, """{"id":"1","next_payment_date":"2099-01-01"}""")
        Preferences.setPreference(context, "branch_id", "1")
        Preferences.setPreference(context, Consts.PREF_SELECTED_BRANCHDATA,
            """{"id":"1","name":"Main","discount":"1,3","delete_item_from_new_order":"1","re_print_re_send_receipt":"1"}""")
        Preferences.setPreference(context, "terminal_id_for_update_terminal", "1")
        Preferences.setPreference(context, Consts.PREF_USER_ID, "1")
        Preferences.setPreference(context, Consts.PREF_USER_DETAIL, """{"id":1,"firstname":"Ann","lastname":"Lee","role":"3"}""")
        Preferences.setPreference(context, Consts.ISPIN, "true")
        Preferences.setPreference(context, Consts.DIRECT_ADD_CART, "true")
        Preferences.setPreference_int(context, "pendingSync", 0)

        val db = DBHelper.getInstance(context).writableDatabase
        // Active staff (status 10) of branch 1.
        db.insert("user", null, ContentValues().apply { put("id", 1); put("firstname", "Ann"); put("lastname", "Lee"); put("role", "3"); put("pin", "1111"); put("status", 10) })
        db.insert("user", null, ContentValues().apply { put("id", 2); put("firstname", "Max"); put("lastname", "Tan"); put("role", "1"); put("pin", "1234"); put("status", 10) })
        for (id in 1..2) db.insert("user_branch", null, ContentValues().apply { put("id", id); put("user_id", id); put("branch_id", 1); put("status", 1) })
        db.insert("paymentoptions", null, ContentValues().apply { put("id", 1); put("name", "Cash"); put("type", "Cash"); put("status", 1) })
        // The branch (the screen caches this row as the selected branch): roles 1 and 3 may discount,
        // only role 1 may delete or reprint; 1.00 on a take-away bill.
        db.insert("branch", null, ContentValues().apply {
            put("id", 1); put("name", "Main"); put("status", 1); put("discount", "1,3"); put("delete_item_from_new_order", "1")
            put("re_print_re_send_receipt", "1"); put("takeaway_charge", 1); put("takeaway_charge_amount", 1.0); put("takeaway_charge_applicable", 0)
        })
        db.insert("categories", null, ContentValues().apply {
            put("id", 11); put("name", "Cafe"); put("branch_id", "1"); put("parent", 0); put("status", 1); put("is_display_application_menu", 1)
        })
        product(context, TEA, "Tea", 5.0)
        db.insert("product_barcode", null, ContentValues().apply { put("id", 1); put("product_id", TEA); put("barcode", "8880001"); put("status", 1) })
        product(context, COFFEE, "Coffee", 8.0)
        product(context, CAKE, "Cake", 4.0)
        db.insert("product_variants_group", null, ContentValues().apply {
            put("id", 21); put("product_id", CAKE); put("group_name", "Size"); put("group_type", "Single Choice"); put("status", 1); put("enable_quantity", 0)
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
        // A second on the screen before the first tap (buttons ignore taps within a second of the last).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return activity
    }

    /** Runs what the main thread has queued, including the next layout pass. */
    fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    }

    /**
     * A finger's tap at the centre of [view]: down and up, sent through the window that shows it. The view
     * must have a size and its centre must lie inside the window, or no finger could hit it.
     */
    fun touch(view: View) {
        idle()
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val window = view.rootView
        check(view.isShown && view.width > 0 && view.height > 0 && x < window.width && y < window.height && x >= 0 && y >= 0) {
            "${runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault(view.toString())} (${view.width}x${view.height}) at ($x, $y) is not on the ${window.width}x${window.height} window"
        }
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            window.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0))
        idle()
    }

    /** Lets the app's own background tasks (AsyncTask, Timer) finish and their results reach the screen. */
    fun waitFor(what: String, done: () -> Boolean) {
        repeat(150) {
            idle()
            if (done()) return
            Thread.sleep(20)
        }
        error("timed out waiting for $what")
    }

    /** The row view at [position], laying the list out first if it has not been drawn yet. */
    fun RecyclerView.row(position: Int): View {
        if (findViewHolderForAdapterPosition(position) == null) {
            scrollToPosition(position)
            measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1280, 4000)
        }
        return checkNotNull(findViewHolderForAdapterPosition(position)) { "row $position is not shown" }.itemView
    }

    private fun productCell(activity: DashBoardActivity, productId: Int): View {
        val position = activity.productlist.indexOfFirst { it["id"].checkString().toDouble().toInt() == productId }
        check(position >= 0) { "product $productId is not on the screen" }
        return activity.findViewById<RecyclerView>(R.id.rv_products).row(position).findViewById(R.id.rl_product)
    }

    /** Taps the product's cell in the grid. */
    fun tapProduct(activity: DashBoardActivity, productId: Int) {
        productCell(activity, productId).performClick()
        idle()
    }

    fun longPressProduct(activity: DashBoardActivity, productId: Int) {
        productCell(activity, productId).performLongClick()
        idle()
    }

    /** The row whose text view [textId] shows [name]. */
    fun RecyclerView.rowShowing(textId: Int, name: String): View {
        for (position in 0 until (adapter?.itemCount ?: 0)) {
            val row = row(position)
            if (row.findViewById<TextView>(textId)?.text?.contains(name) == true) return row
        }
        error("no row shows $name")
    }

    /** The cart row showing [name]. */
    fun cartRow(activity: DashBoardActivity, name: String): View =
        activity.findViewById<RecyclerView>(R.id.rcvCartList).rowShowing(R.id.tvProductname, name)

    /** The shown dialog fragment of type [T], looked for in the activity and in the dialogs it opened. */
    inline fun <reified T : Fragment> shown(activity: DashBoardActivity): T = checkNotNull(find(activity.supportFragmentManager, T::class.java)) {
        "no ${T::class.java.simpleName} is shown (shown: ${activity.supportFragmentManager.fragments.map { it.javaClass.simpleName }}, last toast: ${ShadowToast.getTextOfLatestToast()})"
    }

    fun <T : Fragment> find(manager: FragmentManager, type: Class<T>): T? {
        for (fragment in manager.fragments.reversed()) {
            if (type.isInstance(fragment) && fragment.isAdded) return type.cast(fragment)
            find(fragment.childFragmentManager, type)?.let { return it }
        }
        return null
    }

    /** Keys [pin] on the manager-approval pad and presses OK. */
    fun enterPin(pad: View, pin: String) {
        val keys = listOf(R.id.tvzero, R.id.tvone, R.id.tvtwo, R.id.tvthree, R.id.tvfour, R.id.tvfive, R.id.tvsix, R.id.tvseven, R.id.tveight, R.id.tvnine)
        pin.forEach { pad.findViewById<TextView>(keys[it - '0']).performClick() }
        pad.findViewById<TextView>(R.id.tvok).performClick()
        idle()
    }

    /** Answers the latest yes/no question with yes. */
    fun confirm() {
        ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().last { it.isShowing }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    /** Picks [title] in the pop-up menu shown last. */
    fun pickMenuItem(title: String) {
        val content = checkNotNull(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow) { "no menu shown" }.contentView
        val list = checkNotNull(listIn(content)) { "the menu has no list" }
        val position = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == title }
        list.performItemClick(list.adapter.getView(position, null, list), position, list.adapter.getItemId(position))
        idle()
    }

    private fun listIn(view: View): ListView? = when (view) {
        is ListView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { listIn(view.getChildAt(it)) }
        else -> null
    }

    /** Opens the option menu (the dots in the toolbar) and returns its content. */
    fun optionMenu(activity: DashBoardActivity): View {
        activity.findViewById<View>(R.id.imgOptions).performClick()
        idle()
        return checkNotNull(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow) { "no option menu" }.contentView
    }
}
