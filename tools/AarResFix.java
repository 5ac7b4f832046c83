import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Makes unpacked AAR resources digestible for Debian's aapt (v1) and prepares its arguments.
 *
 * usage: java AarResFix.java AAR_DIR OUT_DIR APP_RES_DIR
 *
 * AAR_DIR holds one unpacked AAR per sub-folder. Their res/ folders are rewritten in place (they are
 * copies under target/, never the AARs themselves). AAR resources are compiled for aapt2, which accepts
 * syntax aapt v1 rejects:
 *   - {@code <id name="x"/>} in values          -> {@code <item type="id" name="x"/>}
 *   - {@code <attr name="android:x" format=".."/>} inside declare-styleable -> format dropped
 *   - {@code <dimen name="x">30%</dimen>}          -> {@code <item name="x" type="dimen" format="fraction">30%</item>}
 *   - {@code <macro name="m">v</macro>} + {@code @macro/m} -> the value inlined, the macro removed
 *   - {@code @id/x} used before {@code @+id/x} in the same layout -> every id is pre-declared in OUT_DIR/ids-res
 * Writes OUT_DIR/aapt.properties with aar.res.args (the -S list) and aar.packages (for --extra-packages:
 * packages of AARs whose R.txt is not empty).
 */
public class AarResFix {
    static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)");
    static final Pattern ANDROID_ATTR_FORMAT = Pattern.compile("(<attr\\b[^>]*?)\\s+format=\"[^\"]*\"([^>]*>)");
    static final Pattern PERCENT_DIMEN = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*(-?[0-9.]+%p?)\\s*</dimen>");
    static final Pattern MACRO_DEF = Pattern.compile("[ \\t]*<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>[ \\t]*\\r?\\n?", Pattern.DOTALL);
    static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
    static final Pattern ID_REF = Pattern.compile("@\\+?id/([A-Za-z0-9_.]+)");
    static final Pattern PACKAGE = Pattern.compile("<manifest\\b[^>]*?\\bpackage=\"([^\"]+)\"", Pattern.DOTALL);

    public static void main(String[] args) throws IOException {
        Path aarDir = Paths.get(args[0]);
        Path outDir = Paths.get(args[1]);
        Path appRes = Paths.get(args[2]);
        List<Path> aars;
        try (Stream<Path> s = Files.list(aarDir)) {
            aars = s.filter(Files::isDirectory).sorted().collect(Collectors.toList());
        }
        List<String> resArgs = new ArrayList<>();
        TreeSet<String> packages = new TreeSet<>();
        TreeSet<String> ids = new TreeSet<>();
        int changed = 0;
        for (Path aar : aars) {
            Path res = aar.resolve("res");
            Path manifest = aar.resolve("AndroidManifest.xml");
            Path rtxt = aar.resolve("R.txt");
            if (Files.exists(manifest) && Files.exists(rtxt) && Files.size(rtxt) > 0) {
                Matcher m = PACKAGE.matcher(read(manifest));
                if (m.find()) packages.add(m.group(1));
            }
            if (!Files.isDirectory(res)) continue;
            resArgs.add("-S " + res.toAbsolutePath());
            changed += fixRes(res);
            collectIds(res, ids);
        }
        if (Files.isDirectory(appRes)) collectIds(appRes, ids);

        Path idsRes = outDir.resolve("ids-res");
        Files.createDirectories(idsRes.resolve("values"));
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (String id : ids) sb.append("    <item type=\"id\" name=\"").append(id).append("\"/>\n");
        sb.append("</resources>\n");
        write(idsRes.resolve("values/aar_ids.xml"), sb.toString());

        Properties p = new Properties();
        p.setProperty("aar.res.args", "-S " + idsRes.toAbsolutePath() + (resArgs.isEmpty() ? "" : " " + String.join(" ", resArgs)));
        p.setProperty("aar.packages", String.join(":", packages));
        try (var w = Files.newBufferedWriter(outDir.resolve("aapt.properties"))) {
            p.store(w, "written by AarResFix");
        }
        System.out.println("AarResFix: " + aars.size() + " AARs, " + resArgs.size() + " res dirs, "
                + changed + " files rewritten, " + ids.size() + " ids, " + packages.size() + " R packages");
    }

    static int fixRes(Path res) throws IOException {
        List<Path> xmls;
        try (Stream<Path> s = Files.walk(res)) {
            xmls = s.filter(f -> f.toString().endsWith(".xml")).sorted().collect(Collectors.toList());
        }
        Map<String, String> macros = new LinkedHashMap<>();
        for (Path f : xmls) {
            if (!isValues(f)) continue;
            Matcher m = MACRO_DEF.matcher(read(f));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        int changed = 0;
        for (Path f : xmls) {
            String t = read(f);
            String o = t;
            if (isValues(f)) {
                t = ID_TAG.matcher(t).replaceAll("<item type=\"id\" name=\"$1\"/>");
                t = dropAndroidAttrFormats(t);
                t = PERCENT_DIMEN.matcher(t).replaceAll("<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
                t = MACRO_DEF.matcher(t).replaceAll("");
            }
            if (!macros.isEmpty() && t.contains("@macro/")) {
                Matcher m = MACRO_REF.matcher(t);
                StringBuilder sb = new StringBuilder();
                while (m.find()) {
                    String v = macros.get(m.group(1));
                    m.appendReplacement(sb, Matcher.quoteReplacement(v != null ? v : m.group()));
                }
                m.appendTail(sb);
                t = sb.toString();
            }
            if (!t.equals(o)) {
                write(f, t);
                changed++;
            }
        }
        return changed;
    }

    /** format="..." on an attr that names an android: attribute (a re-declaration aapt v1 refuses). */
    static String dropAndroidAttrFormats(String t) {
        Matcher m = ANDROID_ATTR_FORMAT.matcher(t);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            String tag = m.group();
            String rep = tag.contains("name=\"android:") ? m.group(1) + m.group(2) : tag;
            m.appendReplacement(sb, Matcher.quoteReplacement(rep));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    static void collectIds(Path res, TreeSet<String> ids) throws IOException {
        try (Stream<Path> s = Files.walk(res)) {
            for (Path f : (Iterable<Path>) s.filter(x -> x.toString().endsWith(".xml"))::iterator) {
                Matcher m = ID_REF.matcher(read(f));
                while (m.find()) ids.add(m.group(1));
            }
        }
    }

    static boolean isValues(Path f) {
        return f.getParent().getFileName().toString().startsWith("values");
    }

    static String read(Path f) throws IOException {
        return new String(Files.readAllBytes(f), StandardCharsets.UTF_8);
    }

    static void write(Path f, String t) throws IOException {
        Files.write(f, t.getBytes(StandardCharsets.UTF_8));
    }
}
