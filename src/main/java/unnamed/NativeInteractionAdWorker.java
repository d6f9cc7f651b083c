/*
 * An ad worker whose show step renders a native interaction ad on the given activity. Construction
 * is passed unchanged to BaseAdWorker.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class NativeInteractionAdWorker extends BaseAdWorker {

    public NativeInteractionAdWorker(Context ctx, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                                     IAdListener listener, AdWorkerParams adWorkerParams, String requestId) {
        super(ctx, source, positionConfigItem, listener, adWorkerParams, requestId);
    }

    @Override
    protected void doShow(Activity activity) {
        renderNativeInteraction(activity);
    }

}
