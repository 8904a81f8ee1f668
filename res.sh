#!/bin/bash
# Build step run by Maven (generate-sources): unpacks the AARs that copy-dependencies put in
# target/aar, puts their classes into target/classes, links their res/ with the app's into R and
# target/app.apk with Debian's aapt, and makes the portal stand-in's certificate.
set -e
cd "$(dirname "$0")"
T=target
rm -rf $T/aar-x $T/generated-sources/r
mkdir -p $T/aar-x $T/classes $T/generated-sources/r
res=(-S src/main/res)
pkgs=()
for aar in $T/aar/*.aar; do
    d=$T/aar-x/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/*' -d $T/classes
    done
    if [ -d "$d/res" ]; then
        # aapt v1 takes no short <id name="x"/> inside values files.
        find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i 's|<id name="\([^"]*\)" */>|<item type="id" name="\1"/>|g' {} +
        res+=(-S "$d/res")
    fi
    if [ -s "$d/R.txt" ]; then
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
    --custom-package com.bigkoo.activity --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F $T/app.apk

if [ ! -f $T/portal.p12 ]; then
    keytool -genkeypair -keystore $T/portal.p12 -storetype PKCS12 -storepass portal -alias portal \
        -keyalg RSA -validity 3650 -dname CN=www.portal.example \
        -ext SAN=dns:www.portal.example,dns:portal.example,dns:www.content.example,dns:www.works.example,dns:www.gallery.example,dns:www.school-portal.example
fi
