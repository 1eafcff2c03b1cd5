#!/usr/bin/env bash
# Maven puts no AAR on a class path: this unzips the AARs that the build lists (target/aars-*.txt),
# puts their classes into target/classes (test-only ones into target/test-classes), and makes R and
# the resource APK with Debian's aapt from src/main/res and the libraries' res.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target; a=$t/aars
mkdir -p $a $t/classes $t/test-classes $t/generated-sources/r $t/test-classes/com/android/tools
main=$(tr ':' '\n' < $t/aars-main.txt)
name() { awk -F/ '{print $(NF-3) "." $NF}' <<< "$1"; } # e.g. support.design-28.0.0.aar
unpack() { # unpack AAR CLASSES_DIR
  local n d
  n=$(name "$1"); d=$a/$n
  [ -d "$d" ] || { mkdir -p "$d"; unzip -qo "$1" -d "$d"; }
  [ -e "$2/.aar-$n" ] && return
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && { unzip -qqo "$j" -x 'META-INF/*' -d "$2" || [ $? -eq 11 ]; }
  done
  touch "$2/.aar-$n"
}
res=(); pkgs=()
for f in $main; do
  unpack "$f" $t/classes
  d=$a/$(name "$f")
  [ -d "$d/res" ] && res+=(-S "$d/res")
  if [ -d "$d/res" ] || [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
for f in $(tr ':' '\n' < $t/aars-test.txt); do
  grep -qxF "$f" <<< "$main" || unpack "$f" $t/test-classes
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J $t/generated-sources/r -F $t/resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.gardeno.royalhouse\n' \
  "$PWD/src/main/AndroidManifest.xml" "$PWD/$t/resources.ap_" > $t/test-classes/com/android/tools/test_config.properties
