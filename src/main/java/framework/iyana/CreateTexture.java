/*
 * Holds one sprite: a region of a bound texture drawn at a position, optionally rotated and
 * scaled, with sprite-sheet animation, a small array of tweens and a touch polygon. SetSprite must
 * run first, since it allocates the rect, points, polygon and tween array that the other methods
 * use. Each draw() call advances tweens and animation, converts point into device coordinates
 * through Global's Dip and DEVICE_SCALE values, and renders through GetTexture. It then rebuilds
 * the collision polygon, so pointInPolygon tests the pose that was just drawn. Animation moves
 * rect across a grid of equal frames that starts at initialRectx/initialRecty.
 */
package framework.iyana;

import com.welvovan.easing.Tween;

import java.nio.FloatBuffer;

public class CreateTexture {

	public FloatBuffer vertexBuffer;
	/**
	 * Source region passed to drawAtPoint; animation slides its x/y across the sheet, and after
	 * SupportMultiScreens it holds converted values, not raw ones.
	 */
	public vectorRect rect;
	/**
	 * Keeps the raw size and origin given to SetSprite; device conversion and animation never
	 * touch it.
	 */
	public vectorRect actual_rect;
	/**
	 * Logical position; draw() multiplies it by DipX/DipY to get universalPoint, which is used for
	 * rendering and for the touch polygon.
	 */
	public vectorPoint point;
	public int currentRow, currentCol;
	public int animStartTile, animEndTile, totalCol, totalRow, totalTile;
	public float animInterval;
	public float animCount;
	public boolean animated;
	public float offsetX, offsetY;
	
	/**
	 * Offset from the pivot at which the frame is drawn when transformable; (-w/2, -h/2) centres
	 * the frame on the pivot.
	 */
	public vectorPoint centerOfRotation;
	public float alpha;
	public boolean _visible;
	public float rotation;
	
	private float yScale;
	private float xScale;
	/**
	 * Device scale times the sprite's own scale; draw(), SetPosition and the scale setters
	 * recompute it so it follows xScale/yScale.
	 */
	public float universalScaleX;
	public float universalScaleY;
	public vectorPoint universalPoint;
	public vectorPoint universalCenter;
	
	/**
	 * Sheet position of frame 1, captured after device conversion; each frame's position is this
	 * plus column/row times the frame size.
	 */
	public float initialRectx;
	public float initialRecty;

	public boolean isBlendType;
	
	private GetTexture myTexture;
	

	/**
	 * When true, draw() still runs tweens, animation and the touch polygon but skips the texture
	 * call.
	 */
	private boolean isNotDrawable;
	
	//POLY COLLISION LIFE
	//============================================
	public boolean isButton;
	public int polySides = 4;
	public boolean isTouched;
	public boolean transformable;
	
	/**
	 * Touch polygon corners in device coordinates; pnew holds the rotated copy for boxes and the
	 * unrotated source shape for compound polygons.
	 */
	public vectorPoint[] points;
	public vectorPoint[] pnew;
	public Poly objCollision;
	
	//For Line
	public Line myLine;
	public float[] vtx={
			1f,1f,0,
			1f,1f,0
	};
	
	//shrink collision polygon
	private float shrinkBoxPercentX = 1.0f;
	/**
	 * Fractions of the scaled width and height that the touch box covers; 1.0 keeps the full frame
	 * and 0.5 halves it.
	 */
	private float shrinkBoxPercentY = 1.0f; 

	//For Animation Looping
	public boolean isLoopingAnim;
	/**
	 * -1 loops forever; 0 stops at the end of the current pass; n above 0 allows n more restarts,
	 * which LoopAnim counts down.
	 */
	public int loopCount;
	
	private boolean isFlipped;
	
	//Tweens
	public Tween[] tweenArray;
	/**
	 * Capacity of tweenArray, which SetSprite allocates; SetTween wraps the write slot back to 0
	 * once tweenArrayCount reaches this value.
	 */
	public int tweenArrayCountMax = 10;
	public int tweenArrayCount = 0;
	
