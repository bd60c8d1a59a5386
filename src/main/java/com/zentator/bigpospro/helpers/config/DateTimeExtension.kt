package com.zentator.bigpospro.helpers.config

import android.app.DatePickerDialog
import android.content.Context
import android.widget.TextView
import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.global.CommonUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * A formatter for this pattern. With isTimeZone it reads and writes in the branch time zone from
 * the app settings (the device zone while none is set); without it, in the device zone.
 */
fun String.dateFormateWithTimeZone(isTimeZone: Boolean = true, locale: Locale = Locale.ENGLISH): SimpleDateFormat {
    val sdf = SimpleDateFormat(this, locale)
    if (isTimeZone) {
        val timeZone = CommonUtils.getTimeZone()
        if (timeZone.isNotEmpty()) sdf.timeZone = TimeZone.getTimeZone(timeZone)
    }
    return sdf
}

fun Any?.dateFormateWithTimeZone(format: String): SimpleDateFormat = format.dateFormateWithTimeZone()

// A plain formatter in the device zone; callers set the zone themselves where they need one.
fun String.dateFormatter(): SimpleDateFormat = SimpleDateFormat(this, Locale.ENGLISH)

@JvmName("dateFormatterOf")
fun dateFormatter(format: String): SimpleDateFormat = format.dateFormatter()

fun Any?.getCalendarInstance(context: Any? = null): Calendar {
    val timeZone = CommonUtils.getTimeZone()
    return if (timeZone.isNotEmpty()) Calendar.getInstance(TimeZone.getTimeZone(timeZone)) else Calendar.getInstance()
}

// The locale of the app language, so day and month names follow it.
fun Any?.getCurrentLocal(context: Any? = null): Locale = Locale(App.context.getLocalizeLanguageCode())

fun Any?.getDateWithFormat(format: String, date: Date, locale: Locale = Locale.ENGLISH): String =
    format.dateFormateWithTimeZone(true, locale).format(date)

fun Any?.getTransactionDateWithFormat(format: String, date: Date, locale: Locale = Locale.ENGLISH): String =
    format.dateFormateWithTimeZone(true, locale).format(date)

fun Any?.getCurrentdatetimeformat(): String = CommonUtils.getCurrentdatetimeformat()

val currentVersion: String
    @JvmName("currentVersionValue") get() = Unit.getCurrentVersion()

/**
 * "yyyy-MM-dd" of the day that lies `days` days from today (7 days back by default).
 */
fun Any?.getBefore7Day(context: Any? = null, days: Int = -7): String {
    val calendar = getCalendarInstance()
    calendar.add(Calendar.DAY_OF_YEAR, days)
    return "yyyy-MM-dd".dateFormateWithTimeZone().format(calendar.time)
}

// The cutoff for the housekeeping purge: records older than 7 days go.
fun Any?.clearRecords(format: String = "yyyy-MM-dd"): String {
    val calendar = getCalendarInstance()
    calendar.add(Calendar.DAY_OF_YEAR, -7)
    return format.dateFormateWithTimeZone().format(calendar.time)
}

// The point a migration fetch starts from: the start of the day 7 days back.
fun Any?.migrationDataSyncDates(context: Any? = null): String = getBefore7Day() + " 00:00:00"

fun Any?.getCurrentDateDDMMYYYY(): String = "dd-MM-yyyy".dateFormateWithTimeZone().format(Date())

fun Any?.getCurrentTimeSOKOrder(): String = "HHmmss".dateFormateWithTimeZone().format(Date())

/**
 * Parses "yyyy-MM-dd" text, or "dd-MM-yyyy" text with isDDMMYYYY. Unparseable text gives today.
 */
fun Any?.convertStringYYYYMMDDToDate(date: String, isDDMMYYYY: Boolean = false): Date {
    val format = if (isDDMMYYYY) "dd-MM-yyyy" else "yyyy-MM-dd"
    return try {
        format.dateFormateWithTimeZone().parse(date) ?: Date()
    } catch (e: Exception) {
        Date()
    }
}

fun Any?.convertDateDDMMYYYtoYYYYMMDD(settingData: Any?, date: String): String =
    getDateInAnotherFormat(date, "dd-MM-yyyy", "yyyy-MM-dd")

