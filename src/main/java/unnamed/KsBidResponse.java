/*
 * Fastjson mapping of a bid response: a request id plus the nested original response. That
 * response holds session and result fields and a list of ad bids, each with a creative id, price
 * strings and a win-notice URL.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class KsBidResponse {
    @JSONField(name = "requestId")
    public String requestId;

    @JSONField(name = "ksOriginResponse")
    public KsOriginResponse ksOriginResponse;

    public static class KsOriginResponse {
        /**
         * Mapped from the JSON key llsid.
         */
        @JSONField(name = "llsid")
        public String sessionId;

        @JSONField(name = "result")
        public String result;

        @JSONField(name = "errorMsg")
        public String errorMessage;

        @JSONField(name = "egid")
        public String egId;

        @JSONField(name = "impAdInfo")
        public String impAdInfo;

        @JSONField(name = "cookie")
        public String cookie;

        @JSONField(name = "adBids")
        public List<KsAdBid> adBids;

        @JSONField(name = "extra")
        public String extra;

        public static class KsAdBid {
            @JSONField(name = "creativeId")
            public String creativeId;

            /**
             * Prices are kept as strings, so callers must parse them before comparing.
             */
            @JSONField(name = "ecpm")
            public String ecpm;

            @JSONField(name = "bidEcpm")
            public String bidEcpm;

            @JSONField(name = "winNoticeUrl")
            public String winNoticeUrl;
        }
    }
}
