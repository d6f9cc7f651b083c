/*
 * Wraps another hutool Watcher so that bursts of modify events are delayed and merged. When
 * delayMillis is at least 1, a modify on a path starts a pool task that sleeps delayMillis and
 * then passes that first event to the delegate. Further modifies on the same path are dropped
 * while that task is pending. Create, delete and overflow events go straight through. pendingPaths
 * is touched by both the watch thread and the pool threads, which is why it is a concurrent set.
 */
package unnamed;

import cn.hutool.core.collection.ConcurrentHashSet;
import cn.hutool.core.io.watch.Watcher;
import cn.hutool.core.lang.Assert;
import cn.hutool.core.thread.ThreadUtil;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.WatchEvent;
import java.util.Set;

public class DelayWatcher implements Watcher {

    private final Watcher delegate;
    private final long delayMillis;
    /**
     * The keys are the full child paths, built from the watched directory plus the event's context
     * name.
     */
    private final Set<Path> pendingPaths = new ConcurrentHashSet<>();

    public DelayWatcher(Watcher watcher, long delayMillis){
        Assert.notNull(watcher);
        // A wrapper cannot wrap another wrapper, so delays never nest.
        if (watcher instanceof DelayWatcher) {
            throw new IllegalArgumentException("Watcher must not be a DelayWatcher");
        }
        this.delegate = watcher;
        this.delayMillis = delayMillis;
    }

    @Override
    public void onModify(WatchEvent<?> event, Path currentPath) {
        // A delay of zero or less turns the debouncing off, and modify events are passed on
        // immediately.
        if (delayMillis < 1) {
            delegate.onModify(event, currentPath);
        } else {
            enqueueEvent(event, currentPath);
        }
    }

    @Override
    public void onCreate(WatchEvent<?> event, Path currentPath) {
        delegate.onCreate(event, currentPath);
    }

    @Override
    public void onDelete(WatchEvent<?> event, Path currentPath) {
        delegate.onDelete(event, currentPath);
    }

    @Override
    public void onOverflow(WatchEvent<?> event, Path currentPath) {
        delegate.onOverflow(event, currentPath);
    }

    private void enqueueEvent(WatchEvent<?> event,
                               Path currentPath) {
        final Path path = Paths.get(currentPath.toString(),
                event.context().toString());
        // A path that is already waiting drops the new event; with a 500 ms delay, modifies at 0,
        // 100 and 300 ms give a single onModify at about 500 ms, carrying the event from 0 ms.
        if (pendingPaths.contains(path)) {
            return;
        }
        pendingPaths.add(path);
        dispatchDelayed(event, currentPath);
    }

    private void dispatchDelayed(final WatchEvent<?> event,
                                  final Path currentPath) {
        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {
                ThreadUtil.sleep(delayMillis);
                // The path is removed before the delegate is called, so a modify that arrives
                // during the delegate call schedules a fresh dispatch and is not dropped.
                DelayWatcher.this.pendingPaths.remove(Paths.get(
                        currentPath.toString(), event.context().toString()));
                delegate.onModify(event, currentPath);
            }});
    }

}
