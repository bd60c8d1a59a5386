/*
 * Drives a four-digit PIN keypad screen that clocks a user in or out of a terminal, in one of two
 * layouts chosen by isBLayout. onCreate reads the stored check-in state, inflates the layout and
 * runs that layout's setup, then wires the digit keys to enterPin. When the screen is opened from
 * the dashboard, it starts a check-out right away. Digits build up in pin and show as four filled
 * or empty dot images; the B layout submits on the fourth digit, while the other layout waits for
 * its clock-in and clock-out buttons. Each submission goes through CheckInOROut.UserPinNumber, and
 * the callback's status decides between saving preferences and opening the dashboard, or shaking
 * the keypad and clearing it.
 */
package com.zentator.bigpospro.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

import com.zentator.bigpospro.R
import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.base.BaseActivity
import com.zentator.bigpospro.fcm.SubscriptionExpiredAlert
import com.zentator.bigpospro.global.Colors
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.isBLayout
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.helpers.basics.CheckInOROut
import com.zentator.bigpospro.helpers.config.getRedirectBusinessDashboard
import com.zentator.bigpospro.helpers.config.getSelectedBranch
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.google.gson.Gson

import java.util.HashMap

class PinActivity : BaseActivity() {


    // region Initialiation
    var llPin: RelativeLayout? = null
    val TAG: String = "PinActivity"
    /**
     * Digits typed so far, kept at four or fewer by enterPin; ClearButtonAction, the delete key
     * and the request callbacks reset or shorten it.
     */
    var pin: String = ""
    /**
     * Id from the stored terminal data, sent as terminalID with every check-in and check-out
     * request.
     */
    var terminalid: String = ""
    /**
     * Stored user id, sent as userID with each request; a successful check-in overwrites the
     * preference it comes from, but not this field.
     */
    var userid: String = ""
    var branchid: String = ""
    /**
     * Value of the CheckOut intent extra as read in onlyforSlayout; the string true makes the
     * clock-in button start disabled instead of the clock-out button.
     */
    var message: String = ""

    /**
     * Copy of the checkinstatus preference; only the exact string true switches the B layout label
     * to sign-out and shows the close icon.
     */
    var checkinstatus: String = ""
    /**
     * Copy of the checkinout preference, in or out, which decides whether a completed PIN in the B
     * layout runs CheckOut or CheckIn.
     */
    var checkinout: String = ""
    /**
     * Set from the isFrom intent extra; the value DashBoard triggers an immediate check-out during
     * onCreate.
     */
    var isFrom: String = ""
    // endregion

