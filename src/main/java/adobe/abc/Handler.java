package adobe.abc;

public class Handler
{
    Name name;

    Block entry;

    Typeref activation;

    /**
     * The exception type that this handler catches.
     */
    Typeref type;

    @Override
    public String toString()
    {
        // String concatenation prints a null type as "catch null".
        return "catch " + type;
    }
}
