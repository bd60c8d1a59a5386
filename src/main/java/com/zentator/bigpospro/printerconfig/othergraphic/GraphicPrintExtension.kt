/*
 * Turns a bitmap into a printer command list and formats an item's variant and note text for a
 * receipt. createRasterImage returns four byte arrays in order: initialize, raster image, feed and
 * cut. This list has the shape laGraphicPrint sends. getVariantsWithNotes picks the variant format
 * from a stored preference, then appends the item's remark.
 */
package com.zentator.bigpospro.printerconfig.othergraphic

import android.graphics.Bitmap

import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.getVariationStringForPrintByRow
import com.zentator.bigpospro.helpers.config.getvariationString

import net.posprinter.utils.BitmapToByteData
import net.posprinter.utils.DataForSendToPrinterPos80

fun Bitmap.createRasterImage(): List<ByteArray> {
    val list = arrayListOf<ByteArray>()
    val initCmd = DataForSendToPrinterPos80.initializePrinter()
    list.add(initCmd)
    val rasterCmd = DataForSendToPrinterPos80.printRasterBmp(0, this, BitmapToByteData.BmpType.Threshold, BitmapToByteData.AlignType.Center, 576)
    list.add(rasterCmd)
    val feedCmd = DataForSendToPrinterPos80.printAndFeedLine()
    list.add(feedCmd)
    val cutCmd = DataForSendToPrinterPos80.selectCutPagerModerAndCutPager(66, 1)
    list.add(cutCmd)
    return list
}

/**
 * The extension compiles to a static createRasterImage(Bitmap), the same JVM signature as this
 * function, so JvmName is needed to avoid a clash.
 */
@JvmName("createRasterImageOf")
fun createRasterImage(bitmap: Bitmap): List<ByteArray> = bitmap.createRasterImage()

fun HashMap<String, Any>.getVariantsWithNotes(): String {
    val variant = if (Preferences.getPreference_boolean(App.context, Consts.PRINT_VARIANT_BY_ROW)) {
        getVariationStringForPrintByRow()
    } else {
        getvariationString()
    }

    var result: StringBuilder = StringBuilder()

    // Blank variant text is skipped, so an item with no variants and no remark yields an empty
    // string.
    if (variant.trim().length > 0) {
        result.append(variant)
        result.append("\n")
    }

    val remark = this["remark"].checkString()
    if (remark.length > 0) {
        result.append(StringFile.Note_col_txt)
        result.append(remark)
    } else {
        // Without a remark, trailing newlines are stripped. For example, "Large\n" becomes
        // "Large".
        result = StringBuilder(result.toString().trimEnd('\n'))
    }

    return result.toString()
}
