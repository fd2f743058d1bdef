// Stand-in for the AppBrain ad SDK's banner: an empty view that never gets an ad.
package com.appbrain;

import android.content.Context;
import android.view.View;

public class AppBrainBanner extends View {
	private BannerListener listener;

	public AppBrainBanner(Context context) {
		super(context);
	}

	public void setBannerListener(BannerListener listener) {
		this.listener = listener;
	}

	public void setTitleIndex(int index) {
	}

	public void setButtonTextIndex(int index) {
	}

	public void setDesign(int design) {
	}

	public void setColors(int colors) {
	}

	/** No ad is ever served: the request ends at once without one. */
	public void requestAd() {
		if (listener != null)
			listener.onAdRequestDone(false);
	}
}
