/*
 * Startup scene that cuts a backdrop, a spinning wheel with its shadow, and four letter buttons
 * from one texture atlas, choosing the larger atlas regions when DEVICE_TYPE is 3 or more. Draw
 * first fades the shared splash overlay out, then starts the buttons in a chain: the first one is
 * released when the fade ends, and each button reaching onPosition releases the next. Touches are
 * ignored while a fade runs. Releasing a touch on any letter starts a fade back in, and when it
 * completes, InstructionScreen is queued through Director. LoadScene must run before Draw, because
 * Draw uses the sprites it creates.
 */
package com.welvovan.MagicBlocks;

import android.util.Log;
import android.view.MotionEvent;

import framework.iyana.CreateTexture;
import framework.iyana.Director;
import framework.iyana.GetTexture;
import framework.iyana.Global;
import framework.iyana.Scene;

public class DefaultScreen extends Scene {

	private CreateTexture Instruction_Main;
	
	private CreateTexture wheel,wheel_shadow;
	private Buttons Button_play_p,Button_play_l,Button_play_a,Button_play_y;
	private GetTexture Instruction_texture_0;// wrapper class for graphics	
	private int nameText_Num = 12;
	
	private Object[] nameText_text;
	
	private int textMarker  = 1;
	private int textMarkerIncCounter = 0;
	/**
	 * transitionDown is the fade-out on entry and transitionUp is the fade-in before leaving;
	 * while either is true, every touch handler drops its input.
	 */
	private boolean transitionDown,transitionUp;
	private int counter = 0;
	public void LoadSound(){
		}
	public void UnLoadSound(){
		
	}
	@Override
	public void LoadScene() {
		transitionDown = true;
		transitionUp = false;
		
		Log.d("DefaultScreen", "-- Default LoadScene -- ");
		textMarker  = 0;
		textMarkerIncCounter = 0;
		
		Instruction_texture_0 = new GetTexture();
		// Every sprite in this scene binds this one texture, so UnLoadScene removes it a single
		// time.
		Instruction_texture_0.loadGLTextureInPath(Global.getInstance().GraphicPath+ "startupscreen.png");
		
		Instruction_Main = new CreateTexture();
		Instruction_Main.BindTexture(Instruction_texture_0);
		if(Global.getInstance().DEVICE_TYPE  >= 3)
			Instruction_Main.SetSprite(640, 960,0,  0,160,240 );
		else
			Instruction_Main.SetSprite(480, 640,0,  0,160,240 );
		
		Instruction_Main.SetRegistrationPointCenter();
		
		wheel = new CreateTexture();		
		wheel.BindTexture(Instruction_texture_0);
		if(Global.getInstance().DEVICE_TYPE  >= 3)
			wheel.SetSprite(164, 166,642,0,160,240 );
		else
			wheel.SetSprite(130, 132,512,0,160,240 );
		wheel.SetRegistrationPointCenter();
		// The wheel starts turned 170. Once the overlay alpha is below 0.5, Draw multiplies the
		// rotation by 0.8 each frame (170, 136, 108.8, ...) and sets it to 0 when it falls under
		// 0.1.
		wheel.rotation = 170;
		
		wheel_shadow = new CreateTexture();	
		wheel_shadow.BindTexture(Instruction_texture_0);
		if(Global.getInstance().DEVICE_TYPE  >= 3)
			wheel_shadow.SetSprite(176,176,642,166, 160,240);
		else
			wheel_shadow.SetSprite(142, 140,512,132,160,240);
		wheel_shadow.SetRegistrationPointCenter();
		
		Button_play_p = new Buttons();
		Button_play_p.BindTexture(Instruction_texture_0);
		if(Global.getInstance().DEVICE_TYPE  >= 3)
			Button_play_p.SetSprite(96, 90,640,0,170,100 );
		else
			Button_play_p.SetSprite(74, 72,512,0,170,100 );
		Button_play_p.SetRegistrationPointCenter();
		Button_play_p.ButtonModeEnable();		
												
		Button_play_l = new Buttons();
		Button_play_l.BindTexture(Instruction_texture_0);
		if(Global.getInstance().DEVICE_TYPE  >= 3)
			Button_play_l.SetSprite(96, 90,736,0,210,100 );
		else
			Button_play_l.SetSprite(74, 72,586,0,210,100 );
		Button_play_l.SetRegistrationPointCenter();
		Button_play_l.ButtonModeEnable();
							
		Button_play_a = new Buttons();
		Button_play_a.BindTexture(Instruction_texture_0);
		if(Global.getInstance().DEVICE_TYPE  >= 3)
			Button_play_a.SetSprite(96, 90,832,0,250,100 );
		else
			Button_play_a.SetSprite(74, 72,660,0,250,100 );
		Button_play_a.SetRegistrationPointCenter();
		Button_play_a.ButtonModeEnable();
						
		Button_play_y = new Buttons();
		Button_play_y.BindTexture(Instruction_texture_0);
		if(Global.getInstance().DEVICE_TYPE  >= 3)
			Button_play_y.SetSprite(96, 90,928,0,290,100 );
		else
			Button_play_y.SetSprite(74, 72,734,0,290,100 );
		Button_play_y.SetRegistrationPointCenter();
		Button_play_y.ButtonModeEnable();
		
		// reset clears readyToGo, so none of the four letters renders until the fade-out finishes.
		Button_play_p.reset();
		Button_play_l.reset();
		Button_play_a.reset();
		Button_play_y.reset();
		
		LoadSound();
		super.LoadScene();
	}
	@Override
	public void UnLoadScene() {
		
		Instruction_texture_0.RemoveTexture();
		
		UnLoadSound();
		super.UnLoadScene();
	}

