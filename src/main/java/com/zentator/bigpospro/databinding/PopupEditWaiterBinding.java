/*
 * Binds the popup_edit_waiter layout to an object holding its CardView root and eight named views.
 * inflate creates the view tree and passes it to bind. bind takes cardPairSmartPay from the root
 * by a cast, then finds the other seven views by id in order. It throws on the first absent view,
 * reporting that view's resource name. The instance keeps the same views for its whole life.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;

public final class PopupEditWaiterBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Not a child card: bind sets it to the root itself, so it and getRoot return the same view.
   */
  @NonNull
  public final CardView cardPairSmartPay;

  /**
   * Declared as TextView, so the lookup accepts any TextView subclass at that id, EditText
   * included.
   */
  @NonNull
  public final TextView edWaiterAppAddress;

  @NonNull
  public final EditText edtWaiterName;

  @NonNull
  public final RelativeLayout llHeaderWaiterEdit;

  @NonNull
  public final TextView tvCancelDialog;

  @NonNull
  public final TextView tvWaiterAppAddress;

  @NonNull
  public final TextView tvWaiterEditDone;

  @NonNull
  public final TextView tvWaiterName;

  private PopupEditWaiterBinding(@NonNull CardView rootView, @NonNull CardView cardPairSmartPay,
      @NonNull TextView edWaiterAppAddress, @NonNull EditText edtWaiterName,
      @NonNull RelativeLayout llHeaderWaiterEdit, @NonNull TextView tvCancelDialog,
      @NonNull TextView tvWaiterAppAddress, @NonNull TextView tvWaiterEditDone,
      @NonNull TextView tvWaiterName) {
    this.rootView = rootView;
    this.cardPairSmartPay = cardPairSmartPay;
    this.edWaiterAppAddress = edWaiterAppAddress;
    this.edtWaiterName = edtWaiterName;
    this.llHeaderWaiterEdit = llHeaderWaiterEdit;
    this.tvCancelDialog = tvCancelDialog;
    this.tvWaiterAppAddress = tvWaiterAppAddress;
    this.tvWaiterEditDone = tvWaiterEditDone;
    this.tvWaiterName = tvWaiterName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupEditWaiterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupEditWaiterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.popup_edit_waiter, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupEditWaiterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Taken first and without a null check because it is the root; a root that is not a CardView
      // fails here with ClassCastException before any lookup runs.
      CardView cardPairSmartPay = (CardView) rootView;

      id = R.id.edWaiterAppAddress;
      TextView edWaiterAppAddress = ViewBindings.findChildViewById(rootView, id);
      if (edWaiterAppAddress == null) {
        break missingId;
      }

      id = R.id.edtWaiterName;
      EditText edtWaiterName = ViewBindings.findChildViewById(rootView, id);
      if (edtWaiterName == null) {
        break missingId;
      }

      id = R.id.llHeaderWaiterEdit;
      RelativeLayout llHeaderWaiterEdit = ViewBindings.findChildViewById(rootView, id);
      if (llHeaderWaiterEdit == null) {
        break missingId;
      }

      // The id is tv_Cancel_dialog, so a missing cancel view is reported under that name and not
      // as tvCancelDialog; edit the layout by searching for the id.
      id = R.id.tv_Cancel_dialog;
      TextView tvCancelDialog = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelDialog == null) {
        break missingId;
      }

      id = R.id.tvWaiterAppAddress;
      TextView tvWaiterAppAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvWaiterAppAddress == null) {
        break missingId;
      }

      id = R.id.tvWaiterEditDone;
      TextView tvWaiterEditDone = ViewBindings.findChildViewById(rootView, id);
      if (tvWaiterEditDone == null) {
        break missingId;
      }

      id = R.id.tvWaiterName;
      TextView tvWaiterName = ViewBindings.findChildViewById(rootView, id);
      if (tvWaiterName == null) {
        break missingId;
      }

      // rootView and cardPairSmartPay receive the same object.
      return new PopupEditWaiterBinding((CardView) rootView, cardPairSmartPay, edWaiterAppAddress,
          edtWaiterName, llHeaderWaiterEdit, tvCancelDialog, tvWaiterAppAddress, tvWaiterEditDone,
          tvWaiterName);
    }
    // Example: if tvWaiterEditDone is absent, id holds R.id.tvWaiterEditDone and the message ends
    // with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
