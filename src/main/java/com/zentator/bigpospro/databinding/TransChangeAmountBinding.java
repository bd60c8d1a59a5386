/*
 * Gives typed access to the views of the trans_change_amount layout: a RelativeLayout root holding
 * one image, four LinearLayout rows and seven TextViews. Either inflate overload produces the view
 * tree and passes it to bind. bind resolves the twelve child IDs one after another, in the order
 * of the fields, and gives up at the first absent one, throwing a NullPointerException with its
 * resource name. The private constructor runs only when all twelve are found, so each public field
 * is non-null once a binding exists.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;

public final class TransChangeAmountBinding implements ViewBinding {
  /**
   * The root of the tree; no public field refers to it, so getRoot is the only way to reach it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgChangeAmt;

  @NonNull
  public final LinearLayout llChangeAmt;

  @NonNull
  public final LinearLayout llOnlineReceipt;

  @NonNull
  public final LinearLayout llPrintReceipt;

  @NonNull
  public final LinearLayout llTotalPaid;

  @NonNull
  public final TextView tvChangeAmt;

  @NonNull
  public final TextView tvChangeAmtTitle;

  @NonNull
  public final TextView tvNewSale;

  @NonNull
  public final TextView tvOnlineReceipt;

  @NonNull
  public final TextView tvPrintReceipt;

  @NonNull
  public final TextView tvTotalPaidAmt;

  @NonNull
  public final TextView tvTotalPaidTitle;

  /**
   * Private: instances come only from bind, after all twelve lookups have returned non-null views.
   */
  private TransChangeAmountBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgChangeAmt, @NonNull LinearLayout llChangeAmt,
      @NonNull LinearLayout llOnlineReceipt, @NonNull LinearLayout llPrintReceipt,
      @NonNull LinearLayout llTotalPaid, @NonNull TextView tvChangeAmt,
      @NonNull TextView tvChangeAmtTitle, @NonNull TextView tvNewSale,
      @NonNull TextView tvOnlineReceipt, @NonNull TextView tvPrintReceipt,
      @NonNull TextView tvTotalPaidAmt, @NonNull TextView tvTotalPaidTitle) {
    this.rootView = rootView;
    this.imgChangeAmt = imgChangeAmt;
    this.llChangeAmt = llChangeAmt;
    this.llOnlineReceipt = llOnlineReceipt;
    this.llPrintReceipt = llPrintReceipt;
    this.llTotalPaid = llTotalPaid;
    this.tvChangeAmt = tvChangeAmt;
    this.tvChangeAmtTitle = tvChangeAmtTitle;
    this.tvNewSale = tvNewSale;
    this.tvOnlineReceipt = tvOnlineReceipt;
    this.tvPrintReceipt = tvPrintReceipt;
    this.tvTotalPaidAmt = tvTotalPaidAmt;
    this.tvTotalPaidTitle = tvTotalPaidTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransChangeAmountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent, so the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransChangeAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so inflate returns the new RelativeLayout rather than the parent;
    // with attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.trans_change_amount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransChangeAmountBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, so after a break it names the missing view; for
    // example, if tvNewSale is absent, the seven earlier lookups have succeeded, id equals
    // R.id.tvNewSale, and the four later lookups never run.
    missingId: {
      id = R.id.imgChangeAmt;
      ImageView imgChangeAmt = ViewBindings.findChildViewById(rootView, id);
      if (imgChangeAmt == null) {
        break missingId;
      }

      id = R.id.llChangeAmt;
      LinearLayout llChangeAmt = ViewBindings.findChildViewById(rootView, id);
      if (llChangeAmt == null) {
        break missingId;
      }

      id = R.id.llOnlineReceipt;
      LinearLayout llOnlineReceipt = ViewBindings.findChildViewById(rootView, id);
      if (llOnlineReceipt == null) {
        break missingId;
      }

      id = R.id.llPrintReceipt;
      LinearLayout llPrintReceipt = ViewBindings.findChildViewById(rootView, id);
      if (llPrintReceipt == null) {
        break missingId;
      }

      id = R.id.llTotalPaid;
      LinearLayout llTotalPaid = ViewBindings.findChildViewById(rootView, id);
      if (llTotalPaid == null) {
        break missingId;
      }

      id = R.id.tvChangeAmt;
      TextView tvChangeAmt = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeAmt == null) {
        break missingId;
      }

      id = R.id.tvChangeAmtTitle;
      TextView tvChangeAmtTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeAmtTitle == null) {
        break missingId;
      }

      id = R.id.tvNewSale;
      TextView tvNewSale = ViewBindings.findChildViewById(rootView, id);
      if (tvNewSale == null) {
        break missingId;
      }

      id = R.id.tvOnlineReceipt;
      TextView tvOnlineReceipt = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineReceipt == null) {
        break missingId;
      }

      id = R.id.tvPrintReceipt;
      TextView tvPrintReceipt = ViewBindings.findChildViewById(rootView, id);
      if (tvPrintReceipt == null) {
        break missingId;
      }

      id = R.id.tvTotalPaidAmt;
      TextView tvTotalPaidAmt = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPaidAmt == null) {
        break missingId;
      }

      id = R.id.tvTotalPaidTitle;
      TextView tvTotalPaidTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPaidTitle == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list; several neighbouring
      // parameters share a type, so a swap would still compile and bind the wrong view.
      return new TransChangeAmountBinding((RelativeLayout) rootView, imgChangeAmt, llChangeAmt,
          llOnlineReceipt, llPrintReceipt, llTotalPaid, tvChangeAmt, tvChangeAmtTitle, tvNewSale,
          tvOnlineReceipt, tvPrintReceipt, tvTotalPaidAmt, tvTotalPaidTitle);
    }
    // getResourceName converts the stored numeric ID into a readable name, for example one ending
    // in id/tvNewSale, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
