/*
 * Holds typed references to the views of the activity_teen_mode_put_password layout: its
 * ConstraintLayout root, a nested toolbar binding and two child views, all kept in final fields.
 * Both inflate overloads inflate the layout and end in bind. Callers that already have the root
 * view can call bind directly. bind looks up each child by id and either builds the object or
 * throws a NullPointerException naming the first view it could not find.
 */
package com.zennora.ku6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kenny.separatededittext.SeparatedEditText;
import com.gardelio.player.exo2.R;

public final class ActivityTeenModePutPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Stored as a LayoutWebviewToolbarBinding, not as a raw view: bind finds the include_toolbar
   * view and wraps it with LayoutWebviewToolbarBinding.bind before this object is built.
   */
  @NonNull
  public final LayoutWebviewToolbarBinding includeToolbar;

  @NonNull
  public final SeparatedEditText tvMobileVerify;

  @NonNull
  public final AppCompatTextView tvPutPasswordTip;

  private ActivityTeenModePutPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutWebviewToolbarBinding includeToolbar,
      @NonNull SeparatedEditText tvMobileVerify,
      @NonNull AppCompatTextView tvPutPasswordTip) {
    this.rootView = rootView;
    this.includeToolbar = includeToolbar;
    this.tvMobileVerify = tvMobileVerify;
    this.tvPutPasswordTip = tvPutPasswordTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeenModePutPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeenModePutPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // while leaving attachment to the check below. With true, inflate would return parent instead,
    // and bind would receive the wrong root.
    View root = inflater.inflate(R.layout.activity_teen_mode_put_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeenModePutPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so breaking out of this labeled block leaves id at the
    // first view that was not found, and the code after the block reports that one.
    missingId: {
      id = R.id.include_toolbar;
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      LayoutWebviewToolbarBinding binding_includeToolbar = LayoutWebviewToolbarBinding.bind(includeToolbar);

      id = R.id.tv_mobile_verify;
      SeparatedEditText tvMobileVerify = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileVerify == null) {
        break missingId;
      }

      id = R.id.tv_put_password_tip;
      AppCompatTextView tvPutPasswordTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPutPasswordTip == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type fails here with
      // ClassCastException.
      return new ActivityTeenModePutPasswordBinding((ConstraintLayout) rootView,
          binding_includeToolbar, tvMobileVerify, tvPutPasswordTip);
    }
    // getResourceName turns the numeric id into its full name in package:type/entry form, for
    // example ending in id/tv_mobile_verify, for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
