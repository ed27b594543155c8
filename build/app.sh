#!/usr/bin/env bash
# Builds the app's main classes; run by Maven (exec-maven-plugin, phase compile) after
# maven-dependency-plugin has unpacked the AARs into target/aars and written the class path.
#  0. The AARs Maven resolved (the app's and the tests') are unpacked into target/aars/<artifactId>.
#  1. aapt links src/main/res with each AAR's res: R.java for the app and the AAR packages,
#     and target/resources.ap_, the resource package Robolectric loads.
#  2. Each app AAR's classes.jar is unpacked into target/classes (the app's class path).
#  3. kotlinc (with the kotlin-android-extensions plugin for synthetic view imports), then javac,
#     compile src/main/java, stubs/java and the generated R into target/classes.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
GEN=$T/generated-sources/r
CLASSES=$T/classes
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$GEN" "$CLASSES"
# Nothing to do when no input changed since the last complete build.
STAMP=$T/app.stamp
INPUTS=$(find src/main stubs/java build pom.xml -type f 2>/dev/null | sort | xargs md5sum | md5sum)
if [ -f $STAMP ] && [ "$(cat $STAMP)" = "$INPUTS" ]; then
  exit 0
fi
rm -f $STAMP

# --- 0. unpack the AARs (target/*aar-files.txt, written by maven-dependency-plugin) ---------
# An AAR's folder is its artifactId; support-library ones get a prefix (com.android.support:viewpager
# and androidx.viewpager:viewpager share an artifactId).
aar_name() {
  local name; name=$(basename "$(dirname "$(dirname "$1")")")
  case "$1" in */com/android/support/*|*/android/arch/*) name="support-$name" ;; esac
  echo "$name"
}
for f in $(tr ':' '\n' < $T/test-aar-files.txt); do
  name=$(aar_name "$f")
  if [ "$(cat "$T/aars/$name/.unpacked" 2>/dev/null)" != "$f" ]; then
    rm -rf "$T/aars/$name"; mkdir -p "$T/aars/$name"; unzip -qo "$f" -d "$T/aars/$name"
    echo "$f" > "$T/aars/$name/.unpacked"
  fi
done

# --- 1. resources -----------------------------------------------------------------------------
RES_ARGS=()
PKGS=()
APP_AARS=$(for f in $(tr ':' '\n' < $T/aar-files.txt); do aar_name "$f"; done)
for name in $APP_AARS; do
  aar=$T/aars/$name
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
  # The support libraries are on the class path only for their classes (see pom.xml).
  case "$pkg" in android.support.*|android.arch.*) continue ;; esac
  [ -n "$pkg" ] && PKGS+=("$pkg")
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    RES_ARGS+=(-S "$aar/res")
  fi
done
# core 1.9.0 declares android:lStar (API 31), which this aapt (v1, API 29 framework) rejects.
if [ -f $T/aars/core/res/values/values.xml ]; then
  sed -i 's|<attr name="android:lStar"/>|<attr name="android_lStar" format="float"/>|' $T/aars/core/res/values/values.xml
fi
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${RES_ARGS[@]}" -A src/main/assets \
  -I "$FRAMEWORK" -J "$GEN" -F $T/resources.ap_ \
  --extra-packages "$(IFS=:; echo "${PKGS[*]}")"

# --- 2. AAR classes ---------------------------------------------------------------------------
for name in $APP_AARS; do
  aar=$T/aars/$name
  [ -f "$aar/classes.jar" ] && unzip -qo "$aar/classes.jar" -x 'META-INF/*' -d "$CLASSES"
done

# Robolectric finds the app through this file on the class path.
mkdir -p $CLASSES/com/android/tools
cat > $CLASSES/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.daltator.logistics
EOF

# --- 3. Kotlin and Java -----------------------------------------------------------------------
CP="$(cat $T/compile-classpath.txt):$CLASSES"
EXCLUDES=$T/excludes.txt
echo "${APP_EXCLUDES:-}" | sed 's/^[[:space:]]*//; s/[[:space:]]*$//; /^$/d; s|^|src/main/java/|' > $EXCLUDES
SRC_ROOTS=(src/main/java stubs/java "$GEN")
find "${SRC_ROOTS[@]}" -name '*.java' 2>/dev/null | sort | grep -vxF -f $EXCLUDES > $T/java-sources.txt || true
find "${SRC_ROOTS[@]}" -name '*.kt' 2>/dev/null | sort | grep -vxF -f $EXCLUDES > $T/kotlin-sources.txt || true

if [ -s $T/kotlin-sources.txt ]; then
  KCP=$(ls $T/kotlinc/*.jar | grep -v kotlin-android-extensions | tr '\n' ':')
  java -cp "$KCP" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler \
    -d "$CLASSES" -classpath "$CP" -jvm-target 1.8 -no-stdlib -no-reflect -nowarn \
    -Xskip-metadata-version-check -Xnullability-annotations=@android.annotation:warn \
    -Xplugin=$(ls $T/kotlinc/kotlin-android-extensions-*.jar) \
    -P plugin:org.jetbrains.kotlin.android:package=com.daltator.logistics \
    -P "plugin:org.jetbrains.kotlin.android:variant=main;$PWD/src/main/res" \
    $(cat $T/kotlin-sources.txt) $(cat $T/java-sources.txt)
fi

javac -proc:none -source 8 -target 8 -encoding UTF-8 -nowarn -Xlint:none -Xmaxerrs 10000 \
  -cp "$CP" -sourcepath "" -d "$CLASSES" @$T/java-sources.txt
echo "$INPUTS" > $STAMP
