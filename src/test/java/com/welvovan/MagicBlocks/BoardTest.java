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

import java.util.List;

import framework.iyana.CreateTexture;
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

	private void tapCell(CloseTheDoorsGamePlay board, int row, int col) {
		Blocks[][] holders = GameHost.field(board, "Blocks_holder");
		host.tap(holders[row][col]);
	}

	private void framesUntilWon(CloseTheDoorsGamePlay board) {
		assertTrue("the board is won", host.framesUntil(60, () -> board.gameWon));
	}

	private static boolean playing(java.lang.Object scene, String sound) {
		SoundPlayer player = GameHost.field(scene, sound);
		MediaPlayer media = GameHost.field(player, "player");
		return media.isPlaying();
	}

	private static int interstitialsShown() {
		InterstitialAd ad = ReflectionHelpers.getStaticField(Interstitial.class, "interstitial");
		return ad.getShownCount();
	}

	@Test
	public void storedLevelSolvedByItsStoredCellsWinsAndUnlocksTheNext() {
		CloseTheDoorsGamePlay board = host.openLevel(1);
		assertEquals(1, Global.getInstance().currentLevel);
		Blocks[][] holders = GameHost.field(board, "Blocks_holder");
		assertTrue(holders[2][2].isOpen && holders[3][1].isOpen && holders[3][3].isOpen && holders[4][2].isOpen);
		assertEquals(20, holders[0][0].GetFrame());

		tapCell(board, 3, 2);
		framesUntilWon(board);
		SharedPreferences prefs = host.activity.getSharedPreferences("com.welvovan.MagicBlocks", Context.MODE_PRIVATE);
		assertEquals(2, prefs.getInt("com.welvovan.MagicBlocks_key", 0));
		assertEquals(3, prefs.getInt("MB_StarWon0", 0));
		assertEquals(1, prefs.getInt("MB_RecordMoves0", 0));

		// The level-up board, its stars bursting into particles, then the buttons and an ad.
		framework.iyana.ParticleEffects particles = GameHost.field(board, "objParticleEffects");
		int mostParticles = 0;
		for (int i = 0; i < 300 && !(boolean) GameHost.field(board, "showButtons"); i++) {
			host.frame();
			mostParticles = Math.max(mostParticles, ((List<?>) GameHost.field(particles, "particles")).size());
		}
		assertTrue((boolean) GameHost.field(board, "showButtons"));
		assertTrue(mostParticles > 0);
		assertEquals(1, interstitialsShown());

		Buttons next = GameHost.field(board, "Buttons_nextLevel");
		assertTrue(host.framesUntil(20, () -> next.onPosition));
		host.tap(next);
		assertEquals(2, Global.getInstance().currentLevel);
		assertFalse(board.gameWon);
		assertTrue(holders[1][0].isOpen && holders[5][3].isOpen);
	}

	@Test
	public void goingOverTheAllowanceLosesAndRestartBuildsTheLevelAgain() {
		CloseTheDoorsGamePlay board = host.openLevel(1);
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
		assertTrue(holders[2][2].isOpen && !holders[0][1].isOpen);
	}

	@Test
	public void pausePanelOpensClosesAndItsHomeGoesBackToTheLevelSelect() {
		CloseTheDoorsGamePlay board = host.openLevel(1);
		CreateTexture panel = GameHost.field(board, "Pause_bg_hold");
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
		host.saveProgress(5);
		CloseTheDoorsGamePlay board = host.openLevel(5);
		assertTrue(playing(board, "sound1_1") || playing(board, "sound1_2") || playing(board, "sound1_3"));
		CreateTexture mute = GameHost.field(board, "Buttons_mute_bottom");

		host.tap(GameHost.field(board, "Pause_bg_hold"));
		host.frames(15);
		host.tap(mute);
		assertEquals(8, mute.GetFrame());
		assertFalse(playing(board, "sound1_1") || playing(board, "sound1_2") || playing(board, "sound1_3"));
		host.tap(160, 300);
		assertFalse(board.menu_move_out);
		tapCell(board, 3, 3);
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
		tapCell(board, 1, 1);
		tapCell(board, 5, 4);
		framesUntilWon(board);
		assertEquals(3, Global.getInstance().StarWonPerLevel[4]);

		Buttons restart = GameHost.field(board, "Buttons_restart");
		assertTrue(host.framesUntil(400, () -> restart.onPosition));
		host.tap(restart);
		host.frame();
		assertFalse(board.gameWon);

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
		host.tap(share);
		Intent shared = shadowOf(host.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, shared.getAction());
	}

	@Test
	public void levelsOneAndThreePointTheHintHandAtTheirCellsAndLevelTwoShowsTheArrow() {
		host.saveProgress(3);
		CloseTheDoorsGamePlay board = host.openLevel(3);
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
		assertEquals(panelArrow.point.x + 40, arrow.point.x, 12.01f);
		assertNotEquals(100f, arrow.point.x);
	}
}
