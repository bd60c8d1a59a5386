/*
 * Shows a dialog listing promotions, lets the user choose some, and hands the result back through
 * onResult. newInstance packs a data map into the arguments, and onCreate unpacks the cart
 * snapshot and the promotion list from it. The adapter's callback reruns checkPromotionEnable.
 * That method applies every selected promotion to the cart, then tries each unselected one against
 * that result to set its isEnable flag. On Done, split orders receive the chosen promotions'
 * tempDic maps directly, while other orders send the ids to setupCartData.CartData and return the
 * cart map it delivers.
 */
package com.zentator.bigpospro.fragment.promotion

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.zentator.bigpospro.adapter.PromotionSelectionListAdapter
import com.zentator.bigpospro.base.BaseDialogFragment
import com.zentator.bigpospro.databinding.FragmentPromotionSelectionListBinding
import com.zentator.bigpospro.global.Colors
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.getLayoutType
import com.zentator.bigpospro.global.isBLayout
import com.zentator.bigpospro.global.setFonts
import com.zentator.bigpospro.global.setupCartData
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.helpers.config.GetMst_cart_Id
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.getSelectedTableData
import com.zentator.bigpospro.helpers.config.removePromotionData
import com.zentator.bigpospro.helpers.config.setHeaderBackground
import com.zentator.bigpospro.helpers.promotion.PromtoionApplyToItem
import com.zentator.bigpospro.interfaces.RefreshWithDictionary

class PromotionSelectionListFragment : BaseDialogFragment() {

    private var _binding: FragmentPromotionSelectionListBinding? = null
    /**
     * Reading this throws if called before onCreateView has assigned _binding.
     */
    private val binding get() = _binding!!

    /**
     * Keys read from this map are cartFullData, promotionDataArr, PromotionSelectedArr,
     * isFullOrder and isSplitOrder. Without arguments, all three fields keep their empty defaults.
     */
    private var data: HashMap<String, Any?> = hashMapOf()
    private var cartFullData = hashMapOf<String, Any?>()
    private var promotionDataArr = arrayListOf<HashMap<String, Any?>>()
    private var adapter: PromotionSelectionListAdapter? = null
    /**
     * Receives either {isPromotion, prom_arr} from the split-order path or {isCartData, cartDic}
     * from the cart call. Each path then dismisses the dialog.
     */
    var onResult: ((HashMap<String, Any?>) -> Unit)? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            data = it.getSerializable(ARG_PARAM_DATA).checkHashMap()
            cartFullData = data["cartFullData"].checkHashMap()
            promotionDataArr = data["promotionDataArr"].checkArrayList()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentPromotionSelectionListBinding.inflate(inflater, container, false)

