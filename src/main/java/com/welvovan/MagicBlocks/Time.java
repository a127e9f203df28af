package com.welvovan.MagicBlocks;

import android.os.SystemClock;

/**
 * Game clock.
 */
public class Time {

	/**
	 * Milliseconds since boot, a clock that only goes forward.
	 */
	public static long getRealTicks()
	{
		return SystemClock.elapsedRealtime();
	}
}
