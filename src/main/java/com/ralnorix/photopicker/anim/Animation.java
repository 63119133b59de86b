package com.ralnorix.photopicker.anim;

/**
 * The animation type that Combinable and AnimationListener name; nothing in the app plays one.
 */
public class Animation {
}
