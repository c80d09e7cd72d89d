/*
 * Checks the main screen's Next and Pri browsing, Back and More, reading what is shown and what
 * was started through Robolectric shadows.
 */
package selvedor.Gameloft.RWRacingCarHotPursuit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RWRacingCarHotPursuitTest {
	/**
	 * JUnit makes a new instance per test method, so each test starts from a freshly built main
	 * screen at the first wallpaper.
	 */
	private final RWRacingCarHotPursuit main = Robolectric.buildActivity(RWRacingCarHotPursuit.class).setup().get();

	/**
	 * Gives the drawable resource id the main ImageView was created from, so it can be compared
	 * with mImageIds entries.
	 */
	private int shown() {
		return shadowOf(((ImageView) main.findViewById(R.id.ImageView01)).getDrawable()).getCreatedFromResId();
	}

	private void tap(int id) {
		main.findViewById(id).performClick();
	}

	@Test
	public void browseStepsAndWrapsAtBothEnds() {
		Integer[] ids = RWRacingCarHotPursuit.mImageIds;
		assertEquals(R.drawable.s0, shown());
		tap(R.id.ImageButtonNext);
		assertEquals((int) ids[1], shown());
		tap(R.id.ImageButtonPri);
		assertEquals((int) ids[0], shown());
		// Pri from index 0 must wrap to the last id, and Next from there must wrap back to index
		// 0.
		tap(R.id.ImageButtonPri);
		assertEquals((int) ids[ids.length - 1], shown());
		tap(R.id.ImageButtonNext);
		assertEquals((int) ids[0], shown());
	}

	@Test
	public void backFinishes() {
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(main.isFinishing());
	}

	@Test
	public void moreOpensOptionsForShownWallpaper() {
		tap(R.id.ImageButtonNext);
		tap(R.id.ImageButtonGet);
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(setOPActivity.class.getName(), intent.getComponent().getClassName());
		// The intent carries the shown resource id and position 1, since one Next tap was made.
		assertEquals(shown(), intent.getIntExtra("imgId", 0));
		assertEquals(1, intent.getIntExtra("position", -1));
		// More must also request the fade enter animation.
		assertEquals(R.anim.fade, shadowOf(main).getPendingTransitionEnterAnimationResourceId());
	}
}
