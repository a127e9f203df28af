package framework.iyana;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.welvovan.MagicBlocks.GameHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

import gl.standin.GL10StandIn;

@RunWith(RobolectricTestRunner.class)
public class SpriteTest {

	/** A linear easing, as an easing class gives it: value at time t of d, from b by c. */
	public static class Linear {
		public static float ease(float t, float b, float c, float d) {
			return c * t / d + b;
		}
	}

	private GL10StandIn gl;
	private GetTexture sheet;
	private Global g;

	@Before
	public void launch() {
		GameHost host = GameHost.launch();
		gl = host.gl;
		g = Global.getInstance();
		sheet = new GetTexture();
		sheet.loadGLTextureInPath(g.GraphicPath + "levelup.png");
	}

	/**
	 * The sheet region starts at column 0, row 584, is width by height in size, and is placed at
	 * x, y in game units.
	 */
	private CreateTexture sprite(float width, float height, float x, float y) {
		CreateTexture sprite = new CreateTexture();
		sprite.BindTexture(sheet);
		sprite.SetSprite(width, height, 0, 584, x, y);
		return sprite;
	}

	/**
	 * duplicate shares the buffer's contents but has its own position, so reading here leaves the
	 * drawn buffer's position untouched.
	 */
	private static float[] floats(java.lang.Object buffer, int count) {
		float[] values = new float[count];
		((FloatBuffer) buffer).duplicate().get(values);
		return values;
	}

	@Test
	public void aSheetRegionIsDrawnAtItsPositionTurnedScaledFadedAndFlipped() {
		CreateTexture sprite = sprite(110, 98, 100, 200);
		sprite.SetRegistrationPointCenter();
		sprite.rotation = 30;
		sprite.ScaleFactor(2, 2);
		sprite.alpha = 0.5f;
		sprite.FlipSprite();
		// Clearing the counts after setup means only this draw's calls are counted and checked.
		gl.reset();
		sprite.draw();

		assertEquals(1, gl.count("glDrawArrays"));
		// Position goes through DipX and DipY, while scale goes through DEVICE_SCALE_W and
		// DEVICE_SCALE_H, so a 2x scale comes out as 2 times the device factor.
		assertArrayEquals(new java.lang.Object[] { 100 * g.DipX, 200 * g.DipY, 0f }, gl.last("glTranslatef"));
		assertArrayEquals(new java.lang.Object[] { 30f, 0f, 0f, 1f }, gl.last("glRotatef"));
		assertArrayEquals(new java.lang.Object[] { 2 * g.DEVICE_SCALE_W, 2 * g.DEVICE_SCALE_H, 1f }, gl.last("glScalef"));
		assertEquals(0.5f, gl.last("glColor4f")[3]);
		// Flipped: the first corner is the right one. The region's texture corners in the sheet.
		assertArrayEquals(new float[] { 55, -49, 0, -55, -49, 0 }, floats(gl.last("glVertexPointer")[3], 6), 0.001f);
		// The texture v of 682 / 1024 is the region's lower edge in the sheet, 584 + 98, over a
		// 1024 sheet size.
		assertArrayEquals(new float[] { 0, 682 / 1024f, 110 / 1024f, 682 / 1024f }, floats(gl.last("glTexCoordPointer")[3], 4), 0.0001f);
	}

