#!/bin/sh
# Called by exec-maven-plugin at generate-sources (see pom.xml) with the build directory, after
# maven-dependency-plugin has copied every AAR of the build to <build dir>/aar.
# 1. unpacks each AAR once into aar-x/NAME and its classes.jar into classes/ (so javac, surefire
#    and exec:java all see the classes);
# 2. runs Debian's aapt (v1) over src/main/res plus every AAR's res/, writing R.java for the app
#    and each library package, and the resource package resources.ap_ that Robolectric loads;
# 3. writes Robolectric's com/android/tools/test_config.properties.
# After changing an AAR version in pom.xml run `mvn clean`: old copies stay in aar/.
set -e
cd "$(dirname "$0")/.."
T=${1:-$PWD/target}
FW=/usr/share/android-framework-res/framework-res.apk
RES="" PKGS="" ASSETS=""
ASM=$T/tools/asm.jar:$T/tools/asm-commons.jar
[ -d src/main/assets ] && ASSETS="-A src/main/assets"
for aar in "$T"/aar/*.aar; do
  d=$T/aar-x/$(basename "$aar" .aar)
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && unzip -q -o "$aar" -d "$d"
    # SmartRefreshLayout 2.x is built against the support library: rename its classes to androidx.
    case $(basename "$aar") in refresh-*)
      java -cp "$ASM" tools/Jetify.java "$d/classes.jar" "$d/classes-androidx.jar" && mv "$d/classes-androidx.jar" "$d/classes.jar";;
    esac
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -d "$T/classes"
    done
    rm -f "$T/classes/module-info.class"
    if [ -d "$d/res" ]; then
      # aapt v1 cannot read: the <id> tag, a format on a re-declared android: attr,
      # and @id/x used before @+id/x in a layout. Rewrite them to what it can.
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i \
        -e 's/<id name=/<item type="id" name=/g' \
        -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
      find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
    fi
  fi
  [ -d "$d/res" ] && RES="$RES -S $d/res"
  [ -d "$d/assets" ] && ASSETS="$ASSETS -A $d/assets"
  { [ -s "$d/R.txt" ] || [ -d "$d/res" ]; } && PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
done
if [ -f "$T/resources.ap_" ] && [ -z "$(find src/main/res src/main/AndroidManifest.xml src/main/assets "$T/aar" "$0" \
        -newer "$T/resources.ap_" 2>/dev/null | head -n 1)" ]; then
  echo "android-res: resources up to date"
else
  rm -rf "$T/generated-sources/r" && mkdir -p "$T/generated-sources/r"
  aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $RES \
    $ASSETS -I "$FW" -J "$T/generated-sources/r" -F "$T/resources.ap_" --extra-packages "${PKGS#:}"
fi
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
PROPS
