#!/usr/bin/env bash
# Resources with Debian's aapt 1 (../shared/BUILD.md): unpacks the AARs that Maven copied to target/aar,
# puts their classes.jar into target/classes, makes their resources readable to aapt 1, and generates one R
# for the app and one for each library package, plus Robolectric's test_config.properties.
set -eo pipefail
t=target
mkdir -p $t/classes $t/generated-sources/r $t/test-classes/com/android/tools $t/aar-x
res=(-S src/main/res); pkgs=()
for f in $t/aar/*.aar; do
  d=$t/aar-x/$(basename "$f" .aar); rm -rf "$d"; mkdir -p "$d"; unzip -qo "$f" -d "$d"
  [ -f "$d/res/values/values.xml" ] && sed -i -E 's#<id name="([^"]+)"/>#<item type="id" name="\1"/>#g; s#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' "$d/res/values/values.xml"
  [ -d "$d/res" ] && find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $t/classes -x 'META-INF/*' 2>/dev/null || true
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res+=(-S "$d/res"); pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"); fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r -F $t/resources.ap_ --extra-packages "$extra" 2>&1 | { grep -v "nothing matches overlay file" || true; }
[ "${PIPESTATUS[0]}" = 0 ]
cat > $t/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.zalravex.solution.speed.test
P
