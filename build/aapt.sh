#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to <build dir>/aars: their classes go to
# <build dir>/classes, their res/ to Debian's aapt, which makes R.java and resources.ap_ for
# Robolectric (test-classes/com/android/tools/test_config.properties). Work already done is skipped.
set -euo pipefail
cd "$(dirname "$0")/.."
T=${1:-$PWD/target}
mkdir -p "$T/aar" "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.zaltefen.cojek_u
PROPS
pkgs=()
res=()
for a in "$T"/aars/*.aar; do
    n=$(basename "$a" .aar)
    d=$T/aar/$n
    # Robolectric's own AARs (androidx.test) only go on the test class path.
    case $n in androidx.test.*) unzip -qo "$a" classes.jar -d "$d" && unzip -qo "$d/classes.jar" -d "$T/test-classes"; continue ;; esac
    if [ ! -f "$d/.done" ]; then
        mkdir -p "$d"
        unzip -qo "$a" -d "$d"
        if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$T/classes" -x "META-INF/*"; fi
        grep -rl '<id name=' "$d"/res/values* 2>/dev/null | xargs -r sed -i 's/<id name="\([^"]*\)"[^/]*\/>/<item type="id" name="\1"\/>/g' || true
        touch "$d/.done"
    fi
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
    # The old support library's attrs clash with androidx's: its R comes from --extra-packages.
    case $n in com.android.support.*) continue ;; esac
    if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
done
if [ -f "$T/resources.ap_" ] && [ -z "$(find src/main/res src/main/AndroidManifest.xml -newer "$T/resources.ap_" | head -n 1)" ]; then
    exit 0
fi
tmp=$(mktemp -d "$T/aapt.XXXXXX")
mkdir -p "$tmp/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$tmp/r" \
    -F "$tmp/resources.ap_" --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
(cd "$tmp/r" && find . -name R.java) | while read -r f; do
    mkdir -p "$(dirname "$T/generated-sources/r/$f")"
    cmp -s "$tmp/r/$f" "$T/generated-sources/r/$f" || mv "$tmp/r/$f" "$T/generated-sources/r/$f"
done
mv "$tmp/resources.ap_" "$T/resources.ap_"
rm -rf "$tmp"
