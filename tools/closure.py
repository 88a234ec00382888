#!/usr/bin/env python3
"""Flatten the runtime closure of Android libraries into a <dependency> list for Maven.

Why: Google's POMs are not usable by Maven as they are. They name AAR-only
artifacts without <type>aar</type> (Maven then looks for a .jar that does not
exist), they pin exact version ranges like [1.8.0] that clash, and Maven picks the
"nearest" version where Gradle picks the highest one (plus the alignment
constraints that only Gradle's .module files carry).

How: asks Maven for the dependency tree (maven-dependency-plugin 3.8.1 `tree
-Dverbose` only reads POMs, it never downloads the missing jars), pins every
artifact to the HIGHEST version seen, also applies the dependencyConstraints of
each artifact's Gradle .module file (e.g. "all androidx.lifecycle at 2.11.1"),
and repeats until nothing changes. Prints one <dependency> per artifact, type
taken from the POM's <packaging> (aar or jar), each with a wildcard exclusion so
Maven never walks the broken POMs again.

usage:  closure.py seeds.txt [POM]
  prints the list, or with POM rewrites the lines between <!-- closure:begin --> and
  <!-- closure:end --> in it (android-libs/pom.xml).
seeds.txt: one groupId:artifactId:version per line (# comments ok); seeds win.
  A line "-groupId" or "-groupId:artifactId" drops that artifact (and whatever only it brought)
  unless a seed names it (e.g. the pre-AndroidX support libraries that old AARs still ask for).
Needs mvn on PATH; reads the local repository (~/.m2/repository or $M2_REPO).
"""
import json, os, re, subprocess, sys, tempfile

M2 = os.path.expanduser(os.environ.get("M2_REPO", "~/.m2/repository"))
NODE = re.compile(r"([\w.\-]+):([\w.\-]+):(jar|aar|pom|bundle):(?:([\w.\-]+):)?([^:\s()]+):(compile|runtime|provided|test|system|import)")
EXCL = "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>"


def vkey(v):
    out = []
    for p in re.split(r"[.\-]", v):
        if p.isdigit():
            out.append((2, int(p), ""))
        else:
            q = {"alpha": -3, "beta": -2, "rc": -1}.get(re.sub(r"\d+", "", p).lower(), -4)
            out.append((1 if q < 0 else 0, q, p))
    return out + [(2, 0, "")] * (6 - len(out))  # 1.0 == 1.0.0 > 1.0.0-rc01


def path(g, a, v, ext):
    return os.path.join(M2, g.replace(".", "/"), a, v, f"{a}-{v}.{ext}")


def packaging(g, a, v):
    try:
        m = re.search(r"<packaging>\s*([\w.]+)\s*</packaging>", open(path(g, a, v, "pom")).read())
        return m.group(1) if m else "jar"
    except OSError:
        return "jar"


def mvn(work, deps, dm, *goal):
    open(os.path.join(work, "pom.xml"), "w").write(f"""<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>
<groupId>closure</groupId><artifactId>closure</artifactId><version>1</version>
<dependencyManagement><dependencies>{dm}</dependencies></dependencyManagement><dependencies>{deps}</dependencies></project>""")
    return subprocess.run(["mvn", "-B", "-q", *goal], cwd=work, capture_output=True, text=True)


def dep(g, a, v, t="", extra=""):
    return f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{'<type>%s</type>' % t if t else ''}{extra}</dependency>\n"


