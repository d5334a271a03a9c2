package adobe.abc;

/**
 * A qualified name of the ABC: a namespace URI and a local name. The public namespace has the
 * empty URI.
 */
public class Name
{
	public final String uri;
	public final String name;

	public Name(String uri, String name)
	{
		this.uri = uri;
		this.name = name;
	}

	/**
	 * A name in the public namespace.
	 */
	public Name(String name)
	{
		this("", name);
	}

	@Override
	public boolean equals(Object o)
	{
		return o instanceof Name && ((Name) o).uri.equals(uri) && ((Name) o).name.equals(name);
	}

	@Override
	public int hashCode()
	{
		return uri.hashCode() * 31 + name.hashCode();
	}

	@Override
	public String toString()
	{
		return uri.length() == 0 ? name : uri + "::" + name;
	}
}
