package com.zentator.bigpospro.printerfactory.PrintModels

class CommonModel {
    var printType: String= ""
    var printerName: String= ""
    var printerType: String= ""
    var printerIP: String= ""
    /**
     * Defaults to 1, not 0, unlike the other numeric defaults here.
     */
    var paperSize: Int = 1
    /**
     * The printer's stored settings, such as a Star printer's port name and port settings.
     */
    var printerSettings: HashMap<String, Any> = hashMapOf()

}
