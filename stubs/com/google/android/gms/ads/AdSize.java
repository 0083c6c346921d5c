// Stand-in for the ad service, which is not to be had here: it shows no ads.
package com.google.android.gms.ads;

public final class AdSize {
	public static final AdSize BANNER = new AdSize();

	private AdSize() {
	}
}
