/*
 * Binds the loyalty voucher layout, exposing its list, an empty-state text view and the root.
 * Inflation goes through bind, which finds the list and the text view beneath the root and throws
 * naming whichever is missing first. The root needs no lookup and is only cast.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;

public final class FragmentLoyaltyVoucherBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rcvVoucherList;

  @NonNull
  public final RelativeLayout rlKSDApp;

  @NonNull
  public final TextView tvNoDataAvailable;

  private FragmentLoyaltyVoucherBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rcvVoucherList, @NonNull RelativeLayout rlKSDApp,
      @NonNull TextView tvNoDataAvailable) {
    this.rootView = rootView;
    this.rcvVoucherList = rcvVoucherList;
    this.rlKSDApp = rlKSDApp;
    this.tvNoDataAvailable = tvNoDataAvailable;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoyaltyVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the returned root is not in any hierarchy
    // yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoyaltyVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. addView below does it only on request, and parent must be
    // non-null then.
    View root = inflater.inflate(R.layout.fragment_loyalty_voucher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoyaltyVoucherBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labelled block skips the return and lands on the exception with id still
    // set to the failed lookup.
    missingId: {
      id = R.id.rcvVoucherList;
      RecyclerView rcvVoucherList = ViewBindings.findChildViewById(rootView, id);
      if (rcvVoucherList == null) {
        break missingId;
      }

      // Casts the root itself, so a root that is not a RelativeLayout throws ClassCastException
      // before tvNoDataAvailable is checked.
      RelativeLayout rlKSDApp = (RelativeLayout) rootView;

      id = R.id.tvNoDataAvailable;
      TextView tvNoDataAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDataAvailable == null) {
        break missingId;
      }

      return new FragmentLoyaltyVoucherBinding((RelativeLayout) rootView, rcvVoucherList, rlKSDApp,
          tvNoDataAvailable);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
