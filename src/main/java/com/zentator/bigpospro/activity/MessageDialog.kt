/*
 * Shows a two-button AlertDialog that cannot be cancelled, and passes each button tap to the
 * OnClickMessageDialog the caller gave for that button. OK and CANCEL are getters over StringFile
 * labels.
 */
package com.zentator.bigpospro.activity

import android.app.AlertDialog
import android.content.Context
import com.zentator.bigpospro.global.StringFile

/**
 * One-line prompts with two answers; each answer closes the dialog, then runs its click.
 */
object MessageDialog {
    /**
     * A getter rather than a stored value, so StringFile.OK_txt is read again on every access.
     */
    val OK: String
        get() = StringFile.OK_txt
    val CANCEL: String
        get() = StringFile.cancel_txt

    fun promptDialogTwoButtons(
        context: Context,
        title: String,
        message: String,
        positiveText: String,
        negativeText: String,
        onPositive: OnClickMessageDialog,
        onNegative: OnClickMessageDialog
    ) {
        // Because of setCancelable(false), back or an outside tap cannot close the dialog, so it
        // only goes away through one of the two callbacks.
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(positiveText) { dialog, _ ->
                dialog.dismiss()
                onPositive.click()
            }
            .setNegativeButton(negativeText) { dialog, _ ->
                dialog.dismiss()
                onNegative.click()
            }
            .show()
    }
}

interface OnClickMessageDialog {
    fun click()
}
