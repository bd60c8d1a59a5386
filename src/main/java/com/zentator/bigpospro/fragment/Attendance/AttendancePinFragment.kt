/*
 * Shows a four-digit PIN pad dialog that clocks an employee in or out at the current terminal.
 * Digit taps build up `pin` through enterPin, which fills one indicator per digit. The In and Out
 * buttons pass a tag to ButtonAction, which looks the PIN up in the local user table, checks the
 * user's active branches against the stored branch id, records the user's id in Employee_id and
 * calls CheckinOut. CheckinOut asks Addattendance for the employee's state on this terminal, then
 * either saves a new attendance record and dismisses, or resets the pad with a toast and a shake.
 * The companion listener mClick receives "true" after a successful clock-in and "false" after a
 * clock-out.
 */
package com.zentator.bigpospro.fragment.Attendance

import android.app.Activity
import android.database.sqlite.SQLiteDatabase
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.DialogFragment

import com.zentator.bigpospro.R
import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.base.BaseActivity
import com.zentator.bigpospro.database.DBHelper
import com.zentator.bigpospro.global.Addattendance
import com.zentator.bigpospro.global.Colors
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.setFonts
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.ripple
import com.zentator.bigpospro.helpers.config.setHeaderBackground
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.interfaces.OnClickAttendancePin
import com.zentator.bigpospro.interfaces.OnReturnValue
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo

/**
 * The onclick listener passed here is copied into the companion mClick by initView, and the
 * success callbacks in CheckinOut reach it there.
 */
