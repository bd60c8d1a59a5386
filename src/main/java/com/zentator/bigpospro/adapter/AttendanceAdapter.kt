/*
 * Renders attendance records as RecyclerView rows, where each record is a map of string keys to
 * loosely typed values. onCreateViewHolder inflates the row layout into an mHolder that caches its
 * four views, and onBindViewHolder fills those views from the map at that position. The adapter
 * reads attendancelist directly, so a caller that changes the list has to notify the adapter
 * itself.
 */
package com.zentator.bigpospro.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.setFonts
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import java.util.ArrayList
import java.util.HashMap

/**
 * context is used only to resolve the two alternating row colours.
 */
class AttendanceAdapter(val context: Activity, var attendancelist: ArrayList<HashMap<String, Any?>>) : RecyclerView.Adapter<AttendanceAdapter.mHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): mHolder {
        val inflatedView = LayoutInflater.from(parent.context).inflate(R.layout.listitem_attedance, parent, false)
        return mHolder(inflatedView)
    }

    override fun getItemCount(): Int {
        return attendancelist.size
    }

    override fun onBindViewHolder(holder: mHolder, @SuppressLint("RecyclerView") position: Int) {

        // The entry passes through checkHashMap before any key is read, and the time, name and
        // in/out flag all come from this one map.
        val employees = attendancelist[position].checkHashMap()

        holder.tvattendancetime.text = employees["in_out_datetime"].checkString()
        // The shown name is the first name and the last name joined by a single space.
        holder.tvattendanceuser.text = "${employees["firstname"].checkString()} ${employees["lastname"].checkString()}"

        var checkInOut = employees["in_out"].checkString()

        // Rows alternate by position: odd positions (1, 3, ...) are white and even positions (0,
        // 2, ...) are gray, so the first row is gray. Both branches set a colour, so a recycled
        // row never keeps the previous row's background.
        if (position % 2 == 1) {
            holder.llAttendance.setBackgroundColor(ContextCompat.getColor(context, R.color.colorwhite))
        } else {
            holder.llAttendance.setBackgroundColor(ContextCompat.getColor(context, R.color.colorgray))
        }

        // Only the exact string "1" counts as in. Any other value, including an empty or
        // unexpected flag, shows the out label.
        if (checkInOut == "1") {
            holder.tvattendanceInout.text = StringFile.In_txt
        } else {
            holder.tvattendanceInout.text = StringFile.Out_txt
        }

        // The same "R" font argument is reapplied to all three text views on every bind.
        holder.tvattendancetime.setFonts("R")
        holder.tvattendanceInout.setFonts("R")
        holder.tvattendanceuser.setFonts("R")
    }

    inner class mHolder(itemview: View) : RecyclerView.ViewHolder(itemview) {
        val tvattendancetime: TextView = itemview.findViewById(R.id.tvattendancetime)
        val tvattendanceInout: TextView = itemview.findViewById(R.id.tvattendanceInout)
        val tvattendanceuser: TextView = itemview.findViewById(R.id.tvattendanceuser)
        val llAttendance: LinearLayout = itemview.findViewById(R.id.llAttendance)
    }
}
