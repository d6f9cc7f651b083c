package com.telmeno.core.adcore.core;

import android.view.ViewGroup;

/**
 * What a worker needs from the page that shows its ad: the container of a native ad.
 */
public class AdWorkerParams {
    private ViewGroup container;

    public ViewGroup getContainer() {
        return container;
    }

    public void setContainer(ViewGroup container) {
        this.container = container;
    }
}
