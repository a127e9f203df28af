/*
 * Shows a splash scene: it draws a centered sprite under the shared splash texture from Global and
 * uses that overlay's alpha as a fade. Each Draw call advances one step of a fixed sequence: fade
 * the overlay out, hold for about 120 frames, fade it back in, then queue Global's landing scene
 * with a Director once the overlay is fully opaque. Touches are passed to the base scene only
 * during the hold.
 */
package framework.iyana;

import android.util.Log;
import android.view.MotionEvent;

public class LogoLoading extends Scene {

	private GetTexture  Instruction_texture_0;
	private CreateTexture Instruction_Main;
	
	private boolean  transitionDown,transitionUp;
	private int counter = 0;
	 
	/**
	 * Global's splashScreen must already exist, since this dereferences it; starting at 1 makes
	 * the scene open fully covered.
	 */
	public void SetUpSplashScreen()
	{
		Global.getInstance().splashScreen.alpha = 1.0f;
		
	}
	
@Override	
		public void LoadScene()
		{
			SetUpSplashScreen();
	Log.d("LogoLoading", "-- LoadScene -- ");
	
	
	
		
		Instruction_texture_0 = new GetTexture();
		Instruction_texture_0.loadGLTextureInPath(Global.getInstance().GraphicPath + "ball.png");
		
		Instruction_Main = new CreateTexture();
		Instruction_Main.BindTexture(Instruction_texture_0);
		// Device types 3 and up get a 640 by 960 sprite, lower types 480 by 640.
		if (Global.getInstance().DEVICE_TYPE >=3)
		{
			Instruction_Main.SetSprite(640, 960, 0, 0,160,240);
		}
		else
		{
			Instruction_Main.SetSprite(480, 640, 0, 0,160,240);
		}
		Instruction_Main.SetRegistrationPointCenter();
		
		transitionDown = true;
		transitionUp = false;
		
		super.LoadScene();
		
		}


@Override
public void UnLoadScene() 
{
	
	Instruction_texture_0.RemoveTexture();
	
	super.UnLoadScene();
	
}
@Override
public void GameLoop()
{
	super.GameLoop();
}
@Override
public void Draw()
{
	// Drawing the overlay after the sprite puts it on top, so its alpha decides how much of the
	// sprite shows.
	Instruction_Main.draw();
	Global.getInstance().splashScreen.draw();
	// Counting starts only once the fade out has finished and keeps incrementing on every later
	// frame.
	if (transitionDown == false)
	{
		counter ++;
		if (counter>120)
		{
			// On the 121st hold frame the up fade starts; the jump to 200 does not stop later
			// increments.
			counter  = 200;
			transitionUp = true;
		}
		
	}
	if (transitionDown)
	{
		// At the default step of 0.05 the overlay goes from 1 to below 0 in about 21 frames, then
		// is clamped to 0 and the hold begins.
		Global.getInstance().splashScreen.alpha -= Global.getInstance().splashScreenSpeed;
		if (Global.getInstance().splashScreen.alpha<0f)
		{
			Global.getInstance().splashScreen.alpha = 0f;
			transitionDown = false;
		}
		
	}
	if (transitionUp)
	{
		Global.getInstance().splashScreen.alpha += Global.getInstance().splashScreenSpeed;
		if (Global.getInstance().splashScreen.alpha>1f)
		{
			Global.getInstance().splashScreen.alpha = 1f;
			// Once clamped at 1 the up flag stays set, so this scene hand-off runs on every later
			// frame while the scene is still drawn.
			if (Global.getInstance().LandingScene!=null)
			{
				Director objDirector = new Director();
		    	objDirector.AddNextScene(Global.getInstance().LandingScene);
			}
		    	
		}
		
	}

	super.Draw();
}

@Override
public void TouchDown(float X,float Y,MotionEvent event)
{
	// Both flags are false only during the hold, so input during either fade is dropped.
	if (transitionDown == false && transitionUp == false)
	{
		Log.d("InstructionScreen : ", "Down x value :"  + X + " y value :" + Y);
		super.TouchDown(X, Y, event);
	}
	
}
@Override
public void TouchUp(float X,float Y,MotionEvent event)
{
	if (transitionDown == false && transitionUp == false)
	{
	
		super.TouchUp(X, Y, event);
	}
	
}

@Override
public void TouchMove(float X,float Y,MotionEvent event)
{
	if (transitionDown == false && transitionUp == false)
	{
	
		super.TouchMove(X, Y, event);
	}
	
}

}
