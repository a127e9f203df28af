/*
 * A GLSurfaceView that only forwards the context and layout attributes to its parent constructor.
 */
package com.welvovan.MagicBlocks;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

public class SuperGLSurfaceView extends GLSurfaceView{

	public SuperGLSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
