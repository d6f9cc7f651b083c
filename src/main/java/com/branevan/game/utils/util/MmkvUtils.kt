package com.branevan.game.utils.util

import android.content.Context

/** The app's named stores (MMKV ids), each kept in SharedPreferences of that name. */
object MmkvUtils {
    @JvmStatic
    fun mmkv(context: Context, id: String): SpUtils.Store =
        SpUtils.Store(context.getSharedPreferences(id, Context.MODE_PRIVATE))
}
