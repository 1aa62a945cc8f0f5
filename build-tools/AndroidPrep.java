/*
 * Prepares a Maven build of an Android app for JVM tests by unpacking library AARs into the class
 * folders, turning their resources into a form aapt 1 accepts, running aapt once and writing
 * Robolectric's config. main drives a fixed order of steps. The framework's resource names are
 * read first, because extractResources and rewrite drop any android: reference the framework apk
 * lacks. aapt runs only after every AAR has been extracted, and the R check and config read aapt's
 * output. list and delete make each run repeatable and free of leftovers from earlier runs.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build helper run by exec-maven-plugin as a single-file program.
 *   clean DIR                   removes DIR, so that no old AAR lingers
 *   prep BASEDIR TARGET FRAMEWORK_APK
 *       unzips the classes of every AAR in TARGET/aars/main (into TARGET/classes) and TARGET/aars/test
 *       (into TARGET/test-classes), extracts the main AARs' resources (rewritten for aapt 1), runs aapt
 *       once for the resource apk and the library R classes, checks the app's R against the given
 *       R.java, and writes Robolectric's test_config.properties.
 */
public class AndroidPrep {
    static final String APP_PACKAGE = "com.lornevik.zimsec";
    /** Packages whose R class already stands in src/main/java. */
    static final Set<String> GIVEN_R = Set.of(APP_PACKAGE, "androidx.navigation.common");

    public static void main(String[] args) throws Exception {
        // Any first argument other than "clean" runs the preparation, with the next three
        // arguments read by position.
        if (args[0].equals("clean")) {
            delete(Paths.get(args[1]));
            return;
        }
        Path base = Paths.get(args[1]).toAbsolutePath();
        Path target = Paths.get(args[2]).toAbsolutePath();
        Path framework = Paths.get(args[3]);
        // Read before any extraction, since rewrite needs these type/name strings to decide which
        // android: references survive.
        Set<String> frameworkNames = frameworkResources(framework);

        // The app's own res directory is always the first -S directory, followed by one per AAR in
        // list's sorted order.
        List<String> resDirs = new ArrayList<>();
        resDirs.add(base.resolve("src/main/res").toString());
        // A TreeSet drops duplicate packages and keeps the --extra-packages value in a stable
        // sorted order; null and given packages are left out of it.
        Set<String> packages = new TreeSet<>();
        Path resOut = target.resolve("aar-res");
        // Cleared first so that resources of an AAR no longer present never reach aapt.
        delete(resOut);
        for (Path aar : list(target.resolve("aars/main"))) {
            unpackClasses(aar, target.resolve("classes"));
            String pkg = extractResources(aar, resOut.resolve(aar.getFileName().toString()), frameworkNames);
            if (pkg != null && !GIVEN_R.contains(pkg)) packages.add(pkg);
            Path res = resOut.resolve(aar.getFileName().toString()).resolve("res");
            // An AAR without res/ files creates no res folder, so it adds no -S directory.
            if (Files.isDirectory(res)) resDirs.add(res.toString());
        }
        // Test AARs contribute classes only; their resources are never given to aapt.
        for (Path aar : list(target.resolve("aars/test"))) unpackClasses(aar, target.resolve("test-classes"));

        Path rTmp = target.resolve("aapt-r");
        Path rOut = target.resolve("generated-sources/r");
        // Both are cleared because the copy below does not replace existing files, and stale R
        // classes would otherwise stay on the source root.
        delete(rTmp);
        delete(rOut);
        Files.createDirectories(rTmp);
        Files.createDirectories(target.resolve("android"));
        Path apk = target.resolve("android/resources.ap_");
        // -m writes each R.java under its package's directories inside -J, which the copy loop
        // relies on to recover the package; -I makes the framework's resources resolvable without
        // packaging them.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", framework.toString()));
        for (String r : resDirs) { cmd.add("-S"); cmd.add(r); }
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        // Packages are joined with ':', e.g. androidx.appcompat and androidx.core give
        // "androidx.appcompat:androidx.core".
        cmd.addAll(List.of("--extra-packages", String.join(":", packages), "-J", rTmp.toString(), "-F", apk.toString()));
        // inheritIO sends aapt's messages to the build log; a non-zero exit stops the build before
        // any R class is copied.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        // Library R classes go to the generated source root; the given R classes stay as they are.
        try (Stream<Path> s = Files.walk(rTmp)) {
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                String rel = rTmp.relativize(f).toString();
                // The package is read from the path below rTmp, e.g. androidx/core/R.java gives
                // androidx.core.
                String pkg = rel.substring(0, rel.lastIndexOf('/')).replace('/', '.');
                if (GIVEN_R.contains(pkg)) continue;
                Path out = rOut.resolve(rel);
                Files.createDirectories(out.getParent());
                Files.copy(f, out);
            }
        }
        // Runs after aapt so that the app R kept in the source tree is checked against the ids
        // aapt has just written into the resource apk.
        compareR(base.resolve("src/main/java/com/lornevik/zimsec/R.java"), rTmp.resolve("com/lornevik/zimsec/R.java"));

