/*
 * Drives an OpenGL ES 1.x game through GLSurfaceView's renderer callbacks, sharing nearly all
 * state through the Global singleton. The constructor saves the Context and creates the Director
 * and main thread. onSurfaceCreated stores the GL handle, builds the splash and quit-dialog
 * sprites from one shared texture, and sets fixed GL state. onSurfaceChanged sets a pixel-mapped
 * orthographic viewport. Each onDrawFrame, unless the game is asleep, starts a scene on the first
 * frame after a reset, runs the Director's update and draw, overlays the quit dialog when shown,
 * and sleeps to hold about 40 frames a second.
 */
package framework.iyana;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.opengl.GLSurfaceView;
import android.view.SurfaceHolder;

import java.util.Timer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import text.iyana.TextRenderer.CreateText;
import text.iyana.TextRenderer.FontLoader;

public class GlRenderer implements GLSurfaceView.Renderer {
	
	/**
	 * Target frame length in milliseconds: 1000 / 25 = 40 frames a second, matching MAX_FPS.
	 */
	private static final int FRAME_PERIOD = 25;
    private static final int MAX_FPS = 40;
    
    /**
     * At most one frame period is added back when a frame overruns.
     */
    private static final int MAX_FRAME_SKIPS = 1;
	private Director objDirector;
	private MainThread gameThread;
	public FontLoader FontFile;
	private CreateTexture fontRendering;
	private GetTexture fontTexture;
	public float DefaultScreenTimer = 1.0f;
	public float counter = 0.0f;
	Timer timer;
	private String avgFps;

	/**
	 * Runs before any GL callback and creates no textures itself; those wait for onSurfaceCreated.
	 */
	public GlRenderer(Context context) {
		
		// [0] Save activity's Context 
		
		Global.getInstance().context = context;
		

		// [1] Create Director 
		objDirector = new Director();
		
		// [2] Create Timer
		timer = new Timer();
		
		//---- Thread Runing ----
		gameThread = new MainThread();
		gameThread.Init();
		
		// defaultScreen true makes the next onDrawFrame choose a scene; CreatedSplashScreen false
		// lets onSurfaceCreated build the splash sprites.
		Global.getInstance().defaultScreen = true;
		Global.getInstance().CreatedSplashScreen = false;
		counter = 0;
		
	}

//---------------------------------------------------------------------------------------------------------------------------------

	public void SetUpFont(){
		
		//---- Creating ----
		FontFile = new FontLoader("Roboto-Regular.ttf", 24 , 2 , 2);
		
		// CreateText takes its data from FontFile, so the loader has to be built first.
		Global.getInstance().GlobalText = new CreateText(FontFile.GetTextFile());
	}
	
	public void DisplayFPS() {
	}

//---------------------------------------------------------------------------------------------------------------------------------

	public void LoadFont(){
		
		//---- loading texture for font ----
		String fontPath = Global.getInstance().GraphicPath  + "font.png";
		// Loading the atlas issues GL calls, so this must run once the surface exists and Global
		// holds the GL handle.
		fontTexture = new GetTexture();
		fontTexture.loadGLTextureInPath(fontPath);
		
		//------ Fill The Font Global Object----  
		fontRendering = new CreateTexture();
		fontRendering.BindTexture(fontTexture);
		
		// DEVICE_TYPE 3 and above takes the first set of sprite values; both branches share the
		// same animation layout.
		if(Global.getInstance().DEVICE_TYPE >= 3){
			fontRendering.SetSprite(40, 90, 0, 0, 160, 240);
			fontRendering.SetAnimSprite( 10 , 1, 10, 10);
		
		}else{
			fontRendering.SetSprite(28, 58, 0, 0, 160, 240);
			fontRendering.SetAnimSprite( 10 , 1, 10, 10);
		}
		fontRendering.SetRegistrationPointCenter();
		
		fontRendering._visible = true;
		
	}

//---------------------------------------------------------------------------------------------------------------------------------

