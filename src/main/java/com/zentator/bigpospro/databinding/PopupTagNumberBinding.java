/*
 * Binds the popup_tag_number layout, a CardView root with two EditTexts, a header FrameLayout, a
 * LinearLayout and two TextViews, to typed fields. inflate creates the tree and passes its root to
 * bind. bind resolves all six children by ID in order and either builds the immutable holder or
 * throws a NullPointerException naming the first missing ID.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;

public final class PopupTagNumberBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * Set once by bind and never null on a constructed binding. The EditText's contents are read
     * from the view itself, not stored in this class.
     */
    @NonNull
    public final EditText edtPaxWithTag;

    @NonNull
    public final EditText edtTagNumber;

    @NonNull
    public final FrameLayout ivHeader;

    @NonNull
    public final LinearLayout llPaxInput;

    @NonNull
    public final TextView tvSubmitTagNumber;

    @NonNull
    public final TextView tvTagNumber;

    private PopupTagNumberBinding(@NonNull CardView rootView, @NonNull EditText edtPaxWithTag,
            @NonNull EditText edtTagNumber, @NonNull FrameLayout ivHeader,
            @NonNull LinearLayout llPaxInput, @NonNull TextView tvSubmitTagNumber,
            @NonNull TextView tvTagNumber) {
        this.rootView = rootView;
        this.edtPaxWithTag = edtPaxWithTag;
        this.edtTagNumber = edtTagNumber;
        this.ivHeader = ivHeader;
        this.llPaxInput = llPaxInput;
        this.tvSubmitTagNumber = tvSubmitTagNumber;
        this.tvTagNumber = tvTagNumber;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupTagNumberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupTagNumberBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout parameters, because attachment is done manually below.
        // That requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.popup_tag_number, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupTagNumberBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // id is assigned before every lookup so that after a break the code below can report
            // which view was absent.
            id = R.id.edtPaxWithTag;
            EditText edtPaxWithTag = ViewBindings.findChildViewById(rootView, id);
            if (edtPaxWithTag == null) {
                break missingId;
            }

            id = R.id.edtTagNumber;
            EditText edtTagNumber = ViewBindings.findChildViewById(rootView, id);
            if (edtTagNumber == null) {
                break missingId;
            }

            // R.id.ivHeader is also looked up by PopupTableSelectBinding. findChildViewById
            // searches only under this rootView, so the same ID in another layout does not
            // interfere.
            id = R.id.ivHeader;
            FrameLayout ivHeader = ViewBindings.findChildViewById(rootView, id);
            if (ivHeader == null) {
                break missingId;
            }

            id = R.id.llPaxInput;
            LinearLayout llPaxInput = ViewBindings.findChildViewById(rootView, id);
            if (llPaxInput == null) {
                break missingId;
            }

            id = R.id.tvSubmitTagNumber;
            TextView tvSubmitTagNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvSubmitTagNumber == null) {
                break missingId;
            }

            id = R.id.tvTagNumber;
            TextView tvTagNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvTagNumber == null) {
                break missingId;
            }

            // The root is cast to CardView without a check. Any other root type fails here with
            // ClassCastException.
            return new PopupTagNumberBinding((CardView) rootView, edtPaxWithTag, edtTagNumber,
                    ivHeader, llPaxInput, tvSubmitTagNumber, tvTagNumber);
        }
        // getResourceName converts the numeric ID into a readable resource name for the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
