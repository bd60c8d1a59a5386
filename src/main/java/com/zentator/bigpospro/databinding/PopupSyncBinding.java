/*
 * Gives typed access to the popup_sync layout: eight ImageViews, four ProgressBars, seven
 * TextViews, two layouts and the CardView root. inflate creates the tree and hands its root to
 * bind. bind resolves 21 children by ID in a fixed order, stops at the first one that is absent,
 * and reports it by resource name. All fields are final and set once through the private
 * constructor, so a binding describes one inflated tree. Inflating again gives a new binding with
 * new views.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;

public final class PopupSyncBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * Like every child field here, it is filled only by bind after a non-null lookup, so it is
     * never null on a constructed binding.
     */
    @NonNull
    public final ImageView imgDoneProductSync;

    @NonNull
    public final ImageView imgErrorOrder;

    @NonNull
    public final ImageView imgSyncProductError;

    @NonNull
    public final ImageView ivEmployeeerrorinfo;

    @NonNull
    public final ImageView ivEmployeeinfo;

    /**
     * Bound from the ID iv_oerrorinfo. IDs with underscores become camel-case fields, so iv_order,
     * pb_order and tv_order become ivOrder, pbOrder and tvOrder.
     */
    @NonNull
    public final ImageView ivOerrorinfo;

    @NonNull
    public final ImageView ivOrder;

    @NonNull
    public final ImageView ivSinfo;

    @NonNull
    public final LinearLayout llEmployeeinfo;

    @NonNull
    public final RelativeLayout llHeader;

    /**
     * The same object as rootView, taken from the root cast in bind, not found among the children.
     */
    @NonNull
    public final CardView llsync;

    @NonNull
    public final ProgressBar pbEmployeeinfo;

    @NonNull
    public final ProgressBar pbOrder;

    @NonNull
    public final ProgressBar pbStoreinfo;

    @NonNull
    public final ProgressBar progressProductInfo;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvEmployeeinfo;

    @NonNull
    public final TextView tvOrder;

    @NonNull
    public final TextView tvProductinfo;

    @NonNull
    public final TextView tvStoreinfo;

    @NonNull
    public final TextView tvSyncDailogTitle;

    @NonNull
    public final TextView tvSyncData;

    private PopupSyncBinding(@NonNull CardView rootView, @NonNull ImageView imgDoneProductSync,
            @NonNull ImageView imgErrorOrder, @NonNull ImageView imgSyncProductError,
            @NonNull ImageView ivEmployeeerrorinfo, @NonNull ImageView ivEmployeeinfo,
            @NonNull ImageView ivOerrorinfo, @NonNull ImageView ivOrder,
            @NonNull ImageView ivSinfo, @NonNull LinearLayout llEmployeeinfo,
            @NonNull RelativeLayout llHeader, @NonNull CardView llsync,
            @NonNull ProgressBar pbEmployeeinfo, @NonNull ProgressBar pbOrder,
            @NonNull ProgressBar pbStoreinfo, @NonNull ProgressBar progressProductInfo,
            @NonNull TextView tvCancel, @NonNull TextView tvEmployeeinfo,
            @NonNull TextView tvOrder, @NonNull TextView tvProductinfo,
            @NonNull TextView tvStoreinfo, @NonNull TextView tvSyncDailogTitle,
            @NonNull TextView tvSyncData) {
        this.rootView = rootView;
        this.imgDoneProductSync = imgDoneProductSync;
        this.imgErrorOrder = imgErrorOrder;
        this.imgSyncProductError = imgSyncProductError;
        this.ivEmployeeerrorinfo = ivEmployeeerrorinfo;
        this.ivEmployeeinfo = ivEmployeeinfo;
        this.ivOerrorinfo = ivOerrorinfo;
        this.ivOrder = ivOrder;
        this.ivSinfo = ivSinfo;
        this.llEmployeeinfo = llEmployeeinfo;
        this.llHeader = llHeader;
        this.llsync = llsync;
        this.pbEmployeeinfo = pbEmployeeinfo;
        this.pbOrder = pbOrder;
        this.pbStoreinfo = pbStoreinfo;
        this.progressProductInfo = progressProductInfo;
        this.tvCancel = tvCancel;
        this.tvEmployeeinfo = tvEmployeeinfo;
        this.tvOrder = tvOrder;
        this.tvProductinfo = tvProductinfo;
        this.tvStoreinfo = tvStoreinfo;
        this.tvSyncDailogTitle = tvSyncDailogTitle;
        this.tvSyncData = tvSyncData;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupSyncBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupSyncBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is passed as false so parent only supplies layout parameters. A true flag
        // requires a non-null parent, because addView is then called on it.
        View root = inflater.inflate(R.layout.popup_sync, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupSyncBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // id is reassigned before each lookup so that after a break it holds the ID that
            // failed. With several views missing, only the first in this order is reported.
            id = R.id.imgDoneProductSync;
            ImageView imgDoneProductSync = ViewBindings.findChildViewById(rootView, id);
            if (imgDoneProductSync == null) {
                break missingId;
            }

            id = R.id.imgErrorOrder;
            ImageView imgErrorOrder = ViewBindings.findChildViewById(rootView, id);
            if (imgErrorOrder == null) {
                break missingId;
            }

            id = R.id.imgSyncProductError;
            ImageView imgSyncProductError = ViewBindings.findChildViewById(rootView, id);
            if (imgSyncProductError == null) {
                break missingId;
            }

            id = R.id.ivEmployeeerrorinfo;
            ImageView ivEmployeeerrorinfo = ViewBindings.findChildViewById(rootView, id);
            if (ivEmployeeerrorinfo == null) {
                break missingId;
            }

            id = R.id.ivEmployeeinfo;
            ImageView ivEmployeeinfo = ViewBindings.findChildViewById(rootView, id);
            if (ivEmployeeinfo == null) {
                break missingId;
            }

            id = R.id.iv_oerrorinfo;
            ImageView ivOerrorinfo = ViewBindings.findChildViewById(rootView, id);
            if (ivOerrorinfo == null) {
                break missingId;
            }

            id = R.id.iv_order;
            ImageView ivOrder = ViewBindings.findChildViewById(rootView, id);
            if (ivOrder == null) {
                break missingId;
            }

            id = R.id.iv_sinfo;
            ImageView ivSinfo = ViewBindings.findChildViewById(rootView, id);
            if (ivSinfo == null) {
                break missingId;
            }

            id = R.id.llEmployeeinfo;
            LinearLayout llEmployeeinfo = ViewBindings.findChildViewById(rootView, id);
            if (llEmployeeinfo == null) {
                break missingId;
            }

            id = R.id.llHeader;
            RelativeLayout llHeader = ViewBindings.findChildViewById(rootView, id);
            if (llHeader == null) {
                break missingId;
            }

            // No lookup happens here, so id still holds R.id.llHeader. No break can occur before
            // the next assignment, so the reported ID is always the one just searched for. A root
            // that is not a CardView throws ClassCastException here.
            CardView llsync = (CardView) rootView;

            id = R.id.pbEmployeeinfo;
            ProgressBar pbEmployeeinfo = ViewBindings.findChildViewById(rootView, id);
            if (pbEmployeeinfo == null) {
                break missingId;
            }

            id = R.id.pb_order;
            ProgressBar pbOrder = ViewBindings.findChildViewById(rootView, id);
            if (pbOrder == null) {
                break missingId;
            }

            id = R.id.pb_storeinfo;
            ProgressBar pbStoreinfo = ViewBindings.findChildViewById(rootView, id);
            if (pbStoreinfo == null) {
                break missingId;
            }

            id = R.id.progressProductInfo;
            ProgressBar progressProductInfo = ViewBindings.findChildViewById(rootView, id);
            if (progressProductInfo == null) {
                break missingId;
            }

            id = R.id.tvCancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tvEmployeeinfo;
            TextView tvEmployeeinfo = ViewBindings.findChildViewById(rootView, id);
            if (tvEmployeeinfo == null) {
                break missingId;
            }

            id = R.id.tv_order;
            TextView tvOrder = ViewBindings.findChildViewById(rootView, id);
            if (tvOrder == null) {
                break missingId;
            }

            id = R.id.tv_productinfo;
            TextView tvProductinfo = ViewBindings.findChildViewById(rootView, id);
            if (tvProductinfo == null) {
                break missingId;
            }

            id = R.id.tv_storeinfo;
            TextView tvStoreinfo = ViewBindings.findChildViewById(rootView, id);
            if (tvStoreinfo == null) {
                break missingId;
            }

            id = R.id.tvSyncDailogTitle;
            TextView tvSyncDailogTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSyncDailogTitle == null) {
                break missingId;
            }

            // Last of the 21 lookups. Reaching the return below means every required child was
            // found.
            id = R.id.tvSyncData;
            TextView tvSyncData = ViewBindings.findChildViewById(rootView, id);
            if (tvSyncData == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameters, which run in alphabetical field
            // order. Many share a type, so swapping two, such as tvOrder and tvProductinfo, would
            // still compile but bind the wrong views.
            return new PopupSyncBinding((CardView) rootView, imgDoneProductSync, imgErrorOrder,
                    imgSyncProductError, ivEmployeeerrorinfo, ivEmployeeinfo, ivOerrorinfo,
                    ivOrder, ivSinfo, llEmployeeinfo, llHeader, llsync, pbEmployeeinfo, pbOrder,
                    pbStoreinfo, progressProductInfo, tvCancel, tvEmployeeinfo, tvOrder,
                    tvProductinfo, tvStoreinfo, tvSyncDailogTitle, tvSyncData);
        }
        // getResourceName turns the numeric ID into its package:type/name form, so the message
        // names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
