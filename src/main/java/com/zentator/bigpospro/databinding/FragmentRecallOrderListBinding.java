/*
 * Binds the fragment_recall_order_list layout to five typed child fields plus its CardView root.
 * The inflate overloads build the tree and defer to bind. Bind finds each child by id in
 * declaration order and only then constructs the binding; the first absent child ends the search
 * and is reported by name.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;

public final class FragmentRecallOrderListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RelativeLayout rlRecallHeader;

  @NonNull
  public final RecyclerView rvRecall;

  @NonNull
  public final TextView tvClearRecallOrder;

  @NonNull
  public final ImageView tvCloseRecallOrder;

  @NonNull
  public final TextView tvRecallOrderTitle;

  private FragmentRecallOrderListBinding(@NonNull CardView rootView,
      @NonNull RelativeLayout rlRecallHeader, @NonNull RecyclerView rvRecall,
      @NonNull TextView tvClearRecallOrder, @NonNull ImageView tvCloseRecallOrder,
      @NonNull TextView tvRecallOrderTitle) {
    this.rootView = rootView;
    this.rlRecallHeader = rlRecallHeader;
    this.rvRecall = rvRecall;
    this.tvClearRecallOrder = tvClearRecallOrder;
    this.tvCloseRecallOrder = tvCloseRecallOrder;
    this.tvRecallOrderTitle = tvRecallOrderTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecallOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecallOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so this returns the layout root itself; the parent, when
    // given, only shapes its layout params.
    View root = inflater.inflate(R.layout.fragment_recall_order_list, parent, false);
    // A true attachToParent requires a non-null parent, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecallOrderListBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id and report it below.
    int id;
    // Lookups run rlRecallHeader, rvRecall, tvClearRecallOrder, tvCloseRecallOrder,
    // tvRecallOrderTitle; with rvRecall and tvRecallOrderTitle both absent, only rvRecall is
    // reported.
    missingId: {
      id = R.id.rlRecallHeader;
      RelativeLayout rlRecallHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlRecallHeader == null) {
        break missingId;
      }

      id = R.id.rvRecall;
      RecyclerView rvRecall = ViewBindings.findChildViewById(rootView, id);
      if (rvRecall == null) {
        break missingId;
      }

      id = R.id.tvClearRecallOrder;
      TextView tvClearRecallOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvClearRecallOrder == null) {
        break missingId;
      }

      id = R.id.tvCloseRecallOrder;
      // The lookup result is assigned to an ImageView local, so a view of another class under this
      // id fails with ClassCastException here rather than at the null check.
      ImageView tvCloseRecallOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseRecallOrder == null) {
        break missingId;
      }

      id = R.id.tvRecallOrderTitle;
      TextView tvRecallOrderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecallOrderTitle == null) {
        break missingId;
      }

      return new FragmentRecallOrderListBinding((CardView) rootView, rlRecallHeader, rvRecall,
          tvClearRecallOrder, tvCloseRecallOrder, tvRecallOrderTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if only tvRecallOrderTitle is absent, four lookups succeed and the message ends
    // with the resource name for R.id.tvRecallOrderTitle.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
