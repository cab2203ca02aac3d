/*
 * Wraps the layout_agentweb_error_page layout by keeping only its LinearLayout root. No child
 * views are referenced, so bind cannot fail on a missing id. inflate inflates the layout,
 * optionally adds it to parent, and hands the root to bind.
 */
package com.zennora.ku6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gardelio.player.exo2.R;

public final class LayoutAgentwebErrorPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutAgentwebErrorPageBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAgentwebErrorPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAgentwebErrorPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_agentweb_error_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAgentwebErrorPageBinding bind(@NonNull View rootView) {
    // The null check raises a NullPointerException with message rootView; a root that is not a
    // LinearLayout fails at the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutAgentwebErrorPageBinding((LinearLayout) rootView);
  }
}
