/*
 * Drives the banner path end to end under Robolectric. Rows put into the SettingsTestSupport
 * backend are pulled one table at a time through AutoSyncAllApi.apiCallBannerImage.
 * DownloadAndSaveImageInDualScreen then saves the pending picture to disk, the Settings switch
 * turns dual screen on, and CommonTaskManager.runDualScreen brings up SecondScreenActivity on an
 * added display. The steps depend on their order, because the second screen's list is expected to
 * hold exactly one item once the images are stored and saved. Teardown dismisses the shown screen
 * and clears SecondScreenActivity's instance before stopping the support.
 */
package com.zentator.bigpospro.activity

import android.content.Context
import android.hardware.display.DisplayManager
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.base.CommonTaskManager
import com.zentator.bigpospro.database.DBHelper
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.helpers.banners.BannerImage
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.config.isDualScreenImgSynced
import com.zentator.bigpospro.services.DownloadAndSaveImageInDualScreen
import com.zentator.bigpospro.interfaces.OnReturnValue
import com.zentator.bigpospro.localserverapi.AutoSyncAllApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDisplayManager
import org.robolectric.shadows.ShadowSettings
import java.io.File
import java.util.Base64

/**
 * The banners the backend holds for this branch's customer display are synced, and with
 * a second display, the overlay permission and Settings' dual-screen switch on, the dashboard's
 * start shows them on the second screen.
 */
@RunWith(RobolectricTestRunner::class)
class DualScreenAdsTest {
    /**
     * Gives the test its backend tables, context, branch id and the idle and waitFor helpers;
     * stop() shuts it down.
     */
    private val support = SettingsTestSupport()
    /**
     * Kept as a field so stop() can dismiss the second screen even when an assertion fails after
     * it is shown; it is null when the test ends earlier.
     */
    private var screen: SecondScreenActivity? = null

    @After
    fun stop() {
        // Skipped when the test failed before the screen was obtained.
        screen?.dismiss()
        SecondScreenActivity.clearInstance()
        support.stop()
    }

    /**
     * Base64 text written to disk as the banner picture; only its non-zero saved length is checked
     * later.
     */
    private val PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="

    /**
     * Adds one banner across the three backend tables, all with status 1: the banner row, its
     * branch link (id and banner_id both equal id) and one image whose id is id followed by 1, so
     * banner 1 gets image "11" and banner 3 gets "31".
     */
    private fun banner(id: Int, bannerFor: String, branchId: String, image: String = support.backend.baseUrl + "media/banner$id.png") {
        support.backend.rows("CustomerDisplayBanner").add(mutableMapOf("id" to "$id", "name" to "Banner $id", "banner_type" to "1",
            "banner_for" to bannerFor, "status" to "1"))
        support.backend.rows("CustomerBannerBranch").add(mutableMapOf("id" to "$id", "banner_id" to "$id", "branch_id" to branchId, "status" to "1"))
        support.backend.rows("CustomerBannerImage").add(mutableMapOf("id" to "${id}1", "banner_id" to "$id", "media_type" to "0", "status" to "1",
            "image" to image))
    }

    @Test
    fun theSecondDisplayShowsThisBranchsBanners() {
        // The dual screen's banner picture (a 1x1 PNG), linked by its place on this host.
        val picture = File(support.context.cacheDir, "banner1.png").apply { writeBytes(Base64.getDecoder().decode(PNG)) }
        // Banner 1 is the only one that matches both the display type and this branch, and its
        // image is the local file's path rather than a backend URL.
        banner(1, "2", support.branchId, picture.absolutePath)
        banner(2, "3", support.branchId) // for the kiosk
        // Same type as banner 1 but linked to branch 999, so the branch filter has to drop it.
        banner(3, "2", "999") // another branch's
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val sync = AutoSyncAllApi(context = settings, mDbHelper = DBHelper.getInstance(support.context))
        // As the sync runs them: one table after another.
        val tables = ArrayDeque(listOf("customer_display_banner", "customer_banner_branch", "customer_banner_image"))
        var synced = 0
        fun next() {
            // Each callback with bool true counts one table and starts the next; a false answer
            // stops the chain, so synced stays below 3 and waitFor fails.
            sync.apiCallBannerImage(tables.removeFirst(), false, object : OnReturnValue {
                override fun onReturnValue(value: String, bool: Boolean) {
                    if (bool) synced++
                    if (bool && tables.isNotEmpty()) next()
                }
            })
        }
        next()
        assertTrue("the banners are synced", support.waitFor { synced == 3 })
        assertEquals(3, SqliteManager.getSelectResult("SELECT id FROM CustomerBannerImage").size)
        // Of images 11, 21 and 31, only 11 passes: 21 belongs to the kiosk banner and 31 to branch
        // 999.
        assertEquals(listOf("11"), BannerImage.getBannerImages().map { it["id"].toString() })

        // The picture is saved on the device for the second screen.
        DownloadAndSaveImageInDualScreen.checkPendingBannerImages(settings)
        assertTrue("the banner picture is saved", support.waitFor { isDualScreenImgSynced() })
        val saved = SqliteManager.getSelectResult("SELECT filePath FROM CustomerBannerImage WHERE id = 11").single()["filePath"].toString()
        // The saved path is the assertion message, so a failure shows which file was empty or
        // missing.
        assertTrue(saved, File(saved).length() > 0)

        // Adds the second display at index 1, which the getDisplays(null)[1] lookup below depends
        // on.
        ShadowDisplayManager.addDisplay("w1280dp-h800dp")
        ShadowSettings.setCanDrawOverlays(true)
        settings.findViewById<SwitchCompat>(R.id.swDualScreen).performClick()
        assertEquals("true", Preferences.getPreference(settings, Consts.DUALSCREEN))

        CommonTaskManager.instance.runDualScreen(settings)
        support.idle()
        val display = (settings.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager).getDisplays(null)[1]
        val screen = SecondScreenActivity.getInstance(settings, display).also { this.screen = it }
        assertTrue(screen.isShowing)
        val ads = screen.findViewById<RecyclerView>(R.id.vpAdvertisement)
        assertEquals(View.VISIBLE, ads.visibility)
        // One item: the single image that passed both the type and the branch filters.
        assertEquals(1, ads.adapter!!.itemCount)
    }
}
