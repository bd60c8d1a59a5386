/*
 * Keeps the stored selected-surcharge id current from day to day, using one CountDownTimer held by
 * a singleton. When the stored surcharge date is today, startTimer arms the timer to run out near
 * midnight; otherwise it resets at once. Each reset stores today's date, saves or removes the
 * first POS surcharge id, and restarts the timer.
 */
package com.zentator.bigpospro.helpers.surcharge

import android.os.CountDownTimer
import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.getSurchargeDate
import com.zentator.bigpospro.helpers.config.getSurchargeId
import com.zentator.bigpospro.helpers.config.toInteger

class SurchargeTimer private constructor() {

    private var countDownTimer : CountDownTimer? = null

    companion object {
        private var instance : SurchargeTimer? = null

        @Synchronized
        fun getInstance() : SurchargeTimer {
            if (instance == null) {
                instance = SurchargeTimer()
            }
            return instance!!
        }
    }

    fun startTimer() {
        if (getSurchargeId().orEmpty().length > 0) {
            // Cancelling first means a repeated call does not leave an older countdown running
            // alongside the new one.
            cancelTimer()
            if (CommonUtils.currentdateformat == getSurchargeDate()) {
                val betime = CommonUtils.current24timeformat.split(":")
                val crnt_hr = betime[0].toInteger()
                val crnt_min = betime[1].toInteger()
                // Works in whole minutes: at 22:15 this gives 45*60 + 1*3600 = 6300 s, and at
                // 23:40 it gives 20*60 = 1200 s; current seconds are ignored, so expiry lands up
                // to 59 s after midnight.
                val remainHrs = 23 - crnt_hr
                val remainMins = 60 - crnt_min
                // seconds left until the end of the day
                val timer_sec = if (crnt_hr == 23) remainMins * 60 else (remainMins * 60) + ( remainHrs * 60 * 60 )
                countDownTimer = object : CountDownTimer( (timer_sec*1000).toLong(),1000) {

                    override fun onTick(p0: Long) {
                    }

                    override fun onFinish() {
                        resetSurchargeRate()
                    }

                }.start()
            } else {
                resetSurchargeRate()
            }
        } else {
            cancelTimer()
        }
    }

    fun cancelTimer() {
        countDownTimer?.cancel()
    }

    fun resetSurchargeRate() {
        setSurchargeDate()
        // An empty map means a POS lookup that reads only enabled settings, with no surcharge_id
        // and an empty created_at; the first row has the lowest display_order.
        val surchargeList = SurchargeTBsDataForcart().getSurchargeListData( HashMap<String,Any?>() )
        if (surchargeList.size > 0) {
            val surchargeDic = surchargeList[0].checkHashMap()
            Preferences.setPreference(App.context, Consts.PREF_SURCHARGE_SELECTED_ID, surchargeDic["id"].checkString())
        } else {
            Preferences.removePreference(App.context, Consts.PREF_SURCHARGE_SELECTED_ID)
        }
        cancelTimer()
        // Runs startTimer again only after the date and id preferences are written, so the next
        // countdown is chosen from the new values.
        startTimer()
    }

    fun setSurchargeDate() {
        Preferences.setPreference(App.context, Consts.PREF_SURCHARGE_DATE, CommonUtils.currentdateformat)
    }

}
