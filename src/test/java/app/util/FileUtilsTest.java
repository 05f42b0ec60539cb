/*
 * Tests FileUtils' zip extraction against archives built on the fly in a temporary folder. The
 * first test checks that entries land under their own paths, that a .nomedia file is added to the
 * folder extraction creates, and that deleteRecursively removes it all. The second checks that
 * unzip stops with false at an entry whose path climbs out of the destination.
 */
package app.util;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    private File zip(String... names) throws Exception {
        File f = tmp.newFile();
        // try-with-resources closes the stream, which writes the archive's directory before the
        // file is read back.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(f))) {
            for (String name : names) {
                out.putNextEntry(new ZipEntry(name));
                // Each entry holds its own name as UTF-8, so reading it back checks both the path
                // and the content.
                out.write(name.getBytes("UTF-8"));
                out.closeEntry();
            }
        }
        return f;
    }

    @Test
    public void extractsEntriesWithNomedia() throws Exception {
        File dest = tmp.newFolder();
        FileUtils.extractZip(zip("a/b.txt").getPath(), dest.getPath(), true);
        assertEquals("a/b.txt", FileUtils.readFileToString(new File(dest, "a/b.txt")));
        assertTrue(new File(dest, "a/.nomedia").exists());
        FileUtils.deleteRecursively(dest);
        assertFalse(dest.exists());
    }

    @Test
    public void unsafeEntryStopsExtractionButKeepsEarlierOnes() throws Exception {
        File dest = tmp.newFolder();
        assertFalse(FileUtils.unzip(zip("ok.txt", "x/../../evil.txt").getPath(), dest.getPath()));
        assertTrue(new File(dest, "ok.txt").exists());
        // x/../../evil.txt resolves to the destination's parent, where nothing may appear.
        assertFalse(new File(dest.getParentFile(), "evil.txt").exists());
        assertFalse(FileUtils.isSafeEntry("~/x"));
    }
}
