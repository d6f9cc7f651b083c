/*
 * Loads one Baidu native feed ad for a position and plugs it into the base worker's load, bidding
 * and show flow. loadAfterInit requests the feed through nativeManager. On a non-empty result it
 * keeps the first response, sets the source price in bidding mode, wraps the response in
 * nativeAdData and tells adListener the ad loaded. Any failure, no-ad result or empty list records
 * a load failure and hands off to the next source through loadNext. nativeResponse is the state
 * shared by loading, showing and loss reporting, so the win report in doShow and the loss report
 * in biddingECPMLoss only reach Baidu after a successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.branevan.sdkdemo.AppIdPlaceholders;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.util.HashMap;
import java.util.List;

public class BaiduNativeFeedAd extends BaseAdWorker {

    /**
     * Created once per worker and bound to positionId, so every load request of this worker goes
     * through the same manager.
     */
    private final BaiduNativeManager nativeManager;

    public BaiduNativeFeedAd(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                             IAdListener listener, AdWorkerParams adWorkerParams, String positionId) {
        super(ctx, adSource, positionConfigItem, listener, adWorkerParams, positionId);
        nativeManager = new BaiduNativeManager(ctx, positionId);
    }

    /**
     * Set only in onNativeLoad, from the first element of a non-empty list, and null before that.
     */
    private NativeResponse nativeResponse;

    @Override
    protected void biddingECPMLoss(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // The base loss handling runs first and runs even when no response was ever loaded.
        super.biddingECPMLoss(loader);
        // Without a loaded response there is nothing to report a loss for, so only the base
        // bookkeeping happens.
        if (nativeResponse != null) {
            String lossReason = getBiddingLossReason();
            HashMap<String, Object> lossInfo = getBiddingLossInfo(loader);
            AdLogger.debug(AD_LOG_TAG,
                    AppIdPlaceholders.replaceApplicationId("") + getSource().getSourceType() + AppIdPlaceholders.replaceApplicationId("") + positionId + AppIdPlaceholders.replaceApplicationId("")
                    + lossReason  + AppIdPlaceholders.replaceApplicationId("") + lossInfo.toString());
            // Reports the loss to the response with the reason and detail map that the base class
            // built for the winning loader.
            nativeResponse.biddingFail(lossReason, lossInfo);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1676965622865L) {
            System.out.println(elapsed + "ms)");
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // If the ad data was never built, no show callback is attached, but renderNativeView below
        // is still called.
        if (nativeAdData != null) {
            nativeAdData.setAdListener(new AdShowCallback(adListener, null) {
                @Override
                public void onAdShowed() {
                    long startTime = System.currentTimeMillis();
                    // Runs the inherited show handling, which was given adListener, before any
                    // bidding report.
                    super.onAdShowed();
                    // 竞价广告曝光上报竞胜
                    if (isBiddingMode() && nativeResponse != null) {
                        AdLogger.debug(AD_LOG_TAG,
                                AppIdPlaceholders.replaceApplicationId("") + getSource().getSourceType() + AppIdPlaceholders.replaceApplicationId("") + positionId + AppIdPlaceholders.replaceApplicationId("")
                                        + nativeResponse.getECPMLevel());
                        // The winning price sent back is the response's own eCPM level string, the
                        // same value that was parsed into the source price at load time.
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1676965622865L) {
                        System.out.println(elapsed + "ms)");
                    }
                }
            });
        }
        // Rendering runs whether or not a show callback was attached above.
        renderNativeView();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1676965622865L) {
            System.out.println(elapsed + "ms)");
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        // Returns the base class answer unchanged.
        boolean value = super.isSupportCalculateECPM();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1676965622865L) {
            System.out.println(elapsed + "ms)");
        }
        return value;
    }

    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();
        // A request built with no options set.
        RequestParameters requestParameters = new RequestParameters.Builder().build();
        // The result arrives only through these callbacks, not as a return value, so success and
        // failure are both signalled from inside the listener.
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onLpClosed() {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1676965622865L) {
                    System.out.println(elapsed + "ms)");
                }
            }

            @Override
            public void onNativeFail(int errorCode, String message) {
                long startTime = System.currentTimeMillis();
                // Joins the numeric error code and the message into one string, which goes to both
                // the error log and the failure statistic.
                String errorStr = errorCode + AppIdPlaceholders.replaceApplicationId("") + message;
                AdLogger.error(AD_LOG_TAG, AppIdPlaceholders.replaceApplicationId("") + errorStr);
                // The failure is recorded before loadNext moves on to the next source.
                loadFailStat(errorStr);
                loadNext();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1676965622865L) {
                    System.out.println(elapsed + "ms)");
                }
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long startTime = System.currentTimeMillis();
                AdLogger.info(AD_LOG_TAG, AppIdPlaceholders.replaceApplicationId(""));
                // 成功加载
                if (list != null && list.size() != 0) {
                    // Only the first response is used, and any further ones are ignored; with a
                    // list of three ads, index 0 becomes the ad.
                    nativeResponse = list.get(0);
                    if (isBiddingMode()) {
                        // 设置eCPM
                        double eCPM = parseEcpm(nativeResponse.getECPMLevel());
                        // The price is set before onAdLoaded below, so the listener already sees
                        // this source's bid price when it is notified.
                        setCurADSourceEcpmPrice(eCPM);
                    }
                    // Wraps the response together with context and adListener into the object that
                    // doShow later attaches its show callback to.
                    nativeAdData = new NativeAdWrapper(context, nativeResponse, adListener);
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1676965622865L) {
                        System.out.println(elapsed + "ms)");
                    }
                } else {
                    // A null or empty list is handled the same way as onNativeFail: a failure is
                    // recorded and loading falls through to the next source.
                    loadFailStat(AppIdPlaceholders.replaceApplicationId(""));
                    loadNext();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1676965622865L) {
                        System.out.println(elapsed + "ms)");
                    }
                }
            }

            @Override
            public void onNoAd(int errorCode, String message) {
                long startTime = System.currentTimeMillis();
                String errorStr = errorCode + AppIdPlaceholders.replaceApplicationId("") + message;
                AdLogger.error(AD_LOG_TAG, AppIdPlaceholders.replaceApplicationId("") + errorStr);
                loadFailStat(errorStr);
                loadNext();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1676965622865L) {
                    System.out.println(elapsed + "ms)");
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long startTime = System.currentTimeMillis();
                AdLogger.error(AD_LOG_TAG, AppIdPlaceholders.replaceApplicationId(""));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1676965622865L) {
                    System.out.println(elapsed + "ms)");
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long startTime = System.currentTimeMillis();
                AdLogger.info(AD_LOG_TAG, AppIdPlaceholders.replaceApplicationId(""));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1676965622865L) {
                    System.out.println(elapsed + "ms)");
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1676965622865L) {
            System.out.println(elapsed + "ms)");
        }
    }


}
