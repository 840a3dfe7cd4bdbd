/*
 * A game object that moves each update and, in state 0, checks for hits: with type 0 it strikes
 * the first active type-1 target it overlaps, otherwise it strikes the current player and reacts
 * by kind. enterState sets type and kind, runs action 0 and sets phase to 4, the value later
 * passed first to each player onCollide call. update runs applyMotion and checkBounds before the
 * hit tests, and state 1 only runs advancePath until the animation ends. Kind 25 goes out and back
 * and raises Level.chaseFinished when it returns or when onHit runs.
 */
package unnamed;

public final class ChaseSprite extends GameObject
{
	/**
	 * Zero until enterState sets it to 4; passed as the first argument of each
	 * Player.current().onCollide call in update.
	 */
	public int phase = 0;

	/**
	 * Used only by kind 25 outside mode 8: true while moving by +velocity, cleared once x drops
	 * below -100, and set true again on return or in onHit so a reused object starts forward.
	 */
	private boolean movingForward = true;

	public ChaseSprite(GameApp appReference)
	{
		super(appReference);
	}

	public void enterState(long currentTick, int id)
	{
		scene = app.game.scene;
		type = id;
		kind = 0;
		// kind is zeroed first, so action 0 in performAction selects animation 0.
		dispatchAction((byte) 0, currentTick);

		active = true;
		phase = 4;
	}

	/**
	 * Type 0 goes through performAction, which also calls the base dispatch; type 1 uses only the
	 * base dispatch; any other type does nothing here.
	 */
	public void dispatchAction(byte actionID, long currentTick)
	{
		switch (type)
		{
			case 0:
				performAction(actionID, currentTick);
				break;
			case 1:
				super.dispatchAction(actionID, currentTick);
				break;
		}
	}

	private void performAction(byte actionID, long currentTick)
	{
		super.dispatchAction(actionID, currentTick);
		switch (actionID)
		{
			case 0:
				// Action 0 sets animation index kind; action 1 leaves the animation to the caller,
				// which sets its own sprite and animation after a hit; any other action sets
				// animation 0.
				setAnimation(kind, true, currentTick);
				break;
			case 1:
				break;
			default:
				setAnimation(0, true, currentTick);
				break;
		}
	}

	public void update(long currentTick, GameObject[] objects)
	{
	  if (frozen)
	    return;

		switch (state)
		{
			case 0:
				applyMotion();
				checkBounds(currentTick);

				if (type == 0)
				{
					// Only the first overlapping target is struck per tick; type 0 then returns
					// without any player checks.
					for (int i = 0; i < objects.length; i++)
					{
						if (objects[i] != null && objects[i].active && objects[i].type == 1	&& objects[i].kind != 29 && objects[i].state != 7)
						{
							if (collidesWith(currentTick, objects[i], 0, 0))
							{
								dispatchAction((byte) 1, currentTick);
								objects[i].onCollide(
								        Player.current().attackPower,
								        0,
								        getOverlap(currentTick, objects[i], 0, 0),
								        currentTick);

								// After striking, it moves right at 1 and switches to the
								// enemy-hit sprite with flag false.
								setVelocityX(1);
								sprite = Sprites.hitEnemy;
								setAnimation(0, false, currentTick);
								return;
							}
						}
					}
					return;
				}

				// Player.current() may be null; nothing below runs then.
				if (Player.current() == null)
					return;
				
				if (collidesWith(currentTick, Player.current(), 0, 0))
				{
					// Manage the behavior of each kind.
					switch (kind)
					{
						// Kind 25 damages the player on every overlapping tick; only in mode 8
						// does it also stop, move left and show the hit sprite, otherwise it
						// breaks and keeps going.
						case 25:
							Player.current().onCollide(
							        phase,
							        0,
							        getOverlap(currentTick, Player.current(), 0, 0),
							        currentTick);

							if (mode == 8)
							{
								dispatchAction((byte) 1, currentTick);

								// Move Left.
								setVelocityX(-1);
								setVelocityY(0);

								sprite = Sprites.hitPlayer;
								setAnimation(0, false, currentTick);
								return;
							}
							break;
						case 30:
						case 31:
						case 32:
						case 33:
							Player.current().onCollide(
							        phase,
							        0,
							        getOverlap(currentTick, Player.current(), 0, 0),
							        currentTick);
							// Kinds 30 to 33 also set the player's slowTime to 5000.
							Player.current().slowTime = 5000;

							dispatchAction((byte) 1, currentTick);

							// Move Left.
							setVelocityX(-1);
							setVelocityY(0);

							sprite = Sprites.hitPlayer;
							setAnimation(0, false, currentTick);
							return;
						case 42:
							// In mode 10 the static BossState.latched allows one damaging hit
							// until checkBounds clears it when this object's animation finishes,
							// and it is shared by every object reading it.
							if (mode == 10)
							{
								if (!BossState.latched)
								{
									BossState.latched = true;
									Player.current().onCollide(
											phase,
											0,
											getOverlap(currentTick, Player.current(), 0, 0),
											currentTick);
									return;
								}
							}
							else
							{
								Player.current().onCollide(
										phase,
										0,
										getOverlap(currentTick, Player.current(), 0, 0),
										currentTick);

								dispatchAction((byte) 1, currentTick);

								// Move Left.
								setVelocityX(-1);
								setVelocityY(0);

								sprite = Sprites.hitPlayer;
								setAnimation(0, false, currentTick);
								return;
							}
							break;
						// Kind 44 uses effect 9 and animation 10 on its current sprite instead of
						// switching sprites.
						case 44:
							Player.current().onCollide(
							        phase,
							        9,
							        getOverlap(currentTick, Player.current(), 0, 0),
							        currentTick);

							dispatchAction((byte) 1, currentTick);

							// Move Left.
							setVelocityX(-1);
							setVelocityY(0);

							setAnimation(10, false, currentTick);
							return;
						case 45:
							// Kind 45 damages without changing its own motion: modes 5 and 6 use
							// effect 7, mode 7 uses effect 9, and mode 5 also sends the player
							// action 12 unless its state is 13. Other modes do nothing.
							if (mode == 5)
							{
								Player.current().onCollide(
								        phase,
								        7,
								        getOverlap(currentTick, Player.current(), 0, 0),
				  								currentTick);
								if( Player.current().state != 13)
									Player.current().dispatchAction( (byte)12, currentTick);
								return;
							}
							else
							if (mode == 6)
							{
								Player.current().onCollide(
										phase,
										7,
										getOverlap(currentTick, Player.current(), 0, 0),
										currentTick );
								return;
							}
							else
							if (mode == 7)
							{
								Player.current().onCollide(
										phase,
										9,
										getOverlap(currentTick, Player.current(), 0, 0),
										currentTick );

								return;
							}
							break;
						default:
							Player.current().onCollide(
							        phase,
							        0,
							        getOverlap(currentTick, Player.current(), 0, 0),
							        currentTick);

							dispatchAction((byte) 1, currentTick);

							// Move Left.
							setVelocityX(-1);
							setVelocityY(0);

							sprite = Sprites.hitPlayer;
							setAnimation(0, false, currentTick);
							return;
					}
				}
				break;
			case 1:
				advancePath(currentTick);
				return;
		}
	}

