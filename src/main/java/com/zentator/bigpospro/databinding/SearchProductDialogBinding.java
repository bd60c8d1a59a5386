/*
 * Holds typed references to the views of the search_product_dialog layout, rooted at a
 * LinearLayout. Either inflate overload builds the view tree and passes it to bind. bind looks up
 * seven children by ID in a fixed order and stops at the first one that is absent, throwing a
 * NullPointerException with that ID's resource name. The private constructor runs only after every
 * lookup succeeds, so all public fields are non-null.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;
import com.zentator.bigpospro.util.BaseStatusBar;

public final class SearchProductDialogBinding implements ViewBinding {
  /**
   * The inflated LinearLayout returned by getRoot; the llSearchProduct field points at this same
   * object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseStatusBar baseStatusBar;

  @NonNull
  public final CardView cardSearchItems;

  @NonNull
  public final EditText edtSearchProducts;

  @NonNull
  public final ImageView icCloseDialog;

  @NonNull
  public final LinearLayout llSearchContainer;

  /**
   * Not a child view: bind assigns the root itself here, so it is identical to what getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout llSearchProduct;

  @NonNull
  public final RecyclerView rcvSearchItems;

  @NonNull
  public final ImageView tempImg;

  private SearchProductDialogBinding(@NonNull LinearLayout rootView,
      @NonNull BaseStatusBar baseStatusBar, @NonNull CardView cardSearchItems,
      @NonNull EditText edtSearchProducts, @NonNull ImageView icCloseDialog,
      @NonNull LinearLayout llSearchContainer, @NonNull LinearLayout llSearchProduct,
      @NonNull RecyclerView rcvSearchItems, @NonNull ImageView tempImg) {
    this.rootView = rootView;
    this.baseStatusBar = baseStatusBar;
    this.cardSearchItems = cardSearchItems;
    this.edtSearchProducts = edtSearchProducts;
    this.icCloseDialog = icCloseDialog;
    this.llSearchContainer = llSearchContainer;
    this.llSearchProduct = llSearchProduct;
    this.rcvSearchItems = rcvSearchItems;
    this.tempImg = tempImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchProductDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchProductDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so inflate returns the new root rather than the parent and
    // the parent only supplies layout params; the attach is done by addView below.
    View root = inflater.inflate(R.layout.search_product_dialog, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchProductDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break out of this block leaves it holding the ID of the
    // view that was not found.
    missingId: {
      id = R.id.baseStatusBar;
      BaseStatusBar baseStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (baseStatusBar == null) {
        break missingId;
      }

      id = R.id.cardSearchItems;
      CardView cardSearchItems = ViewBindings.findChildViewById(rootView, id);
      if (cardSearchItems == null) {
        break missingId;
      }

      id = R.id.edtSearchProducts;
      EditText edtSearchProducts = ViewBindings.findChildViewById(rootView, id);
      if (edtSearchProducts == null) {
        break missingId;
      }

      id = R.id.icCloseDialog;
      ImageView icCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (icCloseDialog == null) {
        break missingId;
      }

      id = R.id.llSearchContainer;
      LinearLayout llSearchContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSearchContainer == null) {
        break missingId;
      }

      // Taken from the root rather than searched among its children; a root that is not a
      // LinearLayout throws ClassCastException here, before the two remaining lookups.
      LinearLayout llSearchProduct = (LinearLayout) rootView;

      id = R.id.rcvSearchItems;
      RecyclerView rcvSearchItems = ViewBindings.findChildViewById(rootView, id);
      if (rcvSearchItems == null) {
        break missingId;
      }

      id = R.id.tempImg;
      ImageView tempImg = ViewBindings.findChildViewById(rootView, id);
      if (tempImg == null) {
        break missingId;
      }

      return new SearchProductDialogBinding((LinearLayout) rootView, baseStatusBar,
          cardSearchItems, edtSearchProducts, icCloseDialog, llSearchContainer, llSearchProduct,
          rcvSearchItems, tempImg);
    }
    // Reached only through a break; getResourceName turns the numeric ID into a readable name,
    // such as one ending in id/tempImg, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
