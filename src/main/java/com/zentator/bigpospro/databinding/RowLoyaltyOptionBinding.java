/*
 * Gives typed access to the row_loyalty_option layout: a FrameLayout root and one required
 * TextView. The inflate overloads only inflate the layout, optionally attach it, and call bind.
 * bind resolves the TextView by id and builds the object, or throws NullPointerException naming
 * the id. llLoyaltyOptionsContainer and getRoot refer to the same FrameLayout.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;

public final class RowLoyaltyOptionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Not a child view: bind stores the root itself here, so this field and getRoot return one
   * object.
   */
  @NonNull
  public final FrameLayout llLoyaltyOptionsContainer;

  @NonNull
  public final TextView tvLoyaltyOptions;

  private RowLoyaltyOptionBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout llLoyaltyOptionsContainer, @NonNull TextView tvLoyaltyOptions) {
    this.rootView = rootView;
    this.llLoyaltyOptionsContainer = llLoyaltyOptionsContainer;
    this.tvLoyaltyOptions = tvLoyaltyOptions;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowLoyaltyOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowLoyaltyOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the row's root rather than the parent; attachment is
    // done below.
    View root = inflater.inflate(R.layout.row_loyalty_option, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowLoyaltyOptionBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out with its id.
    int id;
    missingId: {
      // The root is cast before the only lookup, so a root that is not a FrameLayout throws
      // ClassCastException before tvLoyaltyOptions is searched.
      FrameLayout llLoyaltyOptionsContainer = (FrameLayout) rootView;

      id = R.id.tvLoyaltyOptions;
      TextView tvLoyaltyOptions = ViewBindings.findChildViewById(rootView, id);
      if (tvLoyaltyOptions == null) {
        break missingId;
      }

      return new RowLoyaltyOptionBinding((FrameLayout) rootView, llLoyaltyOptionsContainer,
          tvLoyaltyOptions);
    }
    // With a single lookup, id here is always R.id.tvLoyaltyOptions.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
