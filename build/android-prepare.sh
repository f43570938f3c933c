#!/usr/bin/env bash
# Android build steps that Maven has no plugin for here:
#  1. unpacks the AARs that maven-dependency-plugin copied into target/aars: their classes into
#     target/classes (test-only AARs into target/test-classes), their res/ for aapt;
#  2. makes R (for the app and each AAR package) and the resource package with Debian's aapt;
#  3. writes the config that tells Robolectric where the manifest, resources and assets are.
# Usage: android-prepare.sh TARGET_DIR
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target=$1
framework=/usr/share/android-framework-res/framework-res.apk
work=$target/aar
mkdir -p "$work" "$target/classes" "$target/test-classes" "$target/generated-sources/r"

res_args=()
packages=()
for aar in "$target"/aars/main/*.aar "$target"/aars/test/*.aar; do
  [ -f "$aar" ] || continue
  name=$(basename "$aar" .aar)
  into=$target/classes
  if [[ $aar == */aars/test/* ]]; then
    [ -f "$target/aars/main/$name.aar" ] && continue
    into=$target/test-classes
  fi
  dir=$work/$name
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir" && mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    [ -f "$dir/classes.jar" ] && (cd "$into" && jar xf "$dir/classes.jar" && rm -rf META-INF/MANIFEST.MF)
    if [ -d "$dir/res" ]; then
      # aapt v1 reads neither aapt2's <id name=".."/> nor API-31 attributes such as android:lStar
      find "$dir/res" -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' \
        -e '/android:lStar|name="lStar"/d' {} +
      find "$dir/res" -maxdepth 1 -type d -regex '.*-v3[1-9].*' -exec rm -rf {} +
    fi
    touch "$dir/.done"
  fi
  [[ $into == */test-classes ]] && continue
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done

assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" "${assets[@]}" \
  -I "$framework" -J "$target/generated-sources/r" ${extra:+--extra-packages "$extra"} \
  -F "$target/resources.ap_"

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<CONF
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_custom_package=renvitra.brain.games
CONF
