package com.zentator.bigpospro.helpers.invoice

import android.content.Context
import android.view.View
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.isDefaultVariant
import com.zentator.bigpospro.helpers.config.replaceQuate
import com.zentator.bigpospro.helpers.config.setLog
import com.zentator.bigpospro.helpers.config.toInteger

object SetupInvoice {

    fun updateItemInToCart(id : String, qty : String, discount: String){
        SqliteManager.getDataRecordResult("update mst_cart_detail set product_qty = ${qty}, discount = '${discount}' where id = ${id}")
    }

    fun productAndVarinatQtyManager(view: View, context: Context, dic: HashMap<String, Any?>){

        val branchID : String = checkString(dic["BranchId"],"")
        val Total_Qty : String = checkString(dic["Total_Qty"],"")
        val product_id : String = checkString(dic["product_id"],"")
        val dict = checkHashMap(dic["Dict"])
        val cart_id : String = checkString(dic["cart_id"],"")
        val cart_detail_id : String = checkString(dic["cart_detail_id"],"")

        val sub_variation = checkArrayList(dict["sub_variation"])
        val sub_variation_count = sub_variation.size
        var totalQty = 0.0

        for(ic in 0 until sub_variation_count){
            val sub_var_data = checkHashMap(sub_variation[ic])

            if(checkString(sub_var_data["enable_quantity"]) == "1"){

                val productvariantsgroupoptions = checkArrayList(sub_var_data["productvariantsgroupoptions"])
                val productvariantsgroupoptionsCount = productvariantsgroupoptions.size

                for (ik in 0 until productvariantsgroupoptionsCount){

                    val newArr : HashMap<String,Any> = checkHashMap(productvariantsgroupoptions[ik])
                    val isDefault = isDefaultVariant(newArr)

                    if (isDefault){
                        if (anyDouble(newArr["qty"]) > 0){
                            val nqty1 = anyDouble(newArr["quantity"]) * anyDouble(newArr["qty"]) * anyDouble(Total_Qty)
                            totalQty += nqty1
                        }else{
                            totalQty += anyDouble(newArr["quantity"]) * anyDouble(Total_Qty)
                        }
                    }
                }
            }
        }

        // No variant quantities counted: fall back to the plain item quantity
        if (totalQty == 0.0){
            totalQty = anyDouble(Total_Qty)
        }

        ProductQtyMangement.manageProductQty(view, context, totalQty.toString(), branchID, product_id, false)

        val componentPrductData = getCompositeQty(branchID, cart_id,HashMap(), cart_detail_id)
        val componentPrductData_count = componentPrductData.size

        for(ij in 0 until componentPrductData_count) {

            val componentPrductData_Dict: HashMap<String, Any> = checkHashMap(componentPrductData[ij])
            val qty = checkString(componentPrductData_Dict["product_qty"],"")
            val product_id = checkString(componentPrductData_Dict["product_id"],"")

            ProductQtyMangement.manageProductQty(view, context, qty, branchID, product_id, false)

        }

    }




    fun Insert_into_cart_sub_Detail_table(subVariationArr: ArrayList<HashMap<String, Any>>, product_id: String, localID : String, spliteData:HashMap<String, Any?>,
                                          userID : String, mst_invoice_detail_id : String, terminal_id : String, removeSubItem : Boolean, invoice_sub_detail_id : Int) : Int{

        var optID = invoice_sub_detail_id
        var sub_varID : String

        for (ii in 0 until subVariationArr.size) {

            val InBy = checkHashMap(subVariationArr[ii])
            val pvg = checkArrayList(InBy["productvariantsgroupoptions"])
            val data = checkHashMap(subVariationArr[ii])

            sub_varID = checkString(data["id"],"")

            var OptionName = ""
            var OptionID = ""
            var ECModifierName = ""
            var ECModifierPrice = ""
            var isSet = 0

            for (i in 0 until pvg.size){

                val InGByValue = checkHashMap(pvg[i])

                if (isDefaultVariant(InGByValue)) {



                    val OtherData: ArrayList<HashMap<String, Any?>> = checkArrayList(InGByValue["OtherData"])
                    val other_data_id = checkString(InGByValue["Id"],"")
                    val product_name = checkString(InGByValue["option_name"],"")

                    mst_invoice_composite_inventory(OtherData, other_data_id, product_name,mst_invoice_detail_id,localID,userID,terminal_id)

                    // A single-choice group keeps only its first default option
                    if (checkString(data["group_type"]) == "Single Choice" || checkString(data["group_type"]) == "single") {

                        OptionName = replaceQuate(InGByValue["option_name"])
                        OptionID = checkString(InGByValue["Id"])
                        ECModifierName = checkString(InGByValue["qty"])

                        if (checkString(InBy["enable_quantity"]) == "1") {

                            ECModifierPrice = checkString(InGByValue["quantity"])
                        }

                        isSet = 1
                        break
                    } else {

                        if (OptionID == "") {

                            OptionID = checkString(InGByValue["Id"])
                            OptionName = replaceQuate(InGByValue["option_name"])
                            ECModifierName = checkString(InGByValue["qty"])

                            if (checkString((InBy["enable_quantity"])) == "1") {

                                ECModifierPrice = checkString(InGByValue["quantity"])
                            }

                            isSet = 1
                        } else {

                            if (checkString(InGByValue["Id"]).length > 0) {

                                OptionID += "," + checkString(InGByValue["Id"])
                            }
                            if (checkString(InGByValue["option_name"]).length > 0) {

                                OptionName += "," + replaceQuate(checkString(InGByValue["option_name"]))

                            }

                            if (checkString(InGByValue["qty"],"").length > 0) {
                                ECModifierName += "," +checkString(InGByValue["qty"],"")
                            }

                            if (checkString(InBy["enable_quantity"],"") == "1") {

                                if (checkString(InGByValue["quantity"] ,"").length > 0){
                                    ECModifierPrice += "," +checkString(InGByValue["quantity"],"")
                                }
                            }

                            isSet = 1
                        }
                    }

                }
            }


            if (isSet == 1) {

                optID += 1

                mst_cart_sub_detail(sub_varID, OptionID, product_id, replaceQuate(data["group_name"]), OptionName, localID, spliteData, userID, ECModifierName, ECModifierPrice,
                    mst_invoice_detail_id, terminal_id, removeSubItem,optID.toString())

            }





        }
        return optID

    }


