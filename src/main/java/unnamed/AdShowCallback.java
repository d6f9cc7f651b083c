/*
 * Fans every IAdListener event out to two listeners, so a caller can follow an ad alongside the
 * listener it was loaded with. Each event method calls the first listener and then the second, in
 * that order, and skips either one when it is null. Neither listener can be replaced after
 * construction.
 */
package unnamed;

import com.telmeno.core.adcore.core.IAdListener;

/**
 * Passes each ad event on to an ad listener and to a second listener; either may be null.
 */
public class AdShowCallback implements IAdListener {
    private final IAdListener listener;
    private final IAdListener other;

    /**
     * Passing null for both is allowed; every event is then dropped.
     */
    public AdShowCallback(IAdListener listener, IAdListener other) {
        this.listener = listener;
        this.other = other;
    }

    @Override
    public void onAdLoaded() {
        if (listener != null) listener.onAdLoaded();
        if (other != null) other.onAdLoaded();
    }

    @Override
    public void onAdFailed(String reason) {
        // The reason text goes unchanged to both listeners, null included.
        if (listener != null) listener.onAdFailed(reason);
        if (other != null) other.onAdFailed(reason);
    }

    @Override
    public void onAdShowed() {
        if (listener != null) listener.onAdShowed();
        if (other != null) other.onAdShowed();
    }

    @Override
    public void onAdClicked() {
        if (listener != null) listener.onAdClicked();
        if (other != null) other.onAdClicked();
    }

    @Override
    public void onAdClosed() {
        if (listener != null) listener.onAdClosed();
        if (other != null) other.onAdClosed();
    }

    @Override
    public void onVideoFinish() {
        if (listener != null) listener.onVideoFinish();
        if (other != null) other.onVideoFinish();
    }

    @Override
    public void onSkippedVideo() {
        if (listener != null) listener.onSkippedVideo();
        if (other != null) other.onSkippedVideo();
    }
}
