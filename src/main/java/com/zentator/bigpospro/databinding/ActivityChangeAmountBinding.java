/*
 * Binds the change-amount screen's layout, a LinearLayout root, to typed references for its status
 * bar, two icons, nested layouts, a payment list and a total-price label. inflate always inflates
 * the layout and passes the root to bind. bind looks up each child by id in order and throws
 * NullPointerException that names the first id it cannot find. One field, llChangeAmtMain, refers
 * to the root itself rather than to a child.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;
import com.zentator.bigpospro.util.BaseStatusBar;

public final class ActivityChangeAmountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseStatusBar baseStatusBar;

  @NonNull
  public final ImageView ivClosearrowright;

  @NonNull
  public final ImageView ivPromotionSelection;

  @NonNull
  public final LinearLayout llChangeAmout;

  @NonNull
  public final LinearLayout llChangeAmtMain;

  @NonNull
  public final LinearLayout llPaymentDetails;

  @NonNull
  public final RecyclerView rcvPaymentList;

  @NonNull
  public final TextView tvTotalPrice;

  private ActivityChangeAmountBinding(@NonNull LinearLayout rootView,
      @NonNull BaseStatusBar baseStatusBar, @NonNull ImageView ivClosearrowright,
      @NonNull ImageView ivPromotionSelection, @NonNull LinearLayout llChangeAmout,
      @NonNull LinearLayout llChangeAmtMain, @NonNull LinearLayout llPaymentDetails,
      @NonNull RecyclerView rcvPaymentList, @NonNull TextView tvTotalPrice) {
    this.rootView = rootView;
    this.baseStatusBar = baseStatusBar;
    this.ivClosearrowright = ivClosearrowright;
    this.ivPromotionSelection = ivPromotionSelection;
    this.llChangeAmout = llChangeAmout;
    this.llChangeAmtMain = llChangeAmtMain;
    this.llPaymentDetails = llPaymentDetails;
    this.rcvPaymentList = rcvPaymentList;
    this.tvTotalPrice = tvTotalPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeAmountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attaching turned off lets the parent supply layout parameters; addView then
    // attaches only when asked, and a null parent at that point throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_change_amount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeAmountBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // Each step assigns id before it searches, so after a break id holds the id that failed.
    missingId: {
      id = R.id.base_statusBar;
      BaseStatusBar baseStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (baseStatusBar == null) {
        break missingId;
      }

      id = R.id.ivClosearrowright;
      ImageView ivClosearrowright = ViewBindings.findChildViewById(rootView, id);
      if (ivClosearrowright == null) {
        break missingId;
      }

      id = R.id.ivPromotionSelection;
      ImageView ivPromotionSelection = ViewBindings.findChildViewById(rootView, id);
      if (ivPromotionSelection == null) {
        break missingId;
      }

      id = R.id.llChangeAmout;
      LinearLayout llChangeAmout = ViewBindings.findChildViewById(rootView, id);
      if (llChangeAmout == null) {
        break missingId;
      }

      // The root is this layout's main container, so it is cast directly instead of searched for.
      // The child search does not match the root itself. The cast runs in the middle of the
      // lookups, so a root that is not a LinearLayout throws ClassCastException before the later
      // ids are checked.
      LinearLayout llChangeAmtMain = (LinearLayout) rootView;

      id = R.id.llPaymentDetails;
      LinearLayout llPaymentDetails = ViewBindings.findChildViewById(rootView, id);
      if (llPaymentDetails == null) {
        break missingId;
      }

      id = R.id.rcvPaymentList;
      RecyclerView rcvPaymentList = ViewBindings.findChildViewById(rootView, id);
      if (rcvPaymentList == null) {
        break missingId;
      }

      id = R.id.tvTotalPrice;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      // rootView and llChangeAmtMain are the same object, so getRoot() and the llChangeAmtMain
      // field return one view.
      return new ActivityChangeAmountBinding((LinearLayout) rootView, baseStatusBar,
          ivClosearrowright, ivPromotionSelection, llChangeAmout, llChangeAmtMain,
          llPaymentDetails, rcvPaymentList, tvTotalPrice);
    }
    // getResourceName converts the failing id into a readable package:id/name string for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
