/*
 * Mutable data holder pairing a theme name and type with an integer colour.
 */
package com.zentator.bigpospro.model

data class ThemeModel(var themename:String,var themeType:String,var themecolor:Int) {
}
