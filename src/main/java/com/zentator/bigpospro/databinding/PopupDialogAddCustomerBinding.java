/*
 * Turns the view tree of the popup_dialog_add_customer layout into one object whose final fields
 * point at a form of text inputs, labels, a checkbox, a spinner and a chip list, so callers need
 * no lookups of their own. Control runs from either inflate overload, through bind, to the private
 * constructor. The layout is inflated, optionally added to a parent, and then searched for each
 * required child id in a fixed order. bind either returns a binding with every field non-null or
 * throws, naming the first id it could not find.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;
import com.zentator.bigpospro.util.chiprecycleview.ChipRecyclerView;

/**
 * Holds one reference per required view; every field is final and set once by the constructor, so
 * a binding never changes which views it points to after bind returns.
 */
public final class PopupDialogAddCustomerBinding implements ViewBinding {
  /**
   * The layout root, reached through getRoot; bind casts it to CardView, so a root of any other
   * type ends in a ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CheckBox cbSelectTaxInvoice;

  @NonNull
  public final EditText edtAddressLine1;

  @NonNull
  public final EditText edtAddressLine2;

  @NonNull
  public final EditText edtBranchCode;

  @NonNull
  public final EditText edtCity;

  /**
   * Unlike the other edt fields, this one is typed TextView, so code using it gets only TextView
   * methods; bind looks it up with the same type.
   */
  @NonNull
  public final TextView edtDOB;

  @NonNull
  public final EditText edtEmail;

  @NonNull
  public final EditText edtFirstName;

  @NonNull
  public final EditText edtLastName;

  @NonNull
  public final EditText edtPassword;

  @NonNull
  public final EditText edtPhone;

  @NonNull
  public final EditText edtPostCode;

  @NonNull
  public final EditText edtSate;

  @NonNull
  public final EditText edtTaxId;

  @NonNull
  public final ImageView imgCloseDialog;

  @NonNull
  public final FrameLayout llHeardercustomer;

  @NonNull
  public final LinearLayout llInvoiceEditText;

  @NonNull
  public final LinearLayout llInvoiceTittleText;

  @NonNull
  public final NestedScrollView nsCustomerDetails;

  /**
   * Typed as the project's ChipRecyclerView; bind assigns the found view to this type, so the
   * layout must declare that class for the rvTag id.
   */
  @NonNull
  public final ChipRecyclerView rvTag;

  @NonNull
  public final Spinner spCountry;

  @NonNull
  public final TextView tvAddCustomer;

  @NonNull
  public final TextView tvAddress1;

  @NonNull
  public final TextView tvAddress2;

  @NonNull
  public final TextView tvBdate;

  @NonNull
  public final TextView tvBranchCode;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvFname;

  @NonNull
  public final TextView tvLname;

  @NonNull
  public final TextView tvMemberShipTag;

  @NonNull
  public final TextView tvMembershipDate;

  @NonNull
  public final TextView tvPassword;

  @NonNull
  public final TextView tvPincode;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTags;

  @NonNull
  public final TextView tvTagsTitle;

  @NonNull
  public final TextView tvTaxId;

