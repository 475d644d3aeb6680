#!/bin/sh
# Unpacks the AARs that Maven copied to target/aar onto the class path (target/classes) and has
# Debian's aapt make R for the app and for each library with resources, plus target/resources.ap_.
set -e
t=target
mkdir -p $t/classes $t/generated-sources/r
res="" pkgs=""
for aar in $t/aar/*.aar; do
  d=$t/aar/$(basename "$aar" .aar)
  rm -rf "$d" && unzip -q -o "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -q -o "$jar" -x 'META-INF/*' -d $t/classes || [ $? -eq 11 ]
  done
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
    res="$res -S $d/res"
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
    pkgs="${pkgs:+$pkgs:}$pkg"
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$pkgs" -J $t/generated-sources/r -F $t/resources.ap_
