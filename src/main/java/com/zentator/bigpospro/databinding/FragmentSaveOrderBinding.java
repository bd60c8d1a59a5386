/*
 * Binds the fragment_save_order layout to typed fields: three EditTexts, three TextViews with lbl
 * names and three further TextViews, all under a CardView root. The inflate overloads build the
 * tree and call bind. Bind finds the nine children by id in declaration order and constructs the
 * binding only when all are present; otherwise it throws with the first absent id. Fields are
 * final and non-null once built.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;

public final class FragmentSaveOrderBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Exposed as a plain EditText; the binding neither reads nor validates its content.
   */
  @NonNull
  public final EditText edtNumberPax;

  @NonNull
  public final EditText edtOrderName;

  @NonNull
  public final EditText edtTagNumber;

  @NonNull
  public final TextView lblNumberPax;

  @NonNull
  public final TextView lblOrderName;

  @NonNull
  public final TextView lblTagNumber;

  /**
   * R.id.tvCancel is one app-wide constant also used by other layouts; bind searches only beneath
   * this rootView, so it gets this layout's view.
   */
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvSave;

  private FragmentSaveOrderBinding(@NonNull CardView rootView, @NonNull EditText edtNumberPax,
      @NonNull EditText edtOrderName, @NonNull EditText edtTagNumber,
      @NonNull TextView lblNumberPax, @NonNull TextView lblOrderName,
      @NonNull TextView lblTagNumber, @NonNull TextView tvCancel, @NonNull TextView tvHeader,
      @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.edtNumberPax = edtNumberPax;
    this.edtOrderName = edtOrderName;
    this.edtTagNumber = edtTagNumber;
    this.lblNumberPax = lblNumberPax;
    this.lblOrderName = lblOrderName;
    this.lblTagNumber = lblTagNumber;
    this.tvCancel = tvCancel;
    this.tvHeader = tvHeader;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSaveOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSaveOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so inflate returns the layout root, not the parent; a given parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.fragment_save_order, parent, false);
    // True requires a non-null parent, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSaveOrderBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id and report it below.
    int id;
    // Order is edtNumberPax, edtOrderName, edtTagNumber, then the lbl views, then tvCancel,
    // tvHeader and tvSave; if lblTagNumber and tvSave are both absent, only lblTagNumber is
    // reported.
    missingId: {
      id = R.id.edtNumberPax;
      EditText edtNumberPax = ViewBindings.findChildViewById(rootView, id);
      if (edtNumberPax == null) {
        break missingId;
      }

      id = R.id.edtOrderName;
      EditText edtOrderName = ViewBindings.findChildViewById(rootView, id);
      if (edtOrderName == null) {
        break missingId;
      }

      id = R.id.edtTagNumber;
      EditText edtTagNumber = ViewBindings.findChildViewById(rootView, id);
      if (edtTagNumber == null) {
        break missingId;
      }

      id = R.id.lblNumberPax;
      TextView lblNumberPax = ViewBindings.findChildViewById(rootView, id);
      if (lblNumberPax == null) {
        break missingId;
      }

      id = R.id.lblOrderName;
      TextView lblOrderName = ViewBindings.findChildViewById(rootView, id);
      if (lblOrderName == null) {
        break missingId;
      }

      id = R.id.lblTagNumber;
      TextView lblTagNumber = ViewBindings.findChildViewById(rootView, id);
      if (lblTagNumber == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // The cast runs after all nine lookups, so a non-CardView root passes the checks and then
      // throws ClassCastException.
      return new FragmentSaveOrderBinding((CardView) rootView, edtNumberPax, edtOrderName,
          edtTagNumber, lblNumberPax, lblOrderName, lblTagNumber, tvCancel, tvHeader, tvSave);
    }
    // The resource name looks like com.zentator.bigpospro:id/edtNumberPax.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a tree lacking only tvHeader gets through seven lookups and fails on the eighth.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