    fun mst_cart_sub_detail(OptionId : String, sub_OptionId : String, product_id: String, option_name : String, sub_option_name : String,
                            localID : String,spliteData:HashMap<String, Any?>, userID : String, subitem_qty : String, enable_qty : String, mst_invoice_detail_id : String, terminal_id : String, removeSubItem : Boolean, invoice_sub_detail_id: String) {

        val insertQuery =
            "INSERT INTO mst_invoice_sub_detail (id,'invoice_details_id','localID', 'invoice_details_product_id', 'modifier_id', 'modifier_name' , 'modifier_option_id','modifier_option_name','enable_qty','variant_qty','status','created_by','created_at','sync') values ('${invoice_sub_detail_id}','${mst_invoice_detail_id}','${localID}', '${product_id}','$OptionId',"+"'${replaceQuate(option_name)}', '$sub_OptionId',"+"'${replaceQuate(sub_option_name)}','$enable_qty','',1,'${userID}','${CommonUtils.getCurrentdatetimeformat()}',0)"

        val isInserted = SqliteManager.getDataRecordResult(insertQuery)
        if (isInserted) {
            setLog("inserted successfully")
            if (spliteData.size > 0 && removeSubItem) {
                removeToCartSubDetail(OptionId)
            }

        } else {
            setLog(StringFile.something_went_wrong_txt)
        }
    }

    fun mst_invoice_composite_inventory(arr : ArrayList<HashMap<String, Any?>>,  variant_id : String, variant_name : String,  mst_invoice_detail_id : String, localID : String, userID : String, terminal_id : String){

        for (i in 0 until arr.size){

            val newS = checkHashMap(arr[i])
            val q = "SELECT max(mst_invoice_composite_inventory.id) as id FROM mst_invoice left join mst_invoice_detail on mst_invoice_detail.localID = mst_invoice.localID left join mst_invoice_composite_inventory on mst_invoice_composite_inventory.localID = mst_invoice_detail.localID where mst_invoice.terminal_id = ${terminal_id}"
            val dataInvoiceInvenory = SqliteManager.getSelectResult(q)

            var max_id_count = 0
            if (dataInvoiceInvenory.size > 0){

                val s = checkHashMap(dataInvoiceInvenory[0])
                max_id_count = toInteger(s["id"])
            }

            // New id is one past the highest id stored for this terminal, or 1
            var id : String = "1"

            if (max_id_count > 0){

                max_id_count += 1
                id = "${max_id_count}"
            }

            if (anyDouble(newS["composite_quantity"]) > 0){

                val Input = "Insert into mst_invoice_composite_inventory (id,mst_invoice_detail_id,localID,component_id,component_name,variant_id,variant_name,quantity,status,created_by,created_at,sync)"+ " values "+ "('${id}','${mst_invoice_detail_id}','${localID}',"+ "'${checkString(newS["other_product_id"],"")}','${replaceQuate(newS["product_name"])}','${variant_id}','${replaceQuate(variant_name)}','${checkString(newS["composite_quantity"])}'," + "1,'${userID}','${CommonUtils.getCurrentdatetimeformat()}',0)"

                val isInserted1 = SqliteManager.getDataRecordResult(Input)
                if (isInserted1) {
                    setLog("inserted mst_invoice_composite_inventory")
                }
            }
        }

    }

}
