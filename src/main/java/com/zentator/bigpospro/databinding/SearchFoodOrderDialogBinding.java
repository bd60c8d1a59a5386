/*
 * Binds a search_food_order_dialog layout. It is a LinearLayout root exposing a BaseStatusBar, a
 * CardView, a search EditText, close and search icons, a llSearchOrder container and a
 * RecyclerView. inflate builds the view tree, and bind resolves seven children by id in a fixed
 * order. bind throws a NullPointerException that names the first missing id. llSearchProduct is
 * the root itself, so it and getRoot return one LinearLayout.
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

public final class SearchFoodOrderDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseStatusBar baseStatusBar;

  @NonNull
  public final CardView cardSearchItems;

  @NonNull
  public final EditText edSearchOrder;

  @NonNull
  public final ImageView icCloseSearch;

  @NonNull
  public final ImageView icSearch;

  @NonNull
  public final LinearLayout llSearchOrder;

  @NonNull
  public final LinearLayout llSearchProduct;

  @NonNull
  public final RecyclerView rcvSearchItems;

  /**
   * Private, so the only instances are those bind builds after every lookup succeeds.
   */
  private SearchFoodOrderDialogBinding(@NonNull LinearLayout rootView,
      @NonNull BaseStatusBar baseStatusBar, @NonNull CardView cardSearchItems,
      @NonNull EditText edSearchOrder, @NonNull ImageView icCloseSearch,
      @NonNull ImageView icSearch, @NonNull LinearLayout llSearchOrder,
      @NonNull LinearLayout llSearchProduct, @NonNull RecyclerView rcvSearchItems) {
    this.rootView = rootView;
    this.baseStatusBar = baseStatusBar;
    this.cardSearchItems = cardSearchItems;
    this.edSearchOrder = edSearchOrder;
    this.icCloseSearch = icCloseSearch;
    this.icSearch = icSearch;
    this.llSearchOrder = llSearchOrder;
    this.llSearchProduct = llSearchProduct;
    this.rcvSearchItems = rcvSearchItems;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFoodOrderDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFoodOrderDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here even when attachToParent is true. The root is added to parent
    // afterwards, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.search_food_order_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFoodOrderDialogBinding bind(@NonNull View rootView) {
    int id;
    // findChildViewById returns its result through a generic type, so a view with this id but
    // another class fails with ClassCastException at the assignment, not with the missing-id
    // exception.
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

      id = R.id.edSearchOrder;
      EditText edSearchOrder = ViewBindings.findChildViewById(rootView, id);
      if (edSearchOrder == null) {
        break missingId;
      }

      id = R.id.icCloseSearch;
      ImageView icCloseSearch = ViewBindings.findChildViewById(rootView, id);
      if (icCloseSearch == null) {
        break missingId;
      }

      id = R.id.icSearch;
      ImageView icSearch = ViewBindings.findChildViewById(rootView, id);
      if (icSearch == null) {
        break missingId;
      }

      id = R.id.llSearchOrder;
      LinearLayout llSearchOrder = ViewBindings.findChildViewById(rootView, id);
      if (llSearchOrder == null) {
        break missingId;
      }

      // Taken from the root between two lookups rather than searched, because the search covers
      // only descendants. This step can never trigger the missing-id exit.
      LinearLayout llSearchProduct = (LinearLayout) rootView;

      // rcvSearchItems is checked last. A layout missing only this view passes all earlier lookups
      // and then fails with R.id.rcvSearchItems.
      id = R.id.rcvSearchItems;
      RecyclerView rcvSearchItems = ViewBindings.findChildViewById(rootView, id);
      if (rcvSearchItems == null) {
        break missingId;
      }

      return new SearchFoodOrderDialogBinding((LinearLayout) rootView, baseStatusBar,
          cardSearchItems, edSearchOrder, icCloseSearch, icSearch, llSearchOrder, llSearchProduct,
          rcvSearchItems);
    }
    // Reached only by a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
