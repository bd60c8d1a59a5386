/*
 * Binds popup_force_update. inflate builds the tree; bind finds one image and four text views
 * under the root by id, in a fixed order, before the private constructor stores them. The root is
 * kept only for getRoot and is not itself a public field. The first missing id stops the lookups
 * and throws, so any instance has all fields set.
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

public final class PopupForceUpdateBinding implements ViewBinding {
    /**
     * Cast to CardView only at the constructor call, after every lookup has succeeded.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ImageView imgUpdate;

    @NonNull
    public final TextView tvForceUpdate;

    @NonNull
    public final TextView tvSkipUpdate;

    @NonNull
    public final TextView tvUpdateDescription;

    @NonNull
    public final TextView tvUpdateTitle;

    /**
     * Private, so instances come only from bind, already null-checked.
     */
    private PopupForceUpdateBinding(@NonNull CardView rootView, @NonNull ImageView imgUpdate,
            @NonNull TextView tvForceUpdate, @NonNull TextView tvSkipUpdate, @NonNull TextView tvUpdateDescription,
            @NonNull TextView tvUpdateTitle) {
        this.rootView = rootView;
        this.imgUpdate = imgUpdate;
        this.tvForceUpdate = tvForceUpdate;
        this.tvSkipUpdate = tvSkipUpdate;
        this.tvUpdateDescription = tvUpdateDescription;
        this.tvUpdateTitle = tvUpdateTitle;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupForceUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, since addView is then called on it directly.
     */
    @NonNull
    public static PopupForceUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is given only for layout params; attaching is left to the addView below so
        // the returned view is the layout root.
        View root = inflater.inflate(R.layout.popup_force_update, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupForceUpdateBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Worked case: with tvSkipUpdate missing, id is R.id.tvSkipUpdate when the block breaks,
        // and tvUpdateDescription and tvUpdateTitle are never looked up.
        missingId: {
            id = R.id.imgUpdate;
            ImageView imgUpdate = ViewBindings.findChildViewById(rootView, id);
            if (imgUpdate == null) {
                break missingId;
            }

            id = R.id.tvForceUpdate;
            TextView tvForceUpdate = ViewBindings.findChildViewById(rootView, id);
            if (tvForceUpdate == null) {
                break missingId;
            }

            id = R.id.tvSkipUpdate;
            TextView tvSkipUpdate = ViewBindings.findChildViewById(rootView, id);
            if (tvSkipUpdate == null) {
                break missingId;
            }

            id = R.id.tvUpdateDescription;
            TextView tvUpdateDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvUpdateDescription == null) {
                break missingId;
            }

            id = R.id.tvUpdateTitle;
            TextView tvUpdateTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvUpdateTitle == null) {
                break missingId;
            }

            // A root that has all five ids but is not a CardView fails here with
            // ClassCastException.
            return new PopupForceUpdateBinding((CardView) rootView, imgUpdate, tvForceUpdate, tvSkipUpdate,
                    tvUpdateDescription, tvUpdateTitle);
        }
        // Reached only through a break; the message carries the resource name of the failed id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
