package com.telmeno.core.api;

/** Told when the player chooses to leave the game (tourist time-out). */
public interface ExitCallback {
    void onExit();
}
