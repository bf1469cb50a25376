/*
 * Returns a promotion image as a Bitmap and keeps a copy in app-private storage, named after the
 * last path segment of its URL. A local file is decoded first; if that fails, the whole body is
 * downloaded, written to that file and decoded from memory. After any successful decode, the
 * previously recorded file is deleted and the new name is saved in shared preferences, so older
 * images are removed.
 */
package com.meldelix.sdk.promotions.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.apache.http.util.ByteArrayBuffer;

public class PromoDiskCache implements DiskCache {

	public static final String TAG = "PromoDiskCache";
	public static final String OSS_DISK_CACHE_PREFS = "OSS_DISK_CACHE_PREFS";
	public static final String LAST_CACHED_IMAGE_KEY = "OSS_lastCachedImageFileName";
	@Override
	public Bitmap getBitMap(Context context, String imageUrl) {
		Bitmap bitMap = null;
		if (!TextUtils.isEmpty(imageUrl)){
			
			// use the file name as the key
			String key = imageUrl.substring(imageUrl.lastIndexOf('/') + 1);
			Log.w(TAG, "looking for:" + key);
			if (!TextUtils.isEmpty(key)){
				FileInputStream fis = null;
				try {
					 fis = context.openFileInput(key);
					if (fis != null){
						// decodeStream yields null for unreadable file contents, which sends
						// control to the download branch below.
						bitMap = BitmapFactory.decodeStream(fis);
					}

				} catch (FileNotFoundException fnfe){
					Log.w(TAG, "file not cached yet:" +  key);
				} finally {
					if (fis != null){
						try {
							fis.close();
						} catch (IOException ioe){
							// ignore
						}
					}
				}
				
				InputStream is = null;
				BufferedInputStream bis = null;
				
				try {
					if (bitMap != null){
						Log.w(TAG, "found file locally:" +  key);
					} else {
						// read in the bytes and cache them for next time
						Log.w(TAG, "file is not cached open remote url:" +  key + " :" + imageUrl);
						is = (new URL(imageUrl)).openStream();
						bis = new BufferedInputStream(is);
						// 5000 is only the starting capacity; the buffer grows as bytes are
						// appended one at a time from the buffered stream.
						ByteArrayBuffer baf = new ByteArrayBuffer(5000);
						int current = 0;
						while((current = bis.read()) != -1)
						{
							baf.append((byte) current);
						}						
						byte[] imageData = baf.toByteArray();	
						Log.w(TAG, "writing file :" +  key + " with size " + imageData.length);
						FileOutputStream fos = context.openFileOutput(key, Context.MODE_PRIVATE);
						try {
							fos.write(imageData);
						} finally {
							fos.close();
						}
						// Decoding the downloaded bytes directly avoids reopening the file that
						// was just written.
						bitMap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
					}

				} catch (IOException ex) {
					// Network, write and decode failures are logged and leave bitMap null. Null is
					// then returned and the previously cached file is kept.
					Log.w(TAG, "IOException:", ex);				
				} catch (Exception ex) {
					Log.w(TAG, "Error processing image:", ex);
				} finally {
					if (is != null) {
						try {
							is.close();
						} catch (IOException e) {
						}
					}
					if (bis != null) {
						try {
							bis.close();
						} catch (IOException e) {
						}
					}
				}
				

				if (bitMap != null){
					// clear the last file
					final SharedPreferences preferences = context.getSharedPreferences(
		    				OSS_DISK_CACHE_PREFS, Context.MODE_PRIVATE);	
					// The default name stands in when nothing has been cached yet; deleting a file
					// that does not exist just returns false.
					String lastFile = preferences.getString(LAST_CACHED_IMAGE_KEY, "nofilefound.txt");
					// When the same image is served again, its key equals the stored name, so its
					// file is kept and the preference is not rewritten.
					if (!lastFile.equals(key)){
						Log.w(TAG, "Deleting last file:" + lastFile);
						try {
							context.deleteFile(lastFile);
						} catch (Exception ex){
							Log.w(TAG, "Exception deleting file:" + ex.getMessage());
						}
						preferences.edit().putString(LAST_CACHED_IMAGE_KEY, key).commit();					
					}
				}
			}
			
		}
	
		return bitMap;
	}

}
