package com.zentator.bigpospro.global

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.view.View
import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.base.BaseActivity
import com.zentator.bigpospro.database.DBHelper
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.getCurrentVersion
import com.zentator.bigpospro.helpers.config.getLastMigrationData
import com.zentator.bigpospro.helpers.config.getSelectedBranchID
import com.zentator.bigpospro.helpers.migration.MigrationTablesChanges
import com.zentator.bigpospro.interfaces.OnReturnValue
import com.zentator.bigpospro.localserverapi.AutoSyncAllApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Brings the local data of an older app version up to the current one. The steps run one after
 * another, version by version: each step starts the next one from its callback (the App...Callback,
 * PromoSync... and ...Lambda classes of this package), and a failing step ends the chain by
 * reporting false to onReturnValueToMain. The last step stores the current version as migrated.
 */
object MigrationFile {

    private const val AFTER_MIGRATION_SYNC = "isAfterMigrationSync"

    var onReturnValueToMain: OnReturnValue? = null
    var syncAPI: AutoSyncAllApi? = null
    var mDataBase: SQLiteDatabase? = null
    private var mDbHelper: DBHelper? = null

    // A migration is due while the last migrated version differs from the running one.
    fun isNeedMigration(context: Context): Boolean =
        getCurrentVersion() != getLastMigrationData()["lastVersion"].checkString("0.0")

    // True once a full sync has run after the last migration.
    fun isAfterMigrationSync(): Boolean = Preferences.getPreference(App.context, AFTER_MIGRATION_SYNC) == "true"

    fun setSyncValue(value: Boolean) {
        Preferences.setPreference(App.context, AFTER_MIGRATION_SYNC, value.toString())
    }

    fun StartMigration(view: View, context: BaseActivity, onReturnValue: OnReturnValue) {
        onReturnValueToMain = onReturnValue
        // A helper left from an earlier start is closed before the new one opens.
        mDbHelper?.close()
        val dbHelper = DBHelper(context)
        mDbHelper = dbHelper
        mDataBase = dbHelper.writableDatabase
        // The new tables and columns of every release first, so the syncs below can fill them.
        MigrationTablesChanges().afterLoginAddFields()
        syncAPI = AutoSyncAllApi(view, context, dbHelper)
        // 2.1.0: products are loaded again first.
        syncAPI?.ApiCallProductData(false, app2_1_0MigrationCallback())
    }

