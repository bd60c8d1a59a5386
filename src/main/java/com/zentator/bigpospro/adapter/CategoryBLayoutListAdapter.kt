/*
 * Shows categories as a list in which a row with subcategories opens a popup list of those
 * subcategories above it, and a row without them reports the tap straight away. row_index marks
 * the highlighted row. Binding that row while isVisibleToScreen is true posts showPopupWindow, so
 * a tap only moves the highlight and rebinds rows, and the bind opens the popup. currentPopup
 * holds the popup now shown. The sub-adapter's pick returns through the same OnClickRefresh
 * listener, with the category position and the subcategory position as text.
 */
package com.zentator.bigpospro.adapter

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Size
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.global.Colors
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.setHeaderBackground
import com.zentator.bigpospro.interfaces.OnClickRefresh

/**
 * cateSelectedIndex and subCateSelectedIndex describe the selection to restore. category may be
 * null, and then every callback is skipped through the safe calls.
 */
class CategoryBLayoutListAdapter(
    val cateSelectedIndex: Int,
    var subCateSelectedIndex: Int,
    val context: Context,
    var categorylist: ArrayList<HashMap<String, Any?>>,
    var category: OnClickRefresh?
) :
    RecyclerView.Adapter<CategoryBLayoutListAdapter.mHolder>() {

    /**
     * -1 means no row is highlighted. init seeds it from cateSelectedIndex, so the first bind of
     * that row can open its popup at once.
     */
    var row_index = -1
    /**
     * Keeps the starting subcategory so that it can be marked again whenever the first selected
     * category's popup reopens.
     */
    var oldSubCat_index = -1
    var isVisibleToScreen = true
    private var currentPopup: PopupWindow? = null

    init {
        row_index = cateSelectedIndex
        oldSubCat_index = subCateSelectedIndex
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): mHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_category_for_b_layout, parent, false)
        return mHolder(v)
    }

    override fun getItemCount(): Int {
        return categorylist.size
    }


    override fun onBindViewHolder(holder: mHolder, position: Int) {
        val responseValue = categorylist[position].checkHashMap()
        var subCategoryList =
            responseValue["subCategoryArr"].checkArrayList()

        // The popup opens on every bind of the highlighted row while this flag holds, so each
        // notifyItemChanged on it reopens the popup, replacing any earlier one.
        if (row_index == position && isVisibleToScreen) {

            if (subCategoryList.size > 0) {
                // This must run before the post, because showPopupWindow passes
                // subCateSelectedIndex to the sub-adapter. Only the category selected at
                // construction reopens with its remembered subcategory; any other category opens
                // with -1, so none is marked.
                if (cateSelectedIndex == position) {
                    subCateSelectedIndex = oldSubCat_index
                } else {
                    subCateSelectedIndex = -1
                }
                // The popup is built 100 ms after this bind returns, on the main thread. It reads
                // the anchor's screen position and width at that moment.
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed({
                    showPopupWindow(position, holder.relCatSelectionTemp, subCategoryList)
                }, 100)

            }

        }

        // INVISIBLE rather than GONE keeps the icon's space, so the layout is the same whether or
        // not the row has subcategories.
        if (subCategoryList.size > 0) {
            holder.imgSubCatOpen.visibility = View.VISIBLE
        } else {
            holder.imgSubCatOpen.visibility = View.INVISIBLE
        }

        holder.tvProductNameBLayout.setTextColor(Colors.textcolor)

        holder.tvProductNameBLayout.setText(
            responseValue["name"].checkString()
        )
        holder.relCatSelectionTemp.setOnClickListener {
            // A row without subcategories reports its position with empty strings and leaves the
            // highlight and the popup as they are.
            if (subCategoryList.size == 0) {

                category?.onValuesReceive(position, "", "")


            } else {

                // The previous row is rebound to clear its highlight, and the tapped row is
                // rebound so that its bind posts the popup. Tapping the highlighted row again only
                // rebinds it, which reopens the popup.
                isVisibleToScreen = true
                if (row_index != position) {
                    if (row_index != -1)
                        notifyItemChanged(row_index)
                }
                row_index = position
                notifyItemChanged(row_index)

            }
        }


        // The highlighted row takes the header background and themed text color, and every other
        // row is reset to white with black text, since recycled holders keep their old styling.
        if (row_index == position) {
            holder.relCatSelectionTemp.setHeaderBackground()
            holder.tvProductNameBLayout.setTextColor(Colors.textcolor)
        } else {
            holder.relCatSelectionTemp.setBackgroundResource(R.color.white)
            holder.tvProductNameBLayout.setTextColor(ContextCompat.getColor(context, R.color.colorblack))
        }

    }

    private fun showPopupWindow(
        positionOfCat: Int,
        anchor: View,
        subCat: ArrayList<HashMap<String, Any?>>
    ) {
        // Dismissing the previous popup first leaves at most one on screen.
        currentPopup?.dismiss()
        val popup = PopupWindow(context)
        currentPopup = popup
        popup.isOutsideTouchable = true
        // Not focusable, so the popup does not take input focus from the window behind it.
        popup.isFocusable = false

        val layoutInflater = LayoutInflater.from(context)
        val popupView: View = layoutInflater.inflate(R.layout.popup_sub_category_for_b_layout, null)
        popup.contentView = popupView

        val rcvSubCat = popup.contentView.findViewById<RecyclerView>(R.id.rcvSubCatB)
        val subCategoryAdapter =
            SubCategoryBLayoutListAdapter(
                subCateSelectedIndex,
                context,
                subCat,
                object : OnClickRefresh {
                    override fun onValuesReceive(position: Int, value: String, type: String) {

                        // The category position goes first and the subcategory position goes as
                        // the value string, so the listener receives both. The popup closes after
                        // each pick.
                        category?.onValuesReceive(positionOfCat, position.toString(), "")
                        popup.dismiss()

                    }

                })
        rcvSubCat.layoutManager = LinearLayoutManager(context)
        rcvSubCat.adapter = subCategoryAdapter
        // The popup has no size until it is shown, so it is measured unconstrained here to get its
        // natural width and height for placement.
        popupView.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )

        val location = IntArray(2)
        anchor.getLocationOnScreen(location)


        // Place the popup above the anchor, right-aligned with it
        val size = Size(popup.contentView.measuredWidth, popup.contentView.measuredHeight)
        // Example: an anchor at x=500 and y=800 with a width of 200, and a popup of 300×250, gives
        // poX = 500 − (300 − 200) = 400 and poY = 800 − 250 = 550. The popup's right edge then
        // sits at 700, the anchor's right edge, and its bottom meets the anchor's top.
        val poX = location[0] - (size.width - anchor.width)
        val poY = location[1] - size.height

        popup.showAtLocation(anchor, Gravity.TOP or Gravity.START, poX, poY)
    }

    /**
     * A root view that is not laid out yet reports a width of 0. In that case the width comes from
     * an unconstrained measure.
     */
    fun getContentViewWidth(popupView: View): Int {
        val width = popupView.rootView.width
        return if (width == 0) {
            getMeasuredContentView(popupView).measuredWidth
        } else {
            width
        }
    }

    /**
     * Measures the root view with UNSPECIFIED specs and returns it, so the caller can read
     * measuredWidth and measuredHeight.
     */
    fun getMeasuredContentView(popupView: View): View {
        val contentView = popupView.rootView

        contentView.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )

        return contentView
    }

    inner class mHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val relCatSelectionTemp = itemView.findViewById<RelativeLayout>(R.id.relCatSelectionTemp)
        val tvProductNameBLayout = itemView.findViewById<TextView>(R.id.tvProductNameBLayout)
        val imgSubCatOpen = itemView.findViewById<ImageView>(R.id.imgSubCatOpen)

    }

}
