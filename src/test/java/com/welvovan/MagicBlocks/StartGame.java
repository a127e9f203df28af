package com.welvovan.MagicBlocks;


import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import framework.iyana.Scene;

/**
 * The start, not a test: launches the app as Android would, with Robolectric as its host, and
 * prints each scene as it comes up, until the title screen. Run it with
 * mvn -B -q test -Dtest=StartGame -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {

	@Test
	public void start() throws Exception {
		GameHost.resetGlobals();
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
		launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name);
		System.out.println("launching " + info.activityInfo.name);
		MagicBlocks splash = Robolectric.buildActivity(MagicBlocks.class, launcher).setup().get();

		Intent next = GameHost.nextAfterSplash(splash);
		if (next == null)
			throw new AssertionError("the splash started nothing");
		System.out.println("splash finished: " + splash.isFinishing() + ", starting " + next.getComponent().getClassName());

		GameHost host = new GameHost(next);
		Scene shown = null;
		for (int frame = 1; frame <= 1000; frame++) {
			host.frame();
			Scene current = GameHost.global().CurrentScene;
			if (current != shown) {
				shown = current;
				System.out.println("frame " + frame + ": " + current.getClass().getName());
			}
			if (current instanceof DefaultScreen) {
				System.out.println("title screen is up");
				return;
			}
		}
		throw new AssertionError("no title screen after 1000 frames");
	}
}
