/*
 * Binds the fragment_tab_item layout: a ConstraintLayout root plus six children, namely a
 * QMUILoadingView, a SmartRefreshLayout, a RelativeLayout, a RecyclerView and two
 * AppCompatTextViews. Either inflate overload inflates the layout and passes the root to bind.
 * bind resolves each child by id in declaration order, casts the root and returns the filled
 * object, or throws naming the first missing id. All fields are final, so the binding stays fixed
 * to the views found at bind time.
 */
package com.zennora.ku6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.gardelio.player.exo2.R;
import com.zennora.gardelio.common.qmui.view.QMUILoadingView;

public final class FragmentTabItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUILoadingView ivLoading;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlErrorLayout;

  @NonNull
  public final RecyclerView rvFeed;

  @NonNull
  public final AppCompatTextView tvErrorTips;

  @NonNull
  public final AppCompatTextView tvRetry;

  private FragmentTabItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUILoadingView ivLoading, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout rlErrorLayout, @NonNull RecyclerView rvFeed,
      @NonNull AppCompatTextView tvErrorTips, @NonNull AppCompatTextView tvRetry) {
    this.rootView = rootView;
    this.ivLoading = ivLoading;
    this.refreshLayout = refreshLayout;
    this.rlErrorLayout = rlErrorLayout;
    this.rvFeed = rvFeed;
    this.tvErrorTips = tvErrorTips;
    this.tvRetry = tvRetry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabItemBinding bind(@NonNull View rootView) {
    int id;
    // ViewBindings.findChildViewById searches the whole subtree of rootView, so a view nested
    // inside refresh_layout or rl_error_layout is still found. Each break leaves id at the missing
    // view so the message names it.
    missingId: {
      id = R.id.iv_loading;
      // The found view is cast to the declared type on assignment. A view with this id but an
      // unrelated class throws ClassCastException rather than reaching the missing-id message.
      QMUILoadingView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_error_layout;
      RelativeLayout rlErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlErrorLayout == null) {
        break missingId;
      }

      id = R.id.rv_feed;
      RecyclerView rvFeed = ViewBindings.findChildViewById(rootView, id);
      if (rvFeed == null) {
        break missingId;
      }

      id = R.id.tv_error_tips;
      AppCompatTextView tvErrorTips = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTips == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      AppCompatTextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      // Constructor arguments are positional, so their order here must match the parameter list.
      // tvErrorTips and tvRetry share a type, so swapping them would still compile.
      return new FragmentTabItemBinding((ConstraintLayout) rootView, ivLoading, refreshLayout,
          rlErrorLayout, rvFeed, tvErrorTips, tvRetry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
