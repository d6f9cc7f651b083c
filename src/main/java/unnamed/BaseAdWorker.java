/*
 * Base of the per-source ad workers: load fetches an ad, show hands over to the subclass's doShow,
 * and destroy dismisses any dialog the worker opened. The default load asks the Baidu native feed
 * for ads. On success it wraps the first response in a NativeAdWrapper, stores its eCPM when the
 * source bids, and calls onAdLoaded. On failure or no fill it records the reason and reports it
 * through onAdFailed. Subclasses may override the load, the ad type and the bidding-loss hook.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.FrameLayout;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

/**
 * One source of an ad position: loads its ad (by default a native ad), keeps its eCPM price and shows it.
 * A failed load goes on to the position's next source through the listener (see AdLoader).
 */
public abstract class BaseAdWorker {
    protected static final String AD_LOG_TAG = "AdWorker";
    /** OpenRTB's loss reason "lost to a higher bid". */
    private static final String LOSS_REASON_OUTBID = "102";

    /**
     * These fields are protected so subclasses that override loading or showing can reach the
     * context, position id, listener and loaded ad directly.
     */
    protected Context context;
    protected String positionId;
    protected IAdListener adListener;
    protected NativeAdWrapper nativeAdData;
    private final AdSource source;
    private final PositionConfigBean.PositionConfigItem configItem;
    private final AdWorkerParams params;
    /**
     * Stays 0 until a bidding load stores a parsed price, and is also 0 when the level does not
     * parse.
     */
    private double ecpmPrice;
    /**
     * Set by loadFailStat just before loadNext forwards it; null if loadNext runs without a
     * recorded reason.
     */
    private String failReason;
    /**
     * Only renderNativeInteraction sets this; destroy dismisses it if one was opened.
     */
    private Dialog interactionDialog;

    public BaseAdWorker(Context context, AdSource source, PositionConfigBean.PositionConfigItem configItem,
                        IAdListener adListener, AdWorkerParams params, String positionId) {
        this.context = context;
        this.source = source;
        this.configItem = configItem;
        this.adListener = adListener;
        this.params = params;
        this.positionId = positionId;
    }

    public void load() {
        loadAfterInit();
    }

    public void show(Activity activity) {
        doShow(activity);
    }

    public void destroy() {
        if (interactionDialog != null) {
            interactionDialog.dismiss();
        }
    }

    public double getEcpmPrice() {
        return ecpmPrice;
    }

    /**
     * The base hook does nothing, so a loss is reported only by subclasses that override
     * biddingECPMLoss, e.g. with getBiddingLossReason and getBiddingLossInfo.
     */
    public void notifyBiddingLoss(AdLoader loader) {
        biddingECPMLoss(loader);
    }

    protected void biddingECPMLoss(AdLoader loader) {
    }

    /**
     * The price is stored only for bidding sources, so a non-bidding worker reports no price and
     * keeps 0.
     */
    public boolean isSupportCalculateECPM() {
        return isBiddingMode();
    }

    protected abstract void doShow(Activity activity);

    /** Loads a native ad of the source. */
    protected void loadAfterInit() {
        new BaiduNativeManager(context, positionId).loadFeedAd(new RequestParameters.Builder().build(),
                new BaiduNativeManager.FeedAdListener() {
                    @Override
                    public void onLpClosed() {
                    }

                    @Override
                    public void onNativeFail(int errorCode, String message) {
                        // The reason is recorded before loadNext so that onAdFailed carries it;
                        // e.g. code 3 with message "x" gives "3 x".
                        loadFailStat(errorCode + " " + message);
                        loadNext();
                    }

                    @Override
                    public void onNativeLoad(List<NativeResponse> list) {
                        // Only the first response in the list is used.
                        NativeResponse response = list.get(0);
                        if (isBiddingMode()) {
                            // E.g. a level of "350" gives a price of 350.0; a null or non-numeric
                            // level gives 0.
                            setCurADSourceEcpmPrice(parseEcpm(response.getECPMLevel()));
                        }
                        // The wrapper gets the same listener, so its exposure and click reports
                        // reach whoever was told of the load.
                        nativeAdData = new NativeAdWrapper(context, response, adListener);
                        adListener.onAdLoaded();
                    }

                    @Override
                    public void onNoAd(int errorCode, String message) {
                        // No fill is handled like a failure, with the same reason text and the
                        // same hand-off to loadNext.
                        onNativeFail(errorCode, message);
                    }

                    @Override
                    public void onVideoDownloadFailed() {
                    }

                    @Override
                    public void onVideoDownloadSuccess() {
                    }
                });
    }

    protected AdSourceType getAdSourceType() {
        return AdSourceType.NATIVE;
    }

    protected AdSource getSource() {
        return source;
    }

    protected boolean isBiddingMode() {
        return configItem.isBidding();
    }

    /** An eCPM level (cents, as text) as a price; 0 when it is none. */
    protected double parseEcpm(String ecpmLevel) {
        // Double.parseDouble throws NullPointerException on null and NumberFormatException on text
        // such as "" or "abc"; both become 0.
        try {
            return Double.parseDouble(ecpmLevel);
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    protected void setCurADSourceEcpmPrice(double ecpmPrice) {
        this.ecpmPrice = ecpmPrice;
    }

    protected String getBiddingLossReason() {
        return LOSS_REASON_OUTBID;
    }

    /** What the loss report tells of the winner: its price and its network. */
    protected HashMap<String, Object> getBiddingLossInfo(AdLoader loader) {
        HashMap<String, Object> info = new HashMap<>();
        // The winner must be set before this is called; its price is cut to a whole number, e.g.
        // 123.9 becomes 123.
        info.put("ecpm", (int) loader.getWinner().getEcpmPrice());
        info.put("adn", loader.getWinner().getSource().getSourceType());
        return info;
    }

    protected void loadFailStat(String reason) {
        failReason = reason;
    }

    protected void loadNext() {
        // Without a listener this does nothing; otherwise it reports the last recorded reason as a
        // failure.
        if (adListener != null) {
            adListener.onAdFailed(failReason);
        }
    }

    /** Draws the native ad into the page's ad container. */
    protected void renderNativeView() {
        // Without a loaded ad nothing is drawn; the target container comes from the worker params.
        if (nativeAdData != null) {
            nativeAdData.render(params.getContainer());
        }
    }

    /** Shows the native ad in a dialog over the activity; closing it closes the ad. */
    protected void renderNativeInteraction(Activity activity) {
        FrameLayout box = new FrameLayout(activity);
        // The ad is drawn into a new FrameLayout that becomes the dialog's content, so
        // nativeAdData must already be loaded.
        nativeAdData.render(box);
        interactionDialog = new Dialog(activity);
        interactionDialog.setContentView(box);
        // Every dismissal reports onAdClosed, including the one destroy causes.
        interactionDialog.setOnDismissListener(dialog -> {
            if (adListener != null) {
                adListener.onAdClosed();
            }
        });
        interactionDialog.show();
    }
}
