// Build step of the worker app: makes R and the resources APK with Debian's aapt (v1).
// Run as `java AaptRun.java key=value ...` with keys manifest, res, aars, work, gen, apk, androidAll,
// framework, maxApi and optionally assets. Steps:
//  1. copies the AARs' res/ into work/libres, rewriting what aapt v1 rejects (aapt2-only macros,
//     <id> tags, formats of android: attrs in styleables, fraction dimens);
//  2. copies the app's res/ into work/appres, with navigation/ moved to xml/ (aapt v1 has no
//     navigation type);
//  3. declares every @id/ that layouts and menus name, and the ids pinned in public.xml, so that
//     forward references resolve;
//  4. builds a second "android" package holding the framework resources that are public in
//     android-all but not in API 29's framework-res (lStar, system colours ...), at their real ids;
//  5. runs aapt once for R.java, R.txt and the APK, then writes an R for each library package and a
//     navigation class into the app's R.
import java.io.*;
import java.lang.reflect.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;

/**
 * All state is static: main fills opt and maxApi before anything else runs, and copyRes and
 * addNavigationClass read them afterwards, so the helpers only work inside a run of main.
 */
public class AaptRun {
    /**
     * Captures a macro's name and its body. The body is matched lazily with DOTALL, so it may span
     * lines but stops at the first closing tag, and each definition in a file is found separately.
     */
    static final Pattern MACRO_DEF = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
    /**
     * A reference name may hold letters, digits, underscores and dots; the match ends at the first
     * other character, such as the closing quote of an attribute.
     */
    static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
    static final Pattern ID_REF = Pattern.compile("@\\+?id/([A-Za-z0-9_.]+)");
    /**
     * Lazy, so a file with several styleables yields one match per block instead of one match from
     * the first opening tag to the last closing tag.
     */
    static final Pattern STYLEABLE = Pattern.compile("<declare-styleable.*?</declare-styleable>", Pattern.DOTALL);
    /**
     * Matches only the opening tag of an attr whose name starts with android:, up to its first
     * '>', whether or not it is self-closing.
     */
    static final Pattern ANDROID_ATTR = Pattern.compile("<attr\\b[^>]*name=\"android:[^\"]+\"[^>]*>");
    /**
     * Matches a dimen whose whole body is text ending in a percent sign; a body with child tags or
     * without that trailing sign is left alone.
     */
    static final Pattern FRACTION_DIMEN = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>([^<]*%)</dimen>");
    /**
     * Reads the API level from a folder's last qualifier: values-v31 and values-night-v31 give 31,
     * while values-v31-night gives nothing because the level must end the name.
     */
    static final Pattern VERSION = Pattern.compile("-v(\\d+)$");

    /**
     * Command-line options by key; a key given twice keeps its last value.
     */
    static Map<String, String> opt = new HashMap<>();
    /**
     * Highest API level whose -vN resource folders are copied; main sets it before copyRes runs.
     */
    static int maxApi;

