#!/usr/bin/env bash
# Unpacks the AAR and apklib dependencies that Maven copied into target/, puts their classes into
# target/classes (the one class-path entry a single-module build can add to before javac runs),
# and runs one aapt over the app's and the libraries' resources. aapt writes R for the app and for
# every library package (target/generated-sources/r) and the resource apk Robolectric loads.
set -euo pipefail
base=$(cd "$(dirname "$0")/../.." && pwd)
target=${1:-$base/target}
framework=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt is missing: apt-get install aapt" >&2; exit 1; }
command -v unzip >/dev/null || { echo "unzip is missing: apt-get install unzip" >&2; exit 1; }
[ -f "$framework" ] || { echo "$framework is missing: apt-get install android-framework-res" >&2; exit 1; }

unpack() {  # archive dir
  rm -rf "$2"; mkdir -p "$2"
  unzip -qo "$1" -d "$2" || [ $? -eq 1 ]
}

for lib in "$target"/android-libs/*.aar "$target"/android-libs/*.apklib "$target"/test-android-libs/*.aar; do
  [ -f "$lib" ] || continue
  name=$(basename "$lib"); name=${name%.*}
  unpack "$lib" "$(dirname "$lib")/unpacked/$name"
done

# Library classes into target/classes; the list of the previous run's copies is removed first.
mkdir -p "$target/classes"
list=$target/android-libs-classes.lst
if [ -f "$list" ]; then (cd "$target/classes" && xargs -d '\n' rm -f < "$list"); fi
: > "$list.new"
# (An apklib's libs/ holds an old support-v4 copy: only AARs bring classes.)
for aar in "$target"/android-libs/*.aar; do
  dir=$target/android-libs/unpacked/$(basename "$aar" .aar)/
  for jar in "$dir"classes.jar "$dir"libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -Z1 "$jar" | grep '\.class$' >> "$list.new" || true
    unzip -qo "$jar" -x 'META-INF/*' -d "$target/classes" || [ $? -eq 11 ]
  done
done
mv "$list.new" "$list"

# One aapt run: app resources first, then each library's.
args=(-S "$base/src/main/res")
packages=()
for dir in "$target"/android-libs/unpacked/*/; do
  [ -d "$dir/res" ] && args+=(-S "$dir/res")
  if [ -f "$dir/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ -n "$p" ] && packages+=("$p")
  fi
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
rm -rf "$target/generated-sources/r"; mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" "${args[@]}" \
  -A "$base/src/main/assets" -I "$framework" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_" \
  --extra-packages "$extra"
# The app's Manifest class (its permission names) is committed in src/main/java.
rm -f "$target/generated-sources/r/au/com/lantevio/airport/Manifest.java"