	@Override
	public void GameLoop() {

		super.GameLoop();
	}

	@Override
	public void Draw() {

		Instruction_Main.draw();
		
		// textMarker moves on once every four frames and wraps to 0 after it passes
		// nameText_Num*4, which is 48.
		textMarkerIncCounter++;
		if ( textMarkerIncCounter > 3)
		{
			textMarkerIncCounter = 0;
			textMarker++;
		}
		if(textMarker > (nameText_Num*4))
		{
			if(textMarker < nameText_Num)
			{
				nameText_text[textMarker].draw();
			}
			textMarker = 0;
		}
		// The shadow sits 10 units up-left of the wheel. It copies the rotation before this
		// frame's decay, so it lags the wheel by one frame.
		wheel_shadow.SetPosition(wheel.point.x-10, wheel.point.y-10);
		wheel_shadow.rotation = wheel.rotation;
		if(Global.getInstance().splashScreen.alpha < 0.5)
			wheel.rotation *= 0.8;
		if(Math.abs(wheel.rotation) < 0.1)
			wheel.rotation = 0;
		
		// Chain of letters: each button reaching its end angle sets the next one ready, so the
		// letters pop in one after another.
		if(Button_play_p.onPosition)
			Button_play_l.readyToGo = true;
		if(Button_play_l.onPosition)
			Button_play_a.readyToGo = true;
		if(Button_play_a.onPosition)
			Button_play_y.readyToGo = true;		
		
		Button_play_p.draw();
		Button_play_l.draw();
		Button_play_a.draw();
		Button_play_y.draw();
		
		// The overlay is drawn after the buttons so that during a fade it covers everything.
		Global.getInstance().splashScreen.draw();
		if(!transitionDown)
		{
			counter++;		
			if(counter > 10)
			{
				counter = 170;
			}
			
		}
		// Fade-out: alpha drops by splashScreenSpeed each frame (at 0.05, about 20 frames from
		// 1.0). At 0 it is clamped, the transition ends, and the first letter is set ready.
		if(transitionDown)
		{
			Global.getInstance().splashScreen.alpha -= Global.getInstance().splashScreenSpeed;
			if(Global.getInstance().splashScreen.alpha < 0.0f)
			{
				Global.getInstance().splashScreen.alpha = 0.0f;
				transitionDown = false;
				Button_play_p.readyToGo = true;
			}
		}
		
		// Fade-in: alpha rises until it passes 1, is clamped, and the next scene is queued.
		// transitionUp is not cleared here, so touches stay blocked until the scene changes.
		if(transitionUp)
		{
			Global.getInstance().splashScreen.alpha += Global.getInstance().splashScreenSpeed;
			if(Global.getInstance().splashScreen.alpha > 1.0f )
			{
				Global.getInstance().splashScreen.alpha = 1.0f;
	        	Director objDirector = new Director();
				objDirector.AddNextScene(new InstructionScreen());
			}
		}
		super.Draw();
	}

	@Override
	public void TouchDown(float x, float y, MotionEvent ev) {
		
		if ((!transitionDown)&&(!transitionUp))
		{
			Log.d("InstructionScreen : ", "Down x value :" + x + " y value :" + y);
			super.TouchDown(x, y, ev);
		}
		
		
	}
	@Override
	public void TouchUp(float x, float y, MotionEvent ev) 
	{
		if ((!transitionDown)&&(!transitionUp))
		{
			// The hit test runs on release, not on press. Any of the four letters starts the exit,
			// and overlapping hits only set the same flag again.
			if(Button_play_p.pointInPolygon(x, y))
			{
				transitionUp = true;
			}
			if(Button_play_l.pointInPolygon(x, y))
			{
				transitionUp = true;
			}
			if(Button_play_a.pointInPolygon(x, y))
			{
				transitionUp = true;
			}
			if(Button_play_y.pointInPolygon(x, y))
			{
				transitionUp = true;
			}
			Log.d("InstructionScreen : ", "UP x value :" + x + " y value :" + y);
			super.TouchUp(x, y, ev);
		}
	}
	@Override
	public void TouchMove(float x, float y, MotionEvent ev) {
		if ((!transitionDown)&&(!transitionUp))
		{
			super.TouchMove(x, y, ev);
		}
	}
	
	
}
