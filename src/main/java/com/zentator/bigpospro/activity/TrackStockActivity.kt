/*
 * Searches stock through the remote track-stock API, filters the returned products by the branches
 * the user picked, and lists them in a RecyclerView through TrackStockAdapter. onCreate reads the
 * user id and role, then initView labels the screen, builds the adapter over the shared
 * addedStockList and loads branchlist from DBHelper. The Enter key and the search button both call
 * setupStockData, which posts the query and passes the reply through getSampleData before
 * refreshing the adapter. setBranch opens a multi-choice dialog that edits selectedStrings, and
 * pressing OK runs the search again, so selectedStrings is the filter state that every search
 * reads.
 */
package com.zentator.bigpospro.activity

import android.app.AlertDialog
import android.graphics.Point
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.TextView
import android.widget.TextView.OnEditorActionListener
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import com.zentator.bigpospro.R
import com.zentator.bigpospro.adapter.TrackStockAdapter
import com.zentator.bigpospro.base.BaseActivity
import com.zentator.bigpospro.database.DBHelper
import com.zentator.bigpospro.global.Colors
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.setFonts
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.http.RequestInterface
import com.zentator.bigpospro.interfaces.OnClickRefresh
import com.zentator.bigpospro.interfaces.OnClickRefreshWithDictionary
import com.google.gson.JsonObject

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_track_stock.*

class TrackStockActivity : BaseActivity(){

    // Companion members are shared by every instance of this activity and outlive it. Within this
    // class mClick is only read, so row clicks are forwarded only when some caller has set it.
    companion object {
        var mClick: OnClickRefreshWithDictionary? = null
        /**
         * The adapter is built over this list, and setupStockData clears it before each request.
         */
        var addedStockList = ArrayList<HashMap<String, Any?>>()
        var stockAdapter: TrackStockAdapter? = null
        /**
         * Filled from DBHelper in initView. Every entry's "name" value is cast to String in
         * getSampleData and setBranch, so a non-String name throws ClassCastException there.
         */
        var branchlist = ArrayList<HashMap<String, Any?>>()
    }

    var user_id: String? = null
    var user_role: Int? = null

    var mDbHelper: DBHelper? = null

    var selectedList = ArrayList<Int>()
    // Holds the branch filter: either StringFile.all_branch together with branch names, or only
    // the chosen branch names. initView seeds it with all_branch, so the first search covers every
    // branch.
    var selectedStrings = ArrayList<String>()
    // One length is appended on each key event, and the list is emptied after each Enter search.
    var lengthStrings = ArrayList<Int>()
    // Text of the last submitted search. The key listener compares new input against it.
    var prevText: String? = ""

