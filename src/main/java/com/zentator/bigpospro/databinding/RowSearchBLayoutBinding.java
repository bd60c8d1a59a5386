/*
 * Binds the row_search_b_layout layout, a CardView root exposed again as cardBLayout, to two
 * TextViews for price and product name. bind casts the root, then looks up tvPriceBLaout and
 * tvProductNameBLayout in turn and throws naming the first missing one. Both inflate overloads end
 * in bind.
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

public final class RowSearchBLayoutBinding implements ViewBinding {
  /**
   * Kept as CardView so getRoot gives access to card methods such as setRadius without a cast.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardBLayout;

  @NonNull
  public final TextView tvPriceBLaout;

  @NonNull
  public final TextView tvProductNameBLayout;

  private RowSearchBLayoutBinding(@NonNull CardView rootView, @NonNull CardView cardBLayout,
      @NonNull TextView tvPriceBLaout, @NonNull TextView tvProductNameBLayout) {
    this.rootView = rootView;
    this.cardBLayout = cardBLayout;
    this.tvPriceBLaout = tvPriceBLaout;
    this.tvProductNameBLayout = tvProductNameBLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSearchBLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSearchBLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends only layout params here. Attaching is done by the addView below when
    // attachToParent is true, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.row_search_b_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSearchBLayoutBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // Cast rather than searched, as the child lookup never returns rootView itself. A root that
      // is not a CardView fails here with ClassCastException.
      CardView cardBLayout = (CardView) rootView;

      id = R.id.tvPriceBLaout;
      TextView tvPriceBLaout = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceBLaout == null) {
        break missingId;
      }

      id = R.id.tvProductNameBLayout;
      TextView tvProductNameBLayout = ViewBindings.findChildViewById(rootView, id);
      if (tvProductNameBLayout == null) {
        break missingId;
      }

      return new RowSearchBLayoutBinding((CardView) rootView, cardBLayout, tvPriceBLaout,
          tvProductNameBLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
