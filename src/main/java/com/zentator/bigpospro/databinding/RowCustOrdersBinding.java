/*
 * Binds the row_cust_orders layout: a LinearLayout row with an ImageView imgInfoOrder and five
 * TextViews for amount, invoice number, date, refund status and time. Both inflate methods build
 * the row and pass its root to bind. bind looks up all six children and throws at the first one it
 * cannot find. The resulting binding holds final references only and sets no listeners or text, so
 * callers attach behaviour to imgInfoOrder and fill in the TextViews themselves.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;

public final class RowCustOrdersBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgInfoOrder;

    @NonNull
    public final TextView tvAmount;

    @NonNull
    public final TextView tvInvoiceNo;

    @NonNull
    public final TextView tvOrderDate;

    @NonNull
    public final TextView tvRefundStatus;

    @NonNull
    public final TextView tvTime;

    /**
     * Private; bind is the only path that creates instances, after confirming every view exists.
     */
    private RowCustOrdersBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView imgInfoOrder, @NonNull TextView tvAmount,
            @NonNull TextView tvInvoiceNo, @NonNull TextView tvOrderDate,
            @NonNull TextView tvRefundStatus, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.imgInfoOrder = imgInfoOrder;
        this.tvAmount = tvAmount;
        this.tvInvoiceNo = tvInvoiceNo;
        this.tvOrderDate = tvOrderDate;
        this.tvRefundStatus = tvRefundStatus;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowCustOrdersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowCustOrdersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the row instead of the parent. The parent still
        // shapes the layout params, and addView performs the attach when requested, throwing a
        // NullPointerException if the parent is null.
        View root = inflater.inflate(R.layout.row_cust_orders, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowCustOrdersBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the current lookup, so a break leaves it on the view that failed. The order is
        // imgInfoOrder first and tvTime last. For example, a layout missing only tvRefundStatus
        // passes four checks and then breaks out at the fifth.
        missingId: {
            id = R.id.imgInfoOrder;
            ImageView imgInfoOrder = ViewBindings.findChildViewById(rootView, id);
            if (imgInfoOrder == null) {
                break missingId;
            }

            id = R.id.tvAmount;
            TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvAmount == null) {
                break missingId;
            }

            id = R.id.tvInvoiceNo;
            TextView tvInvoiceNo = ViewBindings.findChildViewById(rootView, id);
            if (tvInvoiceNo == null) {
                break missingId;
            }

            id = R.id.tvOrderDate;
            TextView tvOrderDate = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderDate == null) {
                break missingId;
            }

            id = R.id.tvRefundStatus;
            TextView tvRefundStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvRefundStatus == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // Throws ClassCastException if rootView is not a LinearLayout.
            return new RowCustOrdersBinding((LinearLayout) rootView, imgInfoOrder, tvAmount,
                    tvInvoiceNo, tvOrderDate, tvRefundStatus, tvTime);
        }
        // Only a break reaches this line. The ID is turned into its resource name so that the
        // exception message names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
