/*
 * Splash screen that first shows an opt-in prompt and, only when its onAdOptin callback fires,
 * loads an interstitial ad. The interstitial's listener then closes the splash and opens
 * RWRacingCarHotPursuit. This happens when the ad is closed, paused, completed, already completed
 * or failed.
 */
package selvedor.Gameloft.RWRacingCarHotPursuit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.pad.android.iappad.AdController;
import com.pad.android.listener.AdOptinListener;

public class Splash extends Activity {
	AdController myControllerForm;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		launchMain();
	}

	public void launchMain() {
		com.pad.android.xappad.AdController controller = new com.pad.android.xappad.AdController(getApplicationContext(),"YOUR_OPTIN_AD_ID");
		controller.loadOptin(this,"YOUR_OPTIN_AD_ID",new AdOptinListener() {

			@Override
			public void onAdOptin() {			
				InterstitialAds();
			}});
	}

	/**
	 * Finishing before startActivity takes the splash off the back stack, so Back from the gallery
	 * does not return here.
	 */
	public void launchMain2() {
		finish();
		Intent intent = new Intent(this, RWRacingCarHotPursuit.class);
		startActivity(intent);
	}

	public void InterstitialAds() {

		myControllerForm = new AdController(this, "YOUR_PUSH_AD_ID", new com.pad.android.listener.AdListener() {
			@Override
			public void onAdClicked(){
			}

			@Override
			public void onAdClosed() {
				launchMain2();
			}

			@Override
			public void onAdHidden() {

			}

			@Override
			public void onAdPaused() {
				launchMain2();
			}

			@Override
			public void onAdAlreadyCompleted() {
				launchMain2();
			}

			@Override
			public void onAdCompleted() {	
				
				// Pauses the ad before leaving, the same step onAdLoaded takes.
				myControllerForm.pauseAd();
				launchMain2();
			}

			@Override
			public void onAdProgress() {

			}

			@Override
			public void onAdFailed() {
				launchMain2();
			}

			@Override
			public void onAdLoaded() {		
				// On load the ad is paused at once instead of being left to play.
				myControllerForm.pauseAd();
			}

			@Override
			public void onAdResumed() {	
			}
		});
		myControllerForm.loadAd();
	}
}
