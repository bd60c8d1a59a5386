/*
 * Binds the fragment_promotion_selection_list layout to typed view fields so callers need no id
 * lookups of their own. Both inflate overloads build the view tree and pass its root to bind. Bind
 * finds six required children by id in a fixed order and hands them, with the root cast to
 * CardView, to the private constructor. The fields are final, so a binding always refers to the
 * tree it was built from.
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
 * After construction every public field refers to a child that bind found, so none of them is
 * null.
 */
public final class FragmentPromotionSelectionListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RelativeLayout llHeaderPromotionSelection;

  @NonNull
  public final RecyclerView rcvPromotionList;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvNoDataAvailable;

  @NonNull
  public final TextView tvPromotionTitle;

  @NonNull
  public final TextView tvSelectedPromotion;

  private FragmentPromotionSelectionListBinding(@NonNull CardView rootView,
      @NonNull RelativeLayout llHeaderPromotionSelection, @NonNull RecyclerView rcvPromotionList,
      @NonNull TextView tvCancel, @NonNull TextView tvNoDataAvailable,
      @NonNull TextView tvPromotionTitle, @NonNull TextView tvSelectedPromotion) {
    this.rootView = rootView;
    this.llHeaderPromotionSelection = llHeaderPromotionSelection;
    this.rcvPromotionList = rcvPromotionList;
    this.tvCancel = tvCancel;
    this.tvNoDataAvailable = tvNoDataAvailable;
    this.tvPromotionTitle = tvPromotionTitle;
    this.tvSelectedPromotion = tvSelectedPromotion;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPromotionSelectionListBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached tree: with no parent, no layout params are derived and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPromotionSelectionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so it returns the layout's root rather than
    // the parent and bind receives the right view; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_promotion_selection_list, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPromotionSelectionListBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id and report it below.
    int id;
    // Checks stop at the first absent child, so when both tvCancel and tvSelectedPromotion are
    // missing, only tvCancel is reported.
    missingId: {
      id = R.id.llHeaderPromotionSelection;
      RelativeLayout llHeaderPromotionSelection = ViewBindings.findChildViewById(rootView, id);
      if (llHeaderPromotionSelection == null) {
        break missingId;
      }

      id = R.id.rcvPromotionList;
      RecyclerView rcvPromotionList = ViewBindings.findChildViewById(rootView, id);
      if (rcvPromotionList == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvNoDataAvailable;
      TextView tvNoDataAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDataAvailable == null) {
        break missingId;
      }

      id = R.id.tvPromotionTitle;
      TextView tvPromotionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotionTitle == null) {
        break missingId;
      }

      id = R.id.tvSelectedPromotion;
      TextView tvSelectedPromotion = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedPromotion == null) {
        break missingId;
      }

      // The cast runs only once all six lookups succeed, so a root that is not a CardView throws
      // ClassCastException here, after any missing child would already have been reported.
      return new FragmentPromotionSelectionListBinding((CardView) rootView,
          llHeaderPromotionSelection, rcvPromotionList, tvCancel, tvNoDataAvailable,
          tvPromotionTitle, tvSelectedPromotion);
    }
    // The resource name has the form package:id/name, for example
    // com.zentator.bigpospro:id/tvCancel.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a tree lacking only tvPromotionTitle gets through four lookups and leaves the block
    // with id set to R.id.tvPromotionTitle.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
