/*
 * Binds the row_promotion layout, a RelativeLayout wrapping one TextView, to typed fields. Both
 * inflate overloads pass the inflated view to bind, which needs tvPromotion present below the
 * root.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;

public final class RowPromotionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvPromotion;

  private RowPromotionBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvPromotion) {
    this.rootView = rootView;
    this.tvPromotion = tvPromotion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater creates no layout params for the root, so its layout_
    // attributes apply only once a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_promotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPromotionBinding bind(@NonNull View rootView) {
    int id = R.id.tvPromotion;
    TextView tvPromotion = ViewBindings.findChildViewById(rootView, id);
    if (tvPromotion == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root cast happens after the lookup, so a layout lacking tvPromotion reports the missing
    // view even when its root is not a RelativeLayout.
    return new RowPromotionBinding((RelativeLayout) rootView, tvPromotion);
  }
}
