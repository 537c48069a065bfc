/*
 * Turns a folder of AARs plus the app's own resources into inputs that aapt v1 against the API-29
 * framework accepts, then into R classes for the app and each library. Two static maps are shared
 * state: `framework` (public framework names) must be filled by readFramework before any call to
 * known, and `macros` must be filled from every AAR by collectMacros before rewriteTree expands
 * them. Data flows from the AAR zips into target files, through the DOM rewrites, into one aapt
 * run. The app's R.txt written by that run then supplies every id for writeLibR.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * Build step run by Maven before compilation (java tools/AndroidRes.java ...). It
 * - unpacks every AAR of target/aar: its classes.jar and libs/*.jar into the class output, its res/ into
 *   target/android/res/NAME, rewritten so that Debian's aapt v1 and the API-29 framework-res.apk can read it;
 * - writes the manifest with ${applicationId} replaced and attributes unknown to API 29 dropped;
 * - runs aapt once (app res first, then the AARs), which writes the app's R.java, R.txt and resources.apk;
 * - writes each library's R.java from the AAR's own R.txt with the ids of the app's R.txt.
 * Arguments: key=value pairs (aar, res, manifest, assets, package, out, classes, gen, framework).
 */
public class AndroidRes {
    /**
     * Compared with an attribute's namespace URI; this only works because parse builds
     * namespace-aware DOMs.
     */
    static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    /**
     * Resource type to the set of framework names seen with the flag checked in readFramework. If
     * it stays empty, every android: reference counts as unknown and is dropped or replaced.
     */
    static Map<String, Set<String>> framework = new HashMap<>();
    /**
     * One map for all AARs, so a macro name defined twice keeps the text of the later AAR in
     * sorted order.
     */
    static Map<String, String> macros = new HashMap<>();

