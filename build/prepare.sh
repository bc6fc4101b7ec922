#!/usr/bin/env bash
# Android build steps Maven has no plugin for: unpacks the aars that maven-dependency-plugin copied to
# target/aars, merges their classes into target/aar-classes.jar (which the pom puts on the compilers' and tests' classpaths), runs Debian's aapt over the app's and the
# libraries' res/ (R.java for every package, and the resources apk), writes Robolectric's test_config, and
# copies android-all (the first argument) without its Kotlin module metadata to target/android-all.jar.
set -euo pipefail
cd "$(dirname "$0")/.."
target=target
framework=/usr/share/android-framework-res/framework-res.apk

rm -rf "$target/aar" "$target/generated-sources/r"
rm -rf "$target/aar-classes"
mkdir -p "$target/aar" "$target/generated-sources/r" "$target/test-config/com/android/tools" "$target/aar-classes"
res_args=()
packages=()
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aar/$name"
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$target/aar-classes" -x 'META-INF/*'; fi
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
  package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  # androidx.cardview's R is a source file of the app.
  [ "$package" != androidx.cardview ] && packages+=("$package")
done

rm -f "$target/aar-classes.jar"
(cd "$target/aar-classes" && jar cf ../aar-classes.jar .)

cp "$1" "$target/android-all.jar"
zip -qd "$target/android-all.jar" 'META-INF/*.kotlin_module'

packages+=(com.github.meldalor.aid)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -I "$framework" \
  -S src/main/res "${res_args[@]}" -A src/main/assets \
  -J "$target/generated-sources/r" --extra-packages "$extra" \
  -F "$target/resources.ap_"

cat > "$target/test-config/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$PWD/$target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.eldelin.expressions
PROPS
