/*
 * Binds the cat_subcat_b_dialog layout, whose root LinearLayout contains a BaseStatusBar, a
 * CardView, two ImageViews, a RecyclerView and a TextView. The inflate overloads produce the view
 * tree and delegate to bind. bind resolves the six children in declaration order and stops at the
 * first id it cannot find. Otherwise it builds the binding through the private constructor. The
 * resulting object holds only final view references and exposes the root through getRoot.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;
import com.zentator.bigpospro.util.BaseStatusBar;

public final class CatSubcatBDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseStatusBar baseStatusBar;

  @NonNull
  public final CardView cardCategory;

  @NonNull
  public final ImageView imgDropDown;

  /**
   * This is the same object as rootView. bind assigns the cast root here instead of searching for
   * it.
   */
  @NonNull
  public final LinearLayout llCategoryBLayout;

  @NonNull
  public final RecyclerView rcvCategoryForB;

  @NonNull
  public final ImageView tempImg;

  @NonNull
  public final TextView tvCategoryName;

  private CatSubcatBDialogBinding(@NonNull LinearLayout rootView,
      @NonNull BaseStatusBar baseStatusBar, @NonNull CardView cardCategory,
      @NonNull ImageView imgDropDown, @NonNull LinearLayout llCategoryBLayout,
      @NonNull RecyclerView rcvCategoryForB, @NonNull ImageView tempImg,
      @NonNull TextView tvCategoryName) {
    this.rootView = rootView;
    this.baseStatusBar = baseStatusBar;
    this.cardCategory = cardCategory;
    this.imgDropDown = imgDropDown;
    this.llCategoryBLayout = llCategoryBLayout;
    this.rcvCategoryForB = rcvCategoryForB;
    this.tempImg = tempImg;
    this.tvCategoryName = tvCategoryName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CatSubcatBDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CatSubcatBDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so inflate returns the layout root, then added to parent
    // below when asked. A true attachToParent with a null parent throws a NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.cat_subcat_b_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CatSubcatBDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id before searching, so when a break jumps out of this block, id
    // names the first absent child. For example, if baseStatusBar and cardCategory resolve but
    // imgDropDown does not, the message names imgDropDown's resource.
    missingId: {
      id = R.id.baseStatusBar;
      BaseStatusBar baseStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (baseStatusBar == null) {
        break missingId;
      }

      id = R.id.cardCategory;
      CardView cardCategory = ViewBindings.findChildViewById(rootView, id);
      if (cardCategory == null) {
        break missingId;
      }

      id = R.id.imgDropDown;
      ImageView imgDropDown = ViewBindings.findChildViewById(rootView, id);
      if (imgDropDown == null) {
        break missingId;
      }

      // This root cast runs after three lookups rather than first. With a root of the wrong type,
      // either one of those lookups fails first and is reported as a missing view, or
      // ClassCastException is thrown here.
      LinearLayout llCategoryBLayout = (LinearLayout) rootView;

      id = R.id.rcvCategoryForB;
      RecyclerView rcvCategoryForB = ViewBindings.findChildViewById(rootView, id);
      if (rcvCategoryForB == null) {
        break missingId;
      }

      id = R.id.tempImg;
      ImageView tempImg = ViewBindings.findChildViewById(rootView, id);
      if (tempImg == null) {
        break missingId;
      }

      id = R.id.tvCategoryName;
      TextView tvCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryName == null) {
        break missingId;
      }

      return new CatSubcatBDialogBinding((LinearLayout) rootView, baseStatusBar, cardCategory,
          imgDropDown, llCategoryBLayout, rcvCategoryForB, tempImg, tvCategoryName);
    }
    // Only a break reaches this line; getResourceName converts the recorded id into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
