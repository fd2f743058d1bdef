package solmetia.packi.euchredl;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.ViewGroup;

import java.time.Duration;
import java.util.Set;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Test helper: starts GameActivity as the launcher does and plays on the Panel it builds. */
class Table {
	/** Clears what earlier tests left in the process-wide Singletone, then starts the game. */
	static ActivityController<GameActivity> start() {
		Singletone s = Singletone.getClientInstance();
		// The Singletone outlives each test in the same process.
		s.pointsUs = s.pointsThem = s.bagsUs = s.bagsThem = 0;
		s.startNewGame = s.gamePaused = false;
		ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
		// The table shows only after 3000 ms.
		pass(3000);
		return controller;
	}

	static ViewGroup layout(Activity activity) {
		// Content's first child is the game layout; its first child is the Panel.
		return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	static Panel panel(Activity activity) {
		return (Panel) layout(activity).getChildAt(0);
	}

	/** Tells the Panel's holder callbacks, as the window would, that its surface exists or is gone. */
	static void surface(Panel panel, boolean exists) {
		// Calls the callbacks Panel registered, which start or stop the card thread.
		for (SurfaceHolder.Callback callback : shadowOf(panel).getFakeSurfaceHolder().getCallbacks())
			if (exists)
				callback.surfaceCreated(panel.getHolder());
			else
				callback.surfaceDestroyed(panel.getHolder());
	}

	/** Moves the clock on, running what the main thread has due. */
	static void pass(long millis) {
		// Moving the looper's clock also moves SystemClock.uptimeMillis, which the Panel's delays
		// read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	static void touch(Panel panel, RectF rect) {
		long now = SystemClock.uptimeMillis();
		panel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, rect.centerX(),
				rect.centerY(), 0));
	}

	/** Plays a whole hand: the user's first legal card by touch, the others by updatePhysics. */
	static void playHand(Panel panel, Set<Integer> played) {
		// Capped at 200 steps so a stuck hand ends the loop instead of hanging.
		for (int step = 0; wins(panel) < 5 && step < 200; step++) {
			// One legal card always exists while the user holds any.
			if (panel.turn == 0 && panel.trick[0] < 0) {
				int i = 0;
				while (!panel.isLegal(0, panel.players[0].cards.get(i)))
					i++;
				touch(panel, panel.cardRect(0, i));
			} else {
				// TRICK_DELAY is at least PLAY_DELAY, so one pass covers either wait.
				pass(Panel.TRICK_DELAY);
				panel.updatePhysics();
			}
			// Read before the next frame clears the trick.
			for (int card : panel.trick)
				if (card >= 0)
					played.add(card);
		}
	}

	static int wins(Panel panel) {
		int wins = 0;
		for (Player player : panel.players)
			wins += player.wins;
		return wins;
	}
}
