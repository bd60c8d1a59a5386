/*
 * Keeps typed references to the views of the app_toolbar layout, whose root must be an androidx
 * Toolbar. Callers either inflate the layout through one of the inflate methods, both of which end
 * in bind, or give bind a root that already holds this layout. bind finds each child by id in a
 * fixed order, exits at the first one missing and throws with that id's resource name, and
 * otherwise passes all views to the private constructor. The root is not looked up; it is cast and
 * stored both as rootView and as the public toolbar field.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;

/**
 * The constructor is private and called only from bind after all lookups succeed, so every public
 * field is non-null and final for the life of the object.
 */
public final class AppToolbarBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot; the same object as toolbar.
   */
  @NonNull
  private final Toolbar rootView;

  /**
   * Held as a TextView, so only TextView methods are available on it without a further cast.
   */
  @NonNull
  public final TextView edSearch;

  @NonNull
  public final ImageView icSearch;

  @NonNull
  public final ImageView imgAutoSync;

  @NonNull
  public final ImageView imgBackButtonIOT;

  @NonNull
  public final ImageView imgDinInTakeAway;

  @NonNull
  public final ImageView imgDropDown;

  @NonNull
  public final ImageView imgFoodOrders;

  @NonNull
  public final ImageView imgOptions;

  @NonNull
  public final ImageView imgPaxOpen;

  @NonNull
  public final ImageView imgSAutoSync;

  @NonNull
  public final ImageView imgScanbarcode;

  @NonNull
  public final ImageView imgSync;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivExpresscheckout;

  @NonNull
  public final ImageView ivNavigation;

  @NonNull
  public final LinearLayout llPaxCounter;

  @NonNull
  public final LinearLayout llTable;

  @NonNull
  public final RelativeLayout rlCategory;

  /**
   * Typed as FrameLayout; the view with this id in the layout must be that class or a subclass, or
   * bind fails with ClassCastException.
   */
  @NonNull
  public final FrameLayout rlExtraSpace;

  @NonNull
  public final RelativeLayout rlNavigation;

  /**
   * A child LinearLayout with its own id, separate from the toolbar field, which is the root.
   */
  @NonNull
  public final LinearLayout rlToolbar;

  /**
   * Assigned from the root by cast in bind, not found by id, so it is identical to getRoot().
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCategoryName;

  @NonNull
  public final TextView tvFoodOrderCounter;

  @NonNull
  public final TextView tvNewBookingIot;

  @NonNull
  public final TextView tvPaxCounter;

  @NonNull
  public final TextView tvTableNumber;

  /**
   * Typed as plain View, so any view class with the view_line id passes the lookup.
   */
  @NonNull
  public final View viewLine;

  /**
   * Argument order must match the call at the end of bind; a view added to the layout needs a
   * field, a parameter, an assignment and a lookup.
   */
  private AppToolbarBinding(@NonNull Toolbar rootView, @NonNull TextView edSearch,
      @NonNull ImageView icSearch, @NonNull ImageView imgAutoSync,
      @NonNull ImageView imgBackButtonIOT, @NonNull ImageView imgDinInTakeAway,
      @NonNull ImageView imgDropDown, @NonNull ImageView imgFoodOrders,
      @NonNull ImageView imgOptions, @NonNull ImageView imgPaxOpen,
      @NonNull ImageView imgSAutoSync, @NonNull ImageView imgScanbarcode,
      @NonNull ImageView imgSync, @NonNull ImageView ivDelete,
      @NonNull ImageView ivExpresscheckout, @NonNull ImageView ivNavigation,
      @NonNull LinearLayout llPaxCounter, @NonNull LinearLayout llTable,
      @NonNull RelativeLayout rlCategory, @NonNull FrameLayout rlExtraSpace,
      @NonNull RelativeLayout rlNavigation, @NonNull LinearLayout rlToolbar,
      @NonNull Toolbar toolbar, @NonNull TextView tvCategoryName,
      @NonNull TextView tvFoodOrderCounter, @NonNull TextView tvNewBookingIot,
      @NonNull TextView tvPaxCounter, @NonNull TextView tvTableNumber, @NonNull View viewLine) {
    this.rootView = rootView;
    this.edSearch = edSearch;
    this.icSearch = icSearch;
    this.imgAutoSync = imgAutoSync;
    this.imgBackButtonIOT = imgBackButtonIOT;
    this.imgDinInTakeAway = imgDinInTakeAway;
    this.imgDropDown = imgDropDown;
    this.imgFoodOrders = imgFoodOrders;
    this.imgOptions = imgOptions;
    this.imgPaxOpen = imgPaxOpen;
    this.imgSAutoSync = imgSAutoSync;
    this.imgScanbarcode = imgScanbarcode;
    this.imgSync = imgSync;
    this.ivDelete = ivDelete;
    this.ivExpresscheckout = ivExpresscheckout;
    this.ivNavigation = ivNavigation;
    this.llPaxCounter = llPaxCounter;
    this.llTable = llTable;
    this.rlCategory = rlCategory;
    this.rlExtraSpace = rlExtraSpace;
    this.rlNavigation = rlNavigation;
    this.rlToolbar = rlToolbar;
    this.toolbar = toolbar;
    this.tvCategoryName = tvCategoryName;
    this.tvFoodOrderCounter = tvFoodOrderCounter;
    this.tvNewBookingIot = tvNewBookingIot;
    this.tvPaxCounter = tvPaxCounter;
    this.tvTableNumber = tvTableNumber;
    this.viewLine = viewLine;
  }

  /**
   * Returns the root as a Toolbar rather than a plain View, so callers can pass it to APIs that
   * expect a Toolbar without casting.
   */
  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the toolbar gets no layout params from a container and is left
   * detached.
   */
  @NonNull
  public static AppToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent throws when addView is called on it; false accepts a
   * null parent.
   */
  @NonNull
  public static AppToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forcing attach to false makes the inflater return the Toolbar itself, not parent, while
    // still using parent for layout params; the separate addView below does the attaching.
    View root = inflater.inflate(R.layout.app_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view that already holds this layout and throws instead of returning null when a
   * required id is absent.
   */
  @NonNull
  public static AppToolbarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each search, so a break leaves it naming the first view not found;
    // for example, if imgSync and ivDelete were both missing, imgSync would be reported because it
    // is checked first.
    missingId: {
      id = R.id.edSearch;
      // findChildViewById is generic, so the declared type is enforced by a cast at the
      // assignment; a view of another class under this id gives ClassCastException, not the
      // missing-id error.
      TextView edSearch = ViewBindings.findChildViewById(rootView, id);
      if (edSearch == null) {
        break missingId;
      }

      id = R.id.icSearch;
      ImageView icSearch = ViewBindings.findChildViewById(rootView, id);
      if (icSearch == null) {
        break missingId;
      }

      id = R.id.imgAutoSync;
      ImageView imgAutoSync = ViewBindings.findChildViewById(rootView, id);
      if (imgAutoSync == null) {
        break missingId;
      }

      id = R.id.imgBackButtonIOT;
      ImageView imgBackButtonIOT = ViewBindings.findChildViewById(rootView, id);
      if (imgBackButtonIOT == null) {
        break missingId;
      }

      id = R.id.imgDinInTakeAway;
      ImageView imgDinInTakeAway = ViewBindings.findChildViewById(rootView, id);
      if (imgDinInTakeAway == null) {
        break missingId;
      }

      id = R.id.imgDropDown;
      ImageView imgDropDown = ViewBindings.findChildViewById(rootView, id);
      if (imgDropDown == null) {
        break missingId;
      }

      id = R.id.imgFoodOrders;
      ImageView imgFoodOrders = ViewBindings.findChildViewById(rootView, id);
      if (imgFoodOrders == null) {
        break missingId;
      }

      id = R.id.imgOptions;
      ImageView imgOptions = ViewBindings.findChildViewById(rootView, id);
      if (imgOptions == null) {
        break missingId;
      }

      id = R.id.imgPaxOpen;
      ImageView imgPaxOpen = ViewBindings.findChildViewById(rootView, id);
      if (imgPaxOpen == null) {
        break missingId;
      }

      id = R.id.imgSAutoSync;
      ImageView imgSAutoSync = ViewBindings.findChildViewById(rootView, id);
      if (imgSAutoSync == null) {
        break missingId;
      }

      id = R.id.imgScanbarcode;
      ImageView imgScanbarcode = ViewBindings.findChildViewById(rootView, id);
      if (imgScanbarcode == null) {
        break missingId;
      }

      id = R.id.imgSync;
      ImageView imgSync = ViewBindings.findChildViewById(rootView, id);
      if (imgSync == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivExpresscheckout;
      ImageView ivExpresscheckout = ViewBindings.findChildViewById(rootView, id);
      if (ivExpresscheckout == null) {
        break missingId;
      }

      // The resource id is iv_navigation, written with underscores, while the field is
      // ivNavigation; only this line links the two names.
      id = R.id.iv_navigation;
      ImageView ivNavigation = ViewBindings.findChildViewById(rootView, id);
      if (ivNavigation == null) {
        break missingId;
      }

      id = R.id.llPaxCounter;
      LinearLayout llPaxCounter = ViewBindings.findChildViewById(rootView, id);
      if (llPaxCounter == null) {
        break missingId;
      }

      id = R.id.llTable;
      LinearLayout llTable = ViewBindings.findChildViewById(rootView, id);
      if (llTable == null) {
        break missingId;
      }

      id = R.id.rlCategory;
      RelativeLayout rlCategory = ViewBindings.findChildViewById(rootView, id);
      if (rlCategory == null) {
        break missingId;
      }

      id = R.id.rlExtraSpace;
      FrameLayout rlExtraSpace = ViewBindings.findChildViewById(rootView, id);
      if (rlExtraSpace == null) {
        break missingId;
      }

      id = R.id.rlNavigation;
      RelativeLayout rlNavigation = ViewBindings.findChildViewById(rootView, id);
      if (rlNavigation == null) {
        break missingId;
      }

      id = R.id.rl_toolbar;
      LinearLayout rlToolbar = ViewBindings.findChildViewById(rootView, id);
      if (rlToolbar == null) {
        break missingId;
      }

      // If the root is not a Toolbar, this cast throws ClassCastException before the remaining
      // lookups run.
      Toolbar toolbar = (Toolbar) rootView;

      id = R.id.tvCategoryName;
      TextView tvCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryName == null) {
        break missingId;
      }

      id = R.id.tvFoodOrderCounter;
      TextView tvFoodOrderCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodOrderCounter == null) {
        break missingId;
      }

      id = R.id.tvNewBookingIot;
      TextView tvNewBookingIot = ViewBindings.findChildViewById(rootView, id);
      if (tvNewBookingIot == null) {
        break missingId;
      }

      id = R.id.tvPaxCounter;
      TextView tvPaxCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvPaxCounter == null) {
        break missingId;
      }

      id = R.id.tvTableNumber;
      TextView tvTableNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTableNumber == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when every lookup has returned a view; the root is cast again for the
      // rootView parameter.
      return new AppToolbarBinding((Toolbar) rootView, edSearch, icSearch, imgAutoSync,
          imgBackButtonIOT, imgDinInTakeAway, imgDropDown, imgFoodOrders, imgOptions, imgPaxOpen,
          imgSAutoSync, imgScanbarcode, imgSync, ivDelete, ivExpresscheckout, ivNavigation,
          llPaxCounter, llTable, rlCategory, rlExtraSpace, rlNavigation, rlToolbar, toolbar,
          tvCategoryName, tvFoodOrderCounter, tvNewBookingIot, tvPaxCounter, tvTableNumber,
          viewLine);
    }
    // The int id is turned into its resource name so the exception message names the missing view
    // instead of giving a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
