/*
 * Binds the raw_dualscreen_cart_footer layout to typed fields. Unlike the popup bindings, its root
 * is a RelativeLayout, not a CardView. inflate creates the tree and passes its root to bind. bind
 * exposes the root under its own ID, looks up two TextViews and a plain View, and throws with the
 * resource name of the first one missing.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;

public final class RawDualscreenCartFooterBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The same object as rootView, obtained by casting the root in bind rather than by a lookup.
     */
    @NonNull
    public final RelativeLayout rlProductinfo;

    @NonNull
    public final TextView tvFooterTitle;

    @NonNull
    public final TextView tvFooterValue;

    /**
     * Typed as plain View, so any view class carrying this ID is accepted without a
     * ClassCastException.
     */
    @NonNull
    public final View viewTop;

    private RawDualscreenCartFooterBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout rlProductinfo, @NonNull TextView tvFooterTitle,
            @NonNull TextView tvFooterValue, @NonNull View viewTop) {
        this.rootView = rootView;
        this.rlProductinfo = rlProductinfo;
        this.tvFooterTitle = tvFooterTitle;
        this.tvFooterValue = tvFooterValue;
        this.viewTop = viewTop;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RawDualscreenCartFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RawDualscreenCartFooterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout parameters here. With attachToParent true, parent must be
        // non-null because addView is called on it.
        View root = inflater.inflate(R.layout.raw_dualscreen_cart_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RawDualscreenCartFooterBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // id is still unassigned at this point. That compiles because no break comes before
            // the first assignment below. A root that is not a RelativeLayout throws
            // ClassCastException here.
            RelativeLayout rlProductinfo = (RelativeLayout) rootView;

            id = R.id.tvFooterTitle;
            TextView tvFooterTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvFooterTitle == null) {
                break missingId;
            }

            id = R.id.tvFooterValue;
            TextView tvFooterValue = ViewBindings.findChildViewById(rootView, id);
            if (tvFooterValue == null) {
                break missingId;
            }

            id = R.id.viewTop;
            // findChildViewById is asked for a View, so this lookup can only fail when no view
            // with the ID exists.
            View viewTop = ViewBindings.findChildViewById(rootView, id);
            if (viewTop == null) {
                break missingId;
            }

            return new RawDualscreenCartFooterBinding((RelativeLayout) rootView, rlProductinfo,
                    tvFooterTitle, tvFooterValue, viewTop);
        }
        // The numeric ID is converted to its resource name so the exception message identifies the
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
