/*
 * Drives GameActivity through Robolectric. The table layout stays hidden until three seconds of
 * main-looper time have passed, and then its Panel holds a full deal. Back presses go through a
 * confirmation dialog: its negative button keeps the activity open and its positive button
 * finishes it.
 */
package solmetia.packi.euchredl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
	@Test
	public void startShowsTheDealtTableAfterThreeSeconds() {
		GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		assertEquals(View.GONE, Table.layout(activity).getVisibility());
		Table.pass(3000);
		assertEquals(View.VISIBLE, Table.layout(activity).getVisibility());

		Panel panel = Table.panel(activity);
		Set<Integer> dealt = new HashSet<Integer>();
		for (Player player : panel.players) {
			assertEquals(5, player.cards.size());
			dealt.addAll(player.cards);
		}
		dealt.add(panel.upCard);
		// Twenty dealt cards plus the up card make 21, so any duplicate would shrink the set below
		// that.
		assertEquals(21, dealt.size());
		assertEquals(panel.upCard / 6, panel.trump);
	}

	@Test
	public void backAsksBeforeLeaving() {
		GameActivity activity = Table.start().get();
		activity.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Runs the main looper's pending work so the click takes effect before isFinishing is
		// checked.
		Table.pass(0);
		assertFalse(activity.isFinishing());

		activity.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Table.pass(0);
		assertTrue(activity.isFinishing());
	}
}
