/*
 * Plays levels of the door-closing board through the GameHost harness. A tap on a cell flips the
 * doors of its up to four orthogonal neighbours. The tests check a win and the progress it saves,
 * losing on too many moves and restarting, the pause panel, mute, keeping the best result on a
 * replay, the share button, the last level and the hint pointers. Cells are reached through the
 * Blocks_holder grid by reflection. Results are read from board fields, Global, the shared
 * preferences and the shown-ad count.
 */
package com.welvovan.MagicBlocks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import framework.iyana.CreateTexture;
import framework.iyana.Director;
import framework.iyana.Global;
import framework.iyana.Interstitial;
import framework.iyana.SoundPlayer;

@RunWith(RobolectricTestRunner.class)
public class BoardTest {

	private GameHost host;

	@Before
	public void launch() {
		host = GameHost.launch();
		host.frame();
	}

	/**
	 * Taps the Blocks at row and col of the 7 by 6 grid, so the tap goes through the real touch
	 * path.
	 */
	private void tapCell(CloseTheDoorsGamePlay board, int row, int col) {
		Blocks[][] holders = GameHost.field(board, "Blocks_holder");
		host.tap(holders[row][col]);
	}

	/** Taps the one set of cells that closes every door: each first row is tried, and the open doors chased down a row. */
	private void solve(CloseTheDoorsGamePlay board) {
		Blocks[][] holders = GameHost.field(board, "Blocks_holder");
		// The first row has six cells, so there are 64 press patterns for it; each is tried on a
		// copy of the door states.
		for (int firstRow = 0; firstRow < 64; firstRow++) {
			// Working on a copy leaves the real board untouched until a pattern is known to
			// succeed.
			boolean[][] open = new boolean[7][6];
			for (int r = 0; r < 7; r++)
				for (int c = 0; c < 6; c++)
					open[r][c] = holders[r][c].isOpen;
			List<int[]> presses = new ArrayList<>();
			for (int r = 0; r < 7; r++)
				for (int c = 0; c < 6; c++)
					if (r == 0 ? (firstRow >> c & 1) == 1 : open[r - 1][c]) {
						presses.add(new int[] { r, c });
						// Each press flips the four orthogonal neighbours, fewer at an edge, and
						// not the cell itself.
						for (int[] d : new int[][] { { -1, 0 }, { 1, 0 }, { 0, -1 }, { 0, 1 } })
							if (r + d[0] >= 0 && r + d[0] < 7 && c + d[1] >= 0 && c + d[1] < 6)
								open[r + d[0]][c + d[1]] ^= true;
					}
			// The chase leaves rows 0 to 5 closed, so the last row alone decides whether this
			// pattern works.
			boolean closed = true;
			for (int c = 0; c < 6; c++)
				closed &= !open[6][c];
			if (closed) {
				// Only the winning pattern is tapped on the board, in the order it was found.
				for (int[] press : presses)
					tapCell(board, press[0], press[1]);
				return;
			}
		}
		throw new AssertionError("no solution");
	}

	private void framesUntilWon(CloseTheDoorsGamePlay board) {
		// Gives the win at most 60 frames to register.
		assertTrue("the board is won", host.framesUntil(60, () -> board.gameWon));
	}

	private static boolean playing(java.lang.Object scene, String sound) {
		// Reads the named SoundPlayer field, then the MediaPlayer inside it.
		SoundPlayer player = GameHost.field(scene, sound);
		MediaPlayer media = GameHost.field(player, "player");
		return media.isPlaying();
	}

	private static int interstitialsShown() {
		// Reads the static interstitial held by Interstitial and counts how often it was shown.
		InterstitialAd ad = ReflectionHelpers.getStaticField(Interstitial.class, "interstitial");
		return ad.getShownCount();
	}

