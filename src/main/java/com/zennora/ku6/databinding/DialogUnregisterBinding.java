/*
 * Holds typed references to the two TextViews of the dialog_unregister layout, under a
 * LinearLayout root. inflate creates the views and delegates to bind. bind finds tvThinkAgain and
 * then tveUnregister by id and throws a NullPointerException naming the first one it cannot find.
 */
package com.zennora.ku6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardelio.player.exo2.R;

public final class DialogUnregisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvThinkAgain;

  @NonNull
  public final TextView tveUnregister;

  private DialogUnregisterBinding(@NonNull LinearLayout rootView, @NonNull TextView tvThinkAgain,
      @NonNull TextView tveUnregister) {
    this.rootView = rootView;
    this.tvThinkAgain = tvThinkAgain;
    this.tveUnregister = tveUnregister;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnregisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUnregisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, because inflating with attachment
    // would return parent instead of the layout's root. The root is added to parent afterwards
    // instead.
    View root = inflater.inflate(R.layout.dialog_unregister, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnregisterBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order tvThinkAgain, tveUnregister. If both are missing, only tvThinkAgain
    // is named, since id still holds its value when the block is left.
    missingId: {
      id = R.id.tvThinkAgain;
      TextView tvThinkAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvThinkAgain == null) {
        break missingId;
      }

      id = R.id.tveUnregister;
      TextView tveUnregister = ViewBindings.findChildViewById(rootView, id);
      if (tveUnregister == null) {
        break missingId;
      }

      return new DialogUnregisterBinding((LinearLayout) rootView, tvThinkAgain, tveUnregister);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
