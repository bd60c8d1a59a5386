/*
 * Binds popup__invoice_payment, whose root is a LinearLayout rather than a card. bind needs only
 * one lookup, for the RecyclerView, so it checks and throws inline with no labelled block. The
 * root itself becomes both the private rootView and the public cardPayment field.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;

public final class PopupInvoicePaymentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Same object as the root; bind fills it by cast, not by id.
     */
    @NonNull
    public final LinearLayout cardPayment;

    @NonNull
    public final RecyclerView rcvPaymentList;

    private PopupInvoicePaymentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cardPayment,
            @NonNull RecyclerView rcvPaymentList) {
        this.rootView = rootView;
        this.cardPayment = cardPayment;
        this.rcvPaymentList = rcvPaymentList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupInvoicePaymentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent.
     */
    @NonNull
    public static PopupInvoicePaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.popup__invoice_payment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupInvoicePaymentBinding bind(@NonNull View rootView) {
        // The cast comes first, so a root that is not a LinearLayout throws ClassCastException
        // before the lookup.
        LinearLayout cardPayment = (LinearLayout) rootView;

        int id = R.id.rcvPaymentList;
        RecyclerView rcvPaymentList = ViewBindings.findChildViewById(rootView, id);
        // The only required child. If it is absent, getResourceName below turns
        // R.id.rcvPaymentList into its name for the message.
        if (rcvPaymentList == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // cardPayment is passed for both parameters, so rootView and cardPayment are one view.
        return new PopupInvoicePaymentBinding(cardPayment, cardPayment, rcvPaymentList);
    }
}
