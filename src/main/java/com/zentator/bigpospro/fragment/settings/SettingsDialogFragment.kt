/*
 * Shows a settings dialog that lets the user pick either an app language or a colour theme,
 * depending on tagtype. initView styles the header and fills one RecyclerView with the matching
 * adapter. Each row tap only records the choice in the temp fields. Done then writes that choice
 * to Preferences, updates the StringFile and Colors globals, and reports it to the caller's
 * listener. onResume resizes and centres the window each time the dialog resumes.
 */
package com.zentator.bigpospro.fragment.settings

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
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.zentator.bigpospro.R
import com.zentator.bigpospro.activity.SplashActivity
import com.zentator.bigpospro.adapter.LanguageAdapter
import com.zentator.bigpospro.adapter.ThemeAdapter
import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.base.BaseDialogFragment
import com.zentator.bigpospro.global.Colors
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.isBLayout
import com.zentator.bigpospro.global.setFonts
import com.zentator.bigpospro.helpers.config.checkLangForRestart
import com.zentator.bigpospro.helpers.config.setHeaderBackground
import com.zentator.bigpospro.interfaces.OnClickLanguage
import com.zentator.bigpospro.interfaces.OnClickTheme
import com.zentator.bigpospro.model.Languages
import com.zentator.bigpospro.model.ThemeModel
import com.zentator.bigpospro.printerconfig.checkGraphicPrintAllow
import kotlinx.android.synthetic.main.popup_settings.view.*

