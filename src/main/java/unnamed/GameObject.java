/*
 * Base for scene objects: position, velocity and timing fields, with the animation frame derived
 * from the scene time rather than counted per update. dispatchAction and setAnimation record a
 * start tick, step divides the time since then by Game.FRAME, wrapping for a looping action, and
 * AnuLoader.frameAt turns that step into the frame used both for drawing and for a hitbox centred
 * on the position. Subclasses supply update and the collision, hit, state, reset and end hooks
 * that Scene and Player call.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * An object in the scene. Its animation runs on the scene's time (milliseconds), one step a frame.
 */
public abstract class GameObject
{
	public GameApp app;
	public Scene scene = null;

	public int type = 0;
	public int kind = 0;
	public int state = 0;
	public int mode = 0;

	public boolean active = false;
	public boolean frozen = false;

	public AnuLoader sprite = null;

	public int velX = 0;
	public int velY = 0;
	public int accelX = 0;
	public int accelY = 0;

	public int lifetime = 0;
	public long startTime = 0;
	public int invincibleTime = 0;

	public Rect collisionBox = new Rect();
	public Rect targetBox = new Rect();

	private int x = 0;
	private int y = 0;

	private int animation = 0;
	private boolean animationLoops = false;
	private long animationStart = 0;

	public GameObject(GameApp appReference)
	{
		app = appReference;
	}

	public int getX()
	{
		return x;
	}

	public void setX(int value)
	{
		x = value;
	}

	public int getY()
	{
		return y;
	}

	public void setY(int value)
	{
		y = value;
	}

	public int getVelocityX()
	{
		return velX;
	}

	public void setVelocityX(int value)
	{
		velX = value;
	}

	public int getVelocityY()
	{
		return velY;
	}

	public void setVelocityY(int value)
	{
		velY = value;
	}

	/** Enters state actionID and restarts the current animation. */
	public void dispatchAction(byte actionID, long currentTick)
	{
		state = actionID;
		animationStart = currentTick;
	}

	/** Plays action index of the current sprite from currentTick. */
	public void setAnimation(int index, boolean loop, long currentTick)
	{
		animation = index;
		animationLoops = loop;
		animationStart = currentTick;
	}

	private int step(long currentTick)
	{
		// Example: 175 ms after the start gives step 3; a looping action 4 updates long stays at
		// 3, and at 225 ms wraps from 4 to 0.
		int step = (int) ((currentTick - animationStart) / Game.FRAME);
		// A one-off step keeps growing past the length; frameAt then keeps returning the last
		// frame, so it stays on screen.
		return animationLoops ? step % sprite.length(animation) : step;
	}

	public boolean isAnimationDone(long currentTick)
	{
		// A looping animation is never done, however long it plays.
		return !animationLoops && step(currentTick) >= sprite.length(animation);
	}

	/** The current frame's box, centred on the position and relative to it. */
	public Rect getHitbox(long currentTick, int index)
	{
		short[] frames = sprite.actions[animation];
		int f = sprite.frameAt(animation, step(currentTick));
		Rect box = new Rect();
		box.width = frames[f + 3];
		box.height = frames[f + 4];
		// A 20 x 10 frame gives the box (-10, -5, 20, 10), whatever the frame's draw offsets;
		// index is not read.
		box.x = -(box.width >> 1);
		box.y = -(box.height >> 1);
		return box;
	}

	private Rect placedHitbox(long currentTick, int index)
	{
		Rect box = new Rect();
		box.setAt(x, y, getHitbox(currentTick, index));
		return box;
	}

	public boolean collidesWith(long currentTick, GameObject other, int index, int otherIndex)
	{
		// Both boxes are taken at the same tick, each from its own sprite and current animation.
		return Rect.intersects(placedHitbox(currentTick, index), other.placedHitbox(currentTick, otherIndex));
	}

	/** Where the two hitboxes meet. */
	public Rect getOverlap(long currentTick, GameObject other, int index, int otherIndex)
	{
		Rect a = placedHitbox(currentTick, index);
		Rect b = other.placedHitbox(currentTick, otherIndex);
		Rect overlap = new Rect();
		overlap.x = Math.max(a.x, b.x);
		overlap.y = Math.max(a.y, b.y);
		// When the boxes do not meet, width or height comes out zero or negative.
		overlap.width = Math.min(a.x + a.width, b.x + b.width) - overlap.x;
		overlap.height = Math.min(a.y + a.height, b.y + b.height) - overlap.y;
		return overlap;
	}

	public void draw(Graphics g, long currentTick)
	{
		sprite.draw(g, animation, step(currentTick), x, y);
	}

	public void release()
	{
		// Once inactive, the scene's loops skip the object and Scene.spawn may reuse its slot.
		active = false;
		sprite = null;
	}

	public abstract void update(long currentTick, GameObject[] objects);

	public abstract void onCollide(int hitSide, int effect, Rect overlap, long currentTick);

	public abstract void enterState(long currentTick, int id);

	public abstract void reset(long currentTick);

	public abstract void onHit(long currentTick, int hitSide);

	public abstract void onEnd();
}
