/*
 * Binds the customer-tags list item layout: inflate builds the view tree from the layout resource
 * and hands its root to bind. bind finds the ivSelected image, the llTags container and the
 * tvTagname text below that root, then wraps them with the root in one holder whose fields never
 * change. Callers then read the public fields instead of searching the tree again.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;

public final class ListItemCustomertagsBinding implements ViewBinding {
  /**
   * The outer LinearLayout of the inflated layout, which getRoot returns; bind casts the root to
   * this type, so a root of any other type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final RelativeLayout llTags;

  @NonNull
  public final TextView tvTagname;

  private ListItemCustomertagsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSelected,
      @NonNull RelativeLayout llTags, @NonNull TextView tvTagname) {
    this.rootView = rootView;
    this.ivSelected = ivSelected;
    this.llTags = llTags;
    this.tvTagname = tvTagname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCustomertagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater with attachToRoot false, so the root takes layout parameters
   * from parent without being added to it. The root is added by hand only when attachToParent is
   * true, and in that case parent must be non-null or addView throws.
   */
  @NonNull
  public static ListItemCustomertagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_customertags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCustomertagsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.ivSelected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.llTags;
      RelativeLayout llTags = ViewBindings.findChildViewById(rootView, id);
      if (llTags == null) {
        break missingId;
      }

      id = R.id.tvTagname;
      TextView tvTagname = ViewBindings.findChildViewById(rootView, id);
      if (tvTagname == null) {
        break missingId;
      }

      return new ListItemCustomertagsBinding((LinearLayout) rootView, ivSelected, llTags,
          tvTagname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
