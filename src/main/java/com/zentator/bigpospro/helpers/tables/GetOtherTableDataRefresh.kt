/*
 * Turns the order rows returned for one table into a merge request for
 * OrderTableForVC.margeOrderData. onValuesReceive scans the rows that belong to tableId and stops
 * with a toast if one is locked by another terminal. For the rest it picks a target order id,
 * records the indexes of the rows to merge into it and collects their tag numbers. The tag count
 * decides the last step: several open a TagNumberDialogFragment and the merge waits for its
 * result, one is passed straight through, and none sends the request without a tag.
 */
package com.zentator.bigpospro.helpers.tables

import android.content.Context
import android.view.View
import com.zentator.bigpospro.base.BaseActivity
import com.zentator.bigpospro.fragment.tag.TagNumberDialogFragment
import com.zentator.bigpospro.global.getAppSettingdataInJSON
import com.zentator.bigpospro.global.getLayoutType
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.getSelectedTableData
import com.zentator.bigpospro.helpers.config.getTerminalData
import com.zentator.bigpospro.interfaces.RefreshWithDictionary

class GetOtherTableDataRefresh(
    private val tableId: String,
    private val context: Context,
    private val dataDicParam: HashMap<String, Any>,
    private val tableData: HashMap<String, Any>,
    private val view: View
) : RefreshWithDictionary {
    override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {

        val OtherTableData = dataDic["data"].checkArrayList()

        val selectIndexArr: ArrayList<Int> = ArrayList()
        var selectIndex: Int = 0
        var selectedId = ""
        var selectTableID = ""
        var isMegerTable: Boolean = false
        var tagNumberArr = ArrayList<String>()

        for (i in 0 until OtherTableData.size) {

            var Arr = OtherTableData[i].checkHashMap()

            // Rows for other tables are skipped entirely, so they never appear in selectIndexArr
            // or tagNumberArr.
            if (Arr["table_id"].checkString() == tableId) {

                // A table locked by another terminal cannot be merged
                if (Arr["table_locked_by"].checkString().count() > 0) {
                    // A lock held by this terminal does not block the merge; any other holder
                    // aborts the whole scan with a toast, before dicT2 is built.
                    if ((getTerminalData(this)["id"].checkString() != Arr["table_locked_by"].checkString()))
                    {
                        showToast(context, "please unlock orders and try again")
                        return
                    }
                }

                if (Arr["is_merge_table"].checkString() == "YES") {
                    isMegerTable = true
                }
                if (Arr["cart_id"].checkString() != "" &&
                    Arr["cart_id"].checkString().count() > 0 &&
                    Arr["cart_id"].checkString() != "-1"
                ) {
                    // The first row with a cart becomes the target order; every later row, with or
                    // without a cart, is recorded by index as a row to merge in.
                    if (selectTableID == "")
                    {
                        selectTableID = Arr["id"].checkString()
                    }
                    else
                    {
                        selectIndexArr.add(i)
                    }


                } else {
                    selectIndexArr.add(i)
                }
                // Tracks a fallback target: the row matching the currently selected table's id
                // wins, otherwise the first matching row is kept.
                if (getSelectedTableData(this)["id"].checkString() == Arr["id"].checkString()) {
                    selectedId = Arr["id"].checkString()
                    selectIndex = i
                } else {
                    if (selectedId == "")
                    {
                        selectedId = Arr["id"].checkString()
                        selectIndex = i
                    }
                }

                if (Arr["tag_number"].checkString().count() > 0) {
                    tagNumberArr.add(Arr["tag_number"].checkString())
                }

            }


        }

        // Used only when no row had a cart. Example: rows 0 and 2 match, neither has a cart, and
        // row 2 is the selected table, so selectIndexArr is [0, 2]; it becomes [0] and row 2's id
        // is the target.
        if (selectTableID == "" && selectedId != "") {
            if (selectIndexArr.contains(selectIndex)) {
                selectIndexArr.remove(selectIndex)
            }
            selectTableID = selectedId
        }


        val dicT2: HashMap<String, Any> = hashMapOf<String, Any>(
            "selectIndexArr" to selectIndexArr,
            "tableData" to OtherTableData,
            "id" to selectTableID,
            "isMargeOrderTB" to true,
            "isMagrTable" to isMegerTable,
            "layout_type" to getLayoutType(this),
            "order_by" to dataDicParam["order_by"].checkString(),
            "mainTableData" to tableData,

        )

        if (tagNumberArr.count() > 0) {

            var tagNumberAllString = ""

            // The tags are joined with no separator before going to the dialog, so tags 5 and 7
            // reach it as 57.
            if (tagNumberArr.count() > 1) {

                for (i in 0 until tagNumberArr.count()) {
                    tagNumberAllString += tagNumberArr[i]
                }


                val paymentFragment = TagNumberDialogFragment.newInstance(
                    true,
                    getAppSettingdataInJSON(this),
                    tagNumberAllString
                )

                // The merge runs only from this callback, after the user picks a tag, so dicT2
                // receives tag_number later than in the other branches.
                paymentFragment.onResult = {
                    val tagNumber = it["tag_number"].checkString()
                    dicT2["tag_number"] = tagNumber
                    OrderTableForVC.margeOrderData(view, context, dicT2)
                }
                paymentFragment.show((view.context as BaseActivity).supportFragmentManager, "")
            }
            else if(tagNumberArr.count() == 1) {
                var tagNumber: Any = ""
                tagNumber = tagNumberArr[0]
                dicT2["tag_number"] = tagNumber
                OrderTableForVC.margeOrderData(view, context, dicT2)
            }
            else
            {
                OrderTableForVC.margeOrderData(view, context, dicT2)
            }

        } else {

            OrderTableForVC.margeOrderData(view, context, dicT2)

        }

    }
}
