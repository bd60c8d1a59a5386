/*
 * Binds the navigation menu layout to typed fields for the menu container, its list, the user
 * name, a check-out text and a bottom text view. The inflate overloads feed the inflated root into
 * bind. bind resolves the five children in order and throws with the first missing id's resource
 * name. The root is cast to RelativeLayout only when the binding is constructed.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;

public final class FragmentNavigationMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llMenu;

  /**
   * Holds a TextView even though its id is rl_bottom. If that id ever belongs to a non-TextView,
   * the implicit cast in bind throws ClassCastException.
   */
  @NonNull
  public final TextView rlBottom;

  @NonNull
  public final RecyclerView rvNavigationmenulist;

  @NonNull
  public final TextView tvCheckOut;

  @NonNull
  public final TextView tvUsername;

  private FragmentNavigationMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llMenu, @NonNull TextView rlBottom,
      @NonNull RecyclerView rvNavigationmenulist, @NonNull TextView tvCheckOut,
      @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.llMenu = llMenu;
    this.rlBottom = rlBottom;
    this.rvNavigationmenulist = rvNavigationmenulist;
    this.tvCheckOut = tvCheckOut;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNavigationMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNavigationMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching, when asked, is done by addView
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_navigation_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNavigationMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Resource ids here use underscores while fields are camel-cased. The id set before each
      // lookup is what the exception reports on failure.
      id = R.id.ll_menu;
      LinearLayout llMenu = ViewBindings.findChildViewById(rootView, id);
      if (llMenu == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      TextView rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rv_navigationmenulist;
      RecyclerView rvNavigationmenulist = ViewBindings.findChildViewById(rootView, id);
      if (rvNavigationmenulist == null) {
        break missingId;
      }

      id = R.id.tvCheckOut;
      TextView tvCheckOut = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckOut == null) {
        break missingId;
      }

      id = R.id.tvUsername;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // Only reached when all five lookups succeed, and the cast assumes a RelativeLayout root.
      return new FragmentNavigationMenuBinding((RelativeLayout) rootView, llMenu, rlBottom,
          rvNavigationmenulist, tvCheckOut, tvUsername);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
