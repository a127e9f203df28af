/*
 * Texture with public flags and sine-angle fields; reset clears the three flags and restores
 * sineAngle 10 and sineAngleMax 120, leaving incFactor unchanged.
 */
package com.welvovan.MagicBlocks;

import framework.iyana.CreateTexture;

public class Stars extends CreateTexture{
	
	public boolean isActive = false;
	
	public boolean onPosition = false;
	public boolean readyToGo = false;
	public float sineAngle = 10;
	public float sineAngleMax = 120; //Maximum sine angle.
	public float incFactor = 2.0f;
	public void reset() {

		readyToGo = false;
		isActive = false;
		onPosition = false;
		
		sineAngle = 10;
		sineAngleMax = 120; //Maximum sine angle.

	}
	
}
