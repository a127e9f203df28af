/*
 * Runs the level-selection scene: it reads saved progress from SharedPreferences, lays the level
 * buttons out as a 4-by-5 grid on each page, and stores each button's offset from an invisible
 * per-page anchor block. Touch handlers drag those anchors sideways and step CurrentLandingPage.
 * Each Draw rebuilds every button position from its anchor plus its offset, eases the anchors
 * toward the current page, and places the stars and two-digit level numbers. Tapping an unlocked
 * level sets Global.currentLevel and fades the splash screen in, which hands off to
 * CloseTheDoorsGamePlay. LoadScene must complete first, since isFullyLoaded gates Draw, GameLoop
 * and all touch input.
 */
package com.welvovan.MagicBlocks;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.MotionEvent;

import framework.iyana.CreateTexture;
import framework.iyana.Director;
import framework.iyana.GetTexture;
import framework.iyana.Global;
import framework.iyana.Scene;
import framework.iyana.SoundPlayer;

/**
 * The touch hooks forward to the Scene versions only while loaded and not fading, and TouchDown
 * skips the forward when it hits an unlocked level button.
 */
public class LevelSelection extends Scene{
	/**
	 * Becomes true only at the end of LoadScene, after every array and texture it uses has been
	 * built.
	 */
	public boolean isFullyLoaded=false;
	private CreateTexture Instruction_Main;
	private Blocks Level_Blocks[];
	private GetTexture Instruction_texture_0; 
	private boolean transitionDown;
	private boolean transitionUp;
	private SoundPlayer sound1;
	private SoundPlayer sound2;
	private CreateTexture fontRendering;
	private GetTexture font_texture_0;
	
	/**
	 * Sizes every per-level array and is read once, when the scene object is created.
	 */
	private int NUM_LEVELS=Global.getInstance().NUM_TOTAL_LEVELS;
	/**
	 * Copied from PAGE_NUMBERS after layout, and sizes the page-anchor and page-dot arrays.
	 */
	private int NUM_PAGE_NEEDED=1;
	private Blocks Level_Page_Dots[];
	/**
	 * One anchor per page, drawn at scale 0 so it stays invisible. Moving an anchor moves every
	 * level button that belongs to its page.
	 */
	private Blocks Level_Page_Blocks[];
	private int ROW_NUMBER=5;
	private int COLUMN_NUMBER=4;
	/**
	 * Counts pages during LoadScene's layout, and ShiftPage uses it as the upper page bound.
	 */
	private int PAGE_NUMBERS=1;
	private int PAGE_CONTENTS=ROW_NUMBER*COLUMN_NUMBER;
	/**
	 * touchedX is the last x seen, used for per-move drag deltas. touchedX_Initial is the swipe
	 * origin, reset after each page shift.
	 */
	private float touchedX;
	private float touchedX_Initial;
	private float touch_movedX;
	private boolean isTouchActive=false;
	/**
	 * Set by any TouchMove, so even a small move cancels a level selection on release.
	 */
	private	boolean isTouchMoved=false;
	private float touch_moved_distance=0;
	/**
	 * 1-based. Draw eases the anchors until this page's anchor sits at x = 160.
	 */
	private int CurrentLandingPage=1;
	/**
	 * Base stars are the three empty slots per level, and the won stars are drawn over them for
	 * each star earned.
	 */
	private Blocks Level_Stars_base_1[];
	private Blocks Level_Stars_base_2[];
	private Blocks Level_Stars_base_3[];
	private Blocks Level_Stars_won_1[];
	private Blocks Level_Stars_won_2[];
	private Blocks Level_Stars_won_3[];
	
	
	public LevelSelection()
	{
		isFullyLoaded=false;
	}
	
