package com.branevan.sdkdemo

import android.app.Activity
import android.content.Intent
import android.os.Bundle

/** Launcher and shortcut target: hands its extras (GLP, title) on to MainActivity. */
class StartActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val main = Intent(this, MainActivity::class.java)
        intent.extras?.let { main.putExtras(it) }
        startActivity(main)
        finish()
    }
}
