/*
 * Base activity for screens that host the navigation drawer. It builds the drawer menu from
 * feature and setting checks and routes a tapped item to an activity, dialog or refresh signal. It
 * also themes the drawer and toolbar for the B layout or the colour theme, and shows or hides the
 * sync icon. onCreate inflates the binding first, then init creates the menu list and adapter
 * before any rebuild. A CommonUtils refresh callback and onRestart re-run setDrawer and setColorBG
 * when sync, language or colour state changes.
 */
package com.zentator.bigpospro.base

import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager

import com.zentator.bigpospro.R
import com.zentator.bigpospro.activity.AppointmentActivity
import com.zentator.bigpospro.activity.AttendanceActivity
import com.zentator.bigpospro.activity.CustomerDisplayActivity
import com.zentator.bigpospro.activity.LoyaltyFeatureActivity
import com.zentator.bigpospro.activity.PinActivity
import com.zentator.bigpospro.activity.PrinterListActivity
import com.zentator.bigpospro.activity.SettingActivity
import com.zentator.bigpospro.activity.ShiftReportListActivity
import com.zentator.bigpospro.activity.TrackStockActivity
import com.zentator.bigpospro.activity.TransactionActivity
import com.zentator.bigpospro.adapter.DrawerAdapter
import com.zentator.bigpospro.databinding.ActivityDrawerBinding
import com.zentator.bigpospro.fragment.sync.Syncfragment
import com.zentator.bigpospro.global.Colors
import com.zentator.bigpospro.global.Colors.mainColor
import com.zentator.bigpospro.global.Colors.primerylightcolor
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.StringFile.appointment_txt
import com.zentator.bigpospro.global.StringFile.Attendance_txt
import com.zentator.bigpospro.global.StringFile.cds_txt
import com.zentator.bigpospro.global.StringFile.Close_Shift_txt
import com.zentator.bigpospro.global.StringFile.loyalty_history
import com.zentator.bigpospro.global.StringFile.newColor
import com.zentator.bigpospro.global.StringFile.newLanguageCode
import com.zentator.bigpospro.global.StringFile.oldColor
import com.zentator.bigpospro.global.StringFile.oldLanguageCode
import com.zentator.bigpospro.global.StringFile.Open_Shift_txt
import com.zentator.bigpospro.global.StringFile.Printer_txt
import com.zentator.bigpospro.global.StringFile.Refresh_txt
import com.zentator.bigpospro.global.StringFile.reservation_txt
import com.zentator.bigpospro.global.StringFile.search_txt
import com.zentator.bigpospro.global.StringFile.Settings_txt
import com.zentator.bigpospro.global.StringFile.Shift_Report_txt
import com.zentator.bigpospro.global.StringFile.Sync_txt
import com.zentator.bigpospro.global.StringFile.Track_Stock_txt
import com.zentator.bigpospro.global.StringFile.Transaction_txt
import com.zentator.bigpospro.global.getAppSettingdataInJSON
import com.zentator.bigpospro.global.isBLayout
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.checkSyncAll
import com.zentator.bigpospro.helpers.config.getSetClearReservationNotificationCounter
import com.zentator.bigpospro.helpers.config.getSettingDataInJSON
import com.zentator.bigpospro.helpers.config.getUserID
import com.zentator.bigpospro.helpers.config.isJoinSever
import com.zentator.bigpospro.helpers.config.isReservationFAndBEnabled
import com.zentator.bigpospro.helpers.config.isServiceLine
import com.zentator.bigpospro.helpers.config.isShowCDSModule
import com.zentator.bigpospro.helpers.config.WebViewFrom
import com.zentator.bigpospro.helpers.permissions.CheckPermissions
import com.zentator.bigpospro.interfaces.OnClickRefresh
import com.zentator.bigpospro.interfaces.OnReturnValue
import com.zentator.bigpospro.interfaces.RefreshSyncNotationView
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.zentator.bigpospro.interfaces.refreshmodel.RefreshTablePaxModel
import com.zentator.bigpospro.model.NavigationData

import java.util.ArrayList
import java.util.HashMap

/**
 * Open so screens can extend it; drawerBinding is public so subclasses can reach the shared
 * toolbar and drawer views.
 */
