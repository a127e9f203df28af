package com.welvovan.MagicBlocks;

public class FPSCounter{
	
	protected static final int FPS_AVG = 5;
	
	protected static int frameCount = 0;
	protected static long secondStart = 0;
	
	protected static double frameTime;
	protected static int frameTimeCount;
    protected static double sumFrameTime;
    protected static double renderingFPS;

	protected static void onFrame(){	
				if (secondStart == 0){
					secondStart = Time.getRealTicks();
					frameCount++;
				}else{
					frameCount++;					
					// The window lasts FPS_AVG seconds (5000 ms). The start advances by exactly
					// that span rather than jumping to now.
					if (Time.getRealTicks() - secondStart >= FPS_AVG * 1000){
						secondStart = secondStart + FPS_AVG * 1000;
						frameCount = 0;
					}
				}				
	}
	
	protected static long t = 0, dt = 0, lastTime = 0;

    /**
     * Called once per frame. It is optional, but without invoking this method
     * {@link #renderingFPS} can not be updated and remains fixed.
     */
    protected static void FixedTimeStamp() {
        t = System.currentTimeMillis();
        // The first stamp only starts the clock.
        if (lastTime == 0) {
            lastTime = t;
            return;
        }
        dt = t - lastTime;
        lastTime = t;

        frameTime = dt;
        sumFrameTime += frameTime;
        ++frameTimeCount;

        // This averages ten frames. For example, 166 ms in total gives 16.6 ms per frame, or about
        // 60 fps.
        if (frameTimeCount == 10) {
            double avgFrameTime = sumFrameTime / 10d;
            // frame times are in milliseconds
            renderingFPS = 1000d / avgFrameTime;
            frameTimeCount = 0;
            sumFrameTime = 0;
        }
    }

	public static long deltaTime(){
		// dt is clamped to at least 1 and then integer-divided by 10. Any dt under 10 ms returns
		// 0, and 25 ms returns 2.
		if(dt < 1) dt = 1;
		return dt/10;
	}
	
	
}
