/*
 * Inflates or wraps a CardView-rooted layout and exposes the root under a second name plus six
 * child views as final public fields. Each inflate overload funnels into bind, which casts the
 * root, looks up the six children by id and passes all of them to the private constructor, so a
 * returned instance always has every field filled. The first child id that cannot be found stops
 * bind with a NullPointerException naming that id.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;

/**
 * Binds fragment_terminal__selection (two underscores in the layout name). The root card is
 * exposed as cardTerminalList.
 */
public final class FragmentTerminalSelectionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Holds the same object as rootView, so this field and getRoot() return one CardView.
   */
  @NonNull
  public final CardView cardTerminalList;

  @NonNull
  public final RecyclerView rcvTerminalList;

  @NonNull
  public final RelativeLayout rlTerminalSelectionHeader;

  @NonNull
  public final TextView tvSetDefaultTerminal;

  @NonNull
  public final TextView tvTerminalDataAvailable;

  @NonNull
  public final TextView tvTerminalSelectionDone;

  @NonNull
  public final TextView tvTerminalSelectionRefresh;

  /**
   * Only bind calls this, after every lookup has succeeded; it stores the references without
   * checking them.
   */
  private FragmentTerminalSelectionBinding(@NonNull CardView rootView,
      @NonNull CardView cardTerminalList, @NonNull RecyclerView rcvTerminalList,
      @NonNull RelativeLayout rlTerminalSelectionHeader, @NonNull TextView tvSetDefaultTerminal,
      @NonNull TextView tvTerminalDataAvailable, @NonNull TextView tvTerminalSelectionDone,
      @NonNull TextView tvTerminalSelectionRefresh) {
    this.rootView = rootView;
    this.cardTerminalList = cardTerminalList;
    this.rcvTerminalList = rcvTerminalList;
    this.rlTerminalSelectionHeader = rlTerminalSelectionHeader;
    this.tvSetDefaultTerminal = tvSetDefaultTerminal;
    this.tvTerminalDataAvailable = tvTerminalDataAvailable;
    this.tvTerminalSelectionDone = tvTerminalSelectionDone;
    this.tvTerminalSelectionRefresh = tvTerminalSelectionRefresh;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTerminalSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is returned detached, and layout params from its XML attributes are
    // applied only once it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTerminalSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the layout root, while a
    // non-null parent still supplies layout params for it.
    View root = inflater.inflate(R.layout.fragment_terminal__selection, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTerminalSelectionBinding bind(@NonNull View rootView) {
    int id;
    // The root is cast before any lookup, so a root that is not a CardView throws
    // ClassCastException before a missing id could be reported.
    missingId: {
      // cardTerminalList is the root itself, so it is a cast, not a lookup.
      CardView cardTerminalList = (CardView) rootView;

      // Each step sets id before its lookup, so when a lookup returns null, id still holds that
      // view's id for the message below; for example, if the first three views are found and
      // tvTerminalSelectionDone is not, that id is the one reported.
      id = R.id.rcvTerminalList;
      RecyclerView rcvTerminalList = ViewBindings.findChildViewById(rootView, id);
      if (rcvTerminalList == null) {
        break missingId;
      }

      id = R.id.rlTerminalSelectionHeader;
      RelativeLayout rlTerminalSelectionHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlTerminalSelectionHeader == null) {
        break missingId;
      }

      id = R.id.tvSetDefaultTerminal;
      TextView tvSetDefaultTerminal = ViewBindings.findChildViewById(rootView, id);
      if (tvSetDefaultTerminal == null) {
        break missingId;
      }

      id = R.id.tvTerminalDataAvailable;
      TextView tvTerminalDataAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvTerminalDataAvailable == null) {
        break missingId;
      }

      id = R.id.tvTerminalSelectionDone;
      TextView tvTerminalSelectionDone = ViewBindings.findChildViewById(rootView, id);
      if (tvTerminalSelectionDone == null) {
        break missingId;
      }

      id = R.id.tvTerminalSelectionRefresh;
      TextView tvTerminalSelectionRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvTerminalSelectionRefresh == null) {
        break missingId;
      }

      // The root is cast a second time here, but it is the same object already held in
      // cardTerminalList, so the two fields end up equal.
      return new FragmentTerminalSelectionBinding((CardView) rootView, cardTerminalList,
          rcvTerminalList, rlTerminalSelectionHeader, tvSetDefaultTerminal, tvTerminalDataAvailable,
          tvTerminalSelectionDone, tvTerminalSelectionRefresh);
    }
    // Reached only through a break; id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
