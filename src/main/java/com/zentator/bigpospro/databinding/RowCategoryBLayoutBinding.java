/*
 * Binds the row_category_b_layout layout to typed view references. Both inflate methods create the
 * view tree and pass its root to bind. bind looks up each required child by ID and stores the
 * results in final fields. bind can also be called directly on a view already inflated from this
 * layout. getRoot and relCatSelection return the same RelativeLayout, because bind uses the root
 * itself for that view.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;

public final class RowCategoryBLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imgSubCatOpen;

    /**
     * Not a child lookup: bind fills this with the root view cast to RelativeLayout, so it is the
     * same object as rootView.
     */
    @NonNull
    public final RelativeLayout relCatSelection;

    @NonNull
    public final TextView tvProductNameBLayout;

    private RowCategoryBLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView imgSubCatOpen, @NonNull RelativeLayout relCatSelection,
            @NonNull TextView tvProductNameBLayout) {
        this.rootView = rootView;
        this.imgSubCatOpen = imgSubCatOpen;
        this.relCatSelection = relCatSelection;
        this.tvProductNameBLayout = tvProductNameBLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowCategoryBLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowCategoryBLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is false here so that the returned view is the row root rather than the
        // parent. The parent only supplies layout params, and the addView call below does the
        // attaching when asked.
        View root = inflater.inflate(R.layout.row_category_b_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowCategoryBLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before its lookup, so a break leaves id naming the first missing view
        // in the order checked: imgSubCatOpen, then tvProductNameBLayout.
        missingId: {
            id = R.id.imgSubCatOpen;
            ImageView imgSubCatOpen = ViewBindings.findChildViewById(rootView, id);
            if (imgSubCatOpen == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a RelativeLayout.
            RelativeLayout relCatSelection = (RelativeLayout) rootView;

            id = R.id.tvProductNameBLayout;
            TextView tvProductNameBLayout = ViewBindings.findChildViewById(rootView, id);
            if (tvProductNameBLayout == null) {
                break missingId;
            }

            return new RowCategoryBLayoutBinding((RelativeLayout) rootView, imgSubCatOpen,
                    relCatSelection, tvProductNameBLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
