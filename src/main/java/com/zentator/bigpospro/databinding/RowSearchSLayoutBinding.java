/*
 * Binds the row_search_s_layout row, whose root is a CardView, to typed fields for the card and
 * its price and product-name text views. inflate builds the view and routes it to bind, which
 * finds the two text views by id and throws if either is missing.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;

public final class RowSearchSLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView; bind casts the root instead of looking this up by id.
   */
  @NonNull
  public final CardView cardSearchSLayout;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvProductName;

  private RowSearchSLayoutBinding(@NonNull CardView rootView,
      @NonNull CardView cardSearchSLayout, @NonNull TextView tvPrice,
      @NonNull TextView tvProductName) {
    this.rootView = rootView;
    this.cardSearchSLayout = cardSearchSLayout;
    this.tvPrice = tvPrice;
    this.tvProductName = tvProductName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSearchSLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSearchSLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the check below; parent here only supplies layout params, and it must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.row_search_s_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSearchSLayoutBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block with its id set for the error below.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a CardView fails with
      // ClassCastException instead of the missing-view error.
      CardView cardSearchSLayout = (CardView) rootView;

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvProductName;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      return new RowSearchSLayoutBinding((CardView) rootView, cardSearchSLayout, tvPrice,
          tvProductName);
    }
    // Only the two text views can lead here; for example, a missing tvProductName leaves id at
    // R.id.tvProductName after tvPrice was already found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
