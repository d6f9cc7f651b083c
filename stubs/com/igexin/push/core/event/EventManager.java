/*
 * STAND-IN for the Getui push SDK (com.igexin, not served here): its event manager, without a push
 * service. It logs the events sent and keeps them, so that they can be seen (sent()).
 */
package com.igexin.push.core.event;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventManager {
    private static final EventManager INSTANCE = new EventManager();
    private static final List<SentEvent> SENT = new CopyOnWriteArrayList<>();

    public static final class SentEvent {
        public final int type;
        public final String body;

        SentEvent(int type, String body) {
            this.type = type;
            this.body = body;
        }
    }

    public static EventManager getInstance() {
        return INSTANCE;
    }

    /** The body of a text event: the text as a JSON string. */
    public static String access$4900(String text) {
        return JSONObject.quote(text);
    }

    public static void sendEvent(Context context, int type, String body) {
        SENT.add(new SentEvent(type, body));
        Log.i("EventManager", "event " + type + ": " + body);
    }

    /** The events sent, oldest first. */
    public static List<SentEvent> sent() {
        return SENT;
    }
}
