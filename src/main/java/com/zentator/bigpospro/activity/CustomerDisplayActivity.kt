/*
 * Runs a customer display screen that shows orders in two horizontal grids, one for orders being
 * prepared and one for orders that are ready. On creation it sets the labels, wires the close,
 * recall and settings buttons, builds the grid managers and adapters, loads orders from
 * CDSOrderManager, and then starts a repeating main-thread poll. Adapter callbacks and the poll
 * both go through switchOrder. That method sends the new status to CDSOrderManager, then edits
 * preparinglist and readylist by position and notifies the matching adapter.
 */
package com.zentator.bigpospro.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zentator.bigpospro.R
import com.zentator.bigpospro.adapter.PreparingAdapter
import com.zentator.bigpospro.adapter.ReadyAdapter
import com.zentator.bigpospro.base.BaseActivity
import com.zentator.bigpospro.fragment.cds.CDSAppSettingFragment
import com.zentator.bigpospro.fragment.cds.RecallOrdersFragment
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.cdsApp.CDSOrderManager
import com.zentator.bigpospro.helpers.config.getDisAppearTime
import com.zentator.bigpospro.helpers.config.setOrderPreReady
import com.zentator.bigpospro.helpers.config.OrdersPartitions
import com.zentator.bigpospro.helpers.config.toInteger
import com.zentator.bigpospro.helpers.config.setLog
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.setSafeOnClickListener
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.zentator.bigpospro.listener.DragDropListener

class CustomerDisplayActivity : BaseActivity(), DragDropListener {

