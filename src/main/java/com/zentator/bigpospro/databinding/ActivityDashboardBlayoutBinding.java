/*
 * Gives typed, final references to the views of the activity_dashboard_blayout layout, so callers
 * skip their own id lookups. Both inflate overloads end in bind, and a caller that already has an
 * inflated tree can call bind directly. bind looks up five required children by id under the root
 * and throws a NullPointerException naming the first one it cannot find. Otherwise it casts the
 * root to RelativeLayout and passes everything to the private constructor.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;

public final class ActivityDashboardBlayoutBinding implements ViewBinding {
    /**
     * The same object bind received, cast to RelativeLayout; getRoot returns it.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivOpenTableview;

    @NonNull
    public final RelativeLayout llTop;

    @NonNull
    public final RecyclerView rvProducts;

    @NonNull
    public final RecyclerView rvTableblayout;

    @NonNull
    public final TextView tvNoproductmsg;

    private ActivityDashboardBlayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivOpenTableview, @NonNull RelativeLayout llTop,
            @NonNull RecyclerView rvProducts, @NonNull RecyclerView rvTableblayout,
            @NonNull TextView tvNoproductmsg) {
        this.rootView = rootView;
        this.ivOpenTableview = ivOpenTableview;
        this.llTop = llTop;
        this.rvProducts = rvProducts;
        this.rvTableblayout = rvTableblayout;
        this.tvNoproductmsg = tvNoproductmsg;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDashboardBlayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the inflated root gets no layout params from a container and is
        // left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDashboardBlayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here. The parent only supplies layout params, and attaching is
        // done by addView below, so attachToParent true with a null parent throws a
        // NullPointerException there.
        View root = inflater.inflate(R.layout.activity_dashboard_blayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDashboardBlayoutBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.iv_open_tableview;
            ImageView ivOpenTableview = ViewBindings.findChildViewById(rootView, id);
            if (ivOpenTableview == null) {
                break missingId;
            }

            id = R.id.ll_top;
            RelativeLayout llTop = ViewBindings.findChildViewById(rootView, id);
            if (llTop == null) {
                break missingId;
            }

            id = R.id.rv_products;
            RecyclerView rvProducts = ViewBindings.findChildViewById(rootView, id);
            if (rvProducts == null) {
                break missingId;
            }

            id = R.id.rv_tableblayout;
            RecyclerView rvTableblayout = ViewBindings.findChildViewById(rootView, id);
            if (rvTableblayout == null) {
                break missingId;
            }

            id = R.id.tv_noproductmsg;
            TextView tvNoproductmsg = ViewBindings.findChildViewById(rootView, id);
            if (tvNoproductmsg == null) {
                break missingId;
            }

            // This cast needs the root passed to bind to be a RelativeLayout; any other class
            // throws ClassCastException, even when all five lookups succeeded.
            return new ActivityDashboardBlayoutBinding((RelativeLayout) rootView, ivOpenTableview,
                    llTop, rvProducts, rvTableblayout, tvNoproductmsg);
        }
        // Turns the numeric id left by the failed step into its resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
