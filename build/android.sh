#!/usr/bin/env bash
# Android build steps that Maven has no plug-in for, run by the pom before compiling:
# unpacks the AARs that maven-dependency-plugin copied to target/aars and puts their classes on the
# class path (target/classes), links the app's resources with the support libraries' through aapt
# (R.java for the app and each library package, and the resource APK that Robolectric reads), and
# makes what points the app's placeholder hosts at the stand-in back end on this machine: a hosts
# file and the key store that the stand-in's HTTPS server serves and the test JVM trusts.
set -euo pipefail
target=$1
framework=$2
address=$3
base=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"

res=()
packages=()
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aar/$name"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
  fi
  if [ -f "$dir/classes.jar" ]; then
    unzip -qo "$dir/classes.jar" -d "$target/classes" -x 'META-INF/*'
  fi
  # androidx.core's resources clash with support-compat's; only its classes are needed.
  case "$name" in androidx.*) continue ;; esac
  if [ -d "$dir/res" ]; then
    res+=(-S "$dir/res")
  fi
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)

aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" -A "$base/src/main/assets" \
  -I "$framework" -J "$target/generated-sources/r" -F "$target/app.ap_" --extra-packages "$extra"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/app.ap_
android_merged_assets=$base/src/main/assets
android_custom_package=com.dranemex.zsjztb
PROPS

hosts=(api.tender.example api.bidding.example api.portal.example api.tender-portal.example
  cert-platform.example common.bidding.example common.tender-portal.example common.tender.example
  inquiry.portal.example mobile.bidportal.example service.portal.example shared.bidportal.example
  tender.example)
printf "$address %s\\n" "${hosts[@]}" > "$target/hosts"
if [ ! -f "$target/stub-server.jks" ]; then
  san=$(printf 'dns:%s,' "${hosts[@]}")
  keytool -genkeypair -alias stub-server -keyalg RSA -keysize 2048 -validity 3650 -dname CN=stub-server \
    -ext "SAN=${san%,}" -keystore "$target/stub-server.jks" -storetype JKS \
    -storepass changeit -keypass changeit -noprompt 2>/dev/null
fi
