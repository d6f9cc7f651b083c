/*
 * Binds the layout with data binding in onCreate and then calls initView, so binding is ready
 * inside initView and must not be read before onCreate. View models come from the activity's own
 * ViewModelProvider scope.
 */
package com.branevan.relaxbaseui.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

abstract class BaseActivity<B : ViewDataBinding>(private val layoutId: Int) : AppCompatActivity() {
    lateinit var binding: B

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, layoutId)
        initView(savedInstanceState)
    }

    abstract fun initView(savedInstanceState: Bundle?)

    fun <T : ViewModel> getActivityScopeViewModel(clazz: Class<T>): T = ViewModelProvider(this)[clazz]
}
