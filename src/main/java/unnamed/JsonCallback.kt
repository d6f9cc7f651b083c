package unnamed

import org.json.JSONObject

/** Receives a JSON answer of the game server. */
interface JsonCallback {
    fun callback(jsonObject: JSONObject)
}

/** The web page's video question hook takes the same callback. */
typealias VideoQuestionListener = JsonCallback
