/*
 * Gives typed access to the activity_login_out layout: a ConstraintLayout root, the included
 * toolbar as a nested binding, and two RelativeLayouts. Either inflate overload ends in bind. bind
 * resolves the toolbar, then rlLoginOff, then rlLoginOut, and builds the binding when all three
 * are present. Otherwise it throws a NullPointerException naming the first id that is missing.
 */
package com.zennora.ku6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardelio.player.exo2.R;

public final class ActivityLoginOutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutWebviewToolbarBinding includeToolbar;

  @NonNull
  public final RelativeLayout rlLoginOff;

  @NonNull
  public final RelativeLayout rlLoginOut;

  private ActivityLoginOutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutWebviewToolbarBinding includeToolbar, @NonNull RelativeLayout rlLoginOff,
      @NonNull RelativeLayout rlLoginOut) {
    this.rootView = rootView;
    this.includeToolbar = includeToolbar;
    this.rlLoginOff = rlLoginOff;
    this.rlLoginOut = rlLoginOut;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginOutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the view is added by hand afterwards so that bind still gets the
    // layout root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_login_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginOutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.include_toolbar;
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      // The included view is wrapped in its own binding, whose bind checks the toolbar's children
      // and can throw before the RelativeLayouts are looked up.
      LayoutWebviewToolbarBinding binding_includeToolbar = LayoutWebviewToolbarBinding.bind(includeToolbar);

      id = R.id.rl_login_off;
      RelativeLayout rlLoginOff = ViewBindings.findChildViewById(rootView, id);
      if (rlLoginOff == null) {
        break missingId;
      }

      id = R.id.rl_login_out;
      RelativeLayout rlLoginOut = ViewBindings.findChildViewById(rootView, id);
      if (rlLoginOut == null) {
        break missingId;
      }

      // Both RelativeLayout arguments have the same type, so only their order against the
      // constructor parameters keeps rlLoginOff and rlLoginOut from being swapped.
      return new ActivityLoginOutBinding((ConstraintLayout) rootView, binding_includeToolbar,
          rlLoginOff, rlLoginOut);
    }
    // id still holds the lookup that failed, so the message names the first missing view in
    // toolbar, rlLoginOff, rlLoginOut order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
