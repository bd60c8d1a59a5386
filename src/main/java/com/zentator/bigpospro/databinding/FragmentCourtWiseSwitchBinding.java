/*
 * Exposes four typed views of the court-wise switch layout, a LinearLayout, a RecyclerView, a
 * Spinner and a TextView, under a LinearLayout root. inflate builds the tree and bind looks up
 * each id in turn, throwing on the first one missing, so a constructed binding never has a null
 * field.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;

public final class FragmentCourtWiseSwitchBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llNoItemAvailable;

    /**
     * Only located here; no adapter or layout manager is set, so the caller has to supply both
     * before any rows appear.
     */
    @NonNull
    public final RecyclerView rvCourtWiseIotSwitches;

    @NonNull
    public final Spinner sportsSpinner;

    @NonNull
    public final TextView tvNoItemAvailable;

    /**
     * Private so that instances come only from bind, which has already checked each argument.
     */
    private FragmentCourtWiseSwitchBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llNoItemAvailable,
            @NonNull RecyclerView rvCourtWiseIotSwitches, @NonNull Spinner sportsSpinner,
            @NonNull TextView tvNoItemAvailable) {
        this.rootView = rootView;
        this.llNoItemAvailable = llNoItemAvailable;
        this.rvCourtWiseIotSwitches = rvCourtWiseIotSwitches;
        this.sportsSpinner = sportsSpinner;
        this.tvNoItemAvailable = tvNoItemAvailable;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCourtWiseSwitchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCourtWiseSwitchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false so the LinearLayout root is returned; attaching, when
        // requested, is done by the addView call below and requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_court_wise_switch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCourtWiseSwitchBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is updated before each of the four lookups, so after a break it names the view that
        // was not found.
        missingId: {
            id = R.id.llNoItemAvailable;
            LinearLayout llNoItemAvailable = ViewBindings.findChildViewById(rootView, id);
            if (llNoItemAvailable == null) {
                break missingId;
            }

            id = R.id.rvCourtWiseIotSwitches;
            RecyclerView rvCourtWiseIotSwitches = ViewBindings.findChildViewById(rootView, id);
            if (rvCourtWiseIotSwitches == null) {
                break missingId;
            }

            id = R.id.sportsSpinner;
            Spinner sportsSpinner = ViewBindings.findChildViewById(rootView, id);
            if (sportsSpinner == null) {
                break missingId;
            }

            id = R.id.tvNoItemAvailable;
            TextView tvNoItemAvailable = ViewBindings.findChildViewById(rootView, id);
            if (tvNoItemAvailable == null) {
                break missingId;
            }

            // The cast to LinearLayout runs after the lookups, so a root of another type throws
            // ClassCastException only when every child was found.
            return new FragmentCourtWiseSwitchBinding((LinearLayout) rootView, llNoItemAvailable,
                    rvCourtWiseIotSwitches, sportsSpinner, tvNoItemAvailable);
        }
        // Example: with sportsSpinner absent, id is R.id.sportsSpinner and the message ends in
        // id/sportsSpinner.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
