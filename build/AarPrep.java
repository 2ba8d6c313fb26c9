/*
 * Prepares AAR dependencies for a plain Maven build and then runs aapt. main merges the main and
 * test AAR lists without duplicates and reads each AAR's zip entries once. Jars are unpacked into
 * a class folder. Resources of main AARs are unpacked under target/aar, with values files first
 * rewritten by fixValues, and the packages of main AARs that have a non-empty R.txt are collected.
 * The aapt command grows during the loop, gaining one -S per AAR that had resources and one
 * --extra-packages list, and runs last.
 */
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * Build step (run by exec-maven-plugin with the JDK's source launcher): Maven puts no AAR on a
 * class path, so this copies each AAR's classes into target/classes (test-only AARs into
 * target/test-classes), unpacks the resources of the main AARs and runs Debian's aapt over them
 * and src/main/res to make R and target/resources.ap_.
 * Arguments: main AARs, test AARs (path lists), framework-res.apk.
 */
public class AarPrep {
    /**
     * Only the first package attribute found in the manifest text is used.
     */
    private static final Pattern PACKAGE = Pattern.compile("package=\"([^\"]+)\"");
    /**
     * Matches one attr start tag, up to its first >, whose name begins with android:.
     */
    private static final Pattern ANDROID_ATTR = Pattern.compile("<attr\\s[^>]*name=\"android:[^>]*>");

    public static void main(String[] args) throws Exception {
        // An AAR named in both lists counts as main, because test AARs are appended only when they
        // are not already present.
        List<String> mainAars = split(args[0]);
        List<String> aars = new ArrayList<>(mainAars);
        for (String aar : split(args[1])) {
            if (!aars.contains(aar)) aars.add(aar);
        }
        Path target = Paths.get("target");
        // The base call: -m with -J writes R sources under target/generated-sources/r and -F
        // writes the resource package; src/main/res is the first -S folder, and AAR folders follow
        // in list order.
        List<String> command = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m",
            "--auto-add-overlay", "-M", "src/main/AndroidManifest.xml", "-I", args[2],
            "-J", "target/generated-sources/r", "-F", "target/resources.ap_", "-S", "src/main/res"));
        List<String> packages = new ArrayList<>();
        for (String aar : aars) {
            boolean main = mainAars.contains(aar);
            Path classes = target.resolve(main ? "classes" : "test-classes");
            Path res = target.resolve("aar").resolve(Paths.get(aar).getFileName().toString()).resolve("res");
            boolean hasRes = false;
            // try-with-resources closes the zip even when a copy fails part way.
            try (ZipFile zip = new ZipFile(aar)) {
                for (ZipEntry entry : java.util.Collections.list(zip.entries())) {
                    String name = entry.getName();
                    if (entry.isDirectory()) continue;
                    // classes.jar and every jar under libs/ go into the same folder, so a later
                    // class with the same path overwrites an earlier one; test AARs still
                    // contribute classes, only to test-classes.
                    if (name.equals("classes.jar") || (name.startsWith("libs/") && name.endsWith(".jar"))) {
                        unjar(zip.getInputStream(entry), classes);
                    } else if (main && name.startsWith("res/")) {
                        byte[] data = zip.getInputStream(entry).readAllBytes();
                        // Only XML under res/values* is rewritten; every other resource is copied
                        // byte for byte.
                        if (name.startsWith("res/values") && name.endsWith(".xml")) data = fixValues(data);
                        write(res.getParent().resolve(name), data);
                        hasRes = true;
                    } else if (main && name.equals("R.txt") && entry.getSize() != 0) {
                        String manifest = new String(zip.getInputStream(zip.getEntry("AndroidManifest.xml"))
                            .readAllBytes(), StandardCharsets.UTF_8);
                        Matcher m = PACKAGE.matcher(manifest);
                        if (m.find()) packages.add(m.group(1));
                    }
                }
            }
            // -S is added only when at least one res/ file was written, so aapt is never given a
            // folder that was never created.
            if (hasRes) {
                command.add("-S");
                command.add(res.toString());
            }
        }
        // Packages are joined with colons, e.g. a.b and c.d give a.b:c.d; with no packages the
        // flag is left out.
        if (!packages.isEmpty()) {
            command.add("--extra-packages");
            command.add(String.join(":", packages));
        }
        // Created beforehand because -J names it as the R output folder.
        Files.createDirectories(target.resolve("generated-sources/r"));
        // inheritIO sends aapt's output to this process's console, and waitFor blocks until aapt
        // ends.
        int code = new ProcessBuilder(command).inheritIO().start().waitFor();
        // A failing aapt makes this step exit with the same code; zero just returns.
        if (code != 0) System.exit(code);
    }

    /**
     * Splits on the platform path separator and trims each part; blank parts and parts beginning
     * with ${ are dropped, so an empty argument gives an empty list.
     */
    private static List<String> split(String list) {
        List<String> out = new ArrayList<>();
        for (String part : list.split(java.io.File.pathSeparator)) {
            if (!part.isBlank() && !part.startsWith("${")) out.add(part.trim());
        }
        return out;
    }

    /** aapt v1 knows neither {@code <id name/>} nor a format on an android: attribute in a styleable. */
    private static byte[] fixValues(byte[] data) {
        // e.g. <id name="x"/> becomes <item type="id" name="x"/>.
        String xml = new String(data, StandardCharsets.UTF_8).replace("<id name=", "<item type=\"id\" name=");
        Matcher m = ANDROID_ATTR.matcher(xml);
        StringBuilder out = new StringBuilder();
        // Only the matched android: attr tags lose their format, e.g. <attr name="android:text"
        // format="string"/> becomes <attr name="android:text"/>; quoteReplacement stops a $ or
        // backslash in the tag from being read as a group reference.
        while (m.find()) {
            m.appendReplacement(out, Matcher.quoteReplacement(m.group().replaceAll("\\sformat=\"[^\"]*\"", "")));
        }
        m.appendTail(out);
        return out.toString().getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Copies each file entry of a jar stream to dir under its entry name, skipping
     * module-info.class; closing the ZipInputStream also closes the wrapped entry stream.
     */
    private static void unjar(InputStream in, Path dir) throws IOException {
        try (ZipInputStream jar = new ZipInputStream(in)) {
            for (ZipEntry entry; (entry = jar.getNextEntry()) != null; ) {
                if (entry.isDirectory() || entry.getName().endsWith("module-info.class")) continue;
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                // transferTo reads only to the end of the current entry.
                jar.transferTo(bytes);
                write(dir.resolve(entry.getName()), bytes.toByteArray());
            }
        }
    }

    /**
     * Creates any missing parent folders first; an existing file is overwritten.
     */
    private static void write(Path path, byte[] data) throws IOException {
        Files.createDirectories(path.getParent());
        Files.write(path, data);
    }
}
