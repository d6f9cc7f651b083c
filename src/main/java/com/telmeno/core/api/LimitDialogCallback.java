package com.telmeno.core.api;

/** Told when a play-time limit dialog is confirmed. */
public interface LimitDialogCallback {
    void onConfirm();
}
