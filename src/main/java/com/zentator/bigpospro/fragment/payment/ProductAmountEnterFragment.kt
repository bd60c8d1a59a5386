/*
 * Shows a dialog with a numeric keypad for entering a payment amount, checked against the original
 * amount passed in through newInstance. onCreate reads the arguments into fields, and onCreateView
 * inflates one of two layouts and wires its keys. Digit and dot keys feed enterAmount, which
 * updates enteredAmount and the tvTotalAmount display together. Backspace edits the displayed
 * value directly. Enter sends the displayed value, with commas removed, to checkValidAmount, which
 * either calls onResult and dismisses or shows a toast. onResume sizes and styles the dialog
 * window each time the fragment resumes.
 */
package com.zentator.bigpospro.fragment.payment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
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
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.isBLayout
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.helpers.config.InputTypeWithComma
import com.zentator.bigpospro.helpers.config.RemoveCommas
import com.zentator.bigpospro.helpers.config.RoundingWithComma
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.isAllowDecimal

class ProductAmountEnterFragment : BaseDialogFragment() {

    /**
     * Raw keyed amount without commas, kept alongside tvTotalAmount. enterAmount builds on it,
     * backspace rewrites it, and it is empty after a full clear.
     */
    var enteredAmount = ""
    /**
     * Amount due from the arguments. It is shown formatted above the entry, is the upper bound for
     * typing unless overriding, and is the lower bound on Enter unless allowBelowToAmount is set.
     */
    var originalAmount = ""

    /**
     * Set by the caller before showing. It receives the comma-free amount only when
     * checkValidAmount accepts it, and the dialog dismisses right after.
     */
    var onResult: ((String) -> Unit)? = null
    internal var mView: View? = null
    /**
     * Assigned by whichever layout setup runs in onCreateView. Every key handler reads it, so both
     * setups must assign it.
     */
    lateinit var tvTotalAmount: TextView
    /**
     * When false, enterAmount ignores any key that would push the amount above originalAmount.
     */
    var allowOverrideAmount = false
    /**
     * When false, Enter rejects amounts below originalAmount. With both flags false, only an
     * amount equal to the original passes: for 25.00, typing stops at 25 and Enter needs at least
     * 25.
     */
    var allowBelowToAmount = false
    /**
     * True only when prefill was requested and override is off; see onCreate.
     */
    var isPrefillAmount = false

    /**
     * True while a prefilled amount is shown and untouched. The first key press then replaces it
     * instead of appending, and backspace clears this flag so the prefill is edited instead.
     */
    var isPreClearPrefillAmount = false

