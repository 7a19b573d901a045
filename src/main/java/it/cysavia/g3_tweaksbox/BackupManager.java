/*
 * Copies one preferences file between the app's private files directory and a fixed directory on
 * external storage, in either direction, and reports the outcome with toasts and a boolean. backup
 * creates the target directory first, then copies the file outward; restore copies the external
 * file back in and makes it readable by all users. Both methods build the file name from the
 * package name and share copyFile, which streams bytes in 1 KB chunks. A Context must be given at
 * construction, since every path and toast relies on it.
 */
package it.cysavia.g3_tweaksbox;

import android.content.Context;
import android.os.Environment;
import android.support.v4.a.a;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class BackupManager {
	private Context context=null;
	/**
	 * Resolved once when the class loads, from the external storage root plus a path from
	 * a.BKsxszdHEb; both backup and restore read from or write to it.
	 */
	private static final String backupDirectory=Environment.getExternalStorageDirectory()+a.BKsxszdHEb(new int[]{118,50,67,52,22,27,4,2,0,39,42,10,30,78,38,8,13,4,51,5,89});
	
	public BackupManager(Context context){
		this.context = context;
	}
	
	public final boolean backup(){
		boolean result = false;
		
        File dir = new File(BackupManager.backupDirectory);

        // mkdirs is tried when the path is missing or is a plain file; the check below catches the
        // case where the directory still does not exist, such as a file already sitting at that
        // path.
        if(!dir.exists() || !dir.isDirectory())
            dir.mkdirs();
		
        if(!dir.exists() || !dir.isDirectory()){
        	Toast.makeText(context, R.string.backupmanager_backup_error, Toast.LENGTH_LONG).show();
        }
        else{
			String prefsFile = context.getPackageName() + a.BKsxszdHEb(new int[]{});
			String inPath = context.getFilesDir() + a.BKsxszdHEb(new int[]{118,78,90,81,49,4,0,17,14,48,55,21,20,17,34,26,65}) + prefsFile;
			
			File inFile = new File(inPath);
			// When the private preferences file does not exist yet, nothing is copied, no toast is
			// shown and false is returned.
			if(inFile.exists())
			{
				File outFile = new File(backupDirectory + a.BKsxszdHEb(new int[]{}) + prefsFile);
				try {
					copyFile(inFile, outFile);
					
					Toast.makeText(context, R.string.backupmanager_backup_complete, Toast.LENGTH_LONG).show();
	
					result = true;
				} catch (IOException e) {
					e.printStackTrace();

					Toast.makeText(context, R.string.backupmanager_backup_error, Toast.LENGTH_LONG).show();
				}
			}
        }
			
		return result;
	}

	public final boolean restore(){
		boolean result = true;

			String prefsFile = context.getPackageName() + a.BKsxszdHEb(new int[]{});
			String inPath = BackupManager.backupDirectory + a.BKsxszdHEb(new int[]{}) + prefsFile;
			
			File inFile = new File(inPath);
			if(inFile.exists())
			{
				File outFile = new File(context.getFilesDir() + a.BKsxszdHEb(new int[]{118,78,90,81,49,4,0,17,14,48,55,21,20,17,34,26,65}) + prefsFile);
				try {
					copyFile(inFile, outFile);

					// setReadable(true, false) grants read access to every user, not only the
					// owner.
					outFile.setReadable(true, false);
				} catch (IOException e) {
					e.printStackTrace();
					
					Toast.makeText(context, R.string.backupmanager_restore_error, Toast.LENGTH_LONG).show();

					result = false;
				}
			}
			else{
				Toast.makeText(context, R.string.backupmanager_backup_notfound, Toast.LENGTH_SHORT).show();
				
				result = false;
			}
			
		return result;
	}
	
	private static void copyFile(File src, File dst) throws IOException {
	    InputStream in = null;
	    OutputStream out = null;
	    try {
	      in = new FileInputStream(src);
	      out = new FileOutputStream(dst);
	
	      byte[] buf = new byte[1024];
	      int len;
	      // read returns -1 at end of stream, which ends the loop; each pass writes only the len
	      // bytes just read, so a final partial chunk is not padded.
	      while ((len = in.read(buf)) > 0) {
	        out.write(buf, 0, len);
	      }
	    }
	    finally {
	      if (in != null) {
	        in.close();
	      }
	      if (out != null) {
	        out.close();
	      }
	    }
	}
}
