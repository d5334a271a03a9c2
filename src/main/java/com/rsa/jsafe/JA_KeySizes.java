package com.rsa.jsafe;

/**
 * Key size limits and defaults, in bits.
 */
public final class JA_KeySizes {
    /** The default AES key size is 128 bits. */
    public static final int DEFAULT_AES_KEY_BITS = 128;
    /** The minimum AES key size is 128 bits. */
    public static final int MIN_AES_KEY_BITS = 128;
    /** The maximum AES key size is 256 bits. */
    public static final int MAX_AES_KEY_BITS = 256;

    /** The maximum Diffie Hellman Key Size is 2048 bits. */
    public static final int MAX_DH_KEY_BITS = 2048;
    /** The minimum Diffie Hellman Key Size is 256 bits. */
    public static final int MIN_DH_KEY_BITS = 256;
    /** The minimum Diffie Hellman Exponent Size is 160 bits. */
    public static final int MIN_DH_EXPONENT_BITS = 160;

    /** The DES key size is 64 bits. */
    public static final int DES_KEY_BITS = 64;
    /** The DESX key size is 192 bits. */
    public static final int DESX_KEY_BITS = 192;
    /** The TRIPLEDES_EDE key size is 192 bits. */
    public static final int TRIPDES_EDE_KEY_BITS = 192;

    /** The maximum DSA Prime Size is 4096 bits. */
    public static final int MAX_DSA_PRIME_BITS = 4096;
    /** The minimum DSA Prime Size is 512 bits. */
    public static final int MIN_DSA_PRIME_BITS = 512;
    /** The minimum FIPS DSA Prime Size is 1024 bits. */
    public static final int MIN_DSA_PRIME_BITS_FIPS = 1024;
    /** The maximum DSA Subprime Size is 160 bits. */
    public static final int MAX_DSA_SUBPRIME_BITS = 160;
    /** The minimum DSA Subprime Size is 160 bits. */
    public static final int MIN_DSA_SUBPRIME_BITS = 160;

    /** The maximum Prime Size is 2048 bits. */
    public static final int MAX_PRIME_BITS = 2048;
    /** The minimum Prime Size is 101 bits. */
    public static final int MIN_PRIME_BITS = 101;

    /** The maximum rDSA Key Size is 4096 bits. */
    public static final int MAX_rDSA_KEY_BITS = 4096;
    /** The minimum rDSA Key Size is 1024 bits. */
    public static final int MIN_rDSA_KEY_BITS = 1024;
    /** The maximum rDSA Prime Size is 4096 bits. */
    public static final int MAX_rDSA_PRIME_BITS = 4096;
    /** The minimum rDSA Prime Size is 1024 bits. */
    public static final int MIN_rDSA_PRIME_BITS = 1024;
    /** The maximum rDSA Subprime Size is 160 bits. */
    public static final int MAX_rDSA_SUBPRIME_BITS = 160;
    /** The minimum rDSA Subprime Size is 160 bits. */
    public static final int MIN_rDSA_SUBPRIME_BITS = 160;

    /** The maximum RSA Key Size is 4096 bits. */
    public static final int MAX_RSA_KEY_BITS = 4096;
    /** The minimum RSA Key Size is 256 bits. */
    public static final int MIN_RSA_KEY_BITS = 256;

    /** The maximum RC4 Key Size is 2048 bits. */
    public static final int MAX_RC4_KEY_BITS = 2048;
    /** The minimum RC4 Key Size is 1 bit. */
    public static final int MIN_RC4_KEY_BITS = 1;
    /** The default RC4 Key Size is 128 bits. */
    public static final int DEFAULT_RC4_KEY_BITS = 128;

    /** The maximum RC2 Key Size is 1024 bits. */
    public static final int MAX_RC2_KEY_BITS = 1024;
    /** The minimum RC2 Key Size is 1 bit. */
    public static final int MIN_RC2_KEY_BITS = 1;
    /** The default RC2 Key Size is 128 bits. */
    public static final int DEFAULT_RC2_KEY_BITS = 128;

    /** The maximum RC5 Key Size is 2040 bits. */
    public static final int MAX_RC5_KEY_BITS = 2040;
    /** The minimum RC5 Key Size is 0 bits. */
    public static final int MIN_RC5_KEY_BITS = 0;
    /** The default RC5 Key Size is 128 bits. */
    public static final int DEFAULT_RC5_KEY_BITS = 128;
    /** The maximum RC5 Rounds is 255. */
    public static final int MAX_RC5_ROUNDS = 255;
    /** The minimum RC5 Rounds is 0. */
    public static final int MIN_RC5_ROUNDS = 0;
    /** The default RC5 Rounds is 12. */
    public static final int DEFAULT_RC5_ROUNDS = 12;
    /** The default RC5 Word Size is 32 bits. */
    public static final int DEFAULT_RC5_WORD_SIZE = 32;

    /** The maximum HMAC Key Size is 4096 bits. */
    public static final int MAX_HMAC_KEY_BITS = 4096;
    /** The minimum HMAC Key Size is 0 bits. */
    public static final int MIN_HMAC_KEY_BITS = 0;
    /** The default HMAC Key Size is 128 bits. */
    public static final int DEFAULT_HMAC_KEY_BITS = 128;
}
