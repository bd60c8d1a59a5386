/*
 * Maps the payment summary layout onto typed fields under a LinearLayout root: a total row layout,
 * a payment list, three text views and a plain View. Inflation goes through bind, which finds the
 * six children in order and throws naming the first missing one. A binding therefore exists only
 * when all six are present.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;

public final class FragmentPaymentSummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlpaymenttotal;

  @NonNull
  public final RecyclerView rvPaymentsummary;

  @NonNull
  public final TextView tvLabelTotal;

  @NonNull
  public final TextView tvPaymentsummary;

  @NonNull
  public final TextView tvTotal;

  /**
   * Kept as a plain View, so any view type carrying this id satisfies bind without a cast.
   */
  @NonNull
  public final View viewpaymentsummary;

  private FragmentPaymentSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlpaymenttotal, @NonNull RecyclerView rvPaymentsummary,
      @NonNull TextView tvLabelTotal, @NonNull TextView tvPaymentsummary, @NonNull TextView tvTotal,
      @NonNull View viewpaymentsummary) {
    this.rootView = rootView;
    this.rlpaymenttotal = rlpaymenttotal;
    this.rvPaymentsummary = rvPaymentsummary;
    this.tvLabelTotal = tvLabelTotal;
    this.tvPaymentsummary = tvPaymentsummary;
    this.tvTotal = tvTotal;
    this.viewpaymentsummary = viewpaymentsummary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root that is not attached and has no parent layout params yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root, not the parent, which is what bind
    // expects. addView then attaches on request.
    View root = inflater.inflate(R.layout.fragment_payment_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentSummaryBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup so the failure path can name it.
    missingId: {
      id = R.id.rlpaymenttotal;
      RelativeLayout rlpaymenttotal = ViewBindings.findChildViewById(rootView, id);
      if (rlpaymenttotal == null) {
        break missingId;
      }

      id = R.id.rvPaymentsummary;
      RecyclerView rvPaymentsummary = ViewBindings.findChildViewById(rootView, id);
      if (rvPaymentsummary == null) {
        break missingId;
      }

      id = R.id.tvLabelTotal;
      TextView tvLabelTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTotal == null) {
        break missingId;
      }

      id = R.id.tvPaymentsummary;
      TextView tvPaymentsummary = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentsummary == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // This is the last check. If only viewpaymentsummary is absent, all five views before it are
      // found and then discarded when the exception is thrown.
      id = R.id.viewpaymentsummary;
      View viewpaymentsummary = ViewBindings.findChildViewById(rootView, id);
      if (viewpaymentsummary == null) {
        break missingId;
      }

      return new FragmentPaymentSummaryBinding((LinearLayout) rootView, rlpaymenttotal,
          rvPaymentsummary, tvLabelTotal, tvPaymentsummary, tvTotal, viewpaymentsummary);
    }
    // getResourceName yields the package-qualified id name, and the NullPointerException carries
    // it so the failing layout can be spotted from the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
