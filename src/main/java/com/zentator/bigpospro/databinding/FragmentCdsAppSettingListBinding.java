/*
 * Maps the views of the fragment_cds_app_setting_list layout onto typed fields: three
 * RelativeLayout rows, one SwitchCompat and five TextViews under a CardView root. inflate creates
 * the tree and passes it to bind, which looks up the nine views in field order. bind stops at the
 * first view that is missing and throws; otherwise it builds the binding, so every field is
 * non-null once an instance exists.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;

public final class FragmentCdsAppSettingListBinding implements ViewBinding {
    /**
     * Typed CardView because bind casts the layout root to that class, so the root element in the
     * layout must be a CardView.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final RelativeLayout rlCDSNotification;

    @NonNull
    public final RelativeLayout rlCDSSettingHeader;

    @NonNull
    public final RelativeLayout rlOrderDisappear;

    /**
     * Declared as the appcompat SwitchCompat, so the layout must use that class or a subclass for
     * this id; a platform Switch would fail the cast in bind.
     */
    @NonNull
    public final SwitchCompat swCDSNotification;

    @NonNull
    public final TextView tvCDSAppSettingTitle;

    @NonNull
    public final TextView tvCDSNotification;

    @NonNull
    public final TextView tvCloseCDSSetting;

    @NonNull
    public final TextView tvOrderAutoDisTime;

    @NonNull
    public final TextView tvTimeAutoDisappearColor;

    /**
     * Only bind calls this constructor, after it has confirmed that all nine views exist, and the
     * fields are assigned exactly as passed.
     */
    private FragmentCdsAppSettingListBinding(@NonNull CardView rootView, @NonNull RelativeLayout rlCDSNotification,
            @NonNull RelativeLayout rlCDSSettingHeader, @NonNull RelativeLayout rlOrderDisappear,
            @NonNull SwitchCompat swCDSNotification, @NonNull TextView tvCDSAppSettingTitle,
            @NonNull TextView tvCDSNotification, @NonNull TextView tvCloseCDSSetting,
            @NonNull TextView tvOrderAutoDisTime, @NonNull TextView tvTimeAutoDisappearColor) {
        this.rootView = rootView;
        this.rlCDSNotification = rlCDSNotification;
        this.rlCDSSettingHeader = rlCDSSettingHeader;
        this.rlOrderDisappear = rlOrderDisappear;
        this.swCDSNotification = swCDSNotification;
        this.tvCDSAppSettingTitle = tvCDSAppSettingTitle;
        this.tvCDSNotification = tvCDSNotification;
        this.tvCloseCDSSetting = tvCloseCDSSetting;
        this.tvOrderAutoDisTime = tvOrderAutoDisTime;
        this.tvTimeAutoDisappearColor = tvTimeAutoDisappearColor;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container.
     */
    @NonNull
    public static FragmentCdsAppSettingListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCdsAppSettingListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, so the return value is the
        // CardView itself; parent is used only for layout params, and attachToParent true needs a
        // non-null parent for the addView call.
        View root = inflater.inflate(R.layout.fragment_cds_app_setting_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCdsAppSettingListBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Lookups run in field order and each one sets id first, so a break carries the failing id
        // out of the block to the error path below.
        missingId: {
            id = R.id.rlCDSNotification;
            RelativeLayout rlCDSNotification = ViewBindings.findChildViewById(rootView, id);
            if (rlCDSNotification == null) {
                break missingId;
            }

            id = R.id.rlCDSSettingHeader;
            RelativeLayout rlCDSSettingHeader = ViewBindings.findChildViewById(rootView, id);
            if (rlCDSSettingHeader == null) {
                break missingId;
            }

            id = R.id.rlOrderDisappear;
            RelativeLayout rlOrderDisappear = ViewBindings.findChildViewById(rootView, id);
            if (rlOrderDisappear == null) {
                break missingId;
            }

            id = R.id.swCDSNotification;
            // A null result means no descendant has this id; a view with this id but of a class
            // other than SwitchCompat fails with a ClassCastException at this assignment.
            SwitchCompat swCDSNotification = ViewBindings.findChildViewById(rootView, id);
            if (swCDSNotification == null) {
                break missingId;
            }

            id = R.id.tvCDSAppSettingTitle;
            TextView tvCDSAppSettingTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCDSAppSettingTitle == null) {
                break missingId;
            }

            id = R.id.tvCDSNotification;
            TextView tvCDSNotification = ViewBindings.findChildViewById(rootView, id);
            if (tvCDSNotification == null) {
                break missingId;
            }

            id = R.id.tvCloseCDSSetting;
            TextView tvCloseCDSSetting = ViewBindings.findChildViewById(rootView, id);
            if (tvCloseCDSSetting == null) {
                break missingId;
            }

            id = R.id.tvOrderAutoDisTime;
            TextView tvOrderAutoDisTime = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderAutoDisTime == null) {
                break missingId;
            }

            id = R.id.tvTimeAutoDisappearColor;
            TextView tvTimeAutoDisappearColor = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeAutoDisappearColor == null) {
                break missingId;
            }

            // The CardView cast happens only after all nine lookups have passed.
            return new FragmentCdsAppSettingListBinding((CardView) rootView, rlCDSNotification, rlCDSSettingHeader,
                    rlOrderDisappear, swCDSNotification, tvCDSAppSettingTitle, tvCDSNotification, tvCloseCDSSetting,
                    tvOrderAutoDisTime, tvTimeAutoDisappearColor);
        }
        // Example: if tvOrderAutoDisTime is absent while the four views before it exist, id is
        // R.id.tvOrderAutoDisTime here, and the message ends with that name,
        // id/tvOrderAutoDisTime.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
