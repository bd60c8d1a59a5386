/*
 * Turns a cart's kitchen items into per-printer print jobs and queues them for normal sends,
 * updates and deletes. sendItemSetup first calls setupPrinterData. That method filters items by
 * send type, groups them by printer tag, optionally adds an order-summary group and matches the
 * groups against the printers table. The resulting PrintingArr goes to
 * PrinterData.insertToPrinterManger in one of three ways: straight away for a child iPad, after a
 * local-server call returns, or locally after the KDS order records are updated.
 */
package com.zentator.bigpospro.helpers.tables

import android.content.Context
import android.view.View
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.kdsApp.KdsOrderManager
import com.zentator.bigpospro.helpers.kitchenprint.PrinterData
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.zentator.bigpospro.localserverapi.LocalServerApiCalls
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkRetail
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.getSettingDataInJSON
import com.zentator.bigpospro.helpers.config.isJoinSever
import com.zentator.bigpospro.helpers.config.isTableEnable
import com.zentator.bigpospro.helpers.config.toInteger

object DeleteAndUpdatekotPrint {

    /**
     * Returns an empty map when the work is handed off to the child-iPad or server path, and a
     * status map otherwise. In the server path, refresh fires from the API callback after this
     * method has already returned.
     */
    fun sendItemSetup(view: View? = null, context: Context, dic: Map<String, Any?>,  refresh: RefreshWithDictionary? = null): HashMap<String, Any> {

        val isForChildIpad = dic["isForChildIpad"].checkBoolean()
        val data = setupPrinterData(dic)

        // A child iPad only queues the built jobs, with payload type "2". It skips the KDS updates
        // and never calls refresh.
        if(isForChildIpad) {
            insertPriterData(context,  hashMapOf("PrintingArr" to data["PrintingArr"].checkArrayList(), "type" to "2" , "cartID" to data["cart_id"].checkString()))
            return hashMapOf()
        }
        val isFllowMotherIpad = dic["isFllowMotherIpad"].checkBoolean()

        if (isJoinSever()) {
            // Joined to a local server: let the server handle the update, then print locally unless following the mother iPad
            LocalServerApiCalls.apiCallForDeleteAndUpdatekotPrint(context, dic, object: RefreshWithDictionary {
                // The server's reply dictionary is forwarded unchanged to refresh.
                override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                    if (!isFllowMotherIpad) {
                        insertPriterData(context, hashMapOf( "PrintingArr" to  data["PrintingArr"].checkArrayList(), "type" to "2" , "cartID" to data["cart_id"].checkString()))
                    }
                    refresh?.onValuesReceive("", dataDic)
                }
            })
            return hashMapOf()

        }


        val table_id = dic["table_id"].checkString()
        val printingArr = dic["printingArr"].checkArrayList()
        val receiveType = dic["type"].toInteger()
        var setting_data = dic["settingData"].checkHashMap().ifEmpty { getSettingDataInJSON() }

        val loginId = dic["login_id"].checkString()
        val cartId = data["cart_id"].checkString()
        val kdsCartDetailId = data["kdsCartDetailId"].checkString()

        // Type 2 with at least one item id updates the KDS status of those comma-joined ids. Type
        // 1 instead updates them using only the first entry of printingArr.
        if ( receiveType ==2 && kdsCartDetailId.length > 0) {
            KdsOrderManager.updateOrderItemsStatus(context, cartId, kdsCartDetailId)
        }
        if (receiveType == 1) {
            if (kdsCartDetailId.length > 0 && printingArr.size > 0) {
                KdsOrderManager.updateOrderItems(context, cartId, kdsCartDetailId, printingArr[0].checkHashMap())
            }
        }

