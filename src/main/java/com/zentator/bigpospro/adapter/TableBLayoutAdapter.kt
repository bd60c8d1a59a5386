/*
 * Shows each restaurant table as a colored tile in a RecyclerView and turns a tap on a tile into a
 * popup menu of table and order actions. The tile color depends on the table's orders, its QR-menu
 * and cart flags, and whether it or a table merged into it is the selected table. A tap first
 * checks that a shift is open. It then reads each order's tag number from local SQLite and fetches
 * table settings, and only then builds the menu. Menu choices go to OrderTableForVC,
 * ReservationDetailFragment, QrCodeShowFragment or the QR API. Startactivity hands its data to
 * TableLayoutActivity through the static Consts.datas. The isCMergeTable field carries merge state
 * from the menu handlers into Startactivity.
 */
package com.zentator.bigpospro.adapter

import android.content.DialogInterface
import android.content.Intent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.zentator.bigpospro.R
import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.base.BaseActivity
import com.zentator.bigpospro.activity.TableLayoutActivity
import com.zentator.bigpospro.fragment.appointment.ReservationDetailFragment
import com.zentator.bigpospro.fragment.qr_code.QrCodeShowFragment
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.getSelectedTableData
import com.zentator.bigpospro.helpers.config.getSelectedBranchID
import com.zentator.bigpospro.helpers.config.GetTerminalID
import com.zentator.bigpospro.helpers.config.toInteger
import com.zentator.bigpospro.helpers.config.createMenuForTable
import com.zentator.bigpospro.helpers.config.toFBReservationDetails
import com.zentator.bigpospro.helpers.config.checkQRMenuTypeDynamic
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.tables.GetTableOrderPaxDetail
import com.zentator.bigpospro.helpers.tables.UnLockTable
import com.zentator.bigpospro.helpers.tables.OrderTableForVC
import com.zentator.bigpospro.http.RequestInterface
import com.zentator.bigpospro.interfaces.OnClickRefresh
import com.zentator.bigpospro.interfaces.OnReturnValue
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.zentator.bigpospro.localserverapi.SettingAndOtherData
import com.zentator.bigpospro.model.GetQRMenuURLRes
import com.google.gson.JsonObject

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Each element of tablelist is one table's map, read here by keys such as table_name, table_id,
 * table_seating_capacity, merged_table_id and table_data, which holds that table's orders. cartArr
 * is never read here; it is only passed on inside the new-order data maps. onclick, when set, gets
 * the adapter position and an action tag, usually before the action itself starts.
 */
