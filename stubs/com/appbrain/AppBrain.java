// Stand-in for the AppBrain ad SDK, which is not served here: it shows no interstitial.
package com.appbrain;

import android.content.Context;

public final class AppBrain {
	private static final Ads ADS = new Ads();

	public static Ads getAds() {
		return ADS;
	}

	public static final class Ads {
		/** No ad is ever served, so nothing is shown. */
		public boolean showInterstitial(Context context) {
			return false;
		}
	}
}
