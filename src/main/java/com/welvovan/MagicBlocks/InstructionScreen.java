/*
 * Shows a full-screen instruction image and, when the player lifts a finger, moves on to the level
 * selection scene. LoadScene starts looping background music, builds the sprite, and only then
 * sets isFullyLoaded, which gates GameLoop, Draw and every touch handler. Draw drives the shared
 * Global splashScreen overlay: while transitionDown is set it fades the overlay out, and after
 * TouchUp sets transitionUp it fades the overlay back in and then queues LevelSelection through a
 * Director. UnLoadScene must follow LoadScene, because it releases the texture and both sound
 * players that LoadScene creates.
 */
package com.welvovan.MagicBlocks;

import android.util.Log;
import android.view.MotionEvent;

import framework.iyana.CreateTexture;
import framework.iyana.Director;
import framework.iyana.GetTexture;
import framework.iyana.Global;
import framework.iyana.Scene;
import framework.iyana.SoundPlayer;

public class InstructionScreen extends Scene{

	
	
	  private  CreateTexture Instruction_Main;
	  private  GetTexture Instruction_texture_0;	
	  private SoundPlayer sound1;
	  private SoundPlayer sound2;
	  /**
	   * True from LoadScene until the overlay alpha drops below 0; all touch input is ignored
	   * until then.
	   */
	  private boolean transitionDown;
	  /**
	   * Set by the first accepted TouchUp and never cleared in this class, so input stays blocked
	   * from then on.
	   */
	  private boolean transitionUp;
	  public boolean    isFullyLoaded = false;	
	
	  public InstructionScreen () {
		      super();
		    
		      isFullyLoaded = false;
		      
		      
	  }

	  /**
	   * Creates both players but only loops and starts sound1; UnLoadSound calls methods on both,
	   * so it throws a NullPointerException if LoadSound has not run.
	   */
	  public void LoadSound() {
		  sound1 = new SoundPlayer(R.raw.bgmusicinst);    
		 sound2 = new SoundPlayer(R.raw.camera);  		
		  sound1.SetLooping(true);
		  sound1.Play();
	  }
	  
	  public void UnLoadSound() {
		  sound1.UnloadPlayer();
		  sound2.UnloadPlayer();
	  }
	  
	    @Override
	      public void LoadScene() {	    	
	    	// Reset on each load so every entry to the scene fades in and blocks input first.
	    	transitionDown = true;
	    	transitionUp   = false;
	    	LoadSound();  
	        Log.d("InstructionScreen", "-- LoadScene -- ");
	      	Instruction_texture_0 = new GetTexture();
	      	Instruction_texture_0.loadGLTextureInPath(Global.getInstance().GraphicPath + "instruction.png");                          
	      	Instruction_Main = new CreateTexture();
	      	Instruction_Main.BindTexture(Instruction_texture_0);
	      	
	      	// A DEVICE_TYPE of 3 or more selects 640 by 960; anything lower selects 480 by 640,
	      	// and the other four arguments are the same in both branches.
	      	if (Global.getInstance().DEVICE_TYPE >= 3) 
	      		Instruction_Main.SetSprite(640, 960, 0, 0, 160, 240);	      	
	      	else 
	      		Instruction_Main.SetSprite(480, 640, 0, 0, 160, 240);
	      	
	      	Instruction_Main.SetRegistrationPointCenter();    
	      	
	      	
	      	// Set only after the texture is bound and sized, so Draw never reaches an unprepared
	      	// sprite.
	      	this.isFullyLoaded = true;

	      	
	      	
	        super.LoadScene();
	      } 
		  
		  public void UnLoadScene() 
		  {
			  Instruction_texture_0.RemoveTexture();		  
			  UnLoadSound();
		    super.UnLoadScene();
		  }  
		  
		  public void GameLoop() {
		    if (this.isFullyLoaded) {
		        
		 
		     
		      super.GameLoop();
		    }
		  }
		  
		  public void Draw() {
		    if (this.isFullyLoaded) {	    	
		      
		      this.Instruction_Main.draw();
		      

		  	// Drawn after the instruction image so the overlay sits on top of it.
		  	Global.getInstance().splashScreen.draw();
			if(transitionDown) {
				// Example: if alpha starts at 1 and splashScreenSpeed is 0.25, it steps 0.75, 0.5,
				// 0.25, 0, then -0.25, which is clamped to 0 and ends the fade on the fifth frame.
				Global.getInstance().splashScreen.alpha -= Global.getInstance().splashScreenSpeed;
				if(Global.getInstance().splashScreen.alpha < 0){
					Global.getInstance().splashScreen.alpha = 0;	
					transitionDown = false;
				}
			}
			if(transitionUp) {
				Global.getInstance().splashScreen.alpha += Global.getInstance().splashScreenSpeed;
				// The alpha is clamped to 1 before the next scene is queued.
				if(Global.getInstance().splashScreen.alpha > 1){
					Global.getInstance().splashScreen.alpha = 1;	
					// Create an object for Director
					Director objDirector = new Director();
					objDirector.AddNextScene( new LevelSelection());
				}
			}
		      super.Draw();  
		    }
		  }
		  
		  public void TouchDown(float x, float y, MotionEvent ev) {
		   if (this.isFullyLoaded) 
		   {
			   if ( !transitionDown && !transitionUp) {
				      Log.d("InstructionScreen : ", "Down x value :" + x + " y value :" + y);
				      super.TouchDown(x, y, ev);
				   }
		   }
		  }
		  
		  public void TouchUp(float x, float y, MotionEvent ev) {
			    if (this.isFullyLoaded  ) {
			    
			    	if ( !transitionDown && !transitionUp) {
			    		
				    	// The release starts the fade into LevelSelection; because transitionUp is
				    	// now true, later touches are dropped.
				    	transitionUp = true;
				      Log.d("InstructionScreen : ", "UP x value :" + x + " y value :" + y);
				      super.TouchUp(x, y, ev);
				    	
			    	}
			      
			    }
			  }

		  public void TouchMove(float x, float y, MotionEvent ev) {
			    if (this.isFullyLoaded) {
			    if ( !transitionDown && !transitionUp) {
			      super.TouchMove(x, y, ev);
			    }
			    } 
		   }
	      
}
