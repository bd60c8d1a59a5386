/*
 * Maps the popup_payin layout, rooted in a CardView, to nine typed fields covering its header,
 * reason image, and the labels for title, amount, reason, confirm and cancel. The inflate
 * overloads create the tree and call bind. bind can also be used on a tree inflated elsewhere, and
 * it finds each child by id in a set order. The result is all-or-nothing: either every field is
 * non-null, or no binding is created and a NullPointerException names the first id that could not
 * be found.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;

public final class PopupPayinBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivPayinreason;

  @NonNull
  public final LinearLayout llpayinHeader;

  @NonNull
  public final TextView tvLabelpayin;

  @NonNull
  public final TextView tvPayinCancel;

  @NonNull
  public final TextView tvPayinamount;

  @NonNull
  public final TextView tvPayinconfirm;

  @NonNull
  public final TextView tvPayintitle;

  @NonNull
  public final TextView tvPayreason;

  @NonNull
  public final TextView tvSelectreason;

  /**
   * Private, so instances come only from bind, which passes only views its null checks have
   * accepted.
   */
  private PopupPayinBinding(@NonNull CardView rootView, @NonNull ImageView ivPayinreason,
      @NonNull LinearLayout llpayinHeader, @NonNull TextView tvLabelpayin,
      @NonNull TextView tvPayinCancel, @NonNull TextView tvPayinamount,
      @NonNull TextView tvPayinconfirm, @NonNull TextView tvPayintitle,
      @NonNull TextView tvPayreason, @NonNull TextView tvSelectreason) {
    this.rootView = rootView;
    this.ivPayinreason = ivPayinreason;
    this.llpayinHeader = llpayinHeader;
    this.tvLabelpayin = tvLabelpayin;
    this.tvPayinCancel = tvPayinCancel;
    this.tvPayinamount = tvPayinamount;
    this.tvPayinconfirm = tvPayinconfirm;
    this.tvPayintitle = tvPayintitle;
    this.tvPayreason = tvPayreason;
    this.tvSelectreason = tvSelectreason;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupPayinBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching; the caller decides where
    // getRoot() goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupPayinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. Attaching happens by hand, so the binding
    // is built from root either way, and parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_payin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupPayinBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it names the failing view. With nine
    // checks, a layout lacking both tvPayreason and tvSelectreason reports tvPayreason, because it
    // is checked first.
    missingId: {
      id = R.id.ivPayinreason;
      ImageView ivPayinreason = ViewBindings.findChildViewById(rootView, id);
      if (ivPayinreason == null) {
        break missingId;
      }

      id = R.id.llpayinHeader;
      LinearLayout llpayinHeader = ViewBindings.findChildViewById(rootView, id);
      if (llpayinHeader == null) {
        break missingId;
      }

      id = R.id.tvLabelpayin;
      TextView tvLabelpayin = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelpayin == null) {
        break missingId;
      }

      id = R.id.tvPayinCancel;
      TextView tvPayinCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvPayinCancel == null) {
        break missingId;
      }

      id = R.id.tvPayinamount;
      TextView tvPayinamount = ViewBindings.findChildViewById(rootView, id);
      if (tvPayinamount == null) {
        break missingId;
      }

      id = R.id.tvPayinconfirm;
      TextView tvPayinconfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvPayinconfirm == null) {
        break missingId;
      }

      id = R.id.tvPayintitle;
      TextView tvPayintitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPayintitle == null) {
        break missingId;
      }

      id = R.id.tvPayreason;
      TextView tvPayreason = ViewBindings.findChildViewById(rootView, id);
      if (tvPayreason == null) {
        break missingId;
      }

      id = R.id.tvSelectreason;
      TextView tvSelectreason = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectreason == null) {
        break missingId;
      }

      // Reached only after all nine checks pass; the cast to CardView throws ClassCastException
      // for any other root type.
      return new PopupPayinBinding((CardView) rootView, ivPayinreason, llpayinHeader, tvLabelpayin,
          tvPayinCancel, tvPayinamount, tvPayinconfirm, tvPayintitle, tvPayreason, tvSelectreason);
    }
    // getResourceName gives the full resource name of the failing id, which is appended to the
    // fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
