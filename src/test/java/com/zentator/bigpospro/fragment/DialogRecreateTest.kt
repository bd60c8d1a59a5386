/*
 * Checks that dialog fragments survive re-creation of their activity. Each test opens a dialog the
 * way its host screen does, calls recreate() on the ActivityController, then finds the restored
 * fragment and taps a control in it. dashboard() prepares a synced terminal, sets the layout type
 * and brings DashBoardActivity to idle. recreated() rebuilds whatever activity the controller
 * holds and returns the new instance. The taps after re-creation are what matter: a restored
 * fragment that lost its listener or host would throw there and fail the test.
 */
package com.zentator.bigpospro.fragment

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.activity.AttendanceActivity
import com.zentator.bigpospro.activity.DashBoardActivity
import com.zentator.bigpospro.activity.DashBoardTestSupport
import com.zentator.bigpospro.activity.DashBoardTestSupport.TEA
import com.zentator.bigpospro.activity.DashBoardTestSupport.enterPin
import com.zentator.bigpospro.activity.DashBoardTestSupport.idle
import com.zentator.bigpospro.activity.DashBoardTestSupport.optionMenu
import com.zentator.bigpospro.activity.DashBoardTestSupport.row
import com.zentator.bigpospro.activity.DashBoardTestSupport.shown
import com.zentator.bigpospro.activity.DashBoardTestSupport.tapProduct
import com.zentator.bigpospro.activity.DashBoardTestSupport.waitFor
import com.zentator.bigpospro.activity.SettingsTestSupport
import com.zentator.bigpospro.backend.BackendStandIn
import com.zentator.bigpospro.fragment.Attendance.AttendancePinFragment
import com.zentator.bigpospro.fragment.cate_subcat.CategorySubCategoryBDialogFragment
import com.zentator.bigpospro.fragment.customer.AddCustomerFragment
import com.zentator.bigpospro.fragment.customer.CustomerDetailsFragment
import com.zentator.bigpospro.fragment.permissions.CheckPermissionFragment
import com.zentator.bigpospro.fragment.reason.CustomReasonFragment
import com.zentator.bigpospro.fragment.reason.ReasonFragment
import com.zentator.bigpospro.fragment.saveOpenOrder.SaveOrderListFragment
import com.zentator.bigpospro.fragment.table.TableSelectFragment
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.customerDetailsViewExtension
import com.zentator.bigpospro.interfaces.OnClickRefresh
import com.zentator.bigpospro.util.SelectDateFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.time.Duration

