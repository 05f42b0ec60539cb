/*
 * Writes a tiny GIF into a temporary folder and converts it with WebpUtil.convertGifToWebp. That
 * call returns 1 on success and 0 when the input is not a GIF. Success is judged by the output's
 * container header alone, not by its pixels.
 */
package com.garrato.webp;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class WebpUtilTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    // a 1x1 GIF89a
    private static final byte[] GIF = {0x47, 0x49, 0x46, 0x38, 0x39, 0x61, 1, 0, 1, 0, (byte) 0x80, 0, 0,
            (byte) 0xff, 0, 0, 0, 0, 0, 0x21, (byte) 0xf9, 4, 0, 0, 0, 0, 0, 0x2c, 0, 0, 0, 0, 1, 0, 1, 0, 0,
            2, 2, 0x44, 1, 0, 0x3b};

    @Test
    public void aGifBecomesAWebp() throws Exception {
        File gif = tmp.newFile("in.gif");
        Files.write(gif.toPath(), GIF);
        File webp = new File(tmp.getRoot(), "out.webp");

        assertEquals(1, WebpUtil.convertGifToWebp(gif.getPath(), webp.getPath(), 80));
        byte[] out = Files.readAllBytes(webp.toPath());
        assertEquals("RIFF", new String(Arrays.copyOfRange(out, 0, 4), StandardCharsets.US_ASCII));
        // Bytes 4 to 7 of a RIFF file hold its size, so the form type WEBP is read at bytes 8 to
        // 11.
        assertEquals("WEBP", new String(Arrays.copyOfRange(out, 8, 12), StandardCharsets.US_ASCII));
    }

    @Test
    public void aFileThatIsNoGifFails() throws Exception {
        File bad = tmp.newFile("bad.gif");
        Files.write(bad.toPath(), "not a gif".getBytes(StandardCharsets.US_ASCII));
        // The failing call is judged only by its return code.
        assertEquals(0, WebpUtil.convertGifToWebp(bad.getPath(), new File(tmp.getRoot(), "x.webp").getPath(), 80));
    }
}
