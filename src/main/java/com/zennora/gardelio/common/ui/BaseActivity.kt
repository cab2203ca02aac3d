/*
 * A template for binding-based activities: subclasses supply getLayout, and the activity stays
 * registered in ActivityManager from onCreate until onDestroy.
 */
package com.zennora.gardelio.common.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.zennora.gardelio.common.ActivityManager

/**
 * Shows the binding from getLayout, then runs initViewModel and initView in that order.
 */
abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {

    /**
     * Reading it before onCreate assigns it throws UninitializedPropertyAccessException.
     */
    protected lateinit var binding: VB

    abstract fun getLayout(): VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityManager.getInstance().add(this)
        // getLayout runs after super.onCreate, so it can already use the activity's
        // layoutInflater.
        binding = getLayout()
        setContentView(binding.root)
        initViewModel()
        initView()
    }

    open fun initViewModel() {}

    open fun initView() {}

    override fun onDestroy() {
        // Unregisters before the superclass teardown, so finish by class no longer sees this
        // activity.
        ActivityManager.getInstance().remove(this)
        super.onDestroy()
    }
}
