/*
 * Checks GlRenderer's drawing helpers against the GL object from GameHost, which records each call
 * with its arguments. Each test launches the game first, so Global holds the screen scales that
 * the expected values use.
 */
package framework.iyana;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.welvovan.MagicBlocks.GameHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.FloatBuffer;

@RunWith(RobolectricTestRunner.class)
public class RendererTest {

	private GameHost host;
	private GlRenderer renderer;

	@Before
	public void launch() {
		host = GameHost.launch();
		renderer = host.activity.glRenderer;
	}

	@Test
	public void renderFontDrawsTheDigitsCellOfTheFontSheet() {
		renderer.LoadFont();
		// Clears the recorded calls so that only those made by RenderFont are checked.
		host.gl.reset();
		renderer.RenderFont(4, 100, 200, 1, 1);
		assertEquals(1, host.gl.count("glDrawArrays"));
		Global g = Global.getInstance();
		// The position is converted from game units to pixels through DipX and DipY.
		assertArrayEquals(new java.lang.Object[] { 100 * g.DipX, 200 * g.DipY, 0f }, host.gl.last("glTranslatef"));
		float[] corners = new float[4];
		((FloatBuffer) host.gl.last("glTexCoordPointer")[3]).duplicate().get(corners);
		// These are the expected texture coordinates for digit 4's cell, given as fractions over
		// 170 and 136.
		assertArrayEquals(new float[] { 84 / 170f, 58 / 136f, 112 / 170f, 58 / 136f }, corners, 0.0001f);
	}

	@Test
	public void setUpFontLoadsRobotoIntoGlobalText() {
		renderer.SetUpFont();
		assertNotNull(Global.getInstance().GlobalText.textFile.getTypeface());
		assertEquals(24f, Global.getInstance().GlobalText.textFile.getTextSize(), 0f);
	}

	@Test
	public void followRotationTurnsTheShortWay() {
		// Turning from 90 toward 0 at factor 0.5 gives 45. The angles 10 and 350 are 20 degrees
		// apart across zero, so the result ends at 360 or 0 instead of passing through 180.
		assertEquals(45f, renderer.followRotation(90, 0, 0.5f), 0f);
		assertEquals(360f, renderer.followRotation(10, 350, 0.5f), 0f);
		assertEquals(0f, renderer.followRotation(350, 10, 0.5f), 0f);
	}

	@Test
	public void setProjectionMatrixSetsAFrustumOfTheAspect() {
		// A 480 by 800 surface has an aspect of 0.6, which becomes the left and right bounds. Top
		// and bottom stay at -1 and 1, with near at 2 and far at 40.
		renderer.setProjectionMatrix(host.gl.gl, 480, 800);
		assertArrayEquals(new java.lang.Object[] { -0.6f, 0.6f, -1f, 1f, 2f, 40f }, host.gl.last("glFrustumf"));
	}
}
