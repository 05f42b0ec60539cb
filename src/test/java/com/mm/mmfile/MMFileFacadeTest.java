/*
 * Registers a log strategy for the tag biz_type with a file config and uploading turned off, logs
 * two messages, and reads today's file back. It checks the file's layout: a common-info header
 * line, then one timestamp|tag|message line per call. It also checks that the cap of two files
 * removes the older ones already in the folder.
 */
package com.mm.mmfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mm.mmfile.core.FileWriteConfig;
import com.mm.mmfile.core.MMLogInfo;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MMFileFacadeTest {

    @Test
    public void logWritesTaggedLinesAndKeepsNewestFiles() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "logs");
        dir.mkdirs();
        // Three older files with the same prefix are made first, so the cap has something to
        // remove.
        for (String day : new String[]{"20200101", "20200102", "20200103"}) {
            new File(dir, "biz_" + day + ".xlog").createNewFile();
        }
        FileWriteConfig config = new FileWriteConfig.Builder()
                .logDir(dir.getAbsolutePath())
                .filePrefix("biz")
                .maxFileCounts(2)
                .commonInfo(new MMLogInfo(Arrays.asList("common"), "{\"appId\":\"x\"}"))
                .build();
        MMFileFacade.registerStrategies(new LogStrategy.Builder().setTags("biz_type").setConfig(config)
                .setWriter(new UploadOptions.Builder().setEnabled(false).build()).build());

        MMFileFacade.log("biz_type", "first");
        MMFileFacade.log("biz_type", "second");

        // Uses the same yyyyMMdd pattern as the file names, in a fixed locale so the digits match.
        String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        List<String> lines = Files.readAllLines(new File(dir, "biz_" + today + ".xlog").toPath(), StandardCharsets.UTF_8);
        assertEquals(3, lines.size());
        assertTrue(lines.get(0).endsWith("{\"appId\":\"x\"}"));
        // The first field must be digits only, because the pattern has to match the whole line.
        assertTrue(lines.get(1).matches("\\d+\\|biz_type\\|first"));
        assertTrue(lines.get(2).endsWith("|biz_type|second"));
        // the new file makes three; only the two newest stay
        assertEquals(Arrays.asList("biz_20200103.xlog", "biz_" + today + ".xlog"), sorted(dir.list()));
    }

    /**
     * dir.list() has no set order, so the names are sorted. yyyyMMdd names sort by day, which puts
     * today's last.
     */
    private static List<String> sorted(String[] names) {
        Arrays.sort(names);
        return Arrays.asList(names);
    }
}
