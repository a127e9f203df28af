/*
 * Draws single coloured line segments through the GL10 instance held in Global. The constructor
 * allocates a direct, native-order buffer for four 2D vertices. Each DrawLine overwrites that
 * buffer with the two endpoints plus two fixed points, draws only the first two vertices, and
 * switches blending and texturing off around the draw.
 */
package com.welvovan.MagicBlocks;

import framework.iyana.Global;
import framework.iyana.vectorPoint;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class Line {

    private FloatBuffer    frameVertices;
    /**
     * Read once when the Line is constructed, so a Line must be created after Global.globalGl is
     * set, and it keeps that instance even if the global changes later.
     */
    private GL10  gl                   = Global.getInstance().globalGl;    
    public Line () {
    	 float[] frame = { 0.0f, 0.0f,
				         160.0f, 0.0f,
				         160.0f, 240.0f,
				         0.0f, 240.0f };
    	// a float has 4 bytes so we allocate for each coordinate 4 bytes
				ByteBuffer byteBuffer = ByteBuffer.allocateDirect(frame.length * 4);
				// GL reads the floats straight from this memory, so the buffer must use the
				// platform's native byte order.
				byteBuffer.order(ByteOrder.nativeOrder());
				// put advances the position, so the buffer is rewound to 0 afterwards so that GL
				// reads from the first vertex.
				frameVertices = byteBuffer.asFloatBuffer();
				frameVertices.put(frame);
				((Buffer) frameVertices).position(0);
    			
    }
    
	public void LineDraw() {
	}
	
	/**
	 * The colour goes to glColor4f as (red, green, blue, 1), so the third parameter fills the
	 * green channel and the second fills the blue.
	 */
	public void DrawLine(vectorPoint x1, vectorPoint x2, float red, float blue, float green, float width)
	{
		 float[] frame = { x1.x , x1.y,
				         x2.x , x2.y,
				         160.0f, 240.0f,
				         0.0f, 240.0f};
						frameVertices.put(frame);
						((Buffer) frameVertices).position(0);
					  gl.glDisable(GL10.GL_BLEND); 
					  gl.glDisable(GL10.GL_TEXTURE_2D);	
					  gl.glVertexPointer(2, GL10.GL_FLOAT, 0, frameVertices);
					  gl.glColor4f(red, green, blue, 1);			
					  gl.glLineWidth(width);
					 
					  // Only two vertices are drawn, so the two fixed filler points never appear
					  // and the loop produces one segment.
					  gl.glDrawArrays(GL10.GL_LINE_LOOP, 0 ,2);	
					  
					  // Both states are switched on unconditionally, whatever they were before the
					  // call.
					  gl.glEnable(GL10.GL_BLEND); 
					  gl.glEnable(GL10.GL_TEXTURE_2D);	
					
	}
	
	public void DrawLine (float x1, float y1 , float x2 , float y2 ) {
		 float[] frame = { x1 , y1,
				         x2, y2,
				         160.0f, 240.0f,
				         0.0f, 240.0f };
						frameVertices.put(frame);
						((Buffer) frameVertices).position(0);
					  gl.glDisable(GL10.GL_BLEND); 
					  gl.glDisable(GL10.GL_TEXTURE_2D);	
					  gl.glVertexPointer(2, GL10.GL_FLOAT, 0, frameVertices);
					  // Fixed colour (1, 0, 1) and width 10.
					  gl.glColor4f(1, 0, 1, 1);			
					  gl.glLineWidth(10);
					 
					  gl.glDrawArrays(GL10.GL_LINE_LOOP, 0 ,2);	
					  
					  gl.glEnable(GL10.GL_BLEND); 
					  gl.glEnable(GL10.GL_TEXTURE_2D);	
	}
	  
	public void DrawCircle(){
	}
	
}
