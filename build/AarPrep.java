/*
 * Prepares Android library archives and app resources for a plain JVM build from a single static
 * main, in a fixed order: unpack and extract classes, merge manifests, run aapt, then write the
 * Robolectric properties. Repeat runs skip work by checking three markers on disk. The first is an
 * .unpacked file per AAR directory, compared with the archive's time. The second is the merged
 * manifest, which is rewritten only when its text changes. The third is an .aapt-args file holding
 * the last aapt command line. As main goes, it tracks the newest modification time of every input,
 * and aapt is skipped only when the apk is at least that new and the recorded command matches. The
 * merge must come before aapt because aapt reads the merged file.
 */
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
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
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Makes Android AARs usable in a plain Maven build (run with the JDK's single-file source
 * launcher: {@code java build/AarPrep.java key=value ...}).
 *
 * <ol>
 *   <li>unpacks every AAR into {@code work}/&lt;file name&gt;/;
 *   <li>extracts each AAR's classes.jar and libs/*.jar into {@code classes} (compile/runtime
 *       AARs) or {@code testClasses} (test-only AARs such as androidx.test:monitor);
 *   <li>runs Debian's aapt once over the app's res dirs plus every AAR's res dir
 *       (--auto-add-overlay), writing R.java for the app package, the extra app packages and
 *       every AAR's own package (from its AndroidManifest.xml), and the resource apk;
 *   <li>writes a merged AndroidManifest.xml: the app's manifest plus the components and
 *       permissions of the module manifests ({@code libManifests}) and of the AARs (a naive
 *       merger: relative class names made absolute, ${applicationId} replaced, tools: dropped);
 *   <li>writes com/android/tools/test_config.properties for Robolectric.
 * </ol>
 *
 * Options (key=value): aars (path-separator list of all .aar files), mainAars (the subset on the
 * compile/runtime class path), work, classes, testClasses, manifest, libManifests (list,
 * optional), mergedManifest, res (list), assets (list, optional), customPackage (optional),
 * extraPackages (':' list, optional), rOut, apk, testConfig, aapt (default "aapt"), framework
 * (framework-res.apk), aaptArgs (optional extra aapt flags, space-separated, e.g. --no-crunch).
 */
public class AarPrep {

