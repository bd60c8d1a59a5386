/*
 * Binds the popup_table_select layout, a CardView root with a header FrameLayout, a
 * RelativeLayout, a Spinner and two TextViews, to typed fields. inflate creates the tree and
 * passes its root to bind. bind looks each child up by ID once and returns an immutable holder, or
 * throws naming the first ID it could not find.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;

public final class PopupTableSelectBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * findChildViewById returns whatever type the receiving variable declares. If the view with
     * this ID in the layout is not a FrameLayout, bind throws ClassCastException rather than the
     * missing-view exception.
     */
    @NonNull
    public final FrameLayout ivHeader;

    @NonNull
    public final RelativeLayout rlTableSelect;

    @NonNull
    public final Spinner spinnerTable;

    @NonNull
    public final TextView tvSubmit;

    @NonNull
    public final TextView tvTableSelect;

    private PopupTableSelectBinding(@NonNull CardView rootView, @NonNull FrameLayout ivHeader,
            @NonNull RelativeLayout rlTableSelect, @NonNull Spinner spinnerTable,
            @NonNull TextView tvSubmit, @NonNull TextView tvTableSelect) {
        this.rootView = rootView;
        this.ivHeader = ivHeader;
        this.rlTableSelect = rlTableSelect;
        this.spinnerTable = spinnerTable;
        this.tvSubmit = tvSubmit;
        this.tvTableSelect = tvTableSelect;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupTableSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupTableSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout parameters, since attachToParent is passed as false. A true
        // flag requires a non-null parent, because addView is then called on it.
        View root = inflater.inflate(R.layout.popup_table_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupTableSelectBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // Lookups run in a fixed order, and id is updated before each one, so after a break id
            // identifies the first absent view.
            id = R.id.ivHeader;
            FrameLayout ivHeader = ViewBindings.findChildViewById(rootView, id);
            if (ivHeader == null) {
                break missingId;
            }

            id = R.id.rlTableSelect;
            RelativeLayout rlTableSelect = ViewBindings.findChildViewById(rootView, id);
            if (rlTableSelect == null) {
                break missingId;
            }

            id = R.id.spinnerTable;
            Spinner spinnerTable = ViewBindings.findChildViewById(rootView, id);
            if (spinnerTable == null) {
                break missingId;
            }

            id = R.id.tvSubmit;
            TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
            if (tvSubmit == null) {
                break missingId;
            }

            id = R.id.tvTableSelect;
            TextView tvTableSelect = ViewBindings.findChildViewById(rootView, id);
            if (tvTableSelect == null) {
                break missingId;
            }

            // The root is cast to CardView unchecked, so this binding only accepts a tree whose
            // top view is a CardView.
            return new PopupTableSelectBinding((CardView) rootView, ivHeader, rlTableSelect,
                    spinnerTable, tvSubmit, tvTableSelect);
        }
        // The numeric ID is turned into its resource name so the exception says which view is
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