	public void onCollide(int hitSide, int effect, Rect overlap, long currentTick)
	{
	}

	/**
	 * The default area is x 0 to 240 and y 55 to 295, inclusive; leaving it on either axis clears
	 * active. Kind 25 checks it only in mode 8, kind 42 checks it outside mode 10, and kind 42 in
	 * mode 10 and kind 45 instead end when their animation is done.
	 */
	private void checkBounds(long currentTick)
	{
		switch (kind)
		{
			case 25:
				if (mode == 8)
				{
					if (getX() <= 240 && getX() >= 0)
					{
					}
					else
					{
						active = false;
					}

					if (getY() <= 295 && getY() >= 55)
					{
					}
					else
					{
						active = false;
					}
				}
				return;
			case 42:
				if (mode == 10)
				{
					if (isAnimationDone(currentTick))
					{
						active = false;
						BossState.latched = false;
					}
					return;
				}
				else
				{
					if (getX() <= 240 && getX() >= 0)
					{
					}
					else
					{
						active = false;
					}
	
					if (getY() <= 295 && getY() >= 55)
					{
					}
					else
					{
						active = false;
					}
				}
				return;
			case 45:
				if (isAnimationDone(currentTick))
				{
					active = false;
				}
				return;
		}
		if (getX() <= 240 && getX() >= 0)
		{
		}
		else
		{
			active = false;
		}

		if (getY() <= 295 && getY() >= 55)
		{
		}
		else
		{
			active = false;
		}
	}

	private void advancePath(long currentTick)
	{
		// Moves horizontally only, and ends the object as soon as its animation finishes.
		if (isAnimationDone(currentTick))
		{
			active = false;
			return;
		}

		setX(getX() + getVelocityX());
	}

	private void applyMotion()
	{
		// For type 0 this method changes only velocity, from acceleration, and leaves the position
		// unchanged.
		if (type == 0)
		{
			velX += accelX;
			velY += accelY;
			return;
		}

		switch (kind)
		{
			case 25:
				if (mode == 8)
				{
					break;
				}
				if (movingForward)
				{
					setX(getX() + getVelocityX());
					setY(getY() + getVelocityY());

					// Example: with velocity x of -3 the object moves left until x is below -100,
					// then moves by +3 until x reaches Level.rightEdge, where it deactivates and
					// sets Level.chaseFinished.
					if (getX() < -100)
						movingForward = false;
					return;
				}

				setX(getX() - getVelocityX());
				setY(getY() - getVelocityY());

				if (getX() >= Level.rightEdge)
				{
					movingForward = true;
					active = false;

					Level.chaseFinished = true;
				}
				return;
		}
		setX(getX() + getVelocityX());
		setY(getY() + getVelocityY());
	}

	public void reset(long currentTick)
	{
	}

	public void onHit(long currentTick, int hitSide)
	{
		// Ending early also finishes the chase and resets the direction for reuse.
		active = false;
		movingForward = true;

		Level.chaseFinished = true;
	}

	public void onEnd()
	{
		super.release();
	}
}
