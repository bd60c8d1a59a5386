/*
 * Wraps a customer-display layout whose root is a RelativeLayout. It holds typed references to a
 * list, an empty-state group and three text views. The inflate overloads build the tree from
 * R.layout.fragment_customer_display_system and pass it to bind. bind resolves each child by id
 * once, and the private constructor stores the results, so later access needs no lookups. An
 * instance is only built after every lookup succeeds.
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

public final class FragmentCustomerDisplaySystemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llNoCDSAdded;

  @NonNull
  public final RecyclerView rcvCDSList;

  @NonNull
  public final RelativeLayout rlCSDApp;

  @NonNull
  public final TextView tvAddCDS;

  @NonNull
  public final TextView tvCDSExtraMsg;

  @NonNull
  public final TextView tvNoCDSMsg;

  private FragmentCustomerDisplaySystemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llNoCDSAdded, @NonNull RecyclerView rcvCDSList,
      @NonNull RelativeLayout rlCSDApp, @NonNull TextView tvAddCDS, @NonNull TextView tvCDSExtraMsg,
      @NonNull TextView tvNoCDSMsg) {
    this.rootView = rootView;
    this.llNoCDSAdded = llNoCDSAdded;
    this.rcvCDSList = rcvCDSList;
    this.rlCSDApp = rlCSDApp;
    this.tvAddCDS = tvAddCDS;
    this.tvCDSExtraMsg = tvCDSExtraMsg;
    this.tvNoCDSMsg = tvNoCDSMsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomerDisplaySystemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomerDisplaySystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params. Attaching is
    // done by hand below, and a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_customer_display_system, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomerDisplaySystemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.llNoCDSAdded;
      LinearLayout llNoCDSAdded = ViewBindings.findChildViewById(rootView, id);
      if (llNoCDSAdded == null) {
        break missingId;
      }

      id = R.id.rcvCDSList;
      RecyclerView rcvCDSList = ViewBindings.findChildViewById(rootView, id);
      if (rcvCDSList == null) {
        break missingId;
      }

      // No lookup is made: the root itself serves as this view. A root of any other type throws
      // ClassCastException here, but only after the first two lookups have passed.
      RelativeLayout rlCSDApp = (RelativeLayout) rootView;

      id = R.id.tvAddCDS;
      TextView tvAddCDS = ViewBindings.findChildViewById(rootView, id);
      if (tvAddCDS == null) {
        break missingId;
      }

      id = R.id.tvCDSExtraMsg;
      TextView tvCDSExtraMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvCDSExtraMsg == null) {
        break missingId;
      }

      id = R.id.tvNoCDSMsg;
      TextView tvNoCDSMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvNoCDSMsg == null) {
        break missingId;
      }

      return new FragmentCustomerDisplaySystemBinding((RelativeLayout) rootView, llNoCDSAdded,
          rcvCDSList, rlCSDApp, tvAddCDS, tvCDSExtraMsg, tvNoCDSMsg);
    }
    // Reached only through a break, where id holds the first failed lookup in check order. A
    // missing tvAddCDS gives a message ending in id/tvAddCDS, even if later views are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
