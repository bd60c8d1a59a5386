/*
 * Binds the lk_mall_seeting layout, whose root is a CardView, to 24 public view fields: seven
 * EditTexts, two Spinners, thirteen TextViews, two LinearLayouts and the root itself as
 * llMallSettings. inflate builds the tree, attaches it only on request, and calls bind. bind
 * searches for the 23 children one at a time, recording each ID before its search. It either
 * passes every view to the private constructor or throws a NullPointerException naming the first
 * absent ID. Callers read and write the form through these fields; bind itself sets no text,
 * adapter or selection.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;

public final class LkMallSeetingBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout LLHeader;

  @NonNull
  public final EditText edtAppCode;

  @NonNull
  public final EditText edtMerchantId;

  @NonNull
  public final EditText edtPosCode;

  @NonNull
  public final EditText edtPropertyCode;

  @NonNull
  public final EditText edtSecretCode;

  @NonNull
  public final EditText edtShopName;

  @NonNull
  public final EditText edtUrl;

  @NonNull
  public final LinearLayout llMallSelection;

  /**
   * Despite its prefix, this is a CardView and the same object as rootView. It is not found by ID,
   * so it can never be the cause of a missing-view error.
   */
  @NonNull
  public final CardView llMallSettings;

  @NonNull
  public final Spinner spMallName;

  @NonNull
  public final Spinner spTime;

  @NonNull
  public final TextView tvAppCode;

  @NonNull
  public final TextView tvAutoExecutionTime;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvMallName;

  @NonNull
  public final TextView tvMerchantIdTitle;

  @NonNull
  public final TextView tvPosCode;

  @NonNull
  public final TextView tvPropertyCode;

  @NonNull
  public final TextView tvSecretCode;

  @NonNull
  public final TextView tvShopName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUrlTitle;

  /**
   * The 25 parameters must stay in the same order as the arguments in bind; two adjacent EditTexts
   * swapped here would still compile. The constructor is private, so bind is the only way to get
   * an instance, and every field has passed its null check.
   */
  private LkMallSeetingBinding(@NonNull CardView rootView, @NonNull LinearLayout LLHeader,
      @NonNull EditText edtAppCode, @NonNull EditText edtMerchantId, @NonNull EditText edtPosCode,
      @NonNull EditText edtPropertyCode, @NonNull EditText edtSecretCode,
      @NonNull EditText edtShopName, @NonNull EditText edtUrl,
      @NonNull LinearLayout llMallSelection, @NonNull CardView llMallSettings,
      @NonNull Spinner spMallName, @NonNull Spinner spTime, @NonNull TextView tvAppCode,
      @NonNull TextView tvAutoExecutionTime, @NonNull TextView tvCancel, @NonNull TextView tvDone,
      @NonNull TextView tvMallName, @NonNull TextView tvMerchantIdTitle,
      @NonNull TextView tvPosCode, @NonNull TextView tvPropertyCode, @NonNull TextView tvSecretCode,
      @NonNull TextView tvShopName, @NonNull TextView tvTitle, @NonNull TextView tvUrlTitle) {
    this.rootView = rootView;
    this.LLHeader = LLHeader;
    this.edtAppCode = edtAppCode;
    this.edtMerchantId = edtMerchantId;
    this.edtPosCode = edtPosCode;
    this.edtPropertyCode = edtPropertyCode;
    this.edtSecretCode = edtSecretCode;
    this.edtShopName = edtShopName;
    this.edtUrl = edtUrl;
    this.llMallSelection = llMallSelection;
    this.llMallSettings = llMallSettings;
    this.spMallName = spMallName;
    this.spTime = spTime;
    this.tvAppCode = tvAppCode;
    this.tvAutoExecutionTime = tvAutoExecutionTime;
    this.tvCancel = tvCancel;
    this.tvDone = tvDone;
    this.tvMallName = tvMallName;
    this.tvMerchantIdTitle = tvMerchantIdTitle;
    this.tvPosCode = tvPosCode;
    this.tvPropertyCode = tvPropertyCode;
    this.tvSecretCode = tvSecretCode;
    this.tvShopName = tvShopName;
    this.tvTitle = tvTitle;
    this.tvUrlTitle = tvUrlTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LkMallSeetingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no parent to build LayoutParams from, and
    // the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LkMallSeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false even when attachToParent is true, so adding the view is done explicitly
    // below. That call needs a non-null parent.
    View root = inflater.inflate(R.layout.lk_mall_seeting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LkMallSeetingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // All 23 lookups share one labeled block. Each writes its ID to id before searching, so a
    // break leaves id on the first view not found. For example, if spTime and tvDone are both
    // absent, spTime is reported because it is searched earlier.
    missingId: {
      id = R.id.LLHeader;
      LinearLayout LLHeader = ViewBindings.findChildViewById(rootView, id);
      if (LLHeader == null) {
        break missingId;
      }

      id = R.id.edtAppCode;
      EditText edtAppCode = ViewBindings.findChildViewById(rootView, id);
      if (edtAppCode == null) {
        break missingId;
      }

      id = R.id.edtMerchantId;
      EditText edtMerchantId = ViewBindings.findChildViewById(rootView, id);
      if (edtMerchantId == null) {
        break missingId;
      }

      id = R.id.edtPosCode;
      EditText edtPosCode = ViewBindings.findChildViewById(rootView, id);
      if (edtPosCode == null) {
        break missingId;
      }

      id = R.id.edtPropertyCode;
      EditText edtPropertyCode = ViewBindings.findChildViewById(rootView, id);
      if (edtPropertyCode == null) {
        break missingId;
      }

      id = R.id.edtSecretCode;
      EditText edtSecretCode = ViewBindings.findChildViewById(rootView, id);
      if (edtSecretCode == null) {
        break missingId;
      }

      id = R.id.edtShopName;
      EditText edtShopName = ViewBindings.findChildViewById(rootView, id);
      if (edtShopName == null) {
        break missingId;
      }

      id = R.id.edtUrl;
      EditText edtUrl = ViewBindings.findChildViewById(rootView, id);
      if (edtUrl == null) {
        break missingId;
      }

      id = R.id.llMallSelection;
      LinearLayout llMallSelection = ViewBindings.findChildViewById(rootView, id);
      if (llMallSelection == null) {
        break missingId;
      }

      // The root is taken as this field without a lookup, so id still holds the llMallSelection ID
      // at this point. A root that is not a CardView throws ClassCastException here instead of the
      // missing-view error.
      CardView llMallSettings = (CardView) rootView;

      // Only presence is checked; neither Spinner gets an adapter or a selection here.
      id = R.id.spMallName;
      Spinner spMallName = ViewBindings.findChildViewById(rootView, id);
      if (spMallName == null) {
        break missingId;
      }

      id = R.id.spTime;
      Spinner spTime = ViewBindings.findChildViewById(rootView, id);
      if (spTime == null) {
        break missingId;
      }

      id = R.id.tvAppCode;
      TextView tvAppCode = ViewBindings.findChildViewById(rootView, id);
      if (tvAppCode == null) {
        break missingId;
      }

      id = R.id.tvAutoExecutionTime;
      TextView tvAutoExecutionTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoExecutionTime == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvDone;
      TextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tvMallName;
      TextView tvMallName = ViewBindings.findChildViewById(rootView, id);
      if (tvMallName == null) {
        break missingId;
      }

      id = R.id.tvMerchantIdTitle;
      TextView tvMerchantIdTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMerchantIdTitle == null) {
        break missingId;
      }

      id = R.id.tvPosCode;
      TextView tvPosCode = ViewBindings.findChildViewById(rootView, id);
      if (tvPosCode == null) {
        break missingId;
      }

      id = R.id.tvPropertyCode;
      TextView tvPropertyCode = ViewBindings.findChildViewById(rootView, id);
      if (tvPropertyCode == null) {
        break missingId;
      }

      id = R.id.tvSecretCode;
      TextView tvSecretCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSecretCode == null) {
        break missingId;
      }

      id = R.id.tvShopName;
      TextView tvShopName = ViewBindings.findChildViewById(rootView, id);
      if (tvShopName == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUrlTitle;
      TextView tvUrlTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUrlTitle == null) {
        break missingId;
      }

      // Reached only when all 23 children were found. rootView and llMallSettings receive the same
      // reference.
      return new LkMallSeetingBinding((CardView) rootView, LLHeader, edtAppCode, edtMerchantId,
          edtPosCode, edtPropertyCode, edtSecretCode, edtShopName, edtUrl, llMallSelection,
          llMallSettings, spMallName, spTime, tvAppCode, tvAutoExecutionTime, tvCancel, tvDone,
          tvMallName, tvMerchantIdTitle, tvPosCode, tvPropertyCode, tvSecretCode, tvShopName,
          tvTitle, tvUrlTitle);
    }
    // getResourceName returns the full name, for example "com.zentator.bigpospro:id/spTime" when
    // spTime is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so inflate and bind declare nothing. A layout missing any
    // required child fails here, at bind time, rather than when the field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
