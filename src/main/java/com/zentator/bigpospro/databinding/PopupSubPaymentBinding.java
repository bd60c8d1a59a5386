/*
 * Binds the popup_sub_payment layout, a CardView root holding one RecyclerView, to typed fields.
 * inflate creates the tree and hands its root to bind. bind finds the list by ID and either builds
 * the holder or throws with the missing ID's resource name.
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

public final class PopupSubPaymentBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final RecyclerView rcvSubPaymentList;

    private PopupSubPaymentBinding(@NonNull CardView rootView,
            @NonNull RecyclerView rcvSubPaymentList) {
        this.rootView = rootView;
        this.rcvSubPaymentList = rcvSubPaymentList;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupSubPaymentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupSubPaymentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout parameters here. When attachToParent is true, parent must be
        // non-null because addView is called on it.
        View root = inflater.inflate(R.layout.popup_sub_payment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupSubPaymentBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // Assigning id first lets the code after the labeled block report the ID that failed.
            id = R.id.rcvSubPaymentList;
            RecyclerView rcvSubPaymentList = ViewBindings.findChildViewById(rootView, id);
            if (rcvSubPaymentList == null) {
                break missingId;
            }

            // The root is cast without any check, so a root of another type throws
            // ClassCastException here instead of the missing-view exception.
            return new PopupSubPaymentBinding((CardView) rootView, rcvSubPaymentList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
