// Stand-in for Google Mobile Ads' listener; no ad loads here, so nothing calls it.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}
}
