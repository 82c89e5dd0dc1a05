#!/usr/bin/env bash
# Unzips the AndroidX AARs that Maven copied to target/aar-files, puts their classes into
# target/classes (those of the test AARs in target/test-aar-files into target/test-classes) and
# compiles the app's resources with theirs through Debian's aapt: R classes in
# target/generated-sources/r, the resource table in target/resources.ap_.
set -euo pipefail
cd "$(dirname "$0")/target"
rm -rf aar generated-sources/r
mkdir -p aar classes test-classes generated-sources/r
for file in test-aar-files/*.aar; do
  dir=aar/$(basename "$file" .aar)
  unzip -q -o "$file" -d "$dir"
  unzip -q -o "$dir/classes.jar" -d test-classes
done
res=() packages=()
for file in aar-files/*.aar; do
  dir=aar/$(basename "$file" .aar)
  unzip -q -o "$file" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d classes
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r \
  --extra-packages "$extra" -F resources.ap_
