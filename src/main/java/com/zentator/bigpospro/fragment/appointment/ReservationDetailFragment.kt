/*
 * Shows a reservation's details in a non-cancelable dialog and lets the user either start the
 * offered action or close it. onCreate copies the reservation map out of the arguments.
 * onCreateView then reads that map to pick the action button's label, fill the value fields and
 * possibly disable the button. Tapping the action reports true through onResult before dismissing,
 * while cancel only dismisses. onResume makes the window background transparent and sizes it to
 * 40% of the screen width, centred.
 */
package com.zentator.bigpospro.fragment.appointment

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.core.content.ContextCompat

import com.zentator.bigpospro.R
import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.base.BaseDialogFragment
import com.zentator.bigpospro.databinding.FragmentReservationDetailsBinding
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.setFonts
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString

import org.jetbrains.anko.textColor

class ReservationDetailFragment : BaseDialogFragment() {

    /**
     * Assigned in onCreateView; the binding getter throws if it is read before then.
     */
    private var _binding: FragmentReservationDetailsBinding? = null
    /**
     * Invoked only from the action button, always with true; cancel never invokes it, so a caller
     * sees no callback on cancel.
     */
    var onResult: ((Boolean) -> Unit)? = null

    private val binding get() = _binding!!

    /**
     * Keys read here: table_name, reservation_no, customer_name, time and pax_details for display,
     * plus isQRMenu, isMargeTable and isDisableNewOrder as flags.
     */
    var reservationData = HashMap<String, Any?>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // putAll merges the argument map into the existing one rather than replacing the
            // field.
            reservationData.putAll(checkHashMap(it.getSerializable(ARG_reservationData)))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentReservationDetailsBinding.inflate(inflater, container, false)
        setLabelsAndFont()
        handleClick()
        setupData()
        return binding.root
    }

    private fun setLabelsAndFont() {
        binding.tvReservationIdTitle.text = StringFile.reservation_id_txt
        binding.tvReservationCustNameTitle.text = StringFile.Name_txt
        binding.tvReservationTimeTitle.text = StringFile.attende_time_title
        binding.tvReservationPaxTitle.text = StringFile.no_of_pax_txt
        // The first true flag wins, so with both isQRMenu and isMargeTable true the QR menu label
        // is shown.
        binding.tvNewReservationOrder.text = when {
            reservationData["isQRMenu"].checkBoolean() -> StringFile.generate_qr_menu_txt
            reservationData["isMargeTable"].checkBoolean() -> StringFile.Merge_Table_txt
            else -> StringFile.new_Order_txt
        }
        binding.tvReservationOrderCancel.text = StringFile.cancel_txt
        binding.tvReservationIdTitle.setFonts("S")
        binding.tvReservationCustNameTitle.setFonts( "S")
        binding.tvReservationTimeTitle.setFonts( "S")
        binding.tvReservationPaxTitle.setFonts( "S")
        binding.tvReservationId.setFonts( "S")
        binding.tvReservationCustName.setFonts( "S")
        binding.tvReservationTime.setFonts( "S")
        binding.tvReservationPax.setFonts( "S")
        binding.tvTableName.setFonts( "B")
        binding.tvNewReservationOrder.setFonts( "B")
        binding.tvReservationOrderCancel.setFonts( "B")
    }

    private fun setupData() {
        binding.tvTableName.text = reservationData["table_name"].checkString()
        // Each value gets a ": " prefix so it reads after its title label.
        binding.tvReservationId.text = ": ${reservationData["reservation_no"].checkString()}"
        binding.tvReservationCustName.text = ": ${reservationData["customer_name"].checkString()}"
        binding.tvReservationTime.text = ": ${reservationData["time"].checkString()}"
        binding.tvReservationPax.text = ": ${reservationData["pax_details"].checkString()}"
        // The button is only ever disabled here and never re-enabled, so a missing or false flag
        // leaves it enabled and clickable.
        if (reservationData["isDisableNewOrder"].checkBoolean()) {
            binding.tvNewReservationOrder.isEnabled = false
            binding.tvNewReservationOrder.textColor =
                ContextCompat.getColor(
                    App.context,
                    R.color.colordarkgray
                )
        }
    }

    private fun handleClick() {
        binding.tvNewReservationOrder.setOnClickListener {
            // The callback runs before dismiss; with no callback set, the tap only closes the
            // dialog.
            onResult?.invoke(true)
            dismiss()
        }
        binding.tvReservationOrderCancel.setOnClickListener {
            dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        dialog?.window?.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(0))
        // Back presses don't close the dialog, so it ends only through its two buttons.
        this.dialog?.setCancelable(false)
        val width = WindowManager.LayoutParams()
        width.copyFrom(dialog?.window?.attributes)
        val metrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(metrics)
        // Example: a 1920 px wide display gives a 768 px dialog.
        width.width = (0.4f * metrics.widthPixels).toInt()
        width.height = WindowManager.LayoutParams.WRAP_CONTENT
        width.gravity = Gravity.CENTER
        dialog?.window?.attributes = width
    }

    companion object {
        private const val ARG_reservationData = "reservationData"

        /**
         * The map goes into the Bundle as Serializable, so its values must be Serializable too
         * when the arguments are saved.
         */
        fun newInstance(reservationData: HashMap<String, Any?>) =
            ReservationDetailFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_reservationData, reservationData)
                }
            }
    }
}