	public void SetTween(Class<?> Class, String EaseMethod)
	{
		if(tweenArrayCount >= tweenArrayCountMax)
			tweenArrayCount = 0;
		
		tweenArray[tweenArrayCount] = new Tween(Class, EaseMethod);
		
	}
	
	/**
	 * Writes into the tween in the current slot, so SetTween must have filled that slot first or
	 * these field writes reach null.
	 */
	public void AddTween(float t, float b, float c, float d, float delay, int id)
	{
		tweenArray[tweenArrayCount].time = t;
		tweenArray[tweenArrayCount].start = b;
		tweenArray[tweenArrayCount].change = c;
		tweenArray[tweenArrayCount].duration = d;
		tweenArray[tweenArrayCount].id = id;
		
		// A zero delay would divide by zero below, so 0.001 is used instead; for example t=0, d=1
		// then gives dt=1000.
		if(delay == 0)
		{
			delay = 0.001f;
		}
		
		tweenArray[tweenArrayCount].dt = ((d-t)/delay);
	}
	
	public void BeginTween(int id)
	{
		for(int i=0; i < 1; i++)
		{
			if(tweenArray[i] != null)
			{
				// Only a tween that is neither running nor finished is started, so a finished one
				// stays finished until RemoveTween clears it.
				if(tweenArray[i].isActive == false && tweenArray[i].isComplete == false)
				{
					tweenArray[i].isActive = true;
				}
			}
		}
	}
	
	public void UpdateTween()
	{
		for(int i=0; i < 1; i++)
		{
			if(tweenArray[i] != null)
				if(tweenArray[i].isActive)
				{
					// Called once per draw() call.
					tweenArray[i].update();
				}
		}
	}
	
	private void ShiftArray()
	{
		Tween temp;
		
		for(int i =0; i < tweenArrayCountMax ; i++)
		{
			temp = tweenArray[i];
		}
	}
	
	public void RemoveNullElements()
	{
	}
	
	public double GetTweenValue(int id)
	{
		for(int i=0; i < 1; i++)
		{
			if(tweenArray[i] != null)
				return tweenArray[i].value;
		}
		// -1 when slot 0 holds no tween.
		return -1;
	}
	
	public boolean IsTweenComplete(int id)
	{
		for(int i=0; i < 1; i++)
		{
			if(tweenArray[i] != null)
				return tweenArray[i].isComplete;
		}
		return false;
	}
	
	
	public void RemoveTween(int id)
	{
		for(int i=0; i < 1; i++)
		{
			if(tweenArray[i] != null)
			{
				// Clears the first non-null slot; after that GetTweenValue returns -1 and
				// IsTweenComplete returns false.
				tweenArray[i].Reset();
				tweenArray[i] = null;
				break;
			}
		}
	}
	
	
	public void BindTexture(GetTexture tex)
	{
		myTexture = tex;
	}
	
	public void SetSprite( float _width, float _height ,float _posX , float _posY, float positionX, float positionY ) 
	{
		isTouched = false;

		// Every tween, collision and position object is reallocated here, so calling SetSprite
		// again discards all earlier state.
		tweenArray = new Tween[tweenArrayCountMax];
		
		shrinkBoxPercentX = 1.0f;
		shrinkBoxPercentY = 1.0f;
		
		actual_rect = new vectorRect();
		rect = new vectorRect();
		point = new vectorPoint();
		centerOfRotation = new vectorPoint();
		universalPoint = new vectorPoint();
		universalCenter = new vectorPoint();

		//initialize variables
		rect.height = _height ;
		rect.width = _width ;
		rect.x = _posX ;
		rect.y = _posY;
		

		actual_rect.height = _height ;
		actual_rect.width =_width ;
		actual_rect.x = _posX ;
		actual_rect.y = _posY;
		
		point.x = positionX;
		point.y = positionY;
		
		offsetX = 0;
		offsetY = 0;
		
		// Runs before xScale/yScale are set to 1 below, so the scale it computes is replaced later
		// by SupportMultiScreens.
		SetPosition( positionX, positionY);
		
		centerOfRotation.x = 0;
		centerOfRotation.y = 0;
		
		alpha = 1.0f;
		_visible = true;
		rotation = 0.0f;
		
		yScale = 1.0f;
		xScale = 1.0f;
		
		isNotDrawable = false;

		animated = false;
		
		isLoopingAnim = false;
		loopCount = -1;

		//==================================================
		//COLLISION LIFE
		//==================================================
		polySides = 4;
		isButton = false;

		isFlipped = false;
		//==================================================
		//Collision Stuff
		//==================================================
		points = new vectorPoint[polySides];
		pnew = new vectorPoint[polySides];
		
		objCollision = new Poly(polySides);
		//-------------------------------------
		//Blending
		isBlendType = true;
		
		//==================================================
		//Allocation
		//==================================================
		for(int i=0; i < polySides; i++)
		{
			points[i] = new vectorPoint();
			pnew[i] = new vectorPoint();
		}

		//------------------------------------------

		SupportMultiScreens();

		d_Counter = 0.0f;
		d_flag = false;
		
		isCompPoly = false;
	}
	
