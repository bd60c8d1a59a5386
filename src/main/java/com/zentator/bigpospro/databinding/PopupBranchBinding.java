/*
 * Inflates the popup_branch layout and holds final references to its CardView root and to four
 * views below it: a RelativeLayout, a RecyclerView and two TextViews. bind finds each view by ID
 * and either returns a binding with all of them set or throws, naming the first one missing, so
 * callers can use every field without null checks. The RecyclerView is only referenced here;
 * nothing in this class sets its adapter or layout manager.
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

public final class PopupBranchBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RelativeLayout llHeaderBranch;

  @NonNull
  public final RecyclerView rvBranchlist;

  @NonNull
  public final TextView tvBranchTitle;

  @NonNull
  public final TextView tvDone;

  private PopupBranchBinding(@NonNull CardView rootView, @NonNull RelativeLayout llHeaderBranch,
      @NonNull RecyclerView rvBranchlist, @NonNull TextView tvBranchTitle, @NonNull TextView tvDone) {
    this.rootView = rootView;
    this.llHeaderBranch = llHeaderBranch;
    this.rvBranchlist = rvBranchlist;
    this.tvBranchTitle = tvBranchTitle;
    this.tvDone = tvDone;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupBranchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupBranchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the result is the inflated CardView rather than the parent. Attachment
    // happens manually below and needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_branch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupBranchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup assigns id first, so a break leaves id naming the missing view. For example, if
    // rv_branchlist is absent, llHeaderBranch is still found, but the exception names
    // rv_branchlist and tvBranchTitle is never searched.
    missingId: {
      id = R.id.llHeaderBranch;
      RelativeLayout llHeaderBranch = ViewBindings.findChildViewById(rootView, id);
      if (llHeaderBranch == null) {
        break missingId;
      }

      id = R.id.rv_branchlist;
      RecyclerView rvBranchlist = ViewBindings.findChildViewById(rootView, id);
      if (rvBranchlist == null) {
        break missingId;
      }

      id = R.id.tvBranchTitle;
      TextView tvBranchTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBranchTitle == null) {
        break missingId;
      }

      id = R.id.tv_done;
      TextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      // Casting the root to CardView throws ClassCastException for any other root type, even when
      // all four children were found.
      return new PopupBranchBinding((CardView) rootView, llHeaderBranch, rvBranchlist, tvBranchTitle,
          tvDone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
