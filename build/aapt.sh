#!/usr/bin/env bash
# Build step (generate-sources): runs protoc, unpacks the AARs that Maven copied to target/aars
# (classes into the class output, res to aapt), copies the Kotlin sources that are
# not excluded in pom.xml, runs Debian's aapt to make the R classes and the
# resource apk, and tells Robolectric where that apk is.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
rm -rf $T/aar-res $T/generated-sources/r $T/main-src
mkdir -p $T/classes $T/aar-classes $T/test-classes/com/android/tools $T/aar-res $T/generated-sources/r
pkgs="com.video.wanmei:com.solnotec.sdk:com.huanju.fs.sdk:com.norvabex.sspsdk"
resargs=()
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  out="$T/classes $T/aar-classes"
  case "$name" in androidx.test.*|androidx.tracing.*) out=$T/test-classes ;; esac
  unzip -qo "$aar" classes.jar -d $T/aar-tmp || continue
  for o in $out; do unzip -qo $T/aar-tmp/classes.jar -d "$o"; done; rm -f $T/aar-tmp/classes.jar
  case "$name" in com.android.support.*) continue ;; esac
  if unzip -l "$aar" 'res/*' >/dev/null 2>&1; then
    unzip -qo "$aar" 'res/*' AndroidManifest.xml -d "$T/aar-res/$name"
    resargs+=(-S "$T/aar-res/$name/res")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$T/aar-res/$name/AndroidManifest.xml" | head -1)
    pkgs="$pkgs:$p"
  fi
done
rm -rf $T/aar-tmp
# protobuf messages of the mediation SDK; its outer class stays the one in src/main/java
rm -rf $T/generated-sources/proto; mkdir -p $T/generated-sources/proto
protoc --java_out=$T/generated-sources/proto src/main/proto/*.proto
find $T/generated-sources/proto -name mediationConfigProto.java -delete
# Kotlin: src/main/java less the .kt files excluded in pom.xml
cp -r src/main/java $T/main-src
sed -n 's|.*<exclude>\(.*\.kt\)</exclude>.*|\1|p' pom.xml | while read -r f; do rm -f "$T/main-src/$f"; done
args=(package -f -m --auto-add-overlay --extra-packages "$pkgs"
  -M src/main/AndroidManifest.xml -S src/main/res "${resargs[@]}"
  -I /usr/share/android-framework-res/framework-res.apk)
printf '%s\n' "${args[@]}" > $T/aapt-args.txt
aapt "${args[@]}" -J $T/generated-sources/r -F $T/resources.ap_
echo "android_resource_apk=$(pwd)/$T/resources.ap_" > $T/test-classes/com/android/tools/test_config.properties