    public static void main(String[] argv) throws Exception {
        Map<String, String> a = new HashMap<>();
        // Split at the first '=' only, so a value may itself contain '='. An argument with no '='
        // makes substring(0, -1) throw.
        for (String s : argv) { int i = s.indexOf('='); a.put(s.substring(0, i), s.substring(i + 1)); }
        Path aarDir = Paths.get(a.get("aar")), out = Paths.get(a.get("out")), classes = Paths.get(a.get("classes"));
        Path gen = Paths.get(a.get("gen")), appRes = Paths.get(a.get("res"));
        String pkg = a.get("package"), fw = a.get("framework");
        // Must run before rewriteTree and dropUnknownAttrs, which both consult known().
        readFramework(fw);
        // Cleared first so each per-AAR folder holds only what this run copies into it.
        deleteTree(out.resolve("res"));
        Files.createDirectories(out.resolve("res"));
        Files.createDirectories(classes);
        // Keyed by library package in sorted order. Two AARs with the same package have their
        // R.txt lines merged into one R.java.
        Map<String, List<String>> libTxt = new TreeMap<>();
        List<Path> resDirs = new ArrayList<>();
        Path assets = out.resolve("assets");
        deleteTree(assets);
        Files.createDirectories(assets);
        List<Path> aars;
        // Sorting fixes the unpack order, so for duplicate classes or assets the later AAR by file
        // name is the one kept.
        try (Stream<Path> s = Files.list(aarDir)) { aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList()); }
        Map<String, String> classOwner = new HashMap<>();
        for (Path aar : aars) {
            // For example, "core-1.0.aar" gives "core-1.0", which names both its res folder and
            // its owner in duplicate-class warnings.
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path res = out.resolve("res").resolve(name);
            String libPkg = null;
            List<String> rtxt = null;
            try (ZipFile z = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(z.entries())) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        try (InputStream in = z.getInputStream(e)) { unjar(in, classes, name, classOwner); }
                    } else if (n.startsWith("res/")) {
                        // Strips "res/", so "res/values/values.xml" lands at
                        // res/NAME/values/values.xml.
                        Path t = res.resolve(n.substring(4));
                        Files.createDirectories(t.getParent());
                        try (InputStream in = z.getInputStream(e)) { Files.copy(in, t, StandardCopyOption.REPLACE_EXISTING); }
                    } else if (n.startsWith("assets/")) {
                        // Assets of all AARs merge into one folder, and a later AAR overwrites a
                        // path an earlier one wrote.
                        Path t = assets.resolve(n.substring(7));
                        Files.createDirectories(t.getParent());
                        try (InputStream in = z.getInputStream(e)) { Files.copy(in, t, StandardCopyOption.REPLACE_EXISTING); }
                    } else if (n.equals("AndroidManifest.xml")) {
                        // The package is taken by regex from the manifest text, first match only,
                        // without parsing the XML.
                        String m = new String(z.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8);
                        Matcher mm = Pattern.compile("package=\"([^\"]+)\"").matcher(m);
                        if (mm.find()) libPkg = mm.group(1);
                    } else if (n.equals("R.txt")) {
                        // Split on "\n" only, so a trailing "\r" can remain; writeLibR trims each
                        // line.
                        rtxt = Arrays.asList(new String(z.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8).split("\n"));
                    }
                }
            }
            // A library gets an R.java only when both its package and its R.txt were found. Its
            // package must also differ from the app's, whose R.java aapt writes itself.
            if (libPkg != null && rtxt != null && !libPkg.equals(pkg))
                libTxt.computeIfAbsent(libPkg, k -> new ArrayList<>()).addAll(rtxt);
            if (Files.isDirectory(res)) {
                try (Stream<Path> s = Files.walk(res)) {
                    // A folder with no regular file in it is deleted, so only folders that hold
                    // files become -S inputs.
                    if (s.anyMatch(Files::isRegularFile)) resDirs.add(res); else deleteTree(res);
                }
            }
        }
        // macros are defined in one library and used in it: collect them all first, then rewrite
        for (Path r : resDirs) collectMacros(r);
        for (Path r : resDirs) rewriteTree(r);
        Path appAssets = Paths.get(a.get("assets"));
        // Copied after the AAR assets with REPLACE_EXISTING, so an app asset wins over an AAR
        // asset at the same path.
        if (Files.isDirectory(appAssets)) copyTree(appAssets, assets);

        Path manifest = out.resolve("AndroidManifest.xml");
        // The placeholder is replaced in the text before parsing, so it may sit in any attribute.
        String m = Files.readString(Paths.get(a.get("manifest"))).replace("${applicationId}", pkg);
        Document md = parse(new ByteArrayInputStream(m.getBytes(StandardCharsets.UTF_8)));
        dropUnknownAttrs(md.getDocumentElement());
        write(md, manifest);

        // Cleared so R.java files of libraries no longer in target/aar do not stay behind.
        deleteTree(gen);
        Files.createDirectories(gen);
        // -m puts R.java under package folders in gen. --output-text-symbols writes the R.txt read
        // below into out. --auto-add-overlay lets later -S folders add resources that earlier ones
        // lack.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-I", fw, "-J", gen.toString(), "--output-text-symbols", out.toString(),
                "-F", out.resolve("resources.apk").toString()));
        // aapt gives the first matching -S folder precedence, so the app's resources override
        // same-named ones from AARs.
        if (Files.isDirectory(appRes)) { cmd.add("-S"); cmd.add(appRes.toString()); }
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        cmd.add("-A"); cmd.add(assets.toString());
        Files.writeString(out.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
        // Output goes to a file rather than a pipe, so aapt cannot block on a full buffer while
        // waitFor waits.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(out.resolve("aapt.log").toFile()).start();
        int rc = p.waitFor();
        String log = Files.readString(out.resolve("aapt.log"));
        // The log is shown only on failure, and a nonzero exit stops the build by throwing.
        if (rc != 0) { System.err.println(log); throw new RuntimeException("aapt failed (" + rc + ")"); }

        // the app's R.txt gives every id; each library R gets the entries its own R.txt names
        Map<String, String> ids = new HashMap<>();
        for (String line : Files.readAllLines(out.resolve("R.txt"))) {
            // A line such as "int string app_name 0x7f0e0001" gives the key "int string app_name".
            // The limit of 4 keeps an int[] value like "{ 0x7f010001, 0x7f010002 }" whole in f[3].
            String[] f = line.split(" ", 4);
            if (f.length == 4) ids.put(f[0] + " " + f[1] + " " + f[2], f[3]);
        }
        for (Map.Entry<String, List<String>> e : libTxt.entrySet()) writeLibR(gen, e.getKey(), e.getValue(), ids);
    }

    /**
     * Only names are taken from the library's R.txt; each value comes from the app's ids, so
     * library code uses the same numbers as the app's R. Names the app's R.txt lacks are skipped.
     * Entries are grouped into one nested class per resource type, sorted by type and then by
     * name.
     */
    static void writeLibR(Path gen, String lib, List<String> lines, Map<String, String> ids) throws IOException {
        Map<String, TreeMap<String, String>> types = new TreeMap<>();
        for (String line : lines) {
            // trim removes a leftover "\r"; blank or short lines have fewer than 3 fields and are
            // skipped.
            String[] f = line.trim().split(" ", 4);
            if (f.length < 3) continue;
            String v = ids.get(f[0] + " " + f[1] + " " + f[2]);
            if (v == null) continue;
            types.computeIfAbsent(f[1], k -> new TreeMap<>()).put(f[2], "  public static final " + f[0] + " " + f[2] + " = "
                    + (f[0].equals("int[]") ? "new int[]" + v : v) + ";\n");
        }
        StringBuilder sb = new StringBuilder("/* Written by tools/AndroidRes.java from the AAR's R.txt and the app's ids. */\npackage " + lib + ";\n\npublic final class R {\n");
        for (Map.Entry<String, TreeMap<String, String>> t : types.entrySet()) {
            sb.append(" public static final class ").append(t.getKey()).append(" {\n");
            t.getValue().values().forEach(sb::append);
            sb.append(" }\n");
        }
        sb.append("}\n");
        // For example, package "androidx.core" gives gen/androidx/core/R.java.
        Path f = gen.resolve(lib.replace('.', '/')).resolve("R.java");
        Files.createDirectories(f.getParent());
        Files.writeString(f, sb.toString());
    }

    /**
     * Copies each jar entry into the class output, skipping module-info.class and multi-release
     * copies under META-INF/versions/. The stream is not closed here; the caller's try closes the
     * underlying zip stream.
     */
    static void unjar(InputStream in, Path classes, String owner, Map<String, String> classOwner) throws IOException {
        ZipInputStream z = new ZipInputStream(in);
        for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
            String n = e.getName();
            if (e.isDirectory() || n.endsWith("module-info.class") || n.startsWith("META-INF/versions/")) continue;
            // Kotlin finds an AAR's top-level functions (core-ktx's SharedPreferences.edit...) through its
            // META-INF/*.kotlin_module, so those stay with the classes.
            if (n.startsWith("META-INF/") && !n.startsWith("META-INF/services/") && !n.endsWith(".kotlin_module")) continue;
            Path t = classes.resolve(n);
            Files.createDirectories(t.getParent());
            byte[] b = z.readAllBytes();
            // Warns only when an earlier AAR wrote the same entry with different bytes; identical
            // duplicates pass silently. Either way the bytes of the current AAR are written last
            // and kept.
            if (classOwner.containsKey(n) && !Arrays.equals(Files.readAllBytes(t), b))
                System.err.println("[AndroidRes] WARN classes differ between AARs: " + n + " (" + classOwner.get(n) + ", " + owner + ")");
            classOwner.put(n, owner);
            Files.write(t, b);
        }
    }

    /**
     * Parses `aapt dump resources` lines such as "spec resource 0x01010000 android:attr/theme:
     * flags=0x40000000". A name is kept only when its flags have that bit set, giving
     * framework["attr"] containing "theme". Output is read fully before waitFor, and aapt's exit
     * code is not checked.
     */
    static void readFramework(String apk) throws Exception {
        Process p = new ProcessBuilder("aapt", "dump", "resources", apk).redirectErrorStream(true).start();
        Pattern sp = Pattern.compile("spec resource 0x[0-9a-f]+ android:(\\w+)/(\\S+): flags=0x([0-9a-f]+)");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            for (String l; (l = r.readLine()) != null; ) {
                Matcher m = sp.matcher(l);
                if (m.find() && (Long.parseLong(m.group(3), 16) & 0x40000000L) != 0)
                    framework.computeIfAbsent(m.group(1), k -> new HashSet<>()).add(m.group(2));
            }
        }
        p.waitFor();
    }

    static boolean known(String type, String name) {
        // A type with no entries yields an empty set and so false.
        return framework.getOrDefault(type, Set.of()).contains(name);
    }

    /**
     * Only XML files in folders whose name starts with "values" are read. The cheap text check
     * skips parsing files that hold no "<macro".
     */
    static void collectMacros(Path res) throws Exception {
        try (Stream<Path> s = Files.walk(res)) {
            for (Path f : s.filter(x -> x.toString().endsWith(".xml") && x.getParent().getFileName().toString().startsWith("values")).collect(Collectors.toList())) {
                String t = Files.readString(f);
                if (!t.contains("<macro")) continue;
                Document d = parse(Files.newInputStream(f));
                NodeList l = d.getElementsByTagName("macro");
                for (int i = 0; i < l.getLength(); i++) {
                    Element e = (Element) l.item(i);
                    macros.put(e.getAttribute("name"), e.getTextContent().trim());
                }
            }
        }
    }

    static String expandMacros(String v) {
        for (int i = 0; i < 10 && v.contains("@macro/"); i++) {
            Matcher m = Pattern.compile("@macro/([\\w.]+)").matcher(v);
            StringBuilder sb = new StringBuilder();
            while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
            m.appendTail(sb);
            v = sb.toString();
        }
        return v;
    }

    /** Rewrites a reference to a framework resource that API 29 lacks; null means the value must go. */
    static String fixValue(String v) {
        if (v == null) return null;
        String s = expandMacros(v);
        String t = s.trim();
        // Matches only a whole reference such as "@android:color/white", "@*android:string/x" or
        // "?android:textSize". In the last form there is no type, so "attr" is assumed.
        Matcher m = Pattern.compile("^[@?]\\*?android:(?:(\\w+)/)?([\\w.]+)$").matcher(t);
        if (m.find()) {
            String type = m.group(1) == null ? "attr" : m.group(1);
            if (!known(type, m.group(2))) {
                // An unknown color is replaced by a fixed grey instead of being dropped; an
                // unknown reference of any other type gives null.
                if (type.equals("color")) return "#FF808080";
                return null;
            }
        }
        // Returns the untrimmed expanded text, so surrounding whitespace is kept. A value that is
        // not a single framework reference comes back only macro-expanded.
        return s;
    }

    /**
     * Files under values* folders get the values rules and all other XML gets the attribute rules.
     * A file is written back only when something changed.
     */
    static void rewriteTree(Path res) throws Exception {
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) { files = s.filter(x -> x.toString().endsWith(".xml")).collect(Collectors.toList()); }
        for (Path f : files) {
            Document d = parse(Files.newInputStream(f));
            Element root = d.getDocumentElement();
            if (f.getParent().getFileName().toString().startsWith("values")) {
                boolean changed = rewriteValues(d, root);
                if (changed) write(d, f);
            } else {
                if (rewriteXml(root)) write(d, f);
            }
        }
    }

    /**
     * Iterates over a snapshot from children(), so removing or replacing top-level elements inside
     * the loop is allowed.
     */
    static boolean rewriteValues(Document d, Element root) {
        boolean changed = false;
        for (Element e : children(root)) {
            String tag = e.getTagName();
            // Macros are removed once their text is in `macros`, which rewriteTree runs after
            // collectMacros filled it from every AAR.
            if (tag.equals("macro")) { root.removeChild(e); changed = true; continue; }
            if (tag.equals("id")) {
                // An <id name="x"/> becomes <item type="id" name="x"/>.
                Element n = d.createElement("item");
                n.setAttribute("type", "id");
                n.setAttribute("name", e.getAttribute("name"));
                root.replaceChild(n, e);
                changed = true;
                continue;
            }
            // For example, <dimen name="w">50%</dimen> becomes an item of type dimen with format
            // fraction.
            if (tag.equals("dimen") && e.getTextContent().trim().endsWith("%")) {
                Element n = d.createElement("item");
                n.setAttribute("type", "dimen");
                n.setAttribute("format", "fraction");
                n.setAttribute("name", e.getAttribute("name"));
                n.setTextContent(e.getTextContent().trim());
                root.replaceChild(n, e);
                changed = true;
                continue;
            }
            if (tag.equals("declare-styleable")) {
                for (Element at : children(e)) {
                    String n = at.getAttribute("name");
                    if (!n.startsWith("android:")) continue;
                    String local = n.substring(8);
                    // An unknown framework attr becomes the local attr "android_NAME". It gets
                    // format float only if it has neither a format nor child enum or flag values.
                    if (!known("attr", local)) {
                        at.setAttribute("name", "android_" + local);
                        if (!at.hasAttribute("format") && children(at).isEmpty()) at.setAttribute("format", "float");
                        changed = true;
                    } else if (at.hasAttribute("format")) {
                        at.removeAttribute("format");
                        changed = true;
                    }
                }
                continue;
            }
            if (tag.equals("style")) {
                for (Element it : children(e)) {
                    String n = it.getAttribute("name");
                    // An item setting an unknown framework attr is removed from its style; other
                    // items get their text fixed.
                    if (n.startsWith("android:") && !known("attr", n.substring(8))) { e.removeChild(it); changed = true; continue; }
                    changed |= fixText(it, e);
                }
                if (e.hasAttribute("parent")) {
                    String p = fixValue(e.getAttribute("parent"));
                    // A parent naming an unknown framework style is removed, and the style then
                    // has no parent.
                    if (p == null) { e.removeAttribute("parent"); changed = true; }
                }
                continue;
            }
            changed |= fixText(e, root);
        }
        return changed;
    }

    /** Fixes a value element whose whole text is a reference; removes it from parent if it can't be kept. */
    static boolean fixText(Element e, Element parent) {
        if (!children(e).isEmpty()) {
            boolean c = false;
            for (Element x : children(e)) c |= fixText(x, e);
            return c;
        }
        String t = e.getTextContent();
        if (t == null || !(t.contains("android:") || t.contains("@macro/"))) return false;
        String v = fixValue(t);
        if (v == null) { parent.removeChild(e); return true; }
        if (!v.equals(t)) { e.setTextContent(v); return true; }
        return false;
    }

    static boolean rewriteXml(Element e) {
        boolean changed = false;
        NamedNodeMap attrs = e.getAttributes();
        List<Attr> list = new ArrayList<>();
        // Attributes are copied out first because the NamedNodeMap is live and would shift as
        // nodes are removed.
        for (int i = 0; i < attrs.getLength(); i++) list.add((Attr) attrs.item(i));
        for (Attr at : list) {
            String v = at.getValue();
            if (ANDROID_NS.equals(at.getNamespaceURI()) && !known("attr", at.getLocalName())) {
                e.removeAttributeNode(at);
                changed = true;
                continue;
            }
            // "@id/x" becomes "@+id/x", which makes aapt create the id when no values file
            // declares it.
            if (v.startsWith("@id/")) { at.setValue("@+id/" + v.substring(4)); changed = true; continue; }
            if (v.contains("android:") || v.contains("@macro/")) {
                String n = fixValue(v);
                if (n == null) { e.removeAttributeNode(at); changed = true; }
                else if (!n.equals(v)) { at.setValue(n); changed = true; }
            }
        }
        for (Element c : children(e)) changed |= rewriteXml(c);
        return changed;
    }

    /**
     * Applies the same unknown-attribute rule as rewriteXml to the whole manifest tree, without
     * rewriting values.
     */
    static void dropUnknownAttrs(Element e) {
        NamedNodeMap attrs = e.getAttributes();
        List<Attr> list = new ArrayList<>();
        for (int i = 0; i < attrs.getLength(); i++) list.add((Attr) attrs.item(i));
        for (Attr at : list)
            if (ANDROID_NS.equals(at.getNamespaceURI()) && !known("attr", at.getLocalName())) e.removeAttributeNode(at);
        for (Element c : children(e)) dropUnknownAttrs(c);
    }

    /**
     * Returns a fresh list of element children only, so callers may remove or replace nodes while
     * iterating over it.
     */
    static List<Element> children(Element e) {
        List<Element> l = new ArrayList<>();
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element) l.add((Element) n);
        return l;
    }

    /**
     * Namespace awareness is what gives attributes the URI and local name that rewriteXml and
     * dropUnknownAttrs check. try (in) closes the caller's stream.
     */
    static Document parse(InputStream in) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        try (in) { return f.newDocumentBuilder().parse(in); }
    }

    /**
     * An identity transform that overwrites the file with the DOM in UTF-8.
     */
    static void write(Document d, Path f) throws Exception {
        Transformer t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
        try (OutputStream o = Files.newOutputStream(f)) { t.transform(new DOMSource(d), new StreamResult(o)); }
    }

    /**
     * Files.walk yields each folder before its contents, so folders exist before files are copied
     * into them. Existing files at the target are replaced.
     */
    static void copyTree(Path from, Path to) throws IOException {
        try (Stream<Path> s = Files.walk(from)) {
            for (Path p : s.collect(Collectors.toList())) {
                Path t = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(t);
                else Files.copy(p, t, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order puts children ahead of their parent folder, so each folder is empty
            // when it is deleted.
            for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
        }
    }
}
