/*
 * Declares callbacks for a shake force and for each x, y, z accelerometer reading.
 */
package com.welvovan.MagicBlocks;

public interface OnAccelerometerChange {
	void onShake(float force);

	void onAccelerometerChange(float x, float y, float z);
}
