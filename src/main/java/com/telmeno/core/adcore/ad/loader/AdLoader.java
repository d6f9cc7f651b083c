package com.telmeno.core.adcore.ad.loader;

import android.app.Activity;
import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdShowCallback;
import unnamed.BaseAdWorker;

/**
 * Loads one ad position through its workers, one source after another. An ad without a price wins at once;
 * otherwise every source is tried and the loaded ad with the highest eCPM wins, the other loaded ones get the
 * bidding loss report. The listener hears onAdLoaded for the winner (or onAdFailed) and the winner's show events.
 */
public class AdLoader {
    private final IAdListener listener;
    private final List<BaseAdWorker> workers = new ArrayList<>();
    private final List<BaseAdWorker> loaded = new ArrayList<>();
    private BaseAdWorker winner;
    private String failReason;

    public AdLoader(IAdListener listener) {
        this.listener = listener;
    }

    /** Adds a source, made through the workers' common constructor. */
    public void addWorker(Class<? extends BaseAdWorker> type, Context context, AdSource source,
                          PositionConfigBean.PositionConfigItem item, AdWorkerParams params, String codeId) {
        final int index = workers.size();
        IAdListener workerListener = new AdShowCallback(listener, null) {
            @Override
            public void onAdLoaded() {
                onResult(index, true, null);
            }

            @Override
            public void onAdFailed(String reason) {
                onResult(index, false, reason);
            }
        };
        try {
            workers.add(type.getConstructor(Context.class, AdSource.class, PositionConfigBean.PositionConfigItem.class,
                    IAdListener.class, AdWorkerParams.class, String.class)
                    .newInstance(context, source, item, workerListener, params, codeId));
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(type.getName(), e);
        }
    }

    public void load() {
        workers.get(0).load();
    }

    public BaseAdWorker getWinner() {
        return winner;
    }

    public void show(Activity activity) {
        winner.show(activity);
    }

    public void destroy() {
        for (BaseAdWorker worker : workers) {
            worker.destroy();
        }
    }

    private void onResult(int index, boolean success, String reason) {
        BaseAdWorker worker = workers.get(index);
        if (success && !worker.isSupportCalculateECPM()) {
            winner = worker;
            listener.onAdLoaded();
            return;
        }
        if (success) {
            loaded.add(worker);
        } else {
            failReason = reason;
        }
        if (index + 1 < workers.size()) {
            workers.get(index + 1).load();
            return;
        }
        if (loaded.isEmpty()) {
            listener.onAdFailed(failReason);
            return;
        }
        winner = loaded.get(0);
        for (BaseAdWorker candidate : loaded) {
            if (candidate.getEcpmPrice() > winner.getEcpmPrice()) {
                winner = candidate;
            }
        }
        for (BaseAdWorker loser : loaded) {
            if (loser != winner) {
                loser.notifyBiddingLoss(this);
            }
        }
        listener.onAdLoaded();
    }
}
