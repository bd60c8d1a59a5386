/*
 * Binds the popup_terminal_setting layout, a CardView root with a RelativeLayout header, a
 * RecyclerView and three TextViews, to typed fields. inflate creates the tree and passes its root
 * to bind. bind resolves the five children by ID once, in a fixed order, and either builds the
 * immutable holder or throws naming the first missing ID.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;

public final class PopupTerminalSettingBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * Each field is assigned only through the private constructor, after bind has found the view,
     * so none is null on a built binding.
     */
    @NonNull
    public final RelativeLayout llHeaderTerminalSetting;

    @NonNull
    public final RecyclerView rvTerminalSetting;

    @NonNull
    public final TextView tvDone;

    @NonNull
    public final TextView tvSettingTitle;

    @NonNull
    public final TextView tvSkip;

    private PopupTerminalSettingBinding(@NonNull CardView rootView,
            @NonNull RelativeLayout llHeaderTerminalSetting,
            @NonNull RecyclerView rvTerminalSetting, @NonNull TextView tvDone,
            @NonNull TextView tvSettingTitle, @NonNull TextView tvSkip) {
        this.rootView = rootView;
        this.llHeaderTerminalSetting = llHeaderTerminalSetting;
        this.rvTerminalSetting = rvTerminalSetting;
        this.tvDone = tvDone;
        this.tvSettingTitle = tvSettingTitle;
        this.tvSkip = tvSkip;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupTerminalSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupTerminalSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is passed as false so that parent only supplies layout parameters.
        // Attaching happens below and needs a non-null parent when the flag is true.
        View root = inflater.inflate(R.layout.popup_terminal_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupTerminalSettingBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // id is set before each lookup so that after a break it holds the failing ID for the
            // message below.
            id = R.id.llHeaderTerminalSetting;
            RelativeLayout llHeaderTerminalSetting = ViewBindings.findChildViewById(rootView, id);
            if (llHeaderTerminalSetting == null) {
                break missingId;
            }

            // The underscore ID rv_terminal_setting maps to the camel-case field
            // rvTerminalSetting, as tv_done and tv_skip map to tvDone and tvSkip.
            id = R.id.rv_terminal_setting;
            RecyclerView rvTerminalSetting = ViewBindings.findChildViewById(rootView, id);
            if (rvTerminalSetting == null) {
                break missingId;
            }

            id = R.id.tv_done;
            TextView tvDone = ViewBindings.findChildViewById(rootView, id);
            if (tvDone == null) {
                break missingId;
            }

            id = R.id.tvSettingTitle;
            TextView tvSettingTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSettingTitle == null) {
                break missingId;
            }

            id = R.id.tv_skip;
            TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
            if (tvSkip == null) {
                break missingId;
            }

            // Unchecked cast of the root: a tree whose top view is not a CardView throws
            // ClassCastException here.
            return new PopupTerminalSettingBinding((CardView) rootView, llHeaderTerminalSetting,
                    rvTerminalSetting, tvDone, tvSettingTitle, tvSkip);
        }
        // getResourceName yields the package:type/name form of the ID, so the exception names the
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