    public static void main(String[] args) throws Exception {
        // Splits each argument at its first '=', so a value may itself contain '='. An argument
        // without '=' makes indexOf return -1, and substring throws.
        for (String a : args) { int i = a.indexOf('='); opt.put(a.substring(0, i), a.substring(i + 1)); }
        // With the default of 35, a folder such as values-v36 is left out of both the app copy and
        // the library copies.
        maxApi = Integer.parseInt(opt.getOrDefault("maxApi", "35"));
        Path work = Paths.get(opt.get("work")), gen = Paths.get(opt.get("gen"));
        // Both directories are emptied first, so files from an earlier run, such as a library no
        // longer listed, never reach aapt or the generated sources.
        deleteTree(work);
        deleteTree(gen);
        Files.createDirectories(work);
        Files.createDirectories(gen);

        // 1. library res
        List<String[]> libs = new ArrayList<>();
        // Each entry is a directory written by UnpackAars; one without index.tsv contributes no
        // libraries.
        for (String dir : opt.get("aars").split(",")) {
            Path index = Paths.get(dir, "index.tsv");
            if (!Files.exists(index)) continue;
            for (String line : Files.readAllLines(index)) {
                // The limit -1 keeps trailing empty columns, so a line whose last column is empty
                // still yields three fields; lines with fewer fields are ignored.
                String[] f = line.split("\t", -1);
                // A library is kept as {name, manifest package, has-res flag, unpacked directory},
                // and later steps read these four slots by position.
                if (f.length >= 3) libs.add(new String[] {f[0], f[1], f[2], Paths.get(dir, f[0]).toString()});
            }
        }
        // Macros from every library are gathered before any file is copied. This lets a macro
        // defined in one library be inlined wherever it is used, in other libraries or in the app.
        // A name defined twice keeps the definition met last.
        Map<String, String> macros = new HashMap<>();
        for (String[] lib : libs) {
            if (!lib[2].equals("true")) continue;
            for (Path p : xmlFiles(Paths.get(lib[3], "res"))) {
                // Only values folders are scanned for macro definitions.
                if (!p.getParent().getFileName().toString().startsWith("values")) continue;
                Matcher m = MACRO_DEF.matcher(Files.readString(p));
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
            }
        }
        // The order of this list becomes the order of the -S flags, and aapt gives earlier
        // directories precedence on a clash, so the app's resources win over every library's.
        List<Path> resDirs = new ArrayList<>();
        Path appres = work.resolve("appres");
        // Only the app's copy runs with app set, so only its navigation folders are renamed and
        // only its @navigation/ references are rewritten.
        copyRes(Paths.get(opt.get("res")), appres, macros, true);
        resDirs.add(appres);
        for (String[] lib : libs) {
            if (!lib[2].equals("true")) continue;
            // Each library gets its own folder named after its AAR, so files with the same path in
            // two libraries don't overwrite each other.
            Path to = work.resolve("libres").resolve(lib[0]);
            copyRes(Paths.get(lib[3], "res"), to, macros, false);
            resDirs.add(to);
        }

        // 3. forward ids
        Set<String> ids = new TreeSet<>();
        for (Path dir : resDirs) {
            for (Path p : xmlFiles(dir)) {
                // Values folders are skipped, so only ids named in layouts, menus and other
                // non-values XML are collected; the TreeSet drops duplicates and sorts them.
                if (p.getParent().getFileName().toString().startsWith("values")) continue;
                Matcher m = ID_REF.matcher(Files.readString(p));
                while (m.find()) ids.add(m.group(1));
            }
        }
        Path pub = Paths.get(opt.get("res"), "values", "public.xml");
        if (Files.exists(pub)) {
            // The pattern requires the type attribute to come before name, so an entry written
            // with name first is not collected.
            Matcher m = Pattern.compile("type=\"id\"\\s+name=\"([^\"]+)\"").matcher(Files.readString(pub));
            while (m.find()) ids.add(m.group(1));
        }
        Path idsDir = work.resolve("ids");
        Files.createDirectories(idsDir.resolve("values"));
        // All collected ids go into one extra values folder; for example, @+id/btnOk in a layout
        // yields <item type="id" name="btnOk"/>.
        Files.writeString(idsDir.resolve("values/ids.xml"), "<resources>\n"
                + ids.stream().map(i -> "  <item type=\"id\" name=\"" + i + "\"/>\n").collect(Collectors.joining()) + "</resources>\n");
        resDirs.add(idsDir);

        // 4. framework extension
        String framework = opt.get("framework");
        Path ext = work.resolve("android-ext.apk");
        // The extension must exist before the main aapt call, because that call includes it with
        // -I next to the framework.
        buildExtension(framework, opt.get("androidAll"), work.resolve("ext"), ext);

        // 5. one aapt call
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", opt.get("manifest"), "-I", framework, "-I", ext.toString(), "-J", gen.toString(),
                "--output-text-symbols", work.toString(), "-F", opt.get("apk")));
        // The flags follow resDirs order: app copy first, then libraries in index order, then the
        // ids folder.
        for (Path d : resDirs) { cmd.add("-S"); cmd.add(d.toString()); }
        // Assets are packaged only when the option names an existing directory; otherwise the flag
        // is left out.
        if (opt.containsKey("assets") && Files.isDirectory(Paths.get(opt.get("assets")))) { cmd.add("-A"); cmd.add(opt.get("assets")); }
        run(cmd);

        // --output-text-symbols wrote R.txt into work, which is why it is read from there.
        Path rtxt = work.resolve("R.txt");
        Map<String, String> merged = new LinkedHashMap<>();
        for (String line : Files.readAllLines(rtxt)) {
            // An R.txt line holds Java type, resource type, name and value. The limit 4 keeps an
            // array value with spaces whole, so "int string app_name 0x7f0e001b" is keyed "string
            // app_name".
            String[] f = line.split(" ", 4);
            if (f.length == 4) merged.put(f[1] + " " + f[2], line);
        }
        String appPkg = manifestPackage(Files.readString(Paths.get(opt.get("manifest"))));
        // This has to follow the aapt run, since it edits the R.java that run wrote under gen.
        addNavigationClass(gen, appPkg, appres);
        writeLibraryRs(libs, merged, gen, appPkg);
    }

    static void copyRes(Path from, Path to, Map<String, String> macros, boolean app) throws IOException {
        // A missing source still gets an empty target folder, so the -S directory passed later
        // exists.
        if (!Files.isDirectory(from)) { Files.createDirectories(to); return; }
        try (Stream<Path> s = Files.walk(from)) {
            // Paths are collected first, so the walk is finished before any file is written.
            for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                String folder = p.getParent().getFileName().toString();
                Matcher v = VERSION.matcher(folder);
                // A folder with no -vN suffix is always copied; values-v36 with maxApi 35 is
                // skipped.
                if (v.find() && Integer.parseInt(v.group(1)) > maxApi) continue;
                // Keeps the qualifiers: navigation-land becomes xml-land.
                if (app && folder.startsWith("navigation")) folder = "xml" + folder.substring("navigation".length());
                // Only the parent folder's name is kept, so every file lands at to/folder/file
                // whatever its depth under from.
                Path target = to.resolve(folder).resolve(p.getFileName().toString());
                Files.createDirectories(target.getParent());
                // Files that aren't XML are copied byte for byte, with no rewriting.
                if (!p.toString().endsWith(".xml")) { Files.copy(p, target, StandardCopyOption.REPLACE_EXISTING); continue; }
                String text = Files.readString(p);
                if (app) text = text.replace("@navigation/", "@xml/");
                // Macro references are inlined in every XML file, not only in values, using the
                // macros gathered from all libraries.
                text = inlineMacros(text, macros);
                if (folder.startsWith("values")) {
                    // Definitions are dropped after inlining, since the macros map already holds
                    // them.
                    text = MACRO_DEF.matcher(text).replaceAll("");
                    // Both <id name="x"/> and <id name="x"></id> become <item type="id"
                    // name="x"/>. These calls use String.replaceAll, so $1 carries the name.
                    text = text.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                    text = text.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
                    // For example, <dimen name="x">50%</dimen> becomes <item name="x"
                    // type="dimen">50%</item>.
                    text = FRACTION_DIMEN.matcher(text).replaceAll("<item name=\"$1\" type=\"dimen\">$2</item>");
                    // Only attrs inside declare-styleable blocks change: <attr
                    // name="android:textColor" format="color"/> becomes <attr
                    // name="android:textColor"/>, while top-level attr definitions keep their
                    // format.
                    text = replaceAll(STYLEABLE, text, styleable -> replaceAll(ANDROID_ATTR, styleable,
                            attr -> attr.replaceAll("\\s+format=\"[^\"]*\"", "")));
                }
                Files.writeString(target, text);
            }
        }
    }

    static String inlineMacros(String text, Map<String, String> macros) {
        // Runs up to five rounds, so a macro whose value names another macro still resolves: a =
        // @macro/b and b = 4 needs two rounds. An unknown name is left as written, so @macro/ may
        // remain after the last round; the loop stops early once none remain.
        for (int round = 0; round < 5 && text.contains("@macro/"); round++) {
            text = replaceAll(MACRO_REF, text, ref -> {
                String value = macros.get(ref.substring("@macro/".length()));
                return value != null ? value : ref;
            });
        }
        return text;
    }

    /**
     * Applies f to each whole match of p and splices the results back, leaving the text between
     * matches untouched.
     */
    static String replaceAll(Pattern p, String text, java.util.function.UnaryOperator<String> f) {
        Matcher m = p.matcher(text);
        StringBuilder sb = new StringBuilder();
        while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(f.apply(m.group())));
        m.appendTail(sb);
        return sb.toString();
    }

    /** The framework resources public in android-all (API 35) but not in framework-res (API 29). */
    static void buildExtension(String framework, String androidAll, Path dir, Path apk) throws Exception {
        // Lists framework-res's resource table. Stderr is discarded and the exit status is not
        // checked, so a failed dump yields no matches.
        String dump = runOut(List.of("aapt", "dump", "resources", framework));
        Pattern spec = Pattern.compile("spec resource 0x([0-9a-f]{8}) android:([a-z]+)/(\\S+): flags=0x([0-9a-f]{8})");
        Set<String> publicNames = new HashSet<>();
        Set<Integer> publicIds = new HashSet<>();
        Map<String, Integer> typeIds = new HashMap<>();
        Matcher m = spec.matcher(dump);
        while (m.find()) {
            // Parsed as a long and then cast, so an id with its top bit set still converts with
            // its bit pattern kept.
            int id = (int) Long.parseLong(m.group(1), 16);
            // The type id is the second byte of the id, so 0x01010000 gives type 0x01. It is
            // recorded for every spec, so any type that appears at all has an id.
            typeIds.put(m.group(2), (id >> 16) & 0xff);
            // Entries whose flags carry bit 0x40000000 are collected, by name and by id, as
            // already public in framework-res.
            if ((Long.parseLong(m.group(4), 16) & 0x40000000L) != 0) {
                publicNames.add(m.group(2) + "/" + m.group(3));
                publicIds.add(id);
            }
        }
        StringBuilder values = new StringBuilder("<resources>\n"), pub = new StringBuilder("<resources>\n");
        // The null parent means android.R is loaded from the android-all jar alone, not from the
        // tool's own class path.
        try (URLClassLoader cl = new URLClassLoader(new URL[] {Paths.get(androidAll).toUri().toURL()}, null)) {
            for (String type : List.of("attr", "color", "dimen", "id", "integer", "bool", "string")) {
                Integer typeId = typeIds.get(type);
                // A type that framework-res has no spec for is skipped, since there is no type
                // byte to compare against.
                if (typeId == null) continue;
                for (Field f : cl.loadClass("android.R$" + type).getFields()) {
                    // Only static int constants are taken; int[] fields such as styleable arrays
                    // are skipped.
                    if (f.getType() != int.class || !Modifier.isStatic(f.getModifiers())) continue;
                    int id = f.getInt(null);
                    String name = f.getName();
                    // A field is emitted only if its type byte matches framework-res's for that
                    // type and neither its id nor its type/name is public there already. This
                    // means nothing framework-res declares public is defined again.
                    if (((id >> 16) & 0xff) != typeId || publicIds.contains(id) || publicNames.contains(type + "/" + name)) continue;
                    switch (type) {
                        // lStar alone is declared as float; every other attr is given all the
                        // listed formats.
                        case "attr": values.append("<attr name=\"").append(name).append("\" format=\"")
                                .append(name.equals("lStar") ? "float" : "reference|string|integer|boolean|color|float|dimension|fraction")
                                .append("\"/>\n"); break;
                        case "color": values.append("<color name=\"").append(name).append("\">#00000000</color>\n"); break;
                        case "dimen": values.append("<dimen name=\"").append(name).append("\">0dp</dimen>\n"); break;
                        case "id": values.append("<item type=\"id\" name=\"").append(name).append("\"/>\n"); break;
                        case "integer": values.append("<integer name=\"").append(name).append("\">0</integer>\n"); break;
                        case "bool": values.append("<bool name=\"").append(name).append("\">false</bool>\n"); break;
                        default: values.append("<string name=\"").append(name).append("\"></string>\n");
                    }
                    // The <public> line pins each name to its android-all id, written with eight
                    // hex digits such as 0x0101000f, so aapt assigns that number.
                    pub.append(String.format("<public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", type, name, id));
                }
            }
        }
        Files.createDirectories(dir.resolve("res/values"));
        Files.writeString(dir.resolve("res/values/values.xml"), values + "</resources>\n");
        Files.writeString(dir.resolve("res/values/public.xml"), pub + "</resources>\n");
        // The package name android lets @android: references resolve into this APK when it is
        // passed with -I.
        Files.writeString(dir.resolve("AndroidManifest.xml"),
                "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
        // -x makes aapt give this package id 0x01 instead of the application id, matching the
        // first byte of the pinned ids.
        run(List.of("aapt", "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
                "-S", dir.resolve("res").toString(), "-F", apk.toString()));
    }

    /** R.navigation holds the ids of the xml resources that came from res/navigation. */
    static void addNavigationClass(Path gen, String appPkg, Path appres) throws IOException {
        // Scans the source res directory, so the names are those of the res/navigation* files
        // before the copy moved them to xml.
        Path src = Paths.get(opt.get("res"));
        List<String> navs = new ArrayList<>();
        if (Files.isDirectory(src)) try (Stream<Path> s = Files.walk(src)) {
            // Every navigation folder counts, qualified ones included, and each name is the file
            // name without .xml.
            s.filter(p -> p.getParent().getFileName().toString().startsWith("navigation") && p.toString().endsWith(".xml"))
                    .forEach(p -> navs.add(p.getFileName().toString().replaceAll("\\.xml$", "")));
        }
        // Without navigation files, R.java is left unchanged.
        if (navs.isEmpty()) return;
        // aapt's -m placed the app's R.java under gen, in folders that follow the package name.
        Path r = gen.resolve(appPkg.replace('.', '/')).resolve("R.java");
        String text = Files.readString(r);
        StringBuilder cls = new StringBuilder("    public static final class navigation {\n");
        // Each field is set to the xml field of the same name, for example navigation.main =
        // xml.main, so both name the same resource id.
        for (String n : navs) cls.append("        public static final int ").append(n).append(" = xml.").append(n).append(";\n");
        cls.append("    }\n");
        // The last '}' in the file closes class R, so the navigation class is inserted just before
        // it and the brace is written again.
        int end = text.lastIndexOf('}');
        Files.writeString(r, text.substring(0, end) + cls + "}\n");
    }

    /** Each library package gets an R with its own R.txt's symbols, carrying the merged table's ids. */
    static void writeLibraryRs(List<String[]> libs, Map<String, String> merged, Path gen, String appPkg) throws IOException {
        // Maps package to resource type to a sorted set of "javaType name". The sorted maps give a
        // stable file order, and the set merges libraries that share a package.
        Map<String, Map<String, TreeSet<String>>> byPkg = new TreeMap<>();
        for (String[] lib : libs) {
            Path rtxt = Paths.get(lib[3], "R.txt");
            // Skips libraries with no manifest package, those whose package is the app's (aapt
            // already wrote that R), and those without an R.txt.
            if (lib[1].isEmpty() || lib[1].equals(appPkg) || !Files.exists(rtxt)) continue;
            for (String line : Files.readAllLines(rtxt)) {
                String[] f = line.split(" ", 4);
                if (f.length < 4) continue;
                // f[0] is the Java type (int or int[]), f[1] the resource type and f[2] the name;
                // the library's own value in f[3] is dropped.
                byPkg.computeIfAbsent(lib[1], k -> new TreeMap<>()).computeIfAbsent(f[1], k -> new TreeSet<>()).add(f[0] + " " + f[2]);
            }
        }
        for (Map.Entry<String, Map<String, TreeSet<String>>> pkg : byPkg.entrySet()) {
            StringBuilder sb = new StringBuilder("package " + pkg.getKey() + ";\n\npublic final class R {\n");
            for (Map.Entry<String, TreeSet<String>> type : pkg.getValue().entrySet()) {
                sb.append("    public static final class ").append(type.getKey()).append(" {\n");
                for (String sym : type.getValue()) {
                    String[] kn = sym.split(" ");
                    // The value comes from the merged R.txt under the same type and name, so a
                    // library's R carries the ids of the final APK.
                    String line = merged.get(type.getKey() + " " + kn[1]);
                    // A symbol missing from the merged table gets 0, or an empty array for int[].
                    String value = line != null ? line.split(" ", 4)[3] : (kn[0].equals("int[]") ? "{ }" : "0");
                    sb.append("        public static ").append(kn[0]).append(' ').append(kn[1]).append(" = ")
                            .append(value.startsWith("{") ? "new int[] " + value : value).append(";\n");
                }
                sb.append("    }\n");
            }
            sb.append("}\n");
            // Written to gen/<package path>/R.java, replacing any earlier file there.
            Path out = gen.resolve(pkg.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, sb);
        }
    }

    static String manifestPackage(String manifest) {
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
        // Only the first package attribute in the text is used, and a manifest without one stops
        // the run.
        if (!m.find()) throw new IllegalStateException("no package in the manifest");
        return m.group(1);
    }

    static List<Path> xmlFiles(Path dir) throws IOException {
        // A missing directory yields an empty list; otherwise XML files are found at any depth.
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.walk(dir)) {
            return s.filter(p -> p.toString().endsWith(".xml") && Files.isRegularFile(p)).collect(Collectors.toList());
        }
    }

    /**
     * Runs the command with stderr merged into stdout and echoes the lines that pass the filter. A
     * nonzero exit status throws, and the message names only the first two words, such as "failed:
     * aapt package".
     */
    static void run(List<String> cmd) throws Exception {
        // aapt v1 warns at length about the extension package's sparse ids; those lines are dropped
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // Output is read to the end before waitFor, so the child can't block on a full pipe.
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            for (String line; (line = r.readLine()) != null; ) {
                if (!line.contains("is beyond type entryCount") && !line.contains("Package not found for resource")
                        && !line.contains("is larger than entry count")) System.out.println(line);
            }
        }
        if (p.waitFor() != 0) throw new IllegalStateException("failed: " + String.join(" ", cmd.subList(0, 2)));
    }

    /**
     * Returns stdout decoded with the default charset. Stdout is read fully before waiting, and
     * the exit status is ignored.
     */
    static String runOut(List<String> cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectError(ProcessBuilder.Redirect.DISCARD).start();
        String out = new String(p.getInputStream().readAllBytes());
        p.waitFor();
        return out;
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order puts every path after its children, so work/ext/res is deleted before
            // work/ext and each directory is empty when its turn comes.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
