#!/usr/bin/env bash
# Developer loop, not used by the build: compiles the given sources (and all they reach) with javac
# against the build's class path, R made fresh from src/main/res. Output in /tmp/dev-<name>/.
# Needs one `mvn -q test-compile` in /work/main first (for target/aar and the AAR classes).
# Usage: tools/dev-compile.sh <name> <file or dir>...     errors go to /tmp/dev-<name>/errors.txt
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
name=$1; shift
D=/tmp/dev-$name
rm -rf "$D/r" "$D/classes"; mkdir -p "$D/r" "$D/classes"
res_args=(-S "$root/src/main/res")
for aar in /work/devcp/aar/main/*/; do
  if [ -d "${aar}res" ] && [ -n "$(ls -A "${aar}res")" ] && [[ "$aar" != *-core-1.0.0/ ]]; then res_args+=(-S "${aar}res"); fi
done
assets=(); [ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$root/src/main/AndroidManifest.xml" "${res_args[@]}" \
  "${assets[@]}" -I /usr/share/android-framework-res/framework-res.apk -J "$D/r" \
  --extra-packages com.alnelix:com.alnelix.bizbase:com.alnelix.fast:com.alnelix.dycmmedit:com.alnelix.dysourcedata:com.alnelix.sourcedata:com.alnelix.topic2:com.alnelix.report2:com.solvito.hotspot:com.cydelix.tangmeeting:com.eltalor.richeditor:com.zenmerex.photopicker:com.netease.nim.uikit \
  > "$D/aapt.txt" 2>&1 || { cat "$D/aapt.txt"; exit 1; }
files=()
for a in "$@"; do if [ -d "$a" ]; then while IFS= read -r f; do files+=("$f"); done < <(find "$a" -name '*.java'); else files+=("$a"); fi; done
cp=/work/devcp/classes:$(cat /work/devcp/jars.list)
set +e
javac -proc:none -nowarn -encoding UTF-8 --release 8 -Xmaxerrs 100000 -implicit:class -d "$D/classes" -cp "$cp" \
  -sourcepath "$root/src/main/java:$root/stubs/java:$D/r" "${files[@]}" > "$D/errors.txt" 2>&1
rc=$?
echo "javac rc=$rc; $(grep -c ': error:' "$D/errors.txt") errors in $D/errors.txt"
exit $rc
