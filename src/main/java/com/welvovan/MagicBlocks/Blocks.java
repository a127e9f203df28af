/*
 * Holds one block's state on top of a textured sprite: touch and open flags, grid row, column and
 * index, four neighbour slots, a visibility counter with its limit, and a start page; only the
 * constructor sets these here.
 */
package com.welvovan.MagicBlocks;

import framework.iyana.CreateTexture;

public class Blocks extends CreateTexture
{
	public float initialPointX,initialPointY;
	public float relativeX,relativeY;
	public boolean isTouched = false;
	public boolean isOpen =false;
	public int topNeighbour,leftNeighbour,downNeighbour,rightNeighbour;
	public int rowNum,colNum;
	public int index,visible_counter,visible_counter_Limit;
	public int initialPageNum;
	public Blocks()
	{
		// Neighbour slots start at -1, not 0, so an unset neighbour is distinct from the block at
		// index 0.
		topNeighbour = leftNeighbour = downNeighbour = rightNeighbour = -1;
		rowNum = colNum = 0;// row and column number 
		index = 0;
		visible_counter = 0;// visible counter 
		visible_counter_Limit = 10;// visible limit 
		initialPageNum = 1;// page 
		
		isOpen = false;
					
	}
}
