/*
 * Binds popup_food_order_status_alert. inflate builds the tree; bind casts the root to CardView,
 * finds four descendants by id, and the private constructor stores them. The root serves twice, as
 * the private rootView behind getRoot and as the public cardPairSmartPay field, so both refer to
 * one view. A missing descendant throws before any instance exists.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;

public final class PopupFoodOrderStatusAlertBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * Filled by casting the root, not by an id lookup, so it is the same object getRoot returns.
     */
    @NonNull
    public final CardView cardPairSmartPay;

    /**
     * Also a CardView, but a descendant found by id and distinct from the root.
     */
    @NonNull
    public final CardView cardPrintAcceptedOrder;

    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final TextView tvAcceptOrderMessage;

    @NonNull
    public final TextView tvPrintAcceptedOrder;

    private PopupFoodOrderStatusAlertBinding(@NonNull CardView rootView, @NonNull CardView cardPairSmartPay,
            @NonNull CardView cardPrintAcceptedOrder, @NonNull ImageView imgClose,
            @NonNull TextView tvAcceptOrderMessage, @NonNull TextView tvPrintAcceptedOrder) {
        this.rootView = rootView;
        this.cardPairSmartPay = cardPairSmartPay;
        this.cardPrintAcceptedOrder = cardPrintAcceptedOrder;
        this.imgClose = imgClose;
        this.tvAcceptOrderMessage = tvAcceptOrderMessage;
        this.tvPrintAcceptedOrder = tvPrintAcceptedOrder;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupFoodOrderStatusAlertBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true with a null parent fails at parent.addView.
     */
    @NonNull
    public static PopupFoodOrderStatusAlertBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the root, not the parent, is returned; the parent only supplies
        // the type of the layout params.
        View root = inflater.inflate(R.layout.popup_food_order_status_alert, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupFoodOrderStatusAlertBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Breaks to the throw on the first null lookup, with id holding the failing id. For
        // example, with imgClose absent, id is R.id.imgClose and the two text-view lookups are
        // skipped.
        missingId: {
            // Cast before any lookup, so a root of another type throws ClassCastException even
            // when all children are present.
            CardView cardPairSmartPay = (CardView) rootView;

            id = R.id.cardPrintAcceptedOrder;
            CardView cardPrintAcceptedOrder = ViewBindings.findChildViewById(rootView, id);
            if (cardPrintAcceptedOrder == null) {
                break missingId;
            }

            id = R.id.imgClose;
            ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
            if (imgClose == null) {
                break missingId;
            }

            id = R.id.tvAcceptOrderMessage;
            TextView tvAcceptOrderMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvAcceptOrderMessage == null) {
                break missingId;
            }

            id = R.id.tvPrintAcceptedOrder;
            TextView tvPrintAcceptedOrder = ViewBindings.findChildViewById(rootView, id);
            if (tvPrintAcceptedOrder == null) {
                break missingId;
            }

            // The root is passed twice, as rootView and as cardPairSmartPay.
            return new PopupFoodOrderStatusAlertBinding((CardView) rootView, cardPairSmartPay, cardPrintAcceptedOrder,
                    imgClose, tvAcceptOrderMessage, tvPrintAcceptedOrder);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