	public void SetUpSplashScreen(){
		
		// Resets the first-frame flag so the next onDrawFrame picks a scene again. It also marks
		// the splash as built, so onSurfaceCreated skips it until onSurfaceChanged clears the
		// flag.
		Global.getInstance().defaultScreen = true;
		counter = 0;
		
		Global.getInstance().CreatedSplashScreen = true;
		String splashPath = Global.getInstance().GraphicPath + "splashscreen"+".png";
		
		
		// One texture upload serves four sprites: the splash, the quit board and both quit buttons
		// all bind gTexture_0 and take different regions of it.
		Global.getInstance().gTexture_0 = new GetTexture();
		Global.getInstance().gTexture_0.loadGLTextureInPath(splashPath);
		
		Global.getInstance().splashScreen = new CreateTexture();
		Global.getInstance().splashScreen.BindTexture(Global.getInstance().gTexture_0);
		if(Global.getInstance().DEVICE_TYPE >= 3){
			Global.getInstance().splashScreen.SetSprite(640, 960, 0, 0, 160, 240);
		
		}else{
			Global.getInstance().splashScreen.SetSprite(480, 640, 0, 0, 160, 240);
		}
		Global.getInstance().splashScreen.SetRegistrationPointCenter();
		
		// The splash starts fully transparent.
		Global.getInstance().splashScreen.alpha = 0;
		
		
		
		//-----------------------------------------------------------------------------
		Global.getInstance().QuitGame_Board = new CreateTexture();
		Global.getInstance().QuitGame_Board.BindTexture(Global.getInstance().gTexture_0);
		if(Global.getInstance().DEVICE_TYPE >= 3){
			Global.getInstance().QuitGame_Board.SetSprite(300, 490, 650, 400, 160, 240);
		
		}else{
			Global.getInstance().QuitGame_Board.SetSprite(250, 396, 520, 320, 160, 240);
		}
		Global.getInstance().QuitGame_Board.SetRegistrationPointCenter();
		
		// The quit dialog starts hidden; onDrawFrame shows the buttons only while the board is
		// visible.
		Global.getInstance().QuitGame_Board._visible = false;
		
		//--------------------------------------------------------------------------
		Global.getInstance().QuitGame_ButtonYes = new CreateTexture();
		Global.getInstance().QuitGame_ButtonYes.BindTexture(Global.getInstance().gTexture_0);
		if(Global.getInstance().DEVICE_TYPE >= 3){
			Global.getInstance().QuitGame_ButtonYes.SetSprite(150, 100, 650, 900, 160, 240);
		
		}else{
			Global.getInstance().QuitGame_ButtonYes.SetSprite(118, 84, 520, 716, 160, 240);
		}
		Global.getInstance().QuitGame_ButtonYes.SetRegistrationPointCenter();
		
		// This placement and the -90 rotation are provisional: the orientation method called at
		// the end recomputes both for each button.
		Global.getInstance().QuitGame_ButtonYes.point.x = Global.getInstance().QuitGame_Board.point.x - (Global.getInstance().QuitGame_Board.rect.width * Global.getInstance().DEVICE_SCALE_W * 0.20f) /Global.getInstance().DipX;
		Global.getInstance().QuitGame_ButtonYes.point.y = Global.getInstance().QuitGame_Board.point.y + (Global.getInstance().QuitGame_Board.rect.height * Global.getInstance().DEVICE_SCALE_H * 0.32f) /Global.getInstance().DipY;
		Global.getInstance().QuitGame_ButtonYes.ButtonModeEnable();
		Global.getInstance().QuitGame_ButtonYes.rotation = -90.0f;
		
		Global.getInstance().QuitGame_ButtonYes._visible = false;
		
		//--------------------------------------------------------------------------------
		Global.getInstance().QuitGame_ButtonNo = new CreateTexture();
		Global.getInstance().QuitGame_ButtonNo.BindTexture(Global.getInstance().gTexture_0);
		if(Global.getInstance().DEVICE_TYPE >= 3){
			Global.getInstance().QuitGame_ButtonNo.SetSprite(150, 100, 800, 900, 160, 240);
		
		}else{
			Global.getInstance().QuitGame_ButtonNo.SetSprite(118, 84, 638, 716, 160, 240);
		}
		Global.getInstance().QuitGame_ButtonNo.SetRegistrationPointCenter();
		
		
		Global.getInstance().QuitGame_ButtonNo.point.x = Global.getInstance().QuitGame_Board.point.x - (Global.getInstance().QuitGame_Board.rect.width * Global.getInstance().DEVICE_SCALE_W * 0.20f) /Global.getInstance().DipX;
		Global.getInstance().QuitGame_ButtonNo.point.y = Global.getInstance().QuitGame_Board.point.y - (Global.getInstance().QuitGame_Board.rect.height *Global.getInstance().DEVICE_SCALE_H * 0.32f) /Global.getInstance().DipY;
		Global.getInstance().QuitGame_ButtonNo.ButtonModeEnable();
		Global.getInstance().QuitGame_ButtonNo._visible = false;
		Global.getInstance().QuitGame_ButtonNo.rotation = -90.0f;
		
		Global.getInstance().QuitGame_ButtonNo.ScaleFactor(1.0f, 1.0f);
		Global.getInstance().QuitGame_ButtonNo.ScaleFactor( 1.0f, 1.0f);
		
		// gameMode 0 selects the portrait layout; any other value selects landscape.
		if(Global.getInstance().gameMode == 0)
			LoadOnPortraitMode();
		else
			LoadOnLandscapeMode();
		
	}
	/**
	 * With the board turned -90, its rect.height runs along screen x and rect.width along y, so
	 * the offsets swap axes. Yes sits left and No right of the board point by 0.32 of the scaled
	 * height, and both drop by 0.20 of the scaled width. For a 300×490 rect with scales and Dip of
	 * 1, that is ±156.8 in x and -60 in y.
	 */
	public void LoadOnPortraitMode(){
		//----------------------------------------
		Global.getInstance().QuitGame_Board.rotation = -90.0f;
		Global.getInstance().QuitGame_ButtonYes.rotation = 0.0f;
		Global.getInstance().QuitGame_ButtonNo.rotation = 0.0f;
		
		Global.getInstance().QuitGame_ButtonYes.point.x = Global.getInstance().QuitGame_Board.point.x - (Global.getInstance().QuitGame_Board.rect.height * Global.getInstance().DEVICE_SCALE_H * 0.32f) /Global.getInstance().DipX;
		Global.getInstance().QuitGame_ButtonYes.point.y = Global.getInstance().QuitGame_Board.point.y - (Global.getInstance().QuitGame_Board.rect.width * Global.getInstance().DEVICE_SCALE_W * 0.20f) /Global.getInstance().DipY;
		
		Global.getInstance().QuitGame_ButtonNo.point.x = Global.getInstance().QuitGame_Board.point.x + (Global.getInstance().QuitGame_Board.rect.height * Global.getInstance().DEVICE_SCALE_H * 0.32f) /Global.getInstance().DipX;
		Global.getInstance().QuitGame_ButtonNo.point.y = Global.getInstance().QuitGame_Board.point.y - (Global.getInstance().QuitGame_Board.rect.width *Global.getInstance().DEVICE_SCALE_W * 0.20f) /Global.getInstance().DipY;
	}
	/**
	 * The board's width stays along x here. Both buttons sit 0.20 of the scaled width left of the
	 * board point, with Yes above and No below by 0.32 of the scaled height; a 300×490 board gives
	 * -60 in x and ±156.8 in y.
	 */
	public void LoadOnLandscapeMode(){
		//----------------------------------------
		Global.getInstance().QuitGame_Board.rotation = -180.0f;
		Global.getInstance().QuitGame_ButtonYes.rotation = -90.0f;
		Global.getInstance().QuitGame_ButtonNo.rotation = -90.0f;
		
		Global.getInstance().QuitGame_ButtonYes.point.x = Global.getInstance().QuitGame_Board.point.x - (Global.getInstance().QuitGame_Board.rect.width * Global.getInstance().DEVICE_SCALE_W * 0.20f) /Global.getInstance().DipX;
		Global.getInstance().QuitGame_ButtonYes.point.y = Global.getInstance().QuitGame_Board.point.y + (Global.getInstance().QuitGame_Board.rect.height * Global.getInstance().DEVICE_SCALE_H * 0.32f) /Global.getInstance().DipY;
		
		Global.getInstance().QuitGame_ButtonNo.point.x = Global.getInstance().QuitGame_Board.point.x - (Global.getInstance().QuitGame_Board.rect.width * Global.getInstance().DEVICE_SCALE_W * 0.20f) /Global.getInstance().DipX;
		Global.getInstance().QuitGame_ButtonNo.point.y = Global.getInstance().QuitGame_Board.point.y - (Global.getInstance().QuitGame_Board.rect.height *Global.getInstance().DEVICE_SCALE_H * 0.32f) /Global.getInstance().DipY;
	}
	
//---------------------------------------------------------------------------------------------------------------------------------