    // region Override methods
    override fun onCreate(savedInstanceState: Bundle?) {
        // requestWindowFeature has to run before any content view is set, so it comes first, ahead
        // of both setContentView calls below.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // Read before the layout setup because setLabelBlayout, reached through onlyforBlayout,
        // picks its label and close icon from checkinstatus.
        if (Preferences.getPreference(this, "checkinstatus").isNotEmpty()) {
            checkinstatus =
                Preferences.getPreference(this, "checkinstatus")
        }
        // Both layouts expose the root under the id llPin, and requests use it as the anchor view;
        // only the chosen layout's setup method runs.
        if (this.isBLayout()) {
            setContentView(R.layout.activity_pin_blayout)
            llPin = findViewById<RelativeLayout>(R.id.llPin)
            onlyforBlayout()
        } else {
            setContentView(R.layout.activity_pin)
            llPin = findViewById<RelativeLayout>(R.id.llPin)
            onlyforSlayout()
        }


        // These ids are only sent later, from request handlers or from the DashBoard block below,
        // so loading them after the layout setup is early enough.
        terminalid = CommonUtils.getTerminalData(this).id
        userid = Preferences.getPreference(this, Consts.PREF_USER_ID)
        branchid = Preferences.getPreference(this, "branch_id")

        // Branch data is fetched only when a branch id is stored but its cached data is still
        // empty, so a filled cache skips the call.
        if (branchid.isNotEmpty() && Preferences.getPreference(this, Consts.PREF_SELECTED_BRANCHDATA)
                .isEmpty()
        ) {
            getSelectedBranch()
        }

        // Each key passes its digit as a one-character string; the length returned by enterPin is
        // ignored here.
        findViewById<TextView>(R.id.tv_one).setOnClickListener { enterPin("1") }
        findViewById<TextView>(R.id.tv_two).setOnClickListener { enterPin("2") }
        findViewById<TextView>(R.id.tv_three).setOnClickListener { enterPin("3") }
        findViewById<TextView>(R.id.tv_four).setOnClickListener { enterPin("4") }
        findViewById<TextView>(R.id.tv_five).setOnClickListener { enterPin("5") }
        findViewById<TextView>(R.id.tv_six).setOnClickListener { enterPin("6") }
        findViewById<TextView>(R.id.tv_seven).setOnClickListener { enterPin("7") }
        findViewById<TextView>(R.id.tv_eight).setOnClickListener { enterPin("8") }
        findViewById<TextView>(R.id.tv_nine).setOnClickListener { enterPin("9") }
        findViewById<TextView>(R.id.tv_zero).setOnClickListener { enterPin("0") }

        if (intent != null) {
            if (intent.hasExtra("isFrom")) {
                isFrom = intent.getStringExtra("isFrom") ?: ""
            }
        }

        // DashBoard entry: the stored user's own pin is used instead of keypad input, so the
        // check-out starts without the user typing anything.
        if (isFrom == "DashBoard") {

            //only for blayout
            if (isBLayout()) {
                // B layout acts only when the last recorded direction is in. Because pin is copied
                // from the stored user's pin, CheckOut's equality test always matches, and the
                // request goes out whenever that stored pin has exactly four digits.
                if (Preferences.getPreference(this, "checkinout").isNotEmpty()) {
                    checkinout = Preferences.getPreference(this, "checkinout")
                }
                if (checkinout == "in") {
                    pin = CommonUtils.getUserData(App.context).pin
                    CheckOut()
                }
            } else {
                // Other layout: sends a check-out with isIn false straight away; the callback only
                // copies the response into the local map.
                var userdata: HashMap<String, Any?> = HashMap()

                pin = CommonUtils.getUserData(App.context).pin

                CheckInOROut.UserPinNumber(
                    llPin!!,
                    this,
                    hashMapOf(
                        "pinNumber" to pin,
                        "isIn" to false,
                        "terminalID" to terminalid,
                        "userID" to userid
                    ),
                    object : RefreshWithDictionary {
                        override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {

                            userdata = dataDic
                        }
                    })

                // message was already filled by onlyforSlayout, which ran earlier in onCreate, so
                // this re-enables clock-in and disables clock-out and Close for a CheckOut launch.
                if (message == "true") {
                    findViewById<ImageView>(R.id.tv_clockin).alpha = 1f
                    findViewById<ImageView>(R.id.tv_clockin).isEnabled = true
                    findViewById<ImageView>(R.id.tv_clockout).alpha = .4f
                    findViewById<ImageView>(R.id.tv_clockout).isEnabled = false
                    findViewById<TextView>(R.id.tvClose).isEnabled = false
                }

                // ispin is set to false without waiting for the response, so a later back press
                // runs finishAffinity.
                Preferences.setPreference(this, "ispin", false)

                // Clears the pin copied from the stored user so the keypad starts empty.
                ClearButtonAction()
            }
        }

        // The delete key clears the whole pin in the other layout, but in the B layout it removes
        // only the last digit and redraws the dots.
        findViewById<TextView>(R.id.tv_delete).setOnClickListener {
            if (!isBLayout()) {
                ClearButtonAction()
            } else {
                if (pin.isNotEmpty()) {
                    // Example: pin 123 becomes 12, and clearPinOneByOne then fills dots one and
                    // two and empties three and four.
                    if (pin.length > 1) {
                        pin = pin.substring(0, pin.length - 1)
                    } else if (pin.length == 1) {
                        pin = ""
                    }
                    clearPinOneByOne()
                }
            }
        }
        // Any exception from the subscription check is caught and ignored, so the keypad still
        // opens.
        try {
            val obj = SubscriptionExpiredAlert()
            obj.checkSubscriptoinExpiredAlert()
        } catch (e: Exception) {
        }
    }


    private fun setLabel() {

        // Texts come from StringFile; this runs only from onlyforSlayout, and the B layout uses
        // setLabelBlayout instead.
        findViewById<TextView>(R.id.tvPinnumber).text = StringFile.pin_number_txt
        findViewById<TextView>(R.id.tv_delete).text = StringFile.clear_txt
        findViewById<TextView>(R.id.tvClose).text = StringFile.close_txt_small


    }

