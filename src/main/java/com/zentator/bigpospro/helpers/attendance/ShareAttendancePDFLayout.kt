/*
 * Renders an attendance list into an off-screen bitmap. getSecondScreenView inflates the layout,
 * fills the header texts and binds the rows to a RecyclerView adapter. It then estimates a total
 * height from the header and row sizes, and measures and lays out the root at that size. Finally
 * it draws the root to a Bitmap and passes it to onResult, so onResult must be set before the call
 * or the bitmap is dropped.
 */
package com.zentator.bigpospro.helpers.attendance

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.drawToBitmap
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.adapter.AttendancePDFAdapter
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.convertToBitmap
import com.zentator.bigpospro.printerconfig.calculateHeight

object ShareAttendancePDFLayout {


    /**
     * Shared callback that receives the rendered bitmap. Because this is a singleton field, the
     * last assignment applies to every caller.
     */
    var onResult: ((Bitmap) -> Unit)? = null

    fun getSecondScreenView(context: Context, mainWidth: Int, dataList: ArrayList<HashMap<String,Any?>>) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        val view = inflater.inflate(R.layout.attendace_pdf_view, null)

        val rlBaseAttendancePDFView = view.findViewById<LinearLayout>(R.id.rlBaseAttendancePDFView)
        val txtAttendancePersonName = view.findViewById<TextView>(R.id.txtAttendancePersonName)
        val txtAttendanceDateAndTime = view.findViewById<TextView>(R.id.txtAttendanceDateAndTime)
        val txtAttendanceIsCheckInOrOut = view.findViewById<TextView>(R.id.txtAttendanceIsCheckInOrOut)
        val rvAttendancePDFList = view.findViewById<RecyclerView>(R.id.rvAttendancePDFList)

        var mainHeight = 0

        // Fixes the root width to mainWidth so the text wraps at the target page width while the
        // height stays open until measuring.
        rlBaseAttendancePDFView?.layoutParams = LinearLayout.LayoutParams(mainWidth,LinearLayout.LayoutParams.WRAP_CONTENT)

        txtAttendancePersonName.text = StringFile.attende_time_title
        txtAttendanceDateAndTime.text = StringFile.attende_in_header_title
        txtAttendanceIsCheckInOrOut.text = StringFile.User_Name_txt

        // The running height starts at the header height plus a fixed 50 pixel margin; for a 40 px
        // header that gives 90.
        val height = calculateHeight(txtAttendancePersonName)
        mainHeight += height + 50

        rvAttendancePDFList.layoutManager = LinearLayoutManager(context)
        rvAttendancePDFList.setHasFixedSize(true)
        rvAttendancePDFList.adapter = AttendancePDFAdapter(dataList)
        rvAttendancePDFList.smoothScrollToPosition(dataList.size)

        // Estimate list height as one header-row height per entry
        mainHeight += txtAttendanceIsCheckInOrOut.convertToBitmap().height * dataList.size

        // AT_MOST caps the measured size at mainWidth by mainHeight. Continuing the example, 10
        // rows with a 30 px header-cell bitmap give 90 + 300 = 390.
        rlBaseAttendancePDFView.measure(
            View.MeasureSpec.makeMeasureSpec(
                mainWidth,
                View.MeasureSpec.AT_MOST
            ), View.MeasureSpec.makeMeasureSpec(mainHeight, View.MeasureSpec.AT_MOST)
        )

        // layout forces the exact bounds, so any content taller than the estimate is cut off in
        // the bitmap. drawToBitmap needs a laid-out view, which is why measure and layout run
        // before it.
        rlBaseAttendancePDFView.layout(0, 0, mainWidth, mainHeight)

        onResult?.invoke(rlBaseAttendancePDFView.drawToBitmap())
    }



}
