// Run by gmavenplus in generate-sources (see pom.xml). Does what the Android Gradle plugin would:
//  0. stages the sources: src/main/java less the first-commit files listed in build/left-out.txt, plus stubs/lib;
//     the backend replacement (stubs/backend) and the start command (src/start/java) build with the tests;
//  1. makes kotlin-android-extensions (synthetic views + @Parcelize) loadable by kotlin-maven-plugin;
//  2. unpacks every AAR of the dependency graph and puts its classes on the class paths (jetified where needed);
//  3. runs aapt over the app's res + all AARs' res: resources apk + R classes (app and every library package), BuildConfig;
//  4. tells Robolectric where the manifest and the resources apk are.
import java.util.jar.JarEntry
import java.util.jar.JarOutputStream
import java.util.zip.ZipFile
import org.apache.maven.artifact.handler.manager.ArtifactHandlerManager
import org.objectweb.asm.ClassReader
import org.objectweb.asm.ClassWriter
import org.objectweb.asm.commons.ClassRemapper
import org.objectweb.asm.commons.Remapper

def build = new File(project.build.directory), base = project.basedir
def appPackage = project.properties['android.package']
def manifest = new File(base, 'src/main/AndroidManifest.xml')
build.mkdirs()

// 0. Staged build: the files still left out (paths under src/main/java, one a line, # comments, relative to the app package's folder) stay out of
// the compile; the rest is copied to target/staged-java, which replaces src/main/java as a source root.
def javaDir = new File(base, 'src/main/java'), staged = new File(build, 'staged-java')
def appDir = new File(javaDir, appPackage.replace('.', '/'))
def leftOut = new File(base, 'build/left-out.txt').readLines()*.trim().findAll { it && !it.startsWith('#') } as Set
staged.deleteDir()
javaDir.eachFileRecurse(groovy.io.FileType.FILES) { f ->
    def rel = javaDir.toPath().relativize(f.toPath()).toString()
    if (f.path.startsWith(appDir.path + '/') && appDir.toPath().relativize(f.toPath()).toString() in leftOut) return
    def out = new File(staged, rel); out.parentFile.mkdirs(); out.bytes = f.bytes
}
project.compileSourceRoots.remove(javaDir.path)
project.addCompileSourceRoot(staged.path)
project.addCompileSourceRoot(new File(base, 'stubs/lib').path)
project.addTestCompileSourceRoot(new File(base, 'stubs/backend').path)
project.addTestCompileSourceRoot(new File(base, 'src/start/java').path)   // the start command and its host

def unzip = { File zip, File dest ->
    new ZipFile(zip).withCloseable { z ->
        z.entries().findAll { !it.directory }.each { e ->
            def out = new File(dest, e.name); out.parentFile.mkdirs()
            z.getInputStream(e).withCloseable { i -> out.withOutputStream { it << i } }
        }
    }
}

// 1. kotlin-android-extensions on Maven Central is built against the shaded kotlin-compiler-embeddable
// (org.jetbrains.kotlin.com.intellij.*), kotlin-maven-plugin runs the unshaded kotlin-compiler (com.intellij.*).
// Relocate it back; pom.xml passes the result to kotlinc with -Xplugin.
def kaeOut = new File(build, 'kotlin-android-extensions-unshaded.jar')
if (!kaeOut.exists()) {
    def kae = pluginArtifacts.find { it.artifactId == 'kotlin-android-extensions' }.file
    def unshade = new Remapper() {
        String map(String n) { n.startsWith('org/jetbrains/kotlin/com/intellij/') ? n.substring(21) : n }
    }
    new ZipFile(kae).withCloseable { z ->
        new JarOutputStream(kaeOut.newOutputStream()).withCloseable { out ->
            z.entries().findAll { !it.directory }.each { e ->
                byte[] bytes = z.getInputStream(e).bytes
                if (e.name.endsWith('.class')) {
                    def w = new ClassWriter(0)
                    new ClassReader(bytes).accept(new ClassRemapper(w, unshade), 0)
                    bytes = w.toByteArray()
                }
                out.putNextEntry(new JarEntry(e.name)); out.write(bytes); out.closeEntry()
            }
        }
    }
}

// Jetifier: the few 2016-era libraries built on the support library get their references moved to AndroidX,
// as the Android Gradle plugin's enableJetifier does.
def jetify = { File jar, File out ->
    if (out.exists()) return out
    def support = new Remapper() {
        String map(String n) {
            n.startsWith('android/support/v7/widget/') ? 'androidx/recyclerview/widget/' + n.substring(26) :
                n == 'android/support/v4/util/LongSparseArray' ? 'androidx/collection/LongSparseArray' : n
        }
    }
    new ZipFile(jar).withCloseable { z ->
        new JarOutputStream(out.newOutputStream()).withCloseable { o ->
            z.entries().findAll { !it.directory }.each { e ->
                byte[] bytes = z.getInputStream(e).bytes
                if (e.name.endsWith('.class')) {
                    def w = new ClassWriter(0)
                    new ClassReader(bytes).accept(new ClassRemapper(w, support), 0)
                    bytes = w.toByteArray()
                }
                o.putNextEntry(new JarEntry(e.name)); o.write(bytes); o.closeEntry()
            }
        }
    }
    out
}

