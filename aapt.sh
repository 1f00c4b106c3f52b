#!/usr/bin/env bash
# Run by Maven (antrun) after copy-dependencies. Does what the Android build would: unpacks the
# AARs, puts their classes on the class path and compiles src/main/res with their resources into
# R (one class per package, compiled into target/classes) and target/app.apk, which Robolectric
# loads.
set -eu
cd "$(dirname "$0")"
res=(-S src/main/res)
packages=
for aar in target/aar/*.aar target/test-aar/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir"
    unzip -qo "$aar" -d "$dir"
    # Maven puts no AAR on a class path, so the classes go where the compiler and tests look.
    case $aar in target/aar/*) classes=target/classes ;; *) classes=target/test-classes ;; esac
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$classes" -x 'META-INF/*'
    # Only the app's own libraries add resources; the test ones have none that the app uses.
    if [ "$classes" = target/classes ] && [ -d "$dir/res" ]; then
        # aapt 1 does not know the <id name=".."/> tag that newer AARs use.
        grep -rl '<id name=' "$dir/res" | xargs -r sed -i 's/<id name=/<item type="id" name=/g'
        res+=(-S "$dir/res")
        packages=$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    fi
done
mkdir -p target/generated-sources/r target/classes
aapt package -f -m --auto-add-overlay --extra-packages "${packages#:}" -M src/main/AndroidManifest.xml \
    "${res[@]}" -I /usr/share/android-framework-res/framework-res.apk \
    -J target/generated-sources/r -F target/app.apk
javac --release 17 -nowarn -d target/classes $(find target/generated-sources/r -name R.java)