	public boolean isCompPoly;
	/**
	 * Replaces the four-corner box with a polygon of num vertices; call it after SetSprite, then
	 * fill each vertex with SetPointsCompPoly. Once isCompPoly is set, draw() rebuilds the touch
	 * shape through SetCompoundPolyForTouch instead of SetPolygonForTouch.
	 */
	public void InitializeCompPoly(int num)
	{
		isCompPoly = true;
		
		polySides = num;
		
		points = null;
		pnew = null;
		objCollision = null;
		
		points = new vectorPoint[num];
		pnew = new vectorPoint[num];
		objCollision = new Poly(num);
		//==================================================
		//Allocation
		//==================================================
		for(int i=0; i < polySides; i++)
		{
			points[i] = new vectorPoint();
			pnew[i] = new vectorPoint();
		}
	}
	
	public void SetPointsCompPoly(float tempX, float tempY, int index)
	{
		
		 // The input is halved and scaled to device units, so tempX=20 with DipX=1.5 stores 15, as
		 // an offset from universalPoint; index must be below the num given to InitializeCompPoly.
		 points[index].Set(tempX/2.0f * Global.getInstance().DipX,
		 tempY/2.0f * Global.getInstance().DipY);
		 
		 pnew[index].Set(tempX/2.0f * Global.getInstance().DipX,
		 tempY/2.0f * Global.getInstance().DipY);

		 // Seeds the collision polygon at once; draw() overwrites it each frame from pnew.
		 objCollision.SetPoints(universalPoint.x + points[index].x,
				 universalPoint.y + points[index].y, index);
	}
	
	/**
	 * Reuses the existing rect, so SetSprite must have run; the new values are device-converted
	 * and become the new animation origin.
	 */
	public void SetCamera( float _width, float _height ,float _posX , float _posY ) 
	{
		//initialize variables
		rect.height = _height ;
		rect.width = _width ;
		rect.x = _posX ;
		rect.y = _posY;
		
		SupportMultiScreens();
	}
	
	public void SetAsNonDrawable()
	{
		isNotDrawable = true;
	}
	
	public void SetAsDrawable()
	{
		isNotDrawable = false;
	}
	
	/**
	 * Takes a position already in device units: dividing and then multiplying by Dip leaves
	 * universalPoint at about the input, while point gets the logical value. Does nothing before
	 * SetSprite allocates point.
	 */
	public void SetBox2DPostion(float positionX, float positionY)
	{
		if(point != null){
		point.x = positionX/Global.getInstance().DipX;
		point.y = positionY/Global.getInstance().DipY;
		
		universalPoint.x = point.x * Global.getInstance().DipX;
		universalPoint.y = point.y * Global.getInstance().DipY;
		
		}
	}	
	
	public void FlipSprite()
	{
		isFlipped = true;
	}
	public void FlipBackSprite()
	{
		isFlipped = false;
	}
	
	public void DisplayStats()
	{
		String statistics;
		statistics = "rect.height :" + rect.height +
					 " rect.width :" + rect.width +
					 " rect.x " + rect.x + 
					 " rect.y " + rect.y;
	}
	
