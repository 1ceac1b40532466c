/*
 * Adds nothing to JZMediaSystem, so playback runs exactly as in the library's MediaPlayer-based
 * engine, built through this Jzvd constructor.
 */
package com.galbevex.swy.view;

import cn.jzvd.JZMediaSystem;
import cn.jzvd.Jzvd;

/**
 * Media engine the goods and article video players are set up with
 * ({@code setUp(dataSource, screen, FullscreenPlayer.class)}): the player creates one through its
 * (Jzvd) constructor and plays through the platform MediaPlayer, in the normal and the fullscreen
 * view alike.
 */
public class FullscreenPlayer extends JZMediaSystem {

    public FullscreenPlayer(Jzvd jzvd) {
        super(jzvd);
    }
}