    var mPreparingAdapter: PreparingAdapter? = null
    var mReadyAdapter: ReadyAdapter? = null
    var prepGrideLayoutManager: GridLayoutManager? = null
    var readyGrideLayoutManager: GridLayoutManager? = null
    /**
     * Backing lists for the two grids. fillDataFromAPI clears and refills them in place, so this
     * activity keeps the same list instances it handed to the adapters.
     */
    var readylist = ArrayList<HashMap<String, Any?>>()
    var preparinglist = ArrayList<HashMap<String, Any?>>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_display)

        setLabels()
        handleClickListener()
        intView()

    }

    private fun setLabels() {
        findViewById<TextView>(R.id.tvReady).text = StringFile.ready_txt
        findViewById<TextView>(R.id.tvPreparing).text = StringFile.preparing_txt
        findViewById<TextView>(R.id.tvCDSTitle).text = StringFile.cds_txt
    }

    private fun handleClickListener() {

        findViewById<ImageView>(R.id.imgCloseCDS).setOnClickListener {
            finish()
        }

        findViewById<AppCompatImageView>(R.id.imgRecallOption).setSafeOnClickListener {
            val mRecallOrderBottomSheet = RecallOrdersFragment()
            // A recalled order is sent with status "0" and position -1. The first returned order
            // is appended to the preparing grid, and nothing is removed from the ready grid.
            mRecallOrderBottomSheet.onResult = {
                switchOrder(it, "0", -1)
            }
            mRecallOrderBottomSheet.show(supportFragmentManager, "")
        }
        findViewById<AppCompatImageView>(R.id.imgSettingOption).setSafeOnClickListener {
            val mSettingFragMent = CDSAppSettingFragment()
            mSettingFragMent.show(supportFragmentManager, "")
        }
    }

    private fun intView() {

        //region for Grid layout manager for both rows
        prepGrideLayoutManager = object : GridLayoutManager(this, 10, LinearLayoutManager.HORIZONTAL, false) {
            override fun checkLayoutParams(lp: RecyclerView.LayoutParams): Boolean {
                // Sets each cell's size before the layout params are accepted. With 10 spans along
                // the height, each cell is a tenth of the manager's height, so a 1000 px tall grid
                // gives 100 px cells. The width depends on how many orders the list holds.
                lp.width = this.width / preparinglist.size.OrdersPartitions()
                lp.height = this.height / 10
                return true
            }
        }

        readyGrideLayoutManager = object : GridLayoutManager(this, 10, LinearLayoutManager.HORIZONTAL, false) {
            override fun checkLayoutParams(lp: RecyclerView.LayoutParams): Boolean {
                lp.width = this.width / readylist.size.OrdersPartitions()
                lp.height = this.height / 10
                return true
            }
        }
        //endregion


        findViewById<RecyclerView>(R.id.rvPreparing).layoutManager = prepGrideLayoutManager
        findViewById<RecyclerView>(R.id.rvReady).layoutManager = readyGrideLayoutManager
        findViewById<RecyclerView>(R.id.rvPreparing).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rvReady).setHasFixedSize(true)

        // When a preparing order is acted on, it moves to status "1" (ready). The tag string is
        // parsed as the order's current index in preparinglist, which switchOrder then removes.
        mPreparingAdapter =
            PreparingAdapter(
                this,
                preparinglist,
                this,
                mRefresh = object : RefreshWithDictionary {
                    override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                        switchOrder(dataDic, "1", tag.toInteger())
                    }

                })
        // When a ready order is acted on, it is sent with status "3". For that status switchOrder
        // only removes the order at the given index and adds nothing to either grid.
        mReadyAdapter =
            ReadyAdapter(
                this,
                readylist,
                this,
                mRefresh = object : RefreshWithDictionary {
                    override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                        switchOrder(dataDic, "3", tag.toInteger())
                    }

                })

        findViewById<RecyclerView>(R.id.rvPreparing).adapter = mPreparingAdapter
        // Each grid uses the drag listener supplied by its own adapter.
        findViewById<RecyclerView>(R.id.rvPreparing).setOnDragListener(mPreparingAdapter?.dragInstance)

        findViewById<RecyclerView>(R.id.rvReady).adapter = mReadyAdapter
        findViewById<RecyclerView>(R.id.rvReady).setOnDragListener(mReadyAdapter?.dragInstance)

        fillDataFromAPI()
        // The poll starts only after the first load, so its first scan sees the loaded ready
        // orders.
        handler.post(runnableCode)

    }

    /**
     * Sends a request flagged isCDSRequest and splits the returned orderData with setOrderPreReady
     * into preparingOrders and readyOrders. Pass isRuninUI as true when calling off the main
     * thread, so the adapter notifications are posted to the UI thread.
     */
    fun fillDataFromAPI(isRuninUI: Boolean = false) {

        val responeCall = CDSOrderManager.sendOrderToCDS(this, hashMapOf("isCDSRequest" to true))

        val responeDic = responeCall["orderData"].checkArrayList().setOrderPreReady()
        preparinglist.clear()
        readylist.clear()
        preparinglist.addAll(responeDic["preparingOrders"].checkArrayList())
        readylist.addAll(responeDic["readyOrders"].checkArrayList())
        if (isRuninUI) {
            runOnUiThread {
                mPreparingAdapter?.notifyDataSetChanged()
                mReadyAdapter?.notifyDataSetChanged()
            }
        } else {
            mPreparingAdapter?.notifyDataSetChanged()
            mReadyAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Writes nextStatus into the caller's map before sending it, so the caller's map is changed. A
     * removePrvPos of -1 skips removal. For example, acting on preparing index 2 with "1" appends
     * the returned order to readylist and removes preparinglist[2].
     */
    fun switchOrder(dataDic: HashMap<String, Any?>, nextStatus: String, removePrvPos: Int, isAutoDisappear: Boolean = false) {
        dataDic["nextStatus"] = nextStatus

        val responeCall = CDSOrderManager.updateOrderStatus(this, dataDic)
        val responeDic = responeCall["orderData"].checkArrayList()

        val pos = removePrvPos
        when (nextStatus) {
            "0", "3" -> {
                // Status "3" shares this branch only for removing from the ready list; the
                // returned order is never added anywhere.
                if (responeDic.size > 0 && nextStatus != "3") {
                    preparinglist.add(responeDic[0].checkHashMap())
                    mPreparingAdapter?.refreshList(preparinglist)
                    reAllocatedAdapter(1)
                }
                if (pos != -1) {
                    readylist.removeAt(pos)
                    mReadyAdapter?.refreshList(readylist)
                    reAllocatedAdapter(2)
                }
            }
            "1" -> {
                if (responeDic.size > 0) {
                    readylist.add(responeDic[0].checkHashMap())
                    mReadyAdapter?.refreshList(readylist)
                    reAllocatedAdapter(2)
                }
                if (pos != -1) {
                    preparinglist.removeAt(pos)
                    mPreparingAdapter?.refreshList(preparinglist)
                    reAllocatedAdapter(1)
                }
            }
        }
        // Only set when the poll triggered this call. It drops every pending callback and reposts
        // the runnable at once, so the next expired order is handled without waiting another
        // second.
        if(isAutoDisappear){
            handler.removeCallbacksAndMessages(runnableCode)
            handler.removeCallbacksAndMessages(null)
            handler.post(runnableCode)
        }

    }


    /**
     * The drag-drop empty-state callbacks are left empty, so this screen never shows empty-list
     * markers.
     */
    override fun setEmptyListStart(visibility: Boolean) {

    }

    override fun setEmptyListCenter(visibility: Boolean) {

    }

    override fun setEmptyListEnd(visibility: Boolean) {

    }

    /**
     * reFillStatus= 0 for  refill all rows
     * reFillStatus= 1 for  refill  preparing row
     * reFillStatus= 2 for  refill  ready row
     */
    private fun reAllocatedAdapter(reFillStatus: Int = 0) {

        if (reFillStatus == 0 || reFillStatus == 1)
            mPreparingAdapter?.notifyDataSetChanged()

        if (reFillStatus == 0 || reFillStatus == 2)
            mReadyAdapter?.notifyDataSetChanged()

    }

    /**
     * Bound to the main looper, so the runnable runs on the UI thread and can safely touch the
     * lists and adapters.
     */
    val handler = Handler(Looper.getMainLooper())
    val runnableCode = object : Runnable {
        override fun run() {

            setLog("Customer display background process working")

            var orderData = hashMapOf<String, Any?>()
            var pos = -1
            // Scans the ready adapter's list and keeps the last order whose getDisAppearTime() is
            // 2, so at most one order is moved per run. If indexes 1 and 4 both match, index 4 is
            // moved now and index 1 on the immediate rerun.
            for ((index, dataDic) in (mReadyAdapter?.list ?: arrayListOf()).withIndex()) {
                if (dataDic.checkHashMap().getDisAppearTime() == 2) {
                    orderData = dataDic.checkHashMap()
                    pos = index
                }
            }
            // If nothing matched, the poll reschedules itself after 1000 ms. Otherwise switchOrder
            // reposts it through isAutoDisappear. The index found here is used to remove from
            // readylist.
            if (orderData.isNotEmpty())
                switchOrder(orderData, "3", pos, true)
            else
                handler.postDelayed(this, 1000)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes all pending callbacks so the poll does not keep running after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(runnableCode)
        handler.removeCallbacksAndMessages(null)
    }


}
