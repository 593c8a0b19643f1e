#!/bin/sh
# Run by Maven in generate-sources, after maven-dependency-plugin wrote the resolved AARs to target/aars.txt.
# Puts every AAR's classes and the generated R classes into target/classes and writes target/resources.ap_.
set -e
cd "$(dirname "$0")"
T=target; S=""; P=""
rm -rf $T/classes $T/test-classes $T/r  # every run: javac must recompile against the new constant R ids
mkdir -p $T/classes $T/r
for aar in $(tr ':' ' ' < $T/aars.txt); do
  d=$T/aar/$(basename $aar .aar)
  mkdir -p $d && unzip -qo $aar -d $d
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $T/classes
  [ -n "$(ls -A $d/res 2>/dev/null)" ] && S="$S -S $d/res"
  [ -s $d/R.txt ] && P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
done
A=""; [ -d src/main/assets ] && A="-A src/main/assets"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S $A \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${P#:}" \
  -J $T/r -F $T/resources.ap_
javac -d $T/classes $(find $T/r -name R.java)
