#!/usr/bin/env python3
"""What the Android build tools do for this Maven build, run by exec-maven-plugin before compiling.

- The classes of each AAR in target/aars (target/test-aars for the tests alone) go into
  target/classes (target/test-classes).
- Debian's aapt makes R (for the app, the classic screens and every AAR's package) and the resource
  package target/resources.ap_ from src/main/AndroidManifest.xml, src/main/res, src/main/assets and the
  AARs' res folders, rewritten first where Debian's aapt rejects them.
- com/android/tools/test_config.properties tells Robolectric where the manifest and the package are.

Usage: resources.py FRAMEWORK_RES_APK
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

TARGET = "target"
APP_PACKAGE = "com.melvanex.quran"
EXTRA_PACKAGES = ["com.melvanex.Quran"]
MANIFEST = "src/main/AndroidManifest.xml"
# Resource folders newer than Debian's aapt and framework-res know, e.g. values-v31.
MAX_API = 29
# AARs whose classes alone come in: Stripe's, whose res name the res of Stripe's own UI libraries (3DS2,
# its Compose screens), which the app doesn't take; the payment sheet shows nothing here (README, Donations).
CLASSES_ONLY = ("paymentsheet-", "payments-core-", "stripe-core-", "payments-model-")


def unpack(aar, into):
    """Unzips an AAR into target/aar/NAME and its jars into `into`; returns the unzipped folder."""
    folder = os.path.join(TARGET, "aar", os.path.basename(aar)[:-4])
    if not os.path.isdir(folder):
        with zipfile.ZipFile(aar) as z:
            z.extractall(folder)
    for jar in [os.path.join(folder, "classes.jar")] + glob.glob(os.path.join(folder, "libs", "*.jar")):
        if os.path.isfile(jar):
            with zipfile.ZipFile(jar) as z:
                for name in z.namelist():
                    if name.endswith("/") or name in ("META-INF/MANIFEST.MF", "module-info.class") \
                            or name.startswith("META-INF/versions/"):
                        continue
                    z.extract(name, into)
    return folder


def package_of(folder):
    with open(os.path.join(folder, "AndroidManifest.xml"), encoding="utf-8") as f:
        return re.search(r'package="([^"]+)"', f.read()).group(1)


def api_of(qualifiers):
    m = re.search(r"-v(\d+)$", qualifiers)
    return int(m.group(1)) if m else 0


def macros_of(res):
    """The <macro>s of a res folder, which Debian's aapt does not know: name -> value."""
    found = {}
    for path in glob.glob(os.path.join(res, "values*", "*.xml")):
        with open(path, encoding="utf-8") as f:
            found.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', f.read()))
    return found


def rewrite(text, macros):
    """Rewrites what Debian's aapt rejects in published AAR resources."""
    text = re.sub(r"<macro\b[^>]*>.*?</macro>", "", text, flags=re.S)
    while "@macro/" in text:
        text = re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)], text)
    text = text.replace('"@id/', '"@+id/')
    text = re.sub(r"<id (name=\"[^\"]+\")\s*/>", r'<item type="id" \1/>', text)
    text = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r"<attr \1", text)
    text = re.sub(r'\s+android:lStar="[^"]*"', "", text)
    text = re.sub(r'<attr name="android:lStar"\s*/>', "", text)
    text = re.sub(r'<dimen name="([^"]+)">-?[0-9.]+%</dimen>', r'<item name="\1" type="dimen" format="float">0.3</item>', text)
    return text


def copy_res(src, dst):
    """Copies an AAR's res folder into dst, leaving out folders newer than MAX_API."""
    macros = macros_of(src)
    for sub in sorted(os.listdir(src)):
        if api_of(sub) > MAX_API:
            continue
        os.makedirs(os.path.join(dst, sub), exist_ok=True)
        for name in os.listdir(os.path.join(src, sub)):
            path = os.path.join(src, sub, name)
            if name.endswith(".xml"):
                with open(path, encoding="utf-8") as f:
                    text = rewrite(f.read(), macros)
                with open(os.path.join(dst, sub, name), "w", encoding="utf-8") as f:
                    f.write(text)
            else:
                shutil.copy(path, os.path.join(dst, sub, name))


