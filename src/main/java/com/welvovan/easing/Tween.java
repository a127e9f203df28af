package com.welvovan.easing;

import java.lang.reflect.Method;

/**
 * One eased value over time. The easing is a static method of the given class, taking
 * (time, start, change, duration) as floats and giving the value at that time.
 */
public class Tween {

	public float time;
	public float start;
	public float change;
	public float duration;
	/**
	 * How far time moves on at each update.
	 */
	public float dt;
	public int id;
	public float value;
	public boolean isActive;
	public boolean isComplete;

	private Method easing;

	public Tween(Class<?> easingClass, String method)
	{
		try {
			easing = easingClass.getMethod(method, float.class, float.class, float.class, float.class);
		} catch (NoSuchMethodException e) {
			throw new IllegalArgumentException("No easing " + method + " in " + easingClass.getName(), e);
		}
	}

	/**
	 * Moves time on by dt and eases the value; at duration the tween is complete and stops.
	 */
	public void update()
	{
		time += dt;
		if(time >= duration)
		{
			time = duration;
			isComplete = true;
			isActive = false;
		}
		try {
			value = ((Number) easing.invoke(null, time, start, change, duration)).floatValue();
		} catch (Exception e) {
			throw new IllegalStateException("Easing failed", e);
		}
	}

	public void Reset()
	{
		time = 0;
		value = 0;
		isActive = false;
		isComplete = false;
	}
}
