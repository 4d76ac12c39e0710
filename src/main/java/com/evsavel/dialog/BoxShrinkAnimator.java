/*
 * Builds and runs a jitter animation on a view. One ObjectAnimator combines random rotation,
 * vertical-offset and horizontal-offset keyframes over 3.6 seconds, and every track starts and
 * ends at zero. The status field tracks the lifecycle: createAnimator must come first, then
 * startAnimator, pauseAnimator and destroyAnimator. Start, pause and listener calls do nothing
 * until an animator exists, and destroy cancels it and releases the view.
 */
package com.evsavel.dialog;

import android.animation.AnimatorListenerAdapter;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class BoxShrinkAnimator implements IAnimator {
    //动画对象
    private ObjectAnimator mObjectAnimator = null;
    //动画状态：0，未执行；1，执行中；2，已暂停；3，终止
    private int status = 0;
    //执行动画的View
    private View mView = null;
    /**
     * Read from the view at creation; it scales the translation range.
     */
    private int mHeight = 0 ;

    @Override
    public void createAnimator(View view) {
        mView = view;
        mHeight = mView.getHeight();
        // A view that has not been laid out reports height 0. Returning here leaves
        // mObjectAnimator null, so start, pause and listener calls all do nothing.
        if(mHeight==0){
            return;
        }

        // each keyframe gets a random sign and a random magnitude
        List<Keyframe> rotationList = new ArrayList<>();
        Keyframe rotation_frame_first = Keyframe.ofFloat(0.0F, 0.0F);
        rotationList.add(rotation_frame_first);
        // Frames 1 to 119 sit at fractions i*0.0083, so the last is about 0.988, just before the
        // fixed end frame at 1. That gives 121 frames in total.
        for(int i=1; i<120;i++){
            // The angle falls strictly between -3.6 and 3.6 degrees; two separate random calls
            // choose the sign and the size.
            double rotationDegree = ((Math.random()>0.5)?1:-1)*Math.random() * 3.6f;
            Keyframe rotation_frame = Keyframe.ofFloat(0.0F+i*0.0083F, (float) rotationDegree);
            rotationList.add(rotation_frame);
        }
        // Ending at 0 puts the view back at rest when the animation finishes.
        Keyframe rotation_frame_end = Keyframe.ofFloat(1f,0f);
        rotationList.add(rotation_frame_end);
        Keyframe[] KeyframeArray=new Keyframe[rotationList.size()];
        rotationList.toArray(KeyframeArray);
        PropertyValuesHolder propertyValuesHolder = PropertyValuesHolder.ofKeyframe("rotation",KeyframeArray);

        List<Keyframe> translateYList = new ArrayList<>();
        Keyframe translateY_frame_first = Keyframe.ofFloat(0.0F, 0.0F);
        translateYList.add(translateY_frame_first);
        for(int j=1; j<120;j++){
            // Offsets are limited to 5% of the height; for a 200 px view, each frame moves up to
            // 10 px either way.
            double translateYValue = ((Math.random()>0.5)?1:-1)*Math.random() * mHeight*0.05;
            Keyframe translate_frame = Keyframe.ofFloat(0.0F+j*0.0083F, (float) translateYValue);
            translateYList.add(translate_frame);
        }
        Keyframe translateY_frame_end = Keyframe.ofFloat(1f,0f);
        translateYList.add(translateY_frame_end);
        Keyframe[] KeyframeArrayY=new Keyframe[translateYList.size()];
        translateYList.toArray(KeyframeArrayY);
        PropertyValuesHolder propertyValuesHolder_translateY = PropertyValuesHolder.ofKeyframe("translationY",KeyframeArrayY);


        List<Keyframe> translateXList = new ArrayList<>();
        Keyframe translateX_frame_first = Keyframe.ofFloat(0.0F, 0.0F);
        translateXList.add(translateX_frame_first);
        for(int k=1; k<120;k++){
            // The horizontal range also uses the view's height, not its width.
            double translateXValue = ((Math.random()>0.5)?1:-1)*Math.random() * mHeight*0.05;
            Keyframe translate_frame = Keyframe.ofFloat(0.0F+k*0.0083F, (float) translateXValue);
            translateXList.add(translate_frame);
        }
        Keyframe translateX_frame_end = Keyframe.ofFloat(1f,0f);
        translateXList.add(translateX_frame_end);
        Keyframe[] KeyframeArrayX=new Keyframe[translateXList.size()];
        translateXList.toArray(KeyframeArrayX);
        PropertyValuesHolder propertyValuesHolder_translateX = PropertyValuesHolder.ofKeyframe("translationX",KeyframeArrayX);
        // All three holders share one timeline, so rotation and both offsets stay in step.
        mObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(view,propertyValuesHolder,
                propertyValuesHolder_translateY,
                propertyValuesHolder_translateX);
        // 3600 ms spread over 121 keyframes gives a new random target about every 30 ms.
        mObjectAnimator.setDuration(3600l);

    }


    @Override
    public void startAnimator() {
        if (status == 1){
            //动画还在执行中，不需要操作
            return;
        }

        if (mObjectAnimator != null && status == 0){
            //动画已经创建，开始执行
            mObjectAnimator.start();
            status = 1;
            return;
        }

        // Pausing sets status 2, so a later start resumes from the paused point instead of
        // starting over.
        if (mObjectAnimator != null && status == 2){
            //动画已经创建，从暂停状态恢复
             mObjectAnimator.resume();
             status = 1;
        }

    }

    /**
     * Does nothing before createAnimator has built the animator, so listeners must be added after
     * creation.
     */
    public void addListener(AnimatorListenerAdapter animatorListenerAdapter){
        if(mObjectAnimator!=null&&animatorListenerAdapter!=null){
            mObjectAnimator.addListener(animatorListenerAdapter);
        }
    }

    public void removeListener(AnimatorListenerAdapter animatorListenerAdapter){
        if(mObjectAnimator!=null&&animatorListenerAdapter!=null){
            mObjectAnimator.removeListener(animatorListenerAdapter);
        }
    }

    @Override
    public void pauseAnimator() {
        // Only a started or running animator is paused, so pausing before start leaves status at
        // 0.
        if (status != 2 && mObjectAnimator != null && (mObjectAnimator.isRunning()||mObjectAnimator.isStarted())){
            //动画在执行中，执行暂停
            mObjectAnimator.pause();
            status = 2;
        }
    }

    @Override
    public void destroyAnimator() {
        // Returning early makes repeated destroy calls no-ops.
        if ( status == 3){
            //已经被销毁
            return;
        }

        if (mObjectAnimator != null){
            //动画取消
            mObjectAnimator.cancel();
            // Status becomes 3 only when an animator existed. If creation returned early, status
            // keeps its old value, but the fields below are still cleared.
            status = 3;
        }
        // After destroy with status 3, startAnimator starts nothing, even after a new
        // createAnimator, because neither start branch accepts status 3.
        mObjectAnimator = null;

        mView = null;
    }
}