        // Placed under test-classes so the file lies on the test classpath at
        // com/android/tools/test_config.properties.
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        // The merged-manifest key points straight at the app's manifest, because AAR manifests are
        // not merged here.
        Files.writeString(config, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + apk + "\n"
                + "android_custom_package=" + APP_PACKAGE + "\n");
    }

    static List<Path> list(Path dir) throws IOException {
        // A missing folder yields an empty list, so a build without test AARs still runs.
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.list(dir)) {
            // Sorting fixes the AAR order on every run, and with it the -S order and which AAR's
            // class wins when two write the same file.
            return s.filter(f -> f.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
    }

    static void delete(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order puts every path before its parent, e.g. out/a/b.txt sorts after out/a
            // and so is deleted first, leaving each directory empty when its turn comes.
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }

    /** Unzips classes.jar and libs/*.jar of an AAR into the class folder. */
    static void unpackClasses(Path aar, Path classes) throws IOException {
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String n = e.getName();
                // Only classes.jar and jars under libs/ are read; every other AAR entry is ignored
                // here.
                if (!(n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar")))) continue;
                try (ZipInputStream jar = new ZipInputStream(zip.getInputStream(e))) {
                    for (ZipEntry c; (c = jar.getNextEntry()) != null; ) {
                        // Directory entries are skipped because parent folders are created on
                        // demand below; META-INF .SF signature files are kept out of the class
                        // folder.
                        if (c.isDirectory() || c.getName().startsWith("META-INF/") && c.getName().endsWith(".SF")) continue;
                        Path out = classes.resolve(c.getName()).normalize();
                        // An entry whose normalized path leaves the class folder, such as one with
                        // ../ segments, is skipped.
                        if (!out.startsWith(classes)) continue;
                        Files.createDirectories(out.getParent());
                        // Copies only the current entry, since ZipInputStream reports end of
                        // stream at the entry's end; REPLACE_EXISTING lets a later AAR's class
                        // overwrite an earlier one's.
                        Files.copy(jar, out, StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
        }
    }

    /**
     * Only the first package attribute found in the manifest text is used.
     */
    static final Pattern PACKAGE = Pattern.compile("package=\"([^\"]+)\"");
    /**
     * Matches a style item named android:X that has no nested elements; leading whitespace is part
     * of the match, so a removed item takes its indentation with it.
     */
    static final Pattern ANDROID_ITEM = Pattern.compile("\\s*<item name=\"android:(\\w+)\"[^>]*?(/>|>[^<]*</item>)");
    static final Pattern ANDROID_STYLEABLE = Pattern.compile("\\s*<attr name=\"android:(\\w+)\"\\s*/>");
    /**
     * Matches android:X="..." attributes together with the whitespace before them; xmlns:android
     * does not match because its android: follows a colon.
     */
    static final Pattern ANDROID_ATTR = Pattern.compile("\\s+android:(\\w+)=\"[^\"]*\"");
    /**
     * Group 1 is the resource type and group 2 its name, in the type/name form that
     * frameworkResources collects, e.g. ?android:attr/colorAccent gives attr/colorAccent.
     */
    static final Pattern ANDROID_REF = Pattern.compile("[@?]android:(\\w+)/(\\w+)");

    /** Extracts res/ of an AAR, rewritten so that aapt 1 reads it; returns the manifest's package. */
    static String extractResources(Path aar, Path out, Set<String> framework) throws IOException {
        String pkg = null;
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String n = e.getName();
                if (n.equals("AndroidManifest.xml")) {
                    // The manifest is read only for its package and, not being under res/, is
                    // never written out.
                    Matcher m = PACKAGE.matcher(new String(zip.getInputStream(e).readAllBytes()));
                    if (m.find()) pkg = m.group(1);
                }
                if (!n.startsWith("res/") || e.isDirectory()) continue;
                Path f = out.resolve(n);
                Files.createDirectories(f.getParent());
                byte[] bytes = zip.getInputStream(e).readAllBytes();
                // Only .xml files are rewritten; images and other binaries are copied byte for
                // byte.
                if (n.endsWith(".xml")) bytes = rewrite(new String(bytes), framework).getBytes();
                Files.write(f, bytes);
            }
        }
        // null when the AAR has no manifest or its manifest has no package attribute, and main
        // then adds no extra package.
        return pkg;
    }

    static String rewrite(String xml, Set<String> framework) {
        // <id name="x"/> becomes <item type="id" name="x"/>.
        xml = xml.replaceAll("<id name=\"(\\w+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        // A style item stays only if the framework has its attribute and every android: reference
        // inside it; e.g. an item for attr/foo that the framework lacks is removed whole.
        xml = replace(ANDROID_ITEM, xml, m -> framework.contains("attr/" + m.group(1)) && refsKnown(m.group(), framework) ? m.group() : "");
        xml = replace(ANDROID_STYLEABLE, xml, m -> framework.contains("attr/" + m.group(1)) ? m.group() : "");
        // An attribute named android is always kept; the others pass the same two tests as style
        // items.
        xml = replace(ANDROID_ATTR, xml, m -> m.group(1).equals("android") || framework.contains("attr/" + m.group(1)) && refsKnown(m.group(), framework) ? m.group() : "");
        return xml;
    }

    /**
     * The item's own name="android:X" is not counted, since ANDROID_REF needs a leading @ or ?;
     * text with no references passes.
     */
    static boolean refsKnown(String text, Set<String> framework) {
        Matcher m = ANDROID_REF.matcher(text);
        while (m.find()) if (!framework.contains(m.group(1) + "/" + m.group(2))) return false;
        return true;
    }

    static String replace(Pattern p, String s, java.util.function.Function<Matcher, String> f) {
        Matcher m = p.matcher(s);
        StringBuilder sb = new StringBuilder();
        while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(f.apply(m)));
        m.appendTail(sb);
        return sb.toString();
    }

    /** type/name of every resource that the framework apk holds. */
    static Set<String> frameworkResources(Path apk) throws Exception {
        // Errors are merged into the output, and all of it is read before waitFor, so a full pipe
        // cannot stall aapt.
        Process p = new ProcessBuilder("aapt", "dump", "resources", apk.toString()).redirectErrorStream(true).start();
        Set<String> names = new HashSet<>();
        // Each line such as "spec resource 0x… android:attr/theme" adds "attr/theme".
        Matcher m = Pattern.compile("spec resource 0x[0-9a-f]+ android:(\\w+/\\w+)").matcher(new String(p.getInputStream().readAllBytes()));
        while (m.find()) names.add(m.group(1));
        p.waitFor();
        return names;
    }

    /**
     * Group 1 is a class name; groups 2 and 3 are an int field and its hex or decimal value. int[]
     * arrays never match because int must be followed by a space.
     */
    static final Pattern FIELD = Pattern.compile("class (\\w+)|int (\\w+) ?= ?(0x[0-9a-fA-F]+|\\d+);");

    static Map<String, Long> fields(Path r) throws IOException {
        Map<String, Long> out = new TreeMap<>();
        String cls = "";
        Matcher m = FIELD.matcher(Files.readString(r));
        while (m.find()) {
            // Each field is keyed by the latest class name, e.g. class id followed by int
            // button=0x7f080001; gives id.button → 2131230721.
            if (m.group(1) != null) { cls = m.group(1); continue; }
            // Long.decode reads both 0x-prefixed and plain decimal values.
            out.put(cls + "." + m.group(2), Long.decode(m.group(3)));
        }
        return out;
    }

    /** Fails the build where aapt numbers a resource of the given R.java otherwise. */
    static void compareR(Path given, Path generated) throws IOException {
        Map<String, Long> want = fields(given), got = fields(generated);
        List<String> diff = new ArrayList<>();
        // Only fields of the given R.java are checked; a field aapt lacks is reported as null, and
        // one that only aapt has is ignored.
        want.forEach((k, v) -> { if (!v.equals(got.get(k))) diff.add(k + ": R.java " + v + ", aapt " + got.get(k)); });
        // All differences are reported together, in the TreeMap's sorted key order.
        if (!diff.isEmpty()) throw new IllegalStateException("R.java and aapt differ:\n" + String.join("\n", diff));
    }
}