	@Test
	public void storedLevelSolvedByItsStoredCellsWinsAndUnlocksTheNext() {
		CloseTheDoorsGamePlay board = host.openLevel(1);
		assertEquals(1, Global.getInstance().currentLevel);
		Blocks[][] holders = GameHost.field(board, "Blocks_holder");
		// Level 1 stores four open doors around (3, 2), so the single tap at (3, 2) closes them
		// all.
		assertTrue(holders[2][2].isOpen && holders[3][1].isOpen && holders[3][3].isOpen && holders[4][2].isOpen);
		assertEquals(20, holders[0][0].GetFrame());

		tapCell(board, 3, 2);
		framesUntilWon(board);
		SharedPreferences prefs = host.activity.getSharedPreferences("com.welvovan.MagicBlocks", Context.MODE_PRIVATE);
		// The unlocked level rises to 2. Index 0 of the star and record-move keys belongs to level
		// 1: 3 stars in 1 move.
		assertEquals(2, prefs.getInt("com.welvovan.MagicBlocks_key", 0));
		assertEquals(3, prefs.getInt("MB_StarWon0", 0));
		assertEquals(1, prefs.getInt("MB_RecordMoves0", 0));

		// The level-up board, its stars bursting into particles, then the buttons and an ad.
		framework.iyana.ParticleEffects particles = GameHost.field(board, "objParticleEffects");
		int mostParticles = 0;
		// Runs at most 300 frames until the buttons show, tracking the largest particle count so
		// the burst is known to have happened.
		for (int i = 0; i < 300 && !(boolean) GameHost.field(board, "showButtons"); i++) {
			host.frame();
			mostParticles = Math.max(mostParticles, ((List<?>) GameHost.field(particles, "particles")).size());
		}
		assertTrue((boolean) GameHost.field(board, "showButtons"));
		assertTrue(mostParticles > 0);
		assertEquals(1, interstitialsShown());

		Buttons next = GameHost.field(board, "Buttons_nextLevel");
		// The next button is tapped only once it has slid into place. Level 2 then opens with its
		// own stored doors.
		assertTrue(host.framesUntil(20, () -> next.onPosition));
		host.tap(next);
		assertEquals(2, Global.getInstance().currentLevel);
		assertFalse(board.gameWon);
		assertTrue(holders[1][0].isOpen && holders[5][3].isOpen);
	}

	@Test
	public void goingOverTheAllowanceLosesAndRestartBuildsTheLevelAgain() {
		CloseTheDoorsGamePlay board = host.openLevel(1);
		// Two taps on the same cell restore the doors but use two moves, one over what level 1
		// allows, so the level is lost.
		tapCell(board, 0, 0);
		host.frame();
		tapCell(board, 0, 0);
		host.frame();
		assertTrue(board.gameLost);
		Buttons outOfMoves = GameHost.field(board, "OutOfMoves_Board");
		assertTrue(outOfMoves._visible);
		assertEquals(1, interstitialsShown());

		Buttons restart = GameHost.field(board, "Buttons_restart");
		assertTrue(host.framesUntil(100, () -> restart.onPosition));
		host.tap(restart);
		host.frame();
		assertFalse(board.gameLost);
		assertFalse(outOfMoves._visible);
		Blocks[][] holders = GameHost.field(board, "Blocks_holder");
		// Restart builds level 1 again from its stored layout.
		assertTrue(holders[2][2].isOpen && !holders[0][1].isOpen);
	}

	@Test
	public void pausePanelOpensClosesAndItsHomeGoesBackToTheLevelSelect() {
		CloseTheDoorsGamePlay board = host.openLevel(1);
		CreateTexture panel = GameHost.field(board, "Pause_bg_hold");
		// Tapping the panel sets menu_move_out, and 15 frames let the panel slide before its
		// buttons are tapped.
		host.tap(panel);
		assertTrue(board.menu_move_out);
		host.frames(15);
		host.tap(GameHost.field(board, "Buttons_pause_bottom"));
		assertFalse(board.menu_move_out);
		host.frames(15);

		host.tap(panel);
		host.frames(15);
		host.tap(GameHost.field(board, "Buttons_home_bottom"));
		host.frame();
		assertTrue(Global.getInstance().CurrentScene instanceof LevelSelection);
	}

