/*
 * inflate creates the toolbar tree and passes its root to bind. bind collects the back and finish
 * icons and the title by id. All the fields, the root included, point into that one tree, and the
 * private constructor sets them once.
 */
package com.zennora.ku6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardelio.player.exo2.R;

/**
 * View binding for layout_webview_toolbar. toolbar is the root view itself, not a child.
 */
public final class LayoutWebviewToolbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivFinish;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  /**
   * toolbar and rootView receive the same object from bind.
   */
  private LayoutWebviewToolbarBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivFinish,
      @NonNull RelativeLayout toolbar, @NonNull AppCompatTextView toolbarTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivFinish = ivFinish;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWebviewToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWebviewToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and added by hand, so bind receives the toolbar root
    // rather than the parent.
    View root = inflater.inflate(R.layout.layout_webview_toolbar, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWebviewToolbarBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block: a missing child breaks out with id still holding that child's id, and the
    // code after the block reports it.
    missingId: {
      // Children are checked in this order: back icon, finish icon, then title, so only the first
      // missing one is reported.
      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_finish;
      AppCompatImageView ivFinish = ViewBindings.findChildViewById(rootView, id);
      if (ivFinish == null) {
        break missingId;
      }

      // An <include> may give the root another id, so the root is cast rather than looked up.
      RelativeLayout toolbar = (RelativeLayout) rootView;

      id = R.id.toolbar_title;
      AppCompatTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The cast expects the root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new LayoutWebviewToolbarBinding((RelativeLayout) rootView, ivBack, ivFinish, toolbar,
          toolbarTitle);
    }
    // getResourceName turns the numeric id into a readable package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
