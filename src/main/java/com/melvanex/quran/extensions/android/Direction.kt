package com.melvanex.quran.extensions.android

// Which way a list is scrolled: the screens hide the player's sheet on DOWN and bring it back on UP.
enum class Direction {
    UP,
    DOWN,
}
