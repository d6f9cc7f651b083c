/*
 * Drives the app from StartActivity into MainActivity under Robolectric and can answer the privacy
 * alert by its positive or negative button. privacyDialogs picks, from every dialog shown so far,
 * the alerts whose message equals the privacy message string.
 */
package com.branevan.testing

import android.content.DialogInterface
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.branevan.sdkdemo.MainActivity
import com.branevan.sdkdemo.R
import com.branevan.sdkdemo.StartActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** Launcher -> StartActivity -> MainActivity; answers the privacy step when it is asked. */
fun launchMain(agree: Boolean? = true, extras: Intent = Intent()): ActivityController<MainActivity> {
    val app = RuntimeEnvironment.getApplication()
    Robolectric.buildActivity(StartActivity::class.java, extras).setup()
    // MainActivity is built from the intent StartActivity started, so it receives whatever extras
    // were passed on.
    val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup()
    // A null agree leaves the alert unanswered. If no privacy alert was shown, last() throws.
    if (agree != null) {
        privacyDialogs().last().getButton(if (agree) DialogInterface.BUTTON_POSITIVE else DialogInterface.BUTTON_NEGATIVE)
            .performClick()
    }
    return main
}

fun privacyDialogs() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().filter {
    it.findViewById<TextView>(android.R.id.message)?.text == RuntimeEnvironment.getApplication().getString(R.string.game_privacy_message)
}