class TableBLayoutAdapter(val context: BaseActivity, var tablelist: ArrayList<HashMap<String, Any?>>, var cartArr:
ArrayList<HashMap<String, Any?>>, var onclick: OnClickRefresh?) :
    RecyclerView.Adapter<TableBLayoutAdapter.mHolder>() {
    /**
     * Read by Startactivity to decide whether to add the ISMerge marker and otherFBTableDatas to
     * the launch data. The Change Table handler sets it to false, and both merge-table callbacks
     * set it to true just before calling Startactivity. It is an adapter field, so it keeps the
     * last value set until one of these handlers changes it.
     */
    var isCMergeTable = false
    /**
     * Holds the subscriptions made by apiCallForDynamicQR, so that each request is tied to this
     * adapter's disposable container.
     */
    val mCompositeDisposable = CompositeDisposable()

    /**
     * Inflates with attachToRoot false, because RecyclerView attaches the row view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): mHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.row_table_blayout_dashboard, parent, false)
        return mHolder(v)
    }

    /**
     * One row per table map, so positions here are indices into tablelist.
     */
    override fun getItemCount() = tablelist.size

    /**
     * Sets the tile's label and color first, then installs a click handler that captures this
     * bind's position and uses it for every later lookup into tablelist.
     */
    override fun onBindViewHolder(holder: mHolder, position: Int) {
        // Falls back to "0" when the capacity is missing. The value is captured once per bind and
        // sent as maxPax in both new-order data maps.
        val maxPax = tablelist[position]["table_seating_capacity"].checkString("0")
        // Falls back to "1" when the table has no name.
        holder.tvTableNo.text = tablelist[position]["table_name"].checkString("1")
        // A non-empty table_data list means the table has at least one order. A table with no
        // orders skips all the checks below and gets the empty-table background.
        if (tablelist[position]["table_data"].checkArrayList().size > 0) {
            // Builds the list of ids that count as this table: the comma-separated merged ids plus
            // its own id. For example, merged "4,7" with table_id "2" gives ["4","7","2"]. An
            // empty merged_table_id splits into [""], giving ["","2"].
            val tblOrderArr = (tablelist[position]["merged_table_id"].checkString()).split(",") + tablelist[position]["table_id"].checkString()
            val selectedTable = getSelectedTableData()
            // The selected-table branch below also requires this id to be non-empty. Without that
            // check, an empty selected id would match the "" element that an empty merged_table_id
            // produces.
            val selectedTableId = selectedTable["table_id"].checkString()
            // The checks run in priority order. A QR-menu table ("1") with no cart data gets the
            // gray gradient even if it is the selected table. Otherwise a match with the selected
            // table wins, and after that the isCompleteOrder flag decides the color.
            if (tablelist[position]["isQRMenu"].checkString("") == "1" && !tablelist[position]["isCartData"].checkBoolean()) {
                holder.tvTableNo.background = ContextCompat.getDrawable(context, R.drawable.gradient_gray_bg_with_shadow)
                holder.tvTableNo.setTextColor(ContextCompat.getColor(context, R.color.black))
            } else if (tblOrderArr.contains(selectedTableId) && selectedTableId.isNotEmpty()) {
                // Highlights the selected table, or any table whose merged ids include the
                // selected table's id.
                holder.tvTableNo.background = ContextCompat.getDrawable(context, R.drawable.gradient_bg_with_shadow)
                holder.tvTableNo.setTextColor(ContextCompat.getColor(context, R.color.black))
            } else if (tablelist[position]["isCompleteOrder"].checkBoolean()) { //all order completed
                holder.tvTableNo.background = ContextCompat.getDrawable(context, R.drawable.bg_table_layout_fill)
                holder.tvTableNo.setTextColor(ContextCompat.getColor(context, R.color.white))
            } else if (!tablelist[position]["isCompleteOrder"].checkBoolean()) { //atleast single order process going
                // At least one order on this table is still open.
                holder.tvTableNo.background = ContextCompat.getDrawable(context, R.drawable.gray_bg_with_shadow)
                holder.tvTableNo.setTextColor(ContextCompat.getColor(context, R.color.white))
            } else {
                holder.tvTableNo.background = ContextCompat.getDrawable(context, R.drawable.gray_bg_with_shadow)
                holder.tvTableNo.setTextColor(ContextCompat.getColor(context, R.color.white))
            }
        } else {
            // Table with no orders: empty background with black text.
            holder.tvTableNo.background = ContextCompat.getDrawable(context, R.drawable.table_empty_bg_b)
            holder.tvTableNo.setTextColor(ContextCompat.getColor(context, R.color.black))
        }

        // The whole menu flow runs only when isShiftOpen reports the callback as confirmed. A
        // cancelled or failed check does nothing.
        holder.tvTableNo.setOnClickListener { view ->
            CommonUtils.isShiftOpen(context, true, object : OnReturnValue {
                override fun onReturnValue(tag: String, isConfirmed: Boolean) {
                    if (isConfirmed) {
                        // Replaced below by arrOrders, the same orders in the same order with
                        // tag_number filled in where a saved cart has one.
                        var tblOrderArr = tablelist[position]["table_data"].checkArrayList()
                        val arrOrders = ArrayList<HashMap<String, Any?>>()
                        // attach each order's tag number from its saved cart
                        for (i in tblOrderArr.indices) {
                            val newOrder = tblOrderArr[i].checkHashMap()
                            // The order's save_order_id links it to the save_order row that holds
                            // its cart_id.
                            val orderId = newOrder["save_order_id"]
                            val cartDetail: ArrayList<HashMap<String, Any?>> =
                                SqliteManager.getSelectResult("select cart_id from save_order where id = '${orderId.toString().replace("'", "''")}'")
                            // When no save_order row is found, the order is added without a
                            // tag_number key. Menus built from arrOrders then label it "Order n".
                            if (cartDetail.isNotEmpty() && cartDetail.size > 0) {
                                val cartId = cartDetail[0]["cart_id"]
                                val cardNoData: ArrayList<HashMap<String, Any?>> =
                                    SqliteManager.getSelectResult("select tag_number from mst_cart where id = '${cartId.toString().replace("'", "''")}'")
                                // Uses an empty string when the cart row is missing or its tag is
                                // blank, so later label code falls back to the numbered text.
                                newOrder["tag_number"] =
                                    if (cardNoData.isNotEmpty() && cardNoData.size > 0 && cardNoData[0]["tag_number"].checkString().isNotEmpty()) cardNoData[0]["tag_number"].checkString() else ""
                            }
                            // Every order is added, whether or not a tag was found. This keeps
                            // arrOrders index-aligned with table_data, so popup item ids can be
                            // used as order indices in the calls below.
                            arrOrders.add(newOrder)
                        }
                        tblOrderArr = arrOrders
                        // Requests the settings dictionary for this table with isGenerateQR set.
                        // The menu is built only inside this callback, from dataDic values such as
                        // isFBReservation, isShowPax and QRUrl.
                        SettingAndOtherData.getData(context, hashMapOf("isGenerateQR" to true, "table_id" to tablelist[position]["table_id"].checkString()), object : RefreshWithDictionary {
                            override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                                // Marks the dictionary before it is handed to createMenuForTable.
                                dataDic["isFromDashBoard"] = true
                                val isFBReservation = dataDic["isFBReservation"].checkBoolean()
                                val isShowPax = dataDic["isShowPax"].checkBoolean()
                                // The popup is anchored on the option icon, although the tap comes
                                // from the table label.
                                val popup = PopupMenu(context, holder.ivOptionMenu)
                                // A table with orders gets the full order menu; a table without
                                // orders gets the shorter menu in the else branch.
                                if (tblOrderArr.size > 0) {
                                    val newOrder = tablelist[position]
                                    // Items are matched by their title text, not by id, so every
                                    // branch below compares item.title with a StringFile string.
                                    popup.createMenuForTable(dataDic, newOrder, true)

                                    popup.setOnMenuItemClickListener { item: MenuItem ->
                                        val menuTitle = item.title
                                        val ordersArr = tblOrderArr
                                        // A second popup, built fresh on each menu click and shown
                                        // only when the table has more than one order. Each item's
                                        // id is the order's index, and its sort order is the index
                                        // plus one, so orders keep their listing order.
                                        val popupOrders = PopupMenu(context, holder.ivOptionMenu)

                                        // Update Pax: selectOrderForAddOn is called with mode 3
                                        // for the chosen order, or for index 0 when there is only
                                        // one order.
                                        if (menuTitle == StringFile.Update_Pax_txt) {
                                            if (ordersArr.size > 1) {
                                                for (i in ordersArr.indices) {
                                                    val tagNo =
                                                        if (ordersArr[i]["tag_number"].checkString().isNotEmpty()) ordersArr[i]["tag_number"].checkString() else StringFile.Order_txt + " " + (i + 1)
                                                    popupOrders.menu.add(0, i, i + 1, tagNo)
                                                }
                                                popupOrders.setOnMenuItemClickListener { order ->
                                                    OrderTableForVC.selectOrderForAddOn(view, context, position, order.itemId, 3, tablelist, null)
                                                    true
                                                }
                                                popupOrders.show()
                                            } else {
                                                OrderTableForVC.selectOrderForAddOn(view, context, position, 0, 3, tablelist, null)
                                            }
                                        } else if (menuTitle == StringFile.reservation_details_txt) {
                                            // Reservation details come from the first order's
                                            // table_other_details JSON string, mapped together
                                            // with the table name. With no orders, an empty map is
                                            // used instead.
                                            val reservationOrderDetail = if (ordersArr.size > 0) {
                                                val tableOtherDetails = ordersArr[0].checkHashMap()["table_other_details"].checkString()
                                                val reservationDetails = CommonUtils.convertStringToJson(tableOtherDetails)
                                                reservationDetails.toFBReservationDetails("${tablelist[position]["table_name"]}")
                                            } else hashMapOf()
                                            // Set on both paths before the reservation fragment is
                                            // shown.
                                            reservationOrderDetail["isDisableNewOrder"] = true
                                            ReservationDetailFragment.newInstance(reservationOrderDetail).show(context.supportFragmentManager, "reservation")
                                        } else if (menuTitle == StringFile.new_Order_txt) {
                                            // The listener hears "NewOrder" before
                                            // OrderTableForVC.NewOrder starts. The data map
                                            // carries the whole table list, the index, maxPax,
                                            // cartArr and the settings flags.
                                            onclick?.onValuesReceive(position, "NewOrder", "")
                                            val data: HashMap<String, Any?> = hashMapOf("tableOrderData" to tablelist, "isQRMenu" to false, "addOn" to false, "maxPax" to maxPax, "index" to position, "cartArr" to cartArr, "isShowPax" to isShowPax, "isFBReservation" to isFBReservation)
                                            OrderTableForVC.NewOrder(view, context, data)
                                        } else if (menuTitle == StringFile.generate_qr_menu_txt) {
                                            // Tells the listener with the tag string "GerenateQr",
                                            // spelled as the listener receives it.
                                            onclick?.onValuesReceive(position, "GerenateQr", "")
                                            val editQrUrl = tablelist[position]["table_name"].checkString()
                                            // Dynamic QR type: requests the QR URL directly.
                                            // Otherwise a QR-menu order is started through
                                            // NewOrder, and the QR URL is requested only in its
                                            // completion callback.
                                            if (checkQRMenuTypeDynamic()) {
                                                apiCallForDynamicQR(tablelist[position]["table_id"].checkString(),editQrUrl)
                                            } else {
                                                OrderTableForVC.NewOrder(view, context, hashMapOf("tableOrderData" to tablelist, "isQRMenu" to true, "addOn" to true, "maxPax" to maxPax, "index" to position, "cartArr" to cartArr,"isFBReservation" to isFBReservation), object : RefreshWithDictionary {
                                                    override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                                                        apiCallForDynamicQR(tablelist[position]["table_id"].checkString(), editQrUrl)
                                                    }
                                                })
                                            }
                                            // Runs right after the calls above start, so it does
                                            // not wait for the QR request or the NewOrder
                                            // callback.
                                            notifyDataSetChanged()
                                        } else if (menuTitle == StringFile.view_qr_code_txt) {
                                            // Dynamic QR type fetches a fresh URL from the API.
                                            // Otherwise the QRUrl already returned in the settings
                                            // dictionary is shown.
                                            if (checkQRMenuTypeDynamic()) {
                                                apiCallForDynamicQR(tablelist[position]["table_id"].checkString(), tablelist[position]["table_name"].checkString())
                                            } else {
                                                QrCodeShowFragment.newInstance("QRMenu", dataDic["QRUrl"].checkString(), tablelist[position]["table_name"].checkString()).show(context.supportFragmentManager, "dialog")
                                            }
                                        } else if (menuTitle == StringFile.View_Order_txt) {
                                            // View Order uses mode 1. The listener hears
                                            // "ViewOrder" only when the helper's callback reports
                                            // the tag "open".
                                            if (ordersArr.size > 1) {
                                                for (i in ordersArr.indices) {
                                                    val tagNo =
                                                        if (ordersArr[i]["tag_number"].checkString().isNotEmpty()) ordersArr[i]["tag_number"].checkString() else StringFile.Order_txt + " " + (i + 1)
                                                    popupOrders.menu.add(0, i, i + 1, tagNo)
                                                }
                                                popupOrders.setOnMenuItemClickListener { order ->
                                                    OrderTableForVC.selectOrderForAddOn(view, context, position, order.itemId, 1, tablelist, object : RefreshWithDictionary {
                                                        override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                                                            if (tag == "open") onclick?.onValuesReceive(position, "ViewOrder", "")
                                                        }
                                                    })
                                                    true
                                                }
                                                popupOrders.show()
                                            } else {
                                                OrderTableForVC.selectOrderForAddOn(view, context, position, 0, 1, tablelist, object : RefreshWithDictionary {
                                                    override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                                                        if (tag == "open") onclick?.onValuesReceive(position, "ViewOrder", "")
                                                    }
                                                })
                                            }
                                        } else if (menuTitle == StringFile.Merge_Order_txt) {
                                            // HashMap's copy constructor makes a shallow copy: the
                                            // top-level keys are new, but nested lists and maps
                                            // are shared with the table row.
                                            val dataDic = HashMap(tablelist[position].checkHashMap())
                                            OrderTableForVC.margeOrderConfirmPopup(view, context, dataDic)
                                        } else if (menuTitle == StringFile.Change_Table_txt) {
                                            // Cleared so that Startactivity launches this as a
                                            // plain table change, without the merge marker.
                                            isCMergeTable = false
                                            if (ordersArr.size > 1) {
                                                for (i in ordersArr.indices) {
                                                    val tagNo =
                                                        if (ordersArr[i]["tag_number"].checkString().isNotEmpty()) ordersArr[i]["tag_number"].checkString() else StringFile.Order_txt + " " + (i + 1)
                                                    popupOrders.menu.add(0, i, i + 1, tagNo)
                                                }
                                                popupOrders.setOnMenuItemClickListener { order ->
                                                    OrderTableForVC.selectOrderForAddOn(view, context, position, order.itemId, 4, tablelist, object : RefreshWithDictionary {
                                                        override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                                                            if (tag == "open") {
                                                                // In the multi-order path the activity is started
                                                                // before the listener is told. The single-order path
                                                                // below does these two steps in the reverse order.
                                                                Startactivity(view, position, order.itemId)
                                                                onclick?.onValuesReceive(position, "", "")
                                                            }
                                                        }
                                                    })
                                                    true
                                                }
                                                popupOrders.show()
                                            } else {
                                                OrderTableForVC.selectOrderForAddOn(view, context, position, 0, 4, tablelist, object : RefreshWithDictionary {
                                                    override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                                                        if (tag == "open") {
                                                            onclick?.onValuesReceive(position, "", "")
                                                            Startactivity(view, position, 0)
                                                        }
                                                    }
                                                })
                                            }
                                        } else if (menuTitle == StringFile.Delete_Order_txt) {
                                            if (ordersArr.size > 1) {
                                                for (i in ordersArr.indices) {
                                                    val tagNo =
                                                        if (ordersArr[i]["tag_number"].checkString().isNotEmpty()) ordersArr[i]["tag_number"].checkString() else StringFile.Order_txt + " " + (i + 1)
                                                    popupOrders.menu.add(0, i, i + 1, tagNo)
                                                }
                                                popupOrders.setOnMenuItemClickListener { order ->
                                                    onclick?.onValuesReceive(position, "DeleteOrder", "")
                                                    OrderTableForVC.selectOrderForAddOn(view, context, position, order.itemId, 2, tablelist, null)
                                                    true
                                                }
                                                popupOrders.show()
                                            } else {
                                                onclick?.onValuesReceive(position, "DeleteOrder", "")
                                                // Single order: index 0 with mode 2, with no popup
                                                // shown.
                                                OrderTableForVC.selectOrderForAddOn(view, context, position, 0, 2, tablelist, null)
                                            }
                                        } else if (menuTitle == StringFile.Merge_Table_txt) {
                                            // check fb reservation table is allowed to merge or not
                                            OrderTableForVC.mergeTBWithCheckReservation(
                                                view, context, hashMapOf(
                                                    "isFBReservation" to isFBReservation,
                                                    "tableOrderData" to tablelist,
                                                    "index" to position
                                                ), object : RefreshWithDictionary {
                                                    override fun onValuesReceive(
                                                        tag: String,
                                                        dataDic: HashMap<String, Any?>
                                                    ) {
                                                        // Set before Startactivity so that the launch data
                                                        // gets ISMerge, plus the dictionary from the
                                                        // reservation check as otherFBTableDatas.
                                                        isCMergeTable = true
                                                        onclick?.onValuesReceive(position, "", "")
                                                        Startactivity(
                                                            view,
                                                            position,
                                                            0,
                                                            isFBReservation,
                                                            dataDic
                                                        )
                                                    }
                                                })
                                        } else if (menuTitle == StringFile.table_unlock_txt) {
                                            // Asks for confirmation first. Only the positive
                                            // button goes on to lockUnlock with the tag-enriched
                                            // orders; both buttons dismiss the dialog.
                                            CommonUtils.showMessageOKCancel(context, StringFile.table_unloked_alert_msg_txt, StringFile.unlock_txt, StringFile.cancel_txt, true, "Merge_order") { dialog, which ->
                                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                                    lockUnlock(ordersArr, holder.ivOptionMenu, view, position)
                                                    dialog.dismiss()
                                                } else {
                                                    dialog.dismiss()
                                                }
                                            }
                                        } else if (menuTitle == StringFile.table_availability_txt) onclick?.onValuesReceive(position, StringFile.table_availability_txt, "")
                                        // The occupied-table menu reports every click as handled,
                                        // including titles that match no branch.
                                        true
                                    }
                                    popup.show()
                                } else {
                                    // Menu for a table without orders, built without the third
                                    // argument used for occupied tables.
                                    popup.createMenuForTable(dataDic, tablelist[position].checkHashMap())

                                    popup.setOnMenuItemClickListener { item: MenuItem ->
                                        val menuTitle = item.title
                                        if (menuTitle == StringFile.new_Order_txt) {
                                            onclick?.onValuesReceive(position, "NewOrder", "")
                                            // Same data map as the occupied-table new order, with
                                            // isQRMenu and addOn both false.
                                            val data: HashMap<String, Any?> = hashMapOf("tableOrderData" to tablelist, "isQRMenu" to false, "addOn" to false, "maxPax" to maxPax, "index" to position, "cartArr" to cartArr, "isShowPax" to isShowPax, "isFBReservation" to isFBReservation)
                                            OrderTableForVC.NewOrder(view, context, data)
                                            notifyDataSetChanged()
                                            true
                                        } else if (menuTitle == StringFile.generate_qr_menu_txt) {
                                            onclick?.onValuesReceive(position, "GerenateQr", "")
                                            val editQrUrl = tablelist[position]["table_name"].checkString()
                                            if (checkQRMenuTypeDynamic()) {
                                                apiCallForDynamicQR(tablelist[position]["table_id"].checkString(), editQrUrl)
                                            } else {
                                                // In this empty-table branch the QR-menu order is
                                                // started with addOn false. The QR URL is requested
                                                // once that order's callback fires.
                                                OrderTableForVC.NewOrder(view, context, hashMapOf("tableOrderData" to tablelist, "isQRMenu" to true, "addOn" to false, "maxPax" to maxPax, "index" to position, "cartArr" to cartArr, "isFBReservation" to isFBReservation), object : RefreshWithDictionary {
                                                    override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                                                        apiCallForDynamicQR(tablelist[position]["table_id"].checkString(), editQrUrl)
                                                    }
                                                })
                                            }
                                            notifyDataSetChanged()
                                            true
                                        } else if (menuTitle == StringFile.Merge_Table_txt) {
                                            // Checks whether an FB-reservation table may merge.
                                            // Only on a positive callback is isCMergeTable set and
                                            // TableLayoutActivity started for index 0.
                                            OrderTableForVC.mergeTBWithCheckReservation(
                                                view,
                                                context,
                                                hashMapOf(
                                                    "tableOrderData" to tablelist,
                                                    "index" to position,
                                                    "isFBReservation" to isFBReservation
                                                ),
                                                object : RefreshWithDictionary {
                                                    override fun onValuesReceive(
                                                        tag: String,
                                                        dataDic: HashMap<String, Any?>
                                                    ) {
                                                        onclick?.onValuesReceive(
                                                            position,
                                                            "",
                                                            ""
                                                        )
                                                        isCMergeTable = true
                                                        Startactivity(
                                                            view,
                                                            position,
                                                            0,
                                                            isFBReservation,
                                                            dataDic
                                                        )
                                                    }
                                                })
                                            true
                                        } else if (menuTitle == StringFile.Unmerge_Table_txt) {
                                            // Unmerge notifies the listener first, then removes
                                            // the merge for this table's id.
                                            onclick?.onValuesReceive(position, "", "")
                                            OrderTableForVC.tableRemoveMarge(
                                                view,
                                                context,
                                                tablelist[position]["table_id"].checkString()
                                            )
                                            true
                                        } else if (menuTitle == StringFile.table_availability_txt) {
                                            onclick?.onValuesReceive(position, StringFile.table_availability_txt, "")
                                            true
                                        } else {
                                            // Titles not handled here are reported as unconsumed.
                                            false
                                        }
                                    }
                                    popup.show()
                                }
                            }
                        })
                    }
                }
            })
        }
    }

    /**
     * Picks the order map to open, asks GetTableOrderPaxDetail for its indices, and stores the
     * launch data in Consts.datas before starting TableLayoutActivity. The isFBReservation and
     * otherFBTableDatas arguments default to false and an empty map for non-merge launches.
     */
    fun Startactivity(view: View, position: Int, orderindex: Int, isFBReservation: Boolean = false, otherFBTableDatas: HashMap<String, Any?> = hashMapOf()) {
        var tblOrderArr = ArrayList<HashMap<String, Any?>>()
        var selectedtabledata: HashMap<String, Any?> = hashMapOf()
        // When position equals the list size, the code reads only the last row, so it never
        // indexes past the end. selectedtabledata stays empty in this case.
        if (tablelist.size == position) {
            tblOrderArr = tablelist[tablelist.size - 1]["table_data"].checkArrayList()
        } else {
            if (tablelist[position]["table_data"].checkArrayList().size > 0) {
                val arrTableOrders = tablelist[position]["table_data"].checkArrayList()
                // This condition holds exactly when orderindex is below the size. With 3 orders,
                // orderindex 2 picks element 2, while orderindex 3 falls back to element 0.
                selectedtabledata = if (arrTableOrders.size >= orderindex && arrTableOrders.size != orderindex) {
                    arrTableOrders[orderindex].checkHashMap()
                } else {
                    arrTableOrders[0].checkHashMap()
                }
            } else {
                // A table without orders passes its own table map as the selected data.
                selectedtabledata = tablelist[position].checkHashMap()
            }
        }
        var selectedtabledetail: HashMap<String, Any?> = hashMapOf()
        val data: HashMap<String, Any> = hashMapOf("tableDic" to selectedtabledata)
        // The launch happens only inside this asynchronous callback, after the helper has resolved
        // the order's position in the table data.
        GetTableOrderPaxDetail.getDetail(view, context, data, object : RefreshWithDictionary {
            override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                selectedtabledetail = dataDic
                val mainindex = selectedtabledetail["mainIndex"].toInteger()
                val tableoderindex = selectedtabledetail["tableOrderIndx"].toInteger()
                val mDataBuilder = HashMap<String, Any?>()
                mDataBuilder["ISFrom"] = "TableHeader"
                mDataBuilder["isFBReservation"] = isFBReservation
                val intent = Intent(context, TableLayoutActivity::class.java)
                if (isCMergeTable) {
                    mDataBuilder["ISMerge"] = "mergetable"
                    mDataBuilder["otherFBTableDatas"] = otherFBTableDatas
                }
                // A mainIndex of -1 falls back to the adapter position. For example, -1 at
                // position 5 stores 5, and any other value is stored as returned.
                mDataBuilder["mainindex"] = if (mainindex == -1) position else mainindex
                mDataBuilder["tableorderindex"] = tableoderindex
                mDataBuilder["seletedtabledata"] = selectedtabledata
                mDataBuilder["selectedtable"] = tablelist[position].checkHashMap()
                // The intent carries no extras; TableLayoutActivity gets its data from this static
                // field. So it has to be set before startActivity, and a later launch overwrites
                // it.
                Consts.datas = mDataBuilder
                context.startActivity(intent)
            }

        })
    }

    /**
     * Requests a QR menu URL for one table and shows it in QrCodeShowFragment. The progress dialog
     * is dismissed on success, on a stream error, on an exception while building the request, and
     * when the network is unavailable.
     */
    private fun apiCallForDynamicQR(tableId: String, tableName: String) {
        if (CommonUtils.isNetworkAvailablewithPopup(context)) {
            context.showDialog()
            val apiService = RequestInterface.create(context)
            // Sends "dynamic" only when the stored QR menu type equals Consts.QRDynamic. Any other
            // value, including none, sends "fixed".
            val qrMenuType = if (Preferences.getPreference(App.context, Consts.QRMENUTYPE) == Consts.QRDynamic) "dynamic" else "fixed"
            try {
                val jsonObject = JsonObject()
                jsonObject.addProperty("table_id", tableId)
                jsonObject.addProperty("terminal_id", GetTerminalID())
                jsonObject.addProperty("branch_id", getSelectedBranchID())
                jsonObject.addProperty("generate_type", qrMenuType)
                // The request runs on the IO scheduler, and results are delivered on the main
                // thread where the fragment is shown. A null response body shows nothing, and a
                // stream error only dismisses the dialog.
                mCompositeDisposable.add(
                    apiService.API_GENERATE_DYNAMIC_QR(jsonObject).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                        .subscribe(
                            { response ->
                                context.dissmissDialog()
                                val getQRMenuURLRes: GetQRMenuURLRes? = response.body()
                                if (getQRMenuURLRes != null) {
                                    val qrUrl = getQRMenuURLRes.url
                                    val qrCode = QrCodeShowFragment.newInstance("QRMenu", qrUrl, tableName, "")
                                    qrCode.show(context.supportFragmentManager, "dialog")
                                }
                            },
                            { context.dissmissDialog() }
                        )
                )
            } catch (e: Exception) {
                // Handles exceptions thrown while the request is being built or subscribed. Errors
                // inside the stream go to the error lambda instead.
                context.dissmissDialog()
            }
        } else {
            context.dissmissDialog()
        }
    }

    /**
     * With more than one order, the popup lists only orders whose table_locked_by is non-empty.
     * Item ids keep each order's original index; for example, orders [unlocked, locked, locked]
     * show "Order 2" and "Order 3" with ids 1 and 2. With a single order, index 0 is unlocked
     * directly, without checking the lock field.
     */
    fun lockUnlock(tableorderdata: ArrayList<HashMap<String, Any?>>, imgOption: View, view: View, position: Int) {
        val popupMenu = PopupMenu(context, imgOption)
        if (tableorderdata.size > 1) {
            for (i in tableorderdata.indices) {
                if (tableorderdata[i].checkHashMap()["table_locked_by"].checkString().isNotEmpty()) {
                    val tagNo = if (tableorderdata[i]["tag_number"].checkString().isNotEmpty()) tableorderdata[i]["tag_number"].checkString() else StringFile.Order_txt + " " + (i + 1)
                    popupMenu.menu.add(0, i, i + 1, tagNo)
                }
            }
            popupMenu.setOnMenuItemClickListener { order ->
                unlockTable(view, checkString(tableorderdata[order.itemId].checkHashMap()["id"], "0"), position)
                true
            }
            popupMenu.show()
        } else {
            unlockTable(view, checkString(tableorderdata[0].checkHashMap()["id"], "0"), position)
        }
    }

    /**
     * Sends the order id to UnLockTable. If status is Boolean true and the returned tableData is
     * longer than position, the row at position is replaced from it and only that item is rebound.
     */
    private fun unlockTable(view: View, s: String, position: Int) {
        UnLockTable.unLock(view, context, hashMapOf("id" to s), object : RefreshWithDictionary {
            override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                // Compared with true using ==, so only a Boolean true counts as success; a string
                // "true" does not.
                if (dataDic["status"] == true) {
                    val tableData = dataDic["tableData"].checkArrayList()
                    if (tableData.size > position) {
                        tablelist[position] = tableData[position]
                        notifyItemChanged(position)
                    }
                }
            }
        })
    }

    /**
     * tvTableNo is the clickable, colored table tile, and ivOptionMenu is the anchor for every
     * popup this adapter opens.
     */
    inner class mHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTableNo: TextView = itemView.findViewById(R.id.tvTableNo)
        val ivOptionMenu: ImageView = itemView.findViewById(R.id.ivOptionMenu)
    }
}
