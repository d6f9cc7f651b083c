package unnamed;

import com.telmeno.core.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.Map;

/**
 * The ads kept loaded, one per ad position, until they are taken or the pool is reset.
 */
public final class AdPoolManager {
    private static final AdPoolManager INSTANCE = new AdPoolManager();
    private final Map<String, AdLoader> pool = new HashMap<>();

    private AdPoolManager() {
    }

    public static AdPoolManager getInstance() {
        return INSTANCE;
    }

    public void put(String adPosition, AdLoader loader) {
        pool.put(adPosition, loader);
    }

    public AdLoader get(String adPosition) {
        return pool.get(adPosition);
    }

    /** Drops every kept ad, so that the next request loads a fresh one. */
    public void reset() {
        for (AdLoader loader : pool.values()) {
            loader.destroy();
        }
        pool.clear();
    }
}
