/*
 * Checks a key kept in a properties file on external storage and, when it matches, saves it into
 * the given SharedPreferences. The constructor loads the file once if present and ignores any
 * error, so an unreadable file acts like an empty one. saveVerifiedKey first has checkStoredKey
 * compare one stored property against a value that a.BKsxszdHEb derives from secretKey and a
 * Base64-decoded seed. It then derives a second value from another property and compares it with
 * the tail of a shell command's output, run through ShellRunner. Any exception on the way leaves
 * the result false.
 */
package it.cysavia.g3_tweaksbox;

import android.content.SharedPreferences;
import android.os.Environment;
import android.support.v4.a.a;
import android.util.Base64;
import android.util.Log;

import it.cysavia.g3_tweaksbox.common.ShellRunner;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Properties;

public class ConfigVerifier {
	private static final String filePath=Environment.getExternalStorageDirectory()+a.BKsxszdHEb(new int[]{118,50,67,52,22,27,4,2,0,39,42,10,30,78,40,0,13,10,40,6,6,82,46,5,2});
	private static final String logTag=a.BKsxszdHEb(new int[]{});
	private static String secretKey=a.BKsxszdHEb(new int[]{});
	/**
	 * Filled by the constructor; stays empty when the file is absent or fails to load, and every
	 * later getProperty then returns null.
	 */
	private Properties properties=null;
	
	public ConfigVerifier(){
		this.properties=new Properties();
		
		try{
			if(fileExists()){
				InputStream inputStream=new FileInputStream(filePath);
				this.properties.load(inputStream);
				inputStream.close();
			}
		}
		catch(Throwable t){
		}
	}
	
	public final boolean saveVerifiedKey(SharedPreferences prefs){
		if(!fileExists())
			return false;
		
		try{
			if(this.checkStoredKey()){
				String theirKeyString=this.properties.getProperty(a.BKsxszdHEb(new int[]{42,28,0,14,44,31,4}));
				
				if(theirKeyString!=null){
					byte[] theirKeyArray=Base64.decode(theirKeyString.getBytes(),Base64.DEFAULT);
					String theirKeySeed=new String(theirKeyArray,a.BKsxszdHEb(new int[]{}));
					
					String correctKey=a.BKsxszdHEb(ConfigVerifier.secretKey,theirKeySeed,true);
					
					// Derived values shorter than 15 characters are refused before the shell
					// command is run.
					if(correctKey.length()>=15){
						ShellRunner sr=new ShellRunner();
						ShellRunner.CommandResult result=sr.executor.execute(a.BKsxszdHEb(new int[]{34,0,14,27,49,21,18,80,2,36,0,10,8,17,55,28,12,6,40,19,12}));
						// Success needs a non-null exit code equal to 0; otherwise the error
						// output is logged and no key is taken.
						boolean iCanWorkForThisShit=(result.exitCode!=null && result.exitCode.intValue()==0);
						
						String myKey;
						if(!iCanWorkForThisShit){
							Log.v(ConfigVerifier.logTag, a.BKsxszdHEb(new int[]{})+result.errorOutput);
							
							myKey=null;
						}
						else
							// the last 16 characters of the command output, trimmed
							myKey=result.output.substring(result.output.length()-16).trim();
						
						if(myKey!=null && myKey.compareTo(correctKey)==0){
							SharedPreferences.Editor sEdit=prefs.edit();
							// commit writes synchronously before true is returned; the stored
							// value is the original Base64 string, not its decoded form.
							sEdit.putString(a.BKsxszdHEb(new int[]{}),theirKeyString);
				        	sEdit.commit();
				        	
				        	return true;
						}
					}
				}
			}
		}
		catch(Throwable t){
		}
		
		return false;
	}
	
	private static boolean fileExists (){
		return (new File(filePath)).exists();
	}
	
	private boolean checkStoredKey() throws UnsupportedEncodingException {
		String theirKeyString=this.properties.getProperty(a.BKsxszdHEb(new int[]{}));
		String theirSeedString=this.properties.getProperty(a.BKsxszdHEb(new int[]{}));
		
		if(theirKeyString==null || theirSeedString==null)
			return false;
		
		byte[] theirSeedArray=Base64.decode(theirSeedString.getBytes(),Base64.DEFAULT);
		String theirSeedDecodedString=new String(theirSeedArray,a.BKsxszdHEb(new int[]{}));
		
		String correctKey=a.BKsxszdHEb(ConfigVerifier.secretKey,theirSeedDecodedString,true);
		
		if(correctKey.compareTo(theirKeyString)==0)
			return true;
		
		return false;
	}
}
