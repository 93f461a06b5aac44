#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, generate-sources). Does what the Android Gradle plugin would:
#  1. unpacks every AAR dependency (Maven puts none on a class path) and copies the classes of
#     compile/runtime-scope AARs into target/classes, of test-only AARs into target/test-classes;
#  2. runs Debian's aapt over the app's res/ plus each AAR's res/ (overlays), writing R.java for the
#     app package and, with the same ids, for every library package that has resources;
#     and a binary resource package (target/resources.ap_) for Robolectric;
#  3. writes com/android/tools/test_config.properties so Robolectric finds manifest + resources
#     (Robolectric 4.18.1 reads only android_merged_manifest, android_resource_apk and
#     android_custom_package; assets travel inside the .ap_, added with aapt -A).
# Usage: android-resources.sh BASEDIR BUILD_DIR   (lists come from dependency:build-classpath)
set -euo pipefail
BASE=$1
BUILD=$2
FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$BASE/src/main/AndroidManifest.xml
AARS=$BUILD/aars
GEN=$BUILD/generated-sources/r
APK=$BUILD/resources.ap_

for tool in aapt unzip; do
  command -v $tool >/dev/null || { echo "$tool missing: run .ci/install-android-tools.sh" >&2; exit 1; }
done
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install android-framework-res" >&2; exit 1; }

mkdir -p "$AARS" "$GEN" "$BUILD/classes" "$BUILD/test-classes/com/android/tools"

list() { [ -s "$1" ] && tr ':' '\n' < "$1" | grep -v '^$' || true; }
mapfile -t MAIN_AARS < <(list "$BUILD/aar-main.txt")
mapfile -t ALL_AARS < <(list "$BUILD/aar-test.txt")

unpack() { # $1 = .aar path in the local repository; echoes the folder it was unpacked to
  # name it group-tail + file name: android.arch.core:runtime and android.arch.lifecycle:runtime
  # are both runtime-1.1.1.aar
  local group=$(basename "$(dirname "$(dirname "$(dirname "$1")")")")
  local dir=$AARS/$group-$(basename "$1" .aar)
  if [ ! -f "$dir/.done" ] || [ "$(cat "$dir/.done")" != "$1" ] || [ "$1" -nt "$dir/.done" ]; then
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -q -o "$1" -d "$dir"
    echo "$1" > "$dir/.done"
  fi
  echo "$dir"
}
add_classes() { # $1 = unpacked AAR folder, $2 = classes folder
  local j
  for j in "$1/classes.jar" "$1"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$2"
  done
  return 0
}

RES_ARGS=(-S "$BASE/src/main/res")
ASSET_ARGS=()
[ -d "$BASE/src/main/assets" ] && ASSET_ARGS+=(-A "$BASE/src/main/assets")
PKGS=()
for aar in "${MAIN_AARS[@]}"; do
  dir=$(unpack "$aar")
  add_classes "$dir" "$BUILD/classes"
  # dependency order: a library comes before the ones it depends on, so it overrides them
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && RES_ARGS+=(-S "$dir/res")
  [ -d "$dir/assets" ] && ASSET_ARGS+=(-A "$dir/assets")
  if [ -s "$dir/R.txt" ]; then
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)")
  fi
done
for aar in "${ALL_AARS[@]}"; do   # test-scope AARs (androidx.test:monitor ...): classes only
  case " ${MAIN_AARS[*]} " in *" $aar "*) continue ;; esac
  add_classes "$(unpack "$aar")" "$BUILD/test-classes"
done

# the NIM UIKit stand-in's own R (ChatRoomSettingActivity of the uikit package imports it)
PKGS+=(com.netease.nim.uikit)
EXTRA=()
[ ${#PKGS[@]} -gt 0 ] && EXTRA=(--extra-packages "$(IFS=:; echo "${PKGS[*]}")")
rm -rf "$GEN" && mkdir -p "$GEN"
aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" "${RES_ARGS[@]}" "${ASSET_ARGS[@]}" \
  -I "$FRAMEWORK_RES" -J "$GEN" "${EXTRA[@]}" -F "$APK"

APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -n1)
cat > "$BUILD/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
android_custom_package=$APP_PKG
PROPS
echo "android-resources: ${#MAIN_AARS[@]} AARs, R for $APP_PKG + ${#PKGS[@]} library packages, $APK"
