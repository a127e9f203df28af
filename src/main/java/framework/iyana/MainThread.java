package framework.iyana;

/**
 * The renderer's game thread handle. GlRenderer.onDrawFrame is the game loop, run on the GL
 * thread, so this thread runs no loop of its own.
 */
public class MainThread extends Thread {

	public void Init()
	{
		setName("MainThread");
	}
}
