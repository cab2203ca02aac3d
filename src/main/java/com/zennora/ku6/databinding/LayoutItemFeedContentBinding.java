/*
 * Binds the layout_item_feed_content layout, exposing its ConstraintLayout root and sixteen child
 * views. Among them are a FrameLayout, image views, a QMUILoadingView, a SeekBar, several text
 * views and a plain View. The inflate overloads inflate the layout and pass its root to bind,
 * which resolves every child by id in a fixed order. It builds the object only when all sixteen
 * are found. A missing child stops the lookup at once and is reported by its resource name, so
 * each instance holds non-null references in every field.
 */
package com.zennora.ku6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardelio.player.exo2.R;
import com.zennora.gardelio.common.qmui.view.QMUILoadingView;
import com.zennora.gardelio.common.view.ExcludeFontPaddingTextView;

public final class LayoutItemFeedContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flVideoLayout;

  @NonNull
  public final AppCompatImageView ivAuthor;

  @NonNull
  public final AppCompatImageView ivCover;

  @NonNull
  public final QMUILoadingView ivLoading;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final LinearLayout llVideoBottom;

  @NonNull
  public final LinearLayout llVideoTime;

  @NonNull
  public final AppCompatTextView nowTimeTv;

  @NonNull
  public final SeekBar seekbarShortVideo;

  @NonNull
  public final AppCompatTextView timeTipTv;

  @NonNull
  public final AppCompatTextView totalTimeTv;

  @NonNull
  public final ExcludeFontPaddingTextView tvAuthor;

  @NonNull
  public final AppCompatTextView tvPlayError;

  @NonNull
  public final ExcludeFontPaddingTextView tvPlayNumber;

  @NonNull
  public final ExcludeFontPaddingTextView tvTitle;

  /**
   * Declared as plain View, so a view of any class with id view_helper_click satisfies the lookup;
   * the other fields need a view assignable to their declared types.
   */
  @NonNull
  public final View viewHelperClick;

  /**
   * Seventeen parameters: the root, then the children in the same order as the field declarations
   * and the lookups in bind. Several neighbours share a type; timeTipTv and totalTimeTv, for
   * example, are both AppCompatTextView, so swapped arguments would compile and bind the wrong
   * views.
   */
  private LayoutItemFeedContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flVideoLayout, @NonNull AppCompatImageView ivAuthor,
      @NonNull AppCompatImageView ivCover, @NonNull QMUILoadingView ivLoading,
      @NonNull AppCompatImageView ivPlay, @NonNull LinearLayout llVideoBottom,
      @NonNull LinearLayout llVideoTime, @NonNull AppCompatTextView nowTimeTv,
      @NonNull SeekBar seekbarShortVideo, @NonNull AppCompatTextView timeTipTv,
      @NonNull AppCompatTextView totalTimeTv, @NonNull ExcludeFontPaddingTextView tvAuthor,
      @NonNull AppCompatTextView tvPlayError,
      @NonNull ExcludeFontPaddingTextView tvPlayNumber, @NonNull ExcludeFontPaddingTextView tvTitle,
      @NonNull View viewHelperClick) {
    this.rootView = rootView;
    this.flVideoLayout = flVideoLayout;
    this.ivAuthor = ivAuthor;
    this.ivCover = ivCover;
    this.ivLoading = ivLoading;
    this.ivPlay = ivPlay;
    this.llVideoBottom = llVideoBottom;
    this.llVideoTime = llVideoTime;
    this.nowTimeTv = nowTimeTv;
    this.seekbarShortVideo = seekbarShortVideo;
    this.timeTipTv = timeTipTv;
    this.totalTimeTv = totalTimeTv;
    this.tvAuthor = tvAuthor;
    this.tvPlayError = tvPlayError;
    this.tvPlayNumber = tvPlayNumber;
    this.tvTitle = tvTitle;
    this.viewHelperClick = viewHelperClick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemFeedContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemFeedContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params during inflation. Attaching is done by
    // addView so that bind gets the item's own ConstraintLayout root and not the parent.
    View root = inflater.inflate(R.layout.layout_item_feed_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemFeedContentBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before searching. Say iv_play is missing after fl_video_layout,
    // iv_author, iv_cover and iv_loading were found: the block is left with id equal to iv_play,
    // that name goes into the message, and the later views are never searched.
    missingId: {
      id = R.id.fl_video_layout;
      FrameLayout flVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (flVideoLayout == null) {
        break missingId;
      }

      id = R.id.iv_author;
      AppCompatImageView ivAuthor = ViewBindings.findChildViewById(rootView, id);
      if (ivAuthor == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      AppCompatImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      QMUILoadingView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.iv_play;
      AppCompatImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ll_video_bottom;
      LinearLayout llVideoBottom = ViewBindings.findChildViewById(rootView, id);
      if (llVideoBottom == null) {
        break missingId;
      }

      id = R.id.ll_video_time;
      LinearLayout llVideoTime = ViewBindings.findChildViewById(rootView, id);
      if (llVideoTime == null) {
        break missingId;
      }

      id = R.id.nowTimeTv;
      AppCompatTextView nowTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (nowTimeTv == null) {
        break missingId;
      }

      id = R.id.seekbar_short_video;
      // The assignment accepts any SeekBar subclass with this id, since the check is assignment
      // compatibility, not an exact class match.
      SeekBar seekbarShortVideo = ViewBindings.findChildViewById(rootView, id);
      if (seekbarShortVideo == null) {
        break missingId;
      }

      id = R.id.timeTipTv;
      AppCompatTextView timeTipTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTipTv == null) {
        break missingId;
      }

      id = R.id.totalTimeTv;
      AppCompatTextView totalTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (totalTimeTv == null) {
        break missingId;
      }

      id = R.id.tv_author;
      ExcludeFontPaddingTextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_play_error;
      AppCompatTextView tvPlayError = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayError == null) {
        break missingId;
      }

      id = R.id.tv_play_number;
      ExcludeFontPaddingTextView tvPlayNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayNumber == null) {
        break missingId;
      }

      id = R.id.tv_title;
      ExcludeFontPaddingTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_helper_click;
      // Last of the sixteen lookups; reaching the constructor below means every earlier check
      // passed.
      View viewHelperClick = ViewBindings.findChildViewById(rootView, id);
      if (viewHelperClick == null) {
        break missingId;
      }

      // The root is cast only after all children are found, so a root that is not a
      // ConstraintLayout fails with ClassCastException rather than with a missing-id error.
      return new LayoutItemFeedContentBinding((ConstraintLayout) rootView, flVideoLayout, ivAuthor,
          ivCover, ivLoading, ivPlay, llVideoBottom, llVideoTime, nowTimeTv, seekbarShortVideo,
          timeTipTv, totalTimeTv, tvAuthor, tvPlayError, tvPlayNumber, tvTitle, viewHelperClick);
    }
    // getResourceName yields the full name in package:type/entry form, for example ending in
    // id/tv_title, which is appended to the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
