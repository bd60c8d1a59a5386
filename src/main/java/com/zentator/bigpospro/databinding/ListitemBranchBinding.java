/*
 * Gives typed, non-null references to the views of the listitem_branch layout so callers need not
 * look each one up by ID. The two inflate methods build the view tree from
 * R.layout.listitem_branch and pass its root to bind, which can also be called directly on a tree
 * inflated elsewhere. bind finds the ImageView, RelativeLayout and TextView children by ID and
 * casts the root to LinearLayout. If any child is missing it throws a NullPointerException naming
 * that ID, so a returned instance has every field set.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;

public final class ListitemBranchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final RelativeLayout llBranch;

  @NonNull
  public final TextView tvBranchname;

  private ListitemBranchBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSelected,
      @NonNull RelativeLayout llBranch, @NonNull TextView tvBranchname) {
    this.rootView = rootView;
    this.ivSelected = ivSelected;
    this.llBranch = llBranch;
    this.tvBranchname = tvBranchname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemBranchBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes have no parent to build LayoutParams from,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemBranchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent gives the root LayoutParams that match the parent's type, but
    // attach is false here. Attaching is done on the next line only when asked, and that needs a
    // non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.listitem_branch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemBranchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.ll_branch;
      RelativeLayout llBranch = ViewBindings.findChildViewById(rootView, id);
      if (llBranch == null) {
        break missingId;
      }

      id = R.id.tv_branchname;
      TextView tvBranchname = ViewBindings.findChildViewById(rootView, id);
      if (tvBranchname == null) {
        break missingId;
      }

      return new ListitemBranchBinding((LinearLayout) rootView, ivSelected, llBranch, tvBranchname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