	@Test
	public void framesRunToTheLastTileAndLoopsCountDownThenRestOnTheFirst() {
		CreateTexture sprite = sprite(110, 98, 100, 200);
		sprite.SetAnimSprite(5, 2, 55, 10);
		sprite.StartAnim();
		sprite.draw();
		assertEquals("half a tile's width a draw: two draws a frame", 1, sprite.GetFrame());
		sprite.draw();
		assertEquals(2, sprite.GetFrame());
		// Frame 2 is the second tile in the row, one tile width of 110 to the right.
		assertEquals(110, sprite.rect.x, 0f);

		sprite.SetAnimSprite(5, 2, 110, 10);
		sprite.SetFrame(10);
		// On a 5 by 2 grid, frame 10 lies in the second row, so y moves one tile height, 98, below
		// 584.
		assertEquals(98 + 584, sprite.rect.y, 0f);
		sprite.draw();
		assertEquals("past the last tile it starts over", 1, sprite.GetFrame());

		sprite.LoopAnimationBtw(3, 5);
		sprite.LoopCount(1);
		int[] frames = new int[6];
		for (int i = 0; i < 6; i++) {
			sprite.draw();
			frames[i] = sprite.GetFrame();
		}
		// The loop runs frames 3 to 5 once more after the current pass: 4, 5, then 3, 4, 5, and
		// then it leaves the loop and falls back to frame 1.
		assertArrayEquals(new int[] { 4, 5, 3, 4, 5, 1 }, frames);
		assertFalse(sprite.isLoopingAnim);
		sprite.draw();
		assertEquals("after the last loop it rests on the first", 1, sprite.GetFrame());

		CreateTexture looping = sprite(110, 98, 100, 200);
		looping.SetAnimSprite(5, 2, 110, 10);
		looping.StartAnim();
		looping.StartLooping();
		for (int i = 0; i < 10; i++)
			looping.draw();
		assertEquals("a loop over the whole sheet starts over on the first tile", 1, looping.GetFrame());
		assertEquals(0, looping.rect.x, 0f);
	}

	@Test
	public void touchPolygonsFollowBoxesTurnsShrinkingAndCompoundShapes() {
		CreateTexture box = sprite(100, 100, 160, 240);
		box.SetRegistrationPointCenter();
		box.ButtonModeEnable();
		box.draw();
		// These are the centre and half side in screen pixels, the units the touch checks take for
		// transformed sprites.
		float cx = 160 * g.DipX, cy = 240 * g.DipY, half = 50 * g.DEVICE_SCALE_W;
		assertTrue(box.pointInPolygon(cx, cy));
		assertTrue(box.pointInPolygon(cx + 0.9f * half, cy + 0.9f * half));
		assertFalse(box.pointInPolygon(cx + 1.3f * half, cy));

		box.rotation = 45;
		box.draw();
		// After a 45 degree turn the box is a diamond, so the near-corner point falls outside and
		// the point 1.3 half-sides to the right falls inside.
		assertFalse(box.pointInPolygon(cx + 0.9f * half, cy + 0.9f * half));
		assertTrue(box.pointInPolygon(cx + 1.3f * half, cy));

		box.rotation = 0;
		// Halving the collision box puts its edge at 0.5 half-sides, between the 0.4 and 0.75
		// probes.
		box.ShrinkCollisionBox(0.5f, 0.5f);
		box.draw();
		assertTrue(box.pointInPolygon(cx + 0.4f * half, cy));
		assertFalse(box.pointInPolygon(cx + 0.75f * half, cy));

		CreateTexture flat = sprite(100, 100, 20, 30);
		flat.ButtonModeEnable();
		flat.draw();
		assertTrue("an untransformed sprite is hit in game units", flat.pointInPolygon(60, 70));
		assertFalse(flat.pointInPolygon(130, 70));

		CreateTexture triangle = sprite(100, 100, 160, 240);
		triangle.SetRegistrationPointCenter();
		triangle.InitializeCompPoly(3);
		// Compound points are relative to the centred registration point, so this triangle reaches
		// past the 100 by 100 image.
		triangle.SetPointsCompPoly(-100, -100, 0);
		triangle.SetPointsCompPoly(100, -100, 1);
		triangle.SetPointsCompPoly(0, 100, 2);
		triangle.draw();
		assertTrue(triangle.pointInPolygon(cx, cy));
		assertTrue(triangle.pointInPolygon(cx + 30 * g.DipX, cy - 40 * g.DipY));
		assertFalse(triangle.pointInPolygon(cx + 45 * g.DipX, cy + 45 * g.DipY));
		// A half turn mirrors the triangle through the centre, so the hit moves from the point
		// above the centre to the point below it.
		triangle.rotation = 180;
		triangle.draw();
		assertFalse(triangle.pointInPolygon(cx + 30 * g.DipX, cy - 40 * g.DipY));
		assertTrue(triangle.pointInPolygon(cx + 30 * g.DipX, cy + 40 * g.DipY));
	}

