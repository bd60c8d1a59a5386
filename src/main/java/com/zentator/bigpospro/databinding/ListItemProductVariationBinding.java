/*
 * Binds the product-variation list item, whose root is a CardView: inflate creates the card from
 * the layout resource, and bind takes llProductvariant, tvAllowQTY and tvProductvariant from below
 * it. The card is stored twice, as rootView and as cvProductdetail, so both names refer to the
 * same object.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;

public final class ListItemProductVariationBinding implements ViewBinding {
  /**
   * Typed as CardView because the layout's outer element is the card; getRoot returns this type,
   * and bind's cast fails with ClassCastException for any other root.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cvProductdetail;

  @NonNull
  public final LinearLayout llProductvariant;

  @NonNull
  public final TextView tvAllowQTY;

  @NonNull
  public final TextView tvProductvariant;

  private ListItemProductVariationBinding(@NonNull CardView rootView,
      @NonNull CardView cvProductdetail, @NonNull LinearLayout llProductvariant,
      @NonNull TextView tvAllowQTY, @NonNull TextView tvProductvariant) {
    this.rootView = rootView;
    this.cvProductdetail = cvProductdetail;
    this.llProductvariant = llProductvariant;
    this.tvAllowQTY = tvAllowQTY;
    this.tvProductvariant = tvProductvariant;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemProductVariationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemProductVariationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_product_variation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemProductVariationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The card is the root itself, so it is cast rather than searched for. No id is set before
      // this step, which is why the first id that can be reported missing is llProductvariant.
      CardView cvProductdetail = (CardView) rootView;

      id = R.id.llProductvariant;
      LinearLayout llProductvariant = ViewBindings.findChildViewById(rootView, id);
      if (llProductvariant == null) {
        break missingId;
      }

      id = R.id.tvAllowQTY;
      TextView tvAllowQTY = ViewBindings.findChildViewById(rootView, id);
      if (tvAllowQTY == null) {
        break missingId;
      }

      // The resource id is tv_productvariant while the field is tvProductvariant.
      id = R.id.tv_productvariant;
      TextView tvProductvariant = ViewBindings.findChildViewById(rootView, id);
      if (tvProductvariant == null) {
        break missingId;
      }

      return new ListItemProductVariationBinding((CardView) rootView, cvProductdetail,
          llProductvariant, tvAllowQTY, tvProductvariant);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
