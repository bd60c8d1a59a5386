/*
 * Binds the row_payin_list layout to typed fields: a LinearLayout root, the llpayinlist container
 * inside it and three TextViews for reason, amount and time. Both inflate overloads end in bind,
 * which looks up each child by id and either builds the instance or throws. A returned binding
 * therefore never holds a null field.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;

public final class RowPayinListBinding implements ViewBinding {
  /**
   * Kept as the concrete LinearLayout so getRoot can return that type instead of the plain View
   * the interface declares.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llpayinlist;

  @NonNull
  public final TextView tvPayReason;

  @NonNull
  public final TextView tvpayamount;

  @NonNull
  public final TextView tvpayintime;

  private RowPayinListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llpayinlist,
      @NonNull TextView tvPayReason, @NonNull TextView tvpayamount, @NonNull TextView tvpayintime) {
    this.rootView = rootView;
    this.llpayinlist = llpayinlist;
    this.tvPayReason = tvPayReason;
    this.tvpayamount = tvpayamount;
    this.tvpayintime = tvpayintime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPayinListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no layout params for the root, so its layout_ attributes
    // take effect only once a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPayinListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only supplies layout params and the row is added
    // by the explicit addView below. Passing attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.row_payin_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPayinListBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.llpayinlist;
      LinearLayout llpayinlist = ViewBindings.findChildViewById(rootView, id);
      if (llpayinlist == null) {
        break missingId;
      }

      id = R.id.tvPayReason;
      TextView tvPayReason = ViewBindings.findChildViewById(rootView, id);
      if (tvPayReason == null) {
        break missingId;
      }

      id = R.id.tvpayamount;
      TextView tvpayamount = ViewBindings.findChildViewById(rootView, id);
      if (tvpayamount == null) {
        break missingId;
      }

      id = R.id.tvpayintime;
      TextView tvpayintime = ViewBindings.findChildViewById(rootView, id);
      if (tvpayintime == null) {
        break missingId;
      }

      return new RowPayinListBinding((LinearLayout) rootView, llpayinlist, tvPayReason, tvpayamount,
          tvpayintime);
    }
    // This gives the full resource name, e.g. "com.zentator.bigpospro:id/tvpayamount".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
