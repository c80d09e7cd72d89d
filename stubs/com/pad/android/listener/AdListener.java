// Stand-in for the in-app ad callbacks, with no ad server behind them: the callbacks that the app's
// Splash overrides.
package com.pad.android.listener;

public interface AdListener {
	void onAdClicked();

	void onAdClosed();

	void onAdHidden();

	void onAdPaused();

	void onAdAlreadyCompleted();

	void onAdCompleted();

	void onAdProgress();

	void onAdFailed();

	void onAdLoaded();

	void onAdResumed();
}
