/*
 * Binds the product-discount popup layout, whose root is a CardView, to typed fields for the
 * popup's child views. inflate builds the tree and passes its root to bind, which finds each
 * required child in order and throws a NullPointerException naming the first one absent. Only a
 * fully resolved set of views reaches the private constructor, so no returned binding has a null
 * field.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;

public final class PopupProductDiscountBinding implements ViewBinding {
  /**
   * The inflated root that getRoot returns; productDiscount refers to the same object.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final EditText edAddNotes;

  @NonNull
  public final EditText edDiscount;

  @NonNull
  public final ImageView ivQtyminus;

  @NonNull
  public final ImageView ivQtyplus;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final RelativeLayout llQtyminus;

  @NonNull
  public final RelativeLayout llQtyplus;

  @NonNull
  public final LinearLayout llqtyheader;

  /**
   * Not looked up by id: bind assigns the root view cast to CardView, so this always equals
   * rootView.
   */
  @NonNull
  public final CardView productDiscount;

  @NonNull
  public final RecyclerView rvPromotion;

  @NonNull
  public final TextView tvCurrency;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final TextView tvProductDiscount;

  @NonNull
  public final TextView tvQty;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final View view;

  /**
   * Reached only from bind, after every lookup has succeeded.
   */
  private PopupProductDiscountBinding(@NonNull CardView rootView, @NonNull EditText edAddNotes,
      @NonNull EditText edDiscount, @NonNull ImageView ivQtyminus, @NonNull ImageView ivQtyplus,
      @NonNull LinearLayout llMain, @NonNull RelativeLayout llQtyminus,
      @NonNull RelativeLayout llQtyplus, @NonNull LinearLayout llqtyheader,
      @NonNull CardView productDiscount, @NonNull RecyclerView rvPromotion,
      @NonNull TextView tvCurrency, @NonNull TextView tvPercent,
      @NonNull TextView tvProductDiscount, @NonNull TextView tvQty, @NonNull TextView tvSave,
      @NonNull View view) {
    this.rootView = rootView;
    this.edAddNotes = edAddNotes;
    this.edDiscount = edDiscount;
    this.ivQtyminus = ivQtyminus;
    this.ivQtyplus = ivQtyplus;
    this.llMain = llMain;
    this.llQtyminus = llQtyminus;
    this.llQtyplus = llQtyplus;
    this.llqtyheader = llqtyheader;
    this.productDiscount = productDiscount;
    this.rvPromotion = rvPromotion;
    this.tvCurrency = tvCurrency;
    this.tvPercent = tvPercent;
    this.tvProductDiscount = tvProductDiscount;
    this.tvQty = tvQty;
    this.tvSave = tvSave;
    this.view = view;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupProductDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from its layout attributes and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupProductDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while false keeps the inflater from attaching; attaching
    // is done by hand so bind always receives the inflated root.
    View root = inflater.inflate(R.layout.popup_product_discount, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupProductDiscountBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this labelled block skips the return and reaches the throw, with id still set
    // to the lookup that failed.
    missingId: {
      id = R.id.edAddNotes;
      EditText edAddNotes = ViewBindings.findChildViewById(rootView, R.id.edAddNotes);
      if (edAddNotes == null) {
        break missingId;
      }

      id = R.id.edDiscount;
      EditText edDiscount = ViewBindings.findChildViewById(rootView, R.id.edDiscount);
      if (edDiscount == null) {
        break missingId;
      }

      id = R.id.ivQtyminus;
      ImageView ivQtyminus = ViewBindings.findChildViewById(rootView, R.id.ivQtyminus);
      if (ivQtyminus == null) {
        break missingId;
      }

      id = R.id.ivQtyplus;
      ImageView ivQtyplus = ViewBindings.findChildViewById(rootView, R.id.ivQtyplus);
      if (ivQtyplus == null) {
        break missingId;
      }

      id = R.id.llMain;
      LinearLayout llMain = ViewBindings.findChildViewById(rootView, R.id.llMain);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.llQtyminus;
      RelativeLayout llQtyminus = ViewBindings.findChildViewById(rootView, R.id.llQtyminus);
      if (llQtyminus == null) {
        break missingId;
      }

      id = R.id.llQtyplus;
      RelativeLayout llQtyplus = ViewBindings.findChildViewById(rootView, R.id.llQtyplus);
      if (llQtyplus == null) {
        break missingId;
      }

      id = R.id.llqtyheader;
      LinearLayout llqtyheader = ViewBindings.findChildViewById(rootView, R.id.llqtyheader);
      if (llqtyheader == null) {
        break missingId;
      }

      // This cast comes after eight lookups and sets no id, so a missing earlier view is reported
      // first, and a root that is not a CardView fails here with a ClassCastException.
      CardView productDiscount = (CardView) rootView;

      id = R.id.rvPromotion;
      RecyclerView rvPromotion = ViewBindings.findChildViewById(rootView, R.id.rvPromotion);
      if (rvPromotion == null) {
        break missingId;
      }

      id = R.id.tvCurrency;
      TextView tvCurrency = ViewBindings.findChildViewById(rootView, R.id.tvCurrency);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.tvPercent;
      TextView tvPercent = ViewBindings.findChildViewById(rootView, R.id.tvPercent);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.tvProductDiscount;
      TextView tvProductDiscount = ViewBindings.findChildViewById(rootView, R.id.tvProductDiscount);
      if (tvProductDiscount == null) {
        break missingId;
      }

      id = R.id.tvQty;
      TextView tvQty = ViewBindings.findChildViewById(rootView, R.id.tvQty);
      if (tvQty == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = ViewBindings.findChildViewById(rootView, R.id.tvSave);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, R.id.view);
      if (view == null) {
        break missingId;
      }

      // rootView is cast again here, so the rootView and productDiscount fields are one instance.
      return new PopupProductDiscountBinding((CardView) rootView, edAddNotes, edDiscount, ivQtyminus,
          ivQtyplus, llMain, llQtyminus, llQtyplus, llqtyheader, productDiscount, rvPromotion,
          tvCurrency, tvPercent, tvProductDiscount, tvQty, tvSave, view);
    }
    // For example, if tvPercent is absent, id equals R.id.tvPercent at the break, and
    // getResourceName makes the message end in id/tvPercent; views later in the order are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
