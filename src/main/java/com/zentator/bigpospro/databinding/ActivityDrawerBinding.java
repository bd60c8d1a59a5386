/*
 * Binds activity_drawer, whose root is a LinearLayout. It exposes the drawer, navigation view,
 * menu list, header, status bar and text views, plus a nested binding for an included toolbar. The
 * inflate overloads end in bind, which checks each required child in a fixed order and stops at
 * the first missing id with a NullPointerException naming it. The included toolbar is found as a
 * plain View and handed to AppToolbarBinding.bind, which runs before the lookups after it.
 * llDrawer is never looked up by id: it is the root itself.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;
import com.zentator.bigpospro.util.BaseStatusBar;
import com.google.android.material.navigation.NavigationView;

public final class ActivityDrawerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final BaseStatusBar baseStatusBar;

    @NonNull
    public final CoordinatorLayout clDrawer;

    @NonNull
    public final DrawerLayout drawer;

    @NonNull
    public final ImageView imgIOTOpenDrawer;

    /**
     * Holds a binding built from the included toolbar's root view, not the raw view, so callers
     * reach the toolbar's children through that binding.
     */
    @NonNull
    public final AppToolbarBinding includedToolbarDashboard;

    @NonNull
    public final LinearLayout llContent;

    /**
     * Always the same object as rootView, because bind assigns the cast root to it rather than
     * searching for a child.
     */
    @NonNull
    public final LinearLayout llDrawer;

    @NonNull
    public final LinearLayout llMenu;

    @NonNull
    public final NavigationView navView;

    @NonNull
    public final TextView rlBottom;

    @NonNull
    public final RecyclerView rvDrawerMenu;

    @NonNull
    public final TextView tvCheckOut;

    @NonNull
    public final TextView tvUsername;

    /**
     * Typed as plain View, so any view class under this id is accepted without a cast.
     */
    @NonNull
    public final View viewHeader;

    private ActivityDrawerBinding(@NonNull LinearLayout rootView,
            @NonNull BaseStatusBar baseStatusBar, @NonNull CoordinatorLayout clDrawer,
            @NonNull DrawerLayout drawer, @NonNull ImageView imgIOTOpenDrawer,
            @NonNull AppToolbarBinding includedToolbarDashboard, @NonNull LinearLayout llContent,
            @NonNull LinearLayout llDrawer, @NonNull LinearLayout llMenu,
            @NonNull NavigationView navView, @NonNull TextView rlBottom,
            @NonNull RecyclerView rvDrawerMenu, @NonNull TextView tvCheckOut,
            @NonNull TextView tvUsername, @NonNull View viewHeader) {
        this.rootView = rootView;
        this.baseStatusBar = baseStatusBar;
        this.clDrawer = clDrawer;
        this.drawer = drawer;
        this.imgIOTOpenDrawer = imgIOTOpenDrawer;
        this.includedToolbarDashboard = includedToolbarDashboard;
        this.llContent = llContent;
        this.llDrawer = llDrawer;
        this.llMenu = llMenu;
        this.navView = navView;
        this.rlBottom = rlBottom;
        this.rvDrawerMenu = rvDrawerMenu;
        this.tvCheckOut = tvCheckOut;
        this.tvUsername = tvUsername;
        this.viewHeader = viewHeader;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDrawerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDrawerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching is done by addView, which needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_drawer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDrawerBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.base_status_bar;
            // findChildViewById is generic, so the assignment casts to BaseStatusBar. A view of
            // another class under this id throws ClassCastException instead of taking the
            // missing-id path.
            BaseStatusBar baseStatusBar = ViewBindings.findChildViewById(rootView, id);
            if (baseStatusBar == null) {
                break missingId;
            }

            id = R.id.clDrawer;
            CoordinatorLayout clDrawer = ViewBindings.findChildViewById(rootView, id);
            if (clDrawer == null) {
                break missingId;
            }

            id = R.id.drawer;
            DrawerLayout drawer = ViewBindings.findChildViewById(rootView, id);
            if (drawer == null) {
                break missingId;
            }

            id = R.id.imgIOTOpenDrawer;
            ImageView imgIOTOpenDrawer = ViewBindings.findChildViewById(rootView, id);
            if (imgIOTOpenDrawer == null) {
                break missingId;
            }

            id = R.id.includedToolbarDashboard;
            // Kept as a plain View because the included layout's own root class is dealt with by
            // AppToolbarBinding.bind, not here.
            View includedToolbarDashboard = ViewBindings.findChildViewById(rootView, id);
            if (includedToolbarDashboard == null) {
                break missingId;
            }
            // Any exception thrown inside AppToolbarBinding.bind leaves this method at once, so
            // the lookups from llContent on are not run.
            AppToolbarBinding binding_includedToolbarDashboard = AppToolbarBinding.bind(includedToolbarDashboard);

            id = R.id.llContent;
            LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            // The root doubles as llDrawer, so it must be a LinearLayout. Any other class throws
            // ClassCastException at this line, before ll_menu is checked.
            LinearLayout llDrawer = (LinearLayout) rootView;

            id = R.id.ll_menu;
            LinearLayout llMenu = ViewBindings.findChildViewById(rootView, id);
            if (llMenu == null) {
                break missingId;
            }

            id = R.id.nav_view;
            NavigationView navView = ViewBindings.findChildViewById(rootView, id);
            if (navView == null) {
                break missingId;
            }

            id = R.id.rl_bottom;
            TextView rlBottom = ViewBindings.findChildViewById(rootView, id);
            if (rlBottom == null) {
                break missingId;
            }

            id = R.id.rvDrawerMenu;
            RecyclerView rvDrawerMenu = ViewBindings.findChildViewById(rootView, id);
            if (rvDrawerMenu == null) {
                break missingId;
            }

            id = R.id.tvCheckOut;
            TextView tvCheckOut = ViewBindings.findChildViewById(rootView, id);
            if (tvCheckOut == null) {
                break missingId;
            }

            id = R.id.tvUsername;
            TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
            if (tvUsername == null) {
                break missingId;
            }

            id = R.id.viewHeader;
            View viewHeader = ViewBindings.findChildViewById(rootView, id);
            if (viewHeader == null) {
                break missingId;
            }

            // Arguments must follow the constructor's parameter order. Several share a type, such
            // as three LinearLayouts and three TextViews, so swapping two of them would still
            // compile but wire the wrong view to a field.
            return new ActivityDrawerBinding((LinearLayout) rootView, baseStatusBar, clDrawer, drawer,
                    imgIOTOpenDrawer, binding_includedToolbarDashboard, llContent, llDrawer, llMenu, navView,
                    rlBottom, rvDrawerMenu, tvCheckOut, tvUsername, viewHeader);
        }
        // The id here is the last one assigned before the break, so the message names the first
        // missing view in lookup order.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
