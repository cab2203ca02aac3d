/*
 * Shows a centered consent popup whose description embeds the user-agreement and privacy-policy
 * titles as tappable links. onCreate binds the inflated layout. initView then sets the text built
 * by getContentSpan and wires the two buttons. Each button dismisses the popup before running its
 * optional callback. The link spans only forward taps to userClick or privateClick and leave the
 * popup open.
 */
package com.zennora.ku6.ui.pop

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.lxj.xpopup.core.CenterPopupView
import com.gardelio.player.exo2.R
import com.zennora.ku6.databinding.LayoutPrivacyPolicyPopBinding

@SuppressLint("ViewConstructor")
class PrivacyPolicyPop(
    context: Context,
    private val cancelClick: (() -> Unit)? = null,
    private val confirmClick: (() -> Unit)? = null,
    private val userClick: (() -> Unit)? = null,
    private val privateClick: (() -> Unit)? = null
) : CenterPopupView(context) {

    /**
     * Null until onCreate binds it; if it is still null, initView dismisses the popup instead of
     * wiring any views.
     */
    private var mDataBinding: LayoutPrivacyPolicyPopBinding ?= null

    private fun getContentSpan(): SpannableString{
        val privacy = context.getString(R.string.common_agreement_private)
        val user = context.getString(R.string.common_agreement_user)
        // Both titles are formatted into the description so the searches below can find them; if
        // the formatted string leaves one out, indexOf returns -1 and that link is skipped.
        val contentStr = context.getString(R.string.agreement_desc, user, privacy)

        val contentSpan = SpannableString(contentStr)

        val userClickableSpan = object : ClickableSpan() {

            override fun onClick(widget: View) {
                userClick?.invoke()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // The link color comes from the common module's color resource rather than the
                // theme's default link color.
                ds.color = ContextCompat.getColor(context, com.zennora.gardelio.common.R.color.color_00c261)
                ds.isUnderlineText = false // 去掉下划线
            }
        }

        val privacyClickableSpan = object : ClickableSpan() {

            override fun onClick(widget: View) {
                privateClick?.invoke()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(context, com.zennora.gardelio.common.R.color.color_00c261)
                ds.isUnderlineText = false // 去掉下划线
            }
        }

        // Only the first occurrence is linked; for example, a title of length 6 found at index 10
        // gets a span covering [10, 16).
        var index = contentSpan.indexOf(user)
        if(index >= 0) {
            contentSpan.setSpan(
                userClickableSpan,
                index,
                index + user.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
        }

        index = contentSpan.indexOf(privacy)
        if(index >= 0) {
            contentSpan.setSpan(
                privacyClickableSpan,
                index,
                index + privacy.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
        return contentSpan
    }

    private fun initView(){
        val dataBinding = mDataBinding
        if(null == dataBinding){
            dismiss()
            return
        }
        val contentSpan = getContentSpan()
        dataBinding.desc.movementMethod = LinkMovementMethod.getInstance() // 设置移动方式为LinkMovementMethod，使得点击才能生效
        dataBinding.desc.text = contentSpan
        dataBinding.cancel.setOnClickListener {
            dismiss()
            cancelClick?.invoke()
        }
        dataBinding.confirm.setOnClickListener {
            dismiss()
            confirmClick?.invoke()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.layout_privacy_policy_pop
    }

    override fun onCreate() {
        super.onCreate()
        // initView reads mDataBinding, so this assignment has to happen before it is called.
        mDataBinding = LayoutPrivacyPolicyPopBinding.bind(popupImplView)
        initView()
    }
}
