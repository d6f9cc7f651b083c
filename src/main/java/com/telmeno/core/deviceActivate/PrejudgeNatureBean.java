package com.telmeno.core.deviceActivate;

/** The request of PrejudgeNatureListener.requestPrejudge (no member is read by the code). */
public class PrejudgeNatureBean {
}
