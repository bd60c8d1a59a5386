/*
 * Binds the popup_payinlist layout to typed fields. Its CardView root holds a header, a close
 * image, a RecyclerView for the list and two labels, one of them for the no-data case. Callers get
 * an instance from inflate, which builds the tree and delegates, or from bind with an existing
 * tree. bind checks the five children in order and throws on the first one it cannot find, so a
 * returned binding never holds a null field.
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

public final class PopupPayinlistBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivClosepayin;

  /**
   * The same id is typed as a LinearLayout in PopupPayinBinding; here it is assigned as a
   * RelativeLayout, so this layout must keep a RelativeLayout under that id.
   */
  @NonNull
  public final RelativeLayout llpayinHeader;

  @NonNull
  public final RecyclerView rvpayinlist;

  @NonNull
  public final TextView tvLabelPayin;

  @NonNull
  public final TextView tvNoDataAvailable;

  private PopupPayinlistBinding(@NonNull CardView rootView, @NonNull ImageView ivClosepayin,
      @NonNull RelativeLayout llpayinHeader, @NonNull RecyclerView rvpayinlist,
      @NonNull TextView tvLabelPayin, @NonNull TextView tvNoDataAvailable) {
    this.rootView = rootView;
    this.ivClosepayin = ivClosepayin;
    this.llpayinHeader = llpayinHeader;
    this.rvpayinlist = rvpayinlist;
    this.tvLabelPayin = tvLabelPayin;
    this.tvNoDataAvailable = tvNoDataAvailable;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupPayinlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupPayinlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, using parent only for layout params, then attaches by hand when
    // requested; a null parent with attachToParent set to true throws at addView.
    View root = inflater.inflate(R.layout.popup_payinlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupPayinlistBinding bind(@NonNull View rootView) {
    int id;
    // Storing each id before its search means a break leaves the failing id behind. For example,
    // if rvpayinlist is absent, the first two checks pass and id ends as R.id.rvpayinlist.
    missingId: {
      id = R.id.ivClosepayin;
      ImageView ivClosepayin = ViewBindings.findChildViewById(rootView, id);
      if (ivClosepayin == null) {
        break missingId;
      }

      id = R.id.llpayinHeader;
      RelativeLayout llpayinHeader = ViewBindings.findChildViewById(rootView, id);
      if (llpayinHeader == null) {
        break missingId;
      }

      id = R.id.rvpayinlist;
      RecyclerView rvpayinlist = ViewBindings.findChildViewById(rootView, id);
      if (rvpayinlist == null) {
        break missingId;
      }

      id = R.id.tvLabelPayin;
      TextView tvLabelPayin = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelPayin == null) {
        break missingId;
      }

      id = R.id.tvNoDataAvailable;
      TextView tvNoDataAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDataAvailable == null) {
        break missingId;
      }

      // All five lookups succeeded; the root cast throws ClassCastException if the layout root is
      // not a CardView.
      return new PopupPayinlistBinding((CardView) rootView, ivClosepayin, llpayinHeader,
          rvpayinlist, tvLabelPayin, tvNoDataAvailable);
    }
    // Resolves the id left by the break into its resource name so the exception says which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
