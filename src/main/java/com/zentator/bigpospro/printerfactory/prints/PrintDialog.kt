package com.zentator.bigpospro.printerfactory.prints

import android.content.Context
import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.base.BaseActivity

/**
 * Dismisses the progress dialog of the activity on screen, on its UI thread.
 */
fun Context.dialogDismiss() {
    val activity = App.currentActivity() as? BaseActivity ?: return
    activity.runOnUiThread { activity.dissmissDialog() }
}
