#!/usr/bin/env bash
# Android step of the Maven build, run by exec-maven-plugin in the generate-sources phase.
#
#  A. (when the AAR lists change) jetify + unpack
#     - third-party AARs still built on android.support.* are rewritten to androidx.* by Jetifier
#       (tools/Jetify.java, Jetifier from Maven Central)
#     - every AAR is unpacked; the classes.jar (+ libs/*.jar) of main AARs are extracted into
#       target/classes, those of test AARs (androidx.test:monitor, espresso-idling-resource, which
#       Robolectric brings) into target/test-classes: that is how they reach Maven's class paths
#  B. (when the AARs, manifest, res or assets change) aapt v1, once over app res + all AAR res:
#       target/generated-sources/r/**/R.java  for the app package AND each library package
#                                             (--extra-packages: the same ids in every R class)
#       target/android/resources.ap_          binary resource APK (resources.arsc, compiled XML, assets)
#     src/main/res/values/public.xml (+ ids.xml) pins ids the decompiled code uses as numbers
#  C. writes com/android/tools/test_config.properties: Robolectric's binary resources mode
#
# Inputs: target/android/main-aars.txt and test-aars.txt (':'-separated AAR paths in Maven's order,
# written by maven-dependency-plugin:build-classpath).  Overrides: AAPT, ANDROID_JAR.
set -euo pipefail

BASEDIR=${1:?basedir}
BUILD=${2:?build directory}
APP_PACKAGE=${3:?app package}

AAPT=${AAPT:-aapt}
ANDROID_JAR=${ANDROID_JAR:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
APP_RES=$BASEDIR/src/main/res
APP_ASSETS=$BASEDIR/src/main/assets
OUT=$BUILD/android
GEN=$BUILD/generated-sources/r
TEST_RES_GEN=$BUILD/generated-test-resources/android
JETIFIER_LIB=$BUILD/jetifier-lib
JAVA=${JAVA_HOME:+$JAVA_HOME/bin/}java
SELF=$BASEDIR/tools/android-res.sh

if ! command -v "$AAPT" >/dev/null 2>&1 || [ ! -f "$ANDROID_JAR" ] || ! command -v unzip >/dev/null 2>&1; then
  echo "android-res.sh: needs '$AAPT', unzip and $ANDROID_JAR." >&2
  echo "  install them with: apt-get update && apt-get install -y aapt android-framework-res unzip" >&2
  exit 1
fi
mkdir -p "$OUT" "$GEN" "$TEST_RES_GEN/com/android/tools" "$BUILD/classes" "$BUILD/test-classes"

# classpath file -> one path per line (the last one newline-terminated, or 'read' would drop it)
split() { { tr ':' '\n' < "$1"; echo; } | sed '/^$/d'; }
# true if the stamp $1 is missing or any of the other paths is newer than it
stale() { local s=$1; shift; [ ! -f "$s" ] || [ -n "$(find "$@" -newer "$s" -print -quit 2>/dev/null)" ]; }

AAR_STAMP=$OUT/.aars.stamp
RES_STAMP=$OUT/.res.stamp
ASSETS=(); if [ -d "$APP_ASSETS" ]; then ASSETS=("$APP_ASSETS"); fi

# ================= A. jetify + unpack AARs ======================================================
needs_jetifier() {   # $1 = aar.  (No pipe into 'grep -q' here: under pipefail SIGPIPE reads as "no".)
  local tmp pkg
  # AndroidX itself keeps a few android.support.v4 compat classes on purpose: never jetify it
  pkg=$(unzip -p "$1" AndroidManifest.xml 2>/dev/null | sed -n '/package="/{s/.*package="\([^"]*\)".*/\1/p;q;}')
  case "$pkg" in androidx.*|com.google.android.material*) return 1 ;; esac
  tmp=$(mktemp -d)
  unzip -q -o "$1" classes.jar 'res/*' -d "$tmp" 2>/dev/null || true
  if [ -f "$tmp/classes.jar" ]; then unzip -q -o "$tmp/classes.jar" -d "$tmp/classes" 2>/dev/null || true; fi
  if grep -rlaq 'android/support/' "$tmp/classes" 2>/dev/null || grep -rlaq 'android\.support\.' "$tmp/res" 2>/dev/null; then
    rm -rf "$tmp"; return 0
  fi
  rm -rf "$tmp"; return 1
}
# Files extracted last time are listed in $OUT/<kind>-classes.lst and removed first, so a changed
# dependency version leaves no stale classes behind.
forget_extracted() {   # $1 = list file, $2 = class dir
  if [ -f "$1" ]; then (cd "$2" && grep -v '/$' "$1" | tr '\n' '\0' | xargs -0 rm -f --) || true; rm -f "$1"; fi
  return 0
}
unpack() {   # $1 = aar, $2 = dir to unpack into, $3 = class dir, $4 = list file
  rm -rf "$2"; mkdir -p "$2"
  unzip -q -o "$1" -d "$2"
  for jar in "$2/classes.jar" "$2"/libs/*.jar; do
    if [ -f "$jar" ]; then
      unzip -q -o "$jar" -d "$3"
      unzip -Z1 "$jar" >> "$4"
    fi
  done
  return 0
}
# aapt v1 rejects three AAPT2-era habits of newer AARs (lifecycle 2.3, savedstate 1.1,
# constraintlayout 2.0, material 1.3/1.4): the <id name=".."/> shorthand, a format on an android:
# attr inside a styleable, and layouts that use @id/x before any @+id/x declares it.
normalize_res() {   # $1 = res dir
  find "$1" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' {} +
  find "$1" -path '*/layout*' -name '*.xml' -exec sed -i -e 's#="@id/#="@+id/#g' {} +
}
manifest_package() { sed -n '/package="/{s/.*package="\([^"]*\)".*/\1/p;q;}' "$1/AndroidManifest.xml"; }

