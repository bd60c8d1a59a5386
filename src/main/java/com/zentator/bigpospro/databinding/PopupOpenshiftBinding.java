/*
 * Holds typed references to the views of the popup_openshift layout, whose root is a
 * RelativeLayout. The inflate overloads create the view tree from the layout and pass it to bind,
 * and bind on its own accepts a tree that was already inflated elsewhere. bind looks up each
 * required child id in a fixed order. It either returns a binding with every field set or throws
 * an exception that names the first id it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;

public final class PopupOpenshiftBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCloseshiftpopup;

  @NonNull
  public final TextView tvShift;

  @NonNull
  public final TextView tvShiftcloseat;

  @NonNull
  public final TextView tvShiftdate;

  @NonNull
  public final TextView tvShiftmsg;

  @NonNull
  public final TextView tvShiftopenclose;

  private PopupOpenshiftBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCloseshiftpopup, @NonNull TextView tvShift,
      @NonNull TextView tvShiftcloseat, @NonNull TextView tvShiftdate,
      @NonNull TextView tvShiftmsg, @NonNull TextView tvShiftopenclose) {
    this.rootView = rootView;
    this.ivCloseshiftpopup = ivCloseshiftpopup;
    this.tvShift = tvShift;
    this.tvShiftcloseat = tvShiftcloseat;
    this.tvShiftdate = tvShiftdate;
    this.tvShiftmsg = tvShiftmsg;
    this.tvShiftopenclose = tvShiftopenclose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupOpenshiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not attached
    // anywhere; the caller decides where getRoot() is placed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupOpenshiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, but parent is still passed so its layout params are generated
    // for the root. Attaching is done by hand below, so parent must be non-null whenever
    // attachToParent is true, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.popup_openshift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupOpenshiftBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id, so when a check breaks out of this labeled block, id
    // still holds the id that failed. For example, if tv_shift is absent, the break at the second
    // check leaves id equal to R.id.tv_shift.
    missingId: {
      id = R.id.iv_closeshiftpopup;
      ImageView ivCloseshiftpopup = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseshiftpopup == null) {
        break missingId;
      }

      id = R.id.tv_shift;
      TextView tvShift = ViewBindings.findChildViewById(rootView, id);
      if (tvShift == null) {
        break missingId;
      }

      id = R.id.tv_shiftcloseat;
      TextView tvShiftcloseat = ViewBindings.findChildViewById(rootView, id);
      if (tvShiftcloseat == null) {
        break missingId;
      }

      id = R.id.tv_shiftdate;
      TextView tvShiftdate = ViewBindings.findChildViewById(rootView, id);
      if (tvShiftdate == null) {
        break missingId;
      }

      id = R.id.tv_shiftmsg;
      TextView tvShiftmsg = ViewBindings.findChildViewById(rootView, id);
      if (tvShiftmsg == null) {
        break missingId;
      }

      id = R.id.tv_shiftopenclose;
      TextView tvShiftopenclose = ViewBindings.findChildViewById(rootView, id);
      if (tvShiftopenclose == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast throws ClassCastException if the
      // given root is not a RelativeLayout.
      return new PopupOpenshiftBinding((RelativeLayout) rootView, ivCloseshiftpopup, tvShift,
          tvShiftcloseat, tvShiftdate, tvShiftmsg, tvShiftopenclose);
    }
    // Turns the failed id into its full resource name for the message; when several views are
    // absent, the lookup order decides which id is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
