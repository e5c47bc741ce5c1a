#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/aar (main) and target/aar-test (test only),
# puts their classes on the class path and compiles their res/ with the app's in one aapt call,
# which writes R for the app's packages and for each AAR package.
set -euo pipefail
target=$1; framework=$2
cd "$(dirname "$0")"
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/aapt" "$target/aar-x"
res=(-S src/main/res); pkgs=(org.cocos2dx.javascript.biz com.raldalix.cpl)
unpack() { # aar, class dir
  local name; name=$(basename "$1" .aar); local dir="$target/aar-x/$name"
  rm -rf "$dir"; mkdir -p "$dir"; (cd "$dir" && jar xf "$1")
  (cd "$2" && jar xf "$dir/classes.jar" && for j in "$dir"/libs/*.jar; do [ -f "$j" ] && jar xf "$j"; done; rm -rf META-INF)
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item name="\1" type="id"/>#g' {} +
    res+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
}
for a in "$target"/aar/*.aar; do [ -f "$a" ] && unpack "$(realpath "$a")" "$target/classes"; done
for a in "$target"/aar-test/*.aar; do [ -f "$a" ] && unpack "$(realpath "$a")" "$target/test-classes"; done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -I "$framework" \
  -J "$target/generated-sources/aapt" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$target/resources.ap_"
