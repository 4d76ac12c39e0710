package com.evsavel.adslibrary.widget;

/**
 * Ad styles that Unity asks for; "card" styles are dialogs, "win" styles are big win screens.
 */
public final class AdStyle {
    public static final String card_colorborder = "card_colorborder";
    public static final String card_coolblack = "card_coolblack";
    public static final String card_cube = "card_cube";
    public static final String card_envelope = "card_envelope";
    public static final String card_mergedblack = "card_mergedblack";
    public static final String card_woody = "card_woody";

    public static final String big_win_big = "big_win_big";
    public static final String big_win_huge = "big_win_huge";
    public static final String big_win_parrot = "big_win_parrot";
    public static final String big_win_cat = "big_win_cat";
    public static final String big_win_flower = "big_win_flower";
    public static final String big_win_dog = "big_win_dog";
    public static final String big_win_boy = "big_win_boy";
    public static final String big_win_girl = "big_win_girl";

    private AdStyle() {
    }
}
