package com.welvovan.MagicBlocks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import framework.iyana.Global;
import framework.iyana.LogoLoading;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void splashShowsLoadingThenStartsTheGame() throws Exception {
		GameHost.resetGlobals();
		MagicBlocks splash = Robolectric.buildActivity(MagicBlocks.class).setup().get();
		LinearLayout layout = (LinearLayout) ((android.view.ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(R.drawable.loading, shadowOf(layout.getBackground()).getCreatedFromResId());

		Intent next = null;
		for (int i = 0; i < 40 && next == null; i++) {
			Thread.sleep(100);
			next = shadowOf(splash).getNextStartedActivity();
		}
		assertNotNull(next);
		assertEquals(LauncherActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void gameStartSetsUpTheEngineAndRunsTheLogoThenTheTitle() {
		GameHost host = GameHost.launch();
		Global g = Global.getInstance();
		assertEquals(host.activity, g.currentActivity);
		assertEquals("graphics/480x640/", g.GraphicPath);
		host.frame();
		assertTrue(g.CurrentScene instanceof LogoLoading);
		host.runUntil(DefaultScreen.class, 300);
	}
}