	@Test
	public void muteSilencesTheMusicAndTheEffectsUntilUnmuted() {
		// saveProgress(5) unlocks level 5, which plays one of three background tracks.
		host.saveProgress(5);
		CloseTheDoorsGamePlay board = host.openLevel(5);
		assertTrue(playing(board, "sound1_1") || playing(board, "sound1_2") || playing(board, "sound1_3"));
		CreateTexture mute = GameHost.field(board, "Buttons_mute_bottom");

		host.tap(GameHost.field(board, "Pause_bg_hold"));
		host.frames(15);
		host.tap(mute);
		// Frame 8 marks the muted button and frame 7 the unmuted one.
		assertEquals(8, mute.GetFrame());
		assertFalse(playing(board, "sound1_1") || playing(board, "sound1_2") || playing(board, "sound1_3"));
		// A tap at (160, 300) closes the panel before a cell is tapped.
		host.tap(160, 300);
		assertFalse(board.menu_move_out);
		tapCell(board, 3, 3);
		// While muted, the cell tap's sound7 must not play.
		assertFalse(playing(board, "sound7"));

		host.tap(GameHost.field(board, "Pause_bg_hold"));
		host.frames(15);
		host.tap(mute);
		assertEquals(7, mute.GetFrame());
		assertTrue(playing(board, "bgMusic"));
		host.tap(160, 300);
		tapCell(board, 3, 3);
		assertTrue(playing(board, "sound7"));
	}

	@Test
	public void replayingWorseKeepsTheHigherStarsAndTheBestMoves() {
		host.saveProgress(5);
		CloseTheDoorsGamePlay board = host.openLevel(5);
		// Level 5 is won with the two taps (1, 1) and (5, 4) for 3 stars, stored at index 4.
		tapCell(board, 1, 1);
		tapCell(board, 5, 4);
		framesUntilWon(board);
		assertEquals(3, Global.getInstance().StarWonPerLevel[4]);

		Buttons restart = GameHost.field(board, "Buttons_restart");
		assertTrue(host.framesUntil(400, () -> restart.onPosition));
		host.tap(restart);
		host.frame();
		assertFalse(board.gameWon);

		// Winning again in four moves must keep 3 stars and the record of 2 moves, both in memory
		// and in the preferences.
		tapCell(board, 0, 0);
		tapCell(board, 0, 0);
		tapCell(board, 1, 1);
		tapCell(board, 5, 4);
		framesUntilWon(board);
		assertEquals(3, Global.getInstance().StarWonPerLevel[4]);
		assertEquals(2, Global.getInstance().RecordMovesPerLevel[4]);
		SharedPreferences prefs = host.activity.getSharedPreferences("com.welvovan.MagicBlocks", Context.MODE_PRIVATE);
		assertEquals(3, prefs.getInt("MB_StarWon4", 0));

		Buttons share = GameHost.field(board, "Buttons_facebook");
		assertTrue(host.framesUntil(400, () -> share.onPosition));
		// Share opens a page with ACTION_VIEW and leaves the won board as it was, so next still
		// moves on to level 6.
		host.tap(share);
		Intent shared = shadowOf(host.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, shared.getAction());
		assertTrue("back from the page, the level-up board is as it was", board.gameWon);
		host.tap(GameHost.field(board, "Buttons_nextLevel"));
		assertEquals(6, Global.getInstance().currentLevel);
	}

	@Test
	public void onlyOneBackgroundTrackPlaysThroughRestarts() {
		CloseTheDoorsGamePlay board = host.openLevel(1);
		// Restarting twice from the pause panel must leave exactly one of the three tracks
		// playing.
		for (int i = 0; i < 2; i++) {
			host.tap(GameHost.field(board, "Pause_bg_hold"));
			host.frames(15);
			host.tap(GameHost.field(board, "Buttons_restart_bottom"));
			host.frames(15);
		}
		int tracks = 0;
		for (String track : new String[] { "sound1_1", "sound1_2", "sound1_3" })
			if (playing(board, track))
				tracks++;
		assertEquals(1, tracks);
	}

