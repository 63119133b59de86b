/*
 * Static bridge to native MP3 encoding. The lamemp3 library loads when the class is first
 * initialised. The four-argument init forwards with quality 7, and encode, flush and close are
 * native.
 */
package com.talrero.enterlame;

public class SimpleLame {

    static {
        System.loadLibrary("lamemp3");
    }

    // convenience method to call init with a default quality of 7
    public static void init(int inSamplerate, int outChannel, int outSamplerate, int outBitrate) {
        init(inSamplerate, outChannel, outSamplerate, outBitrate, 7);
    }

    public static native void init(int inSamplerate, int outChannel, int outSamplerate, int outBitrate, int quality);

    public static native int encode(short[] buffer_l, short[] buffer_r, int samples, byte[] mp3buf);

    public static native int flush(byte[] mp3buf);

    public static native void close();

}
