/*
 * Part of the stand-in for the app's backend (see BackendServer): small generated PNG images that
 * stand in for the backend's stored pictures (provider photos, category icons, news images,
 * documents) and for its per-booking QR code images.
 */
package stubs.backend;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

final class Images {

    /** Colours that tell placeholders apart (red, blue, green, orange, purple, cyan, brown, yellow). */
    private static final int[] PALETTE = {
            0xE53935, 0x1E88E5, 0x43A047, 0xFB8C00, 0x8E24AA, 0x00ACC1, 0x6D4C41, 0xFDD835, 0x546E7A, 0xD81B60
    };

    private Images() {
    }

    /** A square of one solid colour; index picks the colour (for example a category id). */
    static byte[] placeholder(int index) {
        int size = 64;
        int colour = PALETTE[Math.floorMod(index, PALETTE.length)];
        int[] pixels = new int[size * size];
        java.util.Arrays.fill(pixels, colour);
        return png(size, size, pixels);
    }

    /** A black and white grid drawn from the code, standing in for a QR code image. */
    static byte[] codeGrid(String code) {
        int modules = 21;
        int scale = 8;
        int size = (modules + 4) * scale;
        byte[] bits;
        try {
            bits = MessageDigest.getInstance("SHA-256").digest(code.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        int[] pixels = new int[size * size];
        java.util.Arrays.fill(pixels, 0xFFFFFF);
        for (int my = 0; my < modules; my++) {
            for (int mx = 0; mx < modules; mx++) {
                int bit = my * modules + mx;
                if ((bits[(bit / 8) % bits.length] >> (bit % 8) & 1) == 0) {
                    continue;
                }
                for (int y = 0; y < scale; y++) {
                    for (int x = 0; x < scale; x++) {
                        pixels[((my + 2) * scale + y) * size + (mx + 2) * scale + x] = 0x000000;
                    }
                }
            }
        }
        return png(size, size, pixels);
    }

    private static byte[] png(int width, int height, int[] rgb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream deflate = new DeflaterOutputStream(raw)) {
                for (int y = 0; y < height; y++) {
                    deflate.write(0); // no filter
                    for (int x = 0; x < width; x++) {
                        int p = rgb[y * width + x];
                        deflate.write(p >> 16 & 0xFF);
                        deflate.write(p >> 8 & 0xFF);
                        deflate.write(p & 0xFF);
                    }
                }
            }
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            DataOutputStream h = new DataOutputStream(header);
            h.writeInt(width);
            h.writeInt(height);
            h.write(new byte[]{8, 2, 0, 0, 0}); // 8-bit RGB
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            chunk(out, "IHDR", header.toByteArray());
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        d.writeInt(data.length);
        d.write(typeBytes);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }
}
