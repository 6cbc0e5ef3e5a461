#!/bin/bash
# android-prep.sh BASEDIR TARGETDIR APP_PACKAGE
# Run by exec-maven-plugin in generate-sources, after dependency:copy-dependencies put the AAR
# files in target/aar/main (compile+runtime) and target/aar/test (test-only).
#  0. target/src: a link tree of src/main/java less the files named in build-excluded.txt
#  1. unzip each AAR into target/aar/x/<name>/ (unzip, or the JDK's jar tool where unzip is missing)
#  2. its classes.jar and libs/*.jar: classes into target/classes (test AARs: target/test-classes),
#     where kotlinc, javac and surefire all find them
#  3. aapt: app res + every main AAR's res -> R.java for the app package and each library
#     package (target/generated-sources/r) and target/aapt/resources.ap_ for Robolectric
set -euo pipefail
base=$1; target=$2; pkg=$3
aar=$target/aar; x=$aar/x; out=$target/aapt; gen=$target/generated-sources/r
# aapt -I: Debian's framework resources (package android-framework-res, Android 10 = API 29);
# aapt cannot read android-all 15's. Resource folders for a newer API than the framework are dropped.
fw=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}; fw_api=${FW_API:-29}
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$fw" ] || { echo "$fw missing" >&2; exit 1; }
rm -rf "$x" "$out" "$gen"; mkdir -p "$x" "$out" "$gen" "$target/classes" "$target/test-classes"

# the sources in the build: every file under src/main/java but those build-excluded.txt names
rm -rf "$target/src"; cp -rs "$base/src/main/java" "$target/src"
sed -e 's/#.*//' -e 's/[[:space:]]*$//' "$base/build-excluded.txt" | while read -r f; do
  if [ -n "$f" ]; then rm -f "$target/src/$f"; fi
done

unzip_to() { # archive dest: unzip if there (fast), else the JDK's jar tool
  if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2" && rm -f "$2/META-INF/MANIFEST.MF"
  else (cd "$2" && jar xf "$1" && rm -f META-INF/MANIFEST.MF); fi
}
unpack() { # $1 = main|test, $2 = class output dir
  local f d j
  for f in "$aar/$1"/*.aar; do
    [ -e "$f" ] || continue
    d=$x/$1/$(basename "$f" .aar); mkdir -p "$d"
    unzip_to "$f" "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -e "$j" ]; then unzip_to "$j" "$2"; fi
    done
  done
}
unpack main "$target/classes"
unpack test "$target/test-classes"

# library res dirs and package names (from each AAR's AndroidManifest.xml)
res_args=(); pkgs=()
for d in "$x"/main/*/; do
  m=$d/AndroidManifest.xml
  if [ -f "$m" ]; then pkgs+=("$(grep -o 'package="[^"]*"' "$m" | head -1 | cut -d'"' -f2)"); fi
  if [ -d "$d/res" ]; then res_args+=(-S "${d%/}/res"); fi
done
# library res was written for aapt2: make it readable for aapt (v1). Drop folders for an API
# above the framework's (Debian's is Android 10: no lStar, no system_neutral1_* there);
# Robolectric then takes the unversioned resources.
for d in "$x"/main/*/res/*-v[0-9]*; do
  if [ -d "$d" ] && [ "${d##*-v}" -gt "$fw_api" ] 2>/dev/null; then rm -rf "$d"; fi
done
find "$x"/main/*/res -name '*.xml' -print0 | perl "$base/tools/aapt1-compat.pl"
if [ "$fw_api" -lt 31 ]; then # androidx.core's ColorStateListItem names android:lStar (API 31)
  find "$x"/main/*/res/values -name '*.xml' -print0 | xargs -0 -r sed -i '/<attr name="android:lStar"\/>/d'
fi

assets_args=(); if [ -d "$base/src/main/assets" ]; then assets_args=(-A "$base/src/main/assets"); fi
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res_args[@]}" "${assets_args[@]}" \
  -I "$fw" \
  --custom-package "$pkg" \
  -J "$gen" -F "$out/resources.ap_" --output-text-symbols "$out" \
  --min-sdk-version 21 --target-sdk-version 35 --no-version-vectors

# Library code reads its own R (androidx.appcompat.R$styleable...). aapt --extra-packages would
# write the full 2.5 MB R.java once per package; instead each library R's inner classes extend
# the app's (JVM field lookup goes through superclasses), so the ids stay the same.
appR=$gen/${pkg//.//}/R.java
sed -i 's/public static final class \([a-z_]*\) {/public static class \1 {/' "$appR"
if [ "$fw_api" -lt 31 ] && ! grep -q ' ColorStateListItem_android_lStar =' "$appR"; then
  # core's code reads R.styleable.ColorStateListItem_android_lStar: alias it to the app:lStar slot
  sed -i 's/^\( *public static final int ColorStateListItem\)_lStar = \([0-9]*\);/&\n\1_android_lStar = \2;/' "$appR"
fi
kinds=$(grep -o 'public static class [a-z_]* {' "$appR" | awk '{print $4}')
for p in $(printf '%s\n' "${pkgs[@]}" | grep -vx "$pkg" | sort -u); do
  f=$gen/${p//.//}/R.java; mkdir -p "$(dirname "$f")"
  { echo "package $p;"; echo "public final class R {"
    for k in $kinds; do echo "  public static final class $k extends $pkg.R.$k {}"; done
    echo "}"; } > "$f"
done
cp "$base/src/main/AndroidManifest.xml" "$out/AndroidManifest.xml"
echo "android-prep: $(ls "$aar"/main/*.aar | wc -l) main AARs, $(ls "$aar"/test/*.aar 2>/dev/null | wc -l) test AARs," \
     "$((${#res_args[@]} / 2)) res dirs, $(find "$gen" -name R.java | wc -l) R.java, apk $(stat -c%s "$out/resources.ap_") bytes"
