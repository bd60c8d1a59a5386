/*
 * Binds each table map in tablelist to a grid cell showing its name, order count, pax over seating
 * capacity and free seats, coloured by the table's state. A tap goes one of three ways, read from
 * the flags when the tap happens: ischangetable moves selectedtabledata to the tapped table,
 * cMergeTable merges the tapped table with selectedtable, and otherwise a shift check and a
 * settings lookup open the table's menu. Menu items hand their work to the OrderTableForVC,
 * UnLockTable and MargeTable helpers and report to onClickRefresh. Change Table and Merge Table
 * first store the chosen table and its orders in fields that tableChange and changetableSetUp read
 * later. refreshAdapter reloads the list and clears both flags and changeFromPosition.
 */
package com.zentator.bigpospro.adapter

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.activity.TableLayoutActivity
import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.fragment.appointment.ReservationDetailFragment
import com.zentator.bigpospro.fragment.qr_code.QrCodeShowFragment
import com.zentator.bigpospro.fragment.tag.TagNumberDialogFragment
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.TableData
import com.zentator.bigpospro.global.getAppSettingdataInJSON
import com.zentator.bigpospro.global.getLayoutType
import com.zentator.bigpospro.global.isBLayout
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.helpers.config.GetTerminalID
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkQRMenuTypeDynamic
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.createMenuForTable
import com.zentator.bigpospro.helpers.config.getSelectedBranchID
import com.zentator.bigpospro.helpers.config.getSelectedTableData
import com.zentator.bigpospro.helpers.config.getUserID
import com.zentator.bigpospro.helpers.config.isEnableTagNo
import com.zentator.bigpospro.helpers.config.isJoinSever
import com.zentator.bigpospro.helpers.config.toFBReservationDetails
import com.zentator.bigpospro.helpers.config.toInteger
import com.zentator.bigpospro.helpers.tables.ChangeTableSendKOT
import com.zentator.bigpospro.helpers.tables.MargeTable
import com.zentator.bigpospro.helpers.tables.OrderTableForVC
import com.zentator.bigpospro.helpers.tables.UnLockTable
import com.zentator.bigpospro.helpers.tables.changeTable
import com.zentator.bigpospro.helpers.tagnumber.GetLatestTagNumber
import com.zentator.bigpospro.http.RequestInterface
import com.zentator.bigpospro.interfaces.OnClickRefresh
import com.zentator.bigpospro.interfaces.OnReturnValue
import com.zentator.bigpospro.interfaces.RefreshWithArrayList
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.zentator.bigpospro.interfaces.refreshmodel.RefreshTableLayoutModel
import com.zentator.bigpospro.localserverapi.SettingAndOtherData
import com.zentator.bigpospro.model.GetQRMenuURLRes
import com.google.gson.JsonObject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref

/**
 * The table grid of TableLayoutActivity. In the normal mode a tap on a table opens its menu, as on
 * the B dashboard. "Change Table" and "Merge Table" switch the grid into a pick mode: the next table
 * tapped receives the selected order (change) or is merged with the selected table (merge). Opened
 * from the dashboard header (isFrom "TableHeader") the grid starts in the pick mode for the order
 * the activity was given; isMerge "mergetable" picks a table to merge with, anything else a table
 * to move the order to.
 */
