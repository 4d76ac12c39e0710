package com.evsavel.dialog;

import android.view.View;

/**
 * Life cycle for view animations: create, then start, pause or resume, then destroy.
 */
public interface IAnimator {
    /**
     * 创建动画
     *
     * @param view 动画view 对象
     */
    void createAnimator(View view);


    /**
     * 执行动画
     */
    void startAnimator();

    /**
     * 暂停动画
     */
    void pauseAnimator();

    /**
     * 销毁动画
     */
    void destroyAnimator();
}