	@Test
	public void aTweenEasesItsValueOverTheDelayedStepsThenCompletes() {
		CreateTexture sprite = sprite(110, 98, 100, 200);
		sprite.SetTween(Linear.class, "ease");
		sprite.AddTween(0, 10, 90, 1, 4, 7);
		sprite.draw();
		assertEquals("not begun", 0, sprite.GetTweenValue(7), 0);
		sprite.BeginTween(7);
		float[] values = new float[4];
		for (int i = 0; i < 4; i++) {
			assertFalse(sprite.IsTweenComplete(7));
			sprite.draw();
			values[i] = (float) sprite.GetTweenValue(7);
		}
		// The values follow Linear.ease from 10 by 90 over 4 steps, one step per draw: 10 + 90 * 1
		// / 4 = 32.5, then 55, 77.5 and 100.
		assertArrayEquals(new float[] { 32.5f, 55, 77.5f, 100 }, values, 0.001f);
		assertTrue(sprite.IsTweenComplete(7));
		sprite.draw();
		assertEquals(100, sprite.GetTweenValue(7), 0.001);
		sprite.RemoveTween(7);
		// After removal the tween's id reads as -1.
		assertEquals(-1, sprite.GetTweenValue(7), 0);
	}

	@Test
	public void boundaryLinesTraceTheTouchBoxOfAVisibleSprite() {
		CreateTexture box = sprite(100, 100, 160, 240);
		box.SetRegistrationPointCenter();
		box.ButtonModeEnable();
		box.CreateLine();
		box.draw();
		gl.reset();
		box.DisplayBoundary();
		assertEquals(4, gl.count("glDrawArrays"));
		assertEquals("each line with the vertex array on", 4, gl.count("glEnableClientState"));
		assertEquals(GL10.GL_VERTEX_ARRAY, gl.last("glEnableClientState")[0]);
		assertEquals(GL10.GL_LINE_LOOP, gl.last("glDrawArrays")[0]);
		assertArrayEquals("in the colour and width asked", new java.lang.Object[] { 1f, 1f, 1f, 1f }, gl.last("glColor4f"));
		assertArrayEquals(new java.lang.Object[] { 3f }, gl.last("glLineWidth"));
		// The last line drawn closes the box, running from corner 3 back to corner 0.
		assertArrayEquals(new float[] { box.GetPointX(3), box.GetPointY(3), box.GetPointX(0), box.GetPointY(0) },
				floats(gl.last("glVertexPointer")[3], 4), 0.001f);
		new com.welvovan.MagicBlocks.Line().DrawLine(box.points[0], box.points[1], 0.25f, 0.5f, 0.75f, 4);
		assertArrayEquals(new java.lang.Object[] { 0.25f, 0.75f, 0.5f, 1f }, gl.last("glColor4f"));
		assertArrayEquals(new java.lang.Object[] { 4f }, gl.last("glLineWidth"));
		// With alpha at 0 the sprite counts as not visible, so no boundary is drawn.
		box.alpha = 0;
		gl.reset();
		box.DisplayBoundary();
		assertEquals(0, gl.count("glDrawArrays"));
	}

	@Test
	public void particlesFlyOffFadeAndAreDroppedWhenFadedOrOutOfBounds() {
		ParticleEffects effects = new ParticleEffects(sheet);
		effects.SetParticleID(0);
		effects.createParticle(160, 240);
		assertEquals(12, effects.particles.size());
		Particle first = effects.particles.get(0);
		float x = first.point.x, alpha = first.alpha;
		gl.reset();
		effects.updateParticle();
		assertEquals(12, gl.count("glDrawArrays"));
		// One update moves each particle by its speed and lowers its alpha by its fade speed.
		assertEquals(x + first.speedX, first.point.x, 0.001);
		assertEquals(alpha - first.fadeSpeed, first.alpha, 0.001);
		for (int i = 0; i < 60; i++)
			effects.updateParticle();
		assertTrue("all faded out", effects.particles.isEmpty());

		// Near the corner, particles that leave the screen are dropped within a few updates, and
		// every particle left still has non-negative coordinates.
		effects.createParticle(1, 1);
		for (int i = 0; i < 3; i++)
			effects.updateParticle();
		assertTrue("some left by the corner", effects.particles.size() < 12);
		for (Particle particle : effects.particles)
			assertTrue(particle.point.x >= 0 && particle.point.y >= 0);
		effects.DestroyAllParticle();
		assertTrue(effects.particles.isEmpty());
	}
}
