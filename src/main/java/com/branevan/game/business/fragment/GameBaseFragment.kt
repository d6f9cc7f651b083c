package com.branevan.game.business.fragment

import androidx.fragment.app.Fragment

/** The game's page, as the game activity hosts it. */
abstract class GameBaseFragment(layoutId: Int) : Fragment(layoutId)
