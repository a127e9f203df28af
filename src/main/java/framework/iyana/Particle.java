/*
 * Builds a centered sprite bound to the given texture, with size and source position chosen by
 * Global's device type. Every branch passes the same values for a given device type, so the type
 * argument does not change the sprite; for type 0 or 1 the final else branch also runs and sets
 * the same values again.
 */
package framework.iyana;

public class Particle  extends CreateTexture {

	public Particle(GetTexture myTexture, int type) 
	{
		BindTexture(myTexture);
		if (type ==0)
		{
			if (Global.getInstance().DEVICE_TYPE >=3)
			{
			SetSprite(32, 32,760, 724, 160, 240);
			}
			else
			{
				SetSprite(26, 26,660, 590, 160, 240);
			}
		}
		if (type ==1)
		{
			if (Global.getInstance().DEVICE_TYPE >=3)
			{
			SetSprite(32, 32,760, 724, 160, 240);
			}
			else
			{
				SetSprite(26, 26,660, 590, 160, 240);
			}
		}
		if (type ==2)
		{
			if (Global.getInstance().DEVICE_TYPE >=3)
			{
			SetSprite(32, 32,760, 724, 160, 240);
			}
			else
			{
				SetSprite(26, 26,660, 590, 160, 240);
			}
		
	   }else
		{
			if (Global.getInstance().DEVICE_TYPE >=3)
			{
			SetSprite(32, 32,760, 724, 160, 240);
			}
			else
			{
				SetSprite(26, 26,660, 590, 160, 240);
			}
		
		}
	
		SetRegistrationPointCenter();
	   
	}
	/**
	 * Per-particle motion, fade and boundary values are public and set by other code; nothing in
	 * this class reads them.
	 */
	public double fadeSpeed;
	public double speedX;
	public double speedY;
	
	public float boundaryLeft;
	public float boundaryRight;
	public float boundaryTop;
	public float boundaryBottom;
}
