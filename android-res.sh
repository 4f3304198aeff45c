#!/usr/bin/env bash
# Build step (generate-sources): unpacks the AARs that maven-dependency-plugin copied to target/aars,
# makes R and the resource apk with Debian's aapt, and tells Robolectric where they are.
set -euo pipefail
cd "$(dirname "$0")"
t=target
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"

# unpack DIR OUT: each AAR's classes.jar and libs/*.jar go into OUT; echoes its res folder and package
# when its code has an R class
unpack() {
    for aar in "$t/aars/$1"/*.aar; do
        [ -e "$aar" ] || continue
        x="$t/aars/$1-x/$(basename "$aar" .aar)"
        rm -rf "$x" && mkdir -p "$x"
        (cd "$x" && jar xf "$OLDPWD/$aar")
        for j in "$x"/classes.jar "$x"/libs/*.jar; do
            [ -e "$j" ] && (cd "$2" && jar xf "$OLDPWD/$j")
        done
        rm -rf "$2/META-INF"
        if [ -s "$x/R.txt" ]; then
            echo "$x/res $(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -n 1)"
        fi
    done
}

res_args=() packages=()
while read -r res pkg; do
    [ -d "$res" ] && res_args+=(-S "$res")
    packages+=("$pkg")
done < <(unpack main "$t/classes")
unpack test "$t/test-classes" > /dev/null

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$t/generated-sources/r" --extra-packages "$extra" -F "$t/resources.ap_"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=fennovio.app.writebengalionphoto
EOF
