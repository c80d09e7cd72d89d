// Stand-in for the opt-in ad callback, with no ad server behind it.
package com.pad.android.listener;

public interface AdOptinListener {
	void onAdOptin();
}
