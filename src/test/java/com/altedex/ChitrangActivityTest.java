/*
 * Robolectric tests of ChitrangActivity's two-player chess board. Squares are tapped by clicking
 * children of the board layout in order, usually in pairs of a from square and a to square.
 * Results are read from the activity's squares list and from the joined text of the moves layout,
 * which holds the notation written after each move.
 */
package com.altedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.os.Vibrator;
import android.widget.LinearLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ChitrangActivityTest {

	private ChitrangActivity activity;

	@Before
	public void open() {
		activity = Robolectric.buildActivity(ChitrangActivity.class).setup().get();
	}

	/** Board index of a square such as "e2": rank 8 first, file a first. */
	private int index(String square) {
		// Worked examples: "e2" gives (8-2)*8+4 = 52, "a8" gives 0 and "h1" gives 63. The same
		// index addresses both squares and the board's children.
		return (8 - (square.charAt(1) - '0')) * 8 + square.charAt(0) - 'a';
	}

	private ChitrangActivity.Chess.Square at(String square) {
		return activity.squares.get(index(square));
	}

	private void tap(String... squares) {
		LinearLayout board = activity.findViewById(R.id.board);
		for (String square : squares) board.getChildAt(index(square)).performClick();
	}

	private String log() {
		LinearLayout moves = activity.findViewById(R.id.moves);
		String log = "";
		// Entries are joined with no separator, so the spacing in the expected logs comes from the
		// entries themselves.
		for (int i = 0; i < moves.getChildCount(); i++) log += ((android.widget.TextView) moves.getChildAt(i)).getText();
		return log;
	}

	@Test
	public void twoPlayersPlayAndTheMovesAreLogged() {
		assertEquals("Wait for a moment. ", ShadowToast.getTextOfLatestToast());
		int pieces = 0;
		// A color of 0 marks an empty square, so 32 occupied squares is the full starting set.
		for (ChitrangActivity.Chess.Square square : activity.squares) if (square.color != 0) pieces++;
		assertEquals(32, pieces);
		tap("e2", "e4", "e7", "e5", "g1", "f3", "b8", "c6", "f3", "e5");
		assertEquals("1.e4 e5   2.Nf3 Nc6   3.Nxe5 ", log());
		// Besides the 64 squares, the board layout holds one further child.
		assertEquals(65, ((LinearLayout) activity.findViewById(R.id.board)).getChildCount());
	}

	@Test
	public void pawnStepsOnceOrTwiceAndCapturesAcross() {
		tap("e7");
		// White moves first, so tapping a black pawn marks no target squares.
		assertFalse(at("e6").marked || at("e5").marked);
		tap("e2");
		assertTrue(at("e3").marked && at("e4").marked);
		tap("e4", "d7", "d5", "e4");
		assertTrue(at("e5").marked && at("d5").marked);
		assertFalse(at("e6").marked);
		tap("d5");
		assertEquals("1.e4 d5   2.exd5 ", log());
	}

	@Test
	public void aMoveIntoCheckIsUndoneAndTheSameSideMovesAgain() {
		tap("e2", "e4", "f7", "f5", "d1", "h5");
		assertEquals("1.e4 f5   2.Qh5+ ", log());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		Vibrator vibrator = activity.getSystemService(Vibrator.class);
		assertFalse(shadowOf(vibrator).isVibrating());
		// Black's a6 would leave its king in check from h5, so the move is undone. The a7 pawn
		// stays, stored as 'P', a6 stays empty, e8 is tinted red and the device vibrates.
		tap("a7", "a6");
		assertEquals('P', at("a7").piece);
		assertEquals(' ', at("a6").piece);
		assertEquals(new PorterDuffColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP), at("e8").bg.getColorFilter());
		assertTrue(shadowOf(vibrator).isVibrating());
		tap("g7", "g6", "h5", "g6");
		assertEquals("1.e4 f5   2.Qh5+ g6   3.Qxg6+ ", log());
	}

	@Test
	public void kingsCastleShortAndLongAndCountOnlyWhiteMoves() {
		tap("d2", "d4", "e7", "e6", "b1", "c3", "g8", "f6", "c1", "f4", "f8", "e7", "d1", "d2", "e8", "g8", "e1", "c1");
		// Black castles short with e8 to g8 and white castles long with e1 to c1. The numbers
		// advance only on white's moves, so black's O-O shares number 4.
		assertEquals("1.d4 e6   2.Nc3 Nf6   3.Bf4 Be7   4.Qd2 O-O  5.O-O-O  ", log());
		assertEquals("KRKR", "" + at("g8").piece + at("f8").piece + at("c1").piece + at("d1").piece);
	}

	@Test
	public void castlingNeedsItsRookAnEmptyPathAndNoCheckOnArrival() {
		tap("e2", "e4", "e7", "e5", "g1", "h3", "f8", "c5", "f1", "e2", "g8", "f6", "f2", "f4", "h7", "h5",
				"b1", "c3", "h8", "h6", "b2", "b3", "a7", "a6", "c1", "b2", "b7", "b6", "e1");
		// b1 and c1 are empty but the queen still stands on d1, so long castling is not offered.
		assertFalse(at("c1").marked);
		// The c5 bishop covers g1 across the open f2, so the g1 tap leaves king and rook in place
		// and white moves again with a3.
		tap("g1", "a2", "a3", "e8");
		assertEquals("KR", "" + at("e1").piece + at("h1").piece);
		assertTrue(log().endsWith("7.Bb2 b6   8.a3 "));
		// Black's path is empty, but its h8 rook has moved to h6, so g8 is not offered.
		assertFalse(at("g8").marked);
	}

	@Test
	public void aKingStepsToTheSquareBesideItWhileItCouldCastle() {
		tap("e2", "e4", "f7", "f5", "g1", "f3", "b8", "c6", "f1", "c4", "d7", "d6", "e1", "f1");
		// Moving e1 to f1 while castling is still possible is a plain king step, logged as Kf1,
		// and the h1 rook does not move.
		assertEquals("1.e4 f5   2.Nf3 Nc6   3.Bc4 d6   4.Kf1 ", log());
		assertEquals("KR", "" + at("f1").piece + at("h1").piece);
	}
}
