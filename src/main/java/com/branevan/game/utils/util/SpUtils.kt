/*
 * Wraps the game_sp preferences file, and other named files through MmkvUtils, in a small Store.
 * The Store reads booleans with a default and writes them asynchronously with apply.
 */
package com.branevan.game.utils.util

import android.content.Context
import android.content.SharedPreferences

/** The app's key-value store, kept in SharedPreferences. */
object SpUtils {
    private const val NAME = "game_sp"

    @JvmStatic
    fun getSp(context: Context): Store = Store(context.getSharedPreferences(NAME, Context.MODE_PRIVATE))

    class Store(private val sp: SharedPreferences) {
        fun getBoolean(key: String, def: Boolean): Boolean = sp.getBoolean(key, def)

        fun putBoolean(key: String, value: Boolean) {
            sp.edit().putBoolean(key, value).apply()
        }
    }
}
