#!/bin/bash
# Android resource step of the Maven build (no Gradle here): explodes the AARs that Maven resolved,
# unzips their classes onto the class path, and runs Debian's aapt (v1) to make R for the app and
# every library package, and the resources apk that Robolectric reads.
# args: basedir targetdir framework-res.apk
set -euo pipefail
B=$1; T=$2; FW=$3; A=$T/android
mkdir -p "$A/aar" "$T/generated-sources/r" "$T/classes" "$T/test-classes"
read_list() { tr ':' '\n' < "$1" | grep -v '^$' || true; }
mapfile -t MAIN < <(read_list "$A/aars-main.txt")
mapfile -t ALL < <(read_list "$A/aars-test.txt")
explode() { local aar=$1 d="$A/aar/$(basename "$1" .aar)"
  if [ ! -f "$d/.done" ] || [ "$aar" -nt "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$aar" -d "$d"; touch "$d/.done"
  fi; echo "$d"; }
classes_into() { local d=$1 dest=$2
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$dest"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$dest"; done; return 0; }
S=(); PKGS=(com.evvenix.module.user)
for aar in "${MAIN[@]}"; do
  d=$(explode "$aar"); classes_into "$d" "$T/classes"
  if [ -d "$d/res" ]; then S+=(-S "$d/res"); fi
  PKGS+=("$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*package="\([^"]*\)".*/\1/p' | head -1)")
done
for aar in "${ALL[@]}"; do
  case " ${MAIN[*]} " in *" $aar "*) continue;; esac
  d=$(explode "$aar"); classes_into "$d" "$T/test-classes"
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | grep -v '^$' | sort -u | grep -v '^com.evvenix.qjnn$' | paste -sd: -)
cp "$B/src/main/AndroidManifest.xml" "$A/AndroidManifest.xml"
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r" "$B/src/main/assets"
aapt package -f -m --auto-add-overlay -M "$A/AndroidManifest.xml" -S "$B/src/main/res" "${S[@]}" \
  -A "$B/src/main/assets" -I "$FW" --extra-packages "$EXTRA" -J "$T/generated-sources/r" -F "$A/resources.ap_"
