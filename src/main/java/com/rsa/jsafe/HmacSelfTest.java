package com.rsa.jsafe;

/**
 * The <code>HmacSelfTest</code> class performs a Known Answer Test for
 * the HMAC algorithms: HMAC-SHA1, HMAC-SHA224, HMAC-SHA256, HMAC-SHA384,
 * HMAC-SHA512.
 */
class HmacSelfTest extends Utils implements SelfTest
{
    /**
     * Shared by all instances. Each constructor call refills the same five slots.
     */
    static final HmacVector vectors[] = new HmacVector[5];

    /**
     * Creates the test with the default settings.
     */
    public HmacSelfTest()
    {
        this(false);
    }

    /**
     * Fills the table of test vectors.
     *
     * @param fipsCertTest not used by this class.
     */
    public HmacSelfTest(boolean fipsCertTest)
    {
	// Each expected MAC is macLength bytes written as twice as many hex digits, here 10 bytes and
	// 20 digits. verify compares only that prefix of the computed MAC, so macLength must not
	// exceed the algorithm's full MAC size.
	vectors[0] = new HmacVector
	    (
	     "SHA1",		// algorithm
	     0,			// MAC variant
	     8,			// block size
	     10,		// MAC size 80 bits
	     Utils.hexStringToByteArray
	     // key
	     ("cad223a5ad1baf0a"),
	     Utils.hexStringToByteArray
	     // message
	     ("e2125d5978d0dee9dabd1d555a31264a82dfeebe05fce42ff4a4ca2c" +
	      "3579c317328dad29ce82b0b69def17b354065f757e748ebb7189c7e" +
	      "f81991aa973a2a075352ec8d6cc7bec8b8dda281090556b686294ce1" +
	      "afa02257aee2bd429e768e5df53bf57685905b8ed1245f675f66672" +
	      "ab940756e287ae2956a522a0b57915b7de"
	      ),
	     "337cc230c23c751cdf13"
	     );

	// 14 bytes, so the expected string has 28 hex digits.
	vectors[1] = new HmacVector
	    (
	     "SHA224",		// algorithm
	     0,			// MAC variant
	     8,			// block size
	     14,		// MAC size 112 bits
	     Utils.hexStringToByteArray
	     // key
	     ("1945b7ef51f8ca6f"),
	     Utils.hexStringToByteArray
	     // message
	     ("cc25fef6f8e249d558054eb3383f52d19e0c2fb3d02bf6321651d8cdc" +
	      "11e47406c50585882376c0501690fb17db620d0675e33b88f8233b3" +
	      "e8d94c538ba40706ffe4b7eab8ca15e3dd6f27ea4fc566a8e6ce1f4" +
	      "3fe0b1a7832387aea6736e4b90d49e357a1838b9776805d07b6546b" +
	      "80a3c2bdfb23aff2a67cd52a385cbc2481"
	      ),
	     "d359568c389101afb116d2a60a5f"
	     );

	// 16 bytes, so the expected string has 32 hex digits.
	vectors[2] = new HmacVector
	    (
	     "SHA256",		// algorithm
	     0,			// MAC variant
	     8,			// block size
	     16,		// MAC size 128 bits
	     Utils.hexStringToByteArray
	     // key
	     ("e41312a1c2a42071"),
	     Utils.hexStringToByteArray
	     // message
	     ("639beb40e1d2774de872b8683fb54ebf29663083e84e4bf680f06cc6" +
	      "bd765f9977ea59e915a99312501538a93a8b81107e951e47e960d905" +
	      "29707608d592dda9ae127bb3252fe5751dccbe16f168dc29b950a68" +
	      "1c913c0477b37eb492f2a26958f7b1947184ab49fd6fe14576e36a6" +
	      "3362018ed991514ae3fdad9233d1278386"
	      ),
	     "39060a81ef1d08522729b67d0a1be0f2"
	     );

	// 24 bytes, so the expected string has 48 hex digits.
	vectors[3] = new HmacVector
	    (
	     "SHA384",		// algorithm
	     0,			// MAC variant
	     8,			// block size
	     24,		// MAC size 192 bits
	     Utils.hexStringToByteArray
	     // key
	     ("37df1cfd00b45665"),
	     Utils.hexStringToByteArray
	     ("4d5d66d35ef28bf781294ac723452eb6c5584b97b7fe22f8234bc5b2" +
	      "4e023cbe1b08264ad118a30c1db772d75b6b576c1128c092bc0ba769" +
	      "d04bbafbfa6cba14a8b52154cbe50782db2246231c32dd4b21ed92b4" +
	      "8ef2dc0d229aff94f42a79e7fc4d9d17d6c17effc3500ed4f10287fd" +
	      "fc910a24b41d868d2121dca6c4a641e0"
	      ),
	     "450f68c3d529a22ee0e8d85b261480c1534e06482746b59b"
	     );

	// 32 bytes, so the expected string, split over two literals, has 56 + 8 = 64 hex digits.
	vectors[4] = new HmacVector
	    (
	     "SHA512",		// algorithm
	     0,			// MAC variant
	     8,			// block size
	     32,		// MAC size 256 bits
	     Utils.hexStringToByteArray
	     // key
	     ("db5798aa221db73a"),
	     Utils.hexStringToByteArray
	     // message
	     ("81c541a1f5cc439b4854692fbca5adfdc672c6706faeaa38faa252fb" +
	      "c73dbd4777ab37cc5129dbc8e41757c2ee4eef7b7db5c522540f57c" +
	      "7901749128ccf65350115e01f7277def2c74839b838f37e526c9039" +
	      "b0e2b57348918f78c0cb31deee672bc2031f5f550337109879603c6" +
	      "368db2cac84e14906a24331686e4e0a305c"
	      ),
	     "9ff4521c1571e25a0c63838d229bd4ab1f55812c04fc52585a6b6ec6" +
	     "d50a8cfd"
	     );
    }

    /**
     * The <code>runSelfTest()</code> method runs the Known Answer test
     * over every test vector.
     */
    @Override
    public boolean runSelfTest()
    {
        // computed MAC vs. expected MAC
        for(int i = 0; i < vectors.length; i++)
        {
            // Null slots are skipped rather than failed. Any failure inside verify propagates as
            // an exception instead of a false result.
            if(vectors[i] != null)
                if(!vectors[i].verify())
                    return false;
        }

        return true;
    }

}
