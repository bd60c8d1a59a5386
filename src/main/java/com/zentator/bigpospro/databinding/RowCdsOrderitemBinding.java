/*
 * Binds the row_cds_orderitem layout, whose root FrameLayout is exposed both by getRoot and as
 * llOrderItemContainer. inflate builds the tree and calls bind. bind requires one
 * AppCompatTextView, tvOrderItems, and throws a NullPointerException naming it if the layout lacks
 * that view.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;

public final class RowCdsOrderitemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Same object as rootView: bind takes it from the root cast rather than from a lookup.
     */
    @NonNull
    public final FrameLayout llOrderItemContainer;

    @NonNull
    public final AppCompatTextView tvOrderItems;

    private RowCdsOrderitemBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout llOrderItemContainer, @NonNull AppCompatTextView tvOrderItems) {
        this.rootView = rootView;
        this.llOrderItemContainer = llOrderItemContainer;
        this.tvOrderItems = tvOrderItems;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowCdsOrderitemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowCdsOrderitemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params. Attaching is done by addView so that bind
        // gets the row root, not the parent.
        View root = inflater.inflate(R.layout.row_cds_orderitem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowCdsOrderitemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast comes before id is set. Only the tvOrderItems lookup can break out, and it
            // assigns id first, so id is always set when the error path reads it.
            FrameLayout llOrderItemContainer = (FrameLayout) rootView;

            id = R.id.tvOrderItems;
            AppCompatTextView tvOrderItems = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderItems == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a FrameLayout.
            return new RowCdsOrderitemBinding((FrameLayout) rootView, llOrderItemContainer,
                    tvOrderItems);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