// Text that does not match fromFormat is returned unchanged.
fun Any?.getDateInAnotherFormat(date: String, fromFormat: String, toFormat: String): String {
    return try {
        val parsed = fromFormat.dateFormateWithTimeZone().apply { isLenient = false }.parse(date)
        if (parsed != null) toFormat.dateFormateWithTimeZone().format(parsed) else date
    } catch (e: Exception) {
        date
    }
}

fun String.convertDateToString(): String = CommonUtils.convertDateToString(this)

fun Any?.convertDateToString(date: String): String = CommonUtils.convertDateToString(date)

fun Any?.convertLastSyncDate(date: String, isTimeZone: Boolean = true): Date? {
    return try {
        "yyyy-MM-dd HH:mm:ss".dateFormateWithTimeZone(isTimeZone).parse(date)
    } catch (e: Exception) {
        null
    }
}

fun Any?.getCurrentDateTimeYYMMDDHHMMSS(isTimeZone: Boolean = true): Date? {
    val sdf = "yyyy-MM-dd HH:mm:ss".dateFormateWithTimeZone(isTimeZone)
    return try {
        sdf.parse(sdf.format(Date()))
    } catch (e: Exception) {
        null
    }
}

/**
 * Opens a date picker limited to minDate..maxDate on a tap of this view, and writes the chosen day
 * back in the given format.
 */
fun TextView.transformIntoDatePicker(context: Context, format: String, minDate: Date? = null, maxDate: Date? = null) {
    val sdf = format.dateFormateWithTimeZone()
    val calendar = getCalendarInstance()
    try {
        sdf.parse(text.toString())?.let { calendar.time = it }
    } catch (e: Exception) {
    }
    val dialog = DatePickerDialog(context, { _, year, month, dayOfMonth ->
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month)
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
        setText(sdf.format(calendar.time))
    }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
    minDate?.let { dialog.datePicker.minDate = it.time }
    maxDate?.let { dialog.datePicker.maxDate = it.time }
    dialog.show()
}

fun Any?.transformIntoDatePicker(view: TextView, context: Context, format: String, minDate: Date? = null, maxDate: Date? = null) =
    view.transformIntoDatePicker(context, format, minDate, maxDate)

/**
 * True when the moment (this "yyyy-MM-dd HH:mm:ss" text, or now when empty) falls inside the
 * promotion's or surcharge's start/end dates, its effective dates and its day/time durations.
 * Fields that are absent or empty do not limit.
 */
fun String.isDateTimeProm(dic: Map<String, Any?>): Boolean {
    val dateTime = ifEmpty { "yyyy-MM-dd HH:mm:ss".dateFormateWithTimeZone().format(Date()) }
    val date = dateTime.take(10)
    val time = dateTime.drop(11).take(8)
    val startDate = dic["start_date"].checkString()
    val endDate = dic["end_date"].checkString()
    if (startDate.isNotEmpty() && date < startDate.take(10)) return false
    if (endDate.isNotEmpty() && date > endDate.take(10)) return false
    val effectiveDates = dic["effective_date"].checkString()
    if (effectiveDates.isNotEmpty() && effectiveDates.split(",").none { it.trim().take(10) == date }) return false
    val dayNames = dic["days_name"].checkString().split(",")
    val startTimes = dic["start_time"].checkString().split(",")
    val endTimes = dic["end_time"].checkString().split(",")
    if (dayNames.all { it.isBlank() } && startTimes.all { it.isBlank() }) return true
    val dayName = try {
        "EEEE".dateFormateWithTimeZone().format("yyyy-MM-dd".dateFormateWithTimeZone().parse(date)!!)
    } catch (e: Exception) {
        ""
    }
    return (0 until maxOf(dayNames.size, startTimes.size)).any { i ->
        val day = dayNames.getOrNull(i).orEmpty().trim()
        val start = startTimes.getOrNull(i).orEmpty().trim().padTime("00:00:00")
        val end = endTimes.getOrNull(i).orEmpty().trim().padTime("23:59:59")
        (day.isEmpty() || dayName.startsWith(day.take(3), ignoreCase = true)) && time >= start && time <= end
    }
}

// "9:30" becomes "09:30:00", so times compare as text.
private fun String.padTime(default: String): String {
    if (isEmpty()) return default
    val parts = split(":").map { it.trim().padStart(2, '0') }
    return (parts + listOf("00", "00", "00")).take(3).joinToString(":")
}
