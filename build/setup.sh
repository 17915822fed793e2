#!/usr/bin/env bash
# Installs what the build needs on a fresh Debian machine (as root): Debian's aapt and the API-29
# framework-res it links against, and on Arm the x86-64 test JVM that Realm's native library needs.
set -euo pipefail
cd "$(dirname "$0")/.."
export DEBIAN_FRONTEND=noninteractive
need=()
command -v aapt >/dev/null || need+=(aapt)
[ -f /usr/share/android-framework-res/framework-res.apk ] || need+=(android-framework-res)
if [ "$(uname -m)" = aarch64 ] && ! command -v qemu-x86_64-static >/dev/null; then need+=(qemu-user-static); fi
if [ ${#need[@]} -gt 0 ]; then
  apt-get update -qq
  apt-get install -y -qq --no-install-recommends "${need[@]}"
fi
bash build/x86-jvm.sh