	/**
	 * Divides rect in place, so each call scales the current values again; it expects rect to hold
	 * raw values, as it does just after SetSprite or SetCamera writes them. For example, width 128
	 * with a conversion of 2 becomes 64.
	 */
	public void SupportMultiScreens()
	{
		//Position
		rect.height /= Global.getInstance().DEVICE_CONVERSION;
		rect.width /= Global.getInstance().DEVICE_CONVERSION;
		rect.x /= Global.getInstance().DEVICE_CONVERSION;
		rect.y /= Global.getInstance().DEVICE_CONVERSION;
		
		// The grid origin is taken after conversion so that animation offsets line up with the
		// converted frame size.
		initialRectx = rect.x;
		initialRecty = rect.y;
		

		
		universalScaleX = Global.getInstance().DEVICE_SCALE_W *xScale;
		universalScaleY = Global.getInstance().DEVICE_SCALE_H *yScale;
	}
	
	/**
	 * Passes a length through this sprite's scale and back out of Dip units; for example, 10 with
	 * scale 2 and DipX 2 gives 10.
	 */
	public float GetDpt_univeralX(float value)
	{
		return (value * universalScaleX)/Global.getInstance().DipX;
	}
	
	public float GetDpt_univeralY(float value)
	{
		return (value * universalScaleY)/Global.getInstance().DipY;
	}
	
	public float GetXScale()
	{
		return universalScaleX;
	}
	
	public float GetYScale()
	{
		return universalScaleY;
	}
	
	public void SetScaleX_Y(float xscal, float yscal)
	{
		xScale = xscal;
		yScale = yscal;
		
		universalScaleX = Global.getInstance().DEVICE_SCALE_W * xScale;
		universalScaleY = Global.getInstance().DEVICE_SCALE_H * yScale;
		
	}
	
	public void ShrinkCollisionBox(float xPercent, float yPercent)
	{
		shrinkBoxPercentX = xPercent;
		shrinkBoxPercentY = yPercent;
	}
	public void ShrinkCollisionBoxX(float xPercent)
	{
		shrinkBoxPercentX = xPercent;
	}
	public void ShrinkCollisionBoxY(float yPercent)
	{
		shrinkBoxPercentY = yPercent;
	}
	
	
	public void ScaleFactor(float xscal, float yscal)
	{
		
		xScale = xscal;
		yScale = yscal;
		
		universalScaleX = Global.getInstance().DEVICE_SCALE_W * xScale;
		universalScaleY = Global.getInstance().DEVICE_SCALE_H * yScale; 

	}
	
	public void SetScaleX(float xscal)
	{
		
		xScale = xscal;
		
		universalScaleX = Global.getInstance().DEVICE_SCALE_W * xScale;
		
	}
	
	public void SetScaleY(float yscal)
	{
		
		yScale = yscal;
		
		universalScaleY = Global.getInstance().DEVICE_SCALE_H * yScale;
		
	}
	
	/**
	 * Shifts only the touch polygon, in device pixels; drawing ignores it.
	 */
	public void SetScaleOffset(float pixelX, float pixelY)
	{
		offsetX = pixelX;
		offsetY = pixelY;
	}
	
	/**
	 * Describes the sheet as col × row frames of rect's size; speed is added to animCount on each
	 * draw, and a frame advances once animCount reaches rect.width. Nothing plays until StartAnim.
	 */
	public void SetAnimSprite(int col, int row, float speed, int TotalTiles)
	{

		currentCol=0;
		currentRow=0;

		totalCol = col;
		totalRow = row;
		
		animStartTile = 1;
		animEndTile = TotalTiles;
		
		totalTile = TotalTiles;
		
		animInterval = speed;

	}
	
	/**
	 * Updates point and the derived universal values at once instead of waiting for the next
	 * draw().
	 */
	public void SetPosition(float positionX, float positionY)
	{
		point.x = positionX;
		point.y = positionY;
		
		universalPoint.x = point.x * Global.getInstance().DipX;
		universalPoint.y = point.y * Global.getInstance().DipY;
		
		universalCenter.x = centerOfRotation.x;
		universalCenter.y = centerOfRotation.y;
		
		universalScaleX = Global.getInstance().DEVICE_SCALE_W * xScale;
		universalScaleY = Global.getInstance().DEVICE_SCALE_H * yScale;
	}
	
	
	/**
	 * Degrees; glRotatef in draw() and the polygon rotations both read it.
	 */
	public void SetRotation(float num)
	{
		rotation = num;
	}
	
	
	
