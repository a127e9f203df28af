/*
 * Routes scene changes, frame updates and touch events to the scene that Global holds as
 * CurrentScene, and skips every forward while none is set.
 */
package framework.iyana;

import android.view.MotionEvent;

public class Director {

	public Scene CurrentScene;

	/**
	 * Order matters: the old scene unloads first, then Global's RunningOnScene and CurrentScene
	 * both point at the new one before LoadScene runs.
	 */
	public void AddNextScene(Scene Screen)
	{
		RemoveCurrentScene();
		Global.getInstance().RunningOnScene = Screen;
		Global.getInstance().CurrentScene = Screen;
		Global.getInstance().CurrentScene.LoadScene();
	}
	
	public void RemoveCurrentScene()
	{
		if(Global.getInstance().CurrentScene != null)
		{
			Global.getInstance().CurrentScene.UnLoadScene();
			// Cleared so that later forwards are skipped until a new scene is set.
			Global.getInstance().CurrentScene = null;
		}
	}
	
	public void LoadScene()
	{
		
	}

	public void UnLoadScene()
	{

	}
	
	public void GameLoop()
	{
		if(Global.getInstance().CurrentScene != null)
			Global.getInstance().CurrentScene.GameLoop();
	}

	public void Draw()
	{		
		if(Global.getInstance().CurrentScene != null)
		Global.getInstance().CurrentScene.Draw();
	}

	public void TouchDown(float x, float y, MotionEvent event)
	{
		if(Global.getInstance().CurrentScene != null)
			Global.getInstance().CurrentScene.TouchDown( x,  y, event);
	}

	public void TouchUp(float x, float y, MotionEvent event)
	{
		if(Global.getInstance().CurrentScene != null)
			Global.getInstance().CurrentScene.TouchUp(x, y, event);
	}
	
	public void TouchMove(float x, float y, MotionEvent event)
	{
		if(Global.getInstance().CurrentScene != null)
			Global.getInstance().CurrentScene.TouchMove( x,  y,  event);
	}
	

	public void TouchEvent(MotionEvent event)
	{
		if(Global.getInstance().CurrentScene != null)
			Global.getInstance().CurrentScene.TouchEvent( event);
	}

}
