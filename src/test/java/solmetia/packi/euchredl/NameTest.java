/*
 * Covers two paths through the shared Singletone. A name entered through the table's name area and
 * the name dialog reaches seat 0 and carries over to a newly started game. The card thread makes
 * no move while the activity is paused and leads once it resumes; that test runs a real thread, so
 * it polls with sleeps and reads under the holder lock.
 */
package solmetia.packi.euchredl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NameTest {
	@Test
	public void aNameGivenFromTheTableIsShownAndKept() {
		GameActivity activity = Table.start().get();
		Panel panel = Table.panel(activity);
		assertEquals("You", panel.players[0].Name);
		Table.touch(panel, panel.nameRect());
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(EnterNameDialogActivity.class.getName(), started.getComponent().getClassName());

		EnterNameDialogActivity enterName = Robolectric.buildActivity(EnterNameDialogActivity.class, started)
				.setup().get();
		MyCustomDialog dialog = (MyCustomDialog) ShadowDialog.getLatestDialog();
		dialog.etName.setText("Ada");
		// The OK button stands below the name.
		((ViewGroup) dialog.etName.getParent()).getChildAt(1).performClick();
		assertTrue(enterName.isFinishing());

		// Seat 0's name is copied from Singletone only inside updatePhysics, so a frame must run
		// before the new name shows.
		panel.updatePhysics();
		assertEquals("Ada", panel.players[0].Name);
		assertEquals("Ada", Table.panel(Table.start().get()).players[0].Name);
	}

	@Test
	public void thePausedTableHoldsItsCards() throws InterruptedException {
		ActivityController<GameActivity> controller = Table.start();
		Panel panel = Table.panel(controller.get());
		controller.pause();
		Table.surface(panel, true);
		try {
			// After the first deal the leader is seat 1, a computer seat, and the clock is now
			// past PLAY_DELAY, so an empty slot means the pause held the thread back.
			Table.pass(Panel.TRICK_DELAY);
			Thread.sleep(300);
			assertEquals(-1, leaderCard(panel));

			controller.resume();
			for (int i = 0; i < 100 && leaderCard(panel) < 0; i++)
				Thread.sleep(50);
			assertTrue(leaderCard(panel) >= 0);
		} finally {
			Table.surface(panel, false);
		}
	}

	/** The card the leader put on the trick, read under the lock that the card thread takes. */
	private static int leaderCard(Panel panel) {
		synchronized (panel.getHolder()) {
			return panel.trick[panel.leader];
		}
	}
}
