/*
 * Provides typed references to the views of the terms_and_condition_fragment layout, rooted at a
 * CardView. inflate builds the tree and hands it to bind. bind resolves seven required children by
 * ID in a fixed order, from cardAgree to wvLoadContent, and throws a NullPointerException naming
 * the first one it cannot find. Because the constructor is private, every binding holds only
 * non-null views.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;

public final class TermsAndConditionFragmentBinding implements ViewBinding {
  /**
   * The CardView root returned by getRoot; a different view from the cardAgree field, which bind
   * finds among the root's children.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardAgree;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final RelativeLayout relTermsAndCondition;

  @NonNull
  public final RelativeLayout rlTandCMain;

  @NonNull
  public final TextView tvAcceptAndContinue;

  @NonNull
  public final TextView tvTandCContent;

  /**
   * Found by ID among the root's descendants in bind, like the other public fields.
   */
  @NonNull
  public final WebView wvLoadContent;

  private TermsAndConditionFragmentBinding(@NonNull CardView rootView, @NonNull CardView cardAgree,
      @NonNull ImageView imgLogo, @NonNull RelativeLayout relTermsAndCondition,
      @NonNull RelativeLayout rlTandCMain, @NonNull TextView tvAcceptAndContinue,
      @NonNull TextView tvTandCContent, @NonNull WebView wvLoadContent) {
    this.rootView = rootView;
    this.cardAgree = cardAgree;
    this.imgLogo = imgLogo;
    this.relTermsAndCondition = relTermsAndCondition;
    this.rlTandCMain = rlTandCMain;
    this.tvAcceptAndContinue = tvAcceptAndContinue;
    this.tvTandCContent = tvTandCContent;
    this.wvLoadContent = wvLoadContent;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TermsAndConditionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TermsAndConditionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the result is the CardView root; the parent, when given, supplies
    // layout params, and if attachToParent is true it must be non-null for addView.
    View root = inflater.inflate(R.layout.terms_and_condition_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TermsAndConditionFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before its lookup, so a break leaves id on the missing view; for
    // example, if imgLogo is absent, id is R.id.imgLogo and the five later lookups are skipped.
    missingId: {
      id = R.id.cardAgree;
      CardView cardAgree = ViewBindings.findChildViewById(rootView, id);
      if (cardAgree == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.relTermsAndCondition;
      RelativeLayout relTermsAndCondition = ViewBindings.findChildViewById(rootView, id);
      if (relTermsAndCondition == null) {
        break missingId;
      }

      id = R.id.rlTandCMain;
      RelativeLayout rlTandCMain = ViewBindings.findChildViewById(rootView, id);
      if (rlTandCMain == null) {
        break missingId;
      }

      id = R.id.tvAcceptAndContinue;
      TextView tvAcceptAndContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvAcceptAndContinue == null) {
        break missingId;
      }

      id = R.id.tvTandCContent;
      TextView tvTandCContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTandCContent == null) {
        break missingId;
      }

      id = R.id.wvLoadContent;
      WebView wvLoadContent = ViewBindings.findChildViewById(rootView, id);
      if (wvLoadContent == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a CardView throws ClassCastException only
      // after all seven children were found.
      return new TermsAndConditionFragmentBinding((CardView) rootView, cardAgree, imgLogo,
          relTermsAndCondition, rlTandCMain, tvAcceptAndContinue, tvTandCContent, wvLoadContent);
    }
    // getResourceName maps the numeric ID to a readable name, for example one ending in
    // id/imgLogo, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
