#!/bin/bash
# Build step run by maven-antrun-plugin (phase initialize): unpacks each AAR that
# maven-dependency-plugin copied to target/aars (classes into target/classes, res and manifest
# beside them) and runs Debian's aapt to make R for the app and the libraries, and target/resources.ap_.
set -e
T="$1"
rm -rf "$T/aar-res" "$T/generated-sources/r"
mkdir -p "$T/classes" "$T/aar-res" "$T/generated-sources/r"
S_ARGS=()
PKGS=()
for aar in "$T"/aars/*.aar; do
    d="$T/aar-res/$(basename "$aar" .aar)"
    mkdir -p "$d"
    unzip -qo "$aar" classes.jar 'res/*' AndroidManifest.xml -d "$d" 2>/dev/null || true
    if [ -f "$d/classes.jar" ]; then
        unzip -qo "$d/classes.jar" -d "$T/classes" -x 'META-INF/*'
    fi
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        # aapt 1 knows neither <id name=".."/> in values nor the API 31 attribute lStar
        find "$d/res" -name '*.xml' -exec sed -i -E \
            -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' -e '/android:lStar/d' {} +
        S_ARGS+=(-S "$d/res")
        if [ "$pkg" != "androidx.recyclerview" ]; then
            PKGS+=("$pkg")
        fi
    fi
done
# stand-ins' resources (stubs/res), with the package their users import R from
S_ARGS+=(-S stubs/res)
PKGS+=(com.kaopiz.kprogresshud)
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay --extra-packages "$EXTRA" -J "$T/generated-sources/r" \
    -M src/main/AndroidManifest.xml -S src/main/res "${S_ARGS[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -F "$T/resources.ap_"