    companion object {
        private const val ARG_Amount = "amount"
        private const val ARG_AmountOverride = "amountOverride"
        private const val ARG_AmountBlowAmount = "amountBelowAmount"
        private const val ARG_AmountPrefill = "amountPrefill"

        /**
         * Packs the amount and the three flags into the arguments Bundle, so they are restored by
         * onCreate when the fragment is recreated.
         */
        fun newInstance(
            amount: String,
            isOVerrideAmount: Boolean = false,
            isAllowBelowAmount: Boolean = false,
            isPrefillAmount: Boolean = false
        ): ProductAmountEnterFragment {
            val fragment = ProductAmountEnterFragment()
            val args = Bundle()
            args.putString(ARG_Amount, amount)
            args.putBoolean(ARG_AmountOverride, isOVerrideAmount)
            args.putBoolean(ARG_AmountBlowAmount, isAllowBelowAmount)
            args.putBoolean(ARG_AmountPrefill, isPrefillAmount)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            originalAmount = it.getString(ARG_Amount).orEmpty()
            allowOverrideAmount = it.getBoolean(ARG_AmountOverride)
            allowBelowToAmount = it.getBoolean(ARG_AmountBlowAmount)
            // Prefill is dropped when override is allowed, so an overriding entry always starts
            // empty.
            isPrefillAmount = it.getBoolean(ARG_AmountPrefill) && !allowOverrideAmount
            isPreClearPrefillAmount = isPrefillAmount
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // mView must be assigned before the setup call, because both setup methods look up their
        // views through mView!!.
        if (isBLayout(this)) {
            mView =
                layoutInflater.inflate(R.layout.popup_quantity_blayout, container, false)
            onlyforBlayout()
        } else {
            mView = layoutInflater.inflate(R.layout.popup_quantity, container, false)
            onlyforSlayout()
        }

        return mView
    }

    /**
     * Wires the B layout. It has no double-zero key, and its backspace and Enter keys are
     * TextViews.
     */
    private fun onlyforBlayout() {
        val ivClose: ImageView = mView!!.findViewById(R.id.ivclose)
        val tvqty: TextView = mView!!.findViewById(R.id.tv_Qty)
        tvTotalAmount = mView!!.findViewById(R.id.tv_TotalQty)
        val tv_backspace: TextView = mView!!.findViewById(R.id.tv_x)
        val tv_Enter: TextView = mView!!.findViewById(R.id.tv_enter)
        val tv_one: TextView = mView!!.findViewById(R.id.tv_one)
        val tv_two: TextView = mView!!.findViewById(R.id.tv_two)
        val tv_three: TextView = mView!!.findViewById(R.id.tv_three)
        val tv_four: TextView = mView!!.findViewById(R.id.tv_four)
        val tv_five: TextView = mView!!.findViewById(R.id.tv_five)
        val tv_six: TextView = mView!!.findViewById(R.id.tv_six)
        val tv_seven: TextView = mView!!.findViewById(R.id.tv_seven)
        val tv_eight: TextView = mView!!.findViewById(R.id.tv_eight)
        val tv_nine: TextView = mView!!.findViewById(R.id.tv_nine)
        val tv_zero: TextView = mView!!.findViewById(R.id.tv_zero)
        val tv_dot: TextView = mView!!.findViewById(R.id.tv_dot)
        val amt: TextView = mView!!.findViewById(R.id.tv_amount)
        tvqty.text = StringFile.Amount_Due_txt
        amt.visibility = View.VISIBLE
        // The amount due is always shown, separately from the entry field tvTotalAmount.
        amt.text = RoundingWithComma(originalAmount)

        // Prefill puts the original amount in both the display and enteredAmount, so the next
        // append or backspace works on it.
        if (isPrefillAmount) {
            tvTotalAmount.text = InputTypeWithComma(originalAmount)
            enteredAmount = originalAmount
        }



        // Works on the display text rather than enteredAmount, then rewrites both. For example,
        // "1,250" becomes "1250", then "125", and is shown through InputTypeWithComma.
        tv_backspace.setOnClickListener {
            // Once backspace is used, later key presses append to the prefilled value instead of
            // replacing it.
            isPreClearPrefillAmount = false
            val withoutCommas = RemoveCommas(tvTotalAmount.text.toString())
            var amountval = withoutCommas
            // An already-zero display is left as is.
            if (tvTotalAmount.text == "0.00" || tvTotalAmount.text == "0") {
            } else {
                // Drops the last character, which may be a dot or a decimal digit, as in "12.5" to
                // "12.".
                if (amountval.length > 1) {
                    amountval = amountval.substring(0, amountval.length - 1)
                    tvTotalAmount.text = InputTypeWithComma(amountval)
                    enteredAmount = amountval


                } else if (amountval.length <= 1) {

                    // A single remaining character clears to the zero form for the current decimal
                    // setting, and enteredAmount becomes empty so the next key starts fresh.
                    if (isAllowDecimal(this)) {
                        tvTotalAmount.text = "0.00"
                    } else {
                        tvTotalAmount.text = "0"
                    }
                    enteredAmount = ""

                }
            }
        }

        ivClose.setOnClickListener { dismiss() }

        tv_one.setOnClickListener {
            enterAmount("1")
        }

        tv_two.setOnClickListener {
            enterAmount("2")

        }

        tv_three.setOnClickListener {
            enterAmount("3")

        }
        tv_four.setOnClickListener {
            enterAmount("4")

        }

        tv_five.setOnClickListener {
            enterAmount("5")

        }

        tv_six.setOnClickListener {
            enterAmount("6")

        }

        tv_seven.setOnClickListener {
            enterAmount("7")

        }

        tv_eight.setOnClickListener {
            enterAmount("8")

        }

        tv_nine.setOnClickListener {
            enterAmount("9")

        }

        tv_zero.setOnClickListener {
            enterAmount("0")

        }

        tv_dot.setOnClickListener {
            // Only one dot is allowed, checked against the display text, and only when decimals
            // are enabled.
            if (isAllowDecimal(this) && !tvTotalAmount.text.toString().contains(".")) {
                enterAmount(".")
            }
        }

        // Validates what is displayed, not enteredAmount. Commas are removed so anyDouble parses
        // the plain number.
        tv_Enter.setOnClickListener {
            val amount = RemoveCommas(tvTotalAmount.text.toString())
            checkValidAmount(amount)
        }
    }

    /**
     * Wires the S layout. It colours the header, dot and Enter keys, picks keypad images for the
     * theme, and adds a double-zero key.
     */
    private fun onlyforSlayout() {
        val ivClose: ImageView = mView!!.findViewById(R.id.ivclose)
        val tvqty: TextView = mView!!.findViewById(R.id.tv_Qty)
        tvTotalAmount = mView!!.findViewById(R.id.tvTotalQty)
        val ivbackspace: ImageView = mView!!.findViewById(R.id.ivbackspace)
        val iv_Enter: TextView = mView!!.findViewById(R.id.iv_enter)
        val iv_dot: TextView = mView!!.findViewById(R.id.iv_dot)
        val ivone: ImageView = mView!!.findViewById(R.id.iv_one)
        val ivtwo: ImageView = mView!!.findViewById(R.id.iv_two)
        val ivthree: ImageView = mView!!.findViewById(R.id.iv_three)
        val ivfour: ImageView = mView!!.findViewById(R.id.iv_four)
        val ivfive: ImageView = mView!!.findViewById(R.id.iv_five)
        val ivsix: ImageView = mView!!.findViewById(R.id.iv_six)
        val ivseven: ImageView = mView!!.findViewById(R.id.iv_seven)
        val iveight: ImageView = mView!!.findViewById(R.id.iv_eight)
        val ivnine: ImageView = mView!!.findViewById(R.id.iv_nine)
        val ivzero: ImageView = mView!!.findViewById(R.id.iv_zero)
        val ivdoublezero: ImageView = mView!!.findViewById(R.id.ivdoublezero)
        val llQtyHeader: RelativeLayout = mView!!.findViewById(R.id.llQtyHeader)
        val amt: TextView = mView!!.findViewById(R.id.tv_amount)

        llQtyHeader.setBackgroundColor(Colors.primerylightcolor)

        iv_dot.setBackgroundColor(Colors.primerylightcolor)
        iv_Enter.setBackgroundColor(Colors.primerylightcolor)


        // Each named theme swaps every digit, double-zero and backspace image. Any other newColor
        // value keeps the images from the layout.
        if (StringFile.newColor == "Yellow") {
            ivone.setImageResource(R.drawable.ic_one)
            ivtwo.setImageResource(R.drawable.ic_two)
            ivthree.setImageResource(R.drawable.ic_three)
            ivfour.setImageResource(R.drawable.ic_four)
            ivfive.setImageResource(R.drawable.ic_five)
            ivsix.setImageResource(R.drawable.ic_six)
            ivseven.setImageResource(R.drawable.ic_seven)
            iveight.setImageResource(R.drawable.ic_eight)
            ivnine.setImageResource(R.drawable.ic_nine)
            ivzero.setImageResource(R.drawable.ic_zero)
            ivdoublezero.setImageResource(R.drawable.double_zero)
            ivbackspace.setImageResource(R.drawable.backspace)

        } else if (StringFile.newColor == "Red") {

            ivone.setImageResource(R.drawable.ic_one_red)
            ivtwo.setImageResource(R.drawable.ic_two_red)
            ivthree.setImageResource(R.drawable.ic_three_red)
            ivfour.setImageResource(R.drawable.ic_four_red)
            ivfive.setImageResource(R.drawable.ic_five_red)
            ivsix.setImageResource(R.drawable.ic_six_red)
            ivseven.setImageResource(R.drawable.ic_seven_red)
            iveight.setImageResource(R.drawable.ic_eight_red)
            ivnine.setImageResource(R.drawable.ic_nine_red)
            ivzero.setImageResource(R.drawable.ic_zero_red)
            ivdoublezero.setImageResource(R.drawable.double_zero_red)
            ivbackspace.setImageResource(R.drawable.backspace_red)
        } else if (StringFile.newColor == "Purple") {
            ivone.setImageResource(R.drawable.ic_one_purple)
            ivtwo.setImageResource(R.drawable.ic_two_purple)
            ivthree.setImageResource(R.drawable.ic_three_purple)
            ivfour.setImageResource(R.drawable.ic_four_purple)
            ivfive.setImageResource(R.drawable.ic_five_purple)
            ivsix.setImageResource(R.drawable.ic_six_purple)
            ivseven.setImageResource(R.drawable.ic_seven_purple)
            iveight.setImageResource(R.drawable.ic_eight_purple)
            ivnine.setImageResource(R.drawable.ic_nine_purple)
            ivzero.setImageResource(R.drawable.ic_zero_purple)
            ivdoublezero.setImageResource(R.drawable.double_zero_purple)
            ivbackspace.setImageResource(R.drawable.backspace_purple)
        } else if (StringFile.newColor == "Green") {
            ivone.setImageResource(R.drawable.ic_one_green)
            ivtwo.setImageResource(R.drawable.ic_two_green)
            ivthree.setImageResource(R.drawable.ic_three_green)
            ivfour.setImageResource(R.drawable.ic_four_green)
            ivfive.setImageResource(R.drawable.ic_five_green)
            ivsix.setImageResource(R.drawable.ic_six_green)
            ivseven.setImageResource(R.drawable.ic_seven_green)
            iveight.setImageResource(R.drawable.ic_eight_green)
            ivnine.setImageResource(R.drawable.ic_nine_green)
            ivzero.setImageResource(R.drawable.ic_zero_green)
            ivdoublezero.setImageResource(R.drawable.double_zero_green)
            ivbackspace.setImageResource(R.drawable.backspace_green)
        } else if (StringFile.newColor == "Blue") {
            ivone.setImageResource(R.drawable.ic_one_blue)
            ivtwo.setImageResource(R.drawable.ic_two_blue)
            ivthree.setImageResource(R.drawable.ic_three_blue)
            ivfour.setImageResource(R.drawable.ic_four_blue)
            ivfive.setImageResource(R.drawable.ic_five_blue)
            ivsix.setImageResource(R.drawable.ic_six_blue)
            ivseven.setImageResource(R.drawable.ic_seven_blue)
            iveight.setImageResource(R.drawable.ic_eight_blue)
            ivnine.setImageResource(R.drawable.ic_nine_blue)
            ivzero.setImageResource(R.drawable.ic_zero_blue)
            ivdoublezero.setImageResource(R.drawable.double_zero_blue)
            ivbackspace.setImageResource(R.drawable.backspace_blue)
        }


        tvqty.text = StringFile.Amount_Due_txt
        amt.visibility = View.VISIBLE
        amt.text = RoundingWithComma(originalAmount)

        if (isPrefillAmount) {
            tvTotalAmount.text = InputTypeWithComma(originalAmount)
            enteredAmount = originalAmount
        }



        // Same backspace rules as in the B layout: a zero display is left alone, longer values
        // lose their last character, and a single character clears to zero.
        ivbackspace.setOnClickListener {
            isPreClearPrefillAmount = false
            val withoutCommas = RemoveCommas(tvTotalAmount.text.toString())
            var amountval = withoutCommas
            if (tvTotalAmount.text == "0.00" || tvTotalAmount.text == "0") {
            } else {
                if (amountval.length > 1) {
                    amountval = amountval.substring(0, amountval.length - 1)
                    tvTotalAmount.text = InputTypeWithComma(amountval)
                    enteredAmount = amountval


                } else if (amountval.length <= 1) {

                    if (isAllowDecimal(this)) {
                        tvTotalAmount.text = "0.00"
                    } else {
                        tvTotalAmount.text = "0"
                    }
                    enteredAmount = ""

                }
            }
        }

        ivClose.setOnClickListener { dismiss() }

        ivone.setOnClickListener {
            enterAmount("1")
        }

        ivtwo.setOnClickListener {
            enterAmount("2")

        }

        ivthree.setOnClickListener {
            enterAmount("3")

        }
        ivfour.setOnClickListener {
            enterAmount("4")

        }

        ivfive.setOnClickListener {
            enterAmount("5")

        }

        ivsix.setOnClickListener {
            enterAmount("6")

        }

        ivseven.setOnClickListener {
            enterAmount("7")

        }

        iveight.setOnClickListener {
            enterAmount("8")

        }

        ivnine.setOnClickListener {
            enterAmount("9")

        }

        ivzero.setOnClickListener {
            enterAmount("0")

        }

        // Appends "00" as one key press, so the two-decimal rule sees both digits at once. "1.5"
        // plus "00" gives "1.500" and is ignored.
        ivdoublezero.setOnClickListener {
            enterAmount("00")

        }

        iv_dot.setOnClickListener {
            if (isAllowDecimal(this) && !tvTotalAmount.text.toString().contains(".")) {
                enterAmount(".")
            }
        }

        iv_Enter.setOnClickListener {
            val amount = RemoveCommas(tvTotalAmount.text.toString())
            checkValidAmount(amount)
        }


    }

    // Appends a key press; at most two decimals and 13 characters, capped at the original amount unless overriding
    private fun enterAmount(amountval: String) {

        // The first key after an untouched prefill discards it. For example, a prefill of 25.00
        // followed by "7" starts a new entry of "7".
        if (isPreClearPrefillAmount) {
            enteredAmount = ""
            isPreClearPrefillAmount = false
        }

        // Candidate value, checked before enteredAmount is changed, so rejected keys leave the
        // state untouched.
        val newEnteredAmount = enteredAmount + amountval
        try {
            // The dot branch applies the two-decimal limit. The 13-character limit below applies
            // only to values without a dot.
            if (newEnteredAmount.contains(".") && newEnteredAmount != "0.00" && newEnteredAmount != "0") {
                val dotVal = newEnteredAmount.split(".")
                // More than two digits after the dot makes the key do nothing. "3.45" plus "6" is
                // ignored.
                if (dotVal[1].isNotEmpty() && dotVal[1].length > 2) {
                } else {
                    if (!allowOverrideAmount) {
                        // Cap check against the original amount. With an original of 25.00, "2"
                        // then "6" gives 26, which is above 25, so the "6" is dropped.
                        if (newEnteredAmount.anyDouble()>originalAmount.anyDouble()){
                            return
                        }
                        enteredAmount += amountval
                        // A value starting with '0' is displayed formatted only when it has a dot,
                        // as with "0.5". Otherwise it collapses to "0".
                        tvTotalAmount.text = if(enteredAmount.isNotEmpty() && enteredAmount[0]!='0' ){
                            InputTypeWithComma(enteredAmount)
                        }else{
                            if(enteredAmount.contains(".")){
                                InputTypeWithComma(enteredAmount)

                            }else{
                                // Resets the stored value as well, so the display and
                                // enteredAmount both read "0".
                                enteredAmount="0"
                                "0"
                            }
                        }
                    } else {
                        enteredAmount += amountval
                        tvTotalAmount.text = if(enteredAmount.isNotEmpty() && enteredAmount[0]!='0' ){
                            InputTypeWithComma(enteredAmount)
                        }else{
                            if(enteredAmount.contains(".")){
                                InputTypeWithComma(enteredAmount)
                            }else{
                                enteredAmount="0"
                                "0"
                            }
                        }
                    }
                }
            } else {
                // Without a dot, a key that would make the string 13 or more characters long is
                // ignored.
                if (newEnteredAmount.isNotEmpty() && newEnteredAmount.length >= 13) {
                } else {
                    // Same cap as in the dot branch, applied to whole-number values.
                    if (!allowOverrideAmount) {
                        if (newEnteredAmount.anyDouble()>originalAmount.anyDouble()){
                            return
                        }
                        enteredAmount += amountval
                        // Formats newEnteredAmount, which at this point equals the updated
                        // enteredAmount.
                        tvTotalAmount.text = if(enteredAmount.isNotEmpty() && enteredAmount[0]!='0' ){
                            InputTypeWithComma(newEnteredAmount)
                        }else{
                            if(enteredAmount.contains(".")){
                                InputTypeWithComma(newEnteredAmount)

                            }else{
                                enteredAmount="0"
                                "0"
                            }
                        }
                    } else {
                        enteredAmount += amountval
                        tvTotalAmount.text = if(enteredAmount.isNotEmpty() && enteredAmount[0]!='0' ){
                            InputTypeWithComma(newEnteredAmount)
                        }else{
                            if(enteredAmount.contains(".")){
                                InputTypeWithComma(newEnteredAmount)
                            }else{
                                enteredAmount="0"
                                "0"
                            }
                        }
                    }

                }
            }
        } catch (e: Exception) {
            // Any exception is printed and the rest of that key press is skipped. enteredAmount
            // may already have been changed by then.
            e.printStackTrace()
        }

    }

    /**
     * Takes the comma-free display text. It accepts only a non-empty, positive value that is at
     * least originalAmount, unless amounts below it are allowed.
     */
    private fun checkValidAmount(enteredAmount: String) {

        // Example: original 25.00 and entry "20". With allowBelowToAmount false, the toast is
        // shown. With it true, "20" is returned.
        if (enteredAmount.isNotEmpty()
            && enteredAmount.anyDouble() > 0 && (enteredAmount.anyDouble() >= originalAmount.anyDouble()
                    || allowBelowToAmount)
        ) {
            // The callback runs before dismiss, so the caller gets the amount while the dialog is
            // still attached.
            onResult?.invoke(enteredAmount)
            dismiss()
        } else {
            showToast(context, StringFile.Please_Enter_Valide_Amount_txt)
        }
    }


    /**
     * Reapplied on each resume: a transparent window background so the layout's own shape shows,
     * cancel on back or outside touch, and a fixed width.
     */
    override fun onResume() {
        super.onResume()

        this.dialog?.window
            ?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        this.dialog?.setCancelable(true)
        //set width, height, position of the dialog
        val layoutParams: WindowManager.LayoutParams = WindowManager.LayoutParams()
        // Starts from the window's current attributes so that only width, height and gravity are
        // overridden.
        layoutParams.copyFrom(this.dialog?.window?.attributes)

        val metrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(metrics)

        // The dialog takes 45% of the display width. For example, a 1280-pixel-wide display gives
        // 576 pixels, and the height wraps the content.
        val width = (metrics.widthPixels * 0.45f).toInt()
        layoutParams.width = width
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams.gravity = 17
        dialog?.window?.attributes = layoutParams
    }
}
