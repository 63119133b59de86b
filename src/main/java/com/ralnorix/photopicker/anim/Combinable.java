package com.ralnorix.photopicker.anim;

import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;

public interface Combinable {

    /**
     * set the length of the animation
     *
     * @param duration The length of the animation, in milliseconds.
     * @return This object, allowing calls to methods in this class to be chained.
     */
    public Animation setDuration(long duration);

    /**
     * Length of the animation in milliseconds, as given to setDuration.
     */
    public long getDuration();

    /**
     * set the interpolator for the animation
     *
     * @param value The interpolator for the animation.
     * @return This object, allowing calls to methods in this class to be chained.
     */
    public Animation setInterpolator(TimeInterpolator value);

    /**
     * Returns this object for chaining, like the other setters.
     */
    public Animation setListener(AnimationListener l);

    public void animate();

    /**
     * The AnimatorSet behind this animation, so it can be combined with other animators.
     */
    public AnimatorSet getAnimatorSet();

}
