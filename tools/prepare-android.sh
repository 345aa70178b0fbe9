#!/usr/bin/env bash
# Puts the AARs' classes on the class path and links the resources with Debian's aapt2:
# R for the app and for each AAR package, and target/resources.ap_ for Robolectric.
# Run by Maven (exec-maven-plugin, generate-sources) from the project's root.
set -euo pipefail
T=target
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/test-classes" "$T/aar-x" "$T/res-flat" "$T/generated-sources/r"

unpack() { # aar, classes dir
    local aar=$1 out=$2 name x
    name=$(basename "$aar" .aar)
    x="$T/aar-x/$name"
    if [ ! -d "$x" ]; then
        mkdir -p "$x"
        unzip -q -o "$aar" -d "$x"
    fi
    if [ ! -f "$out/.aar-$name" ]; then
        for j in "$x/classes.jar" "$x"/libs/*.jar; do
            [ -f "$j" ] && unzip -q -o "$j" -d "$out" -x 'META-INF/*'
        done
        touch "$out/.aar-$name"
    fi
}

for aar in "$T"/aar/compile/*.aar; do unpack "$aar" "$T/classes"; done
for aar in "$T"/aar/test/*.aar; do [ -f "$aar" ] && unpack "$aar" "$T/test-classes"; done

# Resources: compile each AAR's res and the app's res, link with the app's last.
stamp="$T/res-flat/.stamp"
if [ -f "$stamp" ] && [ -z "$(find src/main/res src/main/assets src/main/AndroidManifest.xml "$T/aar" -newer "$stamp" -print -quit)" ]; then
    exit 0
fi
rargs=(); pkgs=()
for aar in "$T"/aar/compile/*.aar; do
    name=$(basename "$aar" .aar); x="$T/aar-x/$name"
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && pkgs+=("$pkg")
    if [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ]; then
        aapt2 compile --dir "$x/res" -o "$T/res-flat/$name.zip"
        rargs+=(-R "$T/res-flat/$name.zip")
    fi
done
aapt2 compile --dir src/main/res -o "$T/res-flat/app.zip"
rargs+=(-R "$T/res-flat/app.zip")
extra=$(IFS=:; echo "${pkgs[*]}")
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
aapt2 link --auto-add-overlay -I "$FW" --manifest src/main/AndroidManifest.xml \
    -A src/main/assets "${rargs[@]}" --java "$T/generated-sources/r" --extra-packages "$extra" \
    -o "$T/resources.ap_"
touch "$stamp"
