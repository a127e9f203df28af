/*
 * Plain stand-in for the device's OpenGL ES 1.0 context (GL10); no renderer is rebuilt here. It
 * hands out texture names from glGenTextures, remembers which are still live, and counts each GL
 * call, keeping the arguments of the last call of each name, so that what is drawn can be seen.
 */
package gl.standin;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.microedition.khronos.opengles.GL10;

public class GL10StandIn implements InvocationHandler {

	public final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class }, this);

	private final Map<String, Integer> counts = new HashMap<String, Integer>();
	private final Map<String, Object[]> lastArgs = new HashMap<String, Object[]>();
	private final Set<Integer> liveTextures = new HashSet<Integer>();
	private int nextTexture = 1;

	public synchronized Object invoke(Object proxy, Method method, Object[] args) {
		String name = method.getName();
		if (name.equals("glGenTextures")) {
			int[] textures = (int[]) args[1];
			for (int i = 0; i < (Integer) args[0]; i++) {
				textures[(Integer) args[2] + i] = nextTexture;
				liveTextures.add(nextTexture++);
			}
		} else if (name.equals("glDeleteTextures")) {
			int[] textures = (int[]) args[1];
			for (int i = 0; i < (Integer) args[0]; i++)
				liveTextures.remove(textures[(Integer) args[2] + i]);
		}
		Integer count = counts.get(name);
		counts.put(name, count == null ? 1 : count + 1);
		lastArgs.put(name, args);
		Class<?> type = method.getReturnType();
		if (type == boolean.class)
			return false;
		if (type == int.class)
			return 0;
		return null;
	}

	/** How often the GL call of that name was made. */
	public synchronized int count(String name) {
		Integer count = counts.get(name);
		return count == null ? 0 : count;
	}

	/** The arguments of the last GL call of that name, or null. */
	public synchronized Object[] last(String name) {
		return lastArgs.get(name);
	}

	/** Texture names handed out and not deleted. */
	public synchronized int liveTextureCount() {
		return liveTextures.size();
	}

	public synchronized void reset() {
		counts.clear();
		lastArgs.clear();
	}
}
