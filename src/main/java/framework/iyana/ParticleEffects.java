package framework.iyana;

import java.util.ArrayList;

/**
 * Bursts of Particle sprites: each flies off from the burst point at its own speed and fades out
 * at its own rate, and is dropped once faded or out of its bounds.
 */
public class ParticleEffects {

	private static final int PARTICLES_PER_BURST = 12;

	private GetTexture particleTexture;
	private int particleID = 0;
	ArrayList<Particle> particles = new ArrayList<Particle>();

	public ParticleEffects(GetTexture texture)
	{
		particleTexture = texture;
	}

	public void SetParticleID(int type)
	{
		particleID = type;
	}

	/**
	 * Starts a burst at (x, y), in game units. The bounds are the game area, which is the
	 * viewport over Dip.
	 */
	public void createParticle(float x, float y)
	{
		float right = Global.getInstance().VIEW_PORT_NEW_WIDTH / Global.getInstance().DipX;
		float top = Global.getInstance().VIEW_PORT_NEW_HEIGHT / Global.getInstance().DipY;
		for(int i = 0; i < PARTICLES_PER_BURST; i++)
		{
			Particle particle = new Particle(particleTexture, particleID);
			particle.SetPosition(x, y);
			double angle = Math.random() * 2 * Math.PI;
			double speed = 1 + Math.random() * 3;
			particle.speedX = Math.cos(angle) * speed;
			particle.speedY = Math.sin(angle) * speed;
			particle.fadeSpeed = 0.02 + Math.random() * 0.03;
			particle.boundaryLeft = 0;
			particle.boundaryBottom = 0;
			particle.boundaryRight = right;
			particle.boundaryTop = top;
			particles.add(particle);
		}
	}

	/**
	 * Moves, fades and draws the live particles; drops those that faded out or left their bounds.
	 */
	public void updateParticle()
	{
		for(int i = particles.size() - 1; i >= 0; i--)
		{
			Particle particle = particles.get(i);
			particle.point.x += particle.speedX;
			particle.point.y += particle.speedY;
			particle.alpha -= particle.fadeSpeed;
			if(particle.alpha <= 0
					|| particle.point.x < particle.boundaryLeft || particle.point.x > particle.boundaryRight
					|| particle.point.y < particle.boundaryBottom || particle.point.y > particle.boundaryTop)
			{
				particles.remove(i);
				continue;
			}
			particle.draw();
		}
	}

	public void DestroyAllParticle()
	{
		particles.clear();
	}
}
