/*
 * STAND-IN for the Baidu ad SDK (com.baidu.mobads): the request parameters of a native load, built empty.
 */
package com.baidu.mobads.sdk.api;

public final class RequestParameters {
    private RequestParameters() {
    }

    public static final class Builder {
        public RequestParameters build() {
            return new RequestParameters();
        }
    }
}
