#!/usr/bin/env bash
# Lays out the Java/Kotlin tree that is compiled: src/main/java less every entry of
# build/excluded-sources.txt (paths or globs relative to src/main/java; '#' starts a comment).
# R.java stays in the tree as the record of the first commit's resource ids; the R that is compiled is aapt's.
# usage: sources.sh <basedir> <output dir>
set -euo pipefail
BASE=$1; OUT=$2
rm -rf "$OUT"; mkdir -p "$OUT"
cp -a "$BASE/src/main/java/." "$OUT/"
rm -f "$OUT/kr/co/evrolia/howuse/R.java"
n=0
while IFS= read -r line || [ -n "$line" ]; do
  entry=${line%%#*}; entry=${entry%"${entry##*[![:space:]]}"}; entry=${entry#"${entry%%[![:space:]]*}"}
  [ -z "$entry" ] && continue
  shopt -s nullglob
  for f in "$OUT"/$entry; do rm -rf "$f"; n=$((n+1)); done
  shopt -u nullglob
done < "$BASE/build/excluded-sources.txt"
echo "sources: $(find "$OUT" -name '*.java' -o -name '*.kt' | wc -l) files compiled, $n excluded entries matched"
