/*
 * Gives typed access to the four required child views of the popup_pax layout, whose root is a
 * CardView: a count input, an image, a header frame and a submit label. inflate builds the tree
 * and delegates to bind. bind checks the children in declaration order and returns a binding only
 * when every one of them is present.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;

public final class PopupPaxBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final EditText edtPaxCount;

  @NonNull
  public final ImageView imgCustInfo;

  @NonNull
  public final FrameLayout ivHeader;

  @NonNull
  public final TextView tvSubmitPax;

  private PopupPaxBinding(@NonNull CardView rootView, @NonNull EditText edtPaxCount,
      @NonNull ImageView imgCustInfo, @NonNull FrameLayout ivHeader,
      @NonNull TextView tvSubmitPax) {
    this.rootView = rootView;
    this.edtPaxCount = edtPaxCount;
    this.imgCustInfo = imgCustInfo;
    this.ivHeader = ivHeader;
    this.tvSubmitPax = tvSubmitPax;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupPaxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupPaxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent for layout params but never lets the inflater attach; the addView below runs
    // only when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_pax, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupPaxBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, and the first null ends the block with id still naming that
    // view, so the views after it are not searched.
    missingId: {
      id = R.id.edtPaxCount;
      EditText edtPaxCount = ViewBindings.findChildViewById(rootView, id);
      if (edtPaxCount == null) {
        break missingId;
      }

      id = R.id.imgCustInfo;
      ImageView imgCustInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgCustInfo == null) {
        break missingId;
      }

      id = R.id.ivHeader;
      FrameLayout ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.tvSubmitPax;
      TextView tvSubmitPax = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitPax == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException if bind is given a view that is not a
      // CardView.
      return new PopupPaxBinding((CardView) rootView, edtPaxCount, imgCustInfo, ivHeader,
          tvSubmitPax);
    }
    // For example, if only ivHeader is absent, the first two checks pass, the third breaks, and
    // this line resolves R.id.ivHeader to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
