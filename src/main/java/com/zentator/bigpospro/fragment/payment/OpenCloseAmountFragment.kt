/*
 * A dialog keypad collects a money amount for opening or closing a shift, a pay-in or pay-out, or
 * a transaction capped by a given amount. onCreateView inflates one of two layouts and hands off
 * to a matching setup method that binds the views and wires every key. Both setups route key
 * presses through enterAmount, which checks each keystroke against enteredAmount and redraws
 * tvTotalAmount. Enter either returns the comma-free displayed amount straight to onClick or, for
 * shift open/close, asks for confirmation and a permission check whose result comes back through
 * one of two nested RefreshWithDictionary classes. enteredAmount holds the raw typed characters
 * while tvTotalAmount holds the formatted text, and backspace rebuilds the former from the latter.
 */
package com.zentator.bigpospro.fragment.payment

import android.content.DialogInterface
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

import com.zentator.bigpospro.R
import com.zentator.bigpospro.base.BaseDialogFragment
import com.zentator.bigpospro.global.Colors
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.isBLayout
import com.zentator.bigpospro.helpers.config.InputTypeWithComma
import com.zentator.bigpospro.helpers.config.RemoveCommas
import com.zentator.bigpospro.helpers.config.RoundingWithComma
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.getUserID
import com.zentator.bigpospro.helpers.config.isAllowDecimal
import com.zentator.bigpospro.helpers.config.setSafeOnClickListener
import com.zentator.bigpospro.helpers.permissions.CheckPermissions
import com.zentator.bigpospro.interfaces.OnClickRefresh
import com.zentator.bigpospro.interfaces.RefreshWithDictionary

/**
 * Constructor values fix the mode for the dialog's lifetime: PayIn equal to "PayIn" or "PayOut"
 * selects pay-in/out titles and a five-digit integer limit, isFromTransaction caps input at
 * Amount, and otherwise isOpen picks the opening or closing title and confirmation text. onClick
 * receives the final amount; isCloseShift is read only by the permission callbacks.
 */
