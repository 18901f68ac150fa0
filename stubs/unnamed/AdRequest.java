// Stand-in for the ad SDK's request, which is not rebuilt here: it carries nothing.
package unnamed;

public class AdRequest {
	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
