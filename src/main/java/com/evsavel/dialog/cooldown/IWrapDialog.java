/*
 * Steps a dialog holder runs: build views, load data, refresh the countdown.
 */
package com.evsavel.dialog.cooldown;

import android.app.Dialog;

public interface IWrapDialog {
    void initView(Dialog dialog);
    void loadData();
    void updateCountDownTime(String remainString);
}
