/*
 * Connects the stored ad settings from AdsInterator to Admob: the footer banner is shown only when
 * the settings allow it, and closing a full-screen ad or earning a video reward writes settings
 * with video and footer banner turned off.
 */
package english.learners.tikikac.utils;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.Toast;

import english.learners.tikikac.R;
import english.learners.tikikac.ads.Admob;
import english.learners.tikikac.model.AdsInterator;
import english.learners.tikikac.model.entity.Ads;

public class BaseSettup {
    Context context;
    AdsInterator adsInterator;
    Ads ads;
    Admob admob;

    public BaseSettup(Context context) {
        this.context = context;
        adsInterator = new AdsInterator(context);
        admob = new Admob(context);
    }

    public void SetAdsBannerFooter(String unitId, RelativeLayout rlWrapper, RelativeLayout rlContent) {
        // Settings are read fresh on each call; the banner needs open_app of at least 1 and
        // open_banner_footer of exactly 1, so a value of 0 or 2 shows nothing.
        ads = adsInterator.GetAds();
        if (ads.getOpen_app()>=1) {
            if (ads.getOpen_banner_footer() == 1) {
                admob.BannerFooter(unitId, rlWrapper, rlContent);
            }
        }
    }

    public void SetAdsFullScreen(String unitId) {
        admob.VideoAds(unitId, new Admob.Listener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdClosed() {
                // Here it is closing the ad, not a reward, that turns the ads off.
                ads = adsInterator.GetAds();
                ads.setOpen_video(0);
                ads.setOpen_banner_footer(0);
                adsInterator.DisableAds(ads);
                Toast.makeText(context, "Disable Ads Success", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAdFailedToLoad() {

            }

            @Override
            public void onRewarded() {

            }
        });
    }

    /**
     * Uses the fixed ads_video_1 unit; unlike SetAdsFullScreen, only onRewarded turns ads off, and
     * closing early just shows a toast.
     */
    public void SetRewardedVideo() {
        admob.SetRewardedVideo(context.getResources().getString(R.string.ads_video_1), new Admob.Listener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdClosed() {
                Toast.makeText(context, "Close Ads", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAdFailedToLoad() {

            }

            @Override
            public void onRewarded() {
                ads = adsInterator.GetAds();
                ads.setOpen_video(0);
                ads.setOpen_banner_footer(0);
                adsInterator.DisableAds(ads);
                Toast.makeText(context, "Disable Ads Success", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
