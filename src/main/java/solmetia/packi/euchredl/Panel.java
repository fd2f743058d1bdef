package solmetia.packi.euchredl;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The table. Seat 0 is the user at the bottom, 1 West, 2 North (the user's partner), 3 East; Team A
 * is seats 0 and 2. Cards are ints, suit * 6 + rank: suits spades, hearts, diamonds, clubs (3 - s
 * is the suit of the same colour as s), ranks 9, 10, J, Q, K, A. The card after the deal is turned
 * up and its suit is trump.
 */
public class Panel extends SurfaceView implements SurfaceHolder.Callback {
	/**
	 * Both delays are milliseconds, measured against SystemClock.uptimeMillis.
	 */
	static final long PLAY_DELAY = 700;
	static final long TRICK_DELAY = 1000;
	private static final int JACK = 2;
	private static final String[] RANKS = { "9", "10", "J", "Q", "K", "A" };
	private static final String[] SUITS = { "\u2660", "\u2665", "\u2666", "\u2663" };

	Singletone s = Singletone.getClientInstance();

	Player[] players = new Player[4];
	int dealer;
	int upCard;
	int trump;
	int turn;
	/**
	 * Indexed by seat; -1 means that seat has not played to this trick yet.
	 */
	int[] trick = new int[4];
	int gamesCount;

	/**
	 * The seat that led this trick; trick[leader] < 0 means nothing has been led.
	 */
	int leader;
	private long lastMove;
	private boolean handOver;
	private CardThread thread;

	/**
	 * Read from Singletone when the Panel is built, so setScreenSizePanel must run first, and a
	 * later size change is never seen.
	 */
	private final int width = Singletone.screenWidthPanel;
	private final int height = Singletone.screenHeightPanel;
	// The top 11% lies under the ad banner.
	private final int top = height * 11 / 100;
	/**
	 * On a 720 x 1280 screen: cardW 80, cardH 120, gap 10, top 140.
	 */
	private final int cardW = Math.min(width, height) / 9;
	private final int cardH = cardW * 3 / 2;
	private final int gap = cardW / 8;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public Panel(Context context) {
		super(context);
		getHolder().addCallback(this);
		String[] names = { s.userName(), "West", "North", "East" };
		for (int seat = 0; seat < 4; seat++) {
			players[seat] = new Player();
			players[seat].Name = names[seat];
		}
		paint.setTextSize(cardW / 3);
		deal();
	}

	/** Five cards to each seat, the next one turned up as trump; left of the dealer leads. */
	void deal() {
		List<Integer> deck = new ArrayList<Integer>();
		for (int card = 0; card < 24; card++)
			deck.add(card);
		Collections.shuffle(deck);
		for (int seat = 0; seat < 4; seat++) {
			players[seat].wins = 0;
			// A copy, so cards removed from a hand never touch the deck list.
			players[seat].cards = new ArrayList<Integer>(deck.subList(seat * 5, seat * 5 + 5));
		}
		// Deck positions 0 to 19 are dealt and 20 is turned up; the last three stay out.
		upCard = deck.get(20);
		trump = upCard / 6;
		Arrays.fill(trick, -1);
		// Dealer 0 means West (seat 1) leads first.
		turn = leader = (dealer + 1) % 4;
		handOver = false;
		// The first computer play waits PLAY_DELAY from here.
		lastMove = SystemClock.uptimeMillis();
	}

	private boolean isLeftBower(int card) {
		// The jack of the same-colour suit: with spades as trump (0), 3 * 6 + 2 = 20, the jack of
		// clubs.
		return card == (3 - trump) * 6 + JACK;
	}

	/** The suit a card follows: its own, except the left bower, which is trump. */
	int suitOf(int card) {
		return isLeftBower(card) ? trump : card / 6;
	}

	/** How high a card stands in a trick led in the given suit; -1 when it can't win. */
	private int strength(int card, int led) {
		// Right bower: with spades as trump, card 2.
		if (card == trump * 6 + JACK)
			return 20;
		if (isLeftBower(card))
			return 19;
		// Trump scores 10 to 15, above every led-suit card (0 to 5) and below both bowers.
		if (card / 6 == trump)
			return 10 + card % 6;
		// The left bower is caught above, so its printed suit never counts here.
		return card / 6 == led ? card % 6 : -1;
	}

	/** A seat must follow the led suit when it holds one. */
	boolean isLegal(int seat, int card) {
		// An empty trick lets the leader play anything.
		if (trick[leader] < 0)
			return true;
		int led = suitOf(trick[leader]);
		// suitOf makes the left bower follow trump, not its printed suit.
		if (suitOf(card) == led)
			return true;
		for (int held : players[seat].cards)
			if (suitOf(held) == led)
				return false;
		return true;
	}

	int trickWinner() {
		// Only valid once the leader has played.
		int led = suitOf(trick[leader]);
		// The leader's card always scores at least 0, so a card scoring -1 never takes the trick.
		int best = leader;
		for (int seat = 0; seat < 4; seat++)
			if (strength(trick[seat], led) > strength(trick[best], led))
				best = seat;
		return best;
	}

	private boolean trickFull() {
		for (int card : trick)
			if (card < 0)
				return false;
		return true;
	}

	private void play(int seat, int card) {
		// Removes by value; remove(int) would remove by position.
		players[seat].cards.remove(Integer.valueOf(card));
		trick[seat] = card;
		turn = (seat + 1) % 4;
		lastMove = SystemClock.uptimeMillis();
	}

	/** Called by CardThread each frame: computer seats play, full tricks go to their winners. */
	void updatePhysics() {
		// Read each frame so a name saved elsewhere shows without rebuilding the table.
		players[0].Name = s.userName();
		if (handOver) {
			// The hand stays over until startNewGame is set; then the deal passes left.
			if (s.startNewGame) {
				s.startNewGame = false;
				dealer = (dealer + 1) % 4;
				deal();
			}
			return;
		}
		long now = SystemClock.uptimeMillis();
		if (trickFull()) {
			// A full trick stays on screen TRICK_DELAY ms before it is cleared.
			if (now - lastMove < TRICK_DELAY)
				return;
			int winner = trickWinner();
			players[winner].wins++;
			Arrays.fill(trick, -1);
			turn = leader = winner;
			lastMove = now;
			// After a full trick every seat holds the same count, so an empty hand here ends the
			// hand after five tricks.
			if (players[winner].cards.isEmpty())
				finishHand();
		} else if (turn != 0 && now - lastMove >= PLAY_DELAY) {
			// Computer seats play their first legal card in hand order; one always exists, since
			// isLegal allows any card when no card of the led suit is held.
			for (int card : players[turn].cards)
				if (isLegal(turn, card)) {
					play(turn, card);
					// Needed: play removes from the list being iterated.
					break;
				}
		}
	}

	/** Once a hand: the activity hears of it, and the summary shows on the main thread. */
	private void finishHand() {
		// Set first, so later frames do nothing until a new hand is asked for.
		handOver = true;
		gamesCount++;
		((onGameFinishedListener) getContext()).onGameFinished(this);
		// Posted because showing a dialog needs the main thread, while updatePhysics may run on
		// the card thread.
		post(new Runnable() {
			@Override
			public void run() {
				new DialogSpades(getContext(), players, null, gamesCount, s.INTERSTITIAL_UNIT_ID).show();
			}
		});
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Every event is consumed so the gesture keeps coming, but only a press acts.
		if (event.getAction() != MotionEvent.ACTION_DOWN)
			return true;
		// A touch never interleaves with play or drawing done under the holder's lock.
		synchronized (getHolder()) {
			// The name area works even when it is not the user's turn.
			if (nameRect().contains(event.getX(), event.getY())) {
				getContext().startActivity(new Intent(getContext(), EnterNameDialogActivity.class));
				return true;
			}
			// The user waits while a full trick is still showing.
			if (turn != 0 || handOver || trickFull())
				return true;
			List<Integer> hand = players[0].cards;
			for (int i = 0; i < hand.size(); i++)
				if (cardRect(0, i).contains(event.getX(), event.getY()) && isLegal(0, hand.get(i))) {
					play(0, hand.get(i));
					break;
				}
		}
		return true;
	}

	/** Where a seat's i-th held card lies, for drawing and touches alike. */
	RectF cardRect(int seat, int i) {
		float left, y;
		if (seat % 2 == 0) {
			// Laid out as if five cards were held: (720 - 400 - 40) / 2 = 140, so card i starts at
			// 140 + 90i. Cards shift left as they are played.
			left = (width - 5 * cardW - 4 * gap) / 2 + i * (cardW + gap);
			y = seat == 0 ? height - cardH - gap : top + gap;
		} else {
			left = seat == 1 ? gap : width - cardW - gap;
			// Side cards overlap, each cardH / 3 lower. Five span cardH * 7 / 3, so starting cardH
			// * 7 / 6 above the middle centres them.
			y = (top + height) / 2 - cardH * 7 / 6 + i * cardH / 3;
		}
		return new RectF(left, y, left + cardW, y + cardH);
	}

	/** The user's name and wins, just above the user's cards. */
	RectF nameRect() {
		RectF first = cardRect(0, 0);
		// Spans the first to the fifth card position whatever the hand's size, and is 1.5 text
		// lines tall.
		return new RectF(first.left, first.top - gap - paint.getTextSize() * 3 / 2, cardRect(0, 4).right,
				first.top);
	}

	/** Where a seat's card on the trick lies, between the centre and the seat. */
	private RectF trickRect(int seat) {
		float cx = width / 2, cy = (top + height) / 2;
		// In seat order: below the centre, left, above, right.
		float[][] corners = { { cx - cardW / 2, cy + gap }, { cx - cardW * 3 / 2 - gap, cy - cardH / 2 },
				{ cx - cardW / 2, cy - gap - cardH }, { cx + cardW / 2 + gap, cy - cardH / 2 } };
		float[] corner = corners[seat];
		return new RectF(corner[0], corner[1], corner[0] + cardW, corner[1] + cardH);
	}

	private void drawCard(Canvas canvas, RectF rect, int card, boolean faceUp) {
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(faceUp ? Color.WHITE : Color.rgb(30, 60, 140));
		canvas.drawRoundRect(rect, gap, gap, paint);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.BLACK);
		canvas.drawRoundRect(rect, gap, gap, paint);
		if (faceUp) {
			paint.setStyle(Paint.Style.FILL);
			// Suits 1 and 2, hearts and diamonds, are red.
			paint.setColor(card / 6 == 1 || card / 6 == 2 ? Color.RED : Color.BLACK);
			paint.setTextAlign(Paint.Align.CENTER);
			canvas.drawText(RANKS[card % 6] + SUITS[card / 6], rect.centerX(), rect.centerY(), paint);
		}
	}

	private void drawText(Canvas canvas, String text, float x, float y, Paint.Align align, int color) {
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(color);
		paint.setTextAlign(align);
		canvas.drawText(text, x, y, paint);
	}

	@Override
	public void onDraw(Canvas canvas) {
		canvas.drawColor(Color.rgb(20, 110, 50));
		float text = paint.getTextSize();
		for (int seat = 0; seat < 4; seat++) {
			List<Integer> hand = players[seat].cards;
			for (int i = 0; i < hand.size(); i++)
				drawCard(canvas, cardRect(seat, i), hand.get(i), seat == 0);
			if (trick[seat] >= 0)
				drawCard(canvas, trickRect(seat), trick[seat], true);
			RectF first = cardRect(seat, 0);
			String label = players[seat].Name + "  " + players[seat].wins;
			int color = seat == turn ? Color.YELLOW : Color.WHITE;
			if (seat == 0)
				drawText(canvas, label, width / 2, first.top - gap, Paint.Align.CENTER, color);
			else if (seat == 2)
				drawText(canvas, label, width / 2, first.bottom + gap + text, Paint.Align.CENTER, color);
			else
				drawText(canvas, label, seat == 1 ? first.left : first.right, first.top - gap,
						seat == 1 ? Paint.Align.LEFT : Paint.Align.RIGHT, color);
		}
		RectF up = new RectF(gap, top + gap, gap + cardW, top + gap + cardH);
		drawCard(canvas, up, upCard, true);
		drawText(canvas, "Trump", up.left, up.bottom + text, Paint.Align.LEFT, Color.YELLOW);
		drawText(canvas, "Team A " + s.pointsUs, width - gap, top + gap + text, Paint.Align.RIGHT, Color.WHITE);
		drawText(canvas, "Team B " + s.pointsThem, width - gap, top + gap + text * 5 / 2, Paint.Align.RIGHT,
				Color.WHITE);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// A new thread each time, since a finished Thread cannot be restarted.
		thread = new CardThread(this);
		thread.setRunning(true);
		thread.start();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		thread.setRunning(false);
		boolean retry = true;
		// Waits out interrupts until the thread has ended, so nothing draws after the surface is
		// gone.
		while (retry) {
			try {
				thread.join();
				retry = false;
			} catch (InterruptedException e) {
			}
		}
	}
}
