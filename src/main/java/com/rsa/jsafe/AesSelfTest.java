/*
 * Runs known-answer checks of AES in ECB mode for 128-, 192- and 256-bit keys, once per direction.
 * runSelfTest walks the static testCases table and hands each entry to runTestCase. runTestCase
 * picks the vector pair for the key length, arranges input and expected output, and calls
 * runAesBlock to push one 16-byte block through a JSAFE_SymmetricCipher. compareBytes then checks
 * the result, and the first failing case ends the run with false.
 */
package com.rsa.jsafe;

class AesSelfTest implements SelfTest {
    /**
     * Read in order by runSelfTest until it reaches the entry whose algorithmName is null.
     */
    static final TestCase[] testCases;
    public static final int decryptMode = 1;
    public static final int encryptMode = 0;
    /**
     * runTestCase treats variants 0 and 1 alike except for the IV: an empty IV for 0, 16 zero
     * bytes for 1. Variants 2 and 3 take the IV from the first vector.
     */
    public static final int variantIv = 1;
    public static final int variantNoIv = 0;
    public static final int variantWrapIv = 3;
    public static final int variantWrapNoIv = 2;
    /**
     * Each array holds two 16-byte entries at index 0 and index 1, and the mode decides which one
     * is the input.
     */
    static final byte[][] keyVectors128;
    static final byte[][] keyVectors192;
    static final byte[][] keyVectors256;

    static {
        keyVectors128 = new byte[][]{Utils.hexStringToByteArray("80000000000000000000000000000000"), Utils.hexStringToByteArray("3ad78e726c1ec02b7ebfe92b23d9ec34")};
        keyVectors192 = new byte[][]{Utils.hexStringToByteArray("80000000000000000000000000000000"), Utils.hexStringToByteArray("6cd02513e8d4dc986b4afe087a60bd0c")};
        keyVectors256 = new byte[][]{Utils.hexStringToByteArray("80000000000000000000000000000000"), Utils.hexStringToByteArray("ddc6bf790c15760d8d9aeb6f9a75fd4e")};
        // The entry with a null algorithm name terminates the list.
        testCases = new TestCase[]{new TestCase("AES128/ECB", 0, 0, 128), new TestCase("AES128/ECB", 1, 0, 128), new TestCase("AES192/ECB", 0, 0, 192), new TestCase("AES192/ECB", 1, 0, 192), new TestCase("AES256/ECB", 0, 0, 256), new TestCase("AES256/ECB", 1, 0, 256), new TestCase(null, 0, 0, 0)};
    }

    public AesSelfTest() {}

    /**
     * Returns the difference of the first unequal pair of signed byte values among the first
     * length positions, or 0 if all match; callers only test for zero. For example, 0x01 against
     * 0xFF gives 1 - (-1) = 2. Both arrays need at least length bytes.
     */
    public static int compareBytes(byte[] first, byte[] second, int length) {
        for (int i = 0; i < length; i++) {
            int difference = first[i] - second[i];
            if (difference != 0) {
                return difference;
            }
        }
        return 0;
    }

    /**
     * Feeds blockCount*16 bytes of inputData through one update call of algorithmName plus
     * "/NoPad", writing into outputData from offset 0; keyLength is not read. Any Throwable yields
     * false, so a setup or processing failure counts as a failed test rather than propagating.
     */
    static boolean runAesBlock(int mode, String algorithmName, int keyLength, byte[] key, byte[] iv, int blockCount, byte[] inputData, byte[] outputData) throws CloneNotSupportedException {
        // The cipher and key objects get copies of the key and IV arrays, and the finally block
        // clears those objects on success and failure alike.
        byte[] ivCopy = iv.clone();
        byte[] keyCopy = key.clone();
        JSAFE_SecretKey symkey = null;
        JSAFE_SymmetricCipher engine = null;
        try {
            engine = JSAFE_SymmetricCipher.getInstance(algorithmName + "/NoPad", "Java");
            symkey = engine.getBlankKey();
            symkey.setSecretKeyData("Clear", keyCopy, 0, keyCopy.length);
            // Only the Init and update calls differ by mode, and the IV is set before Init in both
            // branches.
            if (mode == 0) {
                engine.setIV(ivCopy, 0, ivCopy.length);
                engine.encryptInit(symkey, null);
                engine.encryptUpdate(inputData, 0, blockCount * 16, outputData, 0);
            } else {
                engine.setIV(ivCopy, 0, ivCopy.length);
                engine.decryptInit(symkey, null);
                engine.decryptUpdate(inputData, 0, blockCount * 16, outputData, 0);
            }
        } catch (Throwable th) {
            return false;
        } finally {
            if (engine != null) {
                engine.clearSensitiveData();
            }
            if (symkey != null) {
                symkey.clearSensitiveData();
            }
        }
        return true;
    }

    /**
     * Stops at the first failing case, so true means every entry before the sentinel passed.
     */
    @Override
    public boolean runSelfTest() throws CloneNotSupportedException {
        int i = 0;
        while (testCases[i].algorithmName != null) {
            if (!runTestCase(testCases[i])) {
                return false;
            }
            i++;
        }
        return true;
    }

    boolean runTestCase(TestCase testCase) throws CloneNotSupportedException {
        byte[] iv = null;
        String algorithmName = testCase.algorithmName;
        int mode = testCase.mode;
        int variant = testCase.variant;
        int keyLength = testCase.keyLength;
        byte[] plaintext = new byte[16];
        // Key size in bytes, e.g. 192 bits gives a 24-byte array, which is passed on as allocated.
        byte[] key = new byte[(keyLength / 8)];
        byte[][] vectorArray = null;
        switch (keyLength) {
            case 128:
                vectorArray = keyVectors128;
                break;
            case 192:
                vectorArray = keyVectors192;
                break;
            case 256:
                vectorArray = keyVectors256;
                break;
        }
        byte[] ciphertext;
        switch (variant) {
            case 0:
            case 1:
                if (variant == 0) {
                    iv = new byte[0];
                } else {
                    iv = new byte[16];
                }
                plaintext = vectorArray[0];
                ciphertext = vectorArray[1];
                break;
            // These variants keep the 16-byte plaintext array allocated above and use the first
            // vector as IV.
            case 2:
            case 3:
                iv = vectorArray[0];
                ciphertext = vectorArray[1];
                break;
            default:
                plaintext = null;
                ciphertext = null;
                break;
        }
        byte[] outputData = new byte[16];
        // For encryption the vectors swap roles: the first one is the input, the second the expected output.
        if (mode == 0) {
            byte[] swap = ciphertext;
            ciphertext = plaintext;
            plaintext = swap;
        }
        // Exactly one block is processed, and all 16 output bytes must match. For example,
        // decrypting with AES128 feeds vector[1] and expects vector[0].
        return runAesBlock(mode, algorithmName, keyLength, key, iv, 1, ciphertext, outputData) && compareBytes(plaintext, outputData, 16) == 0;
    }
}
