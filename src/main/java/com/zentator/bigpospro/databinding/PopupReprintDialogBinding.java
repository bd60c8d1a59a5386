/*
 * Binds a popup whose CardView root contains a RelativeLayout, a RecyclerView and three TextViews.
 * Either inflate method reads R.layout.popup_reprint_dialog and routes the root through bind,
 * which finds all five children by id and throws if any is absent. The constructor is reached only
 * from bind, so every field of a returned binding is a live view of the same tree.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;

public final class PopupReprintDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RelativeLayout llHeaderRePrint;

  @NonNull
  public final RecyclerView rcvCartItems;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvReprintTitle;

  @NonNull
  public final TextView tvSend;

  /**
   * Private; the arguments come only from bind, each already checked for null.
   */
  private PopupReprintDialogBinding(@NonNull CardView rootView,
      @NonNull RelativeLayout llHeaderRePrint, @NonNull RecyclerView rcvCartItems,
      @NonNull TextView tvCancel, @NonNull TextView tvReprintTitle, @NonNull TextView tvSend) {
    this.rootView = rootView;
    this.llHeaderRePrint = llHeaderRePrint;
    this.rcvCartItems = rcvCartItems;
    this.tvCancel = tvCancel;
    this.tvReprintTitle = tvReprintTitle;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupReprintDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupReprintDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView rather than the inflater, so the same bind call serves both the
    // attached and unattached case; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_reprint_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupReprintDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported below.
    int id;
    // id is overwritten before each lookup, so on break it names exactly the child that failed;
    // the code after the block is reached only that way.
    missingId: {
      id = R.id.llHeaderRePrint;
      RelativeLayout llHeaderRePrint = ViewBindings.findChildViewById(rootView, id);
      if (llHeaderRePrint == null) {
        break missingId;
      }

      id = R.id.rcvCartItems;
      RecyclerView rcvCartItems = ViewBindings.findChildViewById(rootView, id);
      if (rcvCartItems == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvReprintTitle;
      TextView tvReprintTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReprintTitle == null) {
        break missingId;
      }

      id = R.id.tvSend;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      // The cast assumes a CardView root; another root type throws ClassCastException instead of
      // returning.
      return new PopupReprintDialogBinding((CardView) rootView, llHeaderRePrint, rcvCartItems,
          tvCancel, tvReprintTitle, tvSend);
    }
    // Builds the message from the resource name of the failed id; an id unknown to the resources
    // makes getResourceName throw Resources.NotFoundException first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
