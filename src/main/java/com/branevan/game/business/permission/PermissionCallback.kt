package com.branevan.game.business.permission

/** The answer to a permission request of the game page. */
interface PermissionCallback
