/*
 * A full-screen, undimmed dialog that plays an animated loading image. The constructor sets the
 * window background, the content and the size. Each call to show() then has Glide load the
 * drawable into the image view.
 */
package com.zennora.gardelio.common.view

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import com.bumptech.glide.Glide
import com.zennora.gardelio.common.R
import com.zennora.gardelio.common.databinding.LayoutLoadingDialogBinding

class LoadingDialog @JvmOverloads constructor(
    activity: Activity,
    windowBackgroundResId: Int =
        R.color.transparent
) : SafeBaseDialog(activity) {
    private val binding: LayoutLoadingDialogBinding = LayoutLoadingDialogBinding.inflate(LayoutInflater.from(activity))

    init {
        // The background defaults to a transparent colour, so only the layout's own content shows.
        window?.setBackgroundDrawable(
            ResourcesCompat.getDrawable(
                activity.resources, windowBackgroundResId, null
            )
        )
        setContentView(binding.root)
        initWindow()
    }

    private fun initWindow() {
        window?.run {
            val attr = attributes
            attr?.height = ViewGroup.LayoutParams.MATCH_PARENT
            attr?.width = ViewGroup.LayoutParams.MATCH_PARENT
            // Attributes are assigned back because changing the fetched object alone does not
            // update the window.
            attributes = attr
            setDimAmount(0f)
        }
    }

    override fun show() {
        super.show()
        Glide.with(context)
            .load(R.drawable.loading)
            .into(binding.loadding)
    }
}
