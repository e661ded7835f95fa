/*
 * Prepares AAR dependencies in one pass through main, in a fixed order. The AAR loop fills two
 * local collections: resDirs with each AAR's extracted res folder, and libSymbols with each AAR
 * package's R.txt lines. aapt then packs the app res together with resDirs and writes the app
 * R.txt. The R.java loop needs that file for its final ids, so it must stay after aapt. list,
 * extractJars and copy are the file helpers.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Maven build step (exec-maven-plugin, generate-sources), run as a JDK single-file program:
 *   java build-tools/AarPrep.java ${project.basedir} ${project.build.directory}
 *
 * Input: target/aar/*.aar and target/test-aar/*.aar (maven-dependency-plugin:copy-dependencies).
 * 1. classes.jar + libs/*.jar of every AAR -> target/classes (test AARs -> target/test-classes),
 *    so Maven's compile and test classpaths see them without system-scoped deps.
 * 2. res/ of every AAR -> target/aar-res/NAME/res; aapt packages app res + all AAR res (--auto-add-overlay)
 *    into target/resources.ap_, writes the app's R.java and R.txt.
 * 3. An R.java for every AAR package that has symbols: the AAR's R.txt entries with the app's final ids
 *    (what AGP does; far smaller than aapt --extra-packages, which copies the whole app R into each package).
 * 4. target/test-classes/com/android/tools/test_config.properties for Robolectric (binary resources).
 */
public class AarPrep {
  /**
   * Group 1 is the package attribute of the manifest element, and [^>]*? keeps the search inside
   * the opening tag, line breaks included. Example: <manifest xmlns:android="..." package="a.b">
   * yields a.b.
   */
  static final Pattern PKG = Pattern.compile("<manifest[^>]*?\\spackage\\s*=\\s*\"([^\"]+)\"", Pattern.DOTALL);

