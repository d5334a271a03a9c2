/*
 * Runs a known-answer check of triple DES in EDE form. For each entry in modes, it encrypts one
 * 8-byte block under a fixed key and compares the output with the matching expectedCiphertexts
 * entry. It then decrypts that output with a second cipher instance and compares the result with
 * the original block. A FIPS186Random generator seeded from TestVectors.seed is passed to
 * encryptInit.
 */
package com.rsa.jsafe;

class TripleDesSelfTest implements SelfTest {
    /**
     * Each name becomes 3DES_EDE/<mode>/NoPad, and its index also selects the expectedCiphertexts
     * entry; only indices other than 0 receive the zero IV.
     */
    static final String[] modes = new String[]{"ECB"};
    static byte[] oddParityKey = Utils.hexStringToByteArray("010101010101010101010101010101010101010101010101");
    static byte[] plainBlock = Utils.hexStringToByteArray("8000000000000000");
    static byte[] zeroIv = new byte[8];
    static byte[][] expectedCiphertexts = new byte[][]{Utils.hexStringToByteArray("95f8a5e5dd31d900"),
            Utils.hexStringToByteArray("95f8a5e5dd31d900"),
            Utils.hexStringToByteArray("0ca64de9c1b123a7"),
            Utils.hexStringToByteArray("0ca64de9c1b123a7")};

    public TripleDesSelfTest() {}

    @Override
    public boolean runSelfTest() {
        JSAFE_SymmetricCipher engine = null;
        JSAFE_SymmetricCipher decryptEngine = null;
        JSAFE_SecretKey symKey = null;
        try {
            JSAFE_SecureRandom random = (JSAFE_SecureRandom) JSAFE_SecureRandom.getInstance("FIPS186Random", "Java");
            random.seed(TestVectors.seed);
            for (int i = 0; i < modes.length; i++) {
                String name = "3DES_EDE/" + modes[i] + "/NoPad";
                engine = JSAFE_SymmetricCipher.getInstance(name, "Java");
                decryptEngine = JSAFE_SymmetricCipher.getInstance(name, "Java");
                if (i != 0) {
                    engine.setIV(zeroIv, 0, zeroIv.length);
                    decryptEngine.setIV(zeroIv, 0, zeroIv.length);
                }
                symKey = engine.getBlankKey();
                symKey.setSecretKeyData("Clear", oddParityKey, 0, oddParityKey.length);
                // The buffer size comes from the engine for the given input length, so it may
                // exceed the bytes written; the comparison length is the update count plus the
                // final count.
                byte[] encryptData = new byte[engine.getOutputBufferSize(plainBlock.length)];
                engine.encryptInit(symKey, random);
                int outputLen = engine.encryptUpdate(plainBlock, 0, plainBlock.length, encryptData, 0);
                Utils.assertEquals("encryptedData and expectedResult", encryptData, 0, outputLen + engine.encryptFinal(encryptData, outputLen), expectedCiphertexts[i], 0, expectedCiphertexts[i].length);
                byte[] decryptData = new byte[decryptEngine.getOutputBufferSize(encryptData.length)];
                // Decryption uses the same key object as encryption, but no random source.
                decryptEngine.decryptInit(symKey);
                outputLen = decryptEngine.decryptUpdate(encryptData, 0, encryptData.length, decryptData, 0);
                Utils.assertEquals("decryptedData and dataToEncrypt", decryptData, 0, outputLen + decryptEngine.decryptFinal(decryptData, outputLen), plainBlock, 0, plainBlock.length);
            }
            return true;
        } catch (Exception e) {
            throw new SecurityException(e.toString());
        } finally {
            // Clears both engines and the key whether or not the loop finished; only the objects
            // from the last iteration are still referenced here.
            if (engine != null) {
                engine.clearSensitiveData();
            }
            if (decryptEngine != null) {
                decryptEngine.clearSensitiveData();
            }
            if (symKey != null) {
                symKey.clearSensitiveData();
            }
        }
    }
}
