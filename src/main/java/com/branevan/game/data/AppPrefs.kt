/*
 * Stores two boolean switches in shared preferences through SpUtils, using the application held by
 * GameApplication; a key that was never written reads as true.
 */
package com.branevan.game.data

import com.branevan.game.utils.util.SpUtils
import com.branevan.sdkdemo.GameApplication

/** 持久化开关（SP）。 */
object AppPrefs {
    const val KEY_IS_FIRST_START = "is_first_start"
    /**
     * Read anew on every access, so a copy taken once, such as MainActivity's isFirstStart field,
     * does not see later writes.
     */
    var isFirstStart: Boolean
        get() = SpUtils.getSp(GameApplication.application)
            .getBoolean(KEY_IS_FIRST_START, true)
        set(value) {
            SpUtils.getSp(GameApplication.application)
                .putBoolean(KEY_IS_FIRST_START, value)
        }

    const val KEY_NEED_UPLOAD_FIRST_VIDEO_ECPM = "need_upload_first_video_ecpm"
    var needUploadFirstVideoEcpm: Boolean
        get() = SpUtils.getSp(GameApplication.application)
            .getBoolean(KEY_NEED_UPLOAD_FIRST_VIDEO_ECPM, true)
        set(value) {
            SpUtils.getSp(GameApplication.application)
                .putBoolean(KEY_NEED_UPLOAD_FIRST_VIDEO_ECPM, value)
        }
}
