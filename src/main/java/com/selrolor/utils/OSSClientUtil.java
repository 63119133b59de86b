/*
 * Uploads a local file to an OSS bucket using temporary STS credentials carried in an UploadResp,
 * and maps file extensions to MIME types. postAvater builds a client from the response's endpoint,
 * credentials, bucket and key, then sends a PutObjectRequest with no-cache metadata. It returns a
 * description of the stored object on HTTP 200. Any other outcome shows a toast and returns an
 * empty string.
 */
package com.selrolor.utils;

import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.selrolor.R;
import com.selrolor.resp.UploadResp;
import com.selrolor.resp.bean.AvaterUploadBean;

import java.io.File;

public class OSSClientUtil
{

	/**
	 * 通过文件拓展名获取 Content-Type
	 *
	 * @param FilenameExtesion
	 *            文件拓展名
	 * @return Content-Type
	 */
	public static String getcontentType(String FilenameExtesion)
	{
		// Checks run in order and ignore case, and the extension is expected without a dot: "PNG"
		// gives image/png, but ".png" matches nothing and falls to the default. The argument must
		// be non-null, since equalsIgnoreCase is called on it.
		if (FilenameExtesion.equalsIgnoreCase("bmp"))
		{
			return "image/bmp";
		}
		if (FilenameExtesion.equalsIgnoreCase("gif"))
		{
			return "image/gif";
		}
		if (FilenameExtesion.equalsIgnoreCase("png"))
		{
			return "image/png";
		}
		if (FilenameExtesion.equalsIgnoreCase("jpeg")
				|| FilenameExtesion.equalsIgnoreCase("jpg"))
		{
			return "image/jpeg";
		}
		if (FilenameExtesion.equalsIgnoreCase("html"))
		{
			return "text/html";
		}
		if (FilenameExtesion.equalsIgnoreCase("txt"))
		{
			return "text/plain";
		}
		if (FilenameExtesion.equalsIgnoreCase("vsd"))
		{
			return "application/vnd.visio";
		}
		// Both pptx and ppt map to the older PowerPoint type, and docx and doc likewise map to
		// msword below.
		if (FilenameExtesion.equalsIgnoreCase("pptx")
				|| FilenameExtesion.equalsIgnoreCase("ppt"))
		{
			return "application/vnd.ms-powerpoint";
		}
		if (FilenameExtesion.equalsIgnoreCase("docx")
				|| FilenameExtesion.equalsIgnoreCase("doc"))
		{
			return "application/msword";
		}
		if (FilenameExtesion.equalsIgnoreCase("xml"))
		{
			return "text/xml";
		}
		if (FilenameExtesion.equalsIgnoreCase("mp3"))
		{
			return "audio/mpeg";
		}

		// Any unlisted extension, e.g. "webp", falls back to image/jpeg.
		return "image/jpeg";
	}

	/**
	 * 上传文件到OSS
	 *
	 * @param uploadAvater
	 *            上传凭证信息
	 * @param filePath
	 *            本地文件路径
	 * @param mContext
	 *            上下文
	 * @return 上传成功返回结果信息，失败返回空字符串
	 */
	public static String postAvater(UploadResp uploadAvater,String filePath,Context mContext)
	{
		// All connection details, including the object key, come from the server-issued result, so
		// the caller chooses only the local file.
		String endpoint = uploadAvater.getResult().getEndpoint();
		// 从STS获取临时账号的AccessKeyId和AccessKeySecret
		String accessKeyId = uploadAvater.getResult().getAccessKey();
		String accessKeySecret = uploadAvater.getResult().getAccessSecret();
		// 自定义上传的文件名
		String key = uploadAvater.getResult().getKey();
		// 有临时token的话添加以下代码
		String token = uploadAvater.getResult().getStsToken();
		// 上传bucketName
		String bucketName = uploadAvater.getResult().getBucket();
		// 构造OSSCredentialProvider
		OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(
				accessKeyId, accessKeySecret, token);

		OSSClient oss = new OSSClient(mContext, endpoint, credentialProvider);
		ObjectMetadata metadata = new ObjectMetadata(); // 构造上传请求
		/** 使用系统api计算文件长度 */
		File file = new File(filePath);
		// File.length() supplies the declared Content-Length and returns 0 for a path that does
		// not exist.
		long length = file.length();

		metadata.setContentLength(length);
		metadata.setCacheControl("no-cache");
		metadata.setHeader("Pragma", "no-cache");
		// The disposition carries the full local path as given, not just the file name.
		metadata.setContentDisposition("inline;filename=" + filePath);

		PutObjectRequest put = new PutObjectRequest(bucketName, key, filePath,
				metadata);

		// 上传同步返回
		try
		{
			// putObject blocks until the upload finishes or throws, so the calling thread waits
			// for the whole network round trip.
			PutObjectResult putResult = oss.putObject(put);
			// Only status 200 counts as success. Any other status shows the failed-upload toast
			// and falls through to the empty-string return.
			if (putResult.getStatusCode() == 200)
			{
				AvaterUploadBean avaterUploadBean = new AvaterUploadBean();
				avaterUploadBean.setBucket(bucketName);
				avaterUploadBean.setKey(key);
				avaterUploadBean.setVendor(uploadAvater.getResult().getVendor());
				// The returned value is the bean's toString form, built from the bucket, the key
				// and the vendor from the same response.
				String avaterResult = avaterUploadBean.toString();
				Log.i("avaterResult",avaterResult);
				return avaterResult;
			}
			else
			{
				CommonToast.showToast(mContext.getString(R.string.update_avater_failed));
			}
		} catch (ClientException e)
		{
			// The "" prefix turns a null exception message into the text "null" rather than
			// passing null to the toast.
			CommonToast.showToast("" + e.getMessage());
			// 本地异常，如网络异常等
			e.printStackTrace();
		} catch (ServiceException e)
		{
			// 服务异常
			e.printStackTrace();
			CommonToast.showToast("" + e.getMessage());

		}
		// Every failure path ends here after its toast, so callers detect failure by the empty
		// string.
		return "";
	}

}
