/*
 * Counts down once with one-second ticks, then starts a scheduled upload run with an empty dic and
 * no listener, the same as MallUploadTimer.
 */
package com.zentator.bigpospro.ftp

import android.content.Context
import android.os.CountDownTimer

 class OneGalleFaceMallUploadTimer(
    millisInFuture: Long,
    private val context: Context
) : CountDownTimer(millisInFuture, 1000) {
    override fun onFinish() {
        MallIntegrationFileData.setupUploadData(context, hashMapOf(), null)
    }

    /**
     * Nothing is done per tick; only onFinish triggers work.
     */
    override fun onTick(millisUntilFinished: Long) {

    }

}
