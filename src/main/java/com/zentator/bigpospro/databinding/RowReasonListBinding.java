/*
 * Binds the row_reason_list layout, a LinearLayout root holding an ImageView, a RelativeLayout and
 * a TextView, to typed fields. bind looks up all three children by id, in the order the fields are
 * declared, and throws naming the first one it cannot find. Both inflate overloads end in bind, so
 * a returned instance always has all three views.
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

public final class RowReasonListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivReasonselect;

  /**
   * Found as a child of the root, so it is a distinct view from getRoot().
   */
  @NonNull
  public final RelativeLayout rlreasonlist;

  @NonNull
  public final TextView tvRessontype;

  private RowReasonListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivReasonselect,
      @NonNull RelativeLayout rlreasonlist, @NonNull TextView tvRessontype) {
    this.rootView = rootView;
    this.ivReasonselect = ivReasonselect;
    this.rlreasonlist = rlreasonlist;
    this.tvRessontype = tvRessontype;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowReasonListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowReasonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false, so parent only sizes the row through layout params. The explicit
    // addView then attaches it once and requires a non-null parent.
    View root = inflater.inflate(R.layout.row_reason_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowReasonListBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.ivReasonselect;
      ImageView ivReasonselect = ViewBindings.findChildViewById(rootView, id);
      if (ivReasonselect == null) {
        break missingId;
      }

      id = R.id.rlreasonlist;
      RelativeLayout rlreasonlist = ViewBindings.findChildViewById(rootView, id);
      if (rlreasonlist == null) {
        break missingId;
      }

      id = R.id.tvRessontype;
      TextView tvRessontype = ViewBindings.findChildViewById(rootView, id);
      if (tvRessontype == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point. The root cast comes last, so a missing child is
      // reported before a root of the wrong type would be.
      return new RowReasonListBinding((LinearLayout) rootView, ivReasonselect, rlreasonlist,
          tvRessontype);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
