/*
 * Turns the package payment into a split payment. An amount field, filled with the remaining
 * balance, sits above the list of active payment options. Each valid pick adds a payment to the
 * shared payments list, then either opens a new copy of this dialog or finishes. Every new copy
 * gets the same packageData, payments list and onResult, so the balance shrinks along the chain
 * until the subtotal is covered.
 */
package com.zentator.bigpospro.activity

import android.app.Dialog
import android.os.Bundle
import android.text.InputType
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.helpers.config.RoundingWithComma
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.checkString

/**
 * Pays a customer package with several payment types: each pick pays the typed amount (the
 * remaining balance by default) and the dialog comes back for what is left, until the subtotal is
 * covered.
 */
class MixPaymentUpdatedFragment : PaymentTypeFragment() {

    companion object {
        fun newInstance(
            packageData: Map<String, Any?>,
            payments: MutableList<HashMap<String, Any?>>,
            onResult: (HashMap<String, Any?>) -> Unit
        ) = MixPaymentUpdatedFragment().also { it.setup(packageData, payments, onResult) }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val amount = EditText(requireContext()).apply {
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            setText(remaining().RoundingWithComma())
        }
        return AlertDialog.Builder(requireContext())
            .setTitle("${StringFile.Remaining_txt} ${remaining().RoundingWithComma()}")
            .setView(amount)
            .setItems(paymentOptions.map { it["name"].checkString() }.toTypedArray()) { _, which ->
                val paid = amount.text.toString().replace(",", "").anyDouble()
                when {
                    paid <= 0.0 -> requireContext().showToast(StringFile.payment_amount_zero)
                    // The 0.001 tolerance lets a typed amount slightly above the exact balance
                    // pass. For example, 10.00 typed against a remaining 9.9996 is accepted
                    // because 10.00 ≤ 10.0006.
                    paid > remaining() + 0.001 -> requireContext().showToast(StringFile.payment_amount_greater_then_balance)
                    else -> {
                        addPayment(which, paid)
                        // More than 0.001 left reopens the dialog for the rest. Otherwise finish
                        // delivers the result.
                        if (remaining() > 0.001) newInstance(packageData, payments, onResult ?: {}).show(parentFragmentManager, "")
                        else finish()
                    }
                }
            }
            .setNegativeButton(StringFile.cancel_txt) { dialog, _ -> dialog.dismiss() }
            .create()
    }
}
