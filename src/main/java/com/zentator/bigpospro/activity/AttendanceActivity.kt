/*
 * Shows attendance records from the local SQLite database for a date range and a chosen user, and
 * can export the shown list as a one-page PDF. onCreate registers the screen with the
 * PermissionGranted listener and loads app settings. Then init fills the date fields, styles the
 * buttons, runs a first getData and loads users into the spinner. getData builds its query from
 * the two date fields and the spinner selection and swaps in a new AttendanceAdapter; init, Go and
 * the add-attendance dialog callback all call it. generatePDF renders attendancelist through
 * ShareAttendancePDFLayout, writes the file and hands it to ViewFile.
 */
package com.zentator.bigpospro.activity

import android.content.Intent
import android.graphics.Paint
import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.os.Environment
import android.os.StrictMode
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.FileProvider
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager

import com.zentator.bigpospro.R
import com.zentator.bigpospro.adapter.AttendanceAdapter
import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.base.BaseActivity
import com.zentator.bigpospro.fragment.Attendance.AttendancePinFragment
import com.zentator.bigpospro.global.Colors
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.getAppSettingdataInJSON
import com.zentator.bigpospro.global.isBLayout
import com.zentator.bigpospro.global.setFonts
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.helpers.attendance.ShareAttendancePDFLayout
import com.zentator.bigpospro.helpers.config.transformIntoDatePicker
import com.zentator.bigpospro.helpers.config.convertStringYYYYMMDDToDate
import com.zentator.bigpospro.helpers.config.convertDateDDMMYYYtoYYYYMMDD
import com.zentator.bigpospro.helpers.config.getCurrentDateDDMMYYYY
import com.zentator.bigpospro.helpers.config.getBefore7Day
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.interfaces.OnClickAttendancePin
import com.zentator.bigpospro.interfaces.refreshmodel.PermissionGranted

import kotlinx.android.synthetic.main.activity_attendance.*

import java.io.File
import java.io.FileOutputStream
import java.util.Date

/**
 * Implements PermissionGranted.OnDataRefresh so that onDataReceived can start a PDF export after a
 * "storeAttendance" event.
 */
