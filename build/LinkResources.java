/*
 * Build step run by exec-maven-plugin at generate-sources (see pom.xml): unpacks every AAR that
 * Maven resolved (lists written by dependency:build-classpath), puts their classes on the class
 * path (target/classes, test AARs in target/test-classes), and runs Debian's aapt once over the
 * app's resources and the AARs' resources. It writes one R for the app, its two own modules and
 * every library with resources, and the resource package that Robolectric loads.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Each AAR is unpacked under target/aar, its classes go to a class directory, and a library's
 * resources and package are gathered only from the main list; aapt then runs once over everything
 * gathered.
 */
public class LinkResources {
    /**
     * Takes four arguments in order: the project directory, the build output directory, the aapt
     * executable and the framework package passed with -I.
     */
    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]), target = Paths.get(args[1]);
        String aapt = args[2], framework = args[3];
        List<String> resDirs = new ArrayList<>();
        // Seeded with the two module packages so their R classes are always generated; the linked
        // set keeps order and drops a library package already listed.
        Set<String> packages = new LinkedHashSet<>(List.of("cn.melvirio.aframework", "com.study.fileselectlibrary"));
        // Each pair names a list file and the class directory its AARs feed; a missing list file
        // is skipped.
        for (String[] kind : new String[][] {{"aars-main.txt", "classes"}, {"aars-test.txt", "test-classes"}}) {
            Path list = target.resolve(kind[0]);
            if (!Files.exists(list)) continue;
            // The list is one line joined by the platform path separator; trimming drops the
            // trailing newline, and an empty file yields one blank entry, skipped below.
            for (String aar : Files.readString(list).trim().split(File.pathSeparator)) {
                if (aar.isBlank()) continue;
                // The unpack directory is the file name without .aar, so two AARs with the same
                // file name share one directory.
                String name = Paths.get(aar).getFileName().toString().replaceAll("\\.aar$", "");
                Path dir = target.resolve("aar").resolve(name);
                unzip(Paths.get(aar), dir);
                Path classes = target.resolve(kind[1]);
                // Classes from classes.jar and any libs jars land in one shared directory; a class
                // found in two jars keeps the copy unpacked last.
                if (Files.exists(dir.resolve("classes.jar"))) unzip(dir.resolve("classes.jar"), classes);
                Path libs = dir.resolve("libs");
                if (Files.isDirectory(libs)) {
                    try (DirectoryStream<Path> jars = Files.newDirectoryStream(libs, "*.jar")) {
                        for (Path jar : jars) unzip(jar, classes);
                    }
                }
                // Test AARs stop here: they add classes only, never resources or R packages.
                if (!kind[1].equals("classes")) continue;
                Path res = dir.resolve("res");
                if (Files.isDirectory(res) && Files.list(res).findAny().isPresent()) resDirs.add(res.toString());
                Path rtxt = dir.resolve("R.txt");
                // A library gets its own R only when its R.txt has content; the package is the
                // first package attribute in its manifest, and a manifest without one adds
                // nothing.
                if (Files.exists(rtxt) && Files.size(rtxt) > 0) {
                    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
                    if (m.find()) packages.add(m.group(1));
                }
            }
        }
        Path gen = target.resolve("generated-sources/r");
        Files.createDirectories(gen);
        // -m with -J writes R.java under package directories; --auto-add-overlay lets the library
        // -S directories add resources the app lacks. The app's own res is passed first, ahead of
        // the libraries.
        List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", framework,
                "-S", base.resolve("src/main/res").toString()));
        for (String res : resDirs) { cmd.add("-S"); cmd.add(res); }
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        // Every collected package, joined with colons, gets a copy of the same R class, so IDs
        // agree across app and libraries.
        cmd.addAll(List.of("--extra-packages", String.join(":", packages), "-J", gen.toString(),
                "-F", target.resolve("resources.ap_").toString()));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // A nonzero exit fails the build, with aapt's output already printed through the inherited
        // streams.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
    }

    static void unzip(Path zip, Path into) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path out = into.resolve(e.getName()).normalize();
                // Skips any entry whose normalized path leaves into, such as one containing ../,
                // and every META-INF entry.
                if (!out.startsWith(into) || e.getName().startsWith("META-INF/")) continue;
                if (e.isDirectory()) { Files.createDirectories(out); continue; }
                Files.createDirectories(out.getParent());
                // Copies only the current entry's bytes; REPLACE_EXISTING lets reruns and
                // overlapping jars overwrite earlier files.
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
