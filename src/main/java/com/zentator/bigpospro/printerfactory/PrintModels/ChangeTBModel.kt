/*
 * Holds a flag, an integer type and the text for a ChangeTB print.
 */
package com.zentator.bigpospro.printerfactory.PrintModels

class ChangeTBModel {
    var isChangeTB: Boolean = false
    var isChangeTBType: Int = 0
    var print_txt: String = ""
}
