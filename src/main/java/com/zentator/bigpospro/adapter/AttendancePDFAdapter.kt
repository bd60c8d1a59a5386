/*
 * Binds the same attendance maps as the on-screen attendance list into a separate row layout, one
 * row per entry. No Activity is taken because nothing here resolves colours. Unlike the screen
 * list, no background is set per row, so every row keeps whatever background its layout defines.
 */
package com.zentator.bigpospro.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.setFonts
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import java.util.ArrayList
import java.util.HashMap

class AttendancePDFAdapter(var attendancelist: ArrayList<HashMap<String, Any?>>) : RecyclerView.Adapter<AttendancePDFAdapter.mHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): mHolder {
        val inflatedView = LayoutInflater.from(parent.context).inflate(R.layout.row_attedance_pdf, parent, false)
        return mHolder(inflatedView)
    }

    override fun getItemCount(): Int {
        return attendancelist.size
    }

    override fun onBindViewHolder(holder: mHolder, @SuppressLint("RecyclerView") position: Int) {

        // Reads the same keys as the screen adapter: in_out_datetime, firstname, lastname and
        // in_out, taken from the map after checkHashMap.
        val employees = attendancelist[position].checkHashMap()

        holder.tvattendancetime.text = employees["in_out_datetime"].checkString()
        holder.tvattendanceuser.text = "${employees["firstname"].checkString()} ${employees["lastname"].checkString()}"

        var checkInOut = employees["in_out"].checkString()

        // As in the screen list, "1" maps to the in label, and every other value, empty included,
        // maps to the out label.
        if (checkInOut == "1") {
            holder.tvattendanceInout.text = StringFile.In_txt
        } else {
            holder.tvattendanceInout.text = StringFile.Out_txt
        }

        // Fonts are applied on each bind with the same "R" argument as the screen list.
        holder.tvattendancetime.setFonts("R")
        holder.tvattendanceInout.setFonts("R")
        holder.tvattendanceuser.setFonts("R")
    }

    /**
     * The ids here are the mixed-case ones from row_attedance_pdf, not the lower-case ids of the
     * screen row, so each holder only fits its own layout.
     */
    inner class mHolder(itemview: View) : RecyclerView.ViewHolder(itemview) {
        val tvattendancetime: TextView = itemview.findViewById(R.id.tvAttendanceTime)
        val tvattendanceInout: TextView = itemview.findViewById(R.id.tvAttendanceInout)
        val tvattendanceuser: TextView = itemview.findViewById(R.id.tvAttendanceUser)
        val llAttendance: LinearLayout = itemview.findViewById(R.id.llAttendance)
    }
}
