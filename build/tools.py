#!/usr/bin/env python3
"""Build steps that Maven does not do by itself for this Android app (no Gradle, no Android SDK).

  tools.py aars <module target dir>   unzip the AARs that copy-dependencies put in <target>/aar-files and merge
                                       their classes.jar (+ libs/*.jar) into <target>/classes
  tools.py stage <app dir>             link the sources the build compiles into <app>/target/src: every file of
                                       src/main/java except those named in build/excluded/*.txt, plus stubs/android
  tools.py res <app dir>               run Debian's aapt over src/main/res (+ every AAR's res as an overlay),
                                       write R.java for the app and the libraries, resources.ap_ and the
                                       Robolectric test_config.properties
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

TOP = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
FRAMEWORK_APK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.tordavan.protection24"
APP_EXTRA_PACKAGES = ["com.tordavan.epsmobile.feature.camera", "com.tordavan.epsmobile.feature.pushnotification",
                      "com.tordavan.epsmobile.core.ui", "com.quaberex"]
L_STAR_ID = "0x01010647"  # android.R.attr.lStar in android-all (API 35); aapt's framework apk (API 29) lacks it


def newer(src, dst):
    return not os.path.exists(dst) or os.path.getmtime(src) > os.path.getmtime(dst)


def aars(target):
    classes = os.path.join(target, "classes")
    os.makedirs(classes, exist_ok=True)
    for name in sorted(os.listdir(os.path.join(target, "aar-files"))):
        if not name.endswith(".aar"):
            continue
        aar = os.path.join(target, "aar-files", name)
        base = name[:-4]
        out = os.path.join(target, "aars", base)
        stamp = os.path.join(out, ".done")
        if not newer(aar, stamp):
            continue
        shutil.rmtree(out, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        jars = [os.path.join(out, "classes.jar")]
        libs = os.path.join(out, "libs")
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith(".jar")]
        for jar in jars:
            if not os.path.exists(jar):
                continue
            with zipfile.ZipFile(jar) as z:
                for entry in z.infolist():
                    if entry.is_dir() or entry.filename == "META-INF/MANIFEST.MF":
                        continue
                    path = entry.filename
                    if path.startswith("META-INF/") and path.endswith(".kotlin_module"):
                        path = "META-INF/%s-%s" % (base, os.path.basename(path))
                    dest = os.path.join(classes, path)
                    os.makedirs(os.path.dirname(dest), exist_ok=True)
                    with z.open(entry) as src, open(dest, "wb") as dst:
                        shutil.copyfileobj(src, dst)
        manifest = os.path.join(out, "AndroidManifest.xml")
        if os.path.exists(manifest):
            m = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read())
            if m:
                open(os.path.join(out, "package.txt"), "w").write(m.group(1))
        open(stamp, "w").close()


def excluded():
    names = set()
    folder = os.path.join(TOP, "build", "excluded")
    if os.path.isdir(folder):
        for list_file in sorted(os.listdir(folder)):
            for line in open(os.path.join(folder, list_file), encoding="utf-8"):
                line = line.split("#", 1)[0].strip()
                if line:
                    names.add(line)
    return names


def stage(app):
    out = os.path.join(app, "target", "src")
    shutil.rmtree(out, ignore_errors=True)
    # no class of a file left out may linger from an earlier build
    shutil.rmtree(os.path.join(app, "target", "classes"), ignore_errors=True)
    skip = excluded()
    count = 0
    for root_name in ("src/main/java", "stubs/android"):
        root = os.path.join(TOP, root_name)
        for folder, _, files in os.walk(root):
            for name in files:
                if not name.endswith((".kt", ".java")):
                    continue
                path = os.path.join(folder, name)
                rel = os.path.relpath(path, TOP)
                if rel in skip:
                    continue
                dest = os.path.join(out, root_name.replace("/", "_"), os.path.relpath(path, root))
                os.makedirs(os.path.dirname(dest), exist_ok=True)
                os.symlink(path, dest)
                count += 1
    print("staged %d source files (%d left out by build/excluded)" % (count, len(skip)))


def rewrite_values(text):
    """aapt v1 does not know some newer resource syntax that the AARs use."""
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item name="\1" type="id"/>', text)
    text = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item name="\1" type="id"/>', text)
    # dimens written as fractions
    text = re.sub(r'<dimen name="([^"]+)">(-?[\d.]+%p?)</dimen>',
                  r'<item name="\1" type="dimen" format="fraction">\2</item>', text)

    def styleable(m):
        body, seen = m.group(0), set()

        def attr(a):
            name = re.search(r'name="([^"]+)"', a.group(0)).group(1)
            if name in seen:
                return ""
            seen.add(name)
            if name.startswith("android:"):
                return '<attr name="%s"/>' % name
            return a.group(0)

        return re.sub(r'<attr\b[^>]*?/>', attr, body)

    text = re.sub(r'<declare-styleable[^>]*>.*?</declare-styleable>', styleable, text, flags=re.S)
    text = re.sub(r'<attr name="android:lStar"\s*/>', "", text)
    text = re.sub(r'\s*<item name="android:lStar">[^<]*</item>', "", text)
    text = re.sub(r'\s*android:lStar="[^"]*"', "", text)
    return text


def inline_macros(res):
    macros = {}
    for folder in os.listdir(res):
        if folder.startswith("values"):
            for name in os.listdir(os.path.join(res, folder)):
                text = open(os.path.join(res, folder, name), encoding="utf-8").read()
                for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                    macros[m.group(1)] = m.group(2)
    return macros


def stage_library_res(src, dest):
    macros = inline_macros(src)
    for folder in os.listdir(src):
        qual = re.search(r'-v(\d+)', folder)
        if qual and int(qual.group(1)) >= 30:
            continue
        os.makedirs(os.path.join(dest, folder), exist_ok=True)
        for name in os.listdir(os.path.join(src, folder)):
            path = os.path.join(src, folder, name)
            if not name.endswith(".xml"):
                shutil.copy(path, os.path.join(dest, folder, name))
                continue
            text = open(path, encoding="utf-8").read()
            text = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
            if folder.startswith("values"):
                text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
                text = rewrite_values(text)
            else:
                text = re.sub(r'\s*android:lStar="[^"]*"', "", text)
                text = re.sub(r'"@id/', '"@+id/', text)
            open(os.path.join(dest, folder, name), "w", encoding="utf-8").write(text)


def stage_app_res(src, dest):
    """res/navigation is not a type aapt v1 knows: graphs go to aapt as xml."""
    graphs = []
    if not os.path.isdir(src):
        os.makedirs(os.path.join(dest, "values"), exist_ok=True)
        return graphs
    for folder in os.listdir(src):
        target = "xml" if folder == "navigation" else folder
        os.makedirs(os.path.join(dest, target), exist_ok=True)
        for name in os.listdir(os.path.join(src, folder)):
            path = os.path.join(src, folder, name)
            if folder == "navigation":
                graphs.append(os.path.splitext(name)[0])
            if name.endswith(".xml") and not folder.startswith("values"):
                text = open(path, encoding="utf-8").read()
                text = re.sub(r'"@id/', '"@+id/', text)
                open(os.path.join(dest, target, name), "w", encoding="utf-8").write(text)
            else:
                shutil.copy(path, os.path.join(dest, target, name))
    return graphs


def lstar_styleables(aar_root):
    names = set()
    for lib in os.listdir(aar_root):
        values = os.path.join(aar_root, lib, "res", "values")
        if not os.path.isdir(values):
            continue
        for name in os.listdir(values):
            text = open(os.path.join(values, name), encoding="utf-8").read()
            for m in re.finditer(r'<declare-styleable name="([^"]+)">(.*?)</declare-styleable>', text, re.S):
                if 'name="android:lStar"' in m.group(2):
                    names.add(m.group(1).replace(".", "_"))
    return names


def fix_r(path, graphs, lstar):
    text = open(path, encoding="utf-8").read()
    if graphs:
        xml = re.search(r'public static final class xml \{(.*?)\n    \}', text, re.S)
        ids = dict(re.findall(r'public static final int (\w+)\s*=\s*(0x[0-9a-f]+);', xml.group(1))) if xml else {}
        lines = ["        public static final int %s=%s;" % (g, ids[g]) for g in graphs if g in ids]
        text = text.replace("public final class R {",
                            "public final class R {\n    public static final class navigation {\n%s\n    }" %
                            "\n".join(lines), 1)
    # android:lStar is unknown to aapt's API 29 framework: put it back into the styleables that name it,
    # array kept sorted, the index constants moved along
    for name in lstar:
        array = re.search(r'(public static final int\[\] %s = \{)([^}]*)(\};)' % re.escape(name), text)
        if not array:
            continue
        ids = [int(x, 16) for x in re.findall(r'0x[0-9a-fA-F]+', array.group(2))]
        position = sorted(ids + [int(L_STAR_ID, 16)]).index(int(L_STAR_ID, 16))
        ids.insert(position, int(L_STAR_ID, 16))
        text = text[:array.start()] + array.group(1) + ", ".join("0x%08x" % i for i in ids) + array.group(3) + \
            text[array.end():]

        def shift(m):
            index = int(m.group(2))
            return "%s = %d;" % (m.group(1), index + 1 if index >= position else index)

        text = re.sub(r'(public static final int %s_\w+)\s*=\s*(\d+);' % re.escape(name), shift, text)
        text = text.replace(array.group(1), "public static final int %s_android_lStar=%d;\n        %s" %
                            (name, position, array.group(1)), 1)
    open(path, "w", encoding="utf-8").write(text)


def res(app):
    target = os.path.join(app, "target")
    staged = os.path.join(target, "res-staged")
    shutil.rmtree(staged, ignore_errors=True)
    graphs = stage_app_res(os.path.join(TOP, "src", "main", "res"), os.path.join(staged, "app"))
    overlays, packages = [], []
    aar_root = os.path.join(TOP, "build", "libs", "target", "aars")
    for name in sorted(os.listdir(aar_root)):
        lib_res = os.path.join(aar_root, name, "res")
        r_txt = os.path.join(aar_root, name, "R.txt")
        package_file = os.path.join(aar_root, name, "package.txt")
        if os.path.isdir(lib_res) and os.listdir(lib_res):
            dest = os.path.join(staged, name)
            stage_library_res(lib_res, dest)
            overlays += ["-S", dest]
        if os.path.exists(package_file) and os.path.exists(r_txt) and os.path.getsize(r_txt) > 0:
            package = open(package_file).read().strip()
            if package not in packages and package != APP_PACKAGE:
                packages.append(package)
    lstar = lstar_styleables(aar_root)
    gen = os.path.join(target, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    apk = os.path.join(target, "resources.ap_")
    command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
               "-M", os.path.join(TOP, "src", "main", "AndroidManifest.xml"),
               "-S", os.path.join(staged, "app")] + overlays + [
               "-I", FRAMEWORK_APK, "-J", gen, "--extra-packages", ":".join(packages + APP_EXTRA_PACKAGES),
               "-F", apk]
    # the app's assets and every AAR's (libphonenumber's metadata, device names...), merged, app first
    assets = os.path.join(target, "assets-merged")
    shutil.rmtree(assets, ignore_errors=True)
    for folder in [os.path.join(TOP, "src", "main", "assets")] + \
            [os.path.join(aar_root, name, "assets") for name in sorted(os.listdir(aar_root))]:
        if os.path.isdir(folder):
            shutil.copytree(folder, assets, dirs_exist_ok=True, copy_function=lambda a, b: None
                            if os.path.exists(b) else shutil.copy2(a, b))
    os.makedirs(assets, exist_ok=True)
    command += ["-A", assets]
    subprocess.run(command, check=True)
    for folder, _, files in os.walk(gen):
        for name in files:
            if name == "R.java":
                fix_r(os.path.join(folder, name), graphs, lstar)
    config = os.path.join(target, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as handle:
        handle.write("android_merged_manifest=%s\n" % os.path.join(TOP, "src", "main", "AndroidManifest.xml"))
        handle.write("android_resource_apk=%s\n" % apk)
        handle.write("android_merged_assets=%s\n" % assets)
        handle.write("android_custom_package=%s\n" % APP_PACKAGE)


if __name__ == "__main__":
    {"aars": aars, "stage": stage, "res": res}[sys.argv[1]](*sys.argv[2:])
