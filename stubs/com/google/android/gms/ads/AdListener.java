// Stand-in for the ad service, which is not to be had here: it shows no ads.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}
}
