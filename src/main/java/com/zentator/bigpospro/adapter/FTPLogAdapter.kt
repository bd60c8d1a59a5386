/*
 * Displays a read-only log of FTP uploads, one row per map in list, showing the time, status,
 * upload type, file name and exception details. Each field is read by key through checkString with
 * an empty default. Status and type are coded as "1" versus any other value. The adapter attaches
 * no click handling, and every text view gets the "R" font on each bind.
 */
package com.zentator.bigpospro.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zentator.bigpospro.R
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.setFonts
import com.zentator.bigpospro.helpers.config.checkString

class FTPLogAdapter(
    val context: Activity,
    var list: ArrayList<HashMap<String, Any?>>
) : RecyclerView.Adapter<FTPLogAdapter.mHolder>() {
    var inout = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): mHolder {
        val v =
            LayoutInflater.from(parent.context).inflate(R.layout.listitem_ftp_log, parent, false)
        return mHolder(v)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: mHolder, position: Int) {

        holder.tvTime.text = checkString(list[position]["ftp_date_time"], "")
        holder.tvDetails.text = checkString(list[position]["ftp_exception_details"], "")

        // Only the string "1" counts as success; any other value shows fail_txt.
        if (checkString(list[position]["ftp_status"], "") == "1") {
            holder.tvSatus.text = StringFile.Success_txt
        } else {
            holder.tvSatus.text = StringFile.fail_txt
        }

        // "1" marks an automatic upload, and every other value shows the manual text.
        if (checkString(list[position]["upload_type"], "") == "1") {
            holder.tvType.text = StringFile.auto_txt
        } else {
            holder.tvType.text = StringFile.manually_txt
        }

        val fileName = checkString(list[position]["filename"], "")
        // This removes every ".txt" in the name, not only a trailing one. For example, "log.txt"
        // becomes "log" and "a.txt.txt" becomes "a".
        holder.tvFileName.text = fileName.replace(".txt", "")

        // Fonts are set again on each bind, so recycled rows also get the "R" font.
        holder.tvTime.setFonts("R")
        holder.tvSatus.setFonts("R")
        holder.tvType.setFonts("R")
        holder.tvFileName.setFonts("R")
        holder.tvDetails.setFonts("R")
    }

    inner class mHolder(v: View) : RecyclerView.ViewHolder(v) {
        val tvTime: TextView = v.findViewById(R.id.tvTime)
        val tvSatus: TextView = v.findViewById(R.id.tvSatus)
        val tvType: TextView = v.findViewById(R.id.tvType)
        val tvFileName: TextView = v.findViewById(R.id.tvFileName)
        val tvDetails: TextView = v.findViewById(R.id.tvDetails)

        val llFTPLog: LinearLayout = v.findViewById(R.id.llFTPLog)
    }

}
