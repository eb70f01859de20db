// Stand-in for the ad service (Google Mobile Ads is not rebuilt): no ad network here, so no ad is shown and video ads fail to load.
package english.learners.tikikac.ads;

import android.content.Context;
import android.widget.RelativeLayout;

public class Admob {
    // Set only by a test, to have SetRewardedVideo deliver a reward.
    public static boolean rewardForTest = false;

    public Admob(Context context) {
    }

    public void BannerFooter(String unitId, RelativeLayout rlWrapper, RelativeLayout rlContent) {
    }

    public void VideoAds(String unitId, Listener listener) {
        listener.onAdFailedToLoad();
    }

    public void SetRewardedVideo(String unitId, Listener listener) {
        if (rewardForTest) {
            listener.onAdLoaded();
            listener.onRewarded();
            listener.onAdClosed();
        } else {
            listener.onAdFailedToLoad();
        }
    }

    public interface Listener {
        void onAdLoaded();

        void onAdClosed();

        void onAdFailedToLoad();

        void onRewarded();
    }
}
