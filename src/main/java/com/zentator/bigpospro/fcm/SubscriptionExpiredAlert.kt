/*
 * Warns the user when the subscription's next payment date is zero to seven days away.
 * checkSubscriptoinExpiredAlert reads the terminal data and counts the whole days left with
 * getDaysBetweenDates. It then shows a one-button dialog built from getMSGStrign and the expiry
 * date, and records the day count in preferences so each count is shown only once. After an alert
 * it starts a CountDownTimer that calls the check again just after midnight. Every failure is
 * swallowed, so the check either silently stops or shows nothing.
 */
package com.zentator.bigpospro.fcm

import android.content.DialogInterface
import android.os.CountDownTimer
import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.dateFormateWithTimeZone
import com.zentator.bigpospro.helpers.config.getCalendarInstance
import com.zentator.bigpospro.helpers.config.getTerminalData
import com.zentator.bigpospro.helpers.config.toInteger
import java.text.DateFormat
import java.text.ParseException
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.text.replace
import kotlin.text.split

class SubscriptionExpiredAlert {
    /**
     * Holds the pending midnight re-check so that a new run can cancel it before scheduling
     * another.
     */
    var timer: CountDownTimer? = null

    /**
     * All parsing, preference and dialog work sits inside one outer try, so any exception ends the
     * check without an alert.
     */
    fun checkSubscriptoinExpiredAlert() {
        try {
            val df: DateFormat = dateFormateWithTimeZone("yyyy-MM-dd")
            val tData = getTerminalData(this)
            // An empty or unparseable next_payment_date leaves nt null and ends the check below.
            val nextPaymnetDate = checkString(tData["next_payment_date"])
            var nt: Date? = null
            try {
                if (nextPaymnetDate.length > 0) {
                    nt = df.parse(nextPaymnetDate)
                }
            } catch (_: Exception) {
            }
            if (nt == null) return
            val df1: DateFormat = dateFormateWithTimeZone("yyyy-MM-dd HH:mm:ss")
            val ctime = df1.format(Date())
            var currenttime: Date? = null
            try {
                if (ctime.length > 0) {
                    currenttime = df1.parse(ctime)
                }
            } catch (_: Exception) {
            }
            if (currenttime == null) return
            var ct: Date? = null
            try {
                // Parsing the "yyyy-MM-dd HH:mm:ss" text with the date-only format reads only its
                // leading date part and ignores the time text after it.
                ct = df.parse(ctime)
            } catch (_: Exception) {
            }
            if (ct == null) return
            // Only nt is used inside getDaysBetweenDates, together with its own calendar instance;
            // ct and the format are passed but not read.
            val diff = getDaysBetweenDates(nt, ct, "yyyy-MM-dd")
            // The value 7 maps to the one-week message and 0 to the expired message; any other
            // value clears the stored count in the else branch.
            if (0 <= diff && diff < 8) {
                // The stored count equals diff once this day's alert has been shown, so the method
                // returns here and no timer is started.
                if (Preferences.getPreference(App.context, Consts.alertExpiredDays) == diff.toString()) {
                    return
                }
                val expiryDate = checkString(tData["expiry_date"])
                var ed: Date? = null
                if (expiryDate.length > 0) {
                    // changeDataFormat can throw ParseException here, which the outer catch
                    // swallows.
                    ed = changeDataFormat(expiryDate, "yyyy-MM-dd")
                }
                if (ed == null) return
                val df2: DateFormat = dateFormateWithTimeZone("dd")
                var day = 0
                try {
                    day = toInteger(df2.format(ed))
                } catch (_: Exception) {
                }
                var dayend = "th"
                // Works out the ordinal suffix, for example 22 gives "nd" and 23 gives "rd", while
                // 11 to 13 keep "th" despite their last digit.
                when (day) {
                    11, 12, 13 -> dayend = "th"
                    else -> when (day % 10) {
                        1 -> dayend = "st"
                        2 -> dayend = "nd"
                        3 -> dayend = "rd"
                        else -> {}
                    }
                }
                // The count is saved before the dialog, so a dialog that fails to show still
                // counts as shown.
                Preferences.setPreference(App.context, Consts.alertExpiredDays, diff.toString())
                // The suffix is quoted as literal text, so day 22 formats as "22nd" followed by
                // the short month and the year.
                val df3: DateFormat = dateFormateWithTimeZone("dd'" + dayend + "' MMM yyyy")
                val expDate = df3.format(ed)
                val mstring =
                    getMSGStrign(diff).replace("@@", "[$expDate]")
                val currentactivity = App.currentActivity()
                if (currentactivity != null) {
                    try {
                        CommonUtils.showMessageOKCancel(
                            currentactivity,
                            mstring,
                            StringFile.OK_txt,
                            "",
                            false,
                            "notification"
                        ) { dialog, which ->
                            when (which) {
                                // Both buttons only dismiss the dialog; the dialog triggers no
                                // other action.
                                DialogInterface.BUTTON_POSITIVE -> dialog.dismiss()
                                else -> dialog.dismiss()
                            }
                        }
                    } catch (_: Exception) {
                    }
                }

                // Missing time parts stay 0. For example, at 22:30:15 the sum below is 3600 + 1800
                // + 45 = 5445 seconds, which lands on 00:01:00 the next day.
                val timeArray = CommonUtils.current24timeformatWithSecond.split(":")
                var hours = 0
                var minutes = 0
                var seconds = 0
                if (timeArray.isNotEmpty()) {
                    hours = toInteger(timeArray[0])
                }
                if (timeArray.size > 1) {
                    minutes = toInteger(timeArray[1])
                }
                if (timeArray.size > 2) {
                    seconds = toInteger(timeArray[2])
                }
                // Seconds until the next check, around the start of the next day
                val timeLeft =
                    ((23 - hours) * 60 * 60 + (60 - minutes) * 60 + (60 - seconds)).toLong()

                // Cancelling first keeps a single pending re-check when this method runs again
                // before the earlier timer ends.
                if (timer != null) timer?.cancel()
                timer = object : CountDownTimer(timeLeft * 1000, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                    }

                    override fun onFinish() {
                        // Runs the whole check again, which may show the next day's alert and
                        // start another timer.
                        checkSubscriptoinExpiredAlert()
                    }
                }
                (timer as CountDownTimer).start()
            } else {
                // Clearing the count lets a later run that comes back into range show its alert
                // again.
                Preferences.removePreference(App.context, Consts.alertExpiredDays)
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Returns an empty string for any value outside 0 to 7; the caller calls it only inside that
     * range.
     */
    fun getMSGStrign(days: Long): String {
        var str = ""
        when (days) {
            7L -> str = day7_msg
            6L -> str = day6_msg
            5L -> str = day5_msg
            4L -> str = day4_msg
            3L -> str = day3_msg
            2L -> str = day2_msg
            1L -> str = day1_msg
            0L -> str = day0_msg
            else -> {}
        }
        return str
    }

    /**
     * TimeUnit.DAYS.convert truncates toward zero, so 3.5 days gives 3 and minus 12 hours gives 0,
     * which still counts as in range.
     */
    fun getDaysBetweenDates(firstDateValue: Date, secondDateValue: Date, format: String): Long {
        var diffDays: Long = 0 // Difference in days
        try {
            val diffInMillies: Long =
                firstDateValue.time - getCalendarInstance(this).timeInMillis
            diffDays = TimeUnit.DAYS.convert(diffInMillies, TimeUnit.MILLISECONDS)
        } catch (_: Exception) {
        }
        return diffDays
    }

    /**
     * Parses firstDateValue with the given pattern and throws to the caller instead of returning
     * null on bad text.
     */
    @Throws(ParseException::class)
    fun changeDataFormat(firstDateValue: String, format: String): Date? {
        val df: DateFormat = dateFormateWithTimeZone(format)
        var date: Date? = null
        date = df.parse(firstDateValue)
        return date
    }

    companion object {
        /**
         * "@@" marks where the bracketed expiry date is inserted; these are vars, so other code
         * can replace the texts.
         */
        var day7_msg: String =
            "Your Zentator subscription would be expiring in 1 week time@@. Please renew your subscription to avoid deactivation of your account upon expiry."
        var day6_msg: String =
            "Your Zentator subscription would be expiring in 6 days time@@. Please renew your subscription to avoid deactivation of your account upon expiry."
        var day5_msg: String =
            "Your Zentator subscription would be expiring in 5 days time@@. Please renew your subscription to avoid deactivation of your account upon expiry."
        var day4_msg: String =
            "Your Zentator subscription would be expiring in 4 days time@@. Please renew your subscription to avoid deactivation of your account upon expiry."
        var day3_msg: String =
            "Your Zentator subscription would be expiring in 3 days time@@. Please renew your subscription to avoid deactivation of your account upon expiry."
        var day2_msg: String =
            "Your Zentator subscription would be expiring in 2 days time@@. Please renew your subscription to avoid deactivation of your account upon expiry."
        var day1_msg: String =
            "Your Zentator subscription would be expiring in 1 day time@@. Please renew your subscription to avoid deactivation of your account upon expiry."
        var day0_msg: String =
            "Your Zentator subscription has expired. Please renew your subscription."
    }
}
