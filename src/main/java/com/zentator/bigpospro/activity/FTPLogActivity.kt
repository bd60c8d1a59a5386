/*
 * Shows the FTP log entries for this terminal in a list, loaded once when the screen is created.
 * onCreate reads the optional "isFor" extra first, because init passes it to FTPLogs.getFTPLogs
 * along with the terminal id. The rows that come back feed FTPLogAdapter and decide whether the
 * list or the empty-state text is shown. setLabel then fills the title, column headers and fonts
 * from StringFile, and the close icon goes back.
 */
package com.zentator.bigpospro.activity

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zentator.bigpospro.R
import com.zentator.bigpospro.adapter.FTPLogAdapter
import com.zentator.bigpospro.base.BaseActivity
import com.zentator.bigpospro.ftp.FTPLogs
import com.zentator.bigpospro.global.Colors
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.setFonts
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.GetTerminalID
import com.zentator.bigpospro.util.BaseStatusBar

class FTPLogActivity : BaseActivity() {
    var mFTPLogAdapter: FTPLogAdapter? = null
    /**
     * Holds the rows returned by getFTPLogs; init replaces the whole list rather than adding to
     * it.
     */
    var list: ArrayList<HashMap<String, Any?>> = arrayListOf()
    /**
     * Stays "0" only when the intent has no "isFor" extra at all.
     */
    var isFor: String = "0"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ftp_log)
        if (intent != null) {
            // If the extra key exists but its value is null, isFor becomes "" instead of the
            // default "0", so the query gets a different filter value.
            if (intent.hasExtra("isFor")) isFor = intent.getStringExtra("isFor") ?: ""
        }
        // Must run after isFor is read, since init passes it straight into the log query.
        init()
        handleClickListener()
        setLabel()
    }

    //Update UI
    private fun init() {
        val llHeader = findViewById<LinearLayout>(R.id.llHeader)
        val base_status_bar = findViewById<BaseStatusBar>(R.id.base_status_bar)
        val rvFTPLog = findViewById<RecyclerView>(R.id.rvFTPLog)
        val tvNoDataAvailable = findViewById<TextView>(R.id.tvNoDataAvailable)
        // Layout type "B" uses one gradient drawable for both the header and the status bar; any
        // other value uses the flat primerylightcolor.
        if (StringFile.layoutType == "B") {
            val drawable: Drawable = CommonUtils.Gradientdrawable()
            llHeader.setBackground(drawable)
            base_status_bar.setBackground(drawable)
        } else {
            llHeader.setBackgroundColor(Colors.primerylightcolor)
            base_status_bar.setBackgroundColor(Colors.primerylightcolor)
        }
        val layoutManager = LinearLayoutManager(this)
        rvFTPLog.layoutManager = layoutManager
        rvFTPLog.itemAnimator = DefaultItemAnimator()
        // The query map carries only terminal_id; isFor is passed as a separate argument.
        list = FTPLogs.getFTPLogs(hashMapOf("terminal_id" to GetTerminalID(this)), isFor)
        mFTPLogAdapter = FTPLogAdapter(this, list)
        rvFTPLog.adapter = mFTPLogAdapter
        mFTPLogAdapter?.notifyDataSetChanged()
        // Exactly one of the two views is visible: zero rows shows the no-data text and hides the
        // list, and one or more rows does the reverse.
        if (list.size > 0) {
            tvNoDataAvailable.visibility = View.GONE
            rvFTPLog.visibility = View.VISIBLE
        } else {
            tvNoDataAvailable.visibility = View.VISIBLE
            rvFTPLog.visibility = View.GONE
        }
    }

    //On Click Listener
    private fun handleClickListener() {
        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            onBackPressed()
        }
    }

    //Label And fonts
    private fun setLabel() {
        val tvTitle = findViewById<TextView>(R.id.tvTitle)
        val lblTime = findViewById<TextView>(R.id.lblTime)
        val lblStatus = findViewById<TextView>(R.id.lblStatus)
        val lblDesc = findViewById<TextView>(R.id.lblDesc)
        val lblType = findViewById<TextView>(R.id.lblType)
        val lblFileName = findViewById<TextView>(R.id.lblFileName)
        val tvNoDataAvailable = findViewById<TextView>(R.id.tvNoDataAvailable)

        tvTitle.text = StringFile.FTP_Logs_txt
        lblTime.text = StringFile.attende_time_title
        lblStatus.text = StringFile.status_txt
        lblDesc.text = StringFile.details_txt
        lblType.text = StringFile.type_txt
        lblFileName.text = StringFile.file_name_txt
        tvNoDataAvailable.text = StringFile.no_data_available_txt

        setFonts(tvTitle, "B")
        setFonts(lblTime, "B")
        setFonts(lblStatus, "B")
        setFonts(lblDesc, "B")
        setFonts(lblType, "B")
        setFonts(lblFileName, "B")
        setFonts(tvNoDataAvailable, "R")
    }
}