	//=====================================================
	//COLLISION LIFE
	//=====================================================
	
	public boolean GetButtonMode()
	{
		return isButton;
	}
	public void ButtonModeEnable()
	{
		isButton = true;
	}
	
	public void ButtonModeDisable()
	{
		isButton = false;
	}
	
	public void SetTransformable()
	{
		transformable =true;
	}
	
	public void SetNonTransformable()
	{
		transformable =false;
	}
	
	/**
	 * Centres the frame on the pivot, so a 64×32 frame gives (-32, -16); it also turns on
	 * transformable, since only that path applies the offset.
	 */
	public void SetRegistrationPointCenter()
	{
		centerOfRotation.x = -rect.width/2;
		centerOfRotation.y = -rect.height/2;
		
		transformable =true;
	}
	
	public void PutRegistrationPoint(float xPos, float yPos)
	{
		centerOfRotation.x = xPos ;
		centerOfRotation.y = yPos ;
		
		transformable =true;
	}
	
	//====================================================================
	//For Rendering
	//====================================================================
		public void draw()
		{
			// With _visible false, everything is skipped, including tween, animation and
			// touch-polygon updates.
			if(_visible)
			if(! (_visible==false && alpha==0.0) )
			{
				//Update Positions for Multi Screens
				UpdateTween();
				
				// Recomputed every frame so that changes to point, scale or Global's device values
				// take effect.
				universalPoint.x = point.x * Global.getInstance().DipX;
				universalPoint.y = point.y * Global.getInstance().DipY;
				
				universalCenter.x = centerOfRotation.x;
				universalCenter.y = centerOfRotation.y;
				universalScaleX = Global.getInstance().DEVICE_SCALE_W * xScale;
				universalScaleY = Global.getInstance().DEVICE_SCALE_H * yScale;

				
				//animation 
				if(animated)
					PlayAnimation();
				
				// Untransformed sprites are drawn with their top-left at universalPoint, and
				// rotation and scale are ignored.
				if( !transformable )
				{				
					if(!isNotDrawable)
						myTexture.drawAtPoint(rect, universalPoint,  alpha, isFlipped, isBlendType);
				}
				else if(transformable)
				{
					
					// Push/pop keep this transform out of later draws. The order translate,
					// rotate, scale makes the frame turn and scale around universalPoint while it
					// is drawn at universalCenter relative to that pivot.
					Global.getInstance().globalGl.glPushMatrix();//For Rotation
					
					Global.getInstance().globalGl.glTranslatef(universalPoint.x, universalPoint.y , 0);//For Rotation
					
					Global.getInstance().globalGl.glRotatef(rotation, 0.0f, 0.0f, 1.0f);
					Global.getInstance().globalGl.glScalef(universalScaleX, universalScaleY, 1.0f);
					
					if(!isNotDrawable)
						myTexture.drawAtPoint(rect,universalCenter ,   alpha, isFlipped , isBlendType);
					
					Global.getInstance().globalGl.glPopMatrix();
				}
			
				// The collision shape is rebuilt after drawing from the same universal values, so
				// touch tests match what is on screen.
				if(isButton && !isCompPoly)
				{
					SetPolygonForTouch();
				}
				if(isCompPoly)
				{
					SetCompoundPolyForTouch();
				}
			}//visible
			
		}
		
		//====================================================================
		//For Animation
		//====================================================================
		public void StartAnim()
		{
			// Restarts from frame 1 with a fresh counter.
			currentCol=0;
			currentRow=0;
			
			animCount=0;
			
			animated=true;
		}
		
		public void StopAnim()
		{
			animated=false;
		}

