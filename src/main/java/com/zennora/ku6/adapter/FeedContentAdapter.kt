/*
 * Binds FeedContentBean items to feed cards in a BaseQuickAdapter list. Each card shows a
 * Glide-loaded cover, the publisher, the title and the play count, with the play icon only on
 * video items. A partial rebind keyed by CHECK_ITEM_IS_VIDEO refreshes just the video views. The
 * attach, detach and adapter-detach callbacks are handed on, after the base handling, to the
 * optional AdapterPlayListener.
 */
package com.zennora.ku6.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import com.gardelio.player.exo2.R
import com.zennora.ku6.bean.FeedContentBean
import com.zennora.ku6.databinding.LayoutItemFeedContentBinding

class FeedContentAdapter(mFeedContentBeans: List<FeedContentBean>, private val adapterPlayListener: AdapterPlayListener? = null) :
    BaseQuickAdapter<FeedContentBean, FeedContentAdapter.VH>(mFeedContentBeans) {

    class VH(var binding: LayoutItemFeedContentBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        /**
         * Payload string that makes the payload bind re-apply only the video-related visibility.
         */
        const val CHECK_ITEM_IS_VIDEO = "check_item_is_video"
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(LayoutItemFeedContentBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    /**
     * A null item leaves the holder unchanged. Because isVideo is nullable, only true counts as
     * video, and null or false hides the play icon, the loading indicator and the bottom bar.
     */
    override fun onBindViewHolder(holder: VH, position: Int, item: FeedContentBean?) {
        item?.let {
            holder.binding.apply {
                Glide.with(context)
                    .load(item.picPath)
                    .placeholder(R.drawable.default_icon_cover)
                    .error(R.drawable.default_icon_cover)
                    .into(ivCover)
                tvAuthor.text = item.publisher
                tvTitle.text = item.title
                tvPlayNumber.text = item.playCnt.toString()
                if (item.isVideo == true) {
                    ivPlay.visibility = View.VISIBLE
                } else {
                    ivPlay.visibility = View.GONE
                    ivLoading.visibility = View.GONE
                    llVideoBottom.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Every payload is cast to String, so any other payload type throws ClassCastException, and a
     * null item skips the refresh. In this branch a non-video item also has viewHelperClick
     * hidden.
     */
    override fun onBindViewHolder(holder: VH, position: Int, item: FeedContentBean?, payloads: List<Any>) {
        super.onBindViewHolder(holder, position, item, payloads)
        payloads.forEach { payload ->
            val key = payload as String
            if (key == CHECK_ITEM_IS_VIDEO && item != null) {
                holder.binding.apply {
                    if (item.isVideo == true) {
                        ivPlay.visibility = View.VISIBLE
                    } else {
                        ivPlay.visibility = View.GONE
                        ivLoading.visibility = View.GONE
                        viewHelperClick.visibility = View.GONE
                        llVideoBottom.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * The listener is called after super, and with no listener this method and the two window
     * callbacks do only the base work.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        adapterPlayListener?.onDetachedFromRecyclerView(recyclerView)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        adapterPlayListener?.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        adapterPlayListener?.onViewDetachedFromWindow(holder)

    }
}
