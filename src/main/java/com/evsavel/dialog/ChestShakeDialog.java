/*
 * A full-screen dialog that cannot be cancelled; it shakes a chest image with BoxShrinkAnimator
 * and tells an optional listener when the shake ends. onCreate inflates the layout and finds the
 * image, then posts the animator setup so it runs after layout. Starting the shake also schedules
 * a teardown ten seconds later, which removes the listener, pauses the animator and destroys it.
 */
package com.evsavel.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.evsavel.adslibrary.R;

public class ChestShakeDialog extends Dialog {

    private ImageView mChest_iv = null;

    private BoxShrinkAnimator mBoxShrinkAnimator = null;
    /**
     * Passes only the end event on to mShakeAnimatorListener; the start and repeat overrides just
     * call the parent.
     */
    private AnimatorListenerAdapter mBoxShrinkAnimatorListener = null;

    public interface ShakeAnimatorListener{
        void onAnimatorEnd();
    }
    /**
     * Read when the animation ends, so it can be set any time before then; if it is null, no one
     * is notified.
     */
    private ShakeAnimatorListener mShakeAnimatorListener;


    public ChestShakeDialog(@NonNull Context context) {
        super(context, R.style.special_offer_dialog_style);
        // Back presses and outside touches cannot dismiss this dialog; closing it is left to the
        // caller.
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chest_shake_dialog);

        Window mWindow = getWindow();
        if(mWindow!=null){
            mWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            mWindow.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        initView();

        initControl();

    }

    private void initView(){
        mChest_iv = findViewById(R.id.chest_iv);
    }

    private void initControl() {

        mBoxShrinkAnimatorListener = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Checked when the event fires because the listener is optional.
                if(mShakeAnimatorListener!=null){
                    mShakeAnimatorListener.onAnimatorEnd();
                }

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);

            }
        };

        mBoxShrinkAnimator = new BoxShrinkAnimator();

        // the view height is only known after layout
        mChest_iv.post(new Runnable() {
            @Override
            public void run() {
                // If the image still has zero height here, no animator is built and the end
                // callback never fires.
                mBoxShrinkAnimator.createAnimator(mChest_iv);
                // Must follow createAnimator, because addListener does nothing while the animator
                // is null.
                mBoxShrinkAnimator.addListener(mBoxShrinkAnimatorListener);
                startShakeAnimation();
            }
        });
    }

    private void startShakeAnimation(){
        if(mBoxShrinkAnimator!=null){
            mBoxShrinkAnimator.startAnimator();
        }
        // Teardown fires after 10 s while the shake lasts 3.6 s, so the end callback reaches the
        // listener before it is removed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mBoxShrinkAnimator.removeListener(mBoxShrinkAnimatorListener);
                mBoxShrinkAnimator.pauseAnimator();
                mBoxShrinkAnimator.destroyAnimator();
            }
        }, 10000l);
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public ChestShakeDialog setAnimatorListener(ShakeAnimatorListener shakeAnimatorListener){

        mShakeAnimatorListener = shakeAnimatorListener;
        return this;
    }
}
