/*
 * Builds fixed-width receipt text for printers. testPrintData appends a sample receipt to
 * PrintFormatter step by step and returns its data. Its rows come from setItemString, which
 * derives column widths from a row type and the paper and BLE flags, then fits each value with
 * setTXTtoSpace. Characters flagged by the helper checks in containsOnlyLetters shrink a column's
 * target length, and spaceManager uses the same count to pad or trim one string against another's
 * length.
 */
package com.zentator.bigpospro.helpers.printer

import com.zentator.bigpospro.global.checkOtherWord
import com.zentator.bigpospro.global.containsChineseCharacters
import com.zentator.bigpospro.global.containsJpaniceChareter
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.printerconfig.PrintFormatter
import kotlin.math.abs

object PrintDataManager {
    /**
     * paperSize 1 counts as the normal font and any other value counts as a LAN printer; isBLE
     * only picks how the receipt ends.
     */
    fun testPrintData(paperSize: Int = 1,isBLE:Boolean=true):ByteArray{
        val isNormalFont = paperSize == 1
        val isLanPrinter = !isNormalFont

        PrintFormatter.InitializePaper(isNormalFont)
        PrintFormatter.selectCenterJustification()
        PrintFormatter.starbold()
        PrintFormatter.appendString("BIG POS\n123 ABDC Road\nCity, State 12345\n\n")
        PrintFormatter.EndBold()
        PrintFormatter.appendString("\n")
        PrintFormatter.selectLeftJustification()
        // These positional arguments fill setItemString's isNormalFont and isBLe parameters. With
        // paperSize 1 that gives isNormalFont false and isBLe true, so rows are 42 columns. Any
        // other size gives isNormalFont true and isBLe false, so rows are 48 columns on a 64 base,
        // and getTextLine matches with 48 dashes.
        PrintFormatter.appendString(setItemString(4, arrayListOf("Date:MM/DD/YYYY","Time:HH:MM PM"),isLanPrinter,isNormalFont))
        PrintFormatter.appendString("\n")
        PrintFormatter.appendString(getTextLine(isLanPrinter,isNormalFont))
        PrintFormatter.appendString("\n")
        PrintFormatter.appendString("SALE \n")
        PrintFormatter.appendString(setItemString(7, arrayListOf("SKU","Description","Total"),isLanPrinter,isNormalFont))
        PrintFormatter.appendString("\n")
        PrintFormatter.appendString(setItemString(7, arrayListOf("300678566","PLAIN T-SHIRT","10.99"),isLanPrinter,isNormalFont))
        PrintFormatter.appendString("\n")
        PrintFormatter.appendString(setItemString(7, arrayListOf("300692003","BLACK DENIM","29.99"),isLanPrinter,isNormalFont))
        PrintFormatter.appendString("\n")
        PrintFormatter.appendString(setItemString(7, arrayListOf("300651148","BLUE DENIM","29.99"),isLanPrinter,isNormalFont))
        PrintFormatter.appendString("\n")
        PrintFormatter.appendString(setItemString(7, arrayListOf("300642980","STRIPED DENIM","49.99"),isLanPrinter,isNormalFont))
        PrintFormatter.appendString("\n")
        PrintFormatter.appendString(setItemString(7, arrayListOf("300642980","BLACK BOOTS","35.99"),isLanPrinter,isNormalFont))
        PrintFormatter.appendString("\n")
        PrintFormatter.appendString("\n")
        PrintFormatter.appendString(setItemString(4, arrayListOf("Subtotal","156.95"),isLanPrinter,isNormalFont))
        PrintFormatter.appendString("\n")
        PrintFormatter.appendString(setItemString(4, arrayListOf("Tax","0.00"),isLanPrinter,isNormalFont))
        PrintFormatter.appendString("\n")
        PrintFormatter.appendString(getTextLine(isLanPrinter,isNormalFont))
        PrintFormatter.appendString(setItemString(4, arrayListOf("Total","$156.95"),isLanPrinter,isNormalFont))
        PrintFormatter.appendString("\n")
        PrintFormatter.appendString(getTextLine(isLanPrinter,isNormalFont))
        PrintFormatter.appendString("\n")
        PrintFormatter.appendString("Charge\n156.95\nVisa XXXX-XXXX-XXXX-0123\n\n")
        PrintFormatter.appendString("Refunds and Exchanges\n")
        PrintFormatter.appendString("Within ")
        PrintFormatter.starbold()
        PrintFormatter.appendString("30 days")
        PrintFormatter.EndBold()
        PrintFormatter.appendString(" with receipt\n")
        PrintFormatter.appendString("And tags attached\n")
        // BLE output ends with two blank lines, while other printers get PrintFormatter's line
        // feed and cut commands.
        if(isBLE){
            PrintFormatter.appendString("\n")
            PrintFormatter.appendString("\n")
        }else{
            PrintFormatter.appendLineFeed()
            PrintFormatter.appendCutPaper()
        }
        return PrintFormatter.data
    }
    /**
     * The rule is 42 dashes for BLE, otherwise 48 for the normal font or 64.
     */
    fun getTextLine(isNormalFont:Boolean=false,isBLE:Boolean=false):String{
        var s = ""
        val size = if (isBLE) 42 else (if(isNormalFont) 48 else 64)
        for (i in 0 until size) {
            s += "-"
        }
        return s
    }

