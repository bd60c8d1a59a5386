/*
 * Shows a grid of tables in one of two screen layouts and lets the user pick a table, or pick a
 * target table when changing or merging an order. onCreate reads launch data from the global
 * Consts.datas map, registers this activity with the RefreshTablePaxModel and RefreshTableList
 * singletons, and calls setAdapter. setAdapter clears tablelist and fetches rows through
 * TableData.getTableData; its callback fills tablelist and calls setTableData, which builds a new
 * TableLayoutAdapter whose mode depends on whether isFrom is "TableHeader". Adapter callbacks and
 * the singleton listeners then update the title, the icons, isChangeModeOn and tablelist. A
 * repeating one-second post recolours the sync icon; onStop cancels it and onRestart starts it
 * again.
 */
package com.zentator.bigpospro.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.adapter.TableLayoutAdapter
import com.zentator.bigpospro.base.BaseActivity
import com.zentator.bigpospro.global.Colors
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.TableData
import com.zentator.bigpospro.global.isBLayout
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.isShowTableRerButton
import com.zentator.bigpospro.helpers.config.isValidGlideContext
import com.zentator.bigpospro.helpers.config.openTableAvailability
import com.zentator.bigpospro.helpers.config.setTableRefButStatus
import com.zentator.bigpospro.helpers.config.toInteger
import com.zentator.bigpospro.interfaces.OnClickRefresh
import com.zentator.bigpospro.interfaces.RefreshWithArrayList
import com.zentator.bigpospro.interfaces.refreshmodel.RefreshTableList
import com.zentator.bigpospro.interfaces.refreshmodel.RefreshTablePaxModel
import com.zentator.bigpospro.util.BaseStatusBar

/**
 * Receives three kinds of callbacks: close requests and pax or order refreshes from
 * RefreshTablePaxModel, and table-list refreshes from RefreshTableList.
 */