  /**
   * Any missing required option, bad archive or failed aapt run ends the program with an exception
   * rather than a partial result.
   */
  public static void main(String[] args) throws Exception {
    Map<String, String> o = new LinkedHashMap<>();
    for (String a : args) {
      // Splits at the first '=', so a value may itself contain '=': aaptArgs=--x=1 gives key
      // aaptArgs and value --x=1. A repeated key keeps its last value.
      int i = a.indexOf('=');
      if (i < 0) throw new IllegalArgumentException("expected key=value, got " + a);
      o.put(a.substring(0, i), a.substring(i + 1).trim());
    }
    // Both lists go through paths(), which makes every entry absolute, so main.contains(aar) below
    // compares paths of the same form. Without mainAars, every AAR counts as test-only.
    List<Path> all = paths(o.get("aars"));
    Set<Path> main = new LinkedHashSet<>(paths(o.get("mainAars")));
    Path work = Paths.get(req(o, "work"));
    Path classes = Paths.get(req(o, "classes"));
    Path testClasses = Paths.get(req(o, "testClasses"));
    Path appManifest = Paths.get(req(o, "manifest")).toAbsolutePath();
    List<Path> libManifests = paths(o.get("libManifests"));
    Path manifest = Paths.get(req(o, "mergedManifest")).toAbsolutePath();
    List<Path> appRes = paths(req(o, "res"));
    List<Path> assets = paths(o.get("assets"));
    Path rOut = Paths.get(req(o, "rOut"));
    Path apk = Paths.get(req(o, "apk")).toAbsolutePath();
    Path testConfig = Paths.get(req(o, "testConfig"));
    String aapt = o.getOrDefault("aapt", "aapt");
    String framework = o.getOrDefault("framework", "/usr/share/android-framework-res/framework-res.apk");

    Files.createDirectories(work);
    Set<String> keep = new LinkedHashSet<>();
    List<Path> aarRes = new ArrayList<>();
    List<Path> aarAssets = new ArrayList<>();
    Set<String> packages = new LinkedHashSet<>();
    // Newest input time in milliseconds. It is raised step by step to cover the module manifests,
    // each AAR, the merged manifest and the res and assets trees, and is compared with the apk's
    // time before aapt.
    long newestInput = Files.getLastModifiedTime(appManifest).toMillis();
    for (Path m : libManifests) newestInput = Math.max(newestInput, Files.getLastModifiedTime(m).toMillis());
    List<Path> aarManifests = new ArrayList<>();

    for (Path aar : all) {
      // The work directory is the file name minus a trailing .aar, so core-1.2.aar becomes
      // core-1.2. Two AARs with the same file name in different folders share one directory.
      String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
      keep.add(name);
      Path dir = work.resolve(name);
      Path stamp = dir.resolve(".unpacked");
      // Unpacks again when the stamp is missing or older than the archive. The directory is wiped
      // first so files dropped from a newer AAR do not remain. The stamp is written last, so an
      // interrupted unzip is redone on the next run.
      if (!Files.exists(stamp)
          || Files.getLastModifiedTime(stamp).compareTo(Files.getLastModifiedTime(aar)) < 0) {
        deleteTree(dir);
        unzip(aar, dir);
        Files.write(stamp, new byte[0]);
      }
      newestInput = Math.max(newestInput, Files.getLastModifiedTime(aar).toMillis());

      // classes.jar + libs/*.jar -> class output dir
      Path out = main.contains(aar) ? classes : testClasses;
      // Jars are extracted on every run, not only after unpacking again. classes.jar goes first
      // and the libs jars follow in sorted order, so a later jar overwrites a class file of the
      // same name.
      List<Path> jars = new ArrayList<>();
      if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
      if (Files.isDirectory(dir.resolve("libs"))) {
        try (Stream<Path> s = Files.list(dir.resolve("libs"))) {
          s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add);
        }
      }
      for (Path jar : jars) unzip(jar, out);

      // Every AAR's package, main or test, is collected for R generation, but only main AARs add
      // manifest entries to the merge.
      String pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
      if (pkg != null) packages.add(pkg);
      if (main.contains(aar) && Files.exists(dir.resolve("AndroidManifest.xml"))) {
        aarManifests.add(dir.resolve("AndroidManifest.xml"));
      }
      // Only res and assets directories holding at least one regular file are passed to aapt.
      if (hasFiles(dir.resolve("res"))) aarRes.add(dir.resolve("res"));
      if (hasFiles(dir.resolve("assets"))) aarAssets.add(dir.resolve("assets"));
    }
    // forget AARs that are no longer dependencies
    try (Stream<Path> s = Files.list(work)) {
      // Removes any directory in work that is not named after a current AAR; plain files in work
      // are left alone.
      for (Path p : s.collect(Collectors.toList())) {
        if (Files.isDirectory(p) && !keep.contains(p.getFileName().toString())) deleteTree(p);
      }
    }

    String manifestPkg = manifestPackage(appManifest);
    // Module manifests come before AAR manifests. Because seen keeps the first key added, a
    // module's entry wins over an AAR entry with the same tag and name.
    List<Path> toMerge = new ArrayList<>(libManifests);
    toMerge.addAll(aarManifests);
    mergeManifests(appManifest, toMerge, manifestPkg, manifest);
    // mergeManifests rewrites the file only when its text changes, so this time advances only on a
    // real change and does not force aapt on every run.
    newestInput = Math.max(newestInput, Files.getLastModifiedTime(manifest).toMillis());

    String appPackage = o.get("customPackage");
    // An empty customPackage counts as absent and falls back to the manifest's package.
    if (appPackage == null || appPackage.isEmpty()) appPackage = manifestPkg;
    Set<String> extra = new LinkedHashSet<>();
    // Accepts ':', ';' or ',' as separators, so a.b;c.d,e.f gives three packages. AAR packages are
    // added after these, and the app package is then removed so its R class is not also requested
    // as an extra package.
    for (String p : o.getOrDefault("extraPackages", "").split("[:;,]")) {
      if (!p.isBlank()) extra.add(p.trim());
    }
    extra.addAll(packages);
    extra.remove(appPackage);

    // newest() also counts directory times, so a deletion that updates its folder's time also
    // marks the apk as stale.
    for (Path r : appRes) newestInput = Math.max(newestInput, newest(r));
    for (Path a : assets) newestInput = Math.max(newestInput, newest(a));
    // Holds the last aapt command line. Any change in options, res dirs, assets or packages
    // changes this text and forces a rerun.
    Path rStamp = rOut.resolve(".aapt-args");

