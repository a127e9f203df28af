/*
 * Checks FPSCounter's static timing: the first FixedTimeStamp only starts the clock, ten timed
 * frames give a frame time and a rate and reset the count, deltaTime turns dt into tens of
 * milliseconds with a floor on dt, and onFrame's count starts over every five seconds. Its fields
 * are static, so each test first sets the ones it reads.
 */
package com.welvovan.MagicBlocks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FPSCounterTest {

	@Test
	public void theFirstStampStartsTheClockAndTenTimedFramesGiveTheRateAndTheFrameTime() throws Exception {
		// With lastTime at 0, the next stamp is taken as the start and times no frame.
		FPSCounter.lastTime = 0;
		FPSCounter.FixedTimeStamp();
		assertEquals("the first stamp times no frame", 0, FPSCounter.frameTimeCount);
		// Each frame sleeps at least 20 ms, so frameTime is at least 20 and the rate at most 1000
		// / 20 = 50. The lower bound of 10 allows for a slow run.
		for (int i = 0; i < 10; i++) {
			Thread.sleep(20);
			FPSCounter.FixedTimeStamp();
		}
		assertTrue(FPSCounter.frameTime >= 20);
		assertTrue(FPSCounter.renderingFPS > 10 && FPSCounter.renderingFPS <= 50);
		assertEquals(0, FPSCounter.frameTimeCount);
	}

	@Test
	public void deltaTimeIsTensOfMillisecondsAndNeverBelowOneMillisecond() {
		// dt 25 gives 25 / 10 = 2 and dt 9 gives 0. dt 0 also gives 0 but raises dt to 1.
		FPSCounter.dt = 25;
		assertEquals(2, FPSCounter.deltaTime());
		FPSCounter.dt = 9;
		assertEquals(0, FPSCounter.deltaTime());
		FPSCounter.dt = 0;
		assertEquals(0, FPSCounter.deltaTime());
		assertEquals(1, FPSCounter.dt);
	}

	@Test
	public void theFrameCountStartsOverEveryFiveSeconds() {
		FPSCounter.secondStart = 0;
		FPSCounter.frameCount = 0;
		FPSCounter.onFrame();
		long start = FPSCounter.secondStart;
		FPSCounter.onFrame();
		FPSCounter.onFrame();
		assertEquals(3, FPSCounter.frameCount);
		// Advancing the Robolectric clock by 5000 ms makes the next onFrame reset the count and
		// move secondStart on by exactly 5000.
		ShadowSystemClock.advanceBy(Duration.ofMillis(5000));
		FPSCounter.onFrame();
		assertEquals(0, FPSCounter.frameCount);
		assertEquals(start + 5000, FPSCounter.secondStart);
	}
}
