/*
 * Supplies ViewPager2 with one TabItemFragment per tab config, built from that tab's name and id.
 * Pages are identified by tab id, and setData replaces the whole list and redraws.
 */
package com.zennora.ku6.adapter

import android.annotation.SuppressLint

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.blankj.utilcode.util.CollectionUtils
import com.zennora.ku6.bean.TabConfigBean
import com.zennora.ku6.ui.fragment.TabItemFragment

class TabItemAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    private val mTabConfigBeans: MutableList<TabConfigBean> = mutableListOf()

    override fun createFragment(position: Int): Fragment {
        return TabItemFragment.newInstance(mTabConfigBeans[position].name, mTabConfigBeans[position].id)
    }

    override fun getItemCount(): Int {
        return mTabConfigBeans.size
    }

    // Pages are keyed by tab id, so a new tab list replaces the fragments of tabs that are gone.
    override fun getItemId(position: Int): Long = mTabConfigBeans[position].id.toLong()

    /**
     * Must agree with getItemId, because FragmentStateAdapter checks the ids of kept fragments
     * here and removes those no longer present. It is a linear scan over the current tabs.
     */
    override fun containsItem(itemId: Long): Boolean = mTabConfigBeans.any { it.id.toLong() == itemId }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(tabBean: List<TabConfigBean>) {
        if (CollectionUtils.isNotEmpty(mTabConfigBeans)) {
            mTabConfigBeans.clear()
        }
        // The entries are copied into mTabConfigBeans, so later changes to the caller's list do
        // not reach the pager until setData runs again.
        mTabConfigBeans.addAll(tabBean)
        notifyDataSetChanged()
    }
}
