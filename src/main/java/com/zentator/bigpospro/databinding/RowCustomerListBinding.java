/*
 * Binds the row_customer_list layout: a LinearLayout row with TextViews for a customer's name and
 * email. inflate builds the row and hands it to bind. bind requires both TextViews to be present.
 * The root LinearLayout is returned by getRoot and is also held as llCustomerList, so both refer
 * to one object.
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

public final class RowCustomerListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Not looked up by ID: bind assigns the root view here, so it is identical to rootView.
     */
    @NonNull
    public final LinearLayout llCustomerList;

    @NonNull
    public final TextView tvCustomerEmail;

    @NonNull
    public final TextView tvCustomerName;

    private RowCustomerListBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llCustomerList, @NonNull TextView tvCustomerEmail,
            @NonNull TextView tvCustomerName) {
        this.rootView = rootView;
        this.llCustomerList = llCustomerList;
        this.tvCustomerEmail = tvCustomerEmail;
        this.tvCustomerName = tvCustomerName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowCustomerListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowCustomerListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. addView below attaches the row when requested,
        // so bind always receives the row root rather than the parent.
        View root = inflater.inflate(R.layout.row_customer_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowCustomerListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Assigned before id is set; only the two later lookups can break, and each sets id
            // first.
            LinearLayout llCustomerList = (LinearLayout) rootView;

            // tvCustomerEmail is checked before tvCustomerName, so if both are absent the
            // exception names tvCustomerEmail.
            id = R.id.tvCustomerEmail;
            TextView tvCustomerEmail = ViewBindings.findChildViewById(rootView, id);
            if (tvCustomerEmail == null) {
                break missingId;
            }

            id = R.id.tvCustomerName;
            TextView tvCustomerName = ViewBindings.findChildViewById(rootView, id);
            if (tvCustomerName == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout.
            return new RowCustomerListBinding((LinearLayout) rootView, llCustomerList,
                    tvCustomerEmail, tvCustomerName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
