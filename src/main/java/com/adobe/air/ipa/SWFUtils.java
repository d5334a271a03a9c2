/*
 * Parses a SWF held whole in memory. The constructor does all the reading: it checks the
 * signature, inflates a CWS body to the length its header declares, keeps the frame rectangle,
 * rate and count as one block, then walks the tags up to the end tag (code 0) or the end of the
 * body. DoABC byte code is collected in SWF order for getABCs. Each tag that is kept stays whole,
 * so exportToFile can rebuild the file from the saved state with a fresh header and length.
 */
package com.adobe.air.ipa;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.Inflater;

/**
 * Reads a SWF (plain FWS or zlib CWS), hands out the ABC byte code of its DoABC tags, and writes the
 * SWF again, without those tags when asked to strip them, compressed when asked to.
 */
public class SWFUtils {
    private static final int TAG_DO_ABC = 82;
    /**
     * Code 82 puts flags and a name before the byte code; code 72 holds the byte code alone, and
     * the parsing below handles both.
     */
    private static final int TAG_DO_ABC1 = 72;

    private final boolean m_compress;
    private final int m_version;
    /** The frame size, rate and count that follow the header. */
    private final byte[] m_movieHeader;
    /** Each tag whole (header and body), in order, minus the stripped ones. */
    private final List<byte[]> m_tags = new ArrayList<byte[]>();
    private final List<byte[]> m_abcs = new ArrayList<byte[]>();

    public SWFUtils(InputStream swf, boolean compress, boolean stripABC) throws IOException, NoSuchAlgorithmException {
        m_compress = compress;
        // readAll also closes the stream, so the caller need not.
        byte[] data = readAll(swf);
        if (data.length < 8 || data[1] != 'W' || data[2] != 'S' || (data[0] != 'F' && data[0] != 'C')) {
            throw new IOException("not a SWF file");
        }
        m_version = data[3] & 0xff;
        // The declared length counts the 8-byte header, so a declared 1000 leaves a 992-byte body
        // to inflate.
        long length = le(data, 4, 4);
        byte[] body;
        if (data[0] == 'C') {
            Inflater inf = new Inflater();
            inf.setInput(data, 8, data.length - 8);
            // Math.max keeps a declared length under 8 from making a negative array size.
            body = new byte[(int) Math.max(0, length - 8)];
            try {
                int n = inf.inflate(body);
                // All input is given at once, so inflating fewer bytes than declared means the
                // compressed stream ended early.
                if (n != body.length) {
                    throw new IOException("SWF file is truncated");
                }
            } catch (DataFormatException e) {
                throw new IOException("SWF file is damaged: " + e.getMessage());
            } finally {
                inf.end();
            }
        } else {
            body = new byte[data.length - 8];
            System.arraycopy(data, 8, body, 0, body.length);
        }
        if (body.length < 1) {
            throw new IOException("SWF file is truncated");
        }
        // frame rectangle: 5 bits of field size, then four fields of that size; then rate and count
        int nbits = (body[0] & 0xff) >> 3;
        // For a first byte 0x78, nbits is 15: 5 + 60 = 65 bits round up to 9 bytes, plus 2 for
        // rate and 2 for count, so tags start at 13.
        int pos = (5 + 4 * nbits + 7) / 8 + 4;
        if (pos > body.length) {
            throw new IOException("SWF file is truncated");
        }
        m_movieHeader = new byte[pos];
        System.arraycopy(body, 0, m_movieHeader, 0, pos);
        while (pos < body.length) {
            if (pos + 2 > body.length) {
                throw new IOException("SWF file is truncated");
            }
            // The low 6 bits are the length and the rest the code; 0x14BF gives code 82 and length
            // 0x3f, which means the long form.
            int codeAndLength = (int) le(body, pos, 2);
            int code = codeAndLength >> 6;
            long len = codeAndLength & 0x3f;
            int header = 2;
            // A short length of 0x3f means the real length is in the next 4 bytes, making a 6-byte
            // tag header.
            if (len == 0x3f) {
                if (pos + 6 > body.length) {
                    throw new IOException("SWF file is truncated");
                }
                len = le(body, pos + 2, 4);
                header = 6;
            }
            if (pos + header + len > body.length) {
                throw new IOException("SWF file is truncated");
            }
            int start = pos + header;
            // The bounds check above keeps the sum within the body, so the int cast cannot
            // overflow.
            int end = (int) (start + len);
            if (code == TAG_DO_ABC || code == TAG_DO_ABC1) {
                int abcStart = start;
                if (code == TAG_DO_ABC) {
                    // flags, then the name as a NUL-terminated string
                    abcStart += 4;
                    while (abcStart < end && body[abcStart] != 0) {
                        abcStart++;
                    }
                    // Steps past the NUL; if the name runs to the end of the tag, abcStart passes
                    // end and the guards below give an empty block.
                    abcStart++;
                }
                byte[] abc = new byte[Math.max(0, end - abcStart)];
                System.arraycopy(body, Math.min(abcStart, end), abc, 0, abc.length);
                m_abcs.add(abc);
            }
            if (!(stripABC && (code == TAG_DO_ABC || code == TAG_DO_ABC1))) {
                byte[] tag = new byte[end - pos];
                System.arraycopy(body, pos, tag, 0, tag.length);
                m_tags.add(tag);
            }
            pos = end;
            // The end tag is kept before stopping; any bytes after it are dropped.
            if (code == 0) {
                break;
            }
        }
    }

    /** The ABC blocks of the SWF's DoABC tags, in SWF order. */
    public Iterable<byte[]> getABCs() {
        return m_abcs;
    }

    public int getVersion() {
        return m_version;
    }

    public void exportToFile(File file) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        body.write(m_movieHeader);
        for (byte[] tag : m_tags) {
            body.write(tag);
        }
        byte[] b = body.toByteArray();
        OutputStream out = new FileOutputStream(file);
        try {
            // The signature follows the compress flag given to the constructor, not the signature
            // that was read.
            out.write(new byte[] { (byte) (m_compress ? 'C' : 'F'), 'W', 'S', (byte) m_version });
            // The length field always holds the uncompressed size, header included, even for CWS
            // output.
            long length = 8 + b.length;
            out.write(new byte[] { (byte) length, (byte) (length >> 8), (byte) (length >> 16), (byte) (length >> 24) });
            if (m_compress) {
                DeflaterOutputStream z = new DeflaterOutputStream(out, new Deflater(Deflater.BEST_COMPRESSION));
                z.write(b);
                // finish writes the zlib trailer without closing out, which the finally block
                // closes.
                z.finish();
            } else {
                out.write(b);
            }
        } finally {
            out.close();
        }
    }

    private static long le(byte[] b, int off, int n) {
        long v = 0;
        // Little-endian: bytes 10 27 00 00 are read from the top down, giving 0x2710, which is
        // 10000.
        for (int i = n - 1; i >= 0; i--) {
            v = (v << 8) | (b[off + i] & 0xff);
        }
        return v;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