	/**
	 * Recreates both arrays on every call and reads entries only for indices below unLockedLevel.
	 * The remaining entries stay 0, so locked levels show no won stars.
	 */
	public void RetrieveData()
	{
		Global.getInstance().StarWonPerLevel=new int[Global.getInstance().NUM_TOTAL_LEVELS];
		Global.getInstance().RecordMovesPerLevel=new int[Global.getInstance().NUM_TOTAL_LEVELS];
		
		SharedPreferences prefs = Global.getInstance().currentActivity.getSharedPreferences("com.welvovan.MagicBlocks", Context.MODE_PRIVATE);
		Global.getInstance().unLockedLevel = prefs.getInt("com.welvovan.MagicBlocks_key", 0); //0 is the default value.	
		// A stored 0 or negative value is raised to 1 so that level 1 is always playable.
		if(Global.getInstance().unLockedLevel<=0)
		{
			Global.getInstance().unLockedLevel=1; // at least one level is unlocked by default
		}
		
		for(int i=0;i<Global.getInstance().unLockedLevel;i++)
		{
			// Keys are built with the 0-based index, so level 1 reads "MB_StarWon0".
			Global.getInstance().StarWonPerLevel[i]= prefs.getInt("MB_StarWon"+i, 0);
			Global.getInstance().RecordMovesPerLevel[i]= prefs.getInt("MB_RecordMoves"+i, 0);
		}
	}
	
	/**
	 * sound1 loops as background music from load until UnLoadSound. sound2 is the click played on
	 * every accepted TouchUp.
	 */
	public void LoadSound()
	{
		sound1=new SoundPlayer(R.raw.bgmusicinst);
		sound2=new SoundPlayer(R.raw.buttonclick);
		sound1.SetLooping(true);
		sound1.Play();
	}
	public void UnLoadSound()
	{
		sound1.Stop();
		sound2.Stop();
		sound1.UnloadPlayer();
		sound2.UnloadPlayer();
	}
	/**
	 * Binds font_texture_0, so it must run after LoadScene has loaded that texture, which is why
	 * LoadScene calls it last. RenderFont later picks a digit by frame.
	 */
	public void LoadFont()
	{
		fontRendering=new CreateTexture();
		fontRendering.BindTexture(font_texture_0);
		if(Global.getInstance().DEVICE_TYPE>=3) //Tablet
		{
			fontRendering.SetSprite(50, 100, 0, 0,160,240);
			fontRendering.SetAnimSprite(5, 2, 10, 10);
		}
		else
		{
			fontRendering.SetSprite(34, 68, 0, 0,160,240);
			fontRendering.SetAnimSprite(5, 2, 10, 10);
		}
		fontRendering.SetRegistrationPointCenter();
		fontRendering._visible=true;
	}
	
