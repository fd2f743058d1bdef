/*
 * Checks Panel's rules on a freshly started table: a whole hand played through Table.playHand,
 * following suit with the left bower counted as trump, trick winners, and refused touches. The
 * rule tests overwrite trump, leader, turn, trick and hands directly instead of using the random
 * deal, so their outcomes are fixed.
 */
package solmetia.packi.euchredl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PanelTest {
	// Spades are trump in the rule cases: the jack of spades is the right bower, the jack of
	// clubs the left.
	static final int NINE_SPADES = 0, RIGHT_BOWER = 2, ACE_SPADES = 5;
	/**
	 * Hearts are suit 1, so the nine is 1*6+0 = 6 and the ace 1*6+5 = 11; the ace of diamonds is
	 * 2*6+5 = 17.
	 */
	static final int NINE_HEARTS = 6, ACE_HEARTS = 11, ACE_DIAMONDS = 17;
	/**
	 * Clubs are suit 3, so the jack is 3*6+2 = 20; with spades trump, 3 - 0 = 3 makes it the left
	 * bower.
	 */
	static final int NINE_CLUBS = 18, LEFT_BOWER = 20, ACE_CLUBS = 23;

	Panel panel;

	@Before
	public void setUp() {
		panel = Table.panel(Table.start().get());
	}

	/** Seat 3 leads the given card to the user, who holds the given cards; spades are trump. */
	private void leadToUser(int led, Integer... hand) {
		panel.trump = 0;
		Arrays.fill(panel.trick, -1);
		panel.leader = 3;
		panel.trick[3] = led;
		panel.turn = 0;
		panel.players[0].cards = new ArrayList<Integer>(Arrays.asList(hand));
	}

	@Test
	public void aWholeHandPlaysEveryCardOnce() {
		Set<Integer> dealt = new HashSet<Integer>();
		for (Player player : panel.players)
			dealt.addAll(player.cards);
		Set<Integer> played = new HashSet<Integer>();
		Table.playHand(panel, played);

		// A hand has five tricks, so the seats' wins must add to five.
		assertEquals(5, Table.wins(panel));
		assertEquals(dealt, played);
		for (Player player : panel.players)
			assertTrue(player.cards.isEmpty());
		assertEquals(1, panel.gamesCount);
	}

	@Test
	public void theLeftBowerFollowsTrump() {
		leadToUser(ACE_CLUBS, LEFT_BOWER, NINE_HEARTS);
		assertTrue(panel.isLegal(0, NINE_HEARTS));
		leadToUser(ACE_SPADES, LEFT_BOWER, NINE_HEARTS);
		assertTrue(panel.isLegal(0, LEFT_BOWER));
		assertFalse(panel.isLegal(0, NINE_HEARTS));
		leadToUser(LEFT_BOWER, NINE_CLUBS, NINE_SPADES);
		assertFalse(panel.isLegal(0, NINE_CLUBS));
		assertTrue(panel.isLegal(0, NINE_SPADES));
	}

	@Test
	public void theTrickGoesToTheHighestTrumpElseTheLedSuit() {
		panel.trump = 0;
		panel.leader = 1;
		panel.trick = new int[] { ACE_SPADES, LEFT_BOWER, RIGHT_BOWER, ACE_HEARTS };
		// The left bower leads, so trump is the led suit; the right bower at 20 beats the left at
		// 19 and the ace of spades at 15.
		assertEquals(2, panel.trickWinner());
		panel.trick = new int[] { ACE_SPADES, LEFT_BOWER, NINE_HEARTS, ACE_HEARTS };
		assertEquals(1, panel.trickWinner());
		panel.trick = new int[] { NINE_SPADES, ACE_HEARTS, ACE_CLUBS, ACE_DIAMONDS };
		// Hearts are led; the nine of spades is trump at 10 and beats the ace of hearts at 5,
		// while the aces of clubs and diamonds score -1.
		assertEquals(0, panel.trickWinner());
		panel.trick = new int[] { ACE_DIAMONDS, NINE_HEARTS, ACE_CLUBS, ACE_HEARTS };
		// No trump is played, so the ace of hearts at 5 beats the led nine of hearts at 0.
		assertEquals(3, panel.trickWinner());
	}

	@Test
	public void aTouchOnAnIllegalCardIsRefused() {
		leadToUser(ACE_HEARTS, NINE_SPADES, NINE_HEARTS);
		Table.touch(panel, panel.cardRect(0, 0));
		// The nine of spades is trump, and the user holds a heart, so the first touch leaves both
		// the trick and the hand unchanged.
		assertEquals(-1, panel.trick[0]);
		assertEquals(2, panel.players[0].cards.size());

		Table.touch(panel, panel.cardRect(0, 1));
		assertEquals(NINE_HEARTS, panel.trick[0]);
		assertEquals(Arrays.asList(NINE_SPADES), panel.players[0].cards);
	}
}
