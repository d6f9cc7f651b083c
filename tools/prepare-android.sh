#!/usr/bin/env bash
# Unpacks the AAR libraries that Maven copied into target/aar, compiles every resource with Debian's
# aapt (against the API 29 framework-res.apk) and writes an R class for each package that uses one.
# Run by Maven in generate-sources: bash tools/prepare-android.sh <target dir>
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target=$1
framework=/usr/share/android-framework-res/framework-res.apk
for tool in aapt unzip python3; do
  command -v "$tool" >/dev/null || { echo "prepare-android: $tool is missing (apt-get install aapt android-framework-res unzip)" >&2; exit 1; }
done
[ -f "$framework" ] || { echo "prepare-android: $framework is missing (apt-get install android-framework-res)" >&2; exit 1; }

mkdir -p "$target/classes" "$target/test-classes" "$target/aar-x"
res_args=()
for aar in "$target"/aar/*.aar "$target"/aar-test/*.aar; do
  [ -f "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir="$target/aar-x/$name"
  out="$target/classes"
  case "$aar" in */aar-test/*) out="$target/test-classes" ;; esac
  if [ ! -f "$dir/.unpacked" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$out" -x 'META-INF/*' 2>/dev/null
      # Kotlin finds top-level declarations (viewModelScope, ...) through the jars' module files.
      [ -f "$jar" ] && { unzip -q -o "$jar" 'META-INF/*.kotlin_module' -d "$out" 2>/dev/null || true; }
    done
    # aapt 1 reads neither <id name="x"/> nor a format on an android: attribute.
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]+)"( */)?>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]+") format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*" (name="android:[^"]+")#<attr \1#g' {} +
    fi
    touch "$dir/.unpacked"
  fi
  case "$aar" in */aar-test/*) continue ;; esac
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
done

gen="$target/aapt"
rm -rf "$gen"; mkdir -p "$gen"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
  -S "$base/src/main/res" "${res_args[@]}" \
  -A "$base/src/main/assets" \
  -F "$target/resources.ap_" -J "$gen" --output-text-symbols "$gen" >"$gen/aapt.log" 2>&1 \
  || { cat "$gen/aapt.log" >&2; exit 1; }

python3 "$base/tools/rgen.py" "$gen/R.txt" "$target/aar-x" "$target/generated-sources/r"

# Robolectric reads the compiled resources and the manifest from this file.
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.branevan.sdkdemo
PROPS
