#!/bin/bash
# Link the app's resources with the AARs' resources using Debian's aapt (v1).
# usage: aapt.sh SRC_MAIN TARGET AARS_DIR FRAMEWORK_RES_APK FRAMEWORK_OVERLAY_APK [EXTRA_R_PACKAGES]
#   SRC_MAIN: the folder with AndroidManifest.xml, res/ (and assets/); TARGET: the build folder
#   EXTRA_R_PACKAGES: packages (separated by colons or white space) that also get an R (the app's own modules)
# Writes, under TARGET:
#   resources.ap_                       the linked resources (Robolectric loads it)
#   generated-sources/r/**/R.java       the app's R (all ids) + one small R per library package
#   test-classes/com/android/tools/test_config.properties   tells Robolectric where the above are
set -euo pipefail
src=$(cd "$1" && pwd); mkdir -p "$2"; t=$(cd "$2" && pwd); aars=$(cd "$3" && pwd); fw=$4; overlay=$5; extra=${6:-}
manifest=$src/AndroidManifest.xml
gen=$t/generated-sources/r; raw=$t/aapt-r
rm -rf "$raw"; mkdir -p "$gen" "$raw" "$t/test-classes/com/android/tools"
pkg=$(grep -o 'package="[^"]*"' "$manifest" | head -1 | cut -d'"' -f2)

stale=$(find "$src/java" -name R.java 2>/dev/null | head -5 || true)
[ -z "$stale" ] || echo "aapt.sh: WARNING: R.java in the sources (first-commit R.java files wait under pending/: the R made here replaces them): $stale" >&2

S=(-S "$src/res"); libpkgs=(${extra//:/ })  # unquoted: split on colons and white space
for d in "$aars"/*/; do                          # one folder per unpacked AAR
  [ -f "$d/AndroidManifest.xml" ] || continue
  libpkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then S+=(-S "${d%/}/res"); fi
done
A=(); [ -d "$src/assets" ] && A=(-A "$src/assets")

# -S: first match wins, so the app's res comes first. Second -I adds API 30+ ids (lStar ...).
if ! aapt package -f -m --auto-add-overlay --no-version-vectors \
      -M "$manifest" "${S[@]}" "${A[@]}" -I "$fw" -I "$overlay" \
      -J "$raw" -F "$t/resources.ap_" > "$t/aapt.log" 2>&1; then
  grep -iE 'error|aapt E' "$t/aapt.log" | head -40 >&2; echo "aapt failed, see $t/aapt.log" >&2; exit 1
fi

rm -rf "$gen"; mkdir -p "$gen"   # replaced only once aapt has linked, so a failed link keeps the last R
# The app's R: drop the javadoc (most of its size) and un-final the inner classes, so that
# each library's R can be a tiny subclass that inherits every field (static fields are
# inherited, and library bytecode reads them with getstatic, which looks in superclasses).
mkdir -p "$gen/${pkg//.//}"
perl -0pe 's{/\*.*?\*/}{}gs; s/public static final class/public static class/g; s/\n\s*\n/\n/g' \
  "$raw/${pkg//.//}/R.java" > "$gen/${pkg//.//}/R.java"
inner=$(grep -oE 'public static class [a-z_]+' "$gen/${pkg//.//}/R.java" | awk '{print $4}')
for p in $(printf '%s\n' "${libpkgs[@]}" | sort -u); do
  [ "$p" = "$pkg" ] && continue
  mkdir -p "$gen/${p//.//}"
  { echo "package $p;"; echo "public final class R {"
    for c in $inner; do echo "  public static final class $c extends $pkg.R.$c {}"; done
    echo "}"; } > "$gen/${p//.//}/R.java"
done

cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$manifest
android_resource_apk=$t/resources.ap_
android_custom_package=$pkg
EOF
echo "aapt: linked $(( ${#S[@]} / 2 )) res folders, R for $pkg + $(printf '%s\n' "${libpkgs[@]}" | sort -u | grep -vxc "$pkg") library packages"
