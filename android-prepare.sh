#!/bin/sh
# Run by Maven at generate-sources: unpacks the AARs and the apklib that copy-dependencies put in
# target/aar (or the build directory given as $1), makes R with aapt for the app and each library, packs the resources and assets into
# target/app.ap_, and writes the file through which Robolectric finds the manifest and that apk.
set -e
cd "$(dirname "$0")"
target=${1:-$PWD/target}
gen=$target/generated-sources/android
unpacked=$target/aar-unpacked
rm -rf "$gen" "$unpacked"
mkdir -p "$gen/r" "$gen/apklib" "$unpacked" "$target/classes" "$target/test-classes/com/android/tools"

# unzip exits 11 for a jar that holds nothing but META-INF
unjar() { unzip -qq -o "$1" -d "$target/classes" -x 'META-INF/*' || [ $? -eq 11 ]; }

res_dirs=""
packages=""
for lib in "$target"/aar/*.aar "$target"/aar/*.apklib; do
    [ -e "$lib" ] || continue
    name=$(basename "$lib")
    dir=$unpacked/$name
    unzip -q -o "$lib" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
        unjar "$dir/classes.jar"
    fi
    for jar in "$dir"/libs/*.jar; do
        # the apklib's ancient android-support-v4.jar would overwrite support 28's classes
        case "$jar" in */android-support-v4.jar) continue ;; esac
        [ -e "$jar" ] && unjar "$jar"
    done
    if [ -d "$dir/src" ]; then
        cp -r "$dir/src/." "$gen/apklib/"
    fi
    case "$name" in
        # androidx resources clash with the support library's under aapt v1
        androidx.*) continue ;;
    esac
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_dirs="$res_dirs -S $dir/res"
        if [ ! -f "$dir/R.txt" ] || [ -s "$dir/R.txt" ]; then
            package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
            packages="$packages${packages:+:}$package"
        fi
    fi
done

# The apklib's IcsLinearLayout.hasDividerBeforeChildAt clashes with a hidden framework method.
find "$gen/apklib" -name '*.java' -exec sed -i 's/hasDividerBeforeChildAt/hasIcsDividerBeforeChildAt/g' {} +

# shellcheck disable=SC2086
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S src/main/res $res_dirs \
    -A src/main/assets \
    -J "$gen/r" \
    --extra-packages "$packages" \
    -F "$target/app.ap_"

# Manifest.java is committed with the sources.
rm -f "$gen/r/com/jalnotor/basketball/android/next/Manifest.java"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/app.ap_
android_custom_package=com.jalnotor.basketball.android.next
EOF
