/*
 * Holds typed references to the views of the base_toolbar layout, whose root is an AppBarLayout.
 * Callers either inflate the layout through one of the two inflate methods or pass an already
 * inflated tree to bind. Both paths end in bind, which looks up each of the ten child views by id
 * and hands them to the private constructor. Once built, the object only exposes those references
 * and getRoot and keeps no other state. If any child is absent, bind throws a NullPointerException
 * naming that resource id rather than returning a partly filled object.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;
import com.zentator.bigpospro.util.BaseStatusBar;
import com.google.android.material.appbar.AppBarLayout;

public final class BaseToolbarBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  /**
   * Every public field is final and set once by the constructor, which only bind calls. A binding
   * therefore always points at the views of the tree it was bound to, and binding the same tree
   * again yields a new object.
   */
  @NonNull
  public final BaseStatusBar baseStatusBar;

  @NonNull
  public final FrameLayout frameOtherOption;

  @NonNull
  public final ImageView imgFilterBudge;

  @NonNull
  public final ImageView imgMain;

  @NonNull
  public final ImageView imgOtherOption;

  @NonNull
  public final ImageView imgRefreshDevice;

  @NonNull
  public final Toolbar toolbarMain;

  @NonNull
  public final TextView tvMainTitle;

  @NonNull
  public final TextView tvOtherOption;

  @NonNull
  public final TextView tvSubTitle;

  private BaseToolbarBinding(@NonNull AppBarLayout rootView,
      @NonNull BaseStatusBar baseStatusBar, @NonNull FrameLayout frameOtherOption,
      @NonNull ImageView imgFilterBudge, @NonNull ImageView imgMain,
      @NonNull ImageView imgOtherOption, @NonNull ImageView imgRefreshDevice,
      @NonNull Toolbar toolbarMain, @NonNull TextView tvMainTitle, @NonNull TextView tvOtherOption,
      @NonNull TextView tvSubTitle) {
    this.rootView = rootView;
    this.baseStatusBar = baseStatusBar;
    this.frameOtherOption = frameOtherOption;
    this.imgFilterBudge = imgFilterBudge;
    this.imgMain = imgMain;
    this.imgOtherOption = imgOtherOption;
    this.imgRefreshDevice = imgRefreshDevice;
    this.toolbarMain = toolbarMain;
    this.tvMainTitle = tvMainTitle;
    this.tvOtherOption = tvOtherOption;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout parameters from a container, so its
    // layout_ attributes are not applied; use the three-argument form when they matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToRoot false even when attachToParent is true, because
    // attaching here would make inflate return parent instead of the layout root that bind needs.
    // The parent still supplies layout parameters, and the view is added by hand below. A true
    // attachToParent with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.base_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseToolbarBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching, so a break out of this labeled block leaves
    // id holding the first id, in this order, that was not found. For example, if baseStatusBar
    // resolves but frameOtherOption does not, the exception names frameOtherOption's resource.
    missingId: {
      id = R.id.baseStatusBar;
      BaseStatusBar baseStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (baseStatusBar == null) {
        break missingId;
      }

      id = R.id.frameOtherOption;
      FrameLayout frameOtherOption = ViewBindings.findChildViewById(rootView, id);
      if (frameOtherOption == null) {
        break missingId;
      }

      id = R.id.imgFilterBudge;
      ImageView imgFilterBudge = ViewBindings.findChildViewById(rootView, id);
      if (imgFilterBudge == null) {
        break missingId;
      }

      id = R.id.imgMain;
      ImageView imgMain = ViewBindings.findChildViewById(rootView, id);
      if (imgMain == null) {
        break missingId;
      }

      id = R.id.imgOtherOption;
      ImageView imgOtherOption = ViewBindings.findChildViewById(rootView, id);
      if (imgOtherOption == null) {
        break missingId;
      }

      id = R.id.imgRefreshDevice;
      ImageView imgRefreshDevice = ViewBindings.findChildViewById(rootView, id);
      if (imgRefreshDevice == null) {
        break missingId;
      }

      id = R.id.toolbarMain;
      Toolbar toolbarMain = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMain == null) {
        break missingId;
      }

      id = R.id.tvMainTitle;
      TextView tvMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMainTitle == null) {
        break missingId;
      }

      id = R.id.tvOtherOption;
      TextView tvOtherOption = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherOption == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // The cast assumes rootView is an AppBarLayout, and it runs only after all ten lookups
      // succeed. Any other root type throws ClassCastException here.
      return new BaseToolbarBinding((AppBarLayout) rootView, baseStatusBar, frameOtherOption,
          imgFilterBudge, imgMain, imgOtherOption, imgRefreshDevice, toolbarMain, tvMainTitle,
          tvOtherOption, tvSubTitle);
    }
    // Only a break reaches this line. getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
