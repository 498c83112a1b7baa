#!/usr/bin/env bash
# Build step of pom.xml: puts the AARs' classes where javac and surefire look (target/classes), and
# links the app's resources with theirs by Debian's aapt into target/resources.ap_, the apk that
# Robolectric reads. The libraries' R classes are compiled here; the app's R is src/main's R.java.
set -euo pipefail
cd "$(dirname "$0")/target"
res=() pkgs=""
mkdir -p classes r
for aar in aar/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d classes
    done
    if [ -d "$dir/res" ]; then
        # Debian's aapt rejects <id name="..."/>, and links the same id written as an item.
        find "$dir/res" -path '*/values*/*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
        res+=(-S "$dir/res")
    fi
    pkgs+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -F resources.ap_ -J r --extra-packages "${pkgs#:}"
rm r/com/tellator/school_tips/R.java
javac -nowarn -d classes $(find r -name R.java)
