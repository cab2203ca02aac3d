/*
 * Gives typed access to every view of the activity_login layout: three EditTexts, the included
 * toolbar as a nested binding, two image views, two LinearLayouts and six text views. inflate
 * produces the root and hands it to bind. bind resolves the fourteen children in a fixed order,
 * then either builds the binding with all of them or throws a NullPointerException naming the
 * first id it could not find. All fields are final and set once in the private constructor, so an
 * instance never changes which views it points to.
 */
package com.zennora.ku6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardelio.player.exo2.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final EditText etVerifyCode;

  @NonNull
  public final EditText etVerifyImgCode;

  /**
   * A nested binding, not a View; the toolbar's own children are reached through its fields.
   */
  @NonNull
  public final LayoutWebviewToolbarBinding includeToolbar;

  @NonNull
  public final AppCompatImageView ivAgreement;

  @NonNull
  public final AppCompatImageView ivVerifyImgCode;

  @NonNull
  public final LinearLayout llCheckAgreement;

  @NonNull
  public final LinearLayout llCheckBox;

  @NonNull
  public final TextView tvAgreementTips;

  @NonNull
  public final AppCompatTextView tvLoginConfirm;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final AppCompatTextView tvSendVerifyCode;

  @NonNull
  public final TextView tvUserPolicy;

  @NonNull
  public final AppCompatTextView tvUserRegister;

  /**
   * Private, so instances come only from bind, which passes non-null views for every argument.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etPhoneNumber, @NonNull EditText etVerifyCode,
      @NonNull EditText etVerifyImgCode, @NonNull LayoutWebviewToolbarBinding includeToolbar,
      @NonNull AppCompatImageView ivAgreement, @NonNull AppCompatImageView ivVerifyImgCode,
      @NonNull LinearLayout llCheckAgreement, @NonNull LinearLayout llCheckBox,
      @NonNull TextView tvAgreementTips, @NonNull AppCompatTextView tvLoginConfirm,
      @NonNull TextView tvPrivacy, @NonNull AppCompatTextView tvSendVerifyCode,
      @NonNull TextView tvUserPolicy, @NonNull AppCompatTextView tvUserRegister) {
    this.rootView = rootView;
    this.etPhoneNumber = etPhoneNumber;
    this.etVerifyCode = etVerifyCode;
    this.etVerifyImgCode = etVerifyImgCode;
    this.includeToolbar = includeToolbar;
    this.ivAgreement = ivAgreement;
    this.ivVerifyImgCode = ivVerifyImgCode;
    this.llCheckAgreement = llCheckAgreement;
    this.llCheckBox = llCheckBox;
    this.tvAgreementTips = tvAgreementTips;
    this.tvLoginConfirm = tvLoginConfirm;
    this.tvPrivacy = tvPrivacy;
    this.tvSendVerifyCode = tvSendVerifyCode;
    this.tvUserPolicy = tvUserPolicy;
    this.tvUserRegister = tvUserRegister;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the manual addView afterwards keeps bind working on the layout's
    // own root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup sets id before searching, so at a break id still names the view that was not
    // found. For example, if the layout lacks tv_privacy, the first ten lookups succeed, id is
    // R.id.tv_privacy at the break, and the message ends with that resource's name.
    missingId: {
      id = R.id.et_phone_number;
      EditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.et_verify_code;
      EditText etVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerifyCode == null) {
        break missingId;
      }

      id = R.id.et_verify_img_code;
      EditText etVerifyImgCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerifyImgCode == null) {
        break missingId;
      }

      // Looked up as a plain View because only the include's id is known here; the next line wraps
      // it in the toolbar's own binding, whose bind can also throw for a missing toolbar child.
      id = R.id.include_toolbar;
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      LayoutWebviewToolbarBinding binding_includeToolbar = LayoutWebviewToolbarBinding.bind(includeToolbar);

      id = R.id.iv_agreement;
      AppCompatImageView ivAgreement = ViewBindings.findChildViewById(rootView, id);
      if (ivAgreement == null) {
        break missingId;
      }

      id = R.id.iv_verify_img_code;
      AppCompatImageView ivVerifyImgCode = ViewBindings.findChildViewById(rootView, id);
      if (ivVerifyImgCode == null) {
        break missingId;
      }

      id = R.id.ll_check_agreement;
      LinearLayout llCheckAgreement = ViewBindings.findChildViewById(rootView, id);
      if (llCheckAgreement == null) {
        break missingId;
      }

      id = R.id.ll_check_box;
      LinearLayout llCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (llCheckBox == null) {
        break missingId;
      }

      id = R.id.tv_agreement_tips;
      TextView tvAgreementTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreementTips == null) {
        break missingId;
      }

      id = R.id.tv_login_confirm;
      AppCompatTextView tvLoginConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginConfirm == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_send_verify_code;
      AppCompatTextView tvSendVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSendVerifyCode == null) {
        break missingId;
      }

      id = R.id.tv_user_policy;
      TextView tvUserPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvUserPolicy == null) {
        break missingId;
      }

      id = R.id.tv_user_register;
      AppCompatTextView tvUserRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvUserRegister == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order. Several arguments share a
      // type, such as the three EditTexts and the TextViews, so a swap would still compile but
      // would wire the wrong views.
      return new ActivityLoginBinding((ConstraintLayout) rootView, etPhoneNumber, etVerifyCode,
          etVerifyImgCode, binding_includeToolbar, ivAgreement, ivVerifyImgCode, llCheckAgreement,
          llCheckBox, tvAgreementTips, tvLoginConfirm, tvPrivacy, tvSendVerifyCode, tvUserPolicy,
          tvUserRegister);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
