// Stand-in for the in-app (interstitial, wall, alert, audio) ad controller: there is no ad server
// here. Written from the app's calls only: every ad fails to load, and its listener is told so.
package com.pad.android.iappad;

import android.content.Context;

import com.pad.android.listener.AdListener;

public class AdController {
	private final AdListener listener;

	public AdController(Context context, String adId) {
		this(context, adId, null);
	}

	public AdController(Context context, String adId, AdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		if (listener != null) {
			listener.onAdFailed();
		}
	}

	public void loadAudioAd() {
	}

	public void pauseAd() {
	}
}
