/*
 * Runs the app's startup work for the dashboard and its follow-up work after a sync, each as a
 * fixed series of calls into helpers for the local server, printing, mall and ERP file timers,
 * housekeeping, migration, the second display and subscription alerts. Callers share one object
 * through the companion's lazily created instance property. setupAllDashboardTask runs its private
 * steps in a set order and then reports back. afterSyncCompleteCommonTask repeats the
 * second-display, subscription and reservation checks and refreshes the banner images.
 * runDualScreen and isRefreshDualScreen gate on the same three display checks before they touch
 * the SecondScreenActivity instance.
 */
package com.zentator.bigpospro.base

import android.content.Context
import android.content.DialogInterface
import com.zentator.bigpospro.activity.SecondScreenActivity
import com.zentator.bigpospro.fcm.SubscriptionExpiredAlert
import com.zentator.bigpospro.fragment.migration.MigrationFragment
import com.zentator.bigpospro.fragment.sync.Syncfragment
import com.zentator.bigpospro.fragment.termcondition.TermsAndConditionFragment
import com.zentator.bigpospro.ftp.ERPIntegrationFileData
import com.zentator.bigpospro.ftp.MallIntegrationFileData
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.MigrationFile
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.checkDualScreenPermission
import com.zentator.bigpospro.global.checkDualScreenStatus
import com.zentator.bigpospro.global.getAppSettingdataInJSON
import com.zentator.bigpospro.global.getSecondDisplay
import com.zentator.bigpospro.global.removeDualScreenPermission
import com.zentator.bigpospro.helpers.cdsApp.CDSOrderManager
import com.zentator.bigpospro.helpers.cleardata.Housekeeping
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.config.setLocalServerStatus
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.clearMallDetails
import com.zentator.bigpospro.helpers.config.getBefore7Day
import com.zentator.bigpospro.helpers.config.getCurrentVersion
import com.zentator.bigpospro.helpers.config.getLastMigrationData
import com.zentator.bigpospro.helpers.config.isDualScreenImgSynced
import com.zentator.bigpospro.helpers.config.isJoinSever
import com.zentator.bigpospro.helpers.config.isNeedSendImageVideoToCSD
import com.zentator.bigpospro.helpers.config.isReservationFAndBEnabled
import com.zentator.bigpospro.helpers.config.isShowSyncAlert
import com.zentator.bigpospro.helpers.config.isTableEnable
import com.zentator.bigpospro.helpers.config.setReservationStatus
import com.zentator.bigpospro.helpers.printer.PrinterManager
import com.zentator.bigpospro.services.DownloadAndSaveImageInDualScreen

class CommonTaskManager {
    //single tone class...

    companion object {
        /**
         * Backing field for instance, null until the first read creates the object; later reads
         * return that same object.
         */
        private var mInstance: CommonTaskManager? = null
        val instance: CommonTaskManager
            get() {
                if (mInstance == null) {
                    mInstance = CommonTaskManager()
                }
                return mInstance!!
            }
    }

    /**
     * The steps run one after another on the caller's thread, and completion is called only after
     * the last one, always with an empty map, so it carries no step results.
     */
    fun setupAllDashboardTask(context: BaseActivity, completion:(HashMap<String, Any>) -> Unit){
        this.setupLocalServer(context)
        this.setupPrintServices(context)
        this.mallTimerStartAndLogDelete(context)
        this.checkMigration(context)
        this.runDualScreen(context)
        this.checkSubscriptionShowAlert()
        this.removeSyncActivityLogsAndLockedInvoices()
        this.removeReservationSettingIfNotTable()
        completion(hashMapOf())
    }

    private fun checkSubscriptionShowAlert(){
        SubscriptionExpiredAlert().checkSubscriptoinExpiredAlert()
    }

    private fun setupLocalServer(context: Context){
        setLocalServerStatus(context)
    }

    private fun setupPrintServices(context: Context){
        PrinterManager.printData(context)
    }

    private fun mallTimerStartAndLogDelete(context: Context){
        // The value is forced non-null. When it is empty, the ftp log cleanup and both integration
        // timers are skipped, but the housekeeping timer below still starts.
        var first = getBefore7Day()
        if(first!!.isNotEmpty()){
            // The cutoff is compared as stored text, so older rows are removed only when
            // ftp_date_time and the cutoff share one sortable format.
            SqliteManager.getDataRecordResult("delete from ftp_logs where ftp_date_time < '"+first+"'")
            MallIntegrationFileData.startTimer(context)
            ERPIntegrationFileData.startTimer(context)
        }
        Housekeeping.startTimer()

        // Old records are cleared only when the running version equals the last migrated version.
        // A missing lastVersion becomes "0.0": with current "2.1" and no stored value, "2.1" !=
        // "0.0", so nothing is removed.
        if (getCurrentVersion() == checkString(getLastMigrationData()["lastVersion"], "0.0")) {
            Housekeeping.removeBefore7DaysRecord()
        }
    }

