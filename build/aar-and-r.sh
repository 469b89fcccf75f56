#!/bin/bash
# Build step (run by maven-antrun in generate-sources):
#  1. unpacks each AAR that the dependency plugin copied, and puts the classes of every unpacked AAR (classes.jar and libs/*.jar) into the output folder, so that
#     javac and the tests see them (Maven puts no AAR on a class path);
#  2. generates R.java with Debian's aapt from the manifest, src/main/res and each AAR's res/, for
#     com.dalrinor, the other R packages the code imports and every AAR package that has resources,
#     and writes the resource package that Robolectric's binary resource mode reads.
# Usage: aar-and-r.sh <aar dir> <classes dir> <R source dir> <target dir>
set -euo pipefail
aars=$1; classes=$2; rdir=$3; target=$4
fw=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$classes" "$rdir"
for a in "$aars"/*.aar; do
  d="${a%.aar}"
  [ -f "$d/.in-classes" ] && [ -d "$classes/android" ] && continue
  unzip -qo "$a" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$classes"
  done
  touch "$d/.in-classes"
done
res=(-S src/main/res)
pkgs=com.dalrinor.foundation:com.ralnebex.redpacketui
for d in "$aars"/*/; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
    res+=(-S "$d/res")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
    [ -n "$p" ] && pkgs="$pkgs:$p"
  fi
done
# the app's assets (data files it reads through AssetManager) go into the same package
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors -J "$rdir" -M src/main/AndroidManifest.xml "${res[@]}" \
  "${assets[@]}" --extra-packages "$pkgs" -I "$fw" -F "$target/resources.ap_"
# aapt also writes com.dalrinor.Manifest for the permissions the manifest declares; the project has its
# own com/dalrinor/Manifest.java with the same permissions, so the generated twin goes.
rm -f "$rdir/com/dalrinor/Manifest.java"
