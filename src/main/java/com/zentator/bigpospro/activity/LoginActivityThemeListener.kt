/*
 * Theme callback whose onValuesReceive accepts the theme name and does nothing with it.
 */
package com.zentator.bigpospro.activity

import com.zentator.bigpospro.interfaces.OnClickTheme

class LoginActivityThemeListener : OnClickTheme {

    override fun onValuesReceive(themename: String) {
    }
}
