#!/usr/bin/env bash
# Build helper, run by Maven before compiling: unpacks the AAR dependencies (their classes into
# target/classes, test AARs into target/test-classes), rewrites their resources where Debian's
# aapt 1 rejects them, and runs aapt to make R and the resource APK that Robolectric loads.
# $1: a class path holding asm and asm-commons, for tools/Remap.java.
set -euo pipefail
T=target
rm -rf "$T/aar-x" "$T/generated-sources/r"
mkdir -p "$T/aar-x" "$T/classes" "$T/test-classes" "$T/generated-sources/r"

unpack() { # aar, class output
  local d="$T/aar-x/$(basename "$1" .aar)"
  unzip -qo "$1" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$2"
  done
  return 0
}
for a in "$T"/aar/main/*.aar; do unpack "$a" "$T/classes"; done
for a in "$T"/aar/test/*.aar; do unpack "$a" "$T/test-classes"; done
java -cp "$1" tools/Remap.java "$T/classes/com/afollestad" "$T/classes/com/github/ksoichiro"

packages=com.karumi.dexter
res_args=()
for d in "$T"/aar-x/*; do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  rm -rf "$d"/res/*-v[3-9][0-9]
  find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' \
    -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
    -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' \
    -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item type="dimen" format="fraction" name="\1">\2</item>#g' {} +
  find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i -E \
    -e 's#"@id/#"@+id/#g' \
    -e 's#android\.support\.v7\.widget\.RecyclerView#androidx.recyclerview.widget.RecyclerView#g' \
    -e 's#android\.support\.v7\.widget\.AppCompat#androidx.appcompat.widget.AppCompat#g' {} +
  packages="$packages:$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)"
  # androidx.core and appcompat last: the other libraries override their resources.
  case "$d" in
    */core-1.*|*/appcompat-*) res_args+=(-S "$d/res") ;;
    *) res_args=(-S "$d/res" "${res_args[@]}") ;;
  esac
done

aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res_args[@]}" \
  -J "$T/generated-sources/r" --extra-packages "$packages" -F "$T/resources.ap_"
