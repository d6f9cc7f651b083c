/*
 * A one-method callback for the end of a logout.
 */
package com.telmeno.core.api;

public interface LogoutCallback {
    void onLogout();
}
