/*
 * Shows the ad as soon as it loads, so the AdManager's init must already have run or
 * interstitialAd is null.
 */
package com.sm.independance.dpmaker;

import com.google.android.gms.ads.AdListener;

/**
 * Shows the interstitial of its AdManager once it has loaded.
 */
public class InterstitialAdListener extends AdListener {
	final AdManager adManager;

	public InterstitialAdListener(AdManager adManager) {
		this.adManager = adManager;
	}

	@Override
	public void onAdLoaded() {
		adManager.interstitialAd.show();
	}
}
