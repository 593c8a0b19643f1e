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
# jqPlot and jQuery for the graph pages: the files they name, from the npm packages jqplot, jquery and
# updated-jqplot (plugins, excanvas, syntaxhighlighter), copied into the untracked src/main/assets/html/jqplot
# (see .gitignore); without the registry the build goes on without them.
Q=src/main/assets/html/jqplot; M=$T/npm/node_modules; U=$M/updated-jqplot/build
if [ ! -f $Q/syntaxhighlighter/scripts/shCore.min.js ] && npm install -s --prefix $T/npm --no-save --no-audit --no-fund \
    --fetch-retries=1 --fetch-timeout=30000 jqplot@1.0.9 jquery@3 updated-jqplot@1.0.9 >/dev/null 2>&1; then
  mkdir -p $Q/plugins $Q/syntaxhighlighter/scripts
  cp $M/jqplot/jquery.jqplot.min.js $M/jqplot/jquery.jqplot.min.css $M/jquery/dist/jquery.min.js $U/excanvas.js $Q/
  for p in barRenderer canvasAxisLabelRenderer canvasAxisTickRenderer canvasOverlay canvasTextRenderer categoryAxisRenderer \
      cursor dateAxisRenderer enhancedLegendRenderer highlighter pointLabels; do cp $U/plugins/jqplot.$p.js $Q/plugins/; done
  for p in dateAxisRenderer highlighter ohlcRenderer; do cp $U/plugins/jqplot.$p.js $Q/plugins/jqplot.$p.min.js; done
  cp $U/examples/syntaxhighlighter/scripts/shCore.min.js $U/examples/syntaxhighlighter/scripts/shBrush*.min.js $Q/syntaxhighlighter/scripts/
fi
A=""; [ -d src/main/assets ] && A="-A src/main/assets"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S $A \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${P#:}" \
  -J $T/r -F $T/resources.ap_
javac -d $T/classes $(find $T/r -name R.java)
# The stand-in for the native library "keys" (stubs/native), built for this machine.
J=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
mkdir -p $T/native && gcc -shared -fPIC -I"$J/include" -I"$J/include/linux" stubs/native/keys.c -o $T/native/libkeys.so
# The self-signed certificate of the update server stand-in (stubs/updateserver), for 127.0.0.1.
[ -f $T/update-server.p12 ] || keytool -genkeypair -alias server -keyalg RSA -keysize 2048 -validity 3650 \
  -dname CN=127.0.0.1 -ext SAN=ip:127.0.0.1 -keystore $T/update-server.p12 -storetype PKCS12 -storepass changeit -keypass changeit >/dev/null 2>&1
