// Stand-in for Google Mobile Ads' listener, which is not rebuilt here.
package com.google.android.gms.ads;

/**
 * Only onAdLoaded exists here; the library's AdListener also has failure and close callbacks.
 */
public abstract class AdListener {
	public void onAdLoaded() {
	}
}