	public void LoadScene()
	{
		this.RetrieveData();
		// No level is chosen yet, so currentLevel defaults to 1 until a button is tapped.
		Global.getInstance().currentLevel=1;
		// Starts the splash fade-out, and touch input is ignored until Draw finishes it.
		transitionDown=true;
		transitionUp=false;
		
		this.LoadSound();
		Log.d("InstructionScreen","-- LoadScene -- ");
		font_texture_0=new GetTexture();
		font_texture_0.loadGLTextureInPath(Global.getInstance().GraphicPath+"font.png");
		Instruction_texture_0=new GetTexture();
		Instruction_texture_0.loadGLTextureInPath(Global.getInstance().GraphicPath+"levelupselection.png");
		Instruction_Main=new CreateTexture();
		Instruction_Main.BindTexture(Instruction_texture_0);
		if(Global.getInstance().DEVICE_TYPE>=3) //Tablet...
			Instruction_Main.SetSprite(640,960,0,0,160,240);  // Background sprite for Tablet
		else
			Instruction_Main.SetSprite(480,640,0,0,160,240);  // Mobile
		Instruction_Main.SetRegistrationPointCenter();
		
		// A reload on a new surface lays the levels out from the first page again.
		PAGE_NUMBERS=1;
		// Page 1 grid origin: columns are 60 apart starting at x = 70, and rows are 72 apart going
		// down from y = 420.
		float yPosition=420;
		float X_POS_CONST=70;
		float xPosition=X_POS_CONST;
		int yInc=0,xInc=0;
		Level_Blocks=new Blocks[NUM_LEVELS];

		// Star and Level texture loading
		Level_Stars_base_1=new Blocks[NUM_LEVELS];
		Level_Stars_base_2=new Blocks[NUM_LEVELS];
		Level_Stars_base_3=new Blocks[NUM_LEVELS];
		Level_Stars_won_1=new Blocks[NUM_LEVELS];
		Level_Stars_won_2=new Blocks[NUM_LEVELS];
		Level_Stars_won_3=new Blocks[NUM_LEVELS];

		
		for(int i=0;i<NUM_LEVELS;i++)
		{
			Level_Blocks[i]=new Blocks();
			Level_Blocks[i].BindTexture(Instruction_texture_0);
			if(Global.getInstance().DEVICE_TYPE>=3) //Tablet...
			{
				Level_Blocks[i].SetSprite(180, 180,640,0,160,240);  // Load the button rectangle sprite for Tablet..
				Level_Blocks[i].SetRegistrationPointCenter();
				Level_Blocks[i].SetPosition(xInc*60+xPosition, yPosition-(yInc*72));
			}
			else //for Mobile...
			{
				Level_Blocks[i].SetSprite(144, 144,512,0,160,240);  // Load the button rectangle sprite for mobile..
				Level_Blocks[i].SetRegistrationPointCenter();
				Level_Blocks[i].SetPosition(xInc*60+xPosition, yPosition-(yInc*72));
			}
			Level_Blocks[i].SetAnimSprite(2, 1, 2, 2);
			Level_Blocks[i].ButtonModeEnable();
			Level_Blocks[i].SetScaleX(0.85f);
			Level_Blocks[i].SetScaleY(0.85f);
			// Recorded before the page-break check below, so the 20th button stays on the page it
			// was laid out on.
			Level_Blocks[i].initialPageNum=PAGE_NUMBERS;
			// Frame 1 marks an unlocked level and frame 2 a locked one. Draw and TouchDown both
			// test for frame 1.
			if(i<Global.getInstance().unLockedLevel)
			{
				Level_Blocks[i].SetFrame(1);
				
			}

			else
			{
				
				Level_Blocks[i].SetFrame(2);
			}
			// Worked trace: i = 0 sits at (70, 420) and i = 3 at (250, 420). After i = 3, xInc
			// wraps to 0 and yInc becomes 1, so i = 4 sits at (70, 348).
			xInc=(i+1)%COLUMN_NUMBER;
			if(xInc==0 && i!=0) yInc++;
			// After every 20th button, and only if more levels follow, a new page starts 320 to
			// the right. For example, i = 20 lands at (390, 420). With exactly 20 levels no empty
			// page is created.
			if(i!=0 && (i+1)%PAGE_CONTENTS==0 && i+1<NUM_LEVELS)
			{
				PAGE_NUMBERS++;
				xPosition=X_POS_CONST+((PAGE_NUMBERS-1)*320);
				xInc=0;yInc=0;
				
			}
			
			Level_Stars_base_1[i]=new Blocks();
			Level_Stars_base_1[i].BindTexture(Instruction_texture_0);
			if(Global.getInstance().DEVICE_TYPE>=3) //Tablet...
			{
				
				Level_Stars_base_1[i].SetSprite(30, 30,806,860,160,240);
				Level_Stars_base_1[i].SetRegistrationPointCenter();
			}
			else //for Mobile...
			{
				Level_Stars_base_1[i].SetSprite(24, 24,644,688,160,240);
				Level_Stars_base_1[i].SetRegistrationPointCenter();
			}
			
			Level_Stars_base_2[i]=new Blocks();
			Level_Stars_base_2[i].BindTexture(Instruction_texture_0);
			if(Global.getInstance().DEVICE_TYPE>=3) //Tablet...
			{
				
				Level_Stars_base_2[i].SetSprite(30, 30,806,860,160,240);
				Level_Stars_base_2[i].SetRegistrationPointCenter();
			}
			else //for Mobile...
			{
				Level_Stars_base_2[i].SetSprite(24, 24,644,688,160,240);
				Level_Stars_base_2[i].SetRegistrationPointCenter();
			}
			Level_Stars_base_3[i]=new Blocks();
			Level_Stars_base_3[i].BindTexture(Instruction_texture_0);
			if(Global.getInstance().DEVICE_TYPE>=3) //Tablet...
			{
				
				Level_Stars_base_3[i].SetSprite(30, 30,806,860,160,240);
				Level_Stars_base_3[i].SetRegistrationPointCenter();
			}
			else //for Mobile...
			{
				Level_Stars_base_3[i].SetSprite(24, 24,644,688,160,240);
				Level_Stars_base_3[i].SetRegistrationPointCenter();
			}
			
			Level_Stars_won_1[i]=new Blocks();
			Level_Stars_won_1[i].BindTexture(Instruction_texture_0);
			if(Global.getInstance().DEVICE_TYPE>=3) //Tablet...
			{
				
				Level_Stars_won_1[i].SetSprite(30, 30,836,860,160,240);
				Level_Stars_won_1[i].SetRegistrationPointCenter();
			}
			else //for Mobile...
			{
				Level_Stars_won_1[i].SetSprite(24, 24,668,688,160,240);
				Level_Stars_won_1[i].SetRegistrationPointCenter();
			}
			Level_Stars_won_2[i]=new Blocks();
			Level_Stars_won_2[i].BindTexture(Instruction_texture_0);
			if(Global.getInstance().DEVICE_TYPE>=3) //Tablet...
			{
				
				Level_Stars_won_2[i].SetSprite(30, 30,836,860,160,240);
				Level_Stars_won_2[i].SetRegistrationPointCenter();
			}
			else //for Mobile...
			{
				Level_Stars_won_2[i].SetSprite(24, 24,668,688,160,240);
				Level_Stars_won_2[i].SetRegistrationPointCenter();
			}
			Level_Stars_won_3[i]=new Blocks();
			Level_Stars_won_3[i].BindTexture(Instruction_texture_0);
			if(Global.getInstance().DEVICE_TYPE>=3) //Tablet...
			{
				
				Level_Stars_won_3[i].SetSprite(30, 30,836,860,160,240);
				Level_Stars_won_3[i].SetRegistrationPointCenter();
			}
			else //for Mobile...
			{
				Level_Stars_won_3[i].SetSprite(24, 24,668,688,160,240);
				Level_Stars_won_3[i].SetRegistrationPointCenter();
			}
		}
		
		NUM_PAGE_NEEDED=PAGE_NUMBERS;
		Level_Page_Blocks=new Blocks[NUM_PAGE_NEEDED];
		for(int i=0;i<NUM_PAGE_NEEDED;i++)
		{
			Level_Page_Blocks[i]=new Blocks();
			Level_Page_Blocks[i].BindTexture(Instruction_texture_0);
			if(Global.getInstance().DEVICE_TYPE>=3) //Tablet...
			{
				Level_Page_Blocks[i].SetSprite(126, 116,802,908,160,240);  // Load the button rectangle sprite for Tablet..
				Level_Page_Blocks[i].SetRegistrationPointCenter();
			}
			else //for Mobile...
			{
				Level_Page_Blocks[i].SetSprite(100, 94,642,726,160,240);  // Load the button rectangle sprite for mobile..
				Level_Page_Blocks[i].SetRegistrationPointCenter();
			}
			// Page anchors start 320 apart, centred at x = 160, 480, 800 and so on, at y = 240.
			Level_Page_Blocks[i].SetPosition(i*320+160,240);
			Level_Page_Blocks[i].initialPointX=i*320+160;
			Level_Page_Blocks[i].initialPointY=240;
			Level_Page_Blocks[i].SetScaleX(1.5f);
			Level_Page_Blocks[i].SetScaleY(1.5f);
			
		}
		Level_Page_Dots=new Blocks[NUM_PAGE_NEEDED];
		int even=NUM_PAGE_NEEDED%2;
		// The division is done in integers, then stored as a float. With 3 pages split is 1, so
		// the dots sit at x = 146, 160 and 174.
		float split=(NUM_PAGE_NEEDED-1)/2;
		for(int i=0;i<NUM_PAGE_NEEDED;i++)
		{
			
			Level_Page_Dots[i]=new Blocks();
			Level_Page_Dots[i].BindTexture(Instruction_texture_0);
			if(Global.getInstance().DEVICE_TYPE>=3) //Tablet...
			{
				Level_Page_Dots[i].SetSprite(26, 26,0,960,160,70); 
				Level_Page_Dots[i].SetRegistrationPointCenter();
			}
			else //for Mobile...
			{
				Level_Page_Dots[i].SetSprite(21, 21,0,768,160,70);
				
				Level_Page_Dots[i].SetRegistrationPointCenter();
			}
			Level_Page_Dots[i].SetAnimSprite(2, 1, 5, 2);
			Level_Page_Dots[i].SetPosition(160+(i-split)*14,70);
			Level_Page_Dots[i].ButtonModeEnable();
		}
		
		// Offsets are taken from the button's own page anchor. Level 1 gets (70 - 160, 420 - 240)
		// = (-90, 180).
		for(int i=0;i<NUM_LEVELS;i++)
		{
			Level_Blocks[i].relativeX=Level_Blocks[i].point.x-Level_Page_Blocks[Level_Blocks[i].initialPageNum-1].point.x;
			Level_Blocks[i].relativeY=Level_Blocks[i].point.y-Level_Page_Blocks[Level_Blocks[i].initialPageNum-1].point.y;
		}
		this.LoadFont();
		isFullyLoaded=true;
		// The Scene base load runs only after every array here exists.
		super.LoadScene();
	}
	
