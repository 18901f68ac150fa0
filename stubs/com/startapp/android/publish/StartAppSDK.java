// Stand-in for the StartApp ad SDK, which is not rebuilt here: it starts nothing and shows no ad.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppSDK {
	/**
	 * All four arguments are ignored here; the real init uses the ids to set up the SDK.
	 */
	public static void init(Context context, String developerId, String appId, boolean returnAds) {
	}
}
