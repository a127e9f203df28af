/*
 * Draws single colored line segments with the fixed-function GL handle taken from Global at
 * construction, so the GL surface must exist before a Line is made. One direct buffer of four 2D
 * vertices is reused for each draw: the two endpoints overwrite its first slots, only those two
 * vertices are drawn, and blending and texturing are turned off for the draw and turned back on
 * afterwards.
 */
package framework.iyana;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class Line {

	private GL10 gl;
	private FloatBuffer  frameVertices; 
	public Line()
	{
		gl =  Global.getInstance().globalGl;	
		 
			
			float []frame = {   0f, 0f,
		            160f, 0f,
		            160f, 240f,
		            0f, 240f };
		 	
		 	// 8 floats of 4 bytes each make 32 bytes, in native byte order as GL expects for a
		 	// direct buffer.
		 	ByteBuffer vbb = ByteBuffer.allocateDirect(frame.length * 4);
			vbb.order(ByteOrder.nativeOrder());
			frameVertices = vbb.asFloatBuffer();
			frameVertices.put(frame);
			((Buffer) frameVertices).position(0);
			
	}
	public void LineDraw()
	{
		
		
	}

public void  DrawCircle()
{
	
}	
/**
 * Draws from x1 to x2 with the given color channels at full opacity and the given width.
 */
public void   DrawLine(vectorPoint x1, vectorPoint x2,float red, float blue,float green,float  width  )
{
 float []frame = {   x1.x, x1.y,
					 x2.x, x2.y,
		            160f, 240f,
		            0f, 240f };
	
		// Each put writes all 8 floats from the current position, so the rewind after it is needed
		// both for GL to read from the start and for the next put to fit.
		frameVertices.put(frame);
		((Buffer) frameVertices).position(0);
	
		// Texturing and blending are turned off so the line is a solid untextured color; both are
		// switched on again afterwards, whatever their state was before.
		gl.glDisable(GL10.GL_BLEND);
		
		 gl.glDisable(GL10.GL_TEXTURE_2D);   
		 
		 										
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, frameVertices);
		
		gl.glColor4f(red, green, blue, 1.0f);
		
		gl.glLineWidth(width);
		
	    // Only the first two vertices are drawn, so the loop closes back on itself as one segment
	    // and the last two buffer entries are never used.
	    gl.glDrawArrays(GL10.GL_LINE_LOOP, 0, 2);
	    
	    gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
	    gl.glEnable(GL10.GL_BLEND);		

	 	gl.glEnable(GL10.GL_TEXTURE_2D);	
	}
	
	public void   DrawLine(float  X1,float Y1, float X2,float Y2)
	{
	 float []frame = {   X1, Y1,
		               X2, Y2,
			            160f, 240f,
			            0f, 240f };
		
			frameVertices.put(frame);
			((Buffer) frameVertices).position(0);
		
			gl.glDisable(GL10.GL_BLEND);
			
			 gl.glDisable(GL10.GL_TEXTURE_2D);   
			 
			 										
			gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
			
			gl.glVertexPointer(2, GL10.GL_FLOAT, 0, frameVertices);
			
			gl.glColor4f(1f, 0f, 1f, 1.0f);
			
			gl.glLineWidth(20);
			
		    gl.glDrawArrays(GL10.GL_LINE_LOOP, 0, 2);
		    
		    gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		    gl.glEnable(GL10.GL_BLEND);		

		 	gl.glEnable(GL10.GL_TEXTURE_2D);	
		}
	
}
