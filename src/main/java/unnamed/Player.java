package unnamed;

import java.util.Vector;

/**
 * The player's object. Its state is the action it plays; action 12 holds it still until it ends.
 */
public final class Player extends GameObject
{
	private static Player currentPlayer = null;

	public int attackPower = 1;

	/** Milliseconds of half speed left. */
	public int slowTime = 0;

	/** The Bonus items it holds. */
	public Vector items = new Vector();

	/** The player's own strike, a ChaseSprite of type 0. */
	public ChaseSprite strike = null;

	public Player(GameApp appReference)
	{
		super(appReference);
		currentPlayer = this;
	}

	public static Player current()
	{
		return currentPlayer;
	}

	public boolean isInvincible()
	{
		return invincibleTime > 0;
	}

	public void powerUp(long currentTick)
	{
		attackPower++;
	}

	public void enterState(long currentTick, int id)
	{
		scene = app.game.scene;
		sprite = Sprites.player;
		type = id;
		active = true;
		dispatchAction((byte) 0, currentTick);
	}

	public void dispatchAction(byte actionID, long currentTick)
	{
		super.dispatchAction(actionID, currentTick);
		setAnimation(actionID, actionID == 0, currentTick);
	}

	public void update(long currentTick, GameObject[] objects)
	{
		if (invincibleTime > 0)
			invincibleTime--;
		if (slowTime > 0)
			slowTime -= Game.FRAME;

		// A one-off action ends back on action 0, and action 12 holds the player until then.
		if (isAnimationDone(currentTick))
			dispatchAction((byte) 0, currentTick);
		else if (state == 12)
			return;

		int divisor = (slowTime > 0) ? 2 : 1;
		setX(Math.max(0, Math.min(240, getX() + getVelocityX() / divisor)));
		setY(Math.max(55, Math.min(295, getY() + getVelocityY() / divisor)));
	}

	/** Unless invincible: pushed out of the overlap, made invincible for a while, and plays action effect once. */
	public void onCollide(int hitSide, int effect, Rect overlap, long currentTick)
	{
		if (isInvincible())
			return;

		if (overlap.width < overlap.height)
			setX(getX() + ((overlap.x + (overlap.width >> 1) > getX()) ? -overlap.width : overlap.width));
		else
			setY(getY() + ((overlap.y + (overlap.height >> 1) > getY()) ? -overlap.height : overlap.height));

		invincibleTime = 20;
		setAnimation(effect, false, currentTick);
	}

	/** Puts the strike in front of the player and enters it again; what touches the player is hit. */
	public void strike(long currentTick, GameObject[] objects)
	{
		if (strike == null)
			strike = new ChaseSprite(app);
		strike.sprite = Sprites.strike;
		strike.enterState(currentTick, 0);
		strike.setX(getX() + 20);
		strike.setY(getY());
		for (int i = 0; i < objects.length; i++)
		{
			if (objects[i] != null && objects[i].active && collidesWith(currentTick, objects[i], 0, 0))
				objects[i].onHit(currentTick, 0);
		}
	}

	public void reset(long currentTick)
	{
	}

	public void onHit(long currentTick, int hitSide)
	{
	}

	public void onEnd()
	{
		if (currentPlayer == this)
			currentPlayer = null;
		release();
	}
}
