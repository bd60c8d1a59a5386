/*
 * Binds the listitem_table_layout_s layout, whose root is a CardView, to one ImageView and four
 * TextViews. The root is also exposed as cardTables, so getRoot() and that field are the same
 * object. inflate builds the tree and passes it to bind. bind resolves each child by ID and throws
 * a NullPointerException naming the first one missing.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;

public final class ListitemTableLayoutSBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardTables;

  @NonNull
  public final ImageView imgForOptionMenu;

  @NonNull
  public final TextView tvLblOrders;

  @NonNull
  public final TextView tvLblvacant;

  @NonNull
  public final TextView tvTableno;

  @NonNull
  public final TextView tvTotalOrders;

  private ListitemTableLayoutSBinding(@NonNull CardView rootView, @NonNull CardView cardTables,
      @NonNull ImageView imgForOptionMenu, @NonNull TextView tvLblOrders,
      @NonNull TextView tvLblvacant, @NonNull TextView tvTableno, @NonNull TextView tvTotalOrders) {
    this.rootView = rootView;
    this.cardTables = cardTables;
    this.imgForOptionMenu = imgForOptionMenu;
    this.tvLblOrders = tvLblOrders;
    this.tvLblvacant = tvLblvacant;
    this.tvTableno = tvTableno;
    this.tvTotalOrders = tvTotalOrders;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemTableLayoutSBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemTableLayoutSBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent only for its LayoutParams; attaching is left to the next
    // line. If attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.listitem_table_layout_s, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemTableLayoutSBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This cast runs before id is first assigned. A root that is not a CardView therefore throws
      // ClassCastException right away, and never reaches the missing-ID message.
      CardView cardTables = (CardView) rootView;

      id = R.id.imgForOptionMenu;
      ImageView imgForOptionMenu = ViewBindings.findChildViewById(rootView, id);
      if (imgForOptionMenu == null) {
        break missingId;
      }

      // The lookup order sets which ID is reported when several are absent. For example, with
      // tv_lblOrders and tv_totalOrders both absent, tv_lblOrders is named.
      id = R.id.tv_lblOrders;
      TextView tvLblOrders = ViewBindings.findChildViewById(rootView, id);
      if (tvLblOrders == null) {
        break missingId;
      }

      id = R.id.tv_lblvacant;
      TextView tvLblvacant = ViewBindings.findChildViewById(rootView, id);
      if (tvLblvacant == null) {
        break missingId;
      }

      id = R.id.tv_tableno;
      TextView tvTableno = ViewBindings.findChildViewById(rootView, id);
      if (tvTableno == null) {
        break missingId;
      }

      id = R.id.tv_totalOrders;
      TextView tvTotalOrders = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalOrders == null) {
        break missingId;
      }

      return new ListitemTableLayoutSBinding((CardView) rootView, cardTables, imgForOptionMenu,
          tvLblOrders, tvLblvacant, tvTableno, tvTotalOrders);
    }
    // id holds the ID of the lookup that broke out of the block; getResourceName turns it into a
    // readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