    List<String> cmd = new ArrayList<>();
    cmd.add(aapt);
    cmd.add("package");
    cmd.add("-f");
    cmd.add("-m");
    cmd.add("--auto-add-overlay");
    cmd.add("--no-version-vectors");
    // Splits on runs of whitespace. An empty or missing aaptArgs yields one empty token, which is
    // skipped.
    for (String extraArg : o.getOrDefault("aaptArgs", "").split("\\s+")) {
      if (!extraArg.isEmpty()) cmd.add(extraArg);
    }
    cmd.add("-M");
    cmd.add(manifest.toString());
    cmd.add("-I");
    cmd.add(framework);
    // App res dirs that do not exist are skipped; AAR res dirs were already checked by hasFiles.
    // App dirs appear on the command line before the AAR dirs.
    for (Path r : appRes) {
      if (Files.isDirectory(r)) {
        cmd.add("-S");
        cmd.add(r.toAbsolutePath().toString());
      }
    }
    for (Path r : aarRes) {
      cmd.add("-S");
      cmd.add(r.toAbsolutePath().toString());
    }
    List<Path> allAssets = new ArrayList<>();
    for (Path a : assets) if (Files.isDirectory(a)) allAssets.add(a);
    allAssets.addAll(aarAssets);
    for (Path a : allAssets) {
      cmd.add("-A");
      cmd.add(a.toAbsolutePath().toString());
    }
    // --custom-package is passed only when it differs from the manifest package.
    if (!appPackage.equals(manifestPkg)) {
      cmd.add("--custom-package");
      cmd.add(appPackage);
    }
    if (!extra.isEmpty()) {
      cmd.add("--extra-packages");
      cmd.add(String.join(":", extra));
    }
    cmd.add("-J");
    cmd.add(rOut.toAbsolutePath().toString());
    cmd.add("-F");
    cmd.add(apk.toString());

    String cmdLine = String.join(" ", cmd);
    // Up to date only if the apk exists, is no older than every input, and was built by exactly
    // the same command. rStamp lives inside rOut, so wiping rOut also forces a rebuild.
    boolean upToDate = Files.exists(apk) && Files.exists(rStamp)
        && Files.getLastModifiedTime(apk).toMillis() >= newestInput
        && Files.readString(rStamp).equals(cmdLine);
    if (upToDate) {
      System.out.println("[aar-prep] resources up to date");
    } else {
      // rOut is wiped so R files for packages no longer listed do not remain, and the old apk is
      // deleted before aapt writes a new one.
      deleteTree(rOut);
      Files.createDirectories(rOut);
      Files.createDirectories(apk.getParent());
      Files.deleteIfExists(apk);
      System.out.println("[aar-prep] " + cmdLine);
      if (!Files.exists(Paths.get(framework))) {
        throw new IllegalStateException(framework + " missing: apt-get install -y android-framework-res");
      }
      Process p;
      try {
        // inheritIO sends aapt's output and errors to this process's console.
        p = new ProcessBuilder(cmd).inheritIO().start();
      } catch (IOException e) {
        throw new IllegalStateException("cannot run " + aapt + ": apt-get install -y aapt", e);
      }
      // The stamp is written only after exit code 0, so a failed run is retried next time.
      int rc = p.waitFor();
      if (rc != 0) throw new IllegalStateException("aapt failed with exit code " + rc);
      Files.writeString(rStamp, cmdLine);
    }