    // endregion
    // region custom methods
    fun BackGround() {

        // Picks per-theme key backgrounds, clock images and root background by exact match on
        // StringFile.newColor; any value other than the five names keeps the layout's own
        // drawables.
        if (StringFile.newColor == "Yellow") {

            findViewById<TextView>(R.id.tv_one).setBackgroundResource(R.drawable.ic_one)
            findViewById<TextView>(R.id.tv_two).setBackgroundResource(R.drawable.ic_two)
            findViewById<TextView>(R.id.tv_three).setBackgroundResource(R.drawable.ic_three)
            findViewById<TextView>(R.id.tv_four).setBackgroundResource(R.drawable.ic_four)
            findViewById<TextView>(R.id.tv_five).setBackgroundResource(R.drawable.ic_five)
            findViewById<TextView>(R.id.tv_six).setBackgroundResource(R.drawable.ic_six)
            findViewById<TextView>(R.id.tv_seven).setBackgroundResource(R.drawable.ic_seven)
            findViewById<TextView>(R.id.tv_eight).setBackgroundResource(R.drawable.ic_eight)
            findViewById<TextView>(R.id.tv_nine).setBackgroundResource(R.drawable.ic_nine)
            findViewById<TextView>(R.id.tv_zero).setBackgroundResource(R.drawable.ic_zero)

            findViewById<ImageView>(R.id.tv_clockin).setImageResource(R.drawable.clock_in)
            findViewById<ImageView>(R.id.tv_clockout).setImageResource(R.drawable.clock_out)

            // llPin is checked before use here, unlike in the request calls, which assert it with
            // double bang.
            if (llPin != null) {
                llPin!!.background = ContextCompat.getDrawable(this, R.drawable.ic_bg_yellow)
            }
        } else if (StringFile.newColor == "Red") {

            findViewById<TextView>(R.id.tv_one).setBackgroundResource(R.drawable.ic_one_red)
            findViewById<TextView>(R.id.tv_two).setBackgroundResource(R.drawable.ic_two_red)
            findViewById<TextView>(R.id.tv_three).setBackgroundResource(R.drawable.ic_three_red)
            findViewById<TextView>(R.id.tv_four).setBackgroundResource(R.drawable.ic_four_red)
            findViewById<TextView>(R.id.tv_five).setBackgroundResource(R.drawable.ic_five_red)
            findViewById<TextView>(R.id.tv_six).setBackgroundResource(R.drawable.ic_six_red)
            findViewById<TextView>(R.id.tv_seven).setBackgroundResource(R.drawable.ic_seven_red)
            findViewById<TextView>(R.id.tv_eight).setBackgroundResource(R.drawable.ic_eight_red)
            findViewById<TextView>(R.id.tv_nine).setBackgroundResource(R.drawable.ic_nine_red)
            findViewById<TextView>(R.id.tv_zero).setBackgroundResource(R.drawable.ic_zero_red)

            findViewById<ImageView>(R.id.tv_clockin).setImageResource(R.drawable.clock_in_red)
            findViewById<ImageView>(R.id.tv_clockout).setImageResource(R.drawable.clock_out_red)

            if (llPin != null) {
                llPin!!.background = ContextCompat.getDrawable(this, R.drawable.ic_bg_red)
            }
        } else if (StringFile.newColor == "Purple") {

            findViewById<TextView>(R.id.tv_one).setBackgroundResource(R.drawable.ic_one_purple)
            findViewById<TextView>(R.id.tv_two).setBackgroundResource(R.drawable.ic_two_purple)
            findViewById<TextView>(R.id.tv_three).setBackgroundResource(R.drawable.ic_three_purple)
            findViewById<TextView>(R.id.tv_four).setBackgroundResource(R.drawable.ic_four_purple)
            findViewById<TextView>(R.id.tv_five).setBackgroundResource(R.drawable.ic_five_purple)
            findViewById<TextView>(R.id.tv_six).setBackgroundResource(R.drawable.ic_six_purple)
            findViewById<TextView>(R.id.tv_seven).setBackgroundResource(R.drawable.ic_seven_purple)
            findViewById<TextView>(R.id.tv_eight).setBackgroundResource(R.drawable.ic_eight_purple)
            findViewById<TextView>(R.id.tv_nine).setBackgroundResource(R.drawable.ic_nine_purple)
            findViewById<TextView>(R.id.tv_zero).setBackgroundResource(R.drawable.ic_zero_purple)

            findViewById<ImageView>(R.id.tv_clockin).setImageResource(R.drawable.clock_in_purple)
            findViewById<ImageView>(R.id.tv_clockout).setImageResource(R.drawable.clock_out_purple)

            if (llPin != null) {
                llPin!!.background = ContextCompat.getDrawable(this, R.drawable.ic_bg_purple)
            }
        } else if (StringFile.newColor == "Green") {

            findViewById<TextView>(R.id.tv_one).setBackgroundResource(R.drawable.ic_one_green)
            findViewById<TextView>(R.id.tv_two).setBackgroundResource(R.drawable.ic_two_green)
            findViewById<TextView>(R.id.tv_three).setBackgroundResource(R.drawable.ic_three_green)
            findViewById<TextView>(R.id.tv_four).setBackgroundResource(R.drawable.ic_four_green)
            findViewById<TextView>(R.id.tv_five).setBackgroundResource(R.drawable.ic_five_green)
            findViewById<TextView>(R.id.tv_six).setBackgroundResource(R.drawable.ic_six_green)
            findViewById<TextView>(R.id.tv_seven).setBackgroundResource(R.drawable.ic_seven_green)
            findViewById<TextView>(R.id.tv_eight).setBackgroundResource(R.drawable.ic_eight_green)
            findViewById<TextView>(R.id.tv_nine).setBackgroundResource(R.drawable.ic_nine_green)
            findViewById<TextView>(R.id.tv_zero).setBackgroundResource(R.drawable.ic_zero_green)

            findViewById<ImageView>(R.id.tv_clockin).setImageResource(R.drawable.clock_in_green)
            findViewById<ImageView>(R.id.tv_clockout).setImageResource(R.drawable.clock_out_green)

            if (llPin != null) {
                llPin!!.background = ContextCompat.getDrawable(this, R.drawable.ic_bg_green)
            }
        } else if (StringFile.newColor == "Blue") {

            findViewById<TextView>(R.id.tv_one).setBackgroundResource(R.drawable.ic_one_blue)
            findViewById<TextView>(R.id.tv_two).setBackgroundResource(R.drawable.ic_two_blue)
            findViewById<TextView>(R.id.tv_three).setBackgroundResource(R.drawable.ic_three_blue)
            findViewById<TextView>(R.id.tv_four).setBackgroundResource(R.drawable.ic_four_blue)
            findViewById<TextView>(R.id.tv_five).setBackgroundResource(R.drawable.ic_five_blue)
            findViewById<TextView>(R.id.tv_six).setBackgroundResource(R.drawable.ic_six_blue)
            findViewById<TextView>(R.id.tv_seven).setBackgroundResource(R.drawable.ic_seven_blue)
            findViewById<TextView>(R.id.tv_eight).setBackgroundResource(R.drawable.ic_eight_blue)
            findViewById<TextView>(R.id.tv_nine).setBackgroundResource(R.drawable.ic_nine_blue)
            findViewById<TextView>(R.id.tv_zero).setBackgroundResource(R.drawable.ic_zero_blue)

            findViewById<ImageView>(R.id.tv_clockin).setImageResource(R.drawable.clock_in_blue)
            findViewById<ImageView>(R.id.tv_clockout).setImageResource(R.drawable.clock_out_blue)

            if (llPin != null) {
                llPin!!.background = ContextCompat.getDrawable(this, R.drawable.ic_bg_blue)
            }
        }

    }


