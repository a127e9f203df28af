package framework.iyana;

/**
 * A point, in whichever units its owner uses (game units or viewport pixels).
 */
public class vectorPoint {

	public float x;
	public float y;

	public void Set(float x, float y)
	{
		this.x = x;
		this.y = y;
	}
}
