/*
 * Shows a numeric keypad dialog for entering a product quantity, in one of two modes. Without
 * isFromTransaction the entry starts at qty and is capped by maxQTY; with it, qty is the current
 * quantity and the entry may not exceed it. onCreateView inflates one of two layouts, and each
 * layout's setup method binds tvTotalQty and wires the digit keys to enterAmount, backspace to
 * clearTextOneByOne and enter to confirmQty. Every digit passes through validateInputtedQTY, which
 * trims the entry when it breaks the limit, while isFreshInput decides whether the next key
 * replaces or extends the display. On a D1w model with the IMINWEIGHT preference on, and only when
 * decimals are allowed, a serial scale also writes its readings into the display, and its last
 * status decides whether confirmQty accepts the value.
 */
package com.zentator.bigpospro.fragment.productdiscount

import android.app.Activity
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
import android.widget.Toast

import androidx.fragment.app.DialogFragment

import com.zentator.bigpospro.R
import com.zentator.bigpospro.base.BaseActivity
import com.zentator.bigpospro.global.Colors
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.setDecimalInput
import com.zentator.bigpospro.interfaces.OnClickRefresh
import com.imin.library.SystemPropManager
import com.neostra.electronic.Electronic
import com.neostra.electronic.ElectronicCallback

// maxQTY of -1.0 means the quantity has no upper limit
class ProductQuantityFragment(val isContainPoint: Boolean, val isFromTransaction: Boolean, val qty: String, val maxQTY: Double = -1.0, val onClick: OnClickRefresh
) : DialogFragment(), ElectronicCallback {
    /**
     * The single display that keypad digits, backspace and scale readings all write into. It is
     * bound only inside onlyforBlayout or onlyforSlayout, so it must not be touched before one of
     * them has run in onCreateView.
     */
    lateinit var tvTotalQty: TextView
    var amount = ""
    internal var mView: View? = null
    var electronicCallback: ElectronicCallback? = null
    /**
     * Serial device path passed to Electronic.Builder in initSerialPort.
     */
    private var devicePath = "/dev/ttyS4"
    private var mElectronic: Electronic? = null
    /**
     * Status code from the most recent scale callback, or null until the first reading arrives.
     * confirmQty checks it when the scale is in use.
     */
    private var mWeightState: String? = null
    lateinit var baseActivity: BaseActivity
    /**
     * The host must be a BaseActivity, since baseActivity is used for preferences, toasts and
     * runOnUiThread. Any other host fails here with ClassCastException.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        try {
            baseActivity = activity as BaseActivity
        } catch (e: ClassCastException) {
            throw ClassCastException(
                "$activity must implement onViewSelected"
            )
        }
    }

    /**
     * While true, the next key replaces the whole display instead of appending to it. It starts
     * true so the first digit overwrites the initial "0.00" or qty, and it becomes true again
     * whenever the display is reset to "0.00".
     */
    var isFreshInput = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Both branches call their layout setup method before touching tvTotalQty, because that
        // method is what assigns the lateinit field.
        if (StringFile.layoutType == "B") {
            mView = layoutInflater.inflate(R.layout.popup_quantity_blayout, container, false)
            onlyforBlayout();
            if (isContainPoint) {
                if (SystemPropManager.getModel().contains("D1w")
                    && Preferences.getPreference(baseActivity, Consts.IMINWEIGHT).equals("true")) {
                    // This overrides the "0.00" that the setup method put in place in transaction
                    // mode, so the scale display starts from qty.
                    tvTotalQty.text = qty
                    initSerialPort()
                }
            }
        }
        else {
            mView = layoutInflater.inflate(R.layout.popup_quantity, container, false)
            onlyforSlayout();
            if (isContainPoint) {
                if (SystemPropManager.getModel().contains("D1w")
                    && Preferences.getPreference(baseActivity, Consts.IMINWEIGHT).equals("true")) {
                    tvTotalQty.text = qty
                    initSerialPort()
                }
            }
        }
        // Runs after either branch has bound tvTotalQty. The first argument is 30 in transaction
        // mode and 6 otherwise, and the second is 3 only when decimals are allowed.
        tvTotalQty.setDecimalInput(if (isFromTransaction) 30 else 6, if(isContainPoint) 3 else 0)
        return mView
    }

    // Shows the scale reading for the known status codes and keeps the last status
    override fun electronicStatus(weight: String, weightStatus: String) {
        // The scale reports through this callback, and the display is a view, so the text update
        // and the status write are posted to the UI thread. confirmQty then reads mWeightState on
        // that same thread.
        baseActivity.runOnUiThread({
            // Only the three listed codes change the display, and any other code leaves the shown
            // value unchanged.
            when(weightStatus) {
                "46" -> {
                    tvTotalQty.text = weight
                }
                "53" -> {
                    tvTotalQty.text = weight
                }
                "55" -> {
                    tvTotalQty.text = weight
                }
            }
            // The status is stored for every code, including ones the when ignores, so confirmQty
            // always sees the latest status.
            mWeightState = weightStatus
        })
    }

    /**
     * Opens the scale on devicePath and registers this fragment for its readings. It is closed
     * by the close button, by a confirmed scale entry, or when the view is destroyed.
     */
    private fun initSerialPort() {
        // The builder is given this fragment as the receive callback, so readings arrive through
        // electronicStatus.
        mElectronic = Electronic.Builder()
            .setDevicePath(devicePath)
            .setReceiveCallback(this)
            .builder()
    }

    private fun enterAmount(amountval: String) {
        // A fresh entry replaces the placeholder. For example, with "0.00" shown, pressing 5 gives
        // "5", and validation then clears isFreshInput so that pressing 2 gives "52".
        if (isFreshInput) {
            tvTotalQty.text = amountval
            validateInputtedQTY()
        }
        else {
            if (!isFromTransaction) {
                // Allow at most 6 digits before the decimal point
                if (!tvTotalQty.text.contains(".") && amountval != ".") {
                    val beforeArr = tvTotalQty.text.split(".")
                    if (beforeArr[0].length > 0 && beforeArr[0].length == 6) {
                        return
                    }
                }
            }
            // In transaction mode no digit-count cap applies here, and the only check is the qty
            // limit in validateInputtedQTY.
            tvTotalQty.append(amountval)
            validateInputtedQTY()
        }
    }

    /**
     * Called after every key that changes the entry. A value within the limit keeps the entry and
     * marks input as no longer fresh, while a value over the limit has its last character removed
     * again.
     */
    private fun validateInputtedQTY() {
        if (isFromTransaction) {
            val afterGivenQTY = tvTotalQty.text.toString().anyDouble()
            // In transaction mode the limit is the current quantity. For example, with qty "10"
            // and entry "1", pressing 5 gives "15", which is more than 10, so the 5 is dropped and
            // "1" remains.
            if (afterGivenQTY <= qty.anyDouble()) {
                isFreshInput = false
            }
            else {
                clearTextOneByOne()
            }
        }
        else {
            val afterGivenQTY = tvTotalQty.text.toString().anyDouble()
            // Here -1.0 switches the cap off. Otherwise a fresh single digit above maxQTY, such as
            // 5 against a cap of 3, is removed, and the display falls back to "0.00".
            if (afterGivenQTY <= maxQTY || maxQTY == -1.0) {
                isFreshInput = false
            }
            else {
                clearTextOneByOne()
            }
        }
    }

    /**
     * Shared by the backspace key and the over-limit path. Removing the last character of a
     * one-character entry leaves it empty, which resets the display to "0.00" and makes input
     * fresh again. For example, "12" becomes "1" and then "0.00".
     */
    private fun clearTextOneByOne() {
        val text: String = tvTotalQty.text.toString()
        val length = text.length
        if (length > 0) {
            val finalText: String = text.substring(0, length - 1)
            tvTotalQty.text = finalText
            if (tvTotalQty.text.length == 0) {
                tvTotalQty.text = "0.00"
                isFreshInput = true
            }
        }
        else {
            // An already empty display gets the same placeholder and fresh state as one that has
            // just been emptied.
            tvTotalQty.text = "0.00"
            isFreshInput = true
        }
    }

    override fun onResume() {
        super.onResume()
        // A transparent window background means only the inflated layout's own drawing is visible
        // around the keypad.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setCancelable(true)
        val params = WindowManager.LayoutParams()
        params.copyFrom(dialog?.window?.attributes)
        val displayMetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        // The dialog takes 70% of the screen width. For example, a display 1280 pixels wide gives
        // a dialog 896 pixels wide, and the height follows the content.
        params.width = (displayMetrics.widthPixels * 0.7f).toInt()
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.CENTER

        dialog?.window?.attributes = params
    }

    override fun onDestroyView() {
        // The scale is closed before the view goes away and set to null, so later safe calls on it
        // do nothing.
        mElectronic?.closeElectronic()
        mElectronic = null
        super.onDestroyView()
    }

    // Keypad for the B layout
    private fun onlyforBlayout() {
        val flBalanceMain: ImageView = mView!!.findViewById(R.id.ivclose)
        val tvQty: TextView = mView!!.findViewById(R.id.tv_Qty)
        tvTotalQty = mView!!.findViewById(R.id.tv_TotalQty)
        val tvBackspace: TextView = mView!!.findViewById(R.id.tv_x)
        val tvEnter: TextView = mView!!.findViewById(R.id.tv_enter)
        val viewOne: TextView = mView!!.findViewById(R.id.tv_1)
        val viewTwo: TextView = mView!!.findViewById(R.id.tv_2)
        val viewThree: TextView = mView!!.findViewById(R.id.tv_3)
        val viewFour: TextView = mView!!.findViewById(R.id.tv_4)
        val viewFive: TextView = mView!!.findViewById(R.id.tv_5)
        val viewSix: TextView = mView!!.findViewById(R.id.tv_6)
        val viewSeven: TextView = mView!!.findViewById(R.id.tv_7)
        val viewEight: TextView = mView!!.findViewById(R.id.tv_8)
        val viewNine: TextView = mView!!.findViewById(R.id.tv_9)
        val viewZero: TextView = mView!!.findViewById(R.id.tv_0)
        val viewDot: TextView = mView!!.findViewById(R.id.tv_dot)
        val tvCurrentQty: TextView = mView!!.findViewById(R.id.tv_current_quantity)

        // In transaction mode the current quantity is shown separately and the entry starts at
        // "0.00". Otherwise the entry starts prefilled with qty, and the first key replaces it
        // because isFreshInput is still true.
        if (isFromTransaction) {
            tvCurrentQty.visibility = View.VISIBLE
            tvCurrentQty.text = qty
            tvQty.text = StringFile.Current_Qty_txt
            tvTotalQty.text = "0.00"
        }
        else {
            tvCurrentQty.visibility = View.GONE
            tvQty.text = StringFile.Qty_txt
            tvTotalQty.text = qty
        }
        tvEnter.text = StringFile.Enter_txt

        tvBackspace.setOnClickListener {
            clearTextOneByOne()
        }
        
        // The close button releases the scale before dismissing, so no reading is left to be
        // delivered to a closing dialog.
        flBalanceMain.setOnClickListener({
            mElectronic?.closeElectronic()
            dismiss()
        })

        viewOne.setOnClickListener({
            enterAmount("1")
        })
        viewTwo.setOnClickListener({
            enterAmount("2")
        })
        viewThree.setOnClickListener({
            enterAmount("3")
        })
        viewFour.setOnClickListener({
            enterAmount("4")
        })
        viewFive.setOnClickListener({
            enterAmount("5")
        })
        viewSix.setOnClickListener({
            enterAmount("6")
        })
        viewSeven.setOnClickListener({
            enterAmount("7")
        })
        viewEight.setOnClickListener({
            enterAmount("8")
        })
        viewNine.setOnClickListener({
            enterAmount("9")
        })
        viewZero.setOnClickListener({
            enterAmount("0")
        })
        viewDot.setOnClickListener({
            // A dot is accepted only once per entry and only when decimals are allowed, so an
            // integer-only quantity can never contain one.
            if(!tvTotalQty.text.toString().contains(".") && isContainPoint) enterAmount(".")
        })
        tvEnter.setOnClickListener ({
            confirmQty()
        })
    }

    // Keypad for the S layout
    private fun onlyforSlayout() {
        val flBalanceMain: ImageView = mView!!.findViewById(R.id.ivclose)
        val tvQty: TextView = mView!!.findViewById(R.id.tvQty)
        tvTotalQty = mView!!.findViewById(R.id.tvTotalQty)
        val tvBackspace: ImageView = mView!!.findViewById(R.id.ivbackspace)
        val tvEnter: TextView = mView!!.findViewById(R.id.iv_enter)
        val viewDot: TextView = mView!!.findViewById(R.id.iv_dot)
        val viewOne: ImageView = mView!!.findViewById(R.id.iv_one)
        val viewTwo: ImageView = mView!!.findViewById(R.id.iv_two)
        val viewThree: ImageView = mView!!.findViewById(R.id.iv_three)
        val viewFour: ImageView = mView!!.findViewById(R.id.iv_four)
        val viewFive: ImageView = mView!!.findViewById(R.id.iv_five)
        val viewSix: ImageView = mView!!.findViewById(R.id.iv_six)
        val viewSeven: ImageView = mView!!.findViewById(R.id.iv_seven)
        val viewEight: ImageView = mView!!.findViewById(R.id.iv_eight)
        val viewNine: ImageView = mView!!.findViewById(R.id.iv_nine)
        val viewZero: ImageView = mView!!.findViewById(R.id.iv_zero)
        val viewDoubleZero: ImageView = mView!!.findViewById(R.id.ivdoublezero)
        val viewTop: RelativeLayout = mView!!.findViewById(R.id.llQtyHeader)
        // The S layout tints its header, dot key and enter key with the shared primary light
        // color, which the B layout does not do.
        viewTop.setBackgroundColor(Colors.primerylightcolor)
        viewDot.setBackgroundColor(Colors.primerylightcolor)
        tvEnter.setBackgroundColor(Colors.primerylightcolor)
        // StringFile.newColor selects a set of key images. Any value other than the five listed
        // leaves the images the layout already has.
        if (StringFile.newColor == "Yellow") {
            viewOne.setImageResource(R.drawable.ic_one)
            viewTwo.setImageResource(R.drawable.ic_two)
            viewThree.setImageResource(R.drawable.ic_three)
            viewFour.setImageResource(R.drawable.ic_four)
            viewFive.setImageResource(R.drawable.ic_five)
            viewSix.setImageResource(R.drawable.ic_six)
            viewSeven.setImageResource(R.drawable.ic_seven)
            viewEight.setImageResource(R.drawable.ic_eight)
            viewNine.setImageResource(R.drawable.ic_nine)
            viewZero.setImageResource(R.drawable.ic_zero)
            viewDoubleZero.setImageResource(R.drawable.double_zero)
            tvBackspace.setImageResource(R.drawable.backspace)
        }
        else if (StringFile.newColor == "Red") {
            viewOne.setImageResource(R.drawable.ic_one_red)
            viewTwo.setImageResource(R.drawable.ic_two_red)
            viewThree.setImageResource(R.drawable.ic_three_red)
            viewFour.setImageResource(R.drawable.ic_four_red)
            viewFive.setImageResource(R.drawable.ic_five_red)
            viewSix.setImageResource(R.drawable.ic_six_red)
            viewSeven.setImageResource(R.drawable.ic_seven_red)
            viewEight.setImageResource(R.drawable.ic_eight_red)
            viewNine.setImageResource(R.drawable.ic_nine_red)
            viewZero.setImageResource(R.drawable.ic_zero_red)
            viewDoubleZero.setImageResource(R.drawable.double_zero_red)
            tvBackspace.setImageResource(R.drawable.backspace_red)
        }
        else if (StringFile.newColor == "Purple") {
            viewOne.setImageResource(R.drawable.ic_one_purple)
            viewTwo.setImageResource(R.drawable.ic_two_purple)
            viewThree.setImageResource(R.drawable.ic_three_purple)
            viewFour.setImageResource(R.drawable.ic_four_purple)
            viewFive.setImageResource(R.drawable.ic_five_purple)
            viewSix.setImageResource(R.drawable.ic_six_purple)
            viewSeven.setImageResource(R.drawable.ic_seven_purple)
            viewEight.setImageResource(R.drawable.ic_eight_purple)
            viewNine.setImageResource(R.drawable.ic_nine_purple)
            viewZero.setImageResource(R.drawable.ic_zero_purple)
            viewDoubleZero.setImageResource(R.drawable.double_zero_purple)
            tvBackspace.setImageResource(R.drawable.backspace_purple)
        }
        else if (StringFile.newColor == "Green") {
            viewOne.setImageResource(R.drawable.ic_one_green)
            viewTwo.setImageResource(R.drawable.ic_two_green)
            viewThree.setImageResource(R.drawable.ic_three_green)
            viewFour.setImageResource(R.drawable.ic_four_green)
            viewFive.setImageResource(R.drawable.ic_five_green)
            viewSix.setImageResource(R.drawable.ic_six_green)
            viewSeven.setImageResource(R.drawable.ic_seven_green)
            viewEight.setImageResource(R.drawable.ic_eight_green)
            viewNine.setImageResource(R.drawable.ic_nine_green)
            viewZero.setImageResource(R.drawable.ic_zero_green)
            viewDoubleZero.setImageResource(R.drawable.double_zero_green)
            tvBackspace.setImageResource(R.drawable.backspace_green)
        }
        else if (StringFile.newColor == "Blue") {
            viewOne.setImageResource(R.drawable.ic_one_blue)
            viewTwo.setImageResource(R.drawable.ic_two_blue)
            viewThree.setImageResource(R.drawable.ic_three_blue)
            viewFour.setImageResource(R.drawable.ic_four_blue)
            viewFive.setImageResource(R.drawable.ic_five_blue)
            viewSix.setImageResource(R.drawable.ic_six_blue)
            viewSeven.setImageResource(R.drawable.ic_seven_blue)
            viewEight.setImageResource(R.drawable.ic_eight_blue)
            viewNine.setImageResource(R.drawable.ic_nine_blue)
            viewZero.setImageResource(R.drawable.ic_zero_blue)
            viewDoubleZero.setImageResource(R.drawable.double_zero_blue)
            tvBackspace.setImageResource(R.drawable.backspace_blue)
        }

        val tvCurrentQty: TextView = mView!!.findViewById(R.id.tv_current_quantity)

        // The initial values match the B layout, so both layouts behave the same once they are set
        // up.
        if (isFromTransaction) {
            tvCurrentQty.visibility = View.VISIBLE
            tvCurrentQty.text = qty
            tvQty.text = StringFile.Current_Qty_txt
            tvTotalQty.text = "0.00"
        }
        else {
            tvCurrentQty.visibility = View.GONE
            tvQty.text = StringFile.Qty_txt
            tvTotalQty.text = qty
        }
        tvEnter.text = StringFile.Enter_txt

        tvBackspace.setOnClickListener {
            clearTextOneByOne()
        }

        flBalanceMain.setOnClickListener({
            mElectronic?.closeElectronic()
            dismiss()
        })

        viewOne.setOnClickListener({
            enterAmount("1")
        })
        viewTwo.setOnClickListener({
            enterAmount("2")
        })
        viewThree.setOnClickListener({
            enterAmount("3")
        })
        viewFour.setOnClickListener({
            enterAmount("4")
        })
        viewFive.setOnClickListener({
            enterAmount("5")
        })
        viewSix.setOnClickListener({
            enterAmount("6")
        })
        viewSeven.setOnClickListener({
            enterAmount("7")
        })
        viewEight.setOnClickListener({
            enterAmount("8")
        })
        viewNine.setOnClickListener({
            enterAmount("9")
        })
        viewZero.setOnClickListener({
            enterAmount("0")
        })
        viewDot.setOnClickListener({
            // Same single-dot and decimals-only rule as the B layout.
            if(!tvTotalQty.text.toString().contains(".")  && isContainPoint) enterAmount(".")
        })
        tvEnter.setOnClickListener ({
            confirmQty()
        })
    }

    /**
     * An empty or non-positive entry, including the "0.00" placeholder, is ignored without any
     * message and leaves the dialog open.
     */
    private fun confirmQty() {
        if (!tvTotalQty.text.toString().isNullOrEmpty() && tvTotalQty.text.toString().anyDouble() > 0.0) {
            // The scale branch applies only to decimal quantities on a D1w model with the
            // IMINWEIGHT preference on. Every other case falls through to the plain send at the
            // end.
            if(isContainPoint){
                // On a D1w with the scale enabled, only accept a stable reading
                if (SystemPropManager.getModel().contains("D1w")
                    && Preferences.getPreference(baseActivity, Consts.IMINWEIGHT).equals("true")) {
                    // Codes "46" and "55" block confirmation with a message and leave the dialog
                    // and the scale open. Any other status, including null when no reading has
                    // arrived, is accepted.
                    if (mWeightState == "46") {
                        Toast.makeText(baseActivity, "Overloaded, please re-measure", Toast.LENGTH_SHORT).show()
                        return
                    }
                    else if (mWeightState == "55") {
                        Toast.makeText(baseActivity, "The weighing is not stable, please wait", Toast.LENGTH_SHORT).show()
                        return
                    }
                    else Toast.makeText(baseActivity, "Stable", Toast.LENGTH_SHORT).show()
                    // Scale readings reach the display through electronicStatus without passing
                    // validateInputtedQTY, so the transaction limit is applied here. For example,
                    // with qty "2.5" and a reading of "3.1", the value sent is "2.5".
                    if (isFromTransaction) {
                        if (tvTotalQty.text.toString().anyDouble() <= qty.anyDouble()) {
                            onClick.onValuesReceive(0, tvTotalQty.text.toString(), "")
                        }
                        else {
                            onClick.onValuesReceive(0, qty, "")
                        }
                    }
                    else {
                        // Outside transaction mode the scale value is sent as displayed.
                        onClick.onValuesReceive(0, tvTotalQty.text.toString(), "")
                    }
                    dialog?.dismiss()
                    // The scale is closed after the dialog is dismissed, and the return stops the
                    // plain send below from running a second time.
                    mElectronic?.closeElectronic()
                    return
                }
            }
            // Keypad entries have already been kept within the limit by validateInputtedQTY, so
            // the text is sent unchanged.
            onClick.onValuesReceive(0, tvTotalQty.text.toString(), "")
            dialog?.dismiss()
        }
    }
}
