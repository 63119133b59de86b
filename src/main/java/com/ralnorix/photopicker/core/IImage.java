/*
 * Picker image contract: size, rotation, path and date token, passed as a Parcelable.
 */
package com.ralnorix.photopicker.core;

import android.os.Parcelable;

public interface IImage extends Parcelable {

    public int getWidth();

    public int getHeight();

    public int getRotation();

    public String getPath();

    public long getDateToken();

}
