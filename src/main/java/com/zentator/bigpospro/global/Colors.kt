/*
 * Resolves color ints from resources through App.context and exposes them as app-wide fields,
 * alongside four theme fields (mainColor, textcolor, secondarycolor, primerylightcolor) that
 * change together. AppColor reads StringFile.color and calls the matching theme method, which
 * reassigns all four theme fields. Every initializer runs when the object is first touched, so
 * App.context must already be set by then. Callers should run AppColor before reading the theme
 * fields.
 */
package com.zentator.bigpospro.global

import androidx.core.content.ContextCompat
import com.zentator.bigpospro.R
import com.zentator.bigpospro.base.App

object Colors {
    var black = ContextCompat.getColor(App.context, R.color.black)
    var white = ContextCompat.getColor(App.context, R.color.white)
    var purpleQRtable = ContextCompat.getColor(App.context, R.color.graybg)
    var splashBackground = ContextCompat.getColor(App.context, R.color.splashScreen)
    var lightGray = ContextCompat.getColor(App.context, R.color.lightGray)
    var red = ContextCompat.getColor(App.context, R.color.swipe_red)

    /**
     * Before any theme method runs, these four start with the same values that yellowColor
     * assigns, so yellow is the theme in effect at first access.
     */
    var mainColor = ContextCompat.getColor(App.context, R.color.colorthemeyellow)
    var textcolor = ContextCompat.getColor(App.context, R.color.colorblack)
    var secondarycolor = ContextCompat.getColor(App.context, R.color.colorwhite)
    var primerylightcolor = ContextCompat.getColor(App.context, R.color.colorlightyellow)

    fun yellowColor() {
        mainColor = ContextCompat.getColor(App.context, R.color.colorthemeyellow)
        textcolor = ContextCompat.getColor(App.context, R.color.colorblack)
        secondarycolor = ContextCompat.getColor(App.context, R.color.colorwhite)
        primerylightcolor = ContextCompat.getColor(App.context, R.color.colorlightyellow)
    }

    fun redColor() {
        mainColor = ContextCompat.getColor(App.context, R.color.colorthemered)
        // Red, purple and blue themes pair the main color with white text, while yellow and green
        // use black text.
        textcolor = ContextCompat.getColor(App.context, R.color.colorwhite)
        secondarycolor = ContextCompat.getColor(App.context, R.color.colorwhite)
        primerylightcolor = ContextCompat.getColor(App.context, R.color.colorlightred)
    }

    fun PurpleColor() {
        mainColor = ContextCompat.getColor(App.context, R.color.colorthemepurple)
        textcolor = ContextCompat.getColor(App.context, R.color.colorwhite)
        secondarycolor = ContextCompat.getColor(App.context, R.color.colorwhite)
        primerylightcolor = ContextCompat.getColor(App.context, R.color.colorlightpurple)
    }

    fun GreenColor() {
        mainColor = ContextCompat.getColor(App.context, R.color.colorthemegreen)
        textcolor = ContextCompat.getColor(App.context, R.color.colorblack)
        secondarycolor = ContextCompat.getColor(App.context, R.color.colorwhite)
        primerylightcolor = ContextCompat.getColor(App.context, R.color.colorlightgreen)
    }

    fun BlueColor() {
        mainColor = ContextCompat.getColor(App.context, R.color.colorthemeblue)
        textcolor = ContextCompat.getColor(App.context, R.color.colorwhite)
        secondarycolor = ContextCompat.getColor(App.context, R.color.colorwhite)
        primerylightcolor = ContextCompat.getColor(App.context, R.color.colorlightblue)
    }

    fun AppColor() {
        // Each branch accepts either the literal name or the matching StringFile constant. If
        // nothing matches, no method runs and the theme fields keep their current values, either
        // the yellow start values or the last theme applied. For example, "Green" runs GreenColor
        // and sets textcolor to black.
        if (StringFile.color == "Yellow" || StringFile.color == StringFile.yellowColor) {
              yellowColor()
        } else if (StringFile.color == "Red" || StringFile.color == StringFile.redColor) {
              redColor()
        } else if (StringFile.color == "Purple" || StringFile.color == StringFile.purpleColor) {
              PurpleColor()
        } else if (StringFile.color == "Green" || StringFile.color == StringFile.greenColor) {
              GreenColor()
        } else if (StringFile.color == "Blue" || StringFile.color == StringFile.blueColor) {
              BlueColor()
        }
    }

}