class OpenCloseAmountFragment(
    val isCloseShift: Boolean = false,
    val isOpen: Boolean = false,
    val PayIn: String = "",
    val isFromTransaction: Boolean = false,
    val Amount: String = "",
    val onClick: OnClickRefresh? = null
) :
    BaseDialogFragment() {
    /**
     * Root of the inflated layout; both setup methods and the permission check dereference it with
     * !!, so they may run only after onCreateView has assigned it.
     */
    internal var mView: View? = null
    /**
     * Assigned by onlyforBlayout or onlyforSlayout during onCreateView; key handlers, Enter and
     * both permission callbacks read or write it, so nothing may touch it before a layout has been
     * set up.
     */
    lateinit var tvTotalAmount: TextView
    /**
     * Raw typed characters without grouping commas, for example "1234.5"; empty means nothing
     * accepted yet. Each keystroke is checked against this value, while the display is only a
     * formatted copy.
     */
    var enteredAmount = ""


    /**
     * Appends one key's text (a digit, "00" or ".") after checking the would-be string str, then
     * refreshes the display. A rejected key returns early and leaves both enteredAmount and the
     * display untouched.
     */
    private fun enterAmount(amountval: String) {
        var str = enteredAmount + amountval
        // Transaction mode: the amount may not exceed Amount. Example with Amount "50": "4" then
        // "5" gives "45"; a further "1" makes str "451", which parses above 50 and is dropped.
        if (isFromTransaction == true) {
            if (str.anyDouble() > Amount.anyDouble()) {
                return
            } else {
                // At most two decimals: with "12.3" typed, "4" gives "12.34", but a following "5"
                // would make the fraction three long and returns. A "00" press whose result would
                // hold three decimals is dropped whole, not trimmed.
                if (str.contains(".") && str != "0.00" && str != "0") {
                    val split = str.split(".")
                    if (split[1].isNotEmpty() && split[1].length >= 3) return
                } else {
                    if (str.contains(".") && str.length > 1) return
                }
                // A second point is ignored here even though str passed the checks above.
                if (enteredAmount.contains(".") && amountval == ".") {
                    // only one decimal point
                } else {
                    enteredAmount += amountval
                }
            }


            // Leading-zero handling: text starting with a non-zero digit is shown with grouping
            // commas; text starting with '0' is kept only once it contains a point (for example
            // "0.5"), otherwise it collapses to "0", so typing 0 then 7 leaves "0" rather than
            // "07".
            if (enteredAmount.isNotEmpty() && enteredAmount[0] != '0') {
                tvTotalAmount.text = enteredAmount.InputTypeWithComma()
            } else {
                if (enteredAmount.contains(".")) {
                    tvTotalAmount.text = enteredAmount.InputTypeWithComma()
                } else {
                    enteredAmount = "0"
                    tvTotalAmount.text = "0"
                }
            }
        } else {
            try {
                // This branch runs only outside transaction mode, so isPayInorPayOut ends up true
                // exactly when PayIn is non-empty; it selects the length limits below.
                var isPayInorPayOut = false;
                if (isFromTransaction == false && PayIn.isEmpty()) isPayInorPayOut = false
                else isPayInorPayOut = true;
                str = enteredAmount + amountval
                // With a point present, the fraction is limited to two digits, and an integer part
                // of length 6 (pay-in/out) or 11 (other modes) is refused.
                if (str.contains(".") && str != "0.00" && str != "0") {
                    val split = str.split(".")
                    if (split[1].isNotEmpty() && split[1].length >= 3) return
                    // Allow 5 numbers before decimal while isPayInorPayOut is true
                    if (split[0].isNotEmpty() && split[0].length == 6 && isPayInorPayOut) return
                    if (split[0].isNotEmpty() && split[0].length == 11 && !isPayInorPayOut) return
                } else {
                    // Without a point, str may hold at most 5 characters for pay-in/out and 10
                    // otherwise: with "12345" typed in pay-in mode, "6" makes str six long and
                    // returns.
                    if (str.isNotEmpty() && str.length >= 6 && isPayInorPayOut) return
                    if (str.isNotEmpty() && str.length >= 11 && !isPayInorPayOut) return
                }

                if (enteredAmount.contains(".") && amountval == ".") {
                    // only one decimal point
                } else {
                    enteredAmount += amountval
                }


                if (enteredAmount.isNotEmpty() && enteredAmount[0] != '0') {
                    tvTotalAmount.text = enteredAmount.InputTypeWithComma()
                } else {
                    if (enteredAmount.contains(".")) {
                        tvTotalAmount.text = enteredAmount.InputTypeWithComma()
                    } else {
                        enteredAmount = "0"
                        tvTotalAmount.text = "0"
                    }
                }

            } catch (e: Exception) {
                // Any exception is printed and the keystroke is lost; if it came from the display
                // step, enteredAmount has already been extended.
                e.printStackTrace();
            }

        }

    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // isBLayout() picks between the two keypad layouts; the matching setup call binds
        // tvTotalAmount and installs all listeners before the view is returned.
        if (isBLayout()) {
            mView = layoutInflater.inflate(R.layout.popup_quantity_blayout, container, false)
            onlyforBlayout()
        } else {
            mView = layoutInflater.inflate(R.layout.popup_quantity, container, false)
            onlyforSlayout()
        }
        return mView
    }

    override fun onResume() {
        super.onResume()
        // Transparent window background lets the layout's own shape show; a cancellable dialog can
        // close without Enter, in which case onClick is never called.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setCancelable(true)
        // params starts as a copy of the current window attributes so only width, height and
        // gravity change.
        val params = WindowManager.LayoutParams()
        params.copyFrom(dialog?.window?.attributes)
        // displayMetrics stays at its zero defaults when no activity, window manager or display is
        // available, which gives a width of 0.
        val displayMetrics = DisplayMetrics()
        activity?.let {

            val windowManager = it.windowManager
            windowManager?.let {

                val defaultDisplay = it.defaultDisplay
                defaultDisplay?.let {

                    defaultDisplay.getMetrics(displayMetrics)
                }
            }
        }
        // Dialog width is 60% of the screen width, for example 1280 px gives 768 px; height
        // follows the content.
        params.width = (displayMetrics.widthPixels * 0.6f).toInt()
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.CENTER
        dialog?.window?.apply {
            attributes = params
        }
    }

    /**
     * Binds the B-layout views, whose keys are TextViews, sets the title by mode and the initial
     * placeholder, and wires backspace, close, digits, dot and Enter. It must run after mView is
     * inflated and before any key press.
     */
    private fun onlyforBlayout() {
        val ivClose = mView!!.findViewById(R.id.ivclose) as ImageView
        val tvTitle = mView!!.findViewById(R.id.tv_Qty) as TextView
        tvTotalAmount = mView!!.findViewById(R.id.tv_TotalQty) as TextView
        val tvBackspace = mView!!.findViewById(R.id.tv_x) as TextView
        val tvEnter = mView!!.findViewById(R.id.tv_enter) as TextView
        val tvOne = mView!!.findViewById(R.id.tv_one) as TextView
        val tvTwo = mView!!.findViewById(R.id.tv_two) as TextView
        val tvThree = mView!!.findViewById(R.id.tv_three) as TextView
        val tvFour = mView!!.findViewById(R.id.tv_four) as TextView
        val tvFive = mView!!.findViewById(R.id.tv_five) as TextView
        val tvSix = mView!!.findViewById(R.id.tv_six) as TextView
        val tvSeven = mView!!.findViewById(R.id.tv_seven) as TextView
        val tvEight = mView!!.findViewById(R.id.tv_eight) as TextView
        val tvNine = mView!!.findViewById(R.id.tv_nine) as TextView
        val tvZero = mView!!.findViewById(R.id.tv_zero) as TextView
        val tvDot = mView!!.findViewById(R.id.tv_dot) as TextView
        val tvCurrentAmount = mView!!.findViewById(R.id.tv_current_amount) as TextView
        // Title priority: PayIn, then PayOut, then transaction mode (which also shows Amount as
        // the current amount), then opening or closing by isOpen.
        if (PayIn.isNotEmpty() && PayIn == "PayIn") {
            tvTitle.text = StringFile.Pay_In_Amount_txt
        } else if (PayIn.isNotEmpty() && PayIn == "PayOut") {
            tvTitle.text = StringFile.Pay_Out_Amount_txt
        } else if (isFromTransaction == true) {
            tvTitle.text = StringFile.Current_Amount_txt
            tvCurrentAmount.visibility = View.VISIBLE
            tvCurrentAmount.text = Amount.RoundingWithComma()
        } else tvTitle.text =
                if (isOpen) StringFile.Opening_Amount_txt else StringFile.Closing_Amount_txt
        // Placeholder depends on whether decimals are allowed; enteredAmount stays empty until a
        // key is accepted.
        tvTotalAmount.text = if (isAllowDecimal()) "0.00" else "0"
        //backspace click
        tvBackspace.setOnClickListener {
            // Backspace works from the displayed text, not enteredAmount: commas are stripped, the
            // last character removed and the rest reformatted, so "1,234" becomes "123". If
            // anyDouble() of the remainder is 0.0, enteredAmount is cleared so the next digit
            // starts fresh; one character or fewer resets the display to the placeholder.
            val removeCommas = tvTotalAmount.text.toString().RemoveCommas()
            if (tvTotalAmount.text != "0.00" || tvTotalAmount.text != "0") {
                if (removeCommas.length > 1) {
                    val amount = removeCommas.substring(0, removeCommas.length - 1)
                    tvTotalAmount.text = amount.InputTypeWithComma()
                    enteredAmount = if (amount.anyDouble() != 0.0) amount else ""
                } else if (removeCommas.length <= 1) {
                    tvTotalAmount.text = if (isAllowDecimal()) "0.00" else "0";
                    enteredAmount = ""
                }
            }
        }
        //close click
        ivClose.setOnClickListener {

            dismiss()
        }
        //one click
        tvOne.setOnClickListener {

            enterAmount("1")
        }

        //Two click

        tvTwo.setOnClickListener {

            enterAmount("2")
        }
        //three click

        tvThree.setOnClickListener {

            enterAmount("3")
        }

        //four click

        tvFour.setOnClickListener {

            enterAmount("4")
        }
        tvFive.setOnClickListener {

            enterAmount("5")
        }
        tvSix.setOnClickListener {
            enterAmount("6")
        }
        tvSeven.setOnClickListener {
            enterAmount("7")
        }
        tvEight.setOnClickListener {

            enterAmount("8")
        }

        tvNine.setOnClickListener {

            enterAmount("9")
        }

        tvZero.setOnClickListener {
            enterAmount("0")
        }
        // The dot key requires decimals to be allowed and looks for an existing point in the
        // displayed text, not in enteredAmount.
        tvDot.setOnClickListener {
            if (isAllowDecimal()) {
                if (!tvTotalAmount.text.toString().contains(".")) enterAmount(".")
            }

        }
        // Shift open/close (PayIn neither "PayIn" nor "PayOut" and not transaction mode) goes
        // through confirmation and a permission check; every other mode returns the comma-free
        // displayed text straight to onClick with tag 0 and an empty third value, then closes.
        tvEnter.setSafeOnClickListener {
            if ((PayIn != "PayIn" && PayIn != "PayOut" && !isFromTransaction)) {
                var errorType = ""
                var errorMsg = ""
                // errorType is "1" when opening and empty when closing, and is passed on to
                // checkUserPermission. The question shows the currency sign and the displayed text
                // through RoundingWithComma; closing also appends open_order_err_msg_txt.
                if (isOpen) {
                    errorType = "1"
                    errorMsg =
                        StringFile.Are_you_sure_the_amount_txt + " ${CommonUtils.getCurrencySign()}${tvTotalAmount.text.RoundingWithComma()}?"
                }
                else {
                    errorType = ""
                    errorMsg =
                        StringFile.Are_you_sure_the_amount_txt + " ${CommonUtils.getCurrencySign()}${tvTotalAmount.text.RoundingWithComma()}?" + StringFile.open_order_err_msg_txt
                }
                CommonUtils.showMessageOKCancelWithTitle(

                    mContext,
                    StringFile.Confirm_txt,
                    errorMsg,
                    StringFile.yes_txt, StringFile.no_txt, true, "openingAmount", DialogInterface.OnClickListener { dialog, which ->
                        when (which) {
                            DialogInterface.BUTTON_POSITIVE -> {
                                // Yes starts the permission check under "open_close_shift" with a
                                // BlayoutRefresh holding this fragment, then closes the keypad at
                                // once; any result arrives later through that object, which reads
                                // tvTotalAmount and onClick from this fragment.
                                CheckPermissions.checkUserPermission(
                                    mView!!,
                                    CommonUtils.getUserID(),
                                    "", "open_close_shift", mContext,
                                    BlayoutRefresh(this),
                                    errorType
                                )
                                dismiss()
                            }
                            else -> {
                                // Any other button closes only the confirmation; the keypad stays
                                // open with its amount.
                                dialog.dismiss()
                            }
                        }
                    }
                )
            } else {

                 onClick?.onValuesReceive(0,tvTotalAmount.text.toString().RemoveCommas(),"")
                dismiss()

            }
        }

    }

    /**
     * Same flow as onlyforBlayout for the S layout, whose keys are ImageViews with an extra "00"
     * key. It also colours the header, dot and Enter backgrounds with Colors.primerylightcolor.
     */
    private fun onlyforSlayout() {
        val ivClose = mView!!.findViewById(R.id.ivclose) as ImageView
        val tvTitle = mView!!.findViewById(R.id.tvQty) as TextView
        tvTotalAmount = mView!!.findViewById(R.id.tvTotalQty) as TextView
        val ivBackspace = mView!!.findViewById(R.id.ivbackspace) as ImageView
        val ivEnter = mView!!.findViewById(R.id.iv_enter) as TextView
        val ivDot = mView!!.findViewById(R.id.iv_dot) as TextView
        val ivOne = mView!!.findViewById(R.id.iv_one) as ImageView
        val ivTwo = mView!!.findViewById(R.id.iv_two) as ImageView
        val ivThree = mView!!.findViewById(R.id.iv_three) as ImageView
        val ivFour = mView!!.findViewById(R.id.iv_four) as ImageView
        val ivFive = mView!!.findViewById(R.id.iv_five) as ImageView
        val ivSix = mView!!.findViewById(R.id.iv_six) as ImageView
        val ivSeven = mView!!.findViewById(R.id.iv_seven) as ImageView
        val ivEight = mView!!.findViewById(R.id.iv_eight) as ImageView
        val ivNine = mView!!.findViewById(R.id.iv_nine) as ImageView
        val ivZero = mView!!.findViewById(R.id.iv_zero) as ImageView
        val ivDoubleZero = mView!!.findViewById(R.id.ivdoublezero) as ImageView
        val qtyHeader = mView!!.findViewById(R.id.llQtyHeader) as RelativeLayout
        val tvCurrentAmount = mView!!.findViewById(R.id.tv_current_amount) as TextView
        qtyHeader.setBackgroundColor(Colors.primerylightcolor)
        ivDot.setBackgroundColor(Colors.primerylightcolor)
        ivEnter.setBackgroundColor(Colors.primerylightcolor)

        // StringFile.newColor selects the digit, double-zero and backspace icon set; any value
        // other than the five listed leaves the icons given by the layout file.
        when (StringFile.newColor) {
            "Yellow" -> {
                ivOne.setImageResource(R.drawable.ic_one)
                ivTwo.setImageResource(R.drawable.ic_two)
                ivThree.setImageResource(R.drawable.ic_three)
                ivFour.setImageResource(R.drawable.ic_four)
                ivFive.setImageResource(R.drawable.ic_five)
                ivSix.setImageResource(R.drawable.ic_six)
                ivSeven.setImageResource(R.drawable.ic_seven)
                ivEight.setImageResource(R.drawable.ic_eight)
                ivNine.setImageResource(R.drawable.ic_nine)
                ivZero.setImageResource(R.drawable.ic_zero)
                ivDoubleZero.setImageResource(R.drawable.double_zero)
                ivBackspace.setImageResource(R.drawable.backspace)


            }
            "Red" -> {
                ivOne.setImageResource(R.drawable.ic_one_red)
                ivTwo.setImageResource(R.drawable.ic_two_red)
                ivThree.setImageResource(R.drawable.ic_three_red)
                ivFour.setImageResource(R.drawable.ic_four_red)
                ivFive.setImageResource(R.drawable.ic_five_red)
                ivSix.setImageResource(R.drawable.ic_six_red)
                ivSeven.setImageResource(R.drawable.ic_seven_red)
                ivEight.setImageResource(R.drawable.ic_eight_red)
                ivNine.setImageResource(R.drawable.ic_nine_red)
                ivZero.setImageResource(R.drawable.ic_zero_red)
                ivDoubleZero.setImageResource(R.drawable.double_zero_red)
                ivBackspace.setImageResource(R.drawable.backspace_red)
            }
            "Purple" -> {
                ivOne.setImageResource(R.drawable.ic_one_purple)
                ivTwo.setImageResource(R.drawable.ic_two_purple)
                ivThree.setImageResource(R.drawable.ic_three_purple)
                ivFour.setImageResource(R.drawable.ic_four_purple)
                ivFive.setImageResource(R.drawable.ic_five_purple)
                ivSix.setImageResource(R.drawable.ic_six_purple)
                ivSeven.setImageResource(R.drawable.ic_seven_purple)
                ivEight.setImageResource(R.drawable.ic_eight_purple)
                ivNine.setImageResource(R.drawable.ic_nine_purple)
                ivZero.setImageResource(R.drawable.ic_zero_purple)
                ivDoubleZero.setImageResource(R.drawable.double_zero_purple)
                ivBackspace.setImageResource(R.drawable.backspace_purple)
            }
            "Green" -> {
                ivOne.setImageResource(R.drawable.ic_one_green)
                ivTwo.setImageResource(R.drawable.ic_two_green)
                ivThree.setImageResource(R.drawable.ic_three_green)
                ivFour.setImageResource(R.drawable.ic_four_green)
                ivFive.setImageResource(R.drawable.ic_five_green)
                ivSix.setImageResource(R.drawable.ic_six_green)
                ivSeven.setImageResource(R.drawable.ic_seven_green)
                ivEight.setImageResource(R.drawable.ic_eight_green)
                ivNine.setImageResource(R.drawable.ic_nine_green)
                ivZero.setImageResource(R.drawable.ic_zero_green)
                ivDoubleZero.setImageResource(R.drawable.double_zero_green)
                ivBackspace.setImageResource(R.drawable.backspace_green)
            }
            "Blue" -> {
                ivOne.setImageResource(R.drawable.ic_one_blue)
                ivTwo.setImageResource(R.drawable.ic_two_blue)
                ivThree.setImageResource(R.drawable.ic_three_blue)
                ivFour.setImageResource(R.drawable.ic_four_blue)
                ivFive.setImageResource(R.drawable.ic_five_blue)
                ivSix.setImageResource(R.drawable.ic_six_blue)
                ivSeven.setImageResource(R.drawable.ic_seven_blue)
                ivEight.setImageResource(R.drawable.ic_eight_blue)
                ivNine.setImageResource(R.drawable.ic_nine_blue)
                ivZero.setImageResource(R.drawable.ic_zero_blue)
                ivDoubleZero.setImageResource(R.drawable.double_zero_blue)
                ivBackspace.setImageResource(R.drawable.backspace_blue)
            }
        }
        // Same title rules as the B layout, shown in this layout's own title and current-amount
        // views.
        if (PayIn.isNotEmpty() && PayIn == "PayIn") {
            tvTitle.text = StringFile.Pay_In_Amount_txt
        } else if (PayIn.isNotEmpty() && PayIn == "PayOut") {
            tvTitle.text = StringFile.Pay_Out_Amount_txt
        } else if (isFromTransaction == true) {
            tvTitle.text = StringFile.Current_Amount_txt
            tvCurrentAmount.visibility = View.VISIBLE
            tvCurrentAmount.text = Amount.RoundingWithComma()
        } else tvTitle.text =
                if (isOpen) StringFile.Opening_Amount_txt else StringFile.Closing_Amount_txt
        tvTotalAmount.text = if (isAllowDecimal()) "0.00" else "0"
        //backspace click
        ivBackspace.setOnClickListener {

            // Same backspace rules as the B layout: strip commas, drop the last character, clear
            // enteredAmount when the rest is zero.
            val removeCommas = tvTotalAmount.text.toString().RemoveCommas()
            if (tvTotalAmount.text != "0.00" || tvTotalAmount.text != "0") {
                if (removeCommas.length > 1) {
                    val amount = removeCommas.substring(0, removeCommas.length - 1)
                    tvTotalAmount.text = amount.InputTypeWithComma()
                    enteredAmount = if (amount.anyDouble() != 0.0) amount else ""
                } else if (removeCommas.length <= 1) {
                    tvTotalAmount.text = if (isAllowDecimal()) "0.00" else "0";
                    enteredAmount = ""
                }
            }
        }
        //close click
        ivClose.setOnClickListener {
            dismiss()
        }
        //one click
        ivOne.setOnClickListener {
            enterAmount("1")
        }

        //Two click

        ivTwo.setOnClickListener {
            enterAmount("2")
        }
        //three click

        ivThree.setOnClickListener {
            enterAmount("3")
        }

        //four click

        ivFour.setOnClickListener {
            enterAmount("4")
        }
        ivFive.setOnClickListener {
            enterAmount("5")
        }
        ivSix.setOnClickListener {
            enterAmount("6")
        }
        ivSeven.setOnClickListener {
            enterAmount("7")
        }
        ivEight.setOnClickListener {
            enterAmount("8")
        }

        ivNine.setOnClickListener {
            enterAmount("9")
        }

        ivZero.setOnClickListener {
            enterAmount("0")
        }
        // "00" goes through enterAmount as one two-character step, so both zeros are accepted or
        // refused together; with "1234" in pay-in mode it makes str six long and is refused.
        ivDoubleZero.setOnClickListener {
            enterAmount("00")
        }

        ivDot.setOnClickListener {
            if (isAllowDecimal()) {
                if (!tvTotalAmount.text.toString().contains(".")) enterAmount(".")
            }

        }
        // Enter here uses setOnClickListener rather than setSafeOnClickListener; the branch logic
        // matches the B layout.
        ivEnter.setOnClickListener {
            if ((PayIn != "PayIn" && PayIn != "PayOut" && !isFromTransaction)) {
                var errorType = ""
                var errorMsg = ""
                if (isOpen) {
                    errorType = "1"
                    errorMsg =
                            StringFile.Are_you_sure_the_amount_txt + " ${CommonUtils.getCurrencySign()}${tvTotalAmount.text.RoundingWithComma()}?"
                }
                else {
                    errorType = ""
                    errorMsg =
                            StringFile.Are_you_sure_the_amount_txt + " ${CommonUtils.getCurrencySign()}${tvTotalAmount.text.RoundingWithComma()}?" + StringFile.open_order_err_msg_txt
                }
                CommonUtils.showMessageOKCancelWithTitle(
                    mContext,
                    StringFile.Confirm_txt,
                    errorMsg,
                    StringFile.yes_txt, StringFile.no_txt, true, "openingAmount", DialogInterface.OnClickListener { dialog, which ->
                        when (which) {
                            DialogInterface.BUTTON_POSITIVE -> {
                                // Yes hands SlayoutRefresh to the permission check and closes the
                                // keypad, as in the B layout.
                                CheckPermissions.checkUserPermission(
                                    mView!!,
                                    CommonUtils.getUserID(),
                                    "", "open_close_shift", mContext,
                                    SlayoutRefresh(this),errorType
                                )
                                dismiss()
                            }
                            else -> {
                                dialog.dismiss()
                            }
                        }
                    }
                )
            } else {

                onClick?.onValuesReceive(0,tvTotalAmount.text.toString().RemoveCommas(),"")
                dismiss()

            }
        }

    }


    /**
     * Permission-check callback for the B layout. It reports only when the dialog was opened for a
     * shift (isOpen or isCloseShift) and dataDic["isApprove"] is the Boolean true; a missing key
     * or any other value sends nothing, so a confirmed Enter with neither flag set never reaches
     * onClick.
     */
    private class BlayoutRefresh(private val fragment: OpenCloseAmountFragment) : RefreshWithDictionary {
        override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
            // The preference is read on each callback; the tag argument is not inspected.
            val syncAfterOpen = Preferences.getPreference(fragment.mContext, Consts.SYNCAFTEROPENSHIFT)
            // Only when opening or closing a shift
            val isOpenShift = fragment.isOpen || fragment.isCloseShift

            if (isOpenShift) {
                // Check if user has approved the action
                val isApproved = dataDic["isApprove"] == true

                // The third value tells onClick the sync scope: "isOpen" when SYNCAFTEROPENSHIFT
                // equals "true", otherwise "All". The amount is re-read from tvTotalAmount at
                // callback time and comma-stripped.
                if (isApproved) {
                    // Determine sync scope
                    val syncScope = if (syncAfterOpen == "true") "isOpen" else "All"

                    // Return entered amount and sync scope
                    fragment.onClick?.onValuesReceive(
                        0,
                        fragment.tvTotalAmount.text.toString().RemoveCommas(),
                        syncScope
                    )
                }
            }
        }
    }
    /**
     * Same logic as BlayoutRefresh, used by the S layout's Enter; both classes must stay in step
     * for the two layouts to report the same values.
     */
    private class SlayoutRefresh(private val fragment: OpenCloseAmountFragment) : RefreshWithDictionary {
        override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
            val syncAfterOpen = Preferences.getPreference(fragment.mContext, Consts.SYNCAFTEROPENSHIFT)
            // Only when opening or closing a shift
            val isOpenShift = fragment.isOpen || fragment.isCloseShift

            if (isOpenShift) {
                // Check if user has approved the action
                val isApproved = dataDic["isApprove"] == true

                // Only an approved shift action reaches onClick, with the same amount and
                // sync-scope values as the B layout.
                if (isApproved) {
                    // Determine sync scope
                    val syncScope = if (syncAfterOpen == "true") "isOpen" else "All"

                    // Return entered amount and sync scope
                    fragment.onClick?.onValuesReceive(
                        0,
                        fragment.tvTotalAmount.text.toString().RemoveCommas(),
                        syncScope
                    )
                }
            }
        }
    }

}
