/*
 * The stage number, which Session.clear sets back to 0.
 */
package unnamed;

public final class Stage
{
	public static int number = 0;
}