def symbols(path):
    """Reads an R.txt: {(type, name): id} and {styleable: [(attribute id, attribute name)]}."""
    ids, styleables, current = {}, {}, None
    with open(path, encoding="utf-8") as f:
        for line in f:
            kind, type_, name, value = line.strip().split(" ", 3)
            if kind == "int[]":
                current = (name, [int(v, 16) for v in re.findall(r"0x[0-9a-fA-F]+", value)])
                styleables[name] = []
            elif type_ == "styleable":
                styleable, values = current
                styleables[styleable].append((values[int(value)], name[len(styleable) + 1:]))
            else:
                ids[(type_, name)] = int(value, 0)
    return ids, styleables


def write_library_r(package, r_txts, app_ids, r_dir):
    """A library's R class from its R.txt, with the ids that aapt gave the whole app.

    A styleable keeps the framework attributes that its R.txt names (android:lStar among them, which
    Debian's aapt does not know) and is sorted by id, as the framework expects."""
    fields = {}
    for r_txt in r_txts:
        ids, styleables = symbols(r_txt)
        for (type_, name), value in ids.items():
            fields.setdefault(type_, {})[name] = app_ids.get((type_, name), value)
        table = fields.setdefault("styleable", {})
        for styleable, members in styleables.items():
            attrs = sorted((value if attr.startswith("android_") else app_ids.get(("attr", attr), 0), attr)
                           for value, attr in members)
            table[styleable] = "{ %s }" % ", ".join("0x%08x" % a for a, _ in attrs)
            for index, (_, attr) in enumerate(attrs):
                table["%s_%s" % (styleable, attr)] = index
    folder = os.path.join(r_dir, *package.split("."))
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, "R.java"), "w", encoding="utf-8") as f:
        f.write("/* Made by scripts/resources.py from the library's R.txt. */\n")
        f.write("package %s;\n\npublic final class R {\n" % package)
        for type_ in sorted(fields):
            f.write("    public static final class %s {\n" % type_)
            for name, value in sorted(fields[type_].items()):
                if isinstance(value, str):
                    f.write("        public static final int[] %s = %s;\n" % (name, value))
                else:
                    f.write("        public static final int %s = 0x%08x;\n" % (name, value))
            f.write("    }\n")
        f.write("}\n")


def main():
    framework = sys.argv[1]
    classes = os.path.join(TARGET, "classes")
    test_classes = os.path.join(TARGET, "test-classes")
    main_aars = sorted(glob.glob(os.path.join(TARGET, "aars", "*.aar")))
    main_names = {os.path.basename(a) for a in main_aars}
    res_dirs, packages = [], {}
    for aar in main_aars:
        folder = unpack(aar, classes)
        if os.path.basename(aar).startswith(CLASSES_ONLY):
            continue
        r_txt = os.path.join(folder, "R.txt")
        if os.path.isfile(r_txt) and os.path.getsize(r_txt):
            packages.setdefault(package_of(folder), []).append(r_txt)
        res = os.path.join(folder, "res")
        if os.path.isdir(res) and os.listdir(res):
            out = os.path.join(TARGET, "aar-res", os.path.basename(folder))
            if not os.path.isdir(out):
                copy_res(res, out)
            res_dirs.append(out)
    for aar in sorted(glob.glob(os.path.join(TARGET, "test-aars", "*.aar"))):
        if os.path.basename(aar) not in main_names:
            unpack(aar, test_classes)

    r_dir = os.path.join(TARGET, "generated-sources", "r")
    shutil.rmtree(r_dir, ignore_errors=True)
    os.makedirs(r_dir)
    apk = os.path.join(TARGET, "resources.ap_")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", MANIFEST, "-I", framework, "-J", r_dir, "-F", apk,
           "--extra-packages", ":".join(EXTRA_PACKAGES), "--output-text-symbols", TARGET]
    if os.path.isdir("src/main/assets"):
        cmd += ["-A", "src/main/assets"]
    for res in ["src/main/res"] + res_dirs:
        if os.path.isdir(res):
            cmd += ["-S", res]
    subprocess.run(cmd, check=True)
    app_ids = symbols(os.path.join(TARGET, "R.txt"))[0]
    for package, r_txts in packages.items():
        if package not in EXTRA_PACKAGES + [APP_PACKAGE]:
            write_library_r(package, r_txts, app_ids, r_dir)

    config = os.path.join(test_classes, "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\n" % os.path.abspath(MANIFEST))
        f.write("android_resource_apk=%s\n" % os.path.abspath(apk))
        f.write("android_custom_package=%s\n" % APP_PACKAGE)


if __name__ == "__main__":
    main()
