package com.telmeno.core.adcore.ad.data;

/**
 * The ad positions' configuration.
 */
public class PositionConfigBean {

    /** One source of an ad position: whether its ads take part in the eCPM bidding. */
    public static class PositionConfigItem {
        private final boolean bidding;

        public PositionConfigItem(boolean bidding) {
            this.bidding = bidding;
        }

        public boolean isBidding() {
            return bidding;
        }
    }
}
