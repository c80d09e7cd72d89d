/*
 * Checks that Splash finishes itself once set up and starts the main screen, using the started
 * helper to confirm the intent's target class.
 */
package selvedor.Gameloft.RWRacingCarHotPursuit;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
	@Test
	public void startEndsSplashAndOpensMainScreen() {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		assertTrue(splash.isFinishing());
		SetOPActivityTest.started(splash, RWRacingCarHotPursuit.class);
	}
}
