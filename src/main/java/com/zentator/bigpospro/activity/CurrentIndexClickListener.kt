/*
 * Loads a tapped position into the activity through setData, skipping the reload when that
 * position is already the one shown.
 */
package com.zentator.bigpospro.activity

import com.zentator.bigpospro.interfaces.OnClickRefresh

class CurrentIndexClickListener(
    private val activity: TransactionActivity
) : OnClickRefresh {
    override fun onValuesReceive(position: Int, tag1: String, tag2: String) {
        if (position != activity.currentViewOrderIndex) {
            activity.setData(position)
        }
    }
}
