/*
 * Binds the delete-permission popup layout that has a close icon and PIN keypad to typed view
 * fields. Callers either inflate the layout through the inflate overloads, which end in bind, or
 * call bind on an existing root. bind checks each required child by resource ID in a fixed order
 * and throws on the first one that is missing, naming that ID. A returned binding therefore always
 * has all twenty views set. Unlike the sibling binding, this one has no container field, and its
 * root's type is checked only when the instance is built.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;

/**
 * The constructor is private, so bind is the only way to obtain an instance.
 */
public final class PopupDeletePermissionblayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from R.id.iv_close; where layout IDs contain underscores, such as tvLabel_pinnumber and
   * tv_pindetail, the field names are the camel-case form without them.
   */
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivpin1;

  @NonNull
  public final ImageView ivpin2;

  @NonNull
  public final ImageView ivpin3;

  @NonNull
  public final ImageView ivpin4;

  /**
   * Typed as ImageView, unlike the other tv fields; the view found under R.id.tvClockin must be an
   * ImageView, or the implicit cast in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView tvClockin;

  @NonNull
  public final TextView tvLabelPinnumber;

  @NonNull
  public final TextView tvPindetail;

  @NonNull
  public final TextView tvPoweredBy;

  @NonNull
  public final TextView tveight;

  @NonNull
  public final TextView tvfive;

  @NonNull
  public final TextView tvfour;

  @NonNull
  public final TextView tvlabeldelete;

  @NonNull
  public final TextView tvnine;

  @NonNull
  public final TextView tvone;

  @NonNull
  public final TextView tvseven;

  @NonNull
  public final TextView tvsix;

  @NonNull
  public final TextView tvthree;

  @NonNull
  public final TextView tvtwo;

  @NonNull
  public final TextView tvzero;

  /**
   * Assigns the views unchanged; all presence checks happen beforehand in bind.
   */
  private PopupDeletePermissionblayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivpin1, @NonNull ImageView ivpin2,
      @NonNull ImageView ivpin3, @NonNull ImageView ivpin4, @NonNull ImageView tvClockin,
      @NonNull TextView tvLabelPinnumber, @NonNull TextView tvPindetail,
      @NonNull TextView tvPoweredBy, @NonNull TextView tveight, @NonNull TextView tvfive,
      @NonNull TextView tvfour, @NonNull TextView tvlabeldelete, @NonNull TextView tvnine,
      @NonNull TextView tvone, @NonNull TextView tvseven, @NonNull TextView tvsix,
      @NonNull TextView tvthree, @NonNull TextView tvtwo, @NonNull TextView tvzero) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivpin1 = ivpin1;
    this.ivpin2 = ivpin2;
    this.ivpin3 = ivpin3;
    this.ivpin4 = ivpin4;
    this.tvClockin = tvClockin;
    this.tvLabelPinnumber = tvLabelPinnumber;
    this.tvPindetail = tvPindetail;
    this.tvPoweredBy = tvPoweredBy;
    this.tveight = tveight;
    this.tvfive = tvfive;
    this.tvfour = tvfour;
    this.tvlabeldelete = tvlabeldelete;
    this.tvnine = tvnine;
    this.tvone = tvone;
    this.tvseven = tvseven;
    this.tvsix = tvsix;
    this.tvthree = tvthree;
    this.tvtwo = tvtwo;
    this.tvzero = tvzero;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupDeletePermissionblayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attach set to false, the root is inflated without parent layout
    // params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupDeletePermissionblayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the call returns the layout root itself, which bind then
    // searches.
    View root = inflater.inflate(R.layout.popup_delete_permissionblayout, parent, false);
    // Attaching is done by hand here, so parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupDeletePermissionblayoutBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its ID kept for the error message.
    int id;
    // id is updated before each search, so breaking out of this block leaves it set to the first
    // missing view's ID, which is then used to build the error message.
    missingId: {
      id = R.id.iv_close;
      // The search covers rootView's descendants only; a null result means that no view below the
      // root has this ID.
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivpin1;
      ImageView ivpin1 = ViewBindings.findChildViewById(rootView, id);
      if (ivpin1 == null) {
        break missingId;
      }

      id = R.id.ivpin2;
      ImageView ivpin2 = ViewBindings.findChildViewById(rootView, id);
      if (ivpin2 == null) {
        break missingId;
      }

      id = R.id.ivpin3;
      ImageView ivpin3 = ViewBindings.findChildViewById(rootView, id);
      if (ivpin3 == null) {
        break missingId;
      }

      id = R.id.ivpin4;
      ImageView ivpin4 = ViewBindings.findChildViewById(rootView, id);
      if (ivpin4 == null) {
        break missingId;
      }

      id = R.id.tvClockin;
      ImageView tvClockin = ViewBindings.findChildViewById(rootView, id);
      if (tvClockin == null) {
        break missingId;
      }

      id = R.id.tvLabel_pinnumber;
      TextView tvLabelPinnumber = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelPinnumber == null) {
        break missingId;
      }

      id = R.id.tv_pindetail;
      TextView tvPindetail = ViewBindings.findChildViewById(rootView, id);
      if (tvPindetail == null) {
        break missingId;
      }

      id = R.id.tvPoweredBy;
      TextView tvPoweredBy = ViewBindings.findChildViewById(rootView, id);
      if (tvPoweredBy == null) {
        break missingId;
      }

      id = R.id.tveight;
      TextView tveight = ViewBindings.findChildViewById(rootView, id);
      if (tveight == null) {
        break missingId;
      }

      id = R.id.tvfive;
      TextView tvfive = ViewBindings.findChildViewById(rootView, id);
      if (tvfive == null) {
        break missingId;
      }

      id = R.id.tvfour;
      TextView tvfour = ViewBindings.findChildViewById(rootView, id);
      if (tvfour == null) {
        break missingId;
      }

      id = R.id.tvlabeldelete;
      TextView tvlabeldelete = ViewBindings.findChildViewById(rootView, id);
      if (tvlabeldelete == null) {
        break missingId;
      }

      id = R.id.tvnine;
      TextView tvnine = ViewBindings.findChildViewById(rootView, id);
      if (tvnine == null) {
        break missingId;
      }

      id = R.id.tvone;
      TextView tvone = ViewBindings.findChildViewById(rootView, id);
      if (tvone == null) {
        break missingId;
      }

      id = R.id.tvseven;
      TextView tvseven = ViewBindings.findChildViewById(rootView, id);
      if (tvseven == null) {
        break missingId;
      }

      id = R.id.tvsix;
      TextView tvsix = ViewBindings.findChildViewById(rootView, id);
      if (tvsix == null) {
        break missingId;
      }

      id = R.id.tvthree;
      TextView tvthree = ViewBindings.findChildViewById(rootView, id);
      if (tvthree == null) {
        break missingId;
      }

      id = R.id.tvtwo;
      TextView tvtwo = ViewBindings.findChildViewById(rootView, id);
      if (tvtwo == null) {
        break missingId;
      }

      id = R.id.tvzero;
      TextView tvzero = ViewBindings.findChildViewById(rootView, id);
      if (tvzero == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, so a root of another type passes all twenty
      // lookups and then fails with ClassCastException instead of the missing-view exception.
      return new PopupDeletePermissionblayoutBinding((RelativeLayout) rootView, ivClose, ivpin1,
          ivpin2, ivpin3, ivpin4, tvClockin, tvLabelPinnumber, tvPindetail, tvPoweredBy, tveight,
          tvfive, tvfour, tvlabeldelete, tvnine, tvone, tvseven, tvsix, tvthree, tvtwo, tvzero);
    }
    // Resolves the kept ID to its package:type/entry name; for example, if iv_close is absent, the
    // message ends in id/iv_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
