/*
 * Binds the row_courtwise_switches layout: a LinearLayout root holding a TextView tvCourtName and
 * a RecyclerView rvSwitches. The inflate methods build the row and pass it to bind. bind checks
 * that both children exist and returns a holder of final references. The binding sets no state on
 * any view, so the caller does all configuration.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;

public final class RowCourtwiseSwitchesBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A nested list inside this row; bind only finds it and does not configure it.
     */
    @NonNull
    public final RecyclerView rvSwitches;

    @NonNull
    public final TextView tvCourtName;

    private RowCourtwiseSwitchesBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView rvSwitches, @NonNull TextView tvCourtName) {
        this.rootView = rootView;
        this.rvSwitches = rvSwitches;
        this.tvCourtName = tvCourtName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowCourtwiseSwitchesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowCourtwiseSwitchesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is false so that inflate returns the row rather than the parent. addView
        // attaches the row when requested, which throws a NullPointerException if the parent is
        // null.
        View root = inflater.inflate(R.layout.row_courtwise_switches, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowCourtwiseSwitchesBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // rvSwitches is checked first, so if both views are missing the exception names
            // rvSwitches.
            id = R.id.rvSwitches;
            RecyclerView rvSwitches = ViewBindings.findChildViewById(rootView, id);
            if (rvSwitches == null) {
                break missingId;
            }

            id = R.id.tvCourtName;
            TextView tvCourtName = ViewBindings.findChildViewById(rootView, id);
            if (tvCourtName == null) {
                break missingId;
            }

            // Throws ClassCastException if the root view is not a LinearLayout.
            return new RowCourtwiseSwitchesBinding((LinearLayout) rootView, rvSwitches,
                    tvCourtName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
