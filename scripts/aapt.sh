#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar, lists their jars for javac and surefire, and has
# Debian's aapt make R (target/generated-sources/r) and the resource package (target/resources.ap_)
# from src/main/res, the manifest and the AARs' resources. Called by the antrun plugin in pom.xml.
set -euo pipefail
base="$1"
target="$base/target"
out="$target/aar-unpacked"
mkdir -p "$out" "$target/generated-sources/r"
classpath=()
res=()
assets=()
packages=()
for aar in "$target"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$out/$name"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    # aapt2-made AARs declare ids as <id name=".."/>, which aapt v1 rejects.
    if [ -d "$dir/res/values" ]; then
      sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' "$dir"/res/values/*.xml
    fi
  fi
  [ -f "$dir/classes.jar" ] && classpath+=("$dir/classes.jar")
  for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && classpath+=("$jar"); done
  package=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  case "$package" in
    androidx.lifecycle.viewmodel.savedstate|"") ;;
    *) packages+=("$package") ;;
  esac
  # The support-library AARs' resources clash with androidx's attributes: their R comes from ours.
  case "$name" in
    *-28.0.0) ;;
    *) [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res+=(-S "$dir/res") ;;
  esac
  # Libraries' own assets (Iconify's and the date picker's fonts).
  if [ -d "$dir/assets" ]; then assets+=(-A "$dir/assets"); fi
done
(IFS=:; echo -n "${classpath[*]}") > "$target/aar-classpath.txt"
(IFS=,; echo -n "${classpath[*]}") > "$target/aar-testpath.txt"
[ -d "$base/src/main/assets" ] && assets+=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
  "${assets[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -J "$target/generated-sources/r" -F "$target/resources.ap_"
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.ixlelio.ggyd
PROPS
