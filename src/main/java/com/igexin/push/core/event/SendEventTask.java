/*
 * Builds and sends one event when the task runs, choosing event type 50 or 49 from the enable flag
 * and turning the stored text into a payload through EventManager.
 */
package com.igexin.push.core.event;

import com.igexin.push.task.BaseTask;

public final class SendEventTask extends BaseTask {
    final EventManager outer;
    final boolean   enable;
    final String text;

    public SendEventTask(EventManager outer, boolean enable, String text) {
        this.outer = outer;
        this.enable = enable;
        this.text = text;
    }

    @Override
    public final void execute() throws Exception {
        EventManager.getInstance();
        int eventType;
        if(enable) {
            eventType = 50;
        }else {
            eventType = 49;
        }
        // The text is converted by an EventManager static helper, and that result becomes the sent
        // event's payload.
        String json = EventManager.access$4900(text);
        EventManager.sendEvent(context, eventType, json);
    }
}
