/*
 * Contract for handling a prejudge request, whose implementer reports success or failure through
 * ResultCallback.
 */
package unnamed;

import com.telmeno.core.deviceActivate.PrejudgeNatureBean;

public interface PrejudgeNatureListener {
    void requestPrejudge(PrejudgeNatureBean prejudgeNatureBean, ResultCallback resultCallback);

    interface ResultCallback {
        void onResult(boolean isSuccess);
    }
}
