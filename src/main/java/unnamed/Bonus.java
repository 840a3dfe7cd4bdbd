package unnamed;

/**
 * An item the player holds.
 */
public final class Bonus
{
	public int id;

	public Bonus(int id)
	{
		this.id = id;
	}
}
