/*
 * Field annotation kept at runtime, so reflection can read the single int value set on each marked
 * field.
 */
package com.selrolor.audio_play_helper.utils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Bind {
    public int value();
}
