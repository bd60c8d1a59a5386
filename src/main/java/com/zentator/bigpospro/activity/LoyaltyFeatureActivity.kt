/*
 * Lists the loyalty options next to a navigation host that switches between a QR fragment and a
 * voucher fragment. onCreate builds the list from the view model. Tapping an option sets the
 * header and calls setupDetailView with isFromInit false, which picks a fragment by comparing the
 * option's title with the StringFile texts. At start the view model's first entry is shown with
 * isFromInit true, so only the header changes and the nav host keeps the destination it starts on.
 */
package com.zentator.bigpospro.activity

import android.os.Bundle

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager

import com.zentator.bigpospro.R
import com.zentator.bigpospro.adapter.LoyaltyOptionsAdapter
import com.zentator.bigpospro.base.BaseActivity
import com.zentator.bigpospro.databinding.ActivityLoyaltyFeatureBinding
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.zentator.bigpospro.viewmodel.LoyaltyFeatureViewModel

class LoyaltyFeatureActivity : BaseActivity() {
    private lateinit var binding: ActivityLoyaltyFeatureBinding
    private lateinit var viewModel: LoyaltyFeatureViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoyaltyFeatureBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = ViewModelProvider(this)[LoyaltyFeatureViewModel::class.java]
        binding.rcvLoyaltyOptions.layoutManager = LinearLayoutManager(this)
        val loyaltyOptions = viewModel.getLoyaltyOptions()
        val loyaltyOptionsAdapter = LoyaltyOptionsAdapter(
            this, loyaltyOptions, object : RefreshWithDictionary {
                override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                    // setupDetailView sets the same header text again, so this line only makes the
                    // header update before navigation runs.
                    binding.tvLoyaltySelectedHeader.text = checkString(dataDic["title"])
                    setupDetailView(dataDic, false)
                }
            })
        binding.rcvLoyaltyOptions.adapter = loyaltyOptionsAdapter
        setLablesAndFont()
        handleClick()
        // Runs after the adapter and labels are set up; passing true skips the navigation step for
        // the initial entry.
        setupDetailView(viewModel.getFirstPositionData(), true)
    }

    private fun setupDetailView(dataDic: Map<String, Any?>, isFromInit: Boolean) {
        val title = checkString(dataDic["title"])
        binding.tvLoyaltySelectedHeader.text = title
        // Navigation runs only for user taps, because the initial call passes isFromInit as true.
        if (isFromInit.not()) {
            val fragNavContrlr = Navigation.findNavController(binding.fragmentNavHost)
            // A title matching neither string leaves the current fragment unchanged. Each action
            // starts from one specific fragment, so it is taken only when the current destination
            // defines it; otherwise the current fragment stays shown.
            when (title) {
                StringFile.loyalty_qr_txt -> {
                    if (fragNavContrlr.currentDestination?.getAction(R.id.action_fragmentLoyaltyVoucher_to_fragmentLoyaltyQR) != null) {
                        fragNavContrlr.navigate(R.id.action_fragmentLoyaltyVoucher_to_fragmentLoyaltyQR)
                    }
                }
                // Example: with the QR fragment current, tapping the voucher option matches
                // voucher_txt, and the QR-to-voucher action exists there, so it navigates. Tapping
                // the voucher option again finds no such action on the voucher destination and
                // does nothing.
                StringFile.voucher_txt -> {
                    if (fragNavContrlr.currentDestination?.getAction(R.id.action_fragmentLoyaltyQR_to_fragmentLoyaltyVoucher) != null) {
                        fragNavContrlr.navigate(R.id.action_fragmentLoyaltyQR_to_fragmentLoyaltyVoucher)
                    }
                }
            }
        }
    }

    private fun setLablesAndFont() {
        binding.tvLoyaltyTitle.text = StringFile.loyalty_txt
    }

    private fun handleClick() {
        // Closes the activity directly with finish rather than through back-press handling.
        binding.imgBackLoyalty.setOnClickListener { finish() }
    }
}
