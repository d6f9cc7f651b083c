/*
 * Loads and shows a full-screen video ad for one position and turns the ad's callbacks into the
 * framework's IAdListener events. loadAfterInit creates the FullScreenVideoAd, registers an
 * anonymous listener and starts loading. The ad counts as loaded only once its video has been
 * cached, after which doShow plays it. The videoAd field is shared by loading, showing and
 * bidding. In bidding mode its eCPM level becomes this source's price, a win is reported when the
 * ad shows, and a loss goes through biddingECPMLoss. A failure to fetch the ad or to cache its
 * video records a failure statistic, then hands over to the next source through loadNext.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.branevan.sdkdemo.AppIdPlaceholders;

import java.util.HashMap;

public class FullVideoAdWorker extends BaseAdWorker{
    public FullVideoAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem configItem, IAdListener adListener, AdWorkerParams params, String positionId) {
        super(context, adSource, configItem, adListener, params, positionId);
        
    }
    
    /**
     * Stays null until loadAfterInit runs. doShow calls show() on it with no check, so showing
     * requires that loading has already started.
     */
    private FullScreenVideoAd videoAd;
    @Override
    protected void biddingECPMLoss(AdLoader loader) {
        long _stamp = System.currentTimeMillis();
        // The base class does its own loss bookkeeping first. The loss is forwarded to the ad SDK
        // only if an ad object was ever created, since with no load there is nothing to report.
        super.biddingECPMLoss(loader);
        if (videoAd != null) {
            String lossReason = getBiddingLossReason();
            HashMap<String, Object> lossInfo = getBiddingLossInfo(loader);
            AdLogger.debug(AD_LOG_TAG, AppIdPlaceholders.replaceApplicationId("") + getSource().getSourceType() + AppIdPlaceholders.replaceApplicationId("") + positionId + AppIdPlaceholders.replaceApplicationId("") + lossReason + AppIdPlaceholders.replaceApplicationId("") + lossInfo.toString());
            // Tells the SDK it lost the auction, passing the reason and the details map that the
            // base class builds for this loader.
            videoAd.biddingFail(lossReason, lossInfo);
        }
        long _consumed = System.currentTimeMillis()-_stamp;
        if(_consumed > 1676965622865L){
         System.out.println(_consumed+"ms)");
        }
    }
    
    @Override
    protected void doShow(Activity activity) {
        long _stamp = System.currentTimeMillis();
        // The activity argument is not passed on; the ad was bound to the context given at
        // construction.
        videoAd.show();
        long _consumed = System.currentTimeMillis()-_stamp;
        if(_consumed > 1676965622865L){
         System.out.println(_consumed+"ms)");
        }
    }
    
    @Override
    protected AdSourceType getAdSourceType() {
        long _stamp = System.currentTimeMillis();
        // Marks this worker as a full-screen video source for the framework.
        AdSourceType ret = AdSourceType.FULL_VIDEO;
        long _consumed = System.currentTimeMillis()-_stamp;
        if(_consumed > 1676965622865L){
         System.out.println(_consumed+"ms)");
        }
        return ret;
    }
    
    
    @Override
    public boolean isSupportCalculateECPM() {
        long _stamp = System.currentTimeMillis();
        // The result comes entirely from the base class; nothing here is specific to full-screen
        // video.
        boolean ret = super.isSupportCalculateECPM();
        long _consumed = System.currentTimeMillis()-_stamp;
        if(_consumed > 1676965622865L){
         System.out.println(_consumed+"ms)");
        }
        return ret;
    }
    
    @Override
    
    protected void loadAfterInit() {
        long _stamp = System.currentTimeMillis();
        // The anonymous listener reads videoAd and adListener from the enclosing worker, so each
        // callback sees the current field values rather than copies.
        videoAd = new FullScreenVideoAd(context, positionId, new FullScreenVideoAd.FullScreenVideoAdListener() {
            /**
             * 视频物料缓存成功
             * */
            @Override
            public void onVideoDownloadSuccess() {
                long _stamp = System.currentTimeMillis();
                AdLogger.info(AD_LOG_TAG, AppIdPlaceholders.replaceApplicationId(""));
                // Readiness is signalled here rather than in onAdLoaded. In bidding mode the SDK's
                // eCPM level is parsed into a double and set as this source's price before
                // onAdLoaded reaches the listener, so the price is already in place when the
                // framework sees the load.
                if(isBiddingMode()) {
                    double ecpm = parseEcpm(videoAd.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long _consumed = System.currentTimeMillis()-_stamp;
                if(_consumed > 1676965622865L){
                 System.out.println(_consumed+"ms)");
                }
            }

            /**
             * 视频物料缓存失败
             * */
            @Override
            public void onVideoDownloadFailed() {
                long _stamp = System.currentTimeMillis();
                AdLogger.error(AD_LOG_TAG, AppIdPlaceholders.replaceApplicationId(""));
                // A caching failure is handled like a fetch failure: it is counted, and then
                // loadNext moves on to the next source.
                loadFailStat(AppIdPlaceholders.replaceApplicationId(""));
                loadNext();
                long _consumed = System.currentTimeMillis()-_stamp;
                if(_consumed > 1676965622865L){
                 System.out.println(_consumed+"ms)");
                }
            }

            /**
             * 视频播放完成
             * */
            @Override
            public void playCompletion() {
                long _stamp = System.currentTimeMillis();
                AdLogger.info(AD_LOG_TAG, AppIdPlaceholders.replaceApplicationId(""));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
                long _consumed = System.currentTimeMillis()-_stamp;
                if(_consumed > 1676965622865L){
                 System.out.println(_consumed+"ms)");
                }
            }

            /**
             * 广告展示
             * */
            @Override
            public void onAdShow() {
                long _stamp = System.currentTimeMillis();
                AdLogger.info(AD_LOG_TAG, AppIdPlaceholders.replaceApplicationId(""));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                // The win is reported at show time with the ad's own eCPM level as the price, so a
                // shown ad is marked as the bidding winner.
                if (videoAd != null) {
                    AdLogger.debug(AD_LOG_TAG, AppIdPlaceholders.replaceApplicationId("") + getSource().getSourceType() + AppIdPlaceholders.replaceApplicationId("") + positionId + AppIdPlaceholders.replaceApplicationId("") + videoAd.getECPMLevel());
                    videoAd.biddingSuccess(videoAd.getECPMLevel());//结果回传，竞胜成功
                }
                long _consumed = System.currentTimeMillis()-_stamp;
                if(_consumed > 1676965622865L){
                 System.out.println(_consumed+"ms)");
                }
            }

            /**
             * 广告物料拉取失败
             * */
            @Override
            public void onAdFailed(String message) {
                long _stamp = System.currentTimeMillis();
                AdLogger.error(AD_LOG_TAG, AppIdPlaceholders.replaceApplicationId("") + message);
                // The SDK's message is recorded as the failure reason before the load falls
                // through to the next source.
                loadFailStat(message);
                loadNext();
                long _consumed = System.currentTimeMillis()-_stamp;
                if(_consumed > 1676965622865L){
                 System.out.println(_consumed+"ms)");
                }
            }

            /**
             * 广告物料拉取成功
             * */
            @Override
            public void onAdLoaded() {
                long _stamp = System.currentTimeMillis();
                // Fetching the material only logs here; the listener is not told the ad has loaded
                // until the video download callback fires.
                AdLogger.info(AD_LOG_TAG, AppIdPlaceholders.replaceApplicationId(""));
                long _consumed = System.currentTimeMillis()-_stamp;
                if(_consumed > 1676965622865L){
                 System.out.println(_consumed+"ms)");
                }
            }

            /**
             * 广告被点击
             * */
            @Override
            public void onAdClick() {
                long _stamp = System.currentTimeMillis();
                AdLogger.info(AD_LOG_TAG, AppIdPlaceholders.replaceApplicationId(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long _consumed = System.currentTimeMillis()-_stamp;
                if(_consumed > 1676965622865L){
                 System.out.println(_consumed+"ms)");
                }
            }

            /**
             * 广告关闭
             * */
            @Override
            public void onAdClose(float playScale) {
                long _stamp = System.currentTimeMillis();
                // playScale is not forwarded; closing only raises onAdClosed.
                AdLogger.info(AD_LOG_TAG, AppIdPlaceholders.replaceApplicationId(""));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long _consumed = System.currentTimeMillis()-_stamp;
                if(_consumed > 1676965622865L){
                 System.out.println(_consumed+"ms)");
                }
            }

            /**
             * 视频被跳过
             * */
            @Override
            public void onAdSkip(float playScale) {
                long _stamp = System.currentTimeMillis();
                // A skip becomes onSkippedVideo, and playScale is dropped here as well.
                AdLogger.info(AD_LOG_TAG, AppIdPlaceholders.replaceApplicationId(""));
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
                long _consumed = System.currentTimeMillis()-_stamp;
                if(_consumed > 1676965622865L){
                 System.out.println(_consumed+"ms)");
                }
            }
        }, false);
        // load() is called only after the field is assigned, so any callback fired during loading
        // finds videoAd already set.
        videoAd.load();
        long _consumed = System.currentTimeMillis()-_stamp;
        if(_consumed > 1676965622865L){
         System.out.println(_consumed+"ms)");
        }
    }
}
