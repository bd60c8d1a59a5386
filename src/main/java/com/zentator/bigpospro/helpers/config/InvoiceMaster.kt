/*
 * Turns a list of payments into an invoice request and acts on the result that comes back.
 * generateInvoice builds one input dictionary from the settings, the cart, the terminal and the
 * user, then passes it to SetupInvoice.CreateInvoiceData. Every result goes through
 * setInvoiceResult. That method may show a pax or out-of-stock dialog, a shift alert or a toast.
 * On success it prints, confirms the OGF reward and saves sport bookings. Set onResult before
 * calling generateInvoice, because each result reaches the caller only through that callback.
 */
package com.zentator.bigpospro.helpers.config

import android.content.Context
import android.view.View
import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.base.BaseActivity
import com.zentator.bigpospro.fragment.pax.PaxDialogFragment
import com.zentator.bigpospro.fragment.stock.OutOfStockFragment
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.getCartID
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.helpers.invoice.NewReceiptAutoPrint
import com.zentator.bigpospro.helpers.invoice.ReceiptData
import com.zentator.bigpospro.helpers.invoice.SetupInvoice
import com.zentator.bigpospro.helpers.invoice.sendToPrinter
import com.zentator.bigpospro.interfaces.OnClickRefresh
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.zentator.bigpospro.iot.viewmodel.SaveBookingViewModel
import com.zentator.bigpospro.viewmodel.OGFRewardViewModel

/**
 * isPrintAlways is copied into the request as "autoPrint". mView and context are reused for the
 * dialogs, the printing and the retry calls.
 */