    // endregion
    // region Private methods
    private fun clearPinOneByOne() {
        // Redraws the dots after the B layout delete key. Lengths 1 to 3 fill that many dots and
        // empty the rest; the else branch covers 0 and empties all four.
        if (this.isBLayout()) {
            val pinDrawableUnWrapped = AppCompatResources.getDrawable(
                this,
                R.drawable.bg_pin_number_filled
            )!!
            // Wrapping through DrawableCompat lets setTint apply on every supported API level; the
            // same tinted instance is shared by all filled dots.
            val pinDrawable = DrawableCompat.wrap(pinDrawableUnWrapped)
            DrawableCompat.setTint(pinDrawable, Colors.mainColor)

            if (pin.length == 1) {
                findViewById<ImageView>(R.id.iv_pin1).setImageDrawable(pinDrawable)
                findViewById<ImageView>(R.id.iv_pin2).setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.bg_pin_number
                    )
                )
                findViewById<ImageView>(R.id.iv_pin3).setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.bg_pin_number
                    )
                )
                findViewById<ImageView>(R.id.iv_pin4).setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.bg_pin_number
                    )
                )
            } else if (pin.length == 2) {
                findViewById<ImageView>(R.id.iv_pin1).setImageDrawable(pinDrawable)
                findViewById<ImageView>(R.id.iv_pin2).setImageDrawable(pinDrawable)
                findViewById<ImageView>(R.id.iv_pin3).setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.bg_pin_number
                    )
                )
                findViewById<ImageView>(R.id.iv_pin4).setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.bg_pin_number
                    )
                )
            } else if (pin.length == 3) {
                findViewById<ImageView>(R.id.iv_pin1).setImageDrawable(pinDrawable)
                findViewById<ImageView>(R.id.iv_pin2).setImageDrawable(pinDrawable)
                findViewById<ImageView>(R.id.iv_pin3).setImageDrawable(pinDrawable)
                findViewById<ImageView>(R.id.iv_pin4).setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.bg_pin_number
                    )
                )
            } else {
                findViewById<ImageView>(R.id.iv_pin1).setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.bg_pin_number
                    )
                )
                findViewById<ImageView>(R.id.iv_pin2).setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.bg_pin_number
                    )
                )
                findViewById<ImageView>(R.id.iv_pin3).setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.bg_pin_number
                    )
                )
                findViewById<ImageView>(R.id.iv_pin4).setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.bg_pin_number
                    )
                )
            }
        }

    }

    /**
     * Appends one digit, redraws the filled dots and returns the new length. In the B layout,
     * reaching four digits also schedules the check-in or check-out.
     */
    private fun enterPin(pinval: String): Int {
        if (this.isBLayout()) {
            // With four digits already entered, further taps return at once, so a pending
            // submission is not scheduled twice.
            if (pin.length >= 4) return pin.length
            pin += pinval
            val pinDrawableUnWrapped = AppCompatResources.getDrawable(
                this,
                R.drawable.bg_pin_number_filled
            )!!
            val pinDrawable = DrawableCompat.wrap(pinDrawableUnWrapped)
            DrawableCompat.setTint(pinDrawable, Colors.mainColor)

            // These branches only fill dots and never empty any; emptying is left to
            // ClearButtonAction and clearPinOneByOne.
            if (pin.length == 1) {
                findViewById<ImageView>(R.id.iv_pin1).setImageDrawable(pinDrawable)
            } else if (pin.length == 2) {
                findViewById<ImageView>(R.id.iv_pin1).setImageDrawable(pinDrawable)
                findViewById<ImageView>(R.id.iv_pin2).setImageDrawable(pinDrawable)
            } else if (pin.length == 3) {
                findViewById<ImageView>(R.id.iv_pin1).setImageDrawable(pinDrawable)
                findViewById<ImageView>(R.id.iv_pin2).setImageDrawable(pinDrawable)
                findViewById<ImageView>(R.id.iv_pin3).setImageDrawable(pinDrawable)
            } else {
                findViewById<ImageView>(R.id.iv_pin1).setImageDrawable(pinDrawable)
                findViewById<ImageView>(R.id.iv_pin2).setImageDrawable(pinDrawable)
                findViewById<ImageView>(R.id.iv_pin3).setImageDrawable(pinDrawable)
                findViewById<ImageView>(R.id.iv_pin4).setImageDrawable(pinDrawable)

                // The submission runs 100 ms later on the current looper, which is the main one
                // for click handlers. checkinout is read again at that moment, so a check-in or
                // check-out done earlier on this screen changes the direction used.
                Handler(Looper.myLooper()!!).postDelayed({
                    if (Preferences.getPreference(this, "checkinout").isNotEmpty()) {
                        checkinout = Preferences.getPreference(this, "checkinout")
                    }
                    if (checkinout == "in") {
                        CheckOut()
                    } else {
                        CheckIn()
                    }
                }, 100)
            }

        } else {
            // This layout caps the pin at four digits but never submits; a fifth tap leaves pin
            // unchanged and redraws all four dots again.
            if (pin.length < 4) pin += pinval
            val pinDrawableUnWrapped = AppCompatResources.getDrawable(
                this,
                R.drawable.bg_pin_number_filled
            )!!
            val pinDrawable = DrawableCompat.wrap(pinDrawableUnWrapped)
            DrawableCompat.setTint(pinDrawable, Colors.mainColor)

            if (pin.length == 1) {
                findViewById<ImageView>(R.id.iv_pin1).setImageDrawable(pinDrawable)
            } else if (pin.length == 2) {
                findViewById<ImageView>(R.id.iv_pin1).setImageDrawable(pinDrawable)
                findViewById<ImageView>(R.id.iv_pin2).setImageDrawable(pinDrawable)
            } else if (pin.length == 3) {
                findViewById<ImageView>(R.id.iv_pin1).setImageDrawable(pinDrawable)
                findViewById<ImageView>(R.id.iv_pin2).setImageDrawable(pinDrawable)
                findViewById<ImageView>(R.id.iv_pin3).setImageDrawable(pinDrawable)
            } else {
                findViewById<ImageView>(R.id.iv_pin1).setImageDrawable(pinDrawable)
                findViewById<ImageView>(R.id.iv_pin2).setImageDrawable(pinDrawable)
                findViewById<ImageView>(R.id.iv_pin3).setImageDrawable(pinDrawable)
                findViewById<ImageView>(R.id.iv_pin4).setImageDrawable(pinDrawable)
            }
        }

        return pin.length

    }

    // endregion
    // region Interaction methods
    fun ClearButtonAction() {
        // Empties the pin and all four dots. In the other layout, enterPin receives the now-empty
        // pin, so its length 0 falls into the final else and fills every dot. The four resets that
        // follow are what leave the dots empty, so they must stay after that call.
        pin = ""
        if (!this.isBLayout()) {
            enterPin(pin)
        }
        findViewById<ImageView>(R.id.iv_pin1).setImageResource(R.drawable.bg_pin_number)
        findViewById<ImageView>(R.id.iv_pin2).setImageResource(R.drawable.bg_pin_number)
        findViewById<ImageView>(R.id.iv_pin3).setImageResource(R.drawable.bg_pin_number)
        findViewById<ImageView>(R.id.iv_pin4).setImageResource(R.drawable.bg_pin_number)
    }

    // endregion


    // region BLayout methods

    private fun onlyforBlayout() {

        // Relies on the formatted time holding a space between the clock time and the AM or PM
        // marker; part 0 goes to the time label and part 1 to the marker label.
        findViewById<TextView>(R.id.tvSignOutTime).text =
            CommonUtils.getCurrenttimeformat().split(" ")[0]
        findViewById<TextView>(R.id.tvAmPm).text = CommonUtils.getCurrenttimeformat().split(" ")[1]
        // The close icon reuses onBackPressed, so whether it closes the whole task depends on the
        // ispin preference.
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            onBackPressed()
        }
        setLabelBlayout()


    }

    private fun setLabelBlayout() {

        findViewById<TextView>(R.id.tvPoweredby).text = StringFile.powerby_txt
        findViewById<TextView>(R.id.tv_delete).text = StringFile.delete_txt

        // Compares against the string true, which is the value CheckIn and CheckOut write to the
        // checkinstatus preference.
        if (checkinstatus == "true") {
            findViewById<TextView>(R.id.tvSignOut).text = StringFile.sign_out
            findViewById<ImageView>(R.id.iv_close).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tvSignOut).text = StringFile.sign_in
            findViewById<ImageView>(R.id.iv_close).visibility = View.GONE
        }

    }

    //endregion


    // region StartLayout methods


    private fun onlyforSlayout() {
        // With any extras, Close is shown. A CheckOut extra of true disables clock-in; any other
        // value, including a missing key, disables clock-out. Without extras, clock-out is
        // disabled and Close is hidden.
        val intent = intent
        val extras = intent.extras
        if (extras != null) {
            message = extras.getString("CheckOut") ?: ""

            findViewById<TextView>(R.id.tvClose).visibility = View.VISIBLE

            if (message == "true") {
                findViewById<ImageView>(R.id.tv_clockin).alpha = .4f
                findViewById<ImageView>(R.id.tv_clockin).isEnabled = false
            } else {
                findViewById<ImageView>(R.id.tv_clockout).alpha = .4f
                findViewById<ImageView>(R.id.tv_clockout).isEnabled = false
            }

        } else {
            findViewById<ImageView>(R.id.tv_clockout).alpha = .4f
            findViewById<ImageView>(R.id.tv_clockout).isEnabled = false
            findViewById<TextView>(R.id.tvClose).visibility = View.GONE
        }
        findViewById<TextView>(R.id.tvClose).setOnClickListener { onBackPressed() }

        // Clock-in checks only that some digits were typed; whether the pin is valid is left to
        // the response status.
        findViewById<ImageView>(R.id.tv_clockin).setOnClickListener {

            if (pin.isEmpty()) {
                YoYo.with(Techniques.Shake)
                    .delay(0)
                    .playOn(findViewById<LinearLayout>(R.id.llPinContainerS))
                showToast(StringFile.enter_valid_pincode)
            } else {

                var userdata: HashMap<String, Any?> = HashMap()

                CheckInOROut.UserPinNumber(
                    llPin!!,
                    this,
                    hashMapOf(
                        "pinNumber" to pin,
                        "isIn" to true,
                        "terminalID" to terminalid,
                        "userID" to userid
                    ),
                    object : RefreshWithDictionary {
                        override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {

                            userdata = dataDic

                            // status must equal the Boolean true; a string or any other value
                            // counts as failure.
                            if (userdata["status"] == true) {
                                // userData is turned into a map, saved as JSON under the user
                                // detail key, and its id is saved as the user id before the
                                // dashboard opens and this screen finishes.
                                val dic = userdata["userData"].checkHashMap()

                                val mStr = Gson().toJson(dic)

                                Preferences.setPreference(this@PinActivity, Consts.PREF_USER_DETAIL, mStr)

                                Preferences.setPreference(
                                    this@PinActivity,
                                    Consts.PREF_USER_ID,
                                    dic.get("id").checkString()
                                )
                                Preferences.setPreference(this@PinActivity, "ispin", true)

                                mCommonUtils.startActivityWithFinish(
                                    this@PinActivity,
                                    getRedirectBusinessDashboard()
                                )

                                this@PinActivity.showToast(StringFile.successfully_checked_in_txt)

                                ClearButtonAction()

                            } else {

                                YoYo.with(Techniques.Shake)
                                    .delay(0)
                                    .playOn(findViewById<LinearLayout>(R.id.llPinContainerS))

                                // An empty userData is reported as an invalid pin; a non-empty one
                                // with a false status gets the branch message instead.
                                if (userdata["userData"].checkHashMap().isEmpty()) {
                                    this@PinActivity.showToast(StringFile.enter_valid_pincode
                                    )
                                }else
                                {
                                    this@PinActivity.showToast(StringFile.you_dont_have_msg_branch
                                    )
                                }
                                ClearButtonAction()
                            }
                        }

                    })
            }
        }

        // Check-out is validated locally first: the pin must be exactly four digits and equal to
        // the stored user's pin. Example: stored 1234 and typed 1235 gives a shake, a toast and a
        // cleared pin, and no request is sent.
        findViewById<ImageView>(R.id.tv_clockout).setOnClickListener {

            if (pin.isEmpty()) {
                YoYo.with(Techniques.Shake)
                    .delay(0)
                    .playOn(findViewById<LinearLayout>(R.id.llPinContainerS))
                showToast(StringFile.enter_valid_pincode)
            } else if (pin.length == 4 && pin == CommonUtils.getUserData(App.context).pin) {

                var userdata: HashMap<String, Any?> = HashMap()

                CheckInOROut.UserPinNumber(
                    llPin!!,
                    this,
                    hashMapOf(
                        "pinNumber" to pin,
                        "isIn" to false,
                        "terminalID" to terminalid,
                        "userID" to userid
                    ),
                    object : RefreshWithDictionary {
                        override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {

                            // A false status does nothing here, so the typed pin and the button
                            // states stay as they were.
                            userdata = dataDic

                            if (userdata["status"] == true) {
                                // For a screen opened with CheckOut true, a successful check-out
                                // enables clock-in again and disables clock-out and Close.
                                if (message == "true") {
                                    findViewById<ImageView>(R.id.tv_clockin).alpha = 1f
                                    findViewById<ImageView>(R.id.tv_clockin).isEnabled = true
                                    findViewById<ImageView>(R.id.tv_clockout).alpha = .4f
                                    findViewById<ImageView>(R.id.tv_clockout).isEnabled = false
                                    findViewById<TextView>(R.id.tvClose).isEnabled = false
                                }
                                // This toast and the "ispin" reset run only when status is true.
                                this@PinActivity.showToast(StringFile.successfully_checked_out_txt)

                                Preferences.setPreference(this@PinActivity, "ispin", false)

                                ClearButtonAction()
                            }
                        }
                    })
            } else {
                YoYo.with(Techniques.Shake)
                    .delay(0)
                    .playOn(findViewById<LinearLayout>(R.id.llPinContainerS))
                showToast(StringFile.enter_valid_pincode)
                ClearButtonAction()
            }
        }


        // Run last, so the themed clock images from BackGround replace the layout's defaults after
        // the alpha and enabled states are set above.
        setLabel()
        BackGround()


    }

    //endregion

    //region BLayout
    private fun CheckOut() {

        // B layout check-out uses the same local test as the other layout's clock-out button, four
        // digits equal to the stored pin, but shakes llPinContainer instead.
        if (pin.isEmpty()) {
            YoYo.with(Techniques.Shake)
                .delay(0)
                .playOn(findViewById<LinearLayout>(R.id.llPinContainer))
            showToast(StringFile.enter_valid_pincode)
        } else if (pin.length == 4 && pin == CommonUtils.getUserData(App.context).pin) {

            CheckInOROut.UserPinNumber(
                llPin!!,
                this,
                hashMapOf(
                    "pinNumber" to pin,
                    "isIn" to false,
                    "terminalID" to terminalid,
                    "userID" to userid
                ),
                object : RefreshWithDictionary {
                    override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {

                        // On success, three preferences change: ispin becomes false, checkinstatus
                        // becomes false and checkinout becomes out, so the next completed PIN runs
                        // CheckIn. The label also flips to sign-in and the close icon is disabled.
                        if (dataDic["status"] == true) {
                            this@PinActivity.showToast(StringFile.successfully_checked_out_txt)
                            Preferences.setPreference(this@PinActivity, "ispin", false)
                            Preferences.setPreference(this@PinActivity, "checkinstatus", "false")
                            Preferences.setPreference(this@PinActivity, "checkinout", "out")
                            findViewById<TextView>(R.id.tvSignOut).text = StringFile.sign_in
                            findViewById<ImageView>(R.id.iv_close).isEnabled = false
                            ClearButtonAction()
                        }
                    }
                })

        } else {
            YoYo.with(Techniques.Shake)
                .delay(0)
                .playOn(findViewById<LinearLayout>(R.id.llPinContainer))
            showToast(StringFile.enter_valid_pincode)
            ClearButtonAction()
        }
    }

    private fun CheckIn() {

        // Only an empty pin is rejected locally; the pin itself is checked solely through the
        // response, unlike CheckOut.
        if (pin.isEmpty()) {
            YoYo.with(Techniques.Shake)
                .delay(0)
                .playOn(findViewById<LinearLayout>(R.id.llPinContainer))
            showToast(StringFile.enter_valid_pincode)
        } else {
            CheckInOROut.UserPinNumber(
                llPin!!,
                this,
                hashMapOf(
                    "pinNumber" to pin,
                    "isIn" to true,
                    "terminalID" to terminalid,
                    "userID" to userid
                ),
                object : RefreshWithDictionary {
                    override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                        // Same success test as the other layout's clock-in: status must be the
                        // Boolean true.
                        if (dataDic["status"] == true) {
                            val dic = dataDic["userData"].checkHashMap()

                            val mStr = Gson().toJson(dic)

                            Preferences.setPreference(this@PinActivity, Consts.PREF_USER_DETAIL, mStr)

                            Preferences.setPreference(
                                this@PinActivity,
                                Consts.PREF_USER_ID,
                                dic.get("id").checkString()
                            )
                            Preferences.setPreference(this@PinActivity, "ispin", true)
                            // These two preferences mark the user as checked in, so
                            // setLabelBlayout shows sign-out on the next launch and the next
                            // four-digit entry runs CheckOut.
                            Preferences.setPreference(this@PinActivity, "checkinstatus", "true")
                            Preferences.setPreference(this@PinActivity, "checkinout", "in")

                            // Switches to the dashboard and finishes this screen; the toast and
                            // clear still run afterwards in the same callback.
                            mCommonUtils.startActivityWithFinish(
                                this@PinActivity,
                                getRedirectBusinessDashboard()
                            )

                            this@PinActivity.showToast(StringFile.successfully_checked_in_txt)

                            ClearButtonAction()

                        } else {

                            YoYo.with(Techniques.Shake)
                                .delay(0)
                                .playOn(findViewById<LinearLayout>(R.id.llPinContainer))

                            // An empty userData is treated as a wrong pin; otherwise the branch
                            // message is shown. The pin is cleared in both cases so the user can
                            // retry.
                            if (dataDic["userData"].checkHashMap().isEmpty()) {
                                this@PinActivity.showToast(StringFile.enter_valid_pincode
                                )
                            }else
                            {
                                this@PinActivity.showToast(StringFile.you_dont_have_msg_branch
                                )
                            }
                            ClearButtonAction()
                        }
                    }

                })
        }

    }

    //endregion

    override fun onBackPressed() {
        // When ispin is false, finishAffinity closes this activity and the ones below it in the
        // task; finish then runs either way.
        if (!Preferences.getPreference_boolean(this, "ispin")) {
            finishAffinity()
        }
        finish()
    }


}
