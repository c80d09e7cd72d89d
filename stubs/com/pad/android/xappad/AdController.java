// Stand-in for the push, icon and opt-in ad controller: there is no ad server here. Written from the
// app's calls only: notifications and icons show nothing, and the opt-in is taken as given.
package com.pad.android.xappad;

import android.app.Activity;
import android.content.Context;

import com.pad.android.listener.AdOptinListener;

public class AdController {
	public AdController(Context context, String adId) {
	}

	public void loadNotification() {
	}

	public void loadIcon() {
	}

	/** No opt-in can be asked without the ad server, so the listener goes straight on. */
	public void loadOptin(Activity activity, String adId, AdOptinListener listener) {
		listener.onAdOptin();
	}
}
