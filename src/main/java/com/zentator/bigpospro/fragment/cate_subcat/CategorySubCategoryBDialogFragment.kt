/*
 * Shows a full-screen dialog with a transparent background that lists categories and subcategories
 * in a RecyclerView, starting from the given selected indexes and catSubCat rows. onAttach stores
 * the host as a BaseActivity, onCreateView inflates the layout and wires the list, and onResume
 * sizes the window. A tap on an adapter item is passed to mRefresh and then closes the dialog. A
 * tap on the surrounding layout closes it without passing anything on.
 */
package com.zentator.bigpospro.fragment.cate_subcat

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.adapter.CategoryBLayoutListAdapter
import com.zentator.bigpospro.base.BaseActivity
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.interfaces.OnClickRefresh

class CategorySubCategoryBDialogFragment(val cateSelectedIndex:Int = 0,val subCateSelectedIndex:Int = 0,
    var catSubCat:ArrayList<HashMap<String, Any?>> = ArrayList(),
   var mRefresh: OnClickRefresh? = null) : DialogFragment() {
    /**
     * Holds the inflated root. initView dereferences it with !!, so initView must run only after
     * the inflate in onCreateView.
     */
    internal var mView: View?=null
    lateinit var categoryAdapter: CategoryBLayoutListAdapter
    /**
     * Set in onAttach and handed to the adapter and the layout manager. Because it is lateinit,
     * reading it before attach throws.
     */
    lateinit var context: BaseActivity

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        try {
            // A host that is not a BaseActivity ends in a ClassCastException whose message carries
            // the activity, so this dialog can attach only to a BaseActivity.
            context=activity as BaseActivity
        } catch (castException: ClassCastException) {
            throw ClassCastException("$activity must implement onViewSelected")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mView = layoutInflater.inflate(R.layout.cat_subcat_b_dialog,container,false)
        initView()
        return mView
    }

    fun initView(){
        mView!!.findViewById<TextView>(R.id.tvCategoryName).text = StringFile.category_txt

        mView!!.findViewById<LinearLayout>(R.id.llCategoryBLayout).setOnClickListener {
                dismiss()
        }
        // The adapter reports picks through this callback. An empty tag forwards tag2 unchanged,
        // while any other tag forwards the fixed marker "subCat" in place of tag2. Both branches
        // notify mRefresh first and then dismiss, so the listener sees the pick while the dialog
        // is still showing.
        categoryAdapter = CategoryBLayoutListAdapter(cateSelectedIndex,subCateSelectedIndex,context, catSubCat, object : OnClickRefresh {
            override fun onValuesReceive(position: Int, tag: String, tag2: String) {
                if (tag.isEmpty()){
                    mRefresh?.onValuesReceive(position, tag, tag2)
                    dismiss()
                }else{
                    mRefresh?.onValuesReceive(position, tag, "subCat")
                    dismiss()
                }
            }
        })
        mView!!.findViewById<RecyclerView>(R.id.rcvCategoryForB).layoutManager = LinearLayoutManager(context)
        mView!!.findViewById<RecyclerView>(R.id.rcvCategoryForB).adapter = categoryAdapter
        getVisibleItem()

    }
    /**
     * When the user starts dragging the list, the adapter's isVisibleToScreen flag is cleared. No
     * other scroll state sets it here, so it stays false after the first drag unless the adapter
     * resets it.
     */
    fun getVisibleItem(){
        mView?.findViewById<RecyclerView>(R.id.rcvCategoryForB)?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        categoryAdapter?.isVisibleToScreen = false
                    }
                }
            }

        })

    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the window keeps its transparent background and fills the
        // screen, centered. Both the back key and a touch outside cancel it.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
        val params = WindowManager.LayoutParams()
        params.copyFrom(dialog?.window?.attributes)
        val displayMetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        params.gravity = Gravity.CENTER
        dialog?.window?.attributes = params
    }

}
