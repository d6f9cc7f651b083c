/*
 * STAND-IN for the Getui push SDK (com.igexin, not served here): the base of its tasks,
 * as SendEventTask uses it (a context and execute()).
 */
package com.igexin.push.task;

import android.content.Context;

public abstract class BaseTask {
    public Context context;

    public abstract void execute() throws Exception;
}
