package com.zentator.bigpospro.printerconfig

import com.zentator.bigpospro.util.CustomLog

object PrintFormatter {

    var data = ByteArray(0)
    var isBLE = false

    // Setup Codes
    fun InitializePaper(isBLE: Boolean = false, isSound: Boolean = true) {
        data = ByteArray(0)
        data += byteArrayOf()
        data += byteArrayOf()
        data += if (isBLE) byteArrayOf() else byteArrayOf()
        val data2 = data
        this.isBLE = isBLE
        if (isSound) {
            data = data2 + byteArrayOf()
        }
    }

    fun smallChareter() {
        data += byteArrayOf()
    }

    fun kanjiChareter() {
        data += byteArrayOf()
    }

    fun normalChareter() {
        if (isBLE) {
            data += byteArrayOf()
        } else {
            data += byteArrayOf()
        }
    }

    fun DoubleSizeWithBold() {
        data += byteArrayOf()
    }

    fun selectLeftJustification() {
        data += byteArrayOf()
    }

    fun selectRightJustification() {
        data += byteArrayOf()
    }

    fun selectCenterJustification() {
        data += byteArrayOf()
    }

    fun selectenableEsc() {
        data += byteArrayOf()
    }

    //Chinese Start
    fun ChineseStart() {
        data += byteArrayOf()
    }

    fun ChineseEnd() {
        data += byteArrayOf()
    }

    fun appendString(strText: String) {
        data += ConfigCharSet.charset(strText)
        CustomLog.w("", "appendString : " + strText)
    }

    fun appendLineFeed() {
        data += byteArrayOf()
    }

    fun appendThai() {
        data += byteArrayOf()
    }

    fun starbold() {
        data += byteArrayOf()
    }

    fun starDoubleWidthHeght() {
        data += byteArrayOf()
    }

    fun EndDoubleWidthHeght() {
        data += byteArrayOf()
        EndBold()
        if (!isBLE) {
            data += byteArrayOf()
        }
    }

    fun normalfont() {
        data += byteArrayOf()
    }

    fun EndBold() {
        data += byteArrayOf()
    }

    fun appendCutPaper() {
        appendString("\n")
        appendString("\n")
        data += byteArrayOf()
    }

    fun beepCommand() {
        data += byteArrayOf()
    }

    fun openDrawer(): ByteArray {
        return byteArrayOf()
    }

    fun appendopenDrawer(type: String) {

    }

}
