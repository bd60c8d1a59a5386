/*
 * Binds the popup_dialog_customer_tag layout, a CardView root holding a header, a RecyclerView
 * list and three text views, to typed fields. inflate builds the tree and optionally attaches it,
 * bind checks five ids in order, and the private constructor stores the results. The first missing
 * id ends the process with a NullPointerException that carries its resource name.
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

/**
 * All fields are final and set only by the private constructor, which receives views bind has
 * already checked for null.
 */
public final class PopupDialogCustomerTagBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RelativeLayout llHeaderTag;

  @NonNull
  public final RecyclerView rvTagList;

  @NonNull
  public final TextView tvTagCancel;

  @NonNull
  public final TextView tvTagTitle;

  @NonNull
  public final TextView tvTagdone;

  private PopupDialogCustomerTagBinding(@NonNull CardView rootView,
      @NonNull RelativeLayout llHeaderTag, @NonNull RecyclerView rvTagList,
      @NonNull TextView tvTagCancel, @NonNull TextView tvTagTitle, @NonNull TextView tvTagdone) {
    this.rootView = rootView;
    this.llHeaderTag = llHeaderTag;
    this.rvTagList = rvTagList;
    this.tvTagCancel = tvTagCancel;
    this.tvTagTitle = tvTagTitle;
    this.tvTagdone = tvTagdone;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupDialogCustomerTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupDialogCustomerTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the call return the layout root, not parent. The root is
    // then added by hand, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.popup_dialog_customer_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupDialogCustomerTagBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Checked first, so if llHeaderTag and any later id were both missing, only llHeaderTag
      // would be reported.
      id = R.id.llHeaderTag;
      RelativeLayout llHeaderTag = ViewBindings.findChildViewById(rootView, id);
      if (llHeaderTag == null) {
        break missingId;
      }

      id = R.id.rvTagList;
      RecyclerView rvTagList = ViewBindings.findChildViewById(rootView, id);
      if (rvTagList == null) {
        break missingId;
      }

      id = R.id.tvTagCancel;
      TextView tvTagCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvTagCancel == null) {
        break missingId;
      }

      id = R.id.tvTagTitle;
      TextView tvTagTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTagTitle == null) {
        break missingId;
      }

      id = R.id.tvTagdone;
      TextView tvTagdone = ViewBindings.findChildViewById(rootView, id);
      if (tvTagdone == null) {
        break missingId;
      }

      // The CardView cast comes after all five lookups, so a root of another type fails with
      // ClassCastException only once every child has been found.
      return new PopupDialogCustomerTagBinding((CardView) rootView, llHeaderTag, rvTagList,
          tvTagCancel, tvTagTitle, tvTagdone);
    }
    // Converts the failing int id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
