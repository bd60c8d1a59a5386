/*
 * Builds an ESC/POS receipt in the shared data buffer. InitializePaper clears the buffer and
 * writes the setup commands, later calls append formatting bytes and text in call order, and the
 * caller reads data when finished. The buffer and the isBLE flag live on a singleton, so only one
 * receipt can be built at a time, and InitializePaper must come first for each receipt. openDrawer
 * differs from the rest: it returns its bytes instead of appending them.
 */
package com.zentator.bigpospro.printerconfig

import com.zentator.bigpospro.util.CustomLog

object PrintFormatter {

    /**
     * Each append uses +=, which creates a new array rather than growing the existing one.
     */
    var data = ByteArray(0)
    var isBLE = false

    // Setup Codes
    fun InitializePaper(isBLE: Boolean = false, isSound: Boolean = true) {
        data = ByteArray(0)
        data += byteArrayOf(0x1B, 0x40)
        data += byteArrayOf(0x1B, 0x32)
        // isBLE selects one of two code-page setups. The same flag later decides how
        // normalChareter and EndDoubleWidthHeght reset text.
        data += if (isBLE) byteArrayOf(0x1C, 0x26) else byteArrayOf(0x1B, 0x74, 0x00)
        this.isBLE = isBLE
        // isSound defaults to true, so the beep bytes are added unless a caller turns them off.
        if (isSound) {
            data += byteArrayOf(0x1B, 0x42, 0x02, 0x02)
        }
    }

    fun smallChareter() {
        data += byteArrayOf(0x1B, 0x4D, 0x01)
    }

    fun kanjiChareter() {
        data += byteArrayOf(0x1C, 0x26)
    }

    fun normalChareter() {
        if (isBLE) {
            data += byteArrayOf(0x1C, 0x2E)
        } else {
            data += byteArrayOf(0x1B, 0x4D, 0x00)
        }
    }

    fun DoubleSizeWithBold() {
        data += byteArrayOf(0x1B, 0x21, 0x38)
    }

    fun selectLeftJustification() {
        data += byteArrayOf(0x1B, 0x61, 0x00)
    }

    fun selectRightJustification() {
        data += byteArrayOf(0x1B, 0x61, 0x02)
    }

    fun selectCenterJustification() {
        data += byteArrayOf(0x1B, 0x61, 0x01)
    }

    fun selectenableEsc() {
        data += byteArrayOf(0x1B, 0x3D, 0x01)
    }

    //Chinese Start
    fun ChineseStart() {
        data += byteArrayOf(0x1C, 0x26)
    }

    fun ChineseEnd() {
        data += byteArrayOf(0x1C, 0x2E)
    }

    fun appendString(strText: String) {
        // Text goes through ConfigCharSet, so its byte encoding depends on that helper. Every
        // string is also logged, including the newlines from appendCutPaper.
        data += ConfigCharSet.charset(strText)
        CustomLog.w("", "appendString : " + strText)
    }

    fun appendLineFeed() {
        data += byteArrayOf(0x0A)
    }

    fun appendThai() {
        data += byteArrayOf(0x1B, 0x74, 0x15)
    }

    fun starbold() {
        data += byteArrayOf(0x1B, 0x45, 0x01)
    }

    fun starDoubleWidthHeght() {
        data += byteArrayOf(0x1D, 0x21, 0x11)
    }

    fun EndDoubleWidthHeght() {
        // This resets size and bold together. The extra print-mode reset is skipped when isBLE is
        // set.
        data += byteArrayOf(0x1D, 0x21, 0x00)
        EndBold()
        if (!isBLE) {
            data += byteArrayOf(0x1B, 0x21, 0x00)
        }
    }

    fun normalfont() {
        data += byteArrayOf(0x1B, 0x21, 0x00)
    }

    fun EndBold() {
        data += byteArrayOf(0x1B, 0x45, 0x00)
    }

    fun appendCutPaper() {
        // These newlines pass through appendString, so they are encoded and logged like any other
        // text before the cut bytes are added.
        appendString("\n")
        appendString("\n")
        data += byteArrayOf(0x1D, 0x56, 0x42, 0x00)
    }

    fun beepCommand() {
        data += byteArrayOf(0x1B, 0x42, 0x03, 0x02)
    }

    fun openDrawer(): ByteArray {
        // This returns a standalone command and leaves data untouched, so OpenDrawer can send it
        // directly to LAN or Bluetooth printers.
        return byteArrayOf(0x1B, 0x70, 0x00, 0x19, 0xFA.toByte())
    }

    fun appendopenDrawer(type: String) {

    }

}
