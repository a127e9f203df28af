/*
 * Extends CreateTexture with one public field, roadLineGap, defaulting to 60.
 */
package com.welvovan.MagicBlocks;

import framework.iyana.CreateTexture;

public class RoadLines extends CreateTexture{

	public int roadLineGap=60;

	public RoadLines()
	{
		
	}
	
}