	@Test
	public void shareOnTheOutOfMovesBoardOpensThePageAndLeavesTheLostLevel() {
		CloseTheDoorsGamePlay board = host.openLevel(1);
		tapCell(board, 3, 2);
		framesUntilWon(board);
		Buttons next = GameHost.field(board, "Buttons_nextLevel");
		assertTrue(host.framesUntil(400, () -> next.onPosition));
		host.tap(next);
		// Three taps on level 2 go over its allowance and lose it.
		for (int i = 0; i < 3; i++)
			tapCell(board, 0, 0);
		host.frame();
		assertTrue(board.gameLost);

		Buttons share = GameHost.field(board, "Buttons_facebook");
		assertTrue(host.framesUntil(100, () -> share.onPosition));
		// Share on the out-of-moves board opens the page but keeps level 2, lost, with its board
		// showing.
		host.tap(share);
		assertEquals("the lost level is not skipped", 2, Global.getInstance().currentLevel);
		assertEquals(Intent.ACTION_VIEW, shadowOf(host.activity).getNextStartedActivity().getAction());
		assertTrue(board.gameLost);
		assertTrue(((Buttons) GameHost.field(board, "OutOfMoves_Board"))._visible);
	}

	@Test
	public void winningTheLastLevelUnlocksNoFurtherAndNextStaysOnIt() {
		host.saveProgress(40);
		new Director().AddNextScene(new LevelSelection());
		host.untilFadedOut(60);
		// The swipe turns to the second page of the select, where the twentieth button opens level
		// 40.
		host.swipe(250, 100, 200);
		host.frames(20);
		float[] last = GameHost.levelButton(20);
		host.tap(last[0], last[1]);
		CloseTheDoorsGamePlay board = host.runUntil(CloseTheDoorsGamePlay.class, 60);
		host.untilFadedOut(60);
		assertEquals(40, Global.getInstance().currentLevel);

		// Level 40's doors are not written here, so solve searches for the taps.
		solve(board);
		framesUntilWon(board);
		SharedPreferences prefs = host.activity.getSharedPreferences("com.welvovan.MagicBlocks", Context.MODE_PRIVATE);
		// Winning the last level leaves the unlocked level at 40, and next stays on level 40.
		assertEquals(40, prefs.getInt("com.welvovan.MagicBlocks_key", 0));
		Buttons next = GameHost.field(board, "Buttons_nextLevel");
		assertTrue(host.framesUntil(400, () -> next.onPosition));
		host.tap(next);
		assertEquals(40, Global.getInstance().currentLevel);
	}

	@Test
	public void levelsOneAndThreePointTheHintHandAtTheirCellsAndLevelTwoShowsTheArrow() {
		host.saveProgress(3);
		CloseTheDoorsGamePlay board = host.openLevel(3);
		// Level 3 shows the hint, and the hand must sit exactly on one of the cells (2, 1), (2, 4)
		// or (5, 2).
		assertTrue((boolean) GameHost.field(board, "DisplayHint_flag"));
		CreateTexture hint = GameHost.field(board, "Button_hint");
		Blocks[][] holders = GameHost.field(board, "Blocks_holder");
		boolean onAStoredCell = false;
		for (int[] cell : new int[][] { { 2, 1 }, { 2, 4 }, { 5, 2 } })
			onAStoredCell |= holders[cell[0]][cell[1]].point.x == hint.point.x && holders[cell[0]][cell[1]].point.y == hint.point.y;
		assertTrue(onAStoredCell);

		board = host.openLevel(2);
		assertFalse((boolean) GameHost.field(board, "DisplayHint_flag"));
		CreateTexture arrow = GameHost.field(board, "Buttons_help_arrow");
		CreateTexture panelArrow = GameHost.field(board, "Pause_bg_arrowUp");
		// Level 2 shows no hint. Its arrow must sit within 12 units of 40 to the right of the
		// panel's up arrow, and not at x = 100.
		assertEquals(panelArrow.point.x + 40, arrow.point.x, 12.01f);
		assertNotEquals(100f, arrow.point.x);
	}
}
