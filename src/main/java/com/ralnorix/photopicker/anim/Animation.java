package com.ralnorix.photopicker.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;

/**
 * A set of animators played together, with a duration, an interpolator and an end listener.
 */
public class Animation implements Combinable {

    private final AnimatorSet animatorSet = new AnimatorSet();
    private long duration = 300;
    private TimeInterpolator interpolator;
    private AnimationListener listener;

    public Animation(Animator... animators) {
        animatorSet.playTogether(animators);
    }

    @Override
    public Animation setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public Animation setInterpolator(TimeInterpolator value) {
        interpolator = value;
        return this;
    }

    @Override
    public Animation setListener(AnimationListener l) {
        listener = l;
        return this;
    }

    @Override
    public void animate() {
        animatorSet.setDuration(duration);
        if (interpolator != null) {
            animatorSet.setInterpolator(interpolator);
        }
        if (listener != null) {
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    listener.onAnimationEnd(Animation.this);
                }
            });
        }
        animatorSet.start();
    }

    @Override
    public AnimatorSet getAnimatorSet() {
        return animatorSet;
    }
}
