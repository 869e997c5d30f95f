package com.obtevio.streamer_music_manager.mylib;

/**
 * The ad keys read by Splash; static, so a value written through any instance is seen app-wide.
 */
public class GlobalVar {
    /**
     * Both stay null until a value is written.
     */
    public static String IDBANNER, IDINTER;
}
