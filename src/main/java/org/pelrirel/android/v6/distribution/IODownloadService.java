package org.pelrirel.android.v6.distribution;

import com.google.android.vending.expansion.downloader.impl.DownloaderService;

/**
 * Minimal client implementation of the DownloaderService.
 */
public class IODownloadService extends DownloaderService
{
	private static final String BASE64_PUBLIC_KEY = "YOUR_BASE64_PUBLIC_KEY";
    
    /**
     * SALT is public and getSALT() returns this same array, so anything written into it changes it for
     * every caller.
     */
    public static final byte[] SALT = new byte[] { 1, 2, 3, 4, 5, 6, 7,
    		8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19,	20 };
    
    @Override
    public String getAlarmReceiverClassName()
    {
    	// This returns the fully qualified receiver class name, so renaming or moving that class
    	// changes the value.
    	return IODownloadAlarmReceiver.class.getName();
    }
    
    @Override
    public String getPublicKey()
    {
        return BASE64_PUBLIC_KEY;
    }
    
    @Override
    public byte[] getSALT()
    {
        return SALT;
    }
}
