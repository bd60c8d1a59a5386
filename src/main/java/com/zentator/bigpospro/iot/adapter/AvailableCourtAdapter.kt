/*
 * Shows bookable courts as checkable rows, each labelled with the court name and a price. The
 * user's picks are stored in the selected flag of the BookingSlotData items themselves. The
 * adapter holds the list passed in by reference, so selection toggles, index updates and clearData
 * also change the caller's list. Callers read the picks back through getSelectedList or
 * getFirstSelectedIndex.
 */
package com.zentator.bigpospro.iot.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.databinding.ItemAvailableCourtBinding
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.helpers.config.RoundingWithComma
import com.zentator.bigpospro.helpers.config.getLocalizeLanguageCode
import com.zentator.bigpospro.iot.model.BookingSlotData

class AvailableCourtAdapter(
    val availableCourtData: ArrayList<BookingSlotData>,
    val callback: (BookingSlotData) -> Unit
) : RecyclerView.Adapter<AvailableCourtAdapter.AvailableCourtViewHolder>() {

    /**
     * Taken from the parent in onCreateViewHolder, so it must not be read before the first view
     * holder has been created.
     */
    lateinit var context: Context

    class AvailableCourtViewHolder(var binding: ItemAvailableCourtBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AvailableCourtViewHolder {
        context = parent.context
        val binding = ItemAvailableCourtBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AvailableCourtViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AvailableCourtViewHolder, position: Int) {
        val courtInfo = availableCourtData[position]

        // Odd positions get a start margin and even ones get none, so row 3 is indented by _20sdp
        // while row 2 stays flush.
        val startPadding = if (position % 2 == 1) context.resources.getDimensionPixelSize(R.dimen._20sdp) else 0
        val layoutParams = holder.binding.llAvailableCourt.layoutParams as ViewGroup.MarginLayoutParams
        // When the language code is "ar", the same margin goes on the right side, which mirrors
        // the indent for right-to-left text.
        if (context.getLocalizeLanguageCode() == "ar") layoutParams.setMargins(0, 0, startPadding, 0) else layoutParams.setMargins(startPadding, 0, 0, 0)
        holder.binding.llAvailableCourt.layoutParams = layoutParams

        // A displayPrice of "0" puts the after-tax price in the label, and any other value shows
        // the before-tax price.
        if (courtInfo.displayPrice == "0") {
            holder.binding.cbSelectTaxInvoice.text = courtInfo.courtName + " - " + CommonUtils.currencySign + " " + RoundingWithComma(courtInfo.priceAfterTax)
        } else {
            holder.binding.cbSelectTaxInvoice.text = courtInfo.courtName + " - " + CommonUtils.currencySign + " " + RoundingWithComma(courtInfo.priceBeforeTax)
        }

        holder.binding.cbSelectTaxInvoice.isChecked = courtInfo.selected

        // Flips only the model flag and does not rebind the row, so the selection helpers below
        // see the user's current choice.
        holder.binding.cbSelectTaxInvoice.setOnClickListener {
            courtInfo.selected = !courtInfo.selected
        }
    }

    override fun getItemCount(): Int {
        return availableCourtData.size
    }

    fun getAvailableCourtList(): java.util.ArrayList<BookingSlotData> {
        return availableCourtData
    }

    /**
     * Method that get the selected list
     * @return java.util.ArrayList<BookingSlotData>
     */
    fun getSelectedList(): java.util.ArrayList<BookingSlotData> {
        // The result holds the same item objects, so a change to a returned item also shows up in
        // the adapter's list.
        return availableCourtData.filter { it.selected } as ArrayList<BookingSlotData>
    }

    /**
     * Method that set the data on index
     * @param position: Int
     * @param updatedData: BookingSlotData
     */
    fun setUpdatedDataOnIndex(position: Int, updatedData: BookingSlotData) {
        // A position at or past the end is ignored. The item is replaced without any notify call,
        // so the row shows the new data only after a later bind.
        if (availableCourtData.size > position) availableCourtData[position] = updatedData
    }

    /**
     * Method that get the first selected index
     * @return Int
     */
    fun getFirstSelectedIndex(): Int {
        // Scans from the start and returns the first selected position. Returns -1 when nothing is
        // selected or the list is empty.
        for (index in availableCourtData.indices) {
            if (availableCourtData[index].selected) return index
        }
        return -1
    }

    fun clearData() {
        // Empties the caller's list too, because it is the same object, and then redraws every
        // row.
        availableCourtData.clear()
        notifyDataSetChanged()
    }

}
