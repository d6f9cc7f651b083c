/*
 * Publishes two dynamic launcher shortcuts that open StartActivity and carry their own label text
 * as a GLP extra. readLaunchParam reads that extra back into pendingParam. It is a member
 * extension, so callers reach it only inside the ShortcutHelper scope.
 */
package com.branevan.sdkdemo

import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat

object ShortcutHelper {

    private const val launchParamKey = "GLP"

    var pendingParam: String = ""
        private set

    // 从 intent 中读取并暂存入口参数
    fun Intent.readLaunchParam() {
        // An intent without the extra leaves the earlier pendingParam in place rather than
        // clearing it.
        getStringExtra(launchParamKey)?.let {
            pendingParam = it
        }
    }

    // 发布动态快捷方式：有余额未提现 / 账户余额
    fun publishShortcuts(context: Context) {
        // Dynamic shortcuts exist only from API 25, so older devices get none.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) return

        val shortcutInfoList = mutableListOf<ShortcutInfoCompat>()

        val tixianType = "有余额未提现"
        shortcutInfoList.add(
            ShortcutInfoCompat.Builder(context, "${context.packageName}_tiXian")
                .setShortLabel(tixianType)//（长按时，显示） （设置短标签）
                .setIcon(IconCompat.createWithResource(context, R.mipmap.img_shortcut_answer))
                .setIntent(Intent(context, StartActivity::class.java).apply {
                    action = Intent.ACTION_MAIN
                    // The label doubles as the launch parameter, so tapping this shortcut sets
                    // pendingParam to 有余额未提现 once readLaunchParam reads the intent.
                    putExtra(launchParamKey, tixianType)
                })
                .build()
        )

        val yueType = "账户余额："
        val yue = "${yueType}***"
        // 账户余额
        shortcutInfoList.add(
            ShortcutInfoCompat.Builder(context, "${context.packageName}_zhuanQian")
                .setShortLabel(yue)//（长按时，显示） （设置短标签）
                .setIcon(IconCompat.createWithResource(context, R.mipmap.img_shortcut_withdraw))
                .setIntent(Intent(context, StartActivity::class.java).apply {
                    action = Intent.ACTION_MAIN
                    putExtra(launchParamKey, yue)
                })
                .build()
        )

        // Replaces the whole dynamic set, and the fixed IDs built from the package name make
        // repeat calls update the same two shortcuts.
        ShortcutManagerCompat.setDynamicShortcuts(context, shortcutInfoList)
    }
}
