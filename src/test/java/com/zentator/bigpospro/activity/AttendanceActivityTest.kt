/*
 * Drives AttendanceActivity as staff would: clock opens the PIN dialog, enters four digits and
 * taps clock-in or clock-out, after which the tests read the attendance table and the activity's
 * list. One test writes user and attendance rows through DBHelper before the activity starts, so
 * they are there when it loads. Each test gets a new SettingsTestSupport, stopped afterwards.
 */
package com.zentator.bigpospro.activity

import android.content.ContentValues
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.database.DBHelper
import com.zentator.bigpospro.fragment.Attendance.AttendancePinFragment
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.config.checkString
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

// A clock-in and a clock-out by PIN are recorded and listed on the attendance screen;
// a second clock-in before a clock-out is refused
@RunWith(RobolectricTestRunner::class)
class AttendanceActivityTest {
    private lateinit var support: SettingsTestSupport

    @Before
    fun setUp() {
        support = SettingsTestSupport()
    }

    @After
    fun tearDown() = support.stop()

    private fun clock(activity: AttendanceActivity, button: Int) {
        activity.findViewById<TextView>(R.id.tvAddattendance).performClick()
        support.idle()
        // last() takes the newest AttendancePinFragment, as earlier ones may still be listed.
        val pinDialog = activity.supportFragmentManager.fragments.filterIsInstance<AttendancePinFragment>().last()
        val pad = pinDialog.mView!!
        // The digits 1, 2, 3, 4 are pressed in order before the chosen clock button.
        listOf(R.id.tv_one, R.id.tv_two, R.id.tv_three, R.id.tv_four).forEach { pad.findViewById<TextView>(it).performClick() }
        pad.findViewById<TextView>(button).performClick()
        support.idle()
    }

    @Test
    fun clockInAndOutByPinAreListed() {
        val activity = Robolectric.buildActivity(AttendanceActivity::class.java).setup().get()
        support.idle()

        clock(activity, R.id.tv_clockin)
        clock(activity, R.id.tv_clockout)

        val rows = SqliteManager.getSelectResult("select * from attendance order by id")
        // in_out is "1" for a clock-in and "2" for a clock-out; ordering by id keeps them in that
        // sequence.
        assertEquals(listOf("1", "2"), rows.map { it["in_out"].checkString() })
        assertEquals(2, activity.attendancelist.size)
        // The list and the RecyclerView's adapter must agree on two entries.
        assertEquals(2, activity.findViewById<RecyclerView>(R.id.rvAttendance).adapter!!.itemCount)
    }

    // Two staff share the first name Sam: the first Sam picked in the user list shows his own clock-in
    @Test
    @Config(qualifiers = "w1280dp-h800dp-land-mdpi")
    fun theChosenOfTwoUsersWithOneFirstNameIsListed() {
        val db = DBHelper.getInstance(support.context).writableDatabase
        // Two users, ids 901 and 902, share a first name and differ only in id and last name.
        for (id in listOf(901, 902)) db.insert("user", null, ContentValues().apply {
            put("id", id); put("firstname", "Sam"); put("lastname", "No$id"); put("role", "2"); put("status", 10)
        })
        // Only user 901 has a clock-in, so the listed rows reveal which of the two was picked.
        db.insert("attendance", null, ContentValues().apply {
            put("id", 1); put("employee_id", 901); put("branch_id", support.branchId); put("in_out", "1")
            put("in_out_datetime", CommonUtils.getCurrentdatetimeformat())
        })
        // Spinners report a selection when they are laid out, as on a device.
        System.setProperty("robolectric.useRealSpinnerSelection", "true")
        val activity = Robolectric.buildActivity(AttendanceActivity::class.java).setup().get()
        support.idle()

        val users = activity.findViewById<Spinner>(R.id.spUsername)
        // The spinner lists first names, so two entries match; the first match is the one chosen.
        users.setSelection((0 until users.adapter.count).first { users.adapter.getItem(it) == "Sam" })
        DashBoardTestSupport.touch(activity.findViewById<TextView>(R.id.tvGo))

        // Only 901's clock-in is listed, so the first matching entry maps to id 901, not 902.
        assertEquals(listOf("901"), activity.attendancelist.map { it["employee_id"].checkString() })
    }

    @Test
    fun secondClockInWithoutClockOutIsRefused() {
        val activity = Robolectric.buildActivity(AttendanceActivity::class.java).setup().get()
        support.idle()

        clock(activity, R.id.tv_clockin)
        clock(activity, R.id.tv_clockin)

        val rows = SqliteManager.getSelectResult("select * from attendance")
        // Only the first clock-in is stored; the refusal is shown as a toast with
        // StringFile.attende_already_check_in.
        assertEquals(listOf("1"), rows.map { it["in_out"].checkString() })
        assertEquals(StringFile.attende_already_check_in, ShadowToast.getTextOfLatestToast())
    }
}
