/*
 * Binds a popup whose CardView root holds a RelativeLayout, a RecyclerView and three TextViews.
 * inflate reads R.layout.popup_reason and passes the new root to bind, which looks up all five
 * children by id before building the object. A binding therefore either has every view or is never
 * made, and callers reach the views through the public final fields and the root through getRoot.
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

public final class PopupReasonBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RelativeLayout llreasonHeader;

  @NonNull
  public final RecyclerView rvreasonlist;

  @NonNull
  public final TextView tvCancelDialog;

  @NonNull
  public final TextView tvLabelReason;

  @NonNull
  public final TextView tvreasonconfirm;

  /**
   * Only bind calls this, after every lookup has returned non-null.
   */
  private PopupReasonBinding(@NonNull CardView rootView, @NonNull RelativeLayout llreasonHeader,
      @NonNull RecyclerView rvreasonlist, @NonNull TextView tvCancelDialog,
      @NonNull TextView tvLabelReason, @NonNull TextView tvreasonconfirm) {
    this.rootView = rootView;
    this.llreasonHeader = llreasonHeader;
    this.rvreasonlist = rvreasonlist;
    this.tvCancelDialog = tvCancelDialog;
    this.tvLabelReason = tvLabelReason;
    this.tvreasonconfirm = tvreasonconfirm;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and then added with addView if asked. A true attachToParent
    // with a null parent fails in addView with NullPointerException.
    View root = inflater.inflate(R.layout.popup_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupReasonBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported below.
    int id;
    // Each failed lookup breaks out with id set to the child not found; the return at the end
    // means the code after the block runs only on a break.
    missingId: {
      id = R.id.llreasonHeader;
      RelativeLayout llreasonHeader = ViewBindings.findChildViewById(rootView, id);
      if (llreasonHeader == null) {
        break missingId;
      }

      id = R.id.rvreasonlist;
      RecyclerView rvreasonlist = ViewBindings.findChildViewById(rootView, id);
      if (rvreasonlist == null) {
        break missingId;
      }

      id = R.id.tvCancelDialog;
      TextView tvCancelDialog = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelDialog == null) {
        break missingId;
      }

      id = R.id.tvLabelReason;
      TextView tvLabelReason = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelReason == null) {
        break missingId;
      }

      id = R.id.tvreasonconfirm;
      TextView tvreasonconfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvreasonconfirm == null) {
        break missingId;
      }

      // A layout whose root is not a CardView throws ClassCastException at this cast.
      return new PopupReasonBinding((CardView) rootView, llreasonHeader, rvreasonlist,
          tvCancelDialog, tvLabelReason, tvreasonconfirm);
    }
    // getResourceName turns the int id into a package:id/entry name for the message, and throws
    // Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
