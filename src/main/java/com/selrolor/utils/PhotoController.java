/*
 * Gets a picture from the gallery or the camera, can crop it with UCrop, and reports a local file
 * path to a PhotoControllerListener. A host activity calls getPhotoFromAlbum or getPhotoFromCamera
 * and must forward its onActivityResult calls here. The request code then selects the album,
 * camera or crop branch. The noCutPic flag decides whether the path goes straight to the listener
 * or a UCrop session starts. That session's result returns through the same onActivityResult under
 * UCrop.REQUEST_CROP. The pending camera file path is kept in a field between the request and its
 * result.
 */
package com.selrolor.utils;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;

import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 照片获取【拍照和相册】，crop【裁剪】处理
 * 
 */
public class PhotoController {
	private Activity mActivity;
	private PhotoControllerListener photoControllerListener;
	/**
	 * These are request codes for startActivityForResult, matched in onActivityResult. Being final
	 * fields with constant initializers, they can serve as switch case labels.
	 */
	public final int BY_ALBUM = 10101;
	public final int BY_CAMERA = 10102;
	private Uri imageUri;//拍照时传递的URI
	private String tempImagefilePath="";//图像文件路径
	private   String cropImagefilePath="";//裁剪图片路径
	private  boolean isCrop=false;//裁剪
	private boolean isWithAspect=false;
	public boolean isNoCutPic() {
		return noCutPic;
	}

	/**不用裁剪图片*/
	public void setNoCutPic(boolean noCutPic) {
		this.noCutPic = noCutPic;
	}

	/**
	 * When true, album and camera results go straight to the listener; otherwise each one starts a
	 * UCrop session.
	 */
	private boolean noCutPic;
	/**裁剪图片的比例 【spe:比例】*/
	private int speX = 16, speY = 9;



	public int getSpeX() {
		return speX;
	}

	public void setSpeX(int speX) {
		this.speX = speX;
	}

	public int getSpeY() {
		return speY;
	}

	public void setSpeY(int speY) {
		this.speY = speY;
	}

    public boolean isWithAspect() {
        return isWithAspect;
    }

    public void setWithAspect(boolean withAspect) {
        isWithAspect = withAspect;
    }

	/**
	 * The activity both launches the intents and hosts UCrop, so results arrive only if it
	 * forwards them to onActivityResult.
	 */
	public PhotoController(Activity activity) {
		this.mActivity = activity;
	}

	public void setCrop(boolean crop){
		isCrop=crop;
	}

	public boolean isCrop() {
		return isCrop;
	}

	public void setTempImagefilePath(String tempImagefilePath) {
        this.tempImagefilePath = tempImagefilePath;
    }
	public void setCropImagefilePath(String cropImagefilePath) {
		this.cropImagefilePath = cropImagefilePath;
	}
	/**
	 * 获取图片path
	 * @return 图片路径
	 */
	public String getTempImagefilePath(){
        return tempImagefilePath;
    }
	/***
	 * 获取裁剪后的图片
	 * @return 裁剪图片路径
	 */
	public String getCropImagefilePath(){
		return cropImagefilePath;
	}
    /**
	 * the operation of get a photo form local album
	 */
	public void getPhotoFromAlbum() {
		// The pick result's data URI is resolved later in the BY_ALBUM branch.
		Intent innerIntent = new Intent(Intent.ACTION_PICK, null);
		innerIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		mActivity.startActivityForResult(innerIntent, BY_ALBUM);
	}

