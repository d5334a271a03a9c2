package adobe.abc;

/**
 * Two values carried together, read through the public fields.
 */
public class Pair<A, B>
{
	public final A fst;
	public final B snd;

	public Pair(A fst, B snd)
	{
		this.fst = fst;
		this.snd = snd;
	}

	@Override
	public String toString()
	{
		return "(" + fst + ", " + snd + ")";
	}
}