    // Preferences are read before super.onCreate. initView must run after setContentView because
    // the synthetic view properties need the inflated layout.
    override fun onCreate(savedInstanceState: Bundle?) {
        user_id = Preferences.getPreference(this@TrackStockActivity, Consts.PREF_USER_ID);
        user_role = Preferences.getPreference_int(this@TrackStockActivity, Consts.ROLE)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_track_stock)
        initView()
    }

    fun initView() {

        tvDialogTitle.text = StringFile.Search_Track_Stock_txt
        selectedStrings.add(StringFile.all_branch)
        // A list's toString wraps its items in brackets, so with the single seeded entry the label
        // reads "[" + all_branch + "]", the exact text setBranch compares against.
        findViewById<TextView>(R.id.tvBranch).text = selectedStrings.toString()


        tvDialogTitle.setFonts("B")
        ic_drop_down.text = StringFile.Branches_txt
        ic_drop_down.setFonts("B")
        //---hint
        edtSearchStock.hint = StringFile.Search_Track_Stock_Placeholder_txt
        tvTemperature.text = StringFile.Temperature_txt
        tvSize.text = StringFile.Size_txt
        tvProductName.text = StringFile.Product_Name_txt
        tvCategory.text = StringFile.category_txt
        tvSKU.text = StringFile.SKU_txt
        tvQty.text = StringFile.Current_Qty_txt
        tvPrice.text = StringFile.Price_After_Tax_txt
        tvBranches.text = StringFile.Branches_txt
        btnSearch.text = StringFile.Search_Track_Stock_Placeholder_txt

        tvTemperature.setFonts("B")
        tvSize.setFonts("B")
        tvProductName.setFonts("B")
        tvCategory.setFonts("B")
        tvSKU.setFonts("B")
        tvQty.setFonts("B")
        tvPrice.setFonts("B")
        tvBranches.setFonts("B")

        // Layout type "B" gets a gradient header. Any other type gets the flat main colour.
        if (StringFile.layoutType == "B") {
            val drawable: GradientDrawable = CommonUtils.Gradientdrawable()
            ll_hearder.background = drawable
            tvDialogTitle.setTextColor(Colors.textcolor)
        } else {
            ll_hearder.setBackgroundColor(Colors.mainColor)
            tvDialogTitle.setTextColor(Colors.textcolor)

        }

        recStockList.layoutManager = LinearLayoutManager(this)

        // The adapter's first tag is dropped. mClick receives the row's map from addedStockList at
        // the clicked position, plus tag2.
        stockAdapter = TrackStockAdapter(this@TrackStockActivity, addedStockList, object : OnClickRefresh {
            override fun onValuesReceive(position: Int, tag: String, tag2: String) {
                if (mClick != null)
                    mClick!!.onValuesReceive(position, addedStockList[position], tag2)
            }
        })

        recStockList.adapter = stockAdapter
        mDbHelper = DBHelper(this@TrackStockActivity)
        // user_id!! throws if the preference returned null. A null role becomes the string "null"
        // through toString.
        branchlist = mDbHelper!!.getBranchList(user_id!!, user_role.toString())

        edtSearchStock.setOnEditorActionListener(OnEditorActionListener { v, actionId, event ->

            if (actionId == EditorInfo.IME_ACTION_NEXT && edtSearchStock.getText().toString() == "") {
                showToast(
                    this@TrackStockActivity, StringFile.No_search_in_stock
                    , Toast.LENGTH_SHORT
                )
            }
            // Returning false leaves the default IME action handling in place, so the toast is
            // only a warning.
            return@OnEditorActionListener false
        })

        // These locals are captured by the key listener, so their values persist between key
        // events.
        var sText: String? = ""
        var lengthPrev: Int = 0

        edtSearchStock.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {

                lengthStrings.add(edtSearchStock.length())

                // lengthPrev starts as the length of the previously submitted search.
                if (prevText == "") {
                    lengthPrev = 0
                } else {
                    lengthPrev = prevText?.length!!
                }

                // Only the key-up of Enter triggers a search. The key-down and every other key
                // return false below, so the field still handles them.
                if ((keyCode == KeyEvent.KEYCODE_ENTER) && event!!.action == KeyEvent.ACTION_UP) {
                    val text = edtSearchStock.text
                    text?.let {
                        // the text no longer extends the previous search, so take all of it
                        if (lengthPrev >= text.length || !text.startsWith(prevText ?: "")) {
                            lengthPrev = 0
                        }
                        // Only the part typed after the previous search is sent. Example: prevText
                        // "abc" and text "abcdef" give lengthPrev 3 and sText "def". With text
                        // "xyz", lengthPrev is reset to 0, so all of "xyz" is sent.
                        sText = edtSearchStock.text!!.subSequence(lengthPrev, text.length).toString()
                        // Because lengthPrev was measured on the full text, this becomes the
                        // length of sText, for example 6 - 3 = 3. The cursor is then placed at the
                        // end of the replaced text.
                        lengthPrev = text.length - lengthPrev
                        edtSearchStock.setText(sText)
                        edtSearchStock.setSelection(lengthPrev)

                        setupStockData(sText!!)

                        lengthStrings.removeAll(lengthStrings)
                        // The trimmed text becomes the new baseline, so the next Enter compares
                        // against what the field now shows.
                        prevText = edtSearchStock.text.toString()
                    }
                    return true
                }
                return false
            }
        })

        // Evaluated once while initView runs, against the field's text at that moment.
        val stringSearch = edtSearchStock.text.toString()
        if (stringSearch.length > 0) {
            tvsearchclose.visibility = View.VISIBLE
        } else {
            tvsearchclose.visibility = View.GONE
        }

        tvCancelDialog.setOnClickListener {
            onBackPressed()
        }

        tvsearchclose.setOnClickListener {
            edtSearchStock.text!!.clear()
        }

        // An empty query still reaches setupStockData after the toast. That path ends by showing
        // the no-product message.
        btnSearch.setOnClickListener {
            if (edtSearchStock.text.toString() == "") {
                showToast(
                    this@TrackStockActivity, StringFile.No_search_in_stock
                    , Toast.LENGTH_SHORT
                )
            }
            setupStockData(edtSearchStock.text.toString())
            prevText = edtSearchStock.text.toString()
        }

        ic_drop_down.setOnClickListener {
            setBranch(tvBranch, "")
        }
    }

    // The request body is {"search_value": str}. The subscription is added to mCompositeDisposable
    // from BaseActivity.
    fun setupStockData(str: String) {
        addedStockList.clear()
        if (mCommonUtils.isNetworkAvailablewithPopup(this@TrackStockActivity, llStock)) {
            val ri = RequestInterface.Factory
                .create(this@TrackStockActivity)
            try {

                val jsonObject = JsonObject().apply {
                    addProperty("search_value", str)
                }

                // The request runs on an IO thread, and both callbacks run on the main thread so
                // they can update views.
                mCompositeDisposable.add(ri.API_TRACKSTOCK(jsonObject)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe({ response ->
                        val stockResponse = response.body()
                        stockResponse?.let {
                            val dataProducts = stockResponse.data.products
                            // A null product list is replaced by an empty one, which produces the
                            // no-product message below.
                            val sampleData = getSampleData(dataProducts ?: ArrayList())
                            if (sampleData.size == 0) {
                                noData.visibility = View.VISIBLE
                                noData.text = StringFile.No_product_stock
                            } else {
                                noData.visibility = View.GONE
                            }
                            stockAdapter?.refreshList(sampleData)
                            // For an empty query the no-product message is shown after the
                            // refresh. getSampleData also returns nothing in that case, because it
                            // checks the field's text.
                            if (str == "") {
                                dissmissDialog()
                                noData.visibility = View.VISIBLE
                                noData.text = StringFile.No_product_stock
                            }
                        }
                    }, { error ->
                        showToast(this,
                            StringFile.Failed_message_stock
                            , Toast.LENGTH_SHORT)
                        dissmissDialog()
                    })
                )
            } catch (e: Exception) {
                showToast(
                    this@TrackStockActivity, StringFile.Failed_message_stock, Toast.LENGTH_SHORT
                )
                dissmissDialog()
                e.message
            }
        }
    }

    // Keeps each product whose branch passes the current filter. It also sets the temperature and
    // size column visibility from the product keys.
    fun getSampleData(dataProduct: ArrayList<HashMap<String, Any>>): ArrayList<HashMap<String, Any?>> {
        val sampleData = ArrayList<HashMap<String, Any?>>()
        val branchList = ArrayList<String>()

        for (i in 0 until branchlist.size) {
            val name = branchlist[i]["name"]
            branchList.add(name as String)
        }

        for (i in 0 until dataProduct.size) {

            var k = dataProduct[i].checkHashMap()
            var hmap = dataProduct[i] as HashMap<String, Any?>

            // Visibility is reassigned for every product, so the last product decides. If the
            // first product has "temperature" but the last does not, the column ends up hidden.
            if (k.containsKey("temperature")) {
                tvTemperature.visibility = View.VISIBLE
            } else {
                tvTemperature.visibility = View.GONE
            }

            if (k.containsKey("size")) {
                tvSize.visibility = View.VISIBLE
            } else {
                tvSize.visibility = View.GONE
            }

            // A product is kept only when the filter is non-empty and the search field is not
            // blank. all_branch admits every product. Otherwise the product's "branch" value, as a
            // string, must match a selected name. The check reads the field's current text rather
            // than the query that was sent.
            if (selectedStrings.size > 0) {
                if (edtSearchStock.text.toString() != "") {
                    if (selectedStrings.contains(StringFile.all_branch)) {
                        sampleData.add(hmap)
                    } else {
                        if (selectedStrings.contains(k.get("branch").toString())) {
                            sampleData.add(hmap)
                        }
                    }
                }
            }
        }
        return sampleData
    }

    // Dialog rows are all_branch at index 0 followed by each branch name, so branch i sits at row
    // i + 1. Every setItemChecked call below relies on that offset.
    fun setBranch(tvBranch: TextView, id: String) {
        val tempAry = ArrayList<String>()
        if (branchlist.size > 0) {

            // When the label shows all branches, all_branch and every branch name are appended to
            // selectedStrings before the dialog opens.
            if (tvBranch.text == "[" + StringFile.all_branch + "]") {
                checkBranch(StringFile.all_branch)
                for (j in 0 until branchlist.size) {
                    checkBranch(branchlist[j]["name"] as String)
                }
            }

            tempAry.add(StringFile.all_branch)
            for (b in 0 until branchlist.size) {
                val mC = branchlist[b]["name"]
                tempAry.add(mC as String)
            }

            val tempAry1 = tempAry.toTypedArray()

            // The dialog cannot be dismissed by tapping outside it. The multi-choice callback does
            // nothing, because selection is tracked by the item click listener installed on
            // dialog.listView below.
            val builder = AlertDialog.Builder(this@TrackStockActivity)
            builder.setCancelable(false)
                .setMultiChoiceItems(
                    tempAry1, null
                ) { _, _, _ ->

                }
            // Updates the label from the selection and searches again with the field's current
            // text.
            builder.setPositiveButton(StringFile.OK_txt) { dialog, which ->
                if (selectedStrings.contains(StringFile.all_branch)) {
                    tvBranch.text = "[" + StringFile.all_branch + "]"
                } else if (selectedStrings.isEmpty()) {
                    tvBranch.text = ""
                } else {
                    tvBranch.text = selectedStrings.toString()
                }
                setupStockData(edtSearchStock.text.toString())

            }
            // Cancel only closes the dialog. Changes made to selectedStrings while the dialog was
            // open are kept.
            builder.setNeutralButton(StringFile.cancel_txt) { dialog, which ->

            }
            // create and show the alert dialog
            val dialog = builder.create()
            // The dialog is shown first, so its window attributes exist to copy before they are
            // replaced.
            dialog.show()
            val params = WindowManager.LayoutParams()
            params.copyFrom(dialog.window!!.attributes)
            val outMetrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(outMetrics)
            // Example on a 1080 x 1920 display: y = 0.05 * 1080 = 54, x = 0.7 * 1920 = 1344, width
            // 360, height 960. On SDK 11 and above, width and height are taken again from getSize.
            val y = 0.05f * outMetrics.widthPixels
            val x = 0.7f * outMetrics.heightPixels
            params.y = y.toInt()
            params.x = x.toInt()
            params.width = (outMetrics.widthPixels / 3f).toInt()
            params.height = (outMetrics.heightPixels / 2f).toInt()
            val size = Point()
            if (Build.VERSION.SDK_INT >= 11) {
                windowManager.defaultDisplay.getSize(size)
                params.width = size.x / 3
                params.height = size.y / 2
            } else {
                params.width = (outMetrics.widthPixels / 3f).toInt()
                params.height = (outMetrics.heightPixels / 2f).toInt()
            }
            params.gravity = Gravity.TOP
            dialog.window!!.attributes = params
            var lv = dialog.listView

            // The check marks are restored from selectedStrings, or from the label when it shows
            // all branches.
            if (selectedStrings.contains(StringFile.all_branch)) {
                lv.setItemChecked(0, true)
                for (x in 0 until branchlist.size) {
                    lv.setItemChecked(x + 1, true)
                }
            } else {
                if (tvBranch.text == "[" + StringFile.all_branch + "]") {
                    lv.setItemChecked(0, true)
                    for (x in 0 until branchlist.size) {
                        lv.setItemChecked(x + 1, true)
                    }
                } else {
                    for (i in 0 until branchlist.size) {
                        val branchname = branchlist[i]["name"] as String
                        if (selectedStrings.contains(branchname)) {
                            lv.setItemChecked(i + 1, true)
                        }
                    }
                }
            }

            lv.onItemClickListener = object : AdapterView.OnItemClickListener {
                override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                    var selectedItem = lv.getItemAtPosition(position) as String

                    // Row 0 toggles everything. If all_branch was selected, the selection is
                    // cleared and the branch rows are unchecked. Otherwise every row is checked
                    // and its label added, giving [all_branch, name1, name2, ...].
                    if (position == 0) {
                        var allCycle = lv.getItemAtPosition(0) as String
                        if (selectedStrings.contains(allCycle)) {
                            selectedStrings.removeAll(selectedStrings)
                            for (k in 0 until tempAry.size) {
                                lv.setItemChecked(k + 1, false)
                            }
                        } else {
                            selectedStrings.removeAll(selectedStrings)
                            for (z in 0 until tempAry.size) {
                                lv.setItemChecked(z, true)
                                var mcl = lv.getItemAtPosition(z) as String
                                checkBranch(mcl)
                            }
                        }
                    } else {
                        // Picking a branch while all_branch is selected first leaves every branch
                        // name selected without all_branch. The click then toggles that one
                        // branch. Example: with A, B and C all selected, clicking B gives [A, C],
                        // and row 0 is unchecked.
                        if (selectedStrings.contains(StringFile.all_branch)) {
                            selectedStrings.removeAll(selectedStrings)
                            for (j in 0 until branchlist.size) {
                                val mCC = branchlist[j]["name"] as String
                                checkBranch(mCC)
                            }
                        }
                        if (selectedStrings.contains(selectedItem)) {
                            selectedStrings.remove(selectedItem.toString())
                        } else {
                            checkBranch(lv.getItemAtPosition(position) as String)
                        }
                        lv.setItemChecked(0, false)
                    }
                }
            }
        }
    }

    // Appends without checking for an existing entry, so repeated names can build up in
    // selectedStrings. The contains checks still work with repeats.
    fun checkBranch(checkItem: String) {
        selectedStrings.add(checkItem)
    }

    // Drops the companion's reference to the adapter, which was built with this activity as its
    // context.
    override fun onDestroy() {
        stockAdapter = null
        super.onDestroy()
    }

}