def tree(seeds, pins, work):
    out = os.path.join(work, "tree.txt")
    r = mvn(work, "".join(dep(g, a, v) for g, a, v in seeds),
            "".join(dep(g, a, v, t) for (g, a), v in sorted(pins.items()) for t in ("jar", "aar")),
            "org.apache.maven.plugins:maven-dependency-plugin:3.8.1:tree", "-Dverbose", "-DoutputFile=" + out)
    if r.returncode:
        m = re.search(r"Could not resolve version conflict among \[(.*?)\] ->", r.stdout)
        if not m:
            sys.exit(r.stdout[-3000:] + r.stderr[-3000:])
        # exact-version ranges clash: report every version named, the caller pins the highest
        return [(g, a, max(v.strip("[]()").split(","), key=vkey))
                for g, a, t, v in re.findall(r"([\w.\-]+):([\w.\-]+):(jar|aar):([\[(]?[\w.\-]+(?:,[\w.\-]*)?[\])]?)", m.group(1))]
    nodes = []
    for line in open(out):
        m = NODE.search(line)
        if m and m.group(3) != "pom" and m.group(1) != "closure":
            nodes.append((m.group(1), m.group(2), m.group(5)))
            f = re.search(r"version managed from ([^;)\s]+)", line)  # what the POM really asked for
            if f:
                nodes.append((m.group(1), m.group(2), max([x for x in f.group(1).strip("[]()").split(",") if x], key=vkey)))
    return nodes


def constraints(pins, work):
    """Gradle .module dependencyConstraints of every pinned artifact (downloaded in one Maven run)."""
    missing = [(g, a, v) for (g, a), v in pins.items() if not os.path.exists(path(g, a, v, "module"))
               and not os.path.exists(path(g, a, v, "module") + ".lastUpdated")]
    if missing:
        mvn(work, "".join(dep(g, a, v, "module", EXCL) for g, a, v in missing), "",
            "-fae", "org.apache.maven.plugins:maven-dependency-plugin:3.8.1:resolve", "-DexcludeTransitive=true")
        for g, a, v in missing:  # remember which have none, so we do not ask again
            if not os.path.exists(path(g, a, v, "module")):
                open(path(g, a, v, "module") + ".lastUpdated", "a").close()
    out = []
    for (g, a), v in pins.items():
        try:
            meta = json.load(open(path(g, a, v, "module")))
        except (OSError, ValueError):
            continue
        for var in meta.get("variants", []):
            for c in var.get("dependencyConstraints", []):
                ver = c.get("version", {})
                want = ver.get("strictly") or ver.get("requires")
                if want and not re.search(r"[\[\](),+]", want):
                    out.append((c["group"], c["module"], want))
    return out


def main():
    seeds, drop = [], []
    for line in open(sys.argv[1]):
        line = line.split("#")[0].strip()
        if line.startswith("-"):
            drop.append(line[1:])
        elif line:
            g, a, v = line.split(":")[:3]
            seeds.append((g, a, v))
    seeded = {(g, a) for g, a, v in seeds}
    dropped = lambda g, a: (g, a) not in seeded and (g in drop or f"{g}:{a}" in drop)
    pins = {}
    with tempfile.TemporaryDirectory() as work:
        for _ in range(60):
            new = dict(pins)
            cands = tree(seeds, pins, work) + [c for c in constraints(pins, work) if (c[0], c[1]) in pins]
            for g, a, v in cands:
                if dropped(g, a):
                    continue
                if (g, a) not in new or vkey(v) > vkey(new[(g, a)]):
                    new[(g, a)] = v
            for g, a, v in seeds:  # seeds win
                new[(g, a)] = v
            if new == pins:
                break
            pins = new
    lines = ["    " + dep(g, a, v, "aar" if t == "aar" else "", EXCL).rstrip()
             for (g, a), v in sorted(pins.items()) for t in [packaging(g, a, v)]
             if t != "pom"]  # a pom-only artifact (e.g. kotlin-stdlib-common 2.x) adds nothing
    if len(sys.argv) > 2:
        pom = open(sys.argv[2]).read()
        b, e = pom.index("<!-- closure:begin -->"), pom.index("    <!-- closure:end -->")
        open(sys.argv[2], "w").write(pom[:b] + "<!-- closure:begin -->\n" + "\n".join(lines) + "\n" + pom[e:])
        print(f"{sys.argv[2]}: {len(lines)} dependencies", file=sys.stderr)
    else:
        print("\n".join(lines))


main()