// 2. Maven puts no AAR on a class path. Unpack each AAR and point the resolved artifact at its classes.jar,
// typed as a jar. Maven 3 resolves a project's dependencies once per build, so every later mojo (kapt,
// kotlinc, javac, surefire) sees the AAR's classes as an ordinary class path entry.
def jarHandler = session.container.lookup(ArtifactHandlerManager).getArtifactHandler('jar')
def resDirs = [], assetDirs = [], libRTxt = [:]   // library package -> [R.txt files]
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def dir = new File(build, "aars/${a.groupId}-${a.artifactId}-${a.version}")
    if (!dir.exists()) unzip(a.file, dir)
    def jars = [new File(dir, 'classes.jar')] + (new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') } ?: [])
    def classes = jars[0]
    if (jars.size() > 1) {   // rare: AAR with libs/*.jar -> merge into one directory
        classes = new File(dir, 'all-classes')
        if (!classes.exists()) jars.findAll { it.exists() }.each { unzip(it, classes) }
    }
    if (classes.isFile() && new ZipFile(classes).withCloseable { z -> z.entries().any { e ->
            e.name.endsWith('.class') && new String(z.getInputStream(e).bytes, 'ISO-8859-1').contains('android/support/') } }) {
        classes = jetify(classes, new File(dir, 'classes-jetified.jar'))
    }
    a.file = classes
    a.artifactHandler = jarHandler
    if (new File(dir, 'res').isDirectory()) resDirs << new File(dir, 'res')
    if (new File(dir, 'assets').isDirectory()) assetDirs << new File(dir, 'assets')
    def pkg = (new File(dir, 'AndroidManifest.xml').text =~ /\spackage\s*=\s*"([^"]+)"/)[0][1]
    libRTxt.get(pkg, []) << new File(dir, 'R.txt')
}

// 3. aapt (Debian's, API 29 framework): resources apk + R.txt with the final ids of every symbol.
def aaptOut = new File(build, 'aapt'); aaptOut.mkdirs()
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', manifest.path,
           '-I', '/usr/share/android-framework-res/framework-res.apk',
           '-S', new File(base, 'src/main/res').path] + resDirs.collectMany { ['-S', it.path] } +
          ([new File(base, 'src/main/assets')].findAll { it.isDirectory() } + assetDirs).collectMany { ['-A', it.path] } +
          ['-F', new File(build, 'resources.ap_').path, '-J', aaptOut.path, '--output-text-symbols', aaptOut.path]
def p = cmd.execute()
p.waitForProcessOutput(System.out, System.err)
if (p.exitValue() != 0) throw new IllegalStateException("aapt failed: ${cmd.join(' ')}")

// R classes, one line per field (aapt's own R.java is ~20k lines with comments, once per package):
// the app's R has every symbol; each library's R has the symbols of its own R.txt, with the app's ids.
def symbols = [:]   // "type/name" -> [java type, value]
new File(aaptOut, 'R.txt').eachLine { l ->
    def m = l =~ /^(int(?:\[\])?) (\w+) (\w+) (.*)$/
    if (m) symbols[(m[0][2] + '/' + m[0][3]).toString()] = [m[0][1], m[0][4]]
}
def rDir = new File(build, 'generated-sources/r')
rDir.deleteDir()
def writeR = { String pkg, Collection<String> keys ->
    def byType = keys.findAll { symbols[it] }.groupBy { it.split('/')[0] }
    if (!byType) return
    def f = new File(rDir, pkg.replace('.', '/') + '/R.java'); f.parentFile.mkdirs()
    f.withWriter { w ->
        w << "package $pkg;\n\npublic final class R {\n"
        byType.each { type, ks ->
            w << "  public static final class $type {\n"
            ks.each { k -> def (jt, v) = symbols[k]; w << "    public static final $jt ${k.split('/')[1]} = $v;\n" }
            w << "  }\n"
        }
        w << "}\n"
    }
}
writeR(appPackage, symbols.keySet())
// BuildConfig, as the Android Gradle plugin writes it
def bc = new File(rDir, appPackage.replace('.', '/') + '/BuildConfig.java')
bc.text = """package $appPackage;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "$appPackage";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "${project.version}";
}
"""
libRTxt.each { pkg, files ->
    if (pkg == appPackage) return
    def keys = files.any { !it.exists() } ? symbols.keySet() :   // no R.txt: give it every symbol
            files.collectMany { it.readLines() }.collect { it.split(' ') }.findAll { it.size() > 2 }
                    .collect { (it[1] + '/' + it[2]).toString() } as LinkedHashSet
    writeR(pkg, keys)
}
project.addCompileSourceRoot(rDir.path)

// 4. Robolectric reads this from the test class path (Robolectric 4.18 reads these three keys only).
def cfg = new File(project.build.testOutputDirectory, 'com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
cfg.text = """android_merged_manifest=${manifest.path}
android_resource_apk=${new File(build, 'resources.ap_').path}
android_custom_package=$appPackage
"""
