/*
 * Fills the dialog's auto-execution time field with the time picked in a TimePickerDialog,
 * formatted as "HH:mm".
 */
package com.zentator.bigpospro.fragment.mallintegration

import android.app.TimePickerDialog
import android.widget.EditText
import android.widget.TimePicker
import com.zentator.bigpospro.R
import com.zentator.bigpospro.helpers.config.dateFormateWithTimeZone

internal class TimeSetListener(
    private val fragment: FTPDialogFragment
) : TimePickerDialog.OnTimeSetListener
{
    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int)
    {
        val inpuFormat = "HH:mm".dateFormateWithTimeZone()
        // This string is not zero-padded; for example, 9 and 5 give "9:5", which the round trip
        // below turns into "09:05".
        val time = "${hourOfDay}:${minute}"
        // Parse and re-format to get zero-padded "HH:mm"
        val formatedTime = inpuFormat.format(
            inpuFormat.parse(
                time
            )
        )
        fragment.mView?.findViewById<EditText>(R.id.edtAutoExecutionTime)?.setText(
            formatedTime
        )
    }
}
