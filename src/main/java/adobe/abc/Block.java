package adobe.abc;

/**
 * A basic block of a method body, known by its number in the method.
 */
public class Block
{
	public final int id;

	public Block(int id)
	{
		this.id = id;
	}

	@Override
	public String toString()
	{
		return "B" + id;
	}
}
