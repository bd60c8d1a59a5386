/*
 * Wraps an inflated popup_sub_category_for_b_layout tree so callers reach its CardView root and
 * RecyclerView through typed fields. Either inflate overload creates the views and passes the root
 * to bind, which resolves the child once and builds the holder. bind can also be called on a view
 * inflated elsewhere.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;

public final class PopupSubCategoryForBLayoutBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final RecyclerView rcvSubCatB;

    /**
     * Holds the same CardView object as rootView. bind assigns it by casting the root, not by an
     * ID lookup.
     */
    @NonNull
    public final CardView relCatSelectionTemp;

    private PopupSubCategoryForBLayoutBinding(@NonNull CardView rootView,
            @NonNull RecyclerView rcvSubCatB, @NonNull CardView relCatSelectionTemp) {
        this.rootView = rootView;
        this.rcvSubCatB = rcvSubCatB;
        this.relCatSelectionTemp = relCatSelectionTemp;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupSubCategoryForBLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupSubCategoryForBLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is passed as false so that parent only supplies layout parameters.
        // Attaching happens below, and a true flag needs a non-null parent, since addView is
        // called on it.
        View root = inflater.inflate(R.layout.popup_sub_category_for_b_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupSubCategoryForBLayoutBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // id is set before each lookup so that after a break it still names the view that was
            // not found, which the exception message reports.
            id = R.id.rcvSubCatB;
            RecyclerView rcvSubCatB = ViewBindings.findChildViewById(rootView, id);
            if (rcvSubCatB == null) {
                break missingId;
            }

            CardView relCatSelectionTemp = (CardView) rootView;

            return new PopupSubCategoryForBLayoutBinding((CardView) rootView, rcvSubCatB,
                    relCatSelectionTemp);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
