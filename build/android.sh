#!/usr/bin/env bash
# Build steps that Maven has no plugin for, run by exec-maven-plugin from pom.xml:
#   stage  copy src/main/java into target/staged-src, less the sources listed in excluded-sources.txt
#   aars   unpack each AAR of the class path (classes, manifest, res, R.txt) into target/
#   res    build src/main/res and the AARs' res with Debian's aapt into target/aapt/resources.apk,
#          the app's R class, and one R class per AAR package with its own symbols
set -euo pipefail
cd "$(dirname "$0")/.."
T=target

stage() {
  rm -rf "$T/staged-src"
  mkdir -p "$T/staged-src"
  cp -r src/main/java/. "$T/staged-src/"
  # one pattern a line (shell glob, ** for any depth), a reason after " #"; lines starting with # are comments
  shopt -s globstar nullglob
  cd "$T/staged-src"
  local n=0
  while IFS= read -r line; do
    line="${line%%#*}"; line="${line%"${line##*[![:space:]]}"}"
    [ -n "$line" ] || continue
    for f in $line; do
      if [ -d "$f" ]; then n=$((n + $(find "$f" -type f | wc -l))); rm -rf "$f"
      elif [ -f "$f" ]; then n=$((n + 1)); rm -f "$f"; fi
    done
  done < ../../excluded-sources.txt
  echo "staged $(find . -type f | wc -l) sources; kept out: $n"
}

aars() {
  local list="$T/aar-classpath.txt"
  rm -rf "$T/aar"; mkdir -p "$T/aar" "$T/classes"
  tr ':' '\n' < "$list" | grep '\.aar$' | while IFS= read -r aar; do
    local name; name=$(basename "$aar" .aar)
    local d="$T/aar/$name"
    mkdir -p "$d"
    unzip -q -o "$aar" 'classes.jar' 'libs/*.jar' 'AndroidManifest.xml' 'R.txt' 'res/*' -d "$d" 2>/dev/null || true
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -d "$T/classes"
    done
    if [ -d "$d/res" ]; then
      # aapt1 rejects three forms that newer AARs use
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*"\s+(name="android:[^"]*")#<attr \1#g' {} +
      find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    fi
  done
  echo "unpacked $(ls "$T/aar" | wc -l) AARs"
}

res() {
  local out="$T/aapt" gen="$T/generated-sources/aapt"
  rm -rf "$out" "$gen"; mkdir -p "$out" "$gen"
  local args=()
  [ -d src/main/assets ] && args+=(-A src/main/assets)
  for d in "$T"/aar/*/res; do [ -n "$(ls -A "$d")" ] && args+=(-S "$d"); done
  aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$gen" -F "$out/resources.apk" --output-text-symbols "$out"
  # an R class for each AAR package, holding just the symbols of its R.txt with the ids aapt gave
  for d in "$T"/aar/*; do
    [ -s "$d/R.txt" ] && [ -f "$d/AndroidManifest.xml" ] || continue
    local pkg; pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$pkg" ] && [ "$pkg" != com.zenmerex.vchat ] || continue
    local dir="$gen/${pkg//.//}"
    [ -f "$dir/R.java" ] && continue
    mkdir -p "$dir"
    awk -v pkg="$pkg" '
      FNR == NR { k = $2 " " $3; v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[k] = v; typ[k] = $1; next }
      { k = $2 " " $3; if (k in val) { n[$2]++; line[$2, n[$2]] = "    public static " typ[k] " " $3 " = " val[k] ";"; types[$2] = 1 } }
      END {
        print "package " pkg ";\npublic final class R {"
        for (t in types) { print "  public static final class " t " {"; for (i = 1; i <= n[t]; i++) print line[t, i]; print "  }" }
        print "}"
      }' "$out/R.txt" "$d/R.txt" > "$dir/R.java"
  done
  echo "resources: $out/resources.apk"
}

"$@"
