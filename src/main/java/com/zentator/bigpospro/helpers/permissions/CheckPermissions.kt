/*
 * Turns the raw result of checkUserAccess.isHaveAccess into what a screen acts on: an approval
 * map, a dialog asking another user to approve, a toast, or a request to clear the entered PIN.
 * The caller's onClickCallback gets the outcome with an empty tag, except when the user is not
 * found and userID is non-empty: then only a toast is shown and the callback is not called.
 * Whether userID is empty decides which path a refusal takes.
 */
package com.zentator.bigpospro.helpers.permissions

import android.view.View
import androidx.fragment.app.DialogFragment
import com.zentator.bigpospro.R
import com.zentator.bigpospro.base.BaseActivity
import com.zentator.bigpospro.fragment.permissions.CheckPermissionFragment
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.interfaces.RefreshWithDictionary

object CheckPermissions {

    /**
     * errorType is only compared with "1". For open_close_shift, delete_item_from_new_order and
     * discount, "1" picks the alternative toast text, and any other value, including the default,
     * picks the other text.
     */
    fun checkUserPermission(view : View,userID : String,pinNumber : String,accessTypeKey : String,context : BaseActivity,onClickCallback: RefreshWithDictionary,errorType : String = ""){

        checkUserAccess.isHaveAccess(view,context,accessTypeKey,userID,pinNumber,object :RefreshWithDictionary{
            override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                val backDic  = HashMap<String, Any?>()

                // A status that is missing or not a Boolean counts as a refusal, so only an
                // explicit true approves.
                if (dataDic["status"] as? Boolean ?: false){
                    // The approving user's row goes back under userDic, alongside isApprove true,
                    // so the caller knows who approved.
                    val userDic = checkHashMap(dataDic["userDic"])

                    backDic["isApprove"] = true
                    backDic["userDic"] = userDic

                    onClickCallback.onValuesReceive("",backDic)
                }
                else{

                    // Only an explicit true marks the user as missing. Otherwise the user exists
                    // but their role is not allowed for this key.
                    if (dataDic["isUserNotFound"] as? Boolean ?: false){

                        if (userID.isNotEmpty()){
                            // With a non-empty userID, a missing user is reported only by this
                            // toast, and the caller receives no callback.
                            showToast(context, "User not found", 0)
                        }
                        else{
                            // With an empty userID, the raw result, still carrying status false
                            // and isUserNotFound, goes straight to the caller.
                            onClickCallback.onValuesReceive("",dataDic)
                        }
                    }
                    else{
                        if (userID.isNotEmpty()){

                            // Current user lacks the permission: ask for another user's approval
                            CheckPermissionFragment(accessTypeKey,errorType,object : RefreshWithDictionary{
                                override fun onValuesReceive(
                                    tag: String,
                                    dataDic: HashMap<String, Any?>
                                ) {
                                    // Whatever map the approval dialog produces is forwarded to
                                    // the caller unchanged, with an empty tag.
                                    onClickCallback.onValuesReceive("",dataDic)
                                }
                            }).apply {
                                // The frameless full-screen style is set before show so the dialog
                                // is created with it.
                                setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullScreenDialog)
                            }.show(context.supportFragmentManager, "dialog")
                        }
                        else{
                            // The toast text is chosen by accessTypeKey, and errorType "1" selects
                            // alternative wording for shift, item deletion and discount. A key
                            // outside this chain, such as delete_item_from_saved_open_order, shows
                            // no toast but still reaches the isClearPin callback.
                            if (accessTypeKey == "open_close_shift" && errorType == "1"){
                                showToast(context, StringFile.you_dont_have_msg_open_shift_txt, 0)
                            }
                            else if (accessTypeKey == "open_close_shift"){
                                showToast(context, StringFile.you_dont_have_msg_close_shift_txt, 0)
                            }
                            else if (accessTypeKey == "delete_item_from_new_order" && errorType == "1"){
                                showToast(context, StringFile.you_dont_have_msg_delete_item_txt, 0)
                            }
                            else if (accessTypeKey == "delete_item_from_new_order"){
                                showToast(context, StringFile.you_dont_have_msg_delete_cart_detail_txt, 0)
                            }
                            else if (accessTypeKey == "view_manage_transactions"){
                                showToast(context, StringFile.you_dont_have_msg_transactions_txt, 0)
                            }
                            else if (accessTypeKey == "discount" && errorType == "1"){
                                showToast(context, StringFile.you_dont_have_msg_full_order_discount_txt, 0)
                            }
                            else if (accessTypeKey == "discount"){
                                showToast(context, StringFile.you_dont_have_msg_discount_txt, 0)
                            }
                            else if (accessTypeKey == "re_print_re_send_receipt"){
                                showToast(context, StringFile.you_dont_have_msg_reprint_txt, 0)
                            }
                            else if (accessTypeKey == "refund"){
                                showToast(context, StringFile.you_dont_have_msg_refund_order_txt, 0)
                            }
                            else if (accessTypeKey == "cancel"){
                                showToast(context, StringFile.you_dont_have_msg_cancel_order_txt, 0)
                            }
                            else if (accessTypeKey == "view_shift_report"){
                                showToast(context, StringFile.you_dont_have_msg_view_shift_txt, 0)
                            }

                            // Every refusal with an empty userID ends here. The caller is told to
                            // clear the entered PIN, and isApprove is absent rather than false.
                            backDic["isClearPin"] = true
                            onClickCallback.onValuesReceive("",backDic)
                        }

                    }

                }



            }

        })



    }

}
