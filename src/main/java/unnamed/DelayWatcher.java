package unnamed;

import cn.hutool.core.collection.ConcurrentHashSet;
import cn.hutool.core.io.watch.Watcher;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.WatchEvent;
import java.util.Set;

public class DelayWatcher implements Watcher {

    private final Watcher delegate;
    private final long delayMillis;
    private final Set<Path> pendingPaths = new ConcurrentHashSet<>();

    public DelayWatcher(Watcher watcher, long delayMillis){
        cn.hutool.core.lang.a.y(watcher);
        if (watcher instanceof DelayWatcher) {
            throw new IllegalArgumentException("Watcher must not be a DelayWatcher");
        }
        this.delegate = watcher;
        this.delayMillis = delayMillis;
    }

    @Override
    public void a(WatchEvent<?> event, Path currentPath) {
        if (delayMillis < 1) {
            delegate.a(event, currentPath);
        } else {
            enqueueEvent(event, currentPath);
        }
    }

    @Override
    public void b(WatchEvent<?> event, Path currentPath) {
        delegate.b(event, currentPath);
    }

    @Override
    public void c(WatchEvent<?> event, Path currentPath) {
        delegate.c(event, currentPath);
    }

    @Override
    public void l(WatchEvent<?> event, Path currentPath) {
        delegate.l(event, currentPath);
    }

    private void enqueueEvent(WatchEvent<?> event,
                               Path currentPath) {
        final Path path = Paths.get(currentPath.toString(),
                event.context().toString());
        if (pendingPaths.contains(path)) {
            return;
        }
        pendingPaths.add(path);
        dispatchDelayed(event, currentPath);
    }

    private void dispatchDelayed(final WatchEvent<?> event,
                                  final Path currentPath) {
        TaskScheduler.execute(new Runnable() {
            @Override
            public void run() {
                TaskScheduler.sleep(delayMillis);
                DelayWatcher.this.pendingPaths.remove(Paths.get(
                        currentPath.toString(), event.context().toString()));
                delegate.a(event, currentPath);
            }});
    }

}
