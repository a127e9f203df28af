package framework.iyana;

/**
 * A rectangle: its corner and its size.
 */
public class vectorRect {

	public float x;
	public float y;
	public float width;
	public float height;
}
