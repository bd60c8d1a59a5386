/*
 * Checks how StringFile.lanSetUp switches the shared UI texts: a code with Chinese texts loads
 * them, while a known code without texts falls back to English.
 */
package com.zentator.bigpospro.global

import org.junit.Assert.assertEquals
import org.junit.Test

class StringFileLanguageTest {

    @Test
    fun languagesWithoutTextsFallBackToEnglish() {
        StringFile.lanSetUp("zh_hans")
        assertEquals("取消", StringFile.cancel_txt)
        StringFile.lanSetUp("th")
        assertEquals("Cancel", StringFile.cancel_txt)
        assertEquals("Close", StringFile.close_txt)
    }

    @Test
    fun unknownCodeKeepsTheCurrentTexts() {
        StringFile.lanSetUp("zh_hans")
        // Codes are matched as written, so "EN" is not recognized and the Chinese texts stay.
        StringFile.lanSetUp("EN")
        assertEquals("取消", StringFile.cancel_txt)
        // StringFile's texts are process-wide, so English is restored for later tests.
        StringFile.lanSetUp("en")
    }
}
