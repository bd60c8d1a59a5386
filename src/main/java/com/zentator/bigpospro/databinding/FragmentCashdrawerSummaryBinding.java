/*
 * Binds the views of the cash drawer summary layout to typed fields so callers can read or fill
 * them without looking up ids. Either inflate overload builds the view tree and hands its root to
 * bind, or a caller can pass an existing tree straight to bind. bind resolves all eighteen child
 * views, one ImageView and seventeen TextViews, and calls the private constructor only after every
 * lookup succeeds. Because of that order, each public field is non-null for the life of the
 * binding, and getRoot returns the same LinearLayout that the lookups searched.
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

public final class FragmentCashdrawerSummaryBinding implements ViewBinding {
    /**
     * Private and reachable only through getRoot; typed LinearLayout because bind casts the root
     * to that type before constructing the binding.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivinfo;

    @NonNull
    public final TextView tvCashDrawersummary;

    /**
     * Fields named tvLabel... and the matching value fields without Label are separate views, so
     * text written to the wrong one still compiles but shows in a different place.
     */
    @NonNull
    public final TextView tvLabelcashdeposit;

    @NonNull
    public final TextView tvLabelcashrefund;

    @NonNull
    public final TextView tvLabelcashrounding;

    @NonNull
    public final TextView tvLabelcashsales;

    @NonNull
    public final TextView tvLabeldrawerexpect;

    @NonNull
    public final TextView tvLabelopenamount;

    @NonNull
    public final TextView tvLabelovershort;

    @NonNull
    public final TextView tvLabelpayinout;

    @NonNull
    public final TextView tvcashdeposit;

    @NonNull
    public final TextView tvcashrefund;

    @NonNull
    public final TextView tvcashrounding;

    @NonNull
    public final TextView tvcashsale;

    @NonNull
    public final TextView tvdrawerexpect;

    @NonNull
    public final TextView tvopenamount;

    @NonNull
    public final TextView tvovershort;

    @NonNull
    public final TextView tvpayinout;

    /**
     * Private, so bind is the only way to get an instance, and bind passes only views it has
     * already checked for null; the arguments are stored as given, with no checks or copying.
     */
    private FragmentCashdrawerSummaryBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivinfo,
            @NonNull TextView tvCashDrawersummary, @NonNull TextView tvLabelcashdeposit,
            @NonNull TextView tvLabelcashrefund, @NonNull TextView tvLabelcashrounding,
            @NonNull TextView tvLabelcashsales, @NonNull TextView tvLabeldrawerexpect,
            @NonNull TextView tvLabelopenamount, @NonNull TextView tvLabelovershort,
            @NonNull TextView tvLabelpayinout, @NonNull TextView tvcashdeposit, @NonNull TextView tvcashrefund,
            @NonNull TextView tvcashrounding, @NonNull TextView tvcashsale, @NonNull TextView tvdrawerexpect,
            @NonNull TextView tvopenamount, @NonNull TextView tvovershort, @NonNull TextView tvpayinout) {
        this.rootView = rootView;
        this.ivinfo = ivinfo;
        this.tvCashDrawersummary = tvCashDrawersummary;
        this.tvLabelcashdeposit = tvLabelcashdeposit;
        this.tvLabelcashrefund = tvLabelcashrefund;
        this.tvLabelcashrounding = tvLabelcashrounding;
        this.tvLabelcashsales = tvLabelcashsales;
        this.tvLabeldrawerexpect = tvLabeldrawerexpect;
        this.tvLabelopenamount = tvLabelopenamount;
        this.tvLabelovershort = tvLabelovershort;
        this.tvLabelpayinout = tvLabelpayinout;
        this.tvcashdeposit = tvcashdeposit;
        this.tvcashrefund = tvcashrefund;
        this.tvcashrounding = tvcashrounding;
        this.tvcashsale = tvcashsale;
        this.tvdrawerexpect = tvdrawerexpect;
        this.tvopenamount = tvopenamount;
        this.tvovershort = tvovershort;
        this.tvpayinout = tvpayinout;
    }

    /**
     * Returns the LinearLayout given to bind, and every field holds one of its descendants, so
     * removing this view from its parent removes all of them as well.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent, so the root gets no layout params from a container; use the three-argument
     * overload when parent-derived params matter.
     */
    @NonNull
    public static FragmentCashdrawerSummaryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCashdrawerSummaryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the inflater returns the layout root rather than
        // the parent; parent is still passed so LayoutInflater can build the root's layout params
        // from it.
        View root = inflater.inflate(R.layout.fragment_cashdrawer_summary, parent, false);
        // When attachToParent is true, parent must be non-null because addView is called on it
        // directly; the root is attached before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCashdrawerSummaryBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each lookup first overwrites id, so when a lookup returns null and break leaves this
        // labeled block, id still holds the id that failed; lookups stop there, and only the first
        // missing view is reported.
        missingId: {
            id = R.id.ivinfo;
            // Returns null when no descendant of rootView has this id, and that is the only
            // failure checked; a view with this id but of another class fails instead with a
            // ClassCastException at this assignment.
            ImageView ivinfo = ViewBindings.findChildViewById(rootView, id);
            if (ivinfo == null) {
                break missingId;
            }

            id = R.id.tvCashDrawersummary;
            TextView tvCashDrawersummary = ViewBindings.findChildViewById(rootView, id);
            if (tvCashDrawersummary == null) {
                break missingId;
            }

            id = R.id.tvLabelcashdeposit;
            TextView tvLabelcashdeposit = ViewBindings.findChildViewById(rootView, id);
            if (tvLabelcashdeposit == null) {
                break missingId;
            }

            id = R.id.tvLabelcashrefund;
            TextView tvLabelcashrefund = ViewBindings.findChildViewById(rootView, id);
            if (tvLabelcashrefund == null) {
                break missingId;
            }

            id = R.id.tvLabelcashrounding;
            TextView tvLabelcashrounding = ViewBindings.findChildViewById(rootView, id);
            if (tvLabelcashrounding == null) {
                break missingId;
            }

            id = R.id.tvLabelcashsales;
            TextView tvLabelcashsales = ViewBindings.findChildViewById(rootView, id);
            if (tvLabelcashsales == null) {
                break missingId;
            }

            id = R.id.tvLabeldrawerexpect;
            TextView tvLabeldrawerexpect = ViewBindings.findChildViewById(rootView, id);
            if (tvLabeldrawerexpect == null) {
                break missingId;
            }

            id = R.id.tvLabelopenamount;
            TextView tvLabelopenamount = ViewBindings.findChildViewById(rootView, id);
            if (tvLabelopenamount == null) {
                break missingId;
            }

            id = R.id.tvLabelovershort;
            TextView tvLabelovershort = ViewBindings.findChildViewById(rootView, id);
            if (tvLabelovershort == null) {
                break missingId;
            }

            id = R.id.tvLabelpayinout;
            TextView tvLabelpayinout = ViewBindings.findChildViewById(rootView, id);
            if (tvLabelpayinout == null) {
                break missingId;
            }

            id = R.id.tvcashdeposit;
            TextView tvcashdeposit = ViewBindings.findChildViewById(rootView, id);
            if (tvcashdeposit == null) {
                break missingId;
            }

            id = R.id.tvcashrefund;
            TextView tvcashrefund = ViewBindings.findChildViewById(rootView, id);
            if (tvcashrefund == null) {
                break missingId;
            }

            id = R.id.tvcashrounding;
            TextView tvcashrounding = ViewBindings.findChildViewById(rootView, id);
            if (tvcashrounding == null) {
                break missingId;
            }

            id = R.id.tvcashsale;
            TextView tvcashsale = ViewBindings.findChildViewById(rootView, id);
            if (tvcashsale == null) {
                break missingId;
            }

            id = R.id.tvdrawerexpect;
            TextView tvdrawerexpect = ViewBindings.findChildViewById(rootView, id);
            if (tvdrawerexpect == null) {
                break missingId;
            }

            id = R.id.tvopenamount;
            TextView tvopenamount = ViewBindings.findChildViewById(rootView, id);
            if (tvopenamount == null) {
                break missingId;
            }

            id = R.id.tvovershort;
            TextView tvovershort = ViewBindings.findChildViewById(rootView, id);
            if (tvovershort == null) {
                break missingId;
            }

            id = R.id.tvpayinout;
            TextView tvpayinout = ViewBindings.findChildViewById(rootView, id);
            if (tvpayinout == null) {
                break missingId;
            }

            // Reached only after all eighteen lookups succeed; the cast to LinearLayout comes
            // last, so a root of the wrong type is detected only after every child id has been
            // found.
            return new FragmentCashdrawerSummaryBinding((LinearLayout) rootView, ivinfo, tvCashDrawersummary,
                    tvLabelcashdeposit, tvLabelcashrefund, tvLabelcashrounding, tvLabelcashsales, tvLabeldrawerexpect,
                    tvLabelopenamount, tvLabelovershort, tvLabelpayinout, tvcashdeposit, tvcashrefund, tvcashrounding,
                    tvcashsale, tvdrawerexpect, tvopenamount, tvovershort, tvpayinout);
        }
        // Example: if the layout lacks tvcashrounding, the break leaves id as R.id.tvcashrounding,
        // and getResourceName returns its full name in package:type/entry form, ending in
        // id/tvcashrounding.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means a caller never receives a partly bound instance, and the message
        // names the one view that was missing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
