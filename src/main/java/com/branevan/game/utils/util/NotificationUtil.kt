/*
 * Tells whether notifications are enabled for this app, via NotificationManagerCompat.
 */
package com.branevan.game.utils.util

import android.content.Context
import androidx.core.app.NotificationManagerCompat

object NotificationUtil {
    @JvmStatic
    fun isNotificationEnabled(context: Context): Boolean =
        NotificationManagerCompat.from(context).areNotificationsEnabled()
}
