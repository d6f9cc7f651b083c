"""Writes R.java for the app's packages (every symbol) and for each AAR's package (its own symbols),
all with the ids that aapt gave in R.txt.  Usage: rgen.py R.txt <unpacked aar dir> <output dir>"""
import os
import re
import sys

APP_PACKAGES = [
    "com.branevan.sdkdemo", "com.branevan.game.business", "com.branevan.xygz_page2",
    "com.branevan.xygz_page2_tab1", "com.branevan.xygz_page2_tab2", "com.branevan.xygz_page2_tab3",
    "com.branevan.relaxbaseui", "com.telmeno.core.antiaddictionsdk",
]


def read_symbols(path):
    symbols = {}
    with open(path) as f:
        for line in f:
            parts = line.rstrip("\n").split(" ", 3)
            if len(parts) == 4:
                jtype, rtype, name, value = parts
                symbols[(rtype, name)] = (jtype, value)
    return symbols


def write_r(out_dir, package, symbols, wanted):
    by_type = {}
    for (rtype, name) in wanted:
        if (rtype, name) in symbols:
            by_type.setdefault(rtype, []).append(name)
    folder = os.path.join(out_dir, *package.split("."))
    os.makedirs(folder, exist_ok=True)
    lines = ["package %s;" % package, "", "public final class R {"]
    for rtype in sorted(by_type):
        lines.append("  public static final class %s {" % rtype)
        for name in sorted(by_type[rtype]):
            jtype, value = symbols[(rtype, name)]
            if jtype == "int[]":
                lines.append("    public static final int[] %s = %s;" % (name, value))
            else:
                lines.append("    public static final int %s = %s;" % (name, value))
        lines.append("  }")
    lines.append("}")
    with open(os.path.join(folder, "R.java"), "w") as f:
        f.write("\n".join(lines) + "\n")


def main(r_txt, aar_dir, out_dir):
    symbols = read_symbols(r_txt)
    for package in APP_PACKAGES:
        write_r(out_dir, package, symbols, symbols.keys())
    for name in sorted(os.listdir(aar_dir)):
        manifest = os.path.join(aar_dir, name, "AndroidManifest.xml")
        own = os.path.join(aar_dir, name, "R.txt")
        if not (os.path.isfile(manifest) and os.path.isfile(own)) or os.path.getsize(own) == 0:
            continue
        match = re.search(r'package="([^"]+)"', open(manifest).read())
        if match and match.group(1) not in APP_PACKAGES:
            write_r(out_dir, match.group(1), symbols, read_symbols(own).keys())


if __name__ == "__main__":
    main(*sys.argv[1:4])
