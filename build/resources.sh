#!/usr/bin/env bash
# generate-sources step: unpacks the AARs (classes onto the class path, res/ for aapt), links the app's and the
# AARs' resources with Debian's aapt into one table whose ids are those of the given R classes, compiles the
# libraries' R classes, and tells Robolectric where the table is.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
stamp=$( (tr ':' '\n' < $T/aars.txt; echo; find src/main/res src/main/assets src/main/AndroidManifest.xml build -type f; find src/main/java stubs -name 'R*.java') | sort | xargs md5sum | md5sum)
[ -f $T/resources.stamp ] && [ "$(cat $T/resources.stamp)" = "$stamp" ] && exit 0
rm -rf $T/aar $T/app-res $T/gen && mkdir -p $T/aar $T/classes $T/gen $T/test-classes/com/android/tools
packages=()
for aar in $(tr ':' ' ' < $T/aars.txt); do
  dir=$T/aar/$(basename "$aar" .aar)
  mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
  jar=$dir/classes.jar
  if [[ $aar == *refresh-layout-kernel* ]]; then
    java -cp "$T/tools/asm-9.7.jar:$T/tools/asm-commons-9.7.jar" build/Remap.java "$jar" "$dir/remapped.jar"
    jar=$dir/remapped.jar
  fi
  for j in "$jar" "$dir"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d $T/classes; done
  if [ -s "$dir/R.txt" ]; then packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"); fi
  [ -d "$dir/res" ] || rm -rf "$dir"
done
python3 build/res.py fix $T/aar/*/res
cp -r src/main/res $T/app-res
python3 build/res.py public $T/app-res $T/app-res/values/public.xml src/main/java stubs
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S $T/app-res $(printf -- '-S %s ' $T/aar/*/res) \
  -A src/main/assets -I $FRAMEWORK -F $T/resources.ap_ -J $T/gen --extra-packages "$extra" --output-text-symbols $T
python3 build/res.py check $T/R.txt src/main/java stubs
rm -rf $T/gen/com/gardelio/player/exo2
javac -nowarn -d $T/classes $(find $T/gen -name R.java)
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.gardelio.player.exo2
PROPS
echo "$stamp" > $T/resources.stamp
