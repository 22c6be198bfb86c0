#!/usr/bin/env bash
# Links the part of src/main/java that compiles so far into one source folder.
# build/sources.txt lists it: one path or glob a line, relative to src/main/java (a folder takes
# its whole tree); '#' starts a comment.
# usage: select-sources.sh BASEDIR OUTDIR
set -euo pipefail
BASEDIR=$(cd "$1" && pwd)
OUT=$2
SRC=$BASEDIR/src/main/java
rm -rf "$OUT"; mkdir -p "$OUT"
cd "$SRC"
shopt -s globstar nullglob
n=0
while IFS= read -r line || [ -n "$line" ]; do
  line=${line%%#*}; line=$(echo "$line" | xargs)
  [ -n "$line" ] || continue
  for p in $line; do
    while IFS= read -r f; do
      mkdir -p "$OUT/$(dirname "$f")"
      ln -sf "$SRC/$f" "$OUT/$f"; n=$((n+1))
    done < <(find "$p" -type f \( -name '*.kt' -o -name '*.java' \))
  done
done < "$BASEDIR/build/sources.txt"
echo "select-sources: $n files"