  @NonNull
  public final TextView tvphone;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   * The parameter order must match the argument order in bind. Many parameters share the types
   * TextView or EditText, so a swap would still compile but would bind the wrong view.
   */
  private PopupDialogAddCustomerBinding(@NonNull CardView rootView,
      @NonNull CheckBox cbSelectTaxInvoice, @NonNull EditText edtAddressLine1,
      @NonNull EditText edtAddressLine2, @NonNull EditText edtBranchCode,
      @NonNull EditText edtCity, @NonNull TextView edtDOB, @NonNull EditText edtEmail,
      @NonNull EditText edtFirstName, @NonNull EditText edtLastName, @NonNull EditText edtPassword,
      @NonNull EditText edtPhone, @NonNull EditText edtPostCode, @NonNull EditText edtSate,
      @NonNull EditText edtTaxId, @NonNull ImageView imgCloseDialog,
      @NonNull FrameLayout llHeardercustomer, @NonNull LinearLayout llInvoiceEditText,
      @NonNull LinearLayout llInvoiceTittleText, @NonNull NestedScrollView nsCustomerDetails,
      @NonNull ChipRecyclerView rvTag, @NonNull Spinner spCountry, @NonNull TextView tvAddCustomer,
      @NonNull TextView tvAddress1, @NonNull TextView tvAddress2, @NonNull TextView tvBdate,
      @NonNull TextView tvBranchCode, @NonNull TextView tvCity, @NonNull TextView tvCountry,
      @NonNull TextView tvDialogTitle, @NonNull TextView tvEmail, @NonNull TextView tvFname,
      @NonNull TextView tvLname, @NonNull TextView tvMemberShipTag,
      @NonNull TextView tvMembershipDate, @NonNull TextView tvPassword, @NonNull TextView tvPincode,
      @NonNull TextView tvState, @NonNull TextView tvTags, @NonNull TextView tvTagsTitle,
      @NonNull TextView tvTaxId, @NonNull TextView tvphone) {
    this.rootView = rootView;
    this.cbSelectTaxInvoice = cbSelectTaxInvoice;
    this.edtAddressLine1 = edtAddressLine1;
    this.edtAddressLine2 = edtAddressLine2;
    this.edtBranchCode = edtBranchCode;
    this.edtCity = edtCity;
    this.edtDOB = edtDOB;
    this.edtEmail = edtEmail;
    this.edtFirstName = edtFirstName;
    this.edtLastName = edtLastName;
    this.edtPassword = edtPassword;
    this.edtPhone = edtPhone;
    this.edtPostCode = edtPostCode;
    this.edtSate = edtSate;
    this.edtTaxId = edtTaxId;
    this.imgCloseDialog = imgCloseDialog;
    this.llHeardercustomer = llHeardercustomer;
    this.llInvoiceEditText = llInvoiceEditText;
    this.llInvoiceTittleText = llInvoiceTittleText;
    this.nsCustomerDetails = nsCustomerDetails;
    this.rvTag = rvTag;
    this.spCountry = spCountry;
    this.tvAddCustomer = tvAddCustomer;
    this.tvAddress1 = tvAddress1;
    this.tvAddress2 = tvAddress2;
    this.tvBdate = tvBdate;
    this.tvBranchCode = tvBranchCode;
    this.tvCity = tvCity;
    this.tvCountry = tvCountry;
    this.tvDialogTitle = tvDialogTitle;
    this.tvEmail = tvEmail;
    this.tvFname = tvFname;
    this.tvLname = tvLname;
    this.tvMemberShipTag = tvMemberShipTag;
    this.tvMembershipDate = tvMembershipDate;
    this.tvPassword = tvPassword;
    this.tvPincode = tvPincode;
    this.tvState = tvState;
    this.tvTags = tvTags;
    this.tvTagsTitle = tvTagsTitle;
    this.tvTaxId = tvTaxId;
    this.tvphone = tvphone;
  }