class SettingsDialogFragment(
    var tagtype: String,
    var onclick: OnClickLanguage?,
    var onClickTheme: OnClickTheme?
) : BaseDialogFragment() {

    var languageAdapter: LanguageAdapter? = null
    var themeAdapter: ThemeAdapter? = null
    internal var view: View? = null
    // Passed to the adapter before it has any entries; prepareLanguageData fills it afterwards, in
    // the same initView call.
    private val languageslist = ArrayList<Languages>()
    private val themelist = ArrayList<ThemeModel>()
    // These three hold the last row tapped. An empty value means nothing was picked, and Done then
    // skips saving; for example, tapping the UK English row sets templngcode to "en-gb".
    var templang = ""
    var templngcode = ""
    var tempthemename = ""

    // initView depends on view already being inflated, so it must run after this assignment.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        view = layoutInflater.inflate(R.layout.popup_settings, container, false)

        initView()
        return view
    }

    fun initView() {
        view?.LLHeader?.setHeaderBackground()
        // When isBLayout() is true the three header labels get a fixed black colour; otherwise
        // they use the theme-dependent Colors.textcolor.
        if (isBLayout()) {
            view?.tvCancel?.setTextColor(ContextCompat.getColor(getContext(), R.color.colorblack))
            view?.tvTitle?.setTextColor(ContextCompat.getColor(getContext(), R.color.colorblack))
            view?.tvDone?.setTextColor(ContextCompat.getColor(getContext(), R.color.colorblack))
        } else {
            view?.tvCancel?.setTextColor(Colors.textcolor)
            view?.tvTitle?.setTextColor(Colors.textcolor)
            view?.tvDone?.setTextColor(Colors.textcolor)
        }

        view?.tvCancel?.setFonts("B")
        view?.tvTitle?.setFonts("B")
        view?.tvDone?.setFonts("B")
        // Only the exact tag "IsFromLanguage" gives the language list; any other tagtype value
        // shows the theme list.
        if (tagtype == "IsFromLanguage") {
            view?.tvCancel?.text = StringFile.cancel_txt
            view?.tvTitle?.text = StringFile.Change_Language_txt
            view?.tvDone?.text = StringFile.done_txt

            // The row callback only stores the values and ignores isForceRefreshView; nothing is
            // persisted until Done is pressed.
            languageAdapter = LanguageAdapter(getContext(), languageslist, object : OnClickLanguage {
                override fun onValuesReceive(language: String, langcode: String, isForceRefreshView: Boolean) {
                    templang = language
                    templngcode = langcode
                }
            })
            val manager = LinearLayoutManager(getContext())
            view?.rvSettings?.layoutManager = manager
            view?.rvSettings?.itemAnimator = DefaultItemAnimator()
            view?.rvSettings?.adapter = languageAdapter
            prepareLanguageData()
        } else {
            view?.tvCancel?.text = StringFile.cancel_txt
            view?.tvTitle?.text = StringFile.Change_Theme_txt
            view?.tvDone?.text = StringFile.done_txt
            themeAdapter = ThemeAdapter(getContext(), themelist, object : OnClickTheme {
                override fun onValuesReceive(themename: String) {

                    tempthemename = themename
                }
            })
            val manager = LinearLayoutManager(getContext())
            view?.rvSettings?.layoutManager = manager
            view?.rvSettings?.itemAnimator = DefaultItemAnimator()
            view?.rvSettings?.adapter = themeAdapter
            prepareThemeData()
        }

        // Cancel dismisses without touching the temp values, so a tapped but unconfirmed choice is
        // simply dropped.
        view?.tvCancel?.setOnClickListener {
            dismiss()
        }
        // The dialog is dismissed first and the selection is applied afterwards.
        view?.tvDone?.setOnClickListener {
            dismiss()
            if (tagtype == "IsFromLanguage") {
                // If no language row was tapped, templngcode is still empty, so nothing is saved
                // and onclick is not called.
                if (templngcode.isNotEmpty()) {

                    templang.checkGraphicPrintAllow()
                    // Some languages only take effect after the app is restarted
                    if (templang.checkLangForRestart()) {
                        // The prompt does not block. The preference writes below run whether or
                        // not the user later presses OK, so a restart already finds the new
                        // language stored. OK starts SplashActivity and finishAffinity closes the
                        // current task's activities; Cancel just closes the prompt.
                        CommonUtils.showMessageOKCancelWithoutOutsideCancel(getContext(), StringFile.restart_app_msg,
                            StringFile.OK_txt, StringFile.cancel_txt, true, "changelan",
                            DialogInterface.OnClickListener { di, which ->
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    CommonUtils.startActivity(getContext(), SplashActivity::class.java)
                                    getContext().finishAffinity()
                                } else {
                                    di.dismiss()
                                }
                            })
                    }

                    // Both the display name and the code are stored, because later readers may
                    // need either one.
                    Preferences.setPreference(App.context, Consts.LANGUALGE, templang)
                    Preferences.setPreference(App.context, Consts.LANGCODE, templngcode)
                    // Updating newLanguageCode and calling lanSetUp lets the running app switch
                    // its strings without waiting for a restart.
                    StringFile.newLanguageCode = templngcode
                    StringFile.lanSetUp(templngcode)

                    onclick?.onValuesReceive(templang, templngcode)
                }

            } else if (tempthemename.isNotEmpty()) {
                // The theme is written to Preferences before StringFile.color reads it back, and
                // Colors.AppColor() runs only after both globals are set.
                Preferences.setPreference(App.context, Consts.CURRENTTHEME, tempthemename)
                StringFile.newColor = tempthemename
                StringFile.color = Preferences.getPreference(App.context, Consts.CURRENTTHEME)
                Colors.AppColor()
                onClickTheme?.onValuesReceive(tempthemename)
            }
        }

    }

    // Adds twelve fixed entries, each with a display name, a language code and a flag drawable.
    // The order here is the order the rows appear in.
    fun prepareLanguageData() {
        languageslist.add(Languages(Consts.LANGUALGE_ENGLISH + "(US)", "en", R.drawable.ic_usa_flag))
        languageslist.add(Languages(Consts.LANGUALGE_ENGLISH_UK, "en-gb", R.drawable.ic_uk_flag))
        languageslist.add(Languages(Consts.LANGUALGE_CHINESE_SIMPLIFIED, "zh_hans", R.drawable.ic_chinna_flag))
        languageslist.add(Languages(Consts.LANGUALGE_CHINESE_TRADITIONAL, "zh_hant", R.drawable.ic_chinna_flag))
        languageslist.add(Languages(Consts.LANGUALGE_INDONESIA, "id", R.drawable.ic_indonesia_flag))
        languageslist.add(Languages(Consts.LANGUALGE_JAPANIES, "ja", R.drawable.ic_japan_flag))
        languageslist.add(Languages(Consts.LANGUALGE_VIETNAME, "vi", R.drawable.ic_vietname_flag))
        languageslist.add(Languages(Consts.LANGUALGE_THAI, "th", R.drawable.if_thailand_flag))
        languageslist.add(Languages(Consts.LANGUALGE_NEPAL, "en", R.drawable.ic_nepal_flag))
        languageslist.add(Languages(Consts.LANGUALGE_ARABIC, "ar", R.drawable.ic_arabic_flag))
        languageslist.add(Languages(Consts.LANGUALGE_URDU, "urd", R.drawable.ic_urdu_flag))
        languageslist.add(Languages(Consts.LANGUALGE_BMelayu, "bmelayu_my", R.drawable.ic_bmelayu_flag))
    }

    // themeColors is indexed by position, so entry 0 pairs with the yellow row and entry 4 with
    // the blue one. Each ThemeModel takes a localised label, a fixed English name and a colour
    // resource.
    fun prepareThemeData() {
        val themeColors = intArrayOf(R.color.colorthemeyellow, R.color.colorthemered, R.color.colorthemepurple, R.color.colorthemegreen, R.color.colorthemeblue)
        themelist.add(ThemeModel(StringFile.yellowColor, "Yellow", themeColors[0]))
        themelist.add(ThemeModel(StringFile.redColor, "Red", themeColors[1]))
        themelist.add(ThemeModel(StringFile.purpleColor, "Purple", themeColors[2]))
        themelist.add(ThemeModel(StringFile.greenColor, "Green", themeColors[3]))
        themelist.add(ThemeModel(StringFile.blueColor, "Blue", themeColors[4]))
    }

    // This runs on every resume, so the size and flags are re-applied after, for example,
    // returning from another screen.
    override fun onResume() {
        super.onResume()
        // The window background is made transparent so that only the inflated layout's own
        // background shows around the content.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The dialog cannot be cancelled, so back and outside taps are ignored and only Cancel or
        // Done close it.
        dialog?.setCancelable(false)

        val params = WindowManager.LayoutParams()
        // The current window attributes are copied first so that only width, height and gravity
        // change; dialog!! throws if no dialog exists yet.
        params.copyFrom(dialog!!.window?.attributes)
        val metrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(metrics)
        // The dialog takes half the display width and 80% of its height; on a 1920×1200 display
        // this gives 960×960 pixels.
        params.width = (metrics.widthPixels * 0.50f).toInt()
        params.height = (metrics.heightPixels * 0.80f).toInt()
        params.gravity = Gravity.CENTER
        dialog?.window?.attributes = params
        dialog?.show()
    }

}
