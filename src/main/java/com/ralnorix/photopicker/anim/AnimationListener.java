/*
 * Callback that receives the finished Animation when an animation ends.
 */
package com.ralnorix.photopicker.anim;

public interface AnimationListener {
    void onAnimationEnd(Animation animation);
}
