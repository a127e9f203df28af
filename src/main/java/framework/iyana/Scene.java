package framework.iyana;

import android.view.MotionEvent;

/**
 * The base of every scene, and the blank scene GlRenderer installs before the first real one.
 * The Director calls these; scenes override them and call super.
 */
public class Scene {

	/**
	 * A scene that has loaded marks the game as active, so a new surface reloads
	 * Global.RunningOnScene instead of starting over with the logo.
	 */
	public void LoadScene()
	{
		Global.getInstance().GameIsActive = true;
	}

	public void UnLoadScene()
	{
	}

	public void GameLoop()
	{
	}

	public void Draw()
	{
	}

	public void TouchDown(float x, float y, MotionEvent event)
	{
	}

	public void TouchUp(float x, float y, MotionEvent event)
	{
	}

	public void TouchMove(float x, float y, MotionEvent event)
	{
	}

	public void TouchEvent(MotionEvent event)
	{
	}
}
