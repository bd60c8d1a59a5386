package com.zentator.bigpospro.activity

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.fragment.Attendance.AttendancePinFragment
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
import org.robolectric.shadows.ShadowToast

// Job 77: a clock-in and a clock-out by PIN are recorded and listed on the attendance screen;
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
        val pinDialog = activity.supportFragmentManager.fragments.filterIsInstance<AttendancePinFragment>().last()
        val pad = pinDialog.mView!!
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
        assertEquals(listOf("1", "2"), rows.map { it["in_out"].checkString() })
        assertEquals(2, activity.attendancelist.size)
        assertEquals(2, activity.findViewById<RecyclerView>(R.id.rvAttendance).adapter!!.itemCount)
    }

    @Test
    fun secondClockInWithoutClockOutIsRefused() {
        val activity = Robolectric.buildActivity(AttendanceActivity::class.java).setup().get()
        support.idle()

        clock(activity, R.id.tv_clockin)
        clock(activity, R.id.tv_clockin)

        val rows = SqliteManager.getSelectResult("select * from attendance")
        assertEquals(listOf("1"), rows.map { it["in_out"].checkString() })
        assertEquals(StringFile.attende_already_check_in, ShadowToast.getTextOfLatestToast())
    }
}
