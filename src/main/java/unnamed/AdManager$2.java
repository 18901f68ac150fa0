package unnamed;

import com.google.android.gms.ads.AdListener;

/**
 * Shows the interstitial of its AdManager once it has loaded.
 */
public class AdManager$2 extends AdListener {
	final AdManager adManager;

	public AdManager$2(AdManager adManager) {
		this.adManager = adManager;
	}

	@Override
	public void onAdLoaded() {
		adManager.interstitialAd.show();
	}
}
