/*
 * Binds the row_cust_loyalty_history layout: a LinearLayout row with six TextViews for action,
 * branch, date, order number, points and time. Both inflate methods produce the root view and pass
 * it to bind. bind requires every TextView to be present before it builds the binding. A row can
 * be created fresh through inflate or attached to an existing view through bind. The binding holds
 * only final view references, so filling in the text is left to the caller.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;

public final class RowCustLoyaltyHistoryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvLoyAction;

    @NonNull
    public final TextView tvLoyBranch;

    @NonNull
    public final TextView tvLoyDate;

    @NonNull
    public final TextView tvLoyOrderNo;

    @NonNull
    public final TextView tvLoyPoints;

    @NonNull
    public final TextView tvLoyTime;

    /**
     * Private so that every instance passes through the checks in bind.
     */
    private RowCustLoyaltyHistoryBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvLoyAction, @NonNull TextView tvLoyBranch,
            @NonNull TextView tvLoyDate, @NonNull TextView tvLoyOrderNo,
            @NonNull TextView tvLoyPoints, @NonNull TextView tvLoyTime) {
        this.rootView = rootView;
        this.tvLoyAction = tvLoyAction;
        this.tvLoyBranch = tvLoyBranch;
        this.tvLoyDate = tvLoyDate;
        this.tvLoyOrderNo = tvLoyOrderNo;
        this.tvLoyPoints = tvLoyPoints;
        this.tvLoyTime = tvLoyTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowCustLoyaltyHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowCustLoyaltyHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The false flag makes inflate return the row itself. The parent only provides layout
        // params, and addView attaches the row when attachToParent is true, which requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.row_cust_loyalty_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowCustLoyaltyHistoryBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order and stop at the first miss. For example, if tvLoyBranch and
        // tvLoyTime are both absent, the break happens at tvLoyBranch, so the message names only
        // that ID. Once tvLoyBranch is added, the next bind reports tvLoyTime.
        missingId: {
            id = R.id.tvLoyAction;
            TextView tvLoyAction = ViewBindings.findChildViewById(rootView, id);
            if (tvLoyAction == null) {
                break missingId;
            }

            id = R.id.tvLoyBranch;
            TextView tvLoyBranch = ViewBindings.findChildViewById(rootView, id);
            if (tvLoyBranch == null) {
                break missingId;
            }

            id = R.id.tvLoyDate;
            TextView tvLoyDate = ViewBindings.findChildViewById(rootView, id);
            if (tvLoyDate == null) {
                break missingId;
            }

            id = R.id.tvLoyOrderNo;
            TextView tvLoyOrderNo = ViewBindings.findChildViewById(rootView, id);
            if (tvLoyOrderNo == null) {
                break missingId;
            }

            id = R.id.tvLoyPoints;
            TextView tvLoyPoints = ViewBindings.findChildViewById(rootView, id);
            if (tvLoyPoints == null) {
                break missingId;
            }

            id = R.id.tvLoyTime;
            TextView tvLoyTime = ViewBindings.findChildViewById(rootView, id);
            if (tvLoyTime == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout.
            return new RowCustLoyaltyHistoryBinding((LinearLayout) rootView, tvLoyAction,
                    tvLoyBranch, tvLoyDate, tvLoyOrderNo, tvLoyPoints, tvLoyTime);
        }
        // Reached only by a break, with id holding the missing view's ID. getResourceName turns
        // that int into its readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