    private fun checkMigration(context: BaseActivity){
        // With no migration pending and the post-migration sync done, the terms and sync prompts
        // show at once. Otherwise the migration dialog comes first, and the terms check waits for
        // its result.
        if (!MigrationFile.isNeedMigration(context) && MigrationFile.isAfterMigrationSync()) {
            // The terms dialog appears only while is_accept_terms is not "1" and the device has
            // not joined a server.
            if (checkString(getAppSettingdataInJSON()["is_accept_terms"]) != "1" && !isJoinSever()) {
                TermsAndConditionFragment().show(context.getSupportFragmentManager(), "");
            }

            if(!isJoinSever() && isShowSyncAlert()) {
                // Only the positive button opens the sync dialog; any other choice just closes the
                // prompt.
                CommonUtils.showMessageOKCancel(context, StringFile.force_sync_txt, StringFile.Sync_Now_txt, StringFile.cancel_txt, true, "sync",  {  dialog, which ->
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        Syncfragment(null, true).show(context.getSupportFragmentManager(), "dialog")
                        dialog.dismiss()
                    } else {
                        dialog.dismiss()
                    }
                })
            }
        } else {
            var migrationFragment = MigrationFragment()
            // The settings are read again when the callback fires, not when the dialog is built.
            migrationFragment.onResult = {
                if (checkString(getAppSettingdataInJSON()["is_accept_terms"]) != "1" && !isJoinSever()) {
                    TermsAndConditionFragment().show(context.getSupportFragmentManager(), "");
                }
            }
            migrationFragment.show(context.getSupportFragmentManager(), "migration")
        }
    }

    fun runDualScreen(context: Context,completion:(Boolean) -> Unit = {}){
        // Any exception from the checks or from showing the screen is swallowed, so the dashboard
        // setup goes on.
        try {
            if (checkDualScreenStatus(context) && checkDualScreenPermission(context) && getSecondDisplay(context) != null) {
                val instance: SecondScreenActivity =
                    SecondScreenActivity.getInstance(App.getContext(), getSecondDisplay(context)!!)
                // The screen is shown only if it is hidden, but its images are reloaded on every
                // call.
                if (!instance.isShowing) {
                    instance.show()
                }
                instance.getImages()
            }
        }catch (e:Exception){}
    }

    /**
     * completion is called only with true, and only when all three checks pass; otherwise it is
     * never called.
     */
    fun isRefreshDualScreen(context: BaseActivity, completion:(Boolean) -> Unit){
        if (checkDualScreenStatus(context) && checkDualScreenPermission(context) && getSecondDisplay(context) != null) {
            completion(true)
        }
    }

    fun closeDualScreen(context: Context){
        // Here removeDualScreenPermission takes the place of the permission check, and the screen
        // is dismissed only if it is showing.
        if (checkDualScreenStatus(context) && removeDualScreenPermission(context) && getSecondDisplay(context) != null) {
            val instance = SecondScreenActivity.getInstance(App.getContext(), getSecondDisplay(context)!!)
            if (instance.isShowing) {
                instance.dismiss()
            }
        }
    }

    private fun removeSyncActivityLogsAndLockedInvoices(){
        // Only activity logs already synced are removed, while "where 1" matches and clears every
        // locked invoice.
        SqliteManager.getDataRecordResult("delete from employee_activity_log where sync = 1")
        SqliteManager.getDataRecordResult("delete from invoice_locked where 1")
    }

    private fun removeReservationSettingIfNotTable(){
        // Reservations are switched off when tables are disabled but food and beverage reservation
        // is on.
        if (!isTableEnable() && isReservationFAndBEnabled()) {
            setReservationStatus(false)
        }
    }

    fun afterSyncCompleteCommonTask(context: BaseActivity){
        // This follows the same steps as runDualScreen but has no exception guard around it.
        this.isRefreshDualScreen(context){
            if(it){
                val instance: SecondScreenActivity =
                    SecondScreenActivity.getInstance(App.getContext(), getSecondDisplay(context)!!)
                if (!instance.isShowing) {
                    instance.show()
                }
                instance.getImages()
            }
        }

        clearMallDetails(context)
        try {
            // Unlike checkSubscriptionShowAlert, this call is wrapped so that a failure does not
            // stop the cleanup that follows.
            SubscriptionExpiredAlert().checkSubscriptoinExpiredAlert()
        }catch (e:Exception){}

        DownloadAndSaveImageInDualScreen.removeDeletedImageFromFile()
        // Pending banner images are fetched only after the dual screen images are marked as
        // synced.
        if (isDualScreenImgSynced()) {
            DownloadAndSaveImageInDualScreen.checkPendingBannerImages(context)
        }

        if(isNeedSendImageVideoToCSD()) CDSOrderManager.sendBannerAfterSyncAPI(context)

        removeReservationSettingIfNotTable()
    }

}
