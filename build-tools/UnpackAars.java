// Build step of the worker app (run as `java UnpackAars.java <aar-dir> <out-dir> <classes-dir>`):
// unzips each AAR into <out-dir>/<name>/, extracts the classes of its classes.jar and libs/*.jar into
// <classes-dir>, and writes <out-dir>/index.tsv (name, manifest package, has res).
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

public class UnpackAars {
    /**
     * Arguments are, in order, the AAR folder, the unpack folder and the shared classes folder;
     * the classes of all AARs are merged into that one folder.
     */
    public static void main(String[] args) throws IOException {
        Path aars = Paths.get(args[0]), out = Paths.get(args[1]), classes = Paths.get(args[2]);
        Files.createDirectories(out);
        Files.createDirectories(classes);
        StringBuilder index = new StringBuilder();
        // Without an AAR folder, an empty index is still written, so the reader finds a file with
        // no libraries.
        if (!Files.isDirectory(aars)) { Files.writeString(out.resolve("index.tsv"), ""); return; }
        List<Path> files = new ArrayList<>();
        try (DirectoryStream<Path> ds = Files.newDirectoryStream(aars, "*.aar")) { ds.forEach(files::add); }
        // Sorting makes the index lines follow file-name order. It also decides which copy wins
        // when two jars hold the same class: the later jar's file replaces the earlier one's.
        Collections.sort(files);
        Pattern pkg = Pattern.compile("package=\"([^\"]+)\"");
        for (Path aar : files) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = out.resolve(name);
            unzip(Files.newInputStream(aar), dir, e -> true);
            Path jars = dir.resolve("libs");
            List<Path> inner = new ArrayList<>();
            if (Files.exists(dir.resolve("classes.jar"))) inner.add(dir.resolve("classes.jar"));
            if (Files.isDirectory(jars)) try (DirectoryStream<Path> ds = Files.newDirectoryStream(jars, "*.jar")) { ds.forEach(inner::add); }
            for (Path jar : inner) {
                // The jar manifest, module-info classes and multi-release META-INF/versions
                // entries are not copied into the shared classes folder.
                unzip(Files.newInputStream(jar), classes, e -> !e.equals("META-INF/MANIFEST.MF")
                        && !e.endsWith("module-info.class") && !e.startsWith("META-INF/versions/"));
            }
            String manifest = Files.exists(dir.resolve("AndroidManifest.xml")) ? Files.readString(dir.resolve("AndroidManifest.xml")) : "";
            Matcher m = pkg.matcher(manifest);
            boolean hasRes = false;
            // The has-res flag is true only when res exists and holds at least one entry.
            if (Files.isDirectory(dir.resolve("res"))) try (var s = Files.list(dir.resolve("res"))) { hasRes = s.findAny().isPresent(); }
            // The package column is empty when the manifest is missing or has no package
            // attribute.
            index.append(name).append('\t').append(m.find() ? m.group(1) : "").append('\t').append(hasRes).append('\n');
        }
        Files.writeString(out.resolve("index.tsv"), index);
    }

    interface Filter { boolean take(String entry); }

    static void unzip(InputStream in, Path dir, Filter filter) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                if (e.isDirectory() || !filter.take(e.getName())) continue;
                Path target = dir.resolve(e.getName()).normalize();
                // An entry whose normalized path leaves dir, such as ../x, is skipped.
                if (!target.startsWith(dir)) continue;
                Files.createDirectories(target.getParent());
                // Copies only the current entry's bytes, because the zip stream ends each read at
                // the entry's end.
                Files.copy(zip, target, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