    /**
     * Deletes the synced rows of the tables kept per branch that belong to a branch other than the
     * selected one, then loads the settings again (2.0.3).
     */
    fun removeOtherBranchData() {
        val branchID = getSelectedBranchID()
        mDataBase?.let { db ->
            val tables = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table'", null).use { cursor ->
                generateSequence { if (cursor.moveToNext()) cursor.getString(0) else null }.toList()
            }
            tables.forEach { table ->
                val columns = db.rawQuery("PRAGMA table_info(\"$table\")", null).use { cursor ->
                    generateSequence { if (cursor.moveToNext()) cursor.getString(1) else null }.toList()
                }
                // Only synced rows go, so nothing that still has to reach the server is lost.
                if (columns.contains("branch_id") && columns.contains("sync") && branchID.isNotEmpty()) {
                    db.delete("\"$table\"", "branch_id != ? AND branch_id != '' AND branch_id != '0' AND sync = 1", arrayOf(branchID))
                }
            }
        }
        syncAPI?.ApiCallSettingData(false, app2_0_3_Setting_MigrationCallback())
    }

    fun app2_3_0_Shift_Migration() {
        App230ShiftMigrationCallback().onReturnValue("app2_3_0", true)
    }

    // 2.4.0 moves the waiter product images into the database, then goes on with 2.5.1.
    fun app2_4_0_Waiter_Migration() {
        CoroutineScope(Dispatchers.IO).launch { waiterMigration() }
    }

    fun app2_5_1Migration() {
        App251MigrationCallback().onReturnValue("app2_5_1", true)
    }

    // 2.6.0 loads the orders and then the settings again.
    fun app2_6_0_Migration() {
        App260OrderSyncCallback().onReturnValue("app2_6_0", true)
    }

    fun app2_7_0_Migration() {
        App270MigrationCallback().onReturnValue("app2_7_0", true)
    }

    // 2.8.0 goes on with the 3.1.0 customer banner branches and images.
    fun app2_8_0_Migration() {
        App310BannerBranchCallback().onReturnValue("app2_8_0", true)
    }

    fun app3_2_0_Migration() {
        App320MigrationCallback().onReturnValue("app3_2_0", true)
    }

    // 3.5.0 loads categories and sold out data, then the other tables.
    fun app3_5_0_Migration() {
        App350CategorySyncCallback().onReturnValue("app3_5_0", true)
    }

    fun app3_5_0_OtherTableMigration() {
        App350OtherTableSyncCallback().onReturnValue("app3_5_0_other", true)
    }

    // 3.7.0 loads the invoice details and the promotion tables.
    fun app3_7_0_Migration() {
        PromotionMigrationCallback().onReturnValue("app3_7_0", true)
    }

    fun MSTInvoiceDetailsSync(onReturnValue: OnReturnValue) {
        syncAPI?.ApiCallOrderItemData(false, MSTInvoiceDetailsSyncCallback(onReturnValue))
    }

    // The promotion chain starts with the orders, which carry the invoice promotions.
    fun promoSync() {
        syncAPI?.ApiCallOrderData(false, MSTInvoice_PromotionSyncCallback(PromoSyncMstInvoiceCallback()))
    }

    fun MSTInvoice_Promotion_Applyto_Reqto_Sync(onReturnValue: OnReturnValue) {
        syncAPI?.ApiCallOrderItemData(false, MSTInvoice_Promotion_Applyto_Reqto_SyncCallback(onReturnValue))
    }

    fun PromotionBranchSync(onReturnValue: OnReturnValue) {
        syncAPI?.apiCallPromotion(mDbHelper?.TABLE_PROMOTION_BRANCH, false, PromotionBranchSyncCallback(onReturnValue))
    }

    fun PromotionCustomerEligbilitySync(onReturnValue: OnReturnValue) {
        syncAPI?.apiCallPromotion(mDbHelper?.TABLE_PROMOTION_CUSTOMER_ELIGIBILITY, false, PromotionCustomerEligbilitySyncCallback(onReturnValue))
    }

    fun PromotionDiscountAppToProductSync(onReturnValue: OnReturnValue) {
        syncAPI?.apiCallPromotion(mDbHelper?.TABLE_PROMOTION_DISCOUNT_APPLY_TO_PRODUCT, false, PromotionDiscountAppToProductSyncCallback(onReturnValue))
    }

    fun PromotionDiscountBuyProductSync(onReturnValue: OnReturnValue) {
        syncAPI?.apiCallPromotion(mDbHelper?.TABLE_PROMOTION_DISCOUNT_BUY_PRODUCT, false, PromotionDiscountBuyProductSyncCallback(onReturnValue))
    }

    fun PromotionDiscountGetProductSync(onReturnValue: OnReturnValue) {
        syncAPI?.apiCallPromotion(mDbHelper?.TABLE_PROMOTION_DISCOUNT_GET_PRODUCT, false, PromotionDiscountGetProductSyncCallback(onReturnValue))
    }

    fun PromotionDiscountRequireProductDetailsSync(onReturnValue: OnReturnValue) {
        syncAPI?.apiCallPromotion(mDbHelper?.TABLE_PROMOTION_DISCOUNT_REQUIRE_PRODUCT_DETAILS, false, PromotionDiscountRequireProductDetailsSyncCallback(onReturnValue))
    }

    fun PromotionDiscountRequireProductAPISync(onReturnValue: OnReturnValue) {
        syncAPI?.apiCallPromotion(mDbHelper?.TABLE_PROMOTION_DISCOUNT_REQUIRE_PRODUCT, false, PromotionDiscountRequireProductAPISyncCallback(onReturnValue))
    }

    fun PromotionDiscountSync(onReturnValue: OnReturnValue) {
        syncAPI?.apiCallPromotion(mDbHelper?.TABLE_PROMOTION_DISCOUNT, false, PromotionDiscountSyncCallback(onReturnValue))
    }

    fun PromotionDurationSync(onReturnValue: OnReturnValue) {
        syncAPI?.apiCallPromotion(mDbHelper?.TABLE_PROMOTION_DURATION, false, PromotionDurationSyncCallback(onReturnValue))
    }

    fun PromotionSync(onReturnValue: OnReturnValue) {
        syncAPI?.apiCallPromotion(mDbHelper?.TABLE_PROMOTION, false, PromotionSyncCallback(onReturnValue))
    }

    fun promotionchannelSync(onReturnValue: OnReturnValue) {
        syncAPI?.apiCallPromotion(mDbHelper?.TABLE_PROMOTION_CHANNEL, false, PromotionChannelSyncCallback(onReturnValue))
    }

    fun PromotionUsageSync(onReturnValue: OnReturnValue) {
        syncAPI?.apiCallPromotion(mDbHelper?.TABLE_PROMOTION_USAGE, false, PromotionUsageSyncCallback(onReturnValue))
    }

    // After the promotions: invoice details, sold out products, QR menu and payment options.
    fun QRMenuMigration() {
        QRMenuMigrationCallback().onReturnValue("qrmenu", true)
    }

    fun ProductSoldOutSync(onReturnValue: OnReturnValue) {
        syncAPI?.ApiCallSoldOutStoreData(false, ProductSoldOutSyncCallback(onReturnValue))
    }

    fun QRMenuSync(onReturnValue: OnReturnValue) {
        syncAPI?.apiCallQrMenu(false, QRMenuSyncCallback(onReturnValue))
    }

    fun paymentoptionsTBSync(onReturnValue: OnReturnValue) {
        syncAPI?.ApiCallPaymentconfigurationData(false, PaymentOptionsTbSyncCallback(onReturnValue))
    }

    fun takeAwayMigration() {
        TakeAwayMigrationCallback().onReturnValue("takeaway", true)
    }

    /**
     * Without isFinished the chain goes on with the 4.x table migrations. With it, the current
     * version is stored as migrated, the after-migration sync is marked as pending and main gets
     * success.
     */
    fun MigrationDone(isFinished: Boolean) {
        if (!isFinished) {
            App400TableMigrationCallback().onReturnValue("", true)
            return
        }
        val migrationData = HashMap<String, Any?>(getLastMigrationData())
        migrationData["lastVersion"] = getCurrentVersion()
        migrationData["migratedAt"] = CommonUtils.getCurrentdatetimeformat()
        Preferences.setPreference(App.context, Consts.MIGRAION, CommonUtils.convertJsonToString(migrationData))
        setSyncValue(false)
        onReturnValueToMain?.onReturnValue("", true)
    }

    // 4.1.0 loads settings and branches again, then the other tables.
    fun app4_1_0_TableMigration() {
        TableMigrationCallback().onReturnValue("app4_1_0", true)
    }

    fun app4_1_0_OtherTableMigration() {
        OtherTableMigrationCallback().onReturnValue("app4_1_0_other", true)
    }

    fun app4_1_0_VoucherTableMigration() {
        VoucherTableMigrationLambda.invoke(true)
    }

    fun app4_2_0_TableMigration() {
        App420TableMigrationCallback().onReturnValue("app4_2_0", true)
    }

    fun app4_3_0_TableMigration() {
        App430TableMigrationCallback().onReturnValue("app4_3_0", true)
    }

    fun app4_3_0_SurchargeTableMigration() {
        SurchargeTableMigrationLambda.invoke(true)
    }

    fun app4_4_0_TableMigration() {
        App440TableMigrationCallback().onReturnValue("app4_4_0", true)
    }

    fun app4_5_0_TableMigration() {
        App450TableMigrationCallback().onReturnValue("app4_5_0", true)
    }

    fun app4_6_0_TableMigration() {
        App460TableMigrationCallback().onReturnValue("app4_6_0", true)
    }

    fun app4_7_0_TableMigration() {
        App470TableMigrationCallback().onReturnValue("app4_7_0", true)
    }

    fun app4_8_0_TableMigration() {
        App480TableMigrationCallback().onReturnValue("app4_8_0", true)
    }

    fun app4_9_0_TableMigration() {
        App490TableMigrationCallback().onReturnValue("app4_9_0", true)
    }

    fun app4_10_0_TableMigration() {
        App410TableMigrationCallback().onReturnValue("app4_10_0", true)
    }

    fun app5_0_0_TableMigration() {
        App500TableMigrationCallback.invoke(true)
    }

    fun app5_0_5_TableMigration() {
        App505TableMigrationCallback().onReturnValue("app5_0_5", true)
    }

    // The last step.
    fun app5_0_6_TableMigration() {
        MigrationDone(true)
    }
}
