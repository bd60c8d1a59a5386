/*
 * Binds the delete-permission PIN popup layout to typed view fields so callers can reach its views
 * without repeated lookups. A caller either inflates the layout through one of the inflate
 * overloads, which end in bind, or passes an already inflated root straight to bind. bind looks up
 * each child by resource ID in a fixed order. The first child that is absent aborts the whole
 * binding with an exception naming its ID, so any instance that is returned holds every view. The
 * fields are final and set once in the private constructor, so a binding stays tied to the root it
 * was built from.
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
 * Instances come only from bind, because the constructor is private.
 */
public final class PopupDeletePermissionBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object is also exposed through rlPinContainer.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * ivpin1 to ivpin4 are the first four lookups in bind, so a layout missing any of them fails
   * before any other view is checked.
   */
  @NonNull
  public final ImageView ivpin1;

  @NonNull
  public final ImageView ivpin2;

  @NonNull
  public final ImageView ivpin3;

  @NonNull
  public final ImageView ivpin4;

  /**
   * This is not a separate child: bind assigns the root itself here, so rlPinContainer and
   * getRoot() refer to one view.
   */
  @NonNull
  public final RelativeLayout rlPinContainer;

  @NonNull
  public final TextView tvLabelPinnumber;

  @NonNull
  public final TextView tvPindetail;

  @NonNull
  public final TextView tvcancel;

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
  public final TextView tvok;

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
   * Stores the views as given with no checks of its own; bind, its only caller, has already
   * confirmed that each one exists.
   */
  private PopupDeletePermissionBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivpin1,
      @NonNull ImageView ivpin2, @NonNull ImageView ivpin3, @NonNull ImageView ivpin4,
      @NonNull RelativeLayout rlPinContainer, @NonNull TextView tvLabelPinnumber,
      @NonNull TextView tvPindetail, @NonNull TextView tvcancel, @NonNull TextView tveight,
      @NonNull TextView tvfive, @NonNull TextView tvfour, @NonNull TextView tvlabeldelete,
      @NonNull TextView tvnine, @NonNull TextView tvok, @NonNull TextView tvone,
      @NonNull TextView tvseven, @NonNull TextView tvsix, @NonNull TextView tvthree,
      @NonNull TextView tvtwo, @NonNull TextView tvzero) {
    this.rootView = rootView;
    this.ivpin1 = ivpin1;
    this.ivpin2 = ivpin2;
    this.ivpin3 = ivpin3;
    this.ivpin4 = ivpin4;
    this.rlPinContainer = rlPinContainer;
    this.tvLabelPinnumber = tvLabelPinnumber;
    this.tvPindetail = tvPindetail;
    this.tvcancel = tvcancel;
    this.tveight = tveight;
    this.tvfive = tvfive;
    this.tvfour = tvfour;
    this.tvlabeldelete = tvlabeldelete;
    this.tvnine = tvnine;
    this.tvok = tvok;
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
  public static PopupDeletePermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root is not added to any view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupDeletePermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so that inflate returns the layout's own root rather than
    // the parent, which is what bind needs; a non-null parent still supplies the root's layout
    // params.
    View root = inflater.inflate(R.layout.popup_delete_permission, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupDeletePermissionBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its ID kept for the error message.
    int id;
    // Each lookup writes its ID into id before searching, so a break leaves id holding the ID of
    // the view that was missing.
    missingId: {
      id = R.id.ivpin1;
      // findChildViewById searches the views below rootView, not rootView itself; null means that
      // no descendant carries this ID.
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

      // No lookup is done here: the root is cast to RelativeLayout, so a root of another type
      // throws ClassCastException, but only after the four pin images were found.
      RelativeLayout rlPinContainer = (RelativeLayout) rootView;

      id = R.id.tvLabelPinnumber;
      TextView tvLabelPinnumber = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelPinnumber == null) {
        break missingId;
      }

      id = R.id.tvPindetail;
      TextView tvPindetail = ViewBindings.findChildViewById(rootView, id);
      if (tvPindetail == null) {
        break missingId;
      }

      id = R.id.tvcancel;
      TextView tvcancel = ViewBindings.findChildViewById(rootView, id);
      if (tvcancel == null) {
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

      id = R.id.tvok;
      TextView tvok = ViewBindings.findChildViewById(rootView, id);
      if (tvok == null) {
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

      // Reached only when every lookup succeeded; the root is cast again for the rootView field.
      return new PopupDeletePermissionBinding((RelativeLayout) rootView, ivpin1, ivpin2, ivpin3,
          ivpin4, rlPinContainer, tvLabelPinnumber, tvPindetail, tvcancel, tveight, tvfive, tvfour,
          tvlabeldelete, tvnine, tvok, tvone, tvseven, tvsix, tvthree, tvtwo, tvzero);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so a missing tvok
    // produces a message ending in id/tvok.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
