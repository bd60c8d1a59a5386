/*
 * When the returned flag is true, opens the table layout screen and hands it the current tag
 * number.
 */
package com.zentator.bigpospro.activity

import android.content.Intent
import android.widget.TextView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.interfaces.OnReturnValue

class TagNumberReturn(val activity: DashBoardActivity) : OnReturnValue {

    override fun onReturnValue(tag: String, tag2: Boolean) {
        if (tag2) {
            val i = Intent(activity, TableLayoutActivity::class.java)
            val map = HashMap<String, Any?>()
            val text = activity.findViewById<TextView>(R.id.tvTagNumber)
            map["tagNumber"] = checkString(text.text)
            // Passed through the shared Consts.datas rather than intent extras, so it is set
            // before the screen opens.
            Consts.datas = map
            activity.openYourActivity(i, true)
        }
    }
}