class TableLayoutActivity : BaseActivity(), RefreshTablePaxModel.OnCloseActivityListener, RefreshTablePaxModel.OnRefreshStateListener,
    RefreshTableList.OnDataRefresh {
    var llTableLayout: LinearLayout? = null
    /**
     * Rows given to the adapter; setAdapter and onDataReceived clear and refill this same list
     * object, while changetableSetUp replaces it with a new one.
     */
    var tablelist: ArrayList<HashMap<String, Any?>> = ArrayList()
    var tableLayoutAdapter: TableLayoutAdapter? = null
    var mainindex = 0 // when we want to merge or change table that time we had sent current table index
    var tableorderindex = 0 // when we want to merge or change table that time we had sent current table inner table order index
    /**
     * "TableHeader" puts the screen into pick-a-target mode for the table described by the launch
     * data; any other value gives the normal table grid.
     */
    var isFrom = ""
    var isMerge = "" // merge or change table tag
    var selectedtabledata: HashMap<String, Any> = HashMap()
    var selectedtable: HashMap<String, Any> = HashMap()
    var otherFBTableDatas: HashMap<String, Any> = HashMap() //FB Reservation Purpose for Merged Table
    var isFBResevationOn = false
    var allBundleDatas: HashMap<String, Any?> = HashMap()
    /**
     * Grid column count; setAdapter resets it on every call and then passes it to both the layout
     * manager and the adapter.
     */
    var count: Int = 7
    /**
     * Set when the adapter reports a merge or change; while true, the close arrow leaves that mode
     * and reloads the grid instead of finishing.
     */
    var isChangeModeOn = false
    var tagNumber = ""
    /**
     * handler and runnable dismiss the loading dialog one second after each setAdapter call.
     */
    var handler: Handler = Handler()
    var runnable: Runnable = Runnable { }
    /**
     * Drives the checkTableSync loop and stays null when the constructing thread has no Looper, in
     * which case no sync-icon polling runs.
     */
    var mHandlerRefreshButton: Handler? = null

    init {
        // Runs at construction; Looper.myLooper() returns null on a thread without a looper, so
        // the handler is created only when one exists.
        val handler = if (Looper.myLooper() != null) Handler(Looper.myLooper()!!) else null
        mHandlerRefreshButton = handler
    }
    override fun onDestroy() {
        super.onDestroy()
        StringFile.isOpenTableSelectionActivity = false
        // Resets the shared launch map so the next launch of this screen does not read stale
        // values.
        Consts.datas = HashMap()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StringFile.isOpenTableSelection = false
        StringFile.isOpenTableSelectionActivity = true
        // Launch values come from this global map filled by the caller, not from intent extras;
        // only onlyForLayoutB also reads "ISFrom" from the intent.
        allBundleDatas = Consts.datas
        if (isBLayout(this@TableLayoutActivity)) {
            setContentView(R.layout.activity_table_layout_b)
            llTableLayout = findViewById(R.id.llTableLayout)
            // Runs before the bundle is parsed, so the isFrom it reads from intent extras is
            // overwritten below whenever allBundleDatas is not empty.
            onlyForLayoutB()
        } else {
            setContentView(R.layout.activity_table_layout)
            llTableLayout = findViewById(R.id.llTableLayout)
            onlyForSLayout()
            findViewById<BaseStatusBar>(R.id.basestatusbar).setBackgroundColor(Colors.primerylightcolor)
            findViewById<RelativeLayout>(R.id.rlTable).setBackgroundColor(Colors.primerylightcolor)

        }
        // Registration order does not matter; each singleton holds this activity as its listener
        // for the callbacks below.
        RefreshTablePaxModel.getInstance().setListenerClose(this)
        RefreshTablePaxModel.getInstance().setRefreshstateListener(this)
        RefreshTableList.getInstance().setListener(this)
        // With an empty map every field keeps its default: isFrom "", mainindex 0, tableorderindex
        // 0 and empty selection maps.
        if (allBundleDatas.isNotEmpty()) {
            isFrom = checkString(allBundleDatas.get("ISFrom")) // for current order purpose not from header
            tagNumber = checkString(allBundleDatas.get("tagNumber")) // check tag number
            isFBResevationOn = checkBoolean(allBundleDatas.get("isFBReservation"))
            isMerge = checkString(allBundleDatas.get("ISMerge")) // check merge or change table
            // Target-picking mode hides the sync icon so the list cannot be reloaded while a table
            // is being chosen.
            if (isFrom == "TableHeader") { // check from table header
                if (StringFile.layoutType == "B") findViewById<ImageView>(R.id.ivTableSync).visibility = View.GONE
                else findViewById<ImageView>(R.id.ivTableSyncS).visibility = View.GONE
                selectedtabledata =
                    checkHashMap(allBundleDatas.get("seletedtabledata")) // check selected table data purpose of merge and change table not from header
                // selectedtable and otherFBTableDatas are read only for a merge or change;
                // otherwise they stay empty maps.
                if (isMerge.isNotEmpty()) {
                    selectedtable = checkHashMap(allBundleDatas.get("selectedtable"))
                    otherFBTableDatas =
                        checkHashMap(allBundleDatas.get("otherFBTableDatas"))
                }
                mainindex = toInteger(allBundleDatas.get("mainindex")) // selected table index
                tableorderindex =
                    toInteger(allBundleDatas.get("tableorderindex")) // selected table inner order index purpose of merge
            } else {
                if (isBLayout(this@TableLayoutActivity))
                    findViewById<ImageView>(R.id.ivTableSync).visibility = View.VISIBLE
                else
                    findViewById<ImageView>(R.id.ivTableSyncS).visibility = View.VISIBLE
            }

        }
        // Must run before the labels are set on layout B, where setLabelBLayout is called again
        // after the bundle has set isFrom and isMerge, so the title can show the merge text.
        setAdapter()
        if (isBLayout(this@TableLayoutActivity))
            setLabelBLayout()
        else {
            setLabel()
            /*for Layout S*/findViewById<ImageView>(R.id.ivTableSyncS).setOnClickListener {
                showDialog()
                setAdapter()
            }
        }
        checkTableSync()
    }

    /**
     * Every 1000 ms tints the sync icon red when isShowTableRerButton is true and black otherwise,
     * then posts itself again, so the loop never ends on its own until onStop removes the
     * callbacks.
     */
    private fun checkTableSync() {
        mHandlerRefreshButton?.postDelayed({
            if (isBLayout(this@TableLayoutActivity))
                findViewById<ImageView>(R.id.ivTableSync).setColorFilter(
                    ContextCompat.getColor(this@TableLayoutActivity, if (!isShowTableRerButton(this@TableLayoutActivity)) R.color.black else R.color.swipe_red),
                    android.graphics.PorterDuff.Mode.SRC_IN
                )
            else
                findViewById<ImageView>(R.id.ivTableSyncS).setColorFilter(
                    ContextCompat.getColor(this@TableLayoutActivity, if (!isShowTableRerButton(this@TableLayoutActivity)) R.color.black else R.color.swipe_red),
                    android.graphics.PorterDuff.Mode.SRC_IN
                )
            checkTableSync()
        }, 1000L)
    }

    /**
     * Layout S title: "change table" text in target-picking mode, plain table text otherwise.
     */
    private fun setLabel() {
        if (isFrom == "TableHeader")
            findViewById<TextView>(R.id.tvTable).text = StringFile.Change_Table_txt
        else findViewById<TextView>(R.id.tvTable).text = StringFile.table_txt
    }

    /**
     * Merge text only when launched from the header with isMerge "mergetable"; any other header
     * launch shows the change text.
     */
    private fun setLabelBLayout() {
        if (isFrom == "TableHeader" && isMerge == "mergetable")
            findViewById<TextView>(R.id.tvTable).text = StringFile.Merge_Table_txt
        else if (isFrom == "TableHeader")
            findViewById<TextView>(R.id.tvTable).text = StringFile.Change_Table_txt
        else findViewById<TextView>(R.id.tvTable).text = StringFile.table_txt
        findViewById<TextView>(R.id.tvactiveorder).text = StringFile.active_order
        findViewById<TextView>(R.id.tvincompleteorder).text = StringFile.incomplete_order
        findViewById<TextView>(R.id.tvcompleteorder).text = StringFile.complete_order
        findViewById<TextView>(R.id.tvChangeSize).text = StringFile.Change_Size_txt
    }

    private fun onlyForSLayout() {
        // In change mode this restores the normal title, shows the sync icon again and puts back
        // the dropdown image on whichever close icon belongs to the current layoutType; otherwise
        // it closes the screen.
        findViewById<ImageView>(R.id.ivClosetablelayout).setOnClickListener {
            if (isChangeModeOn) {
                setAdapter()
                isChangeModeOn = false
                findViewById<TextView>(R.id.tvTable).text = StringFile.table_txt
                if (StringFile.layoutType == "B") {
                    findViewById<ImageView>(R.id.ivTableSync).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.ivClosearrowdown).setImageResource(R.drawable.ic_dropdown)
                } else {
                    findViewById<ImageView>(R.id.ivTableSyncS).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.ivClosetablelayout).setImageResource(R.drawable.ic_dropdown)
                }
            } else {
                finish()
            }
        }
    }

    /**
     * Sets up layout B: title and legend labels, a white status bar, close arrows chosen by the
     * intent's "ISFrom", the sync button and the table-size menu.
     */
    private fun onlyForLayoutB() {
        setLabelBLayout()
        findViewById<BaseStatusBar>(R.id.base_status_bar_table).setBackgroundColor(
            ContextCompat.getColor(
                this@TableLayoutActivity,
                R.color.colorwhite
            )
        )
        val extras = intent.extras
        if (extras != null) {
            isFrom = extras.getString("ISFrom") ?: ""
            // Header launches close with the down arrow, which also handles leaving change mode;
            // other launches close with the right arrow.
            if (isFrom == "TableHeader") {
                findViewById<ImageView>(R.id.ivClosearrowright).visibility = View.GONE
                findViewById<ImageView>(R.id.ivClosearrowdown).visibility = View.VISIBLE
            } else {
                findViewById<ImageView>(R.id.ivClosearrowright).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.ivClosearrowdown).visibility = View.GONE
            }
        }
        // Plain close with a slide transition and no change-mode check.
        findViewById<ImageView>(R.id.ivClosearrowright).setOnClickListener {
            finish()
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }
        findViewById<ImageView>(R.id.ivClosearrowdown).setOnClickListener {
            if (isChangeModeOn) {
                setAdapter()
                isChangeModeOn = false
                findViewById<TextView>(R.id.tvTable).text = StringFile.table_txt
                if (StringFile.layoutType == "B") {
                    findViewById<ImageView>(R.id.ivTableSync).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.ivClosearrowdown).setImageResource(R.drawable.ic_dropdown)
                } else {
                    findViewById<ImageView>(R.id.ivTableSyncS).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.ivClosetablelayout).setImageResource(R.drawable.ic_dropdown)
                }
            } else {
                finish()
            }
        }
        // Reloads the grid on demand; the dialog closes through setAdapter's one-second post.
        findViewById<ImageView>(R.id.ivTableSync).setOnClickListener {
            showDialog()
            setAdapter()
        }

        findViewById<View>(R.id.vwActiveorder).background = CommonUtils.Gradientdrawable()
        // table size menu: large, medium, small
        findViewById<TextView>(R.id.tvChangeSize).setOnClickListener {
            val popup = PopupMenu(
                this@TableLayoutActivity, findViewById(R.id.tvChangeSize)
            )
            // Item ids 1, 2 and 3 store column counts "5", "7" and "9" under "table_size_counter",
            // which setAdapter reads back; for example Medium stores "7" and yields a seven-column
            // grid.
            popup.menu.add(Menu.NONE, 1, 1, StringFile.Large_txt)
            popup.menu.add(Menu.NONE, 2, 2, StringFile.Medium_txt)
            popup.menu.add(Menu.NONE, 3, 3, StringFile.Small_txt)
            popup.setOnMenuItemClickListener { item: MenuItem ->
                when (item.itemId) {
                    1 -> {
                        // The write happens only when the "tableSize" preference differs from the
                        // compared constant; when they are equal the click is consumed with no
                        // change.
                        if (Preferences.getPreference(this@TableLayoutActivity, "tableSize") != StringFile.tableSizeSmall) {
                            Preferences.setPreference(this@TableLayoutActivity, "table_size_counter", "5")
                            setAdapter()
                        }
                        // Returning true marks the menu click as handled.
                        true
                    }

                    2 -> {
                        if (Preferences.getPreference(this@TableLayoutActivity, "tableSize") != StringFile.TableSizeMedium) {
                            Preferences.setPreference(this@TableLayoutActivity, "table_size_counter", "7")
                            setAdapter()
                        }
                        true
                    }

                    3 -> {
                        if (Preferences.getPreference(this@TableLayoutActivity, "tableSize") != StringFile.tableSizeSmall) {
                            Preferences.setPreference(this@TableLayoutActivity, "table_size_counter", "9")
                            setAdapter()
                        }
                        true
                    }

                    else -> false
                }
            }
            popup.show()
        }
    }

    /*get Table Weidget*/
    private fun setAdapter() {
        // Column rule: layout B with a saved counter uses that value, layout S always uses 5, and
        // layout B with no saved counter keeps 7; for example layout B with "9" saved gives nine
        // columns.
        count = 7
        if (Preferences.getPreference(this, "table_size_counter").isNotEmpty() && StringFile.layoutType == "B") count =
            toInteger(Preferences.getPreference(this, "table_size_counter")) else if (StringFile.layoutType == "S") count = 5
        // A new GridLayoutManager is created on each call so a changed column count takes effect.
        findViewById<RecyclerView>(R.id.rvTable).layoutManager = GridLayoutManager(this, count)
        findViewById<RecyclerView>(R.id.rvTable).itemAnimator = DefaultItemAnimator()
        findViewById<RecyclerView>(R.id.rvTable).isNestedScrollingEnabled = false
        findViewById<RecyclerView>(R.id.rvTable).setHasFixedSize(true)
        // Cleared before the asynchronous fetch; rows arrive only through the callback below.
        tablelist.clear()
        TableData.getTableData(llTableLayout!!, this, object : RefreshWithArrayList {
            override fun onArrayDataReceived(tag: String, dataArray: ArrayList<HashMap<String, Any?>>) {
                // Appends the fetched rows, resets the table refresh-button status to false, then
                // rebuilds the adapter from the filled list.
                tablelist.addAll(dataArray)
                setTableRefButStatus(this@TableLayoutActivity, false)
                setTableData()
            }
        })
        runnable = Runnable { dissmissDialog() }
        // The dismissal is posted for one second later whether or not the data has arrived by
        // then.
        handler.postDelayed(runnable, 1000)
    }

    /**
     * Builds a new adapter on every call, replacing any earlier one, with behaviour chosen by
     * isFrom.
     */
    fun setTableData() {
        if (isFrom == "TableHeader") {
            // Target-picking mode passes the selected table, indexes and reservation data, and any
            // adapter callback simply closes the screen.
            tableLayoutAdapter = TableLayoutAdapter(this@TableLayoutActivity, tablelist, selectedtabledata, selectedtable, isFrom, isMerge, mainindex, tableorderindex, count, tagNumber, isFBResevationOn, otherFBTableDatas, object : OnClickRefresh {
                override fun onValuesReceive(position: Int, tag: String, tag2: String) {
                    finish() // * close Popup when Move table and Merge table
                }
            })
            findViewById<RecyclerView>(R.id.rvTable).adapter = tableLayoutAdapter
            // An index of -1 means there is no source table to set up in the adapter.
            if (mainindex != -1) {
                if (tableLayoutAdapter != null) {
                    tableLayoutAdapter!!.changetableSetUp(mainindex)
                }
            }
        } else {
            // Normal mode always passes reservation off and no extra reservation data.
            tableLayoutAdapter = TableLayoutAdapter(this@TableLayoutActivity, tablelist, selectedtabledata, selectedtable, isFrom, isMerge, mainindex, tableorderindex, count, tagNumber, false, null, object : OnClickRefresh {
                override fun onValuesReceive(position: Int, tag: String, tag2: String) {
                    // "merge" or "change" enters change mode: close icon, sync icon hidden and the
                    // matching title.
                    if ((tag.isNotEmpty() && tag == "merge") || (tag.isNotEmpty() && tag == "change")) {
                        if (StringFile.layoutType == "B") {
                            findViewById<ImageView>(R.id.ivClosearrowdown).setImageResource(R.drawable.ic_close)
                            findViewById<ImageView>(R.id.ivTableSync).visibility = View.GONE
                        } else {
                            findViewById<ImageView>(R.id.ivClosetablelayout).setImageResource(R.drawable.ic_close)
                            findViewById<ImageView>(R.id.ivTableSyncS).visibility = View.GONE
                        }
                        isChangeModeOn = true
                        if (tag.isNotEmpty() && tag == "merge")
                            findViewById<TextView>(R.id.tvTable).text = StringFile.Merge_Table_txt
                        else findViewById<TextView>(R.id.tvTable).text = StringFile.Change_Table_txt
                        // tag2 "changeview" undoes change mode at once and refreshes the adapter,
                        // so the screen returns to the plain grid.
                        if (tag2.isNotEmpty() && tag2 == "changeview") {
                            isChangeModeOn = false
                            findViewById<TextView>(R.id.tvTable).text = StringFile.table_txt
                            if (isBLayout(this@TableLayoutActivity)) {
                                findViewById<ImageView>(R.id.ivClosearrowdown).setImageResource(R.drawable.ic_dropdown)
                                findViewById<ImageView>(R.id.ivTableSync).visibility = View.VISIBLE
                            } else {
                                findViewById<ImageView>(R.id.ivClosetablelayout).setImageResource(R.drawable.ic_dropdown)
                                findViewById<ImageView>(R.id.ivTableSyncS).visibility = View.VISIBLE
                            }
                            if (tableLayoutAdapter != null) tableLayoutAdapter!!.refreshAdapter(llTableLayout!!)
                        }
                    } else if (tag == "close") {
                        isChangeModeOn = false
                    } else if (tag == "qrGenerate") {
                        // Returns the table id and name for tablelist[position], plus the QR URL
                        // taken from tag2, with result code 205; the screen stays open.
                        val returnIntent = Intent()
                        returnIntent.putExtra("table_id", checkString(tablelist[position]["table_id"]))
                        returnIntent.putExtra("QRUrl", tag2)
                        returnIntent.putExtra("table_name", checkString(tablelist[position]["table_name"]))
                        setResult(205, returnIntent)
                    } else if (tag == StringFile.table_availability_txt) {
                        openTableAvailability(this@TableLayoutActivity)
                    }
                }
            })
            findViewById<RecyclerView>(R.id.rvTable).adapter = tableLayoutAdapter
        }
    }
    override fun onCloseActivity() {
        finish()
    }

    /**
     * The three flags are checked in order and only the first true one is handled; for pax
     * updates, deletes and unmerges the list is replaced only when the new array is not empty, but
     * the adapter is refreshed either way.
     */
    override fun onDataReceived(data: HashMap<String, Any>, tableName: String, paxCounter: String, tag: String) {
        if (checkBoolean(data["isUpdatePaxTables"])) {
            val orderTableArr = checkArrayList(data["orderTableArr"])
            if (orderTableArr.size > 0) {
                tablelist.clear()
                tablelist.addAll(orderTableArr)
            }
            if (tableLayoutAdapter != null) tableLayoutAdapter!!.refreshAdapter(llTableLayout!!)
        } else if (checkBoolean(data["reloadTableWithData"])) {
            val cartData = checkHashMap(data["CartData"])
            // Reload-with-data refreshes the adapter only when the cart's table_orderData has
            // rows, so an empty result leaves both the list and the grid untouched.
            if (checkArrayList(cartData["table_orderData"]).size > 0) {
                tablelist.clear()
                tablelist.addAll(checkArrayList(cartData["table_orderData"]))
                if (tableLayoutAdapter != null) tableLayoutAdapter!!.refreshAdapter(llTableLayout!!)
            }
        } else if ((checkBoolean(data["isDeleteOrder"])) || checkBoolean(data["isUnMarge"])) {
            val tableData = checkArrayList(data["tableData"])
            if (tableData.size > 0) {
                tablelist.clear()
                tablelist.addAll(tableData)
            }
            if (tableLayoutAdapter != null) tableLayoutAdapter!!.refreshAdapter(llTableLayout!!)
        }
    }

    /**
     * Removes the row at index row, which must be valid or removeAt throws, then keeps only tables
     * that are not merge tables and have enough free seats for the selected order's pax.
     */
    fun changetableSetUp(row: Int) {
        tablelist.removeAt(row)
        val tableUpdate = ArrayList<HashMap<String, Any?>>()
        for (i in tablelist.indices) {
            val datas = checkHashMap(tablelist[i])
            var isMerge = false
            if (checkString(datas["is_merge_table"]) == "YES") isMerge = true
            var tableOrder = 0
            var isMergedOrder = false
            var currentTableOrderIsForThis = ""
            // Pax already seated is the sum of number_of_pax over the table's orders in
            // table_data; a table with no orders counts as 0.
            val tableOrderDataArr = checkArrayList(datas["table_data"])
            if (tableOrderDataArr.size > 0) {
                for (tableIndex in tableOrderDataArr.indices) {
                    val tableOrderData = checkHashMap(tableOrderDataArr[tableIndex])
                    tableOrder += toInteger(tableOrderData["number_of_pax"])
                    if (checkString(tableOrderData["is_order_merged"]) == "1") {
                        isMergedOrder = true
                        val table_locked_by = checkString(tableOrderData["table_locked_by"])
                        if (table_locked_by.isNotEmpty()) currentTableOrderIsForThis = table_locked_by
                    }
                }
            }
            val table_seating_capacity = toInteger(datas["table_seating_capacity"])
            val number_of_pax = toInteger(selectedtabledata["number_of_pax"])
            // Free seats are capacity minus seated pax; for example capacity 6 with orders of 2
            // and 1 leaves 3, so a selected pax of 3 keeps the table and 4 drops it.
            if (table_seating_capacity - tableOrder >= number_of_pax) {
                // Both merge branches add nothing, so any table with is_merge_table "YES" is left
                // out whatever its free seats.
                if ((isMerge && checkString(selectedtabledata["is_order_merged"]) == "1")) {
                } else if (isMerge) {
                } else {
                    tableUpdate.add(checkHashMap(tablelist[i]))
                }
            }
        }
        // From here tablelist refers to a new list object rather than the one filled by
        // setAdapter.
        tablelist = tableUpdate
        if (tableLayoutAdapter != null) tableLayoutAdapter!!.notifyDataSetChanged()
    }

    override fun onDataReceived(tableData: HashMap<String, Any>, tag: String) {
        // Refreshes the grid only when isValidGlideContext accepts this activity.
        if (isValidGlideContext(this@TableLayoutActivity)) {
            if (tableLayoutAdapter != null) tableLayoutAdapter!!.refreshAdapter(llTableLayout!!)
        }
    }

    override fun onRestart() {
        super.onRestart()
        // Restarts the polling loop that onStop cancelled.
        checkTableSync()
    }

    override fun onStop() {
        super.onStop()
        if (mHandlerRefreshButton != null) {
            // Passing null removes every pending post on this handler and so ends the
            // checkTableSync loop; the dialog handler is not affected.
            mHandlerRefreshButton!!.removeCallbacksAndMessages(null)
        }
    }
}
