/*
 * Callbacks a download reports through: start, percent progress, the saved file on success, or an
 * error message.
 */
package english.learners.tikikac.utils;

import java.io.File;

public interface DownloadTaskDelegate {
	
	public void onStart(int downloadType,int id);
    
    public void onSuccess(int downloadType,int id,File file);
    
    public void onFailure(int downloadType,int id,String message);

    public void onUpdate(int downloadType, int id, int progress);
}