	/**
	 * Stops and releases both players, then frees both textures. It must follow LoadScene, since
	 * those objects are created there.
	 */
	public void UnLoadScene()
	{
		this.UnLoadSound();
		Instruction_texture_0.RemoveTexture();
		font_texture_0.RemoveTexture();
		super.UnLoadScene();
	}
	
	public void GameLoop()
	{
		if(isFullyLoaded)
		super.GameLoop();
	}
	
	/**
	 * Buttons are placed first, from anchors moved during earlier frames and touch events. The
	 * anchors are eased later in this same Draw, so the buttons follow one frame behind.
	 */
	public void Draw()
	{
		if(isFullyLoaded)
		{
		Instruction_Main.draw();
		
// Level Loading into Pages...
		
			int starValue=0;
		for(int i=0;i<NUM_LEVELS;i++){
		
			Level_Blocks[i].point.x=Level_Page_Blocks[Level_Blocks[i].initialPageNum-1].point.x+Level_Blocks[i].relativeX;
			Level_Blocks[i].point.y=Level_Page_Blocks[Level_Blocks[i].initialPageNum-1].point.y+Level_Blocks[i].relativeY;
			Level_Blocks[i].draw();
			starValue=i+1;
			int baseValue=10;
			// The three base stars sit at -0.2, 0 and +0.2 of the button's scaled width, and 0.17
			// of its scaled height below its universalPoint. The result is divided by DipX/DipY
			// before being stored in point.
			Level_Stars_base_1[i].point.x=(Level_Blocks[i].universalPoint.x-Level_Blocks[i].rect.width*Level_Blocks[i].GetXScale()*0.2f)/Global.getInstance().DipX;
			Level_Stars_base_1[i].point.y=(Level_Blocks[i].universalPoint.y-Level_Blocks[i].rect.height*Level_Blocks[i].GetYScale()*0.17f)/Global.getInstance().DipY;
			Level_Stars_base_2[i].point.x=(Level_Blocks[i].universalPoint.x)/Global.getInstance().DipX;
			Level_Stars_base_2[i].point.y=(Level_Blocks[i].universalPoint.y-Level_Blocks[i].rect.height*Level_Blocks[i].GetYScale()*0.17f)/Global.getInstance().DipY;
			Level_Stars_base_3[i].point.x=(Level_Blocks[i].universalPoint.x+Level_Blocks[i].rect.width*Level_Blocks[i].GetXScale()*0.2f)/Global.getInstance().DipX;
			Level_Stars_base_3[i].point.y=(Level_Blocks[i].universalPoint.y-Level_Blocks[i].rect.height*Level_Blocks[i].GetYScale()*0.17f)/Global.getInstance().DipY;
			
			// Each won star is placed 4 units left of its base star.
			Level_Stars_won_1[i].point.x=Level_Stars_base_1[i].point.x-4;
			Level_Stars_won_1[i].point.y=Level_Stars_base_1[i].point.y;
			Level_Stars_won_2[i].point.x=Level_Stars_base_2[i].point.x-4;
			Level_Stars_won_2[i].point.y=Level_Stars_base_2[i].point.y;
			Level_Stars_won_3[i].point.x=Level_Stars_base_3[i].point.x-4;
			Level_Stars_won_3[i].point.y=Level_Stars_base_3[i].point.y;
			// Only unlocked buttons get stars and a number, which matches RetrieveData having
			// loaded stars only for those indices.
			if(Level_Blocks[i].GetFrame()==1){
				
				
				Level_Stars_base_1[i].SetScaleX(0.9f);
				Level_Stars_base_1[i].SetScaleY(0.9f);
				Level_Stars_base_2[i].SetScaleX(0.9f);
				Level_Stars_base_2[i].SetScaleY(0.9f);
				Level_Stars_base_3[i].SetScaleX(0.9f);
				Level_Stars_base_3[i].SetScaleY(0.9f);
				
				Level_Stars_base_1[i].draw();
				Level_Stars_base_2[i].draw();
				Level_Stars_base_3[i].draw();
				Level_Stars_won_1[i].SetScaleX(0.8f);
				Level_Stars_won_1[i].SetScaleY(0.8f);
				Level_Stars_won_2[i].SetScaleX(0.8f);
				Level_Stars_won_2[i].SetScaleY(0.8f);
				Level_Stars_won_3[i].SetScaleX(0.8f);
				Level_Stars_won_3[i].SetScaleY(0.8f);
				// A star count of 0 draws no won stars, and a count of 3 or more draws all three.
				if( Global.getInstance().StarWonPerLevel[i]>0)
				Level_Stars_won_1[i].draw();
				if( Global.getInstance().StarWonPerLevel[i]>1)
				Level_Stars_won_2[i].draw();
				if( Global.getInstance().StarWonPerLevel[i]>2)
					Level_Stars_won_3[i].draw();
				
				
				// Draw the level number digit by digit, right to left
				for(int j=1;j<3;j++){
					// Extracts the ones digit when j = 1 and the tens digit when j = 2. For level
					// 12 that gives 2, then 1. For level 7 the tens digit is 0 and is still drawn.
					int currentValue=(starValue%baseValue)/(baseValue/10);
					float holdX=(float) ((Level_Blocks[i].universalPoint.x+fontRendering.rect.width*0.55*1.5*fontRendering.GetXScale())/Global.getInstance().DipX);
					// Each digit is shifted one more glyph width (0.55 × width × scale) to the
					// left of holdX, so the ones digit is drawn rightmost.
					float digitShift=(float) ((fontRendering.rect.width*0.55*fontRendering.GetXScale())*j/Global.getInstance().DipX);
					float placeHolder_x_main=holdX-digitShift;
					
					RenderFont(currentValue+1,placeHolder_x_main,(float) ((Level_Blocks[i].universalPoint.y+fontRendering.rect.height*fontRendering.GetXScale()*0.3f)/Global.getInstance().DipY),0.8f,0.8f);
					baseValue=baseValue*10;
				}
			}
			
		}
		// The target x for page 1 is set so that the current page lands at 160. For example, with
		// page 2 current, page 1 targets -160 and page 2 targets 160.
		Level_Page_Blocks[0].initialPointX=160 -(CurrentLandingPage-1)*320 ;
		for(int i=0;i<NUM_PAGE_NEEDED;i++)
		{
			if(i!=0)
			Level_Page_Blocks[i].initialPointX=Level_Page_Blocks[i-1].initialPointX+320;
			// When no finger is down, each anchor's distance to its target shrinks by 25% per
			// frame. An offset of 100 becomes 75, then 56.25.
			if(!isTouchActive)
			Level_Page_Blocks[i].point.x= Level_Page_Blocks[i].initialPointX+(Level_Page_Blocks[i].point.x-Level_Page_Blocks[i].initialPointX)*0.75f;
			Level_Page_Blocks[i].SetScaleX(0.0f);
			Level_Page_Blocks[i].SetScaleY(0.0f);
			Level_Page_Blocks[i].draw();
			
		}
		
		for(int i=0;i<NUM_PAGE_NEEDED;i++)
		{
			
				// Frame 2 highlights the dot of the current page, and every other dot uses frame
				// 1.
				if(i+1==CurrentLandingPage)
				{
					Level_Page_Dots[i].SetFrame(2);
				}
				else
				{
					Level_Page_Dots[i].SetFrame(1);
				}
			Level_Page_Dots[i].draw();
			
		}
		
		Global.getInstance().splashScreen.draw();
		// Fades the splash overlay out by splashScreenSpeed each frame, clamps alpha at 0, and
		// then reopens touch input.
		if(transitionDown )
		{
			Global.getInstance().splashScreen.alpha-=Global.getInstance().splashScreenSpeed;
			if(Global.getInstance().splashScreen.alpha<0)
			{
				Global.getInstance().splashScreen.alpha=0;
				transitionDown=false;
			}
		}
		
		// Set by a level tap. Alpha rises past 1, is clamped, and the gameplay scene is queued
		// through a new Director.
		if(transitionUp)
		{
			Global.getInstance().splashScreen.alpha+=Global.getInstance().splashScreenSpeed;
			if(Global.getInstance().splashScreen.alpha>1)
			{
				Global.getInstance().splashScreen.alpha=1;				
				Director objDirector = new Director();
				objDirector.AddNextScene(new CloseTheDoorsGamePlay());
				
			}
		}
		
		
		super.Draw();
		}
	}
	
