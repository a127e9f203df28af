/*
 * Shows ball.png as a logo, holds it, then moves on to DefaultScreen. LoadScene first forces the
 * shared Global splashScreen overlay to alpha 1, then builds the sprite and starts the fade-out.
 * Each Draw call fades the overlay out, counts frames once it is clear, starts fading back in
 * after the count passes 120, and queues DefaultScreen through a Director when the alpha exceeds
 * 1. Touches are passed to Scene only while no fade is running. This scene has no load gate, so
 * Draw expects LoadScene to have built the sprite.
 */
package com.welvovan.MagicBlocks;

import android.util.Log;
import android.view.MotionEvent;

import framework.iyana.CreateTexture;
import framework.iyana.Director;
import framework.iyana.GetTexture;
import framework.iyana.Global;
import framework.iyana.Scene;

public class LogoLoading extends Scene {

	  private  CreateTexture Instruction_Main;
	  private  GetTexture Instruction_texture_0;	
	  private boolean transitionDown;
	  private boolean transitionUp;
	  /**
	   * Counts Draw frames after the overlay has cleared.
	   */
	  private int counter = 0;
	  
	  		
	
	  public void SetUpSplashScreen() {
			 Global.getInstance().splashScreen.alpha = 1;
	  }
	  
	  
	  @Override
	  public void LoadScene() {
		  
		  // Starting at alpha 1 makes the fade-out begin fully opaque, whatever state an earlier
		  // scene left the overlay in.
		  SetUpSplashScreen();
		  
	        Log.d("LogoLoading", "-- LoadScene -- ");
	      	Instruction_texture_0 = new GetTexture();
	      	Instruction_texture_0.loadGLTextureInPath(Global.getInstance().GraphicPath + "ball.png");                          
	      	Instruction_Main = new CreateTexture();
	      	Instruction_Main.BindTexture(Instruction_texture_0);
	      	if (Global.getInstance().DEVICE_TYPE >= 3) 
	      		Instruction_Main.SetSprite(640, 960, 0, 0, 160, 240);	      	
	      	else 
	      		Instruction_Main.SetSprite(480, 640, 0, 0, 160, 240);
	      	
	      	Instruction_Main.SetRegistrationPointCenter();
	      	
	      	transitionDown = true;
	    	transitionUp = false;
	      	
	        super.LoadScene();
	      } 
	  
	  public void UnLoadScene() 
	  {
		  Instruction_texture_0.RemoveTexture();		  
		  super.UnLoadScene();
	  }  
	  
	  public void GameLoop() {
		  
		  super.GameLoop();
	  }
	  
	  public void Draw() {
		      
		 
		      Instruction_Main.draw();
		      
		      Global.getInstance().splashScreen.draw();
	

				// once faded in, wait a while before fading out
				if (!transitionDown) {
					
					// The count goes from 0 to 121 in 121 frames; it is then set to 200 so it
					// stays above 120 and transitionUp is set again on every later frame.
					counter++;
					
					if (counter > 120 ){
						counter = 200;
						transitionUp = true;
					}
				}
			 
				if(transitionDown) {
					Global.getInstance().splashScreen.alpha -= Global.getInstance().splashScreenSpeed;
					if(Global.getInstance().splashScreen.alpha < 0){
						Global.getInstance().splashScreen.alpha = 0;	
						transitionDown = false;
					}
				}
				if(transitionUp) {
					Global.getInstance().splashScreen.alpha += Global.getInstance().splashScreenSpeed;
					// The alpha is clamped to 1 before DefaultScreen is queued.
					if(Global.getInstance().splashScreen.alpha > 1){
						Global.getInstance().splashScreen.alpha = 1;
						// Create an object for Director
						Director objDirector = new Director();
						objDirector.AddNextScene( new DefaultScreen());
					}
				}
			
		      super.Draw();  
		  }
	  
	  public void TouchDown(float x, float y, MotionEvent ev) {
		   
			   // Because transitionUp is never cleared once set, input stays blocked from the
			   // start of the fade-in onward.
			   if ( !transitionDown && !transitionUp) {
				   
				      Log.d("InstructionScreen : ", "Down x value :" + x + " y value :" + y);
				      super.TouchDown(x, y, ev);
				   }	   
	  }
	  
	  public void TouchUp(float x, float y, MotionEvent ev) {
		    
		    	if ( !transitionDown && !transitionUp) {
				      super.TouchUp(x, y, ev);
		    	}
		    
		    }

	  public void TouchMove(float x, float y, MotionEvent ev) {
		   
		    if ( !transitionDown && !transitionUp) {
		      super.TouchMove(x, y, ev);
		    }
		    
	   }

	
	
}
