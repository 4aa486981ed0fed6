#!/bin/bash
# Run by Maven (antrun, initialize): unpacks the AARs that Maven copied to target/aars, puts their
# classes in target/classes, and has Debian's aapt make R for the app and each library package, and
# the resources apk that Robolectric reads (named in test_config.properties).
set -e
cd "$(dirname "$0")"
T=$PWD/target
mkdir -p "$T/aar" "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
RES=()
PKGS=()
for f in "$T"/aars/*.aar; do
  d=$T/aar/$(basename "$f" .aar)
  rm -rf "$d"
  unzip -q -o "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$T/classes" -x 'META-INF/*'; fi
  done
  case $(basename "$d") in support-*) continue ;; esac
  if [ -d "$d/res" ]; then
    # Debian's aapt refuses <id name=...> in values: the same id as an item.
    find "$d/res" -path '*values*' -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/; s#</id>#</item>#' {} +
    RES+=(-S "$d/res")
  fi
  if [ -s "$d/R.txt" ]; then
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
M=src/main
IFS=:
aapt package -f -m --auto-add-overlay -M $M/AndroidManifest.xml -S $M/res "${RES[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$T/generated-sources/r" \
  --extra-packages "${PKGS[*]}" -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/$M/AndroidManifest.xml
android_custom_package=com.lorbemex.btdownload
EOF
