/*
 * A textured button that grows into view once readyToGo is set. Each draw scales both axes by the
 * sine of an angle times incMultiplier, then multiplies the angle by incFactor until it reaches
 * sineAngleMax, where onPosition turns true. reset restores the start angle, the limit and the
 * growth factor and clears the flags, but leaves incMultiplier as it is.
 */
package com.welvovan.MagicBlocks;

import framework.iyana.CreateTexture;

public class Buttons extends CreateTexture {
	public boolean isActive,readyToGo;
	public boolean onPosition;
	public float incFactor,incMultiplier;
	public float sineAngle,sineAngleMax;
	public Buttons(){
		isActive = false;
		onPosition = false;
		readyToGo = false;
		sineAngle = 10.0f;
		sineAngleMax = 120.0f;
		incFactor = 2.0f;
		incMultiplier = 1.2f;
		reset();
	}

	
	public void BounceFactor(float myValue){
		incFactor = myValue;
	}
	public void Multiply(float myValue){
		incMultiplier = myValue;
	}
	public void reset(){
		incFactor = 2.0f;
		
		readyToGo = false;
		isActive = false;
		onPosition = false;
		sineAngle = 10.0f;
		sineAngleMax = 120.0f;
		
	}
	public boolean GetButtonEffectState(){
		return onPosition;
	}

	@Override
	public void draw() {
		if (readyToGo){
			// The factor is held at 1.1 or more so the angle keeps growing; with the defaults the
			// angle runs 10, 20, 40, 80, then 160 is clamped to 120. The scale peaks near
			// sin(80°)×1.2 ≈ 1.18 and settles at sin(120°)×1.2 ≈ 1.04, which gives a small
			// overshoot.
			if(incFactor <= 1.1){
				incFactor = 1.1f;
			}			
					
			// pop-in scale effect driven by a growing sine angle
			SetScaleX((float)Math.sin(sineAngle*Math.PI/180.0)*(1.0f)*incMultiplier);
			SetScaleY((float)Math.sin(sineAngle*Math.PI/180.0)*(1.0f)*incMultiplier);

			sineAngle = sineAngle*incFactor;
			if(sineAngle > sineAngleMax){
				sineAngle = sineAngleMax;
				 onPosition = true;
			}
			
			super.draw();
		}
	}
}
