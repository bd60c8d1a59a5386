package com.zentator.bigpospro.activity

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.helpers.config.checkString

/**
 * Picks the cart lines a guest check is printed for; every line starts picked. [printType] is the
 * guest check print type the menu chose (1 mix, 2 read, 0 normal).
 */
class GuestCheckItemSelectFragment(val printType: Int = 0) : DialogFragment() {

    private var onResult: OnGuestCheckItemSelect? = null

    fun setOnResult(onResult: OnGuestCheckItemSelect) {
        this.onResult = onResult
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = requireActivity() as DashBoardActivity
        val cartList = activity.tempCartList
        val names = cartList.map { it["product_name"].checkString() }.toTypedArray()
        val checked = BooleanArray(names.size) { true }
        return AlertDialog.Builder(activity)
            .setTitle(StringFile.guest_check_normal_txt)
            .setMultiChoiceItems(names, checked) { _, which, isChecked -> checked[which] = isChecked }
            .setPositiveButton(StringFile.Print_txt) { _, _ ->
                val selected = ArrayList(cartList.filterIndexed { index, _ -> checked[index] })
                // Nothing is printed for an empty pick.
                if (selected.isEmpty()) activity.showToast(StringFile.please_select_atleast_one_item_txt)
                else onResult?.invoke(selected)
            }
            .setNegativeButton(StringFile.cancel_txt) { dialog, _ -> dialog.dismiss() }
            .create()
    }
}
