#!/usr/bin/env bash
# Runs inside `mvn` (exec-maven-plugin, phase generate-sources), after
# maven-dependency-plugin has listed every AAR in target/aar/{main,test}.list.
#  1. puts each AAR's classes.jar (and libs/*.jar) on the class path by extracting it
#     into target/classes (main AARs) or target/test-classes (test-only AARs);
#  2. compiles src/main/res + every AAR's res/ with Debian's aapt into
#       target/generated-sources/r/**/R.java   (one R per package, identical ids)
#       target/android/resources.ap_           (resource APK read by Robolectric)
# Usage: tools/android-prepare.sh <basedir> <extra own R package>...
set -euo pipefail
cd "$1"; shift

AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=src/main/AndroidManifest.xml
T=target
GEN=$T/generated-sources/r

command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install android-framework-res" >&2; exit 1; }

# unzip <zip> into <dir>: unzip is ~10x faster than starting `jar` for every file
extract() {
  if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"
  else local zip; zip=$(realpath "$1"); (cd "$2" && jar xf "$zip"); fi
}

manifest_package() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -n1; }

# ---- 1. unpack the AARs; their classes onto the class path ----------------------
# target/aar/<set>.list (written by dependency:build-classpath) names the AAR files in ~/.m2
# in dependency order; each is unpacked to target/aar/<set>/NN-<name>/ and its classes.jar
# (+ libs/*.jar) extracted into a class directory that javac and surefire already use:
# target/classes for main AARs, target/test-classes for test-only AARs.
unpack_aars() { # <set name> <destination class dir>
  local list=$T/aar/$1.list dir=$T/aar/$1 dest=$2 i=0 aar out jar
  [ -f "$list" ] || { echo "$list missing (dependency:build-classpath did not run)" >&2; exit 1; }
  if [ -f "$dir/.list" ] && cmp -s "$list" "$dir/.list" && [ -f "$dest/.aar-$1" ]; then
    return 0                                   # same AARs as last time: nothing to do
  fi
  rm -rf "$dir"; mkdir -p "$dir" "$dest"
  for aar in $(tr ':' '\n' < "$list"); do
    i=$((i + 1))
    out=$dir/$(printf '%03d' $i)-$(basename "$aar" .aar)
    mkdir -p "$out"
    extract "$aar" "$out"
    for jar in "$out"/classes.jar "$out"/libs/*.jar; do
      if [ -f "$jar" ]; then extract "$jar" "$dest"; fi
    done
  done
  rm -f "$dest/META-INF/MANIFEST.MF"
  cp "$list" "$dir/.list"; touch "$dest/.aar-$1"
}
unpack_aars main $T/classes
unpack_aars test $T/test-classes

# ---- 2. aapt: R.java for every package + resource APK -------------------------
APP_PACKAGE=$(manifest_package $MANIFEST)
res_args=(-S src/main/res)
packages=("$@")
for aar in $T/aar/main/*/; do
  # androidx.core's res repeats support-compat's under incompatible formats: its R names come from those
  if [ -d "${aar}res" ] && [ -n "$(ls -A "${aar}res")" ] &&
     [[ "$(manifest_package "${aar}AndroidManifest.xml")" != androidx.* ]]; then
    res_args+=(-S "${aar}res")
  fi
  # an AAR whose R.txt is non-empty has code that reads <its package>.R
  if [ -s "${aar}R.txt" ]; then
    packages+=("$(manifest_package "${aar}AndroidManifest.xml")")
  fi
done
extra=$(printf '%s\n' "${packages[@]}" | grep -v -x -e "$APP_PACKAGE" -e '' | sort -u | paste -sd: - || true)
extra_args=()
if [ -n "$extra" ]; then extra_args=(--extra-packages "$extra"); fi
assets_args=()
if [ -d src/main/assets ]; then assets_args=(-A src/main/assets); fi

mkdir -p $T/android/gen $GEN
set -x
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M $MANIFEST "${res_args[@]}" "${assets_args[@]}" \
  -I "$FRAMEWORK_RES" \
  -J $T/android/gen "${extra_args[@]}" \
  -F $T/android/resources.ap_
{ set +x; } 2>/dev/null

# copy R.java files only when changed, so that javac's stale check stays quiet
(cd $T/android/gen && find . -name R.java) | while read -r f; do
  mkdir -p "$(dirname "$GEN/$f")"
  cmp -s "$T/android/gen/$f" "$GEN/$f" || cp "$T/android/gen/$f" "$GEN/$f"
done
echo "android-prepare: R classes for $APP_PACKAGE:$extra; $(( ${#res_args[@]} / 2 )) res dirs; $T/android/resources.ap_"
