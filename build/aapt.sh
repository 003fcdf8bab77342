#!/bin/bash
# Compiles the app's resources with those of its AAR libraries and the stand-ins (stubs/res) through
# Debian's aapt: R classes for the app's package and each library's, and the resource APK that
# Robolectric loads (named in src/test/resources/com/android/tools/test_config.properties).
set -eu
cd "$(dirname "$0")/.."
res=() pkgs=(androidx.databinding.library)
for a in target/aar/*.aar; do
  [ -d "${a%.aar}" ] || (mkdir "${a%.aar}" && cd "${a%.aar}" && jar xf "../$(basename "$a")")
done
# This aapt predates the <id> tag of newer libraries' values: it takes the <item type="id"> form.
sed -i 's#<id name="\([^"]*\)"/>#<item type="id" name="\1"/>#g' target/aar/*/res/values/values.xml
for d in target/aar/*/; do
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -S stubs/res \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J target/generated-sources/r -F target/resources.ap_ --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
