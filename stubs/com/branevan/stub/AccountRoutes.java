/*
 * STAND-IN for the game server's account service (part of GameServerStub): account login,
 * registration and re-login.
 */
package com.branevan.stub;

final class AccountRoutes {
    private AccountRoutes() {
    }

    static void install(GameServerStub server) {
    }
}