		//For Animation Looping
		public void PlayAnimation()
		{
			//Loop Not Specified
			if(isLoopingAnim == false)
			{
				
				//Run Till the end
				
				animCount += animInterval;
				
				// A frame lasts until animCount reaches rect.width; width 64 with interval 16
				// advances on every 4th draw. A column overflow moves to the next row, and a row
				// overflow wraps to frame 1.
				if(animCount >= rect.width) 
				{ 	
					currentCol++; 					
					
					if(currentCol >= totalCol) 			
					{ 
						currentCol = 0; 						
						++currentRow;	
						
						if(currentRow >= totalRow) 			
						{ 
							currentCol=0;
							currentRow=0;	
						}
					} 
					animCount = 0;
				}
						
				// Sheets with fewer tiles than col × row cells stop at totalTile: with 4 columns
				// and 6 tiles, reaching row 1, col 2 (index 6) returns to frame 1.
				if(((currentRow*totalCol)+currentCol) >= totalTile)			//Is End
				{
					currentCol=0;
					currentRow=0;	
					
					animCount=0;				
				}
				
				// Moves the source rect to the current cell of the grid.
				rect.x = initialRectx+(currentCol * rect.width);
				rect.y = initialRecty+(currentRow * rect.height);
			
			}
			else {
				 LoopAnim();
			}
			
		}
		
		
		/**
		 * Tiles are 1-based; this restarts at TileStart and sets loopCount to -1, so the range
		 * repeats until LoopCount changes it.
		 */
		public void LoopAnimationBtw(int TileStart, int TileEnd)
		{
			animStartTile = TileStart;
			animEndTile = TileEnd;
			SetFrame(animStartTile);
			loopCount = 	-1;
			StartLooping();
		}
		//=============================================================
		//For Looping the tiles
		//=============================================================
		
		public void LoopAnim()
		{
			animCount += animInterval;
			
			//Start Animation
			
			if(animCount >= rect.width) //Is End
			{ 	
				currentCol++; 					//Increment column
				
				if(currentCol >= totalCol) 			//Is End
				{ 
					currentCol = 0; 				//column Reset	
					
					++currentRow;			//row Incremented
					
					if(currentRow >= totalRow) 			//Is End
					{ 
						currentCol=0;
						currentRow=0;
						
						// Wrapping past the last row jumps to the loop's start tile instead of
						// frame 1.
						SetFrame(animStartTile);
					}
		 		} 

				animCount = 0;
			}

			//Loop Breaking Condition
			if(((currentRow*totalCol)+currentCol) >= animEndTile)			//Is End
			{
				// The end tile itself is still shown; the reset happens once the index reaches
				// animEndTile, before tile animEndTile+1 would be drawn.
				animCount=0; 	
				if(loopCount == -1)
					SetFrame(animStartTile);
				else
				{
					//Stop If it is final Loop
					if(loopCount == 0)
					{
						// Final pass: parks on frame 1 and stops both looping and the animation.
						SetFrame(1);
						StopLooping();
						StopAnim();
					}
					else if(loopCount >= 1)
					{
						loopCount--;
						SetFrame(animStartTile);
					}
				}
			
			}

			rect.x = initialRectx+(currentCol * rect.width);
			rect.y = initialRecty+(currentRow * rect.height);
 		}
		
		public void LoopCount(int num)
		{
			loopCount = num;
		}
		
		public void StartLooping()
		{
			isLoopingAnim = true;
		}
		
		public void StopLooping()
		{
			isLoopingAnim = false;
		}
	
		/**
		 * 1-based inverse of SetFrame: row 1, col 0 with 4 columns gives 5.
		 */
		public int GetFrame()
		{
			return (((currentRow * totalCol)+currentCol))+1;
		}
		
		public int GetLoopCount()
		{
			return loopCount;
		}
		
		/**
		 * Turns a 1-based tile into row and column, so tile 5 with 4 columns gives row 1, col 0.
		 * With totalCol 0 only the counter resets.
		 */
		public void SetFrame(int tileNum)
		{
			animCount=0;
			
			tileNum-=1;
			
			if( totalCol>0 )
			{
				currentRow = tileNum/totalCol;
				currentCol = tileNum%totalCol; 
					
				rect.x = initialRectx+(currentCol * rect.width);
				rect.y = initialRecty+(currentRow * rect.height);
			}
		}
		
