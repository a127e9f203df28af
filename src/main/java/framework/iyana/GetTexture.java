/*
 * Loads one image into a single OpenGL ES 1.x texture and draws any sub-rectangle of it as a
 * textured quad. A loader (loadGLTexture from a resource id, or loadGLTextureInPath from an asset
 * path) must run first, because it records the image's pixel size and fills textures[0], and
 * drawAtPoint reads both. The two direct buffers are created once in the constructor and refilled
 * on every draw. After free() no draw may follow. Loads and draws need the GL handle held in
 * Global, on the rendering thread.
 */
package framework.iyana;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class GetTexture {
	
	private GL10 gl;
	private Bitmap bitmap;


	/**
	 * Direct, native-order buffers sized for exactly one quad: 12 vertex floats (4 corners × xyz)
	 * and 8 texture floats (4 × uv).
	 */
	private FloatBuffer vertexBuffer; 
	private FloatBuffer textureBuffer;
	/**
	 * Only its length, 12, is used here, to size the vertex buffer; drawAtPoint builds a local
	 * array of the same name.
	 */
	private float[] vertices = { -1.0f, -1.0f, 0.0f, 
								 -1.0f,  1.0f, 0.0f,
								 1.0f, -1.0f, 0.0f, 
								 1.0f,  1.0f, 0.0f };
    
    private float[] texture = { 0.0f, 1.0f,  
								0.0f, 0.0f,  
								1.0f, 1.0f,  
								1.0f, 0.0f  };
    
    private int[] textures = new int[1]; 
	/**
	 * The field initialiser runs before the constructor body, so this first buffer is 12 × 4 = 48
	 * bytes for vertices; the constructor then reuses the variable for the 32-byte texture buffer.
	 */
	private ByteBuffer byteBuffer = ByteBuffer.allocateDirect(vertices.length * 4); 
	private vectorRect imageSize;

	public GetTexture() {
		gl = Global.getInstance().globalGl;
		byteBuffer.order(ByteOrder.nativeOrder()); 
		vertexBuffer = byteBuffer.asFloatBuffer(); 
		
		byteBuffer = ByteBuffer.allocateDirect(texture.length * 4); 
		byteBuffer.order(ByteOrder.nativeOrder()); 
		textureBuffer = byteBuffer.asFloatBuffer(); 

	}
	/**
	 * An IOException is rethrown unchecked with the asset name; the caller owns the returned
	 * stream and must close it.
	 */
	public InputStream getBitmapFromAsset(String strName) {
		AssetManager assetManager = Global.getInstance().context.getAssets();
		InputStream istr=null;
		try {
		    istr = assetManager.open(strName);
		} catch (IOException e) {
			throw new RuntimeException("Cannot open asset " + strName, e);
		}
	    return istr;
	}
	public void loadGLTexture(int id) {
		
		gl = Global.getInstance().globalGl;
		
		
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Turning density scaling off keeps the bitmap at its stored pixel size, so imageSize
		// matches the texel grid that drawAtPoint divides by.
		options.inScaled = false;
		bitmap = BitmapFactory.decodeResource(Global.getInstance().context.getResources(), id, options);

		imageSize = new vectorRect();
		imageSize.width = bitmap.getWidth();
		imageSize.height = bitmap.getHeight();
		
		gl.glGenTextures(1, textures, 0); 
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]); 
		
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
		// GL's default minification filter needs mipmaps, and only level 0 is uploaded, so LINEAR
		// is set to make the texture sample.
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		
		// The pixels now live in GL memory, so the Java copy is released; the field still refers
		// to the recycled bitmap.
		bitmap.recycle();
		
		Log.d("GetTexture", " -----game  texture loaded properly---");
		
	}
	public void loadGLTextureInPath(String path) {
		
		gl = Global.getInstance().globalGl;
		
		//-- bitmap  loading ----
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inScaled = false;
		InputStream asset = getBitmapFromAsset(path);
		// Same steps as loadGLTexture but decoding from the asset stream; a failure while closing
		// it is ignored.
		bitmap = BitmapFactory.decodeStream(asset, null, options);
		try {
			asset.close();
		} catch (IOException e) {
		}

		//-- image size creating ---
		imageSize = new vectorRect();
		imageSize.width = bitmap.getWidth();
		imageSize.height = bitmap.getHeight();
		
		//-- generating textures -----
		gl.glGenTextures(1, textures, 0); 
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]); 
		
		//----loading texture to opengl mem----
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		
		//----free bitmap loaded memory----
		bitmap.recycle();
		
		Log.d("GetTexture", " -----game  texture loaded properly---");
		
	}
	/**
	 * Draws the pixel rectangle vectRect of the image as a quad vectRect.width by vectRect.height,
	 * with its lower-left corner at Point; flip mirrors it horizontally by swapping the left and
	 * right x.
	 */
	public void drawAtPoint(vectorRect vectRect , vectorPoint Point , float Alpha , boolean flip , boolean useBlend){
		
		//- textrue size setting for open gl ---
		float image_width = imageSize.width;
		// Corners go bottom-left, bottom-right, top-left, top-right, the order GL_TRIANGLE_STRIP
		// needs to cover the quad with two triangles.
		float image_height = imageSize.height;
		
		//---- flipped drawing vertices (x mirrored) ----
		float[] vertices_flip = { 
		(Point.x + vectRect.width), ( Point.y), 0.0f,
		(Point.x) , ( Point.y), 0.0f,
		((Point.x + vectRect.width)), ((Point.y + vectRect.height)), 0.0f,
		((Point.x)) , ((Point.y + vectRect.height)), 0.0f	};
		
		//-- Simple Normal Drawing verticies --- 
		float[] vertices = {
		(Point.x), ( Point.y), 0.0f,
		((Point.x + vectRect.width)) , ( Point.y), 0.0f,
		((Point.x)), ((Point.y + vectRect.height)), 0.0f,
		((Point.x + vectRect.width)) , ((Point.y + vectRect.height)), 0.0f	};
		
		//--- custome fliping or non fliping texture verticies perameters	---
		if(flip)
			vertexBuffer.put(vertices_flip);
		else
			vertexBuffer.put(vertices);
		
		((Buffer) vertexBuffer).position(0);
		
		
		//--- Simple normal texture drwaing perameters ----
		float[] texture = {
		vectRect.x / (image_width), (vectRect.y + vectRect.height) / image_height,
		(vectRect.x + vectRect.width) / (image_width), (vectRect.y + vectRect.height) / image_height,
		vectRect.x / image_width, vectRect.y / image_height,
		(vectRect.x + vectRect.width) / image_width, vectRect.y / image_height  };

		// Pixels are divided by the image size: for a 160×240 image and vectRect (0,0,40,90), u
		// spans 0–0.25 and v 0–0.375. The lower vertices take the larger v because bitmap row 0
		// sits at v 0. put advances the position, so each buffer is rewound before GL reads it;
		// otherwise the next frame's put would overflow the 12- and 8-float capacity.
		textureBuffer.put(texture);
		((Buffer) textureBuffer).position(0);
		
		//--- enable or disable alpha blending for this texture ---
		if(useBlend) {
			// Blend state stays as chosen after the draw and carries over to whatever draws next.
			gl.glEnable(GL10.GL_BLEND);
		} 
		else {
			gl.glDisable(GL10.GL_BLEND);
		}
		
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY); 
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY); 

		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]); 

		// With GL_MODULATE and the ONE, ONE_MINUS_SRC_ALPHA blend set in GlRenderer.LoadOpenGl,
		// scaling all four channels fades a premultiplied texel evenly; Alpha 0.5 halves both
		// colour and coverage.
		gl.glColor4f(Alpha, Alpha, Alpha, Alpha);

		//-- texture changes with the help of pointer -----
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBuffer); 
		// The draw below counts vertices.length / 3 = 4 corners, taken from the local array.
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);   

		//-- finaly rendering the afects ----
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, vertices.length / 3 );   
		

		// Client arrays and texturing are switched off again, so later GL calls start from a known
		// state.
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY); 
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY); 

		gl.glDisable(GL10.GL_TEXTURE_2D);

	}
	/**
	 * Drops the buffers, then deletes the GL texture name using the handle from construction or
	 * the last load.
	 */
	public void RemoveTexture(){
		Log.d("GetTexture" , " -- Removing Textures --");
		free();
		gl.glDeleteTextures(1, textures, 0);
	}
	/**
	 * Once the buffers are null, drawAtPoint fails with a NullPointerException.
	 */
	public void free(){
		((Buffer) textureBuffer).clear();
		((Buffer) vertexBuffer).clear();
		
		textureBuffer = null;
		vertexBuffer = null;
	}
	protected void clearBitmap() { 
		if ( bitmap != null )
		{ 
			bitmap.recycle();
			bitmap = null; 
		} 
	}
}