class TableLayoutAdapter(
    val context: TableLayoutActivity,
    var tablelist: ArrayList<HashMap<String, Any?>>,
    var selectedtabledata: HashMap<String, Any>,
    var selectedtable: HashMap<String, Any>,
    val isFrom: String,
    val isMerge: String,
    val mainindex: Int,
    val tableorderindex: Int,
    val count: Int,
    val tagNumber: String,
    val isFBReservation: Boolean,
    otherFBTableDatas: HashMap<String, Any>?,
    val onClickRefresh: OnClickRefresh?
) : RecyclerView.Adapter<TableLayoutAdapter.mHolder>() {

    /**
     * A copy of the reservation map given at construction, or an empty map when it is null;
     * mergeWith sends it as "FBReservationData".
     */
    var otherFBTableData: HashMap<String, Any?> = HashMap(otherFBTableDatas ?: HashMap())
    /**
     * Pick mode for a merge: the next table tapped is merged with selectedtable.
     */
    var cMergeTable = isFrom == "TableHeader" && isMerge == "mergetable"
    /**
     * Pick mode for a change: the next table tapped receives selectedtabledata.
     */
    var ischangetable = isFrom == "TableHeader" && isMerge != "mergetable"
    /**
     * Set by the menu callbacks: the picked order's index for a change, the table's position for
     * a merge.
     */
    var tempselectpos = 0
    var selectedTablesOrderData: ArrayList<HashMap<String, Any>> = ArrayList()
    /**
     * Orders of the table chosen for Change Table; tableChange takes the order at tempselectpos
     * from here as selectedtabledata.
     */
    var maintabledata: ArrayList<HashMap<String, Any>> = ArrayList()
    /**
     * Position of the table whose order is being moved.
     */
    private var changeFromPosition = -1
    /**
     * Holds the dynamic QR request started by apiCallForDynamicQR.
     */
    val mCompositeDisposable = CompositeDisposable()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): mHolder {
        // The row layout is picked on each inflation by isBLayout, and mHolder finds its views
        // under either layout's ids.
        val layout = if (isBLayout(context)) R.layout.listitem_table_layout_b else R.layout.listitem_table_layout_s
        return mHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false))
    }

    override fun getItemCount() = tablelist.size

    override fun onBindViewHolder(holder: mHolder, position: Int) {
        val table = tablelist[position]
        val orders = table["table_data"].checkArrayList()
        // pax is the sum of number_of_pax over every order. For example, orders of 2 and 3 on a
        // 4-seat table show "5/4" and vacant max(4 - 5, 0) = 0, so the count never goes negative.
        var pax = 0
        for (order in orders) {
            pax += order["number_of_pax"].toInteger()
        }
        val capacity = table["table_seating_capacity"].toInteger()
        holder.tvTableNo.text = table["table_name"].checkString()
        holder.tvLblOrders?.text = StringFile.Orders_col_txt
        holder.tvTotalOrders?.text = orders.size.toString()
        holder.tvLblVacant?.text = StringFile.Vacant_col_txt + maxOf(capacity - pax, 0)
        holder.tvPerson?.text = "$pax/$capacity"
        // The multiple-order icon shows only for two or more orders; views missing from the
        // current layout are null and the null-checked calls skip them.
        holder.imgMultipleOrder?.visibility = if (orders.size > 1) View.VISIBLE else View.GONE

        // Same order as the B dashboard: an unpaid QR-menu order, the current table, all orders
        // completed, orders in progress; an empty table last.
        val background: Int
        val textColor: Int
        if (orders.size > 0) {
            // tableIds is the comma-split merged_table_id plus the table's own id, so "3,7" and
            // "5" give [3, 7, 5]. An empty merged_table_id still splits into one empty string,
            // which is why the selected id must be non-empty before contains is checked.
            val tableIds = table["merged_table_id"].checkString().split(",") + table["table_id"].checkString()
            val selectedTableId = getSelectedTableData()["table_id"].checkString()
            // The first matching case wins, so a QR-menu table without cart data is gray even when
            // it is also the selected table.
            if (table["isQRMenu"].checkString() == "1" && !table["isCartData"].checkBoolean()) {
                background = R.drawable.gradient_gray_bg_with_shadow
                textColor = R.color.black
            } else if (selectedTableId.isNotEmpty() && tableIds.contains(selectedTableId)) {
                background = R.drawable.gradient_bg_with_shadow
                textColor = R.color.black
            } else if (table["isCompleteOrder"].checkBoolean()) {
                background = R.drawable.bg_table_layout_fill
                textColor = R.color.white
            } else {
                background = R.drawable.gray_bg_with_shadow
                textColor = R.color.white
            }
        } else {
            background = R.drawable.table_empty_bg_b
            textColor = R.color.black
        }
        holder.container.background = ContextCompat.getDrawable(context, background)
        holder.tvTableNo.setTextColor(ContextCompat.getColor(context, textColor))

        // The listener reads ischangetable and cMergeTable at tap time, so a mode change applies
        // to rows already bound. Change is checked first, so it wins if both flags are true;
        // position is the one from this bind.
        holder.container.setOnClickListener { view ->
            when {
                ischangetable -> changeTableTo(view, position)
                cMergeTable -> mergeWith(view, position)
                else -> showTableMenu(view, holder, position)
            }
        }
    }

    /**
     * Reloads the tables and leaves any pick mode.
     */
    fun refreshAdapter(llTableLayout: LinearLayout) {
        // The rows are replaced inside the current tablelist object, which after changetableSetUp
        // is the filtered list, not the list given at construction.
        TableData.getTableData(llTableLayout, context, object : RefreshWithArrayList {
            override fun onArrayDataReceived(tag: String, dataArray: ArrayList<HashMap<String, Any?>>) {
                tablelist.clear()
                tablelist.addAll(dataArray.checkArrayList())
                // Clearing both flags and changeFromPosition here is what ends a pick mode on
                // reload, even when no table was picked.
                cMergeTable = false
                ischangetable = false
                changeFromPosition = -1
                notifyDataSetChanged()
            }
        })
    }

    /**
     * Keeps only the tables that can take the selected order: not the table at row, not a merged
     * table, and with enough free seats for the order's pax.
     */
    fun changetableSetUp(row: Int) {
        val tableUpdate = ArrayList<HashMap<String, Any?>>()
        // numberOfPax is the pax of the order being moved. A table is kept when its free seats are
        // at least that: capacity 6 with orders of 2 and 1 leaves 3, so a 3-pax order fits and a
        // 4-pax order does not. A row of -1 skips no table.
        val numberOfPax = selectedtabledata["number_of_pax"].toInteger()
        for (i in tablelist.indices) {
            if (i == row) continue
            val datas = tablelist[i].checkHashMap()
            if (datas["is_merge_table"].checkString() == "YES") continue
            var tableOrder = 0
            for (order in datas["table_data"].checkArrayList()) {
                tableOrder += order["number_of_pax"].toInteger()
            }
            if (datas["table_seating_capacity"].toInteger() - tableOrder >= numberOfPax) {
                tableUpdate.add(datas)
            }
        }
        // tablelist now points to a new, shorter list, so the positions of later taps, including
        // those used in changeTableTo and onChangeTableResult, index this filtered list.
        tablelist = tableUpdate
        notifyDataSetChanged()
    }

    /**
     * Enters the pick mode the menu callbacks prepared.
     */
    fun tableChange() {
        // In merge mode the change flag is cleared so the next tap reaches mergeWith; only a toast
        // and a redraw follow, with no filtering.
        if (cMergeTable) {
            ischangetable = false
            context.showToast(StringFile.Please_select_table_for_merge_txt)
            notifyDataSetChanged()
        } else {
            ischangetable = true
            // When tempselectpos is outside maintabledata, selectedtabledata keeps its previous
            // value, such as the order given at construction.
            if (maintabledata.size > tempselectpos) {
                selectedtabledata = maintabledata[tempselectpos].checkHashMap()
            }
            // changeFromPosition is the index the Change Table item recorded, so the source table
            // is left out of the choices.
            changetableSetUp(changeFromPosition)
        }
    }

    private fun changeTableTo(view: View, position: Int) {
        val newTableId = tablelist[position]["table_id"].checkString()
        // A copy of selectedtabledata is sent, so keys the helper adds or replaces in that map do
        // not reach the adapter's field.
        changeTable.changeTableDB(context, newTableId, HashMap(selectedtabledata), false, false, object : RefreshWithDictionary {
            override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                onChangeTableResult(position, dataDic)
            }
        })
    }

    private fun onChangeTableResult(position: Int, dataDic: HashMap<String, Any?>) {
        // On success the kitchen slip is stored here only when this terminal is not joined to a
        // server and the reply carried KOT data.
        if (dataDic["status"].checkBoolean()) {
            // Joined to a server, the slip for the kitchen is already sent by changeTableDB.
            val kotData = dataDic["kotData"].checkHashMap()
            if (!isJoinSever() && kotData.isNotEmpty()) ChangeTableSendKOT.insertKOTData(context, kotData)
            context.showToast(StringFile.table_change_successful_txt)
            ischangetable = false
            // The moved order may be the one in the cart; the dashboard reads it back.
            if (getSelectedTableData()["id"].checkString() == selectedtabledata["id"].checkString()) {
                val moved = HashMap<String, Any?>(getSelectedTableData())
                // The new table id and name come from the tapped row of the current, possibly
                // filtered, list.
                moved["table_id"] = tablelist[position]["table_id"].checkString()
                moved["table_name"] = tablelist[position]["table_name"].checkString()
                Preferences.setPreference(App.context, "tableData", CommonUtils.convertJsonToString(moved))
            }
            // Observers of RefreshTableLayoutModel get an empty map; onClickRefresh then gets the
            // tapped position with "change" and "changeview".
            RefreshTableLayoutModel.getInstance().notifyStateChange(HashMap())
            onClickRefresh?.onValuesReceive(position, "change", "changeview")
        } else if (dataDic["msg"].checkString().isNotEmpty()) {
            context.showToast(dataDic["msg"].checkString())
        }
    }

    private fun mergeWith(view: View, position: Int) {
        val target = tablelist[position]
        val mainTableId = selectedtable["table_id"].checkString()
        // Tapping the table being merged repeats the prompt and keeps merge mode on.
        if (target["table_id"].checkString() == mainTableId) {
            context.showToast(StringFile.Please_select_table_for_merge_txt)
            return
        }
        // Orders on both tables are merged into one order; otherwise the tables are only joined.
        val isMargOrder = selectedtable["table_data"].checkArrayList().isNotEmpty() && target["table_data"].checkArrayList().isNotEmpty()
        // "tag_number" starts as the tag the adapter was given; checkTagNumber may replace it
        // before the merge runs.
        val mergeTables: HashMap<String, Any> = hashMapOf(
            "MainTableID" to mainTableId,
            "MargeTableID" to target["table_id"].checkString(),
            "isMargOrder" to isMargOrder,
            "treminalID" to GetTerminalID(),
            "tableData" to selectedtabledata,
            "layout_type" to getLayoutType(),
            "order_by" to getUserID(),
            "tag_number" to tagNumber,
            "FBReservationData" to otherFBTableData,
            "isFBReservation" to isFBReservation
        )
        // For example, a main table with one order and an empty target give isMargOrder false, so
        // the merge runs at once with no confirmation and no tag check.
        if (!isMargOrder) {
            mergetable(view, context, mergeTables)
            return
        }
        // Only the positive button goes on; cancel just dismisses and leaves merge mode on.
        CommonUtils.showMessageOKCancel(context, StringFile.marge_table_promotion_msg_txt, StringFile.OK_txt, StringFile.cancel_txt, true, "Merge_table") { dialog, which ->
            dialog.dismiss()
            if (which == DialogInterface.BUTTON_POSITIVE) {
                if (isEnableTagNo()) checkTagNumber(view, mergeTables) else mergetable(view, context, mergeTables)
            }
        }
    }

    /**
     * With tag numbers on both orders, staff choose the merged order's tag; with one, it is kept.
     */
    private fun checkTagNumber(view: View, mergeTables: HashMap<String, Any>) {
        GetLatestTagNumber.getData(context, hashMapOf("MainTableID" to mergeTables["MainTableID"].checkString(), "MargeTableID" to mergeTables["MargeTableID"].checkString()), object : RefreshWithDictionary {
            override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                // orderTagList is read as strings with duplicates dropped, so ["12", "12"] becomes
                // ["12"]; a missing or non-list value gives an empty list.
                val tagList = (dataDic["orderTagList"] as? ArrayList<*> ?: arrayListOf<Any>()).map { it.checkString() }.distinct()
                // A chooser opens only when the lookup succeeded and at least two different tags
                // remain; its result goes to TableLayoutAdapterCheckTagNumCallback along with the
                // map, this adapter and the view.
                if (dataDic["status"].checkBoolean() && tagList.size > 1) {
                    // latestTagNo is a mutable holder, starting empty, that the callback shares.
                    val latestTagNo = Ref.ObjectRef<String>()
                    latestTagNo.element = ""
                    @Suppress("UNCHECKED_CAST")
                    val tagNumberDialog = TagNumberDialogFragment.newInstance(true, getAppSettingdataInJSON(), tagList.joinToString(""))
                    tagNumberDialog.onResult = TableLayoutAdapterCheckTagNumCallback(latestTagNo, mergeTables, this@TableLayoutAdapter, view)
                    tagNumberDialog.show(context.supportFragmentManager, "")
                } else {
                    // A single distinct tag becomes the merged order's tag; with none, or after a
                    // failed lookup, the adapter's tagNumber stays.
                    if (tagList.size == 1) mergeTables["tag_number"] = tagList[0]
                    mergetable(view, context, mergeTables)
                }
            }
        })
    }

    fun mergetable(view: View, context: Context, mergetables: HashMap<String, Any>) {
        // MergeTableResultRefresh receives this adapter and the same map, so it sees any
        // tag_number set before the call.
        MargeTable.margeTable(view, context, mergetables, MergeTableResultRefresh(context, this, mergetables))
    }

    private fun showTableMenu(view: View, holder: mHolder, position: Int) {
        // The shift check runs first; a false result returns without opening a menu.
        CommonUtils.isShiftOpen(context, true, object : OnReturnValue {
            override fun onReturnValue(tag: String, isConfirmed: Boolean) {
                if (!isConfirmed) return
                // maxPax and ordersArr are read at tap time, before the settings reply arrives,
                // and onMenuItem works with these values.
                val maxPax = tablelist[position]["table_seating_capacity"].checkString("0")
                val ordersArr = tablelist[position]["table_data"].checkArrayList()
                // The lookup asks for QR generation for this table; its reply shapes the menu
                // entries and carries isShowPax, QRUrl and isFBReservation.
                SettingAndOtherData.getData(context, hashMapOf("isGenerateQR" to true, "table_id" to tablelist[position]["table_id"].checkString()), object : RefreshWithDictionary {
                    override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                        val isShowPax = dataDic["isShowPax"].checkBoolean()
                        // The menu anchors on the row's option icon, or on the tapped view when
                        // the layout has no icon.
                        val popup = PopupMenu(context, holder.ivOptionMenu ?: view)
                        popup.createMenuForTable(dataDic, tablelist[position], ordersArr.size > 0)
                        popup.setOnMenuItemClickListener { item: MenuItem ->
                            onMenuItem(view, holder, position, item.title.toString(), ordersArr, dataDic, maxPax, isShowPax)
                            true
                        }
                        popup.show()
                    }
                })
            }
        })
    }

    private fun onMenuItem(view: View, holder: mHolder, position: Int, menuTitle: String, ordersArr: ArrayList<HashMap<String, Any>>,
                           dataDic: HashMap<String, Any?>, maxPax: String, isShowPax: Boolean) {
        // Built for every item but read only by New Order and the static QR branch. "addOn" is
        // true when the table already has orders, and "isFBReservation" is true when either the
        // adapter or the reply says so.
        val newOrderData: HashMap<String, Any?> = hashMapOf("tableOrderData" to tablelist, "isQRMenu" to false, "addOn" to ordersArr.isNotEmpty(), "maxPax" to maxPax,
            "index" to position, "cartArr" to ArrayList<HashMap<String, Any>>(), "isShowPax" to isShowPax, "isFBReservation" to (isFBReservation || dataDic["isFBReservation"].checkBoolean()))
        // Items are matched by their shown title against StringFile texts; a title that matches
        // none does nothing.
        when (menuTitle) {
            StringFile.new_Order_txt -> {
                onClickRefresh?.onValuesReceive(position, "NewOrder", "")
                OrderTableForVC.NewOrder(view, context, newOrderData)
            }
            StringFile.generate_qr_menu_txt -> {
                // Dynamic QR menus get their code from the server. Otherwise a QR-menu order is
                // opened, with QrGenerateRefresh for a table that has orders and
                // QrGenerateOnlyRefresh for an empty one.
                if (checkQRMenuTypeDynamic()) {
                    apiCallForDynamicQR(tablelist[position]["table_id"].checkString(), tablelist[position]["table_name"].checkString())
                } else {
                    newOrderData["isQRMenu"] = true
                    val refresh = if (ordersArr.isNotEmpty()) QrGenerateRefresh(this, position, dataDic.checkHashMap()) else QrGenerateOnlyRefresh(this, position, dataDic.checkHashMap())
                    OrderTableForVC.NewOrder(view, context, newOrderData, refresh)
                }
            }
            StringFile.view_qr_code_txt -> {
                if (checkQRMenuTypeDynamic()) {
                    apiCallForDynamicQR(tablelist[position]["table_id"].checkString(), tablelist[position]["table_name"].checkString())
                } else {
                    // For a static QR, onClickRefresh gets the URL from the settings reply.
                    onClickRefresh?.onValuesReceive(position, "qrGenerate", dataDic["QRUrl"].checkString())
                }
            }
            // Update Pax, View Order and Delete Order call the same helper with different mode
            // numbers, after pickOrder settles which order.
            StringFile.Update_Pax_txt -> pickOrder(holder, ordersArr) { order ->
                OrderTableForVC.selectOrderForAddOn(view, context, position, order, 3, tablelist, null)
            }
            StringFile.View_Order_txt -> pickOrder(holder, ordersArr) { order ->
                OrderTableForVC.selectOrderForAddOn(view, context, position, order, 1, tablelist, object : RefreshWithDictionary {
                    override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                        // Only an "open" reply is reported as ViewOrder.
                        if (tag == "open") onClickRefresh?.onValuesReceive(position, "ViewOrder", "")
                    }
                })
            }
            // Delete is reported to onClickRefresh before the helper runs.
            StringFile.Delete_Order_txt -> pickOrder(holder, ordersArr) { order ->
                onClickRefresh?.onValuesReceive(position, "DeleteOrder", "")
                OrderTableForVC.selectOrderForAddOn(view, context, position, order, 2, tablelist, null)
            }
            StringFile.Merge_Order_txt -> OrderTableForVC.margeOrderConfirmPopup(view, context, HashMap(checkHashMap(tablelist[position])))
            StringFile.Change_Table_txt -> {
                // Change Table leaves merge mode and records the source table and its orders in
                // changeFromPosition, selectedtable and maintabledata, which tableChange reads.
                cMergeTable = false
                changeFromPosition = position
                selectedtable = tablelist[position].checkHashMap()
                maintabledata = ordersArr
                selectedTablesOrderData = ordersArr
                // With several orders, the picked item goes to ChangeTableRefresh and its itemId
                // is the order's index; otherwise index 0 is used with ChangeTableResetRefresh.
                if (ordersArr.size > 1) {
                    val popupOrders = orderPicker(holder, ordersArr)
                    popupOrders.setOnMenuItemClickListener { order ->
                        OrderTableForVC.selectOrderForAddOn(view, context, position, order.itemId, 4, tablelist, ChangeTableRefresh(this, position, order))
                        true
                    }
                    popupOrders.show()
                } else {
                    OrderTableForVC.selectOrderForAddOn(view, context, position, 0, 4, tablelist, ChangeTableResetRefresh(this, position))
                }
            }
            StringFile.Merge_Table_txt -> {
                // selectedtable becomes the table that mergeWith later merges into; the refresh
                // type depends on whether this table has orders.
                selectedtable = tablelist[position].checkHashMap()
                val refresh = if (ordersArr.isNotEmpty()) MergeTableRefresh(this, position) else MergeTableOnlyRefresh(this, position)
                OrderTableForVC.mergeTBWithCheckReservation(view, context, hashMapOf("tableOrderData" to tablelist, "index" to position, "isFBReservation" to isFBReservation), refresh)
            }
            StringFile.Unmerge_Table_txt -> {
                // onClickRefresh is told, with empty strings, before the unmerge request.
                onClickRefresh?.onValuesReceive(position, "", "")
                OrderTableForVC.tableRemoveMarge(view, context, tablelist[position]["table_id"].checkString())
            }
            StringFile.reservation_details_txt -> {
                // Details come from the first order's table_other_details JSON plus the table
                // name; a table without orders gets an empty map. isDisableNewOrder is set in both
                // cases.
                val reservationOrderDetail = if (ordersArr.size > 0) {
                    CommonUtils.convertStringToJson(ordersArr[0]["table_other_details"].checkString()).toFBReservationDetails(tablelist[position]["table_name"].checkString())
                } else hashMapOf()
                reservationOrderDetail["isDisableNewOrder"] = true
                ReservationDetailFragment.newInstance(reservationOrderDetail).show(context.supportFragmentManager, "reservation")
            }
            StringFile.table_unlock_txt -> {
                CommonUtils.showMessageOKCancel(context, StringFile.table_unloked_alert_msg_txt, StringFile.unlock_txt, StringFile.cancel_txt, true, "Merge_order") { dialog, which ->
                    dialog.dismiss()
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        // locked holds the ordersArr indices of orders whose table_locked_by is
                        // non-empty.
                        val locked = ordersArr.indices.filter { ordersArr[it]["table_locked_by"].checkString().isNotEmpty() }
                        // With two or more locked orders, staff pick one, and item ids are
                        // ordersArr indices, so untagged locked orders 0 and 2 show as "Order 1"
                        // and "Order 3". One locked order is unlocked directly, with none the
                        // first order is used, and an empty table does nothing.
                        if (locked.size > 1) {
                            val popupOrders = PopupMenu(context, holder.ivOptionMenu ?: holder.itemView)
                            for (i in locked) popupOrders.menu.add(0, i, i + 1, orderLabel(ordersArr, i))
                            popupOrders.setOnMenuItemClickListener { order ->
                                unlockTable(view, ordersArr[order.itemId]["id"].checkString("0"), position)
                                true
                            }
                            popupOrders.show()
                        } else if (ordersArr.isNotEmpty()) {
                            unlockTable(view, ordersArr[locked.firstOrNull() ?: 0]["id"].checkString("0"), position)
                        }
                    }
                }
            }
            StringFile.table_availability_txt -> onClickRefresh?.onValuesReceive(position, StringFile.table_availability_txt, "")
        }
    }

    private fun unlockTable(view: View, id: String, position: Int) {
        // UnlockTableRefresh gets the table position and this adapter.
        UnLockTable.unLock(view, context, hashMapOf("id" to id), UnlockTableRefresh(position, this))
    }

    private fun orderLabel(ordersArr: ArrayList<HashMap<String, Any>>, i: Int): String {
        // Example: an untagged order at index 1 gives StringFile.Order_txt + " 2"; a tag number
        // replaces the whole label.
        val tagNo = ordersArr[i]["tag_number"].checkString()
        return if (tagNo.isNotEmpty()) tagNo else StringFile.Order_txt + " " + (i + 1)
    }

    private fun orderPicker(holder: mHolder, ordersArr: ArrayList<HashMap<String, Any>>): PopupMenu {
        // Each item's id is its index and its menu order is index + 1, so orders are listed as
        // stored and itemId indexes ordersArr directly.
        val popupOrders = PopupMenu(context, holder.ivOptionMenu ?: holder.itemView)
        for (i in ordersArr.indices) {
            popupOrders.menu.add(0, i, i + 1, orderLabel(ordersArr, i))
        }
        return popupOrders
    }

    /**
     * With several orders on the table, staff pick one first; with one, it is used directly.
     */
    private fun pickOrder(holder: mHolder, ordersArr: ArrayList<HashMap<String, Any>>, onOrder: (Int) -> Unit) {
        // An empty list also takes the else branch and calls onOrder(0).
        if (ordersArr.size > 1) {
            val popupOrders = orderPicker(holder, ordersArr)
            popupOrders.setOnMenuItemClickListener { order ->
                onOrder(order.itemId)
                true
            }
            popupOrders.show()
        } else {
            onOrder(0)
        }
    }

    private fun apiCallForDynamicQR(tableId: String, tableName: String) {
        // Without a network nothing is requested.
        if (CommonUtils.isNetworkAvailablewithPopup(context)) {
            context.showDialog()
            val apiService = RequestInterface.create(context)
            // generate_type is "dynamic" only when the saved QR menu type equals Consts.QRDynamic;
            // otherwise it is "fixed".
            val qrMenuType = if (Preferences.getPreference(App.context, Consts.QRMENUTYPE) == Consts.QRDynamic) "dynamic" else "fixed"
            try {
                val jsonObject = JsonObject()
                jsonObject.addProperty("table_id", tableId)
                jsonObject.addProperty("terminal_id", GetTerminalID())
                jsonObject.addProperty("branch_id", getSelectedBranchID())
                jsonObject.addProperty("generate_type", qrMenuType)
                // The request runs on the io scheduler and its result arrives on the main thread.
                // Success and error both dismiss the progress dialog, and an empty body shows no
                // code.
                mCompositeDisposable.add(
                    apiService.API_GENERATE_DYNAMIC_QR(jsonObject).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                        .subscribe(
                            { response ->
                                context.dissmissDialog()
                                val getQRMenuURLRes: GetQRMenuURLRes? = response.body()
                                if (getQRMenuURLRes != null) {
                                    QrCodeShowFragment.newInstance("QRMenu", getQRMenuURLRes.url, tableName, "").show(context.supportFragmentManager, "dialog")
                                }
                            },
                            { context.dissmissDialog() }
                        )
                )
            } catch (e: Exception) {
                // This catches exceptions thrown while building or subscribing; request errors go
                // to the error handler above.
                context.dissmissDialog()
            }
        }
    }

    /**
     * One holder for both row layouts; the views a layout lacks are null.
     */
    inner class mHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The whole row is the tap target and carries the state background.
         */
        val container: View = itemView
        /**
         * The two layouts use different ids, so tvTableNo and ivOptionMenu try the S id first and
         * then the B id, while the other views stay null where a layout lacks them.
         */
        val tvTableNo: TextView = itemView.findViewById<TextView>(R.id.tv_tableno) ?: itemView.findViewById(R.id.tvTablenoB)
        val tvLblOrders: TextView? = itemView.findViewById(R.id.tv_lblOrders)
        val tvTotalOrders: TextView? = itemView.findViewById(R.id.tv_totalOrders)
        val tvLblVacant: TextView? = itemView.findViewById(R.id.tv_lblvacant)
        val tvPerson: TextView? = itemView.findViewById(R.id.tvPersionB)
        val imgMultipleOrder: ImageView? = itemView.findViewById(R.id.imgMultipleOrder)
        val ivOptionMenu: ImageView? = itemView.findViewById<ImageView>(R.id.imgForOptionMenu) ?: itemView.findViewById(R.id.imgForOptionMenuB)
    }
}
