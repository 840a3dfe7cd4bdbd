/*
 * A pickup that moves with a random non-zero velocity, bouncing inside x 0 to 240 and y 55 to 295
 * while its lifetime lasts, then drifting out and deactivating once fully past an edge. On contact
 * with a player who is not invincible it applies an effect by type, posts a message in one of the
 * scene's two message slots, and deactivates. reset restarts the lifetime from the scene time and
 * clears the stun that onHit sets, and update does nothing while stunned.
 */
package unnamed;

public final class Wanderer extends GameObject
{
	private boolean stunned = false;
	

	public Wanderer(GameApp appReference)
	{
		super(appReference);
		// The scene is captured at construction and used for the pickup messages.
		scene = app.game.scene;
		
	}

	public void onCollide(int hitSide, int effect, Rect hitRect, long tick)
	{
	}

	public void enterState(long currentTick, int id)
	{
		active = true;
		lifetime = 20000;
		sprite = Sprites.wanderer;
		type = id;

		switch (type)
		{
			case 0:
				setAnimation(0, true, currentTick);
				break;
			case 1:
				setAnimation(1, true, currentTick);
				break;
			case 2:
				setAnimation(2, true, currentTick);
				break;
			case 3:
				setAnimation(3, true, currentTick);
				break;
			default:
				break;
		}

		// Random non-zero speed on each axis.
		int unitX;
		// Positive rolls gain 1 and others lose 1, so the speed is never zero: 2 gives 3, 0 gives
		// -1, -3 gives -4.
		if ((unitX = RandomUtil.nextInt(-3, 3)) > 0)
			unitX++;
		else
			unitX--;
		setVelocityX(unitX);


		int unitY;
		if ((unitY = RandomUtil.nextInt(-3, 3)) > 0)
			unitY++;
		else
			unitY--;
		setVelocityY(unitY);
	}

	public void update(long currentTick, GameObject[] others)
	{
	  	if (frozen)
	    	return;

		if(stunned)
			return;
	
		// The 20000 ms set in enterState, less the time since startTime, which reset sets. The
		// bounce and exit checks below branch on its sign.
		lifetime = 20000 - (int) ( app.game.scene.time - startTime );
	
		// Check for contact with the player.
		boolean hasCollided = false;

		Rect myHitbox = getHitbox(currentTick, 0);
		// The player's box is halved and offset by the new half sizes, so contact needs overlap
		// with a smaller box: 40 by 40 at x 100 becomes 20 by 20 at x 120.
		collisionBox.setAt(getX(), getY(), getHitbox(currentTick, 0));

		targetBox.setAt( Player.current().getX(), Player.current().getY(), Player.current().getHitbox(currentTick, 0) );
		targetBox.width >>= 1;
		targetBox.height >>= 1;
		targetBox.x += targetBox.width;
		targetBox.y += targetBox.height;

		if( Rect.intersects(collisionBox, targetBox) )
		{
			hasCollided = !Player.current().isInvincible();
		}

		if( hasCollided )
		{
			if( type == 0 )
			{
				// Type 0 uses message slot 0 and types 1 to 3 use slot 1; each posted message
				// starts at minus messageWidth with its timer at 0.
				scene.messageShown[0] = true;
				scene.messageX[0] = -scene.messageWidth;
				scene.messageTimer[0] = 0;
				scene.messageId[0] = 134;
				Player.current().powerUp( currentTick );
			}
			else
			if( type == 1 )
			{
				scene.messageShown[1] = true;
				scene.messageX[1] = -scene.messageWidth;
				scene.messageTimer[1] = 0;
				scene.messageId[1] = 135;
				Player.current().invincibleTime = 100;
			}
			else
			if( type == 2 )
			{
				scene.messageShown[1] = true;
				scene.messageX[1] = -scene.messageWidth;
				scene.messageTimer[1] = 0;
				scene.messageId[1] = 136;

				// Type 2 adds a random bonus chosen by stage range; stage numbers not listed add
				// nothing.
				switch( Stage.number )
				{
					case 1:case 0: case 3: case 4:
						Player.current().items.add( new Bonus( RandomUtil.nextInt(0,5) ) );
						break;
					case 2: case 10: case 11: case 12: case 13: case 14:
						Player.current().items.add( new Bonus( RandomUtil.nextInt(11,14) ) );
						break;
					case 5: case 6: case 7: case 8: case 9:
						Player.current().items.add( new Bonus( RandomUtil.nextInt(6,10) ) );
						break;
					case 18: case 15: case 16: case 17:
						Player.current().items.add( new Bonus( RandomUtil.nextInt(15,16) ) );
						break;
					case 19:
						Player.current().items.add( new Bonus( 17 ) );
						break;
				}
			}
			else
			if( type == 3 )
			{
				scene.messageShown[1] = true;
				scene.messageX[1] = -scene.messageWidth;
				scene.messageTimer[1] = 0;
				scene.messageId[1] = 137;
			}

			active = false;
			return;
		}

		// Bounce off the edges of the play area while the lifetime lasts.
		if(lifetime > 0)
		{
			// Each edge clamps the half-width or half-height inside the area and reverses that
			// axis's velocity.
			if( (getX() - (myHitbox.width>>1)) < 0)
			{
				setX( 0 + (myHitbox.width>>1) );
				setVelocityX( -getVelocityX() );
			}
			else
			if( (getX() + (myHitbox.width>>1)) > 240)
			{
				setX( 240 - (myHitbox.width>>1) );
				setVelocityX( -getVelocityX() );
			}
	
			if( (getY() - (myHitbox.height>>1)) < 55)
			{
				setY( 55 + (myHitbox.height>>1) );
				setVelocityY( -getVelocityY() );
			}
			else
			if( (getY() + (myHitbox.height>>1)) > 295)
			{
				setY( 295 - (myHitbox.height>>1) );
				setVelocityY( -getVelocityY() );
			}
		}

		velX += accelX;
		velY += accelY;
		setX(getX() + getVelocityX());
		setY(getY() + getVelocityY());

		// Once expired, disappear when fully outside the play area.
		if(lifetime <= 0)
		{
			// After expiry there is no bounce, so it deactivates only once its box is fully beyond
			// an edge.
			if( (getX() + (myHitbox.width>>1)) < 0 ||
			  (getX() - (myHitbox.width>>1)) > 240)
			{
				active = false;
			}

			if( (getY() + (myHitbox.height>>1)) < 55 ||
			(getY() - (myHitbox.height>>1)) > 295)
			{
				active = false;
			}
		}
	}
	
	public void onEnd()
	{
	}
	
	public void reset(long currentTick)
	{
		stunned = false;
		startTime = app.game.scene.time;
	}

	public void onHit(long currentTick, int hitSide)
	{
		
		// Stays stunned, and so motionless, until reset runs.
		stunned = true;
	}
}
