/*
 * Runs known-answer checks on four SHA-2 digests. digestNames, inputs and expectedDigests are
 * parallel tables indexed 0 to 3. Each testSha method passes its index to runDigestTest, which
 * hashes that input through a "Java" provider instance and compares the result with the expected
 * bytes. runSelfTest chains the four checks, and any exception, including one raised by the
 * comparison, surfaces as a SecurityException.
 */
package com.rsa.jsafe;

class DigestSelfTest implements SelfTest
{
    static char[] repeatedChars = new char[1000000];

    /**
     * Static initializers run in text order, so this block must stay above inputs, which reads
     * millionA; moved below it, entry 0 would be built from a null string.
     */
    static
    {
        for(int i = 0; i < repeatedChars.length; i++)
            repeatedChars[i] = 'a';
        millionA =
            new String(repeatedChars, 0, repeatedChars.length);
    }

    /**
     * With no initializer here, the value set by the static block above is kept.
     */
    static String millionA;
    static String[] digestNames =
    {
        "SHA224",
        "SHA256",
        "SHA384",
        "SHA512"
    };

    /**
     * Entry i is hashed with digestNames[i] and must match expectedDigests[i]; entry 0 is millionA
     * converted to bytes, the others are 32-hex-character constants.
     */
    static byte[][] inputs =
    {
        Utils.getBytes(millionA, "8859_1"),
        Utils.hexStringToByteArray("e3d72570dcdd787ce3887ab2cd684652"),
        Utils.hexStringToByteArray("a41c497779c0375ff10a7f4e08591739"),
        Utils.hexStringToByteArray("8d4e3c0e3889191491816e9d98bff0a0")
    };

    /**
     * Lengths follow each algorithm's output: 56 hex characters make 28 bytes for SHA224, and 128
     * make 64 bytes for SHA512.
     */
    static byte[][] expectedDigests =
    {
        // input: one million a's
        Utils.hexStringToByteArray(
            "20794655980c91d8bbb4c1ea97618a4bf03f42581948b2ee4ee7ad67"),


        // input: e3d72570dcdd787ce3887ab2cd684652
        Utils.hexStringToByteArray(
            "175ee69b02ba9b58e2b0a5fd13819cea573f3940a94f825128cf4209beabb4e8"),


        // input: a41c497779c0375ff10a7f4e08591739
        Utils.hexStringToByteArray(
            "c9a68443a005812256b8ec76b00516f0dbb74fab26d665913f194b6f" +
            "fb0e91ea9967566b58109cbc675cc208e4c823f7"),


        // input: 8d4e3c0e3889191491816e9d98bff0a0
        Utils.hexStringToByteArray(
            "cb0b67a4b8712cd73c9aabc0b199e9269b20844afb75acbdd1c153" +
            "c9828924c3ddedaafe669c5fdd0bc66f630f6773988213eb1b16f517ad0de4b2f0c95c90f8")
    };

    public DigestSelfTest()
    {
    }

    // SelfTest interface method.
    @Override
    public boolean runSelfTest()
    {
        // The && chain runs SHA224 through SHA512 in order; runDigestTest only returns true or
        // throws, so a failure ends the chain with an exception.
        return testSha224() &&
            testSha256() &&
            testSha384() &&
            testSha512();
    }

    public boolean runDigestTest(int cntr)
    {
        JSAFE_MessageDigest digest = null;
        byte digestResult[] = null;
        try{
            // cntr must be 0 to 3; any other index fails on the array read inside the try and
            // comes out as a SecurityException.
            digest = JSAFE_MessageDigest.getInstance(digestNames[cntr], "Java");
            digest.digestInit();
            digest.digestUpdate(inputs[cntr], 0, inputs[cntr].length);
            digestResult = digest.digestFinal();

            Utils.assertEquals(DigestSelfTest.expectedDigests[cntr],
                               digestResult);
        }catch(Exception e)
        {
            // Only the toString text of the original exception is carried over, not the exception
            // as a cause.
            throw new SecurityException(e.toString());
        }
        finally{
            // This runs on success and on failure, so the digest is cleared even when the
            // comparison throws.
            if(digest != null)
                digest.clearSensitiveData();
        }

        return true;
    }
    //
    // SHA224 test.
    //
    public boolean testSha224()
    {
        return runDigestTest(0);
    }

    //
    // SHA256 test.
    //
    public boolean testSha256()
    {
        return runDigestTest(1);
    }

    //
    // SHA384 test
    //
    public boolean testSha384()
    {
        return runDigestTest(2);
    }

    //
    // SHA512 test
    //
    public boolean testSha512()
    {
        return runDigestTest(3);
    }

}