	/**
	 * the operation of get a photo by cameras
	 */
	public void getPhotoFromCamera() {
		// The name uses epoch milliseconds. The path is kept in the field because the BY_CAMERA
		// branch ignores the result intent and reads the image from this path.
		tempImagefilePath = CommonUtils.getAppDirPath() + new Date().getTime() + "camera.dest.jpg";
		File takefile = new File(tempImagefilePath);
		if(!takefile.exists()){
			// The file is created first so FileProvider can hand the camera a content URI to write
			// into.
			PathUtil.createnNewFile(tempImagefilePath);
		}
		//创建uri
		imageUri = FileProvider.getUriForFile(mActivity, mActivity.getApplicationContext().getPackageName()
				+ ".provider", takefile);
		// The authority is the package name plus ".provider" and must match a FileProvider
		// declared under that authority. With EXTRA_OUTPUT set, the camera writes the full image
		// into that file.
		Intent innerIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		innerIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);//设置Action为拍照,并将拍照获得的图片放入imageUri所指向的文件中
		mActivity.startActivityForResult(innerIntent, BY_CAMERA);
	}

	/**
	 * active the method by the onActivityResultMethod to handle the call back
	 * 从相册、相机、裁剪、返回照片，回调结果
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Canceled or failed results are dropped, so the listener is not called and the stored
		// paths stay as they were.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		switch (requestCode) {
			case BY_ALBUM://相册
				tempImagefilePath = returnGalleryPic(data,mActivity);
				judgeFileName();
				if(noCutPic){//如果不需要裁剪，直接传递值
					getPicPath();
				}else {
					// Cropping starts from the picked URI in data, not from tempImagefilePath, so
					// the copy made by judgeFileName is delivered only when no crop is done.
					getNewCrop(data);
				}

				break;
			case BY_CAMERA: //拍照
				if(noCutPic){//如果不需要裁剪，直接传递值
					getPicPath();
				}else {
					getCamaraCrop();
				}
				break;
			case UCrop.REQUEST_CROP:
				handleCropResult(data);
				break;
			default:
				break;
		}
	}

	private void judgeFileName() {
		// When CommonUtils.isContainChinese reports a match, the image is copied to a fresh
		// timestamped .jpg from FileOperation.getPathPng. The copy's path then replaces the
		// original.
		if(CommonUtils.isContainChinese(tempImagefilePath)){
			String filePngPath = FileOperation.getPathPng();
			String resultPath = CommonUtils.copyFile(tempImagefilePath, filePngPath);
			tempImagefilePath=resultPath;
		}
	}

	/**
	 * 获取相机裁剪图片
	 */
	private void getCamaraCrop() {
		String fileName = getNewFileName();
		String destinationFileName = fileName;
		destinationFileName += ".png";
		// The destination is a timestamped PNG in the activity's cache directory. The ratio is
		// read from speX and speY at this moment and is 16:9 unless changed.
		UCrop uCrop = UCrop.of(Uri.fromFile(new File(tempImagefilePath)),
				Uri.fromFile(new File(mActivity.getCacheDir(), destinationFileName)));

		uCrop = uCrop.withAspectRatio(getSpeX(), getSpeY());
		uCrop = advancedConfig(uCrop);
		uCrop.start(mActivity);
	}

	@NonNull
	private String getNewFileName() {
		return "SampleCropImage" + new SimpleDateFormat(
                "yyyyMMddHHmmssSSS", Locale.CHINA).format(System
                .currentTimeMillis());
	}

	/**
	 * 裁剪回调处理
	 * @param result 裁剪返回的数据
	 */
	private void handleCropResult(@NonNull Intent result) {
		// The crop destination was built as a file URI, so getPath yields a filesystem path. With
		// no output URI the listener is not called.
		final Uri resultUri = UCrop.getOutput(result);
		if (resultUri != null) {
			if(photoControllerListener!=null){
				photoControllerListener.onGetPhoto(resultUri.getPath());
			}
		}
	}


	/**
	 * 获取新的裁剪后的图片path
	 *
	 * @param data 对应 相册的data 获取默认图片路径
	 */
	private void getNewCrop(Intent data) {
		Uri selectedUri = data.getData();

		// A pick result without a URI starts no crop and reports nothing.
		if (selectedUri != null) {
			startCropActivity(data.getData());
		}
	}

	private void startCropActivity(@NonNull Uri uri) {
		// The name is a 17-digit timestamp after SampleCropImage, the same form as getNewFileName,
		// so each crop writes a new file.
		String fileName ="SampleCropImage" + new SimpleDateFormat(
				"yyyyMMddHHmmssSSS", Locale.CHINA).format(System
				.currentTimeMillis());
		String destinationFileName = fileName;
		destinationFileName += ".png";
		UCrop uCrop = UCrop.of(uri,Uri.fromFile(new File(mActivity.getCacheDir(), destinationFileName)));

		uCrop =uCrop.withAspectRatio(getSpeX(),getSpeY());
		uCrop = advancedConfig(uCrop);
		uCrop.start(mActivity);
	}


	private UCrop advancedConfig(@NonNull UCrop uCrop) {
		UCrop.Options options = new UCrop.Options();
		// Output is compressed at quality 90. With free-style cropping off and the bottom controls
		// hidden, the user cannot leave the ratio set by withAspectRatio.
		options.setCompressionQuality(90);
		// 隐藏底部控制栏
		options.setHideBottomControls(true);
		options.setFreeStyleCropEnabled(false);
		return  uCrop.withOptions(options);
	}

	/**
	 * 未裁剪返回路径
	 */
	public void getPicPath() {
		if(photoControllerListener!=null){
			photoControllerListener.onGetPhoto(tempImagefilePath);
		}
	}

	/**
	 * 获取图片路径
	 *
	 * @param data 相册返回的数据
	 * @return 图片路径
	 */
	private String returnGalleryPic(Intent data, Activity activity) {
		String path = null;
		// A null intent yields a null path.
		if (data != null) {
			Uri originalUri = data.getData();
			if (originalUri.toString()
					.startsWith("content://")) {
				String[] proj = {MediaStore.Images.Media.DATA};
				Cursor actualimagecursor = activity
						.managedQuery(originalUri, proj, null,
								null, null);
				int actual_image_column_index = actualimagecursor
						.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				actualimagecursor.moveToFirst();
				path = actualimagecursor
						.getString(actual_image_column_index);
			} else {

				path = originalUri.toString().replace(
						"file://", "");
			}
		}
		return path;
	}


	public interface PhotoControllerListener {
		/**
		 * @param result 本地文件路径
		 */
		 void onGetPhoto(String result);
	}

	/**
	 * @param listener 设置相机/相册回调，需要实现PhotoControllerListener，里面都是本地路径
	 */
	public void setPhotoControllerListener(PhotoControllerListener listener) {
		photoControllerListener = listener;
	}


}
