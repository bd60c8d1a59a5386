/*
 * Binds the popup_food_delivery_filter layout. inflate builds the view tree and passes its root to
 * bind, which looks up five descendants by id and wraps them, with the root, in a new instance.
 * None of the public fields is the root itself; the root is held privately and returned by
 * getRoot. A failed lookup throws before construction, so each field of any instance is non-null.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;

public final class PopupFoodDeliveryFilterBinding implements ViewBinding {
    /**
     * Held only for getRoot. bind casts the root to CardView, so the layout's top element must be
     * one.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final LinearLayout llFilterHeader;

    @NonNull
    public final RecyclerView rcvFoodDeliveryTypeFilter;

    @NonNull
    public final TextView tvCancelFilter;

    @NonNull
    public final TextView tvDoneFilter;

    @NonNull
    public final TextView tvFilterDialogTitle;

    /**
     * Private; bind is the only caller, and it passes views already checked for null.
     */
    private PopupFoodDeliveryFilterBinding(@NonNull CardView rootView, @NonNull LinearLayout llFilterHeader,
            @NonNull RecyclerView rcvFoodDeliveryTypeFilter, @NonNull TextView tvCancelFilter,
            @NonNull TextView tvDoneFilter, @NonNull TextView tvFilterDialogTitle) {
        this.rootView = rootView;
        this.llFilterHeader = llFilterHeader;
        this.rcvFoodDeliveryTypeFilter = rcvFoodDeliveryTypeFilter;
        this.tvCancelFilter = tvCancelFilter;
        this.tvDoneFilter = tvDoneFilter;
        this.tvFilterDialogTitle = tvFilterDialogTitle;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupFoodDeliveryFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent, since addView is called on it without a check.
     */
    @NonNull
    public static PopupFoodDeliveryFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater give the root layout params of
        // the parent's type while still returning the root itself; the add happens separately
        // below.
        View root = inflater.inflate(R.layout.popup_food_delivery_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupFoodDeliveryFilterBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // The first null lookup breaks to the throw, with id naming the lookup that failed. If
        // only tvDoneFilter is absent, the first three lookups succeed, id becomes
        // R.id.tvDoneFilter, tvFilterDialogTitle is never looked up, and the message names
        // tvDoneFilter.
        missingId: {
            id = R.id.llFilterHeader;
            LinearLayout llFilterHeader = ViewBindings.findChildViewById(rootView, id);
            if (llFilterHeader == null) {
                break missingId;
            }

            id = R.id.rcvFoodDeliveryTypeFilter;
            RecyclerView rcvFoodDeliveryTypeFilter = ViewBindings.findChildViewById(rootView, id);
            if (rcvFoodDeliveryTypeFilter == null) {
                break missingId;
            }

            id = R.id.tvCancelFilter;
            TextView tvCancelFilter = ViewBindings.findChildViewById(rootView, id);
            if (tvCancelFilter == null) {
                break missingId;
            }

            id = R.id.tvDoneFilter;
            TextView tvDoneFilter = ViewBindings.findChildViewById(rootView, id);
            if (tvDoneFilter == null) {
                break missingId;
            }

            id = R.id.tvFilterDialogTitle;
            TextView tvFilterDialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvFilterDialogTitle == null) {
                break missingId;
            }

            // The root is cast only here, after all lookups. A non-CardView root that has all five
            // children therefore fails with ClassCastException, not the missing-view message.
            return new PopupFoodDeliveryFilterBinding((CardView) rootView, llFilterHeader, rcvFoodDeliveryTypeFilter,
                    tvCancelFilter, tvDoneFilter, tvFilterDialogTitle);
        }
        // Runs only via a break; getResourceName turns the int id into its package:type/entry name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
