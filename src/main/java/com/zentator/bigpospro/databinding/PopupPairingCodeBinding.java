/*
 * Binds the popup_pairing_code layout, whose root is a CardView, to typed fields for its cards,
 * pairing-code input and labels. The inflate overloads produce the view tree and hand it to bind.
 * bind resolves each id in order, stops at the first one it cannot find and reports that id by
 * resource name. cardPairSmartPay is never looked up: bind takes it from the root itself, so that
 * field and getRoot() refer to the same CardView.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;

public final class PopupPairingCodeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardClose;

  @NonNull
  public final CardView cardPairCode;

  @NonNull
  public final CardView cardPairSmartPay;

  @NonNull
  public final EditText edPairingCode;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvPairCode;

  @NonNull
  public final TextView tvPairingCodeTitle;

  private PopupPairingCodeBinding(@NonNull CardView rootView, @NonNull CardView cardClose,
      @NonNull CardView cardPairCode, @NonNull CardView cardPairSmartPay,
      @NonNull EditText edPairingCode, @NonNull TextView tvClose, @NonNull TextView tvPairCode,
      @NonNull TextView tvPairingCodeTitle) {
    this.rootView = rootView;
    this.cardClose = cardClose;
    this.cardPairCode = cardPairCode;
    this.cardPairSmartPay = cardPairSmartPay;
    this.edPairingCode = edPairingCode;
    this.tvClose = tvClose;
    this.tvPairCode = tvPairCode;
    this.tvPairingCodeTitle = tvPairingCodeTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupPairingCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupPairingCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, and adding the root to it is done by hand below.
    // Passing true for attachToParent with a null parent therefore fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.popup_pairing_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupPairingCodeBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes the id it is about to look up into id before searching, so a break out of
    // this block leaves id set to the first required view that was not found.
    missingId: {
      id = R.id.cardClose;
      CardView cardClose = ViewBindings.findChildViewById(rootView, id);
      if (cardClose == null) {
        break missingId;
      }

      id = R.id.cardPairCode;
      CardView cardPairCode = ViewBindings.findChildViewById(rootView, id);
      if (cardPairCode == null) {
        break missingId;
      }

      // No lookup and no null check: the root view itself serves as this card, so this step can
      // never cause the break and leaves id unchanged.
      CardView cardPairSmartPay = (CardView) rootView;

      id = R.id.edPairingCode;
      EditText edPairingCode = ViewBindings.findChildViewById(rootView, id);
      if (edPairingCode == null) {
        break missingId;
      }

      id = R.id.tvClose;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tvPairCode;
      TextView tvPairCode = ViewBindings.findChildViewById(rootView, id);
      if (tvPairCode == null) {
        break missingId;
      }

      id = R.id.tvPairingCodeTitle;
      TextView tvPairingCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPairingCodeTitle == null) {
        break missingId;
      }

      // The root is cast to CardView both above and here; a root of any other type throws
      // ClassCastException before any binding exists.
      return new PopupPairingCodeBinding((CardView) rootView, cardClose, cardPairCode,
          cardPairSmartPay, edPairingCode, tvClose, tvPairCode, tvPairingCodeTitle);
    }
    // For example, if cardClose exists but cardPairCode does not, id is R.id.cardPairCode here and
    // the message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
