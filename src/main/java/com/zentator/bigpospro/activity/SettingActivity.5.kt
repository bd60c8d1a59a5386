package com.zentator.bigpospro.activity

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.base.BaseActivity
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.interfaces.refreshmodel.PermissionGranted

/**
 * Settings screen whose side menu swaps which panel fills the content area, with a shared header
 * label above it.
 */
class SettingActivity : BaseActivity(), PermissionGranted.OnDataRefresh {

    // Shows the settings panel for the chosen side menu entry and hides the others.
    private fun handleSideMenuClicked(id: Int) {
        // Every branch hides each panel except its own, because no branch resets the panels first
        // and the panel from the previous click would otherwise stay visible. A new panel needs a
        // GONE line in every branch. An id with no branch falls to the empty else, so the header
        // and panels stay as they were.
        when (id) {
            // ERP integration
            2131297857 -> {
                // ERP also fills its own tvERPA label, besides the shared header.
                findViewById<TextView>(R.id.tvERPA).text = StringFile.erp_integration_txt
                // tvLabelGeneral is the shared header for every branch, not only General, so each
                // branch must set its own title or the previous one stays.
                findViewById<TextView>(R.id.tvLabelGeneral).text = StringFile.erp_integration_setting_txt
                // The visible panel is set before the others are hidden. All of these changes
                // happen in one call, so the order within a branch does not change what is drawn.
                findViewById<LinearLayout>(R.id.llERPSeting).visibility = View.VISIBLE
                // Menus
                findViewById<LinearLayout>(R.id.llQRMenu).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llMallSeting).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llIminSetting).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llInfoSetting).visibility = View.GONE
                // nsGeneral is a NestedScrollView, unlike the other panels. The type argument must
                // match the layout, because findViewById casts to it and a mismatch throws
                // ClassCastException.
                findViewById<NestedScrollView>(R.id.nsGeneral).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llReservationSetting).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llPaymentTerminal).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llDeliveryDetails).visibility = View.GONE
                // The menu-panel branches end with hideOtherAppView. The app-panel branches below
                // do not call it and call each app UI function themselves instead.
                hideOtherAppView()
            }
            // General
            2131297893 -> {
                findViewById<TextView>(R.id.tvLabelGeneral).text = StringFile.general_txt
                // General only shows its scroll view and sets the header; it fills no other label.
                findViewById<NestedScrollView>(R.id.nsGeneral).visibility = View.VISIBLE
                // Menus
                findViewById<LinearLayout>(R.id.llQRMenu).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llMallSeting).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llERPSeting).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llIminSetting).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llInfoSetting).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llPaymentTerminal).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llReservationSetting).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llDeliveryDetails).visibility = View.GONE
                hideOtherAppView()
            }
            // Info
            2131297907 -> {
                // Info shows its panel before setting the header, unlike most branches. Either
                // order gives the same result.
                findViewById<LinearLayout>(R.id.llInfoSetting).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvLabelGeneral).text = StringFile.info_txt
                // Menus
                findViewById<LinearLayout>(R.id.llQRMenu).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llMallSeting).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llERPSeting).visibility = View.GONE
                findViewById<NestedScrollView>(R.id.nsGeneral).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llIminSetting).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llPaymentTerminal).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llReservationSetting).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llDeliveryDetails).visibility = View.GONE
                hideOtherAppView()
            }
            // iMin weight scale
            2131297902 -> {
                // The iMin header uses StringFile.imin_weigth, spelled as in StringFile.
                findViewById<TextView>(R.id.tvLabelGeneral).text = StringFile.imin_weigth
                findViewById<LinearLayout>(R.id.llIminSetting).visibility = View.VISIBLE
                // Menus
                findViewById<LinearLayout>(R.id.llPaymentTerminal).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llQRMenu).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llMallSeting).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llERPSeting).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llInfoSetting).visibility = View.GONE
                findViewById<NestedScrollView>(R.id.nsGeneral).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llReservationSetting).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llDeliveryDetails).visibility = View.GONE
                hideOtherAppView()
            }
            // Mall integration
            2131298043 -> {
                // The Mall label takes pos_integration_txt while the header takes
                // mall_integration_setting_txt, so the two texts differ.
                findViewById<TextView>(R.id.tvMallA).text = StringFile.pos_integration_txt
                findViewById<TextView>(R.id.tvLabelGeneral).text = StringFile.mall_integration_setting_txt
                findViewById<LinearLayout>(R.id.llMallSeting).visibility = View.VISIBLE
                // Menus
                findViewById<LinearLayout>(R.id.llQRMenu).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llERPSeting).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llIminSetting).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llInfoSetting).visibility = View.GONE
                findViewById<NestedScrollView>(R.id.nsGeneral).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llReservationSetting).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llPaymentTerminal).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llDeliveryDetails).visibility = View.GONE
                hideOtherAppView()
            }
            // QR menu
            2131298212 -> {
                findViewById<TextView>(R.id.tvLabelGeneral).text = StringFile.qr_menu_txt
                findViewById<LinearLayout>(R.id.llQRMenu).visibility = View.VISIBLE
                // Menus
                findViewById<LinearLayout>(R.id.llMallSeting).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llERPSeting).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llIminSetting).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llInfoSetting).visibility = View.GONE
                findViewById<NestedScrollView>(R.id.nsGeneral).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llReservationSetting).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llPaymentTerminal).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llDeliveryDetails).visibility = View.GONE
                hideOtherAppView()
            }
            // Reservation settings
            2131298256 -> {
                findViewById<TextView>(R.id.tvLabelGeneral).text = StringFile.reservation_setting_txt
                // Menus
                findViewById<LinearLayout>(R.id.llQRMenu).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llMallSeting).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llERPSeting).visibility = View.GONE
                findViewById<NestedScrollView>(R.id.nsGeneral).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llIminSetting).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llInfoSetting).visibility = View.GONE
                // Reservation sets its panel VISIBLE in the middle of the hide list. Moving it is
                // harmless as long as no later line in this branch hides llReservationSetting.
                findViewById<LinearLayout>(R.id.llReservationSetting).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.llPaymentTerminal).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llDeliveryDetails).visibility = View.GONE
                hideOtherAppView()
            }
            // Customer display system
            2131297757 -> {
                // The app-panel branches hide all menu panels, then call the other four app UI
                // functions with no argument. The one called with true always comes last. This
                // branch has no hideOtherAppView call.
                findViewById<TextView>(R.id.tvLabelGeneral).text = StringFile.customer_display_system_title
                // Left side all hidden
                findViewById<LinearLayout>(R.id.llQRMenu).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llMallSeting).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llERPSeting).visibility = View.GONE
                findViewById<NestedScrollView>(R.id.nsGeneral).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llIminSetting).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llInfoSetting).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llPaymentTerminal).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llReservationSetting).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llDeliveryDetails).visibility = View.GONE
                waiterAppUi()
                kdsAppUi()
                kioskAppUi()
                terminalListUi()
                // Right side UI for CDS
                cdsAppUi(true)
            }
            // Waiter app
            2131298433 -> {
                // The waiter branch follows the same pattern: other app UIs first,
                // waiterAppUi(true) last.
                findViewById<TextView>(R.id.tvLabelGeneral).text = StringFile.waiter_app_txt
                // Left side all hidden
                findViewById<LinearLayout>(R.id.llQRMenu).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llMallSeting).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llERPSeting).visibility = View.GONE
                findViewById<NestedScrollView>(R.id.nsGeneral).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llIminSetting).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llInfoSetting).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llReservationSetting).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llPaymentTerminal).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llDeliveryDetails).visibility = View.GONE
                kdsAppUi()
                cdsAppUi()
                kioskAppUi()
                terminalListUi()
                // Right side UI for Waiter
                waiterAppUi(true)
            }
            // Kitchen display system
            2131297925 -> {
                // The KDS branch follows the same pattern, ending with kdsAppUi(true).
                findViewById<TextView>(R.id.tvLabelGeneral).text = StringFile.kitchen_display_system_title
                // Left side all hidden
                findViewById<LinearLayout>(R.id.llQRMenu).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llMallSeting).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llERPSeting).visibility = View.GONE
                findViewById<NestedScrollView>(R.id.nsGeneral).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llIminSetting).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llInfoSetting).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llPaymentTerminal).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llReservationSetting).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llDeliveryDetails).visibility = View.GONE
                waiterAppUi()
                cdsAppUi()
                kioskAppUi()
                terminalListUi()
                // Right side UI for KDS
                kdsAppUi(true)
            }
            // Self ordering kiosk
            2131297927 -> {
                // The kiosk branch follows the same pattern, ending with kioskAppUi(true).
                findViewById<TextView>(R.id.tvLabelGeneral).text = StringFile.self_ordering_kiosk_title
                // Left side all hidden
                findViewById<LinearLayout>(R.id.llQRMenu).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llMallSeting).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llERPSeting).visibility = View.GONE
                findViewById<NestedScrollView>(R.id.nsGeneral).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llIminSetting).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llInfoSetting).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llPaymentTerminal).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llReservationSetting).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llDeliveryDetails).visibility = View.GONE
                waiterAppUi()
                kdsAppUi()
                cdsAppUi()
                terminalListUi()
                // Right side UI for Kiosk
                kioskAppUi(true)
            }
            // Payment terminal
            2131298130 -> {
                // Payment terminal is a menu panel that also resets the app panels, so it calls
                // the app UI functions rather than hideOtherAppView.
                findViewById<LinearLayout>(R.id.llPaymentTerminal).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvLabelGeneral).text = StringFile.payment_terminal_txt
                // Menus
                findViewById<LinearLayout>(R.id.llQRMenu).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llMallSeting).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llERPSeting).visibility = View.GONE
                findViewById<NestedScrollView>(R.id.nsGeneral).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llIminSetting).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llInfoSetting).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llReservationSetting).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llDeliveryDetails).visibility = View.GONE
                waiterAppUi()
                kdsAppUi()
                cdsAppUi()
                kioskAppUi()
                // Only this call passes false explicitly; the other branches call terminalListUi
                // with no argument.
                terminalListUi(false)
                // The default card payment setup runs only after the terminal panel is visible and
                // the other panels are reset.
                setupDefaultCCDCPayWithTerminal()
            }
            // Terminal notification list
            2131298376 -> {
                // Terminal notification list is an app-panel branch that ends with
                // terminalListUi(true).
                findViewById<TextView>(R.id.tvLabelGeneral).text = StringFile.terminal_notification_list
                // Left side all hidden
                findViewById<LinearLayout>(R.id.llQRMenu).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llMallSeting).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llERPSeting).visibility = View.GONE
                findViewById<NestedScrollView>(R.id.nsGeneral).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llIminSetting).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llInfoSetting).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llPaymentTerminal).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llReservationSetting).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llDeliveryDetails).visibility = View.GONE
                waiterAppUi()
                kdsAppUi()
                cdsAppUi()
                kioskAppUi()
                // Right side UI for the terminal list
                terminalListUi(true)
            }
            // Language
            2131298014 -> {
                // Language and Theme change neither the header nor any panel, so the panel chosen
                // earlier stays on screen. The two branches differ only in the string passed.
                setupLanguageORThemeClick("IsFromLanguage")
            }
            // Theme
            2131298383 -> {
                setupLanguageORThemeClick("IsFromTheme")
            }
            // Delivery settings
            2131297836 -> {
                // Delivery lists llQRMenu later in its hide list than other branches do. Only the
                // set of hidden panels matters, not their order.
                findViewById<TextView>(R.id.tvLabelGeneral).text = StringFile.delivery_setting_txt
                findViewById<LinearLayout>(R.id.llDeliveryDetails).visibility = View.VISIBLE
                // Menus
                findViewById<LinearLayout>(R.id.llMallSeting).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llERPSeting).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llIminSetting).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llInfoSetting).visibility = View.GONE
                findViewById<NestedScrollView>(R.id.nsGeneral).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llQRMenu).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llReservationSetting).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llPaymentTerminal).visibility = View.GONE
                hideOtherAppView()
            }
            else -> {}
        }
    }

}
