/*
 * Runs a database migration inside a dialog that cannot be cancelled, and shows whether it worked.
 * On creation it fills in texts and fonts and plays a loading GIF. It starts the migration only
 * once a terminal is selected, first showing a terminal list if none is stored. The migration
 * result is posted to the main looper, where it swaps the GIF for a success or failure image. On
 * success it also opens a sync dialog whose successful sync calls the housekeeping cleanup. The
 * same button then either reports true through onResult and closes, or calls initView again to
 * retry.
 */
package com.zentator.bigpospro.fragment.migration

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.zentator.bigpospro.R
import com.zentator.bigpospro.base.BaseActivity
import com.zentator.bigpospro.database.FileProvider
import com.zentator.bigpospro.fragment.sync.Syncfragment
import com.zentator.bigpospro.global.Colors
import com.zentator.bigpospro.global.MigrationFile
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.setFonts
import com.zentator.bigpospro.helpers.cleardata.Housekeeping
import com.zentator.bigpospro.helpers.config.getOrSetTerminalSelections
import com.zentator.bigpospro.helpers.config.setHeaderBackground
import com.zentator.bigpospro.helpers.config.terminalListApi
import com.zentator.bigpospro.interfaces.OnClickSync
import com.zentator.bigpospro.interfaces.OnReturnValue
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.gif.GifDrawable
import kotlinx.android.synthetic.main.fragment_migration.view.*

class MigrationFragment : DialogFragment() {
    // Set in onAttach and passed to the migration, export, Glide and the sync dialog's fragment
    // manager, so it must be attached before any of those run.
    lateinit var context: BaseActivity
    // Invoked only from the OK tap after a successful migration, always with true; failures never
    // invoke it.
    var onResult: ((Boolean) -> Unit)? = null
    internal var mView: View? = null


    // Any host that is not a BaseActivity fails the cast, and the exception is rethrown with a
    // message.
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        try {
            context = activity as BaseActivity
        } catch (e: ClassCastException) {
            throw ClassCastException("$activity must implement onViewSelected")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mView = layoutInflater.inflate(R.layout.fragment_migration, container, false)
        // initView dereferences mView with !!, so it must run only after the inflate above has
        // assigned it.
        initView()
        handleClicks()
        return mView
    }

    // Resets the dialog to its waiting state and starts another migration run, so every retry path
    // goes through here.
    fun initView() {

        mView!!.tvMigrationTitle.text = StringFile.migration_txt
        mView!!.tvPleaseWait.text = StringFile.please_wait_txt
        mView!!.tvExportMigrationDB.text = StringFile.export_db
        mView!!.tvMigrationAgain.text = StringFile.migrate_txt
        mView!!.tvOkPayment.visibility = View.INVISIBLE
        mView!!.imgMigrationStatus.visibility = View.GONE
        mView!!.imgMigrationGIF.visibility = View.VISIBLE
        val headerLayout = mView!!.rlMigrationHeader
        setHeaderBackground(headerLayout)
        mView!!.tvMigrationTitle.setTextColor(Colors.textcolor)
        mView!!.tvMigrationTitle.setFonts("B")
        mView!!.tvPleaseWait.setFonts("R")
        mView!!.tvOkPayment.setFonts("B")
        mView!!.tvExportMigrationDB.setFonts("B")
        mView!!.tvMigrationAgain.setFonts("B")

        val loader_gif: RequestBuilder<GifDrawable> =
            Glide.with(this).asGif().load(R.drawable.migration_gif)
        loader_gif.into(mView!!.imgMigrationGIF)

        // pick a terminal first if none has been selected yet
        if (!getOrSetTerminalSelections(this)) {
            requireContext().terminalListApi(childFragmentManager) {
                getOrSetTerminalSelections(this, true)
                migrationStatus()
            }
        } else {
            migrationStatus()
        }
    }

    fun handleClicks() {

        mView?.tvOkPayment?.setOnClickListener {
            // The text set by setMigrationStatus marks the state: Ok_txt after success closes the
            // dialog, while Try_Again_txt or any other text retries.
            if (mView!!.tvOkPayment.text == StringFile.Ok_txt) {
                onResult?.invoke(true)
                dismiss()
            } else {
                initView()
            }

        }

        mView?.tvExportMigrationDB?.setOnClickListener {
            try {
                FileProvider.exportUserContent(context)
            } catch (e: Exception) {
                Toast.makeText(context, e.localizedMessage ?: e.toString(), Toast.LENGTH_LONG).show()
            }
        }

        mView?.tvMigrationAgain?.setOnClickListener {
            // While a migration is still needed this restarts it. Otherwise the dialog closes only
            // if the post-migration sync has happened, and if not it also restarts.
            if (MigrationFile.isNeedMigration(context)) {
                initView()
            } else {
                if (MigrationFile.isAfterMigrationSync()) {
                    dismiss()
                } else {
                    initView()
                }
            }
        }
    }

    // Replaces the GIF with a result image and shows the button, whose text later decides what a
    // tap does.
    fun setMigrationStatus(isMigrationDone: Boolean) {
        mView!!.tvOkPayment.visibility = View.VISIBLE
        mView!!.imgMigrationStatus.visibility = View.VISIBLE
        mView!!.imgMigrationGIF.visibility = View.GONE
        if (isMigrationDone) {

            Glide.with(context)
                .load(R.drawable.transaction_success).into(mView!!.imgMigrationStatus)
            mView!!.tvOkPayment.text = StringFile.Ok_txt
            mView!!.tvPleaseWait.text = StringFile.migration_successFul

            // The sync dialog opens on the host activity while this dialog stays open until OK is
            // tapped.
            Syncfragment(object : OnClickSync {
                override fun onValuesReceive(position: Int, issync: Boolean, isDrawerClick: Boolean) {
                    if (issync) {
                        Housekeeping.removeBefore7DaysRecord()
                    }
                }
            }, true).show(context.supportFragmentManager, "dialog")
        } else {
            mView!!.tvPleaseWait.text = StringFile.migration_failed_txt
            Glide.with(context)
                .load(R.drawable.migration_failure).into(mView!!.imgMigrationStatus)
            mView!!.tvOkPayment.text = StringFile.Try_Again_txt
        }
    }

    fun migrationStatus() {
        // No thread is assumed for the callback, so the view update is posted to the main looper.
        // Exceptions from posting are swallowed.
        MigrationFile.StartMigration(mView!!, context, object : OnReturnValue {
            override fun onReturnValue(tag: String, resultCode: Boolean) {
                try {
                    Handler(Looper.getMainLooper()).post {
                        setMigrationStatus(resultCode)
                    }
                } catch (e: Exception) {
                }
            }
        })
    }

    // Sizing happens here, once the dialog window exists. For example, a 1920×1080 display gives
    // 864×648. Because the dialog is not cancellable, back presses and outside taps do not close
    // it; only dismiss does.
    override fun onResume() {
        super.onResume()
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog!!.setCancelable(false)
        val params = WindowManager.LayoutParams()
        params.copyFrom(dialog!!.window!!.attributes)
        val metrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(metrics)
        params.width = (metrics.widthPixels * 0.45F).toInt()
        params.height = (metrics.heightPixels * 0.6F).toInt()
        params.gravity = Gravity.CENTER
        dialog?.window?.attributes = params
    }
}
