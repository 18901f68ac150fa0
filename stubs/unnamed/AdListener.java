// Stand-in for the ad SDK's listener, which is not rebuilt here.
package unnamed;

public abstract class AdListener {
	public void onAdLoaded() {
	}
}