class InvoiceMaster(
    val mView: View, val context: BaseActivity,
    val isPrintAlways:Boolean = false) {

    /**
     * When this is null, results are dropped without notice. On failure the callback gets a copy
     * of the result carrying isShowRetryAlert, not the original map.
     */
    var onResult: ((generateInvoiceDic:HashMap<String,Any?>) -> Unit)? = null


    fun generateInvoice(tempArry: ArrayList<HashMap<String, Any?>>,
                        splitData: HashMap<String, Any?> = hashMapOf(),
                        tag_number: String = "",
                        number_of_pax: String = "",
                        settingData:HashMap<String,Any?>){
        // When the terminal has not joined a server, following the mother printer is forced on.
        // This turns off both KOT and the local printing in setInvoiceResult.
        var isFollowMotherPrinter = isFollowMotherPrinter()
        if (!isJoinSever()){
            isFollowMotherPrinter = true
        }
        // KOT is only true when all three hold: tables are enabled, the mother printer is not
        // followed, and orders auto-send after payment. If any one fails, for example a joined
        // terminal that follows the mother printer, it is false.
        val isKOT =  settingData.isTableEnable() && ! isFollowMotherPrinter && isAutoSendOrderAfterPay()


    // The same map is later handed to retryGenerateInvoice, so changes made there, such as
    // number_pax, carry over to the retry. setInvoiceResult reads "isFllowMotherIpad" back under
    // exactly this key.
    val dic = hashMapOf<String, Any?>(
        "paymentArr" to tempArry,
        "mainCartID" to (context.getCartID()),
        "cartID" to "",
        "isKOT" to isKOT,
        "spliteData" to splitData,
        "number_pax" to number_of_pax,
        "tag_number" to tag_number,
        "terminalID" to CommonUtils.getTerminalData(context).id,
        "user_id" to CommonUtils.getUserData(context).id.toString(),
        "localID" to CommonUtils.localID,
        "autoPrint" to isPrintAlways,
        "isPaymentReceipt" to true,
        "tableData" to getSelectedTableData(),
        "isFllowMotherIpad" to isFollowMotherPrinter,

    )


        // The tag is ignored, so every dictionary returned goes to setInvoiceResult along with the
        // original inputs.
        SetupInvoice.CreateInvoiceData(mView,context,dic,object : RefreshWithDictionary {
            override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {

                setInvoiceResult(dataDic,mView,context,dic)
            }
        })

}



    /**
     * Payment Order Resultfor Print and save details
     */
  private  fun setInvoiceResult(result: HashMap<String, Any?>,
                                mView: View,
                                context: BaseActivity,
                                inputedDatas: HashMap<String, Any?>  = hashMapOf()) {
        //Open Pax
        if (result["isOpenPax"] as? Boolean == true) {
            // The number the user picks comes back as tag2. It is stored as number_pax in the
            // shared input map, and the invoice is then requested again.
            val paxDialogFragment = PaxDialogFragment(20,"","-1",false,object : OnClickRefresh {
                override fun onValuesReceive(position: Int, tag: String, tag2: String) {
                    inputedDatas["number_pax"] = tag2
                    retryGenerateInvoice(mView,context,inputedDatas)

                }
            })
            paxDialogFragment.show(context.supportFragmentManager,"")
            // The callback fires as soon as the dialog shows, before any pax is chosen. The caller
            // therefore gets this interim result first, and the retry's result later.
            onResult?.invoke(result)


        }else if (result["isShiftClosed"].checkBoolean()){

            CommonUtils.openShiftAlert(context, false)
            onResult?.invoke(result)
        }else if (result["status"] as? Boolean != true && result["isStock"] as? Boolean == true){
            val list = java.util.ArrayList<HashMap<String,Any>>()
            // The out-of-stock list holds product rows first, then variation rows. An empty list
            // is skipped.
            val varArry = result["variantionArr"].checkArrayList()
            val productArry = result["data"].checkArrayList()

            if (productArry.size>0){
                list.addAll(productArry)
            }
            if (varArry.size>0){
                list.addAll(varArry)
            }

            // Update Out of stocks
            val outOfStockSheet = OutOfStockFragment(list)
            outOfStockSheet.show(context.supportFragmentManager, "")
            onResult?.invoke(result)

        }else if (result["status"].checkBoolean() || (result["status"].toString() == "true")){


            // The completion flag is set before the callback runs, so the caller sees it in the
            // same map.
            result["isOrderComplete"] = true

            // Print KOT & receipt here only when not following the mother iPad
            if (! inputedDatas["isFllowMotherIpad"].checkBoolean()){
                // Printing here happens only when the terminal does not follow the mother printer.
                sendKOTAndReciptTOPrinterForChild(context,mView,result)
            }


            // The OGF confirmation also triggers booking saving, so bookings are saved on every
            // successful payment.
            OGFConfrimAPICall(result)

            onResult?.invoke(result)
        }else {
            if (!result["status"].checkBoolean()) {
                // This is a shallow copy, so adding the retry flag leaves the original result
                // unchanged.
                val updateDic = HashMap(result)
                updateDic["isShowRetryAlert"] = true
                onResult?.invoke(updateDic)//call back

                context.showToast(
                    result["massage"].checkString().ifEmpty { StringFile.something_went_wrong_txt }
                )
            }
        }

    }

    /**
     * The result goes back into setInvoiceResult. A retry can therefore open the pax dialog again
     * or land in any other branch.
     */
    fun retryGenerateInvoice(view:View,context: BaseActivity , inputedDatas: HashMap<String,Any?>){

        SetupInvoice.CreateInvoiceData(view,context,inputedDatas,object : RefreshWithDictionary {
            override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                setInvoiceResult(dataDic,view,context,inputedDatas)
            }
        })
    }


    private fun OGFConfrimAPICall(result: HashMap<String, Any?>){

      val ogfData =  result["ogfDataDic"].checkHashMap()
        val checkPosID=Preferences.getPreference(App.context,"OGF_Pos_ID")
        // The confirmation only goes out when both the OGF data and the stored OGF_Pos_ID are
        // non-empty. posId is added to the OGF map before the call.
        if (ogfData.size>0 && checkPosID.length>0){
            ogfData["posId"]=checkPosID

            OGFRewardViewModel().confirmAPICall(context,ogfData)

                   CheckAndSaveBookings(result)
        } else {

            CheckAndSaveBookings(result)
        }

    }


    /**
     * Only order lines with non-null sport_data are sent. For example, if 3 lines are ordered and
     * 1 has sport_data, booking_data holds that single line. If none have it, nothing is saved.
     */
    fun CheckAndSaveBookings(result: HashMap<String, Any?>){
        val receiptDic =  result["receiptData"].checkHashMap()

        val customerData =  receiptDic["CustomerDic"].checkHashMap()
        val OrderbyData =  receiptDic["OrderByData"].checkHashMap()
        val PaymentData =  receiptDic["PaymentDetailData"].checkArrayList()
        val orderArray =  receiptDic["OrderDetail"].checkArrayList()
        val branchData =  receiptDic["branch"].checkHashMap()
        val invoicedata =  receiptDic["Invoice_Dict"].checkHashMap()

        val  OrderArry_bookingId = orderArray.toList().filter { it["sport_data"]!= null }

        if (OrderArry_bookingId.isNotEmpty()){

            val sb_dic: HashMap<String?, Any?> = HashMap()
            sb_dic["customer_data"] = customerData
            sb_dic["payment_data"] = PaymentData
            sb_dic["booking_data"] = OrderArry_bookingId


            sb_dic["branch_id"] = branchData["id"].checkString()
            // The terminal, local and invoice ids are read from the same Invoice_Dict map as
            // invoicedata.
            sb_dic["terminal_id"] = receiptDic["Invoice_Dict"].checkHashMap()["terminal_id"].checkString()
            sb_dic["local_id"] = receiptDic["Invoice_Dict"].checkHashMap()["localID"].checkString()
            sb_dic["invoice_id"] = receiptDic["Invoice_Dict"].checkHashMap()["id"].checkString()

            sb_dic["discount_amount"] = invoicedata["discount_amount"].checkString()
            sb_dic["discount_type"] = invoicedata["discount_type"].checkString()
            sb_dic["discount"] = invoicedata["discount"].checkString()
            sb_dic["redeem_points"] = invoicedata["redeem_points"].checkString()
            sb_dic["redeem_point_amount"] = invoicedata["redeem_point_amount"].checkString()
            sb_dic["surcharge_amount"] = invoicedata["surcharge_amount"].checkString()
            sb_dic["surcharge_name"] = invoicedata["surcharge_name"].checkString()
            sb_dic["surcharge_rate"] = invoicedata["surcharge_rate"].checkString()
            // The created_by value is stored under the key creted_by, and that key is kept exactly
            // as written.
            sb_dic["creted_by"] = invoicedata["created_by"].checkString()
            sb_dic["updated_by"] = invoicedata["updated_by"].checkString()


             SaveBookingViewModel().saveBooking(context,sb_dic)

        }



    }






    /**
     * Loads the receipt data for the given order and passes it to onResult
     */
  fun getInvoiceReceipt(orderHistory: HashMap<String, Any> = hashMapOf<String,Any>()){

      // The terminal id comes from the stored terminal data. Whatever dictionary arrives is passed
      // unchanged to onResult.
      ReceiptData.allData(mView,context, CommonUtils.getTerminalData(context).id
          ,orderHistory as HashMap<String, Any?>,object : RefreshWithDictionary {
              override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                       onResult?.invoke(dataDic)
              }
          })
    }


   fun sendKOTAndReciptTOPrinterForChild(context: Context, mView:View, data: java.util.HashMap<String, Any?>) {

        val kotData = data["KOTData"].checkHashMap()

        // Whether a receipt prints depends only on the setting; the KOT data has no effect. The
        // receipt is marked as a child iPad payment receipt and does not open the drawer by
        // itself.
        if (isAlwaysPrintReceipt()) {
            NewReceiptAutoPrint.CheckReciptPrinter(context, hashMapOf(
                "receiptData" to data["receiptData"].checkHashMap(),
                "isNewRecipt" to false,
                "OnlyOpenCashDrawer" to false,
                "isChildIpadPrint" to true,
                "isPaymentReceipt" to true))
        }

        // Send kitchen order details to the printer
        if (kotData.isNotEmpty()){
            // The order is flagged for a child iPad before it is sent to the kitchen printer. When
            // KOTData is missing or empty, nothing is sent.
            kotData["isForChildIpad"] = true
            sendToPrinter.sendToKechanDteail(mView,context,kotData)
        }

    }

}