// A dialog open while its screen is re-created (a rotation, or the process restored) comes back,
// and a touch in it does not crash the screen.
@RunWith(RobolectricTestRunner::class)
class DialogRecreateTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * The settings pairs are passed on to setupSyncedTerminal. The layout type defaults to "S" and
     * is written both to StringFile.layoutType and to the LAYOUTTYPE preference, so code that
     * reads either one sees the same layout.
     */
    private fun dashboard(vararg settings: Pair<String, String>, layoutType: String = "S"): ActivityController<DashBoardActivity> {
        DashBoardTestSupport.setupSyncedTerminal(context, *settings)
        StringFile.layoutType = layoutType
        Preferences.setPreference(context, Consts.LAYOUTTYPE, layoutType)
        val screen = Robolectric.buildActivity(DashBoardActivity::class.java).setup()
        idle()
        // After idle(), the main looper's clock moves one more second, so work posted with a delay
        // of up to a second has also run before the test starts tapping.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return screen
    }

    /**
     * recreate() destroys the current activity and builds a new one in the same controller, so
     * callers must use the returned instance from then on. Views and fragments taken from an
     * earlier get() belong to the destroyed activity. The RESUMED check fails at once if the new
     * activity did not come all the way back.
     */
    private fun <A : AppCompatActivity> ActivityController<A>.recreated(): A {
        recreate()
        idle()
        assertEquals(Lifecycle.State.RESUMED, get().lifecycle.currentState)
        return get()
    }

    @Test
    fun theAttendancePinPadComesBackAndClocksIn() {
        val support = SettingsTestSupport()
        try {
            val screen = Robolectric.buildActivity(AttendanceActivity::class.java).setup()
            support.idle()
            screen.get().findViewById<TextView>(R.id.tvAddattendance).performClick()
            support.idle()
            // single() fails if the PIN pad was not restored or was restored twice; requireView()
            // fails if the pad has no view yet.
            val pad = screen.recreated().supportFragmentManager.fragments.filterIsInstance<AttendancePinFragment>().single().requireView()
            // Digits one to four and then clock-in are tapped on the restored pad. The success
            // toast checked next appears only if these taps still reach the clock-in path.
            listOf(R.id.tv_one, R.id.tv_two, R.id.tv_three, R.id.tv_four, R.id.tv_clockin).forEach { pad.findViewById<TextView>(it).performClick() }
            support.idle()
            assertEquals(StringFile.successfully_checked_in_txt, ShadowToast.getTextOfLatestToast())
        } finally {
            support.stop()
        }
    }

    // The manager's PIN pad (Delete) and the saved orders (option menu) of the sell screen
    @Test
    fun theSellScreensPinPadAndSavedOrdersComeBack() {
        val screen = dashboard()
        tapProduct(screen.get(), TEA)
        screen.get().findViewById<View>(R.id.ivDelete).performClick()
        idle()
        optionMenu(screen.get()).findViewById<View>(R.id.llOpenOrder).performClick()
        idle()
        // Both dialogs, opened one after the other, must be back after a single re-creation. PIN
        // 1234 is then typed into the restored pad.
        val activity = screen.recreated()
        shown<SaveOrderListFragment>(activity)
        enterPin(shown<CheckPermissionFragment>(activity).requireView(), "1234")
    }

    @Test
    fun theTablePickerComesBack() {
        val screen = dashboard("establishment_type" to "restaurant", "enable_table" to "1")
        optionMenu(screen.get()).findViewById<View>(R.id.llopentable).performClick()
        idle()
        val activity = screen.recreated()
        // Submit on the restored table picker is the tap that would expose a lost callback.
        shown<TableSelectFragment>(activity).requireView().findViewById<View>(R.id.tvSubmit).performClick()
        idle()
    }

    @Test
    fun theCategoryListOfTheBLayoutComesBack() {
        val screen = dashboard(layoutType = "B")
        screen.get().findViewById<View>(R.id.rlCategory).performClick()
        idle()
        shown<CategorySubCategoryBDialogFragment>(screen.recreated())
    }

    // The add-customer form, opened as the sell screen opens it, with its birthday picker open; OK on the picker
    @Test
    fun theAddCustomerFormAndItsDatePickerComeBack() {
        val screen = dashboard()
        CommonUtils.AddCustomer(screen.get(), hashMapOf()) {}
        idle()
        shown<AddCustomerFragment>(screen.get()).binding.edtDOB.performClick()
        idle()
        val activity = screen.recreated()
        // The form must be restored along with the picker. The restored SelectDateFragment's
        // dialog is then cast to DatePickerDialog and its OK button is clicked, so the date
        // callback runs with the re-created form in place.
        shown<AddCustomerFragment>(activity)
        (shown<SelectDateFragment>(activity).dialog as DatePickerDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    // Shown as their hosts show them: the reason list on the screen's fragment manager, its "Other" opening the
    // free-text reason; the customer's profile through the sell screen's extension, with its tabs opened.
    @Test
    fun theReasonDialogAndTheCustomerPanesComeBack() {
        // The profile asks the loyalty service (the backend the terminal signed in to) for the customer's points.
        val backend = BackendStandIn().startServer()
        // The backend is stopped in finally, so its server shuts down even when a check fails.
        try {
            val screen = dashboard()
            // DYNAMIC_URL points the app's requests at the backend started above. It is written
            // after dashboard() has done its terminal setup.
            Preferences.setPreference(context, Consts.DYNAMIC_URL, backend.baseUrl)
            // This dialog is shown on the activity's own supportFragmentManager, so after
            // re-creation that manager restores it, and shown<ReasonFragment> finds it there.
            ReasonFragment("", "", "RejectOrderReason", object : OnClickRefresh {
                override fun onValuesReceive(position: Int, tag: String, tag2: String) {}
            }).show(screen.get().supportFragmentManager, "dialog")
            idle()
            val reasons = shown<ReasonFragment>(screen.get()).requireView()
            // Selecting a row and confirming opens CustomReasonFragment on top of the reason list.
            // Both fragments are looked up again after re-creation.
            reasons.findViewById<RecyclerView>(R.id.rvreasonlist).row(3).findViewById<View>(R.id.rlreasonlist).performClick()
            reasons.findViewById<View>(R.id.tvreasonconfirm).performClick()
            idle()
            screen.get().customerDetailsViewExtension(View(context), hashMapOf("id" to "7", "terminalid" to "1", "firstname" to "Priya")) {}
            idle()
            val details = shown<CustomerDetailsFragment>(screen.get())
            // waitFor polls until the overview pane has a view. Only then are the Contact and
            // Order History tabs opened, so all three panes exist before re-creation.
            waitFor("the overview") { details.childFragmentManager.findFragmentByTag("fragmentOverView")?.view != null }
            details.requireView().findViewById<View>(R.id.tvContact).performClick()
            details.requireView().findViewById<View>(R.id.tvOrderHistory).performClick()
            idle()
            val activity = screen.recreated()
            val panes = shown<CustomerDetailsFragment>(activity).childFragmentManager
            // Each tag is also the assertion message, so a failure names the pane that came back
            // without a view.
            listOf("fragmentOverView", "fragmentContact", "fragmentOrderHistory").forEach { assertNotNull(it, panes.findFragmentByTag(it)?.view) }
            shown<ReasonFragment>(activity)
            val reason = shown<CustomReasonFragment>(activity).requireView()
            // A reason is typed into the restored free-text dialog and confirmed; this is the last
            // tap that must run without a crash.
            reason.findViewById<EditText>(R.id.edenterreason).setText("Spilled")
            reason.findViewById<View>(R.id.tvReasonConfirm).performClick()
            idle()
        } finally {
            backend.stop()
        }
    }
}
