/*
 * Compares the current process name with the package name. Android P and later read the name
 * directly; older versions look this pid up among the running processes, and a failed lookup
 * yields false.
 */
package com.branevan.game.business.util

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process

/** Tells the app's main process (named as the package) from its other processes. */
object GameGate {
    @JvmStatic
    fun isMainProcess(context: Context): Boolean {
        val name = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Application.getProcessName()
        } else {
            (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).runningAppProcesses
                ?.firstOrNull { it.pid == Process.myPid() }?.processName
        }
        return name == context.packageName
    }
}
