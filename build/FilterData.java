/*
 * Builds a zip of three filter folders at the path in args[0]. main walks the filter table and
 * builds each folder's entry names. It hands image bytes from image() and a small JSON manifest to
 * add(), which appends one entry to the shared zip stream. Each folder's directory entry goes in
 * before its files, and the stream must be open before add() runs.
 */
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.imageio.ImageIO;

/**
 * Writes src/main/assets/filterData.zip, the filters FiltersManager unpacks into the app's files:
 * filterData/filter_ID_NAME/ with lookup.png, thumbnail.png, showCover.jpg and manifest.json, their
 * images plain one-colour placeholders. Same bytes on every run:
 * java build/FilterData.java src/main/assets/filterData.zip
 */
public class FilterData {
    static ZipOutputStream zip;

    public static void main(String[] args) throws Exception {
        String[][] filters = {{"1", "自然", "e8d5c4"}, {"2", "暖阳", "f2b36b"}, {"3", "黑白", "808080"}};
        zip = new ZipOutputStream(new FileOutputStream(args[0]));
        add("filterData/", null);
        for (String[] f : filters) {
            String dir = "filterData/filter_" + f[0] + "_" + f[1] + "/";
            // Parses six hex digits as 0xRRGGBB, so "808080" gives red, green and blue of 128
            // each, and Color(int) makes the colour opaque.
            Color c = new Color(Integer.parseInt(f[2], 16));
            add(dir, null);
            add(dir + "lookup.png", image(c, "png"));
            add(dir + "thumbnail.png", image(c, "png"));
            add(dir + "showCover.jpg", image(c, "jpg"));
            add(dir + "manifest.json", ("{\"id\":\"" + f[0] + "\",\"name\":\"" + f[1] + "\",\"lookup\":\"lookup.png\"}").getBytes(StandardCharsets.UTF_8));
        }
        zip.close();
    }

    static byte[] image(Color c, String format) throws Exception {
        BufferedImage img = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 8; y++) for (int x = 0; x < 8; x++) img.setRGB(x, y, c.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, format, out);
        return out.toByteArray();
    }

    static void add(String name, byte[] data) throws Exception {
        ZipEntry e = new ZipEntry(name);
        // A fixed time on every entry keeps the output the same from one run to the next.
        e.setTime(315532800000L);
        zip.putNextEntry(e);
        // Null data leaves the entry empty, as the folder entries are.
        if (data != null) zip.write(data);
        zip.closeEntry();
    }
}
