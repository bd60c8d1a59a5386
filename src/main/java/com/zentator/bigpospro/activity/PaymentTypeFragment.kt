/*
 * Holds the state shared by both package payment dialogs: packageData, the payments list and the
 * onResult callback, filled by setup before the dialog is shown. remaining() subtracts the paid
 * values from the subtotal, addPayment appends one entry from the chosen option, and finish hands
 * back a copy of the package data with a copy of the payments. Here a single tap pays the whole
 * remaining amount and finishes at once.
 */
package com.zentator.bigpospro.activity

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.RoundingWithComma
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.checkString

/**
 * Pays a customer package (customer_id, subtotal, isPackage in [packageData]) with one payment
 * type, which takes the whole subtotal. The result is the package data with "paymentArr", the
 * payments as {id, name, value}.
 */
open class PaymentTypeFragment : DialogFragment() {
    var packageData: HashMap<String, Any?> = hashMapOf()
    var payments: MutableList<HashMap<String, Any?>> = mutableListOf()
    var onResult: ((HashMap<String, Any?>) -> Unit)? = null

    companion object {
        fun newInstance(
            packageData: Map<String, Any?>,
            payments: MutableList<HashMap<String, Any?>>,
            onResult: (HashMap<String, Any?>) -> Unit
        ) = PaymentTypeFragment().also { it.setup(packageData, payments, onResult) }
    }

    fun setup(packageData: Map<String, Any?>, payments: MutableList<HashMap<String, Any?>>, onResult: (HashMap<String, Any?>) -> Unit) {
        // packageData is copied, but payments is kept by reference, so chained
        // MixPaymentUpdatedFragment instances all add to the same list.
        this.packageData = HashMap(packageData)
        this.payments = payments
        this.onResult = onResult
    }

    /**
     * Queried once per fragment, on first use. The row order of the dialog list is this list's
     * order, so the tapped index points straight into it.
     */
    val paymentOptions by lazy { SqliteManager.getSelectResult("select * from paymentoptions where status = 1") }

    /** What the payments so far leave of the subtotal. */
    fun remaining() = packageData["subtotal"].anyDouble() - payments.sumOf { it["value"].anyDouble() }

    fun addPayment(index: Int, amount: Double) {
        // The amount is stored as text, e.g. 12.5 becomes "12.5". remaining() reads it back with
        // anyDouble.
        payments.add(hashMapOf("id" to paymentOptions[index]["id"].checkString(), "name" to paymentOptions[index]["name"].checkString(), "value" to amount.toString()))
    }

    fun finish() {
        // Both the map and the list are copied, so later changes to payments do not alter the
        // delivered paymentArr.
        onResult?.invoke(HashMap(packageData).apply { this["paymentArr"] = ArrayList(payments) })
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle("${StringFile.Amount_Due_txt} ${remaining().RoundingWithComma()}")
            .setItems(paymentOptions.map { it["name"].checkString() }.toTypedArray()) { _, which ->
                addPayment(which, remaining())
                finish()
            }
            .setNegativeButton(StringFile.cancel_txt) { dialog, _ -> dialog.dismiss() }
            .create()
}
