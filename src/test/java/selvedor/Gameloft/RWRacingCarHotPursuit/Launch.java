package selvedor.Gameloft.RWRacingCarHotPursuit;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.Deque;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start, with Robolectric as its host: starts Splash, shows each activity that the app
 * starts, delivers the taps in the property "taps" (view id names, or "back") and prints a line a
 * step; the last screen is drawn to target/screen.png. Run: mvn -q test -Dtest=Launch -Dtaps=...
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
	/**
	 * Activities in start order, newest on top; after each step, finished ones are dropped.
	 */
	private final Deque<Activity> shown = new ArrayDeque<>();

	@Test
	public void start() throws Exception {
		shown.push(Robolectric.buildActivity(Splash.class).setup().get());
		follow("start");
		// An unset property gives one empty entry, and empty entries are skipped, so only Splash
		// is followed.
		for (String tap : System.getProperty("taps", "").split(",")) {
			Activity top = shown.peek();
			// Once every screen has finished, the remaining taps are skipped.
			if (tap.isEmpty() || top == null) {
				continue;
			}
			if (tap.equals("back")) {
				// Down and up are both sent, as a real key press does.
				top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
				top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			} else {
				// A tap is a view id name, as in the layouts, looked up in the app's package.
				top.findViewById(top.getResources().getIdentifier(tap, "id", top.getPackageName())).performClick();
			}
			follow(tap);
		}
		if (!shown.isEmpty()) {
			View screen = shown.peek().getWindow().getDecorView();
			// createBitmap throws if the decor view has zero width or height.
			Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
			screen.draw(new Canvas(bitmap));
			// Relative to the working directory, which is the project folder under Maven.
			try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
		}
	}

	/** Shows what the app started, drops what it finished, and prints the screen. */
	private void follow(String step) throws Exception {
		// Runs posted work, such as a start made from a handler, before started intents are
		// collected.
		shadowOf(Looper.getMainLooper()).idle();
		Intent next;
		while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
			Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
			// Setting up one activity may start another, so this loops until no intent is left.
			// The looper is idled after each one for what that setup posted.
			shown.push(Robolectric.buildActivity(type, next).setup().get());
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Runs after the new activities are pushed, so one that started another and finished
		// itself, as Splash does, is dropped.
		shown.removeIf(Activity::isFinishing);
		Activity top = shown.peek();
		String line = step + ": " + (top == null ? "no screen" : top.getClass().getSimpleName());
		ImageView image = top == null ? null : top.findViewById(R.id.ImageView01);
		if (image != null) {
			// The id of the drawable resource that the image was made from.
			int id = shadowOf(image.getDrawable()).getCreatedFromResId();
			line += ", shows " + top.getResources().getResourceEntryName(id);
		}
		System.out.println(line + ", toast: " + ShadowToast.getTextOfLatestToast());
	}
}
