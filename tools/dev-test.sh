#!/usr/bin/env bash
# Developer loop, not used by CI: copies the work tree to /work/h-<name> (its own target/) and runs
# Maven there with extra compile-set patterns, so that parts can build side by side.
# Usage: tools/dev-test.sh <name> "<pattern>[,<pattern>...]" [maven args, e.g. test -Dtest=MyTest]
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
name=$1; pats=$2; shift 2
W=/work/h-$name
mkdir -p "$W"
rsync -a --delete --exclude target --exclude .git "$root/" "$W/"
inc=""
IFS=',' read -ra P <<< "$pats"
for p in "${P[@]}"; do [ -n "$p" ] && inc="$inc            <include>$p</include>\n"; done
sed -i "s#^\( *\)<include>\${dev.include}</include>#$inc#" "$W/pom.xml"
# only this part's tests (and the shared test base) are compiled in the copy
sed -i "s#^\( *\)<proc>none</proc>#          <proc>none</proc>\n          <testIncludes>\n            <testInclude>com/tordezo/suzhou/stub/**</testInclude>\n${inc//include>/testInclude>}          </testIncludes>#" "$W/pom.xml"
cd "$W"
MAVEN_OPTS="${MAVEN_OPTS:--Xmx1500m}" mvn -B -o -q "${@:-test-compile}"
