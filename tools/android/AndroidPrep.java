import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Android build steps for a plain Maven build without the Android SDK (run by exec-maven-plugin in
 * generate-sources as a single-file Java program: {@code java tools/android/AndroidPrep.java key=value...}).
 *
 * <ol>
 *   <li>Unpacks every AAR listed by dependency:build-classpath (in Maven's order) into work/aar/NAME,
 *       and copies the classes of its classes.jar and libs/*.jar into target/classes (test-scope AARs
 *       into target/test-classes), because Maven puts no AAR on a class path.
 *   <li>Copies each AAR's res/ into work/res/NAME, rewriting the few AAPT2-only constructs that
 *       Debian's aapt (v1) rejects: &lt;macro&gt;, &lt;id name=.../&gt;, duplicate or re-typed
 *       attrs in a declare-styleable, fraction values in &lt;dimen&gt;, forward @id/ references.
 *   <li>Builds the framework supplement (android:lStar, @android:color/system_*, ... with their API 35
 *       ids) with {@code aapt package -x}.
 *   <li>Runs aapt once over the app's res/ (highest priority) and every AAR's res/, producing the
 *       resource APK for Robolectric, the app's R.java and R.txt.
 *   <li>Writes an R.java for each library package holding the symbols of that AAR's R.txt with the
 *       app's final ids (what the Android Gradle plugin does).
 *   <li>Writes com/android/tools/test_config.properties into target/test-classes for Robolectric.
 * </ol>
 */
public class AndroidPrep {
  static final Map<String, String> OPT = new LinkedHashMap<>();
  static final int TOOL_VERSION = 3; // bump to force re-transforming cached library resources

  static String opt(String k) {
    String v = OPT.get(k);
    if (v == null || v.isEmpty()) throw new IllegalArgumentException("missing option " + k + "=...");
    return v;
  }

  static String opt(String k, String def) {
    String v = OPT.get(k);
    return v == null || v.isEmpty() ? def : v;
  }

  static final class Aar {
    String id; // group:artifact:version (or file name)
    String dirName;
    Path dir;
    String pkg;
    Path res; // null if none
    Path assets; // null if none
    Path rTxt; // null if none
  }

  public static void main(String[] args) throws Exception {
    long t0 = System.nanoTime();
    for (String a : args) {
      int i = a.indexOf('=');
      if (i < 0) throw new IllegalArgumentException("expected key=value, got " + a);
      OPT.put(a.substring(0, i), a.substring(i + 1));
    }
    String appPkg = opt("package");
    Path work = Paths.get(opt("work")).toAbsolutePath();
    Path classes = Paths.get(opt("classes")).toAbsolutePath();
    Path testClasses = Paths.get(opt("testClasses")).toAbsolutePath();
    Path genDir = Paths.get(opt("genDir")).toAbsolutePath();
    Path manifest = Paths.get(opt("manifest")).toAbsolutePath();
    Path appRes = Paths.get(opt("res")).toAbsolutePath();
    Path appAssets = Paths.get(opt("assets")).toAbsolutePath();
    Path repo = Paths.get(opt("localRepo")).toAbsolutePath();
    Path framework = Paths.get(opt("framework", "/usr/share/android-framework-res/framework-res.apk"));
    Path frameworkExtra = Paths.get(opt("frameworkExtra")).toAbsolutePath();
    String aapt = opt("aapt", "aapt");

    // 0. sources: src/main/java and stubs/ less the files not yet in the build -> one source root for both compilers
    if (OPT.containsKey("srcOut")) copySources();

    if (!Files.isRegularFile(framework)) {
      fail(framework + " not found: apt-get install -y aapt android-framework-res");
    }
    Files.createDirectories(work);
    Files.createDirectories(classes);
    Files.createDirectories(testClasses);

    // 1. AARs -> classes
    List<Aar> libs = new ArrayList<>();
    List<Path> mainAars = readClasspathFile(Paths.get(opt("aarList")));
    for (Path p : mainAars) {
      libs.add(unpack(p, repo, work.resolve("aar"), classes));
    }
    int testAars = 0;
    for (Path p : readClasspathFile(Paths.get(opt("testAarList")))) {
      if (mainAars.contains(p)) continue; // the test list holds every AAR; keep only test-scope ones
      unpack(p, repo, work.resolve("aar-test"), testClasses);
      testAars++;
    }
    log("unpacked %d AARs into %s and %d test AARs into %s", libs.size(), classes, testAars, testClasses);

    // 2. library res -> aapt v1 compatible copies
    List<Path> libResDirs = new ArrayList<>();
    List<Path> libAssetDirs = new ArrayList<>();
    for (Aar lib : libs) {
      if (lib.res != null) libResDirs.add(transformRes(lib, work.resolve("res").resolve(lib.dirName)));
      if (lib.assets != null) libAssetDirs.add(lib.assets);
    }

    // 3. framework supplement
    Path extraApk = work.resolve("framework-extra.apk");
    run(List.of(aapt, "package", "-f", "-x",
        "-M", frameworkExtra.resolve("AndroidManifest.xml").toString(),
        "-S", frameworkExtra.resolve("res").toString(),
        "-F", extraApk.toString()), "aapt (framework supplement)");

    // 4. manifest placeholders + aapt link
    String m = new String(Files.readAllBytes(manifest), StandardCharsets.UTF_8)
        .replace("${applicationId}", appPkg).replace("${packageName}", appPkg);
    Matcher left = Pattern.compile("\\$\\{[^}]*}").matcher(m);
    if (left.find()) fail("unsupported manifest placeholder " + left.group() + " in " + manifest);
    Path workManifest = work.resolve("AndroidManifest.xml");
    writeIfChanged(workManifest, m.getBytes(StandardCharsets.UTF_8));

    deleteTree(genDir);
    Files.createDirectories(genDir);
    Path apk = work.resolve("resources.ap_");
    Set<String> extraPackages = new LinkedHashSet<>();
    for (Aar lib : libs) {
      // an AAR without R.txt: let aapt write a full R class for its package
      if (lib.res != null && lib.rTxt == null && lib.pkg != null && !lib.pkg.equals(appPkg)) {
        extraPackages.add(lib.pkg);
      }
    }
    List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
        "-M", workManifest.toString(),
        "-I", framework.toString(),
        "-I", extraApk.toString()));
    // first -S wins: the app's res, then the libraries in Maven's dependency order
    if (isNonEmptyDir(appRes)) cmd.addAll(List.of("-S", appRes.toString()));
    for (Path d : libResDirs) cmd.addAll(List.of("-S", d.toString()));
    if (isNonEmptyDir(appAssets)) cmd.addAll(List.of("-A", appAssets.toString()));
    for (Path d : libAssetDirs) cmd.addAll(List.of("-A", d.toString()));
    if (!extraPackages.isEmpty()) cmd.addAll(List.of("--extra-packages", String.join(":", extraPackages)));
    cmd.addAll(List.of("-J", genDir.toString(), "--output-text-symbols", work.toString(), "-F", apk.toString()));
    Files.write(work.resolve("aapt-command.txt"), String.join(" ", cmd).getBytes(StandardCharsets.UTF_8));
    run(cmd, "aapt package");

    // 5. library R classes from their R.txt, with the app's ids
    Map<String, String> table = readRTxt(work.resolve("R.txt"));
    Map<String, Set<String>> symbolsByPkg = new TreeMap<>();
    for (Aar lib : libs) {
      if (lib.rTxt == null || lib.pkg == null || lib.pkg.equals(appPkg)) continue;
      Set<String> syms = symbolsByPkg.computeIfAbsent(lib.pkg, k -> new LinkedHashSet<>());
      for (String line : Files.readAllLines(lib.rTxt, StandardCharsets.UTF_8)) {
        String[] f = line.trim().split("\\s+", 4);
        if (f.length >= 3) syms.add(f[0] + " " + f[1] + " " + f[2]);
      }
    }
    int fields = 0;
    List<String> missing = new ArrayList<>();
    for (Map.Entry<String, Set<String>> e : symbolsByPkg.entrySet()) {
      if (e.getValue().isEmpty()) continue;
      fields += writeLibraryR(genDir, e.getKey(), e.getValue(), table, missing);
    }
    log("R classes: app %s, %d library packages (%d fields), %d via --extra-packages", appPkg,
        symbolsByPkg.values().stream().filter(s -> !s.isEmpty()).count(), fields, extraPackages.size());
    if (!missing.isEmpty()) {
      // usually stale entries that old AARs copied from older versions of their dependencies
      log("note: %d symbols listed in AAR R.txt files are not in the linked resources (written as 0), e.g. %s",
          missing.size(), missing.subList(0, Math.min(3, missing.size())));
    }

    // 6. Robolectric's build-system API file
    Path props = testClasses.resolve("com/android/tools/test_config.properties");
    Files.createDirectories(props.getParent());
    String p = "android_merged_manifest=" + workManifest + "\n"
        + "android_resource_apk=" + apk + "\n"
        + "android_custom_package=" + appPkg + "\n";
    writeIfChanged(props, p.getBytes(StandardCharsets.UTF_8));
    log("wrote %s (%.1f s)", props, (System.nanoTime() - t0) / 1e9);
  }

  // ---------------------------------------------------------------- AARs

  static List<Path> readClasspathFile(Path f) throws IOException {
    List<Path> out = new ArrayList<>();
    if (!Files.isRegularFile(f)) return out;
    String s = new String(Files.readAllBytes(f), StandardCharsets.UTF_8).trim();
    if (s.isEmpty()) return out;
    for (String part : s.split(java.io.File.pathSeparator)) {
      if (!part.isBlank()) out.add(Paths.get(part.trim()));
    }
    return out;
  }

  static Aar unpack(Path aarFile, Path repo, Path root, Path classesOut) throws IOException {
    Aar a = new Aar();
    Path abs = aarFile.toAbsolutePath();
    if (abs.startsWith(repo)) {
      Path rel = repo.relativize(abs);
      int n = rel.getNameCount();
      StringBuilder g = new StringBuilder();
      for (int i = 0; i < n - 3; i++) g.append(i > 0 ? "." : "").append(rel.getName(i));
      String artifact = rel.getName(n - 3).toString();
      String version = rel.getName(n - 2).toString();
      a.id = g + ":" + artifact + ":" + version;
      a.dirName = g + "." + artifact + "-" + version;
    } else {
      String fn = abs.getFileName().toString();
      a.id = fn;
      a.dirName = fn.replaceAll("\\.aar$", "");
    }
    a.dir = root.resolve(a.dirName);
    Path stamp = a.dir.resolve(".stamp");
    String want = Files.size(abs) + ":" + Files.getLastModifiedTime(abs).toMillis() + ":" + abs;
    if (!Files.isRegularFile(stamp) || !new String(Files.readAllBytes(stamp), StandardCharsets.UTF_8).equals(want)) {
      deleteTree(a.dir);
      Files.createDirectories(a.dir);
      try (InputStream in = Files.newInputStream(abs)) {
        unzip(in, a.dir, false);
      }
      Files.write(stamp, want.getBytes(StandardCharsets.UTF_8));
    }
    // classes.jar and libs/*.jar -> classes dir
    List<Path> jars = new ArrayList<>();
    if (Files.isRegularFile(a.dir.resolve("classes.jar"))) jars.add(a.dir.resolve("classes.jar"));
    Path libsDir = a.dir.resolve("libs");
    if (Files.isDirectory(libsDir)) {
      try (Stream<Path> s = Files.list(libsDir)) {
        s.filter(x -> x.toString().endsWith(".jar")).sorted().forEach(jars::add);
      }
    }
    for (Path jar : jars) {
      try (InputStream in = Files.newInputStream(jar)) {
        unzip(in, classesOut, true);
      }
    }
    Path mf = a.dir.resolve("AndroidManifest.xml");
    if (Files.isRegularFile(mf)) {
      Matcher mm = Pattern.compile("\\bpackage\\s*=\\s*\"([^\"]+)\"")
          .matcher(new String(Files.readAllBytes(mf), StandardCharsets.UTF_8));
      if (mm.find()) a.pkg = mm.group(1);
    }
    if (isNonEmptyDir(a.dir.resolve("res"))) a.res = a.dir.resolve("res");
    if (isNonEmptyDir(a.dir.resolve("assets"))) a.assets = a.dir.resolve("assets");
    Path r = a.dir.resolve("R.txt");
    if (Files.isRegularFile(r)) a.rTxt = r;
    return a;
  }

  /** Unzips a stream; for class jars skips the jar's own manifest/signatures and unchanged files. */
  static void unzip(InputStream in, Path dest, boolean classJar) throws IOException {
    try (ZipInputStream z = new ZipInputStream(in)) {
      ZipEntry e;
      byte[] buf = new byte[65536];
      while ((e = z.getNextEntry()) != null) {
        String name = e.getName();
        if (e.isDirectory()) continue;
        if (classJar) {
          String up = name.toUpperCase();
          if (up.equals("META-INF/MANIFEST.MF") || (up.startsWith("META-INF/")
              && (up.endsWith(".SF") || up.endsWith(".RSA") || up.endsWith(".DSA")))) {
            continue;
          }
        }
        Path out = dest.resolve(name).normalize();
        if (!out.startsWith(dest)) throw new IOException("bad zip entry " + name);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        int n;
        while ((n = z.read(buf)) > 0) bos.write(buf, 0, n);
        byte[] data = bos.toByteArray();
        if (classJar && Files.isRegularFile(out) && Files.size(out) == data.length) continue;
        Files.createDirectories(out.getParent());
        Files.write(out, data);
      }
    }
  }

  // ---------------------------------------------------------------- resources

  static final Pattern MACRO_DEF = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
  static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
  static final Pattern FRACTION = Pattern.compile("\\s*-?[0-9]*\\.?[0-9]+%p?\\s*");

  static Path transformRes(Aar lib, Path out) throws Exception {
    Path stamp = out.resolveSibling(out.getFileName() + ".stamp"); // not inside: aapt would list it
    String want = TOOL_VERSION + ":" + new String(Files.readAllBytes(lib.dir.resolve(".stamp")), StandardCharsets.UTF_8);
    if (Files.isRegularFile(stamp) && new String(Files.readAllBytes(stamp), StandardCharsets.UTF_8).equals(want)) {
      return out;
    }
    deleteTree(out);
    Files.createDirectories(out);
    Path res = lib.res;
    // AAPT2 macros are compile-time substitutions: collect them, then inline every @macro/ reference
    Map<String, String> macros = new LinkedHashMap<>();
    List<Path> files;
    try (Stream<Path> s = Files.walk(res)) {
      files = s.filter(Files::isRegularFile).sorted().collect(Collectors.toList());
    }
    for (Path f : files) {
      if (f.getParent().getFileName().toString().startsWith("values") && f.toString().endsWith(".xml")) {
        Matcher m = MACRO_DEF.matcher(read(f));
        while (m.find()) macros.put(m.group(1), m.group(2).trim());
      }
    }
    for (Path f : files) {
      Path rel = res.relativize(f);
      Path target = out.resolve(rel.toString());
      Files.createDirectories(target.getParent());
      String dirName = f.getParent().getFileName().toString();
      if (!f.toString().endsWith(".xml")) {
        Files.copy(f, target);
        continue;
      }
      String text = read(f);
      String orig = text;
      if (dirName.startsWith("values")) {
        text = MACRO_DEF.matcher(text).replaceAll("");
        if (text.contains("<id ") || text.contains("<declare-styleable") || text.contains("%</dimen>")
            || text.contains("%p</dimen>")) {
          text = transformValuesDom(text, lib.id + ":" + rel);
        }
      } else {
        // aapt v1 needs an id to exist before "@id/x" is used (AAPT2 does not): declare it in place
        text = text.replace("\"@id/", "\"@+id/");
      }
      text = inlineMacros(text, macros, lib.id + ":" + rel);
      if (text.equals(orig)) Files.copy(f, target);
      else Files.write(target, text.getBytes(StandardCharsets.UTF_8));
    }
    Files.write(stamp, want.getBytes(StandardCharsets.UTF_8));
    return out;
  }

  static String inlineMacros(String text, Map<String, String> macros, String where) {
    for (int round = 0; round < 10 && text.contains("@macro/"); round++) {
      Matcher m = MACRO_REF.matcher(text);
      StringBuilder sb = new StringBuilder();
      while (m.find()) {
        String v = macros.get(m.group(1));
        if (v == null) throw new IllegalStateException("unknown macro @macro/" + m.group(1) + " in " + where);
        m.appendReplacement(sb, Matcher.quoteReplacement(v));
      }
      m.appendTail(sb);
      text = sb.toString();
    }
    return text;
  }

  static String transformValuesDom(String text, String where) throws Exception {
    DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
    dbf.setNamespaceAware(false);
    dbf.setCoalescing(false);
    dbf.setExpandEntityReferences(false);
    Document doc = dbf.newDocumentBuilder().parse(new InputSource(new StringReader(text)));
    Element root = doc.getDocumentElement();
    List<Element> kids = new ArrayList<>();
    for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
      if (n instanceof Element) kids.add((Element) n);
    }
    for (Element e : kids) {
      String tag = e.getTagName();
      if (tag.equals("id")) {
        // <id name="x"/> (AAPT2) -> <item type="id" name="x"/>
        Element item = doc.createElement("item");
        item.setAttribute("type", "id");
        item.setAttribute("name", e.getAttribute("name"));
        root.replaceChild(item, e);
      } else if (tag.equals("dimen") && FRACTION.matcher(e.getTextContent()).matches()) {
        // <dimen>30%</dimen> (AAPT2) -> <item type="dimen" format="fraction">
        Element item = doc.createElement("item");
        item.setAttribute("name", e.getAttribute("name"));
        item.setAttribute("type", "dimen");
        item.setAttribute("format", "fraction");
        item.setTextContent(e.getTextContent().trim());
        root.replaceChild(item, e);
      } else if (tag.equals("declare-styleable")) {
        Set<String> seen = new java.util.HashSet<>();
        List<Element> attrs = new ArrayList<>();
        NodeList nl = e.getChildNodes();
        for (int i = 0; i < nl.getLength(); i++) {
          if (nl.item(i) instanceof Element && ((Element) nl.item(i)).getTagName().equals("attr")) {
            attrs.add((Element) nl.item(i));
          }
        }
        for (Element a : attrs) {
          String name = a.getAttribute("name");
          if (!seen.add(name)) {
            e.removeChild(a); // duplicate attr in one styleable: AAPT2 tolerates it, aapt v1 does not
            continue;
          }
          if (name.startsWith("android:") && a.hasAttribute("format")) {
            a.removeAttribute("format"); // a framework attr cannot be re-typed
          }
        }
      }
    }
    Transformer t = TransformerFactory.newInstance().newTransformer();
    t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
    t.setOutputProperty(OutputKeys.INDENT, "no");
    StringWriter w = new StringWriter();
    t.transform(new DOMSource(doc), new StreamResult(w));
    return w.toString();
  }

  // ---------------------------------------------------------------- R classes

  /** "int attr foo" -> "0x7f010000", "int[] styleable Foo" -> "{ 0x0101..., 0x7f01... }". */
  static Map<String, String> readRTxt(Path f) throws IOException {
    Map<String, String> m = new LinkedHashMap<>();
    for (String line : Files.readAllLines(f, StandardCharsets.UTF_8)) {
      String[] p = line.trim().split("\\s+", 4);
      if (p.length == 4) m.put(p[0] + " " + p[1] + " " + p[2], p[3]);
    }
    return m;
  }

  static int writeLibraryR(Path genDir, String pkg, Set<String> symbols, Map<String, String> table,
      List<String> missing) throws IOException {
    Map<String, List<String>> byType = new TreeMap<>();
    for (String s : symbols) {
      String[] p = s.split(" ");
      String v = table.get(s);
      if (v == null) {
        missing.add(pkg + ".R." + p[1] + "." + p[2]);
        v = p[0].equals("int[]") ? "{ }" : "0";
      }
      String decl = p[0].equals("int[]")
          ? "    public static final int[] " + p[2] + " = " + v + ";"
          : "    public static final int " + p[2] + " = " + v + ";";
      byType.computeIfAbsent(p[1], k -> new ArrayList<>()).add(decl);
    }
    StringBuilder sb = new StringBuilder();
    sb.append("/* Generated by tools/android/AndroidPrep.java from the AAR's R.txt. Do not edit. */\n");
    sb.append("package ").append(pkg).append(";\n\n");
    sb.append("public final class R {\n  private R() {}\n");
    for (Map.Entry<String, List<String>> e : byType.entrySet()) {
      sb.append("  public static final class ").append(e.getKey()).append(" {\n    private ")
          .append(e.getKey()).append("() {}\n");
      for (String d : e.getValue()) sb.append("  ").append(d).append('\n');
      sb.append("  }\n");
    }
    sb.append("}\n");
    Path out = genDir.resolve(pkg.replace('.', '/')).resolve("R.java");
    Files.createDirectories(out.getParent());
    Files.write(out, sb.toString().getBytes(StandardCharsets.UTF_8));
    return symbols.size();
  }

  // ---------------------------------------------------------------- helpers

  static void run(List<String> cmd, String what) throws IOException, InterruptedException {
    Process pr = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    String out = new String(pr.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    int rc = pr.waitFor();
    int hidden = 0;
    StringBuilder shown = new StringBuilder();
    for (String line : out.split("\n")) {
      if (line.isBlank()) continue;
      // noise caused by the framework supplement sharing package id 0x01 with framework-res.apk
      if (line.contains("ResTable_typeSpec entry count inconsistent") || line.contains("is beyond type entryCount")
          || line.contains("is larger than entry count") || line.contains("Package not found for resource #010")) {
        hidden++;
        continue;
      }
      shown.append("  ").append(line).append('\n');
    }
    if (rc != 0) {
      System.err.print(shown);
      fail(what + " failed (exit " + rc + "): " + String.join(" ", cmd));
    }
    if (shown.length() > 0) System.out.print(shown);
    log("%s ok%s", what, hidden > 0 ? " (" + hidden + " framework-supplement warnings hidden)" : "");
  }

  static boolean isNonEmptyDir(Path d) throws IOException {
    if (!Files.isDirectory(d)) return false;
    try (Stream<Path> s = Files.list(d)) {
      return s.findAny().isPresent();
    }
  }

  static String read(Path f) throws IOException {
    return new String(Files.readAllBytes(f), StandardCharsets.UTF_8);
  }

  static void writeIfChanged(Path f, byte[] data) throws IOException {
    if (Files.isRegularFile(f) && java.util.Arrays.equals(Files.readAllBytes(f), data)) return;
    Files.createDirectories(f.getParent());
    Files.write(f, data);
  }

  static void deleteTree(Path d) throws IOException {
    if (!Files.exists(d)) return;
    try (Stream<Path> s = Files.walk(d)) {
      for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
    }
  }

  static void copySources() throws IOException {
    Path out = Paths.get(opt("srcOut")).toAbsolutePath();
    Set<String> excluded = new HashSet<>(Arrays.asList(opt("excludes", "").trim().split("\\s+")));
    if (Files.exists(out)) {
      try (Stream<Path> s = Files.walk(out)) {
        for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
      }
    }
    int copied = 0;
    for (String dir : opt("sources").split(",")) {
      Path root = Paths.get(dir.trim());
      if (!Files.isDirectory(root)) continue;
      try (Stream<Path> s = Files.walk(root)) {
        for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
          String rel = root.relativize(p).toString().replace('\\', '/');
          if (excluded.contains(rel)) continue;
          Path dst = out.resolve(rel);
          Files.createDirectories(dst.getParent());
          Files.copy(p, dst);
          copied++;
        }
      }
    }
    log("copied %d source files into %s (%d excluded)", copied, out, excluded.size());
  }

  static void log(String fmt, Object... args) {
    System.out.println("[android-prep] " + String.format(fmt, args));
  }

  static void fail(String msg) {
    System.err.println("[android-prep] ERROR: " + msg);
    System.exit(1);
  }
}
