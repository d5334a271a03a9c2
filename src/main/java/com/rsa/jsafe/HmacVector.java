/*
 * Holds one HMAC known-answer case and checks it. The constructor sets the public fields, and key
 * and message must be non-null before verify runs. verify keys a "Java" provider MAC named "HMAC/"
 * plus the algorithm, feeds it the message, and compares the leading macLength bytes of the
 * result, as hex, with expectedHex.
 */
package com.rsa.jsafe;

class HmacVector
{
    public String algorithmName;
    public int    variant;
    public int    blockSize;
    public int    macLength;
    public byte[] key;
    public byte[] message;
    public String expectedHex;

    public HmacVector()
    {
    }

    public HmacVector(String algorithmName, int variant,
                      int blockSize, int macLength,
                      byte[] key, byte[] message,
                      String expectedHex)
    {
        this.algorithmName = algorithmName;
        this.variant = variant;
        this.blockSize = blockSize;
        this.macLength = macLength;
        this.key = key;
        this.message = message;
        this.expectedHex = expectedHex;
    }

    public boolean verify()
    {
        JSAFE_MAC mac = null;
        // For example, "SHA256" gives "HMAC/SHA256".
        String s = "HMAC/" + algorithmName;
        byte digest[] = null;
        // This local shadows the byte[] field key, which is reached below as this.key.
        JSAFE_SecretKey key = null;

        try
        {
            mac = JSAFE_MAC.getInstance(s, "Java");
            key = mac.getBlankKey();
            key.setSecretKeyData(this.key, 0, this.key.length);
            mac.macInit(key, null);

            // The buffer takes the full MAC size of the instance, which can exceed macLength.
            digest = new byte[mac.getMACSize()];
            mac.macUpdate(message, 0, message.length);
            mac.macFinal(digest, 0);
        }
        catch(Exception exception)
        {
            throw new SecurityException(exception.toString());
        }
        finally
        {
            // Cleanup of the MAC and the key runs on every path, before the comparison below.
            if(mac != null)
            {
                mac.clearSensitiveData();
            }
            if(key != null)
            {
                key.clearSensitiveData();
            }
        }

        // only the first macLength bytes are compared
        String digestHex = Utils.byteArrayToHexString(digest).substring(0, macLength*2);
        // Truncation keeps two hex characters per byte, so macLength 16 keeps 32; a macLength past
        // the MAC size makes substring throw outside the try, unwrapped.
        Utils.assertEquals("digest: ", expectedHex, digestHex);

        return true;
    }
}
