package com.zentator.bigpospro.activity

import android.app.Activity
import android.app.TimePickerDialog
import androidx.appcompat.widget.SwitchCompat
import com.zentator.bigpospro.R
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.interfaces.OnClickSync
import java.util.Calendar

/**
 * The sync started from the join-server prompt. The join switch and its stored values were reset
 * before the prompt, so a finished sync changes nothing here: the user toggles the join again.
 */
class JoinServerSyncListener(private val activity: SettingActivity) : OnClickSync {
    override fun onValuesReceive(position: Int, issync: Boolean, isDrawerClick: Boolean) {
    }
}

/**
 * Result of the OGF terminal dialog: a saved terminal refreshes the card payment options, a
 * cancel turns the terminal switch back off.
 */
class OgfResultListener(private val activity: SettingActivity) : (Boolean) -> Unit {
    override fun invoke(isSaved: Boolean) {
        if (isSaved) {
            activity.setupDefaultCCDCPayWithTerminal()
        } else {
            activity.findViewById<SwitchCompat>(R.id.swRMTerminal).isChecked = false
        }
    }
}

// The end time picked for closing tables automatically after the order is sent, as HH:mm.
const val AUTO_CLOSE_END_TIME = "auto_close_end_time"

fun selectEndTimePickerDialog(activity: Activity) {
    val calendar = Calendar.getInstance()
    TimePickerDialog(activity, { _, hourOfDay, minute ->
        Preferences.setPreference(activity, AUTO_CLOSE_END_TIME, String.format("%02d:%02d", hourOfDay, minute))
    }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show()
}
