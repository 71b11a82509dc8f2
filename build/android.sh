#!/usr/bin/env bash
# Build step, run by the pom: unpacks the AAR dependencies, makes the two pre-androidx ones androidx with
# jetifier, puts their classes on the class path, and runs Debian's aapt for R, the resource APK and
# Robolectric's test_config.properties. Argument: the jetifier's class path.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
mkdir -p $t/aar $t/classes $t/test-classes/com/android/tools $t/generated-sources/r
res=(); pkgs=()
for f in $t/aar-files/*.aar $t/aar-test/*.aar; do
    n=$(basename "$f" .aar); d=$t/aar/$n; out=$t/classes
    case $f in $t/aar-test/*) out=$t/test-classes;; esac
    if [ ! -d "$d" ]; then
        case $n in com.github.paolorotolo.*|com.sothree.*)
            java -cp "$1" build/Jet.java "$f" "$d-jetified.aar"; f=$d-jetified.aar;; esac
        unzip -q -o "$f" -d "$d"
        # aapt v1 takes no format on an attr of the android: namespace
        if [ -d "$d/res/values" ]; then
            sed -i -E -e 's/(<attr name="android:[A-Za-z]+") format="[^"]*"/\1/g' \
                -e 's/<attr format="[^"]*" (name="android:[A-Za-z]+")/<attr \1/g' "$d"/res/values/*.xml
        fi
    fi
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
        if [ -f "$j" ]; then unzip -q -o "$j" -d $out; fi
    done
    if [ $out = $t/classes ] && [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
    if [ $out = $t/classes ] && [ -s "$d/R.txt" ]; then
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" -A src/main/assets \
    --extra-packages "$extra" -J $t/generated-sources/r -F $t/resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
    "$PWD/src/main/AndroidManifest.xml" "$PWD/$t/resources.ap_" com.selvitro.ghasedak24_train \
    > $t/test-classes/com/android/tools/test_config.properties