        // When not following the mother iPad and not joined to a server, nothing is printed and
        // status false is reported. The KDS updates above have still run.
        if (!isFllowMotherIpad && !isJoinSever()) {
            refresh?.onValuesReceive("", hashMapOf("status" to false))
            return hashMapOf("status" to false)
        }
        val rearrangedFinalArray = data["PrintingArr"].checkArrayList()
        // The job list is empty when no item passed the send-type filter or no printer tag
        // matched, and that reports false.
        if (rearrangedFinalArray.count() > 0) {
            val contactData : HashMap<String, Any?> = hashMapOf("PrintingArr" to  rearrangedFinalArray, "type" to "2" , "cartID" to cartId)
            val status =   PrinterData.insertToPrinterManger(context, "", contactData)
            refresh?.onValuesReceive(dataDic = hashMapOf("status" to status))
            return hashMapOf("status" to status)
        } else {
            refresh?.onValuesReceive("", hashMapOf("status" to false))
            return hashMapOf("status" to false)
        }
    }

    /**
     * The result is whatever insertToPrinterManger returns. The child-iPad and server paths ignore
     * it.
     */
    fun insertPriterData(context: Context, dic: HashMap<String, Any?>)  : Boolean {
        return PrinterData.insertToPrinterManger(context, "", dic)
    }

    /**
     * Builds the print jobs without queuing them. Returns PrintingArr, the comma-joined ids of
     * every input item as kdsCartDetailId, and cart_id.
     */
    fun setupPrinterData(dic: Map<String, Any?>): HashMap<String, Any> {

        val tableId = dic["table_id"].checkString()
        val isDeleteArr = dic["printingArr"].checkArrayList()
        // printingArr takes precedence, and PrinterArr is used only when printingArr is empty.
        val printingArr = if (isDeleteArr.count() == 0) dic["PrinterArr"].checkArrayList() else isDeleteArr
        val receiveType = dic["type"].toInteger()
        var cartID = dic["cart_id"].checkString()
        val settingData = dic["settingData"].checkHashMap().ifEmpty { getSettingDataInJSON() }
        val otherData =  dic["otherData"].checkHashMap()
        val kot_order_format = dic["kitchen_order_format"].checkString()
        val isFllowMotherIpad = dic["isFllowMotherIpad"].checkBoolean()
        val loginId = dic["login_id"].checkString()
        val number_of_pax = dic["number_of_pax"].checkString()

        var tagArr: ArrayList<HashMap<String, Any>> = arrayListOf()
        var orderSummaryArr: ArrayList<HashMap<String, Any>> = arrayListOf()
        var kdsCartDetailId = ""

        for (element in printingArr) {
            val product = element.checkHashMap()
            // Every item adds its id, whether it is prepared or not; for example, ids 5 then 9
            // give "5,9".
            kdsCartDetailId += (if (kdsCartDetailId.isNotEmpty()) "," else "") + product["id"].checkString()
            // An empty cart_id is filled from the first item that carries a non-empty one.
            if (cartID == "") cartID = product["cart_id"].checkString()

            // New items print on a normal send; already-sent items print on update/delete, except label printers on delete
            var isPrepare = if (product["is_send_kichen"].checkString() != "1"  && receiveType == 0) true
            else if (receiveType != 0 && product["is_send_kichen"].checkString() == "1") {
                // Example: type 2 with is_send_kichen "1" and tag "Label Printer" (case ignored)
                // gives false. The same item with type 1 gives true, and an unsent item with type
                // 2 gives false.
                if (!(receiveType == 2 && (product["product_printer_tag"].checkString().equals("label", true) || product["product_printer_tag"].checkString().equals("Label Printer", true)))){
                    true
                } else false

            }  else  if (receiveType == 1) true else false

            if (isPrepare) {
                var isAvailable = false
                var tagInArr = 0
                // A group is added only when none matched, so tags stay unique. Each product
                // therefore lands in one group, and groups keep first-seen order.
                while (tagInArr < tagArr.count()) {
                    var dic = tagArr[tagInArr]
                    if ( dic["tag"].checkString()  == product["product_printer_tag"].checkString()) {
                        isAvailable = true
                        var products = dic["products"].checkArrayList()
                        products.add(product)
                        dic["products"] = products
                        tagArr[tagInArr] = dic
                    }
                    tagInArr++
                }
                if (!isAvailable) {
                    tagArr.add(hashMapOf("tag" to product["product_printer_tag"].checkString(), "products" to arrayListOf<HashMap<String, Any>>(product)))
                }
                orderSummaryArr.add(product)
            }

        }

        if ((settingData["print_order_summary_to"].checkString()).count() > 0) {

            // The summary group holds every prepared product, is flagged isOrderSummary and is
            // appended last. It is skipped when nothing was prepared.
            if (tagArr.count()>0) {
                tagArr.add(hashMapOf("tag" to  settingData["print_order_summary_to"].checkString(), "products" to  orderSummaryArr, "isOrderSummary" to true))
            }

        }

        var rearrangedFinalArray = ArrayList<HashMap<String, Any>>()
        var printersData = SqliteManager.getSelectResult("SELECT * FROM printers")

        for (j in 0 until printersData.count()) {

            // The printer's tag column may list several tags separated by commas. Matching below
            // is exact membership in that split list, with no trimming.
            var tag =  printersData[j].checkHashMap()["tag"].checkString().split(",")
            var printerType = printersData[j].checkHashMap()["type"].checkString()

            var products = ArrayList<Any?>()
            val finalData = HashMap<String, Any>()
            var k = 0
            while (k < tagArr.count()) {
                // finalData is cleared on every group iteration, so the summary entry survives
                // only because the summary group is the last element of tagArr.
                finalData.clear()
                var tagid = tagArr[k].get("tag").checkString()
                var product = tagArr[k].get("products").checkArrayList()
                var isOrder_sms = tagArr[k].get("isOrderSummary").checkBoolean()

                // Regular groups are collected as whole lists, giving one inner list per matching
                // tag.
                if (tag.contains(tagid) && !isOrder_sms) {
                    products.add(product)
                } else if (tag.contains(tagid) && isOrder_sms) {
                        finalData["printer"] = printersData[j].checkHashMap()
                        finalData["products"] = product
                        finalData["table_id"] = tableId
                        finalData["type"] = receiveType
                        finalData["isOrderSummary"] = isOrder_sms
                        finalData["login_id"] = loginId
                        finalData["kitchen_order_format"] = kot_order_format
                        finalData["otherData"] = otherData
                        if (isTableEnable() && dic["tag_number"].checkString().count() > 0) {
                            finalData["tag_number"] = dic["tag_number"].checkString()
                        }
                        if (!checkRetail()) {
                            finalData["number_of_pax"] = number_of_pax
                        }
                }
                k++
            }

            if (products.count() > 0) {
                var p = ArrayList<Any?>(products)
                // Single-ticket format and label printers get one flat product list
                if (kot_order_format == "2" ||  printerType == Consts.SEWOOLABELPRINTER) {
                    p.clear()
                    for (i in products) {
                        p.addAll(i.checkArrayList())
                    }
                }
                var contactData = HashMap<String, Any>()
                contactData["printer"] = printersData[j].checkHashMap()
                contactData["products"] = p
                contactData["table_id"] = tableId
                contactData["type"] = receiveType
                contactData["login_id"] = loginId
                contactData["kitchen_order_format"] = kot_order_format
                contactData["otherData"] = otherData
                // tag_number is included only when tables are enabled and the value is non-empty,
                // and number_of_pax is left out in retail mode. The summary entry follows the same
                // rules.
                if (isTableEnable() && dic["tag_number"].checkString().count() > 0) {
                    contactData["tag_number"] = dic["tag_number"].checkString()
                }
                if (!checkRetail()) {
                    contactData["number_of_pax"] = number_of_pax
                }
                rearrangedFinalArray.add(contactData)
            }
            // One printer can contribute two jobs: its items entry first, then its summary entry.
            if (finalData.count() > 0) {
                rearrangedFinalArray.add(finalData)
            }
        }

        return hashMapOf("PrintingArr" to rearrangedFinalArray, "kdsCartDetailId" to kdsCartDetailId, "cart_id" to cartID)
    }



}
