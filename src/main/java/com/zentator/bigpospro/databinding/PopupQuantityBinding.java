/*
 * Binds the popup_quantity layout: a keypad with keys named ivZero through ivNine, ivdoublezero,
 * ivDot, ivbackspace, ivclose and ivEnter, plus a header RelativeLayout and three TextViews. bind
 * resolves nineteen children in alphabetical order of their ids and builds the binding only after
 * all are found. Both inflate overloads go through bind. The first absent id stops the lookups and
 * is reported by name.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;

public final class PopupQuantityBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot; it is not exposed as a public field.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Declared as a TextView, as is ivEnter, while the other iv-prefixed keys are ImageViews, so
   * code that treats every key alike has to use the View type.
   */
  @NonNull
  public final TextView ivDot;

  @NonNull
  public final ImageView ivEight;

  @NonNull
  public final TextView ivEnter;

  @NonNull
  public final ImageView ivFive;

  @NonNull
  public final ImageView ivFour;

  @NonNull
  public final ImageView ivNine;

  @NonNull
  public final ImageView ivOne;

  @NonNull
  public final ImageView ivSeven;

  @NonNull
  public final ImageView ivSix;

  @NonNull
  public final ImageView ivThree;

  @NonNull
  public final ImageView ivTwo;

  @NonNull
  public final ImageView ivZero;

  /**
   * Along with ivclose and ivdoublezero, its id has no underscore, so the field keeps exactly the
   * id's spelling.
   */
  @NonNull
  public final ImageView ivbackspace;

  @NonNull
  public final ImageView ivclose;

  @NonNull
  public final ImageView ivdoublezero;

  @NonNull
  public final RelativeLayout llQtyHeader;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvQty;

  @NonNull
  public final TextView tvTotalQty;

  /**
   * Takes the root plus all nineteen children; it is private, so bind's null checks always run
   * first.
   */
  private PopupQuantityBinding(@NonNull CardView rootView, @NonNull TextView ivDot,
      @NonNull ImageView ivEight, @NonNull TextView ivEnter, @NonNull ImageView ivFive,
      @NonNull ImageView ivFour, @NonNull ImageView ivNine, @NonNull ImageView ivOne,
      @NonNull ImageView ivSeven, @NonNull ImageView ivSix, @NonNull ImageView ivThree,
      @NonNull ImageView ivTwo, @NonNull ImageView ivZero, @NonNull ImageView ivbackspace,
      @NonNull ImageView ivclose, @NonNull ImageView ivdoublezero,
      @NonNull RelativeLayout llQtyHeader, @NonNull TextView tvAmount, @NonNull TextView tvQty,
      @NonNull TextView tvTotalQty) {
    this.rootView = rootView;
    this.ivDot = ivDot;
    this.ivEight = ivEight;
    this.ivEnter = ivEnter;
    this.ivFive = ivFive;
    this.ivFour = ivFour;
    this.ivNine = ivNine;
    this.ivOne = ivOne;
    this.ivSeven = ivSeven;
    this.ivSix = ivSix;
    this.ivThree = ivThree;
    this.ivTwo = ivTwo;
    this.ivZero = ivZero;
    this.ivbackspace = ivbackspace;
    this.ivclose = ivclose;
    this.ivdoublezero = ivdoublezero;
    this.llQtyHeader = llQtyHeader;
    this.tvAmount = tvAmount;
    this.tvQty = tvQty;
    this.tvTotalQty = tvTotalQty;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupQuantityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attaching off, so the returned root has no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupQuantityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here, so bind receives the layout root; the parent, when given,
    // only supplies layout params.
    View root = inflater.inflate(R.layout.popup_quantity, parent, false);
    if (attachToParent) {
      // Passing true with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupQuantityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out to the throw after the block; the block itself ends in a
    // return, so nothing else reaches that code.
    missingId: {
      // The id iv_dot becomes the field ivDot; every iv_ id is mapped to camel case this way.
      id = R.id.iv_dot;
      // The lookup is typed by the variable, so if iv_dot held an ImageView, bind would throw
      // ClassCastException here instead of reporting a missing view.
      TextView ivDot = ViewBindings.findChildViewById(rootView, id);
      if (ivDot == null) {
        break missingId;
      }

      id = R.id.iv_eight;
      ImageView ivEight = ViewBindings.findChildViewById(rootView, id);
      if (ivEight == null) {
        break missingId;
      }

      id = R.id.iv_enter;
      // Like ivDot, this key is looked up as a TextView, so its view must be a TextView or a
      // subclass.
      TextView ivEnter = ViewBindings.findChildViewById(rootView, id);
      if (ivEnter == null) {
        break missingId;
      }

      id = R.id.iv_five;
      ImageView ivFive = ViewBindings.findChildViewById(rootView, id);
      if (ivFive == null) {
        break missingId;
      }

      id = R.id.iv_four;
      ImageView ivFour = ViewBindings.findChildViewById(rootView, id);
      if (ivFour == null) {
        break missingId;
      }

      id = R.id.iv_nine;
      ImageView ivNine = ViewBindings.findChildViewById(rootView, id);
      if (ivNine == null) {
        break missingId;
      }

      id = R.id.iv_one;
      ImageView ivOne = ViewBindings.findChildViewById(rootView, id);
      if (ivOne == null) {
        break missingId;
      }

      id = R.id.iv_seven;
      ImageView ivSeven = ViewBindings.findChildViewById(rootView, id);
      if (ivSeven == null) {
        break missingId;
      }

      id = R.id.iv_six;
      ImageView ivSix = ViewBindings.findChildViewById(rootView, id);
      if (ivSix == null) {
        break missingId;
      }

      id = R.id.iv_three;
      ImageView ivThree = ViewBindings.findChildViewById(rootView, id);
      if (ivThree == null) {
        break missingId;
      }

      id = R.id.iv_two;
      ImageView ivTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivTwo == null) {
        break missingId;
      }

      id = R.id.iv_zero;
      ImageView ivZero = ViewBindings.findChildViewById(rootView, id);
      if (ivZero == null) {
        break missingId;
      }

      id = R.id.ivbackspace;
      ImageView ivbackspace = ViewBindings.findChildViewById(rootView, id);
      if (ivbackspace == null) {
        break missingId;
      }

      id = R.id.ivclose;
      ImageView ivclose = ViewBindings.findChildViewById(rootView, id);
      if (ivclose == null) {
        break missingId;
      }

      id = R.id.ivdoublezero;
      ImageView ivdoublezero = ViewBindings.findChildViewById(rootView, id);
      if (ivdoublezero == null) {
        break missingId;
      }

      id = R.id.llQtyHeader;
      RelativeLayout llQtyHeader = ViewBindings.findChildViewById(rootView, id);
      if (llQtyHeader == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvQty;
      TextView tvQty = ViewBindings.findChildViewById(rootView, id);
      if (tvQty == null) {
        break missingId;
      }

      id = R.id.tvTotalQty;
      TextView tvTotalQty = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalQty == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed; the root is cast here, last, so a root of
      // another class fails only at this point.
      return new PopupQuantityBinding((CardView) rootView, ivDot, ivEight, ivEnter, ivFive, ivFour,
          ivNine, ivOne, ivSeven, ivSix, ivThree, ivTwo, ivZero, ivbackspace, ivclose,
          ivdoublezero, llQtyHeader, tvAmount, tvQty, tvTotalQty);
    }
    // Only the first absent id in lookup order is named: if tvQty and tvTotalQty are both missing,
    // tvAmount is found, tvQty fails and breaks out, and the message ends in "id/tvQty".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
