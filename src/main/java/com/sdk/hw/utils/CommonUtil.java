/*
 * Static Android helpers: a click handler that starts an Intent built from a phone-number view's
 * text, the external storage path, a click debounce kept in one shared timestamp, and extraction
 * of a zip asset into a directory; unZip rethrows any failure unchecked through sneakyThrow.
 */
package com.sdk.hw.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.sdk.cn.StringFogDecoder;
import com.sdk.hw.utils.string.ResourceUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class CommonUtil {
	
	private static long lastClickTime;
	
	public static void callCustomer(final Activity context) {
		// The view is looked up by resource name, so this must run after the layout is set;
		// otherwise findViewById gives null and setOnClickListener throws.
		final TextView customerPh = context.findViewById(ResourceUtil.getId(context, StringFogDecoder.decode("")));
		customerPh.setOnClickListener(new View.OnClickListener(){
			
			public void onClick(View view) {
				// The text is read at click time, not at setup, so later changes to the view are
				// what gets dialed.
				String phoneNum = customerPh.getText().toString();
				Intent intent = new Intent(StringFogDecoder.decode(""), Uri.parse(StringFogDecoder.decode("") + phoneNum));
				context.startActivity(intent);
			}
		});
	}
	
	public static String getSDPath() {
		// Any storage state other than the decoded expected value yields an empty string instead
		// of a path.
		boolean sdCardExist = Environment.getExternalStorageState().equals(StringFogDecoder.decode(""));
		File sdDir = null;
		if(sdCardExist) {
			sdDir = Environment.getExternalStorageDirectory();
		}
		return sdDir == null ? "" : sdDir.toString();
	}
	
	public static boolean isFastDoubleClick(){ 
        long time = System.currentTimeMillis();   
        // Example: an accepted click at 1000 ms and the next at 1500 gives 500 and returns true
        // without moving the stamp; one at 2100 gives 1100 and is accepted. The stamp is shared by
        // every caller in the process.
        long timeD = time - lastClickTime;   
        if (0 < timeD && timeD < 1000) {   
            return true;   
        }   
        lastClickTime = time;   
        return false;   
	}
	
	public static void unZip(Context context, String assetName,String outputDirectory) {
		try {
			File file = new File(outputDirectory);
	        if (!file.exists()) {
	            file.mkdirs();
	        }
	        InputStream inputStream = context.getAssets().open(assetName);
	        ZipInputStream in = new ZipInputStream(inputStream);
	        ZipEntry entry = in.getNextEntry();
	        byte buffer[] = new byte[1024 * 1024];
	        while (entry != null) {
	            if (!entry.isDirectory()) {
	                // Entry names are resolved under outputDirectory; a file's parent folder must
	                // already exist, for instance from an earlier directory entry in the zip, or
	                // createNewFile throws and the error is rethrown.
	                File f = new File(outputDirectory + File.separator + entry.getName());
	                f.createNewFile();
	                FileOutputStream out = new FileOutputStream(f);
	                int realLength;
	                while ((realLength = in .read(buffer)) > 0) {
	                    out.write(buffer, 0, realLength);
	                }
	                out.close();
	            } else {
	                File f = new File(outputDirectory + File.separator + entry.getName());
	                f.mkdir();
	            }
	            entry = in .getNextEntry();
	        }
	        in .close();
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}
	
	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast is unchecked, so the original throwable passes through unchanged while T is
		// inferred as RuntimeException at the call site.
		throw (T) thrown;
	}
	
}
