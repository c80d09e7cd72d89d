/*
 * Drives the puzzle only through taps: it opens the options screen at position 1, taps Game, then
 * moves each tile into its own cell with two clicks, checking the dimmed pick, the shown bitmaps
 * and that the solved toast appears only at the end.
 */
package selvedor.Gameloft.RWRacingCarHotPursuit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
	private static void assertShown(GameActivity game) {
		for (int cell = 0; cell < game.order.length; cell++) {
			assertSame(game.tiles[game.order[cell]], ((BitmapDrawable) game.cells[cell].getDrawable()).getBitmap());
		}
	}

	@Test
	public void swappingTilesIntoOrderSolvesThePuzzle() {
		setOPActivity options = SetOPActivityTest.options(1);
		options.findViewById(R.id.buttonGame).performClick();
		GameActivity game = SetOPActivityTest.started(options, GameActivity.class);
		// Position 1 is s1, the landscape wallpaper, so its tiles are wider than high.
		assertTrue(game.tiles[0].getWidth() > game.tiles[0].getHeight());
		assertShown(game);
		// This is the activity's own array, so each swap done by the clicks shows up here.
		int[] order = game.order;
		// Selection by swaps: after cell's turn order[cell] == cell, so the search for the tile
		// starts at cell and stays in bounds. For order {2,0,1}, cell 0 finds tile 0 at 1, giving
		// {0,2,1}; cell 1 finds tile 1 at 2, giving {0,1,2}.
		for (int cell = 0; cell < order.length; cell++) {
			int from = cell;
			while (order[from] != cell) {
				from++;
			}
			if (from == cell) {
				continue;
			}
			// Before each swap the puzzle is still unsolved, so no toast may have been shown yet.
			assertNull(ShadowToast.getTextOfLatestToast());
			game.cells[cell].performClick();
			assertEquals(0.5f, game.cells[cell].getAlpha(), 0f);
			game.cells[from].performClick();
			assertEquals(1f, game.cells[cell].getAlpha(), 0f);
		}
		assertEquals("Puzzle solved.", ShadowToast.getTextOfLatestToast());
		assertShown(game);
	}
}
