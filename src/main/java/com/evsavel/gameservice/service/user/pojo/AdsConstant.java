/*
 * Interface fields are implicitly public static final, so these strings need no implementing
 * class.
 */
package com.evsavel.gameservice.service.user.pojo;

public interface AdsConstant {

    String GAME = "game";
    String Loading = "loading";
    String SO_HOME_PREFIX = "so_home";
    String SO_REWARD_PREFIX = "so_reward";
    String SO_WIN_DIALOG_PREFIX = "so_win_dialog";
}