  /**
   * Returns the same CardView that was passed to bind; when the binding comes from inflate, that
   * is the freshly inflated layout root.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching; the caller adds getRoot to a container later.
   */
  @NonNull
  public static PopupDialogAddCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static PopupDialogAddCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. parent then only supplies layout parameters, and
    // the call returns the layout root itself rather than the parent, which is the view bind
    // needs. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.popup_dialog_add_customer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if bind throws, root has already been added to parent.
    return bind(root);
  }

  /**
   * Works on any built view tree, not only one from inflate. rootView must be a CardView and must
   * hold every required id among its descendants.
   */
  @NonNull
  public static PopupDialogAddCustomerBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path after it with id
    // still set; only a run where every lookup succeeds reaches the return inside.
    missingId: {
      // Lookups run in this order and stop at the first miss. If both edtCity and tvCity were
      // absent, edtCity is checked earlier, so only edtCity would be named in the error.
      id = R.id.cbSelectTaxInvoice;
      CheckBox cbSelectTaxInvoice = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectTaxInvoice == null) {
        break missingId;
      }

      id = R.id.edtAddressLine1;
      EditText edtAddressLine1 = ViewBindings.findChildViewById(rootView, id);
      if (edtAddressLine1 == null) {
        break missingId;
      }

      id = R.id.edtAddressLine2;
      EditText edtAddressLine2 = ViewBindings.findChildViewById(rootView, id);
      if (edtAddressLine2 == null) {
        break missingId;
      }

      id = R.id.edtBranchCode;
      EditText edtBranchCode = ViewBindings.findChildViewById(rootView, id);
      if (edtBranchCode == null) {
        break missingId;
      }

      id = R.id.edtCity;
      EditText edtCity = ViewBindings.findChildViewById(rootView, id);
      if (edtCity == null) {
        break missingId;
      }

      id = R.id.edtDOB;
      TextView edtDOB = ViewBindings.findChildViewById(rootView, id);
      if (edtDOB == null) {
        break missingId;
      }

      id = R.id.edtEmail;
      EditText edtEmail = ViewBindings.findChildViewById(rootView, id);
      if (edtEmail == null) {
        break missingId;
      }

      id = R.id.edtFirstName;
      EditText edtFirstName = ViewBindings.findChildViewById(rootView, id);
      if (edtFirstName == null) {
        break missingId;
      }

      id = R.id.edtLastName;
      EditText edtLastName = ViewBindings.findChildViewById(rootView, id);
      if (edtLastName == null) {
        break missingId;
      }

      id = R.id.edtPassword;
      EditText edtPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtPassword == null) {
        break missingId;
      }

      id = R.id.edtPhone;
      EditText edtPhone = ViewBindings.findChildViewById(rootView, id);
      if (edtPhone == null) {
        break missingId;
      }

      id = R.id.edtPostCode;
      EditText edtPostCode = ViewBindings.findChildViewById(rootView, id);
      if (edtPostCode == null) {
        break missingId;
      }

      id = R.id.edtSate;
      EditText edtSate = ViewBindings.findChildViewById(rootView, id);
      if (edtSate == null) {
        break missingId;
      }

      id = R.id.edtTaxId;
      EditText edtTaxId = ViewBindings.findChildViewById(rootView, id);
      if (edtTaxId == null) {
        break missingId;
      }

      id = R.id.imgCloseDialog;
      ImageView imgCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (imgCloseDialog == null) {
        break missingId;
      }

      id = R.id.llHeardercustomer;
      FrameLayout llHeardercustomer = ViewBindings.findChildViewById(rootView, id);
      if (llHeardercustomer == null) {
        break missingId;
      }

      id = R.id.llInvoiceEditText;
      LinearLayout llInvoiceEditText = ViewBindings.findChildViewById(rootView, id);
      if (llInvoiceEditText == null) {
        break missingId;
      }

      id = R.id.llInvoiceTittleText;
      LinearLayout llInvoiceTittleText = ViewBindings.findChildViewById(rootView, id);
      if (llInvoiceTittleText == null) {
        break missingId;
      }

      id = R.id.nsCustomerDetails;
      NestedScrollView nsCustomerDetails = ViewBindings.findChildViewById(rootView, id);
      if (nsCustomerDetails == null) {
        break missingId;
      }

      id = R.id.rvTag;
      ChipRecyclerView rvTag = ViewBindings.findChildViewById(rootView, id);
      if (rvTag == null) {
        break missingId;
      }

      id = R.id.spCountry;
      Spinner spCountry = ViewBindings.findChildViewById(rootView, id);
      if (spCountry == null) {
        break missingId;
      }

      id = R.id.tvAddCustomer;
      TextView tvAddCustomer = ViewBindings.findChildViewById(rootView, id);
      if (tvAddCustomer == null) {
        break missingId;
      }

      id = R.id.tvAddress1;
      TextView tvAddress1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress1 == null) {
        break missingId;
      }

      id = R.id.tvAddress2;
      TextView tvAddress2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress2 == null) {
        break missingId;
      }

      id = R.id.tvBdate;
      TextView tvBdate = ViewBindings.findChildViewById(rootView, id);
      if (tvBdate == null) {
        break missingId;
      }

      id = R.id.tvBranchCode;
      TextView tvBranchCode = ViewBindings.findChildViewById(rootView, id);
      if (tvBranchCode == null) {
        break missingId;
      }

      id = R.id.tvCity;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tvCountry;
      TextView tvCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvCountry == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvFname;
      TextView tvFname = ViewBindings.findChildViewById(rootView, id);
      if (tvFname == null) {
        break missingId;
      }

      id = R.id.tvLname;
      TextView tvLname = ViewBindings.findChildViewById(rootView, id);
      if (tvLname == null) {
        break missingId;
      }

      id = R.id.tvMemberShipTag;
      TextView tvMemberShipTag = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberShipTag == null) {
        break missingId;
      }

      id = R.id.tvMembershipDate;
      TextView tvMembershipDate = ViewBindings.findChildViewById(rootView, id);
      if (tvMembershipDate == null) {
        break missingId;
      }

      id = R.id.tvPassword;
      TextView tvPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvPassword == null) {
        break missingId;
      }

      id = R.id.tvPincode;
      TextView tvPincode = ViewBindings.findChildViewById(rootView, id);
      if (tvPincode == null) {
        break missingId;
      }

      id = R.id.tvState;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tvTags;
      TextView tvTags = ViewBindings.findChildViewById(rootView, id);
      if (tvTags == null) {
        break missingId;
      }

      id = R.id.tvTagsTitle;
      TextView tvTagsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTagsTitle == null) {
        break missingId;
      }

      id = R.id.tvTaxId;
      TextView tvTaxId = ViewBindings.findChildViewById(rootView, id);
      if (tvTaxId == null) {
        break missingId;
      }

      id = R.id.tvphone;
      TextView tvphone = ViewBindings.findChildViewById(rootView, id);
      if (tvphone == null) {
        break missingId;
      }

      // Reached only when every lookup found a view. The CardView cast happens here, so a root of
      // the wrong type passes all the lookups before failing.
      return new PopupDialogAddCustomerBinding((CardView) rootView, cbSelectTaxInvoice,
          edtAddressLine1, edtAddressLine2, edtBranchCode, edtCity, edtDOB, edtEmail, edtFirstName,
          edtLastName, edtPassword, edtPhone, edtPostCode, edtSate, edtTaxId, imgCloseDialog,
          llHeardercustomer, llInvoiceEditText, llInvoiceTittleText, nsCustomerDetails, rvTag,
          spCountry, tvAddCustomer, tvAddress1, tvAddress2, tvBdate, tvBranchCode, tvCity,
          tvCountry, tvDialogTitle, tvEmail, tvFname, tvLname, tvMemberShipTag, tvMembershipDate,
          tvPassword, tvPincode, tvState, tvTags, tvTagsTitle, tvTaxId, tvphone);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message is
    // readable instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here rather than returning null means callers either get a binding with all fields
    // set or an exception, never a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