class AttendanceActivity : BaseActivity(), PermissionGranted.OnDataRefresh {
    /**
     * Replaced by a new adapter on every getData call rather than updated in place.
     */
    var attendanceadapter: AttendanceAdapter? = null
    /**
     * Rows from the last getData query, each holding the attendance columns plus the joined
     * firstname and lastname; generatePDF reads it and returns at once while it is empty.
     */
    var attendancelist = ArrayList<HashMap<String, Any?>>()
    /**
     * A spinner position, not a userlist index: in the list built by setUserName, position 0 is
     * "ALL" and position n is userlist[n - 1].
     */
    var selectedPos: Int = 0
    /**
     * Spinner labels; setUserName appends "ALL" and then one first name per user.
     */
    var username = ArrayList<String>()
    /**
     * Id of the last user matched in getData; it is kept between calls and used in the employee
     * filter.
     */
    var userId = ""
    /**
     * App settings passed to every date conversion and to getCurrentDateDDMMYYYY.
     */
    var settingData = HashMap<String, Any?>()
    /**
     * Rows from the user table with status 10, filled by loadUsers.
     */
    var userlist = ArrayList<HashMap<String, Any?>>()
 
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_attendance)
        // Registers this activity with the shared PermissionGranted instance so that
        // onDataReceived gets its events.
        PermissionGranted.getInstance().setListener(this)
        // Must be loaded before init, which reads it for today's date.
        settingData = getAppSettingdataInJSON(this)
        init()
        handleClickListener()
        setLabel()
    }

    private fun init() {
        // The header and status bar get a gradient in the B layout and a flat primary color
        // otherwise.
        if (isBLayout(this)) {
            val gradientDrawable = CommonUtils.Gradientdrawable()
            llAttendanceHeader.background = gradientDrawable
            base_statusBar.background = gradientDrawable
        } else {
            llAttendanceHeader.setBackgroundColor(Colors.primerylightcolor)
            base_statusBar.setBackgroundColor(Colors.primerylightcolor)
        }
        // Both fields start at today, so the first query covers a single day from 00:00:00 to
        // 23:59:59.
        val todayDate = settingData.getCurrentDateDDMMYYYY()
        edFromDate.setText(todayDate)
        edTodate.setText(todayDate)
        val linearLayoutManager = LinearLayoutManager(this)
        rvAttendance.layoutManager = linearLayoutManager
        rvAttendance.itemAnimator = DefaultItemAnimator()
        try {
            // Runs only if userlist already has rows; this listener reloads users on every
            // selection, and setUserName later replaces it with one that only records the
            // position.
            if (userlist.size > 0) {

                for (i in userlist.indices) {
                    username.add(userlist[i].get("firstname").checkString())
                    selectedPos = i
                    val spinnerAdapter = ArrayAdapter(
                        this,
                        R.layout.spinner_attendance_layout,
                        username
                    )
                    spUsername.adapter = spinnerAdapter


                }
                spUsername.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>,
                        view: View?,
                        position: Int,
                        l: Long
                    ) {
                        selectedPos = position
                        loadUsers()
                    }

                    override fun onNothingSelected(parent: AdapterView<*>) {}
                }
                spUsername.setSelection(selectedPos)
            }
        } catch (e: Exception) {
        }
        // The B layout uses rounded gradients for both buttons; otherwise the button drawables are
        // tinted with the main color and the button text is colored.
        if (isBLayout(this)) {
            val buttonDrawable = CommonUtils.GradientdrawableRadius(50f)
            tvGo.background = buttonDrawable
            val addAttendanceDrawable = CommonUtils.GradientdrawableRadius(50f)
            tvAddattendance.background = addAttendanceDrawable

        } else {
            val drawablePersonName =
                AppCompatResources.getDrawable(this, R.drawable.btn_drawable_yellow)
            val yellowDrawable = DrawableCompat.wrap(drawablePersonName!!)
            DrawableCompat.setTint(yellowDrawable, Colors.mainColor)
            tvAddattendance.background = yellowDrawable


            val drawablePen =
                AppCompatResources.getDrawable(this, R.drawable.bg_pay_button)
            val penDrawable = DrawableCompat.wrap(drawablePen!!)
            DrawableCompat.setTint(penDrawable, Colors.mainColor)
            tvGo.background = penDrawable
            tvGo.setTextColor(Colors.textcolor)
            tvAddattendance.setTextColor(Colors.textcolor)
        }
        // getData runs before loadUsers fills the spinner, so selectedItem is still null here and
        // the first load lists every user.
        getData()
        loadUsers()
    }

    private fun handleClickListener() {
        ivClose.setOnClickListener {
            onBackPressed()
        }
        // Each picker is given the other field's current text when tapped, so its inputs follow
        // whatever the other field holds at that moment; the from picker also gets getBefore7Day.
        edFromDate.setOnClickListener {
            transformIntoDatePicker(
                edFromDate, this, "dd-MM-yyyy", settingData.convertStringYYYYMMDDToDate(
                    getBefore7Day()
                )
                , settingData.convertStringYYYYMMDDToDate(
                    edTodate.text.toString(), true
                )
            )
        }
        // The to picker is given the from field's text and the current time from Date().
        edTodate.setOnClickListener {
            transformIntoDatePicker(
                edTodate, this, "dd-MM-yyyy", settingData.convertStringYYYYMMDDToDate(
                    edFromDate.text.toString(), true
                ), Date()
            )
        }
        tvUsername.setOnClickListener {
        }
        // Reruns the query with the current dates and spinner choice; the spinner listener set by
        // setUserName only stores the position.
        tvGo.setOnClickListener {
            getData()
        }
        tvAddattendance.setOnClickListener {

            // selectedPos is passed as a spinner position, with "ALL" at 0; when the dialog
            // reports a value, getData refreshes the list.
            AttendancePinFragment(
                selectedPos,
                userlist, object : OnClickAttendancePin {
                    override fun onValuesReceive(status: String) {
                        getData()
                    }
                }).show(supportFragmentManager, "dialog")
        }
        ivShare.setOnClickListener {
            generatePDF()


        }
    }

    /**
     * Texts come from StringFile; the headings and buttons use the "B" font and the empty message
     * uses "R".
     */
    private fun setLabel() {
        tvAttendancetitle.text = StringFile.attende_list
        tvLabelFromdate.text = StringFile.attende_from_date
        tvLabelTodate.text = StringFile.attende_to_date
        tvLabelUsername.text = StringFile.attende_user_name

        tvGo.text = StringFile.attende_go
        tvLabeltime.text = StringFile.attende_time_title
        tvInout.text = StringFile.attende_in_header_title
        tvLabeluser.text = StringFile.attende_user_title
        tvAddattendance.text = StringFile.attende_add_attendance
        tv_no_data_available.text = StringFile.no_data_available_txt


        tvAttendancetitle.setFonts("B")
        tvLabelFromdate.setFonts("B")
        tvLabelTodate.setFonts("B")
        tvLabelUsername.setFonts("B")
        tvGo.setFonts("B")
        tvLabeltime.setFonts("B")
        tvInout.setFonts("B")
        tvLabeluser.setFonts("B")
        tvAddattendance.setFonts("B")
        tv_no_data_available.setFonts("R")


    }

    /**
     * Builds the spinner with "ALL" first, so each label's position is one more than its userlist
     * index. It does nothing when userlist is empty, and any exception is dropped.
     */
    private fun setUserName() {
        try {
            if (userlist.size > 0) {
                username.add("ALL")
                for (i in userlist.indices) {
                    username.add(userlist[i].get("firstname").checkString())
                }
                val spinnerAdapter = ArrayAdapter(
                    this,
                    R.layout.spinner_attendance_layout,
                    username
                )
                spUsername.adapter = spinnerAdapter
                spUsername.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>,
                        view: View?,
                        position: Int,
                        l: Long
                    ) {
                        // Only records the choice; the list changes when getData runs.
                        selectedPos = position
                    }

                    override fun onNothingSelected(parent: AdapterView<*>) {}
                }
                // Reapplies the stored position to the new adapter.
                spUsername.setSelection(selectedPos)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Reloads active users and rebuilds the spinner; the returned list is always empty and callers
     * ignore it.
     */
    private fun loadUsers(): ArrayList<HashMap<String, Any>> {
        userlist = SqliteManager.getSelectResult("SELECT * FROM user where status = 10")
        setUserName()
        return ArrayList()
    }
    /**
     * Queries attendance for the current branch and date range, filtered by user unless the
     * spinner shows "ALL" or nothing. It then swaps in a new adapter and toggles the empty
     * message, and always returns an empty list.
     */
    internal fun getData(): ArrayList<HashMap<String, Any>> {
        // The branch_id in both WHERE clauses comes from this stored preference.
        val currentBranchId = Preferences.getPreference(App.context, "branch_id")
        // Example: a from field in dd-MM-yyyy becomes yyyy-MM-dd 00:00:00 and the to field becomes
        // yyyy-MM-dd 23:59:59, so both end days are included whole. BETWEEN compares these as
        // text, which matches time order only when in_out_datetime is stored in the same
        // fixed-width form.
        val fromDate = convertDateDDMMYYYtoYYYYMMDD(settingData,
            edFromDate.text.toString()
        ) + " 00:00:00"
        val toDate = convertDateDDMMYYYtoYYYYMMDD(settingData,
            edTodate.text.toString()
        ) + " 23:59:59"
        // A null selection, as before the spinner has an adapter, gives "" and so the all-users
        // query.
        val selectedUserName = try {
            spUsername.selectedItem as? String ?: ""
        } catch (e: Exception) {
            ""
        }
        // The two branches differ only by the employee_id filter.
        if (selectedUserName == "" || selectedUserName == "ALL") { // for all users
            // LEFT JOIN keeps attendance rows whose employee has no user row, with null names.
            val query = "SELECT attendance.*,user.firstname,user.lastname FROM attendance LEFT JOIN user on user.id = attendance.employee_id where branch_id = '$currentBranchId' and in_out_datetime BETWEEN '$fromDate' AND '$toDate'"
            attendancelist = SqliteManager.getSelectResult(query)
            attendanceadapter = AttendanceAdapter(this, attendancelist)
            rvAttendance.adapter = attendanceadapter
            attendanceadapter?.notifyDataSetChanged()
            // An empty result hides the list and shows the no-data text.
            if (attendancelist.size > 0) {
                tv_no_data_available.visibility = View.GONE
                rvAttendance.visibility = View.VISIBLE
            } else {
                tv_no_data_available.visibility = View.VISIBLE
                rvAttendance.visibility = View.GONE
            }
        } else {
            // Users are matched by spinner position ("ALL" at 0) and first name. If none matches,
            // userId keeps its earlier value, which starts as "".
            for (i in userlist.indices) {
                // Example: with "ALL" at 0, spinner position 2 checks userlist[1], and its id is
                // taken only if that row's firstname equals the shown label.
                val userModelNew = checkHashMap(userlist[i])
                if (i == spUsername.selectedItemPosition - 1 && userModelNew["firstname"].checkString() == selectedUserName.checkString("-1")) {
                    userId = userModelNew["id"].checkString()
                }
            }
            val query = "SELECT attendance.*,user.firstname,user.lastname FROM attendance LEFT JOIN user on user.id = attendance.employee_id where  branch_id = '$currentBranchId' and in_out_datetime BETWEEN '$fromDate' AND '$toDate' AND employee_id= '$userId'"
            attendancelist = SqliteManager.getSelectResult(query)
            attendanceadapter = AttendanceAdapter(this, attendancelist)
            rvAttendance?.adapter = attendanceadapter
            attendanceadapter?.notifyDataSetChanged()
            if (attendancelist.size > 0) {
                tv_no_data_available.visibility = View.GONE
                rvAttendance.visibility = View.VISIBLE
            } else {
                tv_no_data_available.visibility = View.VISIBLE
                rvAttendance.visibility = View.GONE
            }

        }

        return ArrayList()


    }

    /**
     * Does nothing on an empty list. When the RecyclerView is already laid out, its measured width
     * is used at once; otherwise the work waits for the next layout change. Exceptions thrown in
     * this method are dropped.
     */
    fun generatePDF() {
        try {
            if (attendancelist.size == 0)
                return
            val recyclerView = rvAttendance
            if (ViewCompat.isLaidOut(recyclerView) && !recyclerView.isLayoutRequested) {
                // onResult is set before getSecondScreenView so it is in place when the bitmap
                // arrives. The bitmap becomes a single page of the same size, e.g. 720x2000 gives
                // a 720x2000 page, and any earlier Attendance.pdf is replaced.
                ShareAttendancePDFLayout.onResult = { view ->
                    val bitmap = view
                    val testDocument = PdfDocument()
                    val pageinfo: PdfDocument.PageInfo =
                        PdfDocument.PageInfo.Builder(bitmap.width, bitmap.height, 1).create()
                    val startPage: PdfDocument.Page = testDocument.startPage(pageinfo)
                    startPage.canvas.drawBitmap(bitmap, 0.0f, 0.0f, null as Paint?)
                    testDocument.finishPage(startPage)
                    val fileName =
                        "${getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)}/Attendance.pdf"
                    val file = File(fileName)
                    if (file.exists()) file.delete()
                    FileOutputStream(fileName).use { testDocument.writeTo(it) }
                    testDocument.close()
                    ViewFile(file)
                }
                // Passes the on-screen width of the list and the rows to render.
                ShareAttendancePDFLayout.getSecondScreenView(this,recyclerView.measuredWidth,attendancelist)

            } else {
                // Removing the listener first makes the export run once, on the first layout
                // change.
                recyclerView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                        v.removeOnLayoutChangeListener(this)
                        ShareAttendancePDFLayout.onResult = { view ->
                            val bitmap = view
                            val testDocument = PdfDocument()
                            val pageinfo: PdfDocument.PageInfo =
                                PdfDocument.PageInfo.Builder(bitmap.width, bitmap.height, 1).create()
                            val startPage: PdfDocument.Page = testDocument.startPage(pageinfo)
                            startPage.canvas.drawBitmap(bitmap, 0.0f, 0.0f, null as Paint?)
                            testDocument.finishPage(startPage)
                            val fileName = "${getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)}/Attendance.pdf"
                            val file = File(fileName)
                            if (file.exists()) file.delete()
                            FileOutputStream(fileName).use { testDocument.writeTo(it) }
                            testDocument.close()
                            ViewFile(file)
                        }
                        // Same as the laid-out path, but using the width measured after layout.
                        ShareAttendancePDFLayout.getSecondScreenView(this@AttendanceActivity,v.measuredWidth,attendancelist)

                    }
                })
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Opens the PDF in an external viewer through a FileProvider content URI. A null file throws
     * at pdfFile!! and shows the generic toast.
     */
    internal fun ViewFile(pdfFile: File?) {
        try {
            val viewIntent = Intent("android.intent.action.VIEW")
            try {
                // lets file URIs be shared on newer Android versions without StrictMode crashing
                StrictMode::class.java.getMethod("disableDeathOnFileUriExposure").invoke(null as Any?)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // getUriForFile throws IllegalArgumentException if the file is outside the paths
            // configured for this authority; the outer catch turns that into the generic toast.
            val uri = FileProvider.getUriForFile(this, "com.zentator.bigpospro.fileprovider", pdfFile!!)
            viewIntent.setDataAndType(uri, "application/pdf")
            // Assigning flags replaces any earlier bits, so this comes before addFlags, which ORs
            // into them.
            viewIntent.flags = 1073741824
            viewIntent.addFlags(1)
            // A missing PDF viewer shows up here and gets its own toast.
            try {
                startActivity(viewIntent)
            } catch (e: Exception) {
                showToast("No App found for open PDF")
            }
        } catch (e: Exception) {
            showToast("Something wrong")
        }
    }

    /**
     * Only the "storeAttendance" tag starts an export; other tags are ignored.
     */
    override fun onDataReceived(tag: String, id: String, imgUrl: String, ImgPrimary: String) {
        if (tag == "storeAttendance") {
            generatePDF()
        }
    }

}
