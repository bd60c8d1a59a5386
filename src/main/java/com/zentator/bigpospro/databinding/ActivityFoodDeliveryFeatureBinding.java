/*
 * Binds activity_food_delivery_feature, a LinearLayout root holding a status bar, title, back,
 * sort, filter-marker and search controls, a status spinner, a tab list and a fragment container.
 * Callers use inflate, which inflates unattached, adds to the parent only on request and then
 * calls bind, or they call bind on a tree they already hold. bind checks fifteen required children
 * in a fixed order. The first one missing ends the labelled block, its id goes into a
 * NullPointerException message, and the ids after it are never checked. On success the root is
 * cast to LinearLayout and each reference is stored in a final public field.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;
import com.zentator.bigpospro.util.BaseStatusBar;

public final class ActivityFoodDeliveryFeatureBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Spinner deliveryStatusSpinner;

    /**
     * Only the container view is held here; this binding adds no fragment to it.
     */
    @NonNull
    public final FragmentContainerView fragmentNavHost;

    @NonNull
    public final ImageView icClearFilter;

    @NonNull
    public final ImageView icSearch;

    @NonNull
    public final ImageView imgBackFoodDelivery;

    @NonNull
    public final ImageView imgOrderSort;

    /**
     * Like imgPlatformFilterNotation, a separate required ImageView. bind fails if either is
     * absent from the layout.
     */
    @NonNull
    public final ImageView imgOrderSortFilterNotation;

    @NonNull
    public final ImageView imgPlatformFilterNotation;

    @NonNull
    public final LinearLayout llSearchOrder;

    @NonNull
    public final RecyclerView rcvOrderStatusTabs;

    @NonNull
    public final RelativeLayout rlFoodDeliveryFeature;

    @NonNull
    public final BaseStatusBar statusbarFoodDelivery;

    @NonNull
    public final TextView tvFoodDeliveryFeatureTitle;

    @NonNull
    public final TextView tvOrderDisplaySize;

    @NonNull
    public final TextView tvSearchOrder;

    /**
     * Private, so bind is the only creator. Every instance therefore holds a non-null reference in
     * each field, because all fifteen lookups succeeded first.
     */
    private ActivityFoodDeliveryFeatureBinding(@NonNull LinearLayout rootView,
            @NonNull Spinner deliveryStatusSpinner, @NonNull FragmentContainerView fragmentNavHost,
            @NonNull ImageView icClearFilter, @NonNull ImageView icSearch,
            @NonNull ImageView imgBackFoodDelivery, @NonNull ImageView imgOrderSort,
            @NonNull ImageView imgOrderSortFilterNotation,
            @NonNull ImageView imgPlatformFilterNotation, @NonNull LinearLayout llSearchOrder,
            @NonNull RecyclerView rcvOrderStatusTabs, @NonNull RelativeLayout rlFoodDeliveryFeature,
            @NonNull BaseStatusBar statusbarFoodDelivery,
            @NonNull TextView tvFoodDeliveryFeatureTitle, @NonNull TextView tvOrderDisplaySize,
            @NonNull TextView tvSearchOrder) {
        this.rootView = rootView;
        this.deliveryStatusSpinner = deliveryStatusSpinner;
        this.fragmentNavHost = fragmentNavHost;
        this.icClearFilter = icClearFilter;
        this.icSearch = icSearch;
        this.imgBackFoodDelivery = imgBackFoodDelivery;
        this.imgOrderSort = imgOrderSort;
        this.imgOrderSortFilterNotation = imgOrderSortFilterNotation;
        this.imgPlatformFilterNotation = imgPlatformFilterNotation;
        this.llSearchOrder = llSearchOrder;
        this.rcvOrderStatusTabs = rcvOrderStatusTabs;
        this.rlFoodDeliveryFeature = rlFoodDeliveryFeature;
        this.statusbarFoodDelivery = statusbarFoodDelivery;
        this.tvFoodDeliveryFeatureTitle = tvFoodDeliveryFeatureTitle;
        this.tvOrderDisplaySize = tvOrderDisplaySize;
        this.tvSearchOrder = tvSearchOrder;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFoodDeliveryFeatureBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means no layout params come from a container and no attach is attempted.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFoodDeliveryFeatureBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is never done by the inflater. It is left to addView below, which throws a
        // NullPointerException if attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.activity_food_delivery_feature, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFoodDeliveryFeatureBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        // id is declared outside this labelled block and set before each lookup, so after a break
        // it still holds the failing id. Example: if imgOrderSort is absent, id equals
        // R.id.imgOrderSort at the break, and the nine lookups after it are skipped.
        missingId: {
            id = R.id.deliveryStatusSpinner;
            // The assignment casts the generic result to Spinner. A view of another class under
            // this id throws ClassCastException rather than the missing-view exception.
            Spinner deliveryStatusSpinner = ViewBindings.findChildViewById(rootView, id);
            if (deliveryStatusSpinner == null) {
                break missingId;
            }

            id = R.id.fragmentNavHost;
            FragmentContainerView fragmentNavHost = ViewBindings.findChildViewById(rootView, id);
            if (fragmentNavHost == null) {
                break missingId;
            }

            id = R.id.icClearFilter;
            ImageView icClearFilter = ViewBindings.findChildViewById(rootView, id);
            if (icClearFilter == null) {
                break missingId;
            }

            id = R.id.icSearch;
            ImageView icSearch = ViewBindings.findChildViewById(rootView, id);
            if (icSearch == null) {
                break missingId;
            }

            id = R.id.imgBackFoodDelivery;
            ImageView imgBackFoodDelivery = ViewBindings.findChildViewById(rootView, id);
            if (imgBackFoodDelivery == null) {
                break missingId;
            }

            id = R.id.imgOrderSort;
            ImageView imgOrderSort = ViewBindings.findChildViewById(rootView, id);
            if (imgOrderSort == null) {
                break missingId;
            }

            id = R.id.imgOrderSortFilterNotation;
            ImageView imgOrderSortFilterNotation = ViewBindings.findChildViewById(rootView, id);
            if (imgOrderSortFilterNotation == null) {
                break missingId;
            }

            id = R.id.imgPlatformFilterNotation;
            ImageView imgPlatformFilterNotation = ViewBindings.findChildViewById(rootView, id);
            if (imgPlatformFilterNotation == null) {
                break missingId;
            }

            id = R.id.llSearchOrder;
            LinearLayout llSearchOrder = ViewBindings.findChildViewById(rootView, id);
            if (llSearchOrder == null) {
                break missingId;
            }

            id = R.id.rcvOrderStatusTabs;
            RecyclerView rcvOrderStatusTabs = ViewBindings.findChildViewById(rootView, id);
            if (rcvOrderStatusTabs == null) {
                break missingId;
            }

            id = R.id.rlFoodDeliveryFeature;
            RelativeLayout rlFoodDeliveryFeature = ViewBindings.findChildViewById(rootView, id);
            if (rlFoodDeliveryFeature == null) {
                break missingId;
            }

            id = R.id.statusbarFoodDelivery;
            // BaseStatusBar is this app's own view class, so the layout must declare that exact
            // class, or a subclass, under this id for the cast to succeed.
            BaseStatusBar statusbarFoodDelivery = ViewBindings.findChildViewById(rootView, id);
            if (statusbarFoodDelivery == null) {
                break missingId;
            }

            id = R.id.tvFoodDeliveryFeatureTitle;
            TextView tvFoodDeliveryFeatureTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvFoodDeliveryFeatureTitle == null) {
                break missingId;
            }

            id = R.id.tvOrderDisplaySize;
            TextView tvOrderDisplaySize = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderDisplaySize == null) {
                break missingId;
            }

            id = R.id.tvSearchOrder;
            TextView tvSearchOrder = ViewBindings.findChildViewById(rootView, id);
            if (tvSearchOrder == null) {
                break missingId;
            }

            // The root must be a LinearLayout or the cast throws. The arguments must follow the
            // constructor's order: six ImageViews and three TextViews share types, so swapping two
            // would compile but bind the wrong view.
            return new ActivityFoodDeliveryFeatureBinding((LinearLayout) rootView,
                    deliveryStatusSpinner, fragmentNavHost, icClearFilter, icSearch, imgBackFoodDelivery,
                    imgOrderSort, imgOrderSortFilterNotation, imgPlatformFilterNotation, llSearchOrder,
                    rcvOrderStatusTabs, rlFoodDeliveryFeature, statusbarFoodDelivery, tvFoodDeliveryFeatureTitle,
                    tvOrderDisplaySize, tvSearchOrder);
        }
        // getResourceName turns the numeric id from the failed step into its resource name, which
        // is appended to the fixed message text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
