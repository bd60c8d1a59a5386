package com.zentator.bigpospro.util

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.DatePicker
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import java.util.Calendar
import java.util.Locale

/**
 * Date picker that writes the picked date into textView as dd-MM-yyyy. limit "max" keeps the
 * picked date on or before today, "min" on or after today. It opens on the date the view already
 * shows, or on today. Re-created by the framework (a rotation), it has no view and writes nowhere.
 */
class SelectDateFragment(private val textView: TextView? = null, private val limit: String = "") : DialogFragment(),
    DatePickerDialog.OnDateSetListener {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val calendar = Calendar.getInstance()
        val shown = textView?.text.toString().split("-")
        if (shown.size == 3 && shown.all { it.toIntOrNull() != null }) {
            calendar.set(shown[2].toInt(), shown[1].toInt() - 1, shown[0].toInt())
        }
        val dialog = DatePickerDialog(
            requireContext(), this,
            calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)
        )
        when (limit) {
            "max" -> dialog.datePicker.maxDate = System.currentTimeMillis()
            "min" -> dialog.datePicker.minDate = System.currentTimeMillis() - 1000
        }
        return dialog
    }

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        textView?.text = String.format(Locale.ENGLISH, "%02d-%02d-%04d", dayOfMonth, month + 1, year)
    }
}
