// Stand-in for Google Mobile Ads' interstitial, which is not rebuilt here: no ad ever fills, so nothing loads or shows.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	/**
	 * Ignores the request and never calls a listener, whereas the library fetches an ad and
	 * reports its load or failure to the listener.
	 */
	public void loadAd(AdRequest adRequest) {
	}

	public void setAdListener(AdListener adListener) {
	}

	public void show() {
	}
}
