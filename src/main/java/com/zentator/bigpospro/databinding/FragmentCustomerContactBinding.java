/*
 * Resolves the twenty-four TextViews of the customer contact layout into typed fields under a
 * NestedScrollView root. A caller gets an instance from inflate, which creates the layout and
 * forwards its root to bind, or from bind on a tree it already holds. bind searches for each id in
 * field order and builds the binding only if all are present; otherwise it throws and names the
 * first one missing. Every field therefore refers to a live descendant of the root for as long as
 * the binding is held.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;

public final class FragmentCustomerContactBinding implements ViewBinding {
    /**
     * Typed NestedScrollView because bind casts the root to it; NestedScrollView accepts only one
     * direct child, so the TextViews below must sit inside that child's subtree.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final TextView tvAddressLine1;

    @NonNull
    public final TextView tvAddressLine2;

    @NonNull
    public final TextView tvBirthDate;

    @NonNull
    public final TextView tvCustCity;

    @NonNull
    public final TextView tvCustPostcode;

    @NonNull
    public final TextView tvCustState;

    @NonNull
    public final TextView tvCustomerEmail;

    @NonNull
    public final TextView tvCustomerNumber;

    @NonNull
    public final TextView tvFirstName;

    /**
     * The tvLable... fields are views separate from the value fields such as tvFirstName or
     * tvTags, so each label and each value is a distinct TextView, set independently.
     */
    @NonNull
    public final TextView tvLableId;

    @NonNull
    public final TextView tvLablePincode;

    @NonNull
    public final TextView tvLableadd1;

    @NonNull
    public final TextView tvLableadd2;

    @NonNull
    public final TextView tvLablebdate;

    @NonNull
    public final TextView tvLablecity;

    @NonNull
    public final TextView tvLableemail;

    @NonNull
    public final TextView tvLablefname;

    @NonNull
    public final TextView tvLablelname;

    @NonNull
    public final TextView tvLablephone;

    @NonNull
    public final TextView tvLablestate;

    @NonNull
    public final TextView tvLabletags;

    @NonNull
    public final TextView tvLastName;

    @NonNull
    public final TextView tvMemberId;

    @NonNull
    public final TextView tvTags;

    /**
     * Takes twenty-five parameters whose order must match the argument list in bind exactly; since
     * most are TextView, swapping two would still compile but would bind fields to the wrong
     * views.
     */
    private FragmentCustomerContactBinding(@NonNull NestedScrollView rootView, @NonNull TextView tvAddressLine1,
            @NonNull TextView tvAddressLine2, @NonNull TextView tvBirthDate, @NonNull TextView tvCustCity,
            @NonNull TextView tvCustPostcode, @NonNull TextView tvCustState, @NonNull TextView tvCustomerEmail,
            @NonNull TextView tvCustomerNumber, @NonNull TextView tvFirstName, @NonNull TextView tvLableId,
            @NonNull TextView tvLablePincode, @NonNull TextView tvLableadd1, @NonNull TextView tvLableadd2,
            @NonNull TextView tvLablebdate, @NonNull TextView tvLablecity, @NonNull TextView tvLableemail,
            @NonNull TextView tvLablefname, @NonNull TextView tvLablelname, @NonNull TextView tvLablephone,
            @NonNull TextView tvLablestate, @NonNull TextView tvLabletags, @NonNull TextView tvLastName,
            @NonNull TextView tvMemberId, @NonNull TextView tvTags) {
        this.rootView = rootView;
        this.tvAddressLine1 = tvAddressLine1;
        this.tvAddressLine2 = tvAddressLine2;
        this.tvBirthDate = tvBirthDate;
        this.tvCustCity = tvCustCity;
        this.tvCustPostcode = tvCustPostcode;
        this.tvCustState = tvCustState;
        this.tvCustomerEmail = tvCustomerEmail;
        this.tvCustomerNumber = tvCustomerNumber;
        this.tvFirstName = tvFirstName;
        this.tvLableId = tvLableId;
        this.tvLablePincode = tvLablePincode;
        this.tvLableadd1 = tvLableadd1;
        this.tvLableadd2 = tvLableadd2;
        this.tvLablebdate = tvLablebdate;
        this.tvLablecity = tvLablecity;
        this.tvLableemail = tvLableemail;
        this.tvLablefname = tvLablefname;
        this.tvLablelname = tvLablelname;
        this.tvLablephone = tvLablephone;
        this.tvLablestate = tvLablestate;
        this.tvLabletags = tvLabletags;
        this.tvLastName = tvLastName;
        this.tvMemberId = tvMemberId;
        this.tvTags = tvTags;
    }

    /**
     * Returns the NestedScrollView given to bind, the view to add to a container or return as the
     * fragment's content.
     */
    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attaching, so the root has no container-derived layout
     * params.
     */
    @NonNull
    public static FragmentCustomerContactBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCustomerContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the return value is the scroll view root itself; parent only
        // supplies layout params here.
        View root = inflater.inflate(R.layout.fragment_customer_contact, parent, false);
        // attachToParent true needs a non-null parent, because addView is called on it directly
        // before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCustomerContactBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each lookup sets id before searching, so a break leaves this block with the failing id
        // and skips the return below.
        missingId: {
            // A null result from findChildViewById, meaning no descendant of rootView has this id,
            // is the only case checked; a non-TextView with this id fails with a
            // ClassCastException instead.
            id = R.id.tvAddressLine1;
            TextView tvAddressLine1 = ViewBindings.findChildViewById(rootView, id);
            if (tvAddressLine1 == null) {
                break missingId;
            }

            id = R.id.tvAddressLine2;
            TextView tvAddressLine2 = ViewBindings.findChildViewById(rootView, id);
            if (tvAddressLine2 == null) {
                break missingId;
            }

            id = R.id.tvBirthDate;
            TextView tvBirthDate = ViewBindings.findChildViewById(rootView, id);
            if (tvBirthDate == null) {
                break missingId;
            }

            id = R.id.tvCustCity;
            TextView tvCustCity = ViewBindings.findChildViewById(rootView, id);
            if (tvCustCity == null) {
                break missingId;
            }

            id = R.id.tvCustPostcode;
            TextView tvCustPostcode = ViewBindings.findChildViewById(rootView, id);
            if (tvCustPostcode == null) {
                break missingId;
            }

            id = R.id.tvCustState;
            TextView tvCustState = ViewBindings.findChildViewById(rootView, id);
            if (tvCustState == null) {
                break missingId;
            }

            id = R.id.tvCustomerEmail;
            TextView tvCustomerEmail = ViewBindings.findChildViewById(rootView, id);
            if (tvCustomerEmail == null) {
                break missingId;
            }

            id = R.id.tvCustomerNumber;
            TextView tvCustomerNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvCustomerNumber == null) {
                break missingId;
            }

            id = R.id.tvFirstName;
            TextView tvFirstName = ViewBindings.findChildViewById(rootView, id);
            if (tvFirstName == null) {
                break missingId;
            }

            // Lookups continue in the same order as the fields, so this order decides which id is
            // reported: if both tvBirthDate and tvTags are missing, only tvBirthDate is named.
            id = R.id.tvLableId;
            TextView tvLableId = ViewBindings.findChildViewById(rootView, id);
            if (tvLableId == null) {
                break missingId;
            }

            id = R.id.tvLablePincode;
            TextView tvLablePincode = ViewBindings.findChildViewById(rootView, id);
            if (tvLablePincode == null) {
                break missingId;
            }

            id = R.id.tvLableadd1;
            TextView tvLableadd1 = ViewBindings.findChildViewById(rootView, id);
            if (tvLableadd1 == null) {
                break missingId;
            }

            id = R.id.tvLableadd2;
            TextView tvLableadd2 = ViewBindings.findChildViewById(rootView, id);
            if (tvLableadd2 == null) {
                break missingId;
            }

            id = R.id.tvLablebdate;
            TextView tvLablebdate = ViewBindings.findChildViewById(rootView, id);
            if (tvLablebdate == null) {
                break missingId;
            }

            id = R.id.tvLablecity;
            TextView tvLablecity = ViewBindings.findChildViewById(rootView, id);
            if (tvLablecity == null) {
                break missingId;
            }

            id = R.id.tvLableemail;
            TextView tvLableemail = ViewBindings.findChildViewById(rootView, id);
            if (tvLableemail == null) {
                break missingId;
            }

            id = R.id.tvLablefname;
            TextView tvLablefname = ViewBindings.findChildViewById(rootView, id);
            if (tvLablefname == null) {
                break missingId;
            }

            id = R.id.tvLablelname;
            TextView tvLablelname = ViewBindings.findChildViewById(rootView, id);
            if (tvLablelname == null) {
                break missingId;
            }

            id = R.id.tvLablephone;
            TextView tvLablephone = ViewBindings.findChildViewById(rootView, id);
            if (tvLablephone == null) {
                break missingId;
            }

            id = R.id.tvLablestate;
            TextView tvLablestate = ViewBindings.findChildViewById(rootView, id);
            if (tvLablestate == null) {
                break missingId;
            }

            id = R.id.tvLabletags;
            TextView tvLabletags = ViewBindings.findChildViewById(rootView, id);
            if (tvLabletags == null) {
                break missingId;
            }

            id = R.id.tvLastName;
            TextView tvLastName = ViewBindings.findChildViewById(rootView, id);
            if (tvLastName == null) {
                break missingId;
            }

            id = R.id.tvMemberId;
            TextView tvMemberId = ViewBindings.findChildViewById(rootView, id);
            if (tvMemberId == null) {
                break missingId;
            }

            id = R.id.tvTags;
            TextView tvTags = ViewBindings.findChildViewById(rootView, id);
            if (tvTags == null) {
                break missingId;
            }

            // Reached only when all twenty-four lookups have returned non-null; the
            // NestedScrollView cast runs last, so a root of the wrong type is reported only after
            // every child id is found.
            return new FragmentCustomerContactBinding((NestedScrollView) rootView, tvAddressLine1, tvAddressLine2,
                    tvBirthDate, tvCustCity, tvCustPostcode, tvCustState, tvCustomerEmail, tvCustomerNumber,
                    tvFirstName, tvLableId, tvLablePincode, tvLableadd1, tvLableadd2, tvLablebdate, tvLablecity,
                    tvLableemail, tvLablefname, tvLablelname, tvLablephone, tvLablestate, tvLabletags, tvLastName,
                    tvMemberId, tvTags);
        }
        // getResourceName turns the numeric id into its package:type/entry name; for example, a
        // missing tvMemberId yields a name ending in id/tvMemberId.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means no caller ever holds a binding with an unset
        // field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
