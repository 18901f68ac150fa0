/*
 * Keeps one interstitial tied to adUnitId; init must run first, since interstitialAd stays null
 * until then.
 */
package com.sm.independance.dpmaker;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

import com.google.android.gms.ads.InterstitialAd;

/**
 * The app's ad glue: the banner's holder, and the interstitial that Save requests.
 */
public class AdManager {
	/**
	 * Read only by init, so changing it later does not reach an interstitial already made.
	 */
	public String adUnitId = "YOUR_AD_UNIT_ID";
	public InterstitialAd interstitialAd;

	/**
	 * Returns a new empty layout on each call.
	 */
	public LinearLayout createBanner(Context context) {
		return new LinearLayout(context);
	}

	public void init(Activity activity) {
		interstitialAd = new InterstitialAd(activity);
		interstitialAd.setAdUnitId(adUnitId);
	}
}