    // Robolectric's build-system API (read by DefaultManifestFactory in 4.18.1:
    // android_merged_manifest, android_resource_apk, android_custom_package).
    Files.createDirectories(testConfig.getParent());
    // manifest and apk were made absolute while parsing options, so the properties hold absolute
    // paths. This file is rewritten on every run.
    String props = "android_merged_manifest=" + manifest + "\n"
        + "android_resource_apk=" + apk + "\n"
        + "android_custom_package=" + appPackage + "\n";
    Files.writeString(testConfig, props);
    System.out.println("[aar-prep] " + all.size() + " AARs (" + main.size() + " main), "
        + aarRes.size() + " with res; R packages: " + appPackage + " + " + extra.size()
        + " extra; wrote " + testConfig);
  }

  static final String ANDROID = "http://schemas.android.com/apk/res/android";
  static final String TOOLS = "http://schemas.android.com/tools";
  /**
   * Tags copied from a library's application element into the app's application; any other child
   * there is not merged.
   */
  static final Set<String> COMPONENTS =
      Set.of("activity", "activity-alias", "service", "receiver", "provider", "meta-data",
          "uses-library");

  /** Naive manifest merge; writes out only when the content changed (keeps aapt up to date). */
  static void mergeManifests(Path app, List<Path> libs, String appPkg, Path out) throws Exception {
    DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
    // Needed for getLocalName and for the android: and tools: lookups through getAttributeNS; a
    // parser without namespace awareness leaves getLocalName null.
    f.setNamespaceAware(true);
    Document doc = f.newDocumentBuilder().parse(app.toFile());
    Element root = doc.getDocumentElement();
    // first() searches all descendants, not only direct children. When none is found, an empty
    // application is appended so library components have a place to go.
    Element application = first(root, "application");
    if (application == null) {
      application = doc.createElement("application");
      root.appendChild(application);
    }
    Set<String> seen = new LinkedHashSet<>();
    // Seeds seen with the app's own entries, so library copies of them are skipped.
    collectNames(root, seen);
    for (Path lib : libs) {
      Document ld = f.newDocumentBuilder().parse(lib.toFile());
      Element lroot = ld.getDocumentElement();
      // Package used to resolve relative names. If it is absent the value is an empty string, and
      // .Foo stays .Foo.
      String lpkg = lroot.getAttribute("package");
      for (Node n = lroot.getFirstChild(); n != null; n = n.getNextSibling()) {
        if (!(n instanceof Element)) continue;
        Element e = (Element) n;
        // Permissions are inserted into the root just before application; top-level library
        // elements other than uses-permission and application are ignored.
        if (e.getLocalName().equals("uses-permission")) {
          importElement(doc, root, e, lpkg, appPkg, seen, application);
        } else if (e.getLocalName().equals("application")) {
          for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling()) {
            if (c instanceof Element && COMPONENTS.contains(((Element) c).getLocalName())) {
              importElement(doc, application, (Element) c, lpkg, appPkg, seen, null);
            }
          }
        }
      }
    }
    // Runs after importing, so tools: attributes on copied library nodes are removed too.
    stripTools(root);
    // Blank text is dropped so the indenting output does not add new indentation on top of the old
    // whitespace.
    dropBlankText(root);
    Transformer t = TransformerFactory.newInstance().newTransformer();
    t.setOutputProperty(OutputKeys.INDENT, "yes");
    java.io.StringWriter w = new java.io.StringWriter();
    t.transform(new DOMSource(doc), new StreamResult(w));
    String xml = w.toString();
    Files.createDirectories(out.getParent());
    if (!Files.exists(out) || !Files.readString(out).equals(xml)) Files.writeString(out, xml);
  }

  /**
   * Copies e into doc under parent, before insertBefore when it is given, otherwise at the end.
   * Elements marked tools:node="remove" are skipped. The dedupe key is the tag plus the absolute
   * name, so .Foo in com.lib gives activity:com.lib.Foo. Elements without android:name are always
   * copied.
   */
  static void importElement(Document doc, Element parent, Element e, String libPkg, String appPkg,
      Set<String> seen, Element insertBefore) {
    if ("remove".equals(e.getAttributeNS(TOOLS, "node"))) return;
    String name = e.getAttributeNS(ANDROID, "name");
    String key = e.getLocalName() + ":" + absolute(name, libPkg);
    if (!name.isEmpty() && !seen.add(key)) return;
    Element copy = (Element) doc.importNode(e, true);
    fixNames(copy, libPkg, appPkg);
    if (insertBefore != null) parent.insertBefore(copy, insertBefore);
    else parent.appendChild(copy);
  }

  /**
   * Replaces ${applicationId} with appPkg in every attribute. On all elements except meta-data,
   * action, category and uses-permission, it then makes android:name and android:targetActivity
   * absolute. It recurses into child elements such as intent-filter.
   */
  static void fixNames(Element e, String libPkg, String appPkg) {
    NamedNodeMap attrs = e.getAttributes();
    for (int i = 0; i < attrs.getLength(); i++) {
      Attr a = (Attr) attrs.item(i);
      String v = a.getValue().replace("${applicationId}", appPkg);
      if (ANDROID.equals(a.getNamespaceURI())
          && (a.getLocalName().equals("name") || a.getLocalName().equals("targetActivity"))
          && !e.getLocalName().equals("meta-data") && !e.getLocalName().equals("action")
          && !e.getLocalName().equals("category") && !e.getLocalName().equals("uses-permission")) {
        v = absolute(v, libPkg);
      }
      a.setValue(v);
    }
    for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling()) {
      if (c instanceof Element) fixNames((Element) c, libPkg, appPkg);
    }
  }

  /**
   * With pkg com.x: .ui.Main gives com.x.ui.Main, Main gives com.x.Main, and com.y.Z and the empty
   * string are returned unchanged.
   */
  static String absolute(String name, String pkg) {
    if (name.startsWith(".")) return pkg + name;
    if (!name.isEmpty() && !name.contains(".")) return pkg + "." + name;
    return name;
  }

  /**
   * Builds keys in the same form as importElement. Children of application use the tag plus the
   * name resolved against the app package; top-level entries such as uses-permission use the raw
   * name.
   */
  static void collectNames(Element root, Set<String> seen) {
    String pkg = root.getAttribute("package");
    for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
      if (!(n instanceof Element)) continue;
      Element e = (Element) n;
      if (e.getLocalName().equals("application")) {
        for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling()) {
          if (c instanceof Element) {
            Element ce = (Element) c;
            seen.add(ce.getLocalName() + ":" + absolute(ce.getAttributeNS(ANDROID, "name"), pkg));
          }
        }
      } else {
        seen.add(e.getLocalName() + ":" + e.getAttributeNS(ANDROID, "name"));
      }
    }
  }

  static void stripTools(Element e) {
    NamedNodeMap attrs = e.getAttributes();
    // Iterates from the end because removing an attribute shifts the indexes of the live map. The
    // value test also removes the xmlns declaration bound to the tools namespace.
    for (int i = attrs.getLength() - 1; i >= 0; i--) {
      Attr a = (Attr) attrs.item(i);
      if (TOOLS.equals(a.getNamespaceURI()) || TOOLS.equals(a.getValue())) e.removeAttributeNode(a);
    }
    for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling()) {
      if (c instanceof Element) stripTools((Element) c);
    }
  }

  static void dropBlankText(Node n) {
    for (Node c = n.getFirstChild(); c != null; ) {
      // next is read before any removal, because a removed node no longer links to its siblings.
      Node next = c.getNextSibling();
      if (c.getNodeType() == Node.TEXT_NODE && c.getTextContent().isBlank()) n.removeChild(c);
      else dropBlankText(c);
      c = next;
    }
  }

  static Element first(Element parent, String localName) {
    NodeList l = parent.getElementsByTagNameNS("*", localName);
    return l.getLength() == 0 ? null : (Element) l.item(0);
  }

  static String req(Map<String, String> o, String k) {
    String v = o.get(k);
    // An empty value is treated the same as a missing one.
    if (v == null || v.isEmpty()) throw new IllegalArgumentException("missing option " + k);
    return v;
  }

  static List<Path> paths(String list) {
    List<Path> r = new ArrayList<>();
    if (list == null) return r;
    // Splits on the platform path separator, ':' on Unix-like systems and ';' on Windows. Blank
    // entries are skipped, and null gives an empty list.
    for (String s : list.split(java.io.File.pathSeparator)) {
      if (!s.isBlank()) r.add(Paths.get(s.trim()).toAbsolutePath());
    }
    return r;
  }

  static String manifestPackage(Path manifest) throws Exception {
    // Returns null both for a missing file and for an empty package attribute; package has no
    // prefix, so no namespace awareness is needed.
    if (!Files.exists(manifest)) return null;
    DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
    try (InputStream in = Files.newInputStream(manifest)) {
      String p = f.newDocumentBuilder().parse(in).getDocumentElement().getAttribute("package");
      return p.isEmpty() ? null : p;
    }
  }

  static boolean hasFiles(Path dir) throws IOException {
    if (!Files.isDirectory(dir)) return false;
    try (Stream<Path> s = Files.walk(dir)) {
      return s.anyMatch(Files::isRegularFile);
    }
  }

  static long newest(Path dir) throws IOException {
    // Latest modification time of dir or anything under it, or 0 when dir does not exist.
    if (!Files.exists(dir)) return 0;
    try (Stream<Path> s = Files.walk(dir)) {
      return s.mapToLong(p -> p.toFile().lastModified()).max().orElse(0);
    }
  }

  static void unzip(Path zip, Path dest) throws IOException {
    Files.createDirectories(dest);
    Path root = dest.toAbsolutePath().normalize();
    try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        // Entries whose normalized target leaves dest, such as ../x, are refused; existing files
        // are overwritten.
        Path target = root.resolve(e.getName()).normalize();
        if (!target.startsWith(root)) throw new IOException("bad zip entry " + e.getName());
        if (e.isDirectory()) {
          Files.createDirectories(target);
        } else {
          Files.createDirectories(target.getParent());
          try (OutputStream out = Files.newOutputStream(target)) {
            in.transferTo(out);
          }
        }
      }
    }
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) {
      // Reverse order puts each child before its parent, so every directory is already empty when
      // it is deleted.
      for (Path q : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) {
        Files.delete(q);
      }
    }
  }
}
