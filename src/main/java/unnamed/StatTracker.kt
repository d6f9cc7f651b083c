package unnamed

import com.branevan.game.business.util.EventReporter
import org.json.JSONObject

/** Counts a named event, with no parameters. */
object StatTracker {
    fun track(event: String) {
        EventReporter.report(event, JSONObject())
    }
}
