package com.telmeno.core.adcore.core;

/**
 * The events of one ad, from its load to its close.
 */
public interface IAdListener {
    void onAdLoaded();

    /** No source of the position had an ad. */
    void onAdFailed(String reason);

    void onAdShowed();

    void onAdClicked();

    void onAdClosed();

    void onVideoFinish();

    void onSkippedVideo();
}
