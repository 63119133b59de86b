/*
 * Builds timestamped output paths for recorded audio and saved images. Each call formats the
 * current time with the pattern yyyyMMddHHmmssSSS in the China locale, giving a 17-digit stamp, so
 * two calls to one method in the same millisecond return the same path. The mp3 paths sit directly
 * under the external storage root behind a "/0" prefix. The image paths go under
 * CommonUtils.getAppCacheImageDirPath().
 */
package com.selrolor.utils;

import android.os.Environment;

import java.text.SimpleDateFormat;
import java.util.Locale;

/** 生成meadia输出地址 */
public class FileOperation
{
	public static String getPath()
	{
		String outputPath = Environment.getExternalStorageDirectory() + "/0" + new SimpleDateFormat(
				"yyyyMMddHHmmssSSS", Locale.CHINA).format(System
				.currentTimeMillis())
				+ ".mp3";
		return outputPath;
	}
	public static String getPath2()
	{
		// getPath2 to getPath4 differ from getPath only in the suffix after the stamp, so paths
		// made by different methods in the same millisecond don't collide.
		String outputPath = Environment.getExternalStorageDirectory() + "/0" + new SimpleDateFormat(
				"yyyyMMddHHmmssSSS", Locale.CHINA).format(System
				.currentTimeMillis())
				+ "21ddd.mp3";
		return outputPath;
	}
	public static String getPath3()
	{
		String outputPath = Environment.getExternalStorageDirectory() + "/0" + new SimpleDateFormat(
				"yyyyMMddHHmmssSSS", Locale.CHINA).format(System
				.currentTimeMillis())
				+ "33ddd.mp3";
		return outputPath;
	}
	public static String getPath4()
	{
		String outputPath = Environment.getExternalStorageDirectory() + "/0" + new SimpleDateFormat(
				"yyyyMMddHHmmssSSS", Locale.CHINA).format(System
				.currentTimeMillis())
				+ "44ddd.mp3";
		return outputPath;
	}
	public static String getPathPng()
	{
		// The directory string is joined straight to the stamp, so it must end with a separator
		// for the name to land inside that directory.
		String outputPath = CommonUtils.getAppCacheImageDirPath() + new SimpleDateFormat(
				"yyyyMMddHHmmssSSS", Locale.CHINA).format(System
				.currentTimeMillis())
				+ ".jpg";
		return outputPath;
	}
	public static String getGif()
	{
		String outputPath = CommonUtils.getAppCacheImageDirPath() + new SimpleDateFormat(
				"yyyyMMddHHmmssSSS", Locale.CHINA).format(System
				.currentTimeMillis())
				+ ".gif";
		return outputPath;
	}
	/*** 保存图片路径 */
	public static String getRadomPath()
	{
		// No extension is appended; the caller adds whatever suffix it needs.
		String outputPath = CommonUtils.getAppCacheImageDirPath() + new SimpleDateFormat(
				"yyyyMMddHHmmssSSS", Locale.CHINA).format(System
				.currentTimeMillis());
		return outputPath;
	}
}
