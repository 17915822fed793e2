#!/usr/bin/env bash
# Unpacks the AARs, then links src/main/res + every unpacked AAR's res with Debian's aapt (v1) against
# API-29 framework-res. Writes R.java for the app and every library package (target/generated-sources/aapt),
# target/aapt/resources.ap_, and Robolectric's build-system properties
# (target/test-classes/com/android/tools/test_config.properties).
# usage: android-res.sh <basedir> <build dir> <path of the JDK's jar tool>
set -euo pipefail
BASE=$1; T=$2; JAR=$3
AAR=$T/aar
# unpack each AAR into its own folder, and its classes.jar (+ libs/*.jar) into target/classes
mkdir -p "$AAR" "$T/classes"
aars=()
for f in "$T"/aars/*.aar; do
  d="$AAR/$(basename "$f" .aar)"; aars+=("$d")
  [ -f "$d/.unpacked" ] && [ "$d/.unpacked" -nt "$f" ] && continue
  rm -rf "$d"; mkdir -p "$d"
  (cd "$d" && "$JAR" xf "$f")
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] || continue
    case $(basename "$d") in
      # the old support library: its android.support.*/android.arch.* classes, without overwriting what AndroidX AARs
      # hold under the same names (androidx.core's android.support.v4 AIDL classes; support 28's androidx.versionedparcelable)
      com.android.support.*|android.arch.*)
        rm -rf "$d/x"; mkdir -p "$d/x"
        (cd "$d/x" && "$JAR" xf "$j" && rm -rf META-INF androidx com && cp -rn . "$T/classes/")
        rm -rf "$d/x" ;;
      *) (cd "$T/classes" && "$JAR" xf "$j" && rm -f META-INF/MANIFEST.MF) ;;
    esac
  done
  # aapt2-only syntax in AAR values that aapt v1 rejects:
  #  <id name="x"/>  ->  <item type="id" name="x"/>
  #  <attr name="android:x" format="..."/> inside declare-styleable (re-declares a framework attr) -> drop format
  if [ -d "$d/res" ]; then
    find "$d/res" -path '*/values*/*.xml' -exec sed -E -i \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
    #  forward references "@id/x" before "@+id/x" in the same layout -> "@+id/x"
    find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    #  a file the app already holds under the same name in another format (app's white_radius.png, the
    #  circle indicator's white_radius.xml): the app's wins, as its res come first
    for r in "$d"/res/*/*; do
      [ -f "$r" ] || continue
      case $r in */values*) continue ;; esac
      b=$(basename "$r"); b=${b%%.*}; dir=$(basename "$(dirname "$r")")
      compgen -G "$BASE/src/main/res/$dir/$b.*" >/dev/null && rm -f "$r"
    done
  fi
  touch "$d/.unpacked"
done
GEN=$T/generated-sources/aapt
OUT=$T/aapt
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
APP_PKG=kr.co.evrolia.howuse
# R classes that the code imports besides the app's and the libraries'
OTHER_R=kr.co.evrolia.base.howuse:kr.co.evrolia.support:com.fsn.cauly:com.qwertlab.liteq
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW missing: apt-get install android-framework-res" >&2; exit 1; }
rm -rf "$GEN" "$OUT"; mkdir -p "$GEN" "$OUT"

resargs=(-S "$BASE/src/main/res")
pkgs=()
for d in "${aars[@]}"; do
  m="$d/AndroidManifest.xml"
  [ -f "$m" ] || continue
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$m" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
  # the old support library (groups com.android.support, android.arch.*): classes only. Its res declare attrs in other
  # formats than AndroidX's; AndroidX's res hold the same names (migrated 1:1), and --extra-packages makes its R classes.
  case $(basename "$d") in com.android.support.*|android.arch.*) continue ;; esac
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then resargs+=(-S "$d/res"); fi
done
extra=$(IFS=:; echo "${pkgs[*]}"):$OTHER_R

cp "$BASE/src/main/AndroidManifest.xml" "$OUT/AndroidManifest.xml"
assets=()
[ -d "$BASE/src/main/assets" ] && assets=(-A "$BASE/src/main/assets")
aapt package -f -m --auto-add-overlay --no-crunch \
  -M "$OUT/AndroidManifest.xml" "${resargs[@]}" "${assets[@]}" \
  -I "$FW" -J "$GEN" --extra-packages "$extra" \
  -F "$OUT/resources.ap_"

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$OUT/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
android_custom_package=$APP_PKG
PROPS
echo "aapt: linked $(( ${#resargs[@]} / 2 )) res dirs, R for ${#pkgs[@]} library packages"
