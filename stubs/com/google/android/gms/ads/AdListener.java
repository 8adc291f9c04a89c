// Stand-in for the ad SDK's AdListener, which no registry here serves: it holds only the callback
// that Settings overrides, and nothing ever calls it, since no ad loads.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdClosed() {
	}
}
