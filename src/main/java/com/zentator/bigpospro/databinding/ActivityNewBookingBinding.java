/*
 * Binds the activity_new_booking layout, whose RelativeLayout root holds a status bar, two
 * FrameLayout containers and a toolbar bound through AppToolbarBinding. bind checks each required
 * id under the root in turn and throws a NullPointerException naming the first one it cannot find.
 * The toolbar's root view is found here, then handed to AppToolbarBinding.bind for its own
 * children. rlDashBoard needs no lookup because it is the root itself.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;
import com.zentator.bigpospro.util.BaseStatusBar;

public final class ActivityNewBookingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BaseStatusBar baseStatusBar;

  @NonNull
  public final FrameLayout fragmentCartContainer;

  @NonNull
  public final FrameLayout fragmentNewBookingContainer;

  @NonNull
  public final AppToolbarBinding newBookingBaseToolbar;

  /**
   * The same object as rootView, which the cast in bind assigns rather than looks up.
   */
  @NonNull
  public final RelativeLayout rlDashBoard;

  private ActivityNewBookingBinding(@NonNull RelativeLayout rootView,
      @NonNull BaseStatusBar baseStatusBar, @NonNull FrameLayout fragmentCartContainer,
      @NonNull FrameLayout fragmentNewBookingContainer,
      @NonNull AppToolbarBinding newBookingBaseToolbar, @NonNull RelativeLayout rlDashBoard) {
    this.rootView = rootView;
    this.baseStatusBar = baseStatusBar;
    this.fragmentCartContainer = fragmentCartContainer;
    this.fragmentNewBookingContainer = fragmentNewBookingContainer;
    this.newBookingBaseToolbar = newBookingBaseToolbar;
    this.rlDashBoard = rlDashBoard;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewBookingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false ensures that bind receives the layout root rather than the parent. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_new_booking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewBookingBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id held in "id".
    int id;
    missingId: {
      id = R.id.baseStatusBar;
      BaseStatusBar baseStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (baseStatusBar == null) {
        break missingId;
      }

      id = R.id.fragmentCartContainer;
      FrameLayout fragmentCartContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCartContainer == null) {
        break missingId;
      }

      id = R.id.fragmentNewBookingContainer;
      FrameLayout fragmentNewBookingContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNewBookingContainer == null) {
        break missingId;
      }

      id = R.id.newBookingBaseToolbar;
      // Only presence is checked here; AppToolbarBinding.bind then binds the views inside this
      // toolbar.
      View newBookingBaseToolbar = ViewBindings.findChildViewById(rootView, id);
      if (newBookingBaseToolbar == null) {
        break missingId;
      }
      AppToolbarBinding binding_newBookingBaseToolbar = AppToolbarBinding.bind(newBookingBaseToolbar);

      // A root that is not a RelativeLayout throws a ClassCastException here, after all the
      // lookups above have passed.
      RelativeLayout rlDashBoard = (RelativeLayout) rootView;

      return new ActivityNewBookingBinding((RelativeLayout) rootView, baseStatusBar,
          fragmentCartContainer, fragmentNewBookingContainer, binding_newBookingBaseToolbar,
          rlDashBoard);
    }
    // id holds the first lookup that failed in the order above; getResourceName turns it into a
    // readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
