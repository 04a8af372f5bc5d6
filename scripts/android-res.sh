#!/usr/bin/env bash
# Build step run by Maven (exec-maven-plugin, generate-sources), from the project's root:
# unpacks the AARs that maven-dependency-plugin copied to target/aars, puts their classes on the
# class paths, and has Debian's aapt make R (the app's and each AAR's) and the resource APK that
# Robolectric reads (res, the AARs' res and assets).
set -euo pipefail
target=target
rm -rf "$target/aars/unpacked" "$target/generated-sources/r"
mkdir -p "$target/aars/unpacked" "$target/generated-sources/r" "$target/classes" "$target/test-classes"

unpack() { # $1: folder of AARs, $2: classes folder
    for aar in "$1"/*.aar; do
        dir="$target/aars/unpacked/$(basename "$aar" .aar)"
        unzip -qo "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
        done
    done
    return 0
}
unpack "$target/aars/main" "$target/classes"
unpack "$target/aars/test" "$target/test-classes"

res_args=() packages=()
for dir in "$target"/aars/unpacked/*/; do
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")

aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$target/generated-sources/r" --extra-packages "$extra" -F "$target/resources.ap_"
