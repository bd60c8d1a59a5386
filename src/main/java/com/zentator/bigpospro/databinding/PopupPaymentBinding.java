/*
 * Binds the popup_payment layout, a CardView holding a RecyclerView list and a price label, to
 * typed fields. inflate creates the tree and calls bind. bind takes the card directly from the
 * root, looks up the other two children by id, and throws with the name of the first one it cannot
 * find.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;

public final class PopupPaymentBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Refers to the same CardView as rootView, because bind assigns the root itself here instead of
   * searching for a child.
   */
  @NonNull
  public final CardView cardPayment;

  @NonNull
  public final RecyclerView rcvPaymentList;

  @NonNull
  public final TextView tvPrice;

  private PopupPaymentBinding(@NonNull CardView rootView, @NonNull CardView cardPayment,
      @NonNull RecyclerView rcvPaymentList, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.cardPayment = cardPayment;
    this.rcvPaymentList = rcvPaymentList;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is done by hand and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.popup_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupPaymentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This step has no lookup and cannot break. The first check that can break is
      // rcvPaymentList, which assigns id beforehand, so id is always set when the error path uses
      // it.
      CardView cardPayment = (CardView) rootView;

      id = R.id.rcvPaymentList;
      RecyclerView rcvPaymentList = ViewBindings.findChildViewById(rootView, id);
      if (rcvPaymentList == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      return new PopupPaymentBinding((CardView) rootView, cardPayment, rcvPaymentList, tvPrice);
    }
    // For example, with rcvPaymentList present and tvPrice absent, id is R.id.tvPrice when this
    // message is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
