/*
 * Binds the row_cust_invoice_orders layout: a LinearLayout row with a product image, a nested
 * LinearLayout llCartItems and seven TextViews. inflate creates the row and hands its root to
 * bind. bind looks up all nine children in a fixed order and constructs the binding only when
 * every one is present. No field here aliases the root, because llCartItems is a separate child
 * found by ID. The returned object holds final references and sets no view state, so callers fill
 * in the text and image themselves.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;

public final class RowCustInvoiceOrdersBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgProduct;

    /**
     * Found by ID under the root, so it is a different object from rootView even though both are
     * LinearLayouts.
     */
    @NonNull
    public final LinearLayout llCartItems;

    @NonNull
    public final TextView tvNotes;

    @NonNull
    public final TextView tvOriginalAmount;

    @NonNull
    public final TextView tvPoints;

    @NonNull
    public final TextView tvProductQty;

    @NonNull
    public final TextView tvProductname;

    @NonNull
    public final TextView tvTotalPrice;

    @NonNull
    public final TextView tvVariation;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private RowCustInvoiceOrdersBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView imgProduct, @NonNull LinearLayout llCartItems,
            @NonNull TextView tvNotes, @NonNull TextView tvOriginalAmount,
            @NonNull TextView tvPoints, @NonNull TextView tvProductQty,
            @NonNull TextView tvProductname, @NonNull TextView tvTotalPrice,
            @NonNull TextView tvVariation) {
        this.rootView = rootView;
        this.imgProduct = imgProduct;
        this.llCartItems = llCartItems;
        this.tvNotes = tvNotes;
        this.tvOriginalAmount = tvOriginalAmount;
        this.tvPoints = tvPoints;
        this.tvProductQty = tvProductQty;
        this.tvProductname = tvProductname;
        this.tvTotalPrice = tvTotalPrice;
        this.tvVariation = tvVariation;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowCustInvoiceOrdersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowCustInvoiceOrdersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params. Attaching is done by addView so that bind
        // receives the row root, not the parent. attachToParent true with a null parent throws a
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.row_cust_invoice_orders, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowCustInvoiceOrdersBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump to the shared error path, and id is
        // reassigned before each lookup so it names the view that was not found. Checks run in
        // declaration order, so if both tvNotes and tvVariation are missing, only tvNotes is
        // reported.
        missingId: {
            id = R.id.imgProduct;
            ImageView imgProduct = ViewBindings.findChildViewById(rootView, id);
            if (imgProduct == null) {
                break missingId;
            }

            id = R.id.llCartItems;
            LinearLayout llCartItems = ViewBindings.findChildViewById(rootView, id);
            if (llCartItems == null) {
                break missingId;
            }

            id = R.id.tvNotes;
            TextView tvNotes = ViewBindings.findChildViewById(rootView, id);
            if (tvNotes == null) {
                break missingId;
            }

            id = R.id.tvOriginalAmount;
            TextView tvOriginalAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvOriginalAmount == null) {
                break missingId;
            }

            id = R.id.tvPoints;
            TextView tvPoints = ViewBindings.findChildViewById(rootView, id);
            if (tvPoints == null) {
                break missingId;
            }

            id = R.id.tvProductQty;
            TextView tvProductQty = ViewBindings.findChildViewById(rootView, id);
            if (tvProductQty == null) {
                break missingId;
            }

            id = R.id.tvProductname;
            TextView tvProductname = ViewBindings.findChildViewById(rootView, id);
            if (tvProductname == null) {
                break missingId;
            }

            id = R.id.tvTotalPrice;
            TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalPrice == null) {
                break missingId;
            }

            // Last check: reaching the return below means all nine lookups succeeded.
            id = R.id.tvVariation;
            TextView tvVariation = ViewBindings.findChildViewById(rootView, id);
            if (tvVariation == null) {
                break missingId;
            }

            // Throws ClassCastException if the row root is not a LinearLayout.
            return new RowCustInvoiceOrdersBinding((LinearLayout) rootView, imgProduct, llCartItems,
                    tvNotes, tvOriginalAmount, tvPoints, tvProductQty, tvProductname, tvTotalPrice,
                    tvVariation);
        }
        // getResourceName returns the package:type/entry form, e.g.
        // "com.zentator.bigpospro:id/tvNotes".
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported here at bind time, so a layout that does not match the
        // binding fails once, at creation.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
