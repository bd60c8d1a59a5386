/*
 * Binds the row_category_for_b_layout layout to typed view references. The inflate methods create
 * the tree and hand its root to bind. bind requires an ImageView imgSubCatOpen and a TextView
 * tvProductNameBLayout under the root, and throws if either is absent. The root RelativeLayout is
 * returned by getRoot and is also held as relCatSelectionTemp, so both refer to one object.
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

public final class RowCategoryForBLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imgSubCatOpen;

    /**
     * Filled in bind by casting the root, not by an ID lookup, so it is never a separate child
     * view.
     */
    @NonNull
    public final RelativeLayout relCatSelectionTemp;

    @NonNull
    public final TextView tvProductNameBLayout;

    private RowCategoryForBLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView imgSubCatOpen, @NonNull RelativeLayout relCatSelectionTemp,
            @NonNull TextView tvProductNameBLayout) {
        this.rootView = rootView;
        this.imgSubCatOpen = imgSubCatOpen;
        this.relCatSelectionTemp = relCatSelectionTemp;
        this.tvProductNameBLayout = tvProductNameBLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowCategoryForBLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowCategoryForBLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate from returning the parent. The parent still supplies layout
        // params, and addView below attaches the row when asked. A null parent with attachToParent
        // true fails at addView with a NullPointerException.
        View root = inflater.inflate(R.layout.row_category_for_b_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowCategoryForBLayoutBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before each lookup, so when a lookup breaks out, the error path below
        // reports the first missing view.
        missingId: {
            id = R.id.imgSubCatOpen;
            ImageView imgSubCatOpen = ViewBindings.findChildViewById(rootView, id);
            if (imgSubCatOpen == null) {
                break missingId;
            }

            // Throws ClassCastException if rootView is not a RelativeLayout; bind expects a view
            // inflated from this layout.
            RelativeLayout relCatSelectionTemp = (RelativeLayout) rootView;

            id = R.id.tvProductNameBLayout;
            TextView tvProductNameBLayout = ViewBindings.findChildViewById(rootView, id);
            if (tvProductNameBLayout == null) {
                break missingId;
            }

            return new RowCategoryForBLayoutBinding((RelativeLayout) rootView, imgSubCatOpen,
                    relCatSelectionTemp, tvProductNameBLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