open class DrawerActivity : BaseActivity() {
    lateinit var drawerBinding: ActivityDrawerBinding
    private lateinit var adapter: DrawerAdapter
    /**
     * The adapter holds this same list instance, so setDrawer clears and refills it in place
     * instead of replacing it; a new list would leave the adapter showing stale items.
     */
    private lateinit var arrayDrawerMenu: ArrayList<NavigationData>
    val TAG = "DrawerActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflation must come first because every later step reads the lateinit drawerBinding and
        // would throw if it were still unset.
        drawerBinding = ActivityDrawerBinding.inflate(layoutInflater)
        setContentView(drawerBinding.root)
        // init must run before anything calls setDrawer, since it creates the list and adapter
        // that setDrawer fills and notifies.
        init()
        onClick()
        setColorBG()
        setSyncNotation()

        // Every tag refreshes the sync icon, but only "syncDone" or "RefreshDrawer" rebuilds the
        // menu, so the Open Shift or Close Shift label follows the stored shift state.
        CommonUtils.setRefreshView(object : RefreshSyncNotationView {
            override fun onValuesReceive(tag: String) {
                setSyncNotation()
                if (tag == "syncDone" ||  tag == "RefreshDrawer") {
                    setDrawer()
                }
            }
        })
    }

    fun setSyncNotation() {
        // Posting to the UI thread lets callers on other threads use this method, since it changes
        // views.
        runOnUiThread {
            // The B layout tints the icon with the fixed theme red, and the other layout uses the
            // current main colour. The icon is visible only while checkSyncAll returns true.
            if (isBLayout(this)) {
                drawerBinding.includedToolbarDashboard.imgSync.setColorFilter(
                    ContextCompat.getColor(App.context, R.color.colorthemered), PorterDuff.Mode.SRC_IN
                )
            } else {
                drawerBinding.includedToolbarDashboard.imgSync.setColorFilter(
                    Colors.mainColor, PorterDuff.Mode.SRC_IN
                )
            }
            if (checkSyncAll(this)) {
                drawerBinding.includedToolbarDashboard.imgSync.visibility = View.VISIBLE
            } else {
                drawerBinding.includedToolbarDashboard.imgSync.visibility = View.GONE
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Each resume locks the drawer closed so an edge swipe cannot open it. Only the navigation
        // button opens it, and the toggle below unlocks it while it is open.
        drawerBinding.drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
    }

    fun init() {
        // A new empty list is created here and passed to the adapter by reference; setDrawer at
        // the end of init fills it.
        arrayDrawerMenu = ArrayList()
        closeDrawer()

        // The adapter's extra tags are ignored; only the tapped position reaches onDrawerClick.
        adapter = DrawerAdapter(this, arrayDrawerMenu, object : OnClickRefresh {
            override fun onValuesReceive(position: Int, tag: String, tag2: String) {
                onDrawerClick(position)
            }
        })
        drawerBinding.rvDrawerMenu.layoutManager = LinearLayoutManager(this)
        drawerBinding.rvDrawerMenu.adapter = adapter
        setDrawer()
    }

    fun onClick() {
        // Check-out closes the drawer and opens PinActivity with string extras "CheckOut"="true"
        // and "isFrom"="DashBoard".
        drawerBinding.tvCheckOut.setOnClickListener {
            closeDrawer()
            val intent = Intent(this, PinActivity::class.java)
            intent.putExtra("CheckOut","true")
            intent.putExtra("isFrom","DashBoard")
            startActivity(intent)
        }

        drawerBinding.rlBottom.setOnClickListener {
            // If no app can handle ACTION_VIEW, startActivity throws and the catch shows a toast
            // instead of crashing. The drawer closes either way.
            try {
                val webIntent = Intent(Intent.ACTION_VIEW)
                webIntent.data = Uri.parse("https://support.example/index.php/need-help/")
                startActivity(webIntent)
            } catch (e: Exception) {
                showToast("App not found for open web")
            }
            closeDrawer()
        }

        drawerBinding.includedToolbarDashboard.ivNavigation.setOnClickListener {
            // The theme is re-applied before opening and the menu is rebuilt after, so colours and
            // feature-dependent items match the current state each time it opens.
            setDrawerLayout()
            drawerBinding.drawer.openDrawer(GravityCompat.START)
            setDrawer()
        }
        drawerBinding.imgIOTOpenDrawer.setOnClickListener {
            // This second opener reuses the exact open sequence by clicking the toolbar button.
            drawerBinding.includedToolbarDashboard.ivNavigation.performClick()
        }
        // Swiping is only allowed while the drawer is open; otherwise it stays locked closed
        val toggle: ActionBarDrawerToggle =
                object : ActionBarDrawerToggle(
                    this,
                    drawerBinding.drawer,
                R.string.openDrawer,
                R.string.closeDrawer
                ) {

                    override fun onDrawerOpened(drawerView: View) {
                        super.onDrawerOpened(drawerView)
                        drawerBinding.drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
                    }

                    override fun onDrawerClosed(drawerView: View) {
                        super.onDrawerClosed(drawerView)
                        drawerBinding.drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
                    }
                }

        drawerBinding.drawer.addDrawerListener(toggle)
        // syncState aligns the toggle's indicator with the drawer's current open or closed state
        // once the listener is attached.
        toggle.syncState()
    }

    /**
     * Applies the non-B colour theme. It runs in onCreate and again in onRestart when the colour
     * changed. One tinted drawable instance is set on both the check-out and username views, so
     * they share the same tint.
     */
    private fun setColorBG() {
        drawerBinding.llMenu.setBackgroundColor(mainColor)
        drawerBinding.rlBottom.setBackgroundColor(mainColor)
        drawerBinding.rlBottom.setTextColor(ContextCompat.getColor(this, R.color.white))
        drawerBinding.navView.setBackgroundColor(primerylightcolor)
        val drawable =
            AppCompatResources.getDrawable(this, R.drawable.bg_navigation_drawer)
        val wrappedDrawable: Drawable = DrawableCompat.wrap(drawable!!)
        DrawableCompat.setTint(wrappedDrawable, primerylightcolor)
        drawerBinding.tvCheckOut.background = wrappedDrawable
        drawerBinding.tvUsername.background = wrappedDrawable
    }

    /**
     * Does nothing if the drawer is already closed. It touches only the drawer view, so init can
     * call it before the adapter exists.
     */
    fun closeDrawer() {
        if (drawerBinding.drawer.isDrawerOpen(GravityCompat.START)) {
            drawerBinding.drawer.closeDrawer(GravityCompat.START)
        }
    }

    override fun onRestart() {
        super.onRestart()
        // Menu labels come from the StringFile text values, so a language change needs a full menu
        // rebuild. A colour change only needs the backgrounds re-applied.
        if (oldLanguageCode != newLanguageCode) {
            setDrawer()
        }
        if (oldColor != newColor) {
            setColorBG()
        }
    }

    fun setDrawerLayout() {
        // The B layout uses white panels, gradient toolbar and status bar backgrounds, rounded
        // gradients on the check-out and username views, and dark bottom text. It also shows the
        // category row.
        if (isBLayout(this)) {
            drawerBinding.llMenu.setBackgroundColor(ContextCompat.getColor(this,R.color.white))
            drawerBinding.rlBottom.setBackgroundColor(ContextCompat.getColor(this,R.color.white))
            drawerBinding.navView.setBackgroundColor(ContextCompat.getColor(this,R.color.white))
            val headerBG = CommonUtils.Gradientdrawable()
            drawerBinding.includedToolbarDashboard.toolbar.background = headerBG
            drawerBinding.baseStatusBar.background = CommonUtils.Gradientdrawable()
            val bgLogout = CommonUtils.GradientdrawableRadius(2.1310998E9f)
            drawerBinding.tvCheckOut.background = bgLogout
            drawerBinding.tvUsername.background = bgLogout
            drawerBinding.rlBottom.setTextColor(ContextCompat.getColor(this, R.color.black))

            drawerBinding.includedToolbarDashboard.rlCategory.visibility = View.VISIBLE
            drawerBinding.includedToolbarDashboard.rlExtraSpace.visibility = View.GONE
        } else {
            // The other layout uses the main and light theme colours and hides the category row.
            // The extra-space view is INVISIBLE rather than GONE, so it still takes up layout
            // room.
            drawerBinding.llMenu.setBackgroundColor(mainColor)
            drawerBinding.includedToolbarDashboard.toolbar.setBackgroundColor(primerylightcolor)
            drawerBinding.baseStatusBar.setBackgroundColor(primerylightcolor)
            drawerBinding.rlBottom.setBackgroundColor(mainColor)
            drawerBinding.rlBottom.setTextColor(ContextCompat.getColor(this, R.color.white))
            drawerBinding.navView.setBackgroundColor(primerylightcolor)
            val drawable =
                AppCompatResources.getDrawable(this, R.drawable.bg_navigation_drawer)
            val wrappedDrawable: Drawable = DrawableCompat.wrap(drawable!!)
            DrawableCompat.setTint(wrappedDrawable, primerylightcolor)
            drawerBinding.tvCheckOut.background = wrappedDrawable
            drawerBinding.tvUsername.background = wrappedDrawable

            drawerBinding.includedToolbarDashboard.rlCategory.visibility = View.GONE
            drawerBinding.includedToolbarDashboard.rlExtraSpace.visibility = View.INVISIBLE
        }
    }

    fun setDrawer() {
        // Clearing first makes this safe to call repeatedly. The order of the adds below is the
        // on-screen order. Example: when isJoinSever is true, every other guarded item is skipped
        // and the menu is just Refresh, Transaction, Printer and Settings.
        arrayDrawerMenu.clear()
        drawerBinding.includedToolbarDashboard.edSearch.hint = search_txt
        arrayDrawerMenu.add(NavigationData(Refresh_txt, R.drawable.ic_register))
        arrayDrawerMenu.add(NavigationData(Transaction_txt, R.drawable.ic_transaction))
        if (isServiceLine(this) && !isJoinSever(this))
            arrayDrawerMenu.add(NavigationData(appointment_txt, R.drawable.nav_appointment))
        if (isReservationFAndBEnabled(this) && !isJoinSever(this)) {
             arrayDrawerMenu.add(NavigationData(reservation_txt, R.drawable.nav_appointment))
        }
        if (!isJoinSever(this)) {
            // The shift item toggles on the stored "shift_id": a non-empty id shows Close Shift,
            // and an empty one shows Open Shift.
            arrayDrawerMenu.add(NavigationData(
                if (Preferences.getPreference(this, "shift_id").isNotEmpty()
                )
                    Close_Shift_txt
                else Open_Shift_txt, R.drawable.ic_transaction
            ))
            arrayDrawerMenu.add(NavigationData(Shift_Report_txt, R.drawable.ic_transaction))
            arrayDrawerMenu.add(NavigationData(Sync_txt, R.drawable.ic_sync))
            arrayDrawerMenu.add(NavigationData(Track_Stock_txt, R.drawable.ic_stock))
            // Attendance appears only when the app setting "is_attendance_enable" reads exactly
            // "1" after checkString.
            if (getAppSettingdataInJSON().get("is_attendance_enable").checkString() == "1")
                arrayDrawerMenu.add(NavigationData(Attendance_txt, R.drawable.ic_attendance))
        }
        arrayDrawerMenu.add(NavigationData(Printer_txt, R.drawable.ic_printer))
        // Loyalty history requires the "is_redeem_enable" setting to be "1" and a device that is
        // not a join server.
        if (getSettingDataInJSON().get("is_redeem_enable").checkString() == "1" && !isJoinSever(
                        this)
        )
            arrayDrawerMenu.add(NavigationData(loyalty_history, R.drawable.ic_custom_wallet))

        arrayDrawerMenu.add(NavigationData(Settings_txt, R.drawable.ic_settings))

        if (isShowCDSModule(this) && !isJoinSever(this)) {
            arrayDrawerMenu.add(NavigationData(cds_txt, R.drawable.ic_customer_display))
        }
        // A full refresh is used because the whole list was rebuilt and item positions may have
        // shifted.
        adapter.notifyDataSetChanged()

    }

    fun onDrawerClick(position: Int) {
        // Routing matches the item's label, not its index, because positions change with the
        // enabled features. If two labels ever had equal text, the first matching branch would
        // win.
        when (arrayDrawerMenu[position].name) {
            Refresh_txt -> {
                closeDrawer()
                // Refresh, Open Shift and Close Shift do not navigate. They pass a tag to the
                // RefreshTablePaxModel singleton for its listener to act on.
                RefreshTablePaxModel.getInstance().setValuesForDrawer("refreshDashboard")
            }
            Transaction_txt -> {
                Transaction()
            }
            appointment_txt, reservation_txt -> {
                closeDrawer()
                // Both items open the same appointment screen, but only Reservation clears the
                // reservation notification counter first.
                if (arrayDrawerMenu[position].name == reservation_txt)
                    getSetClearReservationNotificationCounter(isClearCounter = true)
                val intent = Intent(this, AppointmentActivity::class.java)
                intent.putExtra("isFrom", WebViewFrom.FROM_APPOINTMENT_RESERVATION.from)
                startActivity(intent)
            }
            Close_Shift_txt -> {
                closeDrawer()
                RefreshTablePaxModel.getInstance().setValuesForDrawer("closeShift")
            }
            Open_Shift_txt -> {
                closeDrawer()
                RefreshTablePaxModel.getInstance().setValuesForDrawer("openShift")
            }
            Shift_Report_txt -> {
                shiftReport()
            }
            Attendance_txt -> {
                closeDrawer()
                startActivity(Intent(this, AttendanceActivity::class.java))
            }
            Printer_txt -> {
                closeDrawer()
                startActivity(Intent(this, PrinterListActivity::class.java))
            }
            loyalty_history -> {
                closeDrawer()
                startActivity(Intent(this, LoyaltyFeatureActivity::class.java))
            }
            Track_Stock_txt -> {
                closeDrawer()
                startActivity(Intent(this, TrackStockActivity::class.java))
            }
            Settings_txt -> {
                closeDrawer()
                // Settings is started for a result with request code 200, which identifies that
                // result when it comes back.
                startActivityForResult(Intent(this, SettingActivity::class.java), 200)

            }
            cds_txt -> {
                closeDrawer()
                startActivity(Intent(this, CustomerDisplayActivity::class.java))
            }
            Sync_txt -> {
                val dialog = Syncfragment()
                // The sync dialog is shown under the tag "SyncDialog", and then the drawer closes.
                dialog.show(supportFragmentManager, "SyncDialog")
                closeDrawer()
            }
        }
    }

    override fun onBackPressed() {

        // Back closes an open drawer first and only leaves the screen when the drawer is already
        // closed.
        if (drawerBinding.drawer.isDrawerOpen(GravityCompat.START)) {
            drawerBinding.drawer.closeDrawer(GravityCompat.START)

        } else {
            super.onBackPressed()
        }
    }

    /**
     * The shift report opens only if the "view_shift_report" permission callback returns
     * "isApprove" as Boolean true. A missing or non-Boolean value counts as denied. closeDrawer
     * runs once the check call returns, whatever the outcome.
     */
    fun shiftReport() {
        CheckPermissions.checkUserPermission(drawerBinding.llDrawer,
            CommonUtils.getUserID(), "", "view_shift_report", this,
            object : RefreshWithDictionary {
                override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                    if (dataDic["isApprove"] as? Boolean == true) {
                        startActivity(
                            Intent(
                                this@DrawerActivity,
                                ShiftReportListActivity::class.java
                            )
                        )
                    }
                }
            })
        closeDrawer()
    }

    /**
     * Two gates apply in order: the "view_manage_transactions" permission must be approved, and
     * then CommonUtils.isShiftOpen must report true before TransactionActivity starts. Failing
     * either gate leaves the user on this screen.
     */
    fun Transaction() {
        CheckPermissions.checkUserPermission(drawerBinding.llDrawer,
            CommonUtils.getUserID(), "", "view_manage_transactions", this,
            object : RefreshWithDictionary {
                override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                    if (dataDic["isApprove"] as? Boolean == true) {
                        CommonUtils.isShiftOpen(this@DrawerActivity, true, object : OnReturnValue {
                            override fun onReturnValue(tag: String, tag2: Boolean) {
                                if (tag2) {
                                    startActivity(Intent(this@DrawerActivity, TransactionActivity::class.java))
                                }
                            }
                        })
                    }
                }
            })
        closeDrawer()
     }

}
