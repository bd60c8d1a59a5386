/*
 * Gives typed access to a redeem-points card layout: a CardView root holding two CardViews, an
 * EditText for the entered points and five TextViews. inflate builds the view tree and passes its
 * root to bind. bind looks up all eight children in a fixed order and keeps them in public final
 * fields, so each field refers to the same view for the life of the binding. If any lookup fails,
 * bind stops at the first missing view and throws a NullPointerException carrying that view's
 * resource name.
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

/**
 * A view Binding object that can be used to access elements in redeem_point_fragment.xml.
 */
public final class RedeemPointFragmentBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardClose;

  @NonNull
  public final CardView cardRedeem;

  @NonNull
  public final EditText edtInputedPoint;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvPointCalculation;

  @NonNull
  public final TextView tvRedeem;

  @NonNull
  public final TextView tvTotalPoint;

  /**
   * Private, so instances come only from bind, after every child has been found non-null.
   */
  private RedeemPointFragmentBinding(@NonNull CardView rootView, @NonNull CardView cardClose,
      @NonNull CardView cardRedeem, @NonNull EditText edtInputedPoint,
      @NonNull TextView tvClose, @NonNull TextView tvHeader,
      @NonNull TextView tvPointCalculation, @NonNull TextView tvRedeem,
      @NonNull TextView tvTotalPoint) {
    this.rootView = rootView;
    this.cardClose = cardClose;
    this.cardRedeem = cardRedeem;
    this.edtInputedPoint = edtInputedPoint;
    this.tvClose = tvClose;
    this.tvHeader = tvHeader;
    this.tvPointCalculation = tvPointCalculation;
    this.tvRedeem = tvRedeem;
    this.tvTotalPoint = tvTotalPoint;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RedeemPointFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RedeemPointFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflated root gets layout parameters from it. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.redeem_point_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedeemPointFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so on a break id holds the missing view's id. For
    // example, with cardClose present but cardRedeem absent, id is R.id.cardRedeem when control
    // reaches the throw.
    missingId: {
      id = R.id.cardClose;
      CardView cardClose = ViewBindings.findChildViewById(rootView, id);
      if (cardClose == null) {
        break missingId;
      }

      id = R.id.cardRedeem;
      CardView cardRedeem = ViewBindings.findChildViewById(rootView, id);
      if (cardRedeem == null) {
        break missingId;
      }

      id = R.id.edtInputedPoint;
      EditText edtInputedPoint = ViewBindings.findChildViewById(rootView, id);
      if (edtInputedPoint == null) {
        break missingId;
      }

      id = R.id.tvClose;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvPointCalculation;
      TextView tvPointCalculation = ViewBindings.findChildViewById(rootView, id);
      if (tvPointCalculation == null) {
        break missingId;
      }

      id = R.id.tvRedeem;
      TextView tvRedeem = ViewBindings.findChildViewById(rootView, id);
      if (tvRedeem == null) {
        break missingId;
      }

      id = R.id.tvTotalPoint;
      TextView tvTotalPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPoint == null) {
        break missingId;
      }

      // The cast assumes the layout root is a CardView; a root of another type throws
      // ClassCastException here rather than the missing-view error.
      return new RedeemPointFragmentBinding((CardView) rootView, cardClose, cardRedeem,
          edtInputedPoint, tvClose, tvHeader, tvPointCalculation, tvRedeem, tvTotalPoint);
    }
    // getResourceName maps the numeric id to its package:type/entry name, so the message ends in
    // something like ":id/tvRedeem".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
