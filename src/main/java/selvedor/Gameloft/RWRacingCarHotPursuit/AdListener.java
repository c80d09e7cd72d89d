package selvedor.Gameloft.RWRacingCarHotPursuit;

import android.util.Log;

import com.millennialmedia.android.MMAdView;

/** Logs what an ad view of the main screen reports. */
public class AdListener implements MMAdView.Listener {
	/**
	 * Called when the view gets no ad; it only logs and changes nothing on screen.
	 */
	public void onNoAd(MMAdView view) {
		Log.i("AdListener", "no ad for view " + view.getId());
	}
}
