/*
 * A template for binding-based fragments: subclasses build the views in getLayout, and the hook
 * methods run once the view exists.
 */
package com.zennora.gardelio.common.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Uses the binding from getLayout as its view, then runs initData and initView in that order once
 * the view exists.
 */
abstract class BaseFragment<VB : ViewBinding> : Fragment() {

    /**
     * Reading it before the first onCreateView throws UninitializedPropertyAccessException. It is
     * never cleared, so it still points at the old views after the view is destroyed.
     */
    protected lateinit var mViewBinding: VB

    abstract fun getLayout(): VB

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A new binding is made on every onCreateView, so when the view is recreated the field
        // points at the new views.
        mViewBinding = getLayout()
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initView()
    }

    open fun initData() {}

    open fun initView() {}
}
