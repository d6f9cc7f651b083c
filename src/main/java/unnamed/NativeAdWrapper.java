/*
 * Holds one Baidu native response. render replaces a container's children with a plain text view
 * of the title and description, and registers that view for interaction, so exposures and clicks
 * become onAdShowed and onAdClicked.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.telmeno.core.adcore.core.IAdListener;

/**
 * A loaded native ad: draws its view into a container and reports its exposure and clicks to the listener.
 */
public class NativeAdWrapper {
    private final Context context;
    private final NativeResponse response;
    private IAdListener adListener;

    public NativeAdWrapper(Context context, NativeResponse response, IAdListener adListener) {
        this.context = context;
        this.response = response;
        this.adListener = adListener;
    }

    /**
     * The interaction callbacks read this field when they fire, so a listener set after render
     * still receives later events.
     */
    public void setAdListener(IAdListener adListener) {
        this.adListener = adListener;
    }

    public void render(ViewGroup container) {
        TextView view = new TextView(context);
        view.setText(response.getTitle() + "\n" + response.getDesc());
        // Existing children are removed first, so rendering twice leaves a single ad view.
        container.removeAllViews();
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        response.registerViewForInteraction(view, new NativeResponse.AdInteractionListener() {
            @Override
            public void onADExposed() {
                if (adListener != null) adListener.onAdShowed();
            }

            @Override
            public void onAdClick() {
                if (adListener != null) adListener.onAdClicked();
            }
        });
    }
}