    // Builds one receipt row, padding each value to a column width chosen by type
    fun setItemString(type: Int,ItemArr:ArrayList<out Any?>,isNormalFont:Boolean = false, isBLe:Boolean = false,isAddChar:Boolean = false, isUnitBy: Boolean = false, isHedear: Boolean = false, isAddSpace:Boolean = false, isForceEndSpace:Boolean=false): String {
        // Each width is a share of base scaled to sizeaffact with integer arithmetic, so every
        // division truncates; base is 42 or 64 and sizeaffact is 31, 42, 48 or 64.
        val xx200 = 1400
        val base = if (isBLe) 42 else 64
        val sizeaffact = if (isNormalFont) (if (isBLe) 31 else 48) else (if (isBLe) 42 else 64)

        var wiedth:ArrayList<Any?> = arrayListOf()
        when(type){
            1 ->{
                // Type 1 example for BLE without the normal font: 1400/42=33 and 33*42/100=13 for
                // f1, f2 is 6, and f3 takes the remaining 23, giving [23, 6, 13].
                val f1 = xx200 / base * sizeaffact / 100
                val p = if (isUnitBy) (if (isBLe) 9 else 13) else 7
                val f2 = p * 100 / base * sizeaffact / 100
                val f3 = (sizeaffact - (f1 + f2))
                wiedth.addAll(arrayListOf(f3,f2,f1))
            }
            2 ->{

                val discount = (if (isBLe) 9 else 18)
                val f1 = discount * 100 / base * sizeaffact / 100
                val quantity = (if (isBLe) 9 else 18)
                val f2 = quantity * 100 / base * sizeaffact / 100
                val p = if (isUnitBy) (if (isBLe) 9 else 13) else 7
                val f3 = p * 100 / base * sizeaffact / 100
                val f4 = (sizeaffact - (f1 + f3 + f2))
                wiedth.addAll(arrayListOf(f4,f3,f2,f1))
            }
            3 ->{
                val p = (if (isBLe) 12 else 20)
                val f1 = p * 100 / base * sizeaffact / 100
                val firstWidth = (sizeaffact - f1)
                wiedth.addAll(arrayListOf(firstWidth,f1))
            }
            4 ->{
                val division:Int = 3
                val f1 = sizeaffact/division
                val firstWidth = (sizeaffact - f1)
                wiedth.addAll(arrayListOf(firstWidth,f1))
            }
            5 ->{
                // Type 5 widens the second column by the first value's length plus its
                // flagged-character count, taking that space from the first column.
                if(ItemArr.size>0) {
                    val number = containsOnlyLetters(ItemArr[0].checkString(), 1.0)
                    val sp = ItemArr[0].checkString().length + number
                    val p = (if (isBLe) 12 else 20)
                    val f1 = p * 100 / base * sizeaffact / 100 + sp
                    val firstWidth = (sizeaffact - (f1))
                    wiedth = ArrayList(arrayListOf(firstWidth,f1))
                }
            }
            6 ->{
                val division:Int = 2
                val f1 = sizeaffact/division
                val firstWidth = (sizeaffact - f1)
                wiedth.addAll(arrayListOf(firstWidth,f1))
            }
            7 ->{
                // Type 7 example: non-BLE normal font gives 2000/64=31 and 31*48/100=14, so the
                // widths are [20, 14, 14]; BLE without the normal font gives [16, 13, 13].
                val p = (if (isBLe) 14 else 20)
                val f1 = p * 100 / base * sizeaffact / 100
                val firstWidth = (sizeaffact - (f1+f1))

                wiedth.addAll(arrayListOf(firstWidth,f1,f1))
            }
        }
        var txt = ""
        var count = 0
        for (a in ItemArr){
            // noSpace 1 right-aligns a value by padding or trimming at its start, and 0
            // left-aligns it. By default the first column is left-aligned and the rest are
            // right-aligned. Type 3 right-aligns every column, type 5 reverses the default, and
            // isForceEndSpace left-aligns every column.
            val firstfind = if(count == 0) 0 else 1
            var noSpace:Int = (if(type==3) 1 else firstfind)
            if(type == 5){
                noSpace = if (count == 0) 1 else 0
            }
            if (isForceEndSpace)noSpace = 0
            var itemValue = checkString(a, "")
            var newLineCharCount = 0
            // Each flagged character lowers the target length by one, so a value with two such
            // characters is fitted to width minus two.
            newLineCharCount = containsOnlyLetters(itemValue,1.0)
            // type must be 1 to 7 and the list must have no more entries than that type's columns,
            // because otherwise wiedth[count] has no entry.
            val widthempty = wiedth[count] as? Int ?: 0

            // For type 1 and 2 item rows on non-BLE printers, the first value keeps its full
            // length.
            if((type == 1 || type == 2) && count == 0 && !isHedear && !isBLe){
                // the first column of item rows is left unpadded
            }else{
                itemValue = setTXTtoSpace(itemValue,widthempty - newLineCharCount,noSpace)
            }

            txt += itemValue
            // With isAddChar, type 3 puts an @ between values but not after the last one.
            if(type == 3 && count != ItemArr.size-1 && isAddChar) txt+="@"
            count+=1
        }

        return txt
    }
    //1 start, otherwise end
    fun setTXTtoSpace(text:String,count:Int,type:Int):String{
        val diff:Int
        var txt = text
        if(txt.length>count){
            diff = txt.length-count
            for (x in 0 until diff){
                if(type == 1)
                    txt = txt.substring(1)
                else
                    txt = txt.substring(0,txt.length-1)
            }
        }else{
            diff = count - txt.length
            for (x in 0 until diff){
                if(type == 1)
                    txt = " $txt"
                else
                    txt+=" "
            }
        }
        return txt
    }
    /**
     * Returns how many characters pass any of the three helper checks, not a yes-or-no answer.
     */
    fun containsOnlyLetters(input: String,spcae:Double):Int {
        var count = 0
        for (i in input.indices){
            if(containsChineseCharacters(input[i].toString()) || containsJpaniceChareter(input[i].toString()) || checkOtherWord(input[i].toString())) count+=1
        }
        return count
    }
    /**
     * Pads or trims Str1 so that its length plus a correction for flagged characters matches Str's
     * length; with isLeft the change happens at the end of Str1, otherwise at the start.
     */
    fun spaceManager(Str:String, Str1:String, isLeft:Boolean, isLanPrinter:Boolean = false, addSpace:Int = 0):String{
        var right = Str1
        var wide = containsOnlyLetters(right,1.0)
        // With several flagged characters the correction grows on LAN printers (2 becomes 4, 3
        // becomes 5) and is halved elsewhere (5 becomes 3), then addSpace is subtracted. A single
        // flagged character gets a correction only on LAN printers.
        if(wide>1){
            if(isLanPrinter){
                if(wide>2){
                    wide += wide - 1
                }else{
                    wide+=2
                }

            }else{
                wide-=(wide/2)
            }
            wide-=addSpace
        }else if(wide == 1 && isLanPrinter){
            wide += 1-addSpace
        }
        val set = (Str.length - right.length) - wide
        if(isLeft){
            if(set>0){
                for (x in 0 until set) right+= " "
            }else if(set<0){
                // Each removed flagged character counts as two toward the shortfall. With set -3
                // and a flagged last character, removing it and one more character ends the loop;
                // at most abs(set) characters are removed.
                var count = 0
                for (x in 0 until abs(set)){
                    if(containsChineseCharacters(right.takeLast(1)) || containsJpaniceChareter(right.takeLast(1)) || checkOtherWord(right.takeLast(1))){
                        count+=1
                    }
                    right = right.substring(0,right.length-1)
                    if(abs(set) == x+count+1) break
                }
            }
        }else{
            if(set>0){
                for (x in 0 until set) right = " $right"
            }else if(set<0){
                var count = 0
                for (x in 0 until abs(set)){
                    if(containsChineseCharacters(right.take(1)) || containsJpaniceChareter(right.take(1)) || checkOtherWord(right.take(1))){
                        count+=1
                    }
                    right = right.substring(1)
                    if(abs(set) == x+count+1) break
                }
            }
        }
        return right
    }

}
