/*
 * Turns the popup_express_checkout layout into an object whose final fields hold its views, so
 * callers reach them without repeated id lookups. Control runs one way. Either inflate overload
 * inflates the layout, optionally adds it to a parent, and hands the root to bind. bind casts the
 * root to CardView, looks up twenty-two descendants by id in a fixed order, and only then calls
 * the private constructor. The first failed lookup throws before construction, so every instance
 * that exists holds a non-null view in each field. Instances share no state, and each bind call
 * wraps the views it is given in a new object.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;

public final class PopupExpressCheckoutBinding implements ViewBinding {
    /**
     * The layout's outermost view, kept private and reached only through getRoot; bind passes the
     * same object here and to cardViewExpressCheckout.
     */
    @NonNull
    private final CardView rootView;
    /**
     * Not found by id: bind fills it by casting the root itself, so this field and getRoot()
     * return one and the same CardView.
     */
    @NonNull
    public final CardView cardViewExpressCheckout;
    @NonNull
    public final EditText edcheckoutcost;
    @NonNull
    public final EditText edcheckoutname;
    @NonNull
    public final EditText edcheckoutremark;
    @NonNull
    public final EditText edcheckoutsellingprice;
    @NonNull
    public final ImageView ivcheckoutadd;
    @NonNull
    public final ImageView ivclosecheckoutpopup;
    @NonNull
    public final RelativeLayout rlBottom;
    @NonNull
    public final RelativeLayout rlExpressQty;
    @NonNull
    public final RelativeLayout rlHeader;
    /**
     * Declared as LinearLayout despite its prefix. bind assigns the generic findChildViewById
     * result to this type, so the layout element must really be a LinearLayout or bind throws
     * ClassCastException.
     */
    @NonNull
    public final LinearLayout rlcheckout;
    @NonNull
    public final RelativeLayout rvqtyminus;
    @NonNull
    public final RelativeLayout rvqtyplus;
    @NonNull
    public final Spinner spKitchen;
    @NonNull
    public final TextView tvLabelCost;
    @NonNull
    public final TextView tvLabelName;
    @NonNull
    public final TextView tvLabelremark;
    @NonNull
    public final TextView tvLabelsellingprice;
    @NonNull
    public final TextView tvProductupdate;
    @NonNull
    public final TextView tvTitlePopup;
    @NonNull
    public final TextView tvcheckoutadd;
    @NonNull
    public final TextView tvtotalqty;
    /**
     * Typed as plain View, so any view class placed under view_header in the layout satisfies
     * bind.
     */
    @NonNull
    public final View viewHeader;

    /**
     * Private, so bind is the only way to build an instance; it stores each argument as given,
     * relying on bind to have rejected any null lookup first.
     */
    private PopupExpressCheckoutBinding(@NonNull CardView rootView, @NonNull CardView cardViewExpressCheckout,
            @NonNull EditText edcheckoutcost, @NonNull EditText edcheckoutname, @NonNull EditText edcheckoutremark,
            @NonNull EditText edcheckoutsellingprice, @NonNull ImageView ivcheckoutadd,
            @NonNull ImageView ivclosecheckoutpopup, @NonNull RelativeLayout rlBottom,
            @NonNull RelativeLayout rlExpressQty, @NonNull RelativeLayout rlHeader, @NonNull LinearLayout rlcheckout,
            @NonNull RelativeLayout rvqtyminus, @NonNull RelativeLayout rvqtyplus, @NonNull Spinner spKitchen,
            @NonNull TextView tvLabelCost, @NonNull TextView tvLabelName, @NonNull TextView tvLabelremark,
            @NonNull TextView tvLabelsellingprice, @NonNull TextView tvProductupdate, @NonNull TextView tvTitlePopup,
            @NonNull TextView tvcheckoutadd, @NonNull TextView tvtotalqty, @NonNull View viewHeader) {
        this.rootView = rootView;
        this.cardViewExpressCheckout = cardViewExpressCheckout;
        this.edcheckoutcost = edcheckoutcost;
        this.edcheckoutname = edcheckoutname;
        this.edcheckoutremark = edcheckoutremark;
        this.edcheckoutsellingprice = edcheckoutsellingprice;
        this.ivcheckoutadd = ivcheckoutadd;
        this.ivclosecheckoutpopup = ivclosecheckoutpopup;
        this.rlBottom = rlBottom;
        this.rlExpressQty = rlExpressQty;
        this.rlHeader = rlHeader;
        this.rlcheckout = rlcheckout;
        this.rvqtyminus = rvqtyminus;
        this.rvqtyplus = rvqtyplus;
        this.spKitchen = spKitchen;
        this.tvLabelCost = tvLabelCost;
        this.tvLabelName = tvLabelName;
        this.tvLabelremark = tvLabelremark;
        this.tvLabelsellingprice = tvLabelsellingprice;
        this.tvProductupdate = tvProductupdate;
        this.tvTitlePopup = tvTitlePopup;
        this.tvcheckoutadd = tvcheckoutadd;
        this.tvtotalqty = tvtotalqty;
        this.viewHeader = viewHeader;
    }

    /**
     * Narrows ViewBinding's View return type to CardView, so callers get the card without casting.
     */
    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and attachToParent false, so the returned root is detached and
     * the caller must add it to a window or container.
     */
    @NonNull
    public static PopupExpressCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, because parent.addView is then called with
     * no null check.
     */
    @NonNull
    public static PopupExpressCheckoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false even when attaching. Passing the parent lets the inflater build
        // layout params of the parent's type, while the return value stays the layout root rather
        // than the parent; the add is done separately below.
        View root = inflater.inflate(R.layout.popup_express_checkout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so if a required view is missing the exception is thrown
        // with the root already added to the parent.
        return bind(root);
    }

    /**
     * Works on any view tree built from this layout, not only one from inflate. The root must be a
     * CardView, and every listed id must exist beneath it.
     */
    @NonNull
    public static PopupExpressCheckoutBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Labelled block: a failed lookup breaks past the return to the throw below, with id still
        // holding the id that failed. Later lookups are not attempted, so only the first missing
        // view in this order is reported.
        missingId: {
            // The root doubles as cardViewExpressCheckout and is not searched for, so no id is
            // recorded for it; a root that is not a CardView throws ClassCastException here,
            // before any lookup.
            CardView cardViewExpressCheckout = (CardView) rootView;

            id = R.id.edcheckoutcost;
            // findChildViewById searches beneath the root and returns a generic type that is cast
            // on assignment, so a view of another class under this id raises ClassCastException
            // here rather than the missing-view exception.
            EditText edcheckoutcost = ViewBindings.findChildViewById(rootView, id);
            if (edcheckoutcost == null) {
                break missingId;
            }

            id = R.id.edcheckoutname;
            EditText edcheckoutname = ViewBindings.findChildViewById(rootView, id);
            // Worked case: if edcheckoutcost was found but edcheckoutname was not, id was
            // overwritten to R.id.edcheckoutname just above, so the exception names
            // edcheckoutname.
            if (edcheckoutname == null) {
                break missingId;
            }

            id = R.id.edcheckoutremark;
            EditText edcheckoutremark = ViewBindings.findChildViewById(rootView, id);
            if (edcheckoutremark == null) {
                break missingId;
            }

            id = R.id.edcheckoutsellingprice;
            EditText edcheckoutsellingprice = ViewBindings.findChildViewById(rootView, id);
            if (edcheckoutsellingprice == null) {
                break missingId;
            }

            id = R.id.ivcheckoutadd;
            ImageView ivcheckoutadd = ViewBindings.findChildViewById(rootView, id);
            if (ivcheckoutadd == null) {
                break missingId;
            }

            id = R.id.ivclosecheckoutpopup;
            ImageView ivclosecheckoutpopup = ViewBindings.findChildViewById(rootView, id);
            if (ivclosecheckoutpopup == null) {
                break missingId;
            }

            id = R.id.rlBottom;
            RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
            if (rlBottom == null) {
                break missingId;
            }

            id = R.id.rlExpressQty;
            RelativeLayout rlExpressQty = ViewBindings.findChildViewById(rootView, id);
            if (rlExpressQty == null) {
                break missingId;
            }

            // The resource id is rl_header while the field is rlHeader; the layout must contain
            // the id in its underscore form.
            id = R.id.rl_header;
            RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
            if (rlHeader == null) {
                break missingId;
            }

            id = R.id.rlcheckout;
            LinearLayout rlcheckout = ViewBindings.findChildViewById(rootView, id);
            if (rlcheckout == null) {
                break missingId;
            }

            id = R.id.rvqtyminus;
            RelativeLayout rvqtyminus = ViewBindings.findChildViewById(rootView, id);
            if (rvqtyminus == null) {
                break missingId;
            }

            id = R.id.rvqtyplus;
            RelativeLayout rvqtyplus = ViewBindings.findChildViewById(rootView, id);
            if (rvqtyplus == null) {
                break missingId;
            }

            id = R.id.spKitchen;
            Spinner spKitchen = ViewBindings.findChildViewById(rootView, id);
            if (spKitchen == null) {
                break missingId;
            }

            id = R.id.tvLabelCost;
            TextView tvLabelCost = ViewBindings.findChildViewById(rootView, id);
            if (tvLabelCost == null) {
                break missingId;
            }

            id = R.id.tvLabelName;
            TextView tvLabelName = ViewBindings.findChildViewById(rootView, id);
            if (tvLabelName == null) {
                break missingId;
            }

            id = R.id.tvLabelremark;
            TextView tvLabelremark = ViewBindings.findChildViewById(rootView, id);
            if (tvLabelremark == null) {
                break missingId;
            }

            id = R.id.tvLabelsellingprice;
            TextView tvLabelsellingprice = ViewBindings.findChildViewById(rootView, id);
            if (tvLabelsellingprice == null) {
                break missingId;
            }

            id = R.id.tvProductupdate;
            TextView tvProductupdate = ViewBindings.findChildViewById(rootView, id);
            if (tvProductupdate == null) {
                break missingId;
            }

            id = R.id.tvTitlePopup;
            TextView tvTitlePopup = ViewBindings.findChildViewById(rootView, id);
            if (tvTitlePopup == null) {
                break missingId;
            }

            id = R.id.tvcheckoutadd;
            TextView tvcheckoutadd = ViewBindings.findChildViewById(rootView, id);
            if (tvcheckoutadd == null) {
                break missingId;
            }

            id = R.id.tvtotalqty;
            TextView tvtotalqty = ViewBindings.findChildViewById(rootView, id);
            if (tvtotalqty == null) {
                break missingId;
            }

            id = R.id.view_header;
            View viewHeader = ViewBindings.findChildViewById(rootView, id);
            if (viewHeader == null) {
                break missingId;
            }

            // Reached only when all twenty-two lookups succeed; the root is passed twice, once as
            // rootView and once as cardViewExpressCheckout.
            return new PopupExpressCheckoutBinding((CardView) rootView, cardViewExpressCheckout, edcheckoutcost,
                    edcheckoutname, edcheckoutremark, edcheckoutsellingprice, ivcheckoutadd, ivclosecheckoutpopup,
                    rlBottom, rlExpressQty, rlHeader, rlcheckout, rvqtyminus, rvqtyplus, spKitchen, tvLabelCost,
                    tvLabelName, tvLabelremark, tvLabelsellingprice, tvProductupdate, tvTitlePopup, tvcheckoutadd,
                    tvtotalqty, viewHeader);
        }
        // Reached only through a break. getResourceName returns the "package:type/entry" form,
        // e.g. "com.zentator.bigpospro:id/tvtotalqty", so the message names the layout element
        // rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Surfaces as NullPointerException carrying the fixed prefix plus the resource name, not
        // as a dedicated binding exception type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
