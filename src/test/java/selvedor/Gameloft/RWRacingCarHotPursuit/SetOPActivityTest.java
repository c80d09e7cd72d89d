/*
 * Tests the options screen for Save, Set wallpaper, Game, Back and its file helpers. The static
 * helpers started and options are also used by the game and splash tests; options reaches the
 * screen through the main screen's own taps, so the intent and its extras come from the app, and
 * started builds whatever activity was launched with that intent.
 */
package selvedor.Gameloft.RWRacingCarHotPursuit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.KeyEvent;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SetOPActivityTest {
	/** Builds the activity that the given one started last, after checking its class. */
	static <T extends Activity> T started(Activity from, Class<T> type) {
		// getNextStartedActivity removes the intent from the shadow's queue, so a later call gives
		// the next started one or null.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		// Building from the captured intent hands its extras, such as position, to the new
		// activity.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Opens the options screen as a user does: next as often as given, then More. */
	static setOPActivity options(int nextTaps) {
		// The main screen starts at index 0, so the number of Next taps sets the position the
		// options screen receives, as the Game test checks with 3.
		RWRacingCarHotPursuit main = Robolectric.buildActivity(RWRacingCarHotPursuit.class).setup().get();
		for (int i = 0; i < nextTaps; i++) {
			main.findViewById(R.id.ImageButtonNext).performClick();
		}
		main.findViewById(R.id.ImageButtonGet).performClick();
		return started(main, setOPActivity.class);
	}

	@Test
	public void saveWritesTheImageBytes() throws Exception {
		File sdcard = new File("/sdcard");
		// made tells whether this test created /sdcard, so the finally block removes the folder
		// only then.
		boolean made = sdcard.mkdir();
		setOPActivity options = options(2);
		options.findViewById(R.id.button1).performClick();
		// Saved files are found by the m_ prefix and .jpg suffix, and exactly one must exist.
		File[] saved = sdcard.listFiles((dir, name) -> name.startsWith("m_") && name.endsWith(".jpg"));
		// The file must hold the raw bytes of the position 2 resource, reached by two Next taps.
		try (InputStream image = options.getResources().openRawResource(RWRacingCarHotPursuit.mImageIds[2])) {
			assertEquals(1, saved.length);
			assertArrayEquals(image.readAllBytes(), Files.readAllBytes(saved[0].toPath()));
		} finally {
			for (File file : saved) {
				file.delete();
			}
			if (made) {
				sdcard.delete();
			}
		}
		// The toast and finishing are checked after cleanup, so the saved file is removed even if
		// these fail.
		assertEquals("Save successful.", ShadowToast.getTextOfLatestToast());
		assertTrue(options.isFinishing());
	}

	@Test
	public void setWallpaperIsTwiceScreenWidthForPortraitAndLandscape() {
		// s0 is portrait (mirrored first), s1 landscape (stretched straight).
		for (int position = 0; position < 2; position++) {
			setOPActivity options = options(position);
			options.findViewById(R.id.button2).performClick();
			DisplayMetrics dm = options.getResources().getDisplayMetrics();
			// The shadow keeps the bitmap handed to the manager for the system flag.
			Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(options)).getBitmap(WallpaperManager.FLAG_SYSTEM);
			// Both the portrait and landscape sources must come out at twice the screen width by
			// the screen height.
			assertEquals(2 * dm.widthPixels, wallpaper.getWidth());
			assertEquals(dm.heightPixels, wallpaper.getHeight());
			assertEquals("Setting WallPaper successful.", ShadowToast.getTextOfLatestToast());
			assertTrue(options.isFinishing());
		}
	}

	@Test
	public void gameOpensPuzzleOfThePosition() {
		setOPActivity options = options(3);
		options.findViewById(R.id.buttonGame).performClick();
		assertEquals(3, started(options, GameActivity.class).getIntent().getIntExtra("position", -1));
	}

	@Test
	public void backFinishes() {
		setOPActivity options = options(0);
		options.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(options.isFinishing());
		// Back must also request hold2 as the enter animation.
		assertEquals(R.anim.hold2, shadowOf(options).getPendingTransitionEnterAnimationResourceId());
	}

	@Test
	public void fileHelpers() throws Exception {
		setOPActivity options = options(0);
		File from = File.createTempFile("from", ".bin");
		File to = new File(from.getPath() + ".copy");
		byte[] bytes = new byte[3000];
		// A fixed seed keeps the copied bytes the same on every run.
		new java.util.Random(1).nextBytes(bytes);
		Files.write(from.toPath(), bytes);
		options.copyFile(from.getPath(), to.getPath());
		assertArrayEquals(bytes, Files.readAllBytes(to.toPath()));
		String folder = options.getStoragePaths();
		// The path must end in /MyRingtones/ and exist as a directory once the call returns.
		assertTrue(folder.endsWith("/MyRingtones/") && new File(folder).isDirectory());
		// An asset name that does not exist must give false.
		assertFalse(options.fromResToStorage(to.getPath(), "no-such-asset"));
	}
}
