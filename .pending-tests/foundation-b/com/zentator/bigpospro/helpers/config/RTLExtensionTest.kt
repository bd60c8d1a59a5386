package com.zentator.bigpospro.helpers.config

import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RTLExtensionTest {

    @Before
    fun setUp() {
        App.application = RuntimeEnvironment.getApplication()
    }

    @Test
    fun arabicKeepsAmountsLeftToRight() {
        Preferences.setPreference(App.context, Consts.LANGCODE, "ar")
        assertEquals("\u200E-0.05\u200E", "-0.05".formatForRtl())
        assertEquals("\u200FTable: 5", "Table: 5".RTLwithOtherWord())
    }

    @Test
    fun otherLanguagesKeepTheText() {
        Preferences.setPreference(App.context, Consts.LANGCODE, "en")
        assertEquals("-0.05", "-0.05".formatForRtl())
        assertEquals("Table: 5", "Table: 5".RTLwithOtherWord())
        // isRtl starts the line right to left whatever the language.
        assertEquals("\u200FTable: 5", "Table: 5".RTLwithOtherWord(true))
    }
}
