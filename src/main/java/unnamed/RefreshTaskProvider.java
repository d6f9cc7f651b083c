/*
 * A lazily created singleton that hands out one RefreshTask per name, each bound to the
 * application's main looper; a name seen before returns the same task.
 */
package unnamed;

import android.app.Application;

import java.util.HashMap;
import java.util.Map;

/**
 * The application's refresh tasks, one per name.
 */
public final class RefreshTaskProvider {
    private static RefreshTaskProvider instance;
    private final Application application;
    private final Map<String, RefreshTask> tasks = new HashMap<>();

    private RefreshTaskProvider(Application application) {
        this.application = application;
    }

    /**
     * The application is only used on the first call; later calls ignore their argument.
     */
    public static synchronized RefreshTaskProvider getInstance(Application application) {
        if (instance == null) {
            instance = new RefreshTaskProvider(application);
        }
        return instance;
    }

    /**
     * synchronized, so two callers asking for a new name get the same task.
     */
    public synchronized RefreshTask getTask(String name) {
        RefreshTask task = tasks.get(name);
        if (task == null) {
            task = new RefreshTask(application.getMainLooper());
            tasks.put(name, task);
        }
        return task;
    }
}