		//===============================================
		//For Line
		//===============================================
		
		public void CreateLine()
		{
			myLine = new Line();
		}
		
		/**
		 * Draws the four box corners in white at line width 3; CreateLine must have run, and it
		 * reads points as the last SetPolygonForTouch left them.
		 */
		public void DisplayBoundary() 
		{
	         if (_visible && !(alpha <= 0.0f)) 
	         {
	        	 myLine.DrawLine(points[0], points[1],  1f, 1f,1f, 3);//3 is linewidth
	        	 myLine.DrawLine(points[1], points[2],  1f, 1f,1f, 3);
	        	 myLine.DrawLine(points[2], points[3],  1f, 1f,1f, 3);
	        	 myLine.DrawLine(points[3], points[0],  1f, 1f,1f, 3);
	         }

	     };
		
		
	public boolean d_flag;
	public float d_Counter;
	//For Touch
	public boolean IstouchInside(float x, float y) 
	{
	    if (_visible == true) 
	    {
	    	// Axis-aligned test against the logical point and unscaled rect size, half-open: with
	    	// point.x 10 and width 64, x=10 hits and x=74 misses.
	    	if( x >= point.x && y>= point.y && x < point.x+rect.width && y < point.y+rect.height )
	    	{
	    		return true;
	    	}
	    }

	    return false;
    }
	
	//For Compound Poly Sprites
	public void SetCompoundPolyForTouch()
	{
		// Restores the unrotated shape from pnew, so rotation is applied fresh each frame and does
		// not build up.
		for(int i=0; i < polySides; i++)
		{
			points[i].x = pnew[i].x;//pnew[i] is actual points;
			points[i].y = pnew[i].y;
		}
		
		for(int i = 0; i < polySides; i++)
		{
			objCollision.SetPoints( universalPoint.x + points[i].x,
									universalPoint.y + points[i].y, 
									i );
			
		}
		
		//Rotate Poly with respect to center
		objCollision.rotateWithRespectToCenter(rotation, universalPoint.x, universalPoint.y);
		
		// pointInPolygon reads points, so they take the placed, rotated polygon.
		for(int i = 0; i < polySides; i++)
			points[i].Set(objCollision.points[i].x, objCollision.points[i].y);
	}
	
	/**
	 * Non-transformable boxes start at the top-left; transformable ones are centred on
	 * universalPoint, so width 64 with scale 2 and shrink 0.5 gives a half-extent of 32. Both are
	 * rotated about universalPoint and copied into objCollision.
	 */
	public void SetPolygonForTouch()
	{
		if(!transformable)
		{
			//Box corners start at the sprite's top-left point
			points[0].Set( universalPoint.x + offsetX,
					universalPoint.y + offsetY);
			
			points[1].Set( universalPoint.x + offsetX + rect.width * universalScaleX * shrinkBoxPercentX ,
					universalPoint.y+offsetY);
			
			points[2].Set( universalPoint.x + offsetX + rect.width * universalScaleX * shrinkBoxPercentX ,
					universalPoint.y + offsetY + rect.height * universalScaleY * shrinkBoxPercentY);
			
			points[3].Set( universalPoint.x + offsetX ,
					universalPoint.y + offsetY + rect.height * universalScaleY * shrinkBoxPercentY) ;
			
			//Rotate then translate
			RotatePolygon();
			objCollision.SetPoints(points[0].x, points[0].y, 0);
			objCollision.SetPoints(points[1].x, points[1].y, 1);
			objCollision.SetPoints(points[2].x, points[2].y, 2);
			objCollision.SetPoints(points[3].x, points[3].y, 3);
			
	}
	else
	{
		
		points[0].Set( universalPoint.x + offsetX  -rect.width/2 *universalScaleX * shrinkBoxPercentX,
				universalPoint.y  + offsetY 
					+rect.height/2 *universalScaleY * shrinkBoxPercentY);
		
		points[1].Set( universalPoint.x  + offsetX 
				+rect.width/2 *universalScaleX * shrinkBoxPercentX, 
				universalPoint.y  + offsetY 
				+rect.height/2 *universalScaleY * shrinkBoxPercentY);
		
		points[2].Set( universalPoint.x  + offsetX 
				+rect.width/2 *universalScaleX * shrinkBoxPercentX,
				universalPoint.y  + offsetY 
				-rect.height/2 *universalScaleY * shrinkBoxPercentY);
		
		points[3].Set( universalPoint.x + offsetX 
				-rect.width/2*universalScaleX * shrinkBoxPercentX,
				universalPoint.y  + offsetY 
				-rect.height/2*universalScaleY * shrinkBoxPercentY);
		
		
		RotatePolygon();
		objCollision.SetPoints(points[0].x, points[0].y, 0);
		objCollision.SetPoints(points[1].x, points[1].y, 1);
		objCollision.SetPoints(points[2].x, points[2].y, 2);
		objCollision.SetPoints(points[3].x, points[3].y, 3);
		
	}
		
	}
	
