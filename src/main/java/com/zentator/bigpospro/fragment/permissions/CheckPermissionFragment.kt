/*
 * A modal PIN pad that collects a four-digit PIN and passes it, with accessType and errorType, to
 * CheckPermissions.checkUserPermission, then reports the outcome to the caller through onclick.
 * onCreateView chooses between two layouts based on StringFile.layoutType. With "B", the check
 * runs as soon as the fourth digit is entered, and a close icon exits. With any other value, the
 * keypad is themed by StringFile.newColor, OK runs the check and Cancel exits. The pin field is
 * the only input state: enterPin appends to it and fills the dot images, and clearButtonAction
 * resets both. An approval gives the caller a map with isApprove true and userDic, and cancel or
 * close gives an empty map.
 */
package com.zentator.bigpospro.fragment.permissions

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.DialogFragment
import com.zentator.bigpospro.R
import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.base.BaseActivity
import com.zentator.bigpospro.global.Colors
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.permissions.CheckPermissions
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import java.util.HashMap

/**
 * accessType and errorType go unchanged into every permission check. onclick is the caller's
 * listener; when it is null, results and cancellations are simply dropped.
 */
class CheckPermissionFragment(
    var accessType: String = "",
    var errorType: String = "",
    var onclick: RefreshWithDictionary? = null
) :
    DialogFragment() {
    /**
     * The four PIN dots are assigned in initView. enterPin and clearButtonAction dereference them
     * with !!, so neither may run before initView has completed.
     */
    var ivpin1: ImageView? = null
    var ivpin2: ImageView? = null
    var ivpin3: ImageView? = null
    var ivpin4: ImageView? = null
    /**
     * The inflated layout. Every view lookup in this class goes through it, so it must be set
     * before any setup method runs.
     */
    internal var mView: View? = null
    /**
     * Set in onAttach and used for drawables, toasts and as the activity passed to the permission
     * check.
     */
    lateinit var context: BaseActivity
    /**
     * Digits typed so far, from empty up to four characters. Only enterPin grows it and only
     * clearButtonAction empties it.
     */
    var pin: String = ""
    var terminalid: String = ""
    var userid: String = ""
    var branchid: String = ""

    /**
     * Stores the host as a BaseActivity. A host of any other type makes the cast fail, and the
     * ClassCastException is rethrown with a message, so attaching stops there.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        try {
            context = activity as BaseActivity
        } catch (e: ClassCastException) {
            throw ClassCastException("$activity must implement onViewSelected")
        }
    }

    /**
     * Inflation must come first because the layout-specific setup and initView both look views up
     * through mView. The layout-specific setup runs before initView, so BackGround finds the
     * keypad views on its own rather than using initView's locals.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The same flag is read again on every key press in enterPin, which decides whether a full
        // PIN is checked automatically.
        if (StringFile.layoutType == "B") {
            mView = layoutInflater.inflate(R.layout.popup_delete_permissionblayout, container, false)
            onlyforBlayout()
        } else {
            mView = layoutInflater.inflate(R.layout.popup_delete_permission, container, false)
            onlyforSlayout()
        }
        initView()
        return mView
    }

    /**
     * Setup for the B layout: labels and the close icon. Closing sends an empty map, which has no
     * isApprove key, so the caller can tell a dismissal apart from an approval.
     */
    private fun onlyforBlayout() {
        mView?.findViewById<TextView>(R.id.tvPoweredBy)?.text = StringFile.powerby_txt
        mView?.findViewById<TextView>(R.id.tvlabeldelete)?.text = StringFile.delete_txt

        mView?.findViewById<ImageView>(R.id.iv_close)?.setOnClickListener {
            onclick?.onValuesReceive(dataDic = HashMap())
            dismiss()
        }
    }

    /**
     * Setup for the other layout: theming, labels, and the OK and Cancel buttons. The casts throw
     * if the inflated layout lacks tvcancel or tvok.
     */
    private fun onlyforSlayout() {
        BackGround()
        val tvcancel = mView?.findViewById<TextView>(R.id.tvcancel) as TextView
        val tvok = mView?.findViewById<TextView>(R.id.tvok) as TextView
        tvcancel.text = StringFile.cancel_txt
        tvok.text = StringFile.Ok_txt
        mView?.findViewById<TextView>(R.id.tvlabeldelete)?.text = StringFile.clear_txt

        tvok.setBackgroundColor(Colors.primerylightcolor)
        tvcancel.setBackgroundColor(Colors.primerylightcolor)
        tvcancel.setOnClickListener {
            onclick?.onValuesReceive(dataDic = HashMap())
            dismiss()
        }

        // OK sends whatever PIN is held at that moment, including a short or empty one; the length
        // is not checked here. The callback tests three flags in a fixed order: isClearPin, then
        // isApprove, then isUserNotFound. A result carrying none of them leaves the dialog open
        // with the PIN untouched.
        tvok.setOnClickListener {
            CheckPermissions.checkUserPermission(
                mView!!,
                "",
                pin,
                accessType,
                context,
                object : RefreshWithDictionary {
                    override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                        // When the checker asks for a clear, the PIN and dots reset and the dialog
                        // stays open for another try.
                        if ((dataDic["isClearPin"] as? Boolean) == true) {
                            clearButtonAction()
                        } else if ((dataDic["isApprove"] as? Boolean) == true) {
                            // A fresh map is built, so the caller receives only isApprove and
                            // userDic. For example, a result of {isApprove=true, userDic={...},
                            // extra=x} reaches onclick as {isApprove=true, userDic={...}}.
                            val approvalDic = HashMap<String, Any?>()
                            val userDict = dataDic["userDic"].checkHashMap()
                            approvalDic["isApprove"] = true
                            approvalDic["userDic"] = userDict
                            onclick?.onValuesReceive(dataDic = approvalDic)
                            dismiss()
                        } else if ((dataDic["isUserNotFound"] as? Boolean) == true) {
                            clearButtonAction()
                            CommonUtils.displayToast(
                                context,
                                "true",
                                StringFile.enter_valid_pincode
                            )
                        }
                    }
                },
                errorType
            )
        }
    }

    /**
     * Sets the shared labels, binds the ten digit keys and the clear key, and caches the dot
     * views. The Int returned by enterPin is ignored by these listeners.
     */
    fun initView() {
        mView?.findViewById<TextView>(R.id.tvPindetail)?.text = StringFile.pin_detail_txt
        mView?.findViewById<TextView>(R.id.tvLabelPinnumber)?.text = StringFile.pin_number_txt

        val tvone = mView?.findViewById<TextView>(R.id.tvone) as TextView
        val tvtwo = mView?.findViewById<TextView>(R.id.tvtwo) as TextView
        val tvthree = mView?.findViewById<TextView>(R.id.tvthree) as TextView
        val tvfour = mView?.findViewById<TextView>(R.id.tvfour) as TextView
        val tvfive = mView?.findViewById<TextView>(R.id.tvfive) as TextView
        val tvsix = mView?.findViewById<TextView>(R.id.tvsix) as TextView
        val tvseven = mView?.findViewById<TextView>(R.id.tvseven) as TextView
        val tveight = mView?.findViewById<TextView>(R.id.tveight) as TextView
        val tvnine = mView?.findViewById<TextView>(R.id.tvnine) as TextView
        val tvzero = mView?.findViewById<TextView>(R.id.tvzero) as TextView
        val tvclear = mView?.findViewById<TextView>(R.id.tvclear) as TextView

        // These must be assigned before any key can be pressed, because every later repaint relies
        // on them being non-null.
        ivpin1 = mView?.findViewById<ImageView>(R.id.ivpin1) as ImageView
        ivpin2 = mView?.findViewById<ImageView>(R.id.ivpin2) as ImageView
        ivpin3 = mView?.findViewById<ImageView>(R.id.ivpin3) as ImageView
        ivpin4 = mView?.findViewById<ImageView>(R.id.ivpin4) as ImageView

        // Read again each time the view is built, using App.context rather than the host activity.
        terminalid = Preferences.getPreference(App.context, "terminal_id")
        userid = Preferences.getPreference(App.context, Consts.PREF_USER_ID)
        branchid = Preferences.getPreference(App.context, "branch_id")

        tvone.setOnClickListener { enterPin("1") }
        tvtwo.setOnClickListener { enterPin("2") }
        tvthree.setOnClickListener { enterPin("3") }
        tvfour.setOnClickListener { enterPin("4") }
        tvfive.setOnClickListener { enterPin("5") }
        tvsix.setOnClickListener { enterPin("6") }
        tvseven.setOnClickListener { enterPin("7") }
        tveight.setOnClickListener { enterPin("8") }
        tvnine.setOnClickListener { enterPin("9") }
        tvzero.setOnClickListener { enterPin("0") }
        tvclear.setOnClickListener { clearButtonAction() }
    }

    /**
     * Appends one digit and repaints the dots, returning the resulting PIN length. For example,
     * with pin "12", pressing 3 gives "123", fills dots 1 to 3 and returns 3.
     */
    private fun enterPin(pinval: String): Int {
        if (StringFile.layoutType == "B") {
            // In the B layout, a press once four digits are held returns 4 immediately, with no
            // repaint and no second check, until something clears the PIN.
            if (pin.length < 4) {
                this.pin = this.pin + pinval
            } else {
                return pin.length
            }

            // The filled-dot image is tinted with Colors.mainColor so the dots follow the current
            // theme.
            val drawable =
                DrawableCompat.wrap(AppCompatResources.getDrawable(context, R.drawable.bg_pin_number_filled)!!)
            DrawableCompat.setTint(drawable, Colors.mainColor)

            // The number of filled dots always equals pin.length, because each branch paints from
            // dot 1 up to the current length.
            if (pin.length == 1) {
                ivpin1!!.setImageDrawable(drawable)
            } else if (pin.length == 2) {
                ivpin1!!.setImageDrawable(drawable)
                ivpin2!!.setImageDrawable(drawable)
            } else if (pin.length == 3) {
                ivpin1!!.setImageDrawable(drawable)
                ivpin2!!.setImageDrawable(drawable)
                ivpin3!!.setImageDrawable(drawable)
            } else {
                ivpin1!!.setImageDrawable(drawable)
                ivpin2!!.setImageDrawable(drawable)
                ivpin3!!.setImageDrawable(drawable)
                ivpin4!!.setImageDrawable(drawable)
                // B layout verifies the pin as soon as all four digits are entered
                Checkpin()
            }
        } else {
            // There is no early return in this layout. A fifth press keeps pin at four digits,
            // falls to the last branch and refills all four dots. Verification waits for the OK
            // button.
            if (pin.length < 4) {
                this.pin = this.pin + pinval
            }

            val drawable =
                DrawableCompat.wrap(AppCompatResources.getDrawable(context, R.drawable.bg_pin_number_filled)!!)
            DrawableCompat.setTint(drawable, Colors.mainColor)

            if (pin.length == 1) {
                ivpin1!!.setImageDrawable(drawable)
            } else if (pin.length == 2) {
                ivpin1!!.setImageDrawable(drawable)
                ivpin2!!.setImageDrawable(drawable)
            } else if (pin.length == 3) {
                ivpin1!!.setImageDrawable(drawable)
                ivpin2!!.setImageDrawable(drawable)
                ivpin3!!.setImageDrawable(drawable)
            } else {
                ivpin1!!.setImageDrawable(drawable)
                ivpin2!!.setImageDrawable(drawable)
                ivpin3!!.setImageDrawable(drawable)
                ivpin4!!.setImageDrawable(drawable)
            }
        }
        return pin.length
    }

    /**
     * Empties the PIN and restores the unfilled image on all four dots. It is used by the clear
     * key and by the check results that reject or reset an entry.
     */
    fun clearButtonAction() {
        this.pin = ""
        ivpin1!!.setImageResource(R.drawable.bg_pin_number)
        ivpin2!!.setImageResource(R.drawable.bg_pin_number)
        ivpin3!!.setImageResource(R.drawable.bg_pin_number)
        ivpin4!!.setImageResource(R.drawable.bg_pin_number)
    }

    /**
     * Themes the digit keys and the PIN container from StringFile.newColor. The match is exact and
     * case-sensitive, so any other value, including an empty one, keeps the layout's own
     * backgrounds. Only the non-B setup calls this method.
     */
    fun BackGround() {
        if (StringFile.newColor == "Yellow") {
            mView?.findViewById<TextView>(R.id.tvone)?.setBackgroundResource(R.drawable.ic_one)
            mView?.findViewById<TextView>(R.id.tvtwo)?.setBackgroundResource(R.drawable.ic_two)
            mView?.findViewById<TextView>(R.id.tvthree)?.setBackgroundResource(R.drawable.ic_three)
            mView?.findViewById<TextView>(R.id.tvfour)?.setBackgroundResource(R.drawable.ic_four)
            mView?.findViewById<TextView>(R.id.tvfive)?.setBackgroundResource(R.drawable.ic_five)
            mView?.findViewById<TextView>(R.id.tvsix)?.setBackgroundResource(R.drawable.ic_six)
            mView?.findViewById<TextView>(R.id.tvseven)?.setBackgroundResource(R.drawable.ic_seven)
            mView?.findViewById<TextView>(R.id.tveight)?.setBackgroundResource(R.drawable.ic_eight)
            mView?.findViewById<TextView>(R.id.tvnine)?.setBackgroundResource(R.drawable.ic_nine)
            mView?.findViewById<TextView>(R.id.tvzero)?.setBackgroundResource(R.drawable.ic_zero)

            // Each colour branch also replaces the container background, so keys and backdrop
            // always change together.
            val bg = mView?.findViewById<RelativeLayout>(R.id.rlPinContainer)
            bg?.background = ContextCompat.getDrawable(context, R.drawable.ic_bg_yellow)
        } else if (StringFile.newColor == "Red") {
            mView?.findViewById<TextView>(R.id.tvone)?.setBackgroundResource(R.drawable.ic_one_red)
            mView?.findViewById<TextView>(R.id.tvtwo)?.setBackgroundResource(R.drawable.ic_two_red)
            mView?.findViewById<TextView>(R.id.tvthree)
                ?.setBackgroundResource(R.drawable.ic_three_red)
            mView?.findViewById<TextView>(R.id.tvfour)?.setBackgroundResource(R.drawable.ic_four_red)
            mView?.findViewById<TextView>(R.id.tvfive)?.setBackgroundResource(R.drawable.ic_five_red)
            mView?.findViewById<TextView>(R.id.tvsix)?.setBackgroundResource(R.drawable.ic_six_red)
            mView?.findViewById<TextView>(R.id.tvseven)
                ?.setBackgroundResource(R.drawable.ic_seven_red)
            mView?.findViewById<TextView>(R.id.tveight)
                ?.setBackgroundResource(R.drawable.ic_eight_red)
            mView?.findViewById<TextView>(R.id.tvnine)?.setBackgroundResource(R.drawable.ic_nine_red)
            mView?.findViewById<TextView>(R.id.tvzero)?.setBackgroundResource(R.drawable.ic_zero_red)
            val bg = mView?.findViewById<RelativeLayout>(R.id.rlPinContainer)
            bg?.background = ContextCompat.getDrawable(context, R.drawable.ic_bg_red)
        } else if (StringFile.newColor == "Purple") {
            mView?.findViewById<TextView>(R.id.tvone)
                ?.setBackgroundResource(R.drawable.ic_one_purple)
            mView?.findViewById<TextView>(R.id.tvtwo)
                ?.setBackgroundResource(R.drawable.ic_two_purple)
            mView?.findViewById<TextView>(R.id.tvthree)
                ?.setBackgroundResource(R.drawable.ic_three_purple)
            mView?.findViewById<TextView>(R.id.tvfour)
                ?.setBackgroundResource(R.drawable.ic_four_purple)
            mView?.findViewById<TextView>(R.id.tvfive)
                ?.setBackgroundResource(R.drawable.ic_five_purple)
            mView?.findViewById<TextView>(R.id.tvsix)
                ?.setBackgroundResource(R.drawable.ic_six_purple)
            mView?.findViewById<TextView>(R.id.tvseven)
                ?.setBackgroundResource(R.drawable.ic_seven_purple)
            mView?.findViewById<TextView>(R.id.tveight)
                ?.setBackgroundResource(R.drawable.ic_eight_purple)
            mView?.findViewById<TextView>(R.id.tvnine)
                ?.setBackgroundResource(R.drawable.ic_nine_purple)
            mView?.findViewById<TextView>(R.id.tvzero)
                ?.setBackgroundResource(R.drawable.ic_zero_purple)

            val bg = mView?.findViewById<RelativeLayout>(R.id.rlPinContainer)
            bg?.background = ContextCompat.getDrawable(context, R.drawable.ic_bg_purple)
        } else if (StringFile.newColor == "Green") {
            mView?.findViewById<TextView>(R.id.tvone)
                ?.setBackgroundResource(R.drawable.ic_one_green)
            mView?.findViewById<TextView>(R.id.tvtwo)
                ?.setBackgroundResource(R.drawable.ic_two_green)
            mView?.findViewById<TextView>(R.id.tvthree)
                ?.setBackgroundResource(R.drawable.ic_three_green)
            mView?.findViewById<TextView>(R.id.tvfour)
                ?.setBackgroundResource(R.drawable.ic_four_green)
            mView?.findViewById<TextView>(R.id.tvfive)
                ?.setBackgroundResource(R.drawable.ic_five_green)
            mView?.findViewById<TextView>(R.id.tvsix)
                ?.setBackgroundResource(R.drawable.ic_six_green)
            mView?.findViewById<TextView>(R.id.tvseven)
                ?.setBackgroundResource(R.drawable.ic_seven_green)
            mView?.findViewById<TextView>(R.id.tveight)
                ?.setBackgroundResource(R.drawable.ic_eight_green)
            mView?.findViewById<TextView>(R.id.tvnine)
                ?.setBackgroundResource(R.drawable.ic_nine_green)
            mView?.findViewById<TextView>(R.id.tvzero)
                ?.setBackgroundResource(R.drawable.ic_zero_green)

            val bg = mView?.findViewById<RelativeLayout>(R.id.rlPinContainer)
            bg?.background = ContextCompat.getDrawable(context, R.drawable.ic_bg_green)
        } else if (StringFile.newColor == "Blue") {
            mView?.findViewById<TextView>(R.id.tvone)
                ?.setBackgroundResource(R.drawable.ic_one_blue)
            mView?.findViewById<TextView>(R.id.tvtwo)
                ?.setBackgroundResource(R.drawable.ic_two_blue)
            mView?.findViewById<TextView>(R.id.tvthree)
                ?.setBackgroundResource(R.drawable.ic_three_blue)
            mView?.findViewById<TextView>(R.id.tvfour)
                ?.setBackgroundResource(R.drawable.ic_four_blue)
            mView?.findViewById<TextView>(R.id.tvfive)
                ?.setBackgroundResource(R.drawable.ic_five_blue)
            mView?.findViewById<TextView>(R.id.tvsix)
                ?.setBackgroundResource(R.drawable.ic_six_blue)
            mView?.findViewById<TextView>(R.id.tvseven)
                ?.setBackgroundResource(R.drawable.ic_seven_blue)
            mView?.findViewById<TextView>(R.id.tveight)
                ?.setBackgroundResource(R.drawable.ic_eight_blue)
            mView?.findViewById<TextView>(R.id.tvnine)
                ?.setBackgroundResource(R.drawable.ic_nine_blue)
            mView?.findViewById<TextView>(R.id.tvzero)
                ?.setBackgroundResource(R.drawable.ic_zero_blue)

            val bg = mView?.findViewById<RelativeLayout>(R.id.rlPinContainer)
            bg?.background = ContextCompat.getDrawable(context, R.drawable.ic_bg_blue)
        }
    }


    /**
     * Runs the same permission check and result handling as the OK button, triggered only by the
     * fourth digit in the B layout. Changes to how results are handled need to be made in both
     * places to keep the two layouts consistent.
     */
    private fun Checkpin() {
        CheckPermissions.checkUserPermission(
            mView!!,
            "",
            pin,
            accessType,
            context,
            object : RefreshWithDictionary {
                override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                    // A clear request resets the entry so the user can type again while the dialog
                    // stays open.
                    if ((dataDic["isClearPin"] as? Boolean) == true) {
                        clearButtonAction()
                    } else if ((dataDic["isApprove"] as? Boolean) == true) {
                        // Only isApprove and the user map are forwarded to the caller; the dialog
                        // then closes.
                        val approvalDic = HashMap<String, Any?>()
                        val userDict = dataDic["userDic"].checkHashMap()
                        approvalDic["isApprove"] = true
                        approvalDic["userDic"] = userDict
                        onclick?.onValuesReceive(dataDic = approvalDic)
                        dismiss()
                    } else if ((dataDic["isUserNotFound"] as? Boolean) == true) {
                        // For an unknown user, the dots reset before the toast appears, so the
                        // next four presses start a new attempt.
                        clearButtonAction()
                        CommonUtils.displayToast(
                            context,
                            "true",
                            StringFile.enter_valid_pincode
                        )
                    }
                }
            },
            errorType
        )
    }
}