	/**
	 * Callers pass the digit plus 1 as num, so digit 0 uses frame 1.
	 */
	public void RenderFont(int num, float x, float y, float xScale_value, float yScale_value)
	{
		fontRendering.SetScaleX_Y(xScale_value,yScale_value);
		
		fontRendering.SetPosition(x, y);
		fontRendering.SetFrame(num);
		fontRendering.draw();
	}
	
	/**
	 * Moves one page by sign (+1 or -1), and a step outside 1..PAGE_NUMBERS is ignored.
	 */
	public void ShiftPage(int sign)
	{
		if(CurrentLandingPage+sign>0 && CurrentLandingPage+sign<=PAGE_NUMBERS){
			CurrentLandingPage=CurrentLandingPage+sign;
		}
	}
	
	/**
	 * Marks the swipe start even when the press lands on a button, so dragging from a button still
	 * turns pages.
	 */
	public void TouchDown(float x,float y,MotionEvent ev)
	{
		if(isFullyLoaded && !transitionDown && !transitionUp)
		{
		touchedX=x;
		touchedX_Initial=x;
		isTouchActive=true;// First touch
			for(int i=0;i<NUM_LEVELS;i++)
			{
				// Locked buttons (frame 2) are skipped, and only the first unlocked button
				// containing the point is pressed and shrunk to 0.65.
				if(Level_Blocks[i].GetFrame()==1 && Level_Blocks[i].pointInPolygon(x,y))
				{
					Level_Blocks[i].isTouched=true;
					Level_Blocks[i].SetScaleX(0.65f);
					Level_Blocks[i].SetScaleY(0.65f);
					// A button hit returns here, before the log and super.TouchDown.
					return;
				}
			}
		Log.d("InstructionScreen : ", "Down x value :"+x+" y value :"+y);
		super.TouchDown(x, y, ev);
		}
	}
	