class AttendancePinFragment(
    val position: Int = 0, val userlist: ArrayList<HashMap<String, Any?>> = ArrayList(), var onclick: OnClickAttendancePin? = null
) : DialogFragment() {
    /**
     * This listener sits in the companion, so every instance of this dialog shares it, and the
     * instance whose initView ran last sets it.
     */
    companion object {
        var mClick: OnClickAttendancePin? = null
    }

    internal var mView: View? = null
    var mDataBase: SQLiteDatabase? = null
    var dbHelper: DBHelper? = null
    /**
     * Set in onAttach. enterPin needs it to load the filled-indicator drawable, and CheckinOut
     * passes it to Addattendance.AddAttendance, so neither may run before the fragment is
     * attached.
     */
    lateinit var context: BaseActivity
    var userid = ""
    /**
     * Holds the digits typed so far, from zero to four characters. It is reset to empty by Clear
     * and after every rejected attempt.
     */
    var pin = ""
    var isIn = false
    var ispin = false
    var terminalid = ""
    var branchid = ""
    /**
     * Filled from the matched user row in ButtonAction just before CheckinOut runs, and read by
     * CheckinOut for both the status lookup and the saved record.
     */
    var Employee_id = ""
    var message = ""
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        try {
            // A host activity that is not a BaseActivity fails here with a ClassCastException, so
            // the dialog can only be attached to BaseActivity screens.
            context = activity as BaseActivity
        } catch (e: ClassCastException) {
            throw ClassCastException("$activity must implement onViewSelected")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with attachToRoot false because the dialog attaches the returned view itself.
        // initView must run after this assignment, since every lookup in it goes through mView.
        mView = layoutInflater.inflate(R.layout.popup_attendance_pin, container, false)
        initView()

        return mView
    }

    private fun initView() {
        mClick = onclick

        // Each digit key appends one character through enterPin, which ignores taps once four
        // digits are present.
        mView!!.findViewById<TextView>(R.id.tv_one).setOnClickListener {
            enterPin("1")
        }
        mView!!.findViewById<TextView>(R.id.tv_two).setOnClickListener {
            enterPin("2")
        }
        mView!!.findViewById<TextView>(R.id.tv_three).setOnClickListener {
            enterPin("3")
        }
        mView!!.findViewById<TextView>(R.id.tv_four).setOnClickListener {
            enterPin("4")
        }
        mView!!.findViewById<TextView>(R.id.tv_five).setOnClickListener {
            enterPin("5")
        }
        mView!!.findViewById<TextView>(R.id.tv_six).setOnClickListener {
            enterPin("6")
        }
        mView!!.findViewById<TextView>(R.id.tv_seven).setOnClickListener {
            enterPin("7")
        }
        mView!!.findViewById<TextView>(R.id.tv_eight).setOnClickListener {
            enterPin("8")
        }
        mView!!.findViewById<TextView>(R.id.tv_nine).setOnClickListener {
            enterPin("9")
        }
        mView!!.findViewById<TextView>(R.id.tv_zero).setOnClickListener {
            enterPin("0")
        }
        val headerlayout=mView!!.findViewById<RelativeLayout>(R.id.rlHeader)
        setHeaderBackground(headerlayout)
        mView!!.findViewById<TextView>(R.id.tvCancel).setFonts("B")
        mView!!.findViewById<TextView>(R.id.tvPinTitle).setFonts("B")
        mView!!.findViewById<TextView>(R.id.tvdelete).setFonts("B")
        mView!!.findViewById<TextView>(R.id.tv_one).setFonts("B")
        mView!!.findViewById<TextView>(R.id.tv_two).setFonts("B")
        mView!!.findViewById<TextView>(R.id.tv_three).setFonts("B")
        mView!!.findViewById<TextView>(R.id.tv_four).setFonts("B")
        mView!!.findViewById<TextView>(R.id.tv_five).setFonts("B")
        mView!!.findViewById<TextView>(R.id.tv_six).setFonts("B")
        mView!!.findViewById<TextView>(R.id.tv_seven).setFonts("B")
        mView!!.findViewById<TextView>(R.id.tv_eight).setFonts("B")
        mView!!.findViewById<TextView>(R.id.tv_nine).setFonts("B")
        mView!!.findViewById<TextView>(R.id.tv_zero).setFonts("B")
        mView!!.findViewById<TextView>(R.id.tv_clockin).setFonts("B")
        mView!!.findViewById<TextView>(R.id.tv_clockout).setFonts("B")

        if (StringFile.layoutType == "S") {
            mView!!.findViewById<TextView>(R.id.tvCancel).setTextColor(Colors.textcolor)
            mView!!.findViewById<TextView>(R.id.tvPinTitle).setTextColor(Colors.textcolor)
        }

        mView!!.findViewById<TextView>(R.id.tv_one).setBackgroundColor(Colors.mainColor)
        mView!!.findViewById<TextView>(R.id.tv_two).setBackgroundColor(Colors.mainColor)
        mView!!.findViewById<TextView>(R.id.tv_three).setBackgroundColor(Colors.mainColor)
        mView!!.findViewById<TextView>(R.id.tv_four).setBackgroundColor(Colors.mainColor)
        mView!!.findViewById<TextView>(R.id.tv_five).setBackgroundColor(Colors.mainColor)
        mView!!.findViewById<TextView>(R.id.tv_six).setBackgroundColor(Colors.mainColor)
        mView!!.findViewById<TextView>(R.id.tv_seven).setBackgroundColor(Colors.mainColor)
        mView!!.findViewById<TextView>(R.id.tv_eight).setBackgroundColor(Colors.mainColor)
        mView!!.findViewById<TextView>(R.id.tv_nine).setBackgroundColor(Colors.mainColor)
        mView!!.findViewById<TextView>(R.id.tv_zero).setBackgroundColor(Colors.mainColor)
        mView!!.findViewById<TextView>(R.id.tv_clockin).setBackgroundColor(Colors.mainColor)
        mView!!.findViewById<TextView>(R.id.tv_clockout).setBackgroundColor(Colors.mainColor)

        mView!!.findViewById<TextView>(R.id.tvPinTitle).setTextColor(Colors.textcolor)
        mView!!.findViewById<TextView>(R.id.tvCancel).setTextColor(Colors.textcolor)
        mView!!.findViewById<TextView>(R.id.tv_one).setTextColor(Colors.textcolor)
        mView!!.findViewById<TextView>(R.id.tv_two).setTextColor(Colors.textcolor)
        mView!!.findViewById<TextView>(R.id.tv_three).setTextColor(Colors.textcolor)
        mView!!.findViewById<TextView>(R.id.tv_four).setTextColor(Colors.textcolor)
        mView!!.findViewById<TextView>(R.id.tv_five).setTextColor(Colors.textcolor)
        mView!!.findViewById<TextView>(R.id.tv_six).setTextColor(Colors.textcolor)
        mView!!.findViewById<TextView>(R.id.tv_seven).setTextColor(Colors.textcolor)
        mView!!.findViewById<TextView>(R.id.tv_eight).setTextColor(Colors.textcolor)
        mView!!.findViewById<TextView>(R.id.tv_nine).setTextColor(Colors.textcolor)
        mView!!.findViewById<TextView>(R.id.tv_zero).setTextColor(Colors.textcolor)
        mView!!.findViewById<TextView>(R.id.tv_clockin).setTextColor(Colors.textcolor)
        mView!!.findViewById<TextView>(R.id.tv_clockout).setTextColor(Colors.textcolor)

        // Visible labels come from StringFile rather than layout resources.
        mView!!.findViewById<TextView>(R.id.tvPinTitle).text = StringFile.attende_add_title
        mView!!.findViewById<TextView>(R.id.tvCancel).text = StringFile.cancel_txt
        mView!!.findViewById<TextView>(R.id.tv_clockin).text = StringFile.In_txt
        mView!!.findViewById<TextView>(R.id.tv_clockout).text = StringFile.Out_txt
        mView!!.findViewById<TextView>(R.id.tvdelete).text = StringFile.clear_txt

        mView!!.findViewById<TextView>(R.id.tvdelete).ripple()
        // Clear empties the PIN and the indicators but leaves the dialog open.
        mView!!.findViewById<TextView>(R.id.tvdelete).setOnClickListener {
            ClearButtonAction()
        }
        mView!!.findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            dismiss()
        }
        // The tag string selects the clock-in branch in ButtonAction.
        mView!!.findViewById<TextView>(R.id.tv_clockin).setOnClickListener {
            ButtonAction("11")
        }
        // The tag string selects the clock-out branch in ButtonAction.
        mView!!.findViewById<TextView>(R.id.tv_clockout).setOnClickListener {
            ButtonAction("12")
        }
    }

    /**
     * Window settings are applied here, after the dialog exists, and are reapplied each time the
     * fragment resumes.
     */
    override fun onResume() {
        super.onResume()
        // A transparent window background lets the layout's own shape and header show without the
        // default dialog frame.
        this.dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // With cancelling turned off, back presses and outside taps do not close the dialog. It
        // closes through Cancel or through a successful save in CheckinOut.
        this.dialog!!.setCancelable(false)
        val params = WindowManager.LayoutParams()
        params.copyFrom(this.dialog!!.window!!.attributes)

        val displayMetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)

        // The width is half the display width, so a 1280 px wide screen gives a 640 px dialog. The
        // height wraps the content, and the window is centred.
        params.width = (displayMetrics.widthPixels * 0.5f).toInt()
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.CENTER
        this.dialog!!.window!!.attributes = params
    }

    /**
     * Returns the new PIN length. Digits are appended only while fewer than four are present, so a
     * fifth tap leaves `pin` unchanged but still repaints the indicators.
     */
    private fun enterPin(pinval: String): Int {
        if (pin.length < 4) {
            pin += pinval
        }

        // The filled indicator drawable is wrapped and tinted with Colors.mainColor on each call,
        // and that one tinted drawable is set on every indicator that should look filled.
        val backgroundSelector = DrawableCompat.wrap(AppCompatResources.getDrawable(context,R.drawable.bg_pin_number_filled)!!)
        DrawableCompat.setTint(backgroundSelector, Colors.mainColor)
        // Lengths 1 to 3 fill that many indicators from the left. The final else covers length 4,
        // and it also covers an empty pin, in which case all four indicators are filled.
        if (pin.length == 1) {
            mView!!.findViewById<ImageView>(R.id.iv_pin1).setImageDrawable(backgroundSelector)
        } else if (pin.length == 2) {
            mView!!.findViewById<ImageView>(R.id.iv_pin1).setImageDrawable(backgroundSelector)
            mView!!.findViewById<ImageView>(R.id.iv_pin2).setImageDrawable(backgroundSelector)
        } else if (pin.length == 3) {
            mView!!.findViewById<ImageView>(R.id.iv_pin1).setImageDrawable(backgroundSelector)
            mView!!.findViewById<ImageView>(R.id.iv_pin2).setImageDrawable(backgroundSelector)
            mView!!.findViewById<ImageView>(R.id.iv_pin3).setImageDrawable(backgroundSelector)
        } else {
            mView!!.findViewById<ImageView>(R.id.iv_pin1).setImageDrawable(backgroundSelector)
            mView!!.findViewById<ImageView>(R.id.iv_pin2).setImageDrawable(backgroundSelector)
            mView!!.findViewById<ImageView>(R.id.iv_pin3).setImageDrawable(backgroundSelector)
            mView!!.findViewById<ImageView>(R.id.iv_pin4).setImageDrawable(backgroundSelector)
        }
        return pin.length
    }

    fun ClearButtonAction() {
        // pin is emptied before enterPin("") runs, so the append adds nothing. Because enterPin's
        // else branch then fills all four indicators, the four resets below must come after that
        // call to leave them empty.
        pin = ""
        enterPin("")
        mView!!.findViewById<ImageView>(R.id.iv_pin1)
            .setImageResource(R.drawable.bg_pin_number)
        mView!!.findViewById<ImageView>(R.id.iv_pin2)
            .setImageResource(R.drawable.bg_pin_number)
        mView!!.findViewById<ImageView>(R.id.iv_pin3)
            .setImageResource(R.drawable.bg_pin_number)
        mView!!.findViewById<ImageView>(R.id.iv_pin4)
            .setImageResource(R.drawable.bg_pin_number)
    }

    fun ButtonAction(tag: String) {
        // This is the branch id this device is set to, and a matched user must belong to it unless
        // their role is "1".
        val branchId =
            Preferences.getPreference(App.context, "branch_id")
        try {
            // "11" clocks in, "12" clocks out
            if (tag == "12") {
                // Only exactly four digits trigger a lookup. Any shorter entry falls to the else
                // branch below.
                if (pin.length == 4) {
                    // One row per matching user with status 10. branch joins the ids of that
                    // user's user_branch rows whose status is 1, for example "3,7". If several
                    // users share a PIN, only the first returned row is used.
                    val qry = "SELECT user.*,group_concat(user_branch.branch_id,',') as branch FROM user left join user_branch on user_branch.user_id == user.id and user_branch.status = 1 where pin = '" + pin + "' and user.status = 10 GROUP By user.id"
                    val selquery = SqliteManager.getSelectResult(qry)
                    if(selquery.isNotEmpty()){
                        val uData = selquery.get(0)
                        // checkString is given an empty default, so a user with no active branch
                        // rows yields a list holding one empty string. That list matches no
                        // non-empty branch id.
                        val userbranchs = checkString(uData["branch"], "").split(",")

                        // Example: branch "3,7" splits into ["3","7"], and a stored branch_id of
                        // "7" passes. A user outside the branch is still let through when role is
                        // exactly "1".
                        if(!userbranchs.contains(branchId)){
                            val urole = uData["role"] as? String ?: ""
                            if(urole != "1"){
                                // Rejected for branch: show the message, clear the PIN and its
                                // indicators, shake the PIN row, and return before Employee_id is
                                // touched, so CheckinOut is not called.
                                CommonUtils.displayToast(activity!!, "true", StringFile.you_dont_have_msg_branch)
                                pin = ""
                                mView!!.findViewById<ImageView>(R.id.iv_pin1).setImageResource(R.drawable.bg_pin_number)
                                mView!!.findViewById<ImageView>(R.id.iv_pin2).setImageResource(R.drawable.bg_pin_number)
                                mView!!.findViewById<ImageView>(R.id.iv_pin3).setImageResource(R.drawable.bg_pin_number)
                                mView!!.findViewById<ImageView>(R.id.iv_pin4).setImageResource(R.drawable.bg_pin_number)
                                val supportView: View = mView!!.findViewById(R.id.llPin)
                                val animator = YoYo.with(Techniques.Shake).delay(0)
                                animator.playOn(supportView)
                                return
                            }
                        }
                        
                        // A non-String id fails the safe cast and leaves Employee_id empty, and
                        // CheckinOut then runs with that empty id.
                        Employee_id = uData["id"] as? String ?: ""
                        // false selects the clock-out path in CheckinOut.
                        CheckinOut(false)
                    }else{
                        // No active user has this PIN: clear the entry, show the invalid-PIN
                        // message and shake the PIN row.
                        pin = ""
                        mView!!.findViewById<ImageView>(R.id.iv_pin1)
                            .setImageResource(R.drawable.bg_pin_number)
                        mView!!.findViewById<ImageView>(R.id.iv_pin2)
                            .setImageResource(R.drawable.bg_pin_number)
                        mView!!.findViewById<ImageView>(R.id.iv_pin3)
                            .setImageResource(R.drawable.bg_pin_number)
                        mView!!.findViewById<ImageView>(R.id.iv_pin4)
                            .setImageResource(R.drawable.bg_pin_number)
                        CommonUtils.displayToast(activity!!, "true", StringFile.enter_valid_pincode)
                        val supportView: View = mView!!.findViewById(R.id.llPin)
                        val animator = YoYo.with(Techniques.Shake).delay(0)
                        animator.playOn(supportView)
                    }


                } else {
                    // Fewer than four digits were entered, which gets the same reset and
                    // invalid-PIN message as an unknown PIN.
                    pin = ""
                    mView!!.findViewById<ImageView>(R.id.iv_pin1)
                        .setImageResource(R.drawable.bg_pin_number)
                    mView!!.findViewById<ImageView>(R.id.iv_pin2)
                        .setImageResource(R.drawable.bg_pin_number)
                    mView!!.findViewById<ImageView>(R.id.iv_pin3)
                        .setImageResource(R.drawable.bg_pin_number)
                    mView!!.findViewById<ImageView>(R.id.iv_pin4)
                        .setImageResource(R.drawable.bg_pin_number)
                    CommonUtils.displayToast(activity!!, "true", StringFile.enter_valid_pincode)
                    val supportView: View = mView!!.findViewById(R.id.llPin)
                    val animator = YoYo.with(Techniques.Shake).delay(0)
                    animator.playOn(supportView)

                }

            } else if (tag == "11") {
                // Same lookup and branch rule as the clock-out branch above. The only difference
                // is that CheckinOut receives true.
                if (pin.length == 4) {
                    val qry = "SELECT user.*,group_concat(user_branch.branch_id,',') as branch FROM user left join user_branch on user_branch.user_id == user.id and user_branch.status = 1 where pin = '" + pin + "' and user.status = 10 GROUP By user.id"
                    val selquery = SqliteManager.getSelectResult(qry)
                    if(selquery.isNotEmpty()){
                        val uData = selquery.get(0)
                        val userbranchs = checkString(uData["branch"], "").split(",")

                        if(!userbranchs.contains(branchId)){
                            val urole = uData["role"] as? String ?: ""
                            if(urole != "1"){
                                CommonUtils.displayToast(activity!!, "true", StringFile.you_dont_have_msg_branch)
                                pin = ""
                                mView!!.findViewById<ImageView>(R.id.iv_pin1).setImageResource(R.drawable.bg_pin_number)
                                mView!!.findViewById<ImageView>(R.id.iv_pin2).setImageResource(R.drawable.bg_pin_number)
                                mView!!.findViewById<ImageView>(R.id.iv_pin3).setImageResource(R.drawable.bg_pin_number)
                                mView!!.findViewById<ImageView>(R.id.iv_pin4).setImageResource(R.drawable.bg_pin_number)
                                val supportView: View = mView!!.findViewById(R.id.llPin)
                                val animator = YoYo.with(Techniques.Shake).delay(0)
                                animator.playOn(supportView)
                                return
                            }
                        }

                        Employee_id = uData["id"] as? String ?: ""
                        // true selects the clock-in path in CheckinOut.
                        CheckinOut(true)
                    }else{
                        pin = ""
                        mView!!.findViewById<ImageView>(R.id.iv_pin1)
                            .setImageResource(R.drawable.bg_pin_number)
                        mView!!.findViewById<ImageView>(R.id.iv_pin2)
                            .setImageResource(R.drawable.bg_pin_number)
                        mView!!.findViewById<ImageView>(R.id.iv_pin3)
                            .setImageResource(R.drawable.bg_pin_number)
                        mView!!.findViewById<ImageView>(R.id.iv_pin4)
                            .setImageResource(R.drawable.bg_pin_number)
                        CommonUtils.displayToast(activity!!, "true", StringFile.enter_valid_pincode)
                        val supportView: View = mView!!.findViewById(R.id.llPin)
                        val animator = YoYo.with(Techniques.Shake).delay(0)
                        animator.playOn(supportView)
                    }


                } else {
                    pin = ""
                    mView!!.findViewById<ImageView>(R.id.iv_pin1)
                        .setImageResource(R.drawable.bg_pin_number)
                    mView!!.findViewById<ImageView>(R.id.iv_pin2)
                        .setImageResource(R.drawable.bg_pin_number)
                    mView!!.findViewById<ImageView>(R.id.iv_pin3)
                        .setImageResource(R.drawable.bg_pin_number)
                    mView!!.findViewById<ImageView>(R.id.iv_pin4)
                        .setImageResource(R.drawable.bg_pin_number)
                    CommonUtils.displayToast(activity!!, "true", StringFile.enter_valid_pincode)
                    val supportView: View = mView!!.findViewById(R.id.llPin)
                    val animator = YoYo.with(Techniques.Shake).delay(0)
                    animator.playOn(supportView)
                }

            } else {
                // Any other tag is appended as a digit while the PIN is under four characters. Tag
                // "10" adds a "0" instead of its own text.
                if (pin.length != 4) {
                    if (tag == "10") {
                        pin += "0"
                    } else {
                        pin += tag
                    }
                }
            }

        } catch (e: Exception) {
            // Any exception from the query or the UI updates is printed and swallowed, so the
            // dialog stays open with whatever state it had reached.
            e.printStackTrace()
        }
    }

    fun CheckinOut(in_out_status: Boolean) {
        // The terminal id from CommonUtils goes into both the status lookup and the saved record,
        // and this local value is used rather than the terminalid field.
        var terminaldata=CommonUtils.getTerminalData(activity!!)
        var terminalid = terminaldata.id
        // "1" is sent for clock-in and "2" for clock-out. The same code goes to getAttendace and
        // into the record's "In" field.
        var Checkinorout = if(in_out_status){
            "1"
        }else{
            "2"
        }
        // The result decides the branch taken. Clock-in proceeds only when it equals "2", and
        // clock-out only when it equals "1". Any other value shows the matching already-checked-in
        // or already-checked-out message.
        val checkstaus = Addattendance.getAttendace(Employee_id, terminalid, Checkinorout)

        if (in_out_status) {
            if (checkstaus.equals("2")) {
                val branchData =
                    Preferences.getPreference(App.context, "branch_id")
                        ?: ""
                var addInfo: HashMap<String, Any> = HashMap()

                // The record carries the employee id under both "Employee_id" and "id". BranchId
                // falls back to an empty string when no branch preference is stored, and localID
                // comes from CommonUtils.
                addInfo = hashMapOf(
                    "Employee_id" to Employee_id,
                    "id" to Employee_id,
                    "BranchId" to branchData,
                    "terminal_id" to terminalid,
                    "In" to Checkinorout,
                    "localID" to CommonUtils.localID
                )
                var saveStatus = false
                // The result arrives through the OnReturnValue callback. The dialog is dismissed
                // and the listener notified only when status is true. On false, the failure is
                // printed and the dialog stays open with the PIN still entered.
                Addattendance.AddAttendance(
                    mView!!,
                    context,
                    addInfo,
                    object : OnReturnValue {
                        override fun onReturnValue(tag: String, status: Boolean) {
                            saveStatus = status
                            if (saveStatus) {
                                dismiss()
                                // The shared companion listener is told "true" to signal a
                                // clock-in, and this happens after the dismiss call.
                                mClick?.onValuesReceive(true.toString())
                                CommonUtils.displayToast(activity!!, "true", StringFile.successfully_checked_in_txt)
                            } else {
                               print("something wrong")
                            }
                        }
                    })
            } else {
                // Clock-in refused because the status was not "2": reset the indicators and PIN,
                // show the already-checked-in message and shake the PIN row.
                mView!!.findViewById<ImageView>(R.id.iv_pin1).setImageResource(R.drawable.bg_pin_number)
                mView!!.findViewById<ImageView>(R.id.iv_pin2).setImageResource(R.drawable.bg_pin_number)
                mView!!.findViewById<ImageView>(R.id.iv_pin3).setImageResource(R.drawable.bg_pin_number)
                mView!!.findViewById<ImageView>(R.id.iv_pin4).setImageResource(R.drawable.bg_pin_number)
                pin = ""
                CommonUtils.displayToast(activity!!, "true", StringFile.attende_already_check_in)
                val supportView: View = mView!!.findViewById(R.id.llPin)
                val animator = YoYo.with(Techniques.Shake).delay(0)
                animator.playOn(supportView)
            }
        } else if (checkstaus.equals("1")) {
            // Reached only for clock-out when the status is "1". The record is built the same way
            // as for clock-in, but with "In" set to "2".
            val branchData =
                Preferences.getPreference(App.context, "branch_id") ?: ""
            var addInfo: HashMap<String, Any> = HashMap()
            addInfo = hashMapOf(
                "Employee_id" to Employee_id,
                "id" to Employee_id,
                "BranchId" to branchData,
                "terminal_id" to terminalid,
                "In" to Checkinorout,
                "localID" to CommonUtils.localID
            )
            var clearStatus = false
            // On success the dialog dismisses and the listener is told "false" to signal a
            // clock-out. On failure the failure is printed and the dialog stays open.
            Addattendance.AddAttendance(mView!!, context, addInfo, object : OnReturnValue {
                override fun onReturnValue(tag: String, status: Boolean) {
                    clearStatus = status
                    if (clearStatus) {
                        dismiss()
                        mClick?.onValuesReceive(false.toString())
                        CommonUtils.displayToast(activity!!, "true", StringFile.successfully_checked_out_txt)
                    } else {
                        print("something wrong")
                    }
                }
            })
        } else {
            // Runs only for clock-out when the status is not "1". It resets the pad and shows the
            // already-checked-out message.
            mView!!.findViewById<ImageView>(R.id.iv_pin1).setImageResource(R.drawable.bg_pin_number)
            mView!!.findViewById<ImageView>(R.id.iv_pin2).setImageResource(R.drawable.bg_pin_number)
            mView!!.findViewById<ImageView>(R.id.iv_pin3).setImageResource(R.drawable.bg_pin_number)
            mView!!.findViewById<ImageView>(R.id.iv_pin4).setImageResource(R.drawable.bg_pin_number)
            pin = ""
            CommonUtils.displayToast(activity!!, "true", StringFile.attende_already_check_out)
            val supportView: View = mView!!.findViewById(R.id.llPin)
            val animator = YoYo.with(Techniques.Shake).delay(0)
            animator.playOn(supportView)
        }
    }
}
