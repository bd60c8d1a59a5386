/*
 * Binds the customer loyalty history layout. Its LinearLayout root holds header labels, a
 * RecyclerView, a no-data text, gain, used and available totals, and two plain View children. The
 * inflate overloads build the tree from R.layout.fragment_customer_loyalty_history and hand it to
 * bind. bind checks eighteen child ids in a fixed order before constructing the object. The
 * constructor only copies references, so every public field is non-null once an instance exists,
 * and reading a field later costs no search.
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

public final class FragmentCustomerLoyaltyHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout RelBottomDetails;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final RecyclerView rcvLoyaltyHistory;

  @NonNull
  public final RelativeLayout relLoyaltyContainer;

  @NonNull
  public final TextView tvLabelBranch;

  @NonNull
  public final TextView tvLabelDate;

  @NonNull
  public final TextView tvLabelTotalAailable;

  @NonNull
  public final TextView tvLabelTotalGain;

  @NonNull
  public final TextView tvLabelTotalUsed;

  @NonNull
  public final TextView tvLabelaction;

  @NonNull
  public final TextView tvLabelinvoiceno;

  @NonNull
  public final TextView tvLabelpoints;

  @NonNull
  public final TextView tvNoDataAvailable;

  @NonNull
  public final TextView tvTotalAailable;

  @NonNull
  public final TextView tvTotalGain;

  @NonNull
  public final TextView tvTotalUsed;

  /**
   * Typed only as View, so a widget of any kind with this id is accepted and no narrower cast can
   * fail for it.
   */
  @NonNull
  public final View viewBottom;

  @NonNull
  public final View viewHeader;

  /**
   * Private, so the only path to an instance is bind, which passes all eighteen arguments only
   * after checking each is non-null.
   */
  private FragmentCustomerLoyaltyHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout RelBottomDetails, @NonNull LinearLayout llHeader,
      @NonNull RecyclerView rcvLoyaltyHistory, @NonNull RelativeLayout relLoyaltyContainer,
      @NonNull TextView tvLabelBranch, @NonNull TextView tvLabelDate,
      @NonNull TextView tvLabelTotalAailable, @NonNull TextView tvLabelTotalGain,
      @NonNull TextView tvLabelTotalUsed, @NonNull TextView tvLabelaction,
      @NonNull TextView tvLabelinvoiceno, @NonNull TextView tvLabelpoints,
      @NonNull TextView tvNoDataAvailable, @NonNull TextView tvTotalAailable,
      @NonNull TextView tvTotalGain, @NonNull TextView tvTotalUsed, @NonNull View viewBottom,
      @NonNull View viewHeader) {
    this.rootView = rootView;
    this.RelBottomDetails = RelBottomDetails;
    this.llHeader = llHeader;
    this.rcvLoyaltyHistory = rcvLoyaltyHistory;
    this.relLoyaltyContainer = relLoyaltyContainer;
    this.tvLabelBranch = tvLabelBranch;
    this.tvLabelDate = tvLabelDate;
    this.tvLabelTotalAailable = tvLabelTotalAailable;
    this.tvLabelTotalGain = tvLabelTotalGain;
    this.tvLabelTotalUsed = tvLabelTotalUsed;
    this.tvLabelaction = tvLabelaction;
    this.tvLabelinvoiceno = tvLabelinvoiceno;
    this.tvLabelpoints = tvLabelpoints;
    this.tvNoDataAvailable = tvNoDataAvailable;
    this.tvTotalAailable = tvTotalAailable;
    this.tvTotalGain = tvTotalGain;
    this.tvTotalUsed = tvTotalUsed;
    this.viewBottom = viewBottom;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomerLoyaltyHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomerLoyaltyHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the new layout root rather than the parent, and
    // bind needs that root as its argument. The parent is used only to build matching layout
    // params.
    View root = inflater.inflate(R.layout.fragment_customer_loyalty_history, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true. The view is added before bind runs,
      // so if bind throws, the view stays attached to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomerLoyaltyHistoryBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.RelBottomDetails;
      // findChildViewById searches the descendants of rootView for this id. The first null ends
      // the scan, so later ids are never checked.
      LinearLayout RelBottomDetails = ViewBindings.findChildViewById(rootView, id);
      if (RelBottomDetails == null) {
        break missingId;
      }

      id = R.id.llHeader;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.rcvLoyaltyHistory;
      RecyclerView rcvLoyaltyHistory = ViewBindings.findChildViewById(rootView, id);
      if (rcvLoyaltyHistory == null) {
        break missingId;
      }

      id = R.id.relLoyaltyContainer;
      // Declared as RelativeLayout while the root is a LinearLayout, so each child's declared type
      // must match the layout element with that id independently.
      RelativeLayout relLoyaltyContainer = ViewBindings.findChildViewById(rootView, id);
      if (relLoyaltyContainer == null) {
        break missingId;
      }

      id = R.id.tvLabelBranch;
      TextView tvLabelBranch = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelBranch == null) {
        break missingId;
      }

      id = R.id.tvLabelDate;
      TextView tvLabelDate = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelDate == null) {
        break missingId;
      }

      id = R.id.tvLabelTotalAailable;
      TextView tvLabelTotalAailable = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTotalAailable == null) {
        break missingId;
      }

      id = R.id.tvLabelTotalGain;
      TextView tvLabelTotalGain = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTotalGain == null) {
        break missingId;
      }

      id = R.id.tvLabelTotalUsed;
      TextView tvLabelTotalUsed = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTotalUsed == null) {
        break missingId;
      }

      id = R.id.tvLabelaction;
      TextView tvLabelaction = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelaction == null) {
        break missingId;
      }

      id = R.id.tvLabelinvoiceno;
      TextView tvLabelinvoiceno = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelinvoiceno == null) {
        break missingId;
      }

      id = R.id.tvLabelpoints;
      TextView tvLabelpoints = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelpoints == null) {
        break missingId;
      }

      id = R.id.tvNoDataAvailable;
      TextView tvNoDataAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDataAvailable == null) {
        break missingId;
      }

      id = R.id.tvTotalAailable;
      TextView tvTotalAailable = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAailable == null) {
        break missingId;
      }

      id = R.id.tvTotalGain;
      TextView tvTotalGain = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalGain == null) {
        break missingId;
      }

      id = R.id.tvTotalUsed;
      TextView tvTotalUsed = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalUsed == null) {
        break missingId;
      }

      // The two plain Views are checked last, so a tree missing one of them and also an earlier
      // TextView reports the TextView's id.
      id = R.id.viewBottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.viewHeader;
      View viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      // The root cast runs only after all eighteen lookups succeed. A root that is not a
      // LinearLayout throws ClassCastException here rather than the missing-view error.
      return new FragmentCustomerLoyaltyHistoryBinding((LinearLayout) rootView, RelBottomDetails,
          llHeader, rcvLoyaltyHistory, relLoyaltyContainer, tvLabelBranch, tvLabelDate,
          tvLabelTotalAailable, tvLabelTotalGain, tvLabelTotalUsed, tvLabelaction, tvLabelinvoiceno,
          tvLabelpoints, tvNoDataAvailable, tvTotalAailable, tvTotalGain, tvTotalUsed, viewBottom,
          viewHeader);
    }
    // getResourceName turns the int id into its package:type/entry name. For example, a missing
    // tvTotalGain produces a message ending in id/tvTotalGain, naming the exact absent view
    // instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
