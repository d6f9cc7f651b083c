package com.telmeno.core.adcore.global;

/**
 * The kind of ad a worker loads.
 */
public enum AdSourceType {
    NATIVE,
    FULL_VIDEO
}
