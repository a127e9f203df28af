/*
 * Drives the game's scenes frame by frame through GameHost: the title, the instructions, the level
 * select and the second logo scene. It checks their transitions, their touch handling and the
 * saved progress. Each test starts from a fresh launch plus one frame. Tests that begin elsewhere
 * switch scenes directly with Director.AddNextScene, then wait with untilFadedOut before touching,
 * because a tap during the fade does nothing. Private scene state is read by reflection through
 * GameHost.field.
 */
package com.welvovan.MagicBlocks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.media.MediaPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import framework.iyana.CreateTexture;
import framework.iyana.Director;
import framework.iyana.Global;
import framework.iyana.SoundPlayer;

@RunWith(RobolectricTestRunner.class)
public class ScenesTest {

	private GameHost host;

	@Before
	public void launch() {
		host = GameHost.launch();
		// One frame brings up the first scene, as in the launch test.
		host.frame();
	}

	@Test
	public void titleScreenPopsInPlayAndALetterOpensTheInstructions() {
		DefaultScreen title = host.runUntil(DefaultScreen.class, 300);
		Buttons p = GameHost.field(title, "Button_play_p");
		Buttons y = GameHost.field(title, "Button_play_y");
		// This tap comes while the overlay is still fading, so transitionUp stays false.
		host.tap(p);
		host.frames(2);
		assertFalse("a tap during the fade does nothing", (boolean) GameHost.field(title, "transitionUp"));

		host.untilFadedOut(40);
		// After the fade the P button is ready but Y is not yet; Y must reach its position within
		// 60 frames.
		assertTrue(p.readyToGo);
		assertFalse(y.readyToGo);
		assertTrue(host.framesUntil(60, () -> y.onPosition));
		CreateTexture wheel = GameHost.field(title, "wheel");
		// The wheel is below 170 degrees here and must reach exactly 0 within 60 frames, since the
		// check uses ==.
		assertTrue(wheel.rotation < 170);
		assertTrue("the wheel comes to rest", host.framesUntil(60, () -> wheel.rotation == 0));

		// Tapping the L button must lead to the instruction screen within 40 frames.
		host.tap(GameHost.field(title, "Button_play_l"));
		host.runUntil(InstructionScreen.class, 40);
	}

	@Test
	public void instructionsPlayTheirMusicAndATouchOpensTheLevelSelect() {
		// AddNextScene makes the new scene current at once; the cast on the next line relies on
		// that.
		new Director().AddNextScene(new InstructionScreen());
		InstructionScreen instructions = (InstructionScreen) Global.getInstance().CurrentScene;
		SoundPlayer music = GameHost.field(instructions, "sound1");
		// The scene's SoundPlayer is already playing before any frame is drawn.
		assertTrue(((MediaPlayer) GameHost.field(music, "player")).isPlaying());
		host.untilFadedOut(40);
		// The point (160, 240) is the centre of the 320 x 480 game area.
		host.tap(160, 240);
		host.runUntil(LevelSelection.class, 40);
	}

	@Test
	public void levelSelectShowsProgressTurnsPagesAndPicksAnUnlockedLevel() {
		// Saved progress: level 3 is unlocked, and level index 0 has two stars and a record of 5
		// moves. The scene reads these values when it is created.
		host.activity.getSharedPreferences("com.welvovan.MagicBlocks", Context.MODE_PRIVATE).edit()
				.putInt("com.welvovan.MagicBlocks_key", 3).putInt("MB_StarWon0", 2).putInt("MB_RecordMoves0", 5).commit();
		new Director().AddNextScene(new LevelSelection());
		LevelSelection select = (LevelSelection) Global.getInstance().CurrentScene;
		host.untilFadedOut(40);
		Global g = Global.getInstance();
		assertEquals(3, g.unLockedLevel);
		assertEquals(2, g.StarWonPerLevel[0]);
		assertEquals(5, g.RecordMovesPerLevel[0]);
		Blocks[] levels = GameHost.field(select, "Level_Blocks");
		assertEquals(40, levels.length);
		// Forty levels fill two pages, so each page holds twenty.
		assertEquals(2, (int) GameHost.field(select, "NUM_PAGE_NEEDED"));
		// Index 2 is level 3, the last unlocked level, which shows frame 1; index 3 is level 4,
		// which is locked and shows frame 2.
		assertEquals(1, levels[2].GetFrame());
		assertEquals(2, levels[3].GetFrame());

		float[] locked = GameHost.levelButton(4);
		host.tap(locked[0], locked[1]);
		host.frame();
		assertFalse((boolean) GameHost.field(select, "transitionUp"));

		// Swiping from 250 to 100 turns to page 2. A second such swipe stays on page 2, and two
		// swipes back stop at page 1.
		host.swipe(250, 100, 200);
		assertEquals(2, (int) GameHost.field(select, "CurrentLandingPage"));
		Blocks[] dots = GameHost.field(select, "Level_Page_Dots");
		assertEquals(2, dots[1].GetFrame());
		host.swipe(250, 100, 200);
		assertEquals("never past the last page", 2, (int) GameHost.field(select, "CurrentLandingPage"));
		host.swipe(100, 250, 200);
		host.swipe(100, 250, 200);
		assertEquals("never before the first page", 1, (int) GameHost.field(select, "CurrentLandingPage"));
		host.frames(20);

		float[] two = GameHost.levelButton(2);
		host.tap(two[0], two[1]);
		// The tapped level becomes currentLevel, and its board is fully loaded by the time it is
		// current.
		CloseTheDoorsGamePlay board = host.runUntil(CloseTheDoorsGamePlay.class, 40);
		assertEquals(2, g.currentLevel);
		assertTrue(board.isFullyLoaded);
	}

	@Test
	public void aSwipeThatStartsOnAnUnlockedLevelOnlyMovesThePage() {
		new Director().AddNextScene(new LevelSelection());
		LevelSelection select = (LevelSelection) Global.getInstance().CurrentScene;
		host.untilFadedOut(40);
		float[] one = GameHost.levelButton(1);
		host.swipe(one[0], one[0] + 150, one[1]);
		host.frames(3);
		assertFalse((boolean) GameHost.field(select, "transitionUp"));
		assertEquals(1, (int) GameHost.field(select, "CurrentLandingPage"));
	}

	@Test
	public void secondLogoSceneFadesOutHoldsFadesInAndOpensTheTitle() {
		// This is the game's own LogoLoading, not the framework's. Its overlay starts opaque,
		// fades to 0, stays at 0 for 100 frames, and is opaque again once the title is current.
		new Director().AddNextScene(new com.welvovan.MagicBlocks.LogoLoading());
		Global g = Global.getInstance();
		assertEquals(1f, g.splashScreen.alpha, 0f);
		host.untilFadedOut(40);
		host.frames(100);
		assertEquals("held clear", 0f, g.splashScreen.alpha, 0f);
		host.runUntil(DefaultScreen.class, 60);
		assertEquals(1f, g.splashScreen.alpha, 0f);
	}
}
