/*
 * Inflates the layout through data binding in onCreate, sets its root as the content, then calls
 * initView. binding is set only once the dialog is first created, on its first show or create
 * call.
 */
package com.branevan.relaxbaseui.base

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

abstract class BaseDialog<B : ViewDataBinding>(context: Context, private val layoutId: Int) : Dialog(context) {
    lateinit var binding: B

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), layoutId, null, false)
        setContentView(binding.root)
        initView()
    }

    abstract fun initView()
}