	public void RenderFont(int id, float posx, float posy, float scalex , float scaley){
		
		// Position, frame and scale are set before draw, since draw renders whatever the sprite
		// currently holds.
		fontRendering.SetPosition( posx , posy);
		fontRendering.SetFrame(id);
		fontRendering.SetScaleX_Y(scalex, scaley);
		fontRendering.draw();
		
	}
//---------------------------------------------------------------------------------------------------------------------------------

	//--- this implimentation from surfaceview ----
	@Override
	public void onDrawFrame(GL10 gl) {
		
		// While asleep, the frame is neither cleared nor drawn.
		if(!Global.getInstance().GameIsInSleepMode) {
			
			gl.glClearColor(0.0f, 0.0f, 0.0f, 0.0f); 
			gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
			long beginTime; // the time when the cycle begun
	        long timeDiff; // the time it took for the cycle to execute
	        int sleepTime; // ms to sleep (<0 if we're behind)
	        int framesSkipped; // number of frames being skipped

			
			// First frame after a reset: a fresh Scene becomes current. The Director resumes the
			// stored scene if the game was active; otherwise it starts LogoLoading, which is
			// stored so a later reset can resume it.
			if(Global.getInstance().defaultScreen) {
				Global.getInstance().defaultScreen = false;
					
				 Global.getInstance().CurrentScene = new Scene(); 
					
				if(Global.getInstance().GameIsActive && Global.getInstance().RunningOnScene != null) {
					
					objDirector.AddNextScene(Global.getInstance().RunningOnScene);
					Global.getInstance().GameIsInSleepMode = false;

					// Resuming hides a quit dialog that may have been left open.
					Global.getInstance().QuitGame_Board._visible = false;
					
				}
				else {
					Global.getInstance().RunningOnScene = new LogoLoading();
					objDirector.AddNextScene(Global.getInstance().RunningOnScene);
					
				}
			}
			
				
			try {
				beginTime = System.currentTimeMillis();
                framesSkipped = 0;
                // Update runs before draw, so the frame shows this tick's state.
                objDirector.GameLoop();
				objDirector.Draw();
                
                // Drawn after the Director so the dialog lies on top; each frame the buttons copy
                // the board's visibility.
                if(Global.getInstance().QuitGame_Board._visible) { 
	    			Global.getInstance().QuitGame_ButtonYes._visible = Global.getInstance().QuitGame_ButtonNo._visible  = Global.getInstance().QuitGame_Board._visible;
	    		
	    		
		    		Global.getInstance().QuitGame_Board.draw();
		    		Global.getInstance().QuitGame_ButtonYes.draw();
		    		Global.getInstance().QuitGame_ButtonNo.draw();
	    		
	    		}
	    		
               // Time spent on this frame's work; for example, 10 ms leaves 25 - 10 = 15 ms to
               // sleep.
               timeDiff = System.currentTimeMillis() - beginTime;
                    // calculate sleep time
                sleepTime = (int)(FRAME_PERIOD - timeDiff);
                
                if (sleepTime > 0) {
                    try {
                        // The sleep runs on the rendering thread that calls onDrawFrame, so it
                        // delays the next frame and caps the rate near 40 a second.
                        Thread.sleep(sleepTime);
                    } catch (InterruptedException e) {}
                }

                // An overrun frame, say 40 ms (sleepTime -15), gets one period added back, giving
                // 10 with framesSkipped 1; the limit of one ends the loop there.
                while (sleepTime < 0 && framesSkipped < MAX_FRAME_SKIPS) {
                    //---- we need to catch up ----
                    sleepTime += FRAME_PERIOD; // add frame period to check if in next frame
                    framesSkipped++;
                }
            } finally {
            }
			
			
		}
		
	}
	public void render(Canvas canvas) {}
	private void displayFps(Canvas canvas, String fps) {
		// Does nothing if either argument is null; otherwise draws white text at (50, 20).
		if (canvas != null && fps != null) {
			Paint paint = new Paint();
			paint.setARGB(255, 255, 255, 255); 
			canvas.drawText(fps, 50, 20, paint);
		}
	}
	public void SetGameStandards(int PHONE_WIDTH, int PHONE_HEIGHT){}
	public void FitScreenViewPort(int PHONE_WIDTH, int PHONE_HEIGHT){}
	public void setProjectionMatrix(GL10 gl, int width, int height) { 
		
			
		// Perspective frustum with near plane 2 and far plane 40; a 480×800 surface gives x limits
		// of ±0.6, and a height of 0 makes the ratio infinite. It multiplies whatever matrix is
		// current, so the caller must select and reset the projection first.
		float ratio = (float) width / height;
				  
		gl.glFrustumf(-ratio, ratio, -1, 1, 2, 40); 
		
	}
	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height){
		
		// A new GL handle replaces the stored one. Clearing CreatedSplashScreen makes the next
		// onSurfaceCreated rebuild the splash textures, which a new GL context needs.
		Global.getInstance().globalGl = gl;
		Global.getInstance().CreatedSplashScreen = false;
		
		// The viewport comes from values already held in Global, rounded to whole pixels, not from
		// the width and height passed in.
		int myWidth = Math.round( Global.getInstance().VIEW_PORT_NEW_WIDTH );
		int myHeight = Math.round( Global.getInstance().VIEW_PORT_NEW_HEIGHT );
		int initialPointX = Math.round(Global.getInstance().VIEW_PORT_START_X);
		int initialPointY = Math.round(Global.getInstance().VIEW_PORT_START_Y);
 
		gl.glViewport(initialPointX, initialPointY, myWidth, myHeight);
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		
		// set the mode to projection, then reset it
        gl.glMatrixMode(GL10.GL_PROJECTION);
        // The projection that follows maps 0..myWidth and 0..myHeight one-to-one onto the
        // viewport, origin bottom-left, so sprite coordinates are viewport pixels.
        gl.glLoadIdentity();

        // orthographic projection over the viewport
        gl.glOrthof(0, myWidth, 0, myHeight, -1, 1);
        
        // change back to model view now and reset the matrix.
        gl.glMatrixMode(GL10.GL_MODELVIEW);
        // Drawing then starts from an identity model-view matrix.
        gl.glLoadIdentity();
        
        gl.glClearColor(0.0f, 0.0f, 0.0f, 0.0f); 
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
	}

	
	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		
		
		// Stored before SetUpSplashScreen because GetTexture reads the GL handle from Global.
		Global.getInstance().globalGl = gl;
		
			
		if(!Global.getInstance().CreatedSplashScreen){
			SetUpSplashScreen();
		}
		
		 LoadOpenGl(gl);
 
		
	}
	public void surfaceDestroyed(SurfaceHolder holder) {
	
	
	}
	public void LoadOpenGl(GL10 gl){
		
		gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_FASTEST); 
		gl.glShadeModel(GL10.GL_SMOOTH);
		
		gl.glDisable(GL10.GL_ALPHA_TEST);
		// With depth testing off, draw order alone decides what appears on top.
		gl.glDisable(GL10.GL_DEPTH_TEST);

		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnable(GL10.GL_BLEND);
		// This blend suits premultiplied colour; drawAtPoint switches GL_BLEND on or off for each
		// draw but keeps this function.
		gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);

		gl.glDisable(GL10.GL_DITHER);
		gl.glDisable(GL10.GL_LIGHTING);
		gl.glTexEnvx(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
		
		// GetTexture.drawAtPoint also enables these arrays before each draw and disables them
		// after it.
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY); 
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY); 

		// Set the background color to black ( rgba ). 
		gl.glClearColor(0.0f, 0.0f, 0.0f, 0.0f); 
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);

		
	}
	//this is only work right now from 0 to 360 degree ----
	public float followRotation(float newRotation, float oldRotation, float RotationFactor){
		
		// Moves oldRotation toward newRotation by RotationFactor of the shorter way round. From
		// old 350 to new 10, the raw difference -340 becomes +20, so a factor of 0.5 returns 360.
		// From old 10 to new 350, 340 becomes -20, which returns 0. The result is not wrapped back
		// into 0..360.
		float ddrot = newRotation - oldRotation;
		
		if(newRotation - oldRotation > 180.0f)
			ddrot = ddrot - 360.0f ;
			
		else if(oldRotation - newRotation > 180.0f)
			ddrot = ddrot + 360.0f ;
		
		return oldRotation+ RotationFactor * ddrot;
	}
}
