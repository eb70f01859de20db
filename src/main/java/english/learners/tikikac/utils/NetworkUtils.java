package english.learners.tikikac.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {
	/**
	 * Kiem tra xem dien thoai co ket noi mang khong
	 * 
	 * @param context
	 *            Noi goi func
	 * @return True hoac false
	 */
	public static boolean hasNetWork(Context context) {
		// A null context is reported as connected.
		if (context != null) {
			ConnectivityManager connectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo nwInfo = connectivityManager.getActiveNetworkInfo();
			// A network that is still connecting also counts as available.
			return nwInfo != null && nwInfo.isConnectedOrConnecting();
		}
		return true;
	}

}
