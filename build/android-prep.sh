#!/usr/bin/env bash
# Prepares the Android side of the Maven build:
#  jetifies support-library archives, unpacks every AAR's classes onto the class path,
#  compiles the app's res/ with every AAR's res/ through aapt (R.java for each package),
#  and writes Robolectric's test config.
# Usage: android-prep.sh TARGET_DIR SRC_MAIN FRAMEWORK_RES_APK
set -euo pipefail
target=$1; main=$2; framework=$3
root=$(cd "$(dirname "$0")/.." && pwd)

jetify_dir=$target/aar-files/jetified
rm -rf "$jetify_dir" "$target/aars"
mkdir -p "$jetify_dir"

needs_jetify() { # prints the count of android/support entries in the archive's classes
  local f=$1
  case "$f" in *.aar)
    unzip -p "$f" classes.jar > "$target/tmp-classes.jar" 2>/dev/null || true
    f=$target/tmp-classes.jar ;;
  esac
  unzip -l "$f" 2>/dev/null >/dev/null || { echo 0; return; }
  unzip -p "$f" '*.class' 2>/dev/null | grep -ac 'android/support/' || true
}

to_jetify=()
for f in "$target"/aar-files/main/*.aar "$target"/aar-files/main-jars/*.jar; do
  name=$(basename "$f")
  case "$name" in androidx.*|com.google.android.gms.*) continue ;; esac
  n=$(needs_jetify "$f")
  if [ "${n:-0}" != "0" ]; then to_jetify+=("$f"); fi
done
rm -f "$target/tmp-classes.jar"
if [ ${#to_jetify[@]} -gt 0 ]; then
  java -cp "$target/jetifier/*" "$root/build/Jetify.java" "$jetify_dir" "${to_jetify[@]}"
fi

unpack() { # unpack AARs of one kind into target/aars/KIND and their classes into CLASSES
  local kind=$1 classes=$2; shift 2
  mkdir -p "$classes"
  for f in "$@"; do
    [ -f "$f" ] || continue
    local name; name=$(basename "$f")
    if [ -f "$jetify_dir/$name" ]; then f=$jetify_dir/$name; fi
    case "$name" in
      *.jar) unzip -qo "$f" -x 'META-INF/*' -d "$classes" || true; continue ;;
    esac
    local dir=$target/aars/$kind/${name%.aar}
    mkdir -p "$dir"
    unzip -qo "$f" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d "$classes" || true; fi
    for j in "$dir"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$classes" || true; fi
    done
  done
}
unpack main "$target/classes" "$target"/aar-files/main/*.aar "$target"/aar-files/main-jars/*.jar
unpack test "$target/test-classes" "$target"/aar-files/test/*.aar
rm -rf "$target/classes/META-INF/versions"

# aapt over the app's res and every library res
res_args=(-S "$main/res")
packages=()
for dir in "$target"/aars/main/*/; do
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
  if [ -f "$dir/AndroidManifest.xml" ]; then
    p=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    if [ -n "$p" ]; then packages+=("$p"); fi
  fi
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
rm -rf "$target/generated-sources/r"
mkdir -p "$target/generated-sources/r"
asset_args=()
if [ -d "$main/assets" ]; then asset_args=(-A "$main/assets"); fi
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$main/AndroidManifest.xml" -I "$framework" \
  "${res_args[@]}" "${asset_args[@]}" \
  -J "$target/generated-sources/r" --extra-packages "$extra" \
  -F "$target/resources.ap_"

config=$target/generated-test-resources/com/android/tools
mkdir -p "$config"
cat > "$config/test_config.properties" <<PROPS
android_merged_manifest=$main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.calmeria.boonterm.wallet
PROPS
