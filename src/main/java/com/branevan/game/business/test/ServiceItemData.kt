package com.branevan.game.business.test

/** One row of the service test screen: a title and the service's method name. */
data class ServiceItemData(val title: String, val method: String)
