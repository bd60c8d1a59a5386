/*
 * Binds popup_network_error. inflate builds the tree; bind casts the root to CardView, finds two
 * text views by id and wraps them. The root is both the private rootView returned by getRoot and
 * the public cardPairSmartPay field. A missing text view throws before construction, so every
 * instance holds all three views.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;

public final class PopupNetworkErrorBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * Same object as the root; bind fills it by cast, not by an id lookup.
     */
    @NonNull
    public final CardView cardPairSmartPay;

    @NonNull
    public final TextView tvNoInternet;

    @NonNull
    public final TextView tvRetry;

    private PopupNetworkErrorBinding(@NonNull CardView rootView, @NonNull CardView cardPairSmartPay,
            @NonNull TextView tvNoInternet, @NonNull TextView tvRetry) {
        this.rootView = rootView;
        this.cardPairSmartPay = cardPairSmartPay;
        this.tvNoInternet = tvNoInternet;
        this.tvRetry = tvRetry;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupNetworkErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true with a null parent fails at parent.addView.
     */
    @NonNull
    public static PopupNetworkErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.popup_network_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupNetworkErrorBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // If tvNoInternet is absent, the block breaks with id set to R.id.tvNoInternet and tvRetry
        // is not looked up; if only tvRetry is absent, id is R.id.tvRetry.
        missingId: {
            CardView cardPairSmartPay = (CardView) rootView;

            id = R.id.tvNoInternet;
            TextView tvNoInternet = ViewBindings.findChildViewById(rootView, id);
            if (tvNoInternet == null) {
                break missingId;
            }

            id = R.id.tvRetry;
            TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
            if (tvRetry == null) {
                break missingId;
            }

            // The root is passed twice, as rootView and as cardPairSmartPay.
            return new PopupNetworkErrorBinding((CardView) rootView, cardPairSmartPay, tvNoInternet, tvRetry);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