if stale "$AAR_STAMP" "$OUT/main-aars.txt" "$OUT/test-aars.txt" "$SELF" "$BASEDIR/tools/Jetify.java" \
   || [ ! -f "$OUT/res-dirs.txt" ]; then
  declare -a MAIN_AARS=() JETIFY_ARGS=()
  while read -r aar; do
    name=$(basename "$aar" .aar)
    if needs_jetifier "$aar"; then
      JETIFY_ARGS+=("$aar" "$OUT/jetified/$name.aar")
      MAIN_AARS+=("$OUT/jetified/$name.aar")
    else
      MAIN_AARS+=("$aar")
    fi
  done < <(split "$OUT/main-aars.txt")
  if [ ${#JETIFY_ARGS[@]} -gt 0 ]; then
    echo "android-res.sh: jetifying $(( ${#JETIFY_ARGS[@]} / 2 )) AAR(s)"
    "$JAVA" -cp "$JETIFIER_LIB/*" "$BASEDIR/tools/Jetify.java" "${JETIFY_ARGS[@]}"
  fi

  forget_extracted "$OUT/main-classes.lst" "$BUILD/classes"
  forget_extracted "$OUT/test-classes.lst" "$BUILD/test-classes"
  rm -rf "$OUT/aar" "$OUT/test-aar"
  : > "$OUT/res-dirs.txt"; : > "$OUT/packages.txt"
  for aar in "${MAIN_AARS[@]}"; do
    dir=$OUT/aar/$(basename "$aar" .aar)
    unpack "$aar" "$dir" "$BUILD/classes" "$OUT/main-classes.lst"
    has_res=false
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      has_res=true
      normalize_res "$dir/res"
      echo "$dir/res" >> "$OUT/res-dirs.txt"          # Maven order: dependents before dependencies
    fi
    pkg=$(manifest_package "$dir")
    # a library needs its own R class if it has resources or its R.txt lists some (its deps' ones)
    if [ -n "$pkg" ] && [ "$pkg" != "$APP_PACKAGE" ] && { $has_res || [ -s "$dir/R.txt" ]; }; then
      echo "$pkg" >> "$OUT/packages.txt"
    fi
  done
  while read -r aar; do
    unpack "$aar" "$OUT/test-aar/$(basename "$aar" .aar)" "$BUILD/test-classes" "$OUT/test-classes.lst"
  done < <(split "$OUT/test-aars.txt")
  touch "$AAR_STAMP"
  rm -f "$RES_STAMP"
fi

# ================= B. aapt: R.java for the app and every library package, resource APK ==========
if stale "$RES_STAMP" "$AAR_STAMP" "$MANIFEST" "$APP_RES" "${ASSETS[@]}" || [ ! -f "$OUT/resources.ap_" ]; then
  declare -a RES_ARGS=(-S "$APP_RES") ASSET_ARGS=()
  while read -r d; do RES_ARGS+=(-S "$d"); done < "$OUT/res-dirs.txt"
  # aapt v1 refuses non-ASCII asset names: it skips the .html pages, which jar adds to the APK below
  if [ ${#ASSETS[@]} -gt 0 ]; then ASSET_ARGS=(-A "$APP_ASSETS" --ignore-assets '!.svn:!.git:.*:<dir>_*:!CVS:!thumbs.db:!picasa.ini:!*.scc:*~:*.html'); fi
  EXTRA=$(sort -u "$OUT/packages.txt" | paste -sd: -)
  rm -rf "$OUT/r"; mkdir -p "$OUT/r"
  echo "android-res.sh: aapt over $(( ${#RES_ARGS[@]} / 2 )) res dirs; R for $APP_PACKAGE + $(sort -u "$OUT/packages.txt" | wc -l) library packages"
  "$AAPT" package -f -m --auto-add-overlay \
    -M "$MANIFEST" -I "$ANDROID_JAR" "${RES_ARGS[@]}" "${ASSET_ARGS[@]}" \
    --custom-package "$APP_PACKAGE" --extra-packages "$EXTRA" \
    -J "$OUT/r" -F "$OUT/resources.ap_" --output-text-symbols "$OUT" \
    2> >(grep -v 'libpng warning: iCCP' >&2)
  if [ ${#ASSETS[@]} -gt 0 ]; then
    (cd "$BASEDIR/src/main" && find assets -name '*.html' -print0 | xargs -0 -r "${JAVA%java}jar" uMf "$OUT/resources.ap_")
  fi
  # copy only the R.java files that changed, so javac does not recompile the module for nothing
  (cd "$OUT/r" && find . -name R.java) | while read -r f; do
    if ! cmp -s "$OUT/r/$f" "$GEN/$f"; then mkdir -p "$(dirname "$GEN/$f")"; cp "$OUT/r/$f" "$GEN/$f"; fi
  done
  (cd "$GEN" && find . -name R.java) | while read -r f; do [ -f "$OUT/r/$f" ] || rm -f "$GEN/$f"; done
  touch "$RES_STAMP"
  echo "android-res.sh: wrote $OUT/resources.ap_ and R classes under $GEN"
else
  echo "android-res.sh: resources up to date"
fi

# ================= C. Robolectric build-system config (binary resources mode) ===================
# Robolectric 4.18.1 reads exactly these keys (org.robolectric.internal.DefaultManifestFactory).
cat > "$TEST_RES_GEN/com/android/tools/test_config.properties.tmp" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$OUT/resources.ap_
android_custom_package=$APP_PACKAGE
EOF
if cmp -s "$TEST_RES_GEN/com/android/tools/test_config.properties.tmp" "$TEST_RES_GEN/com/android/tools/test_config.properties"; then
  rm -f "$TEST_RES_GEN/com/android/tools/test_config.properties.tmp"
else
  mv "$TEST_RES_GEN/com/android/tools/test_config.properties.tmp" "$TEST_RES_GEN/com/android/tools/test_config.properties"
fi
