/*
 * A textured sprite with one isCollidable flag, false unless set.
 */
package com.welvovan.MagicBlocks;

import framework.iyana.CreateTexture;

//DRAW FOOT PATH
public class FootPath extends CreateTexture
{
	public boolean isCollidable = false;	
}
