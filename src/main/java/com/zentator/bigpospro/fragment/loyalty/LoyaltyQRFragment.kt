/*
 * Dialog fragment that shows a loyalty option; tapping its image opens a child QR dialog encoding
 * a member URL derived from the configured server URL. onCreateView inflates the binding, sets the
 * title text and wires the click before returning the root view.
 */
package com.zentator.bigpospro.fragment.loyalty

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.zentator.bigpospro.base.BaseDialogFragment
import com.zentator.bigpospro.databinding.FragmentLoyaltyQrBinding
import com.zentator.bigpospro.fragment.qr_code.QrCodeShowFragment
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.getDynamicUrl

class LoyaltyQRFragment : BaseDialogFragment() {

    private var _binding: FragmentLoyaltyQrBinding? = null
    /**
     * _binding is null until onCreateView assigns it, so reading this earlier throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        _binding = FragmentLoyaltyQrBinding.inflate(inflater, container, false)

        setLabelsAndFont()
        handleClick()

        return binding.root
    }

    private fun setLabelsAndFont(){
        binding.tvLoyaltyQrOptionTitle.text = StringFile.loyalty_qrcode_txt
    }

    private fun handleClick(){
        binding.imgLoyaltyQR.setOnClickListener {
            // Removes every "/api/" from the dynamic URL and appends "/member"; for example
            // "host/api/" becomes "host" and then "host/member".
            val qrContent = getDynamicUrl(this@LoyaltyQRFragment).replace("/api/", "") + "/member"

            QrCodeShowFragment.newInstance("loyaltyQR", qrContent).show(childFragmentManager, "dialog")
        }
    }

}
