package com.zentator.bigpospro.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.zentator.bigpospro.R
import com.zentator.bigpospro.base.BaseActivity
import com.zentator.bigpospro.fragment.permissions.CheckPermissionFragment
import com.zentator.bigpospro.interfaces.RefreshWithDictionary

/**
 * PIN confirmation before a sale is paid (ChangeAmountActivity starts it for CLOSE_REQUEST_CODE
 * after an RM merchant scan). Extras: isAdminPinClick, isSalePay, isPermissionRequired.
 * When the cart's permission flags ask for it, a user with the "discount" right must approve with
 * their PIN; the result is RESULT_OK with isApprove and userDic, or RESULT_CANCELED when the PIN
 * pad is closed. Without isPermissionRequired it returns RESULT_OK at once.
 */
class PinConfirmationActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(Activity.RESULT_CANCELED)
        if (!intent.getBooleanExtra("isPermissionRequired", false)) {
            setResult(Activity.RESULT_OK, Intent().putExtras(intent))
            finish()
            return
        }
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
                if (f is CheckPermissionFragment) finish()
            }
        }, false)
        CheckPermissionFragment("discount", "", object : RefreshWithDictionary {
            override fun onValuesReceive(type: String, dataDic: HashMap<String, Any?>) {
                if (dataDic["isApprove"] == true) {
                    setResult(Activity.RESULT_OK, Intent().putExtras(intent).putExtra("isApprove", true)
                        .putExtra("userDic", HashMap(dataDic["userDic"] as? Map<String, Any?> ?: hashMapOf())))
                }
            }
        }).apply {
            setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullScreenDialog)
        }.show(supportFragmentManager, "dialog")
    }
}
