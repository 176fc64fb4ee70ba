/*
 * Helpers that turn a camera or gallery result into a file path. takePhoto stores the target file
 * in a static field and starts a capture intent that writes to it. getResultPhotoPath returns that
 * file once if it exists, and otherwise falls back to resolvePhotoFromIntent. That method tries a
 * content query, then the intent's data path, then a bitmap from the extras saved as PNG under
 * savePath. Because the path is a single static field, one pending capture at a time is the
 * expected use.
 */
package com.sdk.hw.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.format.DateFormat;
import android.util.Log;

import com.sdk.cn.StringFogDecoder;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.security.MessageDigest;

public final class CameraUtil {
	private static final String TAG = StringFogDecoder.decode("");
	
	private static String filePath = null;
	
	private CameraUtil(){
		
	}
	
	/**
	 * Digests the bytes and hex-encodes the result, two lowercase characters per byte; returns
	 * null if the digest lookup throws.
	 */
	private static final String getMessageDigest(byte[] buffer) {
		char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
	        try {
	            MessageDigest mdTemp = MessageDigest.getInstance(StringFogDecoder.decode(""));
	            mdTemp.update(buffer);
	            byte[] md = mdTemp.digest();
	            int j = md.length;
	            char str[] = new char[j * 2];
	            int k = 0;
	            for (int i = 0; i < j; i++) {
	                byte byte0 = md[i];
	                // & 0xf keeps only the high nibble after sign extension: byte 0xA5 becomes int
	                // 0xFFFFFFA5, shifting by 4 and masking gives 0xA, so the characters are "a5".
	                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
	                str[k++] = hexDigits[byte0 & 0xf];
	            }
	            return new String(str);
	        } catch (Exception e) {
	            return null;
	        }
	    }
	
	/**
	 * 获取拍照结果的图片路径
	 * @param data
	 * @param savePath
	 * @return
	 */
	public static String getResultPhotoPath(Context context, Intent data, String savePath) {
		if(filePath != null){
			String path = filePath;
			// Cleared before the existence check, so the stored path is tried only once even if
			// the file is missing; the intent is then consulted.
			filePath = null;// 拍照路径只用一次
			File file = new File(path);
			if(file != null && file.exists()){
				return path;
			}
		}
		return resolvePhotoFromIntent(context, data, savePath);
	}
	
	public static String resolvePhotoFromIntent(Context context, 
			Intent data, String savePath){
		String photoPath = null;
		// All three must be non-null; otherwise the method logs and returns null.
		if (context == null || data == null || savePath == null) {
			Log.e(TAG, StringFogDecoder.decode(""));
			return null;
		}
		// The whole intent is turned into a URI and queried, and a non-empty result is handled as
		// a gallery pick.
		Uri uri = Uri.parse(data.toURI());
		Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
		// 如果打开相册或者是系统自带图库时
		if (cursor != null && cursor.getCount() > 0) {
			try {
				cursor.moveToFirst();
				// If the column is absent, getColumnIndex returns -1 and getString throws; the
				// catch below leaves photoPath null.
				int column_index = cursor
						.getColumnIndex(StringFogDecoder.decode(""));
				Log.e(TAG, StringFogDecoder.decode("")
						+ cursor.getString(cursor.getColumnIndex(StringFogDecoder.decode(""))));
				photoPath = cursor.getString(column_index);
				Log.d(TAG, StringFogDecoder.decode("") + photoPath);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// The data URI path is used only if a file exists there; it is logged either way.
			if (data.getData() != null) {
				String dataPath = data.getData().getPath();
				File file = new File(dataPath);
				if (file.exists()) {
					photoPath = dataPath;
				}
				Log.d(TAG, StringFogDecoder.decode("") + photoPath);
			} else if (data.getAction() != null && data.getAction().equals(StringFogDecoder.decode(""))) {
				// 生成照相文件保存路径
				try {
					CharSequence currentTime = DateFormat.format(StringFogDecoder.decode(""),
							System.currentTimeMillis());
					// The name is the hex digest of the formatted current time plus a suffix, so
					// equal time strings give the same name and the existing file is overwritten.
					String photoName = getMessageDigest(currentTime.toString().getBytes()) + StringFogDecoder.decode("");
					photoPath = savePath + photoName;
					Bitmap bitmap = (Bitmap) data.getExtras().get(StringFogDecoder.decode(""));
					File photoFile = new File(photoPath);
					if (!photoFile.exists()) {
						photoFile.createNewFile();
					}
					BufferedOutputStream bos = new BufferedOutputStream(
							new FileOutputStream(photoFile));
					try {
						// PNG is lossless, so Android ignores the quality value of 100 here.
						bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
					} finally {
						bos.close();
					}
					Log.d(TAG, StringFogDecoder.decode("") + photoPath);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				// Closed here because this branch returns before the shared close below.
				if (cursor != null) {
					cursor.close();
				}
				Log.e(TAG, StringFogDecoder.decode(""));
				return null;
			}
		}
		if (cursor != null) {
			cursor.close();
		}
	
		return photoPath;
	}
	
	/**
	 * 检查保存目录是否存在，然后开启相机拍照
	 * @param act
	 * @param requestCode
	 */
	public static boolean takePhoto(Activity act,String path,String fileName, int requestCode) {
		// Stored before the directory check; getResultPhotoPath returns it only if the file exists
		// by then.
		filePath = path + fileName;
		// 照相
		Intent intent = new Intent(StringFogDecoder.decode(""));
		File filesPath = new File(path);
		// The target directory must already exist, since it is not created here.
		if (!filesPath.exists()) {
			return false;
		}
		Uri imageUri = Uri.fromFile(new File(filePath));
		intent.putExtra(StringFogDecoder.decode(""), imageUri);// 设置系统指定路径
		try {
			act.startActivityForResult(intent, requestCode);
		} catch (ActivityNotFoundException anfe) {
			return false;			
		}
		return true;
	} 

}
