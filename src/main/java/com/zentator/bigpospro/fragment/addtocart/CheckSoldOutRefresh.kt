/*
 * Applies the server's answer to a sold-out change for the product in ProductVariationFragment,
 * and does nothing when the status fails. In variant mode (isVariantSold) it replaces
 * productDetail with the returned details and redraws the variant adapter. It then syncs the
 * swSoldOut switch and QR-menu status with whether all sub-variations are sold out, and sends any
 * main sub-variations through RefreshTablePaxModel with isReloadProductVariant set. In
 * whole-product mode it only copies the requested is_sold value onto productDetail and the switch.
 */
package com.zentator.bigpospro.fragment.addtocart

import androidx.appcompat.widget.SwitchCompat

import com.zentator.bigpospro.R
import com.zentator.bigpospro.helpers.config.checkAllVaraintSoldOutOrNot
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.zentator.bigpospro.interfaces.refreshmodel.RefreshTablePaxModel

class CheckSoldOutRefresh(
    private var isVariantSold: Boolean,
    private var fragment: ProductVariationFragment,
    private var requestDataDic: HashMap<String, Any?>
) : RefreshWithDictionary {
    override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
        // isVariantSold, fixed at construction, picks the branch: with true only this branch can
        // run, with false only the else-if below.
        if (dataDic["status"].checkBoolean() && isVariantSold) {
            // productDetail is replaced as a whole, so sub_variation, main_sub_variation and id
            // below are read from the response.
            fragment.productDetail = checkHashMap(dataDic["productDetails"])

            val subTitleArr =
                checkArrayList(fragment.productDetail["sub_variation"])
            fragment.prodetailadapter?.refreshVariants(
                subTitleArr,
                fragment.productDetail
            )

            // The switch is set on only if it was off, so setQRMenuSwtichStatus(false) fires just
            // on that change.
            if (checkAllVaraintSoldOutOrNot(subTitleArr)) {
                if (!fragment.mView!!.findViewById<SwitchCompat>(R.id.swSoldOut).isChecked) {
                    fragment.mView!!.findViewById<SwitchCompat>(R.id.swSoldOut).isChecked = true
                    fragment.setQRMenuSwtichStatus(false)
                }
            } else {
                if (fragment.mView!!.findViewById<SwitchCompat>(R.id.swSoldOut).isChecked) {

                    // With a variant available again, the switch is turned off only after the user
                    // unsold a single variant; the flag is cleared so this happens once.
                    if (fragment.isSingleVarinatUnsoldByUser) {
                        fragment.isSingleVarinatUnsoldByUser = false
                        fragment.mView!!.findViewById<SwitchCompat>(R.id.swSoldOut).isChecked = false
                        fragment.setQRMenuSwtichStatus(true)
                    }
                }
            }

            // Runs in both outcomes, after the switch state is settled.
            fragment.soldoutButtonStatus(subTitleArr)

            if (checkArrayList(fragment.productDetail["main_sub_variation"]).size > 0) {
                RefreshTablePaxModel.getInstance().changeState(
                    true, false, hashMapOf(
                        "main_sub_variation" to checkArrayList(
                            fragment.productDetail["main_sub_variation"]
                        ), "isReloadProductVariant" to true
                    ), "", "", fragment.productDetail["id"].checkString()
                )
            }

        } else if (!isVariantSold && dataDic["status"].checkBoolean()) {
            // Applied only when the response status succeeds. Only the text "1" turns the switch on.
            fragment.productDetail["is_sold"] = requestDataDic["is_sold"].checkString();
            fragment.mView!!.findViewById<SwitchCompat>(R.id.swSoldOut).isChecked =
                (requestDataDic["is_sold"].checkString() == "1")
        }
    }
}
