#!/usr/bin/env bash
# Run by the pom in generate-sources. Arguments: the build folder, the app's AARs, "--test",
# then the tests' AARs. Unpacks each AAR, puts the app's library classes into the build's
# classes (as an APK carries them) and the tests' into test-libs, then makes R and the resource
# apk with Debian's aapt, and the config that points Robolectric at them.
set -e
build=$1; shift
dest=$build/classes
res=() pkgs=()
for aar in "$@"; do
  if [ "$aar" = --test ]; then dest=$build/test-libs; continue; fi
  dir=$build/aars/$(basename "$aar" .aar)
  rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$dest"
  [ "$dest" = "$build/classes" ] || continue
  if [ -d "$dir/res" ]; then
    # aapt1 does not know <id name=...>; rewrite it in the unpacked copy only.
    grep -rl '<id name=' "$dir/res" | xargs -r sed -i 's/<id name=/<item type="id" name=/g'
    res+=(-S "$dir/res")
  fi
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
mkdir -p "$build/generated-sources/r" "$build/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay -J "$build/generated-sources/r" \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -F "$build/resources.apk" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
cat > "$build/test-classes/com/android/tools/test_config.properties" <<CONF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$build/resources.apk
android_custom_package=com.DalreNia
CONF
