/*
 * Gives typed references to the views of the activity_about_us layout: the ConstraintLayout root,
 * a nested binding for the included toolbar, and the logo image. Callers either inflate the layout
 * through one of the inflate overloads or pass an existing view to bind. Both routes end in bind,
 * which looks up each required child by id. It then either builds the binding or throws, naming
 * the first id it did not find.
 */
package com.zennora.ku6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardelio.player.exo2.R;

public final class ActivityAboutUsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutWebviewToolbarBinding includeToolbar;

  @NonNull
  public final AppCompatImageView ivAboutLogo;

  private ActivityAboutUsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutWebviewToolbarBinding includeToolbar,
      @NonNull AppCompatImageView ivAboutLogo) {
    this.rootView = rootView;
    this.includeToolbar = includeToolbar;
    this.ivAboutLogo = ivAboutLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches to nothing, so no parent layout params are applied to
    // the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, and the view is added by hand afterwards, so
    // bind still gets the layout's own root and not the parent. parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the id being looked up. Breaking out of this labelled block therefore leaves
    // it on the missing view, and the code after the block turns it into a resource name for the
    // exception message.
    missingId: {
      id = R.id.include_toolbar;
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      // The included toolbar is bound through its own binding class, which checks the toolbar's
      // children in the same way and can throw on its own.
      LayoutWebviewToolbarBinding binding_includeToolbar = LayoutWebviewToolbarBinding.bind(includeToolbar);

      id = R.id.iv_about_logo;
      AppCompatImageView ivAboutLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivAboutLogo == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout.
      return new ActivityAboutUsBinding((ConstraintLayout) rootView, binding_includeToolbar,
          ivAboutLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
