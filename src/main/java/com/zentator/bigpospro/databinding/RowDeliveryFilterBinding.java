/*
 * Binds the row_delivery_filter layout, a RelativeLayout row that holds one CheckBox,
 * chkFilterDelivery. inflate builds the row and calls bind. bind throws a NullPointerException
 * naming that ID if the CheckBox is absent. The binding sets no checked state or listener.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;

public final class RowDeliveryFilterBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CheckBox chkFilterDelivery;

    private RowDeliveryFilterBinding(@NonNull RelativeLayout rootView,
            @NonNull CheckBox chkFilterDelivery) {
        this.rootView = rootView;
        this.chkFilterDelivery = chkFilterDelivery;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowDeliveryFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowDeliveryFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is false so that inflate returns the row. addView attaches it when requested
        // and throws a NullPointerException if the parent is null.
        View root = inflater.inflate(R.layout.row_delivery_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowDeliveryFilterBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The only lookup, so id always holds this value when the error path runs.
            id = R.id.chkFilterDelivery;
            CheckBox chkFilterDelivery = ViewBindings.findChildViewById(rootView, id);
            if (chkFilterDelivery == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a RelativeLayout.
            return new RowDeliveryFilterBinding((RelativeLayout) rootView, chkFilterDelivery);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
