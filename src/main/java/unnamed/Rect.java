/*
 * An integer box given by its top-left corner and size.
 */
package unnamed;

public final class Rect
{
	public int x = 0;
	public int y = 0;
	public int width = 0;
	public int height = 0;

	/** Becomes box placed at (px, py). */
	public void setAt(int px, int py, Rect box)
	{
		x = px + box.x;
		y = py + box.y;
		width = box.width;
		height = box.height;
	}

	public static boolean intersects(Rect a, Rect b)
	{
		// Edges are exclusive: boxes spanning x 0 to 10 and 10 to 20 only touch and do not
		// intersect.
		return a.x < b.x + b.width && b.x < a.x + a.width && a.y < b.y + b.height && b.y < a.y + a.height;
	}
}
