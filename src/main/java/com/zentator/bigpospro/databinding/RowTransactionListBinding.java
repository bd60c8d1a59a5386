/*
 * Binds a row_transaction_list layout made of a RelativeLayout root around one RecyclerView,
 * rvTransaction. bind resolves that single child and throws a NullPointerException naming its id
 * if it is absent, so a returned instance always has a usable list view.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;

public final class RowTransactionListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvTransaction;

  private RowTransactionListBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvTransaction) {
    this.rootView = rootView;
    this.rvTransaction = rvTransaction;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowTransactionListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowTransactionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_transaction_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTransactionListBinding bind(@NonNull View rootView) {
    int id;
    // There is only one lookup, so any failure here always reports R.id.rvTransaction.
    missingId: {
      id = R.id.rvTransaction;
      RecyclerView rvTransaction = ViewBindings.findChildViewById(rootView, id);
      if (rvTransaction == null) {
        break missingId;
      }

      // The cast expects the root to be a RelativeLayout. Any other type throws
      // ClassCastException.
      return new RowTransactionListBinding((RelativeLayout) rootView, rvTransaction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
