package selvedor.Gameloft.RWRacingCarHotPursuit;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.Toast;

import java.util.Random;

/**
 * Picture puzzle of the wallpaper at the intent's "position": its 3x3 tiles are shown shuffled;
 * a tap picks a tile and a second tap swaps the two.
 */
public class GameActivity extends Activity implements View.OnClickListener {
	static final int SIDE = 3;
	Bitmap[] tiles = new Bitmap[SIDE * SIDE];
	/** order[cell] is the tile shown in that cell; the puzzle is solved when order[i] == i. */
	int[] order = new int[SIDE * SIDE];
	ImageView[] cells = new ImageView[SIDE * SIDE];
	/**
	 * Cell picked by the first tap, or -1 while no tap is pending.
	 */
	int picked = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game);
		int position = getIntent().getIntExtra("position", 0);
		Bitmap bm = BitmapFactory.decodeResource(getResources(), RWRacingCarHotPursuit.mImageIds[position]);
		// Integer division: up to SIDE - 1 pixels at the right and bottom edges fall in no tile; a
		// 1000-pixel width gives 333-pixel tiles and leaves 1 out.
		int w = bm.getWidth() / SIDE;
		int h = bm.getHeight() / SIDE;
		// The whole picture fits the screen's width and three quarters of its height (the rest is
		// the title bar).
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// For a 1080x1920 screen and a 2000x1000 picture, this is min(0.54, 1.44) = 0.54, so each
		// cell is 666 * 0.54 = 359 by 333 * 0.54 = 179 pixels, after truncation.
		float scale = Math.min(1f * dm.widthPixels / bm.getWidth(), 0.75f * dm.heightPixels / bm.getHeight());
		GridLayout grid = findViewById(R.id.puzzle);
		Random random = new Random();
		for (int i = 0; i < order.length; i++) {
			tiles[i] = Bitmap.createBitmap(bm, (i % SIDE) * w, (i / SIDE) * h, w, h);
			// Fisher-Yates: tile i goes to a random cell at or before i.
			int j = random.nextInt(i + 1);
			// order[j] is read before order[j] is set to i, so when j == i tile i stays in cell i;
			// after step i, order holds 0..i once each.
			order[i] = order[j];
			order[j] = i;
			cells[i] = new ImageView(this);
			cells[i].setScaleType(ImageView.ScaleType.FIT_XY);
			cells[i].setTag(i);
			cells[i].setOnClickListener(this);
			grid.addView(cells[i], (int) (w * scale), (int) (h * scale));
		}
		// A shuffle can come out already solved (1 in 9! = 362880), so the first two cells are
		// swapped to make it start unsolved.
		if (solved()) {
			swap(0, 1);
		}
		show();
	}

	public void onClick(View v) {
		int cell = (Integer) v.getTag();
		if (picked < 0) {
			picked = cell;
			v.setAlpha(0.5f);
			return;
		}
		// Tapping the picked cell again swaps it with itself: nothing moves, and the pick is only
		// undone.
		cells[picked].setAlpha(1f);
		swap(picked, cell);
		picked = -1;
		show();
		if (solved()) {
			Toast.makeText(this, "Puzzle solved.", Toast.LENGTH_LONG).show();
		}
	}

	private void swap(int a, int b) {
		int tile = order[a];
		order[a] = order[b];
		order[b] = tile;
	}

	private boolean solved() {
		for (int i = 0; i < order.length; i++) {
			if (order[i] != i) {
				return false;
			}
		}
		return true;
	}

	private void show() {
		for (int i = 0; i < order.length; i++) {
			cells[i].setImageBitmap(tiles[order[i]]);
		}
	}
}
