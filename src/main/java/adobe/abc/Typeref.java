package adobe.abc;

/**
 * A reference to a type as a declaration states it: the type, and whether null is one of its
 * values.
 */
public class Typeref
{
	public final Type t;
	public final boolean nullable;

	public Typeref(Type t, boolean nullable)
	{
		this.t = t;
		this.nullable = nullable;
	}

	@Override
	public String toString()
	{
		return nullable ? t.toString() : t + "!";
	}
}
