/*
 * The two thumbnail kinds a caller can choose between: normal and micro.
 */
package com.ralnorix.photopicker.utils;

public enum  Thumbnail {
    normal, micro
}
