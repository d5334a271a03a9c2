package com.rsa.jsafe;

/**
 * The <code>RandomSelfTest</code> class performs a Known Answer Test for
 * the Pseudo-Random bytes generation algorithm.
 */
class RandomSelfTest extends Utils implements SelfTest
{
    /**
     * The <code>runSelfTest()</code> method runs the Known Answer test.
     * It returns <code>false</code> if an error other than an exception
     * occurs.
     */
    @Override
    public boolean runSelfTest()
    {
	FipsRandom random   = null;
	SeededRandom random2 = null;
	byte[]    digestResult;

	byte[] answer20 = hexStringToByteArray("b116d4cbda06ee2bc90a702c7e2cdc2aba888c44");
	byte[] answer40 = hexStringToByteArray("b116d4cbda06ee2bc90a702c7e2cdc2aba888c447173ae6bdaccb2d9845d6096ece584f8d4b5e58b");
	byte[] answer402 = hexStringToByteArray("51f5f5ebede5d91c4210c524a057a5abd6a200aea8c5d58619de038941e7914182cf62f2742dbbca");

	try
	{
	    digestResult = new byte[answer20.length];
	    random = (FipsRandom)JSAFE_SecureRandom.getInstance("FIPS186Random", "Java");
	    random.setSeed(TestVectors.seed);
	    random.nextBytes(digestResult);

	    assertEquals(answer20, digestResult);
	    random.clearSensitiveData();

	    // Reseeding with the same seed restarts the stream, so answer40 begins with the 20 bytes
	    // of answer20.
	    digestResult = new byte[answer40.length];
	    random.setSeed(TestVectors.seed);
	    random.nextBytes(digestResult);

	    assertEquals(answer40, digestResult);

	    digestResult = new byte[answer402.length];
	    // Same seed, different generator, so the expected output differs from answer40.
	    random2 = new SeededRandom(TestVectors.seed);
	    random2.nextBytes(digestResult);

	    assertEquals(answer402, digestResult);
	}
	catch(Exception e)
	{
	    // getMessage may be null, leaving the SecurityException without detail.
	    throw new SecurityException(e.getMessage());
	}
	catch(Throwable t)
	{
	    // Errors and other non-Exception throwables report false instead of propagating.
	    return false;
	}
	finally
	{
	    if(random != null)
		random.clearSensitiveData();

	    if(random2 != null)
		random2.clearSensitiveData();
	}

	return true;
    }
}