  public static void main(String[] a) throws Exception {
    // Made absolute because these paths go into the aapt command and into test_config.properties,
    // which must not depend on the working directory.
    Path base = Paths.get(a[0]).toAbsolutePath(), target = Paths.get(a[1]).toAbsolutePath();
    String framework = "/usr/share/android-framework-res/framework-res.apk";
    Path manifest = base.resolve("src/main/AndroidManifest.xml");
    Path work = target.resolve("aar-res"), gen = target.resolve("generated-sources/aapt");
    Path apk = target.resolve("resources.ap_");
    Matcher am = PKG.matcher(Files.readString(manifest));
    if (!am.find()) throw new IllegalStateException("no package in " + manifest);
    String appPkg = am.group(1);

    List<Path> resDirs = new ArrayList<>();
    Map<String, Set<String>> libSymbols = new TreeMap<>();   // AAR package -> lines of its R.txt
    // list sorts by path, so the order is stable; when two AARs hold the same class path, the
    // later copy wins.
    for (Path aar : list(target.resolve("aar"))) {
      String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
      try (ZipFile z = new ZipFile(aar.toFile())) {
        extractJars(z, target.resolve("classes"));
        boolean hasRes = false;
        for (ZipEntry e : Collections.list(z.entries())) {
          if (!e.getName().startsWith("res/") || e.isDirectory()) continue;
          hasRes = true;
          try (InputStream in = z.getInputStream(e)) {
            Path to = work.resolve(name).resolve(e.getName());
            // Only files directly inside a values folder match, such as res/values-v21/attrs.xml.
            // Example: <attr format="color" name="android:textColor"/> becomes <attr
            // name="android:textColor"/>, and the second pattern covers format written after name.
            if (e.getName().matches("res/values[^/]*/[^/]+\\.xml")) {
              // aapt2-era AARs (constraintlayout 2.x) declare <attr format=".." name="android:x"/> in
              // declare-styleable; aapt v1 reads that as redefining the framework attr -> drop the format.
              String xml = new String(in.readAllBytes(), "UTF-8")
                  .replaceAll("<attr\\s+format=\"[^\"]*\"\\s+(name=\"android:[^\"]+\")", "<attr $1")
                  .replaceAll("(<attr\\s+name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1");
              copy(new ByteArrayInputStream(xml.getBytes("UTF-8")), to);
            } else {
              copy(in, to);
            }
          }
        }
        // Only AARs that had at least one res file give aapt a -S folder, aar-res/NAME/res.
        if (hasRes) resDirs.add(work.resolve(name).resolve("res"));
        ZipEntry m = z.getEntry("AndroidManifest.xml"), rtxt = z.getEntry("R.txt");
        if (m != null && rtxt != null && rtxt.getSize() != 0) {   // AARs without symbols need no R class
          Matcher pm = PKG.matcher(new String(z.getInputStream(m).readAllBytes(), "UTF-8"));
          // An AAR whose manifest has no package is skipped. AARs that share a package merge into
          // one set, and a duplicate line is kept once.
          if (pm.find()) libSymbols.computeIfAbsent(pm.group(1), k -> new LinkedHashSet<>())
              .addAll(new String(z.getInputStream(rtxt).readAllBytes(), "UTF-8").lines().toList());
        }
      }
    }
    for (Path aar : list(target.resolve("test-aar"))) {
      try (ZipFile z = new ZipFile(aar.toFile())) { extractJars(z, target.resolve("test-classes")); }
    }

    Files.createDirectories(gen);
    List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
        "-M", manifest.toString(), "-I", framework, "-S", base.resolve("src/main/res").toString()));
    for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
    if (Files.isDirectory(base.resolve("src/main/assets"))) { cmd.add("-A"); cmd.add(base.resolve("src/main/assets").toString()); }
    cmd.addAll(List.of("-J", gen.toString(), "-F", apk.toString(), "--output-text-symbols", work.toString()));
    if (System.getenv("AAR_PREP_VERBOSE") != null) System.out.println(String.join(" ", cmd));
    // stderr is merged into stdout and read to the end before waitFor, so aapt cannot block on a
    // full pipe.
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    String log = new String(p.getInputStream().readAllBytes(), "UTF-8");
    if (p.waitFor() != 0) {
      System.err.println(String.join(" ", cmd) + "\n" + log);
      throw new IllegalStateException("aapt failed");
    }

    Map<String, String> app = new HashMap<>();   // "type name" -> line of the app's R.txt
    for (String l : Files.readAllLines(work.resolve("R.txt"))) {
      // The limit of 4 keeps an int[] value, which contains spaces, in one field. Example: int[]
      // styleable Foo { 0x1, 0x2 } is stored under the key styleable Foo.
      String[] f = l.split(" ", 4);
      if (f.length == 4) app.put(f[1] + " " + f[2], l);
    }
    // The app's R.java is the one aapt wrote, at the same path this loop would overwrite.
    libSymbols.remove(appPkg);
    for (Map.Entry<String, Set<String>> lib : libSymbols.entrySet()) {
      Map<String, StringBuilder> byType = new TreeMap<>();
      for (String l : lib.getValue()) {
        if (l.split(" ", 4).length < 4) continue;
        String[] f = l.split(" ", 4);
        // Example: the AAR line int color accent 0x7f040001, together with the app line int color
        // accent 0x7f050003, yields accent = 0x7f050003.
        String[] v = app.getOrDefault(f[1] + " " + f[2], l).split(" ", 4);  // not in app -> keep AAR's value
        // Arrays are rewrapped as a Java initializer, so {0x1,0x2} becomes { 0x1,0x2 }.
        String value = v[0].equals("int[]") ? "{ " + v[3].replaceAll("^\\{|\\}$", "").trim() + " }" : v[3];
        byType.computeIfAbsent(v[1], k -> new StringBuilder()).append("    public static final ")
            .append(v[0]).append(' ').append(v[2]).append(" = ").append(value).append(";\n");
      }
      StringBuilder java = new StringBuilder("package " + lib.getKey() + ";\n\npublic final class R {\n");
      byType.forEach((t, body) -> java.append("  public static final class ").append(t).append(" {\n").append(body).append("  }\n"));
      Path out = gen.resolve(lib.getKey().replace('.', '/')).resolve("R.java");
      Files.createDirectories(out.getParent());
      Files.writeString(out, java.append("}\n"));
    }

    // Written under test-classes so that Robolectric finds it on the test classpath.
    Path cfg = target.resolve("test-classes/com/android/tools/test_config.properties");
    Files.createDirectories(cfg.getParent());
    Files.writeString(cfg, "android_merged_manifest=" + manifest + "\nandroid_resource_apk=" + apk
        + "\nandroid_custom_package=" + appPkg + "\n");
  }

  static List<Path> list(Path dir) throws IOException {
    if (!Files.isDirectory(dir)) return List.of();
    try (var s = Files.list(dir)) { return s.filter(f -> f.toString().endsWith(".aar")).sorted().toList(); }
  }

  /** classes.jar and libs/*.jar of the AAR, unzipped into dest (META-INF kept: *.kotlin_module, services). */
  static void extractJars(ZipFile aar, Path dest) throws IOException {
    for (ZipEntry e : Collections.list(aar.entries())) {
      String n = e.getName();
      if (!(n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar")))) continue;
      try (ZipInputStream in = new ZipInputStream(aar.getInputStream(e))) {
        for (ZipEntry c; (c = in.getNextEntry()) != null; ) {
          String cn = c.getName();
          // Each jar's manifest and signature files share the same paths and would replace one
          // another here, so they are skipped.
          if (c.isDirectory() || cn.equals("META-INF/MANIFEST.MF") || cn.matches("META-INF/[^/]+\\.(SF|RSA|DSA)")) continue;
          // Files.copy stops at the end of the current entry and leaves the stream open for
          // getNextEntry.
          copy(in, dest.resolve(cn));
        }
      }
    }
  }

  static void copy(InputStream in, Path to) throws IOException {
    Files.createDirectories(to.getParent());
    Files.copy(in, to, StandardCopyOption.REPLACE_EXISTING);
  }
}
