/*
 * Binds activity_dynamic_view, a NestedScrollView root wrapping a LinearLayout held as
 * llInsideReceipt. Only that inner layout is looked up by id. nsDynamic is taken from the root
 * itself, so nsDynamic and getRoot return the same scroll view. Both inflate overloads build the
 * tree unattached, add it to the parent only on request, then call bind.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;

public final class ActivityDynamicViewBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final LinearLayout llInsideReceipt;

    /**
     * The same object as rootView; bind assigns it from the root, not from an id lookup.
     */
    @NonNull
    public final NestedScrollView nsDynamic;

    private ActivityDynamicViewBinding(@NonNull NestedScrollView rootView,
            @NonNull LinearLayout llInsideReceipt, @NonNull NestedScrollView nsDynamic) {
        this.rootView = rootView;
        this.llInsideReceipt = llInsideReceipt;
        this.nsDynamic = nsDynamic;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDynamicViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDynamicViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; attaching happens through addView when
        // requested.
        View root = inflater.inflate(R.layout.activity_dynamic_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDynamicViewBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.llInsideReceipt;
            LinearLayout llInsideReceipt = ViewBindings.findChildViewById(rootView, id);
            if (llInsideReceipt == null) {
                break missingId;
            }

            // The root must be a NestedScrollView. Another class throws ClassCastException here,
            // after llInsideReceipt was already found.
            NestedScrollView nsDynamic = (NestedScrollView) rootView;

            return new ActivityDynamicViewBinding((NestedScrollView) rootView, llInsideReceipt, nsDynamic);
        }
        // llInsideReceipt is the only looked-up child, so its id is the only one this message can
        // carry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
