#!/usr/bin/env bash
# Puts the classes of each AAR that Maven copied into target/aar/<scope>/ on the class path, and
# links the app's and every AAR's resources with aapt into R.java and target/resources.ap_.
set -euo pipefail
cd "$(dirname "$0")/target"
rm -rf aar-res generated-sources/r && mkdir -p aar-res generated-sources/r classes test-classes
dirs=() packages=()
for aar in aar/*/*.aar; do
  name=$(basename "$aar" .aar)
  [ "$(basename "$(dirname "$aar")")" = test ] && into=test-classes || into=classes
  unzip -qq -o -d "aar-res/$name" "$aar" classes.jar AndroidManifest.xml 'res/*' 2>/dev/null || true
  [ -f "aar-res/$name/classes.jar" ] && unzip -qq -o -d "$into" "aar-res/$name/classes.jar"
  [ -d "aar-res/$name/res" ] && dirs+=(-S "aar-res/$name/res")
  packages+=("$(grep -o 'package="[^"]*"' "aar-res/$name/AndroidManifest.xml" | cut -d'"' -f2)")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${dirs[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" \
  -J generated-sources/r -F resources.ap_
