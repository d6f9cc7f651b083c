package unnamed;

import org.json.JSONObject;

public interface JsonEventReporter {
    /**
     * Reports a named event with a JSON payload.
     *
     * @param eventName name of the event
     * @param payload json payload of the event
     */
    void report(String eventName, JSONObject payload);

    void flush();
}
