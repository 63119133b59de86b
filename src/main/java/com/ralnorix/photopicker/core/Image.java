/*
 * Holds one image's file path, pixel size, rotation and date, and carries it between activities as
 * a Parcelable. Identity rests on the path alone, so a copy read back from a parcel or made by a
 * new MediaStore query equals the original.
 */
package com.ralnorix.photopicker.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picked image: a local file path with its size, rotation and date taken.
 */
public class Image implements IImage {

    private final String path;
    private final int width;
    private final int height;
    private final int rotation;
    private final long dateToken;

    public Image(String path, int width, int height, int rotation, long dateToken) {
        this.path = path;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.dateToken = dateToken;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public int getRotation() {
        return rotation;
    }

    @Override
    public String getPath() {
        return path;
    }

    @Override
    public long getDateToken() {
        return dateToken;
    }

    /**
     * Two images are the same when they point to the same file.
     */
    @Override
    public boolean equals(Object o) {
        // Size, rotation and date are ignored, so a cropped copy saved under a new path counts as
        // a different image. hashCode uses the path too, which keeps the two consistent.
        return o instanceof Image && path.equals(((Image) o).path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the constructor argument order that createFromParcel reads
        // back: path, width, height, rotation, date.
        dest.writeString(path);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(rotation);
        dest.writeLong(dateToken);
    }

    public static final Parcelable.Creator<Image> CREATOR = new Parcelable.Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel in) {
            return new Image(in.readString(), in.readInt(), in.readInt(), in.readInt(), in.readLong());
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };
}
