package com.zennora.ku6.adapter

import androidx.recyclerview.widget.RecyclerView

/**
 * FeedContentAdapter forwards these after its own super calls, so a player can follow feed items
 * entering and leaving the window.
 */
interface AdapterPlayListener {
    /**
     * Nullable here, though FeedContentAdapter always passes a non-null RecyclerView.
     */
    fun onDetachedFromRecyclerView(recyclerView: RecyclerView?)

    /**
     * Called when a view created by this adapter has been attached to a window.
     *
     * @param holder Holder of the view being attached
     */
    fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder)

    /**
     * Called when a view created by this adapter has been detached from its window.
     *
     * @param holder Holder of the view being detached
     */
    fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder)
}
