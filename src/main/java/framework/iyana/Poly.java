package framework.iyana;

/**
 * A polygon of a fixed number of sides, kept as its corner points. CreateTexture holds its
 * collision polygon in one.
 */
public class Poly {

	public vectorPoint[] points;

	public Poly(int sides)
	{
		points = new vectorPoint[sides];
		for(int i = 0; i < sides; i++)
			points[i] = new vectorPoint();
	}

	public void SetPoints(float x, float y, int index)
	{
		points[index].Set(x, y);
	}

	/**
	 * Turns every point by degrees, counter-clockwise, about (cx, cy).
	 */
	public void rotateWithRespectToCenter(float degrees, float cx, float cy)
	{
		double arcus = degrees * Math.PI / 180.0;
		float cosinus = (float) Math.cos(arcus);
		float sinus = (float) Math.sin(arcus);
		for(int i = 0; i < points.length; i++)
		{
			float x = points[i].x - cx;
			float y = points[i].y - cy;
			points[i].Set(x * cosinus - y * sinus + cx, x * sinus + y * cosinus + cy);
		}
	}
}