	public void TouchUp(float x,float y,MotionEvent ev)
	{
		if(isFullyLoaded && !transitionDown && !transitionUp)
		{
			isTouchActive=false;
			// The click sound plays on every release while input is open, whether or not a level
			// is chosen.
			sound2.Play();
			
			for(int i=0;i<NUM_LEVELS;i++)
			{
				// A level is chosen only if the finger was pressed and released inside the same
				// block without moving; a swipe only turns the page.
				if(!isTouchMoved && Level_Blocks[i].isTouched && Level_Blocks[i].pointInPolygon(x,y))
				{
					Global.getInstance().currentLevel=i+1;
					Log.d("Display"," current Level "+Global.getInstance().currentLevel);
					transitionUp=true;
				}
				// Every button is restored to scale 0.85 and unpressed, whether or not it was
				// chosen.
				Level_Blocks[i].SetScaleX(0.85f);
				Level_Blocks[i].SetScaleY(0.85f);
				Level_Blocks[i].isTouched=false;
			}
		// Cleared so that the next tap can select again.
		isTouchMoved=false;
		Log.d("InstructionScreen : ", "UP x value :"+x+" y value :"+y);
		super.TouchUp(x, y, ev);
		}
	}
	
	public void TouchMove(float x,float y,MotionEvent ev)
	{
		if(isFullyLoaded && !transitionDown && !transitionUp)
		{
			isTouchMoved=true;
			if(isTouchActive)
			{
			touch_movedX=x;
			// The drag delta is measured from the previous move event, not from the press point.
			// It is added directly to every page anchor.
			touch_moved_distance=touch_movedX-touchedX;
			touchedX=touch_movedX;
			for(int i=0;i<NUM_PAGE_NEEDED;i++)
			{
				Level_Page_Blocks[i].point.x+=touch_moved_distance;			
			}
			
			// A drag farther than 100 × DipX from touchedX_Initial steps one page. Resetting the
			// origin means each further 100 × DipX of drag steps another page.
			if(Math.abs(touchedX_Initial-touch_movedX)>100*Global.getInstance().DipX)
			{
				// The sign of (origin - current) sets the direction. Starting at 300 and dragging
				// to 180 with DipX = 1 gives a distance of 120 and a step of +1, to the next page.
				ShiftPage((int)((touchedX_Initial-touch_movedX)/Math.abs(touchedX_Initial-touch_movedX)));
				touchedX_Initial=touch_movedX;
			}
			
			
			}
		super.TouchMove(x, y, ev);
		}
	}
}
