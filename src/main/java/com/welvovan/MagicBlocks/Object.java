/*
 * Extends CreateTexture with public start and end positions, start and stop tile numbers (both 1),
 * and an animation-finished flag (false).
 */
package com.welvovan.MagicBlocks;

import framework.iyana.CreateTexture;

public class Object extends CreateTexture {

	public float  initialPositionX;
	public float  initialPositionY;
	
	public float  finalPositionX;
	public float  finalPositionY;
	
	public int  StartTile = 1;
	public int  StopTile = 1;
	
	public boolean  isAnimationOver = false;
	
}
