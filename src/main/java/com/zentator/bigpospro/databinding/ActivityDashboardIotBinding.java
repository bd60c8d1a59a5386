/*
 * Binds the activity_dashboard_iot layout, a LinearLayout root holding one required FrameLayout
 * container, presumably where a dashboard fragment is placed. inflate builds the tree unattached,
 * adds it to the parent only on request, then calls bind. bind finds the container by id and
 * throws a NullPointerException naming it if it is absent.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;

public final class ActivityDashboardIotBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout fragmentIOTDashboardContainer;

    private ActivityDashboardIotBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout fragmentIOTDashboardContainer) {
        this.rootView = rootView;
        this.fragmentIOTDashboardContainer = fragmentIOTDashboardContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDashboardIotBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDashboardIotBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false and calling addView separately means the parent only provides layout
        // params during inflation.
        View root = inflater.inflate(R.layout.activity_dashboard_iot, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDashboardIotBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.fragmentIOTDashboardContainer;
            FrameLayout fragmentIOTDashboardContainer = ViewBindings.findChildViewById(rootView, id);
            // With a single required child, this is the only way to reach the exception below, so
            // its message can only name fragmentIOTDashboardContainer.
            if (fragmentIOTDashboardContainer == null) {
                break missingId;
            }

            // The root must be a LinearLayout; any other class throws ClassCastException here.
            return new ActivityDashboardIotBinding((LinearLayout) rootView, fragmentIOTDashboardContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