	public float GetPointX(int index)
	{
		return points[index].x;
	}
	
	public float GetPointY(int index)
	{
		return points[index].y;
	}
	
	
	/**
	 * Non-transformable sprites use the rectangle test. Otherwise it counts edge crossings left of
	 * x: the square (0,0),(10,0),(10,10),(0,10) with (5,5) toggles once, on the left edge, giving
	 * true.
	 */
	public boolean pointInPolygon(float x, float y)
	{
		// this is the algorithm we need
		// first step is to generate a line, from the point inside the "object" to outside.
        // then determine how often the line crosses a lines of the complex polygon.
        // when it is odd, then the point has been inside the polygon.
		
		boolean oddNodes = true;
		if(transformable)
		{
	         oddNodes = false;
	         int j = polySides - 1;
	        for(int i = 0; i < polySides; i++)//For Every Vertex
	        {
	                // The half-open comparison counts a vertex that lies exactly on the ray once,
	                // and it skips horizontal edges, which would divide by zero.
	                if ((points[i].y < y && points[j].y >= y) ///One is Above And Other is below line
	                || (points[j].y < y && points[i].y >= y)) 
	                {
	    	         //Slope 2 points + (y - a)/b
	                        if ( points[i].x + (y - points[i].y)/(points[j].y - points[i].y)*(points[j].x - points[i].x)  < x)
	                        {
	                                oddNodes =! oddNodes;//Inverted
	                        }
	                }
	              
	                j = i;
	        }
		}
		else {
			//Sprite touch
			if(!IstouchInside(x,y))
				oddNodes = false;
	        else oddNodes = true;
		}

		return oddNodes;
	}

	/**
	 * Reads pnew and writes points, so the source shape is kept and repeated calls do not
	 * compound.
	 */
	public void RotateComplexPolygon()
    {

		double arcus = 2.0f*rotation*Math.PI/ 360.0f;
		float cosinus = (float) Math.cos (arcus) ;
		float sinus = (float) Math.sin (arcus) ;
		for(int i=0; i < polySides; i++)
		{
			float x = pnew[i].x - universalPoint.x;
			float y = pnew[i].y - universalPoint.y;

			points[i].x = x*cosinus - y*sinus + universalPoint.x;
			points[i].y = x*sinus  + y*cosinus+ universalPoint.y;
		}
    }
	
	
	public void RotatePolygon()
    {

		// Degrees to radians: 90 gives π/2, so an offset of (10,0) from universalPoint becomes
		// (0,10).
		double arcus = 2.0f*rotation*Math.PI/ 360.0f;
		float cosinus = (float) Math.cos (arcus) ;
		float sinus = (float) Math.sin (arcus) ;
		for(int i=0; i < polySides; i++)
		{
			float x = points[i].x - universalPoint.x;
			float y = points[i].y - universalPoint.y;

			// pnew is overwritten here, so this must not run on a compound polygon whose source
			// shape lives in pnew.
			pnew[i].x = x*cosinus - y*sinus + universalPoint.x;
			pnew[i].y = x*sinus  + y*cosinus+ universalPoint.y;
			
			points[i].x = pnew[i].x;
			points[i].y = pnew[i].y;
		}
		
    }

	
	
}
