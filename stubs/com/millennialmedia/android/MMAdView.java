// Stand-in for the banner and full-screen ad view: there is no ad server here. Written from the
// app's calls only: it draws only its background and, once shown, tells its listener no ad came.
package com.millennialmedia.android;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.Hashtable;

public class MMAdView extends View {
	/** What the view reports to the app. */
	public interface Listener {
		void onNoAd(MMAdView view);
	}

	private Listener listener;

	public MMAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MMAdView(Context context, String apid, String adType, boolean test,
			Hashtable<String, String> metaData) {
		super(context);
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (listener != null) {
			listener.onNoAd(this);
		}
	}
}
