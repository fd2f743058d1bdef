/*
 * Plays hands on the Panel and reads the summary dialog it posts. The tests check the per-hand
 * score, the running totals kept in Singletone, when a team is named the winner, and what the
 * summary's buttons or a back press do to the totals and the next deal. The dialog is read only
 * through its views: a recursive walk collects every view, and each TableRow's cells are joined
 * into one string so a row can be matched whole.
 */
package solmetia.packi.euchredl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SummaryTest {
	Singletone s = Singletone.getClientInstance();
	Panel panel;

	@Before
	public void setUp() {
		panel = Table.panel(Table.start().get());
	}

	/** Plays a hand on the Panel and returns the one summary it shows. */
	private DialogSpades playHand() {
		int shown = ShadowDialog.getShownDialogs().size();
		Table.playHand(panel, new HashSet<Integer>());
		// After the fifth trick, finishHand posts the summary to the main thread; these clock
		// steps and frames run that post. The count check shows the summary is shown exactly once,
		// because later frames return early once the hand is over.
		for (int i = 0; i < 3; i++) {
			Table.pass(Panel.TRICK_DELAY);
			panel.updatePhysics();
		}
		assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
		return (DialogSpades) ShadowDialog.getLatestDialog();
	}

	private static List<View> views(View view, List<View> views) {
		views.add(view);
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
			views(((ViewGroup) view).getChildAt(i), views);
		return views;
	}

	/** A dialog's texts: each table row's cells joined by spaces, and each text on its own. */
	private static List<String> texts(Dialog dialog) {
		List<String> texts = new ArrayList<String>();
		for (View view : views(dialog.getWindow().getDecorView(), new ArrayList<View>())) {
			if (view instanceof TableRow) {
				String row = "";
				for (int i = 0; i < ((TableRow) view).getChildCount(); i++)
					row += ((TextView) ((TableRow) view).getChildAt(i)).getText() + " ";
				texts.add(row.trim());
			}
			if (view instanceof TextView)
				texts.add(((TextView) view).getText().toString());
		}
		return texts;
	}

	private static int handPoints(int tricks) {
		// Five tricks give 2 points, three or four give 1 and fewer give 0; for example, 4 tricks
		// gives 1.
		return tricks == 5 ? 2 : tricks >= 3 ? 1 : 0;
	}

	@Test
	public void theSummaryShowsTheHandAndAddsItsPointsOnce() {
		List<String> texts = texts(playHand());
		for (Player player : panel.players)
			assertTrue(texts.contains(player.Name + " " + player.wins + " -"));
		int us = handPoints(panel.players[0].wins + panel.players[2].wins);
		int them = handPoints(panel.players[1].wins + panel.players[3].wins);
		assertTrue(texts.contains("Team A - " + us));
		assertTrue(texts.contains("Team B - " + them));
		assertEquals(us, s.pointsUs);
		assertEquals(them, s.pointsThem);
		assertTrue(texts.contains("Team A " + us));
		assertTrue(texts.contains("Team B " + them));
	}

	/** The summary's texts for a hand in which nobody took a trick, from the given totals. */
	private List<String> summaryAt(int us, int them) {
		s.pointsUs = us;
		s.pointsThem = them;
		// Shown with gamesCount 1 and no hand played, so every player's wins stay at the zero the
		// deal set.
		DialogSpades summary = new DialogSpades(panel.getContext(), panel.players, null, 1, "unit");
		summary.show();
		return texts(summary);
	}

	@Test
	public void elevenWinsTheHigherOfTwoElevensWinsATieNamesNone() {
		// Reaching 11 alone is not enough: at 11 to 11 no winner is named, and a lead below 11, as
		// in 10 to 9, names none either.
		assertTrue(summaryAt(11, 10).contains("Team A won!!!"));
		assertTrue(summaryAt(11, 12).contains("Team B won!!!"));
		for (List<String> texts : List.of(summaryAt(11, 11), summaryAt(10, 9))) {
			assertFalse(texts.contains("Team A won!!!"));
			assertFalse(texts.contains("Team B won!!!"));
		}
	}

	@Test
	public void continueAfterAWinnerClearsTheTotalsBackWithoutOneKeepsThem() {
		s.pointsUs = 11;
		s.bagsUs = 3;
		DialogSpades summary = playHand();
		// The first summary, with gamesCount 1, leaves interstitialAd unset.
		assertNull(ReflectionHelpers.getField(summary, "interstitialAd"));
		for (View view : views(summary.getWindow().getDecorView(), new ArrayList<View>()))
			if (view instanceof Button)
				view.performClick();
		assertFalse(summary.isShowing());
		// Team A starts at 11 and Team B can reach at most 2, so a winner is always named, and the
		// clicks reset points and bags to zero.
		assertEquals(0, s.pointsUs + s.pointsThem + s.bagsUs);
		panel.updatePhysics();
		assertFalse(s.startNewGame);
		// The clicks set startNewGame; the next frame clears the flag, moves the dealer from 0 to
		// 1 and deals, so seat 2 leads.
		assertEquals(1, panel.dealer);
		assertEquals(2, panel.turn);
		for (Player player : panel.players) {
			assertEquals(5, player.cards.size());
			assertEquals(0, player.wins);
		}

		summary = playHand();
		// The second hand's summary requests an interstitial.
		assertNotNull(ReflectionHelpers.getField(summary, "interstitialAd"));
		int us = s.pointsUs, them = s.pointsThem;
		// This hand starts from zero totals and can score at most 2, so no winner is named; back
		// keeps the totals, and the next frame still deals with dealer 2.
		summary.onBackPressed();
		assertEquals(us, s.pointsUs);
		assertEquals(them, s.pointsThem);
		panel.updatePhysics();
		assertEquals(2, panel.dealer);
		assertEquals(5, panel.players[0].cards.size());
	}
}