        // initView must run here, before any click can reach UpdatePromotionIDsInCart, because the
        // click handler reads the adapter's selection.
        setLabelsAndFont()
        initView()
        handleClickEvent()
        return binding.root
    }

    private fun handleClickEvent() {
        binding.apply {
            tvCancel.setOnClickListener {
                dismiss()
            }
            tvSelectedPromotion.setOnClickListener {

                val selectedPromotions = adapter?.selectedPromotions ?: arrayListOf()

                val cartDic = cartFullData["cartDic"].checkHashMap()
                val order_promotion_ids = cartDic["order_promotion_ids"].checkString()
                val item_promotion_ids = cartDic["item_promotion_ids"].checkString()

                // An empty selection is refused only when the cart also has no promotion ids of
                // the current kind (order ids for full orders, item ids otherwise). For example, a
                // full order with order_promotion_ids "12" and nothing ticked still proceeds with
                // an empty list.
                if (selectedPromotions.isEmpty() &&
                    ((order_promotion_ids.isEmpty() == true && data["isFullOrder"].checkBoolean() == true)
                            || (item_promotion_ids.isEmpty() == true && data["isFullOrder"].checkBoolean() == false))
                ) {
                    requireContext().showToast(
                        StringFile.please_select_atleast_one_item_txt
                    )
                    return@setOnClickListener
                }
                UpdatePromotionIDsInCart(selectedPromotions)
            }
        }
    }

    private fun setLabelsAndFont() {
        setFonts(binding.tvSelectedPromotion, "B")
        setFonts(binding.tvPromotionTitle, "B")
        setFonts(binding.tvCancel, "B")

        binding.tvCancel.text = StringFile.cancel_txt
        binding.tvPromotionTitle.text = StringFile.promotion_txt
        binding.tvSelectedPromotion.text = StringFile.done_txt

        setHeaderBackground(binding.llHeaderPromotionSelection)

        if (!isBLayout()) {
            binding.tvCancel.setTextColor(Colors.textcolor)
            binding.tvPromotionTitle.setTextColor(Colors.secondarycolor)
            binding.tvSelectedPromotion.setTextColor(Colors.textcolor)
        }
    }

    private fun initView() {
        binding.rcvPromotionList.layoutManager = LinearLayoutManager(requireContext())
        // The adapter shares the same promotionDataArr maps, so isEnable flags written by
        // checkPromotionEnable appear after notifyDataSetChanged.
        adapter = PromotionSelectionListAdapter(
            promotionDataArr,
            data["PromotionSelectedArr"] as? ArrayList<String> ?: arrayListOf(),
            data["isFullOrder"].checkBoolean(),
        ) {
            checkPromotionEnable()
        }
        binding.rcvPromotionList.adapter = adapter

        if (promotionDataArr.size == 0) {
            binding.tvNoDataAvailable.text = StringFile.no_data_available_txt
            binding.tvNoDataAvailable.visibility = View.VISIBLE
            binding.rcvPromotionList.visibility = View.GONE
        }
        // Enable flags are computed up front only for item promotions. For full orders they stay
        // as supplied until the adapter callback fires.
        if (data["isFullOrder"].checkBoolean() == false) {
            checkPromotionEnable()
        }
    }

    private fun UpdatePromotionIDsInCart(selectedPromotions: ArrayList<String>) {

        // The split-order path makes no cart request. It maps each selected id back to its entry's
        // tempDic, keeping the order of selectedPromotions.
        if (data["isSplitOrder"].checkBoolean() == true) {
            var promArr = ArrayList<HashMap<String, Any?>>()

            for (promo in selectedPromotions) {
                val promoID = promo.checkString()
                for (pItem in promotionDataArr) {
                    val promItem = pItem.checkHashMap()
                    // == on Any? uses equals, so an entry matches only if its id is a String with
                    // the same text and its isSelected flag is true. Ids with no such entry are
                    // skipped.
                    if (promItem["isSelected"].checkBoolean() == true && promoID == promItem["id"]) {

                        promArr.add(promItem["tempDic"].checkHashMap())
                        break
                    }
                }
            }

            onResult?.invoke(hashMapOf("isPromotion" to true, "prom_arr" to promArr))
            dismiss()
            return
        }

        // The non-split path asks the cart helper to apply the promotions and waits for its
        // callback.
        var param = hashMapOf<String, Any?>()
        param["cartID"] = GetMst_cart_Id(requireContext())
        param["tableID"] = param.getSelectedTableData()["id"].checkString()
        param["layout_type"] = getLayoutType(param)
        // Order-level promotions are sent as type "1" and item-level ones as type "2".
        param["promotionType"] = if (data["isFullOrder"].checkBoolean()) "1" else "2"
        // For example, selections ["3","7"] become "3,7", and an empty selection becomes "".
        param["promotion_id"] = selectedPromotions.joinToString(",")

        setupCartData.CartData(
            binding.root,
            requireContext(),
            param,
            object : RefreshWithDictionary {
                override fun onValuesReceive(
                    tag: String,
                    dataDic: HashMap<String, Any?>
                ) {
                    // The tag is ignored, and the dictionary received is returned unchanged under
                    // cartDic.
                    onResult?.invoke(hashMapOf("isCartData" to true, "cartDic" to dataDic))
                    dismiss()
                }
            })
    }

    // An unselected promotion is enabled only if it still applies to the cart with the selected ones applied
    private fun checkPromotionEnable() {
        // The baseline with all selected promotions applied is computed once per call and reused
        // for every candidate below.
        val cartItem = applyAllPromotionInCartItemData()
        val customerData = cartFullData["CustomerData"].checkHashMap()
        val settingData = cartFullData["settingData"].checkHashMap()

        for (i in 0..<promotionDataArr.size) {
            val promotionFreshData = promotionDataArr[i]
            // Selected entries are always marked enabled and are never tested.
            if (promotionFreshData["isSelected"].checkBoolean() == true) {
                promotionFreshData["isEnable"] = true
                continue
            }

            val cartParam = hashMapOf<String, Any?>()
            cartParam["cartData"] =
                hashMapOf("CartDetail" to cartItem, "CustomerData" to customerData, "isNotRemovePromotion" to true)
            cartParam["OrderAmount"] = 0.0
            // Each candidate is tried on its own against the baseline, with isCheckPromotion true
            // and a zero OrderAmount.
            val tmpPromotionData = arrayListOf(promotionFreshData["tempDic"].checkHashMap())
            cartParam["tempPromotionData"] = tmpPromotionData
            cartParam["settingData"] = settingData
            cartParam["isFullOrder"] = false
            cartParam["isSpliteOrder"] = false
            cartParam["isCheckPromotion"] = true
            val apiCall = PromtoionApplyToItem().ApplyPromotiononProduct(cartParam)
            // A non-empty promotion_data list from the helper is what marks the candidate as
            // applicable.
            promotionFreshData["isEnable"] =
                apiCall["promotion_data"].checkArrayList().isNotEmpty()
        }
        // A single full refresh runs after all flags are written, rather than one per row.
        adapter?.notifyDataSetChanged()
    }

    private fun applyAllPromotionInCartItemData(): ArrayList<HashMap<String, Any?>> {
        // The baseline starts from CartDetail after removePromotionData, so the selected
        // promotions are applied to that list rather than to the raw detail.
        var CartItem = cartFullData["CartDetail"].checkArrayList().removePromotionData()
        val settingData = cartFullData["settingData"].checkHashMap()

        // Collects the tempDic of every selected entry in list order. With none selected, the
        // helper receives an empty promotion list.
        val newPromotion = arrayListOf<HashMap<String, Any?>>()
        for (i in 0..<promotionDataArr.size) {
            val PromotionNewData = promotionDataArr[i].checkHashMap()
            if (PromotionNewData["isSelected"].checkBoolean() == true) {
                newPromotion.add(PromotionNewData["tempDic"].checkHashMap())
            }
        }

        val customerData = cartFullData["CustomerData"].checkHashMap()
        val cartParam = hashMapOf<String, Any?>()
        cartParam["cartData"] =
            hashMapOf("CartDetail" to CartItem, "CustomerData" to customerData)
        cartParam["OrderAmount"] = 0.0
        cartParam["tempPromotionData"] = newPromotion
        cartParam["settingData"] = settingData
        cartParam["isFullOrder"] = false
        cartParam["isSpliteOrder"] = false
        // Unlike the per-candidate check, isCheckPromotion is false here, and the helper's
        // cartData output is what gets used.
        cartParam["isCheckPromotion"] = false
        val apiCall = PromtoionApplyToItem().ApplyPromotiononProduct(cartParam)

        // The returned item list becomes the CartDetail that every unselected promotion is tested
        // against.
        return apiCall["cartData"].checkArrayList()
    }

    override fun onResume() {
        super.onResume()
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
        val params: WindowManager.LayoutParams = WindowManager.LayoutParams()
        // Starts from the window's current attributes so only size and gravity change.
        params.copyFrom(dialog?.window?.attributes)

        val displayMetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        // The size is relative to the display: a 1920×1080 screen gives 1920 × 0.4 = 768 px wide
        // and 1080 × 0.7 = 756 px high.
        val width = displayMetrics.widthPixels * 0.4f

        val height = displayMetrics.heightPixels * 0.7f
        params.width = width.toInt()
        params.height = height.toInt()
        params.gravity = Gravity.CENTER

        dialog?.window?.attributes = params
    }

    companion object {
        const val ARG_PARAM_DATA = "param_data"
        /**
         * The whole map is stored as one Serializable, so every value placed in it must be
         * serializable for the Bundle to be saved.
         */
        fun newInstance(data: HashMap<String, Any?>) = PromotionSelectionListFragment().apply {
            arguments = Bundle().apply {
                putSerializable(ARG_PARAM_DATA, data)
            }
        }
    }
}
